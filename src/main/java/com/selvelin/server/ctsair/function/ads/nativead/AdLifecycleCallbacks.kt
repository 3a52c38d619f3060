package com.selvelin.server.ctsair.function.ads.nativead

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.zenralix.uniads.a
import p3.b

/**
 * What a page does with its native ad. [onAdLoaded] puts an arrived ad up; the other three take a
 * shown ad down: a reload found no ad ([onAdErrorReturn], with the slot name), the page is
 * destroyed ([onDestroy]), the user closed the ad ([onAdClicked]).
 */
open class AdLifecycleCallbacks(
    val onAdLoaded: (a<b>?) -> Unit,
    val onAdErrorReturn: (String) -> Unit,
    val onDestroy: () -> Unit,
    val onAdClicked: () -> Unit
)

/** Shows the ad view in [container]; empties and hides the container when the ad goes. */
class NativeAdContainer(container: ViewGroup) : AdLifecycleCallbacks(
    { ad ->
        ad?.get()?.adsView?.let {
            container.removeAllViews()
            container.visibility = View.VISIBLE
            container.addView(it)
        }
    },
    { container.clear() },
    { container.clear() },
    { container.clear() }
)

private fun ViewGroup.clear() {
    removeAllViews()
    visibility = View.GONE
}

/** Hands the arrived ad to [ad]; [dislike] runs when the shown ad goes. */
class NativeAdCallback(ad: MutableLiveData<a<b>>, dislike: (String) -> Unit) : AdLifecycleCallbacks(
    { ad.postValue(it) },
    dislike,
    { },
    { dislike("") }
)
