/*
 * Prepares the air detail screen's data: the bubble-map stations and the AQI colour legend.
 * Callers bind a location with bindLatLng and can also pass a station list with bindCarryData.
 * loadCarry, or reload when no city is known yet, first reverse-geocodes the bound point to a city
 * name. Then the stations are split into the nearest one and the rest. The carry path uses the
 * passed list. The reload path fetches realtime AQI through the weather repository and measures
 * each station's distance from the bound point. Results reach observers through the market and
 * aqiDes LiveData.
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

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nano.Weather

class AirMapViewMode : BaseViewModel() {


    companion object {
        /**
         * Carried through geoCode so that, once the city is known, loadBySource runs the loader
         * that asked for it.
         */
        private const val SOURCE_CARRY = 1
        private const val SOURCE_RELOAD = 2
    }


    /**
     * Set while a reverse geocode is pending, so a second geoCode call returns at once. It is
     * cleared at the start of the result callback.
     */
    private var isGeoCoding = false

    /**
     * AQI描述list
     */
    val aqiDes = MutableLiveData<List<AirAqiDesEntity>?>()


    private var mLocation: HomeTitleLocationBean? = null


    /**
     * 气泡地图数据
     */
    val market = MutableLiveData<AirMarketEntity?>()

    private val mCarryData = MutableLiveData<MutableList<StationDistanceBean>?>()

    private val city = MutableLiveData<String>()

    private val latLng = MutableLiveData<LatLng?>()

    /**
     * 坐标转城市通过百度地图SDK
     */
    private var geoCoder: GeoCoder? = GeoCoder.newInstance()

    /**
     * Atomic because loadByReload runs on the IO dispatcher, where two launches can overlap.
     */
    private val isReload = AtomicBoolean(false)

    private fun addDesItem(
        context: Context,
        list: MutableList<AirAqiDesEntity>,
        colorRes: Int,
        desRes: Int
    ) {
        val color = ContextCompat.getColor(context, colorRes)
        list += AirAqiDesEntity(color, desRes)
    }

    /**
     * 创建数据
     */
    private fun createMarketEntity(list: MutableList<StationDistanceBean>?): AirMarketEntity? {
        if (list == null) {
            return null
        }
        var min: StationDistanceBean? = null
        // Only a strictly smaller distance replaces the current minimum, so ties keep the earlier
        // station. With distances 1.2, 0.8, 0.8, the second entry is chosen.
        list.forEach {
            min = if (min == null) {
                it
            } else {
                if (min!!.distance > it.distance) {
                    it
                } else {
                    min
                }
            }
        }

        // An empty list has no minimum, so no entity is produced.
        min ?: return null

        // Removes the nearest station from the list passed in, so the list in the entity holds
        // only the other stations.
        list.remove(min)

        // The city falls back to an empty string if reverse geocoding has not set it yet.
        return AirMarketEntity(min!!, city.value ?: "", list)
    }

    /**
     * 通过接口得到后，创建数据
     */
    private fun createStation(entity: Weather.LMAirRealTimeAqiEntity): MutableList<StationDistanceBean> {
        val stations = entity.stations
        val list = mutableListOf<StationDistanceBean>()

        // With no bound centre, no distances can be measured and the list stays empty.
        val centerLatLng = latLng.value ?: return list

        val format = NumberFormat.getInstance(Locale.US)
        format.isGroupingUsed = false
        format.maximumFractionDigits = 2
        format.roundingMode = RoundingMode.HALF_UP

        stations.forEach {
            // A station whose distance or parsing throws is dropped, and the other stations are
            // still added.
            try {
                val realDistance =
                    DistanceUtil.getDistance(centerLatLng, LatLng(it.latitude, it.longitude)) / 1000
                val formatDistance = format.format(realDistance)
                list += StationDistanceBean(formatDistance.toDouble(), it)
            } catch (e: Throwable) {

            }
        }

        return list
    }


    private fun geoCode(source: Int) {
        if (isGeoCoding) {
            return
        }
        isGeoCoding = true
        // onCleared sets the geocoder to null, so it is rebuilt here if needed.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance()
        }

        val listener = object : OnGetGeoCoderResultListener {

            override fun onGetGeoCodeResult(result: GeoCodeResult?) {

            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                isGeoCoding = false
                // If the result or its city is null, nothing loads. The flag is already cleared,
                // so a later call can try again.
                val city = result?.addressDetail?.city ?: return
                this@AirMapViewMode.city.value = city
                loadBySource(source)
            }
        }
        geoCoder?.setOnGetGeoCodeResultListener(listener)
        geoCoder?.reverseGeoCode(
            ReverseGeoCodeOption()
                .location(latLng.value)
        )

    }

    /**
     * Any other source value does nothing.
     */
    private fun loadBySource(source: Int) {
        when (source) {
            SOURCE_CARRY -> {
                loadByCarry()
            }
            SOURCE_RELOAD -> {
                loadByReload()
            }
        }
    }

    /**
     * Must be called before loadCarry or reload, because both read latLng and loadByReload also
     * needs mLocation.
     */
    fun bindLatLng(locationEntity: HomeTitleLocationBean) {
        latLng.value = LatLng(locationEntity.latitude, locationEntity.longitude)
        mLocation = locationEntity

    }

    override fun onCleared() {
        super.onCleared()
        geoCoder?.destroy()
        geoCoder = null
    }

    /**
     * Reverse geocoding happens only when the city is still unknown, and it then continues into
     * loadByReload.
     */
    fun reload() {
        if (city.value.isNullOrEmpty()) {
            geoCode(SOURCE_RELOAD)
        } else {
            loadByReload()
        }
    }

    /**
     * Runs on viewModelScope's main dispatcher and uses the list from bindCarryData. A null list
     * posts null.
     */
    private fun loadByCarry() = viewModelScope.launch {
        market.postValue(createMarketEntity(mCarryData.value))
    }

    private fun loadByReload() = viewModelScope.launch(Dispatchers.IO) {
        // If a reload is already running, this launch ends without fetching.
        if (!isReload.compareAndSet(false, true)) return@launch
        // 任何提前返回都要释放加载标记，否则之后无法再次刷新
        try {
            val loc = latLng.value ?: return@launch
            val locationBean = mLocation ?: return@launch
            val repository = BaseApp.getApp().weatherRepository()
            // A null response ends the load without posting anything, and finally still releases
            // the flag.
            val data = repository.getIndexWeatherInfo(
                loc.latitude,
                loc.longitude,
                locationBean.city,
                locationBean.district,
                locationBean.province
            ) ?: return@launch
            val list = createStation(data.realtimeAqi)
            market.postValue(createMarketEntity(list))
        } finally {
            isReload.set(false)
        }
    }

    /**
     * 绑定数据
     */
    fun bindCarryData(list: ArrayList<StationDistanceBean>?) {
        // A null list keeps any earlier carried data. The copy made by toMutableList means the
        // removal in createMarketEntity does not change the caller's list.
        list ?: return
        mCarryData.value = list.toMutableList()
    }

    /**
     * 拉取AQI描述
     */
    fun loadAirAqiDesEntity(context: Context?) {
        // With a null context, colours cannot be resolved, so no legend is posted.
        context ?: return
        viewModelScope.launch {
            val list = mutableListOf<AirAqiDesEntity>()
            // Six legend rows, added in the order the adapter will show them.
            addDesItem(context, list, R.color.mc35, R.string.standard_0_50)
            addDesItem(context, list, R.color.mc34, R.string.standard_51_100)
            addDesItem(context, list, R.color.mc33, R.string.unhealth_for_sensitive_group)
            addDesItem(context, list, R.color.mc32, R.string.unhealth_mc37)
            addDesItem(context, list, R.color.mc31, R.string.very_unhealth)
            addDesItem(context, list, R.color.mc30, R.string.danger)

            aqiDes.postValue(list)

        }
    }

    /**
     * Unlike reload, this always reverse-geocodes, even when a city is already known.
     */
    fun loadCarry() {
        geoCode(SOURCE_CARRY)
    }


    /**
     * color is an already resolved colour int, not a resource id, and desRes is a string resource
     * id.
     */
    data class AirAqiDesEntity(val color: Int, val desRes: Int)

    /**
     * first is the nearest station and list holds the remaining stations.
     */
    data class AirMarketEntity(
        val first: StationDistanceBean,
        val city: String,
        val list: List<StationDistanceBean>
    )

}
