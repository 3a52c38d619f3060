package com.selvelin.server.ctsair.function.city

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.core.app.ActivityCompat
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityChooseCityBinding
import t0.a

open class LZChooseCityActivity : BaseActivity<ChooseCityActivityViewModel, ActivityChooseCityBinding>() {

    companion object {
        /**
         * Tells the search result apart in onActivityResult.
         */
        private const val REQUEST_TO_SEARCH = 0x01
    }

    override fun getBindLayout(): Int = R.layout.activity_choose_city

    override fun getViewModelClass(): Class<ChooseCityActivityViewModel> {
        return ChooseCityActivityViewModel::class.java
    }

    override fun initView() {
        initListener()
        initObserver()
        h6.a.c(h6.a.a_3, "event_select_city_page_show", null, null, 6, null)

        // Tab titles and fragments pair by index, quick add first and then step-by-step search.
        binding.tab.setViewPager(
            binding.viewPager,
            arrayOf("快速添加", "逐级查找"),
            this@LZChooseCityActivity,
            listOf(
                RecommendChooseFragment(),
                ChooseCityFragment()
            )
        )
        binding.tab.setOnTabSelectListener(TabSelectListener())
    }

    private fun initListener() {
        binding.tvCancel.setOnClickListener {
            finish()
        }

        binding.tvInput.setOnClickListener {
            toSearch()
        }
    }

    private fun toSearch() {
        ActivityCompat.startActivityForResult(
            this,
            Intent(this, LZSearchCityActivity::class.java),
            REQUEST_TO_SEARCH,
            null
        )
    }

    private fun initObserver() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search that picked a city returns OK here too and closes this page, passing the result
        // up.
        if (REQUEST_TO_SEARCH == requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Sends an event for each tab selected, keyed by index; a() does nothing.
     */
    class TabSelectListener : a {
        override fun b(position: Int) {
            when (position) {
                0 -> {
                    h6.a.c(h6.a.a_3, "event_quick_add_click", null, null, 6, null)
                }
                1 -> {
                    h6.a.c(h6.a.a_3, "event_gradually_find_click", null, null, 6, null)
                }
            }
        }

        override fun a(position: Int) {
        }

    }

    /**
     * requestFeature must run before the content view is set, which happens in super.onCreate, or
     * the window throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //开启transition功能
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }
}
