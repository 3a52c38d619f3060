/*
 * Lists city search results and binds each row through data binding. The binding is created once
 * when a view holder is made, and convert looks it up again to set the row text from
 * item.content(). If no binding is found, the safe call leaves the row unchanged.
 */
package com.selvelin.server.ctsair.function.city

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterSearchCityItemBinding

class SearchCityAdapter : BaseQuickAdapter<SearchCityViewModel.CityItem, BaseViewHolder>(R.layout.adapter_search_city_item) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<AdapterSearchCityItemBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SearchCityViewModel.CityItem) {
        DataBindingUtil.getBinding<AdapterSearchCityItemBinding>(holder.itemView)?.tvContent?.text = item.content()
    }
}
