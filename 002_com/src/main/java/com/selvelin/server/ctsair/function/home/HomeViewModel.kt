/*
 * Loads a title list and a temperature in a coroutine. Titles are published through LiveData,
 * while the temperature is a plain field read on demand. The temperature is assigned before the
 * titles are posted, so an observer reacting to new titles reads the updated temperature.
 */
package com.selvelin.server.ctsair.function.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {

    private val titles = MutableLiveData<List<HomeTitleLocationBean>>()
    private var temperature: Int = 0

    fun loadData() {
        // Tied to viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val titleList = WeatherUtil.fetchTitles()
            temperature = WeatherUtil.fetchTemperature()
            withContext(Dispatchers.Main) {
                // Posts a fresh ArrayList copy rather than the fetched list itself.
                titles.value = ArrayList(titleList)
            }
        }
    }

    fun getTitles(): LiveData<List<HomeTitleLocationBean>> = titles

    /**
     * Returns 0 until the first load has finished and is not observable.
     */
    fun getTemperature(): Int = temperature
}
