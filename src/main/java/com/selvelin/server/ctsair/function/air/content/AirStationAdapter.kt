/*
 * Binds one monitoring station per row: its name, its distance with a "km" suffix and its AQI
 * value. When AirQualityUtils finds a level for that AQI, the row's level badge also takes that
 * level's text colour, label and background.
 */
package com.selvelin.server.ctsair.function.air.content

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import com.selvelin.server.ctsair.util.AirQualityUtils

/**
 * Function:检测站
 */
class AirStationAdapter :
    BaseQuickAdapter<StationDistanceBean, BaseViewHolder>(R.layout.adapter_air_content_station_item) {
    override fun convert(holder: BaseViewHolder, item: StationDistanceBean) {
        holder.setText(R.id.title, item.entity.name)
        holder.setText(R.id.distance, "${item.distance}km")
        holder.setText(R.id.aqi, item.entity.quality.aqi.toString())

        // When getLevel returns null, the block is skipped and tv_level is not restyled by this
        // bind.
        AirQualityUtils.AirQualityLevels.getLevel(item.entity.quality.aqi)?.let {
            holder.getView<TextView>(R.id.tv_level).apply {
                this.setTextColor(it.textColor)
                this.text = it.levelText
                this.setBackgroundResource(it.backgroundRes)
            }
        }
    }
}
