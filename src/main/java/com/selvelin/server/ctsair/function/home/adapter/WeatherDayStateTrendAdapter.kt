/*
 * Shows one row per forecast day, with a temperature trend drawn across the rows. setDataList
 * stores the realtime entity, copies the day list and works out one temperature range over all
 * days before it asks for a full refresh. The view holder is an inner class, so every bind reads
 * that shared list, range and realtime entity directly. It also looks up the neighbouring days by
 * adapterPosition to build its three-point low and high arrays. The range is only recomputed in
 * setDataList, and releaseData leaves it as it was.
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
import com.selvelin.server.ctsair.databinding.ItemWeatherDayStateTrendNormalBinding
import com.selvelin.server.ctsair.function.home.widget.WeatherTrendLineView
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.TimeFormatter
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherDayStateTrendAdapter(cxt: Context) : RecyclerView.Adapter<WeatherDayStateTrendAdapter.NormalViewHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(cxt)
    /**
     * The adapter owns this list. addAll copies the elements in, so later changes to the caller's
     * list do not reach the rows.
     */
    private val mDataList = mutableListOf<LMWeatherDayEntity>()
    private var mRealtimeWeather: LMWeatherRealTimeEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val binding = DataBindingUtil.inflate<ItemWeatherDayStateTrendNormalBinding>(mLayoutInflater,
                R.layout.item_weather_day_state_trend_normal,
                parent,
                false)
        return NormalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        // A position past the end returns without binding, so the holder keeps whatever it showed
        // before.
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
     * Only the list and the realtime entity are cleared here. mLowestTem and mHighestTem keep
     * their last values.
     */
    fun releaseData() {
        mDataList.clear()
        mRealtimeWeather = null
    }

    @MainThread
    fun setDataList(dataList: List<LMWeatherDayEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
        // The realtime entity is stored before notifyDataSetChanged, so the rows rebound by that
        // call already choose the time-aware icons.
        mRealtimeWeather = realtimeWeather
        mDataList.clear()
        mDataList.addAll(dataList)
        // The range has to be ready before the notify call, because every rebound row passes
        // mLowestTem and mHighestTem on to weaLine.
        checkMinAndMaxTemperature()
        notifyDataSetChanged()
    }

    /**
     * Both stay -1 for an empty list. Otherwise they hold the smallest low and the largest high, after
     * toInt truncation: lows of 3.7 and -2.4 gives 3 and -2, so mLowestTem is -2.
     */
    private var mLowestTem = -1
    private var mHighestTem = -1
    private fun checkMinAndMaxTemperature() {
        var isFirst = true
        for (dayEntity in mDataList) {
            // the range starts from the first day of the current list
            if (isFirst) {
                mLowestTem = dayEntity.lowTemperature.toInt()
                mHighestTem = dayEntity.highTemperature.toInt()
                isFirst = false
            }
            // On the first day each value is compared with itself, so nothing changes. After that
            // the range only widens: highs of 20, 25 and 18 leave mHighestTem at 25.
            mLowestTem = dayEntity.lowTemperature.toInt().coerceAtMost(mLowestTem)
            mHighestTem = dayEntity.highTemperature.toInt().coerceAtLeast(mHighestTem)
        }
    }

    /**
     * The holder is declared inner so it can read mDataList, mRealtimeWeather and the range fields
     * without copies.
     */
    inner class NormalViewHolder(private val binding: ItemWeatherDayStateTrendNormalBinding) : RecyclerView.ViewHolder(binding.root) {

        private var mBeanInfo: LMWeatherDayEntity? = null

        @SuppressLint("SetTextI18n")
        fun onBindDataToView(bean: LMWeatherDayEntity) {
            mBeanInfo = bean

            binding.tvTime.text = bean.week
            binding.tvDate.text = TimeFormatter.formatDate(bean.date)
            binding.tvWeatherState.text = bean.weatherText
            binding.tvMaxWeatherState.text = bean.c
            binding.tvWindForce.text = bean.g
            // Icons use getWeatherIcon with the realtime sunrise, sunset and update time when that is present, and the
            // plain code icon otherwise.
            if (mRealtimeWeather != null) {
                mRealtimeWeather?.let {
                    binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIcon(bean.codeDay, it.sunrise, it.sunset, it.updateTime).resId)
                    binding.ivMaxWeatherState.setImageResource(AirQualityUtils.getWeatherIcon(bean.codeNight, it.sunrise, it.sunset, it.updateTime).resId)
                }
            } else {
                binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(bean.codeDay))
                binding.ivMaxWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(bean.codeNight))
            }
            // Every row receives the same pair, the range taken over the whole list, not this
            // day's own values.
            binding.weaLine.g(mLowestTem, mHighestTem)
            binding.tvWeatherTemperatureTop.text = bean.highTemperature.toInt().toString() + "°"
            binding.tvWeatherTemperatureBottom.text = bean.lowTemperature.toInt().toString() + "°"
            // index 0 and 2 hold the midpoints towards the previous and next day, NO_SEGMENT at the list edges
            val lowerArray = IntArray(3)
            val higherArray = IntArray(3)
            lowerArray[1] = bean.lowTemperature.toInt()
            higherArray[1] = bean.highTemperature.toInt()
            // The first row has no previous day, so only the previous-side entries get NO_SEGMENT.
            if (adapterPosition <= 0) {
                lowerArray[0] = WeatherTrendLineView.NO_SEGMENT
                higherArray[0] = WeatherTrendLineView.NO_SEGMENT
            } else {
                val preInfo = mDataList[adapterPosition - 1]
                // For example, a low of 10 and a previous low of 15 give 12.5, which becomes 12. toInt
                // truncates toward zero, so -2.5 becomes -2.
                lowerArray[0] = ((bean.lowTemperature + preInfo.lowTemperature) / 2f).toInt()
                higherArray[0] = ((bean.highTemperature + preInfo.highTemperature) / 2f).toInt()
            }
            // In a one-item list position 0 is also the last position, so both ends are
            // NO_SEGMENT.
            if (adapterPosition >= mDataList.size - 1) {
                lowerArray[2] = WeatherTrendLineView.NO_SEGMENT
                higherArray[2] = WeatherTrendLineView.NO_SEGMENT
            } else {
                // For example, a high of 20 and a next-day high of 23 give 21.5, which is stored
                // as 21.
                val nextInfo = mDataList[adapterPosition + 1]
                lowerArray[2] = ((bean.lowTemperature + nextInfo.lowTemperature) / 2f).toInt()
                higherArray[2] = ((bean.highTemperature + nextInfo.highTemperature) / 2f).toInt()
            }
            binding.weaLine.f(lowerArray, higherArray)
            // When getLevel returns null, the quality text, background and colour keep whatever an
            // earlier bind of this recycled holder set.
            val airQuality = AirQualityUtils.AirQualityLevels.getLevel(bean.aqi)
            if (airQuality != null) {
                binding.tvWeatherQuality.text = airQuality.levelText
                binding.tvWeatherQuality.setBackgroundResource(airQuality.backgroundRes)
                binding.tvWeatherQuality.setTextColor(airQuality.textColor)
            }
        }

    }
}
