/*
 * Ad event listener that ignores show and interaction events and recycles the UniAds instance once
 * it is dismissed.
 */
package com.selvelin.server.ctsair.function.details

import com.zenralix.uniads.UniAds
import p3.l

class AdCallback : l {
    override fun onAdShow(ads: UniAds) {

    }

    override fun onAdInteraction(ads: UniAds) {

    }

    override fun onAdDismiss(ads: UniAds) {
        ads.recycle()
    }
}
