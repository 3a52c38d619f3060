/*
 * Lists popular cities by name and marks one as selected when its area code is in the set given to
 * bindChooseCities. A click is ignored while isAdd() is true. Otherwise changeStateToTrue() runs
 * and an analytics event is sent. A city that is already chosen has its code saved as the
 * selection. Any other city is stored as a new WeatherCityBean on the IO dispatcher before
 * finishCall runs.
 */
package com.selvelin.server.ctsair.function.city

import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.util.WeatherUtil
import analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.LMHotCityEntity
import org.json.JSONObject

class HotCityChooseAdapter(finishCall: () -> Unit) : BaseChooseAdapter<LMHotCityEntity>(finishCall) {
    /**
     * Stays null until bindChooseCities is called; until then no city counts as selected.
     */
    private var mAddCities: Set<String>? = null

    private fun track(city: LMHotCityEntity) {
        JSONObject()
            .put("choose_location", city.city)
            .also { Analytics.trackEvent("event_hotcity_choose_click", it) }
    }

    fun bindChooseCities(choose: Set<String>) {
        mAddCities = choose
    }

    override fun getContent(data: LMHotCityEntity): String = data.city

    override fun isSelected(data: LMHotCityEntity): Boolean {
        // Matches on areaCode, not on the displayed city name.
        return mAddCities?.contains(data.areaCode) ?: false
    }

    override fun onItemClick(data: LMHotCityEntity) {
        if (isAdd()) {
            return
        }
        changeStateToTrue()
        track(data)
        if (isSelected(data)) {
            //显示选中城市页面
            WeatherUtil.saveSelectedCode(data.areaCode)
            executeFinishCall()
        } else {
            // 添加的城市选中
            GlobalScope.launch(Dispatchers.IO) {
                val weatherCityBean = WeatherCityBean(
                    data.areaCode, data.city, data.longitude, data.latitude, data.cityGeocode
                )
                WeatherUtil.saveCity(weatherCityBean)
                // finishCall runs on the main thread, and only after saveCity has returned.
                withContext(Dispatchers.Main) {
                    executeFinishCall()
                }
            }
        }
    }
}
