/*
 * Shows the Aqi7DayAdapter list inside one card and works like the hourly card. Each created
 * holder gets the provider's single shared inner adapter and a tracking scroll listener, and each
 * bind replaces that adapter's data with a copy of the entry's list.
 */
package com.selvelin.server.ctsair.function.air.content

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirContent7DaysBinding
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity
import com.selvelin.server.ctsair.widget.TDTrackOnScrollChangeListener
import nano.Weather.LMAirQualityEntity

class SevenDaysAqiProvider : AirContentProvider<List<LMAirQualityEntity>, AdapterAirContent7DaysBinding>() {

    private val adapter = Aqi7DayAdapter()

    override val itemViewType: Int
        get() = AirContentAdapter.Type.DAYS_7.ordinal

    override val layoutId: Int
        get() = R.layout.adapter_air_content_7_days

    override fun bindItem(
        holder: BaseViewHolder,
        container: ContainerEntity,
        item: List<LMAirQualityEntity>
    ) {
        // toMutableList copies the list, so later changes to the entry's list do not reach the
        // adapter.
        adapter.setNewInstance(item.toMutableList())
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        val binding = getBinding(holder)
        binding.rvHours.adapter = adapter
        binding.rvHours.addOnScrollListener(
            TDTrackOnScrollChangeListener(
                "event_slide_15air_qualit_show",
                "air_quality"
            )
        )
    }
}
