package com.selvelin.server.ctsair.function.outside.screen

import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.MainOutsideDialogLayoutBinding
import com.selvelin.server.ctsair.function.outside.BaseBindingActivity

/**
 * Shows the lock-screen fragments over the lock screen: the clock on top, the weather below.
 * The extra [LockScreenWeatherInfoFragment.KEY_SHOW_SUGGEST] (Boolean) is handed to the weather part.
 */
class LZLockScreenActivity : BaseBindingActivity<MainOutsideDialogLayoutBinding>() {

    override fun getBindingLayout(): Int = R.layout.main_outside_dialog_layout

    override fun initView() {
        tryShowWhenLocked()
        // After a re-creation the fragment manager has restored both fragments already.
        if (supportFragmentManager.findFragmentById(R.id.fl_lock_top) != null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_lock_top, LockScreenTopFragment())
            .add(R.id.fl_lock_weather, LockScreenWeatherInfoFragment().apply { arguments = intent.extras })
            .commit()
    }
}
