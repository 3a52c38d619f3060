// Stand-in for the maker's ad SDK (com.zenralix.uniads, not served): a loaded ad. The stand-in
// never delivers one; the type is here so the app's ad code compiles and its no-ad paths run.
package com.zenralix.uniads;

public interface UniAds {
    enum AdsProvider { KS }

    enum AdsType { FULLSCREEN_VIDEO, REWARD_VIDEO }

    AdsProvider getAdsProvider();

    AdsType getAdsType();

    /** Takes the show / click / dismiss events of this ad. */
    void registerCallback(p3.l callback);

    /** Frees the ad once it is shown or dropped. */
    void recycle();
}
