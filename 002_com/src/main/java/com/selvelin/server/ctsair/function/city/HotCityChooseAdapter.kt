/*
 * Handles a tap on a hot-city entry in a choose list. It first logs an analytics event with the
 * city name. If the city's area code is already in chosenCodes, the city is selected directly and
 * the callback runs at once. Otherwise a new city bean is saved on the IO dispatcher, and the
 * callback runs on the main thread afterwards.
 */
package com.selvelin.server.ctsair.function.city

import analytics.Analytics
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather
import org.json.JSONObject

class HotCityChooseAdapter(finishCall: () -> Unit)
    : BaseChooseAdapter<Weather.LMHotCityEntity>(finishCall) {

    /**
     * Stays null until updateChosenCodes is called, and null counts as nothing chosen.
     */
    var chosenCodes: Set<String>? = null

    override fun onItemClick(entity: Weather.LMHotCityEntity) {
        // Returns when isChecked() is true; otherwise setChecked() is called before any other
        // work, so later taps stop here.
        if (isChecked()) return
        setChecked()
        logClickEvent(entity)
        if (isItemSelected(entity)) {
            WeatherUtil.selectCity(entity.areaCode)
            invokeCallback()
        } else {
            // The save runs off the main thread. invokeCallback is moved back to Main because it
            // may touch the UI.
            GlobalScope.launch(Dispatchers.IO) {
                val city = WeatherCityBean(entity.areaCode, entity.city,
                        entity.latitude, entity.longitude, entity.cityGeocode)

                WeatherUtil.saveCity(city)
                withContext(Dispatchers.Main) {
                    invokeCallback()
                }
            }
        }
    }

    private fun logClickEvent(entity: Weather.LMHotCityEntity) {
        // The only parameter is the tapped city's name.
        val parameters = JSONObject().put("choose_location", entity.city)
        Analytics.trackEvent("event_hotcity_choose_click",
                parameters)
    }

    fun updateChosenCodes(choose: Set<String>) {
        this.chosenCodes = choose
    }

    override fun getLabel(entity: Weather.LMHotCityEntity): String = entity.city

    /**
     * For chosen codes {"X"}, an entity with area code "X" is selected; with no codes set the
     * result is false.
     */
    override fun isItemSelected(entity: Weather.LMHotCityEntity): Boolean = chosenCodes?.contains(entity.areaCode)
            ?: false
}
