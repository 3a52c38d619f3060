/*
 * Shows a standalone ad under the fixed page name "stay_air_quality_standalone" once
 * AirMainFragment has stayed resumed for 30 seconds. The fragment is held weakly, and its activity
 * is read afresh at each step. Resume posts mLoaderRunnable after getDefaultDelay(). The runnable
 * re-checks isValid and calls loadStandaloneAd, which sizes the request from the activity and
 * passes the loaded ad to showAd. Pause and destroy remove the pending runnable, and showAd
 * recycles any ad that arrives while the page is not resumed or no longer valid. mCurrentAds keeps
 * at most one displayed ad, and destroy recycles it.
 */
package com.selvelin.server.ctsair.function.air

import android.os.Handler
import android.os.Looper
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.a
import com.zenralix.uniads.c
import com.selvelin.server.ctsair.common.base.BaseLifecycleObserver
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.onAdDismissed
import com.selvelin.server.ctsair.function.ads.onAdLoaded
import com.selvelin.server.ctsair.function.ads.prepareAdRequest
import p3.h
import p3.n
import java.lang.ref.WeakReference

class AirLingeringAdLifecycle(fragment: AirMainFragment) : BaseLifecycleObserver {
    private val mHandler: Handler
    private val mFragmentWeakReference: WeakReference<AirMainFragment>

    private var isInCurrentPage = false
    private var isFinish = false
    private var mCurrentAds: a<h>? = null

    /**
     * Validity fails at the first missing piece: the fragment is collected, destroy has run, the
     * fragment has no activity, or SystemInfo.u rejects that activity. Paused state is left to
     * showAd.
     */
    private val isValid: Boolean
        get() {
            var isValid = true
            val fragment: AirMainFragment? = mFragmentWeakReference.get()
            if (fragment == null) {
                isValid = false
                return isValid
            }
            if (isFinish) {
                isValid = false
                return isValid
            }
            val activity = fragment.activity
            if (activity == null) {
                isValid = false
                return isValid
            }
            if (!SystemInfo.u(activity)) {
                isValid = false
                return isValid
            }
            return isValid
        }

    /**
     * isValid is checked when the delay ends, since the fragment may have lost its activity while
     * waiting.
     */
    private val mLoaderRunnable = Runnable {
        if (isValid) {
            loadStandaloneAd()
        }
    }

    init{
        mHandler = Handler(Looper.getMainLooper())
        mFragmentWeakReference = WeakReference(fragment)
    }

    private fun loadStandaloneAd() {
        val fragment: AirMainFragment? = mFragmentWeakReference.get()
        if (fragment == null) {
            return
        }
        val activity = fragment.activity
        if (activity == null) {
            return
        }
        val screenWidth: Int = SystemInfo.p(activity)

        // The width is SystemInfo.p minus SystemInfo.b(activity, 32). If those return 1080 and 96,
        // for example, the request receives c(984, -1).
        val adContainerWidth = screenWidth - SystemInfo.b(activity, 32)
        if (AdsManager.isAdEnabled("stay_air_quality_standalone")) {
            val policy: n<h>? = c.b().c("stay_air_quality_standalone")
            val standaloneAdRequest =
                policy.prepareAdRequest(pageName = "stay_air_quality_standalone")
            if (standaloneAdRequest != null) {
                if (!standaloneAdRequest.e()) {
                    // The activity is read again through the weak reference and may be null at
                    // this point.
                    standaloneAdRequest.a(mFragmentWeakReference.get()?.activity)
                }
                standaloneAdRequest.c(adContainerWidth, -1)
                standaloneAdRequest.onAdLoaded {
                    showAd(it)
                }
                // Clearing mCurrentAds stops recyclerCurrentAd from recycling an ad that was
                // already dismissed.
                standaloneAdRequest.onAdDismissed {
                    it?.recycle()
                    mCurrentAds = null
                }
                //加载广告
                standaloneAdRequest.load()
            }
        }
    }

    private fun recyclerCurrentAd() {
        if (mCurrentAds != null) {
            mCurrentAds?.get()?.recycle()
        }
        mCurrentAds = null
    }

    /**
     * The previous ad is recycled before the null and validity checks, so a newer arrival always
     * replaces it.
     */
    private fun showAd(ads: a<h>?) {
        recyclerCurrentAd()
        if (ads == null) {
            return
        }
        if (!isValid || !isInCurrentPage) {
            ads.get()?.recycle()
            return
        }
        // The fragment and activity are read again after isValid, because the weak reference can
        // clear between the two reads.
        val fragment: AirMainFragment? = mFragmentWeakReference.get()
        if (fragment == null) {
            return
        }
        val act = fragment.activity
        if (act == null) {
            return
        }
        mCurrentAds = ads
        ads.get().show(act)
    }

    /**
     * isFinish is set before recycling, so a load callback that arrives later fails isValid and
     * recycles its own ad.
     */
    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
        isFinish = true
        removeAllRunnable()
        recyclerCurrentAd()
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        isInCurrentPage = false
        removeAllRunnable()
    }

    /**
     * Removing before posting leaves exactly one pending load, however many resumes occur.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        isInCurrentPage = true

        removeAllRunnable()
        mHandler.postDelayed(mLoaderRunnable, getDefaultDelay())
    }

    private fun removeAllRunnable() {
        mHandler.removeCallbacks(mLoaderRunnable)
    }

    companion object {
        /**
         * The delay is FIX_TIME, which is 30 * 1000 = 30000 ms.
         */
        fun getDefaultDelay(): Long {
            return FIX_TIME //30秒之后
        }

        private const val FIX_TIME = 30 * 1000L
    }
}
