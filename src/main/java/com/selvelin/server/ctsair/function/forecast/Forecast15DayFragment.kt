/*
 * Shows a city's 15-day forecast and places native, lingering and content ads around it. Observers
 * on the view model's LiveData drive the display: the index response feeds the 15-day chart, the
 * detail response fills the date strip and, through refreshBaseInfoDisplay, the base-info grid,
 * 24-hour view and lunar card for the chosen day, and the city updates the toolbar. Data is
 * requested on resume, when the tab is shown again, on pull-to-refresh and from the error view's
 * reload button. A null response, or no network, shows the error view instead. initView creates
 * the adapters and mNativeAd that the observers and listeners later reach through safe calls.
 */
package com.selvelin.server.ctsair.function.forecast

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAdsExtensions
import com.zenralix.uniads.a
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.databinding.FragmentForecast15DayLayoutBinding
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.nativead.AdLifecycleCallbacks
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.ContextDiffFunction
import com.selvelin.server.ctsair.function.ads.screen.AdLingeringLifecycleLoader
import com.selvelin.server.ctsair.function.forecast.adapter.ForecastBaseInfoAdapter
import com.selvelin.server.ctsair.function.forecast.adapter.ForecastDateAdapter
import com.selvelin.server.ctsair.function.forecast.widget.ForecastBaseInfoDecoration
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import dateselect.DateSelectListener
import extensions.hide
import extensions.show
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nano.Weather.DayWeather
import nano.Weather.DetailWeatherInfoResponse
import nano.Weather.IndexWeatherInfoResponse
import model.BaseInfoItem
import p3.b
import p3.m

class Forecast15DayFragment : BaseFragment<Forecast15DayViewModel, FragmentForecast15DayLayoutBinding>() {

    /**
     * Created on the first refreshDateDisplay call and reused after that.
     */
    private var mLastUpdateFormat: DateFormat? = null

    /**
     * Kept so that pull-to-refresh can start a new load on the same loader through
     * refreshNativeAd.
     */
    private var mNativeAd: AdNativeLifecycleLoader? = null

    private var mDateAdapter: ForecastDateAdapter? = null

    private var mBaseInfoAdapter: ForecastBaseInfoAdapter? = null

    companion object {
        private const val TAG = "Forecast15DayFragment"
        /**
         * Passed to ContextDiffFunction when the native ad loader is built.
         */
        private const val adWidthMarginSingleDp = 12
    }

    override fun getViewModelClass(): Class<Forecast15DayViewModel> {
        return Forecast15DayViewModel::class.java
    }

    override fun getBindLayout() = R.layout.fragment_forecast_15_day_layout

    /**
     * Layout comes first so the adapters exist before the observers and listeners can use them;
     * the ads are set up last.
     */
    override fun initView() {
        initLayout()
        initLayoutData()
        initLayoutListener()
        // 初始化信息流广告并加载
        mNativeAd = initNativeAd(
            "15forecast_page_native_express"
        )
        loadLingeringAd()
        loadBaiduInformationAd()
    }

    private fun initLayout() {
        // Logged each time the view is initialised, not on each resume.
        Analytics.logEvent("event_15forecast_page_show")
        binding.classicsHeader.run {
            findViewById<ImageView>(R.id.spinnerImageView).setColorFilter(Color.WHITE)
            findViewById<ImageView>(R.id.arrowView).setColorFilter(Color.WHITE)
            findViewById<TextView>(R.id.titleText).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.lastUpdateText).setTextColor(Color.WHITE)
        }

        SystemInfo.d(binding.tvTitle, true)

