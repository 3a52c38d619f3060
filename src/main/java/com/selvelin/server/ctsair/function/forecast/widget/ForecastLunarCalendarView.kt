/*
 * A card that shows one lunar calendar entry and opens the full calendar screen when tapped. The
 * layout is inflated into the card itself when it is constructed. setDisplayDataInfo fills in the
 * dates and the suitable and avoid lines, each with a coloured text icon. A tap logs an analytics
 * event carrying the location string last passed to setTrackLocationValue, then starts the
 * calendar activity.
 */
package com.selvelin.server.ctsair.function.forecast.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import analytics.Analytics
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.calendar.LZCalendarActivity
import com.selvelin.server.ctsair.databinding.ViewForecastLunarCalendarLayoutBinding
import drawable.TextIconFactory
import nano.Weather.LMLiveCalendarEntity
import org.json.JSONObject

class ForecastLunarCalendarView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout as a child of this FrameLayout.
     */
    private val binding: ViewForecastLunarCalendarLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_forecast_lunar_calendar_layout, this, true)
    /**
     * Stays empty until setTrackLocationValue is called; whatever value it holds when tapped goes
     * into the click event.
     */
    private var trackLocation: String = ""
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Android calls onFinishInflate only when this view is inflated from XML, so a card built
        // directly in code gets no click handler.
        binding.calendarContainer.setOnClickListener { openCalendar() }

    }

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(calendarEntity: LMLiveCalendarEntity) {
        binding.tvLunarDate.setText(calendarEntity.lunarDate)
        val date = calendarEntity.date + "  " + calendarEntity.week
        binding.tvDate.setText(date)
        binding.tvYi.setText(calendarEntity.suit)
        // An empty or null avoid value shows a fixed placeholder instead, so the line is never
        // blank.
        binding.tvJi.setText(if (TextUtils.isEmpty(calendarEntity.avoid)) "暂无" else calendarEntity.avoid)

        val fittingLabel = resources.getString(R.string.lizhi_app_calendar_fitting)
        val tabooLabel = resources.getString(R.string.lizhi_app_calendar_taboo)
        // toInt truncates the pixel dimension, and both icons use it as a square.
        val shapeSize = resources.getDimension(R.dimen.global_dimen_12).toInt()
        val drawableYi = TextIconFactory.builder().build(fittingLabel, Color.parseColor("#FF09A75C"))
        val drawableJi = TextIconFactory.builder().build(tabooLabel, Color.parseColor("#FFFC3E3E"))
        // setCompoundDrawablesRelative draws with each drawable's current bounds, so they must be
        // set first or the icons would not show at the intended size.
        drawableYi.setBounds(0, 0, shapeSize, shapeSize)
        drawableJi.setBounds(0, 0, shapeSize, shapeSize)
        binding.tvYi.setCompoundDrawablesRelative(drawableYi, null, null, null)
        binding.tvJi.setCompoundDrawablesRelative(drawableJi, null, null, null)
    }

    fun setTrackLocationValue(value: String) {
        trackLocation = value
    }

    private fun openCalendar() {
        Analytics.trackEvent("event_calendar_click",
            JSONObject()
                .put("location", trackLocation)
        )
        val intent = Intent(context, LZCalendarActivity::class.java)
        // CLEAR_TOP makes an existing calendar activity in the task come back to the front with
        // the activities above it closed, instead of opening a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }
}
