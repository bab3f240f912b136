/*
 * Draws a round remote-control pad with three wedge buttons, forward at the top and two more 120°
 * apart, around a centre power button, and reports presses to a listener. onSizeChanged builds
 * every path from the view size, scaled from a 1672-unit design; until it runs the paths are empty
 * and no touch hits anything. DOWN and MOVE events go through updatePressedRegion and
 * pathContains, which keep at most one press flag set, and onDraw paints from those flags. The
 * listener gets type 1 to 3 when the pressed wedge changes and 5 or 6 when the gesture ends.
 */
package com.talsanor.smartlife.robot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RM60ARemoteControlView extends View {

    //绘制所需画笔
    private Paint paint;
    // 背景type
    private boolean circlePsd = false;
    /**
     * Press flags: at most one is true at a time, since every hit sets one and clears the rest and
     * the end of a gesture clears all; onDraw reads them to highlight the pressed button.
     */
    private boolean forwardPsd = false;
    private boolean leftPsd = false;
    private boolean rightPsd = false;
    /**
     * Colours are packed ARGB ints. nomColor and psdColor swap roles between a wedge's fill and
     * its triangle, so a pressed wedge is drawn with its colours inverted.
     */
    private final static int nomColor = -985605;
    private final static int psdColor = -3879719;
    private final static int incPsdColor = -2143186197;
    private final static int incNomColor = -12479765;
    private final static int pathColor = -4801078;
    private final static int outCircleColor = -3223858;
    // 中心x,y
    private int cx, cy;
    //中心圆半径
    private int radius;
    /**
     * Bounds of the power glyph: a square on the centre whose half-side is 121/332 of the centre
     * radius.
     */
    private RectF rectPower;
    //外圆size,半径
    private int outCircleSize;
    private int outCircleRadius;
    //抗锯齿过滤
    private PaintFlagsDrawFilter flagsDrawFilter;
    // path
    private Path circleClick;
    private RectF outRect;
    private RectF inRect;
    private Path forwardClick;
    private Path forwardTriangle;
    private Path leftClick;
    private Path leftTriangle;
    private Path rightClick;
    private Path rightTriangle;

    private onRemoteControlListener mListener;

    public RM60ARemoteControlView(Context context) {
        super(context);
        initialize();
    }

    public RM60ARemoteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RM60ARemoteControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public RM60ARemoteControlView(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // Clickable, so the base View.onTouchEvent called at the end of onTouchEvent returns true
        // and the view goes on receiving the MOVE, UP and CANCEL events of the gesture.
        setClickable(true);

        flagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        rectPower = new RectF();
        outRect = new RectF();
        inRect = new RectF();
        circleClick = new Path();
        forwardClick = new Path();
        forwardTriangle = new Path();
        leftClick = new Path();
        leftTriangle = new Path();
        rightClick = new Path();
        rightTriangle = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes scale with the width from a 1672-unit design, while triangle y positions scale
        // with the height. For w = 836: outCircleSize 2, radius 83, outR 388.5, inR 45.5.
        cx = w / 2;
        cy = h / 2;
        // 外圆circle
        outCircleSize = w * 4 / 1672;
        // Integer division gives 0 for any width under 418, so the ring stroke is held at 1 px or
        // more.
        outCircleSize = (outCircleSize < 1) ? 1 : outCircleSize;
        outCircleRadius = cx - outCircleSize;
        // 中心圆circle
        radius = w * 166 / 1672;
        // powerRect
        float pl = radius * 121 / 332f;
        rectPower.set(cx - pl, cy - pl, cx + pl, cy + pl);
        // circleClick
        circleClick.reset();
        circleClick.addCircle(cx, cy, radius, Path.Direction.CW);

        float outR = 777f * w / 1672;
        float inR = 91f * w / 1672;
        outRect.set(cx - outR, cy - outR, cx + outR, cy + outR);
        inRect.set(cx - inR, cy - inR, cx + inR, cy + inR);
        // forwardClick
        forwardClick.reset();
        // Android angles run clockwise from 3 o'clock, so the outer arc 212° to 328° is centred
        // straight up; arcTo adds a line to 314° on the inner circle and runs back to 227°, and
        // close() seals the wedge.
        forwardClick.addArc(outRect, 212, 116);
        forwardClick.arcTo(inRect, 314, -87);
        forwardClick.close();
        // triangle
        forwardTriangle.reset();
        forwardTriangle.moveTo(cx, 328 * h / 1672f);
        forwardTriangle.lineTo(cx - 130 * w / 1672f, 440 * h / 1672f);
        forwardTriangle.lineTo(cx + 130 * w / 1672f, 440 * h / 1672f);
        forwardTriangle.close();
        // right
        Matrix matrix = new Matrix();
        rightClick.reset();
        matrix.setRotate(120, cx, cy);
        forwardClick.transform(matrix, rightClick);
        forwardTriangle.transform(matrix, rightTriangle);
        // left
        leftClick.reset();
        matrix.setRotate(240, cx, cy);
        forwardClick.transform(matrix, leftClick);
        forwardTriangle.transform(matrix, leftTriangle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers are painted as ring, wedge fills, wedge outlines, triangles, centre circle, power
        // glyph. The centre circle (166 units) is wider than the wedges' inner arc (91 units), so
        // painting it late covers their inner edges.
        canvas.setDrawFilter(flagsDrawFilter);
        // 外圆circle
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outCircleSize);
        paint.setColor(outCircleColor);
        canvas.drawCircle(cx, cy, outCircleRadius, paint);
        // path
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // forward
        if (forwardPsd) paint.setColor(psdColor);
        else paint.setColor(nomColor);
        canvas.drawPath(forwardClick, paint);
        // right
        if (rightPsd) paint.setColor(psdColor);
        else paint.setColor(nomColor);
        canvas.drawPath(rightClick, paint);
        // left
        if (leftPsd) paint.setColor(psdColor);
        else paint.setColor(nomColor);
        canvas.drawPath(leftClick, paint);

        //-- 绘制描边
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outCircleSize * 2);
        paint.setColor(pathColor);
        canvas.drawPath(forwardClick, paint);
        canvas.drawPath(rightClick, paint);
        canvas.drawPath(leftClick, paint);

        // 绘制三角
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A fixed 16 px, not scaled with the view; with round joins it rounds and slightly
        // enlarges the triangle corners.
        paint.setStrokeWidth(16);
        // forward
        if (forwardPsd) paint.setColor(nomColor);
        else paint.setColor(psdColor);
        canvas.drawPath(forwardTriangle, paint);
        // right
        if (rightPsd) paint.setColor(nomColor);
        else paint.setColor(psdColor);
        canvas.drawPath(rightTriangle, paint);
        // left
        if (leftPsd) paint.setColor(nomColor);
        else paint.setColor(psdColor);
        canvas.drawPath(leftTriangle, paint);
        // 中心圆circle
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        if (circlePsd) paint.setColor(incPsdColor);
        else paint.setColor(incNomColor);
        canvas.drawPath(circleClick, paint);
        // power: an arc open at the top with a bar from its gap to the centre
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(rectPower.width() / 8);
        paint.setColor(nomColor);
        // Starting at -67° and sweeping 314° leaves a 46° gap centred on -90°, the top.
        canvas.drawArc(rectPower, -67, 314, false, paint);
        canvas.drawLine(cx, rectPower.top, cx, cy, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is not masked, so secondary-pointer events match no case and only reach the
        // base class.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 绘制背景颜色
                updatePressedRegion(event, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 绘制背景颜色
                updatePressedRegion(event, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    if (circlePsd && event.getAction() == MotionEvent.ACTION_UP) {
                        // Type 6 if lifted with the centre as the last region pressed, otherwise 5,
                        // even when no button was touched during the gesture.
                        mListener.onRemoteControl(6);
                    } else {
                        mListener.onRemoteControl(5);
                    }
                }
                // 恢复type
                circlePsd = false;
                forwardPsd = false;
                rightPsd = false;
                leftPsd = false;
                // 绘制
                postInvalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hit tests centre, forward, right, left in that order, and the first match wins. A point
     * outside all of them changes nothing, so sliding off a button keeps it highlighted and sends
     * no event. The listener and redraw run only when the hit region differs from the one already
     * pressed: moving from forward into right sends 3 once, and further moves inside right send
     * nothing. Entering the centre redraws but sends no type until release.
     */
    private void updatePressedRegion(MotionEvent event, boolean isActionDown) {
        // 按下区域变化时才重绘和调用接口
        boolean needPostInvalidate = false;
        // The centre circle overlaps the inner part of each wedge, so testing it first gives that
        // overlap to the centre, matching how the centre is drawn on top.
        if (pathContains(circleClick, event.getX(), event.getY())) { // power
            needPostInvalidate = !circlePsd;
            circlePsd = true;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = false;
        } else if (pathContains(forwardClick, event.getX(), event.getY())) { // forward
            needPostInvalidate = !forwardPsd;
            circlePsd = false;
            forwardPsd = true;
            rightPsd = false;
            leftPsd = false;
        } else if (pathContains(rightClick, event.getX(), event.getY())) { // right
            needPostInvalidate = !rightPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = true;
            leftPsd = false;
        } else if (pathContains(leftClick, event.getX(), event.getY())) { // left
            needPostInvalidate = !leftPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = true;
        }
        if (needPostInvalidate) {
            if (mListener != null) {
                if (forwardPsd) {
                    mListener.onRemoteControl(1);
                } else if (leftPsd) {
                    mListener.onRemoteControl(2);
                } else if (rightPsd) {
                    mListener.onRemoteControl(3);
                }
            }
            postInvalidate();
        }
    }

    private final Region re = new Region();
    private final RectF r = new RectF();

    /**
     * Region.setPath needs a clip, and the path's own bounds keep the whole shape. The bounds and
     * the touch point are truncated to whole pixels before the test.
     */
    private boolean pathContains(Path mPath, float px, float py) {
        mPath.computeBounds(r, true);
        re.setPath(mPath, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return re.contains((int) px, (int) py);
    }

    public void setOnRemoteControl(onRemoteControlListener l) {
        mListener = l;
    }

    /**
     * This view sends only types 1, 2, 3, 5 and 6.
     */
    public interface onRemoteControlListener {
        /**
         * @param type 1: forward 2：Left 3：Right 4：back 5: released 6: released on center
         */
        void onRemoteControl(int type);
    }
}
