/*
 * Loads the user's saved locations and the province list, then lets the user step down from
 * province to city to district, reading each level from WeatherCityDbUtil on the IO dispatcher.
 * Each level that comes back non-empty is posted to cities and appended to history, a linked chain
 * of GuideNode levels that lets the UI step back. The busy flag stops the drill-down calls from
 * overlapping, so a tap made while a lookup runs is dropped. loadData has to run first, so that
 * the province level becomes the first history node and has no earlier choice.
 */
package com.selvelin.server.ctsair.function.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvelin.server.ctsair.bean.CityProvider
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChooseCityFragmentViewModel:BaseViewModel() {

    //保存个人信息的  省份代码
    val provinceCodes = MutableLiveData<Set<String>>()

    //定位得到的地址
    val locationTitle = MutableLiveData<HomeTitleLocationBean>()

    //用来显示的cities
    val cities = MutableLiveData<List<WeatherCityBean>>()
    val loading = MutableLiveData(false)

    //区的父节点
    private val homeCities = MutableLiveData<List<WeatherCityBean>>()

    //选择了的
    private val provinceChoice = MutableLiveData<Pair<WeatherCityBean,List<WeatherCityBean>>>()
    private val districtChoice = MutableLiveData<Pair<WeatherCityBean,List<WeatherCityBean>>>()

    /**
     * Held true while a database lookup runs; the drill-down methods claim it with compareAndSet
     * and return at once if it is already held.
     */
    private val busy = AtomicBoolean(false)

    /**
     * A doubly linked list of the levels the user has visited; last is the level shown now and
     * size counts the nodes.
     */
    class ChooseHistory{
        var size = 0
            private set
        private var first : GuideNode? = null
        var last : GuideNode? = null
            private set
        // The first node always gets no previous choice, whatever current is; each later node
        // links back to the old last and records current as the item picked to reach it. Example:
        // provinces are added (size 1), then a province is tapped and its cities are added with
        // lastChoose set to that province (size 2).
        fun addNode(current:WeatherCityBean?,data: List<WeatherCityBean>,isFinal:Boolean){
            if (first == null) {
                first = GuideNode(null,null,data,null,isFinal)
                last = first
            }else{
                last = GuideNode(last,null,data,current,isFinal).also {
                    last?.next = it
                }
            }
            size++
        }
        // Pops the current level: with one node the list is cleared and size becomes 0; otherwise
        // the node before last becomes last and its next link is dropped.
        fun removeLast(){
            val first = first
            val last = last
            if (first != null && last != null) {
                if (last == first) {
                    this.first = null
                    this.last = null
                    size=0
                }else{
                    last.last?.also {
                        it.next = null
                        this.last = it
                    }
                    size--
                }
            }
        }
    }

    /**
     * One level of the choice: data is the list shown there, lastChoose is the item picked on the
     * level before, and isFinal marks district levels.
     */
    data class GuideNode(
        val last: GuideNode?,
        var next: GuideNode?,
        val data: List<WeatherCityBean>,
        val lastChoose: WeatherCityBean?,
        val isFinal : Boolean) {
        override fun toString(): String {
            return "GuideNode(last=$last, next=$next, data=$data, lastChoose=$lastChoose, isFinal=$isFinal)"
        }
    }
    val history = ChooseHistory()

    fun loadData(){
        viewModelScope.launch(Dispatchers.IO) {
            val titles = WeatherUtil.getHomeTitleLocations()
            // Skips the rest if the scope was cancelled during the title query.
            if (!isActive) {
                return@launch
            }
            val codeList = mutableSetOf<String>()
            titles.forEach {
                if (it.isLocated()) {
                    locationTitle.postValue(it)
                }else if(it.hasCityProvider()){
                    codeList.add((it.cityInfo() as CityProvider).province().code)
                }
            }
            if (codeList.size > 0){
                provinceCodes.postValue(codeList)
            }
            // Holds busy during the province query, so drill-down taps made meanwhile are ignored.
            busy.set(true)
            val homeDistrict = WeatherCityDbUtil.getProvinces()
            // An empty province list leaves cities and history unchanged.
            if (homeDistrict.size > 0){
                homeCities.postValue(homeDistrict)
                cities.postValue(homeDistrict)
                history.addNode(null,homeDistrict,false)
            }
            busy.set(false)
        }
    }

    fun getCityByProvince(bean: WeatherCityBean){
        // Claims busy on the calling thread, before launching, so two quick taps cannot both start
        // a query.
        if (!busy.compareAndSet(false, true)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            busy.set(true)
            WeatherCityDbUtil.getCitiesByProvince(bean.code).also {
                // With no cities found, the shown list and history stay as they were.
                if (it.size > 0) {
                    provinceChoice.postValue(Pair(bean,it))
                    cities.postValue(it)
                    history.addNode(bean,it,false)
                }
            }
            busy.set(false)
        }

    }

    fun getDistrictByCity(bean: WeatherCityBean) {
        if (!busy.compareAndSet(false, true)){
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            busy.set(true)
            WeatherCityDbUtil.getDistrictsByCity(bean.code).also {
                if (it.size > 0) {
                    districtChoice.postValue(Pair(bean,it))
                    cities.postValue(it)
                    // District lists are the last level, so the node is marked final.
                    history.addNode(bean,it,true)
                }
            }
            busy.set(false)
        }
    }

    /**
     * Goes from a province straight to its districts, skipping the city level; the result is
     * stored as a final district choice.
     */
    fun getDistrictByProvince(bean: WeatherCityBean) {
        if (!busy.compareAndSet(false, true)){
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            busy.set(true)
            WeatherCityDbUtil.getDistrictsByProvince(bean.code).also {
                if (it.size > 0) {
                    districtChoice.postValue(Pair(bean,it))
                    cities.postValue(it)
                    history.addNode(bean,it,true)
                }
            }
            busy.set(false)
        }
    }
}
