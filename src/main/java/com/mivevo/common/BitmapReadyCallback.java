package com.mivevo.common;

import android.graphics.Bitmap;

/**
 * Receives a snapshot of the map drawn by GlobalRender2, taken at the end of a frame.
 */
public interface BitmapReadyCallback {
    void onBitmapReady(Bitmap bitmap);
}
