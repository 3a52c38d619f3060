// Stand-in for the maker's utility SDK (com.zenralix.matrix, not served; R8 name): the SDK's
// consent switch, kept in the SDK's own preferences.
package com.zenralix.matrix;

import android.content.Context;
import android.content.SharedPreferences;

public final class c {
    static final String PREFS = "zenralix_matrix";
    static final String KEY_AGREED = "privacy_agreed";

    private c() {
    }

    /** Records whether the user agreed to the privacy terms (device ids may then be read). */
    public static void m(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
