/*
 * Binds each hourly LMAirQualityEntity into one row of the 24-hour air quality list, using
 * adapter_air_content_24hours_item. Each row shows the formatted hour, the raw aqi number, and a
 * level label whose text color, background and text all come from AirQualityUtils.AirQualityLevels
 * for that aqi.
 */
package com.selvelin.server.ctsair.function.air.content

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.TimeFormatter
import java.util.Date
import nano.Weather.LMAirQualityEntity

/**
 * 24小时空气质量
 */
class Aqi24HourAdapter(private val isShowSelected: Boolean = false) :
    BaseQuickAdapter<LMAirQualityEntity, BaseViewHolder>(R.layout.adapter_air_content_24hours_item) {

    private fun changeAlpha(holder: BaseViewHolder, item: LMAirQualityEntity) {
        val hour = item.dataTime
        val hourStr = TimeFormatter.getHour(hour)
        try {
            //当前时间未过空气质量小时，显示普通状态
            if (hourStr.toInt() >= Date().hours) {
                changeViewAlpha(holder, 1.0f)
            } else {
                //当前时间已过空气质量小时，半透状态
                changeViewAlpha(holder, 0.4f)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            changeViewAlpha(holder, 1.0f)
        }

    }

    private fun changeViewAlpha(holder: BaseViewHolder, alpha: Float) {
        holder.getView<View>(R.id.tv_time).setAlpha(alpha)
        holder.getView<View>(R.id.tv_aqi).setAlpha(alpha)
        holder.getView<View>(R.id.tv_level).setAlpha(alpha)
    }

    /**
     * Called for each bound position, so the hour and aqi text are written every time and a
     * recycled holder always shows the new row's values.
     */
    override fun convert(holder: BaseViewHolder, item: LMAirQualityEntity) {
        val hour = item.dataTime
        // The label comes from dataTime through TimeFormatter.formatHour.
        holder.setText(R.id.tv_time, TimeFormatter.formatHour(hour))
        //空气质量
        holder.setText(R.id.tv_aqi, item.aqi.toString())

        // When getLevel returns null, tv_level keeps whatever a reused holder showed before.
        AirQualityUtils.AirQualityLevels.getLevel(item.aqi)?.let {
            // Color, background and text come from the same level object, so the label's styling
            // always matches its level text.
            holder.getView<TextView>(R.id.tv_level).apply {
                this.setTextColor(it.textColor)
                this.setBackgroundResource(it.backgroundRes)
                this.text = it.levelText
            }
        }
    }
}
