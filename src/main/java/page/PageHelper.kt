package page

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Steps a page takes just before it closes.
 */
object PageHelper {

    /**
     * Hides the soft keyboard that the page's input may have opened, so it does not stay up over
     * the page below during the exit transition.
     */
    @JvmStatic
    fun onPageClose(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}
