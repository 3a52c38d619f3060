/*
 * Shows an hourly forecast as a horizontal list and opens the weather-details screen on tap.
 * onFinishInflate creates the adapter and attaches it to the list. setDisplayDataInfo then pushes
 * hour entries together with the real-time weather into that adapter, and onDetachedFromWindow
 * drops it. Every adapter call is null-safe, so data passed before inflation finishes or after
 * detachment is discarded without error.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.weather.adapter.HourlyWeatherAdapter
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.details.LZWeatherDetailsActivity
import com.selvelin.server.ctsair.util.ClickFilter
import app.databinding.WeatherHourStateDisplayBinding
import nano.Weather.LMWeatherHourEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHourStateDisplay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: WeatherHourStateDisplayBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.weather_hour_state_display, this, true
        )

    private var adapter: HourlyWeatherAdapter? = null


    private fun openDetails() {
        // The launch goes ahead only when ClickFilter.isFastClick() returns true; otherwise the
        // tap is dropped.
        if (!ClickFilter.isFastClick()) return
        context?.let {
            LZWeatherDetailsActivity.launcher.start(it)
        }

    }

    /**
     * 更新 ui 数据状态
     */
    fun setDisplayDataInfo(
        dataInfo: Array<LMWeatherHourEntity>,
        realtimeWeather: LMWeatherRealTimeEntity
    ) {
        // With more than two entries the last one is left out: 24 entries are copied as indices 0
        // to 22, giving 23 items. Two or fewer entries are passed through whole.
        if (dataInfo.size > 2) {
            val hours = dataInfo.copyOfRange(0, dataInfo.size - 1)
            adapter?.updateData(
                hours.asList(),
                realtimeWeather
            )
        } else {
            adapter?.updateData(
                dataInfo.asList(),
                realtimeWeather
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        adapter = HourlyWeatherAdapter(context)
        // The list is horizontal and not reversed. Focus and nested scrolling are switched off
        // just below, so the list neither takes focus nor drives a parent's nested scrolling.
        binding.hourList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.hourList.adapter = adapter
        binding.hourList.isFocusable = false
        binding.hourList.isNestedScrollingEnabled = false

        // Taps on the whole root, not on single hour items, lead to the details screen.
        binding.root.setOnClickListener {
            openDetails()
        }


    }

    /**
     * Ends any nested scroll the hour list has started.
     */
    fun stopScroll() {
        binding.hourList.stopNestedScroll()
    }
}
