/*
 * Compound view for one lock screen suggestion row. It inflates its layout into itself and sets an
 * icon from an XML attribute, and bindSuggest later fills the title and content from a suggestion
 * entity.
 */
package com.selvelin.server.ctsair.function.outside.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.AdapterLockFragmentSuggestItemBinding
import com.selvelin.server.ctsair.util.AirQualityUtils
import nano.Weather.LMLiveSuggestionEntity

class LockScreenSuggestItemView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    val binding: AdapterLockFragmentSuggestItemBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.adapter_lock_fragment_suggest_item, this, true
        )
        val typeArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.LockScreenSuggestItemView)
        // Falls back to R.drawable.jykhc when the attribute is not set in XML, and the TypedArray
        // is recycled only after this read.
        val iconResId =
            typeArray.getResourceId(
                R.styleable.LockScreenSuggestItemView_lockscreen_weather_type_icon,
                R.drawable.jykhc
            )
        binding.ivIcon.setImageResource(iconResId)
        typeArray.recycle()
    }

    fun bindSuggest(suggestion: LMLiveSuggestionEntity?) {
        // A null suggestion leaves the previous title and content on screen.
        suggestion ?: return
        binding.tvTitle.setText(AirQualityUtils.getTypeName(suggestion))
        binding.tvContent.setText(suggestion.c)
    }

}
