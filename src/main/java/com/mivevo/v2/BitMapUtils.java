/*
 * Pans and zooms a view so the occupied part of a map grid fills it. getValidArea finds the
 * bounding box of the non-zero cells and converts its edges to GL coordinates with getGlX and
 * getGlY. loadImage turns that box into a clamped scale and a translation, and translateAnimation
 * moves the view from its current translation and scale to them. The calculations read shared
 * static sizes from GlobalView and GlobalRender, so those must be set before loadImage runs.
 */
package com.mivevo.v2;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mivevo.v2.bean.MapHeadInfo;
import com.mivevo.v2.glview.GlobalView;
import com.mivevo.v2.prender.GlobalRender;
import com.mivevo.v2.utils.LogUtils;

public class BitMapUtils {

    private static final String TAG = "BitMapUtils";
    private static final float MAX_SCALE = 5.5f;
    private static final float MIN_SCALE = 0.5f;
    private static final float SCALE_DEFAULT = 1.6f;

    public static void loadImage(MapHeadInfo mapHeadInfo, View imgView) {
        float targetX;
        float targetY;
        float targetScale;
        float originalWidth;
        float originalHeight;

        // A null area means the map is invalid or spans too few cells; the view is then centred at
        // 0, 0 at the default scale.
        float[] validArea = getValidArea(mapHeadInfo);
        if (validArea == null) {
            validArea = new float[]{0, 0, 0, 0};
            targetScale = SCALE_DEFAULT;
        } else {
            // Guards the division, which is by mViewMaxOutLine.
            if(GlobalView.mViewMaxOutLine * 0.618f != 0){
                originalWidth = GlobalRender.mWidth * 2 / GlobalView.mViewMaxOutLine * 0.618f;
                originalHeight = GlobalRender.mHeight * 2 / GlobalView.mViewMaxOutLine * 0.618f;
            }else{
                originalWidth = 0;
                originalHeight = 0;
            }

            float widthScaleRate = validArea[2] != 0 ? originalWidth / validArea[2] : 1;
            float heightScaleRate = validArea[3] != 0 ? originalHeight / validArea[3] :  1;

            // Takes the larger of the two fitting ratios and clamps it to 0.5..5.5. For example,
            // widths 200 over 100 give 2.0 and heights 150 over 50 give 3.0, so the scale is 3.0.
            targetScale = widthScaleRate > heightScaleRate ? widthScaleRate : heightScaleRate;
            if (targetScale > MAX_SCALE) {
                targetScale = MAX_SCALE;
            }
            if (targetScale < MIN_SCALE) {
                targetScale = MIN_SCALE;
            }
        }
        targetX = validArea[0] * targetScale / mapHeadInfo.getResolution();
        targetY = validArea[1] * targetScale / mapHeadInfo.getResolution();
        LogUtils.i(TAG, "targetX : " + targetX + ", targetY : " + targetY + " , targetScale: " + targetScale);
        // The view is moved by the negated scaled centre, so that the box's centre lands at the
        // view origin.
        translateAnimation(- targetX, - targetY, targetScale, imgView);
    }

    private static void translateAnimation(final float translateX, final float translateY, final float targetScale, final View view) {
        final float originalX = view.getTranslationX();
        final float originalY = view.getTranslationY();
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        LogUtils.i(TAG, "reLocation -> X : " + originalX + ", Y : " + originalY);
        // Skips the animation when the translation already matches and either scale axis already
        // equals the target.
        if (originalX == translateX && originalY == translateY &&
                (scaleX == targetScale ||scaleY == targetScale)) return;
        Animation tranAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Interpolates linearly from the starting values at time 0 to the targets at time
                // 1. It sets the view properties directly rather than filling t, so the end values
                // stay on the view.
                view.setTranslationX(translateX + (originalX - translateX) * (1 - interpolatedTime));
                view.setTranslationY(translateY + (originalY - translateY) * (1 - interpolatedTime));
                view.setScaleX(targetScale + (scaleX - targetScale) * (1 - interpolatedTime));
                view.setScaleY(targetScale + (scaleY - targetScale) * (1 - interpolatedTime));
            }
        };
        tranAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // A 1 ms duration makes the change effectively immediate.
        tranAnim.setDuration(1);
        tranAnim.setRepeatCount(0);
        tranAnim.setFillAfter(true);
        view.startAnimation(tranAnim);
    }

    /**
     * Returns {centre x, centre y, x extent, y extent} in GL units. top and bottom track the
     * smallest and largest occupied column x, while left and right track the smallest and largest
     * row y. They start at the far ends so that any occupied cell replaces them. The result is
     * null if the map is missing, if its size does not match sizeX * sizeY, or if fewer than two
     * distinct columns or rows are occupied, as with an empty map.
     */
    private static float[] getValidArea(MapHeadInfo mapHeadInfo) {
        if (mapHeadInfo.getMap() == null || mapHeadInfo.getSizeX() == 0 || mapHeadInfo.getSizeY() == 0
                || mapHeadInfo.getSizeX() * mapHeadInfo.getSizeY() != mapHeadInfo.getMap().length)
            return null;

        int top = mapHeadInfo.getSizeX();
        int bottom = 0;
        int left = mapHeadInfo.getSizeY();
        int right = 0;

        for (int y = 0; y < mapHeadInfo.getSizeY(); y++) {
            for (int x = 0; x < mapHeadInfo.getSizeX(); x++) {

                // Cells are stored row by row, so index y * sizeX + x holds column x of row y.
                if (mapHeadInfo.getMap()[y * mapHeadInfo.getSizeX() + x] != 0) {
                    if (x < top) top = x;
                    if (x > bottom) bottom = x;
                    if (y < left) left = y;
                    if (y > right) right = y;
                }
            }
        }
        LogUtils.i(TAG, "getValidArea -> left : " + top + ", right : " + bottom + ", top : " + left + ", bottom : " + right);
        if (top >= bottom || left >= right) return null;

        float glTop = getGlX(top, mapHeadInfo);
        float glBottom = getGlX(bottom, mapHeadInfo);
        float glLeft = getGlY(left, mapHeadInfo);
        float glRight = getGlY(right, mapHeadInfo);

        // Returns {centre x, centre y, x extent, y extent}, where y extent is glRight - glLeft.
        return new float[]{(glTop + glBottom) / 2, (glLeft + glRight) / 2, glBottom - glTop, glRight - glLeft};
    }

    /**
     * Maps a column index linearly onto minX..maxX, then scales by mScreenResolution over the map
     * resolution. With minX -10, maxX 10 and sizeX 100, index 50 maps to 0 before scaling.
     */
    private static float getGlX(int x, MapHeadInfo mapHeadInfo) {
        return (mapHeadInfo.getMinX() + x * (mapHeadInfo.getMaxX() - mapHeadInfo.getMinX()) / mapHeadInfo.getSizeX()) * GlobalView.mScreenResolution /
                mapHeadInfo.getResolution();
    }

    /**
     * Same mapping as getGlX for a row index, using minY..maxY and sizeY.
     */
    private static float getGlY(int y, MapHeadInfo mapHeadInfo) {
        return (mapHeadInfo.getMinY() + y * (mapHeadInfo.getMaxY() - mapHeadInfo.getMinY()) / mapHeadInfo.getSizeY()) * GlobalView.mScreenResolution /
                mapHeadInfo.getResolution();
    }

}
