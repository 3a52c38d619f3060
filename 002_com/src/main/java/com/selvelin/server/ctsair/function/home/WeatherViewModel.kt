/*
 * Loads weather and alert data for one location and exposes the results as LiveData. Each load
 * runs on Dispatchers.IO in viewModelScope, so both jobs end when the ViewModel is cleared.
 * Weather is written on the main thread, while alerts are posted from the background thread. The
 * two loads keep separate jobs and can run at the same time.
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
import nano.Weather.IndexWeatherInfoResponse
import nano.Weather.WeatherAlert

class WeatherViewModel : BaseViewModel() {

    companion object

    private val weatherData = MutableLiveData<IndexWeatherInfoResponse>()
    /**
     * Holds only the first alert of the latest alarm fetch, or null when the fetch returned
     * nothing or an empty list.
     */
    private val alarmData = MutableLiveData<AlertHolder?>()
    private var cityBean: HomeTitleLocationBean? = null
    private var alarmJob: Job? = null
    private var weatherJob: Job? = null

    fun loadWeatherData(cityBean:HomeTitleLocationBean){
        this.cityBean = cityBean
        // Only the latest weather request is kept, so the previous job is cancelled before a new one starts.
        weatherJob?.cancel()
        weatherJob = viewModelScope.launch(Dispatchers.IO) {
            val context = BaseApp.getApp()
            val resultInfo = context.weatherRepository.fetchWeather(
                longitude = cityBean.longitude,
                latitude = cityBean.latitude,
                countryCode = cityBean.countryCode,
                adCode = cityBean.adCode,
                cityId = cityBean.cityId,
                locationKey = cityBean.locationKey,
                geocodeVersion = cityBean.geocodeVersion
            )
            withContext(Dispatchers.Main){
                // Setting a value notifies observers even when it is unchanged, so an equal result
                // is skipped. The check runs on the main thread together with the write.
                if (weatherData.value != resultInfo) {
                    weatherData.value = resultInfo
                }
            }
        }
    }

    fun loadAlarmInfo(context: Context,cityBean: HomeTitleLocationBean){
        // Only the most recent alarm request is tracked in alarmJob, which is also the job that
        // cancelAlarmLoad cancels.
        alarmJob?.cancel()
        alarmJob = viewModelScope.launch(Dispatchers.IO) {
            val weatherAlarm = context.weatherRepository.fetchAlerts(
                longitude = cityBean.longitude,
                latitude = cityBean.latitude,
                countryCode = cityBean.countryCode,
                adCode = cityBean.adCode,
                cityId = cityBean.cityId,
                locationKey = cityBean.locationKey,
                geocodeVersion = cityBean.geocodeVersion
            )
            if (weatherAlarm == null) {
                alarmData.postValue(null)
            } else {
                // Only alerts[0] is kept. For example, three alerts post one AlertHolder wrapping
                // the first, and a null or empty list posts null, just like a null response.
                if (weatherAlarm.alerts?.isNotEmpty() == true) {
                    val data = AlertHolder(weatherAlarm.alerts!![0])
                    alarmData.postValue(data)
                }else{
                    alarmData.postValue(null)
                }
            }
        }

    }

    fun cancelAlarmLoad(){
        alarmJob?.cancel()
    }

    /**
     * Unlike getWeatherData, this returns the mutable holder itself, so callers can also write to
     * it.
     */
    fun getAlarmData():MutableLiveData<AlertHolder?> =alarmData

    fun getWeatherData(): LiveData<IndexWeatherInfoResponse> {
        return weatherData
    }


    fun clearCityBean(){
        this.cityBean = null
    }

    class AlertHolder(val alert:WeatherAlert)
}
