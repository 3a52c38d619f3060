/*
 * Loads and shows a standalone ad for a page once the host activity has stayed resumed for
 * delayMillis, which defaults to 30000 ms. Each resume restarts a timer on the main looper. When
 * mRunnable fires it re-checks isValid and calls loadStandaloneAd, whose loaded callback goes to
 * showAd. Pause and destroy cancel the pending runnable, so leaving the page before the delay ends
 * means no request is made. Show, recycle and dismiss handling keep a single ad in mCurrentAds,
 * and any ad that arrives while paused or invalid is recycled at once.
 */
package com.selvelin.server.ctsair.function.ads.screen

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.a
import com.zenralix.uniads.c
import com.selvelin.server.ctsair.common.base.BaseLifecycleObserver
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.nativead.ContextDiffFunction
import com.selvelin.server.ctsair.function.ads.onAdDismissed
import com.selvelin.server.ctsair.function.ads.onAdLoaded
import com.selvelin.server.ctsair.function.ads.prepareAdRequest
import p3.h
import p3.n
import java.lang.ref.WeakReference

class AdLingeringLifecycleLoader(
    private val adsPageName: String?,
    activity: FragmentActivity?,
    private val widthRequire: (Context) -> Int = ContextDiffFunction(16),
    private var delayMillis: Long = 30000
) : BaseLifecycleObserver {
    private val mHandler: Handler
    private val mActivityWeakReference: WeakReference<FragmentActivity>

    private var isDestroy = false
    private var isInCurrentPage = false
    private var mCurrentAds: a<h>? = null

    private val isValid: Boolean
        get() {
            var result = true
            val act = mActivityWeakReference.get()
            if (act == null) {
                result = false
            } else if (isDestroy) {
                result = false
            } else if (!SystemInfo.u(act)) {
                result = false
            }
            return result
        }

    /**
     * The check runs at fire time, since the activity may have been collected or destroyed during
     * the wait.
     */
    private val mRunnable =  Runnable {
        if (isValid) {
            loadStandaloneAd()
        }
    }

    init {
        // Posting and removal both use the main looper, so the runnable never races with the
        // lifecycle callbacks that cancel it.
        mHandler = Handler(Looper.getMainLooper())
        mActivityWeakReference = WeakReference(activity)
    }

    private fun loadStandaloneAd() {
        // 判断Activity是否存在，存在 继续，否则 不进行广告请求
        if (mActivityWeakReference.get() == null) {
            return
        }

        val width: Int = widthRequire(mActivityWeakReference.get() ?: return)


        //判断广告策略是否存在，存在 继续，否则 不进行广告请求
        if (AdsManager.isAdEnabled(adsPageName)) {
            val policy: n<h>? = c.b().c(adsPageName)
            val standaloneAdRequest =
                policy.prepareAdRequest(pageName = adsPageName)
            if (standaloneAdRequest != null) {
                if (!standaloneAdRequest.e()) {
                    standaloneAdRequest.a(mActivityWeakReference.get())
                }
                standaloneAdRequest.c(width, -1)
                standaloneAdRequest.onAdLoaded {
                    showAd(it)
                }
                // Clearing mCurrentAds stops a later recycleCurrentAd from recycling the dismissed
                // ad a second time.
                standaloneAdRequest.onAdDismissed {
                    it?.recycle()
                    mCurrentAds = null
                }
                //加载广告
                standaloneAdRequest.load()
            }
        }
    }

    private fun recycleCurrentAd() {
        if (mCurrentAds != null) {
            mCurrentAds?.get()?.recycle()
        }
        mCurrentAds = null
    }

    private fun showAd(ads: a<h>?) {
        recycleCurrentAd()
        if (ads == null) {
            return
        }

        // Ads that arrive while paused or invalid are recycled rather than held for the next
        // resume.
        if (!isValid || !isInCurrentPage) {
            ads.get()?.recycle()
            return
        }

        val act = mActivityWeakReference.get() ?: return
        mCurrentAds = ads
        ads.get().show(act)
    }

    /**
     * The pending load is removed before recycling, so no new request starts after destroy.
     */
    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
        isDestroy = true
        removeAllRunnable()
        recycleCurrentAd()
    }

    /**
     * The countdown is cancelled, not paused; the next resume waits the full delayMillis again.
     */
    override fun onLifecyclePause() {
        super.onLifecyclePause()
        isInCurrentPage = false
        removeAllRunnable()
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        isInCurrentPage = true
        startCountdown()
    }

    /**
     * Existing callbacks are removed first, so repeated calls restart the timer instead of
     * stacking. With the default delay, calls at 0 s and 10 s lead to one load at 40 s.
     */
    fun startCountdown() {
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, delayMillis)
    }

    private fun removeAllRunnable() {
        mHandler.removeCallbacks(mRunnable)
    }
}
