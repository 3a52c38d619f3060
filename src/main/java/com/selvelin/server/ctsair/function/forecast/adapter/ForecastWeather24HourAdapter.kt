/*
 * Shows hourly weather entries as cells with an hour label, temperature, wind and an icon.
 * setDataList replaces the hours and stores the realtime weather, whose sunrise and sunset times
 * feed the icon choice; without it, the icon depends on the weather code alone. Cells are styled
 * by position and by the formatted hour text. Each styling branch resets the opposite state
 * because holders are recycled.
 */
package com.selvelin.server.ctsair.function.forecast.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemForecastWeather24HourViewBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.TimeFormatter
import nano.Weather.LMWeatherHourEntity
import nano.Weather.LMWeatherRealTimeEntity

class ForecastWeather24HourAdapter(cxt: Context) :
    RecyclerView.Adapter<ForecastWeather24HourAdapter.NormalViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(cxt)

    private val mDataList = ArrayList<LMWeatherHourEntity>()

    /**
     * Non-null after setDataList, since that method takes a non-null value; it is null only before
     * the first call or after releaseData.
     */
    private var mRealtimeWeather: LMWeatherRealTimeEntity? = null

    /**
     * Clears the hours and the realtime weather without notifying the RecyclerView.
     */
    fun releaseData() {
        mDataList.clear()
        mRealtimeWeather = null
    }

    @MainThread
    fun setDataList(dataList: List<LMWeatherHourEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        mDataList.clear()
        mDataList.addAll(dataList)
        mRealtimeWeather = realtimeWeather
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        if (position >= mDataList.size) {
            return
        }
        holder.onBindDataToView(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        return NormalViewHolder(
            DataBindingUtil.inflate(
                mLayoutInflater,
                R.layout.item_forecast_weather_24_hour_view,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }


    inner class NormalViewHolder(private val binding: ItemForecastWeather24HourViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun onBindDataToView(info: LMWeatherHourEntity) {
            val hourTitle = TimeFormatter.formatHour(info.dataTime)
            binding.tvHourTitle.text = hourTitle
            // Appends a degree sign, so temperature 25 shows as "25°". Wind direction and level
            // are split across two lines, with a space on each side of the break.
            binding.tvTemperature.text = "${info.temperature}°"
            binding.tvWindState.text = "${info.windDirection} \n ${info.windLevel}"

            // Only the cell at adapter position 1 gets the selected text state, whatever hour it
            // holds.
            if (adapterPosition == 1) {
                binding.tvHourTitle.isSelected = true
                binding.tvTemperature.isSelected = true
                binding.tvWindState.isSelected = true
            } else {
                binding.tvHourTitle.isSelected = false
                binding.tvTemperature.isSelected = false
                binding.tvWindState.isSelected = false
            }

            val realTimeEntity = mRealtimeWeather
            if (realTimeEntity == null) {
                binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(info.code))
            } else {
                val weatherIcon = AirQualityUtils.getWeatherIcon(
                    info.code,
                    realTimeEntity.sunrise,
                    realTimeEntity.sunset,
                    info.dataTime
                )
                binding.ivWeatherState.setImageResource(weatherIcon.resId)
            }

            // Only a cell whose formatted hour equals the literal "现在" gets the highlighted
            // background; other cells clear it with resource 0.
            if (TextUtils.equals("现在", hourTitle)) {
                binding.root.setBackgroundResource(R.drawable.scs_forecast_weak_24_hour_bg)
            } else {
                binding.root.setBackgroundResource(0)
            }


        }


    }


}
