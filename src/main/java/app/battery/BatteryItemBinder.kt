/*
 * Binds BatteryItem entries into rows of a MultiTypeAdapter list: each holder keeps its data
 * binding, and every bind fills in the title, the icon and a pending or optimized status.
 */
package app.battery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import app.R
import app.battery.model.BatteryItem
import app.databinding.ItemBatteryBinding

/**
 * 节电扫描列表的 item 绑定器
 */
class BatteryItemBinder
    (val context: Context, private val itemClickListener: BatteryScanFragment) :
    ItemViewBinder<BatteryItem, BindingViewHolder<ItemBatteryBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemBatteryBinding> {
        // Inflated from the constructor's context rather than the supplied inflater, and left
        // unattached so RecyclerView can add the row itself.
        val binding: ItemBatteryBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_battery, parent, false)
        return BindingViewHolder<ItemBatteryBinding>(binding.root, binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBatteryBinding>,
        item: BatteryItem
    ) {
        holder.binding.tvTitle.text = item.title()
        holder.binding.ivIcon.setImageResource(item.iconRes())
        holder.binding.tvStatus.text = if (item.isPending()) "待优化" else "已优化"
        // The arrow is hidden on every bind, so recycled rows never show it.
        holder.binding.ivArrow.visibility= View.GONE

    }

}
