/*
 * Draws a background bitmap stretched over the whole view, then animates small dot bitmaps that
 * travel from just past the left edge toward the middle along quadratic Bézier curves. Each onDraw
 * renders one frame: it may spawn dots, draws every dot, advances it, drops those that are done,
 * and posts another invalidate unless paused, so the redraws keep themselves going without an
 * external timer. onSizeChanged must run before the first frame, because it sets the background
 * rectangle and the vertical centre the dots use. pause lets the current frame finish without
 * posting another, and resume starts the loop again.
 */
package com.talsanor.smartlife.device.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talsanor.smartlife.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VcFilterView extends View {
    private float centerY;
    private float centerX;
    private Paint mPaint;
    private boolean isPause = false;
    /**
     * Dot size range in pixels, both ends included; the chosen value is the side of the dot's
     * square.
     */
    private final int POINT_RAD_MIN = 12;
    private final int POINT_RAD_MAX = 30;
    private Random random;
    private DustPointAnim dustPointAnim;
    /**
     * Destination for the background bitmap, covering the whole view; set in onSizeChanged.
     */
    private RectF wholeDst;

    public VcFilterView(Context context) {
        super(context);
        init();
    }

    public VcFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VcFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = h / 2f;
        centerX = w / 2f;
        wholeDst = new RectF(0, 0, getWidth(), getHeight());
    }

    private void init() {
        mPaint = new Paint();
        random = new Random();
    }

    public void pause() {
        isPause = true;
    }

    public void resume() {
        // When the view is not paused, frames are already being posted, so nothing else is needed.
        if (isPause) {
            isPause = false;
            postInvalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Created on the first draw, so the two bitmaps are decoded once and the dot list survives
        // between frames.
        if (dustPointAnim == null) {
            dustPointAnim = new DustPointAnim();
        }
        dustPointAnim.draw(canvas);
    }


    private class DustPointAnim {
        private final Bitmap whole;
        private final Bitmap point;
        private final List<DustPoint> dustPoints = new ArrayList<>();
        private final List<DustPoint> removePoints = new ArrayList<>();
        int count;
        DustPoint dustPoint;
        boolean isCreate = false;
        private final Random random;

        public DustPointAnim() {
            whole = BitmapFactory.decodeResource(getResources(), R.drawable.vc_filter);
            point = BitmapFactory.decodeResource(getResources(), R.drawable.vc_filter_point);
            random = new Random();
        }

        private void draw(Canvas canvas) {
            mPaint.setColor(Color.RED);
            mPaint.setAlpha(0xff);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(whole, null, wholeDst, mPaint);
            // The flag becomes true only if every dot, scanned from the first, passes isCreate,
            // and the scan stops at the first that fails. With three dots, where the first two are
            // 40 px below their start and the third is 10 px below, the scan breaks at index 2 and
            // the flag stays false.
            for (int i = 0; i < dustPoints.size(); i++) {
                if (dustPoints.get(i).isCreate()) {
                    if (i == dustPoints.size() - 1) {
                        isCreate = true;
                    }
                } else {
                    break;
                }
            }
            // Adds one or two dots while fewer than six exist, or when all existing dots have
            // moved far enough, so the list can grow past six.
            if (dustPoints.size() < 6 || isCreate) {
                isCreate = false;
                count = random.nextInt(2) + 1;
                for (int i = 0; i < count; i++) {
                    dustPoint = new DustPoint();
                    dustPoints.add(dustPoint);
                }
            }
            // Each dot is drawn at the rectangle from its previous refresh, so a new dot, whose
            // rectangle starts empty, first shows on its second frame.
            for (DustPoint dustPoint : dustPoints) {
                mPaint.setAlpha(dustPoint.getAlpha());
                canvas.drawBitmap(point, null, dustPoint.getRectF(), mPaint);
                dustPoint.refresh();
                if (dustPoint.isClear()) {
                    removePoints.add(dustPoint);
                }
            }
            // Dots are removed after the loop because removing them during the for-each would
            // throw ConcurrentModificationException.
            dustPoints.removeAll(removePoints);
            removePoints.clear();
            // Requesting the next frame from inside onDraw is what keeps the animation running.
            if (!isPause) {
                postInvalidate();
            }
        }

    }

    private class DustPoint {
        private final int clicRad;
        private final int alpha;
        private float pointX;
        private float pointY;
        private float startX = 0;
        private float startY = 0;
        private float endX = 0;
        private float endY = 0;
        private float controlX = 0;
        private float controlY = 0;
        private final RectF rectF;
        private double t = 0;
        private double speed = 0.0001;
        private final double speedold;

        private DustPoint() {
            // The side is 12 to 30 px and the alpha is 64 to 200. The dot starts one radius left
            // of the edge, at a y from 0 up to height + 2·radius − 1.
            clicRad = random.nextInt(POINT_RAD_MAX - POINT_RAD_MIN + 1) + POINT_RAD_MIN;
            startX = pointX = -clicRad;
            alpha = random.nextInt(200 - 64 + 1) + 64;
            startY = pointY = random.nextInt(getHeight() + clicRad * 2);
            controlY = centerY;
            endX = getWidth();
            rectF = new RectF();
            // 0.0002 plus 0..4 steps of 0.0001, added to speed on each frame while the dot is left
            // of centre.
            speedold = random.nextInt(5) * 0.0001 + 0.0002;

        }

        void refresh() {
            rectF.setEmpty();
            // Speed grows by speedold on each frame until the dot nears the centre, so t climbs
            // faster and faster. With speedold 0.0002, speed goes 0.0003, then 0.0005, and t goes
            // 0.0003, then 0.0008.
            if (pointX < (getWidth() / 2f) - 20) {
                speed += speedold;
            }
            t += speed;
            startX = -clicRad;
            controlX = getWidth() / 3f;
            // Because centerY is half the height, both branches give endY equal to startY. For
            // example, height 800 and startY 600 give 400 + 800·200/800 = 600.
            if (startY >= centerY) {
                endY = centerY + (getHeight() * (startY - centerY) / (2 * centerY));
            } else {
                endY = centerY - (getHeight() * (centerY - startY) / (2 * centerY));
            }
            // Quadratic Bézier from (startX, startY) to (endX, endY) with control point (width/3,
            // centerY), which bends the path toward the vertical centre. The dot is cleared near
            // the middle, around t = 0.6 on a wide view, well before t reaches 1.
            pointX = (float) ((Math.pow(1.00 - t, 2) * startX) + 2 * (t) * (1.00 - t) * controlX + Math.pow(t, 2) * endX);
            pointY = (float) ((Math.pow(1.00- t, 2) * startY) + 2 * t * (1 - t) * controlY + Math.pow(t, 2) * endY);
            // Square of side clicRad centred on the current point.
            rectF.set(pointX - clicRad / 2f, pointY - clicRad / 2f, pointX + clicRad / 2f, pointY + clicRad / 2f);
        }


        boolean isClear() {
            // A dot is done once it passes 20 px left of the centre, or comes within 20 px of the
            // top or 50 px of the bottom.
            return pointX > (getWidth() / 2f) - 20 || alpha <= 0 || pointY < 20 || pointY > getHeight() - 50;
        }

        boolean isCreate() {
            // Counts only downward movement: true once the dot is more than 30 px below its
            // starting y.
            return pointY - startY > 30;
        }

        int getClicRad() {
            return clicRad;
        }

        float getPointX() {
            return pointX;
        }

        float getPointY() {
            return pointY;
        }

        int getAlpha() {
            return alpha;
        }


        RectF getRectF() {
            return rectF;
        }
    }
}
