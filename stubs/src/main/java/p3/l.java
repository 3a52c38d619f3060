// Stand-in for the maker's ad SDK (p3, R8 name; not served): the events of a shown ad.
package p3;

import com.zenralix.uniads.UniAds;

public interface l {
    void onAdShow(UniAds ads);

    void onAdInteraction(UniAds ads);

    void onAdDismiss(UniAds ads);
}
