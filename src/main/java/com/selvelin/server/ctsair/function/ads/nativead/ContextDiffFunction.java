/*
 * A Kotlin-callable function that maps a Context to an Integer. It returns SystemInfo.p(context)
 * minus SystemInfo.b(context, margin * 2), or 0 when the context is null; for example, margin 8
 * passes 16 to b.
 */
package com.selvelin.server.ctsair.function.ads.nativead;

import android.content.Context;

import com.zenralix.matrix.SystemInfo;

import kotlin.jvm.functions.Function1;

public final class ContextDiffFunction implements Function1<Context, Integer> {
    public final int margin;

    public ContextDiffFunction(int margin) {
        this.margin = margin;
    }

    @Override
    public Integer invoke(Context context) {
        if (context == null) {
            return 0;
        }
        final int b = SystemInfo.b(context, margin * 2);
        return SystemInfo.p(context) - b;
    }
}
