package com.selvelin.server.ctsair.function.test

import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.ActivityTestWeatherSourceBinding
import com.selvelin.server.ctsair.util.AirQualityLevels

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

    /**
     * Each search overwrites every image and background from the resolved result.
     */
    private fun search() {
        val cityNumber = binding.etInput.text.toString()
        // The raw input is passed as the city number; the other three arguments are null.
        val result = AirQualityLevels.resolve(cityNumber, null, null, null)
        val theme = result.theme
        binding.ivHomeBg.setImageResource(theme.backgroundRes)
        val layer1Res = theme.layer1Res
        // Layer 1 is optional; clearing it keeps an earlier search's layer from showing.
        if (layer1Res == null) {
            binding.ivHomeLayer1.setImageDrawable(null)
        } else {
            binding.ivHomeLayer1.setImageResource(layer1Res)
        }
        binding.ivHomeDetail.setImageResource(theme.detailRes)
        binding.vTop.setBackgroundResource(result.topBgRes)
        binding.vBottom.setBackgroundResource(result.bottomBgRes)
        binding.ivIcon.setImageResource(result.iconRes)
    }

    companion object {

    }
}
