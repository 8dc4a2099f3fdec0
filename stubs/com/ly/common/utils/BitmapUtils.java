// A small working replacement for the maker's common library, which can't be had here, written
// from its callers.
package com.ly.common.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /** A new bitmap, the given one scaled by scale on both sides. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
