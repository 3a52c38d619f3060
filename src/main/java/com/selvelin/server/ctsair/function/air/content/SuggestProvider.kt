/*
 * Displays the day's life suggestions as a grid inside one item of the air content list. A single
 * AirSuggestAdapter is created with the provider. It is attached to a holder's RecyclerView when
 * that holder is created, and each bind then only replaces the adapter's data with the item's
 * list.
 */
package com.selvelin.server.ctsair.function.air.content

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirContentSuggestBinding
import com.selvelin.server.ctsair.function.air.AirSuggestAdapter
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity
import com.zenralix.weather.api.protol.LMSingleLiveSuggestionEntity
import nano.Weather

/**
 * 生活建议: the day's suggestions as a grid; a tap hands the suggestion to [click].
 */
class SuggestProvider(click: (Weather.LMLiveSuggestionEntity) -> Unit) :
    AirContentProvider<LMSingleLiveSuggestionEntity, AdapterAirContentSuggestBinding>() {

    /**
     * Created once with the provider, and the click handler is passed to it for every suggestion
     * cell it shows.
     */
    private val adapter = AirSuggestAdapter(click)

    override val itemViewType: Int
        get() = AirContentAdapter.Type.SUGGEST.ordinal

    override val layoutId: Int
        get() = R.layout.adapter_air_content_suggest

    override fun bindItem(
        holder: BaseViewHolder,
        container: ContainerEntity,
        item: LMSingleLiveSuggestionEntity
    ) {
        // Replaces the adapter's whole list rather than merging into it.
        adapter.setNewData(item.list)
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        // The adapter is set here once per holder, so bindItem never reattaches it.
        getBinding(holder).rvSuggest.adapter = adapter
    }
}
