/*
 * Runs the air-quality screen: a pull-to-refresh list whose cards are filled from the view model's
 * live data, with an empty/error view and a title naming the current location. initView sets
 * things up in order: empty view, list card providers, observers, refresh header, lingering ad,
 * then the ad loader. Each location emission clears the list and, when non-null, starts a load for
 * it. Each data stream then puts its own card into the adapter, and null values are ignored.
 * Resuming or re-showing the tab re-checks the location, and a failed load shows the error view.
 */
package com.selvelin.server.ctsair.function.air

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.databinding.FragmentAirMainBinding
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter
import com.selvelin.server.ctsair.function.air.content.AirStationContentProvider
import com.selvelin.server.ctsair.function.air.content.AqiProvider
import com.selvelin.server.ctsair.function.air.content.HoursAqiProvider
import com.selvelin.server.ctsair.function.air.content.NativeTopAdItem
import com.selvelin.server.ctsair.function.air.content.NowAqiProvider
import com.selvelin.server.ctsair.function.air.content.SevenDaysAqiProvider
import com.selvelin.server.ctsair.function.air.content.SuggestProvider
import com.selvelin.server.ctsair.util.AirQualityUtils
import app.dialog.LifeSuggestionDialog
import logging.Logger
import nano.Weather.LMLiveSuggestionEntity
import analytics.Analytics

class AirMainFragment : BaseFragment<AirMainViewModel, FragmentAirMainBinding>() {

    init {
        Logger.log("NestedExpressLayout::AirMainFragment::create")
    }

    /**
     * One adapter holds every card; its top and bottom ad removal runnables are handed to the view
     * model's ad loader in initView.
     */
    private val mAdapter = AirContentAdapter()
    /**
     * Created on the first suggestion tap and reused for later taps.
     */
    private var mSuggestDialog: LifeSuggestionDialog? = null

    /**
     * The now-AQI card passes a time string back, and it is written to the refresh-time label in
     * the title bar.
     */
    private val mNowAqiProvider = NowAqiProvider { time ->
        binding.titleRefreshTime.text = time
    }

    /**
     * Kept as a field because initRecyclerView gives it the list and onLocationChange keeps its
     * location current.
     */
    private val mStationProvider = AirStationContentProvider()

    private fun initEmptyView() {
        // Reload hides the empty view, loads the known location again (the location check posts
        // nothing while it is unchanged) and runs the same location check as onResume.
        binding.empty.setReloadButListener {
            binding.empty.hide()
            viewModel.loadAllData()
            viewModel.checkLocationWhenResume()
        }
    }

