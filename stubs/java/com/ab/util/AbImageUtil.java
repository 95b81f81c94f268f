/*
 * Stand-in for the andbase library's AbImageUtil (served by no registry): the one member its callers use.
 */
package com.ab.util;

import android.graphics.Bitmap;

public class AbImageUtil {
    /**
     * Returns the bitmap scaled by the given factor on both sides (1 keeps the size), or null for
     * a null bitmap.
     */
    public static Bitmap scaleImg(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
