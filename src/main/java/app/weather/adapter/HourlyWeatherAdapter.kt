/*
 * Adapts hourly forecast entries to RecyclerView rows. updateData stores the realtime entity,
 * replaces the internal list and invalidates every row. Each bind writes time, temperature and
 * wind. When realtime data is present, the icon is chosen with its sunrise and sunset; without it,
 * the icon is chosen by weather code alone.
 */
package app.weather.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemHourlyWeatherBinding
import com.selvelin.server.ctsair.util.AqiLevelTable
import com.selvelin.server.ctsair.util.DateFormatter
import nano.Weather.LMWeatherHourEntity
import nano.Weather.LMWeatherRealTimeEntity

/**
 * 小时天气的Adapter
 */
class HourlyWeatherAdapter(context: Context) :
    RecyclerView.Adapter<HourlyWeatherAdapter.HourlyViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val hourList = mutableListOf<LMWeatherHourEntity>()
    private var realtimeWeather: LMWeatherRealTimeEntity? = null

    override fun onBindViewHolder(holder: HourlyViewHolder, position: Int) {
        // Positions past the list end are skipped, so such a row keeps whatever it showed before.
        if (position >= hourList.size) {
            return
        }

        val data = hourList[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyViewHolder {
        val binding = DataBindingUtil.inflate<ItemHourlyWeatherBinding>(
            inflater,
            R.layout.item_hourly_weather,
            parent,
            false
        )
        return HourlyViewHolder(
            binding
        )
    }

    @MainThread
    fun updateData(dataList: List<LMWeatherHourEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        // Stored before notifying, so every rebind sees the new sunrise and sunset.
        this.realtimeWeather = realtimeWeather

        hourList.clear()
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until the next update.
        hourList.addAll(dataList)

        // With no diff, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = hourList.size

    inner class HourlyViewHolder(private val binding: ItemHourlyWeatherBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(entity: LMWeatherHourEntity) {
            val dateText = DateFormatter.format(entity.dataTime)
            binding.tvTime.text = dateText
            binding.tvTemperature.text = "${entity.temperature}°"
            // Direction and level sit on two lines, each padded by a space around the newline.
            binding.tvWind.text = "${entity.windDirection} \n ${entity.windLevel}"

            // Without realtime data the icon depends only on the code; with it, the hour's
            // dataTime is weighed against sunrise and sunset.
            if (realtimeWeather == null) {
                binding.ivWeather.setImageResource(AqiLevelTable.getWeatherIcon(entity.code))
            } else {
                realtimeWeather?.run {
                    binding.ivWeather.setImageResource(
                        AqiLevelTable.getWeatherIconInfo(entity.code, sunrise, sunset, entity.dataTime).getIconRes()
                    )
                }

            }
        }

    }
}
