/*
 * Static accessor for Kotlin callers; each call returns whatever ContextCountFunction's static
 * instance field currently holds.
 */
package com.selvelin.server.ctsair.function.ads.nativead;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class NativeAdsKt {

    public static final Function1<Context, Integer> getContextCounter() {
        return ContextCountFunction.instance;
    }
}
