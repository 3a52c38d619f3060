/*
 * Shows hot cities, hot scenic spots and a current-location row, and finishes the host activity
 * with RESULT_OK once a choice is made. loadData fills the lists through LiveData, loadState
 * switches the network state view, and the chosen-code sets mark items in each adapter.
 * viewModel.checkedState is shared by both adapters and by the location path. Picking a list item
 * finishes through the adapter callbacks. A location emission is saved on the IO dispatcher first
 * and then finishes.
 */
package com.selvelin.server.ctsair.function.city

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import ext.ViewUtils
import app.databinding.FragmentRecommendChooseBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nano.Weather

class RecommendChooseFragment :
    BaseChooseFragment<RecommendViewModel, FragmentRecommendChooseBinding>() {

    /**
     * Both adapters take a callback that ends the host activity with RESULT_OK once a row is
     * chosen.
     */
    private val hotCityAdapter = HotCityChooseAdapter {
        finishWithResult()
    }

    private val hotScenicAdapter = HotScenicChooseAdapter {
        finishWithResult()
    }

    override fun getViewModelClass(): Class<RecommendViewModel> =
        RecommendViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_recommend_choose

    override fun init() {
        binding.rvCity.adapter = hotCityAdapter
        binding.rvScenic.adapter = hotScenicAdapter

        observeViewModel()
        viewModel.loadData()

        binding.location.root.setOnClickListener(this::onRootClick)

        binding.networkStateView.setLoadingDes(R.string.common_loading)
        // Reload puts the state view back into loading before requesting data again; the next
        // loadState value then shows the error or hides the view.
        binding.networkStateView.setReloadButListener(this::onReloadClick)
    }

    private fun finishWithResult() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // One checkedState LiveData is handed to both adapters and also checked in
        // onLocationSuccess, so the two lists and the location save all share the same flag.
        hotScenicAdapter.setCheckedLiveData(viewModel.checkedState)
        hotCityAdapter.setCheckedLiveData(viewModel.checkedState)

        viewModel.chosenCities.observe(this) { codes ->
            updateHotCities(codes)
        }
        viewModel.cityList.observe(this) { list ->
            showCityList(list)
        }
        viewModel.chosenScenics.observe(this) { codes ->
            updateHotScenics(codes)
        }
        viewModel.scenicList.observe(this) { list ->
            showScenicList(list)
        }
        viewModel.locationInfo.observe(this) { info ->
            onLocationSuccess(info)
        }
        viewModel.homeLocation.observe(this) { loc ->
            showLocation(loc)
        }
        viewModel.loadState.observe(this) { state ->
            showState(state)
        }
    }

    private fun showCityList(list: MutableList<Weather.LMHotCityEntity>) {
        // The headers and lists are made visible only when their data arrives.
        ViewUtils.show(binding.llCityHeader)
        ViewUtils.show(binding.rvCity)
        hotCityAdapter.setNewInstance(list)
    }

    private fun showScenicList(list: MutableList<Weather.LMHotScenicEntity>) {
        ViewUtils.show(binding.llScenicHeader)
        ViewUtils.show(binding.rvScenic)
        hotScenicAdapter.setNewInstance(list)
    }

    private fun showState(state: Int) {
        // Only states 1 and 2 are handled: 1 shows the error view with its reload button, 2 hides
        // the state view, and any other value leaves it as it is.
        when (state) {
            1 ->
                binding.networkStateView.showError()
            2 ->
                ViewUtils.hide(binding.networkStateView)
        }
    }

    private fun onLocationSuccess(info: BaseViewModel.LocationInfo) {
        // If checkedState is already true, a repeated locationInfo emission returns here, so the
        // location is saved and the activity finished only once.
        if (viewModel.checkedState.value == true) return
        viewModel.checkedState.value = true
        // This runs in the view's lifecycle scope, so destroying the view cancels it. The isActive
        // check skips finishing if that happens while the save is still running.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            WeatherUtil.saveLocation(info)
            if (isActive) {
                finishWithResult()
            }
        }
    }

    private fun updateHotCities(set: Set<String>) {
        hotCityAdapter.setChosenCodes(set)
    }

    private fun updateHotScenics(set: Set<String>) {
        hotScenicAdapter.setChosenCodes(set)
    }

    private fun onRootClick(v: View) {
        checkAndLoadLocation()
    }

    private fun onReloadClick(v: View) {
        binding.networkStateView.showLoading()
        viewModel.loadData()
    }

    private fun showLocation(loc: HomeTitleLocationBean) {
        binding.location.tvLocation.text = loc.location.name.toString()
        ViewUtils.show(binding.location.tvLocationNow)
    }
}
