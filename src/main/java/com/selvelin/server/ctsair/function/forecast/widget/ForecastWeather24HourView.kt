/*
 * A card that shows hourly forecasts in a horizontal list and a sunrise and sunset line. The list
 * adapter is created in onFinishInflate. The adapter field is cleared when the card leaves the
 * window and read back from the list when it is attached again. While the field is null,
 * updateHourlyData drops its data. Each drag gesture on the list logs an analytics event tagged
 * with logLocation.
 */
package com.selvelin.server.ctsair.function.forecast.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewForecastWeather24HourViewBinding
import com.selvelin.server.ctsair.function.forecast.adapter.ForecastWeather24HourAdapter
import nano.Weather.LMWeatherHourEntity
import nano.Weather.LMWeatherRealTimeEntity

class ForecastWeather24HourView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewForecastWeather24HourViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_forecast_weather_24_hour_view, this, true)
    /**
     * Null before inflation finishes and while the view is detached.
     */
    private var adapter: ForecastWeather24HourAdapter? = null
    /**
     * Default tag for the drag event; callers can overwrite it.
     */
    var logLocation: String = "15forecast"
    override fun onFinishInflate() {
        super.onFinishInflate()
        adapter = ForecastWeather24HourAdapter(context)
        binding.rvHourly.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvHourly.adapter = adapter
        // Stops the horizontal list from handing nested scrolls to a scrolling parent.
        binding.rvHourly.isNestedScrollingEnabled = false
        binding.rvHourly.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag counts, so flings and settling do not log again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Analytics.logEvent("event_slide_24hours_weather_show", "location", logLocation)
                }
            }
        })
    }

    fun updateHourlyData(dataList: MutableList<LMWeatherHourEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        // The realtime entity goes to the adapter together with the hours.
        adapter?.setDataList(dataList, realtimeWeather)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (adapter == null) {
            // as? yields null if the list has no adapter or one of another type, leaving updates
            // dropped.
            adapter = binding.rvHourly.adapter as? ForecastWeather24HourAdapter
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onFinishInflate does not run again on reattach, so onAttachedToWindow restores the adapter from the list.
        adapter = null
    }


    @SuppressLint("SetTextI18n")
    fun setWeatherBaseInfo(info: LMWeatherRealTimeEntity) {
        // Wraps the two values in fixed labels; no formatting is applied to them.
        val srSet = "日出 ${info.sunrise}  日落  ${info.sunset}"
        binding.tvSunriseSunset.setText(srSet)
    }

}
