/*
 * Shows a robot map drawn by GlobalRender on an OpenGL ES 2 surface and turns touch input into
 * panning, pinch zoom and, in edit mode, area or point editing. Touch handling keeps its gesture
 * state in this view (event mode, press times, previous finger points), while the pan and zoom
 * values and all map content live in the render and are read back through its getters. Data
 * updates from callers (map, robot pose, charge base, history path, areas) are handed straight to
 * the render. Because the surface only redraws on demand, each path that changes render state ends
 * with requestRender, or leaves that to its caller.
 */
package com.mivevo.v2.glview;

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

import com.mivevo.v2.bean.CleanPlanInfo;
import com.mivevo.v2.bean.HistoryPoseInfo;
import com.mivevo.v2.bean.MapHeadInfo;
import com.mivevo.v2.bean.RobotChargeInfo;
import com.mivevo.v2.bean.RobotPoseInfo;
import com.mivevo.v2.bean.SpotInfo;
import com.mivevo.v2.call.AreaMapListener;
import com.mivevo.v2.prender.GlobalRender;
import com.mivevo.v2.utils.LogUtils;
import com.mivevo.v2.view.BitmapReadyCallbacks;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class GlobalView extends GLSurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "Robot/GlobalView";

    /**
     * Gesture modes: ACTION_DOWN sets drag, a second finger sets zoom, and ACTION_UP or any other
     * action resets to none.
     */
    public static final int EVENT_NONE = 0;
    public static final int EVENT_DRAG = 1;
    public static final int EVENT_ZOOM = 2;

    /**
     * Scale bounds applied both after each pinch step and to the target of reLocation.
     */
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 5.5f;

    public int mEventMode = EVENT_NONE;
    /**
     * Event times in milliseconds; on ACTION_UP a gap under 300 between down and up counts as a
     * tap.
     */
    private long mFirstPressTimer = 0;
    private long mSecondPressTimer = 0;

    /**
     * Last single-finger position; each move uses the delta from it and then overwrites it, so
     * deltas never pile up.
     */
    private PointF mPrePoint, mCurPoint;
    /**
     * Finger positions from the previous pinch step; the ratio of the current to the previous
     * finger distance drives scaleView.
     */
    private PointF mPreOnePoint, mPreTwoPoint;
    private PointF mCurOnePoint, mCurTwoPoint;

    private Rect mRect;

    /**
     * Static fields, so every instance shares them and the last view constructed sets the screen
     * values.
     */
    public static float mScreenResolution;
    public static int mWindowWidth;
    public static int mWindowHeight;

    public static int mViewWidth;
    public static int mViewHeight;

    public static int mViewMaxOutLine = 0;

    private RobotPoseDetectListener mRobotPoseDetectListener;
    private ChargeBaseDetectListener mChargeBaseDetectListener;
    private SpotDetectListener mSpotDetectListener;
    private DeleteVWallRectListener mDeleteVWallRectListener;
    private GlobalRender mRender;
    private MapDataParseListener mMapDataParseListener;

    private int mCleanMode;

    private boolean mIsEdit = false;

    /**
     * Both digests are cleared together by resetMap and clearMd5.
     */
    private String mGlobalDataMd5,mHistoryDataMd5;
    /**
     * Set to true after each pinch move.
     */
    public static boolean mNewTouchEvent;

    public GlobalView(Context context) {
        super(context);

        setBackgroundColor(Color.rgb(255, 255, 255));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, xdpi 360 gives 1 / 360 * 1.8 = 0.005; reLocation divides by this value to
        // turn map offsets into pan offsets.
        mScreenResolution = 1 / dm.xdpi * 1.8f;
        LogUtils.i("CommonView", "dm.xdpi : " + dm.xdpi + ", mScreenResolution : " + mScreenResolution);
        mWindowWidth = dm.widthPixels;
        mWindowHeight = dm.heightPixels;

        mPrePoint = new PointF(0, 0);
        mCurPoint = new PointF(0, 0);

        mPreOnePoint = new PointF(0, 0);
        mPreTwoPoint = new PointF(0, 0);
        mCurOnePoint = new PointF(0, 0);
        mCurTwoPoint = new PointF(0, 0);

        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";

        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer: an RGBA 8888 surface with a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderOnTop(false);
        setZOrderMediaOverlay(false);
        mRender = new GlobalRender(context);
        setRenderer(mRender);

        // The area overlay stays hidden until updateGlobalMap(MapHeadInfo) finds the map
        // initialized.
        setShowArea(false);

        // Set after setRenderer, as GLSurfaceView requires; frames are drawn only when
        // requestRender is called.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mRender.defaultTransform();
    }

    public void setRobotPoseDetectListener(RobotPoseDetectListener listener) {
        mRobotPoseDetectListener = listener;
    }

    public void setChargeBaseDetectListener(ChargeBaseDetectListener listener) {
        mChargeBaseDetectListener = listener;
    }

    public void setSpotDetectListener(SpotDetectListener listener) {
        mSpotDetectListener = listener;
    }

    public void setDeleteVWallRectListener(DeleteVWallRectListener listener) {
        mDeleteVWallRectListener = listener;
    }

    public void setMapDataParseListener(MapDataParseListener requestMapDataListener) {
        mMapDataParseListener = requestMapDataListener;
    }

    public GlobalRender getmRender(){
        return mRender;
    }
    public boolean isMapInitialized() {

        return mRender.isMapInitialized();
    }

    public int getEventMode() {
        return mEventMode;
    }

    /**
     * Always returns true, so this view consumes every touch sequence; after any event the
     * render's MVP matrix is recomputed and a frame requested, so pan and zoom show at once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mEventMode = EVENT_DRAG;
                mPrePoint.set(event.getX(), event.getY());
                mFirstPressTimer = event.getEventTime();
                LogUtils.i(TAG, "mIsEdit : " + mIsEdit);
                // Editing starts only on a single-finger down while in edit mode; the screen point
                // is first converted to GL coordinates, the space the render's hit tests use.
                if (mIsEdit && event.getPointerCount() == 1) {
                    float[] glPoint = mRender.convertPoint(event.getX(), event.getY());
                    if (mCleanMode == 9 || mCleanMode == 5) {
                        // A result above -1 means the press hit one of the render's handles; in
                        // mode 9 a result of 4 also fires the delete listener before area editing
                        // is turned on.
                        int inInCircle = mRender.isInCircle(glPoint[0], glPoint[1]);
                        LogUtils.i(TAG, "inInCircle : " + inInCircle);
                        if (inInCircle == 4) {
                            if (mCleanMode == 9) {
                                if (null != mDeleteVWallRectListener) {
                                    mDeleteVWallRectListener.deleteVWallRect();
                                }
                            }
                        }
                        if (inInCircle > -1) {
                            mRender.setAreaEdit(true);
                            // Leaves the switch early so detectPressPoint is not consulted once a
                            // handle was hit.
                            break;
                        } else {
                            // No handle hit: area editing is on only if the render finds the press
                            // inside an editable point or area, otherwise it is turned off.
                            if (detectPressPoint(glPoint[0], glPoint[1])) {
                                mRender.setAreaEdit(true);
                            } else {
                                mRender.setAreaEdit(false);
                            }
                        }
                    }
                }

                break;
            // A second finger switches to zoom and records both starting positions as the base for
            // the first pinch step.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                mEventMode = EVENT_ZOOM;
                mPreOnePoint.set(event.getX(0), event.getY(0));
                mPreTwoPoint.set(event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEventMode == EVENT_DRAG) {
                    if (event.getPointerCount() == 1) {
                        mCurPoint.set(event.getX(), event.getY());
                        // In modes 5 and 9, with edit mode and area editing both on, the drag
                        // moves area geometry using the previous and current points in GL space;
                        // otherwise the view is panned by the raw screen delta.
                        if ((mCleanMode == 5 || mCleanMode == 9) && mIsEdit && mRender.getIsAreaEdit()) {
                            float[] preOne = mRender.convertPoint(mPrePoint.x, mPrePoint.y);
                            float[] curOne = mRender.convertPoint(mCurPoint.x, mCurPoint.y);
                            mRender.editAreaMap(preOne, curOne);
                        } else {
                            translateView(mCurPoint.x - mPrePoint.x, mCurPoint.y - mPrePoint.y);
                        }
                        mPrePoint.set(mCurPoint.x, mCurPoint.y);
                    }
                } else if (mEventMode == EVENT_ZOOM) {
                    if (event.getPointerCount() == 2) {
                        // Zeroing the first press time makes the later ACTION_UP gap equal the
                        // full event time, which exceeds 300, so a pinch never counts as a tap.
                        mFirstPressTimer = 0;
                        mCurOnePoint.set(event.getX(0), event.getY(0));
                        mCurTwoPoint.set(event.getX(1), event.getY(1));
                        scaleView();
                        mPreOnePoint.set(mCurOnePoint.x, mCurOnePoint.y);
                        mPreTwoPoint.set(mCurTwoPoint.x, mCurTwoPoint.y);
                        mNewTouchEvent = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mSecondPressTimer = event.getEventTime();
                // In mode 6 edit, a quick single-finger tap places a navigation point at the
                // screen position, and the spot listener fires only when drawPoint reports
                // success.
                if (mCleanMode == 6 && mIsEdit) {
                    if (mSecondPressTimer - mFirstPressTimer < 300 && event.getPointerCount() == 1) {
                        if (drawPoint(event.getX(), event.getY())) {
                            if (null != mSpotDetectListener) {
                                mSpotDetectListener.spotDetect();
                            }
                        }
                    }
                } else if (mCleanMode == 9 && mIsEdit) {
                    // After an area drag in mode 9, the render re-checks the robot, spot and
                    // charge base poses against the edited rectangles; each check that returns
                    // true fires its own listener.
                    if (mRender.getIsAreaEdit()) {
                        if (mRender.updateRectPose(mRender.getRobotPose())) {
                            if (null != mRobotPoseDetectListener) {
                                mRobotPoseDetectListener.robotPoseDetect();
                            }
                        }
                        if (mRender.updateSpotRectPose(mRender.getSpotPose())) {
                            if (null != mSpotDetectListener) {
                                mSpotDetectListener.spotDetect();
                            }
                        }
                        if (mRender.updateChargeBaseRectPose(mRender.getChargeBasePose())) {
                            if (null != mChargeBaseDetectListener) {
                                mChargeBaseDetectListener.chargeBaseDetect();
                            }
                        }
                    }
                }
                // Clears the press times and the gesture mode, so the next sequence starts fresh.
                mFirstPressTimer = 0;
                mSecondPressTimer = 0;
                mEventMode = EVENT_NONE;
                break;
            default:
                mEventMode = EVENT_NONE;
                break;
        }
        mRender.computeMVP();
        requestRender();
        return true;
    }

    private boolean detectPressPoint(float glX, float glY) {
        return mRender.detectPressPoint(glX, glY);
    }

    /**
     * Unlike the MapHeadInfo overload, this one does not turn on the area overlay.
     */
    public void updateGlobalMap(int sizex, int sizey, float maxx, float maxy, float minx, float miny, float resolution, byte[] data) {
        mRender.updateGlobalMap(sizex, sizey, maxx, maxy, minx, miny, resolution, data);
    }

    public void updateGlobalMap(MapHeadInfo mapHeadInfo) {
        int sizex = mapHeadInfo.getSizeX();
        int sizey = mapHeadInfo.getSizeY();
        float maxx = mapHeadInfo.getMaxX();
        float maxy = mapHeadInfo.getMaxY();
        float minx = mapHeadInfo.getMinX();
        float miny = mapHeadInfo.getMinY();
        float resolution = mapHeadInfo.getResolution();
        byte[] data = mapHeadInfo.getMap();
        mRender.updateGlobalMap(sizex, sizey, maxx, maxy, minx, miny, resolution, data);
        // The overlay is turned on only once the render reports the map initialized.
        if (isMapInitialized()) {
            setShowArea(true);
        }
    }

    private void updateInfoSelect(List<CleanPlanInfo.CleanRoom> roomInfoList, List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> clrList) {
        for (CleanPlanInfo.CleanRoom cr : roomInfoList) {
            for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo ci : clrList) {
                cr.getRoomId();
                ci.getRoomId();
            }
        }
    }

    public void updateHistoryPath(List<HistoryPoseInfo> infos) {
        mRender.updateHistoryPath(infos);
    }

    /**
     * Only x and y are set, so the heading slot passed to the render stays 0.
     */
    public void updateNavigationPose(SpotInfo spotInfo) {
        float[] pose = new float[3];
        pose[0] = spotInfo.getPoseX();
        pose[1] = spotInfo.getPoseY();
        mRender.updateNavigationPoint(pose);
        requestRender();
    }

    /**
     * Also requests a frame; updateRobotPosition by itself does not, so its callers must request
     * one.
     */
    public void updateRobot(RobotPoseInfo robotPoseInfo) {
        updateRobotPosition(robotPoseInfo);// 更新机器人实时位置
        requestRender();
    }

    public void updateRobotPosition(RobotPoseInfo robotPoseInfo) {
        LogUtils.i(TAG, "updateRobotPosition -> RobotPoseInfo : " + robotPoseInfo);
        float[] pose = new float[3];
        pose[0] = robotPoseInfo.getPoseX();
        pose[1] = robotPoseInfo.getPoseY();
        pose[2] = robotPoseInfo.getPosePhi();
        mRender.updateRobotPosition(pose);// 更新机器人实时位置
        // The same array is reused: its third slot held phi for updateRobotPosition and is
        // overwritten with the update value before updateCoverMap.
        float temp = pose[2];
        pose[2] = robotPoseInfo.getUpdate();
        mRender.updateCoverMap(pose);
    }

    public void updateChargePosition(byte[] data) {
        // Copies the bytes into a direct buffer in native byte order and rewinds it to 0, so
        // RobotChargeInfo reads from the start.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
        byteBuffer.put(data).position(0);
        RobotChargeInfo robotChargeInfo = new RobotChargeInfo(byteBuffer);
        updateChargePosition(robotChargeInfo);
        requestRender();
    }

    public void updateChargePosition(RobotChargeInfo robotChargeInfo) {
        LogUtils.i(TAG, "updateChargePosition -> RobotChargeInfo : " + robotChargeInfo);
        // A null info is logged and ignored, leaving the render's charge base unchanged.
        if (robotChargeInfo == null) {
            return;
        }
        float[] pose = new float[3];
        pose[0] = robotChargeInfo.getPoseX();
        pose[1] = robotChargeInfo.getPoseY();
        pose[2] = robotChargeInfo.getPosePhi();
        mRender.updateChargePosition(pose);
    }

    /**
     * Clears area edits and the map in the render, resets both digests and redraws.
     */
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        mRender.clearAreaMap();
        mRender.resetMap();
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";
        requestRender();
    }

    public void clearMd5() {
        LogUtils.i(TAG, "clearMd5");
        this.mGlobalDataMd5 = "";
        this.mHistoryDataMd5 = "";
    }

    /**
     * Every mode change also turns area editing off, so a pending edit never carries into the new
     * mode.
     */
    public void setCleanMode(int mode, boolean isEdit) {
        LogUtils.i(TAG, "setCleanMode : " + mode + ", isEdit : " + isEdit);
        mCleanMode = mode;
        mIsEdit = isEdit;
        mRender.setCleanMode(mode);// 设置清扫模式
        mRender.setAreaEdit(false);
        requestRender();
    }


    public boolean getIsEdit() {
        return mIsEdit;
    }

    public boolean isChangeArea() {
        return mRender.isChangeArea();
    }

    public void restoreArea() {
        mRender.restoreArea();
        requestRender();
    }

    public void setAreaEdit(boolean isEdit) {
        mRender.setAreaEdit(isEdit);
        requestRender();
    }

    public void setShowArea(boolean isShowArea) {
        mRender.setShowArea(isShowArea);
    }

    public boolean isShowArea() {
        return mRender.isShowArea();
    }

    public int getmCleanMode() {
        return mCleanMode;
    }

    /**
     * The render's edit state is cleared first; the area data is returned afterward.
     */
    public Vector<float[]> getAreaData() {
        mRender.clearAreaMapEdit();
        requestRender();
        return mRender.getAreaData();
    }

    public void setVWallResult(boolean isDeleteAllVWall) {
        mRender.setVWallResult(isDeleteAllVWall);
        requestRender();
    }

    public void clearAreaMap() {
        mRender.clearAreaMap();
        requestRender();
    }

    public void clearNavigationPose() {
        mRender.clearNavigationPose();
        requestRender();
    }

    public int getAreaNumber(boolean isLimit) {
        return mRender.getAreaNumber(isLimit);
    }

    public float[] getSettingNavigationPose() {
        return mRender.getSettingNavigationPose();
    }

    /**
     * Passes raw screen coordinates; the render's coverNavigationPoint does its own hit test and
     * reports whether a point was placed.
     */
    protected boolean drawPoint(float screenX, float screenY) {
        boolean isCoverNavigationPoint = mRender.coverNavigationPoint(screenX, screenY);
        requestRender();
        return isCoverNavigationPoint;
    }

    public void addAreaRect(boolean isLimit, int areaType) {
        mRender.addAreaRect(isLimit, areaType);
        requestRender();
    }

    public void updateAreaData(boolean isLimit, int areaType, Vector<Integer> indexList, Vector<Integer> areaList, Vector<float[]> dataList) {
        mRender.updateAreaData(isLimit, areaType, indexList, areaList, dataList);
        requestRender();
    }

    /**
     * Plain Euclidean distance; for example, (0, 0) and (3, 4) give 5.
     */
    protected float getPointDistance(PointF pointA, PointF pointB) {
        return (float) Math.sqrt(Math.pow(pointA.x - pointB.x, 2) + Math.pow(pointA.y - pointB.y, 2));
    }

    /**
     * With no valid area, the view animates to offset 0, 0 at scale 1.6. Otherwise the scale is
     * the smaller of 1.236 divided by each extent, clamped to the scale bounds: extents 2 and 4
     * give 0.618 and 0.309, the smaller is 0.309, and it is raised to 0.5.
     */
    public void reLocation() {
        float[] pose = mRender.getValidArea();
        float widthScale;
        if (pose == null) {
            pose = new float[]{0, 0, 0, 0};
            widthScale = 1.6f;
        } else {
            LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(pose));
            widthScale = Math.abs(1.236f / pose[2]);
            float heightScale = Math.abs(1.236f / pose[3]);
            LogUtils.i(TAG, "reLocation -> widthScale : " + widthScale + " , " + heightScale);
            // Keeps the smaller of the two scales, so the larger extent sets the fit.
            if (!(widthScale < heightScale)) {
                widthScale = heightScale;
            }

            if (widthScale > MAX_SCALE) {
                widthScale = MAX_SCALE;
            }

            if (widthScale < MIN_SCALE) {
                widthScale = MIN_SCALE;
            }
        }

        // Map offset times scale over screen resolution; for example, 1 * 2 / 0.005 = 400, which
        // is then negated to move the map the other way.
        float targetX = pose[0] * widthScale / mScreenResolution;
        float targetY = pose[1] * widthScale / mScreenResolution;
        LogUtils.i(TAG, "targetX : " + targetX + ", targetY : " + targetY + " , targetScale: " + widthScale);
        translateAnimation(-targetX, -targetY, widthScale);
    }

    /**
     * Animates pan and scale from their current render values to the target over 350 ms. If all
     * three already match, it returns with no animation and the listener is never called.
     */
    public void translateAnimation(final float targetX, final float targetY, final float targetScale) {
        final float translateX = mRender.getTranslateX();
        final float translateY = mRender.getTranslateY();
        final float scale = mRender.getScale();
        LogUtils.i(TAG, "reLocation -> X : " + translateX + ", Y : " + translateY);
        if (translateX == targetX && translateY == targetY && scale == targetScale) {
            return;
        }
        // 添加地图复位补间动画

        Animation translateAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // A linear blend driven by the interpolated time: at 0 it gives the start value,
                // at 1 the target, and with start 100 and target 0 at time 0.5 it gives 50.
                mRender.setTranslateX(targetX + (translateX - targetX) * (1f - interpolatedTime));
                mRender.setTranslateY(targetY + (translateY - targetY) * (1f - interpolatedTime));
                mRender.setScale(targetScale + (scale - targetScale) * (1f - interpolatedTime));
                mRender.computeMVP();
                requestRender();
            }
        };
        // Uses whatever listener was last set through setAnimationListener, which may be null.
        translateAnimation.setAnimationListener(animationListener);
        // 动画插值
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(350);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        startAnimation(translateAnimation);
    }

    /**
     * Applies the square root of the change in finger distance, which damps the zoom: fingers
     * moving from 100 to 400 px apart give a ratio of 4 and a factor of 2, so scale 1 becomes 2
     * before clamping.
     */
    protected void scaleView() {
        float preLength = getPointDistance(mPreOnePoint, mPreTwoPoint);
        float curLength = getPointDistance(mCurOnePoint, mCurTwoPoint);
        float tScale = curLength / preLength;
        float sScale = (float) Math.sqrt(tScale);
        sScale = mRender.getScale() * sScale;
        // A product of zero leaves the scale unchanged.
        if (0.0f != sScale) {
            mRender.setScale(sScale);
        }
        if (mRender.getScale() > MAX_SCALE)
            mRender.setScale(MAX_SCALE);
        if (mRender.getScale() < MIN_SCALE)
            mRender.setScale(MIN_SCALE);
    }

    /**
     * Pans by a third of the finger delta, with y subtracted because screen y grows downward. The
     * valid area corners are first mapped to view pixels, and a step is dropped entirely, not
     * clamped, if it would push the area past a view edge by more than 95 percent of its size.
     */
    protected void translateView(float translateX, float translateY) {
        float[] pose = mRender.getValidAreaSide();
        if (pose == null) {
            // With no valid area, both corners map from the GL origin, so the limits are measured
            // from that single point.
            pose = new float[]{0, 0, 0, 0};
        }
        int[] point1 = mRender.glPointToViewPoint(pose[0], pose[1]);
        int[] point2 = mRender.glPointToViewPoint(pose[2], pose[3]);

        float tX = mRender.getTranslateX();
        float tY = mRender.getTranslateY();
        int width = GlobalRender.mWidth;
        int height = GlobalRender.mHeight;
        tX += translateX / 3f;
        tY -= translateY / 3f;
        if (translateX / 3f < 0) {
            float i = Math.abs(translateX / 3f);
            // Leftward limit: with corners at x 100 and 500, a step larger than 500 - 400 * 0.05 =
            // 480 is refused.
            if (i > (point2[0] - (point2[0] - point1[0]) * 0.05)) {
                return;
            }
        }

        if (translateX / 3f > 0) {
            // Rightward limit: the step may not exceed the gap from the left corner to the view
            // width, less 5 percent of the area width.
            if (Math.abs(translateX / 3f) > width - point1[0] - ((point2[0] - point1[0]) * 0.05)) {
                return;
            }
        }

        // Vertical limits follow the same rule using the y values of the two corners and the view
        // height.
        if (translateY / 3f < 0) {
            if (Math.abs(-translateY / 3f) > (point2[1] - ((point2[1] - point1[1]) * 0.05))) {
                return;
            }
        }

        if (translateY / 3f > 0) {
            if (Math.abs(-translateY / 3f) > (height - point1[1] - ((point2[1] - point1[1]) * 0.05))) {
                return;
            }
        }
        mRender.setTranslateX(tX);
        mRender.setTranslateY(tY);
    }

    /**
     * Given to each reLocation or translateAnimation animation; set it before those calls take
     * effect.
     */
    private Animation.AnimationListener animationListener;

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setBitmapReadyCallbacks(BitmapReadyCallbacks bitmapReadyCallbacks){
        mRender.setBitmapReadyCallbacks(bitmapReadyCallbacks);
    }

    public interface RobotPoseDetectListener {
        void robotPoseDetect();
    }

    public interface ChargeBaseDetectListener {
        void chargeBaseDetect();
    }

    public interface SpotDetectListener {
        void spotDetect();
    }

    public interface DeleteVWallRectListener {
        void deleteVWallRect();
    }

    /**
     * Maps the four corners of the valid area to view pixels in the order the check expects (low-x
     * low-y, low-x high-y, high-x high-y, high-x low-y) and reports whether all of them fall
     * inside the view.
     */
    private boolean checkMapIsInScreen() {
        float[] pose = mRender.getValidAreaSide();
        if (pose == null) {
            pose = new float[]{0, 0, 0, 0};
        }
        int[] point1 = mRender.glPointToViewPoint(pose[0], pose[1]);
        int[] point2 = mRender.glPointToViewPoint(pose[0], pose[3]);
        int[] point3 = mRender.glPointToViewPoint(pose[2], pose[3]);
        int[] point4 = mRender.glPointToViewPoint(pose[2], pose[1]);

        Log.i(TAG, "  isMapPointInside:--->>>  " + (point3[0] - point1[0]) + "， " + (point3[1] - point1[1]));
        return isMapPointInside(point1, point2, point3, point4);
    }

    /*
         判断传入的四个view坐标点是否全部在渲染区域内
     */
    public boolean  isMapPointInside(int[] point1, int[] point2, int[] point3, int[] point4) {
        // Flattens the four corners into x, y pairs so each can be compared with the matching
        // corner of the view.
        int[] p = new int[]{point1[0], point1[1], point2[0], point2[1], point3[0], point3[1], point4[0], point4[1]};
        Log.i(TAG, "  isMapPointInside: " + Arrays.toString(p));
        //四个点的顺序为左下、左上、右上、右下
        int width = GlobalRender.mWidth;
        int height = GlobalRender.mHeight;
        int[] s0 = new int[]{
                0, 0,
                0, height,
                width, height,
                width, 0,
        };
        Log.i(TAG, "  isMapPointInside: s0  " + Arrays.toString(s0));
        // After the offsets cancel, each x must lie in 0 to width and each y in 0 to height, ends
        // included; for example, with width 1080 and height 1920, a corner at x 1081 fails.
        if (p[0] >= s0[0] && p[0] <= s0[0] + width && p[1] >= s0[1] && p[1] <= s0[1] + height
                && p[2] >= s0[2] && p[2] <= s0[2] + width && p[3] <= s0[3] && p[3] >= s0[3] - height
                && p[4] <= s0[4] && p[4] >= s0[4] - width && p[5] <= s0[5] && p[5] >= s0[5] - height
                && p[6] <= s0[6] && p[6] >= s0[6] - width && p[7] >= s0[7] && p[7] <= s0[7] + height) {
            return true;
        } else {
            return false;
        }
    }

    public void setDeleteAreaMap() {
        mRender.setDeleteAreaMap();
        requestRender();
    }
    /**
     * Does nothing when there is no render; otherwise it drops the listeners before the render is
     * torn down.
     */
    public  void onDestroy(){
        if(mRender != null){
            setMapDataParseListener(null);
            setRobotPoseDetectListener(null);
            setSpotDetectListener(null);
            setDeleteVWallRectListener(null);
            setAreaMapListener(null);
            mRender.onDestroy();
        }
    }

    /**
     * Forwarded only when the render exists; the render, not this view, holds the listener.
     */
    public void setAreaMapListener(AreaMapListener areaMapListener) {
        if(mRender != null){
            mRender.setAreaMapListener(areaMapListener);
        }
    }
}
