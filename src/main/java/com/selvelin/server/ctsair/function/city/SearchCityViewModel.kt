package com.selvelin.server.ctsair.function.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 搜索城市的VM：按名称在地区数据中查找
 */
class SearchCityViewModel : BaseViewModel() {

    // 搜索结果：(搜索的关键字, 匹配的地区)
    val mSearchResult = MutableLiveData<Pair<String, MutableList<CityItem>>>()

    // 添加成功状态
    val addState = MutableLiveData<Boolean>(false)

    // One search at a time, so results are posted in the order the keys were typed.
    private val searchDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * An empty or blank key lists nothing.
     */
    fun search(key: String) {
        viewModelScope.launch(searchDispatcher) {
            val result = mutableListOf<CityItem>()
            if (key.isNotBlank()) {
                WeatherCityDbUtil.searchCity(key.trim()).forEach {
                    result.add(CityItem(it, parentNames(it)))
                }
            }
            mSearchResult.postValue(Pair(key, result))
        }
    }

    /**
     * Province and city names above a region, found by its code ("110105" is under "110000" and
     * "110100"); empty when nothing matches.
     */
    private fun parentNames(bean: WeatherCityBean): String {
        val code = bean.code
        if (code.length < 6) {
            return ""
        }
        val province = WeatherCityDbUtil.getProvinces()
            .firstOrNull { it.code != code && it.code.take(2) == code.take(2) } ?: return ""
        val city = WeatherCityDbUtil.getCitiesByProvince(province.code)
            .firstOrNull { it.code != code && it.code.take(4) == code.take(4) }
        return listOfNotNull(province.name, city?.name).distinct().joinToString(" ")
    }

    /**
     * One search result: the region row and the names of the regions above it.
     */
    class CityItem(val cityInfo: WeatherCityBean, private val parents: String) {

        val locationName: String
            get() = cityInfo.name

        fun content(): String = if (parents.isEmpty()) locationName else "$locationName，$parents"
    }
}
