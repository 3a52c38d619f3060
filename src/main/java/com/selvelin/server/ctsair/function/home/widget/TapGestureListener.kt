/*
 * Handles single taps forwarded from the day RecyclerView in WeatherDayStateDisplay, showing a
 * short toast only when that display sits inside LZMainActivity.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast
import toast.ToastUtils
import com.selvelin.server.ctsair.function.main.LZMainActivity

class TapGestureListener(private val display: WeatherDayStateDisplay)
    : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {

        if(display.context is LZMainActivity) {
            ToastUtils.makeText(display.context, "点击1", Toast.LENGTH_SHORT).show()
        }

        // Returning true makes GestureDetector.onTouchEvent report the tap-up as handled, so the
        // owning touch listener consumes that event.
        return true
    }
}
