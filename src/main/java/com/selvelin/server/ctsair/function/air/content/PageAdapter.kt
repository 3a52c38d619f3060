/*
 * A one-page FragmentPagerAdapter that always returns the fragment given to its constructor,
 * whatever the position.
 */
package com.selvelin.server.ctsair.function.air.content

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Function:VP适配器
 */
internal class PageAdapter(fm: FragmentManager, val fragment: Fragment) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragment
    }

    override fun getCount(): Int {
        return 1
    }
}
