/*
 * A ViewPager that catches an IllegalArgumentException thrown during touch interception. It prints
 * the exception and reports the event as not intercepted, so children keep receiving it.
 */
package com.selvelin.server.ctsair.function.filemanager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class FileViewPager : ViewPager {
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs
    ) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace();
        }
        return false;
    }
}
