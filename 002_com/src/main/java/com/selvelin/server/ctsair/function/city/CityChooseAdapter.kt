/*
 * Shows WeatherCityBean items by name, marks an item selected when its code is in the set given to
 * setChoose, and passes clicks to the constructor callback.
 */
package com.selvelin.server.ctsair.function.city

import com.selvelin.server.ctsair.bean.WeatherCityBean

class CityChooseAdapter(
    private val onClick : (WeatherCityBean) -> Unit
) : BaseChooseAdapter<WeatherCityBean>(null) {
    private var chosenCodes: Set<String>? = null

    fun setChoose(choose: Set<String>) {
        chosenCodes = choose
    }

    override fun getLabel(item: WeatherCityBean): String {
        return item.name
    }

    override fun isItemSelected(item: WeatherCityBean): Boolean {
        // Before setChoose is called, nothing counts as selected.
        return chosenCodes?.contains(item.code) ?: false
    }

    override fun onItemClicked(item: WeatherCityBean) {
        onClick.invoke(item)
    }

}
