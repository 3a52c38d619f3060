/*
 * Throttles repeated actions with one static timestamp shared by every caller: a call passes only
 * when more than the interval has gone by since the last call that passed.
 */
package com.selvelin.server.ctsair.util;

public final class ClickThrottle {
    public static final ClickThrottle INSTANCE = new ClickThrottle();

    public static long lastTimeMillis = 0L;


    public static final boolean isIntervalElapsed(long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        // Math.abs lets a clock set back by more than the interval also pass.
        if (Math.abs(currentTime - lastTimeMillis) > intervalMillis) {
            lastTimeMillis = currentTime;
            return true;
        }
        return false;
    }

    public static final boolean isClickAllowed() {
        return isIntervalElapsed(500L);
    }
}
