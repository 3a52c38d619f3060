/*
 * Lists daily forecasts in a RecyclerView, each row showing the week, a formatted date, a
 * temperature range in degrees, an air quality badge, the weather text and an icon chosen from the
 * day or night code. A trailing "more" row is added while seven or fewer days are loaded.
 * setDataList replaces the list and keeps the realtime entity that switches icon lookup to
 * getWeatherIcon. getItemViewType, onCreateViewHolder and onBindViewHolder cooperate so that only
 * rows inside the data are bound. Taps on the more row's tv_weather_day reach the optional
 * ClickListener.
 */
package com.selvelin.server.ctsair.function.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemWeatherDayStateListNormalBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.TimeFormatter
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeatherDayStateListAdapter(cxt: Context,
                                  private val clickListener: ClickListener? = null)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val mLayoutInflater = LayoutInflater.from(cxt)
  private val mDataList = mutableListOf<LMWeatherDayEntity>()
  private var mRealtimeWeather: LMWeatherRealTimeEntity? = null
  /**
   * Used by every NormalViewHolder to parse sunrise and sunset as HH:mm; callers read only the
   * hour.
   */
  private val mDateFormat = SimpleDateFormat(DATE_TO_STRING_DEFAULT_PATTERN, Locale.CANADA)

  companion object {
    private const val ITEM_TYPE_MORE = 2

    private var DATE_TO_STRING_DEFAULT_PATTERN = "HH:mm"
  }

  override fun getItemViewType(position: Int): Int {
    // Positions at or beyond the data size are the more row; the rest keep the default type 0 and
    // become normal rows.
    if (position >= mDataList.size) {
      return ITEM_TYPE_MORE
    }
    return super.getItemViewType(position)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The more row carries no data, so mDataList is read only for positions below its size.
    if (holder is NormalViewHolder) {
      holder.onBindDataToView(mDataList[position])
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    lateinit var holder: RecyclerView.ViewHolder
    if (viewType == ITEM_TYPE_MORE) {
      val view = mLayoutInflater.inflate(R.layout.item_weather_day_state_list_more, parent, false)
      val itemViewHolder = MoreViewHolder(view)
      holder = itemViewHolder
      // Bound once when the holder is created; layoutPosition is read at tap time, so reuse after
      // recycling still reports the right index.
      holder.itemView.findViewById<TextView>(R.id.tv_weather_day).setOnClickListener {
        clickListener?.onItemClick(R.id.tv_weather_day, itemViewHolder.layoutPosition)
      }
    } else {
      val binding = DataBindingUtil.inflate<ItemWeatherDayStateListNormalBinding>(
          mLayoutInflater, R.layout.item_weather_day_state_list_normal, parent, false)
      holder = NormalViewHolder(binding)
    }

    return holder
  }

  /**
   * For example, 7 days give 8 rows with the more row at position 7, and 10 days give 10 rows with
   * none.
   */
  override fun getItemCount(): Int {
    // 不超过7天时,末尾追加“更多”条目
    return if (mDataList.size <= 7) mDataList.size + 1 else mDataList.size
  }

  @MainThread
  fun setDataList(dataList: List<LMWeatherDayEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
    // While this is non-null, icons come from getWeatherIcon with its sunrise, sunset and
    // updateTime; releaseData sets it back to null.
    this.mRealtimeWeather = realtimeWeather
    mDataList.clear()
    mDataList.addAll(dataList)
    notifyDataSetChanged()
  }

  fun releaseData() {
    mDataList.clear()
    this.mRealtimeWeather = null
  }

  inner class NormalViewHolder(private val binding: ItemWeatherDayStateListNormalBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Unparsable sunrise or sunset yields false. Otherwise true when the current hour is before
     * the sunrise hour or at or after the sunset hour; e.g. sunrise "05:40" and
     * current hour 3 give true.
     */
    private fun isCurrentNightTime(data: LMWeatherDayEntity): Boolean {
      val dateDawn = try {
        mDateFormat.parse(data.sunrise)
      } catch (e: Exception) {
        null
      }
      val dawnHour = dateDawn?.hours
      val dateDusk = try {
        mDateFormat.parse(data.sunset)
      } catch (e: Exception) {
        null
      }
      val duskHour = dateDusk?.hours

      // 当前的小时
      val currentHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
      return if (dawnHour != null && duskHour != null) {
        // Only hours count: sunset "18:30" at current time 18:05 gives duskHour 18, and 18 is at
        // least 18, so the row is treated as night before the sunset minute.
        if (currentHours < dawnHour || currentHours >= duskHour) {
          return true
        }
        false
      } else {
        false
      }
    }

    @SuppressLint("SetTextI18n")
    fun onBindDataToView(beanInfo: LMWeatherDayEntity) {
      // Night is judged from the device clock and this row's sunrise and sunset, so every row may
      // switch between day and night codes as the hour changes.
      val isNightTime = isCurrentNightTime(beanInfo)

      // 设置星期
      binding.tvWeek.text = beanInfo.week
      binding.tvDate.text = TimeFormatter.formatDate(beanInfo.date)


      // 设置温度
      binding.tvTemperature.text = "${beanInfo.lowTemperature.toInt()}-${beanInfo.highTemperature.toInt()}°"

      // 设置空气质量情况
      AirQualityUtils.AirQualityLevels.getLevel(beanInfo.aqi)?.let {
        // Runs only when getLevel maps this aqi to a level; otherwise the badge keeps whatever a
        // previous bind set.
        binding.tvWeatherQuality.text = (it.getLevelText())
        binding.tvWeatherQuality.setBackgroundResource(it.getBackgroundRes())
        binding.tvWeatherQuality.setTextColor(it.getTextColor())
      }

      // 设置天气状况图标
      if (!isNightTime) {
        // 使用白天天气代码
        binding.tvWeatherState.text = beanInfo.weatherText
        if (mRealtimeWeather == null) {
          // Without a realtime entity, the icon is looked up from the day code alone.
          binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(beanInfo.codeDay))
        } else {
          mRealtimeWeather?.let {
            // The realtime entity's sunrise, sunset and updateTime are passed with this row's day
            // code, not this row's own times.
            binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIcon(beanInfo.codeDay, it.sunrise, it.sunset, it.updateTime).getResId())
          }
        }
      } else {
        // 使用夜间天气代码
        binding.tvWeatherState.text = beanInfo.weatherText
        // The night branch sets the same weatherText as the day branch; only the icon code changes
        // to codeNight.
        if (mRealtimeWeather == null) {
          binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(beanInfo.codeNight))
        } else {
          mRealtimeWeather?.let {
            binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIcon(beanInfo.codeNight, it.sunrise, it.sunset, it.updateTime).getResId())
          }
        }
      }
    }
  }

  inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  }

  fun interface ClickListener {
    fun onItemClick(viewId: Int, position: Int)
  }
}