        // The chosen day of the detail data: date strip, base-info grid, 24-hour view, lunar card.
        mDateAdapter = ForecastDateAdapter(requireContext())
        binding.dateRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.dateRecyclerView.adapter = mDateAdapter
        // Choosing a date only moves the selection and refills the detail views from data already
        // loaded; nothing is requested again.
        mDateAdapter?.setAdapterListener(object : DateSelectListener {
            override fun onDateSelected(position: Int, dayWeather: DayWeather) {
                mDateAdapter?.setSelectPosition(position)
                refreshBaseInfoDisplay(dayWeather)
            }
        })
        mBaseInfoAdapter = ForecastBaseInfoAdapter(requireContext())
        // Base-info items are laid out three per row.
        binding.baseInfoView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.baseInfoView.adapter = mBaseInfoAdapter
        binding.baseInfoView.addItemDecoration(ForecastBaseInfoDecoration(requireContext()))
        binding.lunarCalendar.setTrackLocationValue("15forecast")
    }

    private fun initLayoutData() {
        viewModel.also { vm ->

            vm.indexWeatherData.observe(this) { indexWeatherInfoResponse ->
                if (indexWeatherInfoResponse == null) {
                    // A null index response leaves whatever is already drawn and covers it with
                    // the error view.
                    binding.networkStateView.showError()
                    return@observe
                }
                fillWeatherDataDisplay(indexWeatherInfo = indexWeatherInfoResponse)
            }

            // A null city keeps the previous title.
            vm.currentUsedCity.observe(this) {
                if (it == null) {
                    return@observe
                }
                refreshToolbarDisplay(it)
            }

            // 加载数据完成后刷新界面
            vm.weatherData.observe(this) {
                // The refresh spinner is stopped before the null check, so it also ends when
                // loading fails.
                binding.smartRefresh.finishRefresh()
                if (it == null) {
                    binding.networkStateView.showError()
                    return@observe
                }
                // The time stamp changes only on a successful load.
                refreshDateDisplay()
                fillWeatherDataDisplay(detailWeatherInfo = it)
            }
        }
    }

    /**
     * Each caller passes a single argument, so only the matching half runs; the error view is
     * hidden in every case.
     */
    @SuppressLint("LogNotTimber")
    private fun fillWeatherDataDisplay(
        detailWeatherInfo: DetailWeatherInfoResponse? = null,
        indexWeatherInfo: IndexWeatherInfoResponse? = null,
    ) {
        binding.networkStateView.visibility = View.GONE

        Log.d(TAG, "fillWeatherDataDisplay() called with: weatherInfo = $detailWeatherInfo")

        // The first day is shown until another is chosen on the date strip; an empty list shows none.
        detailWeatherInfo?.dayWeathers?.let { dayWeathers ->
            mDateAdapter?.setDataList(dayWeathers.toList())
            // New data always resets the selection to the first day, even if another day was
            // chosen before.
            mDateAdapter?.setSelectPosition(0)
            if (dayWeathers.isNotEmpty())
                refreshBaseInfoDisplay(dayWeathers[0])
        }

        // The 15-day chart is drawn only when the index response carries realtime weather.
        indexWeatherInfo?.realtimeWeather?.let {
            binding.forecast15Day.setDisplayDataInfo(indexWeatherInfo.dayWeathers, it)
        }
    }

    private fun loadLingeringAd() {
        // Registered as a lifecycle observer, so it follows the fragment's lifecycle events.
        val lifecycleObserver =
            AdLingeringLifecycleLoader("stay_15forecast_standalone", requireActivity())
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Builds the loader, adds it as a lifecycle observer before starting the first load, and
     * returns it so it can be loaded again later.
     */
    private fun initNativeAd(name: String): AdNativeLifecycleLoader {
        // Index 0 of the container is never removed here, so the ad sits at index 1. Removing that
        // child first keeps at most one ad: with 2 children, the old ad is removed and the new one
        // added, leaving 2.
        val addAdView : (a<b>?) -> Unit = {
            it?.let { uniAd: a<b> ->
                uniAd.get()?.let { nativeAd ->
                    nativeAd.getAdsView()?.let { nativeView ->
                        if (binding.llAdsContainer.childCount > 1) {
                            binding.llAdsContainer.removeViewAt(1)
                        }
                        binding.llAdsContainer.addView(nativeView)
                    }
                }
            }
        }

        // Used on error, destroy and click, so a clicked ad is taken off the page.
        val cleanAdView : () -> Unit = {
            if (binding.llAdsContainer.childCount > 1) {
                binding.llAdsContainer.removeViewAt(1)
            }
        }

        val lifecycleObserver = AdNativeLifecycleLoader(
            name,
            requireActivity(),
            AdLifecycleCallbacks(
                onAdLoaded = addAdView,
                onAdErrorReturn = { it ->
                    cleanAdView()
                },
                onDestroy = {
                    cleanAdView()
                },
                onAdClicked = {
                    cleanAdView()
                }
            ),
            ContextDiffFunction(adWidthMarginSingleDp)
        )
        lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver.startLoad()
        return lifecycleObserver
    }

    private fun loadBaiduInformationAd() {
        // A placement disabled in AdsManager is neither set up nor loaded.
        if (!AdsManager.isAdEnabled("15forecast_bellow_content")) {
            return
        }
        val loader =
            com.zenralix.uniads.c.b().b("15forecast_bellow_content")
        loader?.a(activity)
        val listeners = UniAdsExtensions.e { view ->
            if (SystemInfo.u(activity)) {
                view?.let {
                    // The returned view is bound as the express view's second view, only while
                    // SystemInfo.u(activity) holds.
                    binding.express.bindSecondView(it)
                }
            }
        }

        loader?.f(UniAdsExtensions.g, listeners)
        loader?.b(object : m<p3.c> {
            // AdEventListener recycles the ad when it is dismissed. The ad's fragment is placed
            // only while this fragment is resumed; otherwise this loaded ad is not shown.
            override fun onLoadSuccess(uniAd: a<p3.c>) {
                val uniAds = uniAd.get()
                if (uniAds != null && SystemInfo.u(activity)) {
                    uniAds.registerCallback(AdEventListener())
                    if (uniAds.adsFragment != null) {
                        if (isResumed) {
                            binding.flAdContainer.show()
                            // commitAllowingStateLoss lets the replace go through even after the
                            // state has been saved, instead of throwing.
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.fl_ad_container,
                                    uniAds.adsFragment!!
                                )
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }

            override fun onLoadFailure() {
                // 加载失败时不做处理
            }
        })

        // Loading starts only after both callbacks are registered, so no result arrives unhandled.
        loader?.load()
    }

    /**
     * 刷新刷新控件时间信息
     */
    @SuppressLint("SetTextI18n")
    private fun refreshDateDisplay() {
        // Hours and minutes in the default locale, so 2:05 pm shows as "14:05 更新".
        if (mLastUpdateFormat == null) mLastUpdateFormat = SimpleDateFormat(
            "HH:mm",
            Locale.getDefault()
        )
        // The time shown is the local time of the refresh, not a time taken from the response.
        binding.tvRefreshDate.text = "${mLastUpdateFormat?.format(Date())} 更新"
    }

    @SuppressLint("SetTextI18n")
    private fun refreshBaseInfoDisplay(dayWeather: DayWeather?) {
        // 检测页面活动性
        if (!SystemInfo.u(activity)) {
            return
        }

        // A null day or a day without realtime data leaves every detail view unchanged.
        val realtimeWeather = dayWeather?.realTime ?: return
        // The grid is rebuilt entirely from the day's realtime weather.
        mBaseInfoAdapter?.setDataList(BaseInfoItem.of(resources, realtimeWeather))
        // As on the details page, a day without hourly data hides the 24-hour view.
        if (dayWeather.b.isEmpty()) binding.weather24Hours.hide() else binding.weather24Hours.show()
        // The view is fed even when hidden, so it already holds this day's data if it is shown
        // again.
        binding.weather24Hours.setWeatherBaseInfo(realtimeWeather)
        binding.weather24Hours.updateHourlyData(dayWeather.b.toMutableList(), realtimeWeather)
        // Without dayWeather.c the lunar card keeps showing the previous day's values.
        dayWeather.c?.let { binding.lunarCalendar.setDisplayDataInfo(it) }
    }

    /**
     * 刷新Toolbar上的城市ui
     */
    private fun refreshToolbarDisplay(locationData: HomeTitleLocationBean) {
        binding.tvTitle.text = locationData.provider().name()
        // 是否展示定位的箭头指向图片
        if (locationData.isGps()) {
            val img = AppCompatResources.getDrawable(BaseApp.getApp(), R.mipmap.ic_location_red)
            // setCompoundDrawablesRelative draws a drawable at its own bounds; without setBounds
            // the icon would have zero size and not appear.
            img?.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
            binding.tvTitle.setCompoundDrawablesRelative(null, null, img, null)
        } else {
            // Clears the icon, for example when switching from a GPS city to a chosen one.
            binding.tvTitle.setCompoundDrawablesRelative(null, null, null, null)
        }
    }


    private fun initLayoutListener() {
        // Pull-to-refresh calls the view model directly and skips the network check; the
        // weatherData observer then stops the spinner.
        binding.smartRefresh.setOnRefreshListener {
            refreshNativeAd()
            viewModel.loadBaseData()
        }

        // Reload goes through the network check, so without a connection the error view simply
        // stays.
        binding.networkStateView.setReloadButListener {
            loadBaseData()
        }

        binding.ivWeatherForecast.setOnClickListener {
            // The page title and the URL from the string resource are passed to the web activity.
            activity?.openUrl("15日天气预报", getString(R.string.weather_forecast_15d_url))
        }
    }

    private fun Context.openUrl(title: String, url: String) {
        LZNewsWebActivity.launchAct(this, title, url)
    }

    private fun refreshNativeAd() {
        mNativeAd?.startLoad()
    }

    override fun onResume() {
        super.onResume()
        // Data is requested again on every resume, not only the first time.
        loadBaseData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The main screen hides and shows its tabs without resuming them: a city chosen meanwhile
        // is picked up when the tab is shown again.
        if (!hidden) loadBaseData()
    }

    /**
     * With no context the network check is skipped and the request is still made. Without a
     * network the error view is shown and nothing is requested. Otherwise the error view is hidden
     * after requesting, and the observers show it again if the response is null.
     */
    private fun loadBaseData() {
        val context = context
        if (context != null && !NetworkUtil.isNetworkAvailable(context)){
            binding.networkStateView.showError()
            return
        }
        viewModel.loadBaseData()
        binding.networkStateView.hideError()
    }
}
