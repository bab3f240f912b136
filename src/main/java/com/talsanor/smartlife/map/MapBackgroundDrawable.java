/*
 * A Drawable version of the same centred grid. Bounds changes record its size, and draw uses only
 * that size to lay out 15dp-spaced vertical and then horizontal lines outward from the centre.
 * Alpha and the colour filter go onto the single paint, then invalidateSelf requests a redraw.
 */
package com.talsanor.smartlife.map;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.common.utils.DimensionUtil;

public class MapBackgroundDrawable extends Drawable {

    private int showWidth = 0;
    private int showHeight = 0;

    /**
     * mPaint is declared below, but its initializer runs before this body, so it is already set
     * here.
     */
    public MapBackgroundDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(0xFFEDF1F5);
        size = DimensionUtil.dp2px(15);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size;

    /**
     * Only width and height are kept, and draw places its lines from the canvas origin.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        showWidth = bounds.width();
        showHeight = bounds.height();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Drawing is skipped until the bounds have a non-zero size, so an empty area never gets a
        // stray line at 0.
        if (showWidth == 0 || showHeight == 0) return;

        int widthCenter = showWidth / 2;
        int heightCenter = showHeight / 2;

        float move = 0;
        do {
            if (move == 0) {
                canvas.drawLine(widthCenter, 0, widthCenter, showHeight, mPaint);
            } else {
                canvas.drawLine(widthCenter - move, 0, widthCenter - move, showHeight, mPaint);
                canvas.drawLine(widthCenter + move, 0, widthCenter + move, showHeight, mPaint);
            }
            move += size;
        } while (widthCenter - move > 0);

        // The horizontal pass restarts at the centre row; height 40 with spacing 15 gives centre
        // 20 and lines at 20, 5 and 35.
        move = 0;
        do {
            if (move == 0) {
                canvas.drawLine(0, heightCenter, showWidth, heightCenter, mPaint);
            } else {
                canvas.drawLine(0, heightCenter - move, showWidth, heightCenter - move, mPaint);
                canvas.drawLine(0, heightCenter + move, showWidth, heightCenter + move, mPaint);
            }
            move += size;
        } while (heightCenter - move > 0);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the lines are painted and the rest stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
