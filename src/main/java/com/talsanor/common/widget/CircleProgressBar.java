/*
 * Draws a circular progress indicator in one of three modes chosen with setMod. MOD_NUM draws a
 * track ring, a clockwise arc from the top and a centred percentage. MOD_BAR is a spinner: each
 * frame the arc grows or shrinks by two progress units while the canvas rotates two more degrees,
 * and the frame posts the next redraw. MOD_RETRY draws a white disc with a circular arrow.
 * onSizeChanged fixes the circle's centre, radius and text size. The overridden postInvalidate
 * drops redraws while the view is not attached, using isShow, which the attach and detach
 * callbacks maintain.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CircleProgressBar extends View {
    /**
     * 绘制 圆环+上点数字
     */
    public static final int MOD_NUM = 0x01;

    /**
     * 绘制 圆弧 转动动画
     */
    public static final int MOD_BAR = 0x02;
    /**
     * 绘制 重试图标
     */
    public static final int MOD_RETRY = 0x03;

    /**
     * The spinner is the default, so an attached, visible view animates without any setup.
     */
    private int mod = MOD_BAR;
    /**
     * Whether the spinner's arc is currently growing (true) or shrinking (false).
     */
    private boolean isAdd = true;


    @Retention(RetentionPolicy.SOURCE)
    private @interface ModType {
    }


    private int progressColor;
    private int backgroundColor;
    /**
     * Half the shorter side minus 3, so the 6 px stroke stays inside the view; e.g. a 100x80 view
     * gives 37.
     */
    private int CIRCLE_RAD;
    private int circleX;
    private int circleY;
    private float textSize;
    /**
     * 用于定义的圆弧的形状和大小的界限
     */
    private RectF oval;
    private RectF reTryOval;
    private Paint mPaint;
    private Rect bound;
    private int maxProgress = 100;
    private int progress = 0;

    /**
     * Spinner rotation, advanced by 2 degrees on every spinner frame.
     */
    private int degrees = 0;
    private boolean isShow = false;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CircleProgressBar(Context context) {
        super(context);
        initialize();
    }

    protected void initialize() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeCap(Paint.Cap.ROUND);//线帽样式 圆形
        mPaint.setStrokeJoin(Paint.Join.ROUND);// 连接处样式为圆弧

        progressColor = Color.parseColor("#0296f3");
        backgroundColor = Color.parseColor("#d8edfb");
        oval = new RectF();
        reTryOval = new RectF();
        bound = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circleX = w / 2;
        circleY = h / 2;
        // The radius follows the shorter side, so the circle always fits in both directions.
        if (h <= w) {
            CIRCLE_RAD = h / 2 - 3;
        } else {
            CIRCLE_RAD = w / 2 - 3;
        }
        oval.set(circleX - CIRCLE_RAD, circleY - CIRCLE_RAD, circleX + CIRCLE_RAD, circleY + CIRCLE_RAD);
        // Text size starts at 30% of the height and drops 1px per pass until "100%", the widest
        // label, is narrower than w - 20 or the size reaches zero; e.g. h = 100 starts at 30.
        int i = 0;
        do {
            textSize = h * 0.3f - i;
            mPaint.setTextSize(textSize);
            String str = "100%";
            mPaint.getTextBounds(str, 0, str.length(), bound);
            i++;
        } while (bound.width() >= (w - 20) && textSize > 0);
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && MOD_BAR == mod) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (MOD_RETRY == mod) {


            // The retry icon is a white disc at 2/3 of the radius, with an arrow arc at 1/3 drawn
            // on top of it.
            int rad = CIRCLE_RAD * 2 / 3;

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(circleX, circleY, rad, mPaint);


            rad = CIRCLE_RAD / 3;
            reTryOval.set(circleX - rad, circleY - rad, circleX + rad, circleY + rad);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(6f);
            mPaint.setColor(progressColor);
            canvas.save();
            // After this rotation the 315-degree arc leaves a 45-degree gap, and its end (at -45 +
            // 315 = 270, the top of the rotated frame) is where the arrowhead is drawn.
            canvas.rotate(67.5f, circleX, circleY);

            canvas.drawArc(reTryOval, -45, 315, false, mPaint);
            canvas.save();
            // The arrowhead's two strokes are tilted 20 degrees about the arc's end; each save is
            // paired with a restore below, so later drawing is unrotated.
            canvas.rotate(-20f, circleX, reTryOval.top);
            rad = CIRCLE_RAD / 6;
            canvas.drawLine(circleX, reTryOval.top, circleX - rad, reTryOval.top - rad, mPaint);
            canvas.drawLine(circleX, reTryOval.top, circleX - rad, reTryOval.top + rad, mPaint);
            canvas.restore();
            canvas.restore();

        } else {
            // 绘制空心圆
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(6f);
            mPaint.setColor(backgroundColor);
            canvas.drawCircle(circleX, circleY, CIRCLE_RAD, mPaint);
            // 绘制圆弧
            float sweepAngle = progress * 360f / maxProgress;
            mPaint.setColor(progressColor);

            if (MOD_NUM == mod) {
                canvas.drawArc(oval, 270f, sweepAngle, false, mPaint);
                // Integer division truncates, so 2 of 3 shows 66%.
                int percent = progress * 100 / maxProgress;
                String txt = percent + "%";
                mPaint.setTextSize(textSize);
                mPaint.getTextBounds(txt, 0, txt.length(), bound);
                mPaint.setStyle(Paint.Style.FILL);
                // 居中显示
                canvas.drawText(txt, circleX, circleY + bound.height() * 0.5f, mPaint);
            } else {
                canvas.save();
                canvas.rotate(degrees, circleX, circleY);

                if (isAdd) {
                    // While growing, the arc starts at the top and extends clockwise.
                    canvas.drawArc(oval, 270, sweepAngle, false, mPaint);
                    progress += 2;
                    if (progress >= maxProgress) {
                        isAdd = false;
                    }
                } else {
                    // While shrinking, the arc's start is 630 - sweep, so its end stays fixed at
                    // 630 (the top, one turn on); the tail then closes in on the head.
                    canvas.drawArc(oval, 630 - sweepAngle, sweepAngle, false, mPaint);
                    progress -= 2;
                    // The arc turns back to growing only once progress passes below zero, so it
                    // shrinks fully before growing again.
                    if (progress <= -1) {
                        isAdd = true;
                    }
                }
                canvas.restore();


                degrees += 2;
                // The animation continues only while the view is VISIBLE;
                // onWindowVisibilityChanged restarts it when the window becomes visible again in
                // spinner mode.
                if (this.getVisibility() == View.VISIBLE) {
                    postInvalidate();
                }
            }
        }
    }

    /**
     * No redraw is posted, so the new maximum shows on the next draw.
     */
    public void setMax(int max) {
        maxProgress = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public int getMOD() {
        return mod;
    }

    /**
     * Any value other than the three modes falls back to 1, MOD_NUM; setting the current mode
     * again does nothing and posts no redraw.
     */
    public void setMod(int modIn) {
        if (mod != modIn) {
            if (modIn != MOD_NUM && modIn != MOD_BAR && modIn != MOD_RETRY) {
                modIn = 1;
            }
            mod = modIn;
            postInvalidate();
        }
    }


    public void setProgressColor(int color) {
        this.progressColor = color;
        postInvalidate();
    }

    public void setBgColor(int color) {
        this.backgroundColor = color;
        postInvalidate();
    }

    /**
     * Every setter and the spinner loop go through this method, so none of them schedule drawing
     * while the view is detached.
     */
    @Override
    public void postInvalidate() {
        if (isShow)
            super.postInvalidate();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShow = false;
    }

}
