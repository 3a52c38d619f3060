package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file, shared by every screen.
 */
public final class PreferenceHelper {
    private static final String FILE_NAME = "app_preferences";

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The system keeps one SharedPreferences per file, so every helper reads and writes the same data.
     */
    public static PreferenceHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        return new PreferenceHelper(app != null ? app : context);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
