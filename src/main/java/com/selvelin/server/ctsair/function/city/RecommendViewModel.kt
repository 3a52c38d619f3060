/*
 * Loads the data for the recommend-choose screen on the IO dispatcher and publishes it through
 * LiveData with postValue, so observers get it on the main thread. Saved entries from WeatherUtil
 * are split into the GPS entry and sets of already chosen city area codes and scenic id codes. The
 * remote hot lists are requested next, and the outcome is posted as LOAD_SUCCESS or LOAD_FAIL.
 */
package com.selvelin.server.ctsair.function.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.api.LMWeatherOwnApi
import com.selvelin.server.ctsair.bean.CityProvider
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.bean.ScenicProvider
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nano.Weather

class RecommendViewModel : BaseViewModel() {

    val cityChoose: MutableLiveData<Set<String>> = MutableLiveData()

    val scenicChoose: MutableLiveData<Set<String>> = MutableLiveData()

    val gpsCache: MutableLiveData<HomeTitleLocationBean> = MutableLiveData()

    val hotCity: MutableLiveData<List<Weather.LMHotCityEntity>> = MutableLiveData()

    val hotScenic: MutableLiveData<List<Weather.LMHotScenicEntity>> = MutableLiveData()

    /**
     * Starts false; the fragment sets it to true to block repeated adds.
     */
    val addState: MutableLiveData<Boolean> = MutableLiveData(false)

    val loadResult: MutableLiveData<Int> = MutableLiveData()

    companion object{
        const val LOAD_FAIL = 1
        const val LOAD_SUCCESS = 2
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = WeatherUtil.getCityList()
            // Stops before posting anything if viewModelScope was cancelled while the saved list
            // was loading.
            if (!isActive) {
                return@launch
            }
            val cityCodeSet = mutableSetOf<String>()
            val scenicCodeSet = mutableSetOf<String>()
            list.forEach {
                // The first matching branch wins, so an entry reporting both isGps and isCity goes
                // only to gpsCache. With several GPS entries each one is posted, and because
                // postValue merges pending values, observers may see only the last.
                when {
                    it.isGps() -> {
                        gpsCache.postValue(it)
                    }
                    it.isCity() -> {
                        cityCodeSet.add((it.provider() as CityProvider).cityInfo().areaCode)
                    }
                    it.isScenic() -> {
                        scenicCodeSet.add((it.provider() as ScenicProvider).scenicInfo().idCode)
                    }
                }
            }

            // An empty set is not posted, so observers keep any earlier value and the adapter
            // never receives an empty set.
            if (cityCodeSet.isNotEmpty()) {
                cityChoose.postValue(cityCodeSet)
            }

            if (scenicCodeSet.isNotEmpty()) {
                scenicChoose.postValue(scenicCodeSet)
            }

            val hotCityRes = LMWeatherOwnApi.a.a().d(0.0, 0.0)
            if (hotCityRes.f()) {
                // A null e(), a or b only skips that list, and LOAD_SUCCESS is still posted.
                hotCityRes.e()?.let {
                    it.a?.apply {
                        hotCity.postValue(toList())
                    }
                }
                hotCityRes.e()?.let {
                    it.b?.apply {
                        hotScenic.postValue(toList())
                    }
                }
                loadResult.postValue(LOAD_SUCCESS)
            }else{
                loadResult.postValue(LOAD_FAIL)
            }

        }
    }

}
