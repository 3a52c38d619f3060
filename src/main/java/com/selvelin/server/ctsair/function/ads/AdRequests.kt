package com.selvelin.server.ctsair.function.ads

import com.zenralix.uniads.UniAds
import com.zenralix.uniads.a
import logging.Logger
import p3.l
import p3.m
import p3.n
import java.util.WeakHashMap

/**
 * The callbacks of one ad request. It is the loader's load listener and, once an ad arrives, that
 * ad's event callback, so success, failure and dismissal reach the blocks set below.
 */
private class AdRequest<T : UniAds>(var pageName: String?) : m<T>, l {
    var loaded: ((a<T>?) -> Unit)? = null
    var failed: (() -> Unit)? = null
    var dismissed: ((UniAds?) -> Unit)? = null

    override fun onLoadSuccess(ad: a<T>?) {
        ad?.get()?.registerCallback(this)
        loaded?.invoke(ad)
    }

    override fun onLoadFailure() {
        Logger.log("ad request failed: %s", pageName)
        failed?.invoke()
    }

    override fun onAdShow(ads: UniAds?) {
    }

    override fun onAdInteraction(ads: UniAds?) {
    }

    override fun onAdDismiss(ads: UniAds?) {
        dismissed?.invoke(ads)
    }
}

private val requests = WeakHashMap<n<*>, AdRequest<*>>()

@Suppress("UNCHECKED_CAST")
private fun <T : UniAds> n<T>.request(): AdRequest<T> = synchronized(requests) {
    requests.getOrPut(this) { AdRequest<T>(null).also { b(it) } } as AdRequest<T>
}

/** Makes the loader ready for [onAdLoaded], [onAdFailed] and [onAdDismissed]; null stays null. */
fun <T : UniAds> n<T>?.prepareAdRequest(pageName: String? = null): n<T>? {
    this ?: return null
    request().pageName = pageName
    return this
}

fun <T : UniAds> n<T>.onAdLoaded(block: (a<T>?) -> Unit) {
    request().loaded = block
}

fun <T : UniAds> n<T>.onAdFailed(block: () -> Unit) {
    request().failed = block
}

/** Called when the shown ad is closed. */
fun <T : UniAds> n<T>.onAdDismissed(block: (UniAds?) -> Unit) {
    request().dismissed = block
}
