/*
 * Drives a drill-down city picker: loadData reads the places already added and the province list,
 * and each tap then queries the next level on the IO dispatcher. Each non-empty query result is
 * posted to mData, which holds what is on screen, and to a level-specific LiveData, then appended
 * to cache so a back step can call removeLast and reread the new tail. The three query methods
 * share the isLoading flag, so a tap made while one of them runs is dropped. Observers receive
 * results later on the main thread through postValue.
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

/**
 * 选择城市的VM
 */
class ChooseCityFragmentViewModel : BaseViewModel() {

    // 选择的城市（id）
    val chooseCity = MutableLiveData<MutableSet<String>>()

    // GPS
    val gpsCache = MutableLiveData<HomeTitleLocationBean>()

    // 当前展示的数据
    val mData = MutableLiveData<MutableList<WeatherCityBean>>()

    // 添加成功状态
    val addState = MutableLiveData<Boolean>(false)

    private val province = MutableLiveData<MutableList<WeatherCityBean>>()
    private val city =
        MutableLiveData<Pair<WeatherCityBean, MutableList<WeatherCityBean>>>()
    private val district =
        MutableLiveData<Pair<WeatherCityBean, MutableList<WeatherCityBean>>>()

    // 防抖控制
    private val isLoading = AtomicBoolean(false)

    // 缓存
    val cache = LinkedCache()

    /**
     * 查询省内的城市
     */
    fun getCityByProvince(bean: WeatherCityBean) {
        // Atomically claims the flag; if another query already holds it, this tap is ignored
        // rather than queued.
        if (!isLoading.compareAndSet(false, true)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.set(true)
            val cities = WeatherCityDbUtil.getCitiesByProvince(bean.code)
            // An empty result posts nothing and adds no cache level, so the screen stays on the
            // current list.
            if (cities.size > 0) {
                this@ChooseCityFragmentViewModel.city.postValue(Pair(bean, cities))
                this@ChooseCityFragmentViewModel.mData.postValue(cities)
                // false marks cities as a level that can still be drilled into.
                cache.append(bean, cities, false);
            }
            isLoading.set(false)
        }
    }

    /**
     * 选择城市内全部的区县
     */
    fun getDistrictByCity(bean: WeatherCityBean) {
        if (!isLoading.compareAndSet(false, true)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.set(true)
            val districts = WeatherCityDbUtil.getDistrictsByCity(bean.code)
            if (districts.size > 0) {
                this@ChooseCityFragmentViewModel.district.postValue(Pair(bean, districts))
                this@ChooseCityFragmentViewModel.mData.postValue(districts)
                // true marks districts as the last level.
                cache.append(bean, districts, true);
            }
            isLoading.set(false)
        }
    }


    /**
     * 选择省内全部的区县
     */
    fun getDistrictByProvince(bean: WeatherCityBean) {
        if (!isLoading.compareAndSet(false, true)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.set(true)
            // Skips the city level and loads every district of the province at once, cached as a
            // final level whose lastChoose is the province.
            val districts = WeatherCityDbUtil.getDistrictsByProvince(bean.code)
            if (districts.size > 0) {
                this@ChooseCityFragmentViewModel.district.postValue(Pair(bean, districts))
                this@ChooseCityFragmentViewModel.mData.postValue(districts)
                cache.append(bean, districts, true);
            }
            isLoading.set(false)
        }
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Unlike the query methods, this does not check isLoading before starting.
        viewModelScope.launch(Dispatchers.IO) {
            // 初始化 当前已选择城市
            val list = mutableListOf<HomeTitleLocationBean>()
            list.addAll(WeatherUtil.getCityList())
            // Stops if the ViewModel was cleared while the saved list was being read.
            if (!isActive) {
                return@launch
            }
            val set = mutableSetOf<String>();
            for (bean in list) {
                // A GPS entry is posted to gpsCache and is never counted as a chosen city.
                if (bean.isGps()) {
                    gpsCache.postValue(bean)
                } else {
                    if (bean.isCity()) {
                        // Only city entries count; the provider is cast to CityProvider and its
                        // code becomes the key compared with WeatherCityBean.code.
                        set.add((bean.provider() as CityProvider).cityInfo().code)
                    }
                }
            }
            if (set.size > 0) {
                chooseCity.postValue(set)
            }
            // Holds the flag during the province query so that taps arriving meanwhile are
            // dropped.
            isLoading.set(true)
            // 初始化省份
            val provinces = WeatherCityDbUtil.getProvinces()
            if (provinces.size > 0) {
                province.postValue(provinces)
                mData.postValue(provinces)
                // A null lastChoose marks provinces as the root level, which no tap opened.
                cache.append(null, provinces, false)
            }
            isLoading.set(false)
        }
    }

    /**
     * 链表缓存
     */
    class LinkedCache {
        private var head: GuideNode? = null
        private var tail: GuideNode? = null;

        private var size = 0

        @Synchronized
        fun append(
            lastChoose: WeatherCityBean?, data: MutableList<WeatherCityBean>, isFinal: Boolean
        ) {
            // The first level becomes both head and tail and has no back link.
            if (head == null) {
                val node = GuideNode(null, null, data, null, isFinal);
                head = node;
                tail = node;
            } else {
                val node = GuideNode(tail, null, data, lastChoose, isFinal);
                tail?.setNext(node);
                tail = node;
            }
            size++
        }

        @Synchronized
        fun removeLast() {
            val head = head
            val tail = tail
            if (head == null || tail == null) {
                return
            }
            // Removing the only level empties the cache, so getTail then returns null and getSize
            // returns 0.
            if (tail == head) {
                this.head = null;
                this.tail = null;
                size = 0;
            } else {
                // The tail's back link gives the new tail, whose forward link is then cleared.
                // Example: provinces, cities, districts (size 3) becomes provinces, cities (size
                // 2), with cities as the tail.
                val last = tail.getLast()
                last?.setNext(null)
                last?.let {
                    this.tail = last;
                }
                size--;
            }
        }

        @Synchronized
        fun getTail(): GuideNode? {
            return tail
        }

        @Synchronized
        fun getSize(): Int {
            return size
        }

    }

    /**
     * One cached level: its list, the item tapped to open it, and whether its items are the last
     * level. Only next can change, and only through setNext.
     */
    data class GuideNode(
        private val last: GuideNode?,
        private var next: GuideNode?,
        private val data: MutableList<WeatherCityBean>,
        private val lastChoose: WeatherCityBean?,
        private val isFinal: Boolean
    ) {
        fun getData(): MutableList<WeatherCityBean> {
            return data;
        }

        fun getLast(): GuideNode? {
            return last
        }

        fun getLastChoose(): WeatherCityBean? {
            return lastChoose
        }

        fun isFinal(): Boolean {
            return isFinal
        }

        fun setNext(node: GuideNode?) {
            this.next = node;
        }

    }


}
