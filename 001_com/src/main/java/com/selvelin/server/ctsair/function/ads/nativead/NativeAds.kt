@file:JvmName("NativeAdsImport")

package com.selvelin.server.ctsair.function.ads.nativead

import android.content.Context

/** Kotlin's import of [NativeAdsKt.getContextCounter] (Kotlin cannot import a Java static). */
fun getContextCounter(): (Context) -> Int = NativeAdsKt.getContextCounter()
