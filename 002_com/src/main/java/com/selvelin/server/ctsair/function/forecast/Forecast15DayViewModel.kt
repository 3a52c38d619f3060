/*
 * Picks the saved location to show, then fetches its detailed and index weather on an IO coroutine
 * and hands both to observers. The location is posted as soon as it is chosen, before either
 * weather request returns. The detail request is made first and the index request only after it
 * returns. Both results are then written together on the main thread. With no saved locations only
 * the detail stream changes, to null.
 */
package com.selvelin.server.ctsair.function.forecast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.ext.weatherDataSource
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.DetailWeatherInfoResponse
import nano.Weather.IndexWeatherInfoResponse

class Forecast15DayViewModel : BaseViewModel() {
    /**
     * Publicly writable, but this class only sets it on the main thread and only when the new
     * response is not equal to the current one, so observers are not re-notified for an identical
     * response.
     */
    val indexWeatherLiveData = MutableLiveData<IndexWeatherInfoResponse>()

    private var locationLiveData = MutableLiveData<HomeTitleLocationBean>()
    val location: LiveData<HomeTitleLocationBean> get() = locationLiveData

    private val detailWeatherLiveData = MutableLiveData<DetailWeatherInfoResponse>()
    val detailWeather: LiveData<DetailWeatherInfoResponse> get() = detailWeatherLiveData

    fun loadBaseData() {
        viewModelScope.launch(Dispatchers.IO) {
            val locationList = WeatherUtil.getLocations()
            if (locationList.isEmpty()) {
                // Only detail observers get null here; location and index keep whatever values
                // they last held.
                detailWeatherLiveData.postValue(null)
            } else {
                // For example, a stored index of 3 with two saved locations, or an index of -1,
                // selects the location at position 0.
                val selectedIndex = WeatherUtil.getSelectedIndex()
                // Fall back to the first location when the stored index is out of range
                val city = locationList[if (selectedIndex < 0 || selectedIndex >= locationList.size) 0 else selectedIndex]
                // postValue is used because this runs on the IO dispatcher, where setValue cannot
                // be called.
                locationLiveData.postValue(city)
                val detailWeatherInfo = BaseApp.getApp().weatherDataSource().getDetailWeatherInfo(
                    city.longitude,
                    city.latitude,
                    city.cityName,
                    city.district,
                    street = city.street,
                    province = city.province,
                    country = city.country
                )
                // Runs after the detail call has returned, so the two requests happen one after
                // the other.
                val indexWeather = BaseApp.getApp().weatherDataSource().getIndexWeatherInfo(
                    city.longitude,
                    city.latitude,
                    city.cityName,
                    city.district,
                    street = city.street,
                    province = city.province,
                    country = city.country
                )
                // Both values are assigned in one main-thread block, so observers see the new
                // detail and index in the same step.
                withContext(Dispatchers.Main) {
                    detailWeatherLiveData.value = detailWeatherInfo
                    if (indexWeatherLiveData.value != indexWeather) {
                        indexWeatherLiveData.value = indexWeather
                    }
                }
            }
        }
    }
}
