// Stand-in for the phone-tools library's (com.torsavio.library, not served) preference store.
package com.torsavio.library.common.utils

import android.content.Context
import android.content.SharedPreferences
import base.ContextHolder

object PreferenceStore {

    private val preferences: SharedPreferences
        get() = ContextHolder.getContext().getSharedPreferences("torsavio_library", Context.MODE_PRIVATE)

    @JvmStatic
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)
}