    private fun initObserver() {
        binding.vm = viewModel
        // Every emission, null included, empties the list first so cards from the previous
        // location do not linger. Non-null ends the refresh spinner, starts loading for the new
        // location and hides the empty view, while null shows the error state. The station card
        // and title are updated in both cases.
        viewModel.mLocation.observe(this) {
            mAdapter.setNewInstance(ArrayList())
            if (it != null) {
                binding.smartRefresh.finishRefresh()
                viewModel.onLocationChange()
                binding.empty.hide()
            } else {
                binding.empty.showError()
            }
            onLocationChange(it)
            resetTitle(it)
        }
        // A null value leaves whatever AQI card is already in the adapter.
        viewModel.mAqi.observe(this) {
            if (it != null) {
                mAdapter.putAqi(it)
            }
        }
        // The same hourly list fills both the hourly card and the now card.
        viewModel.mHours24.observe(this) { list ->
            if (list != null) {
                mAdapter.putHours(list)
                mAdapter.putNow(list)
            }
        }
        viewModel.m7DayAqi.observe(this) { list ->
            if (list != null) {
                mAdapter.putDays(list)
            }
        }
        viewModel.mSuggestion.observe(this) {
            if (it != null) mAdapter.putSuggest(it)
        }
        viewModel.mStations.observe(this) { list ->
            if (list != null) mAdapter.putStation(list)
        }
        // Any result ends the refresh animation, but only RESULT_FAIL shows the error view; other
        // results leave the empty view as it is.
        viewModel.mLoadResult.observe(this) {
            binding.smartRefresh.finishRefresh()
            if (it == AirMainViewModel.RESULT_FAIL) binding.empty.showError()
        }
        viewModel.mTopNativeAd.observe(this) {
            if (it != null) mAdapter.putTopNativeAd(it)
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = mAdapter
        mAdapter.addItemProvider(mNowAqiProvider)
        mAdapter.addItemProvider(AqiProvider())
        mAdapter.addItemProvider(NativeTopAdItem())
        mAdapter.addItemProvider(HoursAqiProvider())
        mAdapter.addItemProvider(SevenDaysAqiProvider())
        // Tapping a suggestion card calls onSuggestClick with that card's entity.
        mAdapter.addItemProvider(SuggestProvider(::onSuggestClick))
        // The station provider is given the list before it is registered.
        mStationProvider.recyclerView = binding.recyclerView
        mAdapter.addItemProvider(mStationProvider)
    }

    /**
     * Card providers are registered before the observers are attached, so data arriving from the
     * view model always finds a provider for its card.
     */
    override fun initView() {
        initEmptyView()
        initRecyclerView()
        initObserver()
        initRefreshView()
        SystemInfo.c(binding.llTitle)
        initLingeringAd()
        // The ad loader is tied to this fragment and removes ad cards through the adapter's
        // runnables.
        viewModel.initAdLoader(this,mAdapter.removeTopAdRunnable,mAdapter.removeBottomAdRunnable)
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkLocationWhenResume()
        binding.recyclerView.isFocusable = false
        Analytics.logEvent("event_air_quality_show")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The main screen hides and shows its tabs without resuming them: a city chosen meanwhile
        // is picked up when the tab is shown again.
        if (!hidden) viewModel.checkLocationWhenResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ask the activity's root content view to re-dispatch window insets
        activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let {
            ViewCompat.requestApplyInsets(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The header's arrow and texts are tinted white. A pull reloads everything, and the spinner is
     * stopped by the mLoadResult or mLocation observer.
     */
    private fun initRefreshView() {
        binding.smartRefresh.let {
            it.findViewById<ImageView>(R.id.srl_classics_arrow)
                .setColorFilter(Color.WHITE)
            it.findViewById<TextView>(R.id.srl_classics_title).setTextColor(Color.WHITE)
            it.findViewById<TextView>(R.id.srl_classics_update).setTextColor(Color.WHITE)
            it.setOnRefreshListener { refreshlayout ->
                viewModel.loadAllData()
            }
        }
    }

    override fun getBindLayout() = R.layout.fragment_air_main

    override fun getViewModelClass(): Class<AirMainViewModel> = AirMainViewModel::class.java

    /**
     * Returns without showing anything once the fragment has no context.
     */
    private fun onSuggestClick(suggestionEntity: LMLiveSuggestionEntity) {
        val context = context ?: return

        val content = suggestionEntity.b + "：" + suggestionEntity.c
        var areaName: String? = null
        var weather: String = ""
        var detail: String = ""

        // Without a location, areaName stays null.
        viewModel.mLocation.value?.let {
            areaName = it.provider().name()
        }
        // Without current weather, both weather and detail stay empty strings.
        viewModel.mWeatherNow.value?.let {
            weather = it.weatherName + " " + it.minTemp + "-" + it.maxTemp + "°"
            detail = suggestionEntity.detail
        }

        // The dialog is built lazily with the first available context and reused afterwards.
        if (mSuggestDialog == null) {
            mSuggestDialog = LifeSuggestionDialog(context)
        }

        mSuggestDialog?.showContent(
            content,
            areaName,
            weather,
            detail,
            AirQualityUtils.suggestionIconRes(suggestionEntity)
        )

        // The analytics event key depends on which suggestion was tapped.
        Analytics.logEvent(AirQualityUtils.suggestionTrackKey(suggestionEntity))
    }


    private fun onLocationChange(entity: HomeTitleLocationBean?) {
        // The station card centres its map on the location and opens the station map for it.
        mStationProvider.location = entity
    }

    private fun initLingeringAd() {
        // The lingering ad follows this fragment's lifecycle through its own observer.
        lifecycle.addObserver(AirLingeringAdLifecycle(this))
    }

    /**
     * With no location the title is cleared; otherwise it shows the location provider's name.
     */
    @SuppressLint("SetTextI18n")
    private fun resetTitle(bean: HomeTitleLocationBean?) {
        if (bean == null) {
            binding.tvAirTitle.text = ""
        } else {
            binding.tvAirTitle.text = "${bean.provider().name()}"
        }
    }
}
