/*
 * Binds daily AQI rows, showing at most seven, with the weekday label shortened and the PM2.5
 * value given a prefix. While binding it also builds a min and max AQI over the whole data set.
 * setNewInstance resets these bounds, so the next bind computes them again for the new list.
 */
package com.selvelin.server.ctsair.function.air.content

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AqiUtils
import nano.Weather.LMAirQualityEntity

class Aqi7DayAdapter : BaseQuickAdapter<LMAirQualityEntity, BaseViewHolder>(
    R.layout.item_air_7day
) {

    private var minAqi = -1
    private var maxAqi = -1

    companion object {
        private const val DATA_SIZE = 7
        private const val INDICATOR_MIN = "pm2.5:"
    }

    /**
     * Extra entries are cut off: a 10-day list shows 7 rows and a 4-day list shows 4.
     */
    override fun getItemCount(): Int {
        data ?: return 0
        return if (data.size > DATA_SIZE) {
            DATA_SIZE
        } else {
            data.size
        }
    }

    override fun convert(holder: BaseViewHolder, item: LMAirQualityEntity) {
        val week = item.week
        // Turns the long Chinese weekday prefix into the short one.
        holder.setText(R.id.tvD7Week, week.replace("星期", "周"))
        holder.setText(R.id.d7AqIndicator, INDICATOR_MIN + item.pm25)
        // The value range is computed once per data set; equal bounds are spread apart.
        if (minAqi <= 0) {
            data.forEach { d7 ->
                if (minAqi < 0) {
                    minAqi = d7.aqi
                }
                if (maxAqi < 0) {
                    maxAqi = d7.aqi
                }
                minAqi = minAqi.coerceAtMost(d7.aqi)
                maxAqi = maxAqi.coerceAtLeast(d7.aqi)
                // Example with every AQI at 100: the first entry sets both to 100, so max becomes
                // 50 and min becomes 150; the next entry pulls them back to 100 and 100, and the
                // split happens again.
                if (maxAqi == minAqi) {
                    maxAqi /= 2
                    minAqi += minAqi / 2
                }
            }
        }
        holder.setText(R.id.tvD7AQ, item.aqi.toString())
        AqiUtils.AqiLevelTable.findLevel(item.aqi)?.apply {
            holder.getView<TextView>(R.id.tvAqLevel).apply {
                setTextColor(textColor)
                setBackgroundResource(backgroundRes)
                text = levelName
            }
        } ?: return
    }

    /**
     * The bounds go back to -1 so the first bind of the new list runs the scan.
     */
    override fun setNewInstance(list: MutableList<LMAirQualityEntity>?) {
        super.setNewInstance(list)
        minAqi = -1
        maxAqi = -1
    }
}
