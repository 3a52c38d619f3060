/*
 * Renders the seven-day section by hosting one Aqi7DayAdapter in the holder's rvAir list. Each
 * bind hands that adapter the row's list, which also resets its AQI bounds. When the holder is
 * created, a SlideEventScrollListener is attached with fixed event names.
 */
package com.selvelin.server.ctsair.function.air.content

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.widget.SlideEventScrollListener
import app.databinding.Aqi7DayBinding
import nano.Weather.LMAirQualityEntity

class Aqi7DayContentProvider : AirContentProvider<MutableList<LMAirQualityEntity>, Aqi7DayBinding>() {

    private val adapter = Aqi7DayAdapter()

    override val itemViewType: Int
        get() = AirContentAdapter.Type.DAYS_7.ordinal

    override val layoutId: Int
        get() = R.layout.aqi_7day

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Setup runs once per created holder rather than on every bind, so scroll listeners do not
        // pile up on reused views.
        getBinding(viewHolder).rvAir.run {
            adapter = this@Aqi7DayContentProvider.adapter
            addOnScrollListener(
                SlideEventScrollListener(
                    "event_slide_15air_qualit_show",
                    "air_quality"
                ))
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        container: AirContentAdapter.ContainerEntity,
        item: MutableList<LMAirQualityEntity>,
    ) {
        adapter.setNewInstance(item)
    }
}
