/*
 * A FrameLayout widget that fills four title and description slots from life suggestion entries,
 * choosing the slot by each entry's key a. An entry's c goes to the title and b to the
 * description. The detail label opens LifeIndexDetailActivity, but only when the context is
 * LZMainActivity.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ViewWeatherHomeLifeBinding
import com.selvelin.server.ctsair.function.details.LifeIndexDetailActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity
import nano.Weather.LMLiveSuggestionEntity

class WeatherHomeLifeView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    private val binding: ViewWeatherHomeLifeBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.view_weather_home_life,
            this,
            true) as ViewWeatherHomeLifeBinding

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(dataInfo: Array<LMLiveSuggestionEntity>) {
        if (dataInfo.size == 0) {
            return
        }

        for(it in dataInfo) {
            when(it.a) {

                "cl" -> {
                    binding.tvHomelifeLifetitle1.text = it.c
                    binding.tvHomelifeLifedesc1.text = it.b
                }

                "gm" -> {
                    binding.tvHomelifeLifetitle2.text = it.c
                    binding.tvHomelifeLifedesc2.text = it.b
                }

                "xc" -> {
                    binding.tvHomelifeLifetitle3.text = it.c
                    binding.tvHomelifeLifedesc3.text = it.b
                }

                "ct" -> {
                    binding.tvHomelifeLifetitle4.text = it.c
                    binding.tvHomelifeLifedesc4.text = it.b
                }
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // start receives the activity context, because the check just above returns unless the
        // context is LZMainActivity.
        binding.tvHomelifedetail.setOnClickListener {

            if(context !is LZMainActivity) {
                return@setOnClickListener
            }

            LifeIndexDetailActivity.start(context)
        }
    }
}
