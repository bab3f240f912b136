/*
 * Hosts a GlobalRender on an OpenGL ES 2.0 surface and connects it to touch input and to map data.
 * Touches become a pan, a pinch zoom with rotation, or an edit chosen by the current clean mode
 * number, and the matching listener is notified. Byte payloads are zlib-decompressed or read as
 * native-order floats, parsed and passed to the renderer. Redraws happen only through
 * requestRender because the render mode is RENDERMODE_WHEN_DIRTY. MD5 digests of the last global
 * and history payloads let repeated data be skipped until resetMap or clearMd5 clears them.
 */
package com.mivevo.a2.glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mivevo.a2.bean.AreaByteInfo;
import com.mivevo.a2.bean.AreaListInfo;
import com.mivevo.a2.bean.CleanPlanInfo;
import com.mivevo.a2.bean.CleanRoomChain;
import com.mivevo.a2.bean.HistoryPoseInfo;
import com.mivevo.a2.bean.MapHeadInfo;
import com.mivevo.a2.bean.RobotChargeInfo;
import com.mivevo.a2.bean.RobotPoseInfo;
import com.mivevo.a2.bean.SpotInfo;
import com.mivevo.a2.common.ViewDataCommon;
import com.mivevo.a2.main.call.AreaMapListener;
import com.mivevo.a2.prender.BitmapReadyCallbacks;
import com.mivevo.a2.prender.GlobalRender;
import com.mivevo.a2.utils.LogUtils;
import com.mivevo.a2.utils.MD5Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Keeps only touch state, the clean mode, the plan id and the payload digests itself; everything
 * drawn and all map geometry belong to mRender.
 */
