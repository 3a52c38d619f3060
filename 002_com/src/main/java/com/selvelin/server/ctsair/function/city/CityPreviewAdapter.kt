/*
 * Binds weather nodes to rows of a city preview list, showing a low-high temperature, a weather
 * icon picked from the current time against sunrise and sunset, and a city name. City names come
 * from a separate list of location beans that is matched to the adapter data by index and then
 * cached per node. Item type 1 uses the location row layout, and types 2 and 3 share the plain row
 * layout. Taps on a row's delete view are passed to the Callback together with the position, the
 * node and this adapter.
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
import com.selvelin.server.ctsair.util.AqiUtils
import com.selvelin.server.ctsair.util.WeatherUtil
import log.Logger
import java.util.Calendar
import java.util.Date

class CityPreviewAdapter(callback: Callback) : BaseMultiItemQuickAdapter<WeatherUtil.Node, BaseViewHolder>(null) {

    /**
     * Keyed by node through HashMap equality, so equal nodes share one cached bean.
     */
    val locationCache = HashMap<WeatherUtil.Node, HomeTitleLocationBean>()
    /**
     * Parallel to the adapter data, so entry i names the city of data item i.
     */
    var locations: List<HomeTitleLocationBean> = ArrayList()
    init {
        // Only registered child views reach the child click listener set below.
        addChildClickViewIds(R.id.delete)
    }
    private lateinit var callback: Callback

    init {
        // The callback gets the adapter as well, so the caller can change its data in response.
        setOnItemChildClickListener { _, view, position ->
            val node = getItem(position)
            when(view.id) {
                R.id.delete -> this.callback.onCityClick(position, node, this)
            }
        }
        this.callback = callback

        addItemType(1, R.layout.item_city_preview_location)
        addItemType(2, R.layout.item_city_preview)
        addItemType(3, R.layout.item_city_preview)
    }
    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        // Creates the data binding for each new row view once, when its holder is made.
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, node: WeatherUtil.Node) {
        // A node without a code has no forecast, so the temperature is cleared and the icon is
        // hidden.
        if (node.code == null) {
            holder.setText(R.id.temp, "")
            holder.setVisible(R.id.icon, false)
        } else {
            // For example, low 12 and high 20 give "12-20°".
            holder.setText(R.id.temp, "${node.low}-${node.high}°")
            holder.setVisible(R.id.icon, true)

            val calendar = Calendar.getInstance()
            val date = Date()
            calendar.time = date

            // The time is built without zero padding, so 9:05 is passed as "9:5".
            val level = AqiUtils.AqiLevelTable.getWeatherLevel(node.code!!, node.sunrise, node.sunset, "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}")
            holder.setImageResource(R.id.icon, level.iconRes)
        }
        // When no location matches, the name is blanked so a recycled row does not keep an earlier
        // city.
        val location = findLocation(node)
        if (location != null) {
            holder.setText(R.id.cityName, location.location.name())
        } else {
            holder.setText(R.id.cityName, "")
        }

    }

    /**
     * Checks the cache first and otherwise uses the node's index in data. Any exception, such as
     * an index past the end of locations, ends in null.
     */
    private fun findLocation(node: WeatherUtil.Node): HomeTitleLocationBean? {
        try {
            Logger.debug(Gson().toJson(node))
            if (locationCache.containsKey(node)) {
                return locationCache[node]
            } else {
                // Locations are matched to adapter items by position
                val index = data.indexOf(node)
                // indexOf returns the first equal node's index, or -1 when the node is not in
                // data.
                if (index > -1) {
                    val l = locations[index]
                    locationCache[node] = l
                    return l
                }
            }

        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Only replaces the list. Nodes already in locationCache keep their earlier bean.
     */
    fun updateLocations(list: List<HomeTitleLocationBean>) {
        this.locations = list
    }

interface Callback {
        fun onCityClick(position: Int, node: WeatherUtil.Node, adapter: CityPreviewAdapter)
    }

}
