/*
 * Draws an on/off switch as a pill-shaped track with a round thumb that slides between its two
 * ends. onSizeChanged works out the track rectangle, the thumb radius and how far the thumb
 * travels. onDraw then reads switchOn and progress, asks getCX for the thumb centre, and paints
 * the off track, the filled on part, the thumb, optional on/off text and an optional outline.
 * Lifting a finger toggles the state with animation and then tells the listener, while setSwitch
 * changes it silently. The animation runs because onDraw asks for another frame while isAnimRun is
 * set, and getCX moves progress one step per frame.
 */
package com.talsanor.common.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.smartlife.R;

public class SwitchButton extends View {
    /**
     * These defaults apply only in the attribute-reading constructor when an attribute is missing.
     * Both thumb colors fall back to the same white, so the thumb keeps one color unless an on or
     * off color is given.
     */
    private static final int DEFAULT_OFF_BG_COLOR = 0xffEEEEEE;
    private static final int DEFAULT_ON_BG_COLOR = 0xff00C8DC;
    private static final int DEFAULT_THUMB_COLOR = 0xffffffff;
    private Paint paint;
    /**
     * How far the thumb moves per animation frame. It is a tenth of maxChange, so a full toggle
     * takes ten frames.
     */
    private float everyChange;
    /**
     * Thumb travel in pixels: track width minus track height, because the thumb centre stops half
     * a height from each end.
     */
    private float maxChange;
    /**
     * Distance of the thumb centre from the start end, kept within 0..maxChange. It also drives
     * both color blends in onDraw.
     */
    private float progress;
    /**
     * setSwitchAndAnim sets this flag and getCX clears it once progress reaches an end. While it
     * is set, each onDraw schedules another frame.
     */
    private boolean isAnimRun;
    private boolean switchOn;
    private int offColor;
    private int onColor;

    private int offBgColor;
    private int onBgColor;

    private int strokeColor;
    private float strokeWidth;

    /**
     * Track bounds: the padding plus one pixel inset on each side.
     */
    private RectF rectF;
    private float radius;
    /**
     * Vertical centre of the whole view, not of rectF. The two match only when top and bottom
     * padding are equal.
     */
    private float cy;
    private boolean showText;

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private OnSwitchChangeListener changeListener;

