/*
 * Draws a round three-sector remote pad and reports which sector the finger is on. onSizeChanged
 * builds every shape from the view width, scaled against a 1672-unit reference, and onDraw paints
 * them using the pressed flags. Touch events move those flags through updatePressedRegion, which
 * at most one flag is set by, and each change is sent to the listener as a code: 1 forward, 2
 * left, 3 right, 5 when the finger lifts, is cancelled or slides off. The centre circle is
 * hit-tested like the sectors but never sends a code of its own.
 */
package com.talsanor.smartlife.tuya.ui.remote;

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

public class RM66RemoteControlView extends View {
    /**
     * One Paint is shared by every draw call, so each block in onDraw sets the style, width and
     * colour it needs before drawing.
     */
    private Paint paint;
    private PaintFlagsDrawFilter flagsDrawFilter;
    /**
     * View centre in pixels, recomputed on each size change; all paths and rotations pivot on it.
     */
    private int cx, cy;

    private Path circleClick;
    private Path forwardClick;
    private Path forwardTriangle;
    private Path leftClick;
    private Path leftTriangle;
    private Path rightClick;
    private Path rightTriangle;

    private int radius;
    private RectF rectPower;
    private RectF outRect;
    private RectF inRect;

    private int outCircleRadius;
    private int outCircleSize;

    /**
     * Pressed flags; updatePressedRegion and the release branch of onTouchEvent keep at most one
     * of them true.
     */
    private boolean circlePsd = false;
    private boolean forwardPsd = false;
    private boolean leftPsd = false;
    private boolean rightPsd = false;

    private static final int nomColor = -985605;
    private static final int psdColor = -3879719;
    private static final int incNomColor = -12479765;
    private static final int incPsdColor = -2143186197;
    private static final int pathColor = -4801078;
    private static final int outCircleColor = -3223858;

    public RM66RemoteControlView(Context context) {
        super(context);
        initialize();
    }

    public RM66RemoteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RM66RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public RM66RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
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
        cx = w / 2;
        cy = h / 2;

        // Ring width scales with the view, e.g. w = 836 gives 836 * 4 / 1672 = 2 px; the clamp
        // keeps it at least 1 px on views narrower than 418 px.
        outCircleSize = w * 4 / 1672;
        if (outCircleSize < 1) {
            outCircleSize = 1;
        }

        // Inset by the stroke width so the stroked ring, centred on this radius, stays inside the
        // view's left and right edges.
        outCircleRadius = cx - outCircleSize;

        // Integer division: w = 836 gives radius 83, so the centre circle hit area has a diameter
        // of about a fifth of the width.
        radius = w * 166 / 1672;
        // The integer product radius * 121 is divided as a float, so radius 166 gives 60.5 rather
        // than a truncated value.
        float powerR = radius * 121 / 332f;
        rectPower.set(cx - powerR, cy - powerR, cx + powerR, cy + powerR);

        circleClick.reset();
        circleClick.addCircle(cx, cy, radius, Path.Direction.CW);

        // Outer and inner radii of the sector band; w = 1672 gives 777 and 91 px, and the sectors
        // span the ring between them.
        float incR = w * 777f / 1672f;
        float inc = w * 91f / 1672;
        outRect.set(cx - incR, cy - incR, cx + incR, cy + incR);
        inRect.set(cx - inc, cy - inc, cx + inc, cy + inc);

        forwardClick.reset();
        // Outer edge runs clockwise from 212 to 328 degrees, where 270 points straight up, so the
        // sector is centred on the top.
        forwardClick.addArc(outRect, 212, 116);
        // Inner edge runs back from 314 to 227 degrees; the implicit line from 328 to 314 and
        // close() from 227 to 212 give slanted sides, leaving gaps between neighbouring sectors.
        forwardClick.arcTo(inRect, 314, -87);
        forwardClick.close();

        forwardTriangle.reset();
        // The triangle uses h for its y values, so on a square view it sits in the upper sector
        // with its apex pointing up.
        forwardTriangle.moveTo(cx, h * 328f / 1672f);
        forwardTriangle.lineTo(cx - w * 130f / 1672f, h * 440f / 1672f);
        forwardTriangle.lineTo(cx + w * 130f / 1672f, h * 440f / 1672f);
        forwardTriangle.close();

        // right and left sectors are the forward sector rotated around the center
        Matrix m = new Matrix();
        rightClick.reset();
        // Positive angles turn clockwise on screen, so 120 degrees moves the top sector to the
        // lower right and 240 to the lower left.
        m.setRotate(120, cx, cy);
        forwardClick.transform(m, rightClick);
        forwardTriangle.transform(m, rightTriangle);

