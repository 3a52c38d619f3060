/*
 * Shows air quality and calendar data. The air quality part is an AQI line with a level label and
 * advice. The calendar part is the date plus fitting, taboo and conflict texts, and the fitting
 * and taboo texts get colored tag icons. setDisplayDataInfo handles its two inputs independently,
 * so either may be null while the other still updates. A tap on the click area shows a toast only
 * inside the main activity, and getCalendarView hands out the calendar frame.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.torsavio.library.common.utils.ToastUtils
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.AqiUtils
import app.databinding.WeatherSuggestDisplayBinding
import nano.Weather.LMLiveCalendarEntity
import nano.Weather.LMWeatherRealTimeEntity
import shape.ShapeTagFactory

class WeatherSuggestDisplayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: WeatherSuggestDisplayBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.weather_suggest_display, this, true
    )

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(
        dataInfo: LMLiveCalendarEntity?,
        realtimeWeather: LMWeatherRealTimeEntity?
    ) {
        // update AQI
        if (realtimeWeather != null) {
            binding.airText.text = "空气 ${realtimeWeather.aqiDesc} ${realtimeWeather.aqi}"
            // When find returns null for this aqi, the label and advice keep their previous texts,
            // although the air text above has already been updated.
            val level = AqiUtils.AqiLevelTable.find(realtimeWeather.aqi)
            if (level != null) {
                binding.aqiLevelText.text = level.label()
                binding.aqiAdviceText.text = level.advice()
            }
        }
        if (dataInfo != null) {
            binding.dateText.text = dataInfo.date
            // update suggestion

            binding.fittingText.text = dataInfo.fitting
            binding.tabooText.text = dataInfo.taboo
            binding.conflictText.text = dataInfo.conflict

            val fittingText = context.resources.getString(2114846745)
            val tabooText = context.resources.getString(2114846746)
            // The dimension is truncated by toInt, so 20.7 px becomes 20; the same size serves as
            // width and height for both tags.
            val iconSize = context.resources.getDimension(R.dimen.shape_text_width_small).toInt()
            // setCompoundDrawablesRelative draws with the bounds already on the drawable, which is
            // why setBounds is applied first. The relative start slot places the tag before the
            // text in either layout direction.
            binding.fittingText.setCompoundDrawablesRelative(
                ShapeTagFactory.get().create(fittingText, Color.parseColor("#FF09A75C")).apply {
                    setBounds(0, 0, iconSize, iconSize)
                },
                null,
                null,
                null
            )
            binding.tabooText.setCompoundDrawablesRelative(
                ShapeTagFactory.get().create(tabooText, Color.parseColor("#FFFC3E3E")).apply {
                    setBounds(0, 0, iconSize, iconSize)
                },
                null,
                null,
                null
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.clickView.setOnClickListener {
            if (context is LZMainActivity) {
                ToastUtils.show(context, "点击7", 0)
            }
        }
    }

    /**
     * Returns the binding's calendar frame, which is the same view instance on every call.
     */
    fun getCalendarView(): View {
        return binding.flCalendar
    }
}
