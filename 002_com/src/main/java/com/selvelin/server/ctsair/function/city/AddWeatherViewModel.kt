/*
 * Loads saved locations and weather nodes from WeatherUtil on the IO dispatcher and publishes them
 * through LiveData for the city list screen. Delete, set-default and GPS-add actions first change
 * WeatherUtil's stored data, then post results back. emptyVisibility turns VISIBLE when no default
 * location remains.
 */
package com.selvelin.server.ctsair.function.city

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddWeatherViewModel : BaseViewModel() {

    val locations = MutableLiveData<MutableList<HomeTitleLocationBean>>()
    val nodes = MutableLiveData<MutableList<WeatherUtil.Node>>()
    val deletePosition = MutableLiveData<Int>()

    val indexPair = MutableLiveData<Pair<Int, Int>>()

    // Visibility values are View.VISIBLE or View.GONE
    val emptyVisibility = MutableLiveData(View.GONE)
    val gpsLocation = MutableLiveData<Pair<HomeTitleLocationBean, WeatherUtil.Node>>()

    val loading = MutableLiveData(false)

    override fun onCleared() {
        super.onCleared()
        locations.value?.clear()
        nodes.value?.clear()
    }

    fun deleteItem(node: WeatherUtil.Node, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // If locations has not been loaded yet, its value is null and the coroutine returns
            // without deleting anything.
            val location = locations.value?.get(position) ?: return@launch
            WeatherUtil.deleteNode(node)
            deletePosition.postValue(position)
            // Removing the default location switches the list to its empty state.
            if (location.isDefault()) {
                emptyVisibility.postValue(View.VISIBLE)
            }
        }
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val sortedLocations = ArrayList<HomeTitleLocationBean>()
            var isDefault = false
            for (host in WeatherUtil.loadSavedLocations()) {
                sortedLocations.add(host)
                if (host.isDefault()) isDefault = true
            }
            // postValue is needed because this runs off the main thread, so observers see the list
            // only after a main-thread dispatch.
            locations.postValue(sortedLocations)
            val sortedNodes = ArrayList<WeatherUtil.Node>()
            for (node in WeatherUtil.loadNodes()) {
                sortedNodes.add(node)
            }
            nodes.postValue(sortedNodes)
            emptyVisibility.postValue(if (isDefault) View.GONE else View.VISIBLE)
        }
    }

    fun addGps(info: BaseViewModel.LocationInfo) {
        // viewModelScope runs on the main dispatcher, unlike the IO launches above. postValue
        // still delivers the result.
        viewModelScope.launch {
            WeatherUtil.addGpsLocation(info)
            val pair = WeatherUtil.fetchGpsLocation()
            gpsLocation.postValue(pair)
            // A null pair from fetchGpsLocation shows the empty state.
            emptyVisibility.postValue(if (pair == null) View.VISIBLE else View.GONE)
        }
    }

    fun settingToDef(node: WeatherUtil.Node, position: Int) {
        viewModelScope.launch {
            WeatherUtil.setDefaultNode(node, position)
            // Reloads so that the lists and empty state reflect the new default. loadData starts
            // its own IO coroutine, so this launch does not wait for it.
            loadData()
        }
    }
}
