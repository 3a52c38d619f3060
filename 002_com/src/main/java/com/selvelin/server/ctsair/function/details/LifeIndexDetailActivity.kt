/*
 * Shows today's life-index suggestions as a list and mixes native ads into it. The ViewModel's
 * weather LiveData drives the page: setupPage wires the views, subscribes, then starts a load.
 * Each non-null response takes the first day's suggestions, appends them to the items list and
 * hands that list to the adapter. Once the list has entries, three ad slots are requested, and
 * each loaded ad is inserted into the same items list, so suggestions and ads share one backing
 * list. A null response or no network shows the error view, whose reload button repeats the load.
 */
package com.selvelin.server.ctsair.function.details

import ads.NativeAdView
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAd
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.function.ads.native_.AdNativeCallbacks
import com.selvelin.server.ctsair.function.ads.native_.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.native_.AdNativeSpec
import com.selvelin.server.ctsair.function.details.adapter.LifeIndexDetailAdapter
import com.selvelin.server.ctsair.util.AqiUtils
import app.databinding.ActivityLifeIndexDetailBinding
import entity.LifeIndexItem
import ext.hide
import nano.Weather.DayWeather
import nano.Weather.DetailWeatherInfoResponse

open class LifeIndexDetailActivity : BaseActivity<LifeIndexDetailViewModel, ActivityLifeIndexDetailBinding>() {

    private var items: ArrayList<LifeIndexItem> = ArrayList()
    val adapter = LifeIndexDetailAdapter()

    override fun getLayoutId(): Int = R.layout.activity_life_index_detail

    override fun getViewModelClass(): Class<LifeIndexDetailViewModel> = LifeIndexDetailViewModel::class.java

    override fun setupPage() {
        setupViews()
        observeWeather()
        Analytics.logEvent("event_life_index_page_show")
        binding.ripNavbarBack.setOnClickListener { onBackPressed() }
    }

    private fun setupViews() {
        binding.rvList.adapter = adapter
        // Reload runs the same network check and fetch as the first load.
        binding.networkStateView.setReloadButListener {
            loadData()
        }
        binding.ripNavbarBack.setOnClickListener {
            finish()
        }
    }

    private fun observeWeather() {
        // A null response is treated as a failed fetch and shows the network error view.
        viewModel.getWeather().observe(this) { response ->
            response?.let {
                binding.networkStateView.hide()
                handleWeatherResponse(it)
            } ?: binding.networkStateView.showNetworkError()
        }
        loadData()
    }

    private fun loadData() {
        // Without network, only the error view is shown and no request starts; otherwise the fetch
        // begins and the loading view stays until the observer receives a value.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            binding.networkStateView.showNetworkError()
        } else {
            viewModel.loadBaseData()
            binding.networkStateView.showLoading()
        }
    }

    private fun handleWeatherResponse(response: DetailWeatherInfoResponse) {
        // Only the first day in dayWeathers is used; a null or empty list leaves the page
        // unchanged.
        response.dayWeathers?.takeIf { it.isNotEmpty() }?.let {
            val todayWeather = it[0]
            bindDaySuggestions(todayWeather)
        }
    }

    private fun bindDaySuggestions(weather: DayWeather?) {
        // Returns before touching any views when SystemInfo.isActivityAlive reports false.
        if (!SystemInfo.isActivityAlive(this@LifeIndexDetailActivity)) return
        weather?.let { it ->
            val suggestions = it.daySuggestions.asList()
            AqiUtils.arrList(suggestions)
            // Suggestions are appended to the shared items list, which the ad callbacks later
            // insert into as well.
            suggestions.forEach { suggestion ->
                items.add(LifeIndexItem(suggestion = suggestion))
            }
            adapter.setList(items)
            // Ads are requested only after the list has content, because addNativeAd checks each
            // slot against the adapter's current item count.
            if (items.isNotEmpty()) {
                loadNativeAds()
            }
        }
    }

    private fun loadNativeAds() {
        addNativeAd("life_index_page_native_express", 1)
        addNativeAd("life_index_page2_native_express", 5)
        addNativeAd("life_index_page3_native_express", 0, true)
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun addNativeAd(dspPos: String, position: Int = 0, isLast: Boolean = false) {
        // Skips the slot when the adapter does not yet have that index; with four suggestions, the
        // slot at position 5 is never requested, while position 1 is.
        if (position >= adapter.itemCount) return
        var entity: LifeIndexItem = adapter.getItem(position)
        val original = entity
        // entity starts as the item at position and is replaced only when an ad view arrives;
        // remove compares it against original to tell whether an ad was ever inserted.
        val show: (UniAd<NativeAdView>?) -> Unit = {
            it?.get()?.getAdsView()?.let { view ->
                entity = LifeIndexItem(0, adView = view)
                // isLast appends after every item; otherwise the ad is inserted at position if
                // items is long enough, and dropped if not. Each ad arrives in its own callback,
                // and an earlier insertion shifts later positions, so the final indices depend on
                // the order in which ads load.
                if (isLast) {
                    items.add(entity)
                } else if (position < items.size) {
                    items.add(position, entity)
                } else {
                    return@let
                }
                adapter.data = items
                adapter.notifyDataSetChanged()
            }
        }
        val remove: () -> Unit = {
            if (entity !== original) {
                // Clears the ad container's child views at the ad's current adapter position
                // before removing the ad item.
                val index = adapter.getItemPosition(entity)
                (adapter.getViewByPosition(index, R.id.item_ad) as? ViewGroup)?.removeAllViews()
                adapter.remove(entity)
            }
        }
        // Failure, error and skip all take the same removal path.
        val callbacks = AdNativeCallbacks(onAdLoad = show, onAdFailed = { remove() }, onAdError = { remove() }, onAdSkipped = { remove() })
        val spec = AdNativeSpec(8)
        val loader = AdNativeLifecycleLoader(dspPos, this, callbacks, spec)
        // Registering the loader as an observer lets it receive this activity's lifecycle events
        // before the load starts.
        lifecycle.addObserver(loader)
        loader.load()
    }

    companion object {
        fun launch(cxt: Context) {
            val intent = Intent(cxt, LifeIndexDetailActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the front and
            // closes the activities above it, instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            cxt.startActivity(intent)
        }
    }
}
