/*
 * Draws and drags a straight split line across an area on the map canvas. The line runs between
 * two filled circular handles that draw places on the left and right edges of the area's bounding
 * box, at its vertical middle. draw also rebuilds an invisible outline around the line, and
 * checkTouch uses it as the line's hit area. The calls must come in order: draw, then checkTouch
 * on touch-down, then move while dragging. The touch flags and handle rectangles are state shared
 * by these calls; the two rectangles are package-visible so other code can read the chosen line.
 */
package com.talsanor.smartlife.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.core.content.ContextCompat;

import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.PointUtil;
import com.talsanor.smartlife.R;

class AreaSpit {
    private final float CIRCLE_RAD;
    private final RectF bounds;
    private final Region region;
    private final int lineColor;
    /**
     * Value of the area the handles were last laid out for; handles are repositioned only when a
     * different area is drawn, so a dragged position survives redraws of the same area.
     */
    private int areaValue;
    /**
     * At most one of leftTouch and rightTouch is set, and lineTouch only when neither is.
     */
    private boolean leftTouch, rightTouch, lineTouch;
    private final Path linePath;
    final RectF leftOval;
    final RectF rightOval;
    private PointF[] pointFS;

    AreaSpit(Context mContext) {
        // Handle radius is 12 dp converted to pixels, also used as the width argument for the hit
        // outline.
        CIRCLE_RAD = DimensionUtil.dip2px(mContext, 12.0F);
        lineColor = ContextCompat.getColor(mContext, R.color.color_rgb_102);
        leftTouch = false;
        rightTouch = false;
        lineTouch = false;
        linePath = new Path();
        leftOval = new RectF();
        rightOval = new RectF();
        bounds = new RectF();
        region = new Region();
    }


    void draw(Canvas canvas, Paint paint, AreaBean area) {
        paint.reset();
        if (areaValue != area.getValue()) {
            areaValue = area.getValue();
            area.getAreaPath().computeBounds(bounds, true);
            // The clip region is the path's bounding box cast to int, so the region bounds are
            // whole pixels.
            region.setPath(area.getAreaPath(), new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            // Integer midpoint of the bounds: top 100 and bottom 151 give 100 + 51 / 2 = 125.
            int dy = region.getBounds().top + (region.getBounds().bottom - region.getBounds().top) / 2;
            leftOval.set(region.getBounds().left - CIRCLE_RAD, dy - CIRCLE_RAD, region.getBounds().left + CIRCLE_RAD, dy + CIRCLE_RAD);
            rightOval.set(region.getBounds().right - CIRCLE_RAD, dy - CIRCLE_RAD, region.getBounds().right + CIRCLE_RAD, dy + CIRCLE_RAD);
        }
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        canvas.drawOval(leftOval, paint);
        canvas.drawOval(rightOval, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(13);
        canvas.drawLine(leftOval.centerX(), leftOval.centerY(), rightOval.centerX(), rightOval.centerY(), paint);
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        // Alpha 0 makes the outline path invisible; it exists only for hit testing in checkTouch.
        paint.setAlpha(0);
        pointFS = MapUtil.getVirtualWall(new PointF(leftOval.centerX(), leftOval.centerY()),
                new PointF(rightOval.centerX(), rightOval.centerY()), CIRCLE_RAD);
        // On null the previous linePath is kept, so hit testing still uses the last outline.
        if (pointFS == null) return;
        linePath.reset();
        // The four points are joined in the order 0, 2, 3, 1 to form one closed outline.
        linePath.moveTo(pointFS[0].x, pointFS[0].y);
        linePath.lineTo(pointFS[2].x, pointFS[2].y);
        linePath.lineTo(pointFS[3].x, pointFS[3].y);
        linePath.lineTo(pointFS[1].x, pointFS[1].y);
        linePath.close();
        canvas.drawPath(linePath, paint);
    }

    /**
     * Hit tests use linePath from the most recent draw, so a draw must have happened first.
     */
    void checkTouch(float x, float y) {
        leftTouch = leftOval.contains(x, y);
        rightTouch = rightOval.contains(x, y);
        // When the handles overlap and both contain the touch, the right handle takes the drag.
        if (leftTouch && rightTouch) leftTouch = false;
        lineTouch = !rightTouch & !leftTouch & PointUtil.pathContains(linePath, x, y);
    }

    boolean isTouch() {
        return rightTouch || leftTouch || lineTouch;
    }

    /**
     * A grabbed handle is re-centred on the touch point; a grabbed line is translated by the
     * finger's delta, for example last (10, 10) and touch (15, 8) shift both handles by (5, -2).
     */
    void move(float lastX, float lastY, float touchX, float touchY) {
        if (!isTouch()) return;
        if (leftTouch)
            leftOval.set(touchX - CIRCLE_RAD, touchY - CIRCLE_RAD, touchX + CIRCLE_RAD, touchY + CIRCLE_RAD);
        if (rightTouch)
            rightOval.set(touchX - CIRCLE_RAD, touchY - CIRCLE_RAD, touchX + CIRCLE_RAD, touchY + CIRCLE_RAD);
        if (lineTouch) {
            float dx = touchX - lastX;
            float dy = touchY - lastY;
            leftOval.offset(dx, dy);
            rightOval.offset(dx, dy);
        }
    }
}
