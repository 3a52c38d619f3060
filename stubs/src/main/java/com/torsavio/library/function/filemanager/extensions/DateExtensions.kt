// Stand-in for the phone-tools library's (com.torsavio.library, not served) date formatting.
package com.torsavio.library.function.filemanager.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateExtensions {

    /** Milliseconds since the epoch as "yyyy-MM-dd HH:mm" in the device's time zone. */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