public class GlobalView extends GLSurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "RobotM/GlobalView";

    /**
     * Gesture states held in mEventMode: DOWN starts a drag, a second pointer switches to zoom,
     * and UP or any unmatched action returns to none.
     */
    public static final int EVENT_NONE = 0;
    public static final int EVENT_DRAG = 1;
    public static final int EVENT_ZOOM = 2;

    /**
     * Bounds for the renderer scale, applied after every pinch step in scaleView and to the fitted
     * scale in reLocation.
     */
    public static final float MAX_SCALE = 5.5f;
    public static final float MIN_SCALE = 0.3f;

    /**
     * Passed to RoomListener.clickRoomRect: DOWN when the room's anchor point lies in the upper
     * half of the view, UP otherwise.
     */
    public static final int DIRECTION_DOWN = 0;
    public static final int DIRECTION_UP = 1;
    /**
     * Static, so it is shared by every instance; in this class it is only ever set to true, after
     * a zoom move.
     */
    public static boolean mNewTouchEvent = false;

    public int mEventMode = EVENT_NONE;

    /**
     * Event times in milliseconds; ACTION_UP compares them to tell a short tap (under 300 ms) from
     * a long press.
     */
    private long mFirstPressTimer = 0;
    private long mSecondPressTimer = 0;

    private GlobalRender mRender;
    private boolean mIsEdit = false;

    /**
     * Preallocated once and updated in place with set() on every event, so touch handling creates
     * no new points.
     */
    private PointF mPrePoint;
    private PointF mCurPoint;
    private PointF mPreOnePoint;
    private PointF mPreTwoPoint;
    private PointF mCurOnePoint;
    private PointF mCurTwoPoint;

    /**
     * Written when the second pointer goes down.
     */
    private PointF mAngleOnePoint;
    private PointF mAngleTwoPoint;

    private MapDataParseListener mMapDataParseListener;
    private RobotPoseDetectListener mRobotPoseDetectListener;
    private SpotDetectListener mSpotDetectListener;
    private ChargeBaseDetectListener mChargeBaseDetectListener;
    private DeleteVWallRectListener mDeleteVWallRectListener;
    private RoomListener mRoomListener;
    private Animation.AnimationListener animationListener;
    /**
     * Chooses the ACTION_DOWN, MOVE and UP branches in onTouchEvent; set through either
     * setCleanMode overload.
     */
    private int mCleanMode;//当前清扫模式
    private boolean mRoomEnableEdit;
    /**
     * Static and overwritten by each new instance; reLocation divides map coordinates by it to get
     * translate units.
     */
    public static float mScreenResolution;

    private Rect mRect;

    /**
     * Digests of the last accepted compressed global and history payloads; an update with an equal
     * digest returns early.
     */
    private String mGlobalDataMd5;
    private String mHistoryDataMd5;
    /**
     * Values above zero make updateCleanPlan look up the matching room plan and apply its
     * selection.
     */
    private int mPlanId;//当前清扫计划ID

    public GlobalView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 255, 255));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 单位是英寸: px(pixels)/dpi(dots per inch) ==> inch
        mScreenResolution = 1f / dm.xdpi * 1.8f;
        LogUtils.i("CommonView", "dm.xdpi : " + dm.xdpi + ", mScreenResolution : " + mScreenResolution);
        mPrePoint = new PointF(0, 0);
        mCurPoint = new PointF(0, 0);
        mPreOnePoint = new PointF(0, 0);
        mPreTwoPoint = new PointF(0, 0);
        mCurOnePoint = new PointF(0, 0);
        mCurTwoPoint = new PointF(0, 0);
        mAngleOnePoint = new PointF(0, 0);
        mAngleTwoPoint = new PointF(0, 0);

        // Start with no remembered digest; resetMap and clearMd5 put both back to this state.
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";

        // Create an OpenGL ES 2.0 context.
        setEGLContextClientVersion(2);
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil;
        // GLSurfaceView accepts this only before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Make this SurfaceView and marked SurfaceView at the top.
        this.setZOrderOnTop(true);
        // Places the surface above the window so it shows over other views rather than behind the
        // window.
        this.setZOrderMediaOverlay(true);

        // Set the Renderer for drawing on the GLSurfaceView
        mRender = new GlobalRender(context);
        // Must come after the EGL settings and before setRenderMode, which GLSurfaceView allows
        // only once a renderer is set.
        setRenderer(mRender);
        // Initialize display Resource flags.
        setShowArea(false);
        // Render the view only when there is a change in the drawing map.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Gives the renderer its starting translate, scale and angle before any touch or
        // reLocation changes them.
        mRender.defaultTransform();
    }

    public void setRobotPoseDetectListener(RobotPoseDetectListener listener) {
        this.mRobotPoseDetectListener = listener;
    }

    public void setSpotDetectListener(SpotDetectListener listener) {
        this.mSpotDetectListener = listener;
    }

    public void setChargeBaseDetectListener(ChargeBaseDetectListener listener) {
        this.mChargeBaseDetectListener = listener;
    }

    public void setDeleteVWallRectListener(DeleteVWallRectListener listener) {
        this.mDeleteVWallRectListener = listener;
    }

    public void setMapDataParseListener(MapDataParseListener listener) {
        this.mMapDataParseListener = listener;
    }

    public void setRoomListener(RoomListener listener) {
        this.mRoomListener = listener;
    }

    /**
     * mRender is created in the constructor, so this forwards straight away.
     */
    public void setBitmapReadyCallbacks(BitmapReadyCallbacks bitmapReadyCallbacks) {
        mRender.setBitmapReadyCallbacks(bitmapReadyCallbacks);
    }

    public void setAreaMapListener(AreaMapListener areaMapListener) {
        if (null != mRender) {
            mRender.setAreaMapListener(areaMapListener);
        }
    }

    /**
     * Used by updateGlobalMap(MapHeadInfo) to decide whether to turn area display on.
     */
    public boolean isMapInitialized() {
        return mRender.isMapInitialized();
    }

    public int getEventMode() {
        return mEventMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw getAction value keeps the pointer index bits; for example lifting the second
        // finger yields 0x106, which misses ACTION_POINTER_UP and lands in default, which also
        // resets the mode.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A single finger starts a drag; mPrePoint becomes the baseline for the first MOVE
                // delta.
                mEventMode = EVENT_DRAG;
                mPrePoint.set(event.getX(), event.getY());
                // 记录按下时间
                mFirstPressTimer = event.getEventTime();
                LogUtils.i(TAG, "mIsEdit : " + mIsEdit);
                // Converts the screen point once into the renderer's coordinates for the hit tests
                // below.
                float[] point = mRender.convertPoint(event.getX(), event.getY());
                // 判断区域选择触点
                if (mIsEdit && event.getPointerCount() == 1 && (mCleanMode == 13 || mCleanMode == 4 || mCleanMode == 27)) {
                    // A result above -1 means a handle circle was hit.
                    int tagIndex = mRender.isInCircle(point[0], point[1]);
                    LogUtils.i(TAG, "inInCircle : " + tagIndex);
                    if (tagIndex > -1) {
                        //线段编辑状态
                        mRender.setAreaEdit(true);
                    } else {
                        boolean inRange = detectPressPoint(point[0], point[1]);
                        if (inRange) {
                            mRender.setAreaEdit(true);
                        } else {
                            mRender.setAreaEdit(false);
                        }
                    }
                }
                break;
            // second pointer (index 1) goes down
            case MotionEvent.ACTION_POINTER_2_DOWN:
                // Both finger positions become the baseline for distance and angle on the next
                // MOVE.
                mEventMode = EVENT_ZOOM;
                // Copy the position information
                mPreOnePoint.set(event.getX(0), event.getY(0));
                mPreTwoPoint.set(event.getX(1), event.getY(1));
                // Copy the position information
                mAngleOnePoint.set(event.getX(0), event.getY(0));
                mAngleTwoPoint.set(event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag moves are incremental: each one uses only the offset since the previous
                // event, then advances the baseline.
                if (mEventMode == EVENT_DRAG) {
                    if (event.getPointerCount() == 1) {
                        mCurPoint.set(event.getX(), event.getY());
                        // In modes 4 and 13 with an armed area edit, the finger reshapes the area
                        // instead of panning; both points are converted to renderer coordinates
                        // first.
                        if ((mCleanMode == 4 || mCleanMode == 13) && mIsEdit && mRender.getIsAreaEdit()) {
                            // Let it can edit the map without change the position of the map
                            float[] pre = mRender.convertPoint(mPrePoint.x, mPrePoint.y);
                            float[] cur = mRender.convertPoint(mCurPoint.x, mCurPoint.y);
                            mRender.editAreaMap(pre, cur);
                        } else {
                            // Let it can set the position of the map
                            if (mCleanMode != 28) {
                                translateView(mCurPoint.x - mPrePoint.x, mCurPoint.y - mPrePoint.y);
                            }
                        }
                        // Without this the next MOVE would add the whole offset since the first
                        // touch again.
                        mPrePoint.set(mCurPoint.x, mCurPoint.y);
                    }
                } else if (mEventMode == EVENT_ZOOM) {
                    if (event.getPointerCount() == 2) {
                        // Zeroing the press time makes the later UP interval equal the full event
                        // time, so a pinch cannot pass the 300 ms tap test.
                        mFirstPressTimer = 0L;
                        // Copy the position information
                        mCurOnePoint.set(event.getX(0), event.getY(0));
                        mCurTwoPoint.set(event.getX(1), event.getY(1));
                        float mPrePointDistance = getPointDistance(mPreOnePoint, mPreTwoPoint);
                        float mCurPointDistance = getPointDistance(mCurOnePoint, mCurTwoPoint);
                        // Example: finger spacing growing from 100 to 120 px gives 1.2, and
                        // scaleView multiplies the scale by √1.2 ≈ 1.095.
                        scaleView(mCurPointDistance / mPrePointDistance);
                        // Rotate angle
                        float preAngle = getPointAngle(mPreOnePoint, mPreTwoPoint);
                        float curAngle = getPointAngle(mCurOnePoint, mCurTwoPoint);
                        // Example: a line between the fingers turning from 30° to 45° gives -15,
                        // which is added to the renderer angle.
                        float angleDiff = preAngle - curAngle;
                        mRender.setIncreaseAngle(angleDiff);
                        mPreOnePoint.set(mCurOnePoint.x, mCurOnePoint.y);
                        mPreTwoPoint.set(mCurTwoPoint.x, mCurTwoPoint.y);
                        // Marks that a pinch changed the view.
                        mNewTouchEvent = true;
                    }
                }
                break;
            // After one finger lifts, the remaining finger neither pans nor zooms until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mEventMode = EVENT_NONE;
                break;
            case MotionEvent.ACTION_UP:
                // Interval between the press and release decides whether mode 3 sees a tap.
                mSecondPressTimer = event.getEventTime();
                if (mCleanMode == 3 && mIsEdit) {
                    // 短按设置单个点
                    if ((mSecondPressTimer - mFirstPressTimer) < 300 && event.getPointerCount() == 1) {
                        boolean isDraw = drawPoint(event.getX(), event.getY());
                        if (isDraw) {
                            if (mSpotDetectListener != null) {
                                mSpotDetectListener.spotDetect();
                            }
                        }
                    }
                } else if (mCleanMode == 13 && mIsEdit && mRender.getIsAreaEdit()) {
                    boolean isPose = mRender.updateRectPose(mRender.getRobotPose());
                    if (isPose) {
                        if (mRobotPoseDetectListener != null) {
                            mRobotPoseDetectListener.robotPoseDetect();
                        }
                    }
                    boolean isSpot = mRender.updateSpotRectPose(mRender.getSpotPose());
                    if (isSpot) {
                        if (mSpotDetectListener != null) {
                            mSpotDetectListener.spotDetect();
                        }
                    }
                    boolean isChargeBase = mRender.updateChargeBaseRectPose(mRender.getChargeBasePose());
                    if (isChargeBase) {
                        if (mChargeBaseDetectListener != null) {
                            mChargeBaseDetectListener.chargeBaseDetect();
                        }
                    }
                } else if (mCleanMode == 24) {
                    float[] rawPoint = mRender.convertPoint(event.getX(), event.getY());
                    float[] point4 = mRender.isInRoom(rawPoint[0], rawPoint[1]);
                    //判断选取了哪个房间
                    if (point4 != null) {
                        LogUtils.i(TAG, "isInRoom : " + Arrays.toString(point4));
                        int[] startPoint = mRender.glPointToViewPoint(point4[2], point4[3]);
                        byte roomId = mRender.getRoomId();
                        if (mRoomListener != null) {
                            if (startPoint[1] <= mRender.mHeight / 2) {
                                mRoomListener.clickRoomRect(startPoint, roomId, DIRECTION_DOWN);
                            } else {
                                int[] endPoint = mRender.glPointToViewPoint(point4[0], point4[1]);
                                mRoomListener.clickRoomRect(endPoint, roomId, DIRECTION_UP);
                            }
                        }
                    }
                } else if (mCleanMode == 26 || mCleanMode == 22 || mCleanMode == 23 || mCleanMode == 28) {
                    float[] positions = mRender.convertPoint(event.getX(), event.getY());
                    float[] rawPoint = mRender.isInRoom(positions[0], positions[1]);
                    if (rawPoint != null) {
                        boolean status = mRender.setSelectRoom();
                        Log.e(TAG, "onTouchEvent: " + status);
                        byte roomId = mRender.getRoomId();
                        if (mRoomListener != null) {
                            mRoomListener.setSelect(roomId, status);
                            mRender.updateGridMap(roomId, status);//Update the status of the map
                        }
                    }
                } else if (mCleanMode < 20) {
                    if (mRoomEnableEdit) {
                        float[] rawPoint = mRender.convertPoint(event.getX(), event.getY());
                        float[] point4 = mRender.isInRoom(rawPoint[0], rawPoint[1]);
                        //判断选取了哪个房间
                        if (point4 != null) {
                            boolean status = mRender.setEnableRoom();
                            byte roomId = mRender.getRoomId();
                            if (mRoomListener != null) {
                                mRoomListener.setSelect(roomId, status);
                            }
                        }
                    }
                }
                // Resets the timers and mode so the next gesture starts clean.
                mFirstPressTimer = 0;
                mSecondPressTimer = 0;
                mEventMode = EVENT_NONE;
                break;
            default:
                mEventMode = EVENT_NONE;
                break;
        }
        // reset MVP matrix
        mRender.computeMVP();
        // request for re-rendering this GLSurfaceView
        requestRender();
        return true;
    }

    private void updateRoomEnable() {

    }

    private boolean detectPressPoint(float px, float py) {
        return mRender.detectPressPoint(px, py);
    }

    /**
     * Copies the header fields into the renderer, then turns area display on once the renderer
     * reports the map initialized.
     */
    public void updateGlobalMap(MapHeadInfo mapHeadInfo) {
        int size_x = mapHeadInfo.getSizeX();
        int size_y = mapHeadInfo.getSizeY();
        float max_x = mapHeadInfo.getMaxX();
        float max_y = mapHeadInfo.getMaxY();
        float min_x = mapHeadInfo.getMinX();
        float min_y = mapHeadInfo.getMinY();
        float resolution = mapHeadInfo.getResolution();
        byte[] mapDatas = mapHeadInfo.getMap();
        mRender.updateGlobalMap(size_x, size_y, max_x, max_y, min_x, min_y, resolution, mapDatas);
        if (isMapInitialized()) {
            setShowArea(true);
        }
    }

    public Bitmap getMemoryMapBitmap() {
        return mRender.getMemoryMapBitmap();
    }

    /**
     * Forwards directly without the digest check and without changing area display.
     */
    public void updateGlobalMap(int size_x, int size_y, float max_x, float max_y, float min_x, float min_y, float resolution, byte[] mapDatas) {
        mRender.updateGlobalMap(size_x, size_y, max_x, max_y, min_x, min_y, resolution, mapDatas);
    }

    public void updateHistoryPath(List<HistoryPoseInfo> historyPoses) {
        mRender.updateHistoryPath(historyPoses);
    }

    /**
     * Skips payloads whose MD5 equals the last one, otherwise decompresses, parses a MapHead and
     * reports to mMapDataParseListener; the digest is stored before decoding, so identical bytes
     * return early even if this call stops at an OutOfMemoryError.
     */
    public void updateGlobalMap(byte[] globalData) {
        String md5 = MD5Util.getMD5String(globalData);
        if (TextUtils.equals(md5, mGlobalDataMd5)) {
            LogUtils.i(TAG, "updateGlobalMap has the same data Md5");
            return;
        }
        mGlobalDataMd5 = md5;
        ViewDataCommon.MapHead mapHead;
        byte[] bytes = null;
        try {
            LogUtils.i(TAG, "updateGlobalMap mapData.length : " + globalData.length + ", mGlobalDataMd5 : " + mGlobalDataMd5);
            // Only OutOfMemoryError is caught here; a null result is still handed to the MapHead
            // parser.
            bytes = ViewDataCommon.zLibDecompress(globalData);
            if (bytes != null) {
                LogUtils.i(TAG, "updateGlobalMap bytes.length =  " + bytes.length);
            }
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "updateGlobalMap mapData.length =  OutOfMemoryError");
            return;
        }

        mapHead = new ViewDataCommon.MapHead(bytes);
        LogUtils.i(TAG, "updateGlobalMap ******  bytes.length =  " + (bytes != null ? bytes.length : 0) + "  , mapHead.mapData.length= "
                + (mapHead.mapData != null ? mapHead.mapData.length : 0));
        if (mapHead.mapData != null) {
            mRender.updateGlobalMap(
                    mapHead.size_x, mapHead.size_y,
                    mapHead.max_x, mapHead.max_y,
                    mapHead.min_x, mapHead.min_y,
                    mapHead.resolution,
                    mapHead.mapData);
            // Both sizes must be ≤ 0 to report failure; example size_x 0 with size_y 200 goes to
            // the success branch and shows the area.
            if (mapHead.size_x <= 0 && mapHead.size_y <= 0) {
                if (mMapDataParseListener != null) {
                    mMapDataParseListener.callGetGlobalData(false);
                }
            } else {
                setShowArea(true);
                if (mMapDataParseListener != null) {
                    mMapDataParseListener.callGetGlobalData(true);
                }
            }
            // Requested after either result, as long as map data was parsed.
            if (mMapDataParseListener != null) {
                mMapDataParseListener.callGetLidarMap();
            }

        } else {
            // No map data parsed, so the listener is asked to refresh instead.
            LogUtils.i(TAG, "mapHead.mapData is null");
            if (null != mMapDataParseListener) {
                mMapDataParseListener.callRefreshMap();
            }

        }
        // Reads the first two compressed bytes, so globalData needs at least two bytes to reach
        // here.
        LogUtils.i(TAG, "Global Map Info: mapData[0] = " + globalData[0] +
                " mapData[1] = " + globalData[1] + " map size " +
                mapHead.size_x + " * " + mapHead.size_y + " map resolution " + mapHead.resolution);
        // Refreshed on each accepted global map with the view's visible area in window
        // coordinates.
        mRect = new Rect();
        this.getGlobalVisibleRect(mRect);
        requestRender();

    }

    /**
     * No digest check: every local payload is decompressed and redrawn, and an OutOfMemoryError
     * drops the update without rendering.
     */
    public void updateLocalMap(byte[] localData) {
        byte[] bytes = null;
        try {
            bytes = ViewDataCommon.zLibDecompress(localData);
        } catch (OutOfMemoryError e) {
            return;
        }
        mRender.updateLocalMap(bytes);
        requestRender();
    }

    /**
     * Same digest check as the global map but with its own digest, so global and history payloads
     * never suppress each other.
     */
    public void updateHisttoryCoverMap(byte[] coverData) {
        String md5 = MD5Util.getMD5String(coverData);
        if (TextUtils.equals(md5, mHistoryDataMd5)) {
            LogUtils.i(TAG, "updateHisttoryCoverMap has the same data Md5");
            return;
        }
        mHistoryDataMd5 = md5;
        ViewDataCommon.CoverMapHead mapHead;
        byte[] bytes = null;
        try {
            LogUtils.i(TAG, "updateHisttoryCoverMap mapData.length =  " + coverData.length);
            bytes = ViewDataCommon.zLibDecompress(coverData);
            if (bytes != null) {
                LogUtils.i(TAG, "updateHisttoryCoverMap bytes.length =  " + bytes.length);
            }
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "updateHisttoryCoverMap mapData.length =  OutOfMemoryError");
            return;
        }

        mapHead = new ViewDataCommon.CoverMapHead(bytes);
        // Without parsed cover data the renderer keeps its previous history cover, though a redraw
        // is still requested.
        if (mapHead.covermapData != null) {
            LogUtils.i(TAG, "updateHisttoryCoverMap is not null");
            mRender.updateHistoryCoverMap(
                    mapHead.size_x, mapHead.size_y,
                    mapHead.max_x, mapHead.max_y,
                    mapHead.min_x, mapHead.min_y,
                    mapHead.resolution,
                    mapHead.covermapData);
        }
        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);
        requestRender();

    }

    /**
     * Decompressed pose bytes go to the renderer unparsed.
     */
    public void updateHistoryCoverPose(byte[] posedata) {
        byte[] bytes = null;
        try {
            bytes = ViewDataCommon.zLibDecompress(posedata);
        } catch (OutOfMemoryError e) {
            return;
        }
        mRender.updateHistoryCoverPose(bytes);
        requestRender();
    }

    /**
     * Update local estimate area
     */
    public void updateLocalMapExt(byte[] localData) {
        // Unlike updateLocalMap, the decompressed bytes are parsed into a LocalMap and only its
        // map section reaches the renderer.
        byte[] bytes = null;
        try {
            LogUtils.i(TAG, "updateLocalMapExt: localData = " +  localData.length);
            bytes = ViewDataCommon.zLibDecompress(localData);
        } catch (OutOfMemoryError e) {
            return;
        }
        ViewDataCommon.LocalMap localMap = new ViewDataCommon.LocalMap(bytes);
        if (localMap.maplocalData != null) {
            mRender.updateLocalMap(localMap.maplocalData);
        }
        requestRender();
    }

    /**
     * Update navigation point position
     */
    public void updateNavigationPose(byte[] posedata) {
        // Reads two native-order floats, x then y, so posedata needs at least 8 bytes; pose[2]
        // stays 0.
        ByteBuffer naviPose = ByteBuffer.allocateDirect(posedata.length).order(ByteOrder.nativeOrder());
        ((Buffer) naviPose.put(posedata)).position(0);
        float[] pose = new float[3];
        pose[0] = naviPose.getFloat();
        pose[1] = naviPose.getFloat();
        mRender.updateNavigationPoint(pose);
        requestRender();
    }

    /**
     * 绘制导航点
     */
    public void updateNavigationPose(SpotInfo spotInfo) {
        // Same renderer call as the byte form, with the third slot left at 0.
        float[] pose = new float[3];
        pose[0] = spotInfo.getPoseX();
        pose[1] = spotInfo.getPoseY();
        mRender.updateNavigationPoint(pose);
        requestRender();
    }

    /**
     * Update Cover
     */
    public void updateCoverMap(byte[] coverData) {
        // Expects four native-order floats (16 bytes): start x, start y, end x, end y.
        ByteBuffer coverMap = ByteBuffer.allocateDirect(coverData.length).order(ByteOrder.nativeOrder());
        ((Buffer) coverMap.put(coverData)).position(0);
        float[] startPoint = new float[2];
        float[] endPoint = new float[2];
        startPoint[0] = coverMap.getFloat();
        startPoint[1] = coverMap.getFloat();
        endPoint[0] = coverMap.getFloat();
        endPoint[1] = coverMap.getFloat();
        mRender.updateCoverMap(startPoint, endPoint);
        requestRender();
    }

    public void updateCoverMapExt(byte[] coverData) {
        ByteBuffer coverMap = ByteBuffer.allocateDirect(coverData.length).order(ByteOrder.nativeOrder());
        ((Buffer) coverMap.put(coverData)).position(0);
        // each record: one int followed by four floats (20 bytes)
        int length = coverData.length / 20;
        for (int i = 0; i < length; i++) {
            // skip the leading int of the record
            coverMap.getInt();
            float[] startPoint = new float[2];
            float[] endPoint = new float[2];
            startPoint[0] = coverMap.getFloat();
            startPoint[1] = coverMap.getFloat();
            endPoint[0] = coverMap.getFloat();
            endPoint[1] = coverMap.getFloat();
            // Each record is drawn as its own segment, and a redraw is requested per record.
            mRender.updateCoverMapExt(startPoint, endPoint);
            requestRender();
        }
    }

    public void updateCoverPath(byte[] coverData) {
        ByteBuffer coverMap = ByteBuffer.allocateDirect(coverData.length).order(ByteOrder.nativeOrder());
        ((Buffer) coverMap.put(coverData)).position(0);
        // The float view keeps the buffer's native order; its capacity is the byte count divided
        // by 4, so 40 bytes give 10 floats and leftover bytes are dropped.
        FloatBuffer data = coverMap.asFloatBuffer();
        float[] workspace = new float[data.capacity()];
        data.get(workspace);
        mRender.UpdateCoverPath(workspace);
        requestRender();
    }

    /**
     * 更新机器人地图
     */
    public void updateRobot(RobotPoseInfo poseInfo) {
        updateRobotPosition(poseInfo);
        requestRender();
    }

    public void updateRobotPosition(RobotPoseInfo poseInfo) {
        LogUtils.i(TAG, "updateRobotPosition -> RobotPoseInfo33 : " + poseInfo);
        // The same array serves both calls: pose[2] carries the heading for the position and is
        // then overwritten with getUpdate() for the path.
        float[] pose = new float[3];
        pose[0] = poseInfo.getPoseX();
        pose[1] = poseInfo.getPoseY();
        pose[2] = poseInfo.getPosePhi();
        mRender.updateRobotPosition(pose);
        pose[2] = poseInfo.getUpdate();
        mRender.updateRobotPath(pose);
    }

    public void updateChain(List<CleanRoomChain.ChainPoint> chainPoints) {
        mRender.updateChain(chainPoints);
    }


    public void updateChargePosition(byte[] chargeData) {
        // Wraps the bytes at position 0 in native order and lets RobotChargeInfo read its fields
        // from the buffer.
        ByteBuffer chargeMap = ByteBuffer.allocateDirect(chargeData.length).order(ByteOrder.nativeOrder());
        ((Buffer) chargeMap.put(chargeData)).position(0);
        RobotChargeInfo chargePoseInfo = new RobotChargeInfo(chargeMap);
        updateChargePosition(chargePoseInfo);
        requestRender();
    }

    public void updateChargePosition(RobotChargeInfo chargePoseInfo) {
        LogUtils.i(TAG, "updateChargePosition -> RobotChargeInfo : " + chargePoseInfo);
        // A null info leaves the renderer's charge position unchanged.
        if (chargePoseInfo == null) {
            return;
        }
        float[] pose = new float[3];
        pose[0] = chargePoseInfo.getPoseX();
        pose[1] = chargePoseInfo.getPoseY();
        pose[2] = chargePoseInfo.getPosePhi();
        mRender.updateChargePosition(pose);
    }

    /**
     * Draws the plan's rooms, then, when mPlanId is above 0, applies the room selection of the
     * first room plan whose id matches, and in modes 20 and 26 also loads that plan's walls with
     * save set to true.
     */
    public void updateCleanPlan(CleanPlanInfo cleanPlanInfo) {
        List<CleanPlanInfo.CleanRoom> roomList = cleanPlanInfo.getCleanRoomList();
        LogUtils.i(TAG, "updateCleanPlan : " + " ,mPlanId= " + mPlanId + " ,roomList = " + roomList);
        if (roomList == null) {
            return;
        }
        mRender.updateCleanPlan(roomList);

        if (mPlanId > 0){
            if (cleanPlanInfo == null) {
                return;
            }
            List<CleanPlanInfo.RoomCleanPlan> roomCleanPlanList = cleanPlanInfo.getRoomCleanPlanList();
            if (roomCleanPlanList == null || roomCleanPlanList.isEmpty()) {
                return;
            }
            //roomCleanPlanList 获取到每个模式后
            for (CleanPlanInfo.RoomCleanPlan roomCleanPlan : roomCleanPlanList) {
                if (mPlanId == roomCleanPlan.getRoomCleanPlanId()) {
                    mRender.updateCleanPlanSelect(roomCleanPlan.getCleanRoomList());
                    updateInfoSelect(roomList,roomCleanPlan.getCleanRoomList());
                    if(mCleanMode == 20 || mCleanMode == 26){
                        updateAreaData(true,roomCleanPlan.getWallListInfo());
                    }
                    break;
                }
            }

        }
    }

    private void updateInfoSelect(List<CleanPlanInfo.CleanRoom> roomList, List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRoomInfoList) {
        for (CleanPlanInfo.CleanRoom cleanRoom : roomList) {
            for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo cleanRoomInfo : cleanRoomInfoList) {
                cleanRoom.getRoomId();
                cleanRoomInfo.getRoomId();
            }
        }
    }

    /**
     * 更新栅格地图的选择状态
     */
    public void updateGridMap(List<Byte> selectedRoomArray) {
        mRender.updateGridMap(selectedRoomArray);
    }

    /**
     * Clears the drawn areas and the renderer map, and forgets both digests so the next payload is
     * drawn even if it repeats the last one.
     */
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        mRender.clearAreaMap();
        mRender.resetMap();
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";
        requestRender();
    }

    public void resetChainMap() {
        mRender.resetChainMap();
        requestRender();
    }

    /**
     * Forgets the digests without clearing anything drawn, so the next global or history payload
     * is applied again.
     */
    public void clearMd5() {
        LogUtils.i(TAG, "clearMd5");
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";
    }

    /**
     * Sets mode and edit flag here and in the renderer, which are read by onTouchEvent and by the
     * renderer's drawing.
     */
    public void setCleanMode(int cleanMode, boolean isEdit) {
        LogUtils.i(TAG, "setCleanMode : " + cleanMode + ", isEdit : " + isEdit);
        mCleanMode = cleanMode;
        mIsEdit = isEdit;
        mRender.setCleanMode(cleanMode);
        mRender.setEdit(isEdit);
        // When clean mode changed, the area edit is reset to false.
        mRender.setAreaEdit(false);
        requestRender();
    }

    public void setIsSelectRoom(boolean editIsSelect) {
        mRender.setIsSelectRoom(editIsSelect);
    }

    public int getCleanMode() {
        return mCleanMode;
    }

    /**
     * Unlike the two-argument form, this keeps mIsEdit and any armed area edit.
     */
    public void setCleanMode(int mode) {
        mCleanMode = mode;
        mRender.setCleanMode(mode);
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

    public void setAreaEdit(boolean areaEdit) {
        mRender.setAreaEdit(areaEdit);
        requestRender();
    }

    public boolean isShowArea() {
        return mRender.isShowArea();
    }

    public void setShowArea(boolean showArea) {
        mRender.setShowArea(showArea);
    }

    /**
     * Ends the renderer's edit state and redraws before reading, so the returned vertices are the
     * ones last shown.
     */
    public Vector<float[]> getAreaData() {
        mRender.clearAreaMapEdit();
        requestRender();
        return mRender.getAreaData();
    }

    public List<AreaByteInfo> getAreaByteInfo() {
        return mRender.getAreaByteInfo();
    }

    public void setVWallResult(boolean isSuccess) {
        mRender.setVWallResult(isSuccess);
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

    public int getAreaNumber(boolean isCircle) {
        return mRender.getAreaNumber(isCircle);
    }

    public float[] getSettingNavigationPose() {
        return mRender.getSettingNavigationPose();
    }

    /**
     * Takes raw screen coordinates; the renderer reports whether a navigation point was placed.
     */
    protected boolean drawPoint(float x, float y) {
        boolean isDraw = mRender.coverNavigationPoint(x, y);
        requestRender();
        return isDraw;
    }

    public void addAreaRect(boolean isScheduleArea, int areaId) {
        mRender.addAreaRect(isScheduleArea, areaId);
        requestRender();
    }

    public void addAreaRectByValid(boolean isScheduleArea, int areaId) {
        mRender.addAreaRectValid(isScheduleArea, areaId);
        requestRender();
    }

    public void setRoomText(String text) {
        mRender.setRoomText(text);
        requestRender();
    }

    /**
     * Flattens each area into x,y pairs; example count 3 with x [1, 2, 3] and y [4, 5, 6] gives
     * [1, 4, 2, 5, 3, 6]. The area count is forwarded as reported, not recounted from the list.
     */
    public void updateAreaData(boolean save, AreaListInfo areaListInfo) {
        int areaCount = areaListInfo.getAreaCount();
        List<AreaListInfo.AreaDataInfo> areaInfoList = areaListInfo.getAreaInfoList();
        Vector<Integer> ids = new Vector<>();
        Vector<Integer> types = new Vector<>();
        Vector<float[]> vertex = new Vector<>();
        for (AreaListInfo.AreaDataInfo areaDataInfo : areaInfoList) {
            int id = areaDataInfo.getId();
            int type = areaDataInfo.getType();
            int count = areaDataInfo.getCount();
            float[] x = areaDataInfo.getX();
            float[] y = areaDataInfo.getY();
            float[] points_area = new float[count * 2];
            for (int i = 0; i < count; i++) {
                points_area[2 * i] = x[i];
                points_area[2 * i + 1] = y[i];
            }
            ids.add(id);
            types.add(type);
            vertex.add(points_area);
        }
        updateAreaData(save, areaCount, ids, types, vertex);
    }

    public void updateAreaData(boolean save, int areaCount, Vector<Integer> ids, Vector<Integer> types, Vector<float[]> vertex) {
        mRender.updateAreaData(save, areaCount, ids, types, vertex);
        requestRender();
    }

    public void changeRoom(byte roomId, List<CleanPlanInfo.CleanRoom> cleanRoomList) {
        mRender.changeRoom(roomId, cleanRoomList);
        requestRender();
    }

    /**
     * Straight-line distance in pixels, used as the pinch ratio numerator and denominator.
     */
    protected float getPointDistance(PointF pointOne, PointF pointTwo) {
        float result = (float) Math.sqrt(Math.pow(pointOne.x - pointTwo.x, 2) + Math.pow(pointOne.y - pointTwo.y, 2));
        return result;
    }

    /**
     * Angle in degrees of the vector from pointTwo to pointOne, in the range -90 to 270; example:
     * pointOne (0, 0) and pointTwo (10, 10) give atan(1) = 45 plus 180, so 225. Equal points give
     * 0.
     */
    protected float getPointAngle(PointF pointOne, PointF pointTwo) {
        float angle = 0;
        float pxI = pointOne.x - pointTwo.x;
        float pyI = pointOne.y - pointTwo.y;
        if (pxI == 0) {
            if (pyI > 0) {
                angle = 90;
            } else if (pyI < 0) {
                angle = -90;
            }
        } else if (pxI > 0) {
            angle = (float) (Math.atan(pyI / pxI) * 180 / Math.PI);
        } else {
            angle = (float) (Math.atan(pyI / pxI) * 180 / Math.PI + 180);
        }
        return angle;
    }

    /**
     * Midpoint of the two points, returned as a new PointF.
     */
    protected PointF getCenterPoint(PointF pointOne, PointF pointTwo) {
        PointF pointCenter = new PointF((pointOne.x + pointTwo.x) / 2, (pointOne.y + pointTwo.y) / 2);
        return pointCenter;
    }

    /**
     * Stored here for updateCleanPlan and passed on to the renderer.
     */
    public void setCurrentCleanPlanId(int planId){
        LogUtils.i(TAG,"setCurrentCleanPlanId : "+ planId);
        mPlanId = planId;
        mRender.setCurrentCleanPlanId(planId);
    }

    /**
     * Read by ACTION_UP for modes below 20 to allow toggling a room's enabled state.
     */
    public void setRoomEnableEdit(boolean enableEdit) {
        mRoomEnableEdit = enableEdit;
    }

    public void resetEnableRoom() {
        mRender.resetEnableRoom();
        requestRender();
    }

    /**
     * Animate the map to fit its valid area.
     */
    public void reLocation() {
        // Fits the valid area in view: scale is 1.236 divided by the larger of width and height,
        // clamped to MIN_SCALE..MAX_SCALE. Example: width 4 and height 2 give 0.309 and 0.618, so
        // 0.309; with min x -2 and mScreenResolution 0.004286, targetX is -144.2 and the animation
        // target becomes 144.2. A zero width gives infinity, which clamps to 5.5.
        final float MISS_SPACE = 1.236f;
        final float MAX_MAP_RANGE = 1.6f;
        final int MIN_X = 0, MIN_Y = 1, MAX_X = 2, MAX_Y = 3;
        LogUtils.i(TAG, "reLocation start");
        //get the range of map (minx,miny,width,height)
        float[] pose = mRender.getValidArea();
        float targetScale = 0;
        // With no valid area the map goes back to the origin at scale 1.6.
        if (pose == null) {
            pose = new float[4];
            pose[MIN_X] = 0.0f;
            pose[MIN_Y] = 0.0f;
            pose[MAX_X] = 0.0f;
            pose[MAX_Y] = 0.0f;
            targetScale = MAX_MAP_RANGE;
        } else {
            LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(pose));
            float scaleW = MISS_SPACE / pose[MAX_X];
            float scaleH = MISS_SPACE / pose[MAX_Y];
            LogUtils.i("RobotM/GlobalViewtest", "widthScale : " + scaleW + ", heightScale : " + scaleH);

            if (scaleW < scaleH) {
                targetScale = scaleW;
            } else {
                targetScale = scaleH;
            }

            if (targetScale > MAX_SCALE) {
                targetScale = MAX_SCALE;
            }
            if (targetScale < MIN_SCALE) {
                targetScale = MIN_SCALE;
            }
        }

        float targetX = pose[MIN_X] * targetScale / mScreenResolution;
        float targetY = pose[MIN_Y] * targetScale / mScreenResolution;
        LogUtils.i(TAG, "targetX : " + targetX + ", targetY : " + targetY);
        translateAnimation(-targetX, -targetY, targetScale);
    }

    /**
     * Animate translation, scale and angle from the current values to the targets.
     */
    public void translateAnimation(final float targetX, final float targetY, final float targetScale) {
        final float translateX = mRender.getTranslateX();
        final float translateY = mRender.getTranslateY();
        final float scale = mRender.getScale();
        final float angle = mRender.getAngle();
        LogUtils.i(TAG, "reLocation -> X : " + translateX + ", Y : " + translateY);
        if (translateX == targetX && translateY == targetY && scale == targetScale && angle == 0.0f) {
            return;
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // Each frame mixes start and target by the interpolated time, then divides by
                // 1.236; example targetScale 0.309 ends at 0.25, and the angle ends at 0.
                mRender.setTranslateX((targetX + (translateX - targetX) * (1f - interpolatedTime)) / 1.236f);
                mRender.setTranslateY((targetY + (translateY - targetY) * (1f - interpolatedTime)) / 1.236f);
                mRender.setScale((targetScale + (scale - targetScale) * (1f - interpolatedTime)) / 1.236f);
                mRender.setAngle(angle * (1f - interpolatedTime) / 1.236f);
                mRender.computeMVP();
                requestRender();
            }
        };
        animation.setAnimationListener(animationListener);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(350L);
        animation.setRepeatCount(0);
        // Keeps the last frame's transformation once the animation finishes.
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    /**
     * The square root damps each pinch step; example ratio 1.44 multiplies scale by 1.2. A ratio
     * of 0 leaves the scale alone but still clamps it to MIN_SCALE..MAX_SCALE.
     */
    protected void scaleView(float scaleF) {
        if (0 != scaleF) {
            mRender.setScale(mRender.getScale() * (float) Math.sqrt(scaleF));
        }

        if (mRender.getScale() > MAX_SCALE) {
            mRender.setScale(MAX_SCALE);
        }
        if (mRender.getScale() < MIN_SCALE) {
            mRender.setScale(MIN_SCALE);
        }
    }

    /**
     * Moves a third of the finger offset; example a drag of 30 px right and 60 px down adds 10 to
     * X and subtracts 20 from Y, since Y is negated.
     */
    protected void translateView(float xt, float yt) {
        mRender.setTranslateX(mRender.getTranslateX() + xt / 3);
        mRender.setTranslateY(mRender.getTranslateY() - yt / 3);
    }

    public void setDeleteAreaMap() {
        mRender.setDeleteAreaMap();
        requestRender();
    }

    public float[] convertDrawPoint(float screenX, float screenY) {
        return mRender.convertDrawPoint(screenX, screenY);
    }

    public float[] mapPointToViewPointExt(float mapX, float mapY) {
        return mRender.glPointToViewPointExt(mapX, mapY);
    }

    public void resetSelectRoom() {
        mRender.resetSelectRoom();
        requestRender();
    }

    public void setMapSelectRoom(Set<Byte> selectRoomSets) {
        mRender.setMapSelectRoom(selectRoomSets);
        requestRender();
    }

    /**
     * Drops the parse, pose, spot, wall-delete and room listeners, then lets the renderer free its
     * resources.
     */
    public void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        if (mRender != null) {
            setMapDataParseListener(null);
            setRobotPoseDetectListener(null);
            setSpotDetectListener(null);
            setDeleteVWallRectListener(null);
            setRoomListener(null);
            mRender.onDestroy();
        }
    }

    /**
     * clickRoomRect receives a view point and a DIRECTION_ value from mode 24; setSelect receives
     * the room id and its new state from the selection and enable toggles.
     */
    public interface RoomListener {
        void clickRoomRect(int[] point, byte roomId, int direction);

        void setModeStatus(int status);

        void setSelect(byte roomId, boolean isSelect);
    }

    /**
     * Fired after a mode 13 edit once the robot rectangle update succeeds.
     */
    public interface RobotPoseDetectListener {
        void robotPoseDetect();
    }

    /**
     * Fired after a mode 3 tap places a point, or after a mode 13 edit moves the spot rectangle.
     */
    public interface SpotDetectListener {
        void spotDetect();
    }

    /**
     * Fired after a mode 13 edit once the charge base rectangle update succeeds.
     */
    public interface ChargeBaseDetectListener {
        void chargeBaseDetect();
    }

    /**
     * Receives the index of a virtual wall rectangle.
     */
    public interface DeleteVWallRectListener {
        void deleteVWallRect(int index);
    }
}
