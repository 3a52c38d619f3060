/*
 * A FrameLayout widget that shows hourly weather in a horizontal RecyclerView, and a tap on its
 * root view opens the weather details screen, limited by ClickThrottle. The adapter is created
 * once in onFinishInflate. The field referring to it is cleared on detach and taken back from the
 * RecyclerView on the next attach, because the RecyclerView keeps the same adapter instance.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherHourStateDisplayBinding
import com.selvelin.server.ctsair.function.details.LZWeatherDetailsActivity
import com.selvelin.server.ctsair.function.home.adapter.WeatherHourStateAdapter
import com.selvelin.server.ctsair.util.ClickThrottle
import nano.Weather.LMWeatherHourEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHourStateDisplay(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    private var adapter: WeatherHourStateAdapter? = null
    private var binding: ViewWeatherHourStateDisplayBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.view_weather_hour_state_display,
            this,
            true) as ViewWeatherHourStateDisplayBinding

    private fun openDetails() {
        // ClickThrottle decides first, so quick repeat taps are dropped before any activity
        // starts.
        if(!ClickThrottle.isClickAllowed()) {
            return
        }


        if(context != null) {
            LZWeatherDetailsActivity.start(context)
        }
    }



    fun setDisplayDataInfo(dataInfo: Array<LMWeatherHourEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        // With 24 hours, copyOfRange(0, 23) passes indices 0–22. With 3 hours it passes 2. Arrays
        // of two or fewer, including empty ones, are passed whole.
        if(dataInfo.size > 2) {
            // Everything except the last hour
            val endSub = dataInfo.copyOfRange(0, dataInfo.size - 1)
            adapter?.setDataList(endSub.asList(), realtimeWeather)
        }else {
            adapter?.setDataList(dataInfo.asList(), realtimeWeather)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (adapter == null) {
            // The cast recovers the adapter installed in onFinishInflate. If the RecyclerView held
            // anything else, as? yields null and later data calls do nothing.
            adapter = binding.hourRecyclerView.adapter as? WeatherHourStateAdapter
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Until the view is attached again, setDisplayDataInfo calls reach no adapter and change
        // nothing.
        adapter = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        adapter = WeatherHourStateAdapter(context)
        binding.hourRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.hourRecyclerView.adapter = adapter
        binding.hourRecyclerView.isFocusable = false
        binding.hourRecyclerView.isNestedScrollingEnabled = false
        // The listener is set on the binding root, so it covers taps that reach the root view
        // itself.
        binding.root.setOnClickListener{openDetails() }

    }

    fun stopScroll() {
       // Nested scrolling was disabled in onFinishInflate; this only forwards stopNestedScroll to
       // the hour list.
       binding.hourRecyclerView.stopNestedScroll()
    }


}
