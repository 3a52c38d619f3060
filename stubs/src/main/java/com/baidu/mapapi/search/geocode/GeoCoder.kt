// Stand-in for the Baidu search SDK's GeoCoder (an online geocoding service, not served): a reverse
// lookup answers with the nearest city of the app's own region data (WeatherCityDbUtil, from the
// weather data), worked out off the main thread and reported on it, as the SDK does.
package com.baidu.mapapi.search.geocode

import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.selvelin.server.ctsair.function.city.WeatherCityDbUtil

class GeoCoder private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var listener: OnGetGeoCoderResultListener? = null

    fun setOnGetGeoCodeResultListener(listener: OnGetGeoCoderResultListener?) {
        this.listener = listener
    }

    /** Returns false when there is nothing to look up or the coder was destroyed. */
    fun reverseGeoCode(option: ReverseGeoCodeOption): Boolean {
        val point = option.mLocation ?: return false
        val target = listener ?: return false
        Thread {
            val city = runCatching { nearestCity(point) }.getOrNull()
            val detail = city?.let { ReverseGeoCodeResult.AddressComponent().apply { this.city = it } }
            mainHandler.post {
                if (listener === target) target.onGetReverseGeoCodeResult(ReverseGeoCodeResult(detail))
            }
        }.start()
        return true
    }

    fun destroy() {
        listener = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The name of the city (a province's city, or the province itself where it lists none, as the
     * municipalities do) whose centre is nearest to the point.
     */
    private fun nearestCity(point: LatLng): String? {
        var best: String? = null
        var bestDistance = Double.MAX_VALUE
        for (province in WeatherCityDbUtil.getProvinces()) {
            val cities = WeatherCityDbUtil.getCitiesByProvince(province.code).ifEmpty { listOf(province) }
            for (city in cities) {
                val distance = DistanceUtil.getDistance(point, LatLng(city.lat, city.lon))
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = city.name
                }
            }
        }
        return best
    }

    companion object {
        @JvmStatic
        fun newInstance(): GeoCoder = GeoCoder()
    }
}
