package com.selvelin.server.ctsair.function.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One day's cell of the temperature trend: the high and the low line through the cell, from the
 * midpoint towards the previous day to the midpoint towards the next day.
 * [g] sets the temperature range of the whole list; [f] sets the three points (previous midpoint,
 * this day, next midpoint) of the lows and the highs, [NO_SEGMENT] at the list's edges.
 */
class WeatherTrendLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var lowest = 0
    private var highest = 0
    private var lows = IntArray(3)
    private var highs = IntArray(3)
    private val density = resources.displayMetrics.density

    private val highPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFB74D")
        strokeWidth = 2 * density
    }
    private val lowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF81D4FA")
        strokeWidth = 2 * density
    }

    fun g(lowest: Int, highest: Int) {
        this.lowest = lowest
        this.highest = highest
        invalidate()
    }

    fun f(lows: IntArray, highs: IntArray) {
        this.lows = lows
        this.highs = highs
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLine(canvas, highs, highPaint)
        drawLine(canvas, lows, lowPaint)
    }

    private fun drawLine(canvas: Canvas, values: IntArray, paint: Paint) {
        if (values.size < 3) return
        val centerX = width / 2f
        val centerY = yOf(values[1])
        if (values[0] != NO_SEGMENT) canvas.drawLine(0f, yOf(values[0]), centerX, centerY, paint)
        if (values[2] != NO_SEGMENT) canvas.drawLine(centerX, centerY, width.toFloat(), yOf(values[2]), paint)
        canvas.drawCircle(centerX, centerY, 3 * density, paint)
    }

    /** Higher temperatures sit higher, with a margin so the dots stay inside the view. */
    private fun yOf(value: Int): Float {
        val margin = 6 * density
        val range = (highest - lowest).takeIf { it > 0 } ?: 1
        return margin + (height - 2 * margin) * (highest - value) / range.toFloat()
    }

    companion object {
        /** Marks a midpoint past the list's edge, where no segment is drawn (0 is a temperature). */
        const val NO_SEGMENT = Int.MIN_VALUE
    }
}
