/*
 * Shows the privacy agreement screen and acts on the user's choice. initView logs a show event,
 * fills two text views with clickable agreement text from AgreementHelper, then wires the two
 * buttons. Confirm logs an event, reports a key event, records the agreement, calls
 * AttributionHelper.n and c.m, clears the PolicyManager policy, and finally opens LZSplashActivity
 * and finishes. Deny only logs an event and finishes, so nothing is recorded. Other screens open
 * it through the companion start method.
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
import com.selvelin.server.ctsair.databinding.ActivityGuideBinding
import com.selvelin.server.ctsair.function.home.AgreementHelper
import com.selvelin.server.ctsair.function.splash.LZSplashActivity
import com.selvelin.server.ctsair.util.ReportKeyEventUtils
import logging.Logger
import policy.PolicyManager
import privacy.PrivacyAgreementChecker

class LZAgreeGuideActivity : BaseActivity<BaseViewModel, ActivityGuideBinding>() {
    override fun getBindLayout(): Int {
        return R.layout.activity_guide
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        Analytics.logEvent("policy_dialog_show")
        initGuideContent()
        initListener()
    }

    private fun initGuideContent() {
        binding.tvContent.text = AgreementHelper.buildAgreementText(this)
        // Without LinkMovementMethod the spans would still be coloured but taps would never reach
        // their onClick, so the links could not open.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.permPolicy.text = AgreementHelper.buildPolicyText(this)
        binding.permPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initListener() {
        binding.bottomOk.setOnClickListener {
            Analytics.logEvent("policy_dialog_confirm")
            // Only whether b.a(this) returns non-null decides the path: non-null reports key "1"
            // at once with this context, null takes the delayed report with 1.
            val agreeChannel =
                b.a(this) != null
            if (agreeChannel) {
                ReportKeyEventUtils.reportKeyEvent("1", this)
            } else {
                ReportKeyEventUtils.reportKeyEventDelayed(1)
            }
            // These steps run in order on the click, before toSplash, so all of them have been
            // called by the time the splash screen is started.
            PrivacyAgreementChecker.updateAgreement(BaseApp.getApp())
            AttributionHelper.n()
            c.m(this, true)
            PolicyManager.getInstance().setPolicy(null)
            toSplash()
        }
        binding.bottomAbort.setOnClickListener {
            Analytics.logEvent("policy_dialog_deny")
            // Denying never calls updateAgreement, so no agreement is stored.
            finish()
        }
    }

    private fun toSplash() {
        Logger.log("toMain")
        val splashIntent = Intent(this, LZSplashActivity::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, if an LZSplashActivity is already in the task, the
        // activities above it are removed rather than stacking a second copy.
        splashIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(splashIntent)
        finish()
    }

    companion object {
        /**
         * No flags are added, so a non-Activity context would need FLAG_ACTIVITY_NEW_TASK for
         * startActivity to succeed.
         */
        fun start(context: Context) {
            val intent = Intent(context, LZAgreeGuideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
