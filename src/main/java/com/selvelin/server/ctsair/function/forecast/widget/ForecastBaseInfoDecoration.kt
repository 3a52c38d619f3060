/*
 * Draws divider lines for a grid RecyclerView inside the cells' own bounds, so getItemOffsets adds
 * no spacing. onDraw takes each visible child's row and column from its adapter position and the
 * span count, then paints a strip lineWidth pixels wide along its right or bottom edge.
 */
package com.selvelin.server.ctsair.function.forecast.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Thin lines between the cells of a day's base-info grid: a vertical line after every cell but the
 * last of its row, a horizontal line under every row but the last.
 */
class ForecastBaseInfoDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Half a density-independent pixel, truncated, and never under 1 px: density 3 gives 1.5, so 1
     * px; density 4 gives 2 px.
     */
    private val lineWidth = max(1, (context.resources.displayMetrics.density * 0.5f).toInt())

    private val paint = Paint().apply {
        color = Color.parseColor("#1A000000")
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemCount = parent.adapter?.itemCount ?: 0
        // Example: 7 items over 4 spans give lastRow 1. Position 3 ends its row, so it gets a
        // bottom line but no vertical line, and position 6 gets neither. This math assumes each
        // item takes one span.
        val lastRow = (itemCount - 1) / spanCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position % spanCount != spanCount - 1 && position != itemCount - 1) {
                c.drawRect(
                    (child.right - lineWidth).toFloat(), child.top.toFloat(),
                    child.right.toFloat(), child.bottom.toFloat(), paint
                )
            }
            if (position / spanCount != lastRow) {
                c.drawRect(
                    child.left.toFloat(), (child.bottom - lineWidth).toFloat(),
                    child.right.toFloat(), child.bottom.toFloat(), paint
                )
            }
        }
    }
}
