/*
 * Callbacks for a native ad's lifecycle: load success, error by id, shown, interaction and
 * destroy.
 */
package com.selvelin.server.ctsair.function.ads.nativead;

import com.zenralix.uniads.UniAds;

public interface NativeAdListener {
    void onAdError(String aid);

    void onAdShown(UniAds ads);

    void onAdInteraction(UniAds ads);

    void onLoadSuccess(com.zenralix.uniads.a<p3.b> ad);

    void onDestroy();

}
