/*
 * A View that paints a grid of thin light lines spaced 15dp and symmetric about its centre. All
 * four constructors call initialize, which prepares the paint and spacing that onDraw reads.
 * onDraw draws vertical lines outward from the centre column, then horizontal ones outward from
 * the centre row.
 */
package com.talsanor.smartlife.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talsanor.common.utils.DimensionUtil;

public class MapBackground extends View {

    private Paint mPaint;
    private float size;

    public MapBackground(Context context) {
        super(context);
        initialize();
    }

    public MapBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MapBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public MapBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(0xFFEDF1F5);
        // The spacing is converted once from dp, so it keeps its physical size on any screen
        // density.
        size = DimensionUtil.dp2px(15);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int maxWidth = getWidth();
        int maxHeight = getHeight();
        int widthCenter = maxWidth / 2;
        int heightCenter = maxHeight / 2;

        // For example, width 100 and spacing 30 give centre 50 and lines at 50, 20 and 80; at move
        // 60 the test 50 - 60 > 0 fails and the loop stops.
        float move = 0;
        // The do-while draws the centre line even for a zero width, and integer division puts the
        // centre of an odd width half a pixel to the left.
        do {
            if (move == 0) {
                canvas.drawLine(widthCenter, 0, widthCenter, maxHeight, mPaint);
            } else {
                canvas.drawLine(widthCenter - move, 0, widthCenter - move, maxHeight, mPaint);
                canvas.drawLine(widthCenter + move, 0, widthCenter + move, maxHeight, mPaint);
            }
            move += size;
        } while (widthCenter - move > 0);

        // Reset because the vertical pass left move past the centre.
        move = 0;
        do {
            if (move == 0) {
                canvas.drawLine(0, heightCenter, maxWidth, heightCenter, mPaint);
            } else {
                canvas.drawLine(0, heightCenter - move, maxWidth, heightCenter - move, mPaint);
                canvas.drawLine(0, heightCenter + move, maxWidth, heightCenter + move, mPaint);
            }
            move += size;
        } while (heightCenter - move > 0);
    }
}
