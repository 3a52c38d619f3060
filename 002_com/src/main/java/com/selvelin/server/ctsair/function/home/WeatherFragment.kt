/*
 * Shows one location's weather page inside a parent home fragment and places several ad slots
 * around it. On setup it reads the location from the arguments, observes the view model's weather
 * and alarm data, wires scroll, refresh and reload listeners, and starts the insert and lingering
 * ad loaders. Each resume loads weather and alarm info again, reports the last scroll offset to
 * the parent, and tries the native and content ads; boolean gates stop the ads from loading more
 * than once per view until a refresh or view destruction reopens them. Ad view changes all funnel
 * into one delayed, debounced relayout on a main-thread handler.
 */
package com.selvelin.server.ctsair.function.home

import adsdk.AdInteractionCallback
import adsdk.AdLoadListener
import adsdk.ContentFragmentAds
import adsdk.NativeAdView
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.UniAdsExtensions
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.function.ads.AdConfig
import com.selvelin.server.ctsair.function.ads.native_.AdNativeCallbacks
import com.selvelin.server.ctsair.function.ads.native_.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.native_.AdNativeSpec
import com.selvelin.server.ctsair.function.ads.screen.AdInsertScreenLifecycleLoader
import com.selvelin.server.ctsair.function.ads.screen.AdLingeringLifecycleLoader
import com.selvelin.server.ctsair.function.main.MainViewModel
import com.selvelin.server.ctsair.util.AqiUtils
import ui.context.FragmentContext
import app.databinding.HomeFragmentBinding
import extension.hide
import extension.show
import nano.Weather.IndexWeatherInfoResponse
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity

class WeatherFragment : BaseFragment<WeatherViewModel, HomeFragmentBinding>() {
    /**
     * Latest response drawn on screen; set only after fillWeatherData has pushed it to every view.
     */
    private var weatherInfo: IndexWeatherInfoResponse? = null
    /**
     * Read from the arguments in observeData, so it stays null until setUp has run; reloadWeather
     * and the alarm loads do nothing while it is null.
     */
    private var locationInfo: HomeTitleLocationBean? = null
    private var skipNextResume = false
    private var adFragment: Fragment? = null
    private var topAdLoader: AdNativeLifecycleLoader? = null
    private var bottomAdLoader: AdNativeLifecycleLoader? = null
    /**
     * Gates for loadContentAd and loadNativeAds: each is cleared before its ads are requested and
     * set back to true by resetAds (content only), a content load failure, or onDestroyView.
     */
    private var canLoadContentAd = true
    private var canLoadNativeAd = true

    /**
     * Delay in milliseconds that scheduleLayout waits after the last ad view change before
     * relayout.
     */
    private val layoutDelay = 500L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Last vertical offset of the scroll view, resent to the parent on resume so its header
     * matches the restored position.
     */
    private var scrollY = 0

    private val layoutRunnable = Runnable {
        binding.rootLayout.requestLayout()
    }
    /**
     * Holds at most the first two days of the last forecast, e.g. a 15-day response leaves indexes
     * 0 and 1 here.
     */
    val dayEntities = ArrayList<LMWeatherDayEntity>()
    /**
     * Stays true until the first non-null weather arrives, so the full-screen loading state is
     * shown only before any data has been displayed.
     */
    private var waitingForData: Boolean = true

