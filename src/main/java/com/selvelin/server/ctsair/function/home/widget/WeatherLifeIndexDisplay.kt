/*
 * Shows life-suggestion entries in a three-column grid inside a frame inflated from its own
 * layout. onFinishInflate creates the adapter and sets up the recycler. The attach and detach
 * hooks clear the adapter reference and then read it back from the recycler. setDisplayDataInfo
 * and setAdapterListener pass through to that reference only while it is non-null.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import analytics.Analytics
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherLifeIndexLayoutBinding
import com.selvelin.server.ctsair.function.home.adapter.WeatherLifeIndexAdapter
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.AirQualityUtils
import listener.AdapterItemClickListener
import nano.Weather.LMLiveSuggestionEntity

class WeatherLifeIndexDisplay(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ViewWeatherLifeIndexLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_weather_life_index_layout,
        this,
        true
    )
    private var adapter: WeatherLifeIndexAdapter? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach has cleared the reference, it is read back from the recycler; the safe
        // cast gives null if the recycler holds some other adapter type.
        if (adapter == null) {
            adapter = binding.leftIndexRecycler.adapter as? WeatherLifeIndexAdapter
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Until the view is attached again, setDisplayDataInfo and setAdapterListener do nothing,
        // although the recycler still holds the old adapter.
        adapter = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Android calls onFinishInflate only after XML inflation, so a view built in code has no
        // adapter, and both setters then do nothing.
        adapter = WeatherLifeIndexAdapter(context)
        binding.leftIndexRecycler.layoutManager = GridLayoutManager(context, 3)
        binding.leftIndexRecycler.adapter = adapter
        // The divider colour is black with alpha 0x0D, which is 13 out of 255, about 5% opacity.
        binding.leftIndexRecycler.addItemDecoration(
            RecyclerSpace(
                1,
                Color.parseColor("#0D000000")
            )
        )
        binding.leftIndexRecycler.isFocusable = false
        // With nested scrolling disabled, the grid does not take part in nested scrolling with its
        // scrolling parent.
        binding.leftIndexRecycler.isNestedScrollingEnabled = false
        // Outside the main activity, all compound drawables are removed from the title.
        if (context !is LZMainActivity) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        binding.tvTitle.setOnClickListener {
            // The click is logged only when the host context is the main activity; elsewhere the
            // click does nothing.
            if (context is LZMainActivity) {
                Analytics.logEvent("点击6")
            }
        }
    }

    fun setDisplayDataInfo(dataInfo: Array<LMLiveSuggestionEntity>) {
        // An empty array returns early, so the grid keeps its previous list.
        if (dataInfo.isEmpty()) return
        val dataList = dataInfo.asList()
        // asList gives a fixed-size view backed by the array, so any in-place reordering also
        // reorders the caller's array.
        AirQualityUtils.sortSuggestions(dataList)
        adapter?.setDataList(dataList)
    }

    fun setAdapterListener(adapterListener: AdapterItemClickListener) {
        adapter?.setAdapterListener(adapterListener)
    }

}
