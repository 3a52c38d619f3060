// Stand-in for the maker's utility SDK (com.zenralix.matrix, not served): the SDK's device-data
// switches. Before consent (com.zenralix.matrix.c.m) the SDK runs strict: no Android id is read.
package com.zenralix.matrix;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The user segment the SDK assigned: none without the maker's servers. */
    public static String getUserDimen(Context context) {
        return "";
    }

    public static boolean isStrictMode(Context context) {
        return !c.prefs(context).getBoolean(c.KEY_AGREED, false);
    }

    public static boolean isAndroidIdDisabled(Context context) {
        return isStrictMode(context);
    }
}
