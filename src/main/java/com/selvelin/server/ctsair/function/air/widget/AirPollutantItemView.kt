package com.selvelin.server.ctsair.function.air.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selvelin.server.ctsair.R

class AirPollutantItemView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    private val valueText: TextView


    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_air_pollutant, this, true)
        valueText = findViewById(R.id.tv_value)
        // Index 0 is the first attribute of the AirPollutantItemView styleable; when it is unset,
        // the fixed fallback resource id is shown.
        val ty = context.obtainStyledAttributes(attr, R.styleable.AirPollutantItemView)
        val imageSrc = ty.getResourceId(0, 2114453818)
        findViewById<ImageView>(R.id.image).setImageResource(imageSrc)
        // The TypedArray must not be read after recycle.
        ty.recycle()
    }

    /**
     * The text goes into the tv_value view.
     */
    fun setTitle(title: String) {
        valueText.text = title
    }
}
