/*
 * Draws a round remote pad: a centre power button inside a ring split into three sectors, forward
 * at the top and right and left made by rotating it 120° and 240° about the centre, each with an
 * arrow triangle. onSizeChanged builds all geometry as paths scaled from a 1272-unit reference
 * width, onDraw paints them from four pressed flags, and onTouchEvent hit-tests touches against
 * the same paths to set those flags and send integer codes to the listener. Codes 1, 2 and 3 mark
 * forward, left and right presses; on release 6 is sent if the centre is held, else 5.
 * setMultiClick chooses an exclusive one-touch mode or a mode where several pointers can hold
 * sectors.
 */
package com.talsanor.smartlife.robot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talsanor.common.utils.LogUtil;

/**
 * <pre>
 *     @desc 遥控器控件
 * </pre>
 */
public class RemoteControlView extends View {

    private int cx;
    private int cy;
    private int radius;

    private Paint paint;
    private PaintFlagsDrawFilter flagsDrawFilter;
    /**
     * rectArc is scratch, reused for every rounded corner; outRect and inRect are the ring's outer
     * and inner circles.
     */
    private RectF rectArc, rectPower, outRect, inRect;

    /**
     * circleClick serves only hit testing; onDraw paints the centre with drawCircle using the same
     * centre and radius.
     */
    private Path circleClick, forwardClick, forwardTriangle, leftClick, leftTriangle, rightClick, rightTriangle;

    /**
     * In single-touch mode at most one of these is true at a time.
     */
    private boolean circlePsd = false, forwardPsd = false, leftPsd = false, rightPsd = false;

    /**
     * Scratch objects reused by pathContains on every hit test.
     */
    private final Region re = new Region();
    private final RectF r = new RectF();

    /**
     * The grey nomColor is both the pressed-sector fill and the idle colour of arrows and power
     * icon; psdColor only marks a pressed power icon.
     */
    private static final int nomColor = 0xffd2d2d2;
    private static final int psdColor = 0xff333333;


    private onRemoteControlListener mListener;

    public interface onRemoteControlListener {
        /**
         * 遥控器控制
         */
        void onRemoteControl(int action);
    }

    public RemoteControlView(Context context) {
        super(context);
        initialize();
    }

    public RemoteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // Being clickable makes super.onTouchEvent return true, so after ACTION_DOWN the view
        // keeps receiving MOVE and UP events.
        setClickable(true);
        flagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        rectArc = new RectF();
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
        cx = w / 2;
        cy = h / 2;
        // Integer math: w=1272 gives radius 270 and half 64; w=636 gives 135 and 32.
        radius = w * 270 / 1272;
        float half = radius * 64 / 270.0f;
        rectPower.set(cx - half, cy - half, cx + half, cy + half);

        circleClick.reset();
        circleClick.addCircle(cx, cy, radius, Path.Direction.CW);

        // At w=1272 the ring runs from 313 to 617 px from the centre, so the 270 px centre button
        // sits inside the hole with a 43 px band that hits nothing.
        float outDis = 617f * w / 1272f;
        float inDis = 313f * w / 1272f;
        outRect.set(cx - outDis, cy - outDis, cx + outDis, cy + outDis);
        inRect.set(cx - inDis, cy - inDis, cx + inDis, cy + inDis);

        // Forward outline: a rounded corner, the outer arc from 220° to 320° (angles clockwise
        // from +x, so 270° is straight up), a second corner, a corner down to the inner circle,
        // the inner arc back, and a last corner; each arcTo joins to the previous end with a
        // straight line.
        forwardClick.reset();
        float arcX = cx - 395f * w / 1272f;
        float arcY = cy - 352f * w / 1272f;
        float arcR = 88f * w / 1272f;
        rectArc.set(arcX - arcR, arcY - arcR, arcX + arcR, arcY + arcR);
        forwardClick.addArc(rectArc, 120, 110);

        forwardClick.arcTo(outRect, 220, 100);

        arcX = cx + 395f * w / 1272f;
        rectArc.set(arcX - arcR, arcY - arcR, arcX + arcR, arcY + arcR);
        forwardClick.arcTo(rectArc, -50, 110);

        arcX = cx + 280f * w / 1272f;
        arcY = cy - 276f * w / 1272f;
        arcR = 80f * w / 1272f;
        rectArc.set(arcX - arcR, arcY - arcR, arcX + arcR, arcY + arcR);
        forwardClick.arcTo(rectArc, 60, 80);

