package policy

import android.content.Context
import com.meet.module_base.BaseApp

/**
 * The app's policy (the remote config it runs under), kept in preferences. Consent clears it, so
 * the policy is taken afresh once the user has agreed.
 */
class PolicyManager private constructor() {

    fun setPolicy(policy: String?) {
        prefs().edit().putString(KEY_POLICY, policy).apply()
    }

    fun getPolicy(): String? = prefs().getString(KEY_POLICY, null)

    private fun prefs() = BaseApp.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS = "app_policy"
        private const val KEY_POLICY = "policy"
        private val instance = PolicyManager()

        @JvmStatic
        fun getInstance(): PolicyManager = instance
    }
}
