/*
 * List row whose view type is AD_NATIVE_TOP's ordinal, so reordering that enum changes it.
 */
package com.selvelin.server.ctsair.function.air.content;

public final class NativeTopAdItem extends NativeAdProvider {
    public int getItemViewType() {
        return AirContentAdapter.Type.AD_NATIVE_TOP.ordinal();
    }
}
