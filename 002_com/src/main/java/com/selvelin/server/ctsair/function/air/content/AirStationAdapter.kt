/*
 * Binds one station row with its name, its distance plus a "km" suffix and its AQI number, then
 * styles the level badge from the AQI level table.
 */
package com.selvelin.server.ctsair.function.air.content

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import com.selvelin.server.ctsair.util.AqiUtils

class AirStationAdapter : BaseQuickAdapter<StationDistanceBean, BaseViewHolder>(
    R.layout.station_item
) {
    override fun convert(holder: BaseViewHolder, item: StationDistanceBean) {
        holder.setText(R.id.stationName, item.station.name)
        holder.setText(R.id.stationDistance, "${item.distance}km")
        holder.setText(R.id.aqiNumber, "${item.station.quality.aqi}")
        // When no level matches the AQI, convert returns here and the badge keeps whatever it
        // showed before.
        val table = AqiUtils.AqiLevelTable.findLevel(item.station.quality.aqi) ?: return
        holder.getView<TextView>(R.id.tvAqLevel).apply {
            setTextColor(table.textColor)
            text = table.levelName
            setBackgroundResource(table.backgroundRes)
        }
    }
}
