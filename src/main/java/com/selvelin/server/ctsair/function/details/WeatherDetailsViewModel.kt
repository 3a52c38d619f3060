/*
 * Resolves the current city from the stored city list and loads its detailed weather, publishing
 * the city and then the weather response through two LiveData. Observers read the getters and
 * trigger loading with loadBaseData. Each call starts a new coroutine in viewModelScope, so the
 * work is cancelled when the ViewModel is cleared.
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

class WeatherDetailsViewModel : BaseViewModel() {

    private var mCurrentUsedCity = MutableLiveData<HomeTitleLocationBean>()
    private val mWeatherData = MutableLiveData<DetailWeatherInfoResponse>()

    /**
     * Returned as LiveData so observers cannot write to it; only loadBaseData updates the value.
     */
    fun getCurrentUsedCity(): LiveData<HomeTitleLocationBean> {
        return mCurrentUsedCity
    }

    fun getWeatherData(): LiveData<DetailWeatherInfoResponse> {
        return mWeatherData
    }

    fun loadBaseData() {
        viewModelScope.launch {
            val cityList = WeatherUtil.getCityList()
            // An empty list ends loading early and leaves both values unset.
            if (cityList.isEmpty()) return@launch
            // Negative stored indexes such as -1 are clamped to 0 before the range check below.
            val currentCityIndex = WeatherUtil.getCurrentCityIndex().coerceAtLeast(0)
            // Fall back to the first city when the stored index is out of range
            val cityIndex = if (currentCityIndex < cityList.size) {
                currentCityIndex
            } else {
                0
            }
            val currentCity: HomeTitleLocationBean = cityList[cityIndex]
            mCurrentUsedCity.postValue(currentCity)
            val application: Application = BaseApp.getApp()
            val repository = application.weatherRepository()
            val weatherData = repository.getDetailWeather(
                currentCity.latitude,
                currentCity.longitude,
                currentCity.areaCode,
                city = currentCity.city,
                province = currentCity.province,
                district = currentCity.district
            )

            withContext(Dispatchers.Main) {
                // setValue requires the main thread, which is why the call switches to
                // Dispatchers.Main.
                mWeatherData.setValue(weatherData)
            }
        }
    }

}
