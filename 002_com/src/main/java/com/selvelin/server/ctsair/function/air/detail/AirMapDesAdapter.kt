/*
 * Binds list rows that pair a colour swatch with a description text, one air_map_des layout per
 * row. onCreateDefViewHolder inflates each row through DataBindingUtil, which is what lets convert
 * later fetch that same binding from itemView. convert then recolours the swatch and sets the
 * text.
 */
package com.selvelin.server.ctsair.function.air.detail

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AirMapDesBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R

class AirMapDesAdapter : BaseQuickAdapter<AirMapViewMode.AirAqiDesEntity, AirMapDesAdapter.ViewHolder>(R.layout.air_map_des) {
    override fun convert(holder: ViewHolder, item: AirMapViewMode.AirAqiDesEntity) {
        // A row view not inflated through DataBindingUtil has no binding, and the row is then left
        // unchanged.
        val binding: AirMapDesBinding = DataBindingUtil.getBinding(holder.itemView) ?: return
        // 设置指示器背景颜色
        applyColor(binding, item)
        binding.tvDesc.setText(item.desRes)
    }

    private fun applyColor(binding: AirMapDesBinding, item: AirMapViewMode.AirAqiDesEntity) {
        // mutate: drawables from one resource share their state, so rows would all take the last
        // color. Only a GradientDrawable background is recolored; any other background keeps its
        // own color.
        val drawable = binding.vBackground.background.mutate()
        if (drawable is GradientDrawable) {
            drawable.setColor(item.color)
        }
    }


    class ViewHolder(val binding: AirMapDesBinding) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<AirMapDesBinding>(
                LayoutInflater.from(parent.context), R.layout.air_map_des, parent, false)
        return ViewHolder(binding)
    }


}
