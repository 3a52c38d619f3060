/*
 * Draws every month-view cell inside onDrawText. First comes a background: a filled rounded
 * rectangle for today when selected, an outline for any other selected day, and a translucent fill
 * for today when unselected. Then it draws the centred day number and one info line beneath it.
 * onPreviewHook sets the shared vertical offsets dayTextY and lunarTextY that both text methods
 * read, so it must run before drawing. Each paint is built once, often by copying another paint
 * and overriding only its colour or style.
 */
package com.selvelin.server.ctsair.function.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import util.UiUtils

/**
 * 完全自定义日历月视图
 */
class CusMonthView(context: Context) : MonthView(context) {
    /**
     * These are offsets from the top of a cell. They stay zero until onPreviewHook computes them.
     */
    private var lunarTextY = 0
    private var dayTextY = 0
    /**
     * Half of 5dp is trimmed from each side of the background, so neighbouring backgrounds are
     * separated by 5dp in total.
     */
    private val horizontalInset = UiUtils.dp2px(5, context) / 2

    private val cornerRadius = UiUtils.dp2px(6, context)
    /**
     * This gap is left above the background and is counted again in onPreviewHook. The activity
     * adds the same 2dp to the item height.
     */
    private val topPadding = UiUtils.dp2px(2, context)

