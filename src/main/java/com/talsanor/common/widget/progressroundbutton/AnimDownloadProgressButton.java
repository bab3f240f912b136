/*
 * The button paints its own rounded track and progress fill, then lets the text view draw the text
 * on top. setState and setProgress only store a value and invalidate, so the change appears on the
 * next onDraw. Any state value other than DOWNLOADING is drawn like NORMAL: one colour and no
 * fill.
 */
package com.talsanor.common.widget.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded button that shows an upgrade's progress: in state {@link #DOWNLOADING} the part of
 * the button up to the progress is filled with the progress colour, in {@link #NORMAL} it is one
 * colour. The text is the button's current text.
 */
public class AnimDownloadProgressButton extends AppCompatTextView {
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int backgroundColor = Color.parseColor("#FF3385FF");
    private int backgroundSecondColor = Color.parseColor("#FF546E7A");
    private int state = NORMAL;
    private float progress;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(float progress) {
        // The value is clamped to the 0 to 100 range: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setCurrentText(@StringRes int resId) {
        setText(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends half circles, whatever the width.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(state == DOWNLOADING ? backgroundSecondColor : backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The second colour is drawn first as the track. The same rounded rectangle is then
        // redrawn in the main colour, clipped at the progress point. Example: width 300 and
        // progress 40 put the clip's right edge at 120. Clipping the full shape keeps the left end
        // of the fill rounded.
        if (state == DOWNLOADING && progress > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        // The text is drawn last so it stays visible over both colours.
        super.onDraw(canvas);
    }
}
