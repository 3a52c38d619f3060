/*
 * Lets the user type a city query, shows the matching cities and saves the one tapped. Each edit
 * sends the text to the view model's search. Results arrive as pairs of the query and its list. A
 * tap is logged to analytics, and the city is saved on an IO coroutine. The page then returns
 * RESULT_OK and closes on the main thread.
 */
package com.selvelin.server.ctsair.function.city

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.WeatherCityBean
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivitySearchCityBinding
import com.selvelin.server.ctsair.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import page.PageHelper
import analytics.Analytics

class LZSearchCityActivity : BaseActivity<SearchCityViewModel, ActivitySearchCityBinding>() {

    private val mAdapter = SearchCityAdapter()

    override fun getBindLayout(): Int = R.layout.activity_search_city

    override fun getViewModelClass(): Class<SearchCityViewModel> = SearchCityViewModel::class.java

    override fun initView() {
        initListener()
        initRecyclerView()
        initObserver()
    }

    /**
     * Back goes through closePage so PageHelper hears of the close, as it does for Cancel and
     * after a save.
     */
    override fun onBackPressed() {
        closePage()
    }

    fun closePage() {
        PageHelper.onPageClose(this)
        finishAfterTransition()
    }

    private fun initListener() {
        binding.tvCancel.setOnClickListener { closePage() }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fires after every edit, including the empty text set by the clear button, so
            // clearing also starts a search.
            override fun afterTextChanged(s: Editable?) {
                onEditableChange(s)
            }
        })
        binding.ivClear.setOnClickListener {
            binding.etInput.setText("")
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }

    private fun onEditableChange(s: Editable?) {
        val key = s?.toString() ?: ""
        viewModel.search(key)
        // The clear button shows only while there is text to clear.
        binding.ivClear.visibility = if (key.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onItemClick(position: Int) {
        // addState guards against repeat taps: once it is true, later taps return early, so one
        // city is saved per visit.
        if (viewModel.addState.value == true)  {
            return
        }
        viewModel.addState.value = true
        val item = mAdapter.getItem(position)
        val bean = item.cityInfo
        val data = JSONObject().put("choose_location", mAdapter.getItem(position).locationName)
        Analytics.trackEvent("event_search_click", data)
        // The save runs off the main thread, then switches back to Main because setResult and
        // closing touch the activity.
        lifecycleScope.launch(Dispatchers.IO) {
            WeatherUtil.saveCity(
                WeatherCityBean(
                    bean.areaCode, bean.name, bean.lon, bean.lat, bean.code
                )
            )
            withContext(Dispatchers.Main) {
                setResult(Activity.RESULT_OK)
                closePage()
            }
        }
    }

    private fun initObserver() {
        // In each emission, first is the query that was searched and second is the list of matches
        // for it.
        viewModel.mSearchResult.observe(this) {
            // Ignore results for a query that no longer matches the input
            if (it.first == binding.etInput.text?.toString()) {
                mAdapter.setNewInstance(it.second)
            }
        }
    }
}
