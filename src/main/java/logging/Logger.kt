package logging

import android.util.Log

/** The app's debug log. */
object Logger {
    private const val TAG = "ctsair"

    /** Logs msg; with args, msg is a format string ("md5:%s"). */
    @JvmStatic
    fun log(msg: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) msg else String.format(msg, *args))
    }
}
