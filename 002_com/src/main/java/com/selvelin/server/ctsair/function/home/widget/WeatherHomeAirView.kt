/*
 * Shows the realtime air quality index as text and as a progress bar, and opens the main
 * activity's air tab when its label is tapped.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.WeatherHomeAirBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.main.LZMainActivity
import nano.Weather.LMWeatherRealTimeEntity

/* 
内容： 空气指数柱状图
 */

class WeatherHomeAirView(context: Context,attrs:AttributeSet?):FrameLayout(context,attrs) {

    private val binding:WeatherHomeAirBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.weather_home_air,this,true)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Taps do nothing unless the view's context is an LZMainActivity.
        binding.tvTabAir.setOnClickListener { if (context is LZMainActivity){
            (context as LZMainActivity).selectTab("tab_air","home")
        } }
    }

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(data:LMWeatherRealTimeEntity?){
        if (data == null) return

        binding.tvTitleAqi.text = "${data.aqi}-${data.aqiDescription}"
        // The bar runs from 0 to 300, so an aqi of 150 fills half of it, and ProgressBar clamps
        // values above 300 to a full bar.
        binding.pbAir.max = 300
        binding.pbAir.progress = data.aqi
    }
}
