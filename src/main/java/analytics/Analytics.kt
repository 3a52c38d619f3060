/*
 * Sends named events to the tracker from TrackerProvider, either with a JSON object converted to a
 * map or with one optional name and value pair.
 */
package analytics

import android.text.TextUtils
import com.meet.module_base.BaseApp
import logging.Logger
import org.json.JSONObject
import tracker.TrackerProvider

object Analytics {

    @JvmStatic
    fun trackEvent(eventName: String, obj: JSONObject) {
        Logger.log("track::$eventName")
        TrackerProvider.get(BaseApp.getApp()).trackWithProperties(eventName, com.meet.module_base.utils.JsonUtils.toMap(obj))
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, name: String?= null, value: String? = null) {
        // Falls back to a bare event when name or value is null or empty, e.g. logEvent("x",
        // "source", "") tracks only "x".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            TrackerProvider.get(BaseApp.getApp()).track(eventName)
        } else {
            TrackerProvider.get(BaseApp.getApp()).trackWithParam(eventName, name!!, value!!)
        }
    }
}
