package privacy

import android.content.Context
import prefs.PreferenceHelper

/**
 * Keeps the user's consent to the privacy agreement. Until it is given, the splash sends the user
 * to the consent screen.
 */
object PrivacyAgreementChecker {
    private const val KEY_PRIVACY_AGREED = "key_privacy_agreed"

    /** True while the user has not agreed yet. */
    @JvmStatic
    fun shouldShowAgreement(context: Context): Boolean {
        return !PreferenceHelper.getInstance(context).preferences.getBoolean(KEY_PRIVACY_AGREED, false)
    }

    /** Records the user's consent. */
    @JvmStatic
    fun updateAgreement(context: Context) {
        PreferenceHelper.getInstance(context).preferences.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
    }
}
