/*
 * Fills an air-quality section and an almanac section from two optional entities. Each section is
 * updated only when its entity is non-null, so a null argument leaves that section showing earlier
 * data. onFinishInflate wires an analytics click on the air-quality block, and getCalendarView
 * hands out the calendar frame.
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
import analytics.Analytics
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherSuggestDisplayBinding
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.AirQualityUtils
import drawable.TextIconFactory
import nano.Weather.LMLiveCalendarEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherSuggestDisplayView(context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_weather_suggest_display,
        this,
        true
    ) as ViewWeatherSuggestDisplayBinding

    @SuppressLint("SetTextI18n")
    fun bindData(calendar: LMLiveCalendarEntity?, realTimeWeather: LMWeatherRealTimeEntity?) {
        if (realTimeWeather != null) {
            // The label shows p and then o; o also selects the quality level below.
            binding.tvAirCondition.text = "空气 ${realTimeWeather.p} ${realTimeWeather.o}"
            // If getLevel returns null, the state and advice texts keep their earlier values.
            val levels = AirQualityUtils.AirQualityLevels.getLevel(realTimeWeather.o)
            levels?.run {
                binding.tvWeatherState.text = levels.getLevelText()
                binding.tvWeatherSuggest.text = levels.getAdvice()
            }
        }

        if (calendar != null) {
            binding.tvDate.text = calendar.date
            binding.tvShould.text = calendar.suit
            binding.tvAvoid.text = calendar.avoid
            binding.tvYearType.text = calendar.ganZhiYear
            val shouldStr = context.resources.getString(R.string.lizhi_app_calendar_fitting)
            val avoidStr = context.resources.getString(R.string.lizhi_app_calendar_taboo)
            // The dp_14 dimension in pixels is truncated to an int for use as the icon's square
            // size.
            val iconSize = context.resources.getDimension(R.dimen.dp_14).toInt()
            // The "fitting" badge is opaque green and the "taboo" badge is opaque red.
            val shouldDrawable =
                TextIconFactory.builder().build(shouldStr, Color.parseColor("#FF09A75C"))
            val avoidDrawable =
                TextIconFactory.builder().build(
                    avoidStr,
                    Color.parseColor("#FFFC3E3E")
                )
            // setCompoundDrawablesRelative uses each drawable's current bounds, so without these
            // calls the badges could be drawn at zero size.
            shouldDrawable.setBounds(0, 0, iconSize, iconSize)
            avoidDrawable.setBounds(0, 0, iconSize, iconSize)
            binding.tvShould.setCompoundDrawablesRelative(shouldDrawable, null, null, null)
            binding.tvAvoid.setCompoundDrawablesRelative(avoidDrawable, null, null, null)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.llAirQuality.setOnClickListener {
            // The event is logged only when the view is hosted in the main activity.
            if (context is LZMainActivity) {
                Analytics.logEvent("点击7")
            }
        }
    }

    /**
     * Returns the calendar frame itself, so whatever the caller sets on it applies inside this
     * view.
     */
    fun getCalendarView(): View{
        return binding.flCalendar
    }

}
