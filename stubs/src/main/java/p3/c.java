// Stand-in for the maker's ad SDK (p3, R8 name; not served): a content ad shown as a fragment.
package p3;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;

public interface c extends UniAds {
    Fragment getAdsFragment();
}
