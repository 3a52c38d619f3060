/*
 * Shows one row per forecast day with weekday, date, day and night weather text and icons, an AQI
 * badge and a segment of a temperature curve. setData runs on the main thread: it replaces the day
 * list, stores the realtime entity used to pick icons, recomputes the list-wide temperature bounds
 * and then refreshes every row. DailyViewHolder is an inner class, so bind reads the adapter's
 * days, bounds and realtime entity directly, and it depends on computeTemperatureRange having run
 * for the current list.
 */
package app.weather.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemWeatherDailyBinding
import app.util.NumberUtils
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AqiUtils
import com.selvelin.server.ctsair.util.DateFormatter
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity
import java.util.ArrayList

class DailyForecastAdapter(context: Context) :
    RecyclerView.Adapter<DailyForecastAdapter.DailyViewHolder>() {

    private val days = ArrayList<LMWeatherDayEntity>()
    /**
     * -1 marks a bound not yet set. computeTemperatureRange starts each bound from the first
     * day's value.
     */
    private var maxTemp = -1
    private var minTemp = -1
    private val inflater = LayoutInflater.from(context)
    private var realtimeWeather: LMWeatherRealTimeEntity? = null

    @MainThread
    fun setData(list: List<LMWeatherDayEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        this.realtimeWeather = realtimeWeather
        days.clear()
        days.addAll(list)
        // Bounds are recomputed before notifyDataSetChanged because the rebinding rows read
        // maxTemp and minTemp.
        computeTemperatureRange()
        notifyDataSetChanged()
    }

    private fun computeTemperatureRange() {
        // Reset first so an empty list leaves both bounds at -1 instead of keeping the previous
        // list's values.
        maxTemp = -1
        minTemp = -1
        for ((index, entity) in days.withIndex()) {
            if (index == 0) {
                maxTemp = entity.high.toInt()
            }
            if (index == 0) {
                minTemp = entity.low.toInt()
            }
            // Every day, the first included, is folded into the bounds through NumberUtils.max and
            // NumberUtils.min.
            maxTemp = NumberUtils.max(entity.high.toInt(), maxTemp)
            minTemp = NumberUtils.min(entity.low.toInt(), minTemp)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyViewHolder {
        val binding = DataBindingUtil.inflate<ItemWeatherDailyBinding>(
            inflater, R.layout.item_weather_daily, parent, false
        )
        return DailyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DailyViewHolder, position: Int) {
        // Guards against a position past the current list, where days[position] would throw.
        if (position >= days.size) return
        holder.bind(days[position])
    }

    override fun getItemCount() = days.size

    inner class DailyViewHolder(
        private val binding: ItemWeatherDailyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        var bean: LMWeatherDayEntity? = null

        @SuppressLint("SetTextI18n")
        fun bind(bean: LMWeatherDayEntity) {
            this.bean = bean
            binding.tvWeek.text = bean.week
            binding.tvDate.text = DateFormatter.formatHourTime(bean.date)
            binding.tvDayWeather.text = bean.textDay
            binding.tvNightWeather.text = bean.textNight
            binding.tvDetail.text = bean.detail
            // Copied to a local val so Kotlin can smart-cast the mutable property to non-null in
            // the branch below.
            val realtimeWeather = realtimeWeather
            if (realtimeWeather == null) {
                binding.ivDay.setImageResource(AqiUtils.weatherIcon(bean.codeDay))
                binding.ivNight.setImageResource(AqiUtils.weatherIcon(bean.codeNight))
            } else {
                binding.ivDay.setImageResource(
                    AqiUtils.weatherIconInfo(
                        bean.codeDay,
                        realtimeWeather.sunrise,
                        realtimeWeather.sunset,
                        realtimeWeather.updateTime
                    ).iconRes
                )
                binding.ivNight.setImageResource(
                    AqiUtils.weatherIconInfo(
                        bean.codeNight,
                        realtimeWeather.sunrise,
                        realtimeWeather.sunset,
                        realtimeWeather.updateTime
                    ).iconRes
                )
            }
            // Every row receives the same list-wide bounds from computeTemperatureRange, not its
            // own day's values.
            binding.temperatureView.setRange(maxTemp, minTemp)
            binding.tvLowTemp.text = "${bean.low.toInt()}°"
            binding.tvHighTemp.text = "${bean.high.toInt()}°"
            // Each point also carries the averages with its neighbours so the curve joins up
            val max = intArrayOf(0, 0, 0)
            val min = intArrayOf(0, 0, 0)
            // Slot 1 is this day; slots 0 and 2 are midpoints with the previous and next day,
            // truncated by toInt. Example: highs 27, 30, 34 on consecutive rows give the middle
            // row max = [28, 30, 32].
            max[1] = bean.high.toInt()
            min[1] = bean.low.toInt()
            // The first row, and a holder with no position (-1), have no previous day, so slot 0
            // stays 0.
            if (adapterPosition <= 0) {
                max[0] = 0
                min[0] = 0
            } else {
                val yesterday = days[adapterPosition - 1]
                max[0] = ((bean.high + yesterday.high) / 2).toInt()
                min[0] = ((bean.low + yesterday.low) / 2).toInt()
            }
            // The last row has no next day, so slot 2 is 0; a one-day list zeroes both outer
            // slots.
            if (adapterPosition >= days.size - 1) {
                max[2] = 0
                min[2] = 0
            } else {
                val tomorrow = days[adapterPosition + 1]
                max[2] = ((bean.high + tomorrow.high) / 2).toInt()
                min[2] = ((bean.low + tomorrow.low) / 2).toInt()
            }
            binding.temperatureView.setTemperatures(max, min)
            // When aqiLevel returns null, the AQI label keeps whatever text and colours it already
            // had.
            AqiUtils.aqiLevel(bean.aqi)?.let {
                binding.tvAqi.text = it.levelName
                binding.tvAqi.setBackgroundResource(it.backgroundRes)
                binding.tvAqi.setTextColor(it.textColor)
            }
        }

    }

}
