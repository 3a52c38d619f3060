/*
 * Supplies a multitype list with one row per PowerItem. onCreateViewHolder inflates the row
 * binding and keeps it in the holder, and onBindViewHolder fills the title, icon and status text
 * and sends taps to the listener.
 */
package binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.selvelin.server.ctsair.databinding.WxCleanItemLayoutBinding
import com.selvelin.server.ctsair.function.power.WxCleanViewHolder
import listener.OnItemClickListener
import powerdata.PowerItem

/**
 * A row of the power-saving list: icon, title and "待优化"/"已优化"; a tap goes to [listener].
 */
class PowerItemBinder(val context: Context, private val listener: OnItemClickListener<PowerItem>) :
    ItemViewBinder<PowerItem, WxCleanViewHolder<WxCleanItemLayoutBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): WxCleanViewHolder<WxCleanItemLayoutBinding> {
        val binding = WxCleanItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return WxCleanViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: WxCleanViewHolder<WxCleanItemLayoutBinding>, item: PowerItem) {
        holder.binding.tvTitle.text = item.title
        holder.binding.ivIcon.setImageResource(item.iconRes)
        holder.binding.tvStatus.text = if (item.isPending) "待优化" else "已优化"
        // The arrow is hidden on every bind, so no row shows it, whether the row is new or
        // recycled.
        holder.binding.ivArrow.visibility = View.GONE
        // Each bind replaces the click listener, so a recycled holder reports the item it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }
}
