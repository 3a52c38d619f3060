/*
 * A FrameLayout widget that shows the realtime entity's e as a progress value and as percentage
 * text, and joins g and f in a second text line.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherHomeWindBinding
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHomeWind(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewWeatherHomeWindBinding =

            DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_weather_home_wind, this, true)

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(realtimeEntity: LMWeatherRealTimeEntity?) {
        if (realtimeEntity == null) {
            return
        }


        binding.progressHomewindProgress.progress = realtimeEntity.e
        binding.tvHomewindHumidityvalue.text = realtimeEntity.e.toString() + "%"
        binding.tvHomewindWinddesc.text = realtimeEntity.g.toString() + "  | " + realtimeEntity.f
    }
}
