// Stand-in for the weather service behind com.zenralix.weather: reads the service's answers from JSON
// weather data files in a folder (a recording of the service, re-dated to today when read).
package com.zenralix.weather.data

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.google.gson.Gson
import nano.Weather
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The folder of weather data files. Setting: system property `weather.data.dir`, else the environment
 * variable `WEATHER_DATA_DIR`, else `stubs/weather-data` under the working directory.
 * Layout: `cities/<areaCode>.json` (one file a city), `calendar.json`, `hot.json`.
 */
object WeatherDataFolder {

    const val SETTING = "weather.data.dir"
    const val ENV_SETTING = "WEATHER_DATA_DIR"
    private const val DEFAULT_DIR = "stubs/weather-data"

    /** Farthest a city's data may lie from the asked coordinates, km. */
    const val MAX_DISTANCE_KM = 100.0

    private val gson = Gson()

    @JvmStatic
    fun dir(): File {
        val path = System.getProperty(SETTING)?.takeIf { it.isNotBlank() }
            ?: System.getenv(ENV_SETTING)?.takeIf { it.isNotBlank() }
            ?: DEFAULT_DIR
        return File(path)
    }

    /** Every city file in the folder; a file that does not parse is left out. */
    @JvmStatic
    fun cities(): List<CityRecord> {
        val files = File(dir(), "cities").listFiles { f -> f.name.endsWith(".json") } ?: return emptyList()
        return files.sortedBy { it.name }.mapNotNull { read(it, CityRecord::class.java) }
    }

    fun calendar(): CalendarRecord? = read(File(dir(), "calendar.json"), CalendarRecord::class.java)

    fun hot(): HotRecord? = read(File(dir(), "hot.json"), HotRecord::class.java)

    private fun <T> read(file: File, type: Class<T>): T? {
        if (!file.isFile) return null
        return try {
            gson.fromJson(file.readText(Charsets.UTF_8), type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The city whose data answers a question: by weather area code, else by district or city name, else
     * the nearest one within [MAX_DISTANCE_KM]. Null when the folder has none.
     */
    @JvmStatic
    fun find(areaCode: String?, names: List<String?>, latitude: Double, longitude: Double): CityRecord? {
        val all = cities()
        if (!areaCode.isNullOrBlank()) {
            all.firstOrNull { it.areaCode == areaCode }?.let { return it }
        }
        for (name in names) {
            if (name.isNullOrBlank()) continue
            all.firstOrNull { it.district == name || it.name == name }?.let { return it }
            all.firstOrNull { it.city == name }?.let { return it }
        }
        return nearest(all, latitude, longitude)
    }

    @JvmStatic
    fun nearest(latitude: Double, longitude: Double): CityRecord? = nearest(cities(), latitude, longitude)

    private fun nearest(all: List<CityRecord>, latitude: Double, longitude: Double): CityRecord? {
        val here = LatLng(latitude, longitude)
        val (best, metres) = all.map { it to DistanceUtil.getDistance(here, LatLng(it.latitude, it.longitude)) }
            .minByOrNull { it.second } ?: return null
        return if (metres <= MAX_DISTANCE_KM * 1000) best else null
    }

    // ---- re-dating: a file records the service's answers on the day it names in "issued" ----

    private const val DAY_MS = 24L * 60 * 60 * 1000
    private val WEEK = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Days from the issue date to today (0 when the issue date is missing or unreadable). */
    fun shiftDays(issued: String?): Int {
        if (issued.isNullOrBlank()) return 0
        val start = try {
            format().parse(issued)
        } catch (e: Exception) {
            null
        } ?: return 0
        val today = format().parse(format().format(Date()))!!
        return Math.round((today.time - start.time).toDouble() / DAY_MS).toInt()
    }

    /** The date [shift] days after [date] ("yyyy-MM-dd"); the input itself when unreadable. */
    fun shiftDate(date: String, shift: Int): String {
        if (shift == 0 || date.isBlank()) return date
        val parsed = try {
            format().parse(date)
        } catch (e: Exception) {
            null
        } ?: return date
        val c = Calendar.getInstance()
        c.time = parsed
        c.add(Calendar.DAY_OF_MONTH, shift)
        return format().format(c.time)
    }

    /** "星期一".. for a "yyyy-MM-dd" date; "" when unreadable. */
    fun weekOf(date: String): String {
        val parsed = try {
            format().parse(date)
        } catch (e: Exception) {
            null
        } ?: return ""
        val c = Calendar.getInstance()
        c.time = parsed
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]
    }

    fun today(): String = format().format(Date())
}

/** One city's file: where it is and the service's answers for it. */
class CityRecord {
    var areaCode: String = ""
    var name: String = ""
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var issued: String = ""
    var realtime: Weather.LMWeatherRealTimeEntity? = null
    var hours: Array<Weather.LMWeatherHourEntity>? = null
    var days: Array<Weather.LMWeatherDayEntity>? = null
    var suggestions: Array<Weather.LMLiveSuggestionEntity>? = null
    var aqi: Weather.LMAirRealTimeAqiEntity? = null
    var hourAqis: Array<Weather.LMAirQualityEntity>? = null
    var dayAqis: Array<Weather.LMAirQualityEntity>? = null
    var alerts: Array<Weather.WeatherAlert>? = null
    var details: Array<Weather.DayWeather>? = null
}

class CalendarRecord {
    var issued: String = ""
    var entries: Array<Weather.LMLiveCalendarEntity>? = null
}

class HotRecord {
    var cities: Array<Weather.LMHotCityEntity>? = null
    var scenics: Array<Weather.LMHotScenicEntity>? = null
}
