/*
 * Shows suggestion entries in a RecyclerView, one row each with a type name and an icon chosen by
 * AirQualityUtils plus the entry's c text. setNewData replaces the whole list and redraws it.
 * Tapping a row passes its bound entry to the click callback.
 */
package com.selvelin.server.ctsair.function.air

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirMainFragmentSuggestItemBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import nano.Weather

class AirSuggestAdapter(private val  click: (Weather.LMLiveSuggestionEntity) -> Unit) :
  RecyclerView.Adapter<AirSuggestAdapter.ViewHolder>() {
  
  private val mData = ArrayList<Weather.LMLiveSuggestionEntity>()
  
  /**
   * Copies into the adapter's own list, so later changes to the caller's list do not show. Every
   * row is then rebound.
   */
  fun setNewData(data: List<Weather.LMLiveSuggestionEntity>) {
    mData.clear()
    mData.addAll(data)
    notifyDataSetChanged()
  }
  
  override fun onBindViewHolder(holder: ViewHolder, i: Int) {
    val data = mData[i]
    // Holders are recycled, so item is reassigned on every bind; the click listener, set once,
    // reads it.
    holder.item = data
    holder.binding.apply {
      tvType.text = AirQualityUtils.getTypeName(data)
      ivIcon.setImageResource(AirQualityUtils.suggestionIconRes(data))
      tvLevel.text = data.c
    }
  }
  
  inner class ViewHolder(val binding: AdapterAirMainFragmentSuggestItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    
    var item: Weather.LMLiveSuggestionEntity? = null

    init {
      binding.root.setOnClickListener {
        // item is null until the first bind, so a tap before then does nothing.
        item?.run {
          click(this)
        }

      }
    }
  }
  
  override fun onCreateViewHolder(group: ViewGroup, i: Int): ViewHolder {
    val binding = DataBindingUtil.inflate<AdapterAirMainFragmentSuggestItemBinding>(
        LayoutInflater.from(group.context), R.layout.adapter_air_main_fragment_suggest_item, group, false
    )
    return ViewHolder(binding)
  }
  
  override fun getItemCount(): Int {
    return mData.size
  }
}
