/*
 * Holds the state behind the air-quality map screen: a six-entry colour legend, the user's
 * location and city, and the nearest-station summary the map draws. A station list can come from
 * the opening screen or from a fresh weather request. Either way, the list becomes an
 * AirMarketEntity by pulling out the closest station. Reverse geocoding of the current location
 * fills cityName first, and its callback then picks which of the two paths runs. setLocation
 * should come before geocoding or reloading, since both read location and loadByReload stops early
 * without it.
 */
package com.selvelin.server.ctsair.function.air.detail

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.DistanceUtil
import com.zenralix.weather.data.ext.weatherRepository
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nano.Weather
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class AirMapViewMode : BaseViewModel() {
    val airDesEntities = MutableLiveData<MutableList<AirAqiDesEntity>>()
    /**
     * Observers receive null when there was no station list or it was empty, because
     * extractNearest returns null in those cases.
     */
    val marketData = MutableLiveData<AirMarketEntity>()
    /**
     * Stations handed in by the opening screen; only the location-changed path reads them.
     */
    val stationDistances = MutableLiveData<MutableList<StationDistanceBean>>()

    var locationBean: HomeTitleLocationBean? = null

    val cityName = MutableLiveData<String>()
    val location = MutableLiveData<LatLng>()
    var geoCoder: GeoCoder? = GeoCoder.newInstance()

    /**
     * Set while a weather request runs, so a second reload tap returns at once instead of starting
     * another request.
     */
    val reloading = AtomicBoolean(false)
    /**
     * 是否正在进行反地理编码检索
     */
    var geocoding = false

    /**
     * color is a resolved colour int, while desRes is still a string resource id.
     */
    data class AirAqiDesEntity(val color: Int, val desRes: Int)

    data class AirMarketEntity(
        val first: StationDistanceBean,
        val city: String,
        val list: List<StationDistanceBean>
    )

    /**
     * Builds the legend in a fixed order, levels 1 to 6, and posts it whole; a null context leaves
     * airDesEntities unset.
     */
    fun loadAirAqiDesEntity(context: Context?) {
        if (context == null) {
            return
        }
        viewModelScope.launch {
            val list = ArrayList<AirAqiDesEntity>()
            addAqiDescription(
                context,
                list,
                R.color.air_result_des_color_1,
                R.string.air_result_des_1
            )
            addAqiDescription(context, list, R.color.air_result_des_color_2, R.string.air_result_des_2)
            addAqiDescription(context, list, R.color.air_result_des_color_3, R.string.air_result_des_3)
            addAqiDescription(context, list, R.color.air_result_des_color_4, R.string.air_result_des_4)
            addAqiDescription(context, list, R.color.air_result_des_color_5, R.string.air_result_des_5)
            addAqiDescription(context, list, R.color.air_result_des_color_6, R.string.air_result_des_6)
            airDesEntities.postValue(list)
        }
    }

    private fun addAqiDescription(
        context: Context,
        list: MutableList<AirAqiDesEntity>,
        colorRes: Int,
        desRes: Int
    ) {
        val color = ContextCompat.getColor(context, colorRes)
        list.add(AirAqiDesEntity(color, desRes))
    }

    /**
     * Any type other than the two constants does nothing.
     */
    fun loadByType(type: Int) {
        when (type) {
            TYPE_ON_LOCATION_CHANGED -> {
                loadByCarry()
            }
            TYPE_ON_LOCATION_REFRESH -> {
                loadByReload()
            }
        }
    }

    fun setLocation(locationEntity: HomeTitleLocationBean) {
        location.value = LatLng(locationEntity.latitude, locationEntity.longitude)
        locationBean = locationEntity
    }

    private fun loadByCarry() {
        viewModelScope.launch {
            // Works on a copy because extractNearest removes the nearest station from the list it
            // gets, so the stored list stays whole for later calls.
            val market = extractNearest(stationDistances.value?.toMutableList())
            marketData.postValue(market)
        }
    }

    /**
     * The weather request only runs once a city is known; otherwise geocoding runs first and its
     * callback reaches loadByReload through loadByType.
     */
    fun reloadData() {
        val value = cityName.value
        if (value.isNullOrEmpty()) {
            reverseGeocode(TYPE_ON_LOCATION_REFRESH)
        } else {
            loadByReload()
        }
    }

    /**
     * Runs on the IO dispatcher; every early exit clears reloading so later taps are not blocked.
     */
    private fun loadByReload() {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag goes back to false after a result has been posted or the reload stops early.
            if (reloading.get()) {
                return@launch
            }
            reloading.set(true)

            val value = location.value
            if (value == null) {
                reloading.set(false)
                return@launch
            }
            val locationBean = locationBean
            if (locationBean == null) {
                reloading.set(false)
                return@launch
            }
            val application = BaseApp.getApp()
            // Queries with the coordinates from location plus the city, district and geometry info
            // of the bean given to setLocation.
            val weatherData = weatherRepository(application)
            val response: Weather.IndexWeatherInfoResponse? = weatherData.requestIndexWeatherInfo(
                lon = value.longitude,
                lat = value.latitude,
                city = locationBean.city,
                district = locationBean.district,
                geometryLocateInfo = locationBean.geometryLocateInfo
            )

            if (response == null) {
                reloading.set(false)
                return@launch
            }
            val stations = response.realtimeAqi
            // Distances are measured from the current location, and this list replaces the
            // stations handed in at start.
            val station = toStationDistances(stations)
            val market = extractNearest(station)
            marketData.postValue(market)
            reloading.set(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        geoCoder?.destroy()
        geoCoder = null
    }

    /**
     * Converts stations to beans holding the straight-line distance in kilometres from location.
     */
    fun toStationDistances(realtimeAqi: Weather.LMAirRealTimeAqiEntity): MutableList<StationDistanceBean> {
        val stations = realtimeAqi.stations
        val list = ArrayList<StationDistanceBean>()
        // With no location no distance can be measured, so the result is empty.
        val value = location.value ?: return list

        val numberFormat = NumberFormat.getInstance(Locale.US)
        numberFormat.isGroupingUsed = false
        numberFormat.maximumFractionDigits = 2
        numberFormat.roundingMode = RoundingMode.HALF_UP

        for (it in stations) {
            // A station that throws while being measured or parsed is skipped; the rest are still
            // added.
            try {
                //结束坐标
                val endLocation = LatLng(it.latitude, it.longitude)
                // Example: 1234.567 m becomes 1.234567 km, which is formatted as "1.23" and stored
                // as 1.23.
                val distance = DistanceUtil.getDistance(value, endLocation) / 1000
                val format = numberFormat.format(distance)
                val bean = StationDistanceBean(format.toDouble(), it)
                list.add(bean)
            } catch (e: Throwable) {
            }
        }
        return list
    }

    /**
     * Linear scan for the smallest distance; the strict comparison keeps the first of equal
     * distances. Returns null for a null or empty list.
     */
    private fun extractNearest(list: MutableList<StationDistanceBean>?): AirMarketEntity? {
        if (list == null) {
            return null
        }
        var nearest: StationDistanceBean? = null
        list.forEach {
            if (nearest == null) {
                nearest = it
            } else {
                if ((nearest?.distance ?: 0.0) > it.distance) {
                    nearest = it
                }
            }
        }
        if (nearest == null) {
            return null
        }
        // Removes the chosen bean from the caller's list so it holds only the other stations;
        // distances [3.2, 0.8, 1.5] give first 0.8 and list [3.2, 1.5].
        list.remove(nearest)
        // city is empty when geocoding has not produced a name yet.
        return AirMarketEntity(nearest!!, cityName.value ?: "", list)
    }

    fun refreshByLocation() {
        reverseGeocode(TYPE_ON_LOCATION_CHANGED)
    }

    /**
     * 反地理编码
     */
    private fun reverseGeocode(type: Int) {
        // Skips the request while another is pending; the flag clears only in the result callback.
        if (geocoding) {
            return
        }
        geocoding = true
        // geoCoder is null after onCleared, so a new instance is made here.
        val coder = geoCoder ?: run {
            geoCoder = GeoCoder.newInstance()
            geoCoder!!
        }

        // The listener is replaced on each call, so the type of the latest request decides which
        // load runs.
        coder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            //反地理编码查询结果回调函数
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                geocoding = false
                // A result without a city ends here: geocoding is already reset, but nothing is
                // loaded and cityName keeps its old value.
                val city = result?.addressDetail?.city ?: return
                cityName.value = city
                loadByType(type)
            }

            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

        })

        val option = ReverseGeoCodeOption().location(location.value)
        coder.reverseGeoCode(option)
    }

    /**
     * A null extra is ignored; otherwise the list is copied before it is stored.
     */
    fun setNearbyStations(list: ArrayList<StationDistanceBean>?) {
        if (list == null) {
            return
        }
        stationDistances.value = list.toMutableList()
    }

    companion object {
        const val TYPE_ON_LOCATION_CHANGED = 1
        const val TYPE_ON_LOCATION_REFRESH = 2
    }
}
