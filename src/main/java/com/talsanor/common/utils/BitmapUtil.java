package com.talsanor.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Bitmap helpers for dialog backgrounds.
 */
public class BitmapUtil {

    /** Darkens the bitmap with a half-transparent black layer, drawn on a mutable copy. */
    public static Bitmap bitmapBlackMasked(Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(Color.argb(0x66, 0, 0, 0));
        return out;
    }
}
