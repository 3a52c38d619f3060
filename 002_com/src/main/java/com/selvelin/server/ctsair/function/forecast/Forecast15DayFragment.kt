/*
 * Runs the 15-day forecast screen, which shows the realtime weather, the city name and three ad
 * slots. setup wires the header, observers and listeners and creates the ads, but weather loading
 * starts in onResume through loadWeatherData. Results come back through three view-model LiveData
 * streams (index weather, location and detail weather), and each handler either shows an error on
 * the load-state view or fills the display. A pull-to-refresh reloads the native ad and the
 * view-model data together.
 */
package com.selvelin.server.ctsair.function.forecast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.UniAdsExtensions
import com.zenralix.uniads.a
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.function.ads.AdConfig
import com.selvelin.server.ctsair.function.ads.native_.AdNativeCallbacks
import com.selvelin.server.ctsair.function.ads.native_.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.native_.AdNativeSpec
import com.selvelin.server.ctsair.function.ads.screen.AdLingeringLifecycleLoader
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity
import analytics.Analytics
import databinding.FragmentForecast15DayBinding
import extensions.show
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import m3.c
import m3.k
import m3.l
import nano.Weather.DayWeather
import nano.Weather.DetailWeatherInfoResponse
import nano.Weather.IndexWeatherInfoResponse
import o4.f

