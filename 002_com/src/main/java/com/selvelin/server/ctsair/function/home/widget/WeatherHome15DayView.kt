/*
 * Shows up to seven days of forecast in a vertical RecyclerView and lets the host react when the
 * adapter calls back. The day array and realtime entity given to setWeatherData are kept. This
 * lets the adapter be refilled with every day on its callback, or rebuilt after the view is
 * detached and attached again.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WeatherHome15dayBinding
import app.weather.adapter.ForecastAdapter
import com.selvelin.server.ctsair.R
import kotlin.math.min
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHome15DayView(context: Context,attrs: AttributeSet?):FrameLayout(context,attrs) {

    companion object

    private val binding :WeatherHome15dayBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.weather_home_15day,this,true)

    private var adapter:ForecastAdapter? = null
    private var dayEntities:Array<LMWeatherDayEntity>? = null
    private var realtimeWeather:LMWeatherRealTimeEntity? = null

    /**
     * Receives onClick(null) after the adapter's callback has refilled it with the full day list.
     */
    private var loadMoreListener :OnClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter(){
        // The adapter's callback replaces the seven-day cut with every stored day, then notifies
        // loadMoreListener. It does nothing if either stored value is missing.
        adapter = ForecastAdapter(context){ _, _ ->
            val fixDays = dayEntities
            val fixRealTime = realtimeWeather
            if (fixDays == null || fixRealTime == null){return@ForecastAdapter}
            adapter?.setData(fixDays.toList(),fixRealTime)
            loadMoreListener?.onClick(null)
        }

        setupRecyclerView()
        binding.rvItemsList.apply {
            isFocusable = false
        }
        binding.rvItemsList.apply {
            isNestedScrollingEnabled = false
        }
    }

    fun setLoadMoreLinstener(click:OnClickListener){this.loadMoreListener = click}

    fun setWeatherData(dayEntities:Array<LMWeatherDayEntity>?,realtimeWeather: LMWeatherRealTimeEntity){
        if (dayEntities == null) return

        this.dayEntities = dayEntities
        this.realtimeWeather = realtimeWeather

        val list = dayEntities.toList()
        // For example, 10 days give the adapter days 0 to 6, and 4 days give it all 4.
        val vCount = min(list.size,7)

        adapter?.setData(list.subList(0,vCount),realtimeWeather)
    }

    /**
     * Installs a new vertical layout manager and whatever adapter is current, which is null
     * between a detach and the next initAdapter.
     */
    fun setupRecyclerView(){
        binding.rvItemsList.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        binding.rvItemsList.adapter = adapter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapter is created again in onAttachedToWindow.
        adapter = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (adapter == null) {
            // Through setupRecyclerView, initAdapter also attaches the new adapter before the
            // stored data is applied.
            initAdapter()
            val fixDays = dayEntities
            val fixRealTime = realtimeWeather
            if (fixDays != null && fixRealTime != null) setWeatherData(fixDays, fixRealTime)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initAdapter()
        updateRecyclerView()
    }

    fun updateRecyclerView() {
        setupRecyclerView()
    }

}
