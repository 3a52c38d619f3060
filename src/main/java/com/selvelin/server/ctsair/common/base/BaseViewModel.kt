/*
 * Holds a Context set through bindContext and runs one-shot Baidu location requests with it,
 * publishing each result on onceLocationSuccess or onceLocationFailure. startLocationOnce does
 * nothing until bindContext has supplied a Context, so bindContext has to be called first. Each
 * request's client and listener are kept in locationClients, and onCleared unregisters and stops
 * all of them and drops the Context when the ViewModel is cleared.
 */
package com.selvelin.server.ctsair.common.base

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

open class BaseViewModel : ViewModel() {

    /**
     * The bound Context, read through its current value, so context is null before bindContext and
     * after onCleared.
     */
    private val contextLiveData = MutableLiveData<Context?>()
    val context: Context?
        get() = contextLiveData.value
    /**
     * One entry is added per startLocationOnce call, and entries are released only in onCleared.
     */
    private val locationClients = mutableListOf<Pair<LocationClient, BDAbstractLocationListener>>()
    override fun onCleared() {
        // Dropping the Context here makes any later startLocationOnce call return early.
        contextLiveData.value = null
        locationClients.forEach { (client, listener) ->
            client.unRegisterLocationListener(listener)
            client.stop()
        }
        locationClients.clear()
        super.onCleared()
    }


    /**
     * 定位一次地址
     *
     */
    fun startLocationOnce() {
        // With no bound Context no request is made and neither LiveData receives a value.
        val context = context ?: return
        val mLocationOption = LocationClientOption()
        mLocationOption.openGps = true
        //设置需要地址信息
        mLocationOption.setIsNeedAddress(true);
        //设置定位模式为仅用设备定位模式
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        //设置单次定位
        mLocationOption.setOnceLocation(true)
        //设置需要POI结果
        mLocationOption.setIsNeedLocationPoiList(true);
        //声明定位客户端
        val mLocationClient = LocationClient(
            context.applicationContext,
            mLocationOption
        )

        // Turns one location callback into a LocationInfo or a LocationError; postValue lets this
        // run on any thread.
        val mLocationListener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // A null result is reported as a failure with code 0.
                if (location == null) {
                    onceLocationFailure.postValue(
                        LocationError(
                            0,
                            "定位返回对象是null"
                        )
                    )
                    return
                }
                when (location.locType) {
                    // Only GPS and network fixes count as success; any other locType is posted as
                    // a failure carrying its own code and description.
                    BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation -> {
                        val poiRegion = location.poiRegion
                        // Without a POI region the name is district and street joined by two
                        // spaces, so district "A" and street "B" give "A  B", and province, city
                        // and district keep their empty defaults.
                        if (poiRegion == null) {
                            val locationInfo = LocationInfo(
                                location.district + "  " + location.street,
                                location.longitude,
                                location.latitude
                            )
                            onceLocationSuccess.postValue(locationInfo)
                        } else {
                            // With a POI region its name replaces the street in the display name.
                            val locationInfo = LocationInfo(
                                location.district + "  " + poiRegion.name,
                                location.longitude,
                                location.latitude
                            )
                            location.address?.let {
                                //省市区解析
                                val province = it.province
                                val city = it.city
                                val district = it.district
                                // All three fields are copied only when each is non-empty; if any
                                // one is empty, all three keep their empty-string defaults.
                                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(
                                        district
                                    )
                                ) {
                                    locationInfo.province = province
                                    locationInfo.city = city
                                    locationInfo.district = district
                                }
                            }
                            onceLocationSuccess.postValue(locationInfo)
                        }
                    }
                    else -> {
                        onceLocationFailure.postValue(
                            LocationError(
                                location.locType, location.locTypeDescription
                            )
                        )
                    }
                }
            }

            //定位诊断信息回调
            override fun onLocDiagnosticMessage(locType: Int, errorCode: Int, msg: String?) {
                super.onLocDiagnosticMessage(locType, errorCode, msg)
            }
        }
        // Registered before start and stored so that onCleared can unregister and stop it.
        mLocationClient.registerLocationListener(mLocationListener)
        locationClients.add(mLocationClient to mLocationListener)
        mLocationClient.start()
    }

    /**
     * Must run before startLocationOnce; setting value directly means this has to be called on the
     * main thread.
     */
    fun bindContext(context: Context) {
        contextLiveData.value = context
    }

    /**
     * One fix: display name, longitude and latitude; the administrative fields are vars so the
     * listener can fill them after construction.
     */
    data class LocationInfo(
        val name: String,
        val lon: Double,
        val lat: Double,
        var province: String = "", var city: String = "", var district: String = ""
    )

    /**
     * Receives one LocationInfo per successful fix.
     */
    val onceLocationSuccess = MutableLiveData<LocationInfo>()

    data class LocationError(val code: Int, val message: String)

    /**
     * Receives one LocationError per failed or null result.
     */
    val onceLocationFailure = MutableLiveData<LocationError>()
}
