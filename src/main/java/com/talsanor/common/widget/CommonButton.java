/*
 * Draws a button background as a closed outline whose corners can each be rounded or square. The
 * outline is filled with the pressed or normal color and always stroked, and the normal button
 * text is painted over it. Attributes set the radius, its bias and which corners are rounded. The
 * outline is cached in mPath: each size change clears it and the next onDraw rebuilds it. For
 * right-to-left layouts the canvas is mirrored so the start corners follow the reading direction.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.smartlife.R;

public class CommonButton extends AppCompatButton {
    /**
     * Each pattern must match the whole decimal string of the corner flags. START_TOP matches odd
     * values up to 15 (flag 1), END_TOP matches values with flag 2 set, START_BOTTOM matches
     * values with flag 4 set, and END_BOTTOM matches 8 to 15. For example, 6 rounds only the
     * end-top and start-bottom corners, and values above 15 match none.
     */
    private static final String START_TOP = "(1[135])|[13579]";
    private static final String END_TOP = "(1[0145])|[2367]";
    private static final String END_BOTTOM = "(1[012345])|[89]";
    private static final String START_BOTTOM = "(1[2345])|[4567]";
    private Paint paint;
    private int radius;
    /**
     * True when no radius attribute was given; the radius is then recomputed from the size after
     * every size change.
     */
    private final boolean autoRadius;
    /**
     * Fraction of the automatic radius, applied only when it is between 0 and 1; the default -1
     * leaves the half-size radius as it is.
     */
    private final float radiusBias;
    private final String radiusDirection;
    private Path mPath;
    private int normalColor;
    private int strokeColor;
    private int pressedColor;
    private static final int DEFAULT_NORMAL_COLOR = 0X00000000;
    private static final int DEFAULT_STROKE_COLOR = 0X33000000;
    private static final int DEFAULT_PRESSED_COLOR = 0X1A000000;

    public CommonButton(Context context) {
        this(context, null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonButton, defStyleAttr, 0);
        normalColor = array.getColor(R.styleable.CommonButton_normal_color, DEFAULT_NORMAL_COLOR);
        pressedColor = array.getColor(R.styleable.CommonButton_pressed_color, DEFAULT_PRESSED_COLOR);
        radius = array.getDimensionPixelSize(R.styleable.CommonButton_radius, -1);//default half
        autoRadius = radius == -1;
        radiusBias = array.getFloat(R.styleable.CommonButton_radius_bias, -1);
        // Defaults to 15, which rounds all four corners; the int is kept as its decimal string so
        // the corner patterns can test it.
        int direction = array.getInt(R.styleable.CommonButton_radius_direction, 0b1111);
        radiusDirection = String.valueOf(direction);
        array.recycle();
        // The stroke color comes from a separate styleable, read without the default style
        // attribute.
        array = context.obtainStyledAttributes(attrs, R.styleable.Commom_UI);
        strokeColor = array.getColor(R.styleable.Commom_UI_stroke_color, DEFAULT_STROKE_COLOR);
        array.recycle();
        setGravity(Gravity.CENTER);
        initialize();
    }

    private void initialize() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath = null;
        if (autoRadius) {
            radius = -1;
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The outline is built on the first draw after a size change, from the size at that time,
        // and is reused until the size changes again.
        if (mPath == null) {
            mPath = new Path();
            // The outline is inset by one pixel on each side so the 1px stroke stays inside the
            // view bounds.
            int width = getWidth() - 1;
            int height = getHeight() - 1;
            RectF rectF = new RectF();
            rectF.set(1, 1, width, height);
            if (radius == -1) {
                // Half the shorter side of the inset rectangle: a 200x60 view gives a 198x58
                // rectangle and radius 29, or 14 with a bias of 0.5.
                radius = (int) ((rectF.width() < rectF.height() ? rectF.width() : rectF.height()) / 2);
                if (radiusBias >= 0 && radiusBias <= 1) {
                    radius = (int) (radius * radiusBias);
                }
            }
            // Each arcTo also adds a straight line from the current point to the start of its arc,
            // which draws the connecting edges. An unrounded corner is traced as two lines through
            // the square corner point.
            if (radiusDirection.matches(START_TOP)) {
                rectF.set(1, 1, radius * 2 + 1, radius * 2 + 1);
                mPath.arcTo(rectF, 180, 90);
            } else {
                mPath.moveTo(1, radius + 1);
                mPath.lineTo(1, 1);
                mPath.lineTo(radius + 1, 1);
            }
            // The straight edge is added only when the side is longer than the two radii it sits
            // between.
            if (getWidth() - 2 > radius * 2) {
                mPath.lineTo(width - radius, 1);
            }
            if (radiusDirection.matches(END_TOP)) {
                rectF.set(width - radius * 2, 1, width, radius * 2 + 1);
                mPath.arcTo(rectF, 270, 90);
            } else {
                mPath.lineTo(width, 1);
                mPath.lineTo(width, radius + 1);
            }
            if (getHeight() - 2 > radius * 2) {
                mPath.lineTo(width, height - radius);
            }
            if (radiusDirection.matches(END_BOTTOM)) {
                rectF.set(width - radius * 2, height - radius * 2, width, height);
                mPath.arcTo(rectF, 0, 90);
            } else {
                mPath.lineTo(width, height);
                mPath.lineTo(width - radius, height);
            }
            if (getWidth() - 2 > radius * 2) {
                mPath.lineTo(width - radius, height);
            }
            if (radiusDirection.matches(START_BOTTOM)) {
                rectF.set(1, height - radius * 2, radius * 2 + 1, height);
                mPath.arcTo(rectF, 90, 90);
            } else {
                mPath.lineTo(1, height);
                mPath.lineTo(1, height - radius);
            }
            if (getHeight() - 2 > radius * 2) {
                mPath.lineTo(1, height - radius);
            }
            mPath.close();
        }

        canvas.save();

        // Maps each x to width minus x, so the start corners appear on the right.
        if (PhoneState.isRTL(getResources())) {
            canvas.scale(-1, 1);
            canvas.translate(-getWidth(), 0);
        }
        paint.setStyle(Paint.Style.FILL);
        // Focused or pressed takes priority over the normal color; a normal color of 0 (the
        // default) skips the fill and leaves only the stroke.
        if (isFocused() || isPressed()) {
            paint.setColor(pressedColor);
            canvas.drawPath(mPath, paint);
        } else if (normalColor != 0) {
            paint.setColor(normalColor);
            canvas.drawPath(mPath, paint);
        }
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, paint);
        canvas.restore();
        // Called last so the text lands on top of the background.
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Repaints when the pressed or focused state changes so the fill follows it.
        postInvalidate();
    }

    /**
     * The color setters only repaint and reuse the cached outline.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        postInvalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        postInvalidate();
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        postInvalidate();
    }

    @NonNull
    @Override
    public CharSequence getAccessibilityClassName() {
        return CommonButton.class.getName();
    }
}
