package com.selvelin.server.ctsair.widget

import analytics.Analytics
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports [event] with its [location] each time the user starts dragging the list.
 */
class TDTrackOnScrollChangeListener(private val event: String, private val location: String) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Analytics.logEvent(event, "location", location)
        }
    }
}
