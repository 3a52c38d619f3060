/*
 * Loads the saved location currently selected for weather details, publishes it, then looks up
 * detailed weather for it in the app's weather database and publishes that too. Views observe the
 * read-only getters, while `loadBaseData` fills both values inside `viewModelScope`, so the work
 * stops when the view model is cleared.
 */
package com.selvelin.server.ctsair.function.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.ext.getWeatherDatabase
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.DetailWeatherInfoResponse

class WeatherDetailsViewModel : BaseViewModel() {
    private var location = MutableLiveData<HomeTitleLocationBean>()
    private val weatherInfo = MutableLiveData<DetailWeatherInfoResponse>()

    fun getLocation(): LiveData<HomeTitleLocationBean> = location
    fun getWeatherInfo(): LiveData<DetailWeatherInfoResponse> = weatherInfo


    /**
     * Does nothing if no locations are saved, so neither value is set in that case.
     */
    fun loadBaseData() {
        val model =this
        viewModelScope.launch {
            val locationList: List<HomeTitleLocationBean> = WeatherUtil.getLocationList()
            if (locationList.isEmpty()) {
                return@launch
            }
            // The stored index is clamped: a negative value or one past the end falls back to the
            // first location, e.g. index 4 with 3 locations gives 0.
            val index = run {
                val i = WeatherUtil.getCurrentIndex()
                if (i < 0) {
                    0
                } else {
                    i
                }
            }.let {
                if (it < locationList.size) it else 0
            }
            val locationBean = locationList[index]
            // The location is posted before the weather lookup starts, so observers can show the
            // city before its weather data arrives.
            model.location.postValue(locationBean)

            // The lookup uses the chosen location's coordinates, names and codes.
            val resultInfo = BaseApp.getApp()
                .getWeatherDatabase()
                .getDetailWeatherInfo(
                    locationBean.latitude,
                    locationBean.longitude,
                    locationBean.cityName,
                    locationBean.districtName,
                    0,
                    0,
                    locationBean.provinceName,
                    locationBean.adminCode,
                    locationBean.countryCode
                )
            // `LiveData.value` may only be set on the main thread, so the result is switched there
            // before assignment.
            withContext(Dispatchers.Main){
                model.weatherInfo.value = resultInfo

            }
        }
    }
}
