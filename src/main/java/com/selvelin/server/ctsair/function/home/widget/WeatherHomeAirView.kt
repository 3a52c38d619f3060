/*
 * A FrameLayout widget that shows an air reading from the realtime entity as text and on a seek
 * bar. Tapping its detail label asks LZMainActivity to select a fragment, but only when the view's
 * context is that activity.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherHomeAirBinding
import com.selvelin.server.ctsair.function.main.LZMainActivity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHomeAirView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewWeatherHomeAirBinding =

            DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_weather_home_air, this, true
            )
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Ignores the tap unless the context is LZMainActivity. Otherwise it selects "tab_air"
        // with "home" as the source argument.
        binding.tvHomeairDetail.setOnClickListener {


            if(context !is LZMainActivity) {
                    return@setOnClickListener
                }


            if(context != null && context is LZMainActivity) {
                (context as LZMainActivity).setSelectedItemFragment("tab_air", "home")
            }


        }
    }

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(realtimeEntity: LMWeatherRealTimeEntity?) {
        if (realtimeEntity == null) {
            return
        }
        binding.tvHomeairAir.text = realtimeEntity.o.toString() + "-" + realtimeEntity.p
        binding.sbHomeairPre.max = 300
        binding.sbHomeairPre.progress =realtimeEntity.o

    }
}
