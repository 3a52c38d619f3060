/*
 * Shows the weather for one location and manages the ad slots around it. The location comes from
 * the fragment arguments, and weather and alert data come from WeatherViewModel LiveData. Weather
 * data is spread across the header, hourly, air, wind, life-index and 15-day views, and the first
 * two days are kept for sharing. The fragment reports its scroll position and weather style to a
 * parent HomeFragment. onResume drives data, alert and ad loading, and boolean flags stop the ads
 * from loading twice until a pull-to-refresh or onDestroyView resets them.
 */
package com.selvelin.server.ctsair.function.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.dialog.LifeSuggestionDialog

import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.UniAdsExtensions
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.databinding.FragmentWeatherLayoutBinding
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.nativead.AdLifecycleCallbacks
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.ContextDiffFunction
import com.selvelin.server.ctsair.function.ads.screen.AdInsertScreenLifecycleLoader
import com.selvelin.server.ctsair.function.ads.screen.AdLingeringLifecycleLoader
import com.selvelin.server.ctsair.function.details.LZWeatherDetailsActivity
import com.selvelin.server.ctsair.function.main.MainViewModel
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.ClickThrottle

import contexts.fragmentContext

import extensions.hide
import extensions.show

import java.util.ArrayList

import nano.Weather.IndexWeatherInfoResponse
import nano.Weather.LMLiveSuggestionEntity
import nano.Weather.LMWeatherDayEntity
import nano.Weather.LMWeatherRealTimeEntity

/**
 * Works inside a HomeFragment for style and scroll forwarding; when the parent is anything else,
 * those calls are skipped without error.
 */
class WeatherFragment : BaseFragment<WeatherViewModel, FragmentWeatherLayoutBinding>() {
    /**
     * Read from the arguments in initLayoutData; while it is null, loadNetData and the alert loads
     * do nothing.
     */
    private var locationBean: HomeTitleLocationBean? = null

    /**
     * Created by loadNativeAd and reused by refreshNativeAd, which does nothing to them while they
     * are still null.
     */
    private var mNativeOne: AdNativeLifecycleLoader? = null
    private var mNativeTwo: AdNativeLifecycleLoader? = null
    private var mWeatherData: IndexWeatherInfoResponse? = null

    // 用于分享的前两天天气数据
    private val mShareWeatherData: ArrayList<LMWeatherDayEntity> = ArrayList()

    /**
     * Holds the ad fragment that the home_content slot returned; it is cleared in onDestroyView.
     */
    private var adsFragment: Fragment? = null
    /**
     * Created on first use and then reused, so later calls only replace the content of the same
     * dialog.
     */
    private var mSuggestDialog: LifeSuggestionDialog? = null
    /**
     * The last scroll offset, replayed to the parent in onResume so that the parent's
     * scroll-dependent state matches this page again.
     */
    private var mLastScrollViewY = 0
    private var hasJumpCalendarAct: Boolean = false
    /**
     * Stays true until the first non-null weather arrives, so the full loading state shows only on
     * the first load and later reloads keep the old content on screen.
     */
    private var hasEmptyFragmentData: Boolean = true

    override fun getBindLayout(): Int = R.layout.fragment_weather_layout
    override fun getViewModelClass(): Class<WeatherViewModel> = WeatherViewModel::class.java

    /**
     * The observers are registered here, but the data load itself starts in onResume; the entry ad
     * is gated by a flag scoped to the activity.
     */
    override fun initView() {
        initLayout()
        initLayoutData()
        initLayoutListener()
        showAdIntoHome()
        loadLingeringAd()
    }

