/*
 * Backs the city list screen: each public method runs its WeatherUtil work on Dispatchers.IO and
 * reports back through LiveData with postValue, so observers get the results on the main thread.
 * loadData fills mHomeTitles and mNode from stored data, and settingToDef calls it again after
 * changing the default. mLocationNowVisibility shows the locate-now entry whenever no GPS title
 * exists.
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

    val mHomeTitles = MutableLiveData<MutableList<HomeTitleLocationBean>>()
    val mNode = MutableLiveData<MutableList<WeatherUtil.Node>>()
    val mRemoveIndex = MutableLiveData<Int>()
    val mSettingToDefIndex = MutableLiveData<Pair<Int,Int>>()
    /**
     * Starts hidden. loadData, addGps and deleteItem switch it to VISIBLE when the list ends up
     * holding no GPS city.
     */
    val mLocationNowVisibility = MutableLiveData(View.GONE)

    /**
     * 添加gps
     */
    val mAddGps = MutableLiveData<Pair<HomeTitleLocationBean,WeatherUtil.Node>?>()
    val isResetDef = MutableLiveData<Boolean>(false)

    override fun onCleared() {
        super.onCleared()
        // Clears the same list objects that were posted, so any observer still holding them sees
        // them empty.
        mHomeTitles.value?.clear()
        mNode.value?.clear()
    }

    fun addGps(info: BaseViewModel.LocationInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            WeatherUtil.saveLocation(info)
            val gps = WeatherUtil.getGpsTitle()
            mAddGps.postValue(gps)
            mLocationNowVisibility.postValue(if (gps == null) View.VISIBLE else View.GONE)
        }
    }

    fun deleteItem(node: WeatherUtil.Node, position: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            val homeTitles = mHomeTitles.value ?: return@launch
            // position must be inside mHomeTitles. Only the index is posted, and mHomeTitles
            // itself is not edited here.
            val currentTitle = homeTitles.get(position) ?: return@launch
            WeatherUtil.deleteNode(node)
            mRemoveIndex.postValue(position)
            if (currentTitle.isGps()) {
                mLocationNowVisibility.postValue(View.VISIBLE)
            }
        }
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val homeTitles = mutableListOf<HomeTitleLocationBean>()
            var hasGps = false
            WeatherUtil.getCityList().forEach {
                homeTitles.add(it)
                if (it.isGps()) {
                    hasGps = true
                }
            }
            mHomeTitles.postValue(homeTitles)
            val nodes = mutableListOf<WeatherUtil.Node>()
            WeatherUtil.getNodes().forEach {
                nodes.add(it)
            }
            mNode.postValue(nodes)

            mLocationNowVisibility.postValue(if (hasGps) View.GONE else View.VISIBLE)
        }
    }

    fun settingToDef(node: WeatherUtil.Node, position: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            WeatherUtil.setDefault(node, position)
            // loadData launches its own coroutine, so the reload starts only after setDefault has
            // returned, and it then reposts both lists.
            loadData()
        }
    }
}
