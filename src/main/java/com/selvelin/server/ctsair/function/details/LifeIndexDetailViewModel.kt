/*
 * Picks the current city from the stored city list, publishes it, then fetches detailed weather
 * for that city and publishes the response. Both results reach observers through read-only
 * LiveData, and nothing loads until loadBaseData is called.
 */
package com.selvelin.server.ctsair.function.details

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.ext.weatherRepository
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.DetailWeatherInfoResponse

class LifeIndexDetailViewModel : BaseViewModel() {
    private var mCurrentUsedCity = MutableLiveData<HomeTitleLocationBean>()
    private val mWeatherData = MutableLiveData<DetailWeatherInfoResponse>()

    fun getCurrentUsedCity(): LiveData<HomeTitleLocationBean> = mCurrentUsedCity
    fun getWeatherData(): LiveData<DetailWeatherInfoResponse> = mWeatherData

    fun loadBaseData() {
        viewModelScope.launch {
            val cityList = WeatherUtil.getCityList()
            // With no saved cities, neither LiveData ever receives a value.
            if (cityList.isEmpty()) return@launch

            // Fall back to the first city when the stored index is out of range
            val index = WeatherUtil.getCurrentCityIndex().coerceAtLeast(0).let {
                if (it < cityList.size) it else 0
            }
            val cityBean = cityList[index]
            // postValue queues the city for delivery on the main thread rather than setting it in
            // place.
            mCurrentUsedCity.postValue(cityBean)
            val application: Application = BaseApp.getApp()
            val repository = application.weatherRepository()
            val weatherData = repository.getDetailWeather(
                cityBean.latitude, cityBean.longitude,
                cityBean.areaCode,
                city = cityBean.city, province = cityBean.province, district = cityBean.district
            )

            // setValue may only run on the main thread, so the weather response is published from
            // there.
            withContext(Dispatchers.Main) {
                mWeatherData.value = weatherData
            }
        }
    }
}
