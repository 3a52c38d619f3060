/*
 * Builds a compact forecast strip. Each day row shows a rewritten weekday, an integer high-low in
 * °C, an AQI badge and a single weather icon. The icon's day or night code is picked by comparing
 * the current hour with that day's sunrise and sunset. Lists of seven days or fewer get a trailing
 * footer (view type 2) whose button forwards its id and position to the optional listener. setData
 * runs on the main thread and replaces both the days and the realtime entity that decides how
 * icons are looked up.
 */
package app.weather.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemWeatherDayBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.AqiUtils
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ForecastAdapter(
    context: Context,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Only read when an adapter is constructed, as the pattern of the dateFormat that parses
         * sunrise and sunset.
         */
        var timePattern = "HH:mm"
    }

    interface OnItemClickListener {

        fun onItemClick(id: Int, position: Int)

    }

    private val days = ArrayList<LMWeatherDayEntity>()
    private val inflater = LayoutInflater.from(context)
    private val dateFormat = SimpleDateFormat(timePattern, Locale.CANADA)
    private var realtimeWeather: LMWeatherRealTimeEntity? = null

    @MainThread
    fun setData(list: List<LMWeatherDayEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        this.realtimeWeather = realtimeWeather
        days.clear()
        days.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the data show the "more" footer
        return if (position < days.size) {
            super.getItemViewType(position)
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ForecastViewHolder) return
        // Footer positions return here, so days[position] is only read for day rows.
        holder.bind(days[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val view = inflater.inflate(R.layout.layout_forecast_more, parent, false)
            val holder = MoreViewHolder(view)
            view.findViewById<TextView>(R.id.forecastMoreBtn).setOnClickListener { v: View ->
                onMoreClicked(
                    holder,
                    v
                )
            }
            holder
        } else {
            val binding = DataBindingUtil.inflate<ItemWeatherDayBinding>(
                inflater,
                R.layout.item_weather_day,
                parent,
                false
            )
            ForecastViewHolder(binding)
        }
    }

    private fun onMoreClicked(holder: MoreViewHolder, view: View) {
        // The listener is optional; with none set, footer clicks do nothing.
        listener?.onItemClick(R.id.forecastMoreBtn, holder.layoutPosition)
    }

    override fun getItemCount(): Int {
        val s = days.size
        // Example: 7 days give 8 rows with the footer last, 8 or more days give no footer, and 0
        // days give just the footer.
        return if (s <= 7) s + 1 else s
    }

    private inner class MoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private inner class ForecastViewHolder(
        private val binding: ItemWeatherDayBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Night means the current hour is before sunrise's hour or after sunset's hour, so with a
         * sunset of "19:20" any time in hour 19 is still day. Unparseable times fall back to day.
         */
        private fun isNight(entity: LMWeatherDayEntity): Boolean {
            val startTime = try {
                dateFormat.parse(entity.sunrise)
            } catch (e: Exception) {
                null
            }?.hours
            val endTime = try {
                dateFormat.parse(entity.sunset)
            } catch (e: Exception) {
                null
            }?.hours
            val currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            return if (startTime == null || endTime == null) false
            else currentTime < startTime || currentTime > endTime
        }

        @SuppressLint("SetTextI18n")
        fun bind(entity: LMWeatherDayEntity) {
            val showNight = isNight(entity)
            // Rewrites the week label by replacing one substring with another. When week is null
            // or empty, the label keeps its layout or recycled text.
            if (!entity.week.isNullOrEmpty()) {
                binding.tvWeek.text = entity.week.replace("星期", "周")
            }
            // Both values go through toInt before formatting, high first.
            binding.tvTemperature.text = "${entity.high.toInt()}-${entity.low.toInt()}°C"
            AqiUtils.aqiLevel(entity.aqi)?.let {
                binding.tvAqi.text = it.levelName
                binding.tvAqi.setBackgroundResource(it.backgroundRes)
                binding.tvAqi.setTextColor(it.textColor)
            }
            // The local copy lets the null check smart-cast the mutable property.
            val realtimeWeather = realtimeWeather
            // Unlike the detail list, no weather text is set here; only the icon changes between
            // day and night.
            if (!showNight) {
                if (realtimeWeather == null) binding.ivWeather.setImageResource(AqiUtils.weatherIcon(entity.codeDay))
                else binding.ivWeather.setImageResource(
                    AqiUtils.weatherIconInfo(
                        entity.codeDay,
                        realtimeWeather.sunrise,
                        realtimeWeather.sunset,
                        realtimeWeather.updateTime
                    ).iconRes
                )
            } else {
                if (realtimeWeather == null) binding.ivWeather.setImageResource(AqiUtils.weatherIcon(entity.codeNight))
                else binding.ivWeather.setImageResource(
                    AqiUtils.weatherIconInfo(
                        entity.codeNight,
                        realtimeWeather.sunrise,
                        realtimeWeather.sunset,
                        realtimeWeather.updateTime
                    ).iconRes
                )
            }
        }

    }

}