        // The negative sweep runs the inner arc from 320° back to 220°, so the outline stays one
        // closed loop.
        forwardClick.arcTo(inRect, 320, -100);

        arcX = cx - 280f * w / 1272f;
        rectArc.set(arcX - arcR, arcY - arcR, arcX + arcR, arcY + arcR);
        forwardClick.arcTo(rectArc, 40, 80);

        forwardTriangle.reset();
        // The apex and base are measured from the view's top in height units while the half-width
        // uses width; at 1272×1272 the apex is at y=162 and the 84 px base at y=200.
        forwardTriangle.moveTo(cx, 162f * h / 1272f);
        float dis = 42f * w / 1272f;
        float disH = 200f * h / 1272f;
        forwardTriangle.lineTo(cx - dis, disH);
        forwardTriangle.lineTo(cx + dis, disH);
        forwardTriangle.close();

        Matrix matrix = new Matrix();
        rightClick.reset();
        // With y growing downward a positive angle turns clockwise on screen, so 120° carries the
        // top sector to the lower right and 240° to the lower left.
        matrix.setRotate(120, cx, cy);
        forwardClick.transform(matrix, rightClick);
        forwardTriangle.transform(matrix, rightTriangle);

        leftClick.reset();
        matrix.setRotate(240, cx, cy);
        forwardClick.transform(matrix, leftClick);
        forwardTriangle.transform(matrix, leftTriangle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(flagsDrawFilter);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // Sectors turn grey when pressed and stay white otherwise; the arrows below use the
        // opposite colours.
        if (forwardPsd) {
            paint.setColor(nomColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setShadowLayer(8, 4, 4, 0x30000000);
        canvas.drawPath(forwardClick, paint);
        if (rightPsd) {
            paint.setColor(nomColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setShadowLayer(8, 4, 4, 0x30000000);
        canvas.drawPath(rightClick, paint);
        if (leftPsd) {
            paint.setColor(nomColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setShadowLayer(8, 4, 4, 0x30000000);
        canvas.drawPath(leftClick, paint);

        // The centre is painted after the sectors so its shadow falls over them.
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(8, 4, 4, 0x30000000);
        canvas.drawCircle(cx, cy, radius, paint);

        // Shadow is cleared so arrows and power icon draw flat.
        paint.setShadowLayer(0,0,0,0);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(10);
        if (forwardPsd) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(nomColor);
        }
        canvas.drawPath(forwardTriangle, paint);
        if (rightPsd) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(nomColor);
        }
        canvas.drawPath(rightTriangle, paint);
        if (leftPsd) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(nomColor);
        }
        canvas.drawPath(leftTriangle, paint);

        // Power icon: the arc from -67° sweeping 314° leaves a 46° gap centred on the top. The
        // local cy shadows the field; at w=1272, h=14 and cy is 57 px above centre (the top of the
        // arc stroke), and top=22.5 makes the line run from 79.5 to 34.5 px above centre.
        float h = radius * 14 / 270.0f;
        float cy = this.cy - (rectPower.width() - h) / 2;
        float top = radius / 12f;
        if (circlePsd) {
            paint.setColor(psdColor);
        } else {
            paint.setColor(nomColor);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(h);
        canvas.drawArc(rectPower, -67f, 314f, false, paint);
        canvas.drawLine(this.cx, cy + top, this.cx, cy - top, paint);
    }


    private boolean isMultiClick;

    public void setMultiClick(boolean multiClick) {
        isMultiClick = multiClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch mode tracks the pointer that caused the event and never clears flags until
        // the gesture ends.
        if (isMultiClick) {
            // 获取触摸点的ID，判断是哪个触摸点
            int pointerId = event.getPointerId(event.getActionIndex());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.e("MotionEvent", "MotionEvent.ACTION_DOWN");
                    updatePressedRegion(event, true, pointerId);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    LogUtil.e("MotionEvent", "MotionEvent.ACTION_POINTER_DOWN");
                    updatePressedRegion(event, true, pointerId);
                    break;
                case MotionEvent.ACTION_MOVE:
                    updatePressedRegion(event, false, pointerId);
                    break;
                // Lifting one of several fingers leaves all flags set; they clear only on the
                // final UP or a cancel.
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture releases like an up but never counts as a centre press.
                    circlePsd = false;
                // A release sends 6 only when the centre is still pressed, otherwise 5, then
                // clears every flag and redraws.
                case MotionEvent.ACTION_UP:
                    LogUtil.e("MotionEvent", "MotionEvent.ACTION_UP");
                    if (mListener != null) {
                        if (circlePsd) {
                            mListener.onRemoteControl(6);
                        } else {
                            mListener.onRemoteControl(5);
                        }
                    }
                    circlePsd = false;
                    forwardPsd = false;
                    rightPsd = false;
                    leftPsd = false;
                    postInvalidate();
                    break;
                default:
                    break;
            }
        } else {
            // getAction is not masked here, so secondary-pointer events carry index bits, match no
            // case and fall to default.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    updatePressedRegion(event, true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    updatePressedRegion(event, false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture releases like an up but never counts as a centre press.
                    circlePsd = false;
                case MotionEvent.ACTION_UP:
                    if (mListener != null) {
                        if (circlePsd) {
                            mListener.onRemoteControl(6);
                        } else {
                            mListener.onRemoteControl(5);
                        }
                    }
                    circlePsd = false;
                    forwardPsd = false;
                    rightPsd = false;
                    leftPsd = false;
                    postInvalidate();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Exclusive hit test: the first of circle, forward, right, left containing the point wins. The
     * listener hears only changes: down on forward sends 1, moving within it sends nothing,
     * sliding into the right sector sends 3, sliding off everything sends 5, and UP sends 5 again.
     */
    private void updatePressedRegion(MotionEvent event, boolean isActionDown) {
        boolean invalidate = false;
        if (pathContains(circleClick, event.getX(), event.getY())) {
            invalidate = !circlePsd;
            circlePsd = true;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = false;
        } else if (pathContains(forwardClick, event.getX(), event.getY())) {
            invalidate = !forwardPsd;
            circlePsd = false;
            forwardPsd = true;
            rightPsd = false;
            leftPsd = false;
        } else if (pathContains(rightClick, event.getX(), event.getY())) {
            invalidate = !rightPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = true;
            leftPsd = false;
        } else if (pathContains(leftClick, event.getX(), event.getY())) {
            invalidate = !leftPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = true;
        } else {
            // Leaving every region counts as a change only if something was pressed before.
            invalidate = circlePsd || forwardPsd || rightPsd || leftPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = false;
        }
        if (invalidate) {
            if (mListener != null) {
                if (forwardPsd) {
                    mListener.onRemoteControl(1);
                } else if (leftPsd) {
                    mListener.onRemoteControl(2);
                } else if (rightPsd) {
                    mListener.onRemoteControl(3);
                } else if (!isActionDown) {
                    mListener.onRemoteControl(5);
                }
            }

            postInvalidate();
        }
    }


    /**
     * Only sets flags, never clears them, and resends the code of every set flag on each call, so
     * a held sector repeats its code on every move; 5 is added on moves only when needHeart is on.
     */
    private void updatePressedRegion(MotionEvent event, boolean isActionDown, int pointerId) {
        // 获取当前触摸点的位置坐标
        int index = event.findPointerIndex(pointerId);
        int eventX = (int) event.getX(index);
        int eventY = (int) event.getY(index);
        Point point = new Point(eventX, eventY);

        if (pathContains(circleClick, point.x, point.y)) {
            circlePsd = true;
        }
        if (pathContains(forwardClick, point.x, point.y)) {
            forwardPsd = true;
        }
        if (pathContains(rightClick, point.x, point.y)) {
            rightPsd = true;
        }
        if (pathContains(leftClick, point.x, point.y)) {
            leftPsd = true;
        }

        if (mListener != null) {
            if (forwardPsd) {
                mListener.onRemoteControl(1);
            }
            if (leftPsd) {
                mListener.onRemoteControl(2);
            }
            if (rightPsd) {
                mListener.onRemoteControl(3);
            }
            if (!isActionDown && needHeart) {
                mListener.onRemoteControl(5);
            }
        }

        postInvalidate();
    }

    /**
     * The path is turned into a region clipped to its own bounds; bounds and the touch point are
     * truncated to ints, so a hit near a fractional edge can differ by a pixel.
     */
    private boolean pathContains(Path path, float x, float y) {
        path.computeBounds(r, true);
        re.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return re.contains((int) x, (int) y);
    }

    /**
     * Read only in multi-touch mode.
     */
    private boolean needHeart;

    /**
     * Replaces any earlier listener; passing null stops all callbacks without changing the
     * pressed-state drawing.
     */
    public void setOnRemoteControl(onRemoteControlListener l, boolean needHeart) {
        mListener = l;
        this.needHeart = needHeart;
    }

}
