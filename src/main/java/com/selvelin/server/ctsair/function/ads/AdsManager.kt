package com.selvelin.server.ctsair.function.ads

import com.meet.module_base.AppConfig

/** Whether an ad slot may load. */
object AdsManager {

    /**
     * A named slot is on unless the app runs ad-free: the storage that MainApplication's config
     * hands to the framework (AdsConfigHolder.buildStorage) decides.
     */
    @JvmStatic
    fun isAdEnabled(name: String?): Boolean = !name.isNullOrEmpty() && !AppConfig.isAdFree()
}
