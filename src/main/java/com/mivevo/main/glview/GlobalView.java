/*
 * Shows a robot's map on an OpenGL ES 2 surface and turns touches, map payloads and pose data into
 * calls on a GlobalRender, which holds all drawn state. onTouchEvent reads mCleanMode and mIsEdit,
 * both set through setCleanMode, to decide whether a gesture pans, zooms and rotates the map,
 * edits an area or carpet, places a spot or selects a room. It reports the outcome through the
 * nested listener interfaces. Byte payloads are decompressed, or read as native-order floats,
 * before they reach the renderer, and global and cover maps are skipped when their MD5 matches the
 * last one. Rendering happens only on demand, so most mutators end with requestRender, and
 * reLocation animates translation, scale and angle to fit the valid map area.
 */
package com.mivevo.main.glview;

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

import com.quadanex.robot.proto.MapData;
import com.mivevo.bean.AIObject;
import com.mivevo.bean.AIObjectBean;
import com.mivevo.bean.AIRelationInfo;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.bean.AreaListInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.CustomBean;
import com.mivevo.bean.HistoryPoseInfo;
import com.mivevo.bean.MapHeadInfo;
import com.mivevo.bean.MatericalInfo;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.bean.MatericalSpecialInfo;
import com.mivevo.bean.PointBean;
import com.mivevo.bean.RobotChargeInfo;
import com.mivevo.bean.RobotPoseInfo;
import com.mivevo.bean.SpotInfo;
import com.mivevo.common.ViewDataCommon;
import com.mivevo.main.CarpetMap;
import com.mivevo.prender.BitmapReadyCallbacks;
import com.mivevo.prender.GlobalRender;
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
 * Keeps gesture state across MotionEvents in its fields: the previous finger points, the press
 * timestamps, the start point used to tell taps from drags, and the last accepted robot pose id.
 */
public class GlobalView extends GLSurfaceView implements SurfaceHolder.Callback{

    private static final String TAG = "RobotM/GlobalView";

    /**
     * Each listener is optional, and every place that fires one checks it for null first.
     */
    private MapDataParseListener mMapDataParseListener;
    private RobotPoseDetectListener mRobotPoseDetectListener;
    private SpotDetectListener mSpotDetectListener;
    private ChargeBaseDetectListener mChargeBaseDetectListener;
    private DeleteVWallRectListener mDeleteVWallRectListener;
    private RectAreaPosListener rectAreaPosListener;
    private RoomListener mRoomListener;
    private OnAiObjectListener mOnAiObjectListener;
    /**
     * Created in the constructor and never reassigned; most methods below call it without a null
     * check.
     */
    private GlobalRender mRender;

    /**
     * Set in the constructor to 1.8 divided by the horizontal dpi; for example, 400 dpi gives
     * 0.0045. reLocation uses it to turn map offsets into translation targets, and setAiObjectList
     * uses it to scale object coordinates. Because it is static, the last constructed view sets it
     * for all instances.
     */
    public static float mScreenResolution; //英寸转换厘米
    /**
     * Bounds that scaleView and reLocation2 clamp the render scale to.
     */
    public static final float MAX_SCALE = 5.5f;
    public static final float MIN_SCALE = 0.5f;
    public static final int EVENT_NONE = 0;			//空事件
    public static final int EVENT_DRAG = 1;			//拖拽
    public static final int EVENT_ZOOM = 2;			//缩放
    /**
     * Set to EVENT_DRAG on the first finger down and EVENT_ZOOM when pointer index 1 goes down. It
     * returns to EVENT_NONE on finger up or on any action handled by the default branch.
     */
    public int mEventMode = EVENT_NONE;
    /**
     * Gates the frames of translateAnimation; it is cleared before each animation starts and again
     * when the animation ends.
     */
    private boolean isOnResume;

    /**
     * Event times in milliseconds. In spot mode, a release less than 300 ms after the press counts
     * as a tap. A pinch step sets mFirstPressTimer to 0, so a release after zooming is never taken
     * as a tap.
     */
    private long mFirstPressTimer = 0, mSecondPressTimer = 0;  //按下时间
    private boolean mIsEdit = false;
    private boolean mIsSpotMore = false;
    public static final int DIRECTION_DOWN = 0;
    public static final int DIRECTION_UP = 1;
    /**
     * When true, onTouchEvent enables the room-click branches that depend on it, for modes 11 and
     * 12 on the listed device types and for modes below CLEAN_MODE_MAP_NAME.
     */
    private boolean mRoomEnableEdit;

    /**
     * Replaced with the view's global visible rectangle each time a new global map payload is
     * parsed.
     */
    private Rect mRect;

    private int mCleanMode;
    private int deviceType;
    /**
     * Static flag that is set to true after every two-finger move step. It is never cleared in
     * this class.
     */
    public static boolean mNewTouchEvent;

    /**
     * Receives the start, repeat and end events of the relocation animation, forwarded from
     * translateAnimation.
     */
    private Animation.AnimationListener animationListener;

    public GlobalView(Context context) {
        super(context);

        setBackgroundColor(Color.rgb(0xf1, 0xf4, 0xf9));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Worked example: with xdpi 320, mScreenResolution is 1 / 320 * 1.8 = 0.005625.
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

        // Both hashes start empty. resetMap, clearMd5 and the out-of-memory paths set them back to
        // empty.
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";

        // The context version and config chooser must be set before setRenderer, because
        // GLSurfaceView rejects them afterwards. The chooser asks for 8 bits each of red, green,
        // blue and alpha, a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Places the GL surface above the window and as a media overlay, so it draws over other
        // views.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);

        // setRenderer must run before setRenderMode, because the render thread that setRenderMode
        // configures is created by setRenderer.
        mRender = new GlobalRender(context);
        setRenderer(mRender);
        // The area overlay stays hidden until a map update finds the renderer initialized and
        // turns it on.
        setShowArea(false);

        // Frames are drawn only when requestRender is called, which is why nearly every mutator
        // below calls it.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Resets the renderer's view transform to its starting state before any map data arrives.
        mRender.defaultTransform();
    }


    /**
     * 房间编辑
     *
     * @param selectRoomId 房间序列变量
     * @param materialId
     */
    public void updateMatericalForRoom(byte selectRoomId, int materialId) {
        // Unlike most editing calls, this one does not request a redraw; the change appears on the
        // next frame requested elsewhere.
        mRender.updateMatericalForRoom(selectRoomId, materialId);
    }

    public void setMapRoomList(List<MapData.RoomDataInfo> roomDataRefList) {
        if (mRender != null) {
            mRender.setMapRoomList(roomDataRefList);
        }
    }

    public void setCloseArea(GlobalRender.ClosePointClean closePoints) {
        if (mRender != null) {
            mRender.setCloseArea(closePoints);
        }
    }

    public void setRectAreaPosListener(RectAreaPosListener rectAreaPosListener) {
        this.rectAreaPosListener = rectAreaPosListener;
    }

    public void setRobotPoseDetectListener(RobotPoseDetectListener mRobotPoseDetectListener) {
        this.mRobotPoseDetectListener = mRobotPoseDetectListener;
    }

    public void setSpotDetectListener(SpotDetectListener mSpotDetectListener) {
        this.mSpotDetectListener = mSpotDetectListener;
    }

    public void setChargeBaseDetectListener(ChargeBaseDetectListener mChargeBaseDetectListener) {
        this.mChargeBaseDetectListener = mChargeBaseDetectListener;
    }

    public void setDeleteVWallRectListener(DeleteVWallRectListener mDeleteVWallRectListener) {
        this.mDeleteVWallRectListener = mDeleteVWallRectListener;
    }

    public void setMapDataParseListener(MapDataParseListener mMapDataParseListener) {
        this.mMapDataParseListener = mMapDataParseListener;
    }

    public void setRoomListener(RoomListener roomListener) {
        this.mRoomListener = roomListener;
    }


    /**
     * Callers can check this before relying on view and map coordinate conversions or area
     * display.
     */
    public boolean isMapInitialized() {
        return mRender.isMapInitialized();
    }

    public int getEventMode() {
        return mEventMode;
    }

