/*
 * Shows the consent screen with the user-agreement and privacy texts and two buttons. Agreeing
 * logs an event, sends a key-event report, then runs the install, attribution and config setup
 * calls, and finally opens the splash activity and closes this screen. Refusing logs an event and
 * closes this activity without running any of that setup. Because the setup lives inside the agree
 * handler, none of it runs until the user has agreed.
 */
package com.selvelin.server.ctsair.function.guide

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import com.zenralix.attribute.AttributionHelper
import com.zenralix.attribute.b
import com.zenralix.matrix.c
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.function.home.AgreementHelper
import com.selvelin.server.ctsair.function.splash.LZSplashActivity
import com.selvelin.server.ctsair.util.ReportKeyEventUtils
import config.ConfigManager
import databinding.ActivityAgreeGuideBinding
import install.InstallInfoHelper
import logging.Logger

open class LZAgreeGuideActivity : BaseActivity<BaseViewModel, ActivityAgreeGuideBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LZAgreeGuideActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_agree_guide

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Logs the show event first, then fills the texts, then attaches the listeners.
     */
    override fun initView() {
        Analytics.logEvent("policy_dialog_show")
        setupAgreementText()
        setupClickListeners()
    }

    fun setupAgreementText() {
        binding.tvPrivacy.text = AgreementHelper.userAgreementText(this)
        // The link movement method lets clickable spans in the text react to taps. Without it the
        // links are drawn but do nothing when tapped.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicy.text = AgreementHelper.privacyText(this)
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setupClickListeners() {
        binding.btnAgree.setOnClickListener { v ->
            Analytics.logEvent("policy_dialog_confirm")
            // A non-null result from b.a picks the source-tagged report with "1". A null result
            // falls back to the numeric report with 1.
            val channel = b.a(this)
            if (channel != null) {
                ReportKeyEventUtils.reportKeyEventWithSource("1", this)
            } else {
                ReportKeyEventUtils.reportKeyEvent(1)
            }
            // These calls run in order before navigateToMain, so they are all issued before this
            // activity finishes.
            val baseApp = BaseApp.getApp()
            InstallInfoHelper.initialize(baseApp)
            AttributionHelper.n()
            c.n(this, true)
            ConfigManager.getInstance().update(null)
            navigateToMain()
        }

        binding.btnRefuse.setOnClickListener { v ->
            Analytics.logEvent("policy_dialog_deny")
            finish()
        }
    }

    fun navigateToMain() {
        Logger.log("toMain")
        Intent(this, LZSplashActivity::class.java).apply {
            // With CLEAR_TOP, if the splash activity is already in the task, the activities above
            // it are cleared instead of stacking a new copy. Inside apply, startActivity receives
            // the Intent, while finish resolves to the activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
            finish()
        }
    }
}
