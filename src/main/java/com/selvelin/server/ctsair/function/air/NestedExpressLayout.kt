/*
 * Stacks its visible children vertically, each as tall as the layout, and scrolls itself between 0
 * and its own height so the second child slides up over the first and back down. Two paths move
 * that scroll position. Nested pre-scroll callbacks let the first child hand over once it reaches
 * its bottom, and let the second child hand back once it is at its top. Drags in
 * dispatchTouchEvent that start over the visible part of the second child move the layout
 * directly. Such a drag ends with an OverScroller fling, which computeScroll advances each frame
 * and passes on to a RecyclerView second view once it runs past full expansion. bindSecondView
 * must be called first; until then the second view's scroll checks and the fling hand-off treat it
 * as absent.
 */
package com.selvelin.server.ctsair.function.air

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.core.view.ScrollingView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.hfy.nested_scrolling_layout2.NestedScrollingParent2Layout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import logging.Logger
import java.lang.reflect.Method
import kotlin.math.abs

/**
 * 嵌套滚动布局容器
 *
 */
class NestedExpressLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : NestedScrollingParent2Layout(context, attrs) {

    /**
     * Only bindSecondView sets this, and only when the view is a ScrollingView; while it is null,
     * isSecondCanScroll returns false and no fling is handed on.
     */
    private var mSecondView: ScrollingView? = null
    /**
     * mPointY holds the Y of the last event and gives the per-move delta, while mDownPointY keeps
     * the DOWN position so ACTION_UP can compare the total travel with the touch slop.
     */
    private var mPointY = 0F
    private var mDownPointY = 0F
    /**
     * One tracker is fed every event passing through dispatchTouchEvent and is cleared on each
     * ACTION_UP, so velocity covers a single gesture.
     */
    private var mVelocity = VelocityTracker.obtain()
    private var mScroller: OverScroller

    private var mMaxVelocitySpeed: Float
    /**
     * Touch slop in pixels; a gesture must travel farther than this before ACTION_UP starts a
     * fling.
     */
    private var minScrollSize: Int
    /**
     * 手指点击处于Y坐标为Layout高度-scrollHeight的位置，则是在底部区域
     * 是否是在第二个区域触摸的。
     */
    private var isInSecondRange: Boolean = false
    /**
     * 拦截手势上抬动作。
     */
    private var isInterceptUpEvent: Boolean = false

    init {
        mMaxVelocitySpeed = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()
        mScroller = OverScroller(context)
        minScrollSize = ViewConfiguration.get(context).scaledTouchSlop
    }

    // 用于停掉child scrollView的滑动
    private var mNestedScrollViewStopScrollMethod: Method? = null

    /**
     * Accepts every nested scroll on any axis, so onNestedPreScroll sees the pre-scroll of both
     * children.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        Logger.log("NestedExpressLayout::onStartNestedScroll")
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        Logger.log("NestedExpressLayout::onNestedScrollAccepted")
        super.onNestedScrollAccepted(child, target, axes, type);

    }

    /**
     * Each frame moves to the scroller's current Y, clamped below at 0. Past full height, the
     * remaining velocity goes to a RecyclerView second view and the layout pins at height without
     * calling postInvalidate, which ends the frame loop.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (!mScroller.computeScrollOffset()) {
            Logger.log("NestedExpressLayout::computeScroll::computeScrollOffset:return")
            return
        }
        var scrollY = mScroller.currY

        Logger.log("NestedExpressLayout::computeScroll::scrollY-start::$scrollY")
        if (scrollY < 0) scrollY = 0

        if (scrollY > height) {
            if (mSecondView is RecyclerView) {
                val listView = mSecondView as RecyclerView
                listView.fling(0, mScroller.currVelocity.toInt())
            }
            scrollTo(0, height)
            return
        }
        Logger.log("NestedExpressLayout::computeScroll::scrollY-final::$scrollY")

        scrollTo(0, scrollY)
        postInvalidate()
    }

    /**
     * Adds up the heights of the non-GONE children; two visible children of 1000 px each give
     * 2000.
     */
    override fun computeVerticalScrollRange(): Int {
        var contentHeight = 0
        children.forEach { childView ->

            if (childView.visibility == View.GONE) return@forEach


            contentHeight += childView.height
        }
        return contentHeight
    }

