/*
 * A FrameLayout widget that shows daily weather as a vertical list limited to the first seven
 * days. Clicking any item switches the list to every cached day and then calls an optional
 * load-more listener. The last data passed in is cached, so the list can be expanded or rebuilt
 * later. The adapter is dropped on detach and recreated and refilled on the next attach.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherHome15dayBinding
import com.selvelin.server.ctsair.function.home.adapter.Weather15DayViewListAdapter
import kotlin.math.min
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHome15DayView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    /**
     * The adapter is null after a detach until the next attach, so data calls in that gap only
     * update the cache.
     */
    private var adapter: Weather15DayViewListAdapter? = null
    private val binding: ViewWeatherHome15dayBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.view_weather_home_15day,
            this,
            true) as ViewWeatherHome15dayBinding

    private var dayEntities: Array<LMWeatherDayEntity>? = null
    private var realtimeEntity: LMWeatherRealTimeEntity? = null
    /**
     * Only one listener is kept. refreshList calls it after expanding the list.
     */
    private var loadMoreListener: View.OnClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        adapter = Weather15DayViewListAdapter(context) { _, _ ->
            refreshList()
        }
        initRecyclerView()

        binding.rvHome15dayDay.apply {
            setFocusable(false)
            setNestedScrollingEnabled(false)
        }
    }

    /**
     * A null array is ignored. Otherwise the cache is updated and the adapter gets min(size, 7)
     * days, for example 7 out of 15 or all 3 out of 3.
     */
    fun setDisplayDataInfo(entities: Array<LMWeatherDayEntity>?, realtimeWeather: LMWeatherRealTimeEntity) {
        if (entities == null) {
            return
        }
        dayEntities = entities
        this.realtimeEntity = realtimeWeather

        val list = entities.toList()
        val size = min(list.size, 7)
        adapter?.setDataList(list.subList(0, size), realtimeWeather)
    }

    /**
     * Assigns the current adapter field, which is null if called between a detach and the next
     * attach.
     */
    fun initRecyclerView() {
        binding.rvHome15dayDay.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvHome15dayDay.adapter = adapter
    }

    // An item click shows every day and notifies the load-more listener.
    private fun refreshList() {
        val entities = dayEntities
        val realtimeEntity = this.realtimeEntity
        if (entities != null && realtimeEntity != null) {
            adapter?.setDataList(entities.toList(), realtimeEntity)

            // The listener receives a null view, so it must not use its argument.
            loadMoreListener?.onClick(null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // realtimeEntity is only set together with a non-null dayEntities, so a non-null realtime
        // value means there is cached data to send again.
        if (adapter == null) {
            initAdapter()
            val realtime = realtimeEntity
            if (realtime != null) {
                setDisplayDataInfo(dayEntities, realtime)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        adapter = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // initAdapter already calls initRecyclerView, so reloadLayout installs the same adapter a
        // second time with another new layout manager.
        initAdapter()
        reloadLayout()
    }

    /**
     * Installs a fresh vertical layout manager and reattaches the current adapter field. After a
     * detach that field is null until the view is attached again, so no adapter is set meanwhile.
     */
    fun reloadLayout() {
        initRecyclerView()
    }

    fun setLoadMoreLinstener(click: View.OnClickListener) {
        this.loadMoreListener = click
    }
}
