// Stand-in for the weather service's own API client (com.zenralix.weather.api): the hot cities and hot
// scenic spots, answered from hot.json in the weather data folder (see WeatherDataFolder).
package com.zenralix.weather.api

import com.zenralix.weather.data.WeatherDataFolder
import nano.Weather

class LMWeatherOwnApi private constructor() {

    /** The hot cities and scenic spots near a place (the service ignores the place: one list for all). */
    fun d(latitude: Double, longitude: Double): Response<HotData> {
        val hot = WeatherDataFolder.hot() ?: return Response(null)
        return Response(HotData(hot.cities, hot.scenics))
    }

    /** `a`: hot cities, `b`: hot scenic spots. */
    class HotData(
        @JvmField val a: Array<Weather.LMHotCityEntity>?,
        @JvmField val b: Array<Weather.LMHotScenicEntity>?
    )

    /** A call's result: `f()` tells success, `e()` holds the data (null on failure). */
    class Response<T>(private val data: T?) {
        fun f(): Boolean = data != null
        fun e(): T? = data
    }

    /** `LMWeatherOwnApi.a.a()`: the client instance. */
    object a {
        private val instance = LMWeatherOwnApi()
        fun a(): LMWeatherOwnApi = instance
    }
}
