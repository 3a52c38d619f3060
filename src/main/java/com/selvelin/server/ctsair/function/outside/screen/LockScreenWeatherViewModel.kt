/*
 * Loads weather for the lock screen on the IO dispatcher and publishes it through mWeatherInfo.
 * loadDefaultWeatherInfo uses the stored location, and without one it calls startLocationOnce
 * instead. loadWeatherInfo fetches for the coordinates and place names the caller passes. A null
 * fetch result posts nothing, so observers keep the last value.
 */
package com.selvelin.server.ctsair.function.outside.screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.ext.WeatherInfo
import com.zenralix.weather.data.ext.fetchWeatherInfo
import com.zenralix.weather.data.ext.weatherRepository
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LockScreenWeatherViewModel : BaseViewModel() {

    val mWeatherInfo = MutableLiveData<WeatherInfo>()

    fun loadDefaultWeatherInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val locationInfo = WeatherUtil.getLocationInfo()
            // Skips the rest if the ViewModel's scope was cancelled while the location was being
            // read.
            if (!isActive) {
                return@launch
            }
            if (locationInfo == null) {
                startLocationOnce()
                return@launch
            }
            val weatherInfoExt = fetchWeatherInfo(
                BaseApp.getApp().weatherRepository(),
                locationInfo.lon,
                locationInfo.lat,
                locationInfo.province,
                locationInfo.city,
                locationInfo.district
            ) ?: return@launch
            // postValue is used because this runs off the main thread, and LiveData delivers only
            // the latest of several quick posts.
            mWeatherInfo.postValue(weatherInfoExt)
        }
    }

    fun loadWeatherInfo(lon: Double, lat: Double, province: String, city: String, district: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val weatherInfoExt = fetchWeatherInfo(
                BaseApp.getApp().weatherRepository(),
                lon,
                lat,
                province,
                city,
                district
            ) ?: return@launch
            mWeatherInfo.postValue(weatherInfoExt)
        }
    }
}
