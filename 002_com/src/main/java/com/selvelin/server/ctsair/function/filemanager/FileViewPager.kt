/*
 * A `ViewPager` for the file manager that keeps touch interception from crashing when the base
 * class throws `IllegalArgumentException`.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class FileViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * On that exception the stack trace is printed and `false` is returned, so the gesture is not
     * taken from the child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            //吞掉了 IllegalArgumentException异常
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
