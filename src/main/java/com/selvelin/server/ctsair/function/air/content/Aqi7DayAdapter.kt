/*
 * Binds daily LMAirQualityEntity rows into the 7-day air quality list, using
 * adapter_air_content_7day_item and never showing more than seven rows. Each row shows the weekday
 * with 星期 shortened to 周, a pm2.5 label, the aqi number and a level label from
 * AirQualityUtils.AirQualityLevels. The adapter also keeps a maximum and a minimum aqi over the
 * whole list. These are reset by setNewInstance and scanned on the first convert after a reset.
 */
package com.selvelin.server.ctsair.function.air.content

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AirQualityUtils
import nano.Weather.LMAirQualityEntity

/**
 * 7日空气质量
 */
class Aqi7DayAdapter :
    BaseQuickAdapter<LMAirQualityEntity, BaseViewHolder>(R.layout.adapter_air_content_7day_item) {

    private var mMaxAqiValue: Int = DEFAULT_AQI_VALUE

    private var mMinAqiValue: Int = DEFAULT_AQI_VALUE

    /**
     * Shows at most 7 rows. With 10 entries, only the first 7 are bound.
     */
    override fun getItemCount(): Int {
        // A null list counts as empty. Otherwise the count is data.size capped at 7, so 3 entries
        // give 3 rows.
        if (data == null)
            return 0
        return if (data.size <= 7) {
            data.size
        } else 7
    }

    /**
     * Each new list resets both bounds to DEFAULT_AQI_VALUE, so the first convert afterwards scans
     * the new list instead of keeping the old bounds.
     */
    override fun setNewInstance(list: MutableList<LMAirQualityEntity>?) {
        super.setNewInstance(list)
        this.mMaxAqiValue = DEFAULT_AQI_VALUE
        this.mMinAqiValue = DEFAULT_AQI_VALUE
    }

    override fun convert(holder: BaseViewHolder, item: LMAirQualityEntity) {

        var time = item.week
        // Shortens the weekday prefix 星期 to 周 before display.
        time = time.replace("星期", "周", false)

        holder.setText(R.id.tv_week, time)

        //pm2.5
        holder.setText(R.id.tv_pm, "pm2.5:" + item.pm25)

        // 获取7天中的最大最小值
        if (this.mMaxAqiValue <= 0) {
            for (entity in data) {
                if (this.mMaxAqiValue < 0) {
                    this.mMaxAqiValue = entity.aqi
                }
                if (this.mMinAqiValue < 0) {
                    this.mMinAqiValue = entity.aqi
                }
                this.mMaxAqiValue = this.mMaxAqiValue.coerceAtLeast(entity.aqi)
                this.mMinAqiValue = this.mMinAqiValue.coerceAtMost(entity.aqi)
                if (this.mMinAqiValue == mMaxAqiValue) {
                    this.mMinAqiValue = this.mMinAqiValue / 2
                    this.mMaxAqiValue = this.mMaxAqiValue + this.mMaxAqiValue / 2
                }
            }
        }

        //aqi
        holder.setText(R.id.tv_aqi, item.aqi.toString())

        //显示status
        AirQualityUtils.AirQualityLevels.getLevel(item.aqi)?.let {
            // The level view changes only when getLevel finds a level for this aqi.
            holder.getView<TextView>(R.id.tv_level).apply {
                this.setTextColor(it.textColor)
                this.setBackgroundResource(it.backgroundRes)
                this.text = it.levelText
            }
        }
    }

    /**
     * The value -1 marks a bound as not yet computed, because the scan in convert seeds a bound
     * from the first entity only while it is negative.
     */
    companion object {
        /**
         * 创建一个静态变量存储aqi的默认值
         */
        private const val DEFAULT_AQI_VALUE = -1
    }
}
