/*
 * Adapts the generic laser map view to one robot's map format. It reads a dedicated map byte array
 * and converts between raw map units, tenths-based distances and screen pixels. The path
 * conversion flips the y axis, while the direct map-point conversion does not. It also draws an
 * empty-map placeholder that resets any panning, splits the robot's path into separate segments on
 * break markers, and can hide regions on request. Area labels are drawn by the four-slot label
 * view.
 */
package com.talsanor.smartlife.robot.rm63.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.AutoAreaView;
import com.talsanor.smartlife.map.LaserMapView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RM63MapView extends LaserMapView {

    /**
     * Starts true, so regions draw until setDrawRegions(false) is called.
     */
    private boolean drawRegions = true;

    public RM63MapView(Context context) {
        super(context);
    }

    public RM63MapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RM63MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initialize() {
        super.initialize();
        iconLoad = BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_empty);
    }

    public void setDrawRegions(boolean drawRegions) {
        this.drawRegions = drawRegions;
    }

    @Override
    protected float calculateMultiple(float sizePerUnit, float multiple1) {
        // Adds 20 to the second argument before handing off to the base scale calculation.
        return super.calculateMultiple(sizePerUnit, multiple1+20);
    }

    @Override
    protected byte[] getMapData() {
        return processingMapData.data.mapOfTuyaV2;
    }

    @Override
    protected float[] transform2ScreenPoint(float disX, float disY) {
        // Screen coordinate is (distance + offset) * multiple. For example, disX 2 with xOffSET 3
        // and multiple 2 gives 10.
        return new float[]{(disX + xOffSET) * multiple, (disY + yOffSET) * multiple};
    }

    @Override
    protected float[] transformPathPoint(int x, int y) {
        // Returns null when the map is invalid, so callers must handle null here, unlike
        // transformMapPoint, which returns {0, 0}.
        if (!isMapValid()) {
            return null;
        }
        // Raw map units are shifted by the map minimum and divided by 10. For example, x 25 with
        // x_min -5 gives 2.0, and y is negated before its shift.
        float disX = (float) ((x + laserMapBean.data.x_min) / 10.0);
        float disY = (float) ((-y + laserMapBean.data.y_min) / 10.0);
        return transform2ScreenPoint(disX, disY);
    }

    @Override
    protected float[] transformMapPoint(int disX, int disY) {
        if (!isMapValid()) {
            return new float[]{0, 0};
        }
        // Values are passed straight through as distances, with no division by 10 and no y flip.
        return transform2ScreenPoint(disX, disY);
    }

    @Override
    protected int[] transformPointMap(float viewX, float viewY) {
        if (!isMapValid()) {
            return new int[]{0, 0};
        }
        // Inverse of transformPathPoint. viewX 10 with multiple 2, xOffSET 3 and x_min -5 gives
        // distance 2, then 2*10 - (-5) = 25. The y result is negated to undo the flip.
        float disX = viewX / multiple - xOffSET;
        float disY = viewY / multiple - yOffSET;
        return new int[]{(int) Math.round(disX * 10 - laserMapBean.data.x_min), -(int) Math.round(disY * 10 - laserMapBean.data.y_min)};
    }

    @Override
    protected AutoAreaView createAutoAreaView() {
        return new RM63AutoAreaView(getContext());
    }

    //drawRegions为false时不绘制区域
    @Override
    protected void drawRegionElse(Canvas canvas, Paint paint) {
        if (drawRegions) super.drawRegionElse(canvas, paint);
    }

    @Override
    protected void drawLoad(Canvas canvas, Paint paint) {
        // Clears all drag and pan state and puts the view's translation back to zero, so the
        // placeholder is centred in an unmoved view.
        lastX = 0;
        lastY = 0;
        translationX = 0;
        translationY = 0;
        viewX = 0;
        viewY = 0;
        moveType = 0;
        setTranslationX(translationX);
        setTranslationY(translationY);
        paint.reset();

        // The icon is half the view width and centred. A 400x600 view gives a 200-pixel square
        // from (100,200) to (300,400), centred at (200,300).
        int iconSize = getWidth() / 2;
        int left = getWidth() / 2 - iconSize / 2;
        int top = getHeight() / 2 - iconSize / 2;
        int right = left + iconSize;
        int bottom = top + iconSize;
        int centerX = left + iconSize / 2;
        int centerY = top + iconSize / 2;
        if (rectIconLoad == null)
            rectIconLoad = new Rect();
        rectIconLoad.set(left, top, right, bottom);
        // Rotates the canvas opposite to the map's rotation about the icon centre, so the icon and
        // text stay upright.
        float rad = -degrees;
        canvas.rotate(rad, centerX, centerY);
        canvas.drawBitmap(iconLoad, null, rectIconLoad, paint);
        // Action type 99 shows only the icon, without the tip text.
        if (actionType != 99) {
            paint.setTextSize(30);
            paint.setColor(0xff666666);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Half of ascent plus descent (negative), subtracted from the icon's bottom edge so the
            // text is centred on it.
            float baseline = (fontMetrics.descent + fontMetrics.ascent) / 2;
            canvas.drawText(getContext().getString(R.string.map_empty_tip), centerX, bottom - baseline, paint);
        }
        // Schedules another draw each time the placeholder is drawn.
        postInvalidate();
    }

    @Override
    protected void changePath() {
        try {
            if (!isMapValid()) return;
            if (pathBean == null) return;
            if (pathBean.points == null || pathBean.points.isEmpty()) return;
            Path nullPath = new Path();
            Path thisPath = null;
            // Iterates over a copy of the list, so the count taken below matches the list being
            // walked.
            List<List<Integer>> pathPoints = new ArrayList<>(pathBean.points);
            int totalSize = pathPoints.size();
            for (int i = 0; i < totalSize; i++) {
                List<Integer> point = pathPoints.get(i);
                int pX = point.get(0);
                int pY = point.get(1);
                // Same y flip and tenths conversion as transformPathPoint, done inline.
                pY = -pY;
                float[] realPoint = transform2ScreenPoint((float) ((pX + laserMapBean.data.x_min) / 10.0), (float) ((pY + laserMapBean.data.y_min) / 10.0));
                // A point closes the current segment without being added to it when its own or the
                // previous point's third value is non-zero; the last point is added before its segment closes.
                boolean isEnd = false;
                //当前点或上一点的第三个值不为0表示断开
                if (point.size() >= 3) {
                    List<Integer> lastPoint = null;
                    if (i > 0) lastPoint = pathPoints.get(i - 1);
                    int nowState = point.get(2);
                    int lastState = 0;
                    if (lastPoint != null && lastPoint.size() >= 3) {
                        lastState = lastPoint.get(2);
                    }
                    if (nowState != 0 || lastState != 0) {
                        isEnd = true;
                    }
                }
                if (isEnd) {
                    if (thisPath != null) {
                        nullPath.addPath(thisPath);
                    }
                    thisPath = null;
                } else {
                    if (thisPath != null) {
                        thisPath.lineTo(realPoint[0], realPoint[1]);
                    } else {
                        thisPath = new Path();
                        thisPath.moveTo(realPoint[0], realPoint[1]);
                    }
                    if (i == totalSize - 1) {
                        nullPath.addPath(thisPath);
                    }
                }
            }
            // Replaced only after the whole list is processed. If any point throws, the old path
            // stays and the listener is not called.
            pathBean.path = nullPath;
            if (null != onPathLoadListener) {
                onPathLoadListener.onLoad();
            }
        } catch (Exception e) {
            Timber.w(e);
        }

    }
}
