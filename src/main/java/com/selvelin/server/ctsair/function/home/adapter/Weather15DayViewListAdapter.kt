/*
 * Shows daily forecast rows in a RecyclerView, each with a week label, a temperature range, an air
 * quality badge and a day or night weather icon. While seven or fewer days are loaded, a trailing
 * "more" row is added. setDataList replaces the day list and stores the realtime entity used for
 * choosing icons. getItemViewType marks positions past the data as the more row,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only normal rows.
 * Clicks on the more row go to the optional ClickListener.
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
import com.selvelin.server.ctsair.databinding.ItemWeather15dayViewListNormalBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Weather15DayViewListAdapter(cxt: Context,
                                  private val clickListener: ClickListener? = null)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val mLayoutInflater = LayoutInflater.from(cxt)
  private val mDataList = mutableListOf<LMWeatherDayEntity>()
  private var mRealtimeWeather: LMWeatherRealTimeEntity? = null
  /**
   * Shared by every NormalViewHolder to read sunrise and sunset strings in the HH:mm pattern; only
   * the hour of the parsed result is used.
   */
  private val mDateFormat = SimpleDateFormat(DATE_TO_STRING_DEFAULT_PATTERN, Locale.CANADA)

  companion object {
    private const val ITEM_TYPE_MORE = 2

    private var DATE_TO_STRING_DEFAULT_PATTERN = "HH:mm"
  }

  override fun getItemViewType(position: Int): Int {
    // Any index at or past mDataList.size is the more row; other rows get the default type 0,
    // which onCreateViewHolder treats as a normal row.
    if (position >= mDataList.size) {
      return ITEM_TYPE_MORE
    }
    return super.getItemViewType(position)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Only normal rows index mDataList, and they stay in range because the more row is the only
    // position past the data.
    if (holder is NormalViewHolder) {
      holder.onBindDataToView(mDataList[position])
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    lateinit var holder: RecyclerView.ViewHolder
    if (viewType == ITEM_TYPE_MORE) {
      val view = mLayoutInflater.inflate(R.layout.item_weather_15day_view_list_more, parent, false)
      val itemViewHolder = MoreViewHolder(view)
      holder = itemViewHolder
      // The listener is set once per created holder and reads layoutPosition at click time, so a
      // recycled holder reports its current position.
      holder.itemView.findViewById<TextView>(R.id.tv_weather_day).setOnClickListener {
        clickListener?.onItemClick(R.id.tv_weather_day, itemViewHolder.layoutPosition)
      }
    } else {
      val binding = DataBindingUtil.inflate<ItemWeather15dayViewListNormalBinding>(
          mLayoutInflater, R.layout.item_weather_15day_view_list_normal, parent, false)
      holder = NormalViewHolder(binding)
    }

    return holder
  }

  /**
   * With 5 days the count is 6 and position 5 is the more row; with 8 days the count is 8 and
   * there is no more row; an empty list yields a single more row.
   */
  override fun getItemCount(): Int {
    // 不超过7天时,末尾追加“更多”条目
    return if (mDataList.size <= 7) mDataList.size + 1 else mDataList.size
  }

  @MainThread
  fun setDataList(dataList: List<LMWeatherDayEntity>, realtimeWeather: LMWeatherRealTimeEntity) {
    // The stored entity stays until releaseData and makes onBindDataToView use getWeatherIcon
    // instead of getWeatherIconRes.
    this.mRealtimeWeather = realtimeWeather
    mDataList.clear()
    mDataList.addAll(dataList)
    notifyDataSetChanged()
  }

  fun releaseData() {
    mDataList.clear()
    mRealtimeWeather = null
  }

  inner class NormalViewHolder(private val binding: ItemWeather15dayViewListNormalBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Returns false when either time fails to parse; otherwise true if the current hour is before
     * the sunrise hour or at or after the sunset hour. E.g. sunrise "06:10" with
     * current hour 4 gives true.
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
        // Minutes are ignored: sunrise "06:50" at current time 06:10 gives dawnHour 6, and 6 is
        // not before 6, so the row counts as daytime.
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
      // Compares the device's current hour with this row's own sunrise and sunset, not the
      // realtime entity's.
      val isNightTime = isCurrentNightTime(beanInfo)

      // 设置星期
      if (!beanInfo.week.isNullOrEmpty()) {
        // For example, "星期一" becomes "周一"; a null or empty week leaves the label untouched.
        binding.tvWeek.text = beanInfo.week.replace("星期", "周")
      }

      // 设置温度
      binding.tvTemperature.text = "${beanInfo.lowTemperature.toInt()}-${beanInfo.highTemperature.toInt()}°C"

      // 设置空气质量情况
      AirQualityUtils.AirQualityLevels.getLevel(beanInfo.aqi)?.let {
        // Reached only when getLevel returns a level for this aqi; otherwise the badge keeps its
        // previous text and colors.
        binding.tvWeatherQuality.text = (it.getLevelText())
        binding.tvWeatherQuality.setBackgroundResource(it.getBackgroundRes())
        binding.tvWeatherQuality.setTextColor(it.getTextColor())
      }

      // 设置天气状况图标
      if (!isNightTime) {
        // 使用白天天气代码
        if (mRealtimeWeather == null) {
          // With no realtime entity, the icon depends on the day code alone.
          binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIconRes(beanInfo.codeDay))
        } else {
          mRealtimeWeather?.let {
            // getWeatherIcon receives the day code together with the realtime entity's sunrise,
            // sunset and updateTime, not this row's.
            binding.ivWeatherState.setImageResource(AirQualityUtils.getWeatherIcon(beanInfo.codeDay, it.sunrise, it.sunset, it.updateTime).getResId())
          }
        }
      } else {
        // 使用夜间天气代码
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
