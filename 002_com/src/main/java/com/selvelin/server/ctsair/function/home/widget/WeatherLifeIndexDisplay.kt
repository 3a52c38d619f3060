/*
 * Shows life-index suggestions in a three-column grid with dividers, under a title whose compound
 * drawables are removed outside the main activity. onFinishInflate builds the adapter and grid.
 * setDisplayDataInfo copies the entries into a mutable list, runs AqiUtils.AqiLevelTable.prepare
 * on it, then hands it to the adapter. The adapter is cleared on detach, so setDisplayDataInfo and
 * setAdapterListener have no effect before inflation finishes or after detachment.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.weather.adapter.LifeIndexAdapterListener
import app.weather.adapter.LiveSuggestionAdapter
import com.torsavio.library.common.utils.ToastUtils
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.util.AqiUtils
import databinding.WeatherLifeIndexLayoutBinding
import decoration.GridDividerDecoration
import nano.Weather.LMLiveSuggestionEntity

class WeatherLifeIndexDisplay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: WeatherLifeIndexLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.weather_life_index_layout, this, true
    )

    companion object

    private var adapter: LiveSuggestionAdapter? = null


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter = null
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        val context = context
        adapter = LiveSuggestionAdapter(context)

        // With three columns, nine suggestions fill three rows and a tenth starts a fourth row.
        binding.lifeIndexList.layoutManager = GridLayoutManager(context, 3)
        binding.lifeIndexList.adapter = adapter
        // Each call adds one more decoration, so this grid expects onFinishInflate to run only
        // once per view.
        binding.lifeIndexList.addItemDecoration(
            GridDividerDecoration(
                1,
                Color.parseColor("#0D000000")
            )
        )

        binding.lifeIndexList.isFocusable = false
        binding.lifeIndexList.isNestedScrollingEnabled = false

        // Outside the main screen the title shows no drawables
        if (context !is LZMainActivity) {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        binding.titleText.setOnClickListener {
            // A tap on the title shows a toast only when hosted in the main activity.
            if (context is LZMainActivity) {
                ToastUtils.show(context, "点击6", 0)
            }
        }
    }

    fun setDisplayDataInfo(dataInfo: Array<LMLiveSuggestionEntity>) {

        // An empty array keeps the current grid contents instead of clearing them.
        if (dataInfo.isEmpty()) {
            return
        }
        // prepare works on a mutable copy, so anything it does to the list's order or size does
        // not change the caller's array.
        val suggestions = dataInfo.toMutableList()
        AqiUtils.AqiLevelTable.prepare(suggestions)
        adapter?.updateData(suggestions)
    }

    /**
     * The listener reaches only the adapter that exists at call time. Before onFinishInflate or
     * after detach it is dropped.
     */
    fun setAdapterListener(adapterListener: LifeIndexAdapterListener) {
        adapter?.setListener(adapterListener)
    }
}
