/*
 * Screen for choosing a city, with two tabs: quick add, backed by RecommendChooseFragment, and
 * step-by-step lookup, backed by ChooseCityFragment. Cancel closes the screen. The input field
 * opens LZSearchCityActivity for a result, and a RESULT_OK from it makes this screen return
 * RESULT_OK and close as well. Tab selections and the page display are sent as analytics events.
 */
package com.selvelin.server.ctsair.function.city

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.core.app.ActivityCompat
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityChooseCityBinding
import analytics.Analytics
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener

open class LZChooseCityActivity : BaseActivity<ChooseCityActivityViewModel, ActivityChooseCityBinding>() {

    companion object {
        /**
         * Matched in onActivityResult to recognise replies from the search screen.
         */
        private const val REQUEST_TO_SEARCH = 0x01
    }

    override fun getBindLayout(): Int = R.layout.activity_choose_city

    override fun getViewModelClass(): Class<ChooseCityActivityViewModel> {
        return ChooseCityActivityViewModel::class.java
    }

    override fun initView() {
        initListener()
        initObserver()
        Analytics.logEvent("event_select_city_page_show")

        // Titles and fragments are paired by position, and TabSelectListener uses the same
        // positions: 0 is quick add, 1 is step-by-step lookup.
        binding.tab.setViewPager(
            binding.viewPager,
            arrayOf("快速添加", "逐级查找"),
            this@LZChooseCityActivity,
            arrayListOf<Fragment>(
                RecommendChooseFragment(),
                ChooseCityFragment()
            )
        )
        binding.tab.setOnTabSelectListener(TabSelectListener())
    }

    private fun initListener() {
        binding.tvCancel.setOnClickListener {
            finish()
        }

        binding.tvInput.setOnClickListener {
            toSearch()
        }
    }

    private fun toSearch() {
        ActivityCompat.startActivityForResult(
            this,
            Intent(this, LZSearchCityActivity::class.java),
            REQUEST_TO_SEARCH,
            null
        )
    }

    private fun initObserver() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled searches leave this screen open.
        if (REQUEST_TO_SEARCH == requestCode && resultCode == RESULT_OK) {
            // Only the result code is passed back; no Intent data goes with it.
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Sends an event for each tab selected, keyed by index; onTabReselect() does nothing.
     */
    class TabSelectListener : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            when (position) {
                0 -> {
                    Analytics.logEvent("event_quick_add_click")
                }
                1 -> {
                    Analytics.logEvent("event_gradually_find_click")
                }
            }
        }

        override fun onTabReselect(position: Int) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //开启transition功能
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }
}
