/*
 * Outlines a view as a rounded rectangle of the width and height given at construction, using the
 * corner radius from mapView.
 */
package com.selvelin.server.ctsair.function.air.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(
    private val width: Int,
    private val height: Int,
    private val mapView: AirMapView
) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(0, 0, width, height, mapView.radiiSize)
    }
}
