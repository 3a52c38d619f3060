/*
 * Holds the air-quality screen's state as LiveData fields that the fragment observes, and fills
 * them from one weather-repository request. checkLocationWhenResume reads the device location and
 * posts it to mLocation only when something changed. loadAllData reads mLocation, cancels any
 * earlier fetch, requests index weather on the IO dispatcher and splits the response into one
 * LiveData per section. onLocationChange first detaches the current ad views, then nulls every
 * section and reloads. Until mLocation holds a value, loadAllData does nothing.
 */
package com.selvelin.server.ctsair.function.air

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.zenralix.weather.api.protol.LMSingleLiveSuggestionEntity
import com.zenralix.weather.data.ext.weatherRepository
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.bean.WeatherScenicBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.ContextDiffFunction
import com.selvelin.server.ctsair.function.ads.nativead.NativeAdCallback
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nano.Weather
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class AirMainViewModel : BaseViewModel() {

  private var mBottomAdLoader: AdNativeLifecycleLoader? = null
  private var mTopAdLoader: AdNativeLifecycleLoader? = null

  /**
   * Written only by checkLocationWhenResume; loadAllData reads it, and a null value skips the
   * load.
   */
  val mLocation = MutableLiveData<HomeTitleLocationBean>()
  val mWeatherNow = MutableLiveData<Weather.LMWeatherRealTimeEntity>()
  val mSuggestion = MutableLiveData<LMSingleLiveSuggestionEntity>()
  val mAqi = MutableLiveData<Weather.LMAirRealTimeAqiEntity>()
  val m7DayAqi = MutableLiveData<List<Weather.LMAirQualityEntity>>()
  val mStations = MutableLiveData<List<StationDistanceBean>>()
  val mHours24 = MutableLiveData<List<Weather.LMAirQualityEntity>>()

  val mTopNativeAd = MutableLiveData<com.zenralix.uniads.a<p3.b>>()
  val mBottomNativeAd = MutableLiveData<com.zenralix.uniads.a<p3.b>>()

  /**
   * 空页面的可见性
   * 默认显示（View.VISIBLE），数据加载成功后隐藏（View.GONE）
   */
  val emptyVisibility = MutableLiveData(View.VISIBLE)
  /**
   * Receives RESULT_FAIL or RESULT_SUCCESS from loadAllData.
   */
  val mLoadResult = MutableLiveData<Int>()

  /**
   * Keeps the latest fetch so the next loadAllData call can cancel it.
   */
  private var loadJob: Job? = null

  /*  默认位置设为玉兰公园*/
  init {
    HomeTitleLocationBean.setDefault(WeatherScenicBean("101011300", "idCode", "玉兰公园", 116.8571945, 40.38711747))
  }

  /**
   * Leaves out mLocation, emptyVisibility and mLoadResult, so clearing the sections keeps the
   * current location and the empty-page state.
   */
  private val mAllData = listOf(
      mWeatherNow, mSuggestion, mAqi, m7DayAqi, mStations, mHours24, mTopNativeAd,
      mBottomNativeAd
  )

  private fun clearAllData() {
    for (mutableLiveData in mAllData) {
      // Uses value rather than postValue, so this must run on the main thread.
      mutableLiveData.value = null
    }
  }

  fun initAdLoader(fragment: AirMainFragment, topDislikeCall: (String) -> Unit, bottomDislikeCall: (String) -> Unit) {
    // The top loader is created only while the fragment is attached to an activity. Registering it
    // with the fragment lifecycle lets it follow that lifecycle.
    fragment.activity?.also { activity ->
      mTopAdLoader =
        AdNativeLifecycleLoader(
            "air_quality_native_express", activity, NativeAdCallback(mTopNativeAd, topDislikeCall), ContextDiffFunction(8)
        )
      mTopAdLoader?.let { fragment.lifecycle.addObserver(it) }

    }
  }

  /**
   * Removes every child from the container holding each current ad view. It must run before
   * clearAllData, which drops the only references to those ads.
   */
  private fun recyclerAd() {
    fun clear(ad: com.zenralix.uniads.a<p3.b>?) {
      ad?.get()?.adsView?.also {
        val parent = it.parent
        if (parent is ViewGroup) {
          parent.removeAllViews()
        }
      }
    }

    clear(mTopNativeAd.value)
    clear(mBottomNativeAd.value)
  }

  private fun clearAd() {
  }

  fun onLocationChange() {
    // The empty page stays shown until a successful response hides it.
    emptyVisibility.postValue(View.VISIBLE)
    recyclerAd()
    clearAllData()
    loadAllData()

  }

  fun loadAllData() {
    val loc = mLocation.value

    if (loc != null) {

      loadJob?.cancel()
      loadJob = viewModelScope.launch(Dispatchers.IO) {
        // 按当前位置请求天气与空气质量数据
        val weatherData = BaseApp.getApp().weatherRepository()
        val response =
          weatherData.getIndexWeatherInfo(
              loc.latitude, loc.longitude, loc.city, loc.district, loc.province,
              areaCode = loc.areaCode
          )

        // If another load cancelled this job during the request, the stale result is dropped
        // instead of overwriting the newer location's data.
        if (!isActive) return@launch

        // A null response leaves the sections empty and the empty page visible.
        if (response == null) {

          mLoadResult.postValue(RESULT_FAIL)
          return@launch
        }

        emptyVisibility.postValue(View.GONE)

        mLoadResult.postValue(RESULT_SUCCESS)
        dispatchWeather(response.realtimeWeather)
        dispatchAqiBy24Houris(response.hourisAqis)
        dispatchAqi(response.realtimeAqi, loc)
        dispatchSuggest(response.daySuggestions)
        dispatchAqiBy15Days(response.daysAqis)
      }

      // Ad loading starts at once, alongside the weather fetch rather than after it.
      mTopAdLoader?.startLoad()
      mBottomAdLoader?.startLoad()
    }
  }

  override fun onCleared() {
    super.onCleared()
    clearAllData()
    clearAd()
  }

  private fun dispatchWeather(data: Weather.LMWeatherRealTimeEntity) {
    mWeatherNow.postValue(data)
  }

  /**
   * A failed lookup posts null. A missing old value posts the new one. Otherwise it posts only
   * when the coordinates differ, so an unchanged position does not retrigger observers.
   */
  fun checkLocationWhenResume() {
    viewModelScope.launch(Dispatchers.IO) {
      val oldLocation = mLocation.value
      val newLocation = WeatherUtil.getCurrentLocation()
      if (newLocation == null) {
        //定位失败
        mLocation.postValue(newLocation)
        return@launch
      }
      if (oldLocation == null) {
        //以前的数据为空
        mLocation.postValue(newLocation)
        return@launch
      }
      // Exact Double comparison, so any coordinate difference at all counts as a move.
      if (oldLocation.longitude != newLocation.longitude
          || oldLocation.latitude != newLocation.latitude
      ) {
        mLocation.postValue(newLocation)
      }

    }
  }

  private fun dispatchAqiBy24Houris(data: Array<Weather.LMAirQualityEntity>) {

    mHours24.postValue(data.toList())
  }

  internal fun dispatchSuggest(data: Array<Weather.LMLiveSuggestionEntity>) {
    // With no entries, mSuggestion keeps its previous value, which is null after clearAllData.
    if (data.isEmpty()) return
    val suggestions = data.toList()
    AirQualityUtils.sortSuggestions(suggestions)
    val entity = LMSingleLiveSuggestionEntity("", suggestions)
    mSuggestion.postValue(entity)

  }

  /**
   * Posts every entry it receives to m7DayAqi, with no trimming.
   */
  internal fun dispatchAqiBy15Days(data: Array<Weather.LMAirQualityEntity>) {

    m7DayAqi.postValue(data.toList())
  }

  internal fun dispatchAqi(entity: Weather.LMAirRealTimeAqiEntity, loc: HomeTitleLocationBean) {
    // Posted before the station work, so the AQI still shows if the distance calculation throws.
    mAqi.postValue(entity)
    try {
      val stationList = entity.stations
      val result = ArrayList<StationDistanceBean>()
      val origin = LatLng(loc.latitude, loc.longitude)
      val format = NumberFormat.getInstance(Locale.US)
      format.isGroupingUsed = false
      format.maximumFractionDigits = 2
      format.roundingMode = RoundingMode.HALF_UP
      stationList.forEach {
        // A station whose distance fails is skipped, and the rest are still added.
        kotlin.runCatching {


          val meter = DistanceUtil.getDistance(origin, LatLng(it.latitude, it.longitude))
          val kilometer = meter / 1000
          val distance = format.format(kilometer).toDouble()
          result.add(StationDistanceBean(distance, it))
        }
      }
      // If no station succeeded, mStations keeps its previous value.
      if (result.size > 0) {
        // Nearest first: the station card shows the first three.
        mStations.postValue(result.sortedBy { it.distance })
      }
    } catch (e: Throwable) {

    }
  }

  companion object {
    const val RESULT_FAIL = 1
    const val RESULT_SUCCESS = 2
  }

}
