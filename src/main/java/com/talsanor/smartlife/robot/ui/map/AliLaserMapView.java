/*
 * Extends the laser map view. It picks the area-badge view from the current device's product id
 * and lets callers switch off region drawing. drawLoad draws a centred empty-map icon with a tip.
 * changePath rebuilds the cleaning path so that hidden points split it into separate segments: it
 * reads pathBean.points, stores the combined Path in pathBean.path and then calls
 * onPathLoadListener.
 */
package com.talsanor.smartlife.robot.ui.map;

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
import com.talsanor.smartlife.robot.AliDeviceManage;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AliLaserMapView extends LaserMapView {

    private boolean drawRegions = true;

    public AliLaserMapView(Context context) {
        super(context);
    }

    public AliLaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliLaserMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected AutoAreaView createAutoAreaView() {
        // With no device in use, or for product id 69844, the parent's badge view is kept; every
        // other product id gets RM60AAutoAreaView.
        if (AliDeviceManage.of().getUseDevice() == null)
            return super.createAutoAreaView();
        if (AliDeviceManage.of().getUseDevice().getProductId() != 69844)
            return new RM60AAutoAreaView(getContext());
        return super.createAutoAreaView();
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Set after the parent's setup, so it replaces any placeholder bitmap chosen there.
        iconLoad = BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_empty);
    }

    public void setDrawRegions(boolean drawRegions) {
        this.drawRegions = drawRegions;
    }

    @Override
    protected void drawRegionElse(Canvas canvas, Paint paint) {
        // When drawRegions is false the parent's region drawing is skipped for this pass.
        if (drawRegions)
            super.drawRegionElse(canvas, paint);
    }


    @Override
    protected void drawLoad(Canvas canvas, Paint paint) {
        // Pan state and view translation are zeroed first so the placeholder sits in the middle of
        // the visible view, not at a scrolled offset.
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

        // The icon is a square half the view's width, centred in the view; for a 1000x800 view it
        // spans 250,150 to 750,650.
        int iconLoadSize = getWidth() / 2;
        int viewWidthCenter = getWidth() / 2;
        int viewHeightCenter = getHeight() / 2;
        int left = viewWidthCenter - (iconLoadSize / 2);
        int top = viewHeightCenter - (iconLoadSize / 2);
        int right = left + (iconLoadSize);
        int bottom = top + (iconLoadSize);

        if (rectIconLoad == null) {
            rectIconLoad = new Rect();
        }
        rectIconLoad.set(left, top, right, bottom);
        // Rotates the canvas by the negative of degrees about the icon centre, so the icon and tip
        // are turned against the map's rotation.
        canvas.rotate(-degrees, left + iconLoadSize / 2, top + iconLoadSize / 2);
        canvas.drawBitmap(iconLoad, null, rectIconLoad, paint);

        if (actionType != 99) {
            paint.setTextSize(30);
            paint.setColor(0xff666666);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Half of ascent plus descent is the offset from the baseline to the text's vertical
            // middle, so drawing at bottom minus it centres the tip on the icon's bottom edge.
            float baseline = (fontMetrics.descent + fontMetrics.ascent) / 2;
            canvas.drawText(getContext().getString(R.string.map_empty_tip),
                    left + iconLoadSize / 2,
                    bottom - baseline, paint);
        }
        // Schedules another draw pass, so the view keeps redrawing while this placeholder is
        // shown.
        postInvalidate();
    }

    private boolean hideCornerPath;

    public void setHideCornerPath(boolean hide) {
        this.hideCornerPath = hide;
    }

    @Override
    protected void changePath() {
        try {
            if (pathBean == null) return;
            if (pathBean.points == null || pathBean.points.isEmpty())
                return;
            // Walks a copy of the point list, so a change to pathBean.points during the loop
            // cannot shift indices under it.
            List<List<Integer>> points = new ArrayList<>(pathBean.points);
            int size = points.size();
            Path pathAll = new Path();
            Path path = null;
            for (int index = 0; index < size; index++) {
                List<Integer> item = points.get(index);

                float[] xy = transformMapPoint(item.get(0), item.get(1));
                // A point breaks the line if it or the previous point is hidden; for A, B(hidden),
                // C, D, E, F the result is a lone move to A plus the line D to E, since C follows
                // a hidden point and the last point only closes the open segment.
                boolean checkHideIntent = isHideIntent(item) || isHideIntent(index > 0 ? points.get(index - 1) : null);
                if (checkHideIntent || index == size - 1) {
                    //上一个点路径终点
                    if (path != null) {
                        pathAll.addPath(path);
                        path = null;
                    }
                } else {
                    if (path != null) {
                        path.lineTo(xy[0], xy[1]);
                    } else {
                        path = new Path();
                        path.moveTo(xy[0], xy[1]);
                    }
                }
            }
            pathBean.path = pathAll;
            if (onPathLoadListener != null) onPathLoadListener.onLoad();
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Items read as x, y, type, intent; those with fewer than four values are never hidden. Type 0
     * or 3 is always hidden, type 2 only with intent 1, 2 or 4.
     */
    private boolean isHideIntent(List<Integer> item) {
        if (item == null || item.size() < 4) return false;
        int type = item.get(2);
        int intent = item.get(3);
        if (type == 0 || type == 3) return true;
        if (type == 2 && (intent == 1 || intent == 2 || intent == 4)) return true;
        return false;
    }

}
