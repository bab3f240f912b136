/*
 * A round checkbox. setSelect stores the state and, when asked to animate, each draw advances a
 * step counter from 0 to 28: the first 14 steps grow a filled disc from the centre to full radius,
 * and the next 14 draw the check mark along its path. Deselecting skips back to step 14 and
 * shrinks the disc one step per frame. Without animation, onDraw shows the final state at once.
 * onSizeChanged builds the check path and the per-step speeds that onDraw relies on. Each state
 * change also updates the accessibility description and announces it.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.talsanor.smartlife.R;

public class CircleSelect extends View {

    // 高半径选择后到圆形颜色
    private int selectColor = 0xFFD80C18;
    private int unSelectColor = 0x50CCCCCC;

    private int arrowColor = 0xFFFFFFFF;
    private int strokeColor = 0XFFCCCCCC;

    private float radius;//圆形半径
    private float cx;
    private float cy;
    private Paint paint;
    private boolean arrowAnim = true; // 是否开启 核取动画
    private Path arrowPath; //选择后到图形
    private Path drawPath;    //添加 过度效果
    private PathMeasure mPathMeasure;//此对象传入 arrowPath后可 获得Path路径的长度,并且可以 截取一部分Path

    /**
     * Total animation steps; the first maxProgress1 of them grow the disc and the rest draw the
     * check mark.
     */
    private final int maxProgress = 28;
    private final int maxProgress1 = 14;

    /**
     * Radius added per step, so the disc reaches full size at step 14.
     */
    private float animSpeed1;
    /**
     * Path length added per step, so the check mark is complete at step 28.
     */
    private float animSpeed2;
    /**
     * Current animation step, kept between 0 and maxProgress.
     */
    private float cProgress = 0;
    private float mPathLength;

    private final float[] mPos = new float[2];
    private final float[] mTan = new float[2];
    private boolean select = false;
    private boolean anim = false;

    public CircleSelect(Context context) {
        super(context);
        init();
    }

    public CircleSelect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = context.obtainStyledAttributes(attrs
                , R.styleable.CircleSelect, defStyleAttr, 0);
        selectColor = t.getColor(R.styleable.CircleSelect_select_color, 0xFF3675F6);
        unSelectColor = t.getColor(R.styleable.CircleSelect_unselect_color, 0x50CCCCCC);
        arrowColor = t.getColor(R.styleable.CircleSelect_arrow_color, 0xFFFFFFFF);
        strokeColor = t.getColor(R.styleable.CircleSelect_cs_ring_color, 0XFFCCCCCC);
        arrowAnim = t.getBoolean(R.styleable.CircleSelect_arrow_anim, true);
        t.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);//线帽样式 圆形
        paint.setStrokeJoin(Paint.Join.ROUND);// 连接处样式为圆弧
        arrowPath = new Path();
        drawPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cx = w / 2f;
        cy = h / 2f;
        arrowPath.reset();
        // The check mark's points are fractions of 34 of the size; e.g. a 34x34 view gives
        // (10,17), (15,21) and (23,13).
        arrowPath.moveTo(10f * w / 34, h / 2f);
        arrowPath.lineTo(15f * w / 34, 21f * h / 34);
        arrowPath.lineTo(23f * w / 34, 13f * h / 34);
        mPathMeasure = new PathMeasure(arrowPath, false);//计算 动画效果
        mPathLength = mPathMeasure.getLength();
        if (w > h) {
            // The radius follows the shorter side, less 1 px for anti-aliased edges.
            radius = h / 2f - 1;
        } else
            radius = w / 2f - 1;

        animSpeed1 = (radius) / maxProgress1;// 高半径增长速度
        animSpeed2 = (mPathLength) / maxProgress1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cr;
        if (anim) {
            if (select) { //如果是核取状态
                // The step advances by one per frame and is capped at 28.
                cProgress += 1;
                if (cProgress > maxProgress)
                    cProgress = maxProgress;
                if (cProgress <= maxProgress1) { // 前14步 先增加
                    cr = (cProgress * animSpeed1);
                    if (cr >= radius)
                        cr = radius;
                    drawPath.reset();
                } else {
                    cr = radius;
                    drawPath.reset();
                    // E.g. at step 21 the check is drawn for 7 of its 14 steps, which is half its
                    // length.
                    float stop = (cProgress - maxProgress1) * animSpeed2;
                    if (stop > mPathLength)
                        stop = mPathLength;
                    // If getSegment cannot extract the segment, the path is rebuilt as a polyline
                    // of points sampled every 1 px up to the stop length.
                    if (!mPathMeasure.getSegment(0, stop, drawPath, true)) {// 绘制核取标志
                        drawPath.reset();
                        //截取失败时，逐点使用lineTo()添加
                        float len = 0f;
                        while (len < stop) {
                            mPathMeasure.getPosTan(len, mPos, mTan);
                            if (len == 0)
                                drawPath.moveTo(mPos[0], mPos[1]);
                            else
                                drawPath.lineTo(mPos[0], mPos[1]);
                            len++;
                        }
                    }
                }
            } else // 非核取状态
            {
                // A deselect begun during the check-mark phase removes the check at once and
                // continues from the end of the disc phase.
                if (cProgress > maxProgress1) // 如果在第二阶段 直接回到第一阶段
                    cProgress = maxProgress1;
                cProgress -= 1;
                if (cProgress < 0)
                    cProgress = 0;
                cr = (cProgress * animSpeed1);
                if (cr <= 0)
                    cr = 0;
                drawPath.reset();
            }
        } else {
            // Without animation, cProgress is set to the matching end step, so a later animated
            // change starts from the right place.
            drawPath.reset();
            if (select) {
                cr = radius;
                drawPath.addPath(arrowPath);
                cProgress = maxProgress;
            } else {
                cr = 0;
                cProgress = 0;
            }
        }

        //画高半径选择的背景色
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(unSelectColor);
        // The unselected disc and its ring are drawn in every state, and the selection disc of
        // radius cr is drawn over them.
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(strokeColor);
        canvas.drawCircle(cx, cy, radius - 2, paint);
        // 高半径选择后到圆形
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(selectColor);
        canvas.drawCircle(cx, cy, cr, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(arrowColor);
        // With arrowAnim off, the full check path is drawn on every frame, whatever the selection
        // state.
        if (arrowAnim) {
            if (!drawPath.isEmpty())
                canvas.drawPath(drawPath, paint);
        } else {
            canvas.drawPath(arrowPath, paint);
        }


        // Redraws continue only while animating and between the end steps; reaching 0 or 28 stops
        // the loop.
        if (anim && cProgress > 0 && cProgress < maxProgress) {
            postInvalidate();
        }
    }

    public void setSelect(boolean isSelect, boolean animN) {
        // Setting the current state again returns early, so it posts no redraw and makes no
        // accessibility announcement.
        if (select == isSelect) // 状态没变
            return;
        select = isSelect;
        anim = animN;
        updateContentDescription();
        postInvalidate();
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Sets the content description and announces the same string, so screen readers report the
     * change as it happens.
     */
    private void updateContentDescription() {
        if (select) {
            this.setContentDescription(getContext().getString(R.string.des_checked));
            announceForAccessibility(getContext().getString(R.string.des_checked));
        } else {
            this.setContentDescription(getContext().getString(R.string.des_unchecked));
            announceForAccessibility(getContext().getString(R.string.des_unchecked));
        }
    }
}
