/*
 * Map view that turns on the location layer in following mode, clips itself to a rounded rectangle
 * with an 8dp corner radius, and keeps a scrolling parent from taking its gestures. The parent is
 * captured on attach and dropped on detach. While a gesture is in progress, the intercept method
 * asks that parent not to intercept until the finger lifts.
 */
package com.selvelin.server.ctsair.function.air.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import com.baidu.mapapi.map.MyLocationConfiguration

class AirMapView(context: Context, attrs: AttributeSet?) : BaseMapView(context, attrs) {

    private var mParent: ViewGroup? = null
    val radiiSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8.0f,
        context.resources.displayMetrics
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        parent.let {
            if (it is ViewGroup) {
                mParent = it
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mParent = null
    }

    /**
     * Runs from BaseMapView's init, before this class's own properties such as radiiSize and
     * mParent are initialized, so it should touch only mMap.
     */
    override fun onInit() {
        val mConfiguration = MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.FOLLOWING,
            false,
            null
        )
        mMap.let {
            it.map.isMyLocationEnabled = true
            it.map.setMyLocationConfiguration(mConfiguration)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outline is rebuilt on every size change because RoundRectOutlineProvider keeps the
        // width and height it was built with.
        outlineProvider = RoundRectOutlineProvider(w, h, this)
        clipToOutline = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_UP) {
            //手指抬起事件让父类拦截
            mParent?.requestDisallowInterceptTouchEvent(false)
        } else {
            //其他事件时，不让父类拦截
            mParent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = true
}
