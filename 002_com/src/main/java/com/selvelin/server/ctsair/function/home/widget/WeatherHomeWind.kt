/*
 * Shows current humidity as a progress bar plus percentage text, and wind direction and level on
 * one line, all taken from a real-time weather entity.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import app.databinding.WeatherHomeWindBinding
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHomeWind(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: WeatherHomeWindBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.weather_home_wind, this, true
    )

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(realTimeEntity: LMWeatherRealTimeEntity?) {
        // A null entity returns early, so all three views keep whatever they showed before.
        if (realTimeEntity == null) {
            return
        }
        // The same humidity value feeds both the bar and the text: a humidity of 65 sets progress
        // 65 and the text "65%".
        binding.humidityProgress.progress = realTimeEntity.humidity
        binding.humidityText.text = "${realTimeEntity.humidity}%"
        binding.windText.text = "${realTimeEntity.windDirection}  | ${realTimeEntity.windLevel}"
    }
}
