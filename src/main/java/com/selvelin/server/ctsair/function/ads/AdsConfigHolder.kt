package com.selvelin.server.ctsair.function.ads

import com.zenralix.mpsp.nano.PreferenceProto

/** Builds the preference storage that the app's config hands to the framework. */
object AdsConfigHolder {
    fun buildStorage(allow: Boolean): PreferenceProto.PreferenceStorage =
        PreferenceProto.PreferenceStorage().apply { adsAllowed = allow }
}