    /**
     * Always returns true, so the view receives the whole gesture, including later MOVE and UP
     * events. The renderer's MVP is recomputed and a frame requested after every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so the pointer-index bits stay in the value. The POINTER_DOWN
        // case therefore matches only when the pointer at index 1 goes down. A third finger, any
        // POINTER_UP and CANCEL all fall through to the default branch, which ends the gesture
        // mode.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Resets the tap detection: onMoveDistance stays false until a later MOVE strays
                // more than 20 px from this start point.
                onMoveDistance = false;
                onMove_start_x = event.getX();
                onMove_start_y = event.getY();
                mEventMode = EVENT_DRAG;
                mPrePoint.set(event.getX(), event.getY());
                mFirstPressTimer = event.getEventTime();
                LogUtils.i(TAG,"mIsEdit : " +  mIsEdit + " ,mCleanMode  " + mCleanMode);

                // Converts the touch from view pixels to map coordinates; handle and shape hit
                // tests below work in map space.
                float[] mPointd = mRender.convertPoint(event.getX(), event.getY());
                if ((mIsEdit)&&event.getPointerCount() == 1) {
                    if (mCleanMode == GlobalRender.MAP_CARPET_EDIT){
                        // carpet 地毯编辑
                        int iCarpetMap = mRender.isInCircle_Carpet(mPointd[0], mPointd[1]);
                        LogUtils.i(TAG,"CLEAN_MODE_ROOM_EDIT iCarpetMap nInCircle : " +  iCarpetMap);
                        // A non-negative result means a carpet handle was hit. Otherwise a press
                        // inside a carpet shape also enables carpet editing, and a press elsewhere
                        // disables it.
                        if (iCarpetMap > -1){
                            mRender.setCarpetEdit(true);
                        } else if (detectPressPointCarpet(mPointd[0], mPointd[1])) {
                            Log.i(TAG,"onTouchEvent: CLEAN_MODE_ROOM_EDIT CarpetMap detectPressPoint 点在多边形内 " );
                            mRender.setCarpetEdit(true);
                        }else {
                            mRender.setCarpetEdit(false);
                        }
                    } else if ((mCleanMode == GlobalRender.CLEAN_MODE_WALL)|| (mCleanMode == GlobalRender.CLEAN_MODE_AREA)|| (mCleanMode == GlobalRender.CLEAN_MODE_PLAN_WALL)) {
                        // Area, wall and plan-wall editing share one hit test. A non-negative
                        // index is the handle touched, and -1 means no handle was hit.
                        int nInCircle = mRender.isInCircle(mPointd[0], mPointd[1]);
                        LogUtils.i(TAG,"inInCircle : " +  nInCircle);
                        if (rectAreaPosListener != null) {
                            // In area mode, a press on handle 0 calls rectAreaClose. The code
                            // after this still runs, so area editing is also enabled for that
                            // press.
                            if (mCleanMode == GlobalRender.CLEAN_MODE_AREA && nInCircle == 0) {
                                rectAreaPosListener.rectAreaClose();
                            }
                        }

                        // Handle hits always enable area editing. Otherwise detectPressPoint
                        // decides, so a press inside the current shape starts a drag and a press
                        // outside disables editing.
                        if (nInCircle > -1) {
                            mRender.setAreaEdit(true);
                        } else {
                            mRender.setAreaEdit(detectPressPoint(mPointd[0], mPointd[1]));
                        }
                        // Runs on every single-finger press in these three modes, whether or not a
                        // handle or shape was hit.
                        mRender.editAreaMapCenter();
                    }
                }


                break;
            // 第二根手指按下
            case MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
                // The positions of pointers 0 and 1 become the baseline that the first pinch step
                // compares against.
                mEventMode = EVENT_ZOOM;
                mPreOnePoint.set(event.getX(0), event.getY(0));
                mPreTwoPoint.set(event.getX(1), event.getY(1));

                mAngleOnePoint.set(event.getX(0), event.getY(0));
                mAngleTwoPoint.set(event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                float xs = event.getX();
                float ys = event.getY();
                // Distance from the press point. For example, a finger at (12, 16) px from the
                // start is exactly 20 px away, which is not over 20, so the gesture still counts
                // as a tap.
                double len =  Math.sqrt(((xs -   onMove_start_x) * (xs -   onMove_start_x) + (ys -  onMove_start_y) * (ys -  onMove_start_y)));
                onMoveDistance = len > 20;
                if (mEventMode == EVENT_DRAG) {
                    if (event.getPointerCount() == 1) {
                        mCurPoint.set(event.getX(), event.getY());
                        // Carpet edits receive the previous and current touch points in map
                        // coordinates, so each MOVE applies only the step since the last event.
                        if ((mCleanMode == GlobalRender.MAP_CARPET_EDIT)&&mIsEdit){
                            float[] my_editCarpet_start = mRender.convertPoint(mPrePoint.x, mPrePoint.y);
                            float[] my_editCarpet_end = mRender.convertPoint(mCurPoint.x, mCurPoint.y);
                            mRender.editCarpetMap(my_editCarpet_start, my_editCarpet_end);

                        } else  if(((mCleanMode == GlobalRender.CLEAN_MODE_AREA)|| (mCleanMode == GlobalRender.CLEAN_MODE_WALL)|| (mCleanMode == GlobalRender.CLEAN_MODE_PLAN_WALL))&& mIsEdit&& mRender.getIsAreaEdit()){
                            // Area drags are applied only while the press began on a handle or
                            // inside the shape (getIsAreaEdit).
                            float[] mPointS = mRender.convertPoint(mPrePoint.x, mPrePoint.y);
                            float[] mPointE = mRender.convertPoint(mCurPoint.x, mCurPoint.y);
                            // Steps of 5 px or less are not applied. mPrePoint is still advanced
                            // below, so those small steps are dropped rather than added up.
                            if (getPointDistance(mCurPoint, mPrePoint) > 5) {
                                mRender.editAreaMap(mPointS, mPointE);
                            }
                        } else {
                            Log.i(TAG,"onTouchEvent:mCleanMode " +  mCleanMode);
                            // Any other single-finger drag pans the map by the pixel delta since
                            // the last event; translateView scales and bounds it.
                            translateView(mCurPoint.x - mPrePoint.x, mCurPoint.y - mPrePoint.y);
                        }
                        // Advancing the previous point every event makes each delta incremental
                        // rather than measured from the press.
                        mPrePoint.set(mCurPoint.x, mCurPoint.y);
                    }
                } else if (mEventMode == EVENT_ZOOM) {
                    if (event.getPointerCount() == 2) {
                        mFirstPressTimer = 0;
                        mCurOnePoint.set(event.getX(0), event.getY(0));
                        mCurTwoPoint.set(event.getX(1), event.getY(1));
                        float preDistance = getPointDistance(mPreOnePoint, mPreTwoPoint);
                        float curDistance = getPointDistance(mCurOnePoint, mCurTwoPoint);
                        // The zoom factor is the ratio of the current to the previous finger
                        // spacing. For example, 100 px growing to 121 px gives 1.21, and scaleView
                        // applies its square root, 1.1.
                        scaleView(curDistance / preDistance);

                        float preAngle = getPointAngle(mPreOnePoint, mPreTwoPoint);
                        float curAngle = getPointAngle(mCurOnePoint, mCurTwoPoint);
                        // Rotation is the change in the angle of the line between the two fingers,
                        // taken as previous minus current. The renderer adds it to the current
                        // angle.
                        float increase = preAngle - curAngle;
                        mRender.setIncreaseAngle(increase);

                        // Storing the current points makes the next pinch step relative to this
                        // one, so scale and angle change a step at a time.
                        mPreOnePoint.set(mCurOnePoint.x, mCurOnePoint.y);
                        mPreTwoPoint.set(mCurTwoPoint.x, mCurTwoPoint.y);
                        mNewTouchEvent=true;
                    }
                }
                moveMapAndUpdateAiObjectList();
                break;

            case MotionEvent.ACTION_UP:
            {
                LogUtils.d(TAG, "TTT_mCleanMode" + mCleanMode + " / " + mRoomEnableEdit );
                mSecondPressTimer = event.getEventTime();

                // In spot edit mode, a single-pointer release within 300 ms of the press places a
                // spot at the touch point.
                if ((mCleanMode == GlobalRender.CLEAN_MODE_SPOT)&&mIsEdit) {
                    // 单击设置点
                    if (mSecondPressTimer - mFirstPressTimer < 300 && event.getPointerCount() == 1) {
                        // drawPoint returns a code from the renderer: 1 maps to spotDetect, 2 to
                        // spotOutOfMap and 3 to spotClose. Any other value fires no callback.
                        int clickPoseResult = drawPoint(event.getX(), event.getY());
                        if (mSpotDetectListener != null) {
                            if (clickPoseResult == 1) {
                                mSpotDetectListener.spotDetect();
                            } else if (clickPoseResult == 2) {
                                mSpotDetectListener.spotOutOfMap();
                            } else if (clickPoseResult == 3) {
                                mSpotDetectListener.spotClose();
                            }
                        }
                    }
                }
                else if ((mCleanMode == GlobalRender.CLEAN_MODE_WALL)&&mIsEdit&&mRender.getIsAreaEdit()) {
                    // 虚拟墙是否有和机器人重叠
                    if (mRender.updateRectPose(mRender.getRobotPose())) {
                        // The three checks below run independently after a wall drag, so one
                        // release can fire the robot, spot and charge-base listeners together.
                        if (mRobotPoseDetectListener != null) {
                            mRobotPoseDetectListener.robotPoseDetect();
                        }
                    }
                    // 虚拟墙是否有和定点重叠
                    if (mRender.updateSpotRectPose(mRender.getSpotPose())) {
                        if (mSpotDetectListener != null) {
                            mSpotDetectListener.spotDetect();
                        }
                    }
                    // 充电桩 是否有和虚拟墙重叠
                    if (mRender.updateChargeBaseRectPose(mRender.getChargeBasePose())) {
                        if (mChargeBaseDetectListener != null) {
                            mChargeBaseDetectListener.chargeBaseDetect();
                        }
                    }
                } else if ((mCleanMode == GlobalRender.CLEAN_MODE_ROOM_EDIT)
                        || (mCleanMode == GlobalRender.CLEAN_MODE_ROOM_SPLIT)
                        || (mCleanMode == GlobalRender.CLEAN_MODE_PLAN_SELECT)
                        || (mCleanMode == GlobalRender.CLEAN_MODE_ROOM_MERGE)
                        || ((mCleanMode == GlobalRender.CLEAN_MODE_ROOM) && mIsEdit)
                        || ((mCleanMode == GlobalRender.CLEAN_MODE_ROOM_EDGE) && mIsEdit)
                        || (mCleanMode == GlobalRender.CLEAN_MODE_MAP_SELECT)
                        || (((mCleanMode == 11) || (mCleanMode == 12))
                            && (deviceType == 41 || deviceType == 48 || deviceType == 15)
                            && mRoomEnableEdit)) {
                    // Room selection applies to the listed modes. Modes 11 and 12 count only for
                    // device types 41, 48 and 15, and only while room editing is enabled.
                    Log.i(TAG, "onTouchEvent:  点击房间110 --->>> RoomId: ");
                    float[] point = mRender.convertPoint(event.getX(), event.getY());
                    // A non-null result is a float array. Entries 2–3 and 0–1 are converted to
                    // view pixels to place a room popup.
                    float[] roomPoint = mRender.isInRoom(point[0], point[1]);
                    //点中房间
                    if (roomPoint != null) {
                        LogUtils.i(TAG, "isInRoom : " + Arrays.toString(roomPoint));
                        int[] mPoint = mRender.glPointToViewPoint(roomPoint[2], roomPoint[3]);
                        byte controllerId = mRender.getRoomId();
                        if (mRoomListener != null && !onMoveDistance) {
                            // If the point from entries 2–3 lies in the top half of the view, that
                            // point is sent with flag 0. Otherwise the point from entries 0–1 is
                            // sent with flag 1. For example, with a view height of 1600, y = 700
                            // gives flag 0.
                            if (mPoint[1] <= GlobalRender.mHeight / 2) {
                                mRoomListener.clickRoomRect(mPoint, controllerId, 0);
                            } else {
                                int[] mPointTemp = mRender.glPointToViewPoint(roomPoint[0], roomPoint[1]);
                                mRoomListener.clickRoomRect(mPointTemp, controllerId, 1);
                            }
                        }
                    }
                    // Selection only happens for taps; a gesture that moved more than 20 px from
                    // the press is ignored here.
                    if (!onMoveDistance) {
                        // 点击房间
                        float[] my_point = mRender.convertPoint(event.getX(), event.getY());
                        int roomId = mRender.selectRoomId(my_point);
                        //判断是不是选中房间
                        if ((roomId >= 10) || (roomId >= -109 && roomId <= -60)) {
                            // setSelectRoom returns the room's new selection state. The byte cast
                            // keeps the low 8 bits, so ids from 10 to 127 and from -109 to -60
                            // reach the listener unchanged.
                            boolean setSelect = mRender.setSelectRoom(roomId);
                            if (mRoomListener != null) {
                                Log.i(TAG, "onTouchEvent:  点击房间 --->>> RoomId: " + roomId +mCleanMode);
                                mRoomListener.setSelect((byte) roomId, mRender.getRoomName(), setSelect);
                                // The grid map and the renderer's clean mode are refreshed only
                                // when a room listener is attached.
                                mRender.updateGridMap(roomId, setSelect);
                                mRender.setCleanMode(mCleanMode);
                            }
                        }
                    }
                } else if ((mCleanMode == GlobalRender.CLEAN_MODE_AREA) && mIsEdit) {
                    // On release in area edit mode, the listener learns whether the edited
                    // rectangle lies outside the map.
                    if (rectAreaPosListener != null) {
                        rectAreaPosListener.rectAreaOutOfMap(mRender.isRectAreaOutOfMap());
                    }
                } else if ((mCleanMode == GlobalRender.MODE_ROOM_PLAN_CLEAN) && mIsEdit) {
                    float[] my_pointSelect = mRender.convertPoint(event.getX(), event.getY());
                    int roomId = mRender.selectRoomId(my_pointSelect);
                    Log.i(TAG, "onTouchEvent:setSelectsss " + mCleanMode +", mIsEdit: " + mIsEdit);
                    //判断是不是选中房间
                    if ((roomId >= 10) || (roomId >= -109 && roomId <= -60)) {
                        boolean setSelect = mRender.setSelectRoom(roomId);
                        if (mRoomListener != null) {
                            if (!onMoveDistance) {
                                mRoomListener.setSelect((byte) roomId, mRender.getRoomName(), setSelect);
                                mRender.updateGridMap(roomId, setSelect);
                            }
                            mRender.setCleanMode(mCleanMode);
                        }
                    }
                } else if ((mCleanMode < GlobalRender.CLEAN_MODE_MAP_NAME) && mRoomEnableEdit) {
                    // 点击房间
                    float[] my_point = mRender.convertPoint(event.getX(), event.getY());
                    if (mRender.isInRoom(my_point[0], my_point[1]) != null) {
                        boolean setAttr = mRender.setEnableRoom();
                        byte controllerId = mRender.getRoomId();
                        // 手指移动过远时不当作点击
                        if (mRoomListener != null && !onMoveDistance) {
                            mRoomListener.setSelect(controllerId, mRender.getRoomName(), setAttr);
                        }
                    }
                }

                // Clearing the timestamps and mode here makes each gesture start fresh from the
                // next ACTION_DOWN.
                mFirstPressTimer = 0;
                mSecondPressTimer = 0;
                mEventMode = EVENT_NONE;
                break;
            }
            // POINTER_UP, CANCEL and presses of pointers beyond index 1 end the gesture mode.
            // Remaining MOVE events then neither pan nor zoom until a new ACTION_DOWN.
            default:
                mEventMode = EVENT_NONE;
                break;
        }

        // Runs for every action, including DOWN, so hit-test side effects and transform changes
        // appear right away.
        mRender.computeMVP();
        requestRender();
        return true;
    }

    /**
     * Set on ACTION_DOWN and updated on every MOVE. The release branches read it to tell taps from
     * drags.
     */
    boolean onMoveDistance = false;
    float onMove_start_x = 0;
    float onMove_start_y = 0;

