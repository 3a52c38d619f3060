/*
 * Binds one hourly AQI row: the hour formatted from dataTime, the AQI value, and the level badge's
 * colour, background and name taken from the AQI level table.
 */
package com.selvelin.server.ctsair.function.air.content

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AqiUtils
import com.selvelin.server.ctsair.util.DateFormatter
import nano.Weather.LMAirQualityEntity

class Aqi24HourAdapter(
    private val compact: Boolean = false
) : BaseQuickAdapter<LMAirQualityEntity, BaseViewHolder>(
    R.layout.item_air_24
) {
    override fun convert(holder: BaseViewHolder, item: LMAirQualityEntity) {
        holder.setText(R.id.tvHour, DateFormatter.formatHour(item.dataTime))
        holder.setText(R.id.tvD7AQ, "${item.aqi}")
        // When no level matches, the elvis return ends convert and the badge stays as it was;
        // nothing comes after this step anyway.
        AqiUtils.AqiLevelTable.findLevel(item.aqi)?.apply {
            holder.getView<TextView>(R.id.tvAqLevel).apply {
                setTextColor(textColor)
                setBackgroundResource(backgroundRes)
                text = levelName
            }
        } ?: return
    }
}
