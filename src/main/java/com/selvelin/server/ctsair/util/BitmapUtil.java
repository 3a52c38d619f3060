package com.selvelin.server.ctsair.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads images from files and draws views into bitmaps.
 */
public class BitmapUtil {

    /** Decodes an image file; null when it cannot be read. */
    @Nullable
    public static Bitmap loadBitmap(@Nullable String path) {
        if (path == null) return null;
        return BitmapFactory.decodeFile(path);
    }

    /** Draws the view as it is laid out now into a new bitmap (at least 1x1). */
    @NonNull
    public static Bitmap captureView(@NonNull View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
