/*
 * Shows air quality for the current location as one scrolling list built from several item
 * providers registered on a shared adapter. initPage wires the reload button, the list, the
 * LiveData observers and pull-to-refresh, then asks for a top ad sized to the adapter's ad slot.
 * Each LiveData stream feeds one kind of data into the adapter, and a new location clears the list
 * and starts a fresh air-quality load. Data is reloaded on every resume, and the error view
 * appears when there is no location or the refresh state is 1.
 */
package com.selvelin.server.ctsair.function.air

import analytics.Analytics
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
import com.selvelin.server.ctsair.bean.HomeTitleProvider
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.function.air.content.Aqi7DayContentProvider
import com.selvelin.server.ctsair.function.air.content.AqiDetailContentProvider
import com.selvelin.server.ctsair.function.air.content.AirContentAdapter
import com.selvelin.server.ctsair.function.air.content.AirHours24Provider
import com.selvelin.server.ctsair.function.air.content.AirNowProvider
import com.selvelin.server.ctsair.function.air.content.AirSummaryProvider
import databinding.AirMainBinding
import logging.Logger

class AirMainFragment : BaseFragment<AirMainViewModel, AirMainBinding>() {

    init {
        Logger.log("NestedExpressLayout::AirMainFragment::create")
    }

    private val contentAdapter = AirContentAdapter()
    /**
     * The callback reads binding only when it runs, so the header text can be set only once the
     * view exists.
     */
    private val headerProvider = AirNowProvider {
        binding.tvAirNow.text = it
    }

    override fun initPage() {
        initReloadButton()
        initRecyclerView()
        observeViewModel()
        initRefreshLayout()
        SystemInfo.c(binding.statusBarView)
        initAdView()
        // The ad size comes from the adapter, so the ad that is requested matches the slot that
        // will hold it.
        viewModel.loadTopAd(this, contentAdapter.topAdWidth(), contentAdapter.topAdHeight())
    }

    fun initAdView() {

    }

    override fun onResume() {
        super.onResume()
        // Data is fetched again each time the screen comes back to the foreground, not only when
        // it is first created.
        viewModel.loadData()
        binding.recyclerView.apply {
            this.isFocusable = false
        }

        Analytics.instance.trackEvent("event_air_quality_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for window insets to be applied again to the first child of the activity's content
        // view; each step is null-checked, so a fragment without an activity skips it.
        activity?.let {
            it.findViewById<ViewGroup>(android.R.id.content)?.let {
                it.getChildAt(0)?.let { homeContentView ->
                    ViewCompat.requestApplyInsets(homeContentView)
                }
            }
        }
    }

    fun initRecyclerView() {
        // initPage runs this before observeViewModel, so every provider is registered before any
        // data reaches the adapter.
        binding.recyclerView.adapter = contentAdapter
        contentAdapter.addItemProvider(headerProvider)
        contentAdapter.addItemProvider(AqiDetailContentProvider())
        contentAdapter.addItemProvider(AirSummaryProvider())
        contentAdapter.addItemProvider(AirHours24Provider())
        contentAdapter.addItemProvider(Aqi7DayContentProvider())
    }

    fun initRefreshLayout() {
        val smartRefreshLayout = binding.refreshLayout
        smartRefreshLayout.findViewById<ImageView>(R.id.srl_classics_arrow).setColorFilter(Color.WHITE)
        smartRefreshLayout.findViewById<TextView>(R.id.srl_classics_title)
            .setTextColor(Color.WHITE)
        smartRefreshLayout.findViewById<TextView>(R.id.srl_classics_update)
            .setTextColor(Color.WHITE)
        smartRefreshLayout.G {
            viewModel.refresh()
        }
    }

    fun observeViewModel() {
        binding.setViewModel(viewModel)
        // Each location emission first resets the list through bindLocation and then refreshes the
        // city title.
        viewModel.locationLiveData().observe(viewLifecycleOwner) {
            bindLocation(it)
            updateLocationViews(it)
            updateTitle(it)
        }


        viewModel.aqiLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                contentAdapter.addAqi(it)
            }
        }

        // A single hourly result fills both the 24-hour section and the current-conditions header.
        viewModel.hourlyLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                contentAdapter.addHours24(it)
                contentAdapter.addNow(it)
            }
        }

        viewModel.dailyLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                contentAdapter.addDays7(it)
            }
        }

        // Every refresh-state emission calls r on the refresh layout, but only the value 1 also
        // shows the error view; for example, 0 leaves it hidden.
        viewModel.refreshStateLiveData().observe(viewLifecycleOwner) {
            binding.refreshLayout.r()
            if (it == 1) binding.errorView.show()
        }
        viewModel.topAdLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                contentAdapter.addTopAd(it)
            }
        }
    }

    fun initReloadButton() {
        // The error view is hidden before the reload starts, so a failed reload can show it again.
        binding.errorView.setReloadButListener {
            binding.errorView.hide()
            viewModel.loadData()
        }
    }

    private fun bindLocation(location: HomeTitleLocationBean?) {
        // The list is emptied on every emission, including null, so data from a previous location
        // never stays on screen.
        contentAdapter.setNewInstance(arrayListOf())
        if (location != null) {
            binding.refreshLayout.r()
            viewModel.loadAirQuality()
            binding.errorView.hide()
        } else if (location == null) {
            binding.errorView.show()
        }
    }

    fun updateLocationViews(location: HomeTitleLocationBean?) {}

    @SuppressLint("SetTextI18n")
    fun updateTitle(location: HomeTitleLocationBean?) {
        // A null location blanks the city label instead of leaving the previous city showing.
        if (location == null) {
            binding.tvCity.text = ""
            return
        }
        // The label shows the name from the location's title provider, converted with toString.
        val province: HomeTitleProvider = location.titleProvider()
        val city = province.name()
        binding.tvCity.text = city.toString()
    }

    // layout resource id
    override fun getLayoutId(): Int = 2114584654

    override fun getViewModelClass(): Class<AirMainViewModel> = AirMainViewModel::class.java

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
