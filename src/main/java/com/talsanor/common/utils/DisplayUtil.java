package com.talsanor.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen size, taken from the last activity passed to setDisplaySize (else the system metrics), and
 * scaled screenshots of an activity.
 */
public class DisplayUtil {
    private static int screenWidth;
    private static int screenHeight;

    public static void setDisplaySize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth > 0 ? screenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return screenHeight > 0 ? screenHeight : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Draws the activity's window into a bitmap scaled by scale; null when the window has no size yet.
     */
    public static Bitmap getScaleShot(Activity activity, float scale) {
        View decor = activity.getWindow().getDecorView();
        int w = (int) (decor.getWidth() * scale);
        int h = (int) (decor.getHeight() * scale);
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        decor.draw(canvas);
        return bitmap;
    }
}
