// Stand-in for the maker's attribution SDK (com.zenralix.attribute, not served): no attribution
// service is reachable, so there is never an attribution.
package com.zenralix.attribute;

import android.content.Context;

public final class AttributionUtils {
    private AttributionUtils() {
    }

    /** The install attribution, or null when there is none. */
    public static AttributionInfo getAttribution(Context context) {
        return null;
    }
}
