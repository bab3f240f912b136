/*
 * Displays a robot's map on an OpenGL ES 2 surface and passes all drawing work to a GlobalRender2
 * renderer. Incoming map, coverage, path, pose and area data are decompressed or unpacked into
 * floats, then handed to the renderer, and each change is followed by requestRender. Touches
 * become pan, pinch-zoom and rotate steps, or mode-specific edits and room selections, chosen by
 * mCleanMode and mIsEdit, which only setCleanMode sets. MD5 hashes of the last accepted global and
 * history payloads cause identical resends to be skipped. Known AI objects are projected to view
 * pixels and sent to a listener after each move event and each animation frame.
 */
package com.mivevo.map;

import android.annotation.SuppressLint;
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

import com.mivevo.bean.AIObject;
import com.mivevo.bean.AIObjectBean;
import com.mivevo.bean.AIRelationInfo;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.bean.AreaListInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.HistoryPoseInfo;
import com.mivevo.bean.MapHeadInfo;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.bean.RobotChargeInfo;
import com.mivevo.bean.RobotPoseInfo;
import com.mivevo.bean.SpotInfo;
import com.mivevo.common.BitmapReadyCallback;
import com.mivevo.common.ViewDataCommon;
import com.mivevo.main.glview.MapDataParseListener;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.MD5Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Suppresses lint because onTouchEvent never calls performClick and because the view offers only
 * the Context constructor, with no XML-inflation constructor.
 */
