/*
 * Shows four life-suggestion entries, each as a detail text and a brief text, and opens the
 * life-index detail screen when the container is tapped. The binding is inflated and attached to
 * this frame during construction. The click listener set in onFinishInflate and the texts written
 * by setDisplayDataInfo therefore act on the same child views.
 */
package com.selvelin.server.ctsair.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.details.LifeIndexDetailActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity
import app.databinding.WeatherHomeLifeBinding
import nano.Weather.LMLiveSuggestionEntity

class WeatherHomeLifeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: WeatherHomeLifeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.weather_home_life, this, true
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.lifeContainer.setOnClickListener {
            // The detail screen starts only when this view's context is the main activity. In any
            // other host the tap does nothing.
            if (context is LZMainActivity) {
                LifeIndexDetailActivity.launcher.start(context)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setDisplayDataInfo(dataInfo: Array<LMLiveSuggestionEntity>) {
        // An empty array returns at once and leaves the previously shown texts untouched.
        if (dataInfo.isEmpty()) {
            return
        }
        dataInfo.forEach {
            // Entries are matched by type code, and codes other than the four listed are ignored.
            // If a code appears twice, the later entry overwrites the texts of the earlier one.
            when (it.type) {
                "cl" -> {
                    binding.clDetailText.text = it.detail
                    binding.clBriefText.text = it.brief
                }
                "ct" -> {
                    binding.ctDetailText.text = it.detail
                    binding.ctBriefText.text = it.brief
                }
                "gm" -> {
                    binding.gmDetailText.text = it.detail
                    binding.gmBriefText.text = it.brief
                }
                "xc" -> {
                    binding.xcDetailText.text = it.detail
                    binding.xcBriefText.text = it.brief
                }
            }
        }
    }

}
