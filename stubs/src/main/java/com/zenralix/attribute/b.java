// Stand-in for the maker's attribution SDK (com.zenralix.attribute, not served; R8 name): the
// attributed channel, or null when there is no attribution (always, here).
package com.zenralix.attribute;

import android.content.Context;

public final class b {
    private b() {
    }

    public static String a(Context context) {
        AttributionInfo info = AttributionUtils.getAttribution(context);
        return info == null ? null : info.source;
    }
}
