/*
 * Shows the AQI legend as a list of rows, one per AirAqiDesEntity, each with a colour swatch and a
 * description string. onCreateDefViewHolder inflates each row through data binding, so convert can
 * get the binding back from the item view, recolour the swatch and set the text.
 */
package com.selvelin.server.ctsair.function.air.detail

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirMapDetailDesItemBinding

class AirMapDesAdapter :
    BaseQuickAdapter<AirMapViewMode.AirAqiDesEntity, AirMapDesAdapter.ViewHolder>(R.layout.adapter_air_map_detail_des_item) {
    private fun initBg(
        binding: AdapterAirMapDetailDesItemBinding,
        item: AirMapViewMode.AirAqiDesEntity
    ) {
        // mutate: drawables from one resource share their state, so rows would all take the last
        // colour. Only a GradientDrawable background is recoloured; any other drawable keeps its
        // own colour.
        val background = binding.vColor.background.mutate()
        if (background is GradientDrawable) {
            background.setColor(item.color)
        }
    }

    /**
     * Overridden so the row is inflated through DataBindingUtil, which attaches the binding to the
     * root view that convert later looks up.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AdapterAirMapDetailDesItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_air_map_detail_des_item,
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun convert(holder: ViewHolder, item: AirMapViewMode.AirAqiDesEntity) {

        // A row view with no binding attached is left as it is.
        val binding = DataBindingUtil.getBinding<AdapterAirMapDetailDesItemBinding>(holder.itemView)
            ?: return
        initBg(binding, item)
        // desRes is a string resource id, so the Int overload of setText resolves it to text.
        binding.tvDes.setText(item.desRes)

    }

    /**
     * Exposes the binding created in onCreateDefViewHolder.
     */
    class ViewHolder(val binding: AdapterAirMapDetailDesItemBinding) :
        BaseViewHolder(binding.root)
}
