/*
 * Scroll listener that shrinks a header view as a RecyclerView scrolls up and grows it back on
 * scroll down, never below the title's height plus mStatusBarHeight. The full height comes from
 * the first pre-draw and is copied to the first child. totalDy accumulates scroll offsets, and
 * updateHeight turns them into a height. The station click listener lets one scroll be added to
 * totalDy without resizing, and lets that offset be removed again later.
 */
package com.selvelin.server.ctsair.function.air.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.zenralix.matrix.SystemInfo
import logging.Logger

class BackgroundScrollImpl(private val view: View, private val title: View) :
    RecyclerView.OnScrollListener() {
    /**
     * Holds -1 until the first pre-draw records the view's laid-out height.
     */
    private var mViewMaxHeight = -1

    private val mStatusBarHeight = SystemInfo.q(view.context)

    interface StationClickListener {
        fun onStationClick(isStationScroll: Boolean)
    }

    private var totalDy = 0
    private var mFixStationScrollY = 0
    private var filterNextScroll = false


    private val mStationClickListener = object : StationClickListener {
        override fun onStationClick(isStationScroll: Boolean) {
            if (isStationScroll) {
                filterNextScroll = true
            } else {
                totalDy -= mFixStationScrollY
                mFixStationScrollY = 0
            }
        }
    }

    /**
     * Runs once and then returns true so drawing continues; the first child is fixed at the full
     * height so it keeps that height while the view itself is resized.
     */
    private var mPreDrawListener: ViewTreeObserver.OnPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        mViewMaxHeight = view.height
        view.viewTreeObserver.removeOnPreDrawListener(mPreDrawListener)
        // 把第一个子view的高度也设为最大高度
        if (view is ViewGroup) {
            if (view.childCount > 0) {
                val child = view.getChildAt(0)
                val params = child.layoutParams
                params.height = mViewMaxHeight
                child.layoutParams = params
            }
        }
        true
    }

    init {
        view.viewTreeObserver.addOnPreDrawListener(mPreDrawListener)
    }

    /**
     * Example: a max of 600, a title of 100 and mStatusBarHeight 50 give a floor of 150; totalDy
     * 300 gives 300, totalDy 500 clamps to 150, and totalDy -20 gives 600.
     */
    private fun updateHeight() {
        val params = view.layoutParams
        var newHeight = title.height + mStatusBarHeight
        if (mViewMaxHeight - totalDy > newHeight) {
            newHeight = if (totalDy <= 0) {
                mViewMaxHeight
            } else {
                mViewMaxHeight - totalDy
            }
        }
        params.height = newHeight
        view.layoutParams = params
    }

    fun clearAndReset() {
        filterNextScroll = false
        mFixStationScrollY = 0
        totalDy = 0
        val params = view.layoutParams
        params.height = mViewMaxHeight
        view.layoutParams = params
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        Logger.log("dx:${dx}   dy:${dy}")
        if (filterNextScroll) {
            filterNextScroll = false
            mFixStationScrollY = dy
            totalDy += dy
            return
        }
        val newHeight = title.height
        // 判断时使用本次滚动之前的累计偏移量
        val lastTotalDy = totalDy
        totalDy += dy
        //向上
        if (dy > 0) {
            // Uses the offset from before this scroll, so the scroll that crosses the floor still
            // clamps the view to it instead of being skipped.
            if ((mViewMaxHeight - lastTotalDy) > newHeight + mStatusBarHeight) {
                updateHeight()
            }
        }

        //向下
        if (dy < 0) {
            if (mViewMaxHeight > view.height) {
                updateHeight()
            }
        }
    }


    fun getStationClickListener(): StationClickListener = mStationClickListener
}
