/*
 * Ad helpers shared by view models. preloadAd prepares an ad for a page, and loadBackAdFromCache
 * shows one and then hands control back through finishCall. Both return early unless
 * AdsManager.isAdEnabled allows the page. Both also call c with the same width expression and -1,
 * and call a when e() is false, so edits to one should be matched in the other.
 */
package com.selvelin.server.ctsair.common.base

import android.app.Activity
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.c
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.onAdDismissed
import com.selvelin.server.ctsair.function.ads.onAdFailed
import com.selvelin.server.ctsair.function.ads.onAdLoaded
import com.selvelin.server.ctsair.function.ads.prepareAdRequest
import java.lang.ref.WeakReference
import p3.h
import p3.n

open class BaseAdViewModel : BaseViewModel() {
    /**
     * 预加载广告
     *
     * @param pageName 广告页名称
     * @param activity  activity
     */
    fun preloadAd(pageName: String?, activity: Activity) {
        if (!AdsManager.isAdEnabled(pageName)) {
            return
        }
        // A null result here makes preloading a silent no-op.
        val uniAdData: n<h> = c.b().c(pageName) ?: return
        uniAdData.c(SystemInfo.p(activity) - SystemInfo.b(activity, 32), -1)
        if (!uniAdData.e()) {
            uniAdData.a(activity)
        }
        uniAdData.load()
    }


    /**
     * 尝试从缓存中加载广告.
     *
     * @param pageName   广告页名称
     * @param activity   activity
     * @param finishCall 没有广告或广告流程结束时执行此回调事件
     */
    fun loadBackAdFromCache(pageName: String?, activity: Activity, finishCall: (() -> Unit)?) {
        // Every early exit, like the null-request path below, still invokes finishCall. A caller
        // waiting on it, such as a back flow that finishes the page, therefore always proceeds.
        if (null == pageName) {
            finishCall?.invoke()
            return
        }
        if (!SystemInfo.u(activity)) {
            finishCall?.invoke()
            return
        }
        if (!AdsManager.isAdEnabled(pageName)) {
            finishCall?.invoke()
            return
        }
        val weakActivity = WeakReference(activity)
        val uniAdData = c.b().c(pageName).prepareAdRequest(pageName)
        if (uniAdData == null) {
            finishCall?.invoke()
        }
        if (null != uniAdData) {
            if (!uniAdData.e()) {
                uniAdData.a(weakActivity.get())
            }
            val width = SystemInfo.p(activity) - SystemInfo.b(activity, 32)
            uniAdData.c(
                width, -1
            )
            uniAdData.onAdFailed {
                finishCall?.invoke()
            }
            // Set only when the provider is KS and the ad is a fullscreen or reward video. In that
            // case finishCall runs right after show, and this flag stops the dismiss handler from
            // calling it a second time. For any other ad, finishCall waits for dismissal, or runs
            // on failure.
            var finishedOnShow = false
            uniAdData.onAdLoaded { uniAd ->
                val ad = uniAd?.get()
                ad?.show(activity)
                if (uniAd?.getAdsProvider() == UniAds.AdsProvider.KS && (uniAd?.getAdsType() == UniAds.AdsType.FULLSCREEN_VIDEO || uniAd?.getAdsType() == UniAds.AdsType.REWARD_VIDEO)) {
                    finishedOnShow = true
                    finishCall?.invoke()
                }
            }
            uniAdData.onAdDismissed { uniAd ->
                uniAd?.recycle()
                if (!finishedOnShow) {
                    finishCall?.invoke()
                }
            }
            uniAdData.d(0)
        }
    }
}
