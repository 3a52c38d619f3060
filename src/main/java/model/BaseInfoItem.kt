/*
 * Turns one realtime weather entity into the six title/value cells of a day's base-info grid, in a
 * fixed order. Titles come from string resources, except the wind cell, whose title and value are
 * both read from the entity. Values get a unit suffix or are formatted by AirQualityUtils and
 * DistanceFormatter.
 */
package model

import android.content.res.Resources
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.DistanceFormatter
import nano.Weather.LMWeatherRealTimeEntity

/**
 * One cell of a day's base-info grid: a title ("湿度") and its value ("65%").
 */
data class BaseInfoItem(val title: String?, val content: String?) {

    companion object {
        /** The six cells of a day (the details page and the 15-day tab). */
        fun of(resources: Resources, weatherState: LMWeatherRealTimeEntity): List<BaseInfoItem> {
            val infoList = ArrayList<BaseInfoItem>()

            val jiangshuiTitle = resources.getString(R.string.lizhi_precipitation_probability)
            // The raw field is printed with a percent sign appended, so 30 becomes "30%"; nothing
            // here rounds it or checks its range.
            val jiangshuiContent = "${weatherState.u}%"
            infoList.add(BaseInfoItem(jiangshuiTitle, jiangshuiContent))

            val chaoshiduTitle = resources.getString(R.string.lizhi_humidity)
            val chaoshiduContent = "${weatherState.e}%"
            infoList.add(BaseInfoItem(chaoshiduTitle, chaoshiduContent))

            val qiyaTitle = resources.getString(R.string.lizhi_pressure)
            // The unit is appended without a space, so 1013 gives "1013hPa".
            val qiyaContent = "${weatherState.i}hPa"
            infoList.add(BaseInfoItem(qiyaTitle, qiyaContent))

            // Unlike the other cells, this title is not a resource string but is taken from the
            // entity, so it may be null, which the nullable title allows.
            val windTitle = weatherState.g
            val windContent = weatherState.f
            infoList.add(BaseInfoItem(windTitle, windContent))

            val uvTitle = resources.getString(R.string.lizhi_ultraviolet_rays)
            val uvContent = AirQualityUtils.uvLevelText(weatherState.j)
            infoList.add(BaseInfoItem(uvTitle, uvContent))

            val hengshiyeTitle = resources.getString(R.string.lizhi_visibility)
            val hengshiyeContent = DistanceFormatter.formatDistance(weatherState.h)
            infoList.add(BaseInfoItem(hengshiyeTitle, hengshiyeContent))

            // The list order is the add order, so reordering these blocks reorders the cells.
            return infoList
        }
    }
}
