/*
 * Shows a robot's grid map on an OpenGL surface and turns touches into pan and zoom on a
 * MapRender, which holds the translate/scale state; after each change the view calls computeMVP
 * and requestRender. updateData and updateBeautyMapData take cell lists, and for full grids may
 * run them through native smoothing in getBeauteMap. That smoothing fills newMapData, which
 * MapPointUtil then uses to convert robot and charger coordinates. The charger's raw coordinates
 * are kept, so every robot-position update in updateData converts them again against the newest
 * map. resetLocation computes a target scale and offset from the renderer's valid area and
 * animates to it.
 */
package com.mivevo.crl200gd.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quadanex.cleanrobot.nativecaller.NativeCallers;
import com.mivevo.bean.MapInfo;
import com.mivevo.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MapView extends GLSurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "MapView";
    private MapRender mRender;
    public int mEventMode = EVENT_NONE;
    public static final int EVENT_NONE = 0;////没触摸事件
    public static final int EVENT_DRAG = 1;///触摸拖动事件
    public static final int EVENT_ZOOM = 2;////触摸缩放事件

    public static final float RATIO_DEFAULT = 0.0618F;////默认的偏移比例

    public static final float MIN_SCALE = 4f;////最小缩放比例
    public static final float MAX_SCALE = 20f;////最大缩放比例

    /**
     * Metres-per-pixel style factor, (1/xdpi)*1.8; for xdpi 360 it is 0.005. It is static, so the
     * most recently built view sets it for every instance.
     */
    public static float mScreenResolution;////分辨率

    /**
     * Set true on each pinch-zoom move step.
     */
    public static boolean mNewTouchEvent;////触摸事件
    //使用ReentrantLock
    private ReentrantLock dataArrayLock = new ReentrantLock();
    /**
     * Point holders are created before any touch can arrive, and renderer setup follows
     * GLSurfaceView's required order: client version and config chooser before setRenderer, render
     * mode after it.
     */
    public MapView(Context context) {
        super(context);
        /** 背景色 */
        setBackgroundColor(Color.rgb(0xF1, 0xF4, 0xF9));
        /** 获取分辨率 */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenResolution = (1f/dm.xdpi)*1.8f;
        mPrePoint = new PointF(0,0);
        mCurPoint = new PointF(0,0);
        mPreOnePoint = new PointF(0,0);
        mPreTwoPoint = new PointF(0,0);
        mCurOnePoint = new PointF(0,0);
        mCurTwoPoint = new PointF(0,0);
        /** 渲染 */
        setEGLContextClientVersion(2);
        // RGBA at 8 bits each, a 16-bit depth buffer and no stencil buffer.
        setEGLConfigChooser(8,8,8,8,16, 0);
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        mRender = new MapRender(context, mScreenResolution);
        setRenderer(mRender);
        // Frames are drawn only on requestRender, so every method that changes renderer state must
        // call it afterwards.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mRender.defaultTransform();
        // Hands the screen size in pixels to the renderer.
        mRender.getGlPointX(dm.widthPixels, dm.heightPixels);
    }
    /** 触摸前后点 **/
    private PointF mPrePoint;
    private PointF mCurPoint;
    private PointF mPreOnePoint;//触屏第一个点
    private PointF mPreTwoPoint;//触屏第二个点
    private PointF mCurOnePoint;//变化的触屏第一个点
    private PointF mCurTwoPoint;//变化的触屏第二个点

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mEventMode = EVENT_DRAG;
                mPrePoint.set(event.getX(), event.getY());
                break;
            // Matches only a second finger with pointer index 1. Any other pointer down or up
            // event reaches the default branch and ends the gesture.
            case MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)://第二个手指按下
                mEventMode = EVENT_ZOOM;
                mPreOnePoint.set(event.getX(0), event.getY(0));
                mPreTwoPoint.set(event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag only moves the map while exactly one finger is down, and a zoom only
                // while exactly two are.
                if (mEventMode == EVENT_DRAG && event.getPointerCount() == 1) {
                    mCurPoint.set(event.getX(), event.getY());
                    float dX = mCurPoint.x - mPrePoint.x;
                    float dY = mCurPoint.y - mPrePoint.y;
                    // Deltas are in screen pixels, so a finger moving from x 100 to 130 gives dX
                    // 30.
                    translateView(dX, dY);
                    mPrePoint.set(mCurPoint.x, mCurPoint.y);
                } else if (mEventMode == EVENT_ZOOM && event.getPointerCount() == 2) {
                    mCurOnePoint.set(event.getX(0), event.getY(0));
                    mCurTwoPoint.set(event.getX(1), event.getY(1));
                    float prev = getPointDistance(mPreOnePoint, mPreTwoPoint);
                    float aft = getPointDistance(mCurOnePoint, mCurTwoPoint);
                    // The ratio of the current to the previous finger spacing; a spacing of 100
                    // that grows to 120 gives 1.2.
                    touchScale = aft/prev;
                    scaleView(touchScale);
                    // Storing the current points as the previous ones makes each move step
                    // relative to the last step rather than to the gesture start.
                    mPreOnePoint.set(mCurOnePoint.x, mCurOnePoint.y);
                    mPreTwoPoint.set(mCurTwoPoint.x, mCurTwoPoint.y);
                    mNewTouchEvent = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mEventMode = EVENT_NONE;
                break;
            default:
                mEventMode = EVENT_NONE;
                break;
        }
        // Runs for every event, even ones that changed nothing.
        mRender.computeMVP();//重新计算视图转化矩阵
        requestRender();//请求刷新
        return true;
    }

    /**
     * Straight-line distance; (0,0) and (3,4) give 5.
     */
    protected float getPointDistance(PointF one, PointF two) {
        return (float) Math.sqrt(Math.pow(one.x - two.x, 2) + Math.pow(one.y - two.y, 2));
    }

    /*****************************************************************
     * 缩放视图
     * @param offset    缩放大小
     ****************************************************************/
    private float touchScale;
    /**
     * Multiplies the renderer scale by the square root of the factor, which damps pinch speed. A
     * factor of 0 is ignored. The result is always clamped to 4..20: at scale 10, a factor of 4
     * gives 20, and a factor of 9 gives 30, clamped to 20.
     */
    public void scaleView(float offset) {
        if (0f != offset) {
            mRender.setScale(mRender.getScale() * (float) Math.sqrt(offset));//缩放比例
        }
        if (mRender.getScale() > MAX_SCALE) {
            mRender.setScale(MAX_SCALE);
        }
        if (mRender.getScale() < MIN_SCALE) {
            mRender.setScale(MIN_SCALE);
        }
    }

    /*****************************************************************
     * 平移视图
     * @param stepX     x轴相对偏移
     * @param stepY     y轴相对偏移
     ****************************************************************/
    protected void translateView(float stepX, float stepY) {
        // Finger movement is divided by 3. Y is subtracted because screen Y grows downward, so a
        // 30-pixel downward move lowers translateY by 10.
        mRender.setTranslateX(mRender.getTranslateX() + (stepX/3.0f));
        mRender.setTranslateY(mRender.getTranslateY() - (stepY/3.0f));
    }
    /** 是否第一次显示地图中心 */
    private boolean isFirstShowMapCenter = true;
    /**
     * True when the latest update had no TYPE_COVER cells. resetLocation reads it to force the
     * fixed zoom while charging.
     */
    private boolean isNoEmptyMap = true;//非空地图
    private boolean isOpenBeautMap;
    /**
     * Bytes returned by the native smoothing call in getBeauteMap, read by every MapPointUtil
     * conversion. clearRobotPos sets it to null, and so does updateData when there are no cover
     * cells and no position.
     */
    private byte[] newMapData = null;//地图数据

    /*****************************************************************
     * 更新地图数据
     * @param updateData    地图数据
     * @param updatePos     机器位置
     ****************************************************************/
    protected void updateData(List<PositionInfo> updateData, PositionInfo updatePos) {

        // Lists larger than a 300x300 grid are rejected.
        if (updateData.size() > 300*300) {
            return ;
        }
        int coverPointsCount = 0;
        int obstaclePointsCount = 0;
        int currentPointsCount = 0;
        int scanPointsCount = 0;
        int originPointsCount = 0;
        int noPointsCount = 0;
        // Only coverPointsCount affects behaviour; the other counters feed the log line alone.
        for(int i = 0, size = updateData.size(); i < size; i++) {
            PositionInfo coverPosInfo = updateData.get(i);
            if (coverPosInfo.getType() == PositionInfo.TYPE_COVER) {
                coverPointsCount ++;
            } else if (coverPosInfo.getType() == PositionInfo.TYPE_WALL) {
                obstaclePointsCount ++;
            } else if (coverPosInfo.getType() == PositionInfo.TYPE_CURRENT) {
                currentPointsCount++;
            } else if (coverPosInfo.getType() == PositionInfo.TYPE_OBSTACLE) {
                scanPointsCount ++;
            } else if (coverPosInfo.getType() == PositionInfo.TYPE_BLOCK) {
                originPointsCount ++;
            } else {
                noPointsCount ++;
            }
        }
        if (coverPointsCount > 0) {
            isNoEmptyMap = false;
        } else {
            isNoEmptyMap = true;
            if (updatePos == null) {
                newMapData = null;
            }
        }
        System.out.println("---99-->全图中的值个数 覆盖:"+
                coverPointsCount+" 墙:"+obstaclePointsCount+" 当前:"+currentPointsCount+" 覆盖:"+
                scanPointsCount+" 覆盖2:"+originPointsCount+" 背景:"+noPointsCount);
        try {
            // Full grids of 120x120 or 300x300 cells go through getBeauteMap. Any other non-empty
            // list is passed to the renderer as is.
            if (updateData.size() == 120*120 || updateData.size() == 300*300) {
                /**美化地图*/
                List<PositionInfo> allMapList = getBeauteMap(updateData, isOpenBeautMap);
                System.out.println("---99-->美化后全图点数：" + allMapList.size());
                if (updatePos != null) {
                    Log.i("info", "updateChargePos31_X=" + updatePos.getX() + "y=" + updatePos.getY());
                    /**位置点转换成新地图的点*/
                    int[] newNowPoint = MapPointUtil.getNewMapPoint(newMapData, updatePos.getX(), updatePos.getY());
                    Log.i("info", "updateChargePos32_X=" + newNowPoint[0] + "y=" + newNowPoint[1]);
                    // The caller's PositionInfo object is overwritten with the converted
                    // coordinates.
                    updatePos.setX(newNowPoint[0]);
                    updatePos.setY(newNowPoint[1]);

                    // Re-sends the stored raw charger position so it is converted against the
                    // same, newly built map.
                    if (charge_x != 0 && charge_y != 0) {
                        updateChargePos(charge_x, charge_y);//更新充电座位置
                    }
                }
                //更新数据
                mRender.updateData(allMapList, updatePos);
                requestRender();
            } else if (updateData.size() > 0) {
                if (updatePos != null) {
                    Log.i("info", "updateChargePos3_X=" + updatePos.getX() + "y=" + updatePos.getY());
                    /**位置点转换成新地图的点*/
                    int[] newNowPoint = MapPointUtil.getNewMapPoint(newMapData, updatePos.getX(), updatePos.getY());
                    updatePos.setX(newNowPoint[0]);
                    updatePos.setY(newNowPoint[1]);

                    if (charge_x != 0 && charge_y != 0) {
                        updateChargePos(charge_x, charge_y);//更新充电座位置
                    }
                }
                //更新数据
                mRender.updateData(updateData, updatePos);
                requestRender();
            }
        } catch (Exception e) {

        }


        /**这里是回来获取到地图是第一次显示地图中心点，后面显示就不用*/
        if (isFirstShowMapCenter) {
            // Centering waits for the first update that has cover cells. Exactly one cover cell
            // passes isResetStartMap true, which makes resetLocation use the fixed scale of 12.
            if (coverPointsCount > 0) {
                if (coverPointsCount == 1) {
                    resetLocation(0, true);
                } else {
                    resetLocation(0, false);
                }
                isFirstShowMapCenter = false;
            }
        }

    }
    /**
     * Re-renders a cell list with the current smoothing flag and no robot position. Lists that are
     * not a full 120x120 or 300x300 grid only update isNoEmptyMap.
     */
    protected void updateBeautyMapData(List<PositionInfo> updateData) {
        if (updateData.size() > 300*300) {
            return ;
        }
        int coverPointsCount = 0;
        for(int i = 0, size = updateData.size(); i < size; i++) {
            PositionInfo coverPosInfo = updateData.get(i);
            if (coverPosInfo.getType() == PositionInfo.TYPE_COVER) {
                coverPointsCount ++;
                // Only whether any cover cell exists matters, so the scan stops at the first one.
                break;
            }
        }
        if (coverPointsCount > 0) {
            isNoEmptyMap = false;
        } else {
            isNoEmptyMap = true;
        }
        System.out.println("---99-->updateBeautyMapData, isOpenBeautMap:"+isOpenBeautMap);
        if (updateData.size() == 120*120 || updateData.size() == 300*300) {
            /**美化地图*/
            List<PositionInfo> allMapList = getBeauteMap(updateData, isOpenBeautMap);
            //更新数据
            mRender.updateData(allMapList, null);
            requestRender();
        }
    }
    /**
     * Last charger coordinates passed to updateChargePos, kept unconverted so updateData can
     * convert them again. Zero in either coordinate means no charger for that re-send.
     */
    private int charge_x = 0;
    private int charge_y = 0;
    /*****************************************************************
     * 更新充电座位置
     * @param x     x坐标
     * @param y     y坐标
     ****************************************************************/
    public void updateChargePos(int x, int y) {
        charge_x = x;
        charge_y = y;
        // Only positive coordinates are converted; zero or negative ones go to the renderer
        // unchanged.
        if (x > 0 && y > 0) {
            Log.i("info", "updateChargePos_X=" + x + "y=" + y);
            /**位置点转换成新地图的点*/
            int[] newBasePoint = MapPointUtil.getNewMapPoint(newMapData, x, y);
            Log.i("info", "updateChargePos1_X=" + newBasePoint[0] + "y=" + newBasePoint[1]);

            // Only x is replaced, by MapPointUtil.getStandLeftX for the converted cell; y stays as
            // converted.
            int xSimulator = MapPointUtil.getStandLeftX(newMapData, newBasePoint[0], newBasePoint[1]);
            mRender.updateChargePos(xSimulator, newBasePoint[1]);
            Log.i("info", "updateChargePos2_X=" + xSimulator);

        } else {
            mRender.updateChargePos(x, y);//更新充电座位置
        }
        requestRender();
    }

    public void updateRobotPos(int x, int y) {
        // Same conversion as the charger. While setCharging(true) is in force, x gets the same
        // getStandLeftX adjustment the charger uses.
        int[] newNowPoint = MapPointUtil.getNewMapPoint(newMapData, x, y);
        if (mIsCharging) {
            newNowPoint[0] = MapPointUtil.getStandLeftX(newMapData, newNowPoint[0], newNowPoint[1]);
        }
        mRender.updateRobotPos(newNowPoint[0], newNowPoint[1]);//更新机器位姿
        requestRender();
    }

    /*****************************************************************
     * 清除机器位姿
     ****************************************************************/
    public void clearRobotPos() {
        // Dropping newMapData makes later conversions run without smoothed map data until
        // getBeauteMap runs again.
        newMapData = null;
        mRender.clearRobotPos();
        requestRender();
    }
    /*****************************************************************
     * 清除充电座位置
     ****************************************************************/
    public void clearChargePos() {
        charge_x = 0;
        charge_y = 0;
        mRender.clearChargeBase();
        requestRender();
    }
    /*****************************************************************
     * 重置地图
     ****************************************************************/
    public void resetMap() {
        mRender.resetMap();
        requestRender();
    }
    public void resetMapScale() {

    }
    /** 机器工作状态 */
    private boolean mIsCharging;
    /*****************************************************************
     * 定位机器位姿
     * @param isCharging    工作状态
     ****************************************************************/
    public void resetLocation(int isCharging, boolean isResetStartMap) {
        // pose[0] and pose[1] set the target offset, while pose[2] and pose[3] are the extents
        // used to fit the scale. A null pose leaves the view unchanged.
        LogUtils.i(TAG, "reLocation start");
        float[] pose = mRender.getValidArea(isCharging);
        if (null == pose) {
            return ;
        }
        LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(pose));
        // The divisor is 512 for a 300-pixel-wide map and 256 otherwise. Without MapInfo, a
        // half-size of 60 is used.
        float CEMapRatio = 256f;
        int imageWidth, imageHeight;
        if (mMapInfo != null) {
            imageWidth = mMapInfo.getPixelWidth() / 2;
            imageHeight = mMapInfo.getPixelHeight() / 2;
            if (mMapInfo.getPixelWidth() == 300) {
                CEMapRatio = 512f;
            }
        } else {
            imageWidth = 60;
            imageHeight = 60;
        }

        LogUtils.i(TAG, "reLocation -> pose 屏幕转世界坐标11==" + CEMapRatio + " , " + imageWidth);

        // Free screen room in GL units. For example, mWidth 1080 with a 300-pixel map gives
        // (1080-150)/512 ≈ 1.816.
        float glX = (MapRender.mWidth - imageWidth) / CEMapRatio;
        float glY = (MapRender.mHeight - imageHeight) / CEMapRatio;
        mRender.glPointToViewPointExt(pose[2], pose[3]);
        LogUtils.i(TAG, "reLocation -> pose 屏幕转世界坐标: glx" + glX + " , " + glY);

        // With the 512 divisor and glX 1.816, a pose[2] of 0.1 gives widthScale 0.618*1.816/0.1 ≈
        // 11.2.
        float ratio = CEMapRatio == 512f ? 0.618f : 0.2472f;
        float widthScale = (ratio * glX) / pose[2];
        float heightScale = (ratio * glY) / pose[3];
        LogUtils.i(TAG, "reLocation -> widthScale :" + widthScale + " , heightScale： " + heightScale);
        // The smaller scale is used so both axes fit.
        float targetScale = (widthScale > heightScale) ? heightScale : widthScale;
        LogUtils.i(TAG, "reLocation -> targetScale :" + targetScale);
        if (targetScale > MAX_SCALE) {
            targetScale = MAX_SCALE;
        }
        if (targetScale < MIN_SCALE) {
            targetScale = MIN_SCALE;
        }
        // Overrides the fitted, clamped scale with 12 when charging on a map without cover cells,
        // or when not charging and isResetStartMap is set.
        if ((isCharging != 0 && isNoEmptyMap) || (isCharging == 0 && isResetStartMap)) {
            targetScale = 12.f;
        }

        // The offset is the negated pose scaled into pixels. pose[0] 0.02 at scale 12 with
        // resolution 0.005 gives -48.
        float targetX = -(pose[0] * targetScale / mScreenResolution);
        float targetY = -(pose[1] * targetScale / mScreenResolution);

        LogUtils.i(TAG, "target11X : " + pose[0] + ", targetY : " + pose[1] + ",targetScale:" + targetScale);
        //动画平移缩放到目标位置
        translateAnimation(targetX, targetY, targetScale);
    }
    /**
     * Hold the most recent interpolated values written by the animation.
     */
    private float afterScale;
    private float translateAfterX;
    private float translateAfterY;
    /*****************************************************************
     * 响应动画
     * @param targetX       目标平移x
     * @param targetY       目标平移y
     * @param targetScale   缩放
     ****************************************************************/
    public void translateAnimation(final float targetX, final float targetY, final float targetScale) {
        // Start values are captured once. An exact match with the target skips the animation.
        final float translateX = mRender.getTranslateX();
        final float translateY = mRender.getTranslateY();
        final float scale = mRender.getScale();
        LogUtils.i(TAG, "reLocation -> X : " + translateX + ", Y : " + translateY);
        if (translateX == targetX && translateY == targetY && scale == targetScale) {
            return;
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Blends from start to target. interpolatedTime 0 gives the start and 1 the
                // target, so moving from 0 to -48 gives -24 at 0.5 before easing.
                translateAfterX = targetX + (translateX - targetX) * (1.0f - interpolatedTime);
                translateAfterY = targetY + (translateY - targetY) * (1.0f - interpolatedTime);
                afterScale = targetScale + (scale - targetScale) * (1.0f - interpolatedTime);
                mRender.setTranslateX(translateAfterX);
                mRender.setTranslateY(translateAfterY);
                mRender.setScale(afterScale);
                mRender.computeMVP();//重新计算视图转化矩阵
                requestRender();//请求刷新
            }
        };
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Runs for 350 ms with ease-in-out timing. The values are written straight into the
        // renderer, so the end state remains even though fillAfter is false.
        animation.setDuration(350);
        animation.setRepeatCount(0);//动画的反复次数
        animation.setFillAfter(false);
        startAnimation(animation);
    }

    public void onDestroy() {
        if (null != mRender) {
            mRender.onDestroy();
        }
    }
    private  Rect mRect;
    private int mapPixelWidth;
    private int mapPixelHeight;
    /**
     * Set by updateWidthAndHeight. Until then it is null and resetLocation uses its fallback
     * sizes.
     */
    private MapInfo mMapInfo;
    /**
     * point in poly算法对目标点及多边形顶点进行判断
     *
     * @param point 目标点
     * @param pts   多边形顶点
     * @return true：目标点在多边形内  false：目标点在多边形外部
     */
    public static boolean IsPtInPoly(PositionInfo point, List<PositionInfo> pts) {
        // Ray-crossing test that counts polygon edges crossed by a ray running from the point
        // toward larger y; an odd count means inside. At least one vertex is required, because
        // get(0) throws on an empty list.
        int N = pts.size();
        boolean boundOrVertex = true; // 如果点位于多边形的顶点或边上，也算做点在多边形内，直接返回true
        int intersectCount = 0; // cross points count of x
        double precision = 2e-10; // 浮点类型计算时候与0比较时候的容差
        PositionInfo p1, p2;// neighbour bound vertices
        PositionInfo p = point; // 当前点

        p1 = pts.get(0);// left vertex
        // Running i up to N with i % N makes the last edge join the final vertex back to vertex 0.
        for (int i = 1; i <= N; ++i) {// check all rays
            // PositionInfo does not override equals, so this matches only the same vertex object,
            // not another object with equal coordinates.
            if (p.equals(p1)) {
                return boundOrVertex;// p is an vertex
            }

            p2 = pts.get(i % N);// right vertex
            // Edges whose x range excludes the point cannot cross the ray.
            if (p.getX() < Math.min(p1.getX(), p2.getX())
                    || p.getX() > Math.max(p1.getX(), p2.getX())) {
// ray is outside of our interests
                p1 = p2;
                continue;// next ray left point
            }

            if (p.getX() > Math.min(p1.getX(), p2.getX())
                    && p.getX() < Math.max(p1.getX(), p2.getX())) {// ray is crossing over by the algorithm (common part of)
                if (p.getY() <= Math.max(p1.getY(), p2.getY())) {// x is before of ray
                    if (p1.getX() == p2.getX() && p.getY() >= Math.min(p1.getY(), p2.getY())) {// overlies on a horizontal ray
                        return boundOrVertex;
                    }

                    // An edge with constant y counts as a crossing if it lies beyond the point,
                    // and as boundary if it lies on the point's y.
                    if (p1.getY() == p2.getY()) {// ray is vertical
                        if (p1.getY() == p.getY()) {// overlies on a vertical ray
                            return boundOrVertex;
                        } else {// before ray
                            ++intersectCount;
                        }
                    } else {// cross point on the left side
                        // Despite its name, this holds the edge's y at the point's x. For p1
                        // (0,0), p2 (10,10) and x 4, it is 4.
                        double xinters = (double) (p.getX() - p1.getX()) * (p2.getY() - p1.getY()) / (p2.getX() - p1.getX()) + p1.getY();// cross point of y
                        if (Math.abs(p.getY() - xinters) < precision) {// overlies on a ray
                            return boundOrVertex;
                        }

                        if (p.getY() < xinters) {// before ray
                            ++intersectCount;
                        }
                    }
                }
            } else {// special case when ray is crossing through the vertex
                // The ray passes exactly through vertex p2. If p1 and the next vertex p3 lie on
                // opposite sides in x, that is one crossing; if they are on the same side the edge
                // only touches, and 2 keeps the parity. For example, p1.x 0, p2.x 5 and p3.x 10
                // with p.x 5 count one crossing.
                if (p.getX() == p2.getX() && p.getY() <= p2.getY()) {// p crossing over p2
                    PositionInfo p3 = pts.get((i + 1) % N); // next vertex
                    if (p.getX() >= Math.min(p1.getX(), p3.getX())
                            && p.getX() <= Math.max(p1.getX(), p3.getX())) {// p.x lies between p1.x & p3.x
                        ++intersectCount;
                    } else {
                        intersectCount += 2;
                    }
                }
            }
            p1 = p2;// next ray left point
        }

        if (intersectCount % 2 == 0) {// 偶数在多边形外
            return false;
        } else { // 奇数在多边形内
            return true;
        }
    }


    /**
     * point in polys算法对目标点及多边形集合进行判断
     *
     * @param point 目标点
     * @param polys 多边形集合
     * @return true：目标点在多边形内  false：目标点在多边形外部
     */
    public static boolean IsPtInPolys(PositionInfo point, List<PositionInfo> polys) {
        // Tests only the bounding box of the vertices, not the polygon. The box spans only the
        // vertices. For vertices spanning 5..10, the box is 5..10. An empty
        // list leaves no point inside.
        int left, right, top, bottom;
        // Starting at the extreme int values lets the first vertex set all four bounds.
        left = top = Integer.MAX_VALUE;
        right = bottom = Integer.MIN_VALUE;
        for(int i=0; i<polys.size();++i) {
            int x = polys.get(i).getX();
            int y = polys.get(i).getY();
            LogUtils.i("MapView","getValidArea -> x1111 : " + x + ", y : " + y);
            if (x < left) {
                left = x;
            }
            if (x > right) {
                right = x;
            }
            if (y < top) {
                top = y;
            }
            if (y > bottom) {
                bottom = y;
            }
        }
        LogUtils.i("MapView","getValidArea -> left : " + left + ", right : " + right + ", top : " + top + ", bottom : " + bottom);
        boolean result = false;
        // 判断是否在顶点的包围矩形内
        if (point.getX() >= left && point.getX() <= right
                && point.getY() >= top && point.getY() <= bottom) {
            result = true;
        }
        return result;
    }

    public void clearGridMapPointList(){
        mRender.clearGridMapPointList();
    }

    /**
     * Call this before resetLocation, which reads the stored pixel size to pick its divisor.
     */
    public void updateWidthAndHeight(MapInfo mapInfo) {
        mMapInfo = mapInfo;
        mRender.updateWidthAndHeight(mapInfo);
    }

    public void setCharging(boolean isCharging) {
        mIsCharging = isCharging;
    }

    /**
     * Takes effect on the next updateData or updateBeautyMapData call.
     */
    public void setOpenBeautyMap(boolean isOpenBeautMap) {
        this.isOpenBeautMap = isOpenBeautMap;
    }

    public List<PositionInfo> getBeauteMap(List<PositionInfo> needBeautyList, boolean isOpenBeautMap) {
        //美化地图
        if (!isOpenBeautMap) {
            // With smoothing off, the input list object is returned and newMapData is not touched.
            return needBeautyList;
        }
        try {

            // The copies keep only x and y, so each type starts as TYPE_NONE until the loop below
            // sets it.
            List<PositionInfo> allMapList = new ArrayList<>();
            byte arrScan[] = new byte[needBeautyList.size()];
            //将坐标集合里面的数据映射到allMapList集合里
            for (int index = 0; index < needBeautyList.size(); index++) {
                //点集合存放，x,y;
                allMapList.add(new PositionInfo());
                allMapList.get(index).setX(needBeautyList.get(index).getX());
                allMapList.get(index).setY(needBeautyList.get(index).getY());
                if (needBeautyList.get(index).getType() == PositionInfo.TYPE_WALL) {
                    // Cast to a byte, 255 is stored as -1.
                    arrScan[index] = (byte) 255;
                } else if (needBeautyList.get(index).getType() == PositionInfo.TYPE_COVER) {
                    arrScan[index] = 1;//覆盖
                } else {
                    arrScan[index] = 0;//忽略
                }

            }

            /**美化地图*/
            float resolution = 0.1f;
            int pixWidth = 300;
            int pixHeight = 300;

            if (MapInfo.getMapInfo() != null) {
                resolution = (float) MapInfo.getMapInfo().getRadio();
                pixWidth = MapInfo.getMapInfo().getPixelWidth();
                pixHeight = MapInfo.getMapInfo().getPixelHeight();
            }
            Log.d(TAG, "---99-->allMapList美化后的障碍物resolution====" + resolution + " ,pixWidth:" + pixWidth + " ,pixHeight:" + pixHeight + (isOpenBeautMap == true) + ", isOpenBeautMap==" + isOpenBeautMap);
            // A 300x300 grid goes to one of the GetMap*2D calls and a 120x120 grid to
            // GetMap2DForGD. Each returns one byte per cell, read by index below.
            if (needBeautyList.size() == 300*300) {
                if (isOpenBeautMap) {
                    newMapData = NativeCallers.GetMapDeep2D(arrScan, resolution, pixWidth, pixHeight);
                } else {
                    newMapData = NativeCallers.GetMapNormal2D(arrScan, resolution, pixWidth, pixHeight);
                }
            } else {
                newMapData = NativeCallers.GetMap2DForGD(arrScan, resolution, pixWidth, pixHeight);
            }

            /**美化后的地图转数据*/
            for (int i = 0; i < allMapList.size(); i++) {
                // Each pair of returned byte values maps to one cell type. Any other value leaves
                // the cell at TYPE_NONE.
                if (newMapData[i] == -50 || newMapData[i] == -49) {
                    allMapList.get(i).setType(PositionInfo.TYPE_WALL);
                } else if (newMapData[i] == 100 || newMapData[i] == 101) {//覆盖区域
                    allMapList.get(i).setType(PositionInfo.TYPE_COVER);
                } else if (newMapData[i] == 50 || newMapData[i] == 51) {//无人
                    allMapList.get(i).setType(PositionInfo.TYPE_OBSTACLE);
                }
            }
            return allMapList;
        }catch (Exception ex){

        }
        return needBeautyList;
    }

    /**
     * Setting true makes the next update with cover cells re-center the map.
     */
    public void setFirstShowMapCenter(boolean isFirstShowMapCenter) {
        this.isFirstShowMapCenter = isFirstShowMapCenter;
    }
}
