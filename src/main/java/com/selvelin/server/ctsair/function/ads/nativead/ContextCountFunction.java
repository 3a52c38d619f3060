/*
 * Adapts the SystemInfo.p lookup into a Kotlin one-argument function from a Context to an Integer.
 */
package com.selvelin.server.ctsair.function.ads.nativead;

import android.content.Context;

import com.zenralix.matrix.SystemInfo;

import kotlin.jvm.functions.Function1;

public final class ContextCountFunction implements Function1<Context, Integer> {
    /**
     * Holds no state, so this one instance serves every caller.
     */
    public static final ContextCountFunction instance = new ContextCountFunction();

    @Override
    public Integer invoke(Context context) {
        // A null context yields 0 without calling SystemInfo.
        return context == null ? 0 : SystemInfo.p(context);
    }
}
