/*
 * Shows the real-time weather description and, when an alert exists, a tappable alert card that
 * opens the alert detail screen. setAlarmInfo makes the container visible and replaces its content
 * with one of two item layouts, chosen by whether the alert has content text. It styles the icon
 * and background by alert level through AlarmIconHelper, and hide collapses the container again.
 * setDisplayDataInfo fills the two description texts independently of the alert card.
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
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.alarm.AlarmIconHelper
import com.selvelin.server.ctsair.function.alarm.LZWeatherAlarmDetailActivity
import databinding.WeatherStateDisplayBinding
import nano.Weather.LMWeatherRealTimeEntity
import nano.Weather.WeatherAlert

class WeatherStateDisplayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: WeatherStateDisplayBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.weather_state_display, this, true
    )

    fun setAlarmInfo(alert: WeatherAlert) {
        binding.containerLayout.visibility = View.VISIBLE
        // The listener captures this alert, so each call rebinds the tap to the most recent alert.
        binding.containerLayout.setOnClickListener {
            LZWeatherAlarmDetailActivity.launcher.start(context, alert)
        }

        // Without content text, the compact layout is used, showing only the icon and a background
        // chosen by level.
        if (alert.alertContent.isNullOrEmpty()) {
            val alarmItemView = View.inflate(context, R.layout.adapter_weather_state_alarm, null)
            // Clearing before adding keeps exactly one card in the container however often alerts
            // are set.
            binding.containerLayout.removeAllViews()
            binding.containerLayout.addView(alarmItemView)

            val iconView: ImageView = alarmItemView.findViewById(R.id.alarmIconView)

            // With a URL, AlarmIconHelper.loadIcon receives it along with the level. Without one,
            // a resource chosen by level is set directly.
            if (alert.iconUrl.isNullOrEmpty()) {
                iconView.setImageResource(AlarmIconHelper.iconRes(alert.alertLevel))
            } else {
                AlarmIconHelper.loadIcon(alert.iconUrl, iconView, alert.alertLevel)
            }

            alarmItemView.findViewById<View>(R.id.shapeRootView).setBackgroundResource(
                AlarmIconHelper.backgroundRes(alert.alertLevel)
            )

        } else {
            val alarmItemView =
                View.inflate(context, R.layout.adapter_weather_state_alarm_second, null)
            binding.containerLayout.removeAllViews()
            binding.containerLayout.addView(alarmItemView)

            val iconView: ImageView = alarmItemView.findViewById(R.id.alarmIconView)
            // The level string goes into dispatchContentView, while alertLevelView receives the
            // name, which is reformatted below.
            alarmItemView.findViewById<TextView>(R.id.dispatchContentView).text = alert.alertLevel
            alarmItemView.findViewById<View>(R.id.shapeRootView).setBackgroundResource(
                AlarmIconHelper.backgroundRes(alert.alertLevel)
            )

            alarmItemView.findViewById<TextView>(R.id.alertLevelView).text = alert.alertName
            alarmItemView.findViewById<TextView>(R.id.alertContentView).text = alert.alertContent

            // Split the alert name over two lines
            if (!alert.alertName.isNullOrEmpty()) {
                // Names longer than two characters show the first two characters, a newline, then
                // characters 2 to 3, so anything past four is cut: "ABCDEF" becomes "AB\nCD" and
                // "ABC" becomes "AB\nC". Names of one or two characters split after the first:
                // "AB" becomes "A\nB" and "A" becomes "A\n".
                if (alert.alertName.length > 2) {
                    val end = minOf(4, alert.alertName.length)
                    alarmItemView.findViewById<TextView>(R.id.alertLevelView).text =
                        alert.alertName.substring(0, 2).plus("\n${
                            alert.alertName.substring(2, end)
                        }")
                } else {
                    alarmItemView.findViewById<TextView>(R.id.alertLevelView).text =
                        alert.alertName.substring(0, 1).plus("\n${
                            alert.alertName.substring(1, alert.alertName.length)
                        }")
                }
            }


            // Icon selection matches the compact branch: the URL is used when present, otherwise
            // the level resource.
            if (alert.iconUrl.isNullOrEmpty()) {
                iconView.setImageResource(AlarmIconHelper.iconRes(alert.alertLevel))
            } else {
                AlarmIconHelper.loadIcon(alert.iconUrl, iconView, alert.alertLevel)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(dataInfo: LMWeatherRealTimeEntity?) {
        // A null entity leaves both description texts as they were.
        if (dataInfo != null) {


            binding.secondText.text = dataInfo.weatherDesc
            // The template receives descFirstValue and descSecondValue as its two format
            // arguments.
            binding.firstText.text = resources.getString(
                R.string.weather_realtime_desc_template_1,
                dataInfo.descFirstValue,
                dataInfo.descSecondValue
            )
        }
    }

    /**
     * GONE also removes the layout space. The last card stays inside the container until the next
     * setAlarmInfo replaces it.
     */
    fun hide() {
        binding.containerLayout.visibility = View.GONE
    }
}
