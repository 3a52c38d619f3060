// Stand-in for the weather service's repository (com.zenralix.weather): answers each request from the
// JSON weather data files of WeatherDataFolder, for the city asked by code, name or nearest coordinates.
// Like the service, it answers null (no data) when the folder holds nothing for the place.
package com.zenralix.weather.data

import nano.Weather

class WeatherRepository {

    /** The home page: now, 24 hours, 15 days, life suggestions, air quality and today's almanac. */
    fun getIndexWeatherInfo(
        latitude: Double,
        longitude: Double,
        city: String? = null,
        district: String? = null,
        province: String? = null,
        street: String? = null,
        address: String? = null,
        areaCode: String? = null
    ): Weather.IndexWeatherInfoResponse? {
        val record = WeatherDataFolder.find(areaCode, listOf(district, city), latitude, longitude) ?: return null
        val realtime = record.realtime ?: return null
        val shift = WeatherDataFolder.shiftDays(record.issued)
        return Weather.IndexWeatherInfoResponse().apply {
            realtimeWeather = redate(realtime, shift)
            hourisWeathers = record.hours ?: emptyArray()
            dayWeathers = (record.days ?: emptyArray()).onEach {
                it.date = WeatherDataFolder.shiftDate(it.date, shift)
                it.week = WeatherDataFolder.weekOf(it.date)
            }
            daySuggestions = record.suggestions ?: emptyArray()
            realtimeAqi = record.aqi
            hourisAqis = record.hourAqis ?: emptyArray()
            daysAqis = redate(record.dayAqis ?: emptyArray(), shift)
            calendar = calendarOf(WeatherDataFolder.today())
        }
    }

    /** The detail page: one entry a day; today's entry carries the hourly lists and suggestions. */
    fun getDetailWeather(
        latitude: Double,
        longitude: Double,
        areaCode: String? = null,
        city: String? = null,
        province: String? = null,
        district: String? = null
    ): Weather.DetailWeatherInfoResponse? {
        val record = WeatherDataFolder.find(areaCode, listOf(district, city), latitude, longitude) ?: return null
        val details = record.details ?: return null
        val shift = WeatherDataFolder.shiftDays(record.issued)
        val calendar = calendarEntries()
        details.forEachIndexed { index, day ->
            day.realTime?.let { redate(it, shift) }
            if (index == 0) {
                if (day.b.isEmpty()) day.b = record.hours ?: emptyArray()
                if (day.e.isEmpty()) day.e = record.hourAqis ?: emptyArray()
                if (day.daySuggestions.isEmpty()) day.daySuggestions = record.suggestions ?: emptyArray()
            }
            val date = day.realTime?.date
            if (day.c == null && date != null) day.c = calendar.firstOrNull { it.date == date }
        }
        return Weather.DetailWeatherInfoResponse().apply { dayWeathers = details }
    }

    /** The warnings in force for the place; an empty list when it has none. */
    fun getWeatherAlert(
        latitude: Double,
        longitude: Double,
        city: String? = null,
        district: String? = null,
        province: String? = null,
        street: String? = null,
        address: String? = null,
        areaCode: String? = null
    ): Weather.WeatherAlertResponse? {
        val record = WeatherDataFolder.find(areaCode, listOf(district, city), latitude, longitude) ?: return null
        val shift = WeatherDataFolder.shiftDays(record.issued)
        val list = (record.alerts ?: emptyArray()).onEach {
            // "yyyy-MM-dd HH:mm": the date part follows the recording's re-dating.
            if (it.time.length >= 10) it.time = WeatherDataFolder.shiftDate(it.time.substring(0, 10), shift) + it.time.substring(10)
        }
        return Weather.WeatherAlertResponse().apply { alerts = list }
    }

    /** Almanac entries from today on; null when the data has none. */
    internal fun calendarFromToday(): Array<Weather.LMLiveCalendarEntity>? {
        val today = WeatherDataFolder.today()
        val entries = calendarEntries().filter { it.date >= today }
        return if (entries.isEmpty()) null else entries.toTypedArray()
    }

    private fun calendarOf(date: String): Weather.LMLiveCalendarEntity? =
        calendarEntries().firstOrNull { it.date == date }

    private fun calendarEntries(): List<Weather.LMLiveCalendarEntity> {
        val record = WeatherDataFolder.calendar() ?: return emptyList()
        val shift = WeatherDataFolder.shiftDays(record.issued)
        return (record.entries ?: emptyArray()).map {
            it.date = WeatherDataFolder.shiftDate(it.date, shift)
            it.week = WeatherDataFolder.weekOf(it.date)
            it
        }.sortedBy { it.date }
    }

    private fun redate(entity: Weather.LMWeatherRealTimeEntity, shift: Int): Weather.LMWeatherRealTimeEntity {
        entity.date = WeatherDataFolder.shiftDate(entity.date, shift)
        entity.week = WeatherDataFolder.weekOf(entity.date)
        return entity
    }

    private fun redate(list: Array<Weather.LMAirQualityEntity>, shift: Int): Array<Weather.LMAirQualityEntity> {
        list.forEach {
            it.dataTime = WeatherDataFolder.shiftDate(it.dataTime, shift)
            it.week = WeatherDataFolder.weekOf(it.dataTime)
        }
        return list
    }
}
