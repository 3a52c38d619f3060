/*
 * Activity showing a weather detail screen for the current city, with a horizontal row of days and
 * a detail panel for the selected day, plus two native ad slots and a fragment-based ad slot.
 * initView runs layout setup, data observers, listeners and ad loading in that order, since the
 * listeners and observers depend on adapters created during setup. The view model's city and
 * weather LiveData drive the toolbar and the content. New data and date taps both flow into
 * refreshBaseInfoDisplay, which fills every section and remembers the selected day for the
 * life-suggestion dialog. Pull-to-refresh reloads the data and restarts both native ad loaders,
 * which are registered as lifecycle observers of this activity.
 */
package com.selvelin.server.ctsair.function.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAdsExtensions
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityWeatherDetailsBinding
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.nativead.AdLifecycleCallbacks
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.ContextDiffFunction
import com.selvelin.server.ctsair.function.ads.nativead.getContextCounter
import com.selvelin.server.ctsair.function.air.AqiDescribeActivity
import com.selvelin.server.ctsair.function.air.content.Aqi24HourAdapter
import com.selvelin.server.ctsair.function.details.adapter.DetailBaseInfoAdapter
import com.selvelin.server.ctsair.function.details.adapter.DetailDateAdapter
import com.selvelin.server.ctsair.function.forecast.widget.ForecastBaseInfoDecoration
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.widget.TDTrackOnScrollChangeListener
import weatherdetails.DateItemClickListener
import app.dialog.LifeSuggestionDialog
import extensions.hide
import extensions.show
import listener.AdapterItemClickListener
import model.BaseInfoItem
import nano.Weather.DayWeather
import nano.Weather.DetailWeatherInfoResponse
import nano.Weather.LMLiveSuggestionEntity
import nano.Weather.LMWeatherRealTimeEntity
import p3.c
import p3.m
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LZWeatherDetailsActivity : BaseActivity<WeatherDetailsViewModel, ActivityWeatherDetailsBinding>() {

    /**
     * Created on the first suggestion tap and reused for every later one.
     */
    private var mSuggestDialog: LifeSuggestionDialog? = null

    private var mBaseInfoAdapter: DetailBaseInfoAdapter? = null

    private var mDateAdapter: DetailDateAdapter? = null

    /**
     * Built lazily by refreshDateDisplay; it is cleared on detach, so the next refresh recreates
     * it.
     */
    private var mLastUpdateFormat: DateFormat? = null

    /**
     * Day currently shown in the detail panel, read by showLiveSuggestionDialog to build its
     * weather text; it is null before the first refresh and after detach.
     */
    private var mCurrentWeather: DayWeather? = null

    private var mAqi24HourAdapter: Aqi24HourAdapter? = null

    /**
     * Both loaders are kept so that refreshNativeAd can call startLoad again on pull-to-refresh.
     */
    private var mNativeOne: AdNativeLifecycleLoader? = null
    private var mNativeTwo: AdNativeLifecycleLoader? = null

    override fun getBindLayout() = R.layout.activity_weather_details

    override fun getViewModelClass() = WeatherDetailsViewModel::class.java

    /**
     * The order matters: initLayout creates mDateAdapter, which initLayoutListener then registers
     * a listener on. If the listeners were set up first, the safe call would silently skip
     * registering the date click listener.
     */
    override fun initView() {
        initLayout()
        initLayoutData()
        initLayoutListener()
        loadNativeAd()
        loadBaiduInformationAd()
        binding.lunarCalendar.setTrackLocationValue("weather_details")
    }

    /**
     * Releases the date adapter's data and drops the cached references; later callbacks use safe
     * calls, so they become no-ops instead of touching released adapters.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDateAdapter?.releaseData()
        mDateAdapter = null
        mBaseInfoAdapter = null
        mLastUpdateFormat = null
        mCurrentWeather = null
        mAqi24HourAdapter = null
    }

    private fun initLayout() {
        Analytics.logEvent("event_wrather_details_page_show", "location", "home")

        SystemInfo.d(binding.flToolbar, true)
        val header = binding.classicsHeader
        // The refresh header's icons and texts are tinted white to sit over the weather
        // background.
        header.findViewById<ImageView>(R.id.ivArrow).setColorFilter(Color.WHITE)
        header.findViewById<ImageView>(R.id.ivSuccess).setColorFilter(Color.WHITE)
        header.findViewById<TextView>(R.id.tvTitle).setTextColor(Color.WHITE)
        header.findViewById<TextView>(R.id.tvLastUpdateTime).setTextColor(Color.WHITE)

        mDateAdapter = DetailDateAdapter(this)
        binding.dateRecyclerView.apply {
            adapter = mDateAdapter
            // Horizontal day list; with nested scrolling off, vertical scrolling is left to the
            // outer content scroll view.
            layoutManager = LinearLayoutManager(this@LZWeatherDetailsActivity, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
        }

        mBaseInfoAdapter = DetailBaseInfoAdapter(this)
        binding.baseInfoView.apply {
            // Base info items are laid out in three columns, with spacing from
            // ForecastBaseInfoDecoration.
            layoutManager = GridLayoutManager(this@LZWeatherDetailsActivity, 3)
            adapter = mBaseInfoAdapter
            addItemDecoration(ForecastBaseInfoDecoration(this@LZWeatherDetailsActivity))
            isNestedScrollingEnabled = false
        }

        mAqi24HourAdapter = Aqi24HourAdapter(true)
        binding.rvHours.adapter = mAqi24HourAdapter
        binding.weather24Hours.logLocation = "weather_details"
    }

    private fun initLayoutData() {
        // A null city is ignored, so the toolbar keeps its last title.
        viewModel.getCurrentUsedCity().observe(this) {
            it?.let {
                refreshToolbarDisplay(it)
            }
        }
        viewModel.getWeatherData().observe(this) {
            // The refresh spinner is stopped first on every result, so it ends on both success and
            // failure.
            binding.smartRefresh.finishRefresh()
            // A null weather result counts as a failed load and shows the error state.
            if (it == null) {
                binding.networkStateView.showError()
            } else {
                fillWeatherDataDisplay(it)

                // The update time shown is the local clock when the data arrived, not a time taken
                // from the response.
                refreshDateDisplay()
                binding.networkStateView.hide()
            }
        }

        loadBaseData()
    }

    private fun initLayoutListener() {
        mDateAdapter?.setAdapterListener(object : DateItemClickListener {
            // Selecting a date only moves the highlight and redraws the panel from data already
            // loaded; nothing is fetched.
            override fun onDateItemClick(index: Int, itemData: DayWeather) {
                mDateAdapter?.setSelectPosition(index)
                refreshBaseInfoDisplay(itemData)
            }
        })
        binding.ivBackBut.setOnClickListener {
            onBackPressed()
        }

        binding.tvAirQuality.setOnClickListener {
            Analytics.logEvent("event_air_quality_click", "location", "weather_details")
            val intent = Intent(this@LZWeatherDetailsActivity, AqiDescribeActivity::class.java)
            // With CLEAR_TOP, if AqiDescribeActivity is already in the task, the activities above
            // it are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        // Refresh calls the view model directly, so it skips the network check and loading state
        // of the local loadBaseData. The spinner is stopped by the weather observer.
        binding.smartRefresh.setOnRefreshListener {
            refreshNativeAd()
            viewModel.loadBaseData()
        }

        binding.lifeIndex.setAdapterListener(object : AdapterItemClickListener {
            override fun onItemClick(index: Int, dataInfo: LMLiveSuggestionEntity) {
                // showLiveSuggestionDialog logs a second event with the same key and the location
                // "weather_details".
                Analytics.logEvent(AirQualityUtils.suggestionTrackKey(dataInfo), "location", "weather_details_page")
                showLiveSuggestionDialog(dataInfo)
            }
        })

        binding.networkStateView.setReloadButListener {
            loadBaseData()
        }

        binding.dateRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Logged once each time the user starts dragging; flings that continue
                    // afterwards and programmatic scrolls do not log.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Analytics.logEvent("event_slide_15forecast_show", "location", "weather_details")
                    }
                }
            }
        })

        binding.rvHours.addOnScrollListener(
                TDTrackOnScrollChangeListener("event_slide_24air_quality_show", "weather_details"))

        binding.lifeIndex.setOnClickListener {
            Analytics.logEvent("event_life_index_click", "location", "weather_details_page")
        }
    }

    /**
     * When offline, the error state is shown and the view model is not called. When online, the
     * load starts and a loading state is shown until the weather observer replaces it with content
     * or an error.
     */
    private fun loadBaseData() {

        if (!NetworkUtil.isNetworkAvailable(this)) {
            binding.networkStateView.showError()
            return
        }

        viewModel.loadBaseData()
        binding.networkStateView.showLoading()
    }

    private fun refreshToolbarDisplay(bean: HomeTitleLocationBean) {
        // The title is the provider name; GPS-located cities get a position icon at the end, and
        // other cities have any earlier icon removed.
        binding.tvTitle.text = bean.provider().name()
        if (bean.isGps()) {
            val drawable = AppCompatResources.getDrawable(BaseApp.getApp(), R.drawable.lz_ic_position)
            if (drawable != null) {
                // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are
                // set to the intrinsic size first.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            binding.tvTitle.setCompoundDrawablesRelative(null, null, drawable, null)
        } else {
            binding.tvTitle.setCompoundDrawablesRelative(null, null, null, null)
        }
    }

    @SuppressLint("LogNotTimber")
    private fun fillWeatherDataDisplay(weatherBean: DetailWeatherInfoResponse) {

        // A null day list leaves the adapter and panel unchanged. An empty list clears the date
        // row but keeps the previous panel. Otherwise the first day is selected and shown.
        val weathers = weatherBean.dayWeathers
        if (weathers != null) {
            val dateList = weathers.toList()
            mDateAdapter?.setDataList(dateList)
            if (weathers.isNotEmpty()) {
                // 默认选择第一项
                mDateAdapter?.setSelectPosition(0)
                refreshBaseInfoDisplay(weathers[0])
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshBaseInfoDisplay(weather: DayWeather?) {

        // When SystemInfo.u(this) is false, the method returns before mCurrentWeather is updated.
        if (!SystemInfo.u(this)) {
            return
        }

        // A null weather is stored, which clears the remembered day, and the let block below then
        // updates nothing.
        mCurrentWeather = weather

        weather?.let {
            // Without realTime, the icon, temperatures, air quality, base grid and hourly view
            // keep the previous day's values. The AQI list, lunar calendar and life index below
            // still update.
            it.realTime?.let { weatherState ->
                val weatherStateCode = weatherState.code
                val info = AirQualityUtils.getWeatherIcon(
                    weatherStateCode, weatherState.sunrise, weatherState.sunset, weatherState.updateTime)

                // 添加天气状态的大小和位置信息，默认不需要添加
                val drawable: Drawable? = AppCompatResources.getDrawable(this, info.resId)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                }

                binding.ivWeather.setImageResource(info.resId)

                binding.bgView.setBackgroundResource(info.backgroundRes)
                // For example, minTemp "12" and maxTemp "20" display as "12-20°".
                binding.tvWeatherState.text = weatherState.minTemp + "-" + weatherState.maxTemp + "°"
                binding.tvWeatherStateDes.text = weatherState.weatherName
                binding.tvAirQuality.text = "空气" + weatherState.p

                // If getLevel returns null for weatherState.o, the advice text becomes empty.
                binding.tvAirSuggest.text = AirQualityUtils.AirQualityLevels.getLevel(weatherState.o)?.advice

                fillBaseIndexInfoDisplay(weatherState)

                binding.weather24Hours.setWeatherBaseInfo(weatherState)

                val hourList = it.b
                // A null hourly list leaves the hourly view as it was. An empty list hides it.
                // Otherwise the view is shown with a mutable copy of the list.
                if (hourList != null) {

                    if (hourList.isEmpty()) {
                        binding.weather24Hours.hide()
                    } else {
                        binding.weather24Hours.show()
                        binding.weather24Hours.updateHourlyData(hourList.toMutableList(), weatherState)
                    }
                }
            }

            val aqi24HourList = it.e
            // An empty list hides the whole 24-hour AQI block; otherwise the adapter receives a
            // mutable copy.
            if (aqi24HourList.isEmpty()) {
                binding.llContent24Hours.hide()
            } else {
                binding.llContent24Hours.show()
                mAqi24HourAdapter?.setNewInstance(aqi24HourList.toMutableList())
            }

            it.c?.let {lunar ->
                binding.lunarCalendar.setDisplayDataInfo(lunar)
            }
            val suggestions = it.daySuggestions
            // The life index is made visible in every branch, but its data is replaced only for a
            // non-empty list, so null or empty suggestions keep the previous day's items.
            if (suggestions != null) {
                if (suggestions.isNotEmpty()) {
                    binding.lifeIndex.setDisplayDataInfo(suggestions)
                    binding.lifeIndex.show()
                } else {
                    binding.lifeIndex.show()
                }
            } else {
                binding.lifeIndex.show()
            }

            // Each redraw scrolls the content back to the top, so switching days starts at the
            // header.
            binding.contentView.smoothScrollTo(0, 0)
        }
    }

    /**
     * 刷新ui刷新日期
     */
    @SuppressLint("SetTextI18n")
    private fun refreshDateDisplay() {
        // Uses a 24-hour "HH:mm" format in the default locale; at 09:05 the label reads "09:05
        // 更新".
        if (mLastUpdateFormat == null) {
            mLastUpdateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        }
        binding.tvRefreshDate.text = "${mLastUpdateFormat?.format(Date())} 更新"
    }

    /**
     * 显示生活指数建议弹框
     */
    private fun showLiveSuggestionDialog(liveSuggestion: LMLiveSuggestionEntity) {
        //常规统计
        Analytics.logEvent(AirQualityUtils.suggestionTrackKey(liveSuggestion), "location", "weather_details")

        //弹框展示视图
        val titleContent = "${liveSuggestion.b}：${liveSuggestion.c}"

        //计算城市名称
        val cityName = viewModel.getCurrentUsedCity().value?.provider()?.name()

        //天气状态数据
        var weatherState = ""
        //生活指数描述
        var liveIndexDes = ""
        //天气建议图标
        @DrawableRes val iconRes = AirQualityUtils.suggestionIconRes(liveSuggestion)
        // With no day selected, the weather text and the index description stay empty strings. The
        // description is taken from the suggestion only when a day is selected.
        mCurrentWeather?.let {
            it.realTime?.let { rt ->
                weatherState="${rt.weatherName} ${rt.minTemp}-${rt.maxTemp}°"
            }
            liveIndexDes = liveSuggestion.detail
        }
        // The same dialog instance is refilled through showContent on every tap.
        if (mSuggestDialog == null) {
            mSuggestDialog = LifeSuggestionDialog(this)
        }
        mSuggestDialog?.apply {
            showContent(titleContent, cityName, weatherState, liveIndexDes, iconRes)
        }
    }

    /**
     * 填充基本的信息数据
     */
    private fun fillBaseIndexInfoDisplay(weatherState: LMWeatherRealTimeEntity) {

        if (!SystemInfo.u(this)) {
            return
        }

        // Builds the grid items from resources and the realtime entity; it does nothing when
        // SystemInfo.u(this) is false.
        mBaseInfoAdapter?.setDataList(BaseInfoItem.of(resources, weatherState))
    }

    /**
     * 加载原生广告
     */
    private fun loadNativeAd() {
        // The first slot renders into flAdsContainerOne through initNativeAd. The second uses
        // initNativeAdTwo, which manages llAdsContainerTwo and its divider line.
        mNativeOne = initNativeAd("weather_details_page_native_express", binding.flAdsContainerOne)
        mNativeOne?.startLoad()
        mNativeTwo = initNativeAdTwo("weather_details_page2_native_express")
        mNativeTwo?.startLoad()
    }

    /**
     * On success, the ad view replaces whatever the container held and the container is shown.
     * Each of the other three callbacks hides and empties the container. The loader is added as a
     * lifecycle observer of this activity.
     */
    private fun initNativeAd(slotUniId: String, adContainer: ViewGroup): AdNativeLifecycleLoader {
        val callback = AdLifecycleCallbacks(
            {
                if (it != null) {
                    val nativeAd = it.get()
                    nativeAd?.let { ad ->
                        val view = ad.getAdsView()
                        if (view != null) {
                            adContainer.removeAllViews()
                            adContainer.show()
                            adContainer.addView(view)
                        }
                    }
                }
            }, {
                hideNativeAd(adContainer)
            }, {
                hideNativeAd(adContainer)
            },
            {
                hideNativeAd(adContainer)
            }
        )

        return AdNativeLifecycleLoader(
            slotUniId, this,
            callback, ContextDiffFunction(8)
        ).also { lifecycle.addObserver(it) }
    }

    private fun initNativeAdTwo(slotUniId: String): AdNativeLifecycleLoader {
        val callback = AdLifecycleCallbacks({
            it?.let { b ->
                val nativeAd = b.get()
                nativeAd?.let { ad ->
                    val view = ad.getAdsView()
                    if (view != null) {
                        // Child 0 of llAdsContainerTwo belongs to the layout and is never removed;
                        // an earlier ad at index 1 is removed before the new view is appended.
                        if (binding.llAdsContainerTwo.childCount > 1) {
                            binding.llAdsContainerTwo.removeViewAt(1)
                        }
                        binding.llAdsContainerTwo.addView(view)
                        binding.lineAds.show()
                        binding.llAdsContainerTwo.show()
                    }
                }
            }
        }, {
            // Each non-success callback hides the container, but the divider line is hidden only
            // when an ad view was actually present to remove.
            binding.llAdsContainerTwo.hide()
            if (binding.llAdsContainerTwo.childCount > 1) {
                binding.llAdsContainerTwo.removeViewAt(1)
                binding.lineAds.hide()
            }
        }, {
            binding.llAdsContainerTwo.hide()
            if (binding.llAdsContainerTwo.childCount > 1) {
                binding.llAdsContainerTwo.removeViewAt(1)
                binding.lineAds.hide()
            }
        }, {
            binding.llAdsContainerTwo.hide()
            if (binding.llAdsContainerTwo.childCount > 1) {
                binding.llAdsContainerTwo.removeViewAt(1)
                binding.lineAds.hide()
            }
        })

        return AdNativeLifecycleLoader(slotUniId, this,callback, getContextCounter()).also { lifecycle.addObserver(it) }
    }

    private fun hideNativeAd(adContainer: ViewGroup) {
        adContainer.hide()
        adContainer.removeAllViews()
    }

    private fun loadBaiduInformationAd(){

        // Nothing is requested when the weather_details_bellow_content slot is disabled; a null
        // loader also skips loading.
        if(!AdsManager.isAdEnabled("weather_details_bellow_content")){
            return
        }

        val adLoader = com.zenralix.uniads.c.b().b("weather_details_bellow_content")

        adLoader?.apply {

            a(this@LZWeatherDetailsActivity)

            f(UniAdsExtensions.g) { view ->
                if(SystemInfo.u(this@LZWeatherDetailsActivity) && view != null){
                    binding.express.bindSecondView(view)
                }
            }

            b(object : m<c> {

                override fun onLoadSuccess(ads: com.zenralix.uniads.a<c>?) {

                    // The !! throws if null is passed here; a null response from get() skips the
                    // rest.
                    val adsResponse = ads!!.get()

                    adsResponse?.let {

                        if(!SystemInfo.u(this@LZWeatherDetailsActivity)){
                            return
                        }

                        // AdCallback recycles the ad when it is dismissed.
                        it.registerCallback(AdCallback())

                        binding.flAdContainer.show()

                        val fragment = adsResponse.adsFragment
                        // commitAllowingStateLoss avoids the exception a plain commit throws if
                        // the load completes after the activity state has been saved.
                        supportFragmentManager.beginTransaction().replace(R.id.fl_ad_container, fragment!!).commitAllowingStateLoss()
                    }

                }
                // A failure is ignored, so fl_ad_container keeps whatever state it had.
                override fun onLoadFailure() {

                }
            })
            // load is called only after the listeners above are set, so no result arrives before
            // they are in place.
            load()
        }
    }

    /**
     * Pull-to-refresh restarts both native loaders; the weather_details_bellow_content slot is not
     * reloaded.
     */
    private fun refreshNativeAd() {

        mNativeOne?.startLoad()

        mNativeTwo?.startLoad()
    }

    companion object {
        /**
         * Launch entry point; CLEAR_TOP clears any activities above an existing instance in the
         * task.
         */
        fun start(cxt: Context) {
            val intent = Intent(cxt, LZWeatherDetailsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            cxt.startActivity(intent)
        }
    }
}
