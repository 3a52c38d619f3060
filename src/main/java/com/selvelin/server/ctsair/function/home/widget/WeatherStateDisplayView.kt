/*
 * Shows the current weather name and temperature range, plus an optional alert badge. setAlarmInfo
 * makes the badge container visible and points its click at the alert detail screen. It then
 * replaces the container's content with one of two layouts, chosen by whether the alert has a
 * description. hideAlarm only hides the container; the old children and listener stay until the
 * next setAlarmInfo replaces them.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherStateDisplayBinding
import com.selvelin.server.ctsair.function.alarm.AlarmIcons
import com.selvelin.server.ctsair.function.alarm.LZWeatherAlarmDetailActivity
import kotlin.math.min
import nano.Weather.LMWeatherRealTimeEntity
import nano.Weather.WeatherAlert

class WeatherStateDisplayView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_weather_state_display,
        this,
        true
    ) as ViewWeatherStateDisplayBinding

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(dataInfo: LMWeatherRealTimeEntity?) {
        // A null entity leaves the previous texts in place.
        dataInfo?.run {
            binding.tvWeatherState.text = weatherName
            // The format arguments are given as minimum first, then maximum.
            binding.tvTemperatureRange.text = resources.getString(R.string.weather_2_desc, minTemp, maxTemp)
        }
    }

    fun setAlarmInfo(alert: WeatherAlert) {
        binding.alarmIconLayoutContainer.isVisible = true
        // Each call replaces the listener, so a click always opens the alert passed most recently.
        binding.alarmIconLayoutContainer.setOnClickListener {
            LZWeatherAlarmDetailActivity.start(context, alert)
        }
        // With no description, a circle badge showing only the icon and a colour background is
        // used. Otherwise a square badge also shows the level, name and description.
        if (alert.desc.isNullOrEmpty()) {
            val view = View.inflate(context, R.layout.view_weather_alarm_circle, null)
            // Existing children are cleared first, so repeated calls swap the badge instead of
            // stacking a new one.
            binding.alarmIconLayoutContainer.removeAllViews()
            binding.alarmIconLayoutContainer.addView(view)
            val iconImageView = view.findViewById<ImageView>(R.id.iv_alarm_icon)
            // With no icon URL, a placeholder chosen by the alert colour is shown; otherwise the
            // icon is loaded, and the colour is passed along too.
            if (alert.iconUrl.isNullOrEmpty()) {
                iconImageView.setImageResource(AlarmIcons.getPlaceholderRes(alert.color))
            } else {
                AlarmIcons.loadIcon(alert.iconUrl, iconImageView, alert.color)
            }

            val container = view.findViewById<View>(R.id.alert_icon_container)
            container.setBackgroundResource(AlarmIcons.getBackgroundRes(alert.color))
        } else {
            val view = View.inflate(context, R.layout.view_weather_alarm_square, null)
            binding.alarmIconLayoutContainer.removeAllViews()
            binding.alarmIconLayoutContainer.addView(view)

            val iconImageView = view.findViewById<ImageView>(R.id.iv_alarm_icon)
            val levelTextView = view.findViewById<TextView>(R.id.tv_alarm_level)
            // The level label shows the alert's colour string itself.
            levelTextView.text = alert.color
            val container = view.findViewById<View>(R.id.alert_icon_container)
            container.setBackgroundResource(AlarmIcons.getBackgroundRes(alert.color))
            val nameTv = view.findViewById<TextView>(R.id.tv_alarm_name)
            nameTv.text = alert.alertName
            val descTv = view.findViewById<TextView>(R.id.tv_alarm_desc)
            descTv.text = alert.desc
            //特殊处理名称

            if (!alert.alertName.isNullOrEmpty()) {
                // The name is wrapped onto two lines of at most two characters each; anything past
                // the fourth character is dropped, e.g. "ABCDEF" becomes "AB\nCD" and "ABC"
                // becomes "AB\nC".
                if (alert.alertName.length > 2) {
                    // 取前两个字和中间的两个字
                    val end = min(4, alert.alertName.length)
                    nameTv.text =
                        alert.alertName.substring(0, 2) + "\n" + alert.alertName.substring(2, end)
                } else {
                    // Names of one or two characters are split after the first character, e.g.
                    // "AB" becomes "A\nB" and "A" becomes "A\n".
                    nameTv.text =
                        alert.alertName.substring(0, 1) + "\n" + alert.alertName.substring(
                            1, alert.alertName.length
                        )
                }
            }

            if (alert.iconUrl.isNullOrEmpty()) {
                iconImageView.setImageResource(AlarmIcons.getPlaceholderRes(alert.color))
            } else {
                AlarmIcons.loadIcon(alert.iconUrl, iconImageView, alert.color)
            }
        }
    }

    fun hideAlarm() {
        binding.alarmIconLayoutContainer.isVisible = false
    }

}
