/*
 * Shows a launch picture that fills the view by center cropping, with a translucent rounded "skip"
 * button near the top right. showPic decodes the picture from a fixed file path. Until a bitmap is
 * loaded, or if decoding yields null, nothing is drawn. Touches go to an OnMyListener: onSkip when
 * the press starts and ends inside the skip rectangle, onClick when it starts outside. The bitmap
 * is recycled when the view leaves the window.
 */
package com.talsanor.smartlife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.R;

/**
 * 展示启动页
 */
public class LaunchView extends View {

    private Bitmap adsPic;
    private PaintFlagsDrawFilter flagsDrawFilter;
    private RectF rectPic;
    private RectF rectSkip;
    private Rect mBound;

    private Paint paint;
    private String skip;
    private OnMyListener lister;
    private boolean isSkip = false;

    public LaunchView(Context context) {
        super(context);
        initialize();
    }

    public LaunchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LaunchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // Adds anti-aliasing and bitmap filtering to every draw, which smooths the scaled picture.
        flagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimensionUtil.apply(TypedValue.COMPLEX_UNIT_SP, 13));

        rectPic = new RectF();
        rectSkip = new RectF();
        mBound = new Rect();

        skip = getContext().getString(R.string.skip);

        // A clickable view keeps receiving the whole gesture from View.onTouchEvent, so ACTION_UP
        // reaches this view.
        setClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adsPic != null) {
            // Frees the pixel memory, and nulling the field makes onDraw skip drawing afterwards.
            adsPic.recycle();
            adsPic = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectPic.set(0, 0, w, h);
        // Measured in width units: w 1080 gives left 864, top 72, right 1008, bottom 162, i.e. 144
        // by 90.
        rectSkip.set(12 * w / 15f, w / 15f, 14 * w / 15f, 27 * w / 180f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(flagsDrawFilter);
        if (adsPic != null) {
            paint.setAlpha(0xFF);
            canvas.drawBitmap(adsPic,
                    getSrcRect(), rectPic, paint);
            paint.setColor(Color.BLACK);
            paint.setAlpha(26);
            // Corner radius is a twelfth of the button width, 12 px for a 144 px button.
            canvas.drawRoundRect(rectSkip, rectSkip.width() / 12, rectSkip.width() / 12, paint);

            paint.setColor(Color.WHITE);
            paint.setAlpha(0xFF);
            paint.getTextBounds(skip, 0, skip.length(), mBound);
            // The baseline is placed half the text bound height below the button's vertical
            // middle, which roughly centers the glyphs.
            canvas.drawText(skip, 0, skip.length(), rectSkip.left + rectSkip.width() / 2f, rectSkip.top + (rectSkip.height() + mBound.height()) / 2f, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * Returns the center-crop region of the bitmap that matches the view's aspect ratio.
     */
    private Rect getSrcRect() {
        Rect rect = new Rect();
        int pw = adsPic.getWidth();
        int ph = adsPic.getHeight();
        float vw = getWidth(), vh = getHeight();

        //视图和图片宽高比相等
        if (pw * vh == vw * ph) {
            // A null source rectangle makes drawBitmap scale the whole bitmap into rectPic.
            return null;
        } else {
            //取宽、高缩放比例中的较小值
            float dw = 1f * pw / vw;
            float dh = 1f * ph / vh;
            // Example: a 1080x2400 picture in a 1080x1920 view gives dw 1, dh 1.25 and divide 1,
            // so the crop is (0, 240, 1080, 2160).
            float divide = dw > dh ? dh : dw;
            vw *= divide;
            vh *= divide;
            // When the scaled width matches the picture, equal strips are trimmed from top and
            // bottom; otherwise from left and right.
            if (vw == pw) {
                int dis = (int) (ph - vh) / 2;
                rect.set(0, dis, pw, ph - dis);
            } else {
                int dis = (int) (pw - vw) / 2;
                rect.set(dis, 0, pw - dis, ph);
            }
        }
        return rect;
    }

    public void showPic() {
        // decodeFile returns null for a missing or undecodable file, leaving the view blank;
        // postInvalidate may be called from any thread.
        adsPic = BitmapFactory.decodeFile(FileUtil.PATH_LAUNCH_ACTIVE + "/Launch_Pic");
        postInvalidate();
    }

    public void setLister(OnMyListener lister) {
        this.lister = lister;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The skip press is armed only when the finger goes down inside the button.
                if (this.rectSkip.contains(event.getX(), event.getY())) {
                    isSkip = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A press started on the button and released outside it fires neither callback.
                if (isSkip) {
                    isSkip = false;
                    if (this.lister != null && this.rectSkip.contains(event.getX(), event.getY())) {
                        this.lister.onSkip();
                    }
                } else if (this.lister != null) {
                    this.lister.onClick();
                }
                break;
        }
        // super keeps the standard pressed and click handling of a clickable view.
        return super.onTouchEvent(event);
    }

    public interface OnMyListener {
        void onClick();

        void onSkip();
    }
}
