/*
 * Shows one toggle for the "is_show_allow_recommend_switch" preference. The stored value is read
 * when the activity object is created, and setSwitch redraws the label and icon and saves the
 * value. Each tap flips the value and logs an analytics event with the new state.
 */
package com.selvelin.server.ctsair.function.setting

import android.content.Context
import android.content.Intent
import analytics.Analytics
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivityAdSetupBinding
import com.meet.module_base.BaseApp
import prefs.PreferenceHelper

open class LZAdSetUpActivity : BaseActivity<BaseViewModel, ActivityAdSetupBinding>() {

    var isOpenAdSetting =
        PreferenceHelper.getInstance(BaseApp.getApp()).preferences.getBoolean("is_show_allow_recommend_switch", false)

    private fun setSwitch(openAdSetting: Boolean) {
        // The label names the opposite action: when on, it is formatted with text_close, and when
        // off, with text_open, while the icon shows the current state.
        if (openAdSetting) {
            binding.tvSettingSwitch.text = java.lang.String.format(
                getString(R.string.lizhi_setting_switch_text),
                getString(R.string.text_close)
            )
            binding.ivAdSettingOpen.setImageResource(R.mipmap.switch_open)
        } else {
            binding.tvSettingSwitch.text = java.lang.String.format(
                getString(R.string.lizhi_setting_switch_text),
                getString(R.string.text_open)
            )
            binding.ivAdSettingOpen.setImageResource(R.mipmap.switch_close)
        }
        // The field and the preference are updated together, so the next tap and later launches
        // see the same value; apply writes asynchronously.
        this.isOpenAdSetting = openAdSetting
        PreferenceHelper.getInstance(this).preferences.edit().putBoolean("is_show_allow_recommend_switch", openAdSetting).apply()
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        setSwitch(isOpenAdSetting)

        binding.llAdSwitch.setOnClickListener {
            if (isOpenAdSetting) {
                setSwitch(false)
            } else {
                setSwitch(true)
            }
            // Logged after setSwitch, so the state is the new value: a tap while off logs "on".
            Analytics.logEvent(
                "event_ad_config_switch_click",
                "state",
                if (isOpenAdSetting) "on" else "off"
            )
        }
        Analytics.logEvent("event_ad_config_page_show")
    }

    override fun getBindLayout(): Int {
        return R.layout.activity_ad_setup
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {

        fun start(cxt: Context) {
            val intent = Intent(cxt, LZAdSetUpActivity::class.java)
            // If this activity is already in the task, the activities above it are closed rather
            // than a second copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            cxt.startActivity(intent)
        }
    }
}
