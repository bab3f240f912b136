/*
 * Draws a centered row of page-indicator dots: one grey dot per page and a blue dot at the current
 * page plus a fractional offset. Dot radius and spacing are derived from the view height in
 * onSizeChanged. Each setter stores its value and invalidates.
 */
package com.talsanor.smartlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talsanor.smartlife.R;

public class IndexView extends View {

    private Paint mPaint;

    private int centerX;
    private int centerY;
    private int innerCircle;
    private int CIRCLE_DIS;
    private int count = 1;
    private int m_Index = 0;
    private float xOffset = 0.0f;

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    public IndexView(Context context) {
        super(context);
        initialize();
    }

    protected void initialize() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        innerCircle = h / 10;
        // Radius is a tenth of the height and the spacing is six radii, e.g. h 50 gives radius 5
        // and spacing 30.
        CIRCLE_DIS = innerCircle * 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none, nothing is drawn.
        if (count <= 1) return;
        // Centers the row: for count 3, centerX 100 and spacing 30, startX is 55 + 15 = 70, giving
        // dots at 70, 100 and 130.
        int startX = centerX - count * CIRCLE_DIS / 2;
        startX += CIRCLE_DIS / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.parseColor("#C7C7C7"));
        for (int i = 0; i < count; i++) {
            int x = startX + CIRCLE_DIS * i;
            canvas.drawCircle(x, centerY, innerCircle, mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.talsanor_blue));
        // The offset is in units of dot spacing, e.g. index 1 with offset 0.5 draws at 70 + 1.5 *
        // 30 = 115.
        canvas.drawCircle(startX + (m_Index + xOffset) * CIRCLE_DIS, centerY, innerCircle, mPaint);
    }

    public void setIndexCounts(int count) {
        this.count = count;
        invalidate();
    }

    public void setXOffset(int index, float offset) {
        this.m_Index = index;
        this.xOffset = offset;
        invalidate();
    }
}
