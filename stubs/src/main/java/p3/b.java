// Stand-in for the maker's ad SDK (p3, R8 name; not served): a native / express ad shown as a view.
package p3;

import android.view.View;

import com.zenralix.uniads.UniAds;

public interface b extends UniAds {
    View getAdsView();
}
