/*
 * A FrameLayout widget that shows daily weather in one RecyclerView, switching between a list tab
 * and a trend tab. The list tab uses a vertical list adapter that starts with at most seven days
 * and grows to every cached day when an item is clicked. The trend tab uses a horizontal adapter
 * that always gets every day. The last data passed in is cached in fields. On detach both adapters
 * are dropped. On the next attach they are rebuilt and the cached data is pushed into them again.
 * The tabs' isSelected flags record which tab is active.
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
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherDayStateDisplayBinding
import com.selvelin.server.ctsair.function.home.adapter.WeatherDayStateListAdapter
import com.selvelin.server.ctsair.function.home.adapter.WeatherDayStateTrendAdapter
import analytics.Analytics
import kotlin.math.min
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherDayStateDisplay(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    /**
     * Both adapters are null between a detach and the next attach; setDisplayDataInfo still caches
     * data then, but no adapter receives it.
     */
    private var listAdapter: WeatherDayStateListAdapter? = null
    private var trendAdapter: WeatherDayStateTrendAdapter? = null
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; the generic result
     * is cast to the concrete binding type.
     */
    private val binding: ViewWeatherDayStateDisplayBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.view_weather_day_state_display,
            this,
            true) as ViewWeatherDayStateDisplayBinding

    /**
     * These hold the last non-null input; refreshList and onAttachedToWindow read them back, and
     * they are assigned together.
     */
    private var dayEntities: Array<LMWeatherDayEntity>? = null
    private var realtimeEntity: LMWeatherRealTimeEntity? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initLayout() {
        createAdapters()
        switchTab(false)

        binding.dayRecyclerView.apply {
            isFocusable = false
            isNestedScrollingEnabled = false
        }
        // Whatever the detector returns for an event decides whether the RecyclerView still
        // handles it itself; a tap-up returns true there.
        binding.dayRecyclerView.setOnTouchListener(object : View.OnTouchListener {
            val gestureDetector = GestureDetector(context, TapGestureListener(this@WeatherDayStateDisplay))
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })
        binding.dayRecyclerView.addOnScrollListener(ScrollStateListener())
    }

    private fun initTabClicks() {
        binding.tvList.setOnClickListener { switchTab(true) }
        binding.tvTrend.setOnClickListener { switchTab(false) }
    }

    /**
     * A null array returns early and keeps the earlier cache. With 15 days the list adapter gets
     * days 0–6 and the trend adapter all 15. With 4 days both get 4.
     */
    fun setDisplayDataInfo(entities: Array<LMWeatherDayEntity>?, realtimeWeather: LMWeatherRealTimeEntity) {
        if (entities == null) {
            return
        }
        dayEntities = entities
        this.realtimeEntity = realtimeWeather

        val list = entities.toList()
        val size = min(list.size, 7)
        listAdapter?.setDataList(list.subList(0, size), realtimeWeather)
        trendAdapter?.setDataList(list, realtimeWeather)
    }

    // An item click expands the list from the first week to every day.
    private fun refreshList() {
        val entities = dayEntities
        val realtimeEntity = this.realtimeEntity
        // Does nothing until setDisplayDataInfo has stored data at least once.
        if(entities != null && realtimeEntity != null) {
            listAdapter?.setDataList(entities.toList(), realtimeEntity)
        }
    }

    /**
     * Each call installs a new LinearLayoutManager and reassigns the adapter. Only choosing the
     * list tab logs an analytics event.
     */
    fun switchTab(isListTabSelected :Boolean) {

        if(isListTabSelected) {
            Analytics.logEvent("event_15forecast_list_click")
            binding.tvList.isSelected = true
            binding.tvTrend.isSelected = false
            binding.dayRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.dayRecyclerView.adapter = listAdapter
        } else {
            binding.tvList.isSelected = false
            binding.tvTrend.isSelected = true
            binding.dayRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.dayRecyclerView.adapter = trendAdapter
        }
    }

    /**
     * Replaces any existing adapters. The list adapter's click callback ignores both of its
     * arguments.
     */
    private fun createAdapters() {
        listAdapter = WeatherDayStateListAdapter(context) { _, _ ->
            refreshList()
        }
        trendAdapter = WeatherDayStateTrendAdapter(context)
    }

    /**
     * A null listAdapter here means the view was detached earlier. The first attach after
     * inflation skips this block because onFinishInflate already created the adapters.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (listAdapter == null) {
            createAdapters()
            // The layout manager set by the last switchTab is kept; only the adapter matching the
            // selected tab is reinstalled.
            binding.dayRecyclerView.adapter = if (binding.tvList.isSelected) listAdapter else trendAdapter
            val entities = dayEntities
            val realtimeEntity = this.realtimeEntity
            if (entities != null && realtimeEntity != null) {
                // Re-sends the cache, so the list tab returns to its seven-day form even if it had
                // been expanded.
                setDisplayDataInfo(entities, realtimeEntity)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only the fields are cleared; the RecyclerView keeps the adapter instance it was given.
        listAdapter = null
        trendAdapter = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // initLayout runs first so the adapters exist before any tab click can call switchTab.
        initLayout()
        initTabClicks()
    }
}
