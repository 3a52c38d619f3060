/*
 * Binds each ToolManagerEntity to one row of the tool list by turning its drawable and string
 * resource ids into the icon, title, description and action label.
 */
package com.selvelin.server.ctsair.function.tool

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.adapter.BaseSingleAdapter
import com.selvelin.server.ctsair.databinding.AdapterToolManagerItemBinding

class ToolManagerAdapter : BaseSingleAdapter<ToolManagerEntity, AdapterToolManagerItemBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.adapter_tool_manager_item
    }

    override fun onBind(
        helper: BaseViewHolder,
        item: ToolManagerEntity,
        binding: AdapterToolManagerItemBinding
    ) {
        // No click handling is set here; ToolManagerFragment attaches the row tap listener.
        binding.ivIcon.setImageResource(item.iconResId)
        binding.tvNext.setText(item.nextResId)
        binding.tvDes.setText(item.desResId)
        binding.tvTitle.setText(item.titleResId)
    }

}
