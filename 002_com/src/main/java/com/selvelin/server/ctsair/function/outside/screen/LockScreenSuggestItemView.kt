/*
 * Inflates the suggestion item layout directly into this FrameLayout and sets its icon from the
 * suggest_icon XML attribute, or a default drawable when the attribute is not given.
 */
package com.selvelin.server.ctsair.function.outside.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import databinding.LockScreenSuggestItemBinding
import com.selvelin.server.ctsair.R

class LockScreenSuggestItemView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding: LockScreenSuggestItemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.lock_screen_suggest_item, this, true
        )

    /**
     * Runs after the binding initializer above, because Kotlin runs initializers and init blocks
     * in declaration order, so binding.icon already exists here.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LockScreenSuggestItemView)
        val icon = ta.getResourceId(
            R.styleable.LockScreenSuggestItemView_suggest_icon,
            R.drawable.cts_lockscreen_air_sugguest
        )
        binding.icon.setImageResource(icon)
        ta.recycle()
    }
}