    @SuppressLint("LogNotTimber")
    private fun fillWeatherData(weatherInfo: IndexWeatherInfoResponse) {
        stopScroll()
        // Message of a debug log whose output is stripped
        "fillWeatherDataDisplay() called with: weatherInfo = $weatherInfo"
        // Without a realtime entity the state, hourly and parent views keep their old content,
        // while the air, wind and 15-day views below still receive null.
        val entity = weatherInfo.realtimeWeather
        if (entity != null) {
            binding.stateDisplayView.setDisplayDataInfo(entity)
            binding.hourStateDisplay.setDisplayDataInfo(weatherInfo.hourisWeathers, entity)
            notifyParentWeather(entity)
        }
        // If days is null the list is not cleared and keeps the previous two entries.
        weatherInfo.days?.apply {
            dayEntities.clear()
            forEachIndexed { index, dayEntity ->
                if (index == 0 || index == 1) {
                    dayEntities.add(dayEntity)
                }
            }
        }
        binding.airView.setDisplayDataInfo(weatherInfo.realtimeWeather)
        binding.windView.setDisplayDataInfo(weatherInfo.realtimeWeather)
        binding.lifeView.setDisplayDataInfo(weatherInfo.daySuggestions)
        binding.forecast15DayView.setWeatherData(weatherInfo.days, weatherInfo.realtimeWeather)

        this.weatherInfo = weatherInfo
    }

    private fun initTitleColors() {
        // Tints the refresh header's icons and texts with -1, which as an ARGB int is opaque
        // white.
        binding.refreshHeader.findViewById<ImageView>(R.id.iv_logo).setColorFilter(-1)
        binding.refreshHeader.findViewById<ImageView>(R.id.refresh_image).setColorFilter(-1)
        binding.refreshHeader.findViewById<TextView>(R.id.tv_time).setTextColor(-1)
        binding.refreshHeader.findViewById<TextView>(R.id.updated_title).setTextColor(-1)

        // When the 15-day view asks for more, the scroll to the bottom waits 100 ms so the scroll
        // view can lay out the expanded content first.
        binding.forecast15DayView.setLoadMoreLinstener { v ->
            binding.expressLayout.postDelayed({
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 100)
        }
    }

    @SuppressLint("LogNotTimber")
    private fun observeData() {
        // A null value switches to the error state and leaves waitingForData unchanged, so the
        // next reload shows the loading state again.
        viewModel.weatherData.observe(this, Observer { weatherInfo ->
            if (weatherInfo == null) {
                binding.networkStateView.showErrorState()
                return@Observer
            }
            waitingForData = false

            fillWeatherData(weatherInfo)
            binding.networkStateView.hide()
        })
        arguments?.let {
            locationInfo = it.getParcelable("location_info")
        }
        // A null alarm value clears any alert shown earlier instead of leaving it on screen.
        viewModel.alarmData.observe(this, Observer {
            if (it != null) {
                binding.stateDisplayView.setAlarmInfo(it.alert)
            } else {
                binding.stateDisplayView.clearAlarmInfo()
            }
        })
    }

    @SuppressLint("LogNotTimber")
    private fun setListeners() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY <= 0) {
                // Passes true only while the page is scrolled to the very top, false for any
                // positive offset.
                binding.refreshLayout.D(true)
            } else {
                binding.refreshLayout.D(false)
            }
            this.scrollY = scrollY
            notifyParentScroll(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        // A pull to refresh here only reloads the ads and calls b(2000) on the layout; it does not
        // request new weather.
        binding.refreshLayout.G {
            resetAds()
            it.b(2000)
        }

        binding.networkStateView.setReloadButListener {
            reloadWeather()
        }
    }

