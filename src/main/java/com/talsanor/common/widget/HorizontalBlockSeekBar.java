/*
 * A horizontal drag control. A row of vertical ticks slides with the finger and wraps every tick
 * spacing, so it scrolls without end, while a fixed marker stays at the center. Dragging left by
 * one 20-pixel spacing raises progress by one. On every move the progress is brought toward
 * -180..180 and sent to the listener as an int. lastMoveX carries the drag offset from one gesture
 * to the next, and setProgress also sets it.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalBlockSeekBar extends View {

    /**
     * 块状进度条
     */
    private static final int space = 20;
    private static final float seekWidth = 5;
    private static final int seekSWidth = 10;
    private final int seekColor = 0xff1a1a1a;
    private final int seekSColor = 0xff008ed8;

    private int maxCount;
    private Paint mPaint;
    private float cx, cy;
    private float progress = 0;
    private float downX = 0, moveX = 0, lastMoveX = 0;
    private float seekMinHeight, seekMaxHeight;
    private OnProgressChangeListener mListener;

    public HorizontalBlockSeekBar(Context context) {
        super(context);
        initialize();
    }

    public HorizontalBlockSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public HorizontalBlockSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public HorizontalBlockSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        setClickable(true);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Ticks span a quarter of the height and the marker 1.5 times that. maxCount is the number
        // of ticks per side, for example 10 for a 400px width.
        cx = w / 2F;
        cy = h / 2F;
        seekMinHeight = cy / 2F / 2F;
        seekMaxHeight = 1.5F * seekMinHeight;
        maxCount = w / space / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The total offset is this gesture's movement plus the offset kept from earlier
                // gestures.
                moveX = event.getX() - downX + lastMoveX;
                updateProgress();
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                moveX = event.getX() - downX + lastMoveX;
                updateProgress();
                // Rebases the stored offset on the possibly wrapped progress so the next drag
                // continues from it.
                lastMoveX = -progress * space;
                postInvalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps MOVE and UP arriving after DOWN.
        return true;
    }

    private void updateProgress() {
        // A 20px drag left gives progress 1. One 360 shift brings values just past ±180 back, so
        // 190 becomes -170.
        progress = -moveX / space;
        if (progress < -180) {
            progress += 360;
        } else if (progress > 180) {
            progress -= 360;
        }
        if (mListener != null) {
            mListener.onProgressChange((int) progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAlpha(255);
        mPaint.setColor(seekColor);
        mPaint.setStrokeWidth(1);
        // Small dot that follows the drag, at cx minus progress spacings.
        canvas.drawCircle(cx - progress * space, 12, seekWidth, mPaint);
        mPaint.setStrokeWidth(seekWidth);
        // Java's remainder keeps the sign, so the ticks shift by less than one spacing either way
        // and the pattern repeats.
        float offsetX = moveX % space;
        float startY = cy - seekMinHeight;
        float endY = cy + seekMinHeight;
        // 滑动块
        for (int i = 0; i < maxCount + 3; i++) {
            if (i == 0) {
                // Alpha drops by 240 from 255 over half the width, so a tick at distance cx gets
                // 15. Ticks other than the first are held at 15 or more.
                mPaint.setAlpha((int) (255 - 240 * offsetX / cx));
                canvas.drawLine(cx + offsetX, startY, cx + offsetX, endY, mPaint);
            } else {
                int alpha = (int) (255 - 240 * (offsetX + i * space) / cx);
                if (alpha < 15) {
                    alpha = 15;
                }
                mPaint.setAlpha(alpha);
                canvas.drawLine(cx + i * space + offsetX, startY, cx + i * space + offsetX, endY, mPaint);
                // The left tick reuses the alpha computed for its right-hand twin.
                canvas.drawLine(cx - i * space + offsetX, startY, cx - i * space + offsetX, endY, mPaint);
            }
        }
        // 中间小块
        mPaint.setAlpha(255);
        // The center marker is drawn last, over the ticks, in the highlight color.
        mPaint.setColor(seekSColor);
        mPaint.setStrokeWidth(seekSWidth);
        canvas.drawLine(cx, cy - seekMaxHeight, cx, cy + seekMaxHeight, mPaint);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.mListener = listener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Sets both offsets so the drawing and the next drag match the new value; the listener is
        // not called.
        lastMoveX = moveX = -progress * space;
        postInvalidate();
    }

    public interface OnProgressChangeListener {
        void onProgressChange(int progress);
    }
}