    /**
     * Pixels left below the visible window; for range 3000, extent 1000 and offset 2000 this is 0,
     * meaning the view is at its bottom.
     */
    private fun getScrollingUnShowSize(listView: ScrollingView): Int {
        return listView.computeVerticalScrollRange() - listView.computeVerticalScrollExtent() - listView.computeVerticalScrollOffset()
    }

    /**
     * intercept
     * 是否应该拦截第二个View的触摸事件。
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        val action = ev.action and MotionEvent.ACTION_MASK
        // The tracker is fed before branching, so DOWN and every MOVE count toward the UP
        // velocity.
        mVelocity.addMovement(ev)

        when (action) {

            MotionEvent.ACTION_DOWN -> {
                // A new touch freezes any running fling, so the finger takes over from the current
                // position.
                mScroller.abortAnimation()
                mPointY = ev.y
                mDownPointY = ev.y
                isInterceptUpEvent = false
                // The second view's top sits on screen at height - scrollY, e.g. height 1000 and
                // scrollY 300 mean touches below y=700. The flag is set afresh on every DOWN.
                isInSecondRange = scrollY > 0 && mPointY > height - scrollY
                // Halts inertial scrolling of the first child as well, so the new gesture starts
                // from rest in both layers.
                val child = getChildAt(0)
                (child as? RecyclerView)?.stopScroll()
                (child as? NestedScrollView)?.also {
                    stopNestedScrollViewScroll()
                }
            }
            MotionEvent.ACTION_MOVE -> {

                // Touches that began outside the second view's visible area go through normal
                // dispatch and reach the layout only via nested scrolling.
                if (!isInSecondRange) return super.dispatchTouchEvent(ev)

                //取反，
                val diffY = mPointY - ev.y


                // Positive diffY means the finger moved up: going from y 500 to 480 gives 20.
                mPointY = ev.y
                Logger.log("NestedExpressLayout::diffY::$diffY")

                // Finger moving up expands the second view, clamped so scrollY never passes
                // height. With height 1000, scrollY 990 and diffY 25, it scrolls by 10. The event
                // then returns false without reaching the children.
                if (diffY > 0) {//展开第二个界面
                    if (scrollY >= height) {
                        return super.dispatchTouchEvent(ev)
                    }
                    isInterceptUpEvent = true
                    scrollBy(0, minOf(diffY.toInt(), height - scrollY))
                    //不消费事件
                    return false;
                }
                //向反方向走
                else {
                    //如果子scrollView能滑动，并且已经是下个界面了。
                    if (isSecondCanScroll() && (scrollY >= height)) {
                        // Moving down while fully expanded, with the second view scrolled away
                        // from its top, lets that view scroll its own content first.
                        return super.dispatchTouchEvent(ev)
                    }
                }
                val offsetScroll = diffY.toInt()
                val showHeight = scrollY
                // Clamps the move so scrollY cannot drop below 0: with scrollY 100 and diffY -150,
                // realScrollY is -100.
                var realScrollY = maxOf(offsetScroll, -showHeight)
                val fy = (height - showHeight).toFloat()
                //到最顶，最多只能往上滚动这么多了。
                if (offsetScroll > fy) {
                    realScrollY = fy.toInt()
                }
                // Marks the gesture as having moved the layout, which ACTION_UP requires before it
                // flings.
                isInterceptUpEvent = true
                scrollBy(0, realScrollY)
                Logger.log("NestedExpressLayout::ACTION_MOVE::diffY::$diffY")

                // The move is consumed here, so children never receive it.
                return true

            }


            MotionEvent.ACTION_UP -> {
                //速度计算
                mPointY = 0F
                isInSecondRange = false
                Logger.log("NestedExpressLayout::action_up::scroll::${abs(mDownPointY - ev.y)}")
                // A fling starts only if the finger travelled more than the slop and some MOVE
                // actually scrolled the layout. Velocity is in px/s, capped at the maximum fling
                // speed, and negated because an upward finger gives a negative yVelocity but must
                // raise scrollY.
                if (abs(mDownPointY - ev.y) > minScrollSize && isInterceptUpEvent) {
                    isInterceptUpEvent = false
                    mVelocity.computeCurrentVelocity(1000, mMaxVelocitySpeed)
                    mScroller.fling(0, scrollY, 0, -mVelocity.yVelocity.toInt(), 0, 0, 0, mMaxVelocitySpeed.toInt())

                    // invalidate schedules a draw, which drives computeScroll through the fling.
                    invalidate()
                    mVelocity.clear()

                    return true
                }
                // For taps, or drags that never moved the layout, the tracker is reset and the UP
                // goes on to the children.
                mVelocity.clear()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * 终止NestedScrollView的惯性滚动
     */
    private fun stopNestedScrollViewScroll() {
        // The reflective lookup runs until it succeeds and is cached afterwards. If no method with
        // that name exists, the field stays null and the stop request is silently skipped.
        if (mNestedScrollViewStopScrollMethod == null) {
            val methods = NestedScrollView::class.java.declaredMethods
            for (method in methods) {
                if (method.name == "abortAnimatedScroll") {
                    mNestedScrollViewStopScrollMethod = method
                    mNestedScrollViewStopScrollMethod!!.isAccessible = true
                    break
                }
            }
        }
        val nestedScrollViewStopScrollMethod = mNestedScrollViewStopScrollMethod ?: return
        val view = getChildAt(0) as? NestedScrollView ?: return
        nestedScrollViewStopScrollMethod.invoke(view)
    }

