/*
 * Renders the 24-hour air quality section as a nested list. The holder's RecyclerView gets the
 * single hourAdapter when the holder is created, and each bind replaces that adapter's data with
 * the given list.
 */
package com.selvelin.server.ctsair.function.air.content

import android.view.ViewGroup
import app.databinding.Air24HourBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.widget.ExposureScrollListener
import nano.Weather

class AirHours24Provider : AirContentProvider<List<Weather.LMAirQualityEntity>, Air24HourBinding>() {
    override val layoutId: Int
        get() = R.layout.air_24_hour

    override val itemViewType: Int
        get() = AirContentAdapter.Type.HOURS_24.ordinal

    private val hourAdapter = Aqi24HourAdapter()


    /**
     * The adapter and scroll listener are set here, not in convert, so rebinding the same holder
     * does not stack a second exposure listener.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = binding(viewHolder)
        binding.recyclerView.apply {
            adapter = hourAdapter
            addOnScrollListener(ExposureScrollListener("event_slide_24air_quality_show", "air_quality"))
        }

    }

    override fun convert(helper: BaseViewHolder, container: AirContentAdapter.ContainerEntity, item: List<Weather.LMAirQualityEntity>) {
        val binding = binding(helper)
        (binding.recyclerView as ViewGroup).isFocusable = false
        hourAdapter.setNewInstance(item)

    }


}
