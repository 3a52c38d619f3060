// Stand-in for the maker's ad SDK (com.zenralix.uniads, not served): the holder of a loaded ad,
// as handed to a load listener.
package com.zenralix.uniads;

public interface a<T extends UniAds> {
    T get();

    UniAds.AdsProvider getAdsProvider();

    UniAds.AdsType getAdsType();
}