    private fun initLayout() {
        binding.classicsHeader.apply {
            (findViewById<ImageView>(R.id.spinner))
                .setColorFilter(Color.WHITE)
            (findViewById<ImageView>(R.id.finish_iv))
                .setColorFilter(Color.WHITE)
            (findViewById<TextView>(R.id.tv_finish_time))
                .setTextColor(Color.WHITE)
            (findViewById<TextView>(R.id.tv_swipe_pull))
                .setTextColor(Color.WHITE)
        }
        // The 100 ms delay lets the expanded 15-day list finish its layout first; scrolling at
        // once would stop at the old bottom.
        binding.dayDay15.setLoadMoreLinstener {
            binding.express.postDelayed({
                // 滑到底部
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 100)
        }
    }

    @SuppressLint("LogNotTimber")
    private fun initLayoutData() {
        // A null value marks a failed load and shows the error state; observing with
        // viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.weatherData.observe(viewLifecycleOwner) { weatherBean ->
            if (weatherBean == null) {
                binding.networkStateView.showError()
            } else {
                // 拿到天气数据后置为 false
                hasEmptyFragmentData = false
                fillWeatherDataDisplay(weatherBean)
                binding.networkStateView.hide()
            }
        }
        // 获取传递过来的数据
        arguments?.let {
            locationBean = it.getParcelable(EXTRA_LOCATION_INFO)
        }

        // A null alert result hides the alarm banner instead of leaving a stale one.
        viewModel.mIndexAlertInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.headerView.setAlarmInfo(it.alert)
            } else {
                binding.headerView.hideAlarm()
            }
        }
    }

    @SuppressLint("LogNotTimber")
    private fun initLayoutListener() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.smartRefresh.setEnableRefresh(scrollY <= 0)
            mLastScrollViewY = scrollY
            onWeatherScrollChangePageCall(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        // A refresh only reloads ads, not weather, and the indicator closes after 2000 ms whatever
        // happens.
        binding.smartRefresh.setOnRefreshListener {
            refreshNativeAd()
            it.finishRefresh(2000)
        }
        binding.networkStateView.setReloadButListener { loadNetData() }
    }

    /**
     * 向上层传递数据，对应设置主页天气样式
     */
    private fun refreshHomeWeatherDisplay(weatherRealtimeInfo: LMWeatherRealTimeEntity) {
        // The weather style is derived from the realtime fields and handed to the HomeFragment;
        // any other parent gets nothing.
        if (parentFragment is HomeFragment) {
            (parentFragment as HomeFragment).let {
                val weatherStyle = AirQualityUtils.getWeatherStyle(
                    weatherRealtimeInfo.code, weatherRealtimeInfo.o,
                    weatherRealtimeInfo.temperature, weatherRealtimeInfo.f
                )
                it.setDisplayWeatherStyle(weatherStyle)
            }
        }
    }

    @SuppressLint("LogNotTimber")
    private fun fillWeatherDataDisplay(weatherInfo: IndexWeatherInfoResponse) {
        // Scrolling stops before the content is swapped, so an active fling does not run on views
        // whose size is changing.
        stopScrollView()
        // 依次填充实况天气、小时天气、生活指数、15天天气数据
        val realtimeInfo = weatherInfo.realtimeWeather
        realtimeInfo?.let {
            binding.headerView.setDisplayDataInfo(it)
            binding.hourView.setDisplayDataInfo(weatherInfo.hourisWeathers, it)
            refreshHomeWeatherDisplay(it)
        }

        // The list is cleared and then refilled with days at index 0 and 1. For example, 15 days
        // give a list of size 2, and 1 day gives size 1; when dayWeathers is null, the previous
        // list stays.
        var dayIndex = 0
        weatherInfo.dayWeathers?.let {
            mShareWeatherData.clear()
            for (dayWeather in it) {
                // 只取前两天的数据
                if (dayIndex == 0 || dayIndex == 1) {
                    mShareWeatherData.add(dayWeather)
                }
                dayIndex++
            }
        }
        binding.dayAir.setDisplayDataInfo(weatherInfo.realtimeWeather)
        binding.dayWind.setDisplayDataInfo(weatherInfo.realtimeWeather)
        binding.dayLife.setDisplayDataInfo(weatherInfo.daySuggestions)
        binding.dayDay15.setDisplayDataInfo(weatherInfo.dayWeathers, weatherInfo.realtimeWeather)

        mWeatherData = weatherInfo
    }

    private fun loadNetData() {
        // The loading view appears only before any data has arrived; a reload after that is
        // silent.
        if (hasEmptyFragmentData) binding.networkStateView.showLoading()
        locationBean?.let {
            viewModel.loadWeatherData(it)
        }
    }

    /**
     * 初始化原生广告加载器，广告加载后放入对应容器中
     */
    private fun initNativeAd(slotId: String, container: ViewGroup): AdNativeLifecycleLoader {
        // Shared by the three non-success callbacks: it hides and empties the container and then
        // schedules a debounced relayout.
        fun cleanAdView() {
            container.hide()
            container.removeAllViews()
            requestLayoutLlContent()
        }

        // The loader is observed on the view lifecycle, so its lifecycle handling follows the view
        // rather than the fragment instance.
        return AdNativeLifecycleLoader(
            slotId, requireActivity(),
            AdLifecycleCallbacks(
                { ad: com.zenralix.uniads.a<p3.b>? ->
                    ad?.get()?.adsView?.let {
                        // The old views are removed before the new one is added, so a reload
                        // replaces the ad instead of stacking a second one.
                        container.removeAllViews()
                        container.show()
                        container.addView(it)
                        // 延迟请求重新布局
                        requestLayoutLlContent()
                    }
                },
                { cleanAdView() },
                { cleanAdView() },
                {// 清除广告载体视图
                    cleanAdView()
                }
            ),
            ContextDiffFunction(8)
        ).also {
            // 绑定生命周期
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
    }

    private fun refreshNativeAd() {
        // Setting the flag back to true lets loadBaiduInformationAd, which only runs when the flag
        // is true, request the home_content ad again.
        mNativeOne?.startLoad()
        mNativeTwo?.startLoad()

        isLoadBaiduAd = true
        loadBaiduInformationAd()
    }

    private fun jumpWeatherDetailAct() {
        // The throttle stops rapid taps from opening several detail screens.
        if (!ClickThrottle.isClickAllowed()) return
        context?.let {
            LZWeatherDetailsActivity.start(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // 保证都停止后再去加载数据
        stopScrollView()
        // When the flag is set, this resume only clears it and skips every reload below.
        if (hasJumpCalendarAct) {
            hasJumpCalendarAct = false
        } else {
            // Even with a 0 ms delay, the load is posted to run after onResume returns rather than
            // inside it.
            binding.root.postDelayed({
                loadNetData()
            }, DELAY_LOAD_DATE_TIME)
            // 把当前滚动位置同步给上层页面
            if (mLastScrollViewY >= 0) {
                onWeatherScrollChangePageCall(binding.scrollView, 0, mLastScrollViewY, 0, 0)
            }
            locationBean?.let {
                viewModel.loadAlarmInfo(fragmentContext(this), it)
            }

            // Both ad loads are guarded by their flags, so a resume after the first does not
            // create duplicate loaders.
            loadNativeAd()
            loadBaiduInformationAd()
        }
    }

    override fun onStop() {
        super.onStop()
        // Alert loading is cancelled whenever the fragment stops; onResume or a visible hint
        // starts it again.
        viewModel.cancelAlarmInfo()
    }

    /**
     * Pager-style visibility: becoming visible reloads the alert info for the location, and
     * becoming hidden cancels it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            locationBean?.let {
                viewModel.loadAlarmInfo(fragmentContext(this), it)
            }
        } else {
            viewModel.cancelAlarmInfo()
        }
    }

    private fun stopScrollView() {
        binding.scrollView.stopNestedScroll()
        binding.hourView.stopScroll()
    }

    override fun onPause() {
        super.onPause()
        stopScrollView()
    }

    /**
     * The ad flags are reset so that a recreated view loads ads again, and pending relayout posts
     * are dropped so the runnable never touches the binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adsFragment = null
        mShareWeatherData.clear()
        viewModel.releaseData()
        mRequestLayoutHandler.removeCallbacksAndMessages(null) // 移除未执行的重新布局任务
        isLoadBaiduAd = true
        isLoadNativeAd = true
    }

    /**
     * Only onAdDismiss does anything: it recycles the dismissed ad.
     */
    class AdCallback : p3.l {
        override fun onAdInteraction(ads: UniAds) {
        }

        override fun onAdShow(ads: UniAds) {
        }

        override fun onAdDismiss(ads: UniAds) {
            ads.recycle()
        }
    }

    /**
     * Forwards the scroll to the parent only when the parent is a HomeFragment; otherwise the call
     * is a no-op.
     */
    private fun onWeatherScrollChangePageCall(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        (parentFragment as? HomeFragment)?.onWeatherScrollChangePageCall(
            v,
            scrollX,
            scrollY,
            oldScrollX,
            oldScrollY
        )
    }

    // 首页打开页面加载进入广告
    private fun showAdIntoHome() {
        // 使用 ViewModel 控制首页进入广告
        val mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // 避免重建二次展示广告，只展示首次进入
        if (!mainViewModel.mFirstShowIntoHome) return
        // The flag lives in the ViewModel scoped to the activity, so it survives this fragment
        // being recreated, and the entry ad loads once per activity.
        mainViewModel.mFirstShowIntoHome = false

        // 插屏广告绑定生命周期，用于展示进入首页广告
        val adLoader = AdInsertScreenLifecycleLoader(
            "into_home_standalone",
            requireActivity()
        )
        // The entry ad observes the fragment lifecycle, unlike the native and lingering loaders,
        // which observe the view lifecycle.
        lifecycle.addObserver(adLoader)
        adLoader.loadStandaloneAd()
    }

    // 停留首页独立广告
    private fun loadLingeringAd() {
        val adLoader = AdLingeringLifecycleLoader(
            "stay_home_standalone",
            requireActivity()
        )
        // A new lingering loader is created and bound to the view lifecycle each time initView
        // runs.
        viewLifecycleOwner.lifecycle.addObserver(adLoader)
    }

    /**
     * True means a load may start. The content flag becomes true again on failure, refresh or view
     * destruction, and the native flag only on view destruction.
     */
    private var isLoadBaiduAd = true
    private var isLoadNativeAd = true

    private fun loadBaiduInformationAd() {
        // The flag is cleared before the slot check, so when the slot is disabled or no loader is
        // found it stays false until a refresh or onDestroyView.
        if (!isLoadBaiduAd) return
        isLoadBaiduAd = false
        // 检查广告位是否开启

        if (AdsManager.isAdEnabled("home_content")) {
            val adLoader = com.zenralix.uniads.c.b().b("home_content")
            if (adLoader != null) {
                adLoader.a(activity)
                adLoader.f(UniAdsExtensions.g, UniAdsExtensions.e { view ->
                    if (SystemInfo.u(activity) && view != null) {
                        // The view is bound only when it is non-null and the SystemInfo.u check on
                        // the activity passes.
                        binding.express.bindSecondView(view)
                    }
                })
                adLoader.b(object : p3.m<p3.c> {
                    override fun onLoadFailure() {
                        isLoadBaiduAd = true
                    }

                    override fun onLoadSuccess(ad: com.zenralix.uniads.a<p3.c>?) {
                        val adFragmentSource = ad!!.get()
                        if (adFragmentSource != null && SystemInfo.u(activity)) {
                            adFragmentSource.registerCallback(AdCallback())
                            adsFragment = adFragmentSource.adsFragment
                            // The ad fragment is attached only while the fragment is resumed;
                            // replace means a later success swaps out the earlier ad instead of
                            // adding a second one.
                            if (adsFragment != null && isResumed) {
                                binding.flAdContainer.show()
                                childFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.fl_ad_container,
                                        adFragmentSource.adsFragment!!
                                    )
                                    .commitAllowingStateLoss()
                            }
                        }
                    }
                })

                adLoader.load()
            }
        }
    }

    private fun loadNativeAd() {
        if (!isLoadNativeAd) return
        isLoadNativeAd = false

        // Two separate slots fill two separate containers, and each starts loading as soon as it
        // is created.
        mNativeOne = initNativeAd("weather_native_express", binding.flAdsContainerOne).apply {
            startLoad()
        }
        mNativeTwo =
            initNativeAd("weather_bellow_native_express", binding.flAdsContainerTwo).apply {
                startLoad()
            }
    }

    /**
     * 弹出生活指数提示弹窗
     */
    private fun showLiveSuggestionDialog(suggestionEntity: LMLiveSuggestionEntity) {
        // Returns early when the fragment is detached, which keeps the later context!! from
        // throwing.
        if (context == null) return
        // The title joins fields b and c with a full-width colon.
        val suggestion = "${suggestionEntity.b}：${suggestionEntity.c}"
        val cityInfo = viewModel.currentCityInfo
        val cityName = cityInfo?.provider()?.name()
        // Weather text and detail are filled only when realtime data exists. For example,
        // weatherName "Sunny" with max 30 and min 22 gives "Sunny 30-22°"; otherwise both are
        // empty strings.
        val hasWeatherRealData = viewModel.weatherData.value != null &&
                viewModel.weatherData.value!!.realtimeWeather != null
        val weatherInfo = if (hasWeatherRealData) {
            val weatherRealtimeInfo = viewModel.weatherData.value!!.realtimeWeather
            "${weatherRealtimeInfo!!.weatherName} ${weatherRealtimeInfo.maxTemp}-${weatherRealtimeInfo.minTemp}°"
        } else {
            ""
        }
        val detail = if (hasWeatherRealData) suggestionEntity.detail else ""

        if (mSuggestDialog == null) mSuggestDialog = LifeSuggestionDialog(context!!)
        mSuggestDialog?.showContent(
            suggestion,
            cityName,
            weatherInfo,
            detail,
            AirQualityUtils.suggestionIconRes(suggestionEntity)
        )
    }

    /**
     * A main-looper handler, so the relayout runs on the UI thread even when it is posted from an
     * ad callback.
     */
    private val mRequestLayoutHandler = Handler(Looper.getMainLooper())
    private val mRequestLayoutRunnable = Runnable {
        binding.llContent.requestLayout()
    }

    /**
     * 延迟请求 llContent 重新布局
     */
    fun requestLayoutLlContent() {
        // Removing before posting debounces the relayout: several ad callbacks within 500 ms
        // produce a single requestLayout.
        mRequestLayoutHandler.removeCallbacks(mRequestLayoutRunnable)
        mRequestLayoutHandler.postDelayed(mRequestLayoutRunnable, delayMillis)
    }

    /**
     * Returns the same list instance, not a copy, so later clears and refills in this fragment are
     * visible to whoever holds it.
     */
    val shareWeatherDateList: ArrayList<LMWeatherDayEntity>
        get() = mShareWeatherData

    companion object {
        private const val TAG: String = "WeatherFragment"
        private const val EXTRA_LOCATION_INFO = "location_info"
        private const val DELAY_LOAD_DATE_TIME = 0L

        /**
         * The location is stored in the arguments Bundle, so it is restored when the system
         * recreates the fragment.
         */
        fun newInstance(locationBean: HomeTitleLocationBean): WeatherFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_LOCATION_INFO, locationBean)
            return WeatherFragment().apply {
                arguments = args
            }
        }
    }

    private fun openUrl(context: Context, url: String, title: String) {
        LZNewsWebActivity.launchAct(context, title, url)
    }

    /**
     * The 500 ms debounce window used by requestLayoutLlContent.
     */
    private val delayMillis = 500L
}
