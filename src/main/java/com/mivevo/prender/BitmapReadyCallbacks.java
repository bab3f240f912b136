package com.mivevo.prender;

import android.graphics.Bitmap;

/**
 * Receives a snapshot of the rendered map, taken at the end of a frame.
 */
public interface BitmapReadyCallbacks {
    void onBitmapReady(Bitmap bitmap);
}
