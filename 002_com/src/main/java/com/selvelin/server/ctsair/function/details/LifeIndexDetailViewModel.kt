/*
 * Fetches detailed weather for the user's selected city and publishes it through a LiveData that
 * the activity observes. loadBaseData runs in viewModelScope, picks a city from WeatherUtil's
 * list, requests detailed weather from the repository, and sets the result on the main thread.
 */
package com.selvelin.server.ctsair.function.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.ext.getWeatherRepository
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.DetailWeatherInfoResponse

class LifeIndexDetailViewModel : BaseViewModel() {

    private var locationLiveData: MutableLiveData<HomeTitleLocationBean> = MutableLiveData()

    private val weatherLiveData: MutableLiveData<DetailWeatherInfoResponse> = MutableLiveData()

    fun getWeather(): LiveData<DetailWeatherInfoResponse> {
        return weatherLiveData
    }

    fun loadBaseData() {
        viewModelScope.launch {
            val cities = WeatherUtil.getCityList()
            // With no saved cities, nothing is posted, so observers receive no value.
            if (cities.isEmpty()) {
                return@launch
            }
            // Negative or out-of-range indices fall back to the first city; for example, a
            // selected index of 3 with two cities uses cities[0].
            val selected = WeatherUtil.getSelectedIndex().takeIf { it >= 0 } ?: 0
            val city = cities[selected.takeIf { it < cities.size } ?: 0]
            locationLiveData.postValue(city)
            val result = getWeatherRepository(BaseApp.getApp()).getDetailWeather(city.longitude, city.latitude, city.country, city.province, cityName = city.cityName, countryCode = city.countryCode, adminCode = city.adminCode)
            // The result is assigned through value on the main dispatcher, because
            // LiveData.setValue must run on the main thread.
            withContext(Dispatchers.Main) {
                weatherLiveData.value = result
            }
        }
    }
}
