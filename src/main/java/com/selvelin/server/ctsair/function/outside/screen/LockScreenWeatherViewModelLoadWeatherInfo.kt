/*
 * Requests weather for the given coordinates and place names and posts a non-null result to
 * weatherInfoLiveData; a null result leaves the previous value unchanged.
 */
package com.selvelin.server.ctsair.function.outside.screen

import com.zenralix.weather.data.ext.requestWeather
import com.zenralix.weather.data.ext.weatherDataSource
import com.meet.module_base.BaseApp

suspend fun LockScreenWeatherViewModel.loadWeatherInfo(
    lon: Double,
    lat: Double,
    province: String,
    city: String,
    district: String
) {
    val weatherInfo = BaseApp.getApp().weatherDataSource()
        .requestWeather(lon, lat, province, city, district) ?: return
    weatherInfoLiveData.postValue(weatherInfo)
}
