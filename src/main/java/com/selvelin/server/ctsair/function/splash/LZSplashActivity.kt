/*
 * Runs the launch screen, which either hands off to the privacy agreement screen or shows the
 * splash logo, may show an ad, and then opens the main screen. When AdsManager enables the
 * "splash_express" policy, the activity is handed to the loader found for that policy, and
 * onLoadSuccess or onLoadFailure then places the ad view or falls back. Ad outcomes reach main
 * through goToMainOnUiThread, which posts a delayed jump on a main-looper handler. The jump only
 * runs while the activity is resumed; otherwise isLazyToMain defers it to the next onResume.
 * onDestroy logs the time on screen and cancels pending handler work.
 */
package com.selvelin.server.ctsair.function.splash

import analytics.Analytics
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.a
import com.zenralix.uniads.c
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivitySplashBinding
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.guide.LZAgreeGuideActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity
import p3.b
import p3.l
import p3.m
import privacy.PrivacyAgreementChecker
import kotlin.math.abs

/**
 * 闪屏页
 */
open class LZSplashActivity :
    BaseActivity<BaseViewModel, ActivitySplashBinding>(), m<b>,
    l {
    // 闪屏展示开始时间
    private var mStartDisplayTime: Long = 0
    /**
     * Bound to the main looper, so jumps posted by goToMainOnUiThread run on the UI thread; the
     * callback reports every message as handled, and only LAUNCH_HOME_PAGE leads to a jump.
     */
    private val mHandler =
        Handler(
            Looper.getMainLooper(),
            Handler.Callback { msg: Message ->
                if (msg.what == LAUNCH_HOME_PAGE) {
                    jumpMainActivity()
                }
                return@Callback true
            })

    override fun getBindLayout(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        // 跳转隐私页面
        if (shouldShowPolicyDialog()) {
            // This path returns before mStartDisplayTime is set, which is why onDestroy logs no
            // exit event for it.
            LZAgreeGuideActivity.start(this)
            finish()
            return
        }

        Analytics.logEvent("event_splash")
        // Marks the start of the minimum-display window used by goToMainOnUiThread and of the
        // duration logged in onDestroy.
        mStartDisplayTime = System.currentTimeMillis()
        SystemInfo.d(binding.ivFlashLogo, true)
        loadAdOrGoMain()
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * 加载广告或者直接跳转
     */
    private fun loadAdOrGoMain() {
        // The same key decides whether ads are enabled and which loader is looked up.
        val policyId: String = "splash_express"
        if (AdsManager.isAdEnabled(policyId)) {
            val adLoader = c.b().a(policyId)
            if (adLoader != null) {
                if (!adLoader.e()) {
                    adLoader.a(this)
                }
                adLoader.b(this)
                adLoader.d(10000L)
            } else {
                // No loader for the policy: fall back to main after the minimum display time.
                goToMainOnUiThread(true)
            }
        } else {
            // Ads disabled for this policy: same fallback with the minimum display time.
            goToMainOnUiThread(true)
        }

    }

    /**
     * Kept in step with onResume and onPause so a posted jump never starts the main screen while
     * this activity is in the background.
     */
    private var isResumed = false
    /**
     * Set when the posted jump fires while paused; onResume consumes it once.
     */
    private var isLazyToMain = false
    /**
     * With waitMinimumDisplay, the wait tops up to LAUNCH_HOME_TIME_OUT since start: a failure at
     * 1200 ms waits 1800 ms, one at 3500 ms waits 0. After an ad dismissal (false) the jump is
     * immediate.
     */
    private fun goToMainOnUiThread(waitMinimumDisplay: Boolean) {
        var delay = 0L
        if (waitMinimumDisplay) {
            delay = LAUNCH_HOME_TIME_OUT - abs(System.currentTimeMillis() - mStartDisplayTime)
            if (delay < 0) {
                delay = 0
            }
        }
        mHandler.postDelayed({
            if (isResumed) {
                jumpMainActivity()
            } else {
                isLazyToMain = true
            }
        }, delay)

    }

    private fun jumpMainActivity() {

        // Returns without navigating or finishing when SystemInfo.u(this) is false, leaving the
        // splash on screen.
        if (!SystemInfo.u(this)) return
        LZMainActivity.start(this)
        //finish当前页面
        finish()
    }

    override fun onAdShow(ad: UniAds?) {

    }

    override fun onAdInteraction(ad: UniAds?) {
    }

    override fun onAdDismiss(ad: UniAds?) {
        // The dismissed ad is recycled before the jump is posted.
        ad?.recycle()
        goToMainOnUiThread(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mStartDisplayTime != 0L) Analytics.logEvent(
            "event_splash_exit",
            "continued_time",
            abs((System.currentTimeMillis() - mStartDisplayTime)).toString()
        )
        // Drops any pending posted jump, so a destroyed splash never starts the main screen.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onLoadSuccess(uniAds: a<b>?) {
        uniAds?.get()?.registerCallback(this)
        val adsView = uniAds?.get()?.getAdsView()
        // A load that yields no view falls back like a failure and still honours the minimum
        // display time.
        if (adsView != null) {
            // Old children are cleared first; MATCH_PARENT both ways, so the ad view fills the
            // holder.
            binding.splashHolder.removeAllViews()
            binding.splashHolder.addView(adsView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            goToMainOnUiThread(true)
        }

    }

    override fun onLoadFailure() {
        goToMainOnUiThread(true)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Clearing the flag before jumping makes the deferred jump run only once.
        if (isLazyToMain) {
            isLazyToMain = false
            jumpMainActivity()
        }
    }

    companion object {

        private const val LAUNCH_HOME_PAGE: Int = 0x65

        private const val EXTRA_GOTO_MAIN: String = "EXTRA_GOTO_MAIN"

        private const val EXTRA_GOTO_MAIN_SOURCE = "GOTO_MAIN_SOURCE"

        /**
         * Minimum splash time in milliseconds, counted from mStartDisplayTime.
         */
        private const val LAUNCH_HOME_TIME_OUT: Long = 3000
    }

    /**
     * 是否展示隐私协议弹窗
     */
    private fun shouldShowPolicyDialog(): Boolean {
        return PrivacyAgreementChecker.shouldShowAgreement(this)
    }
}
