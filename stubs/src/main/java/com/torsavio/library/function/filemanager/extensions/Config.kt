// Stand-in for the phone-tools library's (com.torsavio.library, not served) file-manager settings:
// the storage that was found on a USB (OTG) device.
package com.torsavio.library.function.filemanager.extensions

import android.content.Context

class Config(context: Context) {

    private val prefs = context.getSharedPreferences("file_manager_config", Context.MODE_PRIVATE)

    var otgHandled: Boolean
        get() = prefs.getBoolean("otg_handled", false)
        set(value) = prefs.edit().putBoolean("otg_handled", value).apply()

    var otgPath: String
        get() = prefs.getString("otg_path", "") ?: ""
        set(value) = prefs.edit().putString("otg_path", value).apply()

    /** Keeps [path] in the list of every OTG storage seen. */
    fun saveOtgPath(path: String) {
        val paths = HashSet(prefs.getStringSet("otg_paths", emptySet()) ?: emptySet())
        paths.add(path)
        prefs.edit().putStringSet("otg_paths", paths).apply()
    }
}
