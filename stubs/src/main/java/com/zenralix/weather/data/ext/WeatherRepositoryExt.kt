// Stand-in for the weather service client's entry points (com.zenralix.weather.data.ext): the
// repository accessor, the almanac request and the lock screen's weather summary, all answered from
// the weather data files (see WeatherDataFolder).
@file:JvmName("WeatherRepositoryKt")

package com.zenralix.weather.data.ext

import android.content.Context
import com.zenralix.weather.data.WeatherRepository
import nano.Weather

private val repository = WeatherRepository()

/** The weather service's repository. */
fun Context.weatherRepository(): WeatherRepository = repository

/** Almanac entries (date, lunar date, 宜/忌, 干支) from today on; null when the service has none. */
fun WeatherRepository.fetchCalendar() = calendarFromToday()

/** The lock screen's summary of the place's weather now; null when the service has no data for it. */
data class WeatherInfo(
    val temperature: Int,
    val lowTemperature: Int,
    val highTemperature: Int,
    val weatherDesc: String,
    /** The weather code. */
    val weatherType: Int,
    val sunrise: String,
    val sunset: String,
    val aqi: Int,
    /** The day's suggestions of type gm (感冒), fs (防晒) and ssd (舒适度); null when absent. */
    val gmSuggestion: Weather.LMLiveSuggestionEntity?,
    val fsSuggestion: Weather.LMLiveSuggestionEntity?,
    val comfortSuggestion: Weather.LMLiveSuggestionEntity?
)

fun fetchWeatherInfo(
    repo: WeatherRepository,
    lon: Double,
    lat: Double,
    province: String?,
    city: String?,
    district: String?
): WeatherInfo? {
    val index = repo.getIndexWeatherInfo(lat, lon, city, district, province) ?: return null
    val now = index.realtimeWeather ?: return null
    val today = index.dayWeathers.firstOrNull()
    fun suggestion(type: String) = index.daySuggestions.firstOrNull { it.a == type }
    return WeatherInfo(
        now.temperature,
        today?.lowTemperature?.toInt() ?: now.minTemp.toIntOrNull() ?: now.temperature,
        today?.highTemperature?.toInt() ?: now.maxTemp.toIntOrNull() ?: now.temperature,
        now.weatherName,
        now.code,
        now.sunrise,
        now.sunset,
        now.o,
        suggestion("gm"),
        suggestion("fs"),
        suggestion("ssd")
    )
}
