/*
 * Shows a forecast in one RecyclerView that switches between a horizontal list of all days and a
 * vertical list of at most seven days, driven by two title views. onFinishInflate builds both
 * adapters, starts in horizontal mode and wires the title clicks. The day array and realtime
 * entity given to setWeatherData are stored so the adapters can be refilled after they are rebuilt
 * on attach.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.databinding.WeatherDayStateDisplayBinding
import app.weather.adapter.DailyForecastAdapter
import app.weather.adapter.DetailForecastAdapter
import com.selvelin.server.ctsair.R
import kotlin.math.min
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity

/* 
day15 气象预测
 */

class WeatherDayStateDisplay(context: Context,attrs: AttributeSet?) : FrameLayout(context,attrs) {

    companion object

    private val binding:WeatherDayStateDisplayBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.weather_day_state_display,this,true)
    private var verticalAdapter: DetailForecastAdapter? = null
    private var horizontalAdapter:DailyForecastAdapter? = null

    /**
     * Keeps the last data passed to setWeatherData, so the adapters can be refilled after being
     * recreated or when the vertical adapter's callback fires.
     */
    private var dayEntities:Array<LMWeatherDayEntity>? = null
    private var realtimeWeather:LMWeatherRealTimeEntity? = null

    private fun createAdapters(){
        // When the vertical adapter calls back, it is refilled with every stored day rather than
        // the seven-day cut. Nothing happens until both stored values exist.
        verticalAdapter = DetailForecastAdapter(context) { year, month ->
            val fixDays = dayEntities
            val fixRealTime = realtimeWeather
            if (fixDays == null || fixRealTime == null){return@DetailForecastAdapter}
            verticalAdapter?.setData(fixDays.toList(),fixRealTime)
        }
        horizontalAdapter = DailyForecastAdapter(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapters(){
        createAdapters()

        switchMode(false)

        binding.dayHorizontal.apply {
            this.isFocusable = false
            this.isNestedScrollingEnabled = false
            // The gesture detector's result is returned from onTouch. When it is true, the
            // RecyclerView's own touch handling does not receive the event.
            setOnTouchListener(object :OnTouchListener{
                private val gestureDetector = GestureDetector(this@WeatherDayStateDisplay.context,GestureListener(this@WeatherDayStateDisplay))

                override fun onTouch(v: View, event: MotionEvent): Boolean {

                    return gestureDetector.onTouchEvent(event)
                }

            })

            addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Logs when the user starts dragging the list, in either mode. Settling after
                    // a fling does not log.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        Analytics.instance.logEvent("event_slide_15forecast_show","location","home")
                    }
                }
            })
        }

    }

    private fun bindToggleClicks(){
        binding.tvDayTitle.setOnClickListener { switchMode(true) }
        binding.tvHourTitle.setOnClickListener { switchMode(false) }
    }

    fun setWeatherData(dayEntities:Array<LMWeatherDayEntity>?,realtimeWeather: LMWeatherRealTimeEntity){
        if (dayEntities == null) return

        this.dayEntities = dayEntities
        this.realtimeWeather = realtimeWeather

        val list = dayEntities.toList()
        // The vertical list is capped at seven days. With 15 entries, the vertical adapter gets
        // days 0 to 6 and the horizontal adapter gets all 15; with 3 entries, both get the same 3.
        val vCount = min(list.size,7)

        verticalAdapter?.setData(list.subList(0,vCount),realtimeWeather)
        horizontalAdapter?.setData(list,realtimeWeather)

    }

    fun switchMode(verticalModel:Boolean){
        if (verticalModel) {
            Analytics.instance.trackEvent("event_15forecast_list_click")
            binding.tvDayTitle.isSelected = true
            binding.tvHourTitle.isSelected = false
            // Each switch installs a fresh LinearLayoutManager with the new orientation before
            // swapping adapters on the same RecyclerView.
            binding.dayHorizontal.layoutManager =
                LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            binding.dayHorizontal.adapter = verticalAdapter
        }else{
            binding.tvDayTitle.isSelected = false
            binding.tvHourTitle.isSelected = true
            binding.dayHorizontal.layoutManager =
                LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            binding.dayHorizontal.adapter = horizontalAdapter
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapters are cleared here and recreated in onAttachedToWindow, which rebinds the
        // stored data.
        verticalAdapter = null
        horizontalAdapter = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (verticalAdapter == null || horizontalAdapter == null) {
            createAdapters()
            // The existing layout manager is kept, and tvDayTitle's selected state picks the
            // adapter, so the mode shown before detaching is restored.
            binding.dayHorizontal.adapter =
                if (binding.tvDayTitle.isSelected) verticalAdapter else horizontalAdapter
            val fixRealTime = realtimeWeather
            // Data is rebound only when a realtime entity was stored. setWeatherData still returns
            // early if the day array is null.
            if (fixRealTime != null) setWeatherData(dayEntities, fixRealTime)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initAdapters()
        bindToggleClicks()
    }

}