    /**
     * A positive offset means the second view is scrolled down from its top; at offset 0 the
     * layout may collapse it.
     */
    private fun isSecondCanScroll(): Boolean {
        if (mSecondView == null) return false
        return mSecondView!!.computeVerticalScrollOffset() > 0
    }

    /**
     * Every branch returns the superclass result, so interception is left entirely to the parent
     * class.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        val action = ev.action and MotionEvent.ACTION_MASK

        return when (action) {
            MotionEvent.ACTION_MOVE -> {
                when {
                    mSecondView != null -> {
                        if (scrollY >= height) {
                            super.onInterceptTouchEvent(ev)
                        } else {
                            //小于向上拦截。
                            super.onInterceptTouchEvent(ev)
                        }
                    }
                    else -> {
                        super.onInterceptTouchEvent(ev);
                    }
                }

            }
            else -> super.onInterceptTouchEvent(ev);
        };
    }

    /**
     * 第二个子View隐藏时不可滚动，否则可滚动距离为布局高度
     */
    private val enableScrollHeight: Int
        get() = if (getChildAt(1).visibility == View.GONE) 0 else height

    /**
     * Places visible children top to bottom at full width. Two children of measured height 1000
     * land at 0 and 1000, and scrolling the layout by scrollY brings the second into view.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childTop = 0

        val count = this.childCount
        for (i in 0 until count) {
            val childView = this.getChildAt(i)
            if (childView.visibility == View.GONE) continue;
            val height = childView!!.measuredHeight
            childView.layout(0, childTop, r - l, childTop + height)
            childTop += height
        }
    }

    /**
     * Takes both sizes from the specs regardless of mode. Each child is measured against the full
     * parent spec, so it can be as tall as the layout itself.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 通知子View自己的大小
        for (i in 0 until this.childCount) {
            val childView = this.getChildAt(i)
            this.measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }

        this.setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Views that are not a ScrollingView are not stored, but refresh on an ancestor
     * SmartRefreshLayout is still disabled.
     */
    fun bindSecondView(scroll: View) {
        if (scroll is ScrollingView) {
            mSecondView = scroll
        }

        fixSmartRefreshLayout(scroll)
    }

