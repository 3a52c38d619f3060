/*
 * Loads weather for one stored city and exposes it as LiveData. loadBaseData runs on the IO
 * dispatcher and picks a city from WeatherUtil's list, then posts that city. It then fetches
 * detail weather and index weather through the repository, one after the other, and sets both
 * results on the main thread. An empty city list ends the load with a null weather value instead.
 */
package com.selvelin.server.ctsair.function.forecast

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
import nano.Weather.IndexWeatherInfoResponse

class Forecast15DayViewModel : BaseViewModel() {

    /**
     * Holds the city chosen by loadBaseData; callers observe it through the read-only
     * currentUsedCity.
     */
    private var mCurrentUsedCity = MutableLiveData<HomeTitleLocationBean>()
    val currentUsedCity: LiveData<HomeTitleLocationBean>
        get() = mCurrentUsedCity

    private val mWeatherData = MutableLiveData<DetailWeatherInfoResponse>()
    val weatherData: LiveData<DetailWeatherInfoResponse>
        get() = mWeatherData

    /**
     * Public and mutable; loadBaseData writes it only when the new result differs from the current
     * one.
     */
    val indexWeatherData = MutableLiveData<IndexWeatherInfoResponse>()


    fun loadBaseData() {
        viewModelScope.launch(Dispatchers.IO) {
            //region 加载基础数据
            //加载城市列表信息
            val cityList = WeatherUtil.getCityList()
            // With no cities nothing is fetched: weatherData observers receive null, and the city
            // and index values keep their old contents.
            if (cityList.isEmpty()) {
                mWeatherData.postValue(null)
                return@launch
            }
            val currentCityIndex = WeatherUtil.getCurrentCityIndex()
            // An out-of-range stored index falls back to the first city; index 5 with three
            // cities, or index -1, both select index 0.
            val cityIndex = if (currentCityIndex < 0 || currentCityIndex >= cityList.size) 0 else currentCityIndex
            val currentCity = cityList[cityIndex]
            mCurrentUsedCity.postValue(currentCity)
            val resultInfo = BaseApp.getApp().weatherRepository().getDetailWeather(
                currentCity.latitude,
                currentCity.longitude,
                currentCity.areaCode,
                city = currentCity.city,
                province = currentCity.province,
                district = currentCity.district,
            )
            val indexWeatherInfo = BaseApp.getApp().weatherRepository().getIndexWeatherInfo(
                currentCity.latitude,
                currentCity.longitude,
                currentCity.city,
                currentCity.district,
                currentCity.province,
                currentCity.street,
                currentCity.address,
                currentCity.areaCode,
            )
            // Both results are applied together on the main thread. The index value is compared
            // first, so an equal result does not notify its observers again.
            withContext(Dispatchers.Main){
                mWeatherData.value = resultInfo
                if(indexWeatherData.value != indexWeatherInfo){
                    indexWeatherData.value = indexWeatherInfo
                }
            }
            //endregion
        }
    }



}
