// Stand-in for the maker's ad SDK (p3, R8 name; not served): an ad loader (see com.zenralix.uniads.c).
package p3;

import android.app.Activity;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

public interface n<T extends UniAds> {
    /** Whether an activity is attached. */
    boolean e();

    void a(Activity activity);

    void b(m<T> listener);

    /** Requested ad size in px (-1: any). */
    void c(int width, int height);

    /** Loads, taking a cached ad first, waiting at most timeoutMillis. */
    void d(long timeoutMillis);

    void f(String key, UniAdsExtensions.e extension);

    void load();
}
