package statusbar

import android.app.Activity
import com.zenralix.matrix.SystemInfo
import java.util.WeakHashMap

/**
 * Gives an activity a transparent status bar with light icons while a full-bleed page (the home
 * weather page) is registered, and puts the previous look back on unregister.
 */
class StatusBarHelper private constructor() {

    private class Saved(val color: Int, val uiFlags: Int)

    private val saved = WeakHashMap<Activity, Saved>()

    fun register(activity: Activity?) {
        val window = activity?.window ?: return
        if (!saved.containsKey(activity)) {
            saved[activity] = Saved(window.statusBarColor, window.decorView.systemUiVisibility)
        }
        SystemInfo.v(activity, false)
    }

    fun unregister(activity: Activity?) {
        val window = activity?.window ?: return
        val previous = saved.remove(activity) ?: return
        window.statusBarColor = previous.color
        window.decorView.systemUiVisibility = previous.uiFlags
    }

    companion object {
        private val instance = StatusBarHelper()

        @JvmStatic
        fun get(): StatusBarHelper = instance
    }
}
