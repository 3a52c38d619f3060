/*
 * Lock screen fragment that adds current weather to the base clock and date. Its ViewModel first
 * tries a stored location, and if none is found, the onceLocationSuccess observer loads weather
 * once a location arrives. Each WeatherInfo posted to mWeatherInfo redraws the temperature, range,
 * description, icon and air quality. When the fragment arguments request it, the update also fills
 * three suggestion rows. The overridden onUpdateTime rewrites a combined date, weekday and time
 * line on every clock tick.
 */
package com.selvelin.server.ctsair.function.outside.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenralix.weather.data.ext.WeatherInfo
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.FragmentLockScreenWeatherBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import extensions.hide
import extensions.show
import prefs.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LockScreenWeatherInfoFragment :
    BaseLockScreenFragment<LockScreenWeatherViewModel, FragmentLockScreenWeatherBinding>() {

    /**
     * Set from the arguments in parseBundle and read on every weather update; it stays false when
     * the key is absent.
     */
    private var isShowSuggest: Boolean = false

    companion object {
        const val KEY_SHOW_SUGGEST: String = "show_suggest"
    }

    private val mDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val mTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun getViewModelClass(): Class<LockScreenWeatherViewModel> {
        return LockScreenWeatherViewModel::class.java
    }

    override fun getBindLayout(): Int {
        return R.layout.fragment_lock_screen_weather
    }

    override fun getTimeTv(): TextView {
        return binding.tvTime
    }

    override fun getTitleTv(): TextView {
        return binding.tvDay
    }

    override fun getTitleEnableWeek(): Boolean {
        return true
    }

    override fun getFitSystemTitleBarView(): View {
        return binding.root
    }

    /**
     * parseBundle runs before the observers so the suggestion flag is set before any weather
     * update arrives, and the observers are registered before the load starts.
     */
    override fun initView() {
        parseBundle()
        initAppInfo()
        initObserver()
        viewModel.loadDefaultWeatherInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun onUpdateTime() {
        super.onUpdateTime()
        val now = Date()
        val weekDay = findWeekday()
        val yyyyMMdd = mDateFormat.format(now)
        val hhMM = mTimeFormat.format(now)
        binding.tvDayNew.text = "$yyyyMMdd $weekDay $hhMM"
    }

    private fun findWeekday(): String {
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_WEEK]
        // Indexed by DAY_OF_WEEK, which starts at 1 for Sunday
        val weekdayNames =
            arrayOf("", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        return weekdayNames[day]
    }

    private fun parseBundle() {
        val arguments: Bundle = arguments ?: return
        if (arguments.containsKey(KEY_SHOW_SUGGEST)) {
            isShowSuggest = arguments.getBoolean(KEY_SHOW_SUGGEST, false)
        }
    }

    private fun initAppInfo() {
        val preferenceHelper = PreferenceHelper.getInstance(BaseApp.getApp())
        val visible =
            preferenceHelper.preferences.getBoolean("lockscreen_logo_show", false)
        if (visible) {
            binding.llAppInfo.visibility = View.VISIBLE
        } else {
            binding.llAppInfo.visibility = View.GONE
        }
    }

    private fun initObserver() {
        viewModel.onceLocationSuccess.observe(this, Observer {
            // A null location result is ignored, leaving any earlier weather on screen.
            it ?: return@Observer
            viewModel.loadWeatherInfo(it.lon, it.lat, it.province, it.city, it.district)
        })
        viewModel.mWeatherInfo.observe(this) { weatherInfoExt ->
            resetWeatherInfo(weatherInfoExt)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetWeatherInfo(weatherInfoExt: WeatherInfo) {
        resetSuggest(weatherInfoExt)
        val currentTemperature = weatherInfoExt.temperature
        binding.tvCurrentTemperature.text = currentTemperature.toInt().toString() + "°"
        val range = resources.getString(
            R.string.lock_fragment_temperature_fmt,
            weatherInfoExt.lowTemperature,
            weatherInfoExt.highTemperature
        )
        binding.tvTemperatureRange.text = range
        binding.tvWeatherDes.text = weatherInfoExt.weatherDesc
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The current time is passed as a formatted string along with sunrise and sunset, and the
        // returned object supplies the drawable id.
        val weatherType = AirQualityUtils.getWeatherIcon(
            weatherInfoExt.weatherType,
            weatherInfoExt.sunrise,
            weatherInfoExt.sunset,
            format.format(Date())
        )
        binding.ivWeather.setImageResource(weatherType.resId)

        initQuality(weatherInfoExt)
    }

    private fun resetSuggest(weatherInfoExt: WeatherInfo) {
        // When suggestions are off, the group is hidden and the rows are not bound at all.
        if (!isShowSuggest) {
            binding.groupSuggest.hide()
            return
        }
        binding.groupSuggest.show()

        binding.suggestGm.bindSuggest(weatherInfoExt.gmSuggestion)
        binding.suggestFs.bindSuggest(weatherInfoExt.fsSuggestion)
        binding.suggestComfort.bindSuggest(weatherInfoExt.comfortSuggestion)

    }

    @SuppressLint("SetTextI18n")
    private fun initQuality(weatherInfoExt: WeatherInfo) {
        val levels =
            AirQualityUtils.AirQualityLevels.getLevel(weatherInfoExt.aqi) ?: return
        binding.tvQuality.text = "空气" + levels.levelText
    }

}
