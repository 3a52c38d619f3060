/*
 * Requests one standalone ad for a configured page and shows it in the host activity, but only
 * while that activity is resumed. A caller invokes loadStandaloneAd, which checks AdsManager,
 * builds a request through prepareAdRequest, sizes it with widthRequire and routes the loaded
 * result to showAd. The lifecycle callbacks keep isInCurrentPage and isDestroy current, and showAd
 * reads them, so an ad that arrives after a pause or destroy is recycled instead of shown.
 * mCurrentAds holds the one shown ad, so a newer ad or destroy can recycle it.
 */
package com.selvelin.server.ctsair.function.ads.screen

import android.content.Context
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

/**
 * The result of widthRequire becomes the first size argument of the request, with -1 as the
 * second.
 */
class AdInsertScreenLifecycleLoader(
    private val adsPageName: String?,
    activity: FragmentActivity?,
    private val widthRequire: (Context) -> Int = ContextDiffFunction(16)
) :
    BaseLifecycleObserver {
    /**
     * Every use goes through get() and stops on null, because the activity may be collected while
     * a load is in flight.
     */
    private val mActivityWeakReference: WeakReference<FragmentActivity>

    private var isDestroy = false
    private var isInCurrentPage = false
    private var mCurrentAds: a<h>? = null

    /**
     * This does not look at isInCurrentPage, so showAd checks that separately.
     */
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

    init {
        mActivityWeakReference = WeakReference(activity)
    }

    /**
     * The field is null after every call, even when get() yielded nothing to recycle.
     */
    private fun recycleCurrentAd() {
        if (mCurrentAds != null) {
            mCurrentAds?.get()?.recycle()
        }
        mCurrentAds = null
    }

    /**
     * The previous ad is recycled before anything else, so at most one ad is held at a time; a
     * null result only clears the old one.
     */
    private fun showAd(ads: a<h>?) {
        recycleCurrentAd()
        if (ads == null) {
            return
        }

        // The ad is not kept, so a later resume never shows an ad that loaded while paused.
        if (!isValid || !isInCurrentPage) {
            ads.get()?.recycle()
            return
        }

        val act = mActivityWeakReference.get() ?: return
        mCurrentAds = ads
        ads.get().show(act)
    }

    fun loadStandaloneAd() {
        // 判断Activity是否存在，存在 继续，否则 不进行广告请求
        if (mActivityWeakReference.get() == null) {
            return
        }

        // The elvis return covers the reference being cleared between the check above and this
        // read.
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
                // For example, if widthRequire returns 328 the request receives c(328, -1).
                standaloneAdRequest.c(width, -1)
                standaloneAdRequest.onAdLoaded {
                    showAd(it)
                }
                // Clearing the field means a later recycleCurrentAd does not recycle the
                // dismissed ad a second time.
                standaloneAdRequest.onAdDismissed {
                    it?.recycle()
                    mCurrentAds = null
                }
                //加载广告
                standaloneAdRequest.load()
            }
        }
    }

    /**
     * The flag is set before recycling, so a load callback that fires later sees isValid false and
     * recycles its own ad.
     */
    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
        isDestroy = true
        recycleCurrentAd()
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        isInCurrentPage = false
    }

    /**
     * isInCurrentPage starts false, so an ad that loads before the first resume is recycled.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        isInCurrentPage = true
    }
}