    /**
     * 从某个父级的smartRefreshLayout看看有没有开启可下拉刷新功能。
     *
     * 有的话禁用掉。
     */
    private fun fixSmartRefreshLayout(listView: View) {
        // Walks up the ancestors to the first SmartRefreshLayout and turns off its
        // pull-to-refresh; any exception during the walk is swallowed.
        try {
            var parent = listView.parent ?: return
            loop@while ((parent as? ViewGroup) != null) {
                if (parent is SmartRefreshLayout) {
                    parent.setEnableRefresh(false)
                    break@loop
                }
                parent = if (parent.parent is ViewGroup) {
                    parent.parent as ViewGroup
                } else {
                    break@loop
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Routing is by identity: the first child takes one path and any other target is treated as
     * the second view.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)


        if (target == getChildAt(0)) {

            Logger.log("NestedExpressLayout::onNestedPreScroll::child0::dy::$dy")

            dispatchFirstOnNestedPreScroll(target, dx, dy, consumed, type)
        } else {

            Logger.log("NestedExpressLayout::onNestedPreScroll::child1::dy::$dy")

            dispatchSecondOnNestedPreScroll(target, dx, dy, consumed, type)
        }
    }

    private fun dispatchFirstOnNestedPreScroll(child: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The first child must implement ScrollingView, otherwise this cast throws.
        val listView = child as ScrollingView

        // A single step larger than 500 px is ignored entirely and left unconsumed.
        if (dy > 500) return;
        if (dy > 0) {
            //如果View已经滑动到底部
            val canScrollUnShowSize = getScrollingUnShowSize(listView)
            // Only when the first child is already at its bottom does the layout take the upward
            // scroll.
            if (canScrollUnShowSize == 0) {
                //齐平，则到下一层级。
                if (scrollY >= height) {
                    if (mSecondView is RecyclerView) {
                        val listView = mSecondView as RecyclerView
                        listView.smoothScrollBy(0, dy)
                    }
                    return
                }

                // Clamped to the remaining expandable distance: with height 1000, scrollY 900 and
                // dy 150, the layout scrolls 100. If the second child is GONE the limit is 0, so
                // nothing moves.
                val offsetScroll = minOf(dy, enableScrollHeight - scrollY)

                Logger.log("NestedExpressLayout::consumedY::$offsetScroll  ::offset::${height - scrollY} ")


                scrollBy(0, offsetScroll)
                consumed[1] = offsetScroll
            }
        } else {
            // Scrolling down collapses the layout before the first child scrolls its content. With
            // scrollY 300 and dy -50 it consumes -50; with scrollY 30 and dy -50 it consumes only
            // -30.
            if (scrollY > 0) {
                var consumedY = 0 - dy
                if (scrollY > consumedY) {
                    consumedY = 0 - consumedY
                } else {
                    consumedY = -scrollY
                }
                scrollBy(0, consumedY)
                consumed[1] = consumedY
            }
        }
    }

    /**
     * 收起二级界面。
     */
    private fun dispatchSecondOnNestedPreScroll(child: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Only downward scrolls are handled, and only while the layout is at least partly expanded
        // and the second view is at its top; otherwise the second view scrolls its own content.
        if (dy < 0) {
            var yTotalHeight = scrollY
            if (yTotalHeight > 0) {
                //如果第二个scrollView滑不动了。
                if (!isSecondCanScroll()) {
                    var consumedY = 0 - dy
                    if (yTotalHeight > consumedY) {
                        consumedY = 0 - consumedY
                    } else {
                        consumedY = -yTotalHeight
                    }
                    scrollBy(0, consumedY)
                    consumed[1] = consumedY
                }
                return
            }
        }
    }
}
