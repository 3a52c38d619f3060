/*
 * Fetches a city's home-page weather and its first active weather alert from the weather
 * repository on the IO dispatcher, and exposes both through LiveData. loadWeatherData remembers
 * the city so that refreshWeatherData can repeat the request, and releaseData forgets it. Alert
 * requests run in one tracked job, which each new loadAlarmInfo call or cancelAlarmInfo cancels.
 */
package com.selvelin.server.ctsair.function.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.ext.weatherRepository
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather

class WeatherViewModel : BaseViewModel() {

    /**
     * Holds the latest alert request, so the next call or cancelAlarmInfo can stop it.
     */
    private var alarmJob: Job? = null

    var currentCityInfo: HomeTitleLocationBean? = null
        private set
    private val mWeatherData = MutableLiveData<Weather.IndexWeatherInfoResponse>()

    val weatherData: LiveData<Weather.IndexWeatherInfoResponse>
        get() = mWeatherData

    val mIndexAlertInfo = MutableLiveData<AlertInfo>()


    fun loadAlarmInfo(context: Context, cityBean: HomeTitleLocationBean) {
        // Stops the previous city's alert request before starting one for the new city.
        alarmJob?.cancel()
        alarmJob = viewModelScope.launch(Dispatchers.IO) {
            val weatherDataRepository = context.weatherRepository()

            val responseData = weatherDataRepository.getWeatherAlert(
                cityBean.latitude, cityBean.longitude, cityBean.city,
                cityBean.district,
                cityBean.province, cityBean.street, cityBean.address
            )

            val alarmAlerts = responseData?.alerts
            // A missing or empty list posts null, so observers clear any earlier alert. Otherwise
            // only the first alert is shown. postValue is used because this runs on an IO thread.
            if (alarmAlerts != null && alarmAlerts.isNotEmpty()) {
                val alert: Weather.WeatherAlert = alarmAlerts[0]
                mIndexAlertInfo.postValue(AlertInfo(alert))
            } else {
                mIndexAlertInfo.postValue(null)
            }
        }
    }


    fun loadWeatherData(
        cityBean: HomeTitleLocationBean,
    ) {
        // Stored before the request starts, so refreshWeatherData repeats this city even when the
        // load fails.
        currentCityInfo = cityBean
        viewModelScope.launch(Dispatchers.IO) {
            val resultInfo = BaseApp.getApp().weatherRepository().getIndexWeatherInfo(
                cityBean.latitude, cityBean.longitude, cityBean.city,
                cityBean.district,
                province = cityBean.province, street = cityBean.street, address = cityBean.address
            )

            // Reading and assigning LiveData.value directly must happen on the main thread, hence
            // the switch.
            withContext(Dispatchers.Main) {
                // Skip posting when the response is unchanged; a failed first load (null) is
                // still posted so the page shows its error view instead of loading forever
                if (resultInfo != null && mWeatherData.value == resultInfo) {
                    return@withContext
                }
                mWeatherData.value = resultInfo
            }
        }
    }

    fun refreshWeatherData() {
        // Does nothing until a city has been loaded, or after releaseData has cleared it.
        currentCityInfo?.apply {
            loadWeatherData(this)
        }
    }

    fun cancelAlarmInfo() {
        alarmJob?.cancel()
    }

    fun releaseData() {
        currentCityInfo = null
    }

    companion object {
        private const val ALARM_PLAY_INTERVAL = 3 * 1000L
    }

    class AlertInfo(val alert: Weather.WeatherAlert)
}
