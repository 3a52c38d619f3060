/*
 * Fills the pollutant card for entries of the AQI type: the shared base casts each entry's data to
 * one air-quality record, and bindItem writes six of its pollutant readings into the card as text.
 */
package com.selvelin.server.ctsair.function.air.content

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterAirContentAqiBinding
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter.ContainerEntity
import nano.Weather.LMAirQualityEntity

class AqiProvider : AirContentProvider<LMAirQualityEntity, AdapterAirContentAqiBinding>() {
    override val itemViewType: Int
        get() = AirContentAdapter.Type.AQI.ordinal

    override val layoutId: Int
        get() = R.layout.adapter_air_content_aqi

    override fun bindItem(
        holder: BaseViewHolder,
        container: ContainerEntity,
        item: LMAirQualityEntity
    ) {
        val binding = getBinding(holder)
        // Each reading goes through toString, so it shows exactly as the record holds it, with no
        // rounding or units added here.
        binding.pollutantPm25.setTitle(item.pm25.toString())
        binding.pollutantPm10.setTitle(item.pm10.toString())
        binding.pollutantCo.setTitle(item.co.toString())
        binding.pollutantO3.setTitle(item.o3.toString())
        binding.pollutantNo2.setTitle(item.no2.toString())
        binding.pollutantSo2.setTitle(item.so2.toString())
    }
}
