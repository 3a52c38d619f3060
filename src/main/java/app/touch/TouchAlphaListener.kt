/*
 * Dims a touched view to alpha 0.75 on press and restores it to 1 on release or cancel. It never
 * consumes the event, so the view's own click handling still runs.
 */
package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * 触摸时修改alpha
 */
class TouchAlphaListener : View.OnTouchListener {

    companion object

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        view ?: return false
        event?.let {
            when (it.action){
                MotionEvent.ACTION_DOWN -> {
                    view.alpha = 0.75f
                }
                // Cancel restores alpha too, so an interrupted gesture does not leave the view
                // dimmed.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.alpha = 1f
                }
            }
        }

        // 不消费事件，交由 View 自身继续处理
        return false
    }
}
