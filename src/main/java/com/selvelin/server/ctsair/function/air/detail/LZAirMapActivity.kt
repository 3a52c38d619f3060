/*
 * Shows a map screen that puts station markers on a map view and lists air-quality descriptions
 * below it. Callers open it through Launcher.start, which packs the station list and a location
 * into the intent. initView unpacks both into the view model before asking it to load. Two
 * LiveData observers then fill the description adapter and the map markers. The refresh button
 * spins an icon and asks the view model to reload, and the marker observer stops that spin when a
 * result arrives.
 */
package com.selvelin.server.ctsair.function.air.detail

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityAirMapBinding
import com.selvelin.server.ctsair.function.air.StationDistanceBean

class LZAirMapActivity : BaseActivity<AirMapViewMode, ActivityAirMapBinding>() {

    companion object Launcher {
        private const val KEY_DATA = "data"
        private const val KEY_LOCATION = "location"

        /**
         * The list is copied into an ArrayList because the intent extra needs one, and parseBundle
         * reads both extras back under the same keys.
         */
        fun start(context: Context, data: List<StationDistanceBean>, location: HomeTitleLocationBean) {
            val intent = Intent(context, LZAirMapActivity::class.java).apply {
                putParcelableArrayListExtra(KEY_DATA, ArrayList(data))
                putExtra(KEY_LOCATION, location)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created on the first refresh tap and reused after that; onDestroy cancels it if it exists.
     */
    private var mRefreshAnim: Animation? = null
    private val mAdapter = AirMapDesAdapter()

    /**
     * parseBundle must run before loadData so the view model already holds the stations and
     * location when loading starts; the observers are registered before the loads are requested.
     */
    override fun initView() {
        parseBundle()
        initMapView()
        initRecyclerView()
        initObserver()
        initListener()
        loadData()
        Analytics.logEvent("event_air_quality_map_page_show")
    }

    private fun initListener() {
        binding.ivLocation.setOnClickListener {
            binding.map.resetFirstLocation()
        }
        binding.llRefresh.setOnClickListener {
            startRefreshAnim()
            viewModel.reload()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun getBindLayout(): Int {
        return R.layout.activity_air_map
    }

    override fun getViewModelClass(): Class<AirMapViewMode> {
        return AirMapViewMode::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        mRefreshAnim?.cancel()
    }

    private fun initObserver() {
        viewModel.aqiDes.observe(this) {
            mAdapter.setNewInstance(it?.toMutableList())
        }
        viewModel.market.observe(this) {
            // The spin is cleared even when the value is null, so a refresh that yields no markers
            // still stops the icon.
            if (it != null) binding.map.putMarket(it)
            binding.ivRefresh.clearAnimation()
        }
    }

    private fun loadData() {
        viewModel.loadAirAqiDesEntity(this)
        viewModel.loadCarry()
    }

    private fun parseBundle() {
        intent.also {
            val data = it.getParcelableArrayListExtra<StationDistanceBean>(KEY_DATA)
            val location = it.getParcelableExtra<HomeTitleLocationBean>(KEY_LOCATION)
            // A missing location is skipped, but the station list is passed on even when it is
            // null.
            if (location != null) {
                viewModel.bindLatLng(location)
            }
            viewModel.bindCarryData(data)
        }
    }

    private fun startRefreshAnim() {
        // Loads the animation once; later taps restart the same instance on the icon.
        if (mRefreshAnim == null) {
            mRefreshAnim = AnimationUtils.loadAnimation(this, R.anim.anim_refresh)
            mRefreshAnim?.interpolator = LinearInterpolator()
        }
        binding.ivRefresh.startAnimation(mRefreshAnim)
    }

    private fun initMapView() {
        binding.map.setZoomControlsEnabled(false)
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = mAdapter
    }

}
