/*
 * Item view that inflates its layout into itself, keeps the value text view for later updates, and
 * sets the icon from an optional styled attribute.
 */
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
        // When air_pollutant_icon is unset, the default pollutant icon is shown.
        val ty = context.obtainStyledAttributes(attr, R.styleable.AirPollutantItemView)
        val imageSrc = ty.getResourceId(R.styleable.AirPollutantItemView_air_pollutant_icon, R.drawable.ic_air_pollutant_default)
        findViewById<ImageView>(R.id.image).setImageResource(imageSrc)
        // The styled attributes are recycled only after the icon id has been read from them.
        ty.recycle()
    }

    /**
     * Writes into the tv_value view; no separate title view is held.
     */
    fun setTitle(title: String) {
        valueText.text = title
    }
}
