/*
 * Shows an hourly air-quality list inside one card. Each created holder gets the provider's single
 * inner adapter and a tracking scroll listener, and each bind swaps that adapter's data for a copy
 * of the entry's list.
 */
package com.selvelin.server.ctsair.function.air.content

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirContent24HoursBinding
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity
import com.selvelin.server.ctsair.widget.TDTrackOnScrollChangeListener
import nano.Weather.LMAirQualityEntity

class HoursAqiProvider : AirContentProvider<List<LMAirQualityEntity>, AdapterAirContent24HoursBinding>() {

    /**
     * There is one adapter for the whole provider, so every holder of this type shows the same
     * list and the latest bind decides its contents.
     */
    private val adapter = Aqi24HourAdapter()

    override val itemViewType: Int
        get() = AirContentAdapter.Type.HOURS_24.ordinal

    override val layoutId: Int
        get() = R.layout.adapter_air_content_24_hours

    override fun bindItem(
        holder: BaseViewHolder,
        container: ContainerEntity,
        item: List<LMAirQualityEntity>
    ) {
        getBinding(holder).rvHours.isFocusable = false
        adapter.setNewInstance(item.toMutableList())
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        val binding = getBinding(holder)
        binding.rvHours.adapter = adapter
        // The listener is added at creation rather than in bindItem, so a rebound holder keeps a
        // single listener.
        binding.rvHours.addOnScrollListener(
            TDTrackOnScrollChangeListener(
                "event_slide_24air_quality_show",
                "air_quality"
            )
        )
    }
}
