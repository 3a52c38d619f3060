/*
 * Hosts the city-choosing screen, with two tabbed pages (a recommend fragment and a step-by-step
 * city fragment) in a view pager. It also has back and search buttons and sends analytics events
 * when the page shows and when a tab is chosen. The search button starts LZSearchCityActivity with
 * request code 1. When that returns RESULT_OK, this activity also sets RESULT_OK and finishes, so
 * the outcome passes up to whoever opened it.
 */
package com.selvelin.server.ctsair.function.city

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import databinding.ActivityChooseCityBinding

open class LZChooseCityActivity : BaseActivity<ChooseCityViewModel, ActivityChooseCityBinding>() {

    override fun getLayoutId() = R.layout.activity_choose_city

    override fun getViewModelClass() = ChooseCityViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used in openSearch.
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            // Only the result code is passed on; the search screen's data intent is not forwarded.
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        bindClickListeners()
        initEmptyHook()

        Analytics.logEvent("event_select_city_page_show")

        // Tab titles and fragments are paired by order: the first title goes with
        // RecommendChooseFragment and the second with ChooseCityFragment.
        binding.tabLayout.k(binding.viewPager, arrayOf("快速添加", "逐级查找"), this, arrayListOf<Fragment>(RecommendChooseFragment(), ChooseCityFragment()))
        binding.tabLayout.setOnTabSelectListener(object : p0.a {
            // Position 0 logs the quick-add event and position 1 the step-by-step event; other
            // positions log nothing.
            override fun b(position: Int) {
                when (position) {
                    0 -> Analytics.logEvent("event_quick_add_click")
                    1 -> Analytics.logEvent("event_gradually_find_click")
                }
            }

            override fun a(position: Int) {

            }

        })

    }

    private fun initEmptyHook() {
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener { finish() }

        binding.searchView.setOnClickListener { openSearch() }
    }

    fun openSearch() {
        val intent = Intent(this, LZSearchCityActivity::class.java)
        // Uses request code 1 and no options bundle, which onActivityResult checks for.
        ActivityCompat.startActivityForResult(this, intent, 1, null)
    }

    companion object {}

}
