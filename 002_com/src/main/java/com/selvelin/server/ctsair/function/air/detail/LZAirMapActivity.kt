/*
 * Shows the air-quality map screen. It reads the station list and location passed by start and
 * hands them to AirMapViewMode. It then draws each nearest-station result on the map and fills the
 * legend list from LiveData. The refresh button spins an icon and asks the view model to reload,
 * and the spin stops when the next marketData value arrives.
 */
package com.selvelin.server.ctsair.function.air.detail

import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import analytics.Analytics
import app.databinding.AirMapBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.function.air.StationDistanceBean
import com.selvelin.server.ctsair.function.air.widget.BaseMapView

open class LZAirMapActivity : BaseActivity<AirMapViewMode, AirMapBinding>() {

    private val desAdapter = AirMapDesAdapter()

    override fun getLayoutId(): Int {
        return R.layout.air_map
    }

    override fun getViewModelClass(): Class<AirMapViewMode> {
        return AirMapViewMode::class.java
    }

    /**
     * readIntent must come before loadData, because geocoding and reloading read the location it
     * stores; observers are attached before any load starts.
     */
    override fun initData() {
        readIntent()
        disableZoomControls()
        setupRecyclerView()
        observeViewModel()
        setClickListeners()
        loadData()
        Analytics.logEvent("event_air_quality_map_page_show")
    }

    /**
     * Loaded on the first refresh tap and reused after that; cancelled when the activity is
     * destroyed.
     */
    private var refreshAnimation: Animation? = null
    override fun onDestroy() {
        super.onDestroy()
        refreshAnimation?.cancel()
    }

    /**
     * Keys must match those written by start; a null location extra leaves the view model without
     * coordinates, so later loads stop early.
     */
    private fun readIntent() {
        val parcelableArrayListExtra: ArrayList<StationDistanceBean>? =
            intent.getParcelableArrayListExtra("data")
        val parcelableExtra: HomeTitleLocationBean? = intent.getParcelableExtra("location")

        if (parcelableExtra != null) {
            getViewModel().setLocation(parcelableExtra)
        }

        getViewModel().setNearbyStations(parcelableArrayListExtra)
    }

    private fun startRefreshAnimation() {
        if (refreshAnimation == null) {
            refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.air_rotate_refresh)
            refreshAnimation?.interpolator = LinearInterpolator()
        }
        mBinder.ivRefresh.startAnimation(refreshAnimation)
    }

    private fun setClickListeners() {
        mBinder.centerCardView.setOnClickListener {
            mBinder.map.moveToCenter()
        }
        mBinder.loadMyLocationCardView.setOnClickListener {
            // The spin keeps going until updateMarket clears it.
            startRefreshAnimation()
            getViewModel().reloadData()
        }
        mBinder.backCardView.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * data is copied into an ArrayList because putParcelableArrayListExtra takes only that
         * type.
         */
        fun start(
            context: Context,
            data: List<StationDistanceBean>,
            locationEntity: HomeTitleLocationBean
        ) {
            val intent = Intent(context, LZAirMapActivity::class.java)
            intent.putParcelableArrayListExtra("data", ArrayList(data))
            intent.putExtra("location", locationEntity)
            context.startActivity(intent)
        }
    }

    private fun observeViewModel() {
        getViewModel().airDesEntities.observe(this) {
            updateDesList(it)
        }
        getViewModel().marketData.observe(this) {
            updateMarket(it)
        }
    }

    private fun updateDesList(list: MutableList<AirMapViewMode.AirAqiDesEntity>?) {
        desAdapter.setNewInstance(list)
    }

    /**
     * Called for every marketData value, whether from the first geocoded load or from a reload.
     */
    private fun updateMarket(it: AirMapViewMode.AirMarketEntity) {
        mBinder.map.showStations(it)
        mBinder.ivRefresh.clearAnimation()
    }

    private fun disableZoomControls() {
        (mBinder.map as BaseMapView).setZoomControlsEnabled(false)
    }

    private fun setupRecyclerView() {
        mBinder.rvDesc.adapter = desAdapter
    }

    private fun loadData() {
        getViewModel().loadAirAqiDesEntity(this)
        getViewModel().refreshByLocation()
    }
}
