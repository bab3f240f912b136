/*
 * Animated loading indicator of four colored dots placed at the corners of a square around the
 * view center. Each frame moves every dot one pixel diagonally toward the opposite corner and then
 * back. onDraw schedules the next frame itself while the window is visible. At each turn the draw
 * order rotates, so a different dot is painted on top. Hiding the window stops the loop and resets
 * position and order.
 */
package com.talsanor.smartlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * 进度圆点
 */
public class PointProgress extends View {

    private Paint paint;
    private boolean animRun = false;
    private boolean valueAdd = true;
    private float animValue = 0;
    private float animMaxValue;
    private float radius;
    private float cxRed, cyRed, cxYellow, cyYellow, cxGreen, cyGreen, cxBlue, cyBlue;

    private static final int COLOR_RED = 0xFFD80D18;
    private static final int COLOR_YELLOW = 0xFFF0C828;
    private static final int COLOR_GREEN = 0xFF209040;
    private static final int COLOR_BLUE = 0xFF0099FF;

    /**
     * Dots are drawn in this order, so the last one is on top; it starts as yellow, blue, green,
     * red.
     */
    private final int[] pointIndex = new int[]{1, 3, 2, 0};

    public PointProgress(Context context) {
        this(context, null);
    }

    public PointProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One percent of the width with a 20 px minimum, e.g. w 1080 gives 10.8, raised to 20.
        radius = w / 100f;
        if (radius < 20) {
            radius = 20;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // Dots start 1.5 radii from the center on each axis, so a travel of 3 radii carries each
        // one to the diagonally opposite corner.
        animMaxValue = radius * 3;
        cxRed = cx - radius * 1.5f;
        cyRed = cy - radius * 1.5f;
        cxYellow = cx - radius * 1.5f;
        cyYellow = cy + radius * 1.5f;
        cxGreen = cx + radius * 1.5f;
        cyGreen = cy - radius * 1.5f;
        cxBlue = cx + radius * 1.5f;
        cyBlue = cy + radius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int anInt : pointIndex) {
            drawPoint(canvas, anInt);
        }
        // Reverses direction at either end of the travel and rotates the draw order.
        if (valueAdd && animValue >= animMaxValue) {
            valueAdd = false;
            changIndex();
        } else if (!valueAdd && animValue <= 0) {
            valueAdd = true;
            changIndex();
        }
        if (valueAdd) {
            // One pixel per frame, so speed follows the frame rate; radius 20 gives 60 frames per
            // sweep.
            animValue++;
        } else {
            animValue--;
        }
        if (animRun) {
            // Without this, the animation stops after the current frame.
            postInvalidate();
        }
    }

    private void changIndex() {
        int temp = pointIndex[0];
        // Rotates left by one: {1,3,2,0} becomes {3,2,0,1}.
        System.arraycopy(pointIndex, 1, pointIndex, 0, pointIndex.length - 1);
        pointIndex[pointIndex.length - 1] = temp;
    }

    private void drawPoint(Canvas canvas, int point) {
        switch (point) {
            case 0:
                paint.setColor(COLOR_RED);
                canvas.drawCircle(cxRed + animValue, cyRed + animValue, radius, paint);
                break;
            case 1:
                paint.setColor(COLOR_YELLOW);
                canvas.drawCircle(cxYellow + animValue, cyYellow - animValue, radius, paint);
                break;
            case 2:
                paint.setColor(COLOR_GREEN);
                canvas.drawCircle(cxGreen - animValue, cyGreen + animValue, radius, paint);
                break;
            case 3:
                paint.setColor(COLOR_BLUE);
                canvas.drawCircle(cxBlue - animValue, cyBlue - animValue, radius, paint);
                break;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Becoming visible restarts the redraw loop.
            animRun = true;
            postInvalidate();
        } else {
            animRun = false;
            valueAdd = true;
            animValue = 0;
            // Sorting the permutation leaves {0,1,2,3}.
            Arrays.sort(pointIndex);
        }
    }
}
