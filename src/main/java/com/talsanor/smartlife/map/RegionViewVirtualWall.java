/*
 * Draws a virtual wall region as a thick line from pointS to pointE. While the region is shown as
 * selected, it also draws the outline box, the resize and delete icons, and a length label in
 * metres. A touch counts as hitting the wall when it falls inside the outline path. Rotation is
 * only accepted for 0 and 180 degrees, and it swaps the endpoints before the base class rotates.
 */
package com.talsanor.smartlife.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.PointUtil;
import com.talsanor.smartlife.R;

import java.util.Locale;

public class RegionViewVirtualWall extends RegionView {


    RegionViewVirtualWall(Context mContext, AreaInfo areaInfo) {
        super(mContext, areaInfo);
    }

    @Override
    boolean isTouchCenter(float x, float y) {
        return clickHelpBoxRect(x, y, this.outPath);
    }

    @Override
    void rotate(int degrees) {
        // The early return stops a repeated call at the current angle from swapping the endpoints
        // back. Any angle other than 0 or 180 is ignored.
        if (degrees == curDegrees) return;
        if (degrees == 0 || degrees == 180) {
            PointF pointF = pointS;
            pointS = pointE;
            pointE = pointF;
            super.rotate(degrees);
        }
    }

    @Override
    void draw(Context context, Canvas canvas, Paint paint, int state) {
        // Nothing is drawn while inPath is empty or while a wall lacks either endpoint, since the
        // line drawing below reads both.
        if (inPath.isEmpty()||type == RegionType.VIRTUAL_WALL&&(pointS==null||pointE==null)) return;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.color_rgb_77));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //draw virtual wall
        paint.setColor(ContextCompat.getColor(context, R.color.clea_virtual_wall));
        paint.setStrokeWidth(minWidth);
        canvas.drawLine(pointS.x, pointS.y, pointE.x, pointE.y, paint);
        paint.setStrokeWidth(1);
        if (isShow) {
            //draw box
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context, R.color.black));
            canvas.drawPath(outPath, paint);
            //draw icons and length
            paint.setStyle(Paint.Style.FILL);
            // The icons load lazily on the first selected draw, and load again if either bitmap is
            // missing.
            if (sizeBitmap == null
                    || deleteBitmap == null)
                initActionIcon(context.getResources());

            // The pixel length is divided by rMultiple and multiplied by resolution, e.g. 200 px
            // with rMultiple 2 and resolution 0.05 gives 5.0, shown as "5.0m".
            double wallLen = Math.abs(PointUtil.getDistanceBetween2Points(pointS, pointE))
                    / rMultiple * resolution;

            canvas.drawBitmap(sizeBitmap, null, sizePath, paint);
            canvas.drawBitmap(deleteBitmap, null, deletePath, paint);

            String lengthText = String.format(Locale.getDefault(), "%.1f", wallLen) + "m";
            paint.setColor(ContextCompat.getColor(context, R.color.color_rgb_26));
            paint.setTextSize(DimensionUtil.sp2px(context, 15));

            setTextPath(paint, lengthText, outLt, outRt);
            canvas.drawTextOnPath(lengthText, textPath, 0, 0, paint);
        }
    }
}
