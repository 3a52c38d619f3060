/*
 * Adapter for the picker's lists: it shows each WeatherCityBean's name, marks an item selected
 * when its code is in the set of added city codes bound through bindChooseCities, and passes taps
 * to onClick.
 */
package com.selvelin.server.ctsair.function.city

import com.selvelin.server.ctsair.bean.WeatherCityBean

class CityChooseAdapter(private val onClick: (WeatherCityBean) -> Unit) :
    BaseChooseAdapter<WeatherCityBean>(null) {

    private var mAddCities: MutableSet<String>? = null;

    override fun getContent(item: WeatherCityBean) = item.name

    override fun isSelected(item: WeatherCityBean) = mAddCities?.contains(item.code) ?: false
    
    override fun onItemClick(item: WeatherCityBean) {
        onClick.invoke(item)
    }


    fun bindChooseCities(choose: MutableSet<String>){
        mAddCities = choose;
    }
}
