/*
 * Turns a distance in meters into display text, switching to kilometers from 1000 meters up.
 */
package com.selvelin.server.ctsair.util;

/**
 * Format Distance
 */
public final class DistanceFormatter {
    public static final DistanceFormatter INSTANCE = new DistanceFormatter();

    private DistanceFormatter() {
    }

    /**
     * 格式化传入的距离
     *
     * @param distance 距离，单位: 米
     * @return 格式化后的距离
     */
    public static final String formatDistance(int distance) {
        if (distance >= 1000) {
            // Float division keeps the fraction: 1500 gives "1.5公里" and 1000 gives "1.0公里".
            return (distance / 1000f) + "公里";
        } else {
            // Below 1000 the bare number comes back with no unit, e.g. 850 gives "850".
            return String.valueOf(distance);
        }
    }
}
