package com.selvelin.server.ctsair.function.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The air card's AQI bar: a horizontal bar whose progress is the AQI within [getMax].
 */
class WeatherAirSeekBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