    /**
     * Synchronized on this view, so concurrent callers of this method run one at a time.
     */
    private synchronized boolean detectPressPoint(float x, float y){
        return mRender.detectPressPoint(x, y);
    }

    /**
     * Three cases: a chain with beautify on uses the beautified upload; a null chain returns
     * without updating anything; a chain with beautify off uses the plain upload. If chain is
     * non-null and isMapBeauty is null, unboxing the flag throws NullPointerException.
     */
    public void updateGlobalMap(MapHeadInfo mapHeadInfo,CleanRoomChain chain,Boolean isMapBeauty){
        int size_x = mapHeadInfo.getSizeX();
        int size_y = mapHeadInfo.getSizeY();
        float max_x = mapHeadInfo.getMaxX();
        float max_y = mapHeadInfo.getMaxY();
        float min_x = mapHeadInfo.getMinX();
        float min_y = mapHeadInfo.getMinY();
        float resolution = mapHeadInfo.getResolution();
        byte[] mapData = mapHeadInfo.getMap();
        if (chain!=null&&isMapBeauty) {
            mRender.updateGlobalMapBeauty(size_x,size_y,max_x,max_y,min_x,min_y, resolution,mapData,chain.getmChainList());

        }else if (chain==null) {
            return;
        }else {
            mRender.updateGlobalMap(size_x,size_y,max_x,max_y,min_x,min_y, resolution,mapData);
        }
        // The area overlay is turned on only once the renderer reports a map. Nothing here turns
        // it off again.
        if (isMapInitialized()){
            setShowArea(true);
        }
    }

    public void updateGlobalMap(MapHeadInfo mapHeadInfo){
        int size_x = mapHeadInfo.getSizeX();
        int size_y = mapHeadInfo.getSizeY();
        float max_x = mapHeadInfo.getMaxX();
        float max_y = mapHeadInfo.getMaxY();
        float min_x = mapHeadInfo.getMinX();
        float min_y = mapHeadInfo.getMinY();
        float resolution = mapHeadInfo.getResolution();
        byte[] mapData = mapHeadInfo.getMap();
        // Always uploads the map, with no hash check and no chain.
        mRender.updateGlobalMap(size_x,size_y,max_x,max_y,min_x,min_y, resolution,mapData);
        if (isMapInitialized()){
            setShowArea(true);
        }
    }

    public  Bitmap getMemoryMapBitmap(){
        return mRender.getMemoryMapBitmap();
    }

    public void updateGlobalMap(int size_x, int size_y, float max_x, float max_y, float min_x, float min_y, float resolution, byte[] mapData){
        // Raw-field form: it neither shows the area overlay nor requests a redraw, so the caller
        // must do both if needed.
        mRender.updateGlobalMap(size_x,size_y,max_x,max_y,min_x,min_y, resolution,mapData);
    }

    /**
     * MD5 of the last accepted compressed payload for the global and history cover maps, used to
     * skip repeats.
     */
    private String mGlobalDataMd5;
    private String mHistoryDataMd5;


    public void updateHistoryPathNoReset(List<HistoryPoseInfo> historyPoseList) {
        // Passes the list through without trimming mTempPoseList and without requesting a redraw.
        mRender.updateHistoryPathNoReset(historyPoseList);
    }


    /**
     * A null or empty list returns early and leaves mTempPoseList as it is.
     */
    public void updateHistoryPath(List<HistoryPoseInfo> historyPoseList, int poseId) {
        if(historyPoseList==null||historyPoseList.isEmpty()){
            return;
        }
        List<HistoryPoseInfo> tempPoseList = new ArrayList<>();
        Log.i(TAG, "updateHistoryPath:本地 "  + mTempPoseList);
        // Keeps only local poses with an id at or after poseId. For example, local ids 3, 4, 5, 6
        // with poseId 5 leave 5 and 6, and the kept list replaces mTempPoseList.
        for (HistoryPoseInfo item : mTempPoseList) {
            if (item.getPoseId() >= poseId) {
                tempPoseList.add(item);
            }
        }
        Log.d(TAG, "updateHistoryPath:本地 " + poseId + " ,  "  + tempPoseList);
        mTempPoseList = tempPoseList;
        mRender.updateHistoryPath(historyPoseList, tempPoseList, poseId);
        requestRender();
    }

