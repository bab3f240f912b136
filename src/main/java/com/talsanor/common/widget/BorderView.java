/*
 * Draws a pill-shaped outline inset 2 px from the view's edges, with a 3 px stroke when focused
 * and a 1 px stroke otherwise. setFocus stores the state and posts a redraw, and onDraw reads it.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BorderView extends View {

    /**
     * Both colours hold the same value, so the focus state shows only as a change in stroke width.
     */
    private final int normalColor = Color.parseColor("#CCD6DD");
    private final int pressedColor = Color.parseColor("#CCD6DD");
    private boolean isFocus = false;
    private PaintFlagsDrawFilter flagsDrawFilter;
    private Paint paint;
    private RectF rectBg;

    public BorderView(Context context) {
        super(context);
        initialize();
    }

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public BorderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        flagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        rectBg = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(flagsDrawFilter);
        int width = getWidth();
        int height = getHeight();
        // A corner radius of half the height minus 2 equals half the inset rectangle's height,
        // which makes both ends semicircles; e.g. height 40 gives a rect 36 high and r = 18.
        float r = height / 2f - 2;
        if (isFocus) {
            paint.setStrokeWidth(3);
            paint.setColor(pressedColor);
        } else {
            paint.setStrokeWidth(1);
            paint.setColor(normalColor);
        }
        // The 2 px inset keeps even the 3 px focused stroke, which extends 1.5 px each side of the
        // edge, inside the view bounds.
        rectBg.set(2, 2, width - 2, height - 2);
        canvas.drawRoundRect(rectBg, r, r, paint);
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
        postInvalidate();
    }
}
