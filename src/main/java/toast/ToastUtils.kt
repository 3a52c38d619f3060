package toast

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /**
     * Builds the toast on the application context, so a toast outlives the screen that asked for it.
     */
    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast {
        return Toast.makeText(context.applicationContext ?: context, text, duration)
    }
}
