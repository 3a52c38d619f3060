/*
 * Holds one air-quality band: its value range, level name, advice text and icon drawable.
 */
package com.selvelin.server.ctsair.function.air

import androidx.annotation.DrawableRes

/**
 * 空气质量描述，级数级别
 */
data class AirDescribeEntity(val range: IntRange, val level: String, val suggest: String, @DrawableRes val iconResId: Int) {
    /**
     * For a range of 0..50 and level "Good" this gives "0-50 Good", since both ends of the
     * IntRange are inclusive.
     */
    fun rangeText() = "${range.first}-${range.last} $level"
}
