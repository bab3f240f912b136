/*
 * Draws a robot vacuum map for one device variant on top of LaserMapView. It turns the base
 * class's recorded path points into an Android Path, strokes that path in a style chosen by the
 * clean mode, and places the charger and robot icons. changePath builds pathBean.path, which
 * drawPath then strokes, so the path must be rebuilt before newly received points can show;
 * drawRobotPosition reads the raw points instead. setRobotState picks the robot bitmap from
 * workMode, and drawRobotPosition sizes, places and rotates it. checkLegality and addRegion gate
 * user edits, capping regions per type and giving each new region an id above every existing one.
 */
package com.talsanor.smartlife.tuya.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.map.RegionType;
import com.talsanor.smartlife.map.RegionView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RM66MapView extends LaserMapView {
    // 0吸扫，1拖地，2吸拖扫
    private int cleanMode = 0;

    public RM66MapView(Context context) {
        super(context, null);
    }

    public RM66MapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RM66MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void changePath() {
        try {
            if (pathBean == null) return;
            if (pathBean.points == null || pathBean.points.isEmpty()) return;
            // The loop walks a copy of the outer list, so points appended to pathBean.points
            // during the build are not iterated.
            List<List<Integer>> points = new ArrayList<>(pathBean.points);

            Path path = new Path();

            // isFirst records that the previous point carried the break flag, so the next plain
            // point must start a new sub-path with moveTo instead of joining with lineTo.
            boolean isFirst = false;
            for (int i = 0; i < points.size(); i++) {
                List<Integer> point = points.get(i);
                float[] pointF = transformMapPoint(point.get(0), point.get(1));
                // A point whose third element equals 1 is only a break marker: it is transformed
                // but never added to the path. For example, [[0,0],[5,0],[5,5,1],[9,9],[9,12]]
                // gives moveTo(0,0), lineTo(5,0), then moveTo(9,9), lineTo(9,12), in transformed
                // coordinates.
                if (point.size() == 3 && point.get(2) == 1) {
                    // next point starts a new segment
                    isFirst = true;
                } else {
                    // The very first drawn point also takes the moveTo branch because the path is
                    // still empty.
                    if (!isFirst && !path.isEmpty()) {
                        //lineTo
                        path.lineTo(pointF[0], pointF[1]);
                    } else {
                        isFirst = false;
                        //moveTo
                        path.moveTo(pointF[0], pointF[1]);
                    }
                }
            }
            // Assigned only after the loop finishes, so an exception while building leaves the
            // previous path in pathBean.
            pathBean.path = path;
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    public void setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
        // postInvalidate may be called off the UI thread, so the mode can be set from a background
        // callback.
        postInvalidate();
    }

    @Override
    public void drawPath(Canvas canvas, Paint paint) {
        try {
            if (pathBean == null || pathBean.path == null) return;
            // A path whose id does not match getMapPathId() is not drawn at all.
            if (pathBean.pathId != getMapPathId()) {
                return;
            }

            // The shared Paint is reset first so settings from an earlier draw call do not carry
            // into the path stroke.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setPathEffect(new CornerPathEffect(10));

            // Mode 0 draws a thin stroke of width 2 and mode 1 a wide stroke of width iconSize.
            // Any other mode draws the wide stroke first and the thin one over it, so the thin
            // line stays visible down its middle. Each colour depends on whether autoAreaView
            // holds any areas.
            switch (cleanMode) {
                case 0:
                    //0吸扫
                    if (autoAreaView.areaList.isEmpty()) {
                        paint.setColor(Color.parseColor("#808080"));
                    } else {
                        paint.setColor(Color.parseColor("#FFFFFF"));
                    }
                    paint.setStrokeWidth(2);
                    canvas.drawPath(pathBean.path, paint);
                    break;
                case 1:
                    //纯拖地
                    if (autoAreaView.areaList.isEmpty()) {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.path_mop_no_area));
                    } else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.path_mop));
                    }
                    paint.setStrokeWidth(iconSize);
                    canvas.drawPath(pathBean.path, paint);
                    break;
                default:
                    //2吸拖扫
                    //内
                    if (autoAreaView.areaList.isEmpty()) {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.path_mop_no_area));
                    } else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.path_mop));
                    }
                    paint.setStrokeWidth(iconSize);
                    canvas.drawPath(pathBean.path, paint);

                    //外
                    if (autoAreaView.areaList.isEmpty()) {
                        paint.setColor(Color.parseColor("#808080"));
                    } else {
                        paint.setColor(Color.parseColor("#FFFFFF"));
                    }
                    paint.setStrokeWidth(2);
                    canvas.drawPath(pathBean.path, paint);
                    break;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void setRobotState() {
        // A bitmap is decoded anew on each call. Modes 10 and 20 share the pause icon, and any
        // unmatched mode falls through to the charge or clean icon, depending on isCharging().
        if (workMode == 10 || workMode == 20) {
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_pause);
        } else if (workMode == 4) {
            //故障
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_error);
        } else if (workMode == 8) {
            //休眠
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_sleep);
        } else {
            //清扫
            if (isCharging()) {
                iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_charge);
            } else {
                iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_clean);
            }
        }
        postInvalidate();
    }

    @Override
    public void drawRobotPosition(Canvas canvas, Paint paint) {
        try {
            if (!isMapValid()) return;

            paint.reset();
            paint.setAntiAlias(true);

            // A charger position of exactly (0,0) is treated as absent, so neither the charger
            // icon nor the charging placement of the robot is used.
            if (!(chargePosition.getX() == 0 && chargePosition.getY() == 0)) {
                //充电桩
                int newIconSize = (int) ((float) iconSize * 1.6f);
                int x = chargePosition.getX() - newIconSize / 2;
                int y = chargePosition.getY() - newIconSize / 2;

                if (rectCharge == null) {
                    rectCharge = new Rect();
                }
                // chargePoint holds the icon's top-left corner, not the charger centre.
                chargePoint.set(x, y);
                rectCharge.set(x, y, x + newIconSize, y + newIconSize);
                canvas.drawBitmap(iconCharge, null, rectCharge, paint);
            }

            //机器人图标尺寸
            int robotWidth = iconSize;
            int robotHeight = iconSize;
            // Integer arithmetic multiplies before dividing: with iconSize 41, modes 21, 22 and 4
            // give a 71 by 71 box and mode 8 gives 78 by 83, while iconSize 40 with the 71 ratio
            // gives 2840/41 = 69.
            if (workMode == 21 || workMode == 22) {
                robotWidth = iconSize * 71 / 41;
                robotHeight = iconSize * 71 / 41;
            } else if (workMode == 8) {
                robotWidth = iconSize * 78 / 41;
                robotHeight = iconSize * 83 / 41;
            } else if (workMode == 4) {
                robotWidth = iconSize * 71 / 41;
                robotHeight = iconSize * 71 / 41;
            }
            //机器人左上角坐标
            int x = -1;
            int y = -1;
            // While a path with the current path and map ids has points, the robot is centred on
            // its last point; this branch takes priority over the charging placement.
            if (pathBean != null && getMapPathId() == pathBean.pathId && pathBean.mapId == laserMapBean.data.mapId
                    && !pathBean.points.isEmpty()) {
                //过程中
                List<Integer> point = pathBean.points.get(pathBean.points.size() - 1);
                float[] pointF = transformMapPoint(point.get(0), point.get(1));
                x = (int) (pointF[0] - robotWidth / 2);
                y = (int) (pointF[1] - robotHeight / 2);
            } else if (!(chargePosition.getX() == 0 && chargePosition.getY() == 0) && isCharging()) {
                //充电
                x = rectCharge.centerX() - robotWidth / 2;
                y = rectCharge.centerY() - robotHeight / 2;

                // chargeHandlePhi is divided by 1000, converted from radians to degrees and
                // reduced mod 360. For example, 1571 gives 1.571 rad, about 90.01 degrees, which
                // misses the exact check for 90 and takes the 90–180 branch. A negative result
                // stays negative after %, matches no branch, and leaves the robot centred on the
                // charger.
                double rad = laserMapBean.data.chargeHandlePhi / 1000f * 180 / Math.PI % 360;
                // Only angles landing exactly on a multiple of 90 match these checks; each shifts
                // the robot by half its height along one axis.
                if (rad == 0) {
                    //向右
                    x -= robotHeight / 2;
                } else if (rad == 90) {
                    //向上
                    y -= robotHeight / 2;
                } else if (rad == 180) {
                    //向左
                    x += robotHeight / 2;
                } else if (rad == 270) {
                    //向下
                    y += robotHeight / 2;
                } else {
                    // Between the axes, the half-height offset is split by the cos and sin of the
                    // angle within its quadrant. At 45 degrees with robotHeight 40, x and y each
                    // drop by (int)(20 × 0.707) = 14.
                    if (rad > 0 && rad < 90) {
                        //右上
                        x -= (int) ((robotHeight / 2) * Math.cos(rad * Math.PI / 180));
                        y -= (int) ((robotHeight / 2) * Math.sin(rad * Math.PI / 180));
                    } else if (rad > 90 && rad < 180) {
                        //左上
                        x += (int) ((robotHeight / 2) * Math.cos(Math.PI - rad * Math.PI / 180));
                        y -= (int) ((robotHeight / 2) * Math.sin(Math.PI - rad * Math.PI / 180));
                    } else if (rad > 180 && rad < 270) {
                        //左下
                        x += (int) ((robotHeight / 2) * Math.cos(rad * Math.PI / 180 - Math.PI));
                        y += (int) ((robotHeight / 2) * Math.sin(rad * Math.PI / 180 - Math.PI));
                    } else if (rad > 270 && rad < 360) {
                        //右下
                        x -= (int) ((robotHeight / 2) * Math.cos(2 * Math.PI - rad * Math.PI / 180));
                        y += (int) ((robotHeight / 2) * Math.sin(2 * Math.PI - rad * Math.PI / 180));
                    }
                }
            }

            if (x == -1 && y == -1) {
                //不绘制
                return;
            }

            if (rectRobot == null) {
                rectRobot = new Rect();
            }
            rectRobot.set(x, y, x + robotWidth, y + robotHeight);

            // These factors map the bitmap's own pixel size onto the robot box for the
            // matrix-based draws below.
            float robotScaleW = (float) robotWidth / iconRobot.getWidth();
            float robotScaleH = (float) robotHeight / iconRobot.getHeight();

            // The matrix rotates about the bitmap's centre in bitmap pixels, then scales to the
            // box size, then moves to the box corner; rotating first keeps the pivot valid before
            // scaling changes the size.
            robotMatrix.reset();
            if (isCharging()) {
                //充电
                float rotate = (float) (laserMapBean.data.chargeHandlePhi / 1000f * 180 / Math.PI);
                robotMatrix.postRotate(
                        rotate + 90,
                        iconRobot.getWidth() / 2f,
                        iconRobot.getHeight() / 2f
                );
                robotMatrix.postScale(robotScaleW, robotScaleH);
                robotMatrix.postTranslate(x, y);
                canvas.drawBitmap(iconRobot, robotMatrix, paint);
            } else {
                // With fewer than two points there is no heading, so the icon is drawn unrotated
                // into rectRobot.
                if (pathBean == null || pathBean.points.size() < 2) {
                    //普通
                    canvas.drawBitmap(iconRobot, null, rectRobot, paint);
                } else {
                    // The heading comes from the tangent at the end of the segment between the
                    // last two points. atan2 gives 0 degrees along +x, and 90 is subtracted; a
                    // segment running straight down the screen has tangent (0,1), giving 90, so
                    // the icon is not rotated.
                    Path dstPath = new Path();
                    List<Integer> start = pathBean.points.get(pathBean.points.size() - 2);
                    float[] pointStart = transformMapPoint(start.get(0), start.get(1));
                    dstPath.moveTo(pointStart[0], pointStart[1]);

                    List<Integer> end = pathBean.points.get(pathBean.points.size() - 1);
                    float[] endStart = transformMapPoint(end.get(0), end.get(1));
                    dstPath.lineTo(endStart[0], endStart[1]);

                    robotPathMeasure.setPath(dstPath, false);
                    robotPathMeasure.getPosTan(robotPathMeasure.getLength(), null, mTan);
                    double degrees = Math.atan2(mTan[1], mTan[0]) * 180.0 / Math.PI;
                    float rotate = (float) degrees;

                    robotMatrix.postRotate(
                            rotate - 90,
                            iconRobot.getWidth() / 2f,
                            iconRobot.getHeight() / 2f
                    );
                    robotMatrix.postScale(robotScaleW, robotScaleH);
                    robotMatrix.postTranslate(x, y);
                    canvas.drawBitmap(iconRobot, robotMatrix, paint);
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void checkLegality() {
        //禁区
        if (actionType == MapAT.WALL_FORBIDDEN) {
            if (forbiddenCheck()) {
                ToastManager.getInstance().show(getContext().getString(R.string.rm66_forbidden_near_charge_tip));
            }
        }
        // Fixed-point and divide-area actions go through areaCheck instead.
        if (actionType == MapAT.FIXED_POINT || actionType == MapAT.DIVIDE_AREA) {
            areaCheck();
        }
    }

    @Override
    public void addRegion(int type) {
        if (!isMapValid()) return;
        // The new region is initialised from laserMapBean, so a missing map or zero resolution
        // stops creation.
        if (laserMapBean.data.resolution == 0) return;

        List<RegionView> areaViews = getRegionView(type);

        // Caps count regions already of this type: more than four existing means five are present,
        // so a sixth clean or carpet area is refused with a toast. A point region is limited to
        // one, with no toast, and any other type allows up to ten.
        switch (type) {
            case RegionType.AREA_DIVIDE:
                //清扫
                if (areaViews.size() > 4) {
                    ToastManager.getInstance().show(R.string.rm66_add_clean_area_tip);
                    return;
                }
                break;
            case RegionType.AREA_POINT:
                if (!areaViews.isEmpty()) {
                    return;
                }
                break;
            case RegionType.AREA_CARPET:
                //地毯
                if (areaViews.size() > 4) {
                    ToastManager.getInstance().show("\u6700\u591a\u6dfb\u52a05\u5f20\u5730\u6bef");
                    return;
                }
                break;
            default:
                if (areaViews.size() > 9) {
                    ToastManager.getInstance().show(R.string.fv_add_tip);
                    return;
                }
                break;
        }

        // New ids are the largest existing id, raised to at least 100, plus one: with no regions
        // the first is 101, and with ids 101 and 105 the next is 106.
        int id = Stream.of(regionList)
                .mapToInt(value -> value.id)
                .max()
                .orElse(0);
        if (id < 100) {
            id = 100;
        }
        // Hiding the action controls on every existing region leaves only the new region showing
        // them.
        for (RegionView regionView : regionList) {
            regionView.showAction(false);
        }
        RegionView region = RegionView.Builder.create(getContext(), id + 1, type);
        region.initData(getWidth(), getHeight(), multiple, laserMapBean, areaViews.size());
        region.showAction(true);
        regionList.add(region);
        isMapChange = true;
        if (mOnChangeListener != null) {
            mOnChangeListener.onChange(true);
        }
        postInvalidate();
    }
}
