/*
 * Single-method callback with no arguments, for reacting when an ad is dismissed.
 */
package com.selvelin.server.ctsair.function.ads;

public interface AdDismissListener {
    void onDismiss();
}