    private val currentDayFillPaint = Paint().apply {
        color = Color.parseColor("#FFDE6261")
    }
    /**
     * Paint(paint) copies every setting of its source, so this paint keeps the source colour and
     * adds a 1dp stroke. It outlines a selected day that is not today.
     */
    private val currentDayStrokePaint = Paint(currentDayFillPaint).apply {
        strokeWidth = UiUtils.dp2px(1, context).toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    /**
     * This fill is used for today while it is not selected.
     */
    private val unselectedCurrentDayFillPaint = Paint(currentDayFillPaint).apply {
        color = Color.parseColor("#33DE6261")
        isAntiAlias = true
    }

    private val weekendDayPaint = Paint().apply {
        textSize = UiUtils.dp2px(20, context).toFloat()
        typeface = android.graphics.Typeface.DEFAULT_BOLD
        color = Color.parseColor("#FFDE6261")
        isAntiAlias = true
    }
    private val weekendOtherMonthPaint = Paint(weekendDayPaint).apply {
        color = Color.parseColor("#33DE6261")
    }
    /**
     * This paint copies weekendOtherMonthPaint, so it keeps the 20dp bold text and changes only
     * the colour. Every day-number paint below it inherits the same size and typeface.
     */
    private val dayTextPaint = Paint(weekendOtherMonthPaint).apply {
        color = Color.parseColor("#ff000000")
    }
    private val currentDayTextPaint = Paint(dayTextPaint).apply {
        color = Color.parseColor("#ffffffff")
    }
    private val otherMonthTextPaint = Paint(dayTextPaint).apply{
        color = Color.parseColor("#7d000000")
    }
    private val lunarTextPaint = Paint().apply {
        color = Color.parseColor("#80000000")
        textSize = UiUtils.dp2px(11, context).toFloat()
        isAntiAlias = true
    }
    private val lunarOtherMonthTextPaint = Paint(lunarTextPaint).apply {
        color = Color.parseColor("#33000000")
    }
    private val solarTermPaint = Paint().apply {
        // The info-line paints from festivalPaint onward descend from this paint through copies.
        // They share its sp-based size, while the lunar paints use a dp-based size.
        textSize = UiUtils.sp2px(11, context).toFloat()
        color = Color.parseColor("#FF00985B")
        isAntiAlias = true
    }
    private val otherMonthSolarTermPaint = Paint(solarTermPaint).apply {
        color = Color.parseColor("#3300985B")
    }

    private val festivalPaint = Paint(otherMonthSolarTermPaint).apply {
        color = Color.parseColor("#FF00985B")
    }

    /**
     * This paint is used for the info line of the selected current day, whatever kind of text that
     * line holds.
     */
    private val currentDayInfoPaint = Paint(festivalPaint).apply {
        color = Color.parseColor("#FFFFFFFF")
    }

    private val otherMonthFestivalPaint = Paint(festivalPaint).apply{
        color = Color.parseColor("#33DE6261")

    }

    /**
     * Centres day number, info line and a 4dp spacing in the height below topPadding. E.g. mItemHeight=100,
     * topPadding=4, dayHeight=26, lunarHeight=14: block 44, offset 4+(96-44)/2=30, so dayTextY=30
     * and lunarTextY=60.
     */
    override fun onPreviewHook() {
        super.onPreviewHook()
        // Every cell is laid out with the metrics of weekendDayPaint and lunarTextPaint, whatever
        // paint is later chosen to draw it.
        val dayHeight = weekendDayPaint.fontMetrics.bottom - weekendDayPaint.fontMetrics.top
        val lunarHeight = lunarTextPaint.fontMetrics.bottom - lunarTextPaint.fontMetrics.top
        val remainingSpace = mItemHeight - topPadding
        val spacing = UiUtils.dp2px(4, context)
        val blockHeight = dayHeight + lunarHeight + spacing
        val topOffset = topPadding + (remainingSpace - blockHeight) / 2

        // Both offsets are truncated to Int. The lunar line starts after the full day-text height
        // plus the 4dp gap.
        dayTextY = topOffset.toInt()
        lunarTextY = (dayTextY + dayHeight + spacing).toInt()
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // When the canvas or the calendar is null, the cell is left blank.
        canvas ?: return
        calendar ?: return
        // The background is drawn first so the two text lines paint over it.
        drawBackground(canvas, calendar, x, y, isSelected)
        drawDayNumber(canvas, calendar, x, y, isSelected)
        drawDayInfo(canvas, calendar, x, y, isSelected)
    }

    /**
     * This hook is left empty, so scheme marks are never drawn.
     */
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
    }


    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // It returns true without drawing anything. The selected look comes from drawBackground,
        // called in onDrawText.
        return true
    }

    /**
     * The rectangle spans the cell width minus horizontalInset on each side. It runs from
     * topPadding down to the bottom of the cell.
     */
    private fun drawBackground(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean) {
        val left = (x + horizontalInset).toFloat()
        val right = (x + mItemWidth - horizontalInset).toFloat()
        val top = (y + topPadding).toFloat()
        val bottom = (y + mItemHeight).toFloat()

        // The early return keeps the unselected-today fill from also being drawn for a selected
        // day. An unselected day other than today gets no background.
        if (isSelected) {
            if (calendar.isCurrentDay) {
                drawCurrentDayBackground(canvas, left, top, right, bottom)
            } else {
                drawRingBackground(canvas, left, top, right, bottom)
            }
            return
        }

        if (calendar.isCurrentDay) {
            drawUnselectedCurrentDayBackground(canvas, left, top, right, bottom)
        }
    }

    private fun drawCurrentDayBackground(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, currentDayFillPaint)
    }

    private fun drawUnselectedCurrentDayBackground(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, unselectedCurrentDayFillPaint)
    }

    private fun drawRingBackground(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, currentDayStrokePaint)
    }

    private fun drawDayNumber(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean) {
        // The order of the branches matters. Only selected today gets currentDayTextPaint. An
        // unselected today falls through to the weekend or weekday paints. The weekend check comes
        // before the month check, so weekends keep their own paint in both the current and other
        // months.
        val paint = when {
            isSelected && calendar.isCurrentDay -> currentDayTextPaint
            calendar.isWeekend -> if (calendar.isCurrentMonth) weekendDayPaint else weekendOtherMonthPaint
            calendar.isCurrentMonth -> dayTextPaint
            else -> otherMonthTextPaint
        }
        val fontMetrics = paint.fontMetrics
        val text = calendar.day.toString()
        // The text is centred by taking half the cell width (integer division) minus half the text
        // width. For example, with mItemWidth=140 and a text width of 30, baseX = x+70-15 = x+55.
        val baseX = (x + mItemWidth / 2) - paint.measureText(text) / 2f
        // drawText places the baseline, and fontMetrics.top is negative. Subtracting it puts the
        // top of the glyphs at dayTextY. For example, with top=-20 and dayTextY=30, the baseline
        // is at y+50.
        val dayBaseY = y + dayTextY - fontMetrics.top
        canvas.drawText(text, baseX, dayBaseY, paint)
    }

    private fun drawDayInfo(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean) {
        val isCurrentSelectedDay = isSelected && calendar.isCurrentDay
        // Only one line is shown. A non-empty solar term wins, then a Gregorian festival over a
        // traditional one, and otherwise the lunar text. Empty strings count as absent.
        when {
            calendar.solarTerm.isNotEmpty() -> {
                val paint = when {
                    isCurrentSelectedDay -> currentDayInfoPaint
                    calendar.isCurrentMonth -> solarTermPaint
                    else -> otherMonthSolarTermPaint
                }
                drawInfoText(canvas, calendar.solarTerm, paint, x, y)
            }
            calendar.gregorianFestival.isNotEmpty() || calendar.traditionFestival.isNotEmpty() -> {
                val text = if (calendar.gregorianFestival.isNotEmpty()) {
                    calendar.gregorianFestival
                } else {
                    calendar.traditionFestival
                }
                val paint = when {
                    isCurrentSelectedDay -> currentDayInfoPaint
                    calendar.isCurrentMonth -> festivalPaint
                    else -> otherMonthFestivalPaint
                }
                drawInfoText(canvas, text, paint, x, y)
            }
            else -> {
                val paint = when {
                    isCurrentSelectedDay -> currentDayInfoPaint
                    calendar.isCurrentMonth -> lunarTextPaint
                    else -> lunarOtherMonthTextPaint
                }
                drawInfoText(canvas, calendar.lunar, paint, x, y)
            }
        }
    }

    private fun drawInfoText(canvas: Canvas, text: String, paint: Paint, x: Int, y: Int) {
        val fontMetrics = paint.fontMetrics
        val baseX = (x + mItemWidth / 2) - paint.measureText(text) / 2f
        // This uses the same baseline rule as the day number, so the top of the info text sits at
        // lunarTextY.
        val infoBaseY = y + lunarTextY + (-fontMetrics.top)
        canvas.drawText(text, baseX, infoBaseY, paint)
    }
}
