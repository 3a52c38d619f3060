/*
 * Leaves a gap lineWidth pixels wide to the right of and below each cell through getItemOffsets,
 * then fills those gaps in onDraw, so the lines lie between cells rather than over them.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws grid lines of [lineWidth] px in [lineColor] to the right of and below every cell.
 */
class RecyclerSpace(private val lineWidth: Int, lineColor: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = lineColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, lineWidth, lineWidth)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // Both strips reach right + lineWidth and bottom + lineWidth, so the square where a
            // right gap meets a bottom gap is filled too.
            c.drawRect(right, child.top.toFloat(), right + lineWidth, bottom + lineWidth, paint)
            c.drawRect(child.left.toFloat(), bottom, right + lineWidth, bottom + lineWidth, paint)
        }
    }
}
