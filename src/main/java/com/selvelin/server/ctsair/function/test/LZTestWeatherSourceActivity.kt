/*
 * Test screen that renders the home-screen weather visuals for a weather code typed by hand. Each
 * search click parses the input and asks AirQualityUtils for the style, detail image and icon for
 * that code, then applies them to the background, overlay, detail, toolbar and icon views.
 */
package com.selvelin.server.ctsair.function.test

import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivityTestWeatherSourceBinding
import com.selvelin.server.ctsair.util.AirQualityUtils

open class LZTestWeatherSourceActivity : BaseActivity<BaseViewModel, ActivityTestWeatherSourceBinding>() {

    override fun getBindLayout(): Int {
        return R.layout.activity_test_weather_source
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        binding.btnSearch.setOnClickListener {
            search()
        }
    }

    private fun search() {
        // The typed text is read as a weather code (99, unknown, when it is no number).
        val code = binding.etInput.text.toString().toIntOrNull() ?: 99
        // Only the code varies between searches; the other arguments stay fixed at 0, 0 and null.
        val result = AirQualityUtils.getWeatherStyle(code, 0, 0, null)
        val theme = result.display
        binding.ivHomeBg.setImageResource(theme.imageRes)
        val layer1Res = theme.overlayRes
        // Clearing the drawable removes an overlay left by an earlier search when the new code has
        // none.
        if (layer1Res == null) {
            binding.ivHomeLayer1.setImageDrawable(null)
        } else {
            binding.ivHomeLayer1.setImageResource(layer1Res)
        }
        binding.ivHomeDetail.setImageResource(AirQualityUtils.getWeatherIcon(code, null, null, null).backgroundRes)
        // The same toolbar resource is applied to both the top and bottom strips.
        binding.vTop.setBackgroundResource(result.toolbarRes)
        binding.vBottom.setBackgroundResource(result.toolbarRes)
        binding.ivIcon.setImageResource(AirQualityUtils.getWeatherIconRes(code))
    }

    companion object {

    }
}
