/*
 * Shows a list of saved weather locations, each row with a temperature range, a weather icon and a
 * city name, and passes delete taps on to the owner. Each row's city name comes from a separate
 * list set by bindTitles. The title at index i is used for the node at index i of the adapter's
 * data, so that list must line up with the data before rows bind. Each lookup is stored in map, so
 * later binds of the same node skip the index search. Row views are built from one of three item
 * types, and each gets a data binding when its holder is created.
 */
package com.selvelin.server.ctsair.function.city

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.WeatherUtil
import com.selvelin.server.ctsair.util.WeatherUtil.Node
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import logging.Logger

class CityPreviewAdapter(
    private val callback: OnChildClickListener
) : BaseMultiItemQuickAdapter<WeatherUtil.Node, BaseViewHolder>(null) {
    /**
     * Keeps the first title found for each node; nothing here removes entries, so later bindTitles
     * calls do not change nodes already looked up.
     */
    private val map: MutableMap<Node, HomeTitleLocationBean> = HashMap()
    /**
     * Titles in the same order as the adapter's data, matched by index, not by content.
     */
    private var home: List<HomeTitleLocationBean> = ArrayList<HomeTitleLocationBean>()

    init {
        // Registering the delete icon id is what makes the child-click listener below fire for it.
        addChildClickViewIds(R.id.iv_weather_delete)

        setOnItemChildClickListener { adapter, view, position ->
            val item: Node = getItem(position)
            if (view.id == R.id.iv_weather_delete) {
                // Passes the adapter itself so the callback can change the list it came from.
                callback.onChildClick(position, item, this@CityPreviewAdapter)
            }
        }
        addItemType(1, R.layout.lz_weather_head_card)
        addItemType(2, R.layout.lz_item_card_search)
        // Types 2 and 3 share one layout and differ only in their type number.
        addItemType(3, R.layout.lz_item_card_search)
    }

    /**
     * Looks in the cache first, then finds the node's position in data and takes the title at that
     * position. Returns null when the node is not in data (indexOf gives -1) or when any exception
     * is thrown. For example, a node at data index 2 with only two titles bound gives an
     * out-of-range index, which is caught, so the city name is left empty.
     */
    private fun getHomeTitleByNode(node: Node): HomeTitleLocationBean? {
        try {
            Logger.log(Gson().toJson(node))
            if (map.containsKey(node)) {
                return map.get(node)
            } else {
                val indexOf = data.indexOf(node)
                if (indexOf > -1) {
                    val bean = home[indexOf]
                    map.put(node, bean)
                    return bean
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Node) {
        val code = item.code
        // A null code means there is no weather for this row: the temperature is cleared and the
        // icon is hidden.
        if (code == null) {
            holder.setText(R.id.item_weather_tmp, "")
            holder.setVisible(R.id.item_weather_weather, false)
        } else {
            // For example, low 12 and high 20 give "12-20°".
            holder.setText(R.id.item_weather_tmp, item.low.toString() + "-" + item.high.toString() + "°")
            holder.setVisible(R.id.item_weather_weather, true)

            val date = Date()
            val instance = Calendar.getInstance()
            instance.time = date
            // Hour and minute are not zero-padded: 9:05 becomes "9:5".
            val time = "${instance.get(Calendar.HOUR_OF_DAY)}:${instance.get(Calendar.MINUTE)}"
            val iconRes =
                    AirQualityUtils.getWeatherIcon(item.code!!, item.sunrise, item.sunset, time).resId
            holder.setImageResource(R.id.item_weather_weather, iconRes)
        }
        val titleByNode = getHomeTitleByNode(item)
        if (titleByNode != null) {
            holder.setText(R.id.item_weather_city, titleByNode.provider().name())
        } else {
            holder.setText(R.id.item_weather_city, "")
        }
    }

    /**
     * Only replaces the list reference. It neither refreshes rows nor clears map, so call it
     * before the rows that need these titles are bound.
     */
    fun bindTitles(list: List<HomeTitleLocationBean>) {
        home = list
    }

    interface OnChildClickListener {
        fun onChildClick(position: Int, node: Node, adapter: CityPreviewAdapter)
    }
}
