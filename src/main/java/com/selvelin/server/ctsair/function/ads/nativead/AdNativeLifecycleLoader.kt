package com.selvelin.server.ctsair.function.ads.nativead

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.onAdDismissed
import com.selvelin.server.ctsair.function.ads.onAdFailed
import com.selvelin.server.ctsair.function.ads.onAdLoaded
import com.selvelin.server.ctsair.function.ads.prepareAdRequest
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.a
import com.zenralix.uniads.c
import p3.b
import java.lang.ref.WeakReference

/**
 * Loads the native ad of [adsPageName] for a page and hands it to [callbacks]. The caller
 * registers it (`lifecycle.addObserver`); [startLoad] may be called again to refresh. One ad is
 * held at a time; it is recycled when replaced, closed or when the page is destroyed.
 */
class AdNativeLifecycleLoader(
    private val adsPageName: String?,
    activity: FragmentActivity?,
    private val callbacks: AdLifecycleCallbacks,
    private val widthRequire: (Context) -> Int = ContextDiffFunction(16),
    private val fromCache: Boolean = false
) : DefaultLifecycleObserver {
    private val mActivityWeakReference = WeakReference(activity)
    private var isDestroy = false
    private var mCurrentAds: a<b>? = null

    private val isValid: Boolean
        get() = !isDestroy && SystemInfo.u(mActivityWeakReference.get())

    fun startLoad() {
        val act = mActivityWeakReference.get() ?: return
        if (!isValid || !AdsManager.isAdEnabled(adsPageName)) {
            return
        }
        val loader = c.b().a(adsPageName).prepareAdRequest(adsPageName) ?: return
        if (!loader.e()) {
            loader.a(act)
        }
        loader.c(widthRequire(act), -1)
        loader.onAdLoaded { ad ->
            val ads = ad?.get()
            if (ads == null || !isValid) {
                ads?.recycle()
                return@onAdLoaded
            }
            recycleCurrentAd()
            mCurrentAds = ad
            callbacks.onAdLoaded(ad)
        }
        loader.onAdFailed {
            // Only an ad already shown is taken down; with none there is nothing to clear.
            if (!isDestroy && recycleCurrentAd()) {
                callbacks.onAdErrorReturn(adsPageName ?: "")
            }
        }
        loader.onAdDismissed { ads ->
            if (mCurrentAds?.get() === ads && recycleCurrentAd()) {
                callbacks.onAdClicked()
            }
        }
        if (fromCache) loader.d(0) else loader.load()
    }

    /** Recycles the held ad; true when there was one. */
    private fun recycleCurrentAd(): Boolean {
        val ads = mCurrentAds ?: return false
        mCurrentAds = null
        ads.get()?.recycle()
        return true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isDestroy = true
        if (recycleCurrentAd()) {
            callbacks.onDestroy()
        }
    }
}