    public void updateGlobalMap(byte[] mapData) {
        String md5String = MD5Util.getMD5String(mapData);
        // The hash of the compressed input is stored before decompression. If uncompress then runs
        // out of memory, the stored hash is emptied so the same payload is processed on a later
        // call.
        if (TextUtils.equals(md5String, mGlobalDataMd5)) {
            LogUtils.i(TAG, "updateGlobalMap has the same data Md5");
            return;
        }
        // If uncompress returns null, the hash stays recorded, so an identical payload is ignored
        // until clearMd5 or resetMap runs.
        mGlobalDataMd5 = md5String;
        LogUtils.i(TAG, "updateGlobalMap mapData.length : " + mapData.length + ", mGlobalDataMd5 : " + mGlobalDataMd5);
        byte bytes[] = null;
        try {
            bytes = ViewDataCommon.uncompress(mapData);
            if(null != bytes){
                LogUtils.i(TAG, "updateGlobalMap bytes.length =  " + bytes.length);
            }
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "updateGlobalMap mapData.length =  OutOfMemoryError");
            mGlobalDataMd5 = "";
            return;
        }
        if (null == bytes) {
            return;
        }

        // MapHead parses the decompressed header; its mapData may be null, and that case is
        // handled below.
        ViewDataCommon.MapHead mapHead = new ViewDataCommon.MapHead(bytes);
        LogUtils.i(TAG, "updateGlobalMap ******  bytes.length =  " + bytes.length +
                "  , mapHead.mapData.length= " +  (mapHead.mapData == null ? 0 : mapHead.mapData.length));
        if(null != mapHead.mapData) {
            mRender.updateGlobalMap(mapHead.size_x, mapHead.size_y, mapHead.max_x, mapHead.max_y,
                    mapHead.min_x, mapHead.min_y, mapHead.resolution, mapHead.mapData);
            // The map counts as valid when either dimension is positive. Valid maps turn the area
            // overlay on and report true; maps with both sizes zero or negative report false.
            if (mapHead.size_x > 0 || mapHead.size_y > 0) {
                setShowArea(true);
                if (null != mMapDataParseListener) {
                    mMapDataParseListener.callGetGlobalData(true);
                }
            } else {
                if (null != mMapDataParseListener) {
                    mMapDataParseListener.callGetGlobalData(false);
                }
            }
            // callGetLidarMap follows callGetGlobalData in both cases, whether or not the map has a
            // size.
            if (null != mMapDataParseListener) {
                mMapDataParseListener.callGetLidarMap();
            }
        }else{
            // Without map data, only callRefreshMap is fired; neither callGetGlobalData nor
            // callGetLidarMap is called.
            LogUtils.i(TAG, "mapHead.mapData is null");
            if (null != mMapDataParseListener) {
                mMapDataParseListener.callRefreshMap();
            }
        }
        LogUtils.i(TAG, "Global Map Info: mapData[0] = " + mapData[0] + " mapData[1] = "
                + mapData[1] + " map size " + mapHead.size_x + " * " + mapHead.size_y
                + " map resolution " + mapHead.resolution);
        // Records where the view currently sits on screen after each parsed global map.
        mRect = new Rect();
        getGlobalVisibleRect(mRect);
        requestRender();
    }

    /**
     * No hash check; every payload is decompressed and drawn. Whatever uncompress returns,
     * including null, is passed to the renderer.
     */
    public void updateLocalMap(byte[] mapData){
        byte bytes[] = null;
        try {
            bytes = ViewDataCommon.uncompress(mapData);
        } catch (OutOfMemoryError e) {
            return;
        }
        mRender.updateLocalMap(bytes);
        requestRender();
    }

    public void updateMatericalInfo(List<MatericalInfo.Materical> matericalInfo, CleanRoomChain chain) {
        // The room chain is passed along with the materials so the renderer can use both.
        mRender.updateMatericalInfo(matericalInfo,chain);
        Log.i(TAG, "parseMapHead: --> ss " +Thread.currentThread().getName());
        requestRender();
    }

    public void updateMatericalSpInfo(List<MatericalSpInfo.MaterTexture> matericalInfo) {
        mRender.updateMatericalSpInfo(matericalInfo);
        requestRender();
    }

    public void updatemMatericalSpecialInfo(List<MatericalSpecialInfo> matericalInfo) {
        mRender.updateMatericalSpecialInfo(matericalInfo);
        requestRender();
    }

    /**
     * Removes the carpet with this id from the renderer and redraws.
     */
    public void deleteCarpetById(int id){
        mRender.deleteCarpetById(id);
        requestRender();
    }

    /**
     * 路线列表被选中，修改房间ID为选中状态
     *
     * @param roomList
     */
    public void setCleanSelectedMaterical(List<Byte> roomList) {
        // Marks the rooms in the list as selected in the renderer.
        mRender.setCleanSelectedMaterical(roomList);
        requestRender();
    }

    public void updateHisttoryCoverMap(byte[] mapData){
        String md5String = MD5Util.getMD5String(mapData);
        // As with the global map, the hash is stored before decompression and emptied if
        // uncompress runs out of memory.
        if (TextUtils.equals(md5String, mHistoryDataMd5)) {
            LogUtils.i(TAG, "updateHisttoryCoverMap has the same data Md5");
            return;
        }
        // Hash handling mirrors updateGlobalMap; the payload is decoded below with CoverMapHead.
        mHistoryDataMd5 = md5String;
        LogUtils.i(TAG, "updateHisttoryCoverMap mapData.length =  " + mapData.length);
        byte bytes[] = null;
        try {
            bytes = ViewDataCommon.uncompress(mapData);
            if(null != bytes){
                LogUtils.i(TAG, "updateHisttoryCoverMap bytes.length =  " + bytes.length);
            }
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "updateHisttoryCoverMap mapData.length =  OutOfMemoryError");
            mHistoryDataMd5 = "";
            return;
        }
        ViewDataCommon.CoverMapHead mapHead = new ViewDataCommon.CoverMapHead(bytes);
        // Cover data is drawn only when the header holds a data block; otherwise the call just
        // requests a redraw.
        if(null != mapHead.covermapData){
            LogUtils.i(TAG, "updateHisttoryCoverMap is not null");
            mRender.updateHistoryCoverMap(mapHead.size_x, mapHead.size_y, mapHead.max_x, mapHead.max_y,
                    mapHead.min_x, mapHead.min_y, mapHead.resolution, mapHead.covermapData);
        }
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        requestRender();
    }

    /**
     * No hash check; every payload is decompressed and passed to the renderer.
     */
    public void updateHistoryCoverPose(byte[] mapData){
        byte bytes[] = null;
        try {
            bytes = ViewDataCommon.uncompress(mapData);
        } catch (OutOfMemoryError e) {
            return;
        }
        mRender.updateHistoryCoverPose(bytes);
        requestRender();
    }

    public void updateLocalMapExt(byte[] mapData){
        byte bytes[] = null;
        try {
            LogUtils.i(TAG, "updateLocalMapExt: localData = " + mapData.length);
            bytes = ViewDataCommon.uncompress(mapData);
        } catch (OutOfMemoryError e) {
            return;
        }
        // Only the local data block from the parsed header reaches the renderer. A redraw is
        // requested even when that block is null.
        ViewDataCommon.LocalMap localMap = new ViewDataCommon.LocalMap(bytes);
        if(null !=  localMap.maplocalData){
            mRender.updateLocalMap(localMap.maplocalData);
        }
        requestRender();
    }

    public void updateNavigationPose(byte[] position) {
        // Copied into a native-order buffer so getFloat reads the floats in the device's byte
        // order.
        ByteBuffer robotPoseBuffer = ByteBuffer.allocateDirect(
                position.length).order(ByteOrder.nativeOrder());
        robotPoseBuffer.put(position).position(0);
        float robotPose[] = new float[3];
        // Only two floats, x then y, are read, so at least 8 bytes are needed. The third slot
        // stays 0 and extra bytes are ignored; for example, a 12-byte payload uses only its first
        // 8.
        float x = robotPoseBuffer.getFloat();
        float y = robotPoseBuffer.getFloat();
        robotPose[0] = x;
        robotPose[1] = y;
        mRender.updateNavigationPoint(robotPose);
        requestRender();
    }

    public void updateNavigationPose(SpotInfo poseInfo) {

        // Same point layout as the byte form: x and y from the spot, with the third slot left at
        // 0.
        float robotPose[] = new float[3];
        float x = poseInfo.getPoseX();
        float y = poseInfo.getPoseY();
        robotPose[0] = x;
        robotPose[1] = y;
        mRender.updateNavigationPoint(robotPose);
        requestRender();
    }

    public void updateNavigationPoseList(List<PointBean> pointBeanArrayList) {
        // The list is forwarded only while no point is being placed by hand. drawPoint and
        // initNewNavigationPose block it, and setDrawPointFlag lifts the block.
        if (pointBeanArrayList!= null && !mIsDrawPoint){
            mRender.updateNavigationPointList(pointBeanArrayList);
            requestRender();
        }
    }

    public void updateCoverMap(byte[] coverData){
        ByteBuffer poseBuffer = ByteBuffer.allocateDirect(coverData.length).order(
                ByteOrder.nativeOrder());
        // Payload layout: four native-order floats, start x, start y, end x, end y, so 16 bytes
        // are needed.
        poseBuffer.put(coverData).position(0);
        float[] startPoint = new float[2];
        startPoint[0] = poseBuffer.getFloat();
        startPoint[1] = poseBuffer.getFloat();
        float[] endPoint = new float[2];
        endPoint[0] = poseBuffer.getFloat();
        endPoint[1] = poseBuffer.getFloat();

        mRender.updateCoverMap(startPoint, endPoint);
        requestRender();
    }

    public void updateCoverMapExt(byte[] coverData){
        ByteBuffer poseBuffer = ByteBuffer.allocateDirect(coverData.length).order(
                ByteOrder.nativeOrder());
        poseBuffer.put(coverData).position(0);
        // Each record is 20 bytes: an int id, which is skipped, and four floats. For example, 45
        // bytes give count 2, and the last 5 bytes are ignored.
        int count = coverData.length/(4 * 5);
        for(int i = 0; i < count; i++){
            // 跳过id
            poseBuffer.getInt();
            float[] startPoint = new float[2];
            startPoint[0] = poseBuffer.getFloat();
            startPoint[1] = poseBuffer.getFloat();
            float[] endPoint = new float[2];
            endPoint[0] = poseBuffer.getFloat();
            endPoint[1] = poseBuffer.getFloat();
            mRender.updateCoverMapExt(startPoint, endPoint);
            requestRender();
        }

    }

    public void updateCoverPath(byte[] poseData) {
        ByteBuffer robotPoseBuffer = ByteBuffer.allocateDirect(
                poseData.length).order(ByteOrder.nativeOrder());
        robotPoseBuffer.put(poseData).position(0);
        // The whole payload is read as floats. The float view has length / 4 elements, so a
        // 10-byte payload yields 2 floats and its last 2 bytes are dropped.
        FloatBuffer floatBuffer = robotPoseBuffer.asFloatBuffer();
        float[] path = new float[floatBuffer.capacity()];
        floatBuffer.get(path);
        mRender.UpdateCoverPath(path);
        requestRender();
    }

    public void updateRobot(RobotPoseInfo robotPose) {
        // Goes through the stale-id filter in updateRobotPosition before requesting a redraw.
        updateRobotPosition(robotPose);
        requestRender();
    }

    public void updateRobot(List<RobotPoseInfo> robotPoseList, Boolean isMapInit) {
        // A map (re)initialization resets the last accepted id, so the first pose of the new map
        // is accepted whatever its id.
        if (isMapInit){
            mLatestPosId = 0;
        }
        for (int i = 0; i < robotPoseList.size(); i++) {
            HistoryPoseInfo info = new HistoryPoseInfo();
            info.setPoseId(robotPoseList.get(i).getPoseId());
            info.setPoseX(robotPoseList.get(i).getPoseX());
            info.setPoseY(robotPoseList.get(i).getPoseY());
            info.setUpdate((byte) (robotPoseList.get(i).getUpdate()));

            // Every pose is appended to the local history before filtering, so mTempPoseList also
            // holds poses that the renderer rejects.
            mTempPoseList.add(info);
            // A pose id lower than the last accepted one is taken as a restart. For example, with
            // latest 50, an incoming id 3 resets it to 0, the pose is drawn, and latest becomes 3.
            if (robotPoseList.get(i).getPoseId() < mLatestPosId) {
                mLatestPosId = 0;
            }
            updateRobotPosition(robotPoseList.get(i),isMapInit);
        }
        requestRender();
    }

    /**
     * Clears both the last accepted id and the local path list. resetLatestId2 resets only the id.
     */
    public void resetLatestId(){
        mLatestPosId = 0;
        mTempPoseList.clear();
    }
    public void resetLatestId2(){
        mLatestPosId = 0;
    }

    /**
     * Forwards to updateRobotPosition2, which applies the same stale-id filter as the one-argument
     * form.
     */
    public void updateRobotPosition(RobotPoseInfo robotPose,Boolean isMapInit) {
        updateRobotPosition2(robotPose);
    }

    public void updateRobotPosition(RobotPoseInfo robotPose) {
        LogUtils.i(TAG, "updateRobotPosition ->  机器人位置点 : " + robotPose.getPoseId() + " , mLatestPosId ： " + mLatestPosId);
        // Ids strictly below the last accepted one are dropped, and equal ids pass. With latest
        // 10, id 10 is drawn and id 9 is not.
        if (robotPose.getPoseId() < mLatestPosId) {
            return;
        }

        mLatestPosId = robotPose.getPoseId();

        LogUtils.i(TAG, "updateRobotPosition机器人位置点 -> RobotPoseInfo  : " + robotPose);
        float robotPosition[] = new float[3];
        robotPosition[0] = robotPose.getPoseX();
        robotPosition[1] = robotPose.getPoseY();
        // Heading goes in the third slot with x and y. This overload requests no redraw;
        // updateRobot does that.
        robotPosition[2] = robotPose.getPosePhi();
        mRender.updateRobotPosition(robotPosition);
    }

    public void updateRobotPosition2(RobotPoseInfo robotPose) {
        // Same filter and upload as updateRobotPosition; only the log output differs.
        Log.i(TAG, "updateRobotPosition 222 ->  机器人位置点 : " + robotPose.getPoseId() + " , mLatestPosId ： " + mLatestPosId);
        if (robotPose.getPoseId() < mLatestPosId) {
            return;
        }

        mLatestPosId = robotPose.getPoseId();

        LogUtils.i(TAG, "updateRobotPosition机器人位置点 -> RobotPoseInfo  : " + robotPose);
        float robotPosition[] = new float[3];
        robotPosition[0] = robotPose.getPoseX();
        robotPosition[1] = robotPose.getPoseY();
        robotPosition[2] = robotPose.getPosePhi();
        mRender.updateRobotPosition(robotPosition);
    }

    public void updateChain(List<CleanRoomChain.ChainPoint> chain) {
        mRender.updateChain(chain);
        requestRender();
    }

    public void updateChargePosition(byte[] chargePoseData) {
        ByteBuffer chargeBuffer = ByteBuffer.allocateDirect(
                chargePoseData.length).order(ByteOrder.nativeOrder());
        chargeBuffer.put(chargePoseData).position(0);
        // RobotChargeInfo reads from the buffer starting at position 0.
        RobotChargeInfo chargeInfo = new RobotChargeInfo(chargeBuffer);
        updateChargePosition(chargeInfo);
        requestRender();
    }

    public void updateChargePosition(RobotChargeInfo chargeinfo) {
        LogUtils.i(TAG, "updateChargePosition -> RobotChargeInfo : " + chargeinfo);
        // A null charge info changes nothing in the renderer.
        if (chargeinfo == null) {
            return;
        }
        float[] chargePosition  = new float[3];
        chargePosition[0] = chargeinfo.getPoseX();
        chargePosition[1] = chargeinfo.getPoseY();
        chargePosition[2] = chargeinfo.getPosePhi();
        mRender.updateChargePosition(chargePosition);
    }

    /**
     * All rooms are sent first. Then, if a plan id above 0 was set with setCurrentCleanPlanId, the
     * first plan with that id supplies the selected rooms. In map-name or plan-select mode it also
     * supplies its wall list, loaded as walls. setCurrentCleanPlanId must be called before this
     * for the selection step to run.
     */
    public void updateCleanPlan(CleanPlanInfo cleanInfo) {

        List<CleanPlanInfo.CleanRoom> roomList = cleanInfo.getCleanRoomList();
        LogUtils.i(TAG, "updateCleanPlan :  ,mPlanId= " + mPlanId + " ,roomList = " + roomList);
        if (roomList == null)
            return;
        mRender.updateCleanPlan(roomList);

        if (mPlanId > 0){
            if (cleanInfo == null) {
                return;
            }
            List<CleanPlanInfo.RoomCleanPlan> roomCleanPlanList = cleanInfo.getRoomCleanPlanList();

            if (roomCleanPlanList == null || roomCleanPlanList.isEmpty()) {
                return;
            }

            for (CleanPlanInfo.RoomCleanPlan plan : roomCleanPlanList) {
                if (mPlanId != plan.getRoomCleanPlanId()) {
                    continue;
                }
                mRender.updateCleanPlanSelect(plan.getCleanRoomList());
                updateInfoSelect(roomList, plan.getCleanRoomList());
                if (mCleanMode == GlobalRender.CLEAN_MODE_MAP_NAME || mCleanMode == GlobalRender.CLEAN_MODE_PLAN_SELECT) {
                    updateAreaData(true,plan.getWallListInfo());
                }
                break;
            }
        }
    }

    private void updateInfoSelect(List<CleanPlanInfo.CleanRoom> All, List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> Select) {
        for (CleanPlanInfo.CleanRoom a : All) {
            for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo s : Select) {
                a.getRoomId();
                s.getRoomId();
            }
        }
    }

    public GlobalRender getGlobleRender() {
        return this.mRender;
    }


    public void updateGridMap(List<Byte> roomList) {
        mRender.updateGridMap(roomList);
    }

    /**
     * Besides clearing the renderer's map and areas, it empties the local path and both hashes, so
     * an identical map payload sent afterwards is processed again.
     */
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        resetLatestId();
        mRender.clearAreaMap();
        mRender.resetMap();
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";
        requestRender();
    }

    public void resetPath(){
        // Clears the local pose tracking and the renderer's path but does not request a redraw.
        resetLatestId();
        mRender.resetPath();
    }

    public void resetChainMap() {
        mRender.resetChainMap();
        requestRender();
    }

    /**
     * Only the hashes are cleared, so the next global or cover payload is processed even if it
     * repeats the last one.
     */
    public void clearMd5() {
        LogUtils.i(TAG, "clearMd5");
        mGlobalDataMd5 = "";
        mHistoryDataMd5 = "";
    }

    public void updateRoomSelect2(List<Integer> roomSelectData) {
        LogUtils.i(TAG, "updateRoomSelect2: "+ roomSelectData);
        // List-of-ints form; updateRoomSelect below takes a set of byte ids and calls a different
        // renderer method.
        mRender.updateRoomSelect(roomSelectData);
        requestRender();
    }

    public void updateRoomSelect(Set<Byte> roomSelectData) {
        LogUtils.i(TAG, "updateRoomSelect22: "+ roomSelectData);
        mRender.updateRoomSelect1(roomSelectData);
        requestRender();
    }

    /**
     * Changes only the mode; the edit flag and area-edit state stay as they were.
     */
    public void setCleanMode(int cleanMode) {
        mCleanMode = cleanMode;
        mRender.setCleanMode(mCleanMode);
        requestRender();
    }


    /**
     * Also clears area-edit state, so a handle or shape hit from an earlier mode cannot drive
     * drags in the new one.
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

    public void setCarpetEdit(boolean isCarpetEdit) {
        mRender.setCarpetEdit(isCarpetEdit);
        requestRender();
    }

    /**
     * Read only by the room-click branch in onTouchEvent, for modes 11 and 12.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsSelectRoom(boolean isSelectRoom){
        mRender.setIsSelectRoom(isSelectRoom);
    }

    public void setRoomSelectLimit(int limit) {
        mRender.setRoomSelectLimit(limit);
    }

    public int getCleanMode() {
        return mCleanMode;
    }

    public boolean getIsEdit(){
        return mIsEdit;
    }
    public boolean isSpotMore() {
        return mIsSpotMore;
    }

    public void setIsSpotMore(boolean spotMore) {
        this.mIsSpotMore = spotMore;
    }

    public boolean isChangeArea() {
        return mRender.isChangeArea();
    }

    public void restoreArea() {
        mRender.restoreArea();
        requestRender();
    }

    /**
     * Sets only the renderer's flag, which the drag and release branches read through
     * getIsAreaEdit.
     */
    public void setAreaEdit(boolean isAreaEdit) {
        mRender.setAreaEdit(isAreaEdit);
        requestRender();
    }

    /**
     * Updates only the renderer. This view's mIsEdit, which gates touch editing, changes only
     * through setCleanMode(int, boolean).
     */
    public void setIsEdit(boolean isEdit){
        mRender.setEdit(isEdit);
        requestRender();
    }


    public void setShowArea(boolean isShowArea) {
        // No redraw is requested; the change appears on the next frame.
        mRender.setShowArea(isShowArea);
    }

    public boolean isShowArea() {
        return mRender.isShowArea();
    }

    /**
     * Clears the renderer's in-progress edit before reading the areas, so calling this ends any
     * active area edit.
     */
    public Vector<float[]> getAreaData() {
        mRender.clearAreaMapEdit();
        requestRender();
        return mRender.getAreaData();
    }

    public Vector<float[]> getWallData() {
        return mRender.getWallData();
    }
    public boolean checkAreaDataIsInWall() {
        return mRender.checkAreaDataIsInWall();
    }

    public boolean isRectAreaOutOfMap() {
        return mRender.isRectAreaOutOfMap();
    }

    public List<float[]> getAreaDataNew() {
        // Same side effect as getAreaData: the in-progress area edit is cleared before the list is
        // read.
        mRender.clearAreaMapEdit();
        requestRender();
        return mRender.getAreaDataNew();
    }

    public List<AreaByteInfo> getAreaByteInfo() {
        return mRender.getAreaByteInfo();
    }

    public List<CarpetMap> getCarpetInfo() {
        return mRender.getCarpetMapList();
    }

    public void setVWallResult(boolean result) {
        mRender.setVWallResult(result);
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

    public int getAreaNumber(boolean isWall) {
        return mRender.getAreaNumber(isWall);
    }

    public float[] getSettingNavigationPose(){
        return mRender.getSettingNavigationPose();
    }

    /**
     * True once the user starts placing navigation points by hand. While set,
     * updateNavigationPoseList is ignored.
     */
    private boolean mIsDrawPoint = false;

    public void initNewNavigationPose(){
        // Blocks remote point lists before the renderer starts a new placement.
        mIsDrawPoint = true;
        mRender.coverNavigationPointNewInit();
        requestRender();
    }

    /**
     * Sets the flag before placing, then returns the renderer's result code, which onTouchEvent
     * maps to spot callbacks.
     */
    protected int drawPoint(float x, float y) {
        mIsDrawPoint = true;
        int result = mRender.coverNavigationPointNew(x, y,mIsSpotMore);
        requestRender();
        return result;
    }

    protected boolean drawPointOutOfMap(float x, float y) {
        // Asks the renderer whether the point at these coordinates falls outside the map, and
        // redraws.
        boolean result = mRender.coverNavigationPointOutOfMap(x, y);
        requestRender();
        return result;
    }

    public void addAreaRect(boolean isWall,int closeType) {
        // Adds a new rectangle of the given kind, wall or area, with closeType passed through to
        // the renderer.
        mRender.addAreaRect(isWall,closeType);
        requestRender();
    }

    public void setRoomText(String roomText) {
        mRender.setRoomText(roomText);
        requestRender();
    }

    public void setRoomCleanPerference(int rFanPowerCod, int rWetInt, int rWaterBoxInt, boolean rRepeatInt, boolean rScrubInt){
        // Applies the given fan, wet, water-box, repeat and scrub settings through the renderer
        // and redraws.
        mRender.setRoomCleanPerference(rFanPowerCod,rWetInt,rWaterBoxInt,rRepeatInt,rScrubInt);
        requestRender();
    }

    public void setRoomCleanPreference(List<CustomBean> listCustomize, int repeatType) {
        mRender.setRoomCleanPreference(listCustomize,repeatType);
        requestRender();
    }

    public void resetRoomCleanPreferenceChoose() {
        mRender.resetRoomCleanPreferenceChoose();
        requestRender();
    }

    public void updateAreaData(boolean isWall,AreaListInfo areaListInfo){
        // areaNum comes from the info's own count, not from the list size.
        int areaNum = areaListInfo.getAreaCount();
        List<AreaListInfo.AreaDataInfo> areaDataList = areaListInfo.getAreaInfoList();
        Vector<Integer> id = new Vector<>();
        Vector<Integer> type = new Vector<>();
        Vector<float[]> points = new Vector<>();

        for (AreaListInfo.AreaDataInfo item : areaDataList){
            int tempId = item.getId();
            int tempType = item.getType();
            int tempCount = item.getCount();
            float[] tempX = item.getX();
            float[] tempY = item.getY();
            // Points are interleaved x, y. For a count of 3 the array is [x0, y0, x1, y1, x2, y2].
            // x and y arrays shorter than the count throw ArrayIndexOutOfBoundsException.
            float[] tempPoints = new float[tempCount * 2];
            for(int i = 0; i < tempCount; i++){
                tempPoints[2 * i] = tempX[i];
                tempPoints[2 * i + 1] = tempY[i];
            }
            id.add(tempId);
            type.add(tempType);
            points.add(tempPoints);
        }
        updateAreaData(isWall,areaNum, id, type, points);
    }

    public void updateAreaData(boolean isWall,int areaNum, Vector<Integer> id, Vector<Integer> type, Vector<float[]> points) {
        mRender.updateAreaData(isWall,areaNum, id, type, points);
        requestRender();
    }

    protected float getPointDistance(PointF pointA, PointF pointB) {
        // Plain Euclidean distance in pixels; for example, points 3 px apart horizontally and 4 px
        // vertically are 5 px apart.
        float distance = (float) Math.sqrt(Math.pow(pointA.x - pointB.x, 2) + Math.pow(pointA.y - pointB.y, 2));
        return distance;
    }

    /**
     * Angle in degrees of the vector from B to A, in the range (-90, 270). For example, A − B =
     * (1, 1) gives 45, (-1, 1) gives 135, and coincident points give 0.
     */
    protected float getPointAngle(PointF pointA, PointF pointB) {
        double angle = 0;
        float xx = pointA.x - pointB.x;
        float yy = pointA.y - pointB.y;
        if (xx == 0) {
            if (yy > 0) {
                angle = 90.0;
            } else if (yy < 0) {
                angle = -90.0;
            }
        } else {
            if (xx > 0) {
                angle = Math.atan(yy / xx) * 180.0 / Math.PI;
            } else {
                angle = Math.atan(yy / xx) * 180.0 / Math.PI + 180;
            }
        }
        return (float) angle;
    }

    protected PointF getCenterPoint(PointF pointA, PointF pointB) {
        PointF center = new PointF((pointA.x + pointB.x) / 2, (pointA.y + pointB.y) / 2);
        return center;
    }

    /**
     * Reused PointF instances that the touch handler overwrites, so no objects are allocated per
     * event.
     */
    private PointF mPrePoint, mCurPoint;
    private PointF mPreOnePoint, mPreTwoPoint;
    private PointF mCurOnePoint, mCurTwoPoint;
    private PointF mAngleOnePoint, mAngleTwoPoint;

    /**
     * Highest pose id accepted so far. Poses with lower ids are ignored until a reset or a
     * detected restart.
     */
    private int mLatestPosId = 0;

    //记录本地的路径点（防止重复)
    List<HistoryPoseInfo> mTempPoseList = new ArrayList<>();

    /**
     * Plan whose rooms and walls updateCleanPlan highlights; 0 or less skips that step.
     */
    private int mPlanId;

    public void setCurrentCleanPlanId(int planId) {
        // Must be called before updateCleanPlan, which reads mPlanId to pick the plan to
        // highlight.
        LogUtils.i(TAG, "setCurrentCleanPlanId : " + planId);
        mPlanId = planId;
        mRender.setCurrentCleanPlanId(planId);
    }

    public void setRoomEnableEdit(boolean enable) {
        mRoomEnableEdit = enable;
    }

    public void resetEnableRoom() {
        mRender.resetEnableRoom();
        requestRender();
    }


    /**
     * Fits the valid area by dividing 1.236 by entries 2 and 3 and taking the smaller result,
     * clamped to the scale bounds. For example, 0.5 and 0.8 give 2.472 and 1.545, so the scale is
     * 1.545. With no valid area it uses scale 1.6 at the origin.
     */
    public void reLocation2() {
        LogUtils.i(TAG, "reLocation start");

        float pose[] = mRender.getValidArea();
        float ratioAll;
        if (pose == null) {
            pose = new float[]{0, 0, 0, 0};
            ratioAll = 1.6f;
        } else {
            LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(pose));
            float ratioWidth = 1.236f / pose[2];
            float ratioHeight = 1.236f / pose[3];
            LogUtils.i("RobotM/GlobalViewtest", "widthScale : " + ratioWidth + ", heightScale : " + ratioHeight);
            ratioAll = ratioWidth < ratioHeight ? ratioWidth : ratioHeight;

            if (ratioAll > MAX_SCALE) {
                ratioAll = MAX_SCALE;
            }
            if (ratioAll < MIN_SCALE) {
                ratioAll = MIN_SCALE;
            }
        }

        // Entries 0 and 1 are scaled by the target scale and converted through mScreenResolution.
        // The negated results are passed as translation targets.
        float targetX = ratioAll * pose[0] / mScreenResolution;
        float targetY = ratioAll * pose[1] / mScreenResolution;
        LogUtils.i(TAG, "targetX : " + targetX + ", targetY : " + targetY);

        translateAnimation(-targetX, -targetY, ratioAll);
    }


    /**
     * Same flow as reLocation2, but the scale comes from getSuitableRatio and is not clamped to
     * MIN_SCALE or MAX_SCALE.
     */
    public void reLocation() {
        LogUtils.i(TAG, "reLocation start");

        float pose[] = mRender.getValidArea();
        float ratioAll;
        if (pose == null) {
            pose = new float[]{0, 0, 0, 0};
            ratioAll = 1.6f;
        } else {
            LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(pose));
            ratioAll =  getSuitableRatio(pose);

        }
        LogUtils.i(TAG, "reLocation -> pose : " + mScreenResolution);

        float targetX = ratioAll * pose[0] / mScreenResolution;
        float targetY = ratioAll * pose[1] / mScreenResolution;
        LogUtils.i(TAG, " getSuitableRatio  targetX : " + targetX + ", targetY : " + targetY +" , targetScale: " + ratioAll);

        translateAnimation(-targetX, -targetY, ratioAll);
    }

    private float getSuitableRatio(float [] pose){
        float ratioAll;
        float nowScale = mRender.getScale() ;
        // If entry 0 or entry 1 is exactly 0, a fixed scale of 1.6 is used.
        if (pose[0] == 0 || pose[1] == 0){
            ratioAll = 1.6f;
        } else {
            Log.i(TAG, "getSuitableRatio: "  + Arrays.toString(pose));
            // Compares how much of the view width and of the remaining height the area takes. For
            // example, with a 1080×2000 view, width 500 and height 400 give 0.463 and 0.25, so the
            // width branch is taken.
            float widthFirst = pose[2] / GlobalRender.mWidth;
            float heightFirst = pose[3] / (GlobalRender.mHeight - (pose[3]));
            Log.i(TAG, "getSuitableRatio:GlobalRender.mWidth  " + GlobalRender.mWidth + " ,GlobalRender.mHeight " + GlobalRender.mHeight);
            Log.i(TAG, "getSuitableRatio:widthFirst  " + widthFirst + " ,heightFirst " + heightFirst);
            if (widthFirst > heightFirst) {
                Log.i(TAG, "getSuitableRatio: 宽先达到最大值 ");
                // Measures in map units the length of 0.618 of the view width, taken along the
                // view's y axis from the origin. The current scale is multiplied by the square
                // root of that length over the area width.
                float ratioWidth = GlobalRender.mWidth * 0.618f;
                float[] zeroPoint = mRender.getViewToGlobalPoint(0, 0);
                float[] screenSiz = mRender.getViewToGlobalPoint(0, ratioWidth);
                PointF startPoitns = new PointF(zeroPoint[0], zeroPoint[1]);
                PointF desPoitns = new PointF(screenSiz[0], screenSiz[1]);
                float distance = getPointDistance(startPoitns, desPoitns);
                Log.i(TAG, "getSuitableRatio: 比例 " + distance / pose[2] + " , " + distance + " , " + pose[2]);
                ratioAll = nowScale*((float)Math.sqrt(distance / pose[2]));
            } else {
                Log.i(TAG, "getSuitableRatio: 高先达到最大值 ");
                // The height branch keeps 200 px clear below the area, takes 0.618 of the
                // remaining height, and scales linearly rather than by a square root.
                float ratioHeight = (GlobalRender.mHeight - pose[3] - 200) * 0.618f;
                float[] zeroPoint = mRender.getViewToGlobalPoint(0, 0);
                float[] screenSiz = mRender.getViewToGlobalPoint(0, ratioHeight);
                PointF startPoitns = new PointF(zeroPoint[0], zeroPoint[1]);
                PointF desPoitns = new PointF(screenSiz[0], screenSiz[1]);
                float distance = getPointDistance(startPoitns, desPoitns);
                ratioAll = nowScale * (distance / pose[3] );
            }

        }


        return ratioAll;
    }

    /**
     * Animates the render transform from its current values to the targets over 350 ms. The angle
     * is animated towards 0.
     */
    public void translateAnimation(final float targetX, final float targetY, final float targetScale) {
        final float origX = mRender.getTranslateX();
        final float origY = mRender.getTranslateY();
        final float origScale = mRender.getScale();
        final float origAngle = mRender.getAngle();
        LogUtils.i(TAG, "reLocation -> X : " + origX + ", Y : " + origY);
        // Skips the animation when the transform is already at the targets and the angle is 0.
        if (origX == targetX && origY == targetY && origScale == targetScale && origAngle == 0) {
            return;
        }
        isOnResume = false;

        // Each frame blends the original and target values with the interpolated time and writes
        // them to the renderer.
        class AnimationExt extends Animation {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Frames are applied only after one with interpolated time below 1 has been seen.
                // If the first callback already arrives at time 1, nothing is written.
                if (interpolatedTime < 1) {
                    isOnResume = true;
                }
                if (isOnResume) {
                    // Every blended value is divided by 1.236 before it is set. For example, at
                    // time 0.5 with origin 0 and target 100, X is set to 50 / 1.236 ≈ 40.45.
                    mRender.setTranslateX((targetX + (origX - targetX) * (1 - interpolatedTime)) / 1.236f);
                    mRender.setTranslateY((targetY + (origY - targetY) * (1 - interpolatedTime)) / 1.236f);
                    mRender.setScale((targetScale + (origScale - targetScale) * (1 - interpolatedTime)) / 1.236f);
                    mRender.setAngle(origAngle * (1 - interpolatedTime) / 1.236f);

                    mRender.computeMVP();
                    requestRender();
                }
            }
        }

        Animation mAnimation = new AnimationExt();
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimation.setDuration(350);
        mAnimation.setRepeatCount(0);
        // Fill-after keeps the animation at its end state once it finishes.
        mAnimation.setFillAfter(true);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animationListener != null) {
                    animationListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (animationListener != null) {
                    animationListener.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the gate here means a later applyTransformation call, after the end,
                // writes nothing until a new animation sees a frame below 1.
                isOnResume = false;
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            }
        });
        startAnimation(mAnimation);
    }

    /**
     * Applies the square root of the factor, so zoom follows the finger spacing more slowly. A
     * zero factor leaves the scale as it is, but the clamp below still applies. For example, scale
     * 3 with factor 4 gives 6, which is clamped to 5.5.
     */
    protected void scaleView(float factor) {
        if (0 != factor) {
            mRender.setScale(mRender.getScale() * (float) Math.sqrt(factor));
        }
        if (mRender.getScale() > MAX_SCALE) {
            mRender.setScale(MAX_SCALE);
        }
        if (mRender.getScale() < MIN_SCALE) {
            mRender.setScale(MIN_SCALE);
        }
    }

    protected void translateView(float xT, float yT) {
        // The valid area's two points are converted to view pixels. If no area exists, the origin
        // is used, and if either conversion returns null the pan is dropped.
        float pose[] = mRender.getValidAreaSide();
        if (pose == null) {
            pose = new float[]{0, 0, 0, 0};
        }
        int point1[] = mRender.glPointToViewPoint(pose[0], pose[1]);
        int point2[] = mRender.glPointToViewPoint(pose[2], pose[3]);
        if (point1 == null || point2 == null){
            return;
        }
        float x = mRender.getTranslateX();
        float y = mRender.getTranslateY();
        Log.i(TAG, "translateView: 手指  xt "+xT +" ,yt" +yT +" , "+x +" , "+y);
        int width = GlobalRender.mWidth;
        int height = GlobalRender.mHeight;
        // The applied move is a sixth of the finger delta, and y is inverted between view and GL
        // space.
        float x2 = x + xT / 6;
        float y2 = y - yT / 6;
        Log.i(TAG, "translateView:   , "+x2 +" , "+ y2);

        // The bounds checks use a third of the delta, twice the applied move. For example, a 30 px
        // drag moves the map 5 units but is checked as 10 px.
        xT /= 3;
        yT /= 3;
        // A pan is rejected if it would leave less than 20% of the area's view width or height on
        // screen. For example, with area x from 200 to 700 px in a 1080 px view, the margin is
        // 100. A left drag passes while a third of it is at most 600 px, and a right drag while it
        // is at most 780 px. A rejected step moves neither axis.
        if (xT < 0 && Math.abs(xT) > point2[0] - (point2[0] - point1[0]) * 0.2) {
            return;
        }
        if (xT > 0 && Math.abs(xT) > width - point1[0] - (point2[0] - point1[0]) * 0.2) {
            return;
        }
        if (yT < 0 && Math.abs(-yT) > point2[1] - (point2[1] - point1[1]) * 0.2) {
            return;
        }
        if (yT > 0 && Math.abs(-yT) > height - point1[1] - (point2[1] - point1[1]) * 0.2) {
            return;
        }
        mRender.setTranslateX(x2);
        mRender.setTranslateY(y2);
    }

    /**
     * Unbounded pan by a third of the finger delta, with y inverted.
     */
    protected void translateView2(float xT, float yT) {
        xT /= 3;
        yT /= 3;
        mRender.setTranslateX(mRender.getTranslateX() + xT);
        mRender.setTranslateY(mRender.getTranslateY() - yT);
    }


    public void setDeleteAreaMap() {
        mRender.setDeleteAreaMap();
        requestRender();
    }

    public float[] convertDrawPoint(float x, float y) {
        // Converts a view point to a drawing point through the renderer.
        return mRender.convertDrawPoint(x, y);
    }

    public float[] mapPointToViewPointExt(float mapX, float mapY) {
        // Map point to view point, using the renderer's float-returning conversion.
        return mRender.glPointToViewPointExt(mapX,mapY);
    }


    /**
     * Fired from onTouchEvent for spot placement results and for walls that overlap the spot.
     */
    public interface SpotDetectListener {
        void spotDetect();

        void spotOutOfMap();
        void spotClose();
    }

    private void moveMapAndUpdateAiObjectList(){
    }


    public void resetSelectRoom(boolean select) {
        // Resets room selection in the renderer to the given state and redraws.
        mRender.resetSelectRoom(select);
        requestRender();
    }


    public void resetSelectRoomBgState() {
        mRender.resetSelectRoomBgState();
        requestRender();
    }
    /**
     * 路线列表被选中，修改房间ID为选中状态
     *
     * @param planIdSet
     * @param cleanMode
     */
    public void setMapSelectRoom(Set<Byte> planIdSet, int cleanMode) {
        // Sets only the renderer's mode; mCleanMode here, which drives touch handling, keeps its
        // value.
        mRender.setCleanMode(cleanMode);
        mRender.setMapSelectRoom(planIdSet);
        requestRender();
    }

    public void setMapUnSelectRoom(Set<Byte> planIdSet, int cleanMode) {
        // Like setMapSelectRoom, this changes the renderer's mode but not this view's mCleanMode.
        mRender.setCleanMode(cleanMode);
        mRender.setMapUnSelectRoom(planIdSet);
        requestRender();
    }

    public void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        // Most listeners are nulled before the renderer tears down, so callbacks arriving later
        // find nothing to call.
        if (mRender != null) {
            setMapDataParseListener(null);
            setRobotPoseDetectListener(null);
            setSpotDetectListener(null);
            setDeleteVWallRectListener(null);
            setRoomListener(null);
            setRectAreaPosListener(null);

            mRender.onDestroy();
        }
    }

    public interface RobotPoseDetectListener {
        void robotPoseDetect();
    }
    public interface ChargeBaseDetectListener {
        void chargeBaseDetect();
    }

    /**
     * Declared and stored through setDeleteVWallRectListener; nothing in this class calls it.
     */
    public interface DeleteVWallRectListener {
        void deleteVWallRect(int type);
    }
    /**
     * setSelect carries the room's new state. clickRoomRect gets a popup point in view pixels,
     * with flag 0 when the point is in the top half of the view and 1 otherwise.
     */
    public interface RoomListener {
        void setSelect(byte roomId, String roomName, boolean enable);
        void clickRoomRect(int point_x[], byte roomId, int flag);
    }

    /**
     * rectAreaOutOfMap is fired on release in area edit mode, and rectAreaClose on a press on
     * handle 0.
     */
    public interface RectAreaPosListener {
        void rectAreaOutOfMap(boolean flag);
        void rectAreaClose();
    }

    public void setRoomTypeList(List<AIRelationInfo.RoomTypeRef> data) {
        // A null list changes nothing and requests no redraw.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            AIRelationInfo.RoomTypeRef roomTypeRefBean  = data.get(i);
            mRender.setRoomType(roomTypeRefBean.getRoom_type_id(), roomTypeRefBean.getRoom_id());
        }
        requestRender();
    }

    public void updatePetProtectonData(List<AIObject> aiObjectList,boolean showBoxTag,float realAngle) {
        // Passes the objects, the box-tag flag and the angle to the renderer, then redraws.
        mRender.updatePetProtectonData(aiObjectList,showBoxTag,realAngle);
        requestRender();
    }

    /**
     * Holds every object from the last non-null list, including ones skipped for the listener. A
     * null list leaves it unchanged.
     */
    List<AIObject> mObjectList;

    public void setAiObjectList(List<AIObject> aiObjectList, int smarkType) {
        List<AIObjectBean> objectList = null;
        if(aiObjectList!=null){
            objectList = new ArrayList<>();
            mObjectList = new ArrayList<>();
            for (int i = 0; i < aiObjectList.size(); i++) {
                AIObject aiObject = aiObjectList.get(i);
                mObjectList.add(aiObject);
                Log.i(TAG, "setAiObjectList:  物体object= " + aiObject.getId() + ",, 原始坐标 x " + aiObject.getmX() + " ,Y " + aiObject.getmY() +" , " + aiObject);
                // Object coordinates are multiplied by mScreenResolution and divided by 0.05
                // before conversion to view pixels. For example, x = 1.0 with mScreenResolution
                // 0.0045 becomes 0.09.
                float eleX = (float) (aiObject.getmX() * mScreenResolution / 0.05);
                float eleY = (float) (aiObject.getmY() * mScreenResolution / 0.05);
                int [] pos = mRender.glPointToViewPoint(eleX,eleY);
                // Objects with id 0, or whose point cannot be converted, are left out of the list
                // sent to the listener.
                if (pos == null||aiObject.getId()==0){
                    continue;
                }
                AIObjectBean objectBean = new AIObjectBean();
                objectBean.setId(aiObject.getId());
                objectBean.setTypeId(aiObject.getType_id());
                objectBean.setConfirm(aiObject.getConfirm());
                objectBean.setX(pos[0]);
                objectBean.setY(pos[1]);
                objectBean.setCustom_name(aiObject.getCustom_name());
                objectBean.setImageUrl(aiObject.getImageUrl());
                objectList.add(objectBean);
            }
        }
        // With a null input list, the listener receives null rather than an empty list.
        if (mOnAiObjectListener!=null){
            mOnAiObjectListener.onObjectList(objectList,smarkType);
        }
    }

    public int [] glPointToViewPoint(float globalX,float globalY){
        // Returns null when the renderer cannot convert the point; callers in this class skip that
        // case.
        return mRender.glPointToViewPoint(globalX,globalY);
    }

    /**
     * 设置物体监听
     */
    public void setOnAiObjectListener(OnAiObjectListener onAiObjectListener){
        mOnAiObjectListener = onAiObjectListener;
    }

    /**
     * Only onObjectList is fired from this class.
     */
    public interface OnAiObjectListener{
        void onObjectList(List<AIObjectBean> objectList, int smarkType);
        void onMoveUpdate(List<AIObjectBean> objectList);
        void onObjectClick(AIObjectBean aiObjectBean);
    }

    /**
     * 设置房间类型
     * @param type 房间类型
     * @param roomId 房间序列编号
     */
    public void setRoomType(int type,byte roomId) {
        mRender.setRoomType(type,roomId);
        requestRender();
    }

    public void setAnimationListener(Animation.AnimationListener listener){
        // Receives the start, repeat and end events of every relocation animation started after
        // this call.
        animationListener = listener;
    }

    public void setBitmapReadyCallbacks(BitmapReadyCallbacks bitmapReadyCallbacks) {
        // Passed straight to the renderer, which invokes the callbacks.
        mRender.setBitmapReadyCallbacks(bitmapReadyCallbacks);
    }

    private boolean detectPressPointCarpet(float x, float y){
        // Requests a redraw after the carpet hit test, so the renderer's updated carpet state is
        // drawn.
        boolean detectCarpetMap = mRender.detectPressPointCarpet(x, y);
        Log.i(TAG, "detectPressPointCarpet: "  + mRender.getCarpetMapList());
        requestRender();
        return detectCarpetMap;
    }

    public List<PointBean> getSettingNavigationPoseMult(){
        return mRender.getSettingNavigationPoseNult();
    }

    public boolean isValidWall() {
        // Returns false only when both the charge-base check and the robot check fail; a hit by
        // either returns true.
        if (!mRender.checkChargeBaseRectPose(mRender.getChargeBasePose()) && !mRender.checkRectPose(mRender.getRobotPose())) {
            return false;
        } else {
            return true;
        }
    }

    public void setDrawPointFlag() {
        // Lets updateNavigationPoseList forward lists again and resets the renderer's spot edit
        // state.
        mIsDrawPoint = false;
        mRender.resetSoptEdit();
    }
}