        leftClick.reset();
        m.setRotate(240, cx, cy);
        forwardClick.transform(m, leftClick);
        forwardTriangle.transform(m, leftTriangle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(flagsDrawFilter);

        // The outer ring is stroked only, never filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outCircleSize);
        paint.setColor(outCircleColor);
        canvas.drawCircle(cx, cy, outCircleRadius, paint);

        // The three sector fills come first so the outline pass below draws on top of them.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);

        if (forwardPsd) {
            paint.setColor(psdColor);
        } else {
            paint.setColor(nomColor);
        }

        canvas.drawPath(forwardClick, paint);

        if (rightPsd) {
            paint.setColor(psdColor);
        } else {
            paint.setColor(nomColor);
        }
        canvas.drawPath(rightClick, paint);

        if (leftPsd) {
            paint.setColor(psdColor);
        } else {
            paint.setColor(nomColor);
        }
        canvas.drawPath(leftClick, paint);

        // Outlines are twice the ring width; half of each stroke falls outside the filled sector.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outCircleSize * 2);
        paint.setColor(pathColor);
        canvas.drawPath(forwardClick, paint);
        canvas.drawPath(rightClick, paint);
        canvas.drawPath(leftClick, paint);

        // Fill plus a 16 px stroke with the round joins set in initialize gives the arrows rounded
        // corners.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(16);

        // Arrow colours are the inverse of their sector: a pressed sector shows a light arrow on a
        // dark fill.
        if (forwardPsd) {
            paint.setColor(nomColor);
        } else {
            paint.setColor(psdColor);
        }
        canvas.drawPath(forwardTriangle, paint);

        if (rightPsd) {
            paint.setColor(nomColor);
        } else {
            paint.setColor(psdColor);
        }
        canvas.drawPath(rightTriangle, paint);

        if (leftPsd) {
            paint.setColor(nomColor);
        } else {
            paint.setColor(psdColor);
        }
        canvas.drawPath(leftTriangle, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updatePressedRegion(event, true);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePressedRegion(event, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lift or cancel always reports 5 even if no sector was pressed, then clears every
                // flag and redraws.
                if (mListener != null) {
                    mListener.onRemoteControl(5);
                }
                circlePsd = false;
                forwardPsd = false;
                rightPsd = false;
                leftPsd = false;
                postInvalidate();
                break;
        }
        // The view is clickable, so the superclass returns true for ACTION_DOWN, which keeps MOVE
        // and UP events coming to this view.
        return super.onTouchEvent(event);
    }

    /**
     * Hit-tests in priority order (centre circle, forward, right, left) and records only the first
     * match. isRefresh is true only when the pressed sector changes, so moving inside one sector
     * sends nothing new.
     */
    private void updatePressedRegion(MotionEvent event, boolean isActionDown) {
        boolean isRefresh;
        if (pathContains(circleClick, event.getX(), event.getY())) {
            isRefresh = !circlePsd;
            circlePsd = true;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = false;
        } else if (pathContains(forwardClick, event.getX(), event.getY())) {
            isRefresh = !forwardPsd;
            circlePsd = false;
            forwardPsd = true;
            rightPsd = false;
            leftPsd = false;
        } else if (pathContains(rightClick, event.getX(), event.getY())) {
            isRefresh = !rightPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = true;
            leftPsd = false;
        } else if (pathContains(leftClick, event.getX(), event.getY())) {
            isRefresh = !leftPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = true;
        } else {
            // Off every shape, a refresh is needed only if something was pressed before.
            isRefresh = circlePsd || forwardPsd || rightPsd || leftPsd;
            circlePsd = false;
            forwardPsd = false;
            rightPsd = false;
            leftPsd = false;
        }

        // Example: sliding from the forward sector onto the centre circle sets circlePsd, so no
        // direction matches and, since this is a move, 5 is sent; a fresh press on the circle
        // sends nothing.
        if (isRefresh) {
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

    private final Region region = new Region();
    private final RectF bounds = new RectF();

    /**
     * Rasterises the path into a Region clipped to its bounds truncated to whole pixels, then
     * tests the truncated touch point, so hits are checked at pixel precision.
     */
    private boolean pathContains(Path path, float px, float py) {
        path.computeBounds(bounds, true);
        // A new clip Region is allocated on every test, up to four per touch event, while region
        // and bounds are reused fields.
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region.contains((int) px, (int) py);
    }

    private onRemoteControlListener mListener;

    /**
     * Receives the codes built in updatePressedRegion and onTouchEvent; only one listener is held,
     * and setting another replaces it.
     */
    public interface onRemoteControlListener {
        void onRemoteControl(int code);
    }

    public void setOnRemoteControl(onRemoteControlListener listener) {
        mListener = listener;
    }
}
