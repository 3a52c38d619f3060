// Stand-in for the maker's ad SDK (p3, R8 name; not served): a loader's result listener.
package p3;

import com.zenralix.uniads.UniAds;

public interface m<T extends UniAds> {
    void onLoadSuccess(com.zenralix.uniads.a<T> ad);

    void onLoadFailure();
}
