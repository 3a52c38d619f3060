/*
 * Lock screen header fragment that reuses the base clock and date title without a weekday. It pads
 * its root view and shows or hides an app info view based on a stored preference.
 */
package com.selvelin.server.ctsair.function.outside.screen

import android.view.View
import android.widget.TextView
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.FragmentLockScreenTopFragmentBinding
import prefs.PreferenceHelper

class LockScreenTopFragment :
    BaseLockScreenFragment<BaseViewModel, FragmentLockScreenTopFragmentBinding>() {

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getBindLayout(): Int {
        return R.layout.fragment_lock_screen_top_fragment
    }

    override fun getTimeTv(): TextView {
        return binding.tvTime
    }

    override fun getTitleTv(): TextView {
        return binding.tvDay
    }

    /**
     * False makes the base title show only the date.
     */
    override fun getTitleEnableWeek(): Boolean {
        return false
    }

    override fun getFitSystemTitleBarView(): View {
        return binding.root
    }

    override fun initView() {
        initAppInfo()
    }

    private fun initAppInfo() {
        val preferenceHelper = PreferenceHelper.getInstance(BaseApp.getApp())
        // An unset preference reads as false, so the app info is hidden by default, and GONE also
        // frees its layout space.
        val visible =
            preferenceHelper.preferences.getBoolean("lockscreen_logo_show", false)
        if (visible) {
            binding.tvAppInfo.visibility = View.VISIBLE
        } else {
            binding.tvAppInfo.visibility = View.GONE
        }
    }

}
