/*
 * Logs an analytics event whenever the RecyclerView it is attached to starts being dragged by the
 * user; other scroll state changes are ignored.
 */
package com.selvelin.server.ctsair.function.home.widget

import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics

class ScrollStateListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        when(newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Fires on every transition into the dragging state, so each separate drag logs
                // one event.
                Analytics.logEvent("event_slide_15forecast_show", "location", "home")
            }
        }
    }
}
