@file:JvmName("NativeAdsImport")

package com.selvelin.server.ctsair.function.ads.nativead

import android.content.Context

/** [NativeAdsKt.getContextCounter] as the top-level function of this package that the Kotlin callers import. */
fun getContextCounter(): (Context) -> Int = NativeAdsKt.getContextCounter()
