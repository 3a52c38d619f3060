/*
 * Shows recommended cities and scenic spots plus a current-location entry to pick from, and closes
 * the host activity with RESULT_OK once a pick is made. initView attaches both adapters, registers
 * observers on the view model's LiveData, then calls loadData; each observer fills an adapter,
 * reveals a header or updates the network state view. The view model's addState flag is handed to
 * both adapters and checked here, so the fragment and the adapters share one flag guarding against
 * a second add.
 */
package com.selvelin.server.ctsair.function.city

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.FragmentRecommendChooseBinding
import com.selvelin.server.ctsair.util.WeatherUtil
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nano.Weather

class RecommendChooseFragment :
    BaseChooseFragment<RecommendViewModel, FragmentRecommendChooseBinding>() {

    private val mCityAdapter: HotCityChooseAdapter = HotCityChooseAdapter { finishCall() }

    private val mScenicAdapter: HotScenicChooseAdapter = HotScenicChooseAdapter { finishCall() }

    /**
     * Does nothing when the fragment is no longer attached, because activity is then null.
     */
    private fun finishCall() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        mScenicAdapter.bindAddState(viewModel.addState)
        mCityAdapter.bindAddState(viewModel.addState)
        viewModel.cityChoose.observe(this, Observer {
            mCityAdapter.bindChooseCities(it)
        })
        viewModel.hotCity.observe(this, Observer {
            onHotCitySuccess(it)
        })
        viewModel.scenicChoose.observe(this, Observer {
            mScenicAdapter.bindChooseScenic(it)
        })
        viewModel.hotScenic.observe(this, Observer {
            onHotScenicSuccess(it)
        })
        viewModel.onceLocationSuccess.observe(this, Observer {
            onLocationSuccess(it)
        })
        viewModel.gpsCache.observe(this, Observer {
            // The provider name and the current-location label only appear once the view model has
            // posted a saved GPS entry.
            binding.location.tvGps.text = it.provider().name()
            binding.location.tvLocationNow.show()
        })
        viewModel.loadResult.observe(this, Observer {
            onLoadResult(it)
        })
    }

    private fun onHotCitySuccess(list: List<Weather.LMHotCityEntity>){
        binding.llCityHeader.show()
        binding.rvCity.show()
        mCityAdapter.setNewInstance(list.toMutableList())
    }

    private fun onHotScenicSuccess(list: List<Weather.LMHotScenicEntity>){
        binding.llScenicHeader.show()
        binding.rvScenic.show()
        mScenicAdapter.setNewInstance(list.toMutableList())
    }
    /**
     * Values other than LOAD_SUCCESS and LOAD_FAIL are ignored, leaving the network state view as
     * it is.
     */
    private fun onLoadResult(it: Int){
        when(it){
            RecommendViewModel.LOAD_SUCCESS -> {
                binding.networkStateView.hide()
            }
            RecommendViewModel.LOAD_FAIL -> {
                binding.networkStateView.showError()
            }
        }
    }

    private fun onLocationSuccess(info: BaseViewModel.LocationInfo) {
        // addState works as a one-shot lock: once it is true, later location results are dropped,
        // so a second fix cannot save a second entry.
        if (viewModel.addState.value == true) {
            return
        }
        viewModel.addState.value = true
        // The coroutine is tied to the view lifecycle, so if the view is destroyed while the
        // location is being saved, isActive is false and the activity stays open.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            WeatherUtil.saveLocation(info)
            if (isActive) {
                finishCall()
            }
        }
    }

    override fun initView() {
        binding.rvCity.adapter = mCityAdapter
        binding.rvScenic.adapter = mScenicAdapter
        // Observers are registered before loadData, and the adapters are attached just above, so
        // the first results have somewhere to go.
        initObserver()
        viewModel.loadData()
        binding.location.root.setOnClickListener {
            checkAndLoadLocation()
        }
        binding.networkStateView.setLoadingDes(R.string.group_fetching_weather)
        binding.networkStateView.setReloadButListener {
            binding.networkStateView.showLoading()
            viewModel.loadData()
        }
    }

    override fun getBindLayout(): Int {
        return R.layout.fragment_recommend_choose
    }

    override fun getViewModelClass(): Class<RecommendViewModel> {
        return RecommendViewModel::class.java
    }
}
