package viewanim

import android.view.View

/**
 * Shows or hides the selected-day indicator under a date cell; showing grows it from the centre.
 */
object IndicatorAnimator {
    private const val DURATION = 200L

    @JvmStatic
    fun show(view: View) {
        // Rebinding an already shown indicator does not replay the animation.
        if (view.visibility == View.VISIBLE) return
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        view.animate().scaleX(1f).setDuration(DURATION).start()
    }

    @JvmStatic
    fun hide(view: View) {
        view.animate().cancel()
        view.scaleX = 1f
        view.visibility = View.INVISIBLE
    }
}
