package com.selvelin.server.ctsair.function.ads.nativead;

import android.content.Context;

import d7.l;

@kotlin.e
public final class NativeAdsKt {

    /**
     * Returns one shared stateless instance, not a new object per call.
     */
    public static final l<Context, Integer> getContextCounter() {
        return ContextCountFunction.instance;
    }
}
