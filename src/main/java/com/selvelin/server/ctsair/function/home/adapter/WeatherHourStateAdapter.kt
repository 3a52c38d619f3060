/*
 * Shows one row per forecast hour with its time, temperature, wind and weather icon. setDataList
 * stores the realtime entity, copies the hours and asks for a full refresh. Each bind then reads
 * the adapter's mRealtimeWeather to choose the icon. releaseData clears both the list and the
 * entity.
 */
package com.selvelin.server.ctsair.function.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemWeatherHourStateLayoutBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.TimeFormatter
import nano.Weather.LMWeatherHourEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherHourStateAdapter(cxt: Context) : RecyclerView.Adapter<WeatherHourStateAdapter.NormalViewHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(cxt)
    private val mDataList = mutableListOf<LMWeatherHourEntity>()
    private var mRealtimeWeather: LMWeatherRealTimeEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val binding = DataBindingUtil.inflate<ItemWeatherHourStateLayoutBinding>(mLayoutInflater,
                R.layout.item_weather_hour_state_layout,
                parent,
                false)
        return NormalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        // Positions beyond the list return without binding, and the holder's previous content
        // stays.
        if (position >= mDataList.size) {
            return
        }
        val dataInfo = mDataList[position]
        holder.onBindDataToView(dataInfo)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * After this call the row count is zero and later binds would use the plain code icons.
     */
    fun releaseData() {
        mDataList.clear()
        mRealtimeWeather = null
    }

    @MainThread
    fun setDataList(dataList: List<LMWeatherHourEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        // The entity is set before the notify call, so rows rebound by it already see the entity.
        mRealtimeWeather = realtimeWeather
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * The holder is declared inner so it can read mRealtimeWeather when it binds.
     */
    inner class NormalViewHolder(private val binding: ItemWeatherHourStateLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun onBindDataToView(entity: LMWeatherHourEntity) {
            // The hour title comes from TimeFormatter.formatHour applied to dataTime.
            val hourTitle = TimeFormatter.formatHour(entity.dataTime)
            binding.tvHourTitle.text = hourTitle
            // The temperature is printed through toString as is, not truncated with toInt as in the day rows.
            binding.tvTemperature.text = entity.temperature.toString() + "°"
            // Direction and level go on two lines, with a space on each side of the newline.
            binding.tvWindForce.text = entity.windDirection + " \n " + entity.windLevel
            // With no realtime entity, for example after releaseData, the icon comes only from the
            // hour's code, without sunrise or sunset.
            if (mRealtimeWeather != null) {
                mRealtimeWeather?.let {
                    // The fourth argument is the hour's own time, where day rows pass the realtime update time.
                    binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIcon(entity.code, it.sunrise, it.sunset, entity.dataTime).resId)
                }
            } else {
                binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(entity.code))
            }
        }
    }
}
