/*
 * Lets the user drill down from a province list to cities and districts, or pick the current
 * location, and then closes the host activity with RESULT_OK. The view model keeps a history stack
 * of list levels: its tail is the level on screen, with its rows, whether it is the final level,
 * and the entry last chosen there. LiveData from the view model feeds the adapter, the chosen-code
 * highlights and the header. A shared loading flag makes sure only the first location result or
 * final choice goes on to save and finish.
 */
package com.selvelin.server.ctsair.function.city

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseViewModel.LocationInfo
import com.selvelin.server.ctsair.util.WeatherUtil
import analytics.Analytics
import app.databinding.ChooseCityBinding
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChooseCityFragment : BaseChooseFragment<ChooseCityFragmentViewModel, ChooseCityBinding>() {

    companion object {
        // 直辖市代码：省级之下直接选择区县
        private val directCityCodes = hashSetOf("110000", "310000", "120000", "500000")
    }

    /**
     * Each tapped row is passed to onItemClick.
     */
    private val mAdapter = CityChooseAdapter(::onItemClick)

    override fun getLayoutId() = R.layout.choose_city

    override fun getViewModelClass() = ChooseCityFragmentViewModel::class.java

    override fun initView() {
        observeViewModel()
        bindClickListeners()
        setupRecyclerView()
        viewModel.loadData()
    }

    private fun observeViewModel() {
        viewModel.locationTitle.observe(this, ::showLocation)
        viewModel.cities.observe(this, ::setCityList)
        viewModel.provinceCodes.observe(this, ::updateSelected)
        viewModel.locationInfo.observe(this, ::onLocationSuccess)
    }

    private fun bindClickListeners() {
        binding.location.root.setOnClickListener {
            checkAndLoadLocation()
        }
        binding.btnConfirm.setOnClickListener {
            confirmSelection()
        }
    }

    private fun setupRecyclerView() {
        binding.rvCity.adapter = mAdapter
    }

    private fun showLocation(locationBean: HomeTitleLocationBean) {
        binding.location.tvLocation.text = locationBean.location.name.toString()
        binding.location.tvLocationNow.show()
    }

    private fun setCityList(list: List<WeatherCityBean>) {
        mAdapter.setNewInstance(list)
        updateHeader()
    }

    private fun updateSelected(codes: Set<String>) {
        mAdapter.setChosenCodes(codes)
    }

    /**
     * 处理城市点击逻辑，根据当前列表层级决定下一步操作。
     * @param city 点击选择的城市
     */
    private fun onItemClick(city: WeatherCityBean) {
        // A null tail means no level is loaded yet, so the tap is ignored.
        val currentList = viewModel.history.tail
        currentList ?: return

        if (currentList.isFinal) {
            onChoose(city)
            return
        }

        // The stack depth picks the next request. At depth 1 a code such as "310000" is in
        // directCityCodes, so districts load directly; any other province loads its cities. At
        // depth 2 the districts of the tapped city load. Deeper levels that are not final do
        // nothing.
        when (viewModel.history.size) {
            1 -> if (directCityCodes.contains(city.code)) {
                viewModel.getDistrictByProvince(city)
            } else {
                viewModel.getCityByProvince(city)
            }
            2 -> viewModel.getDistrictByCity(city)
        }
    }

    private fun onLocationSuccess(info: LocationInfo) {
        // This is the same flag that onChoose checks. Nothing in this class clears it, so after it
        // is set, later locations and choices are ignored.
        if (viewModel.loading.value == true) return
        viewModel.loading.value = true
        // The work is tied to the view lifecycle, so destroying the view cancels it. The isActive
        // check then skips finishing the activity.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // 传递调用更新定位接口
            WeatherUtil.updateLocation(info)

            // 协程被取消后不再结束页面
            if (isActive)
                withContext(Dispatchers.Main) {
                    finishWithResult()
                }
        }
    }

    /**
     * 选中某一个地区。
     * @param bean 被选中地区的城市信息。
     */
    private fun onChoose(bean: WeatherCityBean) {
        if (viewModel.loading.value == true) return
        viewModel.loading.value = true

        val properties = JSONObject().put("choose_location", bean.name)
        Analytics.trackEvent("event_gradually_choose_click", properties)

        // Direct-city entries only record their area code and finish at once. Other entries are
        // saved on the IO thread first.
        if (mAdapter.isDirectCity(bean)) {
            WeatherUtil.selectArea(bean.areaCode)
            finishWithResult()
        } else {
            // 在IO线程保存城市，完成后回到主线程结束页面。
            lifecycleScope.launch(Dispatchers.IO) {
                // Only these five fields are copied into the bean that gets saved.
                val copy = WeatherCityBean(
                    areaCode = bean.areaCode,
                    name = bean.name,
                    lon = bean.lon,
                    lat = bean.lat,
                    code = bean.code
                )
                WeatherUtil.saveCity(copy)
                withContext(Dispatchers.Main) {
                    finishWithResult()
                }
            }
        }
    }

    /** 返回上一级列表。 */
    private fun confirmSelection() {
        // Drops the current level, so the previous level's rows and last choice are shown again.
        // If the new tail is null, the list is left unchanged and the header is hidden.
        viewModel.history.removeLast()

        // update列表
        val currentList = viewModel.history.tail?.data
        currentList?.let {
            mAdapter.setNewInstance(it)
        }
        updateHeader()
    }

    // 更新已选择城市文本
    private fun updateHeader() {
        // The header is visible only while the current level has a remembered choice.
        val chooseCity = viewModel.history.tail?.lastChoose
        if (chooseCity != null) {
            binding.llHeader.show()
            binding.tvSelected.text = "已选择：${chooseCity.name}"
        } else {
            binding.llHeader.hide()
        }
    }

    private fun finishWithResult() {
        // If the fragment is detached, activity is null and nothing happens.
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
