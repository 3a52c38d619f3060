/*
 * Holds the home screen's list of used cities as LiveData, together with the index of the current
 * city. loadData runs in viewModelScope, reads both values from WeatherUtil, and then publishes a
 * new ArrayList on Dispatchers.Main. currentPosition is set before the list is published, so
 * observers of usedCityList see the matching index.
 */
package com.selvelin.server.ctsair.function.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {
    private val mUsedCityList = MutableLiveData<List<HomeTitleLocationBean>>()
    private var mCurrentPosition: Int = 0

    val currentPosition: Int
        get() = this.mCurrentPosition

    val usedCityList: LiveData<List<HomeTitleLocationBean>>
        get() = this.mUsedCityList

    fun loadData() {
        viewModelScope.launch {
            val queryUsedCities = WeatherUtil.getCityList()
            // This is set before the list is emitted, so an observer reading currentPosition gets
            // the index for the new list.
            mCurrentPosition = WeatherUtil.getCurrentCityIndex()
            withContext(Dispatchers.Main) {
                // The result is copied into a new list, so LiveData holds its own instance rather
                // than the one WeatherUtil returned.
                val listTemp = ArrayList<HomeTitleLocationBean>()
                listTemp.addAll(queryUsedCities)
                // Setting value is only allowed on the main thread, which is why it runs inside
                // withContext(Dispatchers.Main).
                mUsedCityList.value = listTemp
            }
        }
    }
}
