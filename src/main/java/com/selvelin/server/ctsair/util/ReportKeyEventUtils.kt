package com.selvelin.server.ctsair.util

import analytics.Analytics
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Reports the install's key events (such as "1" = the user agreed to the privacy terms) to the
 * tracker. When the install's attribution is not known yet, the report waits a while for it.
 */
object ReportKeyEventUtils {
    private const val EVENT_KEY = "event_key_action"
    private const val DELAY_MILLIS = 5000L

    @JvmStatic
    fun reportKeyEvent(type: String, context: Context) {
        Analytics.logEvent(EVENT_KEY, "type", type)
    }

    @JvmStatic
    fun reportKeyEventDelayed(type: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            Analytics.logEvent(EVENT_KEY, "type", type.toString())
        }, DELAY_MILLIS)
    }
}
