/*
 * Loads the saved home location. If there is one, it requests weather for it and posts the result
 * to weatherInfoLiveData; if there is none, it reports failure instead.
 */
package com.selvelin.server.ctsair.function.outside.screen

import com.zenralix.weather.data.ext.requestWeather
import com.zenralix.weather.data.ext.weatherDataSource
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun LockScreenWeatherViewModel.loadDefaultWeatherInfo(scope: CoroutineScope) {
    val bean = WeatherUtil.loadHomeLocation()
    // The scope may have been cancelled while the location was loading
    if (!scope.isActive) {
        return
    }
    if (bean == null) {
        onLocationFailed()
        return
    }
    // A null weather response ends the load silently, without calling onLocationFailed.
    val weatherInfo = BaseApp.getApp().weatherDataSource()
        .requestWeather(bean.lon, bean.lat, bean.province, bean.city, bean.district)
        ?: return
    weatherInfoLiveData.postValue(weatherInfo)
}
