/*
 * Runs a step-by-step area picker: province, then city, then district, or straight from province
 * to district for the codes in SPECIAL_PROVINCE, with the current location as an alternative. The
 * view model's cache holds one level per step. Its tail supplies the list shown and the header's
 * last choice, and going up a level pops it. A final pick or a location fix first sets addState to
 * true, saves through WeatherUtil on the IO dispatcher, then finishes the activity with RESULT_OK.
 * initView registers the observers before loadData starts the first load.
 */
package com.selvelin.server.ctsair.function.city

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.FragmentChooseCityBinding
import com.selvelin.server.ctsair.util.WeatherUtil
import analytics.Analytics
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChooseCityFragment : BaseChooseFragment<ChooseCityFragmentViewModel, FragmentChooseCityBinding>() {

    /**
     * 直辖市直接选择区县，这里单独处理
     */
    companion object {
        private const val REQUEST_PERMISSION_LOCATION = 1
        /**
         * Province codes whose next level is districts, so no city step is shown.
         */
        private val SPECIAL_PROVINCE =
            hashSetOf("110000", "310000", "120000", "500000") //直辖市
    }

    private val mAdapter = CityChooseAdapter(this::onItemClick)

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private fun finishCall() {
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    private fun initListener() {
        binding.location.root.setOnClickListener { checkAndLoadLocation() }
        binding.tvUpOneLevel.setOnClickListener { onUpOneLevel() }
    }


    private fun initObserver() {
        viewModel.gpsCache.observe(this) {
            binding.location.tvGps.text = it.provider().name()
            binding.location.tvLocationNow.show()
        }
        viewModel.mData.observe(this) {
            //reset Adapter
            mAdapter.setNewInstance(it)
            resetHeaderGuide()
        }
        viewModel.chooseCity.observe(this) {
            mAdapter.bindChooseCities(it)
        }
        viewModel.onceLocationSuccess.observe(this) {
            onLocationSuccess(it)
        }
    }

    private fun onChoose(it: WeatherCityBean) {
        // addState works as a one-shot guard: while it is null or false the pick goes through, and
        // once it is true every later pick or location result is ignored; nothing here sets it
        // back.
        if(viewModel.addState.getValue() !=true){
            viewModel.addState.value = true
            val params = JSONObject().put("choose_location", it.name)
            Analytics.trackEvent("event_gradually_choose_click", params)

            // A city already in the adapter's chosen set only becomes the selected code, without
            // saving it again.
            if ((mAdapter.isSelected(it))) {
                //已添加过的城市直接选中
                WeatherUtil.saveSelectedCode(it.areaCode)
                finishCall()
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Saves a new bean built from the clicked item's fields rather than the item
                    // itself.
                    WeatherUtil.saveCity(
                        WeatherCityBean(
                            it.areaCode,
                            it.name,
                            it.lon,
                            it.lat,
                            it.code
                        )
                    )
                    // finishCall touches the activity, so it is switched back to the main thread.
                    withContext(Dispatchers.Main) {
                        finishCall()
                    }
                }
            }
        }
    }

    private fun onItemClick(it: WeatherCityBean) {
        val cache = viewModel.cache
        // With no level cached yet, the click is ignored.
        val tail = cache.getTail() ?: return
        if (tail.isFinal()) {
            onChoose(it)
            return
        }
        // Size 1 means provinces are listed and size 2 means cities; for example, clicking code
        // "310000" at size 1 loads its districts directly. Deeper non-final levels do nothing.
        when (cache.getSize()) {
            1 -> if (SPECIAL_PROVINCE.contains(it.code)) viewModel.getDistrictByProvince(it) else viewModel.getCityByProvince(it)
            2 -> viewModel.getDistrictByCity(it)
            else -> {
            }
        }
    }

    /**
     * 定位成功进行缓存
     */

    private fun onLocationSuccess(it: BaseViewModel.LocationInfo) {
        if(viewModel.addState.getValue() !=true) {
            viewModel.addState.value = true
            // Scoped to the view lifecycle, so destroying the view cancels the save, and the
            // isActive check then skips finishing.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                WeatherUtil.saveLocation(it)
                if (!isActive) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    finishCall()
                }
            }
        }
    }

    private fun onUpOneLevel() {
        val cache = viewModel.cache
        // If this empties the cache, the adapter keeps its current list but the header is hidden.
        cache.removeLast()
        cache.getTail()?.let {
            mAdapter.setNewInstance(it.getData())
        }
        resetHeaderGuide()
    }

    private fun resetHeaderGuide() {
        // The header shows the last choice made on the current level and is hidden when there is
        // none.
        val last = viewModel.cache.getTail()?.getLastChoose()
        if (last != null) {
            binding.llHeader.show()
            binding.tvHeader.text = "已选择：${last.name}"
        } else {
            binding.llHeader.hide()
        }
    }


    override fun getViewModelClass(): Class<ChooseCityFragmentViewModel> {
        return ChooseCityFragmentViewModel::class.java
    }

    override fun getBindLayout(): Int {
        return R.layout.fragment_choose_city
    }

    override fun initView() {
        initObserver()
        initListener()
        initRecycler()
        viewModel.loadData()

    }

    private fun initRecycler() {
        binding.rvCity.adapter = mAdapter
    }
}
