/*
 * Lets the user search for a city and pick one to save. Each edit in the input field sends the
 * text to the view model's searchCity. Results come back through searchResult as a pair of the
 * query and its matching rows, and are shown only while that query still matches the field.
 * Tapping a row sets clickLock, logs an analytics event, and saves the chosen city on the IO
 * dispatcher. It then returns RESULT_OK on the main thread and leaves through the same exit path
 * as the back button.
 */
package com.selvelin.server.ctsair.function.city

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import ext.ActivityUtils
import app.databinding.ActivitySearchCityBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LZSearchCityActivity :
    BaseActivity<SearchCityViewModel, ActivitySearchCityBinding>() {

    private val cityAdapter = SearchCityAdapter()

    override fun getViewModelClass(): Class<SearchCityViewModel> =
        SearchCityViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_search_city

    override fun init() {
        bindListeners()
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * The system back press, the back icon and a completed pick all go through exitPage, so
     * ActivityUtils.prepareExit runs before every transition finish.
     */
    override fun onBackPressed() {
        exitPage()
    }


    private fun exitPage() {
        ActivityUtils.prepareExit(this)
        finishAfterTransition()
    }

    private fun setupRecyclerView() {
        binding.rvSearch.adapter = cityAdapter
        cityAdapter.setOnItemClickListener(this::handleItemClick)
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick)

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSearchText(s)
            }
        })

        binding.ivClear.setOnClickListener(this::clearInput)
    }

    private fun observeViewModel() {
        viewModel.searchResult.observe(this) {
            onSearchResult(it)
        }
    }

    private fun onBackClick(v: View) {
        exitPage()
    }

    private fun clearInput(v: View) {
        binding.etInput.setText("")
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onItemClick(position)
    }


    private fun updateSearchText(text: Editable?) {
        // A null Editable becomes an empty string, so searchCity never receives null.
        val input = text?.toString().orEmpty()
        viewModel.searchCity(input)
        binding.ivClear.visibility = if (input.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onSearchResult(pair: Pair<String?, MutableList<SearchCityViewModel.CityItem>>) {
        // Stale results are dropped: if the user types "ab" and then "abc", a late result paired
        // with "ab" is ignored because the field now reads "abc".
        if (binding.etInput.text?.toString() == pair.first) {
            cityAdapter.setNewInstance(pair.second)
        }
    }

    private fun onItemClick(position: Int) {
        // This flag blocks double taps. It is set before the async save and never cleared here, so
        // later taps are ignored until the page closes.
        if (viewModel.clickLock.value == true) {
            return
        }
        viewModel.clickLock.value = true

        val item = cityAdapter.getItem(position)
        val city = item.info

        val params = JSONObject()
        params.put("choose_location", cityAdapter.getItem(position).chooseLocation)
        Analytics.trackEvent(
            "event_search_click",
            params
        )

        // The save runs off the main thread. setResult and exitPage touch the activity, so they
        // switch back to Main once the save returns.
        lifecycleScope.launch(Dispatchers.IO) {
            WeatherUtil.saveWeatherCity(
                WeatherCityBean(
                    city.code,
                    city.name,
                    city.province,
                    city.cityName,
                    city.district
                )
            )

            withContext(Dispatchers.Main) {
                setResult(RESULT_OK)
                exitPage()
            }
        }
    }
}
