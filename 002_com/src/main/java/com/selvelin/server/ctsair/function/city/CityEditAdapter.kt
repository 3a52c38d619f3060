/*
 * Binds WeatherUtil.Node rows for editing the saved city list. A node of type 1 gets the location
 * icon and a tinted background, and a default node shows the reminder and has its delete button
 * disabled. Each row's name comes from the HomeTitleLocationBean at the same index in the list
 * given to setCities, and it is cached per node. setCities must be called before any row is bound,
 * because it sets both lateinit fields.
 */
package com.selvelin.server.ctsair.function.city

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.util.WeatherUtil.Node
import databinding.ItemCityEditBinding
import ext.hide
import ext.show

class CityEditAdapter protected constructor() : BaseQuickAdapter<Node, BaseViewHolder>(
    R.layout.item_city_edit
) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches the data binding when the holder is created; convert reads it back with
        // getBinding and leaves the row blank if it is missing.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * Checks the cache first, then uses the node's position in the adapter data as an index into
     * cities; for example, a node at position 2 maps to cities[2]. If there is no city at that
     * index, it returns null and caches nothing, so the next bind tries again.
     */
    fun findCity(node: Node): HomeTitleLocationBean? {
        if (nodeCityMap.containsKey(node)) {
            return nodeCityMap[node]
        }
        val index = data.indexOf(node)
        if (index > -1) {
            try {
                return cities[index].also {
                    nodeCityMap[node] = it
                }
            } catch (e: Exception) {
                // no city at this position
            }
        }
        return null
    }

    lateinit var nodeCityMap: HashMap<Node, HomeTitleLocationBean>

    override fun convert(holder: BaseViewHolder, item: Node) {
        val locating =item.type == 1
        val isDefault = item.isDefault
        val itemBinding = DataBindingUtil.getBinding<ItemCityEditBinding>(holder.itemView) ?: return
        if (locating) {
            itemBinding.ivLocation.show()
            itemBinding.root.setBackgroundColor(Color.parseColor("#FFF4FBFF"))
        } else {
            itemBinding.ivLocation.hide()
            itemBinding.root.setBackgroundResource(R.drawable.ripple_effect_white)
        }
        if (isDefault) {
            itemBinding.tvRemind.show()
        } else {
            itemBinding.tvRemind.hide()
        }
        itemBinding.btnDelete.isEnabled = !isDefault

        val findCity = findCity(item)
        if (findCity != null) {
            itemBinding.tvName.text = findCity.cityInfo().name()
        } else {
            // Clears the name so a recycled row does not keep the previous city's text.
            itemBinding.tvName.text = ""
        }
    }

    /**
     * The list must be non-null; the cache is reset so that old node-to-city pairs do not carry
     * over to the new list.
     */
    fun setCities(cities: List<HomeTitleLocationBean>?) {
        this.cities = cities!!
        nodeCityMap = HashMap()
    }

    private lateinit var cities: List<HomeTitleLocationBean>
}
