/*
 * Shows a bitmap stretched into a full-width band that starts partway down the view, and draws a
 * white outline marker above the band's right end: a circle with a cross, joined to the band's top
 * by a short vertical line. onSizeChanged computes the band from the view size. onDraw and isClick
 * both read that same rectangle, so hit-testing matches what is drawn only after a size has been
 * assigned. Either image setter replaces the bitmap and posts a redraw.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AdsPicView extends View {

    private PaintFlagsDrawFilter flagsDrawFilter;
    private Paint paint;
    private RectF rect;
    private Bitmap adsPic;

    public AdsPicView(Context context) {
        super(context);
        initialize();
    }

    public AdsPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AdsPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        setFocusable(true);
        flagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        rect = new RectF();
    }

    @Override
    protected void onSizeChanged(int width, int height, int old_width, int old_height) {
        super.onSizeChanged(width, height, old_width, old_height);
        // The band's top sits at 61/159 of the height and its height is 52/85 of the width; e.g. a
        // 170x318 view gives top 122 and bottom 122 + 104 = 226.
        rect.set(0, height * 61f / 159, width, height * 61f / 159 + width * 52f / 85);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(flagsDrawFilter);
        if (adsPic != null) {
            paint.setAlpha(255);
            // A null source rectangle scales the whole bitmap into the band, ignoring its aspect
            // ratio; the marker below is drawn slightly translucent.
            canvas.drawBitmap(adsPic, null, rect, paint);
            paint.setAlpha(230);
            // The marker is placed from the band's size: x at 167/178 of the width, centre above
            // the top by 52/215 of the height, radius 16/215 of it; e.g. band height 215 gives a
            // centre 52 px above the top and radius 16.
            float cx = rect.width() * 167 / 178;
            float cy = rect.top - rect.height() * 52 / 215;
            float rad = rect.height() * 16 / 215;
            // Half the span of each cross stroke, about 0.41 of the radius, keeping the cross well
            // inside the circle.
            float der = rad * 3.25f / 8;
            // The connector runs from the band's top up to the circle's lowest point (cy + rad).
            canvas.drawLine(cx, rect.top, cx, cy + rad, paint);
            canvas.drawCircle(cx, cy, rad, paint);
            canvas.drawLine(cx - der, cy - der, cx + der, cy + der, paint);
            canvas.drawLine(cx - der, cy + der, cx + der, cy - der, paint);
        }
        super.onDraw(canvas);
    }

    public void setImageResource(int resid) {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded, and
        // onDraw then draws nothing.
        adsPic = BitmapFactory.decodeResource(getContext().getResources(), resid);
        postInvalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        adsPic = bitmap;
        postInvalidate();
    }

    /**
     * Tests the touch point against the picture band only, not against the marker drawn above it.
     */
    public boolean isClick(MotionEvent event) {
        return rect.contains(event.getX(), event.getY());
    }

}
