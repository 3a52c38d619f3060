/*
 * Three states: UNKNOWN, plus foreground and background as commented below.
 */
package com.selvelin.server.ctsair.function.ads;

public enum State {
    UNKNOWN,
    /**
     * 前台
     */
    FOREGROUND,
    /**
     * 后台
     */
    BACKGROUND
}