    /**
     * No attributes are read here, so every color and the stroke width stay at zero (fully
     * transparent, no outline) until the setters are called.
     */
    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled array is recycled before init. init must still run to create the paint and
        // the geometry objects.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0);
        this.switchOn = array.getBoolean(R.styleable.SwitchButton_switch_value, false);
        this.onColor = array.getColor(R.styleable.SwitchButton_switch_onColor, DEFAULT_THUMB_COLOR);
        this.onBgColor = array.getColor(R.styleable.SwitchButton_switch_onBgColor, DEFAULT_ON_BG_COLOR);
        this.offColor = array.getColor(R.styleable.SwitchButton_switch_offColor, DEFAULT_THUMB_COLOR);
        this.offBgColor = array.getColor(R.styleable.SwitchButton_switch_offBgColor, DEFAULT_OFF_BG_COLOR);
        this.strokeColor = array.getColor(R.styleable.SwitchButton_switch_strokeColor, 0);
        this.strokeWidth = array.getDimension(R.styleable.SwitchButton_switch_strokeWidth, 0);
        this.showText = array.getBoolean(R.styleable.SwitchButton_switch_showText, false);
        array.recycle();
        init();
    }

    /**
     * Creates the paint, path and rectangles that onSizeChanged and onDraw fill in, so each
     * constructor calls it before layout. Being clickable lets the view receive the touch sequence
     * through ACTION_UP.
     */
    private void init() {
        setClickable(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        clipPath = new Path();
        rectF = new RectF();
        bound = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w = 100, h = 40 and no padding give a 98 x 38 track at (1,1)-(99,39). Then
        // radius = 38 * 11 / 30 ≈ 13.9, maxChange = 98 - 38 = 60 and everyChange = 6.
        int width = w - 2 - getPaddingStart() - getPaddingEnd();
        int height = h - 2 - getPaddingTop() - getPaddingBottom();
        rectF.set(getPaddingLeft() + 1, getPaddingTop() + 1, getPaddingLeft() + 1 + width, getPaddingTop() + 1 + height);
        clipPath.reset();
        // A corner radius of half the height makes the ends full semicircles. The same path clips
        // the fill and is stroked as the outline.
        clipPath.addRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, Path.Direction.CW);
        cy = h / 2f;
        radius = rectF.height() * 11f / 30f;
        maxChange = rectF.width() - rectF.height();
        everyChange = this.maxChange / 10;
    }

    private Path clipPath;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything up to restore is clipped to the pill shape. The outline is drawn after
        // restore so the clip does not cut it.
        canvas.save();
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        canvas.clipPath(clipPath, Region.Op.INTERSECT);
        float startX;
        float endX;
        float centerX;
        // In right-to-left layouts the start end is on the right, so the thumb rests there when
        // off and travels left.
        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            startX = rectF.left + rectF.height() / 2;
            endX = rectF.right - rectF.height() / 2;
            centerX = getCX(startX, endX, true);
        } else { // RTL
            startX = rectF.right - rectF.height() / 2;
            endX = rectF.left + rectF.height() / 2;
            centerX = getCX(startX, endX, false);
        }
        float cx = centerX;
        // A circle whose radius equals the track width, centred on the track, covers the whole
        // clipped area. This gives a plain off-colored background.
        paint.setColor(offBgColor);
        canvas.drawCircle(cx, cy, rectF.width(), paint);

        paint.setColor(onBgColor);
        // Below one step of progress the on part would sit hidden under the thumb, so it is
        // skipped. Otherwise a round-capped line as thick as the track fills from the start end to
        // the thumb centre.
        if (progress >= everyChange) {
            // 画底部颜色
            paint.setStrokeWidth(rectF.height());
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(startX, cy, cx, cy, paint);
            paint.setStrokeWidth(0);
            paint.setStrokeCap(Paint.Cap.BUTT);
        }
        if (offColor == onColor) {
            paint.setColor(onColor);
        } else {
            // The thumb color blends by the share of travel done. With maxChange 60 and progress
            // 30, it is halfway between offColor and onColor.
            paint.setColor((int) evaluator.evaluate((progress) / maxChange, offColor, onColor));// 获取中间渐变色彩
        }

        canvas.drawCircle(cx, cy, radius, paint);
        if (showText) {
            // 设置提示字
            String text;
            if (switchOn) {
                text = getContext().getString(R.string.btn_on);
            } else {
                text = getContext().getString(R.string.btn_off);
            }
            // The text blends the opposite way: the on track color at progress 0, the off track
            // color at full travel.
            paint.setColor((int) evaluator.evaluate((progress) / maxChange, onBgColor, offBgColor));// 获取中间渐变色彩
            // Text size equals the thumb radius and the text is centred on the thumb. The baseline
            // sits half the text height below the view centre, 3 pixels higher when the language
            // is zh.
            paint.setTextSize(radius);
            paint.getTextBounds(text, 0, text.length(), bound);
            String language = PhoneState.getLanguage(getResources());
            if ("zh".equalsIgnoreCase(language)) {
                canvas.drawText(text, cx, (getHeight() + bound.height()) / 2f - 3, paint);
            } else {
                canvas.drawText(text, cx, (getHeight() + bound.height()) / 2f, paint);
            }
        }
        canvas.restore();
        // The outline is drawn only when both its width and its color are nonzero.
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(clipPath, paint);
        }
        if (isAnimRun) {
            postInvalidate();
        }
    }

    /**
     * Called once per onDraw with the start end as on and the far end as off. While animating, it
     * steps progress toward the target end, clamps it there, stops the animation, and returns the
     * start position moved by progress in the layout direction. Otherwise it snaps progress to 0
     * or maxChange and returns the matching end. Example: maxChange 60 and everyChange 6 reach 60
     * on the tenth frame.
     */
    private float getCX(float on, float off, boolean isLTR) {
        float endCX;
        if (isAnimRun) {
            if (switchOn) {
                progress += everyChange;
                if (progress >= maxChange) {
                    progress = maxChange;
                    isAnimRun = false;
                }
            } else {
                progress -= everyChange;
                if (progress <= 0) {
                    progress = 0;
                    isAnimRun = false;
                }
            }
            if (isLTR) {
                endCX = on + progress;
            } else { // RTL
                endCX = on - progress;
            }
        } else {
            if (switchOn) {
                progress = maxChange;
                endCX = off;
            } else {
                progress = 0;
                endCX = on;
            }
        }
        return endCX;
    }

    private void updateContentDescription() {
        if (switchOn) {
            setContentDescription(getContext().getString(R.string.des_switch_on));
        } else {
            setContentDescription(getContext().getString(R.string.des_switch_off));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP flips the state with animation before calling the listener, so the listener
        // receives the new value. The event still goes to super for the usual pressed and click
        // handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                setSwitchAndAnim(!switchOn);
                if (changeListener != null) {
                    changeListener.onSwitchChange(this, switchOn);
                }
                break;
            default:
                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * Reported only when a touch is released. setSwitch and setSwitchAndAnim never call it.
     */
    public interface OnSwitchChangeListener {
        void onSwitchChange(SwitchButton view, boolean isOn);
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Each style setter stores its value and requests a redraw.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        postInvalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        postInvalidate();
    }

    public void setOnColor(int onColor) {
        this.onColor = onColor;
        postInvalidate();
    }

    public void setOnBgColor(int onBgColor) {
        this.onBgColor = onBgColor;
        postInvalidate();
    }

    public void setOffColor(int offColor) {
        this.offColor = offColor;
        postInvalidate();
    }

    public void setOffBgColor(int offBgColor) {
        this.offBgColor = offBgColor;
        postInvalidate();
    }

    /**
     * No redraw is requested here, so the change shows on the next draw.
     */
    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    /**
     * Without the animation flag, the next draw jumps the thumb straight to the matching end. If
     * the parent, or this view when it has no parent, holds accessibility focus, the new state is
     * also announced.
     */
    public void setSwitch(boolean on) {
        this.switchOn = on;
        updateContentDescription();
        if (isParentAccessibilityFocused()) {
            if (on){
                announceForAccessibility(getContext().getString(R.string.btn_on));
            }else {
                announceForAccessibility(getContext().getString(R.string.btn_off));
            }
        }
        postInvalidate();
    }

    /**
     * The flag must be set before setSwitch, whose redraw starts the frame loop that getCX steps
     * through.
     */
    public void setSwitchAndAnim(boolean on) {
        isAnimRun = true;
        setSwitch(on);
    }

    public boolean getSwitchValue() {
        return switchOn;
    }

    private Rect bound;
    private boolean isParentAccessibilityFocused() {
        View parentView = (View) getParent();
        if (parentView != null) {
            return parentView.isAccessibilityFocused();
        } else {
            return isAccessibilityFocused();
        }
    }

    // 屏蔽setOnClickListener()，外部设置的点击事件不生效
    @Deprecated
    @Override
    public void setOnClickListener(OnClickListener l) {
        // do nothing
    }
}
