/*
 * Renders the AQI row, which holds the quality entity stored by addAqi, by putting six pollutant
 * readings as text into six pollutant cells.
 */
package com.selvelin.server.ctsair.function.air.content

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import app.databinding.AirPollutantBinding
import nano.Weather.LMAirQualityEntity

class AqiDetailContentProvider :
    AirContentProvider<LMAirQualityEntity, AirPollutantBinding>() {

    override val itemViewType: Int
        get() = AirContentAdapter.Type.AQI.ordinal

    override val layoutId: Int
        get() = R.layout.air_pollutant

    override fun convert(
        helper: BaseViewHolder,
        container: AirContentAdapter.ContainerEntity,
        item: LMAirQualityEntity
    ) {
        getBinding(helper).run {
            // The cell numbers do not follow the pollutant order: cell 5 gets PM2.5, 4 gets PM10,
            // 1 CO, 3 O3, 2 NO2 and 6 SO2.
            pollutantItem5.setTitle(item.pm25.toString())
            pollutantItem4.setTitle(item.pm10.toString())
            pollutantItem1.setTitle(item.co.toString())
            pollutantItem3.setTitle(item.o3.toString())
            pollutantItem2.setTitle(item.no2.toString())
            pollutantItem6.setTitle(item.so2.toString())
        }
    }
}
