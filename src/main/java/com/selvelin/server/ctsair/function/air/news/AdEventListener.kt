/*
 * Ad listener that recycles the ad on dismissal and ignores show and interaction events.
 */
package com.selvelin.server.ctsair.function.air.news

import com.zenralix.uniads.UniAds
import p3.l

class AdEventListener : l {
    override fun onAdShow(ads: UniAds) {

    }

    override fun onAdInteraction(ads: UniAds) {

    }

    override fun onAdDismiss(ads: UniAds) {
        ads.recycle()
    }
}
