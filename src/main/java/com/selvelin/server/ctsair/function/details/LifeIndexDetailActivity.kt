/*
 * Shows the life-index suggestions for a city's first forecast day as a list, with native ads
 * inserted at fixed rows. initView connects the adapter and reload button, observes the city and
 * weather data, and starts a load. When weather data arrives, the rows are rebuilt into mData and
 * three ad placements are requested. Each ad callback edits the same mData list and resets the
 * adapter. Removal callbacks take the row out again.
 */
package com.selvelin.server.ctsair.function.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityLifeIndexDetailsBinding
import com.selvelin.server.ctsair.function.ads.nativead.AdLifecycleCallbacks
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.ContextDiffFunction
import com.selvelin.server.ctsair.function.details.adapter.LifeIndexDetailAdapter
import com.selvelin.server.ctsair.util.AirQualityUtils
import extensions.hide
import extensions.show
import model.LifeIndexItem
import analytics.Analytics
import com.selvelin.server.ctsair.common.base.adapter.BaseAdapter
import nano.Weather

open class LifeIndexDetailActivity :
    BaseActivity<LifeIndexDetailViewModel, ActivityLifeIndexDetailsBinding>() {

    /**
     * Row list shared by refreshAdapter and the ad callbacks; ad rows are inserted into it by
     * index.
     */
    var mData: ArrayList<LifeIndexItem> = arrayListOf()
    var mAdapter = LifeIndexDetailAdapter()

    private fun fillWeatherDataDisplay(weatherData: Weather.DetailWeatherInfoResponse?) {
        // Only the first day is shown; null or empty data leaves the current rows as they are.
        weatherData?.dayWeathers?.let {
            if (!it.isNullOrEmpty()) {
                val dayWeather = it[0]
                refreshAdapter(dayWeather)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetTitle(item: HomeTitleLocationBean?) {
        // With no city, the title is cleared and the location icon is hidden.
        item ?: let {
            binding.tvAirTitle.text = ""
            binding.ivLocation.hide()
            return
        }

        val location = item.provider()
        binding.tvAirTitle.text = location.name().toString()
        // The location icon appears only for a GPS-based city.
        if (item.isGps()) {
            binding.ivLocation.show()
        } else {
            binding.ivLocation.hide()
        }
    }

    private fun loadNativeAd() {
        // Positions are row indexes: for example, with 6 suggestions the first ad goes to index 1
        // and the second to index 5, and the third is appended at the end.
        initNativeAd("life_index_page_native_express", position = 1)
        initNativeAd("life_index_page2_native_express", position = 5)
        initNativeAd("life_index_page3_native_express", lastAdd = true)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initNativeAd(placeId: String, position: Int = 0, lastAdd: Boolean = false) {
        // Placements whose index is not below the current row count are skipped. With 4 rows, the
        // position-5 ad never loads, while the position-1 and appended ads still do. The appended
        // ad uses position 0, so it only needs one row.
        if (position >= mAdapter.getItemCount()) return

        // Passed to the loader as it is.
        val contextDiff = ContextDiffFunction(8)
        var entity: LifeIndexItem = mAdapter.getItem(position)
        // Removes whatever entity refers to when it runs: the row at position until an ad row
        // replaces it, after which it is the ad row. It also clears that row's ad container first.
        val onRemove = {
            entity.let {
                mAdapter.getItemPosition(it).let { index ->
                    // 需要移除广告
                    (mAdapter.getViewByPosition(index, R.id.fl_ad_content) as? ViewGroup)?.removeAllViews()
                    mAdapter.remove(it)
                }
            }
        }
        // The first callback inserts the ad row, and the other three all remove it.
        val callbacks = AdLifecycleCallbacks(addAdView@{ ad ->
            if (ad != null) {
                ad.let {
                    it.get()?.let { nativeAd ->
                        nativeAd.adsView?.let { view ->
                            entity = LifeIndexItem(itemType = BaseAdapter.TYPE_AD, adsView = view)
                            if (lastAdd) {
                                mData.add(entity)
                            } else {
                                // 位置超过限制
                                if (position >= mData.size) return@addAdView
                                mData.add(position, entity)
                            }
                            mAdapter.setNewInstance(mData)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }, {
            onRemove()
        }, {
            onRemove()
        }, {
            onRemove()
        })
        // Registering the loader as an observer lets it receive this activity's lifecycle events
        // before loading starts.
        AdNativeLifecycleLoader(placeId, this, callbacks, contextDiff).apply {
            lifecycle.addObserver(this)
            startLoad()
        }
    }

    private fun refreshAdapter(dayWeather: Weather.DayWeather?) {
        // Nothing is shown when SystemInfo.u(this) is false.
        if (!SystemInfo.u(this)) {
            return
        }
        dayWeather?.let {
            // A reload replaces the rows instead of appending a second copy of them.
            mData.clear()
            val suggestions = it.daySuggestions.toList()
            AirQualityUtils.sortSuggestions(suggestions)
            suggestions.forEach { entity ->
                mData.add(LifeIndexItem(indexItem = entity))
            }
            mAdapter.setList(mData)
            // Ads are requested again on every refresh that produces rows, and never for an empty
            // list.
            if (mData.isNotEmpty()) {
                loadNativeAd()
            }
        }
    }

    private fun initLayout() {
        binding.recyclerView.adapter = mAdapter
        // Retry path after the error view: a new network check and request.
        binding.networkStateView.setReloadButListener {
            loadBaseData()
        }
        binding.imgBack.setOnClickListener { finish() }
    }

    private fun loadBaseData() {
        // When offline, the error view is shown without calling the view model.
        if (NetworkUtil.isNetworkAvailable(this@LifeIndexDetailActivity)) {
            viewModel.loadBaseData()
            binding.networkStateView.showLoading()
        } else {
            binding.networkStateView.showError()
        }
    }

    private fun initLayoutData() {
        // The title shows the city whose suggestions are loaded.
        viewModel.getCurrentUsedCity().observe(this) { resetTitle(it) }
        viewModel.getWeatherData().observe(this, Observer {
            // A null result is treated as a failed load.
            it ?: let {
                binding.networkStateView.showError()
                return@Observer
            }
            binding.networkStateView.hide()
            fillWeatherDataDisplay(it)
        })
        loadBaseData()
    }

    override fun getBindLayout(): Int {
        return R.layout.activity_life_index_details
    }

    override fun getViewModelClass(): Class<LifeIndexDetailViewModel> {
        return LifeIndexDetailViewModel::class.java
    }

    override fun initView() {
        initLayout()
        initLayoutData()
        Analytics.logEvent("event_life_index_page_show")
        // Replaces the finish() listener set in initLayout, so back goes through onBackPressed.
        binding.imgBack.setOnClickListener { onBackPressed() }
    }

    companion object {
        fun start(cxt: Context) {
            val starter = Intent(cxt, LifeIndexDetailActivity::class.java)
            // CLEAR_TOP brings an existing instance in the task forward and closes the activities
            // above it, instead of stacking a second copy.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            cxt.startActivity(starter)
        }
    }
}
