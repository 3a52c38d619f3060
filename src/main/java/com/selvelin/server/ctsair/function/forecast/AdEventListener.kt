/*
 * Recycles an ad when it is dismissed; show and interaction events are ignored.
 */
package com.selvelin.server.ctsair.function.forecast

import com.zenralix.uniads.UniAds
import p3.l

class AdEventListener : l {
    override fun onAdShow(ads: UniAds) {}
    override fun onAdDismiss(ads: UniAds) {
        ads.recycle()
    }

    override fun onAdInteraction(ads: UniAds) {}
}
