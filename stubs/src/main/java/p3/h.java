// Stand-in for the maker's ad SDK (p3, R8 name; not served): a standalone (interstitial /
// full-screen) ad that shows itself over an activity.
package p3;

import android.app.Activity;

import com.zenralix.uniads.UniAds;

public interface h extends UniAds {
    void show(Activity activity);
}
