/*
 * Replaces a color's alpha byte, e.g. withAlpha(0xFF336699, 0x80) gives 0x80336699.
 */
package com.selvelin.server.ctsair.util;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public class ColorUtils {
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