    /**
     * Builds a loader for one placement whose callbacks own the given container: a loaded ad
     * replaces its content and shows it, while a failure, click or close empties and hides it, and
     * each change schedules one relayout.
     */
    private fun createNativeAd(placementId: String, container: ViewGroup): AdNativeLifecycleLoader {
        val addAdView: (com.zenralix.uniads.a<NativeAdView>?) -> Unit = { ad: com.zenralix.uniads.a<NativeAdView>? ->
            val content: NativeAdView? = ad?.get()
            val contentView: View? = content?.getAdView()
            contentView?.let { view: View ->
                container.apply {
                    removeAllViews()
                    show()
                    addView(view)
                    scheduleLayout()
                }
            }
        }
        val cleanAdView: () -> Unit = {
            container.apply {
                hide()
                removeAllViews()
                scheduleLayout()
            }
        }
        // The loader observes the view lifecycle rather than the fragment lifecycle, so it is tied
        // to the current view only.
        return AdNativeLifecycleLoader(
            adSpaceId = placementId,
            adContext = requireActivity(),
            adCallbacks = AdNativeCallbacks(
                onAdLoaded = addAdView,
                onAdFailed = { cleanAdView.invoke() },
                onAdClicked = { cleanAdView.invoke() },
                onAdClosed = { cleanAdView.invoke() }
            ),
            adSpec = AdNativeSpec(expectedHeightDp = 8)
        ).also {
            // Registered as an observer so the loader follows this fragment's view lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
    }

    private fun loadContentAd() {
        // If the placement is disabled in AdConfig the gate stays closed until resetAds or
        // onDestroyView opens it again.
        if (!canLoadContentAd) return
        canLoadContentAd = false
        if (AdConfig.isAdEnabled("home_content")) {
            com.zenralix.uniads.c.b().b("home_content")?.apply {
                attachActivity(activity)
                val expressViewAction = UniAdsExtensions.e {
                    // An express view is added only when SystemInfo.u(activity) returns true and
                    // the view is non-null.
                    if (SystemInfo.u(activity) && it != null) {
                        binding.expressLayout.addExpressView(it)
                    }
                }
                setExtension(UniAdsExtensions.g, expressViewAction)
                setListener(object : AdLoadListener<ContentFragmentAds> {
                    override fun onAdLoaded(uniAd: com.zenralix.uniads.a<ContentFragmentAds>?) {
                        val ads = uniAd!!.get()
                        if (ads != null && SystemInfo.u(activity)) {
                            ads.d(AdListener())
                            adFragment = ads.getAdsFragment()
                            // The ads fragment is swapped into the container only while this
                            // fragment is resumed; commitAllowingStateLoss lets the commit go
                            // through even after state has been saved.
                            if (adFragment != null && isResumed) {
                                binding.flAdContainer.show()
                                childFragmentManager.beginTransaction()
                                    .replace(R.id.containerFrame1, ads.getAdsFragment()!!)
                                    .commitAllowingStateLoss()
                            }
                        }
                    }

                    override fun onAdFailed() {
                        // Reopens the gate so the next resume or refresh retries the request.
                        canLoadContentAd = true
                    }
                })
                load()
            }
        }
    }

    private fun loadStayHomeAd() {
        // Observes the fragment lifecycle, so a new loader is added every time setUp runs.
        lifecycle.addObserver(
            AdLingeringLifecycleLoader(
                adSpaceId = "stay_home_standalone",
                adContext = requireActivity()
            )
        )
    }

    private fun loadNativeAds() {
        // Both loaders are created once per view; later resumes skip this, and resetAds reuses the
        // same loaders.
        if (!canLoadNativeAd) return
        canLoadNativeAd = false
        topAdLoader = createNativeAd(
            placementId = "weather_native_express",
            container = binding.flAdsContainerOne
        ).apply {
            loadAd()
        }
        bottomAdLoader = createNativeAd(
            placementId = "weather_bellow_native_express",
            container = binding.flAdsContainerTwo
        ).apply {
            loadAd()
        }
    }

    private fun reloadWeather() {
        // Later reloads happen behind the data already on screen without covering it.
        if (waitingForData) {
            binding.networkStateView.showLoadingState()
        }
        locationInfo?.let {
            viewModel.loadWeatherData(it)
        }
    }

    /**
     * Forwards scroll events only when the parent is a HomeFragment; in any other parent they are
     * ignored.
     */
    private fun notifyParentScroll(
        v: NestedScrollView, scrollX: Int,
        scrollY: Int, oldScrollX: Int,
        oldScrollY: Int
    ) {
        (parentFragment as? HomeFragment)?.let {
            it.onWeatherScroll(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    private fun notifyParentWeather(realtime: LMWeatherRealTimeEntity) {
        (parentFragment as? HomeFragment)?.let {
            // The parent's weather resource comes from the condition code together with sunrise,
            // sunset and publish times.
            val result = AqiUtils.getWeatherRes(
                realtime.code, realtime.sunriseTime,
                realtime.sunsetTime, realtime.publishTime
            )
            it.applyWeatherRes(result)
        }
    }

    private fun resetAds() {
        // Before the first resume these loaders are null and nothing reloads; the content gate is
        // reopened so a new content ad is always requested.
        topAdLoader?.loadAd()
        bottomAdLoader?.loadAd()
        canLoadContentAd = true
        loadContentAd()
    }

    // Debounces relayout of the page after ad views change
    private fun scheduleLayout() {
        mainHandler.removeCallbacks(layoutRunnable)
        mainHandler.postDelayed(layoutRunnable, layoutDelay)
    }

    private fun showInsertAd() {
        // Scoped to the activity, so the flag is shared with the other fragments of that activity.
        val mainViewModel = ViewModelProvider(requireActivity())
            .get(MainViewModel::class.java)
        if (!mainViewModel.needShowInsertAd()) {
            return
        }
        // The flag is cleared before the ad loads, so only the first fragment that gets here shows
        // the insert ad.
        mainViewModel.setNeedShowInsertAd(false)
        val adLoader = AdInsertScreenLifecycleLoader(
            adSpaceId = "into_home_standalone",
            adContext = requireActivity()
        )
        lifecycle.addObserver(adLoader)
        adLoader.loadAndShow()
    }

    /**
     * Order matters: observeData sets locationInfo, which the resume reload and alarm loads depend
     * on.
     */
    override fun setUp() {
        initTitleColors()
        observeData()
        setListeners()
        showInsertAd()
        loadStayHomeAd()
    }

    override fun getViewModelClass() = WeatherViewModel::class.java

    override fun getLayoutId() = R.layout.home_fragment

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler is emptied so a pending relayout cannot reach the destroyed binding, and
        // both gates reopen so a new view loads its ads again.
        adFragment = null
        dayEntities.clear()
        viewModel.clearCityBean()
        mainHandler.removeCallbacksAndMessages(null)
        canLoadContentAd = true
        canLoadNativeAd = true
    }

    fun stopScroll() {
        binding.scrollView.stopNestedScroll()
        binding.hourStateDisplay.stopScroll()
    }

    override fun onPause() {
        super.onPause()
        stopScroll()
    }

    override fun onResume() {
        super.onResume()
        // Posting the reload with zero delay runs it after the current resume work on the main
        // thread has finished.
        stopScroll()

        if (skipNextResume) {
            skipNextResume = false
            return
        }
        binding.root.postDelayed(this::reloadWeather, 0)
        if (scrollY >= 0) {
            notifyParentScroll(binding.scrollView, 0, scrollY, 0, 0)
        }
        // The alarm load starts on every resume and is cancelled in onStop.
        locationInfo?.apply {
            viewModel.loadAlarmInfo(FragmentContext.getContextOf(this@WeatherFragment), this)
        }
        // The gates stop these calls from loading again on later resumes of the same view.
        loadNativeAds()
        loadContentAd()
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelAlarmLoad()
    }

    /**
     * The alarm load follows visibility: it starts when the page becomes visible, if the location
     * is already known, and is cancelled when the page is hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            locationInfo?.apply {
                viewModel.loadAlarmInfo(FragmentContext.getContextOf(this@WeatherFragment), this)
            }
        } else {
            viewModel.cancelAlarmLoad()
        }
    }

    /**
     * The only shown effect is that an ad is recycled when it is closed; show and click events do
     * nothing.
     */
    class AdListener : AdInteractionCallback {
        override fun onAdShow(ads: UniAds) {

        }

        override fun onAdClose(ads: UniAds) {
            ads.recycle()
        }

        override fun onAdClick(ads: UniAds) {

        }

    }

    companion object {

        /**
         * The argument key must match the one read in observeData, or locationInfo stays null and
         * no weather is loaded.
         */
        fun newInstance(locationBean: HomeTitleLocationBean): WeatherFragment {

            val args = Bundle()
            val fragment = WeatherFragment()
            args.putParcelable("location_info", locationBean)
            fragment.arguments = args
            return fragment
        }
    }
}