class Forecast15DayFragment : BaseFragment<Forecast15DayViewModel, FragmentForecast15DayBinding>() {
    /**
     * Created on the first updateRefreshTime call and reused after that, so the pattern and the
     * default locale are fixed at that moment.
     */
    private var dateFormat: DateFormat? = null
    /**
     * Kept so reloadNativeAd can call load again on a refresh. It stays null until setup has run,
     * so calling reloadNativeAd before that does nothing.
     */
    var nativeAdLoader: AdNativeLifecycleLoader? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_forecast_15_day
    }

    override fun getViewModelClass(): Class<Forecast15DayViewModel> =
        Forecast15DayViewModel::class.java

    /**
     * The observers are registered here, before onResume triggers the first request, so no
     * LiveData result is missed.
     */
    override fun setup() {
        tintHeaderViews()
        observeViewModel()
        bindListeners()
        nativeAdLoader = initNativeAd("15forecast_page_native_express")
        loadLingeringAd()
        loadBellowContentAd()
    }

    fun bindListeners() {
        // Each of the three listeners forwards to a private handler in this class.
        binding.refreshLayout.G { onRefresh(it) }
        binding.loadStateView.setReloadButListener { onReloadClick(it) }
        binding.forecastTips.setOnClickListener { onHeaderClick(it) }
    }

    private fun onReloadClick(view: View?) {
        loadWeatherData()
    }

    private fun onHeaderClick(view: View) {
        activity?.let {
            // The page title is a fixed literal and the address comes from a string resource.
            // Nothing opens while the fragment is detached from an activity.
            openWebPage(it, "15日天气预报", getString(R.string.need_root))
        }
    }

    /**
     * The container keeps its first child at index 0 and the ad view always sits at index 1. A
     * successful load puts the new view there, and the other three callbacks remove it. The loader
     * follows the fragment lifecycle as an observer and is also returned so refreshes can reuse
     * it.
     */
    fun initNativeAd(posId: String): AdNativeLifecycleLoader {

        // Removes only index 1, so with zero or one child it leaves the container unchanged.
        val cleanAdView = {
            if (binding.nativeAdContainer.childCount > 1)
                binding.nativeAdContainer.removeViewAt(1)
        }
        val adNativeLifecycleLoader = AdNativeLifecycleLoader(
            posId, requireActivity(),
            AdNativeCallbacks({ uniAd ->
                uniAd?.get()?.g()?.apply {
                    // Removing the old view before adding the new one makes a reload replace the
                    // earlier ad rather than stack a second one under it.
                    if (binding.nativeAdContainer.childCount > 1)
                        binding.nativeAdContainer.removeViewAt(1)
                    binding.nativeAdContainer.addView(this)
                }
            }, {
                cleanAdView()
            }, {
                //clean data
                cleanAdView()
            }, {
                //clean data
                cleanAdView()
            }),
            AdNativeSpec(12)
        )
        lifecycle.addObserver(adNativeLifecycleLoader)
        adNativeLifecycleLoader.load()
        return adNativeLifecycleLoader
    }


    fun loadBellowContentAd() {
        val posId = "15forecast_bellow_content"
        // The whole request is skipped when AdConfig reports this position as disabled. In that
        // case flAdContainer is never shown.
        if (AdConfig.isEnabled(posId)) {
            com.zenralix.uniads.c.b().b(posId)?.apply {
                b(activity)
                f(UniAdsExtensions.g, UniAdsExtensions.e { onAdViewClick(it) })
                a(object : l<c> {
                    override fun b(uniAd: a<c>?) {
                        uniAd!!.get()?.let {
                            if (!SystemInfo.u(activity)) {
                                return
                            }
                            it.d(object : k {
                                override fun c(ads: UniAds) {
                                }

                                override fun e(ads: UniAds) {
                                    ads.recycle()
                                }

                                override fun g(ads: UniAds) {
                                }
                            })
                            // The ad fragment is placed only while this fragment is resumed. The
                            // container is made visible before the transaction.
                            // commitAllowingStateLoss avoids the exception that a normal commit
                            // throws after the state has been saved.
                            if (it.n() != null&& isResumed) {
                                binding.flAdContainer.show()
                                childFragmentManager.beginTransaction()
                                    .replace(R.id.bellow_content, it.n()!!)
                                    .commitAllowingStateLoss()
                            }
                        }
                    }

                    override fun i() {
                    }
                })

                load()
            }

        }
    }

    private fun onAdViewClick(it: View?) {
        // Clicks reach adClickHandler only when the same SystemInfo.u(activity) check used before
        // showing the ad passes.
        if (SystemInfo.u(activity)) {
            it?.apply {
                binding.adClickHandler.handle(this)
            }
        }
    }


    /**
     * When a context exists and there is no network, only the error state is shown and no request
     * is made. A detached fragment (null context) still requests. The loading state shown here is
     * cleared later by the observer handlers, not by this method.
     */
    fun loadWeatherData() {
        val context = context
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            binding.loadStateView.showError()
        } else {
            viewModel.loadBaseData()
            binding.loadStateView.showLoading()
        }

    }

    fun loadLingeringAd() {
        val adLingeringLifecycleLoader: AdLingeringLifecycleLoader =
            AdLingeringLifecycleLoader("stay_15forecast_standalone", requireActivity())
        lifecycle.addObserver(adLingeringLifecycleLoader)
    }



    override fun onResume() {
        super.onResume()
        // Weather is requested again every time the fragment resumes, not just once.
        loadWeatherData()
    }

    private fun onIndexWeatherChanged(weather: IndexWeatherInfoResponse?) {
        // A null index result shows the error state. A non-null one fills only the realtime part
        // of the display.
        if (weather == null) {
            binding.loadStateView.showError()
        } else {
            fillWeatherDisplay(null, weather)
        }
    }

    private fun onDetailWeatherChanged(weather: DetailWeatherInfoResponse?) {
        binding.refreshLayout.r()
        if (weather == null) {
            binding.loadStateView.showError()
        } else {
            // The refresh time is updated only on success, so a failed refresh leaves the earlier
            // time in place.
            updateRefreshTime()
            fillWeatherDisplay(weather, null)
        }
    }

    @SuppressLint("LogNotTimber")
    fun fillWeatherDisplay(
        weatherInfo: DetailWeatherInfoResponse?,
        indexWeatherInfoResponse: IndexWeatherInfoResponse?
    ) {
        // Any call hides the load-state view, even when both arguments turn out empty. For
        // example, a detail response with an empty dayWeathers list just hides it and draws
        // nothing.
        binding.loadStateView.visibility = View.GONE
        // Only the first day's entry is used from the detail list.
        weatherInfo?.dayWeathers?.let {
            if (it.isNotEmpty()) {
                showDayWeather(it[0])
            }
        }
        // The realtime view is bound only when the index response carries realtimeWeather. Its
        // indexInfo is passed along with it.
        indexWeatherInfoResponse?.realtimeWeather?.apply {
            binding.realtimeWeatherView.bindWeather(indexWeatherInfoResponse.indexInfo, this)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showDayWeather(weather: DayWeather?) {
        if (!SystemInfo.u(activity)) {
            return
        }
        weather?.realtimeWeather?.let {
        }
    }



    @SuppressLint("SetTextI18n")
    fun updateRefreshTime() {
        // At 14:05 this produces "14:05 更新".
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        }
        binding.tvUpdateTime.text = "${dateFormat?.format(Date())} 更新"

    }

    fun observeViewModel() {
        // Using the fragment as the lifecycle owner stops delivery once it is destroyed.
        viewModel.indexWeatherLiveData.observe(this) {
            onIndexWeatherChanged(it)
        }
        viewModel.location.observe(this) {
            onLocationChanged(it)
        }
        viewModel.detailWeatherLiveData.observe(this) {
            onDetailWeatherChanged(it)
        }
    }

    private fun onLocationChanged(data: HomeTitleLocationBean?) {
        // Null location updates are ignored, which leaves the previous city text in place.
        data?.apply {
            updateLocation(this)
        }
    }

    fun updateLocation(locationBean: HomeTitleLocationBean) {
        binding.tvLocation.text = locationBean.city().name
        if (locationBean.city().isLocated()) {
            // setCompoundDrawablesRelative draws only drawables that have bounds, so the bounds
            // are set to the intrinsic size first.
            val drawable = AppCompatResources.getDrawable(
                BaseApp.s(),
                R.mipmap.ic_fixed_location_arrow
            )?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            binding.tvLocation.setCompoundDrawablesRelative(
                null,
                null,
                drawable,
                null
            )
        } else {
            // The drawables are cleared explicitly so a city that is no longer located loses the
            // arrow from an earlier update.
            binding.tvLocation.setCompoundDrawablesRelative(
                null,
                null,
                null,
                null
            )
        }
    }

    fun tintHeaderViews() {
        // The page-show event is logged from setup, once per view setup.
        Analytics.logEvent("event_15forecast_page_show")
        binding.titleBar.findViewById<ImageView>(R.id.menu).setColorFilter(
            Color.WHITE
        )
        binding.titleBar.findViewById<ImageView>(R.id.locationIcon).setColorFilter(
            Color.WHITE
        )
        binding.titleBar.findViewById<TextView>(R.id.locationName)
            .setTextColor(
                Color.WHITE
            )
        binding.titleBar.findViewById<TextView>(R.id.pm_2_5).setTextColor(
            Color.WHITE
        )
        SystemInfo.d(binding.tvLocation,true)

    }


    /**
     * Unlike loadWeatherData, this skips the network check and the loading state, and only
     * restarts the native ad and the data request.
     */
    private fun onRefresh(data: f) {
        reloadNativeAd()
        viewModel.loadBaseData()
    }

    fun openWebPage(context: Context, title: String, url: String): Unit {
        LZNewsWebActivity.start(context, title, url)
    }
    fun  reloadNativeAd() {
        nativeAdLoader?.load()

    }

}