@SuppressLint({"ClickableViewAccessibility", "ViewConstructor"})
public class GlobalView2 extends GLSurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "RobotM/GlobalView";

    // Upper and lower limits on the renderer scale, applied by scaleView and by the target-scale
    // clamp in reLocation.
    public static final float MAX_SCALE = 5.5f;
    public static final float MIN_SCALE = 0.5f;
    // Set in every constructor to 1.8 / xdpi. With xdpi 360 this gives 0.005. The field is static,
    // so the most recently built view sets it for all views. reLocation divides map positions by
    // it to get translation, and the AI-object code multiplies by it.
    public static float mScreenResolution;                // 屏幕分辨率 米
    public static final int DIRECTION_DOWN = 0;
    public static final int DIRECTION_UP = 1;

    // 事件模式
    public static final int EVENT_NONE = 0;                                // 空
    public static final int EVENT_DRAG = 1;                                // 拖动
    public static final int EVENT_ZOOM = 2;                                // 缩放
    // DRAG on the first finger down, ZOOM when a second finger lands, NONE on lift or on any other
    // action. ACTION_MOVE reads it to choose between panning and pinching.
    public int mEventMode = 0;                                        // 触摸事件模式

    private GlobalRender2 mRender;

    private MapDataParseListener mMapDataParseListener;

    private RobotPoseDetectListener mRobotPoseDetectListener;

    private SpotDetectListener mSpotDetectListener;

    private ChargeBaseDetectListener mChargeBaseDetectListener;

    private DeleteVWallRectListener mDeleteVWallRectListener;

    private OnAiObjectListener mOnAiObjectListener;

    // Mode number that decides what a tap or drag does in onTouchEvent. It is also forwarded to
    // the renderer by both setCleanMode overloads.
    private int mCleanMode;

    // Event time of the last ACTION_DOWN. It is zeroed during a pinch and after each lift, so only
    // a fresh down-up pair within 300 ms counts as a tap in mode 4.
    private long mFirstPressTimer = 0;

    private long mSecondPressTimer = 0;

    // Editing flag. Only the two-argument setCleanMode changes it. It gates handle hit-testing on
    // down, area dragging on move, and tap handling on up.
    private boolean mIsEdit = false;

    // Screen-pixel positions for a one-finger drag. mPrePoint moves forward on each move event, so
    // every translate step uses only the change since the previous event.
    private PointF mPrePoint;

    private PointF mCurPoint;

    // Previous and current positions of both fingers in a pinch. The previous pair is overwritten
    // after each step, so both the scale ratio and the angle change are per-event increments.
    private PointF mPreOnePoint;

    private PointF mPreTwoPoint;

    private PointF mCurOnePoint;

    private PointF mCurTwoPoint;

    private PointF mAngleOnePoint;

    private PointF mAngleTwoPoint;

    // Hashes of the last compressed global map and history cover payloads that were accepted. They
    // are reset to empty by the constructor, resetMap, clearMd5, and by an OutOfMemoryError during
    // decompression, so the next payload is always processed.
    private String mGlobalDataMd5;

    private String mHistoryDataMd5;

    // Filled with the view's visible rectangle in window coordinates after each accepted global
    // map update.
    private Rect mRect;

    // Clean plan id from setCurrentCleanPlanId. updateCleanPlan applies per-plan room selection
    // only when this is positive and equals a plan's id.
    private int mPlanId;

    // When true, a tap in any mode below 20 toggles the tapped room's enabled state.
    private boolean mRoomEnableEdit;

    private RoomListener mRoomListener;

    // Public static flag raised after every pinch step.
    public static boolean mNewTouchEvent;


    // Last non-null AI object list given to setAiObjectList, with every entry kept. It stays null
    // until then, and a later null argument leaves it unchanged. moveMapAndUpdateAiObjectList
    // projects it to view pixels again.
    List<AIObject> mObjectList;

    // Each listener setter stores one reference and replaces any earlier one. Every callback site
    // in this class checks for null, so passing null silences that callback.
    public void setRobotPoseDetectListener(GlobalView2.RobotPoseDetectListener listener) {
        mRobotPoseDetectListener = listener;
    }

    public void setSpotDetectListener(GlobalView2.SpotDetectListener listener) {
        mSpotDetectListener = listener;
    }

    public void setChargeBaseDetectListener(GlobalView2.ChargeBaseDetectListener listener) {
        mChargeBaseDetectListener = listener;
    }

    public void setDeleteVWallRectListener(GlobalView2.DeleteVWallRectListener listener) {
        mDeleteVWallRectListener = listener;
    }

    public void setMapDataParseListener(MapDataParseListener listener) {
        mMapDataParseListener = listener;
    }

    public void setRoomListener(RoomListener roomListener) {
        mRoomListener = roomListener;
    }

    // Delegates to the renderer. The MapHeadInfo overload of updateGlobalMap uses it to decide
    // whether areas may be shown.
    public boolean isMapInitialized() {
        return mRender.isMapInitialized();
    }

    // The order matters. GLSurfaceView requires the client version and config chooser to be set
    // before setRenderer, and setRenderMode after it. Otherwise it throws IllegalStateException.
    public GlobalView2(Context context) {
        super(context);
        this.setBackgroundColor(Color.rgb(241, 244, 249));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, xdpi 420 gives 1 / 420 × 1.8 ≈ 0.00429.
        mScreenResolution = 1.0f / dm.xdpi * 1.8f;
        LogUtils.i("CommonView", "dm.xdpi : " + dm.xdpi + ", mScreenResolution : " + mScreenResolution);
        mPrePoint = new PointF(0, 0);
        mCurPoint = new PointF(0, 0);
        mPreOnePoint = new PointF(0, 0);
        mPreTwoPoint = new PointF(0, 0);
        mCurOnePoint = new PointF(0, 0);
        mCurTwoPoint = new PointF(0, 0);
        mAngleOnePoint = new PointF(0, 0);
        mAngleTwoPoint = new PointF(0, 0);
        // Start with no accepted payload, so the first global and history maps are always decoded.
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";

        setEGLContextClientVersion(2);
        // RGBA 8 bits per channel with a 16-bit depth buffer and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.setZOrderOnTop(true);
        this.setZOrderMediaOverlay(true);

        mRender = new GlobalRender2(context);
        this.setRenderer(mRender);
        setShowArea(false);
        // Frames are drawn only on requestRender, which is why each mutator below ends with
        // requestRender.
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Sets the renderer's starting translation, scale and angle before any touch or animation
        // changes them.
        mRender.defaultTransform();
    }

    public int getEventMode() {
        return mEventMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so the pointer index stays in the value. ACTION_POINTER_2_DOWN
        // matches only when the second finger lands. A third finger, or any finger lifting while
        // others stay down, falls to default and sets the mode to NONE. Dragging and zooming then
        // stop until the next ACTION_DOWN.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mEventMode = EVENT_DRAG;
                mPrePoint.set(event.getX(), event.getY());

                mFirstPressTimer = event.getEventTime();

                LogUtils.i(TAG, "mIsEdit : " + mIsEdit);
                // Converts the touch from view pixels to map coordinates. value[0] is x and
                // value[1] is y.
                float[] value = mRender.convertPoint(event.getX(), event.getY());
                if (mIsEdit && event.getPointerCount() == 1) {
                    //检测是否在编辑方框上面
                    if (mCleanMode == 13 || mCleanMode == 6 || mCleanMode == 27){
                        int inInCircle = mRender.isInCircle(value[0], value[1]);
                        LogUtils.i(TAG,"inInCircle : "+inInCircle);
                        if (inInCircle > -1){
                            mRender.setAreaEdit(true);
                        } else {
                            // 检测按下的点
                            boolean isLongPress = detectPressPoint(value[0], value[1]);
                            if (isLongPress) {
                                mRender.setAreaEdit(true);
                            } else {
                                mRender.setAreaEdit(false);
                            }
                        }
                    }
                }

                break;
            // A second finger switches to zoom and records both fingers as the baseline for the
            // first pinch step.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                mEventMode = EVENT_ZOOM;
                mPreOnePoint.set(event.getX(0), event.getY(0));
                mPreTwoPoint.set(event.getX(1), event.getY(1));
                // 获取双指初始位置
                mAngleOnePoint.set(event.getX(0), event.getY(0));
                mAngleTwoPoint.set(event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动跟随
                if (mEventMode == EVENT_DRAG) {
                    if (event.getPointerCount() == 1) {
                        mCurPoint.set(event.getX(), event.getY());

                        // 如果是绘制窗、那样的模块就不移动图了。
                        if ((mCleanMode == 6 || mCleanMode == 13)
                                && mIsEdit && mRender.getIsAreaEdit()) {
                            float[] prePoint = mRender.convertPoint(mPrePoint.x, mPrePoint.y);
                            float[] curPoint = mRender.convertPoint(mCurPoint.x, mCurPoint.y);
                            mRender.editAreaMap(prePoint, curPoint);
                        }
                        // 点选状态不驱动地图移动
                        else if (28 == mCleanMode){

                        }
                        else {
                            // 拖动的距离
                            translateView(mCurPoint.x - mPrePoint.x, mCurPoint.y - mPrePoint.y);
                        }
                        // Advancing the previous point makes the next move event apply only new
                        // movement. Without this the map would pan further on every event.
                        mPrePoint.set(mCurPoint.x, mCurPoint.y);
                    }
                }
                // 缩放跟随
                else if (mEventMode == EVENT_ZOOM) {
                    // Pinch math needs exactly two fingers. With any other count the move is
                    // ignored, but AI objects are still refreshed below.
                    if (event.getPointerCount() == 2) {
                        // Zeroing this makes the lift of a pinch fail the 300 ms tap test, because
                        // the lift time minus zero is the full event timestamp.
                        mFirstPressTimer = 0;
                        mCurOnePoint.set(event.getX(0), event.getY(0));
                        mCurTwoPoint.set(event.getX(1), event.getY(1));

                        float distant = getPointDistance(mPreOnePoint, mPreTwoPoint);
                        float nowDistant = getPointDistance(mCurOnePoint, mCurTwoPoint);

                        // Ratio of the current to the previous finger spacing. For example, 200 px
                        // growing to 220 px gives 1.1, which scaleView damps to about ×1.049.
                        scaleView(nowDistant / distant);
                        // 角度


                        float angle = getPointAngle(mPreOnePoint, mPreTwoPoint);
                        float nowAngle = getPointAngle(mCurOnePoint, mCurTwoPoint);
                        //增加值
                        mRender.setIncreaseAngle(angle - nowAngle);

                        mPreOnePoint.set(mCurOnePoint.x, mCurOnePoint.y);
                        mPreTwoPoint.set(mCurTwoPoint.x, mCurTwoPoint.y);
                        mNewTouchEvent = true;
                    }
                }
                // Runs after every move event, including ignored ones, so the overlays of AI
                // objects follow the map as it is panned or zoomed.
                moveMapAndUpdateAiObjectList();

                break;
            case MotionEvent.ACTION_UP:
                // In mode 4, a down and up 250 ms apart, for example at 1000 and 1250, is a tap.
                // It places a navigation point at the raw view pixel position, and the spot
                // listener hears of it only if the point was accepted.
                mSecondPressTimer = event.getEventTime();
                if (mCleanMode == 4 && mIsEdit) {
                    if (mSecondPressTimer - mFirstPressTimer < 300) {
                        if (event.getPointerCount() == 1) {
                            boolean drawPoint = drawPoint(event.getX(), event.getY());
                            if (drawPoint && mSpotDetectListener != null) {
                                mSpotDetectListener.spotDetect();
                            }
                        }
                    }
                } else if (mCleanMode == 13
                        && mIsEdit && mRender.getIsAreaEdit()) {
                    //检查位置信息是否有变化
                    if (mRender.updateRectPose(mRender.getRobotPose())) {
                        if (mRobotPoseDetectListener != null) {
                            mRobotPoseDetectListener.robotPoseDetect();
                        }
                    }
                    if (mRender.updateSpotRectPose(mRender.getSpotPose())) {
                        if (mSpotDetectListener != null) {
                            mSpotDetectListener.spotDetect();
                        }
                    }
                    if (mRender.updateChargeBaseRectPose(mRender.getChargeBasePose())) {
                        if (mChargeBaseDetectListener != null) {
                            mChargeBaseDetectListener.chargeBaseDetect();
                        }
                    }
                } else {
                    // Mode 24 does two separate lookups on one tap. The first places the room
                    // popup. The second, by room id, toggles selection.
                    if (mCleanMode == 24) {
                        float[] touchPoint = mRender.convertPoint(event.getX(), event.getY());
                        float[] roomPoint = mRender.isInRoom(touchPoint[0], touchPoint[1]);
                        if (roomPoint != null){
                            LogUtils.i(TAG, "isInRoom : " + Arrays.toString(roomPoint));
                            int[] position;
                            // roomPoint holds two anchor points. If the anchor at indices 2 and 3
                            // falls in the upper half of the view, it is reported with state 0.
                            // Otherwise the anchor at indices 0 and 1 is reported with state 1.
                            // For example, with mHeight 2000, a y of 800 is ≤ 1000, which gives
                            // state 0.
                            position = mRender.glPointToViewPoint(roomPoint[2], roomPoint[3]);
                            byte roomId = mRender.getRoomId();
                            if (mRoomListener != null) {
                                if (position[1] <= (mRender.mHeight / 2)) {
                                    mRoomListener.clickRoomRect(position, roomId, 0);
                                } else {
                                    position = mRender.glPointToViewPoint(roomPoint[0], roomPoint[1]);
                                    mRoomListener.clickRoomRect(position, roomId, 1);
                                }
                            }
                        }

                        float[] aiPoint = mRender.convertPoint(event.getX(), event.getY());
                        int roomId = mRender.selectRoomId(aiPoint);
                        Log.i(TAG, "onTouchEvent:  点击房间 --->>> RoomId: " + roomId);
                        // Only ids of 10 or more count as rooms here. Selection is toggled, and
                        // the renderer's mode and grid update only when a room listener is
                        // attached.
                        if (roomId >= 10) {
                            boolean isSelectRoom = mRender.setSelectRoom();
                            byte pointRoomId = mRender.getRoomId();
                            if (mRoomListener != null) {
                                mRoomListener.setSelect(pointRoomId, isSelectRoom);
                                mRender.setCleanMode(mCleanMode);
                                mRender.updateGridMap(pointRoomId, isSelectRoom);
                            }
                        }
                    } else if (mCleanMode == 26 ||
                            mCleanMode == 22 ||
                            mCleanMode == 23 ||
                            mCleanMode == 28) {
                        // In modes 26, 22, 23 and 28, a tap inside a room toggles its selection.
                        // The grid is redrawn only when a room listener is attached.
                        float[] touchPoint = mRender.convertPoint(event.getX(), event.getY());
                        float[] roomPoint = mRender.isInRoom(touchPoint[0], touchPoint[1]);
                        if (roomPoint != null) {
                            boolean isSelectRoom = mRender.setSelectRoom();
                            Log.e(TAG, "onTouchEvent: " + isSelectRoom);
                            byte userId = mRender.getRoomId();
                            if (mRoomListener != null) {
                                mRoomListener.setSelect(userId, isSelectRoom);
                                //刷新选中房间的地图信息
                                mRender.updateGridMap(userId, isSelectRoom);
                            }
                        }
                    } else if (mCleanMode < 20 &&
                            mRoomEnableEdit) { //是否被激活，激活则可选择
                        float[] aiPoint = mRender.convertPoint(event.getX(), event.getY());
                        float[] roomPoint = mRender.isInRoom(aiPoint[0], aiPoint[1]);
                        if (roomPoint != null) {
                            //激活返回true，不激活返回false
                            boolean isSelectRoom = mRender.setEnableRoom();
                            byte roomId = mRender.getRoomId();
                            if (mRoomListener != null) {
                                mRoomListener.setSelect(roomId, isSelectRoom);
                            }
                        }
                    }
                }
                // Clearing the timers and the mode on every lift makes each gesture start fresh
                // from the next ACTION_DOWN.
                mFirstPressTimer = 0;
                mSecondPressTimer = 0;
                mEventMode = EVENT_NONE;
                break;
            default:
                mEventMode = EVENT_NONE;
                break;
        }
        // The transform is recomputed after every event, whatever the branch. Returning true
        // consumes ACTION_DOWN, so later MOVE and UP events of the gesture reach this view.
        mRender.computeMVP();
        requestRender();
        return true;
    }

    private boolean detectPressPoint(float x, float y) {
        return mRender.detectPressPoint(x, y);
    }


    private void updateRoomEnable() {

    }

    /**
     * 更新全局地图
     *
     * @param mapHead
     */
    public void updateGlobalMap(MapHeadInfo mapHead) {
        int sizeX = mapHead.getSizeX();
        int sizeY = mapHead.getSizeY();
        float maxX = mapHead.getMaxX();
        float maxY = mapHead.getMaxY();
        float minX = mapHead.getMinX();
        float minY = mapHead.getMinY();
        float resolution = mapHead.getResolution();
        byte[] gridData = mapHead.getMap();

        mRender.updateGlobalMap(sizeX, sizeY, maxX, maxY, minX, minY, resolution, gridData);

        if (isMapInitialized()) {
            setShowArea(true);
        }
        requestRender();
    }

    public Bitmap getMemoryMapBitmap() {
        return mRender.getMemoryMapBitmap();
    }

    // Forwards raw map fields without requesting a redraw and without changing area visibility.
    // The caller must trigger rendering.
    public void updateGlobalMap(int size_x, int size_y, float max_x, float max_y, float min_x, float min_y,
                                float resolution, byte[] mapData) {
        mRender.updateGlobalMap(size_x, size_y, max_x, max_y, min_x, min_y, resolution, mapData);
    }

    public void updateHistoryPath(List<HistoryPoseInfo> historyPathList) {
        mRender.updateHistoryPath(historyPathList);
    }

    /**
     * 更新全局地图 (初始化创建地图还有全局定位更新地图也在这里)
     *
     * @param mapData map data
     */
    public void updateGlobalMap(byte[] mapData) {
        String curDataMd5 = MD5Util.getMD5String(mapData);

        // TextUtils.equals also treats two nulls as equal, so a resend whose hash matches the
        // stored one ends here before any decompression.
        if (TextUtils.equals(curDataMd5, mGlobalDataMd5)) {
            LogUtils.i(TAG, "updateGlobalMap has the same data Md5");
            return;
        }

        // The hash is stored before decompression and emptied if decompressing runs out of
        // memory, so the payload is processed on resend.
        mGlobalDataMd5 = curDataMd5;

        final byte[] bytes;

        LogUtils.i(TAG, "updateGlobalMap mapData.length : " + mapData.length
                + ", mGlobalDataMd5 : " + mGlobalDataMd5);
        try {
            // 解压缩云图数据
            bytes = ViewDataCommon.uncompress(mapData);
            if (bytes != null) {
                LogUtils.i(TAG, "updateGlobalMap bytes.length =  " + bytes.length);
            }
        } catch (OutOfMemoryError error) {
            LogUtils.e(TAG, "updateGlobalMap mapData.length =  " + "OutOfMemoryError");
            mGlobalDataMd5 = "";
            return;
        } finally {

        }

        if (bytes == null) {
            return;
        }
        // Parses the header and grid out of the decompressed bytes. Its size, bounds and
        // resolution fields go straight to the renderer.
        ViewDataCommon.MapHead mapHead = new ViewDataCommon.MapHead(bytes);
        LogUtils.i(TAG, "updateGlobalMap " + "******" + "  bytes.length =  " + bytes.length
                + "  , mapHead.mapData.length= " + (mapHead.mapData != null ? mapHead.mapData.length : 0));
        if (mapHead.mapData != null) {
            mRender.updateGlobalMap(mapHead.size_x, mapHead.size_y, mapHead.max_x, mapHead.max_y, mapHead.min_x, mapHead.min_y,
                    mapHead.resolution, mapHead.mapData);

            // When both sizes are zero or negative, the listener is told that loading failed.
            // Otherwise areas become visible and success is reported. In either case the lidar map
            // is requested next.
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

            if (mMapDataParseListener != null) {
                mMapDataParseListener.callGetLidarMap();
            }
        } else {
            // A header without grid data asks the listener for a map refresh instead of updating
            // the renderer.
            LogUtils.i(TAG, "mapHead.mapData is null");
            if (mMapDataParseListener != null) {
                mMapDataParseListener.callRefreshMap();
            }
        }

        LogUtils.i(TAG, "Global Map Info: mapData[0] = " + mapData[0]
                + " mapData[1] = " + mapData[1]
                + " map size " + mapHead.size_x + " * " + mapHead.size_y
                + " map resolution " + mapHead.resolution);

        mRect = new Rect();
        this.getGlobalVisibleRect(mRect);
        requestRender();
    }

    /**
     * 更新实时地图
     *
     * @param mapData
     */
    public void updateLocalMap(byte[] mapData) {
        final byte[] bytes;
        try {
            // 解压缩障碍物数据
            bytes = ViewDataCommon.uncompress(mapData);
        } catch (OutOfMemoryError error) {
            return;
        } finally {

        }

        mRender.updateLocalMap(bytes);
        requestRender();
    }

    /**
     * 更新投影地图
     *
     * @param matericalList 地图投影
     */
    public void updateMatericalSpInfo(List<MatericalSpInfo.MaterTexture> matericalList) {
        mRender.updateMatericalSpInfo(matericalList);
        requestRender();
    }

    /**
     * 设置选中房间
     *
     * @param cleanSelectedMaterical
     */
    public void setCleanSelectedMaterical(List<Byte> cleanSelectedMaterical) {
        mRender.setCleanSelectedMaterical(cleanSelectedMaterical);
        requestRender();
    }


    /**
     * 更新历史覆盖地图
     *
     * @param mapData map data
     */
    public void updateHisttoryCoverMap(byte[] mapData) {
        String curDataMd5 = MD5Util.getMD5String(mapData);

        if (TextUtils.equals(curDataMd5, mHistoryDataMd5)) {
            LogUtils.i(TAG, "updateHisttoryCoverMap has the same data Md5");
            return;
        }
        mHistoryDataMd5 = curDataMd5;

        final byte[] bytes;

        LogUtils.i(TAG, "updateHisttoryCoverMap mapData.length =  " + mapData.length);

        try {
            // 解压缩云图数据
            bytes = ViewDataCommon.uncompress(mapData);
            if (bytes != null) {
                LogUtils.i(TAG, "updateHisttoryCoverMap bytes.length =  " + bytes.length);
            }
        } catch (OutOfMemoryError error) {
            LogUtils.e(TAG, "updateHisttoryCoverMap mapData.length =  " + "OutOfMemoryError");
            mHistoryDataMd5 = "";
            return;
        } finally {

        }

        // When the parsed cover data is null, nothing reaches the renderer, but a redraw is still
        // requested.
        ViewDataCommon.CoverMapHead covermapHead = new ViewDataCommon.CoverMapHead(bytes);

        if (covermapHead.covermapData != null) {
            LogUtils.i(TAG, "updateHisttoryCoverMap is not null");
            mRender.updateHistoryCoverMap(covermapHead.size_x, covermapHead.size_y, covermapHead.max_x, covermapHead.max_y, covermapHead.min_x, covermapHead.min_y,
                    covermapHead.resolution, covermapHead.covermapData);
        }

        this.getGlobalVisibleRect(new Rect());

        requestRender();
    }

    /**
     * 更新历史覆盖地图中机器人的位置信息
     *
     * @param data
     */
    public void updateHistoryCoverPose(byte[] data) {
        final byte[] bytes;
        try {
            // 解压缩障碍物数据
            bytes = ViewDataCommon.uncompress(data);
        } catch (OutOfMemoryError error) {
            return;
        } finally {

        }
        mRender.updateHistoryCoverPose(bytes);
        requestRender();
    }

    /**
     * 更新实时地图
     *
     * @param localMapData local map data
     */
    public void updateLocalMapExt(byte[] localMapData) {
        final byte[] bytes;
        try {
            LogUtils.i(TAG, "updateLocalMapExt: localData = " + localMapData.length);
            // 解压缩障碍物数据
            bytes = ViewDataCommon.uncompress(localMapData);
        } catch (OutOfMemoryError error) {
            return;
        } finally {

        }

        ViewDataCommon.LocalMap localMap = new ViewDataCommon.LocalMap(bytes);

        if (localMap.maplocalData != null) {
            mRender.updateLocalMap(localMap.maplocalData);
        }
        requestRender();
    }

    /**
     * 更新扫图中的机器人位置点
     *
     * @param byteData byte data
     */
    public void updateNavigationPose(byte[] byteData) {
        // Native byte order. Only x and y are read, and the third slot stays 0. The payload needs
        // at least 8 bytes, or getFloat throws BufferUnderflowException. Any further bytes are
        // ignored.
        ByteBuffer poseBuffer = ByteBuffer.allocateDirect(byteData.length)
                .order(ByteOrder.nativeOrder());
        poseBuffer.put(byteData).position(0);
        float[] pose = new float[3];
        pose[0] = poseBuffer.getFloat();
        pose[1] = poseBuffer.getFloat();
        mRender.updateNavigationPoint(pose);
        requestRender();
    }

    // Same update taken from a SpotInfo, with the third value left at 0.
    public void updateNavigationPose(SpotInfo spotInfo) {
        float[] pose = new float[3];
        pose[0] = spotInfo.getPoseX();
        pose[1] = spotInfo.getPoseY();
        mRender.updateNavigationPoint(pose);
        requestRender();
    }

    /**
     * 更新覆盖地图
     *
     * @param coverData
     */
    public void updateCoverMap(byte[] coverData) {
        // Reads one segment as four native-order floats: start x, start y, end x, end y. That is
        // 16 bytes at least.
        ByteBuffer coordBuffer = null;
        coordBuffer = ByteBuffer.allocateDirect(coverData.length).order(ByteOrder.nativeOrder());
        coordBuffer.put(coverData).position(0);
        float[] ptStart = {coordBuffer.getFloat(), coordBuffer.getFloat()};
        float[] ptEnd = {coordBuffer.getFloat(), coordBuffer.getFloat()};

        mRender.updateCoverMap(ptStart, ptEnd);
        requestRender();
    }

    /**
     * 更新覆盖效果
     *
     * @param coverData
     */
    public void updateCoverMapExt(byte[] coverData) {
        ByteBuffer coverBuffer = null;
        coverBuffer = ByteBuffer.allocateDirect(coverData.length).order(ByteOrder.nativeOrder());

        coverBuffer.put(coverData).position(0);
        // Each record is 20 bytes: 4 skipped bytes and four floats. A trailing partial record is
        // dropped. For example, 50 bytes give 2 segments with 10 bytes ignored.
        int num = coverData.length / 20;

        for (int i = 0; i < num; i++) {
            // 每条记录前4字节不使用
            coverBuffer.getInt();
            float[] ptStart = {coverBuffer.getFloat(), coverBuffer.getFloat()};
            float[] ptEnd = {coverBuffer.getFloat(), coverBuffer.getFloat()};

            mRender.updateCoverMapExt(ptStart, ptEnd);
            // Requested once per segment. With RENDERMODE_WHEN_DIRTY these requests merge into
            // pending frames.
            requestRender();
        }
    }

    /**
     * 更新路径
     *
     * @param pathData
     */
    public void updateCoverPath(byte[] pathData) {
        ByteBuffer coordBuffer = ByteBuffer.allocateDirect(pathData.length).order(ByteOrder.nativeOrder());
        coordBuffer.put(pathData).position(0);

        // The float view keeps the buffer's native order, and its capacity is length / 4 with
        // leftover bytes dropped. For example, 34 bytes give 8 floats.
        FloatBuffer path = coordBuffer.asFloatBuffer();
        float[] v_path = new float[path.capacity()];
        path.get(v_path);
        mRender.UpdateCoverPath(v_path);
        requestRender();
    }

    /**
     * 更新机器人位置
     *
     * @param robotPoseInfo 机器人在全局地图中的位置信息
     */
    public void updateRobot(RobotPoseInfo robotPoseInfo) {
        // Wraps updateRobotPosition with a redraw. updateRobotPosition on its own never requests
        // one.
        updateRobotPosition(robotPoseInfo);
        requestRender();
    }

    /**
     * 更新机器人位置
     *
     * @param robotPoseInfo robot pose info
     */
    public void updateRobotPosition(RobotPoseInfo robotPoseInfo) {
        LogUtils.i(TAG, "updateRobotPosition -> RobotPoseInfo : " + robotPoseInfo);
        // One array serves both calls. Slot 2 holds the heading for the position update, then is
        // overwritten with the update value before the path update.
        float[] robotPose = new float[3];
        robotPose[0] = robotPoseInfo.getPoseX();
        robotPose[1] = robotPoseInfo.getPoseY();
        robotPose[2] = robotPoseInfo.getPosePhi();
        mRender.updateRobotPosition(robotPose);
        robotPose[2] = robotPoseInfo.getUpdate();
        mRender.updateRobotPath(robotPose);
    }

    public void updateChain(List<CleanRoomChain.ChainPoint> chainPoint) {
        mRender.updateChain(chainPoint);
        requestRender();
    }

    /**
     * update charge position
     *
     * @param chargePose 充电座信息
     */
    public void updateChargePosition(byte[] chargePose) {
        ByteBuffer coordBuffer = ByteBuffer.allocateDirect(chargePose.length).order(ByteOrder.nativeOrder());
        coordBuffer.put(chargePose).position(0);
        // RobotChargeInfo reads its fields from the buffer starting at position 0.
        RobotChargeInfo robotChargeInfo = new RobotChargeInfo(coordBuffer);
        updateChargePosition(robotChargeInfo);
        requestRender();
    }

    /**
     * 更新充电座位置
     *
     * @param robotChargeInfo charge base position
     */
    public void updateChargePosition(RobotChargeInfo robotChargeInfo) {
        LogUtils.i(TAG, "updateChargePosition -> RobotChargeInfo : " + robotChargeInfo);
        // The log line runs before the null check, so a null argument is still logged and then
        // ignored.
        if (robotChargeInfo == null) {
            return;
        }

        float[] mRobotChargePose = new float[3];
        mRobotChargePose[0] = robotChargeInfo.getPoseX();
        mRobotChargePose[1] = robotChargeInfo.getPoseY();
        mRobotChargePose[2] = robotChargeInfo.getPosePhi();
        mRender.updateChargePosition(mRobotChargePose);
    }

    /**
     * 更新清扫计划房间颜色信息
     *
     * @param cleanPlan 清扫计划
     */
    public void updateCleanPlan(CleanPlanInfo cleanPlan) {
        // Room colours are applied whenever the room list is non-null. Per-plan selection follows
        // only when mPlanId is positive. Only the first plan whose id matches is used, and in
        // modes 20 and 26 its wall list is also loaded as electronic walls.
        List<CleanPlanInfo.CleanRoom> roomList = cleanPlan.getCleanRoomList();
        LogUtils.i(TAG, "updateCleanPlan :  " + ",mPlanId= " + mPlanId + " ,roomList = " + roomList);
        if (roomList == null) {
            return;
        }

        mRender.updateCleanPlan(roomList);
        if (mPlanId <= 0) {
            return;
        }

        if (cleanPlan == null) {
            return;
        }


        List<CleanPlanInfo.RoomCleanPlan> roomCleanPlanList = cleanPlan.getRoomCleanPlanList();
        if (roomCleanPlanList == null || roomCleanPlanList.isEmpty()) {
            return;
        }

        for (CleanPlanInfo.RoomCleanPlan cleanPlanInfo : roomCleanPlanList) {
            if (mPlanId == cleanPlanInfo.getRoomCleanPlanId()) {
                List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRoomList = cleanPlanInfo.getCleanRoomList();
                mRender.updateCleanPlanSelect(cleanRoomList);
                updateInfoSelect(roomList,cleanRoomList);
                if (mCleanMode == 20 || mCleanMode == 26) {
                    AreaListInfo wallListInfo = cleanPlanInfo.getWallListInfo();
                    updateAreaData(true, wallListInfo);
                }
                break;
            }
        }
    }

    private void updateInfoSelect(List<CleanPlanInfo.CleanRoom> roomList,List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRoomList){
        for (CleanPlanInfo.CleanRoom cleanRoom : roomList) {
            for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo cleanRoomInfo : cleanRoomList) {
                cleanRoom.getRoomId();
                cleanRoomInfo.getRoomId();
            }
        }
    }

    /**
     * 更新地图以及名字填充
     *
     * @param roomIds roomIds
     */
    public void updateGridMap(List<Byte> roomIds) {
        mRender.updateGridMap(roomIds);
    }

    /**
     * 重新创建地图
     */
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        mRender.clearAreaMap();

        mRender.resetMap();
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";

        requestRender();
    }

    // Clears the renderer's chain data and redraws.
    public void resetChainMap() {
        mRender.resetChainMap();
        requestRender();
    }


    // Lets identical payloads be processed again without clearing what is already drawn.
    public void clearMd5() {
        LogUtils.i(TAG, "clearMd5");
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";
    }

    /**
     * 设置事件模式
     *
     * @param cleanMode the mode of local view
     */
    public void setCleanMode(int cleanMode) {
        mCleanMode = cleanMode;
        mRender.setCleanMode(mCleanMode);
        requestRender();
    }

    /**
     * 设置事件模式
     *
     * @param cleanMode the mode of local view
     * @param isEdit    按钮是否可用
     */
    public void setCleanMode(int cleanMode, boolean isEdit) {
        LogUtils.i(TAG, "setCleanMode : " + cleanMode + ", isEdit : " + isEdit);
        mCleanMode = cleanMode;
        mIsEdit = isEdit;
        mRender.setCleanMode(mCleanMode);
        mRender.setEdit(isEdit);
        mRender.setAreaEdit(false);
        requestRender();
    }

    public void setIsSelectRoom(boolean isSelectRoom) {
        mRender.setIsSelectRoom(isSelectRoom);
    }

    public int getCleanMode() {
        return mCleanMode;
    }

    public boolean getIsEdit() {
        return mIsEdit;
    }

    /**
     * 判断是否编辑过数据
     *
     * @return 编辑状态
     */
    public boolean isChangeArea() {
        return mRender.isChangeArea();
    }

    /**
     * 恢复电子墙数据
     */
    public void restoreArea() {
        mRender.restoreArea();
        requestRender();
    }

    /**
     * 设置是否可编辑
     *
     * @param isEdit edit state
     */
    public void setAreaEdit(boolean isEdit) {
        mRender.setAreaEdit(isEdit);
        requestRender();
    }

    /**
     * 显示电子墙或者禁区
     *
     * @param show show or hide
     */
    public void setShowArea(boolean show) {
        mRender.setShowArea(show);
    }

    /**
     * 查询是否显示禁区或者电子墙
     *
     * @return 是否显示
     */
    public boolean isShowArea() {
        return mRender.isShowArea();
    }

    /**
     * 查看禁区或电子墙数据
     *
     * @return 区域数据
     */
    public Vector<float[]> getAreaData() {
        mRender.clearAreaMapEdit();
        requestRender();
        return mRender.getAreaData();
    }

    /**
     * 查看禁区或电子墙数据
     *
     * @return 区域数据
     */
    public List<AreaByteInfo> getAreaByteInfo() {
        return mRender.getAreaByteInfo();
    }

    /**
     * 设置电子墙自动提取结果
     *
     * @param success succeed or not
     */
    public void setVWallResult(boolean success) {
        mRender.setVWallResult(success);
        requestRender();
    }

    /**
     * 清空禁区或者电子墙数据
     */
    public void clearAreaMap() {
        mRender.clearAreaMap();
        requestRender();
    }

    /**
     * 清空动态定位点
     */
    public void clearNavigationPose() {
        mRender.clearNavigationPose();
        requestRender();
    }

    /**
     * 获取电子墙及禁区数据的组数
     *
     * @param areaOrVWall false：禁区，true：电子墙
     * @return 区域数据的组数
     */
    public int getAreaNumber(boolean areaOrVWall) {
        return mRender.getAreaNumber(areaOrVWall);
    }

    /**
     * 获取点定位模式下设置的点的坐标
     *
     * @return 设置的点定位坐标
     */
    public float[] getSettingNavigationPose() {
        return mRender.getSettingNavigationPose();
    }

    /**
     * 根据点击的点来输入动态定位点
     *
     * @param x 点击的点x坐标
     * @param y 点击的点y坐标
     * @return 是否能够设置为点定位点
     */
    protected boolean drawPoint(float x, float y) {
        boolean containPose = mRender.coverNavigationPoint(x, y);
        requestRender();
        return containPose;
    }

    /**
     * 添加电子墙或禁区方框
     *
     * @param isWall 是否为电子墙
     * @param type   区域类型
     */
    public void addAreaRect(boolean isWall, int type) {
        mRender.addAreaRect(isWall, type);
        requestRender();
    }

    /**
     * 设置房间文字
     *
     * @param text text
     */
    public void setRoomText(String text) {
        mRender.setRoomText(text);
        requestRender();
    }

    /**
     * 更新电子墙及禁区数据
     *
     * @param areaOrVWall  false：禁区，true：电子墙
     * @param areaListInfo area data
     */
    public void updateAreaData(boolean areaOrVWall, AreaListInfo areaListInfo) {
        int areaCount = areaListInfo.getAreaCount();
        List<AreaListInfo.AreaDataInfo> areaInfoList = areaListInfo.getAreaInfoList();
        Vector<Integer> ids = new Vector<>();
        Vector<Integer> types = new Vector<>();
        Vector<float[]> poses = new Vector<>();
        // 遍历修改墙体数据
        for (AreaListInfo.AreaDataInfo areaInfo : areaInfoList) {
            int id = areaInfo.getId();
            int type = areaInfo.getType();
            int count = areaInfo.getCount();
            float[] xs = areaInfo.getX();
            float[] ys = areaInfo.getY();

            float[] posData = new float[2 * count];
            for (int pointIndex = 0; pointIndex < count; pointIndex++) {
                posData[pointIndex * 2] = xs[pointIndex];
                posData[pointIndex * 2 + 1] = ys[pointIndex];
            }
            ids.add(id);
            types.add(type);
            poses.add(posData);
        }

        updateAreaData(areaOrVWall, areaCount, ids, types, poses);
    }

    /**
     * 更新电子墙和禁区数据
     *
     * @param areaOrVWall false：禁区，true：电子墙
     * @param areaCount   区域组数
     * @param ids         区域id列表
     * @param types       区域类型列表
     * @param poses       区域位置列表
     */
    public void updateAreaData(boolean areaOrVWall, int areaCount, Vector<Integer> ids, Vector<Integer> types, Vector<float[]> poses) {
        mRender.updateAreaData(areaOrVWall, areaCount, ids, types, poses);
        requestRender();
    }

    public void changeRoom(byte roomId, List<CleanPlanInfo.CleanRoom> roomIdList) {
        mRender.changeRoom(roomId, roomIdList);
        requestRender();
    }

    /**
     * 获取两个点之间的距离
     *
     * @param onePoint 第一个点
     * @param twoPoint 第二个点
     * @return 距离值
     */
    protected float getPointDistance(PointF onePoint, PointF twoPoint) {
        return (float) Math.sqrt(Math.pow(onePoint.x - twoPoint.x, 2) + Math.pow(onePoint.y
                - twoPoint.y, 2));
    }

    /**
     * 获取两个点之间的中点
     *
     * @param onePoint 第一个点
     * @param twoPoint 第二个点
     * @return 中点
     */
    protected PointF getCenterPoint(PointF onePoint, PointF twoPoint) {
        return new PointF(
                (onePoint.x + twoPoint.x) / 2, (onePoint.y + twoPoint.y) / 2);
    }

    /**
     * 获取两点连线的角度（度）
     */
    protected float getPointAngle(PointF onePoint, PointF twoPoint) {
        float x = onePoint.x - twoPoint.x;
        float y = onePoint.y - twoPoint.y;
        double angle;
        if (x == 0) {
            if (y > 0) {
                angle = 90;
            } else if (y < 0) {
                angle = -90;
            } else {
                angle = 0;
            }
        } else {
            if (x > 0) {
                angle = Math.atan(y / x) * 180 / Math.PI;
            } else {
                angle = Math.atan(y / x) * 180 / Math.PI + 180;
            }
        }

        return (float) (angle);
    }

    // Stores the plan id for updateCleanPlan and also passes it to the renderer.
    public void setCurrentCleanPlanId(int id) {
        LogUtils.i(TAG, "setCurrentCleanPlanId : " + id);
        mPlanId = id;
        mRender.setCurrentCleanPlanId(mPlanId);
    }

    // Turns on tap-to-enable for rooms in modes below 20.
    public void setRoomEnableEdit(boolean enable) {
        this.mRoomEnableEdit = enable;
    }


    public void resetEnableRoom() {
        mRender.resetEnableRoom();
        requestRender();
    }

    // Fits the valid map area: index 2 and index 3 hold its width and height, and index 0 and
    // index 1 its position. With no valid area it centres on the origin at scale 1.6.
    public void reLocation() {
        LogUtils.i(TAG, "reLocation start");

        float[] pose = mRender.getValidArea();
        float reLocationScale = 1.0f;
        if (pose == null) {
            pose = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
            reLocationScale = 1.6f;
        } else {
            LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(pose));
            // 1.236 divided by the larger extent, clamped to the scale limits. For example, width
            // 2 and height 4 give 0.618 and 0.309, so 0.309 is chosen and then raised to 0.5. A
            // zero extent gives Infinity, which clamps to MAX_SCALE.
            float scaleX = 1.236f / pose[2];
            float scaleY = 1.236f / pose[3];
            LogUtils.i(TAG + "test", "widthScale : " + scaleX + ", heightScale : " + scaleY);

            float scale = scaleX < scaleY ? scaleX : scaleY;

            if (scale > MAX_SCALE) {
                scale = MAX_SCALE;
            }

            if (scale < MIN_SCALE) {
                scale = MIN_SCALE;
            }

            reLocationScale = scale;
        }
        // Map position times the scale, divided by mScreenResolution, gives view translation. It
        // is negated below to bring the area to the centre.
        float targetX = pose[0] * reLocationScale / mScreenResolution;
        float targetY = pose[1] * reLocationScale / mScreenResolution;
        LogUtils.i(TAG, "targetX : " + targetX + ", targetY : " + targetY);
        translateAnimation(-targetX, -targetY, reLocationScale);
    }

    // Returns at once when the translation, scale and angle already match the target with zero
    // rotation. Otherwise it animates from the current values to the target and brings the angle
    // to 0.
    public void translateAnimation(float targetX, float targetY, float targetScale) {
        final float translateX = mRender.getTranslateX();
        final float translateY = mRender.getTranslateY();
        final float scale = mRender.getScale();
        final float angle = mRender.getAngle();
        LogUtils.i(TAG, "reLocation -> X : " + translateX + ", Y : " + translateY);
        if (translateX == targetX && translateY == targetY
                && scale == targetScale && angle == 0.0f) {
            return;
        }

        Animation translateAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame blends current and target by interpolatedTime and divides by 1.236.
                // So the stored values end at the target / 1.236. For example, a target scale of
                // 2.472 ends at 2.0.
                mRender.setTranslateX(((targetX + (translateX - targetX) * (1f - interpolatedTime)) / 1.236f));
                mRender.setTranslateY(((targetY + (translateY - targetY) * (1f - interpolatedTime)) / 1.236f));
                mRender.setScale((targetScale + (scale - targetScale) * (1f - interpolatedTime)) / 1.236f);
                mRender.setAngle((angle * (1f - interpolatedTime)) / 1.236f);
                // Moves the AI object overlays and recomputes the transform on every frame,
                // because the surface redraws only on request.
                moveMapAndUpdateAiObjectList();
                mRender.computeMVP();
                requestRender();
            }
        };

        // 350 ms with ease-in-out, played once. startAnimation drives applyTransformation each
        // frame.
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(350);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        startAnimation(translateAnimation);
    }

    /**
     * 缩放
     *
     * @param scale scale
     */
    protected void scaleView(float scale) {
        // A zero ratio is ignored. Otherwise the square root damps the pinch, so a ratio of 1.21
        // multiplies the scale by 1.1. The result is then clamped to [0.5, 5.5].
        if (0 != scale) {
            mRender.setScale(mRender.getScale() * (float) Math.sqrt(scale));
        }
        if (mRender.getScale() > MAX_SCALE) {
            mRender.setScale(MAX_SCALE);
        }

        if (mRender.getScale() < MIN_SCALE) {
            mRender.setScale(MIN_SCALE);
        }
    }

    /**
     * 拖动
     *
     * @param dx dx
     * @param dy dy
     */
    protected void translateView(float dx, float dy) {
        // Pixel movement is divided by 3, and y is subtracted, so dragging down lowers translateY.
        // For example, 30 px right and 60 px down give +10 and -20.
        mRender.setTranslateX(mRender.getTranslateX() + dx / 3);
        mRender.setTranslateY(mRender.getTranslateY() - dy / 3);
    }

    /**
     * 清空禁区
     */
    public void setDeleteAreaMap() {
        mRender.setDeleteAreaMap();
        requestRender();
    }

    /**
     * 计算触摸点在地图中的真实坐标
     *
     * @param xPoint
     * @param yPoint
     * @return
     */
    //aiObject计算点击位置
    public float[] convertDrawPoint(float xPoint, float yPoint) {
        return this.mRender.convertDrawPoint(xPoint, yPoint);
    }

    // Returns the view position of a map point as floats.
    public float[] mapPointToViewPointExt(float mapPointX, float mapPointY) {
        return this.mRender.glPointToViewPointExt(mapPointX, mapPointY);
    }

    public void resetSelectRoom() {
        mRender.resetSelectRoom();
        requestRender();
    }

    public void setMapSelectRoom(Set<Byte> roomId) {
        mRender.setMapSelectRoom(roomId);
        requestRender();
    }

    // Detaches listeners before releasing the renderer. Nothing runs if the renderer is null.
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

    // A null list is ignored. Each room gets its type, followed by a single redraw.
    public void setRoomTypeList(List<AIRelationInfo.RoomTypeRef> roomTypeList) {
        if (roomTypeList == null) {
            return;
        }
        for (int i = 0; i < roomTypeList.size(); i++) {
            AIRelationInfo.RoomTypeRef room = roomTypeList.get(i);
            mRender.setRoomType(room.getRoom_type_id(), room.getRoom_id());
        }
        this.requestRender();
    }

    /**
     * 添加AI扫图
     *
     * @param aiObjectList
     * @param areaCount
     */
    public void setAiObjectList(List<AIObject> aiObjectList, int areaCount) {
        List<AIObjectBean> currentObjectList = null;
        if (aiObjectList != null) {
            currentObjectList = new ArrayList<>();
            mObjectList = new ArrayList<>();
            for (int i = 0; i < aiObjectList.size(); i++) {
                AIObject objectBean = aiObjectList.get(i);
                mObjectList.add(objectBean);
                Log.i(TAG, "setAiObjectList:  物体object= " + objectBean.getId() + "," + ", 原始坐标 x " + objectBean.getmX() + " ,Y " + objectBean.getmY() + " , " + objectBean);
                float mx = (float) (objectBean.getmX() * mScreenResolution / 0.05);
                float my = (float) (objectBean.getmY() * mScreenResolution / 0.05);
                int[] ints = mRender.glPointToViewPoint(mx, my);
                if (ints != null && objectBean.getId() != 0) {
                    AIObjectBean aiObjectBean = new AIObjectBean();
                    aiObjectBean.setId(objectBean.getId());
                    aiObjectBean.setTypeId(objectBean.getType_id());
                    aiObjectBean.setConfirm(objectBean.getConfirm());
                    aiObjectBean.setX(ints[0]);
                    aiObjectBean.setY(ints[1]);
                    aiObjectBean.setCustom_name(objectBean.getCustom_name());
                    aiObjectBean.setImageUrl(objectBean.getImageUrl());
                    currentObjectList.add(aiObjectBean);
                }
            }
        }
        if (mOnAiObjectListener != null) {
            mOnAiObjectListener.onObjectList(currentObjectList, areaCount);
        }
    }


    // Repeats the projection in setAiObjectList with the current transform and copies the same
    // fields except the custom name. The listener may get an empty list when every object is
    // filtered out.
    private void moveMapAndUpdateAiObjectList() {
        if (null == mObjectList) {
            return;
        }
        List<AIObjectBean> newObjectBeanList = new ArrayList<>();
        for (int i = 0; i < mObjectList.size(); i++) {
            AIObject objectBean = mObjectList.get(i);
            float mx = (float) (objectBean.getmX() * mScreenResolution / 0.05);
            float my = (float) (objectBean.getmY() * mScreenResolution / 0.05);
            int[] ints = mRender.glPointToViewPoint(mx, my);
            if (ints != null && objectBean.getId() != 0) {
                AIObjectBean aiObjectBean = new AIObjectBean();
                aiObjectBean.setId(objectBean.getId());
                aiObjectBean.setTypeId(objectBean.getType_id());
                aiObjectBean.setConfirm(objectBean.getConfirm());
                aiObjectBean.setX(ints[0]);
                aiObjectBean.setY(ints[1]);
                aiObjectBean.setImageUrl(objectBean.getImageUrl());
                newObjectBeanList.add(aiObjectBean);
            }
        }
        if (mOnAiObjectListener != null) {
            mOnAiObjectListener.onMoveUpdate(newObjectBeanList);
        }
    }

    // Restores the renderer's second default transform and redraws.
    public void reLocationDefault() {
        mRender.defaultTransform2();
        requestRender();
    }

    /**
     * 将gl地图坐标转换为android坐标
     *
     * @param x x坐标
     * @param y y坐标
     * @return 在屏幕中的坐标
     */
    public int[] glPointToViewPoint(float x, float y) {
        return mRender.glPointToViewPoint(x, y);
    }

    // Called after a mode-13 edit when the robot marker's rectangle changed.
    public interface RobotPoseDetectListener {
        void robotPoseDetect();
    }

    // Called when a mode-4 tap places a point or when a mode-13 edit moves the spot rectangle.
    public interface SpotDetectListener {
        void spotDetect();
    }

    // Called after a mode-13 edit that moved the charge-base rectangle.
    public interface ChargeBaseDetectListener {
        void chargeBaseDetect();
    }

    public interface DeleteVWallRectListener {
        void deleteVWallRect(int index);
    }

    /**
     * 房间列表点击事件
     */
    public interface RoomListener {
        void setSelect(byte roomId, boolean isSelect);

        /**
         * x is the view pixel anchor. state 0 means the upper anchor in the top half of the view,
         * and state 1 means the lower anchor.
         */
        void clickRoomRect(int[] x, byte mRoomId, int state);

        void setModeStatus(int mode);
    }

    // onObjectList gets the filtered objects, or null, with areaCount passed as type. onMoveUpdate
    // gets the projected positions after map moves.
    public interface OnAiObjectListener {
        void onObjectList(List<AIObjectBean> objectList, int type);

        void onObjectClick(AIObjectBean aiObjectBean);

        void onMoveUpdate(List<AIObjectBean> objectList);
    }

    // Sets one room's type and redraws.
    public void setRoomType(int type, byte roomId) {
        mRender.setRoomType(type, roomId);
        requestRender();
    }

    public void setOnAiObjectListener(OnAiObjectListener listener) {
        mOnAiObjectListener = listener;
    }

    // Passed straight to the renderer.
    public void setBitmapReadyCallbacks(BitmapReadyCallback bitmapReadyCallbacks) {
        mRender.setBitmapReadyCallbacks(bitmapReadyCallbacks);
    }
}
