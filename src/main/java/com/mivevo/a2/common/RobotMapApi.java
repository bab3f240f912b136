/*
 * Decodes map packets from a cleaning robot into cached bean objects, feeds them to a single
 * GlobalView that draws the map, and turns stored map grids into bitmaps with room labels drawn on
 * them. Callers first create the view with initMapView, then hand each command number and payload
 * to parseMapData, which queues parseCMDMsg onto the view. Global-map payloads are zlib-inflated,
 * optionally XOR-checked, then read section by section in mask-bit order into fields that
 * updateMap pushes to the view. Most setters forward to that view and do nothing until it exists,
 * while the getters that skip the null check need it first. MapListener and OnParseMapListener
 * receive plan, room, saved-map and render notifications during parsing.
 */
package com.mivevo.a2.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.quadanex.control.R;
import com.mivevo.a2.bean.AreaByteInfo;
import com.mivevo.a2.bean.AreaListInfo;
import com.mivevo.a2.bean.CleanPlanInfo;
import com.mivevo.a2.bean.CleanRoomChain;
import com.mivevo.a2.bean.HistoryHeadInfo;
import com.mivevo.a2.bean.HistoryPoseInfo;
import com.mivevo.a2.bean.MapHeadInfo;
import com.mivevo.a2.bean.MemoryMap;
import com.mivevo.a2.bean.RobotChargeInfo;
import com.mivevo.a2.bean.RobotPoseInfo;
import com.mivevo.a2.bean.RoomEnableInfo;
import com.mivevo.a2.bean.SpotInfo;
import com.mivevo.a2.bean.StatusInfo;
import com.mivevo.a2.glview.GlobalView;
import com.mivevo.a2.glview.MapDataParseListener;
import com.mivevo.a2.main.GridMap;
import com.mivevo.a2.main.call.AreaMapListener;
import com.mivevo.a2.utils.LogUtils;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * One instance owns at most one live GlobalView in mGlobalView. Parsed sections are cached in
 * fields, so a later packet that omits a section leaves the earlier value in place, and updateMap
 * may push that older value again.
 */
public class RobotMapApi {
    private static final String TAG = "RobotMapApi";
    // *****************地图数据请求CMD*****************//
    /**
     * 地图数据请求的CMD
     */
    public static final int DEVICE_MAP_GLOBAL_DATA = 4001;
    /**
     * 激光雷达数据的CMD
     */
    public static final int DEVICE_MAP_LIDAR_DATA = 4002;
    /**
     * 位置数据的CMD
     */
    public static final int DEVICE_MAP_POSITION_DATA = 4003;
    /**
     * 路径数据的CMD
     */
    public static final int DEVICE_MAP_PATH_DATA = 4004;
    /**
     * 导航数据的CMD
     */
    public static final int DEVICE_MAP_NAVIGATE_DATA = 4005;
    public static final int DEVICE_MAP_ROBOT_HISTORY = 4006;
    /*** 数据重置* */
    public static final int DEVICE_MAP_RESET = 4007;
    /*** 盖扫路径* */
    public static final int DEVICE_COVER_PATH = 4008;
    public static final int DEVICE_ROBOT_HISTORY_EXT = 4009;
    public static final int DEVICE_LOCAL_DATA_EXT = 4010;
    public static final int DEVICE_COVER_PATH_EXT = 4011;
    /*** 查询回充点* */
    public static final int DEVICE_MAP_CHARGE_POSITION = 4012;
    public static final int DEVICE_MAP_NAVIGATION_POSE = 4013;
    /*** 历史地图轨迹* */
    public static final int DEVICE_MAP_ROBOT_HISTORY_POSE = 4014;
    /*** 根据mapId获取对应地图信息* */
    public static final int MAP_GET_GLOBAL_INFO = 4015;
    /*** 设备主动上报最新地图信息* */
    public static final int MAP_PUSH_GLOBAL_INFO = 4016;
    /*** 设备主动上报机器人实时位置信息* */
    public static final int MAP_PUSH_POSITION_INFO = 4017;
    public static final int MAP_PUSH_COVER_INFO = 4018;
    /*** 充电位置* */
    public static final int MAP_PUSH_CHARGE_POSITION_INFO = 4019;
    /*** 清除历史地图轨迹* */
    public static final int DEVICE_DELETE_HISTORY_MAP = 4020;
    /**
     * Of the command numbers above, parseCMDMsg acts only on MAP_GET_GLOBAL_INFO,
     * MAP_PUSH_GLOBAL_INFO, MAP_PUSH_POSITION_INFO, MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO and
     * MAP_PUSH_CHARGE_POSITION_INFO; its switch ignores every other number.
     */
    public static final int MAP_ID_PUSH_HAS_WAITING_BE_SAVED_INFO = 4021;
    public static final int MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO = 4022;

    private StatusListener mStatusListener;

    /**
     * Cap on areas or walls of one kind. addCleanArea, addWallArea and addWallAreaByValid add a
     * rectangle only while GlobalView reports fewer than this many.
     */
    public static final int MAX_AREA_NUM = 10;
    // *****************地图数据掩码*****************//
    public static final int MAP_DATA_ALL = 14591;
    /*** 设备状态信息* */
    public static final int MAP_STATUS = 0x0001;
    /*** 地图中的地图信息* */
    public static final int MAP_DATA = 0x0002;
    /*** 地图中的历史信息* */
    public static final int MAP_HISTORY = 0x0004;
    /*** 充电桩信息：地图上充电桩信息* */
    public static final int MAP_CHARGE = 0x0008;
    /**
     * 虚拟墙信息
     **/
    public static final int MAP_WALL = 0x0010;
    /**
     * 区域信息
     **/
    public static final int MAP_AREA = 0x0020;
    /*** 地图中的定点信息* */
    public static final int MAP_SPOT = 0x0040;
    /**
     * 地图中的机身信息
     */
    public static final int MAP_ROBOT = 0x0080;

    public static final int MAP_SPOT_MEMORY = 0x0200;
    public static final int MAP_AREA_MEMORY = 0x0100;

    public static final int MAP_IDLE_WALL = 0x0400;

    /**
     * 清扫计划信息
     */
    public static final int MAP_CLEAN_PLAN = 0x0800;
    /**
     * 房间连接信息
     */
    public static final int MAP_ROOM_LINK = 0x1000;
    /**
     * 房间使能信息
     */
    public static final int MAP_ROOM_ENABLE = 0x2000;

    /**
     * 房间边链信息
     */
    public static final int MAP_CHAIN = 0x4000;

    public static final int MAP_DATA_IDLE_WALL = 15615;
    public static final int MAP_DATA_SPOT = 15103;
    public static final int MAP_DATA_AREA = 14847;

    /**
     * Clean-mode codes; setCurrentCleanMode passes such a value straight through to
     * GlobalView.setCleanMode.
     */
    public static final int ROBOT_CLEAN_MODE_SPOT = 0x03;
    public static final int ROBOT_CLEAN_MODE_AREA = 0x04;
    public static final int ROBOT_CLEAN_MODE_ROOM = 0x0A;
    public static final int ROBOT_CLEAN_MODE_AUTO = 0x0B;
    public static final int ROBOT_CLEAN_MODE_WALL = 0x0D;
    public static final int ROBOT_CLEAN_MODE_EDGE_ROOM = 0x11;
    /*** 擦地 ***/
    public static final int ROBOT_CLEAN_MODE_SCRUBBING_ROOM = 0x10;

    public void setStatusListener(StatusListener statusListener) {
        this.mStatusListener = statusListener;
    }

    public interface StatusListener {
        void onStatusListener(StatusInfo statusInfo);
    }

    /**
     * Both come from the most recent packet whose mask had MAP_WALL or MAP_AREA. They share the
     * AreaListInfo type and differ only by the isWall flag that updateMap passes to
     * GlobalView.updateAreaData.
     */
    private AreaListInfo mAreaListInfo;
    private AreaListInfo mWallListInfo;

    /**
     * 上一个地图数据包
     */
    private byte[] mCacheGlobal;

    /**
     * 地图监听回调
     */
    public interface MapListener {

        /**
         * Receives CleanPlanInfo.getMapList() from each clean plan parsed in parseCleanPlan.
         */
        void onUpdateMapList(List<CleanPlanInfo.MapInfo> mapList);

        /**
         * id is the plan's current clean plan id, sent together with the full list of room plans.
         */
        void onUpdateCleanPlanList(int id, List<CleanPlanInfo.RoomCleanPlan> roomCleanPlanList);

        /**
         * Called before the other plan callbacks, and only when the parsed plan has a non-null,
         * non-empty room list.
         */
        void onFirstCleanListener();

        /**
         * Receives the enable section's map id, its size field and the enabled room ids. It is
         * called after onRoomEnableNotInfo even when that set is empty.
         */
        void onRoomEnableInfo(int mapHeadId, int size, HashSet<Byte> roomIdSet);

        /**
         * Called only when a parsed enable set is empty and a clean plan is cached.
         */
        void onRoomEnableNotInfo();

        /**
         * 获取到所有地图的回调
         *
         * @param memoryMapList 所有地图的集合
         */
        void onMemoryMapList(ArrayList<MemoryMap> memoryMapList);
    }

    public void setMapListener(MapListener mapListener) {
        this.mMapListener = mapListener;
    }

    /**
     * May be null. Every call site checks it first, so parsing still runs when no listener is
     * registered.
     */
    private MapListener mMapListener;

    /**
     * Cached history section; updateMap reads its pose list and pose id.
     */
    private HistoryHeadInfo mHistoryHeadInfo;
    public boolean add_new_plan = false;
    /**
     * Holds -1 until a packet supplies a map head or a clean plan. parseMapHead and parseCleanPlan
     * both overwrite it, and because the plan is read later in the same packet, the plan's id wins
     * when both are present.
     */
    private int mMapHeadId = -1;
    private MapHeadInfo mMapHeadInfo;
    private StatusInfo mStatusInfo;
    private RobotChargeInfo mRobotChargeInfo;
    private SpotInfo mSpotInfo;
    private RobotPoseInfo mRobotPoseInfo;
    /**
     * Created once by initMapView and reused afterwards. It is null before that, which turns most
     * forwarding methods into no-ops.
     */
    private GlobalView mGlobalView;
    private String mGlobalMd5;
    /**
     * Pose id from the latest history section, set in updateMap.
     */
    private int mPoseId;
    /**
     * Last successfully parsed clean plan. parseRoomLink, parseRoomEnable and parseChain all read
     * rooms from it, so it must be parsed earlier in the same packet or kept from an earlier one.
     */
    private CleanPlanInfo mCleanPlanInfo;

    /**
     * Each listener setter forwards to the view only if the view exists. Calling one before
     * initMapView drops the listener silently, so register listeners after the view is created.
     */
    public void setRobotPoseDetectListener(GlobalView.RobotPoseDetectListener robotPoseDetectListener) {
        if (mGlobalView != null) {
            mGlobalView.setRobotPoseDetectListener(robotPoseDetectListener);
        }
    }

    public void setSpotDetectListener(GlobalView.SpotDetectListener spotDetectListener) {
        if (mGlobalView != null) {
            mGlobalView.setSpotDetectListener(spotDetectListener);
        }
    }

    public void setChargeBaseDetectListener(GlobalView.ChargeBaseDetectListener chargeBaseDetectListener) {
        if (mGlobalView != null) {
            mGlobalView.setChargeBaseDetectListener(chargeBaseDetectListener);
        }
    }

    public void setDeleteVWallRectListener(GlobalView.DeleteVWallRectListener deleteVWallRectListener) {
        if (mGlobalView != null) {
            mGlobalView.setDeleteVWallRectListener(deleteVWallRectListener);
        }
    }

    public void setMapDataParseListener(MapDataParseListener mapDataParseListener) {
        if (mGlobalView != null) {
            mGlobalView.setMapDataParseListener(mapDataParseListener);
        }
    }

    public void setRoomListener(GlobalView.RoomListener roomListener) {
        if (mGlobalView != null) {
            mGlobalView.setRoomListener(roomListener);
        }
    }

    public void setAreaMapListener(AreaMapListener areaMapListener) {
        if (mGlobalView != null) {
            mGlobalView.setAreaMapListener(areaMapListener);
        }
    }

    public void initMapView(Context context, FrameLayout layout) {
        // The view is built only once per instance, so later calls re-attach the same view with
        // its parsed state intact.
        if (mGlobalView == null) {
            mGlobalView = new GlobalView(context);
        }
        // removeAllViews also detaches the view if it already sits in this layout. A view can have
        // only one parent, so passing a different layout while the view is still attached
        // elsewhere makes addView throw.
        if (layout.getChildCount() != 0) {
            layout.removeAllViews();
        }
        layout.addView(mGlobalView);
    }

    /**
     * 加载保存的地图
     *
     * @param context           上下文
     * @param layout            父布局
     * @param mapHeadInfoBitmap 保存的地图对应的 MapHeadInfo
     */
    public void initMemoryMapView(Context context, FrameLayout layout, MapHeadInfo mapHeadInfoBitmap) {
        // This view is separate and never stored in mGlobalView, so parseMapData and the
        // forwarding methods never reach it; it only shows the saved map head it is given.
        GlobalView globalView = new GlobalView(context);
        if (layout.getChildCount() != 0) {
            layout.removeAllViews();
        }
        layout.addView(globalView);
        // The map head is pushed directly and a frame is requested, without going through
        // parseGlobalInfo.
        globalView.updateGlobalMap(mapHeadInfoBitmap);
        globalView.requestRender();
    }

    public GlobalView getGlobalView() {
        return mGlobalView;
    }

    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        if (mGlobalView != null) {
            mGlobalView.resetMap();
        }
    }

    public void resetChainMap() {
        if (mGlobalView != null) {
            mGlobalView.resetChainMap();
        }
    }

    public void clearMd5() {
        LogUtils.i(TAG, "clearMd5");
        if (mGlobalView != null) {
            mGlobalView.clearMd5();
        }
    }

    /**
     * When code has two or more entries, code[0] is the expected checksum and code[1] the expected
     * uncompressed length; parseGlobalInfo and parseAllGlobalInfo read them that way.
     */
    public void parseMapData(final int rs_cmd, final byte[] buf, final int... code) {
        // Without a view the packet is dropped, because every parse path writes into mGlobalView.
        if (mGlobalView == null) {
            return;
        }
        // Parsing goes through GlobalView.queueEvent rather than running here, since parseCMDMsg
        // requires the OpenGL thread. buf and code are captured by reference and read later, so
        // the caller must not refill the array after this call.
        mGlobalView.queueEvent(new Runnable() {
            @Override
            public void run() {
                parseCMDMsg(rs_cmd, buf, mGlobalView, code);
            }
        });
    }

    /**
     * Unlike parseMapData, this does not check mGlobalView, so initMapView must have run first.
     */
    public void updateGridMap(final List<Byte> planIdList) {
        // 以下操作在 GL 线程内
        mGlobalView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mGlobalView.updateGridMap(planIdList);
                mGlobalView.requestRender();
            }
        });
    }

    public void setBackground(Drawable background) {
        if (mGlobalView != null) {
            mGlobalView.setBackground(background);
        }
    }

    public void setCurrentCleanMode(int cleanMode, boolean isEdit) {
        if (mGlobalView != null) {
            mGlobalView.setCleanMode(cleanMode, isEdit);
        }
    }

    public void setIsSelectRoom(boolean isSelectRoom) {
        if (mGlobalView != null) {
            mGlobalView.setIsSelectRoom(isSelectRoom);
        }
    }

    public void resetEnableRoom() {
        if (mGlobalView != null) {
            mGlobalView.resetEnableRoom();
        }
    }

    /**
     * getCleanMode, getIsEdit and the other getters below that call mGlobalView directly have no
     * null fallback and need initMapView to have run.
     */
    public int getCleanMode() {
        return mGlobalView.getCleanMode();
    }

    public boolean getIsEdit() {
        return mGlobalView.getIsEdit();
    }

    public void setEdit(boolean isEdit) {
        if (mGlobalView != null) {
            mGlobalView.setAreaEdit(isEdit);
        }
    }

    /**
     * Returns 0 when there is no view, the same value as an empty area list.
     */
    public int getAreaNumber(boolean isWall) {
        if (mGlobalView != null) {
            return mGlobalView.getAreaNumber(isWall);
        }
        return 0;
    }

    public void clearAreaMap() {
        if (mGlobalView != null) {
            mGlobalView.clearAreaMap();
        }
    }

    public void createRectMap(boolean isWall, int cleanType) {
        if (mGlobalView != null) {
            mGlobalView.addAreaRect(isWall, cleanType);
        }
    }

    public void createRectMapByValid(boolean isWall, int cleanType) {
        if (mGlobalView != null) {
            mGlobalView.addAreaRectByValid(isWall, cleanType);
        }
    }

    public void updateAreaData(boolean isWall, int num, Vector<Integer> idVector, Vector<Integer> cleanTypeVector, Vector<float[]> areaVector) {
        if (mGlobalView != null) {
            mGlobalView.updateAreaData(isWall, num, idVector, cleanTypeVector, areaVector);
        }
    }

    public void setShowArea() {
    }

    public void setShowArea(boolean isShow) {
        if (mGlobalView != null) {
            mGlobalView.setShowArea(isShow);
        }
    }

    public boolean isChangeArea() {
        if (mGlobalView != null) {
            return mGlobalView.isChangeArea();
        } else {
            return false;
        }
    }

    public void restoreWall() {
        if (mGlobalView != null) {
            mGlobalView.restoreArea();
        }
    }

    public boolean isMapInitialized() {
        if (mGlobalView != null) {
            return mGlobalView.isMapInitialized();
        } else {
            return false;
        }
    }

    public void clearNavigationPose() {
        if (mGlobalView != null) {
            mGlobalView.clearNavigationPose();
        }
    }

    /**
     * Returns the area count before adding, which serves as the new area's id. With 3 areas it
     * adds one rectangle of cleanType 1 and returns 3. With 10 areas (MAX_AREA_NUM) it adds
     * nothing and returns 10, so any result of 10 or more means the limit was reached. With no
     * view it returns 0 and adds nothing.
     */
    public int addCleanArea(boolean isWall) {
        int currentAreaId = 0;
        // 获取当前的区域ID
        if (mGlobalView != null) {
            currentAreaId = mGlobalView.getAreaNumber(isWall);
            if(currentAreaId < MAX_AREA_NUM){
                createRectMap(isWall, 1);
                setEdit(true);
            }
        }
        return currentAreaId;
    }

    /**
     * Same counting and limit as addCleanArea, but the rectangle uses the caller's cleanType.
     */
    public int addWallArea(boolean isWall, int cleanType) {
        int currentAreaId = 0;
        // 获取当前的区域ID
        if (mGlobalView != null) {
            currentAreaId = mGlobalView.getAreaNumber(isWall);
            if(currentAreaId < MAX_AREA_NUM){
                createRectMap(isWall, cleanType);
                setEdit(true);
            }
        }
        return currentAreaId;
    }

    /**
     * Same pattern again, creating the rectangle through createRectMapByValid instead.
     */
    public int addWallAreaByValid(boolean isWall, int cleanType) {
        int currentAreaId = 0;
        // 获取当前的区域ID
        if (mGlobalView != null) {
            currentAreaId = mGlobalView.getAreaNumber(isWall);
            if(currentAreaId < MAX_AREA_NUM){
                createRectMapByValid(isWall, cleanType);
                setEdit(true);
            }
        }
        return currentAreaId;
    }

    public float[] userGetSettingNavigationPose() {
        return mGlobalView.getSettingNavigationPose();
    }

    public Vector<float[]> getAreaData() {
        return mGlobalView.getAreaData();
    }

    public List<AreaByteInfo> getAreaByteInfo() {
        return mGlobalView.getAreaByteInfo();
    }

    public void reLocation() {
        mGlobalView.reLocation();
    }

    public int getEventMode() {
        return mGlobalView.getEventMode();
    }

    public void setRoomText(String text) {
        mGlobalView.setRoomText(text);
    }

    /**
     * Can return null before any packet has carried a clean plan with a body.
     */
    public CleanPlanInfo getCleanPlanInfo() {
        return mCleanPlanInfo;
    }

    public void setCurrentCleanPlanId(int cleanPlanId) {
        if (mGlobalView != null) {
            mGlobalView.setCurrentCleanPlanId(cleanPlanId);
        }
    }

    public void setRoomEnableEdit(boolean roomEnableEdit) {
        if (mGlobalView != null) {
            mGlobalView.setRoomEnableEdit(roomEnableEdit);
        }
    }

    /**
     * Procedure for parsing and updating the map by cmd
     * Must be run in OpenGL thread
     *
     * @param bytes map data
     */
    private void parseCMDMsg(int error_code, byte[] bytes, GlobalView globalView, int... code) {
        // error_code holds the command number passed through parseMapData. bytes must be non-null,
        // because its length is logged before any check.
        LogUtils.w(TAG, "parseCMDMsg: cmd = " + error_code + "   , bytes.length = " + bytes.length);

        switch (error_code) {
            // 地图全局数据
            case MAP_GET_GLOBAL_INFO:
                // Only an explicit map request clears the pause flag, so the position pushes that
                // follow are drawn again. It then falls through to the same parsing as a pushed
                // map.
                mIsOnPause = false;
                // fall through
            case MAP_PUSH_GLOBAL_INFO:
                // parseGlobalInfo catches buffer underflow itself; only OutOfMemoryError from
                // large maps is caught here.
                try {
                    parseGlobalInfo(bytes, code);
                } catch (OutOfMemoryError e) {
                    LogUtils.e(TAG, "parseGlobalInfo : " + e);
                }
                break;

            case MAP_PUSH_POSITION_INFO: // 地图实时位置数据
                // Position pushes are dropped until the view reports an initialized map, and while
                // onPause is in effect.
                if (globalView.isMapInitialized() && !mIsOnPause) {
                    try {
                        // The payload is copied into a direct buffer in native byte order, the
                        // same way parseGlobalInfo reads its sections.
                        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
                        byteBuffer.put(bytes).position(0);
                        RobotPoseInfo poseInfo = new RobotPoseInfo(byteBuffer);
                        globalView.updateRobot(poseInfo);
                    } catch (BufferUnderflowException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // 获取所有地图的返回
            case MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO:
                // Buffer underflow from a short saved-map listing is caught here; the length
                // checks inside parseAllGlobalInfo return early instead.
                try {
                    parseAllGlobalInfo(bytes, code);
                } catch (BufferUnderflowException e) {
                    e.printStackTrace();
                }
                break;

            case MAP_PUSH_CHARGE_POSITION_INFO:
                // The charge position is applied only once a map exists, and the raw bytes go
                // straight to the view.
                if (globalView.isMapInitialized()) {
                    try {
                        globalView.updateChargePosition(bytes);
                    } catch (BufferUnderflowException e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取地图 ID
     */
    public int getMapHeadId() {
        return mMapHeadId;
    }

    /**
     * 得到缓存的上一个地图数据
     *
     * @return map data
     */
    public byte[] getCacheGlobal() {
        return mCacheGlobal;
    }

    public void parseGlobalInfo(byte[] zipBytes, int... code) {
        // With fewer than two code values no checksum is verified. With two, code[0] is the
        // expected XOR checksum and code[1] the expected inflated length, which is only logged.
        int checkCode = -1;
        int unZipLength = 0;
        if (code.length > 1) {
            checkCode = code[0];
            unZipLength = code[1];
        }
        byte[] bytes = null;
        try {
            // If inflating ends in OutOfMemoryError, bytes stays null and the method returns
            // below.
            bytes = ViewDataCommon.zLibDecompress(zipBytes);
            if (code.length > 1) {
                // A checksum mismatch abandons the packet before any cached field changes, so the
                // previous map stays on screen.
                if (codeResultForMapErrorAfter(checkCode, unZipLength, zipBytes, bytes)) {
                    return;
                }
            }
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "parseGlobalInfo OutOfMemoryError", e);
        }
        if (bytes == null) {
            return;
        }
        Log.e(TAG, "MainHomePresenter onBinaryCallBack== binary:  parseGlobalInfo zLibDecompress body " + bytes.length);
        LogUtils.i(TAG, "parseGlobalInfo bytes.length = " + bytes.length);
        try {
            // Every parse step below reads from this buffer's shared position, so the sections
            // must be read in the order they are laid out in the payload.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
            byteBuffer.put(bytes).position(0);
            // 后面需要判断掩码值,需用int接收
            int mask;
            // deviceType 11 uses a 16-bit mask and stops after the robot pose; every other type
            // uses a 32-bit mask.
            if (deviceType != 11) {
                mask = byteBuffer.getInt();
            } else {
                mask = byteBuffer.getShort();
            }
            // 地图数据和清扫计划同时存在时缓存原始数据
            if ((mask & MAP_DATA) > 0 && (mask & MAP_CLEAN_PLAN) > 0) {
                mCacheGlobal = zipBytes;
            }
            LogUtils.w(TAG, "parseGlobalInfo mask : " + mask + " -> " + Integer.toBinaryString(mask));
            // 设备状态信息
            parseStatus(mask, byteBuffer);

            // 地图头
            parseMapHead(mask, byteBuffer);

            // 历史记录头
            parseHistoryHead(mask, byteBuffer);

            // 充电站信息
            parseRobotCharge(mask, byteBuffer);

            // 虚拟墙信息
            parseWallList(mask, byteBuffer);

            // 区域信息
            parseAreaList(mask, byteBuffer);

            // 定点信息
            parseSpot(mask, byteBuffer);

            // 扫地机位置信息
            parseRobotPose(mask, byteBuffer);

            // Plan, room link, room enable and chain sections are read only for types other than
            // 11. onParseFinish is likewise reported only for them, before the view is updated.
            if (deviceType != 11) {
                // 获取清扫计划信息
                parseCleanPlan(mask, byteBuffer);

                // 获取房间连接关系
                parseRoomLink(mask, byteBuffer);

                // 获取房间的使能信息
                parseRoomEnable(mask, byteBuffer);

                parseChain(mask, byteBuffer);
                if (onParseMapListener != null) {
                    onParseMapListener.onParseFinish();
                }
            }
            // Pushes the cached sections for the bits in this mask to the view. It runs only when
            // every read above succeeded, because an underflow jumps straight to the catch.
            updateMap(mask);

            // updateMapFinish gets mMapHeadInfo even when this packet had no MAP_DATA bit; in that
            // case it is the head from an earlier packet, paired with whatever plan is cached.
            if (onParseMapListener != null && mMapHeadInfo != null) {
                MemoryMap memoryMap = new MemoryMap(mMapHeadInfo.getMapHeadId(), mMapHeadInfo.getMap().length);
                memoryMap.setMapHeadInfo(mMapHeadInfo);
                memoryMap.setCleanPlanInfo(mCleanPlanInfo);
                onParseMapListener.updateMapFinish(memoryMap);
            }

        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "parseGlobalInfo Exception", e);
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "parseGlobalInfo --->OutOfMemoryError", e);
        }
        // Render requests run after success and also after a caught underflow or OutOfMemoryError,
        // but not after the early returns for a failed inflate or checksum.
        mGlobalView.requestRender();
        if (onParseMapListener != null) {
            onParseMapListener.onRequestRender();
        }
    }

    /**
     * 解析设备状态信息
     */
    private void parseStatus(int response, ByteBuffer byteBuffer) {
        // Every section parser follows one pattern. If its bit is set, it builds the bean from the
        // shared buffer, which moves the position past the section, and caches it. A cleared bit
        // leaves both the field and the position untouched.
        if ((response & MAP_STATUS) > 0) {
            mStatusInfo = new StatusInfo(byteBuffer);
            LogUtils.i(TAG, "StatusInfo -> " + mStatusInfo);
        }
    }

    /**
     * 解析地图头信息
     */
    private void parseMapHead(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_DATA) > 0) {
            mMapHeadInfo = new MapHeadInfo(byteBuffer);
            LogUtils.i(TAG, "MapHeadInfo -> " + mMapHeadInfo);
            // The map id comes from the head, but parseCleanPlan may replace it later in the same
            // packet.
            mMapHeadId = mMapHeadInfo.getMapHeadId();
        }
    }

    /**
     * 解析历史记录头信息
     */
    private void parseHistoryHead(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_HISTORY) > 0) {
            mHistoryHeadInfo = new HistoryHeadInfo(byteBuffer);
            LogUtils.i(TAG, "HistoryHeadInfo -> " + mHistoryHeadInfo);
        }
    }

    /**
     * 解析机器人充电站信息
     */
    private void parseRobotCharge(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_CHARGE) > 0) {
            mRobotChargeInfo = new RobotChargeInfo(byteBuffer);
            LogUtils.i(TAG, "RobotChargeInfo -> " + mRobotChargeInfo);
        }
    }

    /**
     * 解析虚拟墙列表信息
     */
    private void parseWallList(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_WALL) > 0) {
            mWallListInfo = new AreaListInfo(byteBuffer);
            LogUtils.i(TAG, "WallListInfo -> " + mWallListInfo);
        }
    }

    /**
     * 解析区域列表信息
     */
    private void parseAreaList(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_AREA) > 0) {
            mAreaListInfo = new AreaListInfo(byteBuffer);
            LogUtils.i(TAG, "AreaListInfo -> " + mAreaListInfo);
        }
    }

    /**
     * 解析定点信息
     *
     * @param response   数据掩码
     * @param byteBuffer 数据
     */
    private void parseSpot(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_SPOT) > 0) {
            mSpotInfo = new SpotInfo(byteBuffer);
            LogUtils.i(TAG, "SpotInfo -> " + mSpotInfo);
        }
    }

    /**
     * 解析机器人实时位置信息
     *
     * @param response   数据掩码
     * @param byteBuffer 数据
     */
    private void parseRobotPose(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_ROBOT) > 0) {
            mRobotPoseInfo = new RobotPoseInfo(byteBuffer);
            LogUtils.i(TAG, "RobotPoseInfo -> " + mRobotPoseInfo);
            // The pose goes to the view at once here and again in updateMap, so it is drawn even
            // if a later section fails to parse.
            mGlobalView.updateRobotPosition(mRobotPoseInfo);
        }
    }

    /**
     * Chain section from the latest packet; parseChain reads it only once a current room plan has
     * been found.
     */
    private CleanRoomChain mCleanRoomChain;

    /**
     * 解析清扫计划信息
     *
     * @param response   数据掩码
     * @param byteBuffer 数据
     */
    private void parseCleanPlan(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_CLEAN_PLAN) > 0) {
            try {
                // An empty remainder means the plan bit was set without a body. The previous
                // mCleanPlanInfo stays, and updateMap pushes that older plan again.
                if (byteBuffer.remaining() == 0) {
                    LogUtils.i(TAG, "parseCleanPlan -> null");
                    return;
                }

                mCleanPlanInfo = new CleanPlanInfo(byteBuffer);
                LogUtils.i(TAG, "CleanPlanInfo -> " + mCleanPlanInfo);
                // The plan carries its own map id, which replaces the one taken from the map head.
                mMapHeadId = mCleanPlanInfo.getMapHeadId();

                // Listener order is onFirstCleanListener (only when the plan has rooms), then
                // onUpdateMapList, then onUpdateCleanPlanList with the current plan id.
                if (mMapListener != null) {
                    if (mCleanPlanInfo.getCleanRoomList() != null) {
                        if (mCleanPlanInfo.getCleanRoomList().size() > 0) {
                            mMapListener.onFirstCleanListener();
                        }
                    }
                    mMapListener.onUpdateMapList(mCleanPlanInfo.getMapList());
                    int currentCleanPlanId = mCleanPlanInfo.getCurrentCleanPlanId();
                    mMapListener.onUpdateCleanPlanList(currentCleanPlanId, mCleanPlanInfo.getRoomCleanPlanList());
                }
            } catch (Exception e) {
                Log.e(TAG, "parseCleanPlan: Exception--> " + e);
            }
        }
    }

    /**
     * 解析房间连接信息
     *
     * @param response   数据掩码
     * @param byteBuffer 数据
     */
    private void parseRoomLink(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_ROOM_LINK) > 0) {
            try {
                // With no plan parsed yet, mCleanPlanInfo is null, and the resulting
                // NullPointerException is logged by the catch below.
                List<CleanPlanInfo.CleanRoom> roomList = mCleanPlanInfo.getCleanRoomList();
                if (roomList == null || roomList.isEmpty()) {
                    LogUtils.i(TAG, "parseRoomLink roomList : " + roomList);
                    return;
                }
                int size = roomList.size();
                int length = byteBuffer.remaining();
                // The section is a size-by-size byte matrix with one row per room in plan order;
                // for example, 3 rooms need 9 bytes. With fewer bytes left it returns without
                // reading, and the old link lists stay unchanged.
                if (length < size * size) {
                    LogUtils.e(TAG, "parseRoomLink error -> size : " + size + ", length : " + length);
                    return;
                }
                for (int i = 0; i < size; i++) {
                    CleanPlanInfo.CleanRoom cleanRoom = roomList.get(i);
                    List<Byte> linkRoomList = cleanRoom.getLinkRoomList();
                    // Each room's list is rebuilt from scratch, so links from earlier packets do
                    // not pile up.
                    linkRoomList.clear();
                    for (int j = 0; j < size; j++) {
                        byte linkId = byteBuffer.get();
                        // A non-zero cell at row i, column j means room i links to room j, and the
                        // room id of j is stored, not its index. For example, with rooms 5, 7 and
                        // 9 and row 0 bytes 0, 1, 1, room 5 gets links [7, 9].
                        if (linkId != 0) {
                            linkRoomList.add(roomList.get(j).getRoomId());
                        }
                    }
                    LogUtils.i(TAG, "parseRoomLink roomId : " + cleanRoom.getRoomId() + " -> " + linkRoomList.toString());
                }
            } catch (Exception e) {
                Log.e(TAG, "parseRoomLink: Exception--->" + e);
            }
        }
    }

    private RoomEnableInfo mRoomEnableInfo;

    /**
     * 解析房间使能信息
     *
     * @param response   数据掩码
     * @param byteBuffer 数据
     */
    private void parseRoomEnable(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_ROOM_ENABLE) > 0) {
            try {
                // If parsing fails, the old mRoomEnableInfo is kept, and the code below still
                // reports it.
                mRoomEnableInfo = new RoomEnableInfo(byteBuffer);
            } catch (Exception e) {
                LogUtils.e(TAG, "parseRoomEnable Exception : ", e);
            }
            LogUtils.i(TAG, "RoomEnableInfo -> " + mRoomEnableInfo);

            if (mRoomEnableInfo == null) return;
            HashSet<Byte> hashSet = mRoomEnableInfo.getRoomId();
            if (hashSet != null && mCleanPlanInfo != null) {
                // An empty id set triggers onRoomEnableNotInfo and then still onRoomEnableInfo
                // with that empty set. Both calls need a cached plan.
                if (hashSet.size() <= 0 && mMapListener != null) {
                    mMapListener.onRoomEnableNotInfo();
                }
                if (mMapListener != null) {
                    mMapListener.onRoomEnableInfo(mRoomEnableInfo.getMapHeadId(), mRoomEnableInfo.getSize(),hashSet);
                }
                List<CleanPlanInfo.CleanRoom> roomList = mCleanPlanInfo.getCleanRoomList();
                if (roomList != null && !roomList.isEmpty()) {
                    // Each plan room is enabled exactly when its id is in the set; rooms missing
                    // from the set are disabled.
                    for (CleanPlanInfo.CleanRoom cleanRoom : roomList) {
                        cleanRoom.setEnable(hashSet.contains(cleanRoom.getRoomId()));
                    }
                }
            }
        }
    }

    private void parseChain(int response, ByteBuffer byteBuffer) {
        if ((response & MAP_CHAIN) > 0) {
            // Without a plan, or further down without a matching current room plan, it returns
            // before the chain section is read, so those bytes are never consumed.
            if(null == mCleanPlanInfo){
                return;
            }
            Log.i(TAG, "parseChain: mCleanPlanInfo +++ ");
            List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> selectRoomList = new ArrayList<>();
            CleanPlanInfo.RoomCleanPlan roomCleanPlan = null;
            List<CleanPlanInfo.RoomCleanPlan> cleanPlanList = mCleanPlanInfo.getRoomCleanPlanList();
            // Picks the room plan whose id equals the plan's current id; the first match wins.
            for(int i = 0; i < cleanPlanList.size(); i++) {
                if(cleanPlanList.get(i).getRoomCleanPlanId() == mCleanPlanInfo.getCurrentCleanPlanId()){
                    roomCleanPlan = cleanPlanList.get(i);
                    break;
                }
            }
            if(null == roomCleanPlan){
                return;
            }
            List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRoomList = roomCleanPlan.getCleanRoomList();

            for (int i = 0; i < cleanRoomList.size() ; i++) {
                CleanPlanInfo.RoomCleanPlan.CleanRoomInfo cleanRoomInfo = cleanRoomList.get(i);
                // Only rooms with clean type 1 are kept, and only their chain points reach the
                // view.
                if(cleanRoomInfo.getCleanType() == 1){
                    selectRoomList.add(cleanRoomInfo);
                }
            }

            Log.e(TAG, "parseChain: selectRoomList "+selectRoomList.size() + " , "+ selectRoomList.toString());

            // Constructed from the shared buffer at its current position, after all the checks
            // above have passed.
            mCleanRoomChain = new CleanRoomChain(byteBuffer);
            List<CleanRoomChain.OneRoomChain> oneRoomChainList = mCleanRoomChain.getmChainList();
            List<CleanRoomChain.ChainPoint> allChainList = new ArrayList<>();

            // 缝隙边 房间号列表
            List<Byte> linkList = new ArrayList<>();

            for(int i = 0 ; i <oneRoomChainList.size() ; i++){
                CleanRoomChain.OneRoomChain oneRoomChain = oneRoomChainList.get(i);
                for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo cleanRoomInfo : selectRoomList) {
                    if(cleanRoomInfo.getRoomId() == oneRoomChain.getmRoomId()){
                        LogUtils.i(TAG, "CleanRoomChain -->" + oneRoomChain);
                        List<CleanRoomChain.ChainPoint> chainPointList = oneRoomChain.getmPointList();
                        // Values are gathered into a set per room, so a value repeated inside one
                        // room counts once. -1 is skipped, and every other value is collected into
                        // linkList.
                        Set<Byte> roomAndLinkList = new HashSet<>();
                        for(int m = 0 ; m <chainPointList.size() ;m++){
                            byte rl = chainPointList.get(m).getValue();
                            allChainList.add(chainPointList.get(m));
                            roomAndLinkList.add(rl);
                        }
                        Log.i(TAG, "parseChain: --- "+roomAndLinkList);
                        Iterator<Byte> it = roomAndLinkList.iterator();
                        while (it.hasNext()) {
                            byte b = it.next();
                            if(b != -1) {
                                linkList.add(b);
                            }
                        }
                    }
                }
            }

            Log.e(TAG, "parseChain: ---<< linkList "+ linkList.toString());

            // 在多个房间中出现的边标记为 -2
            int linkLength = linkList.size();
            List<Byte> repeatValue = new ArrayList<>();
            List<Byte> checkNum = new ArrayList<>();
            // A value seen more than once in linkList therefore belongs to two or more selected
            // rooms. For example, room A values {-1, 5} and room B values {5, 7} give linkList [5,
            // 5, 7] and repeatValue [5].
            for (int i = 0; i < linkLength; i++) {
                Byte value = linkList.get(i);
                if(checkNum.contains(value)) {
                    repeatValue.add(value);
                }
                checkNum.add(value);
            }

            Log.e(TAG, "parseChain: repeat --> "+ repeatValue);

            // Every collected point with a repeated value is rewritten to -2 in place. In the
            // example, points holding 5 become -2, and points holding 7 keep 7.
            for (Byte byteValue: repeatValue) {
                for(int i = 0 ; i < allChainList.size() ; i++) {
                    if (allChainList.get(i).getValue() == byteValue) {
                        allChainList.get(i).setValue((byte) -2);
                    }
                }
            }
            // The view receives only the selected rooms' points, with values shared between rooms
            // marked -2.
            mGlobalView.updateChain(allChainList);
        }
    }

    public MapHeadInfo getMapInfo() {
        return mMapHeadInfo;
    }

    /**
     * 更新地图（地图数据，清扫计划，路径数据，充电站，区域，定点，机器位置）
     *
     * @param response 数据掩码
     */
    public void updateMap(int response) {
        // Each bit pushes its cached object, which is not necessarily one parsed from this packet.
        // If a section was skipped or failed, the earlier value is sent again, and a null field is
        // skipped.
        if ((response & MAP_DATA) > 0) {
            if (mMapHeadInfo != null) {
                Log.d("codeResultForMapError:", mMapHeadInfo.toString());
                mGlobalView.updateGlobalMap(mMapHeadInfo);
            }
        }
        // The clean plan is pushed only for types other than 11, matching the parse step.
        if (deviceType != 11) {
            if ((response & MAP_CLEAN_PLAN) > 0) {
                if (mCleanPlanInfo != null) {
                    Log.d("codeResultForMapError:", mCleanPlanInfo.toString());
                    mGlobalView.updateCleanPlan(mCleanPlanInfo);
                }
            }
        }
        if ((response & MAP_HISTORY) > 0) {
            if (mHistoryHeadInfo != null) {
                Log.d("codeResultForMapError:", mHistoryHeadInfo.toString());
                List<HistoryPoseInfo> historyPoseList = mHistoryHeadInfo.getHistoryPoseInfo();
                mGlobalView.updateHistoryPath(historyPoseList);
                mPoseId = mHistoryHeadInfo.getPoseId();
            }
        }
        if ((response & MAP_CHARGE) > 0) {
            if (mRobotChargeInfo != null) {
                Log.d("codeResultForMapError:", mRobotChargeInfo.toString());
                mGlobalView.updateChargePosition(mRobotChargeInfo);
            }
        }

        if ((response & MAP_WALL) > 0) {
            if (mWallListInfo != null) {
                Log.d("codeResultForMapError:", mWallListInfo.toString());
                // true marks the list as virtual walls; the call below passes false for areas.
                mGlobalView.updateAreaData(true, mWallListInfo);
            }
        }

        if ((response & MAP_AREA) > 0) {
            if (mAreaListInfo != null) {
                Log.d("codeResultForMapError:", mAreaListInfo.toString());
                mGlobalView.updateAreaData(false, mAreaListInfo);
            }
        }

        if ((response & MAP_SPOT) > 0) {
            if (mSpotInfo != null) {
                Log.d("codeResultForMapError:", mSpotInfo.toString());
                mGlobalView.updateNavigationPose(mSpotInfo);
            }
        }
        if ((response & MAP_ROBOT) > 0) {
            if (mRobotPoseInfo != null) {
                Log.d("codeResultForMapError:", mRobotPoseInfo.toString());
                mGlobalView.updateRobotPosition(mRobotPoseInfo);
            }
        }
    }

    /**
     * Pushes the cached plan, which may be null, to the view.
     */
    public void updateCleanPlan() {
        if (mGlobalView != null) {
            mGlobalView.updateCleanPlan(mCleanPlanInfo);
        }
    }

    /**
     * Set by onPause and cleared by onResume or by a MAP_GET_GLOBAL_INFO response. While it is
     * set, parseCMDMsg drops position pushes.
     */
    private boolean mIsOnPause;

    public void onResume() {
        mIsOnPause = false;
    }

    public void onPause() {
        mIsOnPause = true;
    }

    public void changeRoom(byte roomId, List<CleanPlanInfo.CleanRoom> selectRoomList) {
        if (mGlobalView != null) {
            mGlobalView.changeRoom(roomId, selectRoomList);
        }
    }

    /**
     * Returns null when there is no view; otherwise GlobalView does the conversion.
     */
    public float[] coverDrawPoint(float x, float y) {
        return mGlobalView != null ? mGlobalView.convertDrawPoint(x, y) : null;
    }

    public float[] coverDrawViewPoint(float x, float y) {
        return mGlobalView != null ? mGlobalView.mapPointToViewPointExt(x, y) : null;
    }

    public void resetSelectRoom() {
        if (mGlobalView != null) {
            mGlobalView.resetSelectRoom();
        }
    }

    /**
     * These overloads act on a view passed in, such as one built by initMemoryMapView, rather than
     * on mGlobalView.
     */
    public void resetSelectRoom(GlobalView globalView) {
        if (globalView != null) {
            Log.e(TAG, "clearRoomList: ----11----------");
            globalView.resetSelectRoom();
        }
    }

    public void setMapSelectRoom(GlobalView globalView, Set<Byte> selectRoomList) {
        if (globalView != null) {
            globalView.setMapSelectRoom(selectRoomList);
        }
    }

    /**
     * Any exception from the view's teardown is logged and swallowed, and mGlobalView keeps its
     * reference afterwards.
     */
    public void onDestroy() {
        try {
            if (mGlobalView != null) {
                mGlobalView.onDestroy();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onDestroy  " + e);
        }
    }

    /**
     * Defaults to 0, which takes the 32-bit mask path. The value 11 switches parseGlobalInfo and
     * updateMap to the short layout.
     */
    private int deviceType;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    private int mCtrlVersionCompare = -1;

    public void setCtrlVersionCompare(int ctrlVersionCompare) {
        this.mCtrlVersionCompare = ctrlVersionCompare;
    }

    /**
     * After inflating, the layout is an int map count, then that many (id, length) int pairs, then
     * each map's blob of the given length in the same order.
     */
    public void parseAllGlobalInfo(byte[] zipBytes, int... code) {
        int checkCode = -1;
        int unZipLength = 0;
        // Same optional checksum handling as parseGlobalInfo.
        if (code.length > 1) {
            checkCode = code[0];
            unZipLength = code[1];
        }
        byte[] bytes = null;
        try {
            bytes = ViewDataCommon.zLibDecompress(zipBytes);
            if (code.length > 1) {
                if (codeResultForMapErrorAfter(checkCode, unZipLength, zipBytes, bytes)) {
                    return;
                }
            }
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "parseGlobalInfo OutOfMemoryError", e);
        }
        if (bytes == null) {
            return;
        }

        ArrayList<MemoryMap> memoryMapList = new ArrayList<>();

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
        byteBuffer.put(bytes).position(0);

        int mapCount = byteBuffer.getInt();
        Log.e(TAG, "parseAllGlobalInfo: --------->>>>> mapCount: " + mapCount);
        // Each pair takes 8 bytes, so the count cannot exceed remaining / 8; for example, with 20
        // bytes left at most 2 maps fit. A negative or larger count aborts without calling the
        // listener.
        if (mapCount < 0 || mapCount > byteBuffer.remaining() / 8) {
            LogUtils.e(TAG, "parseAllGlobalInfo error -> mapCount : " + mapCount + ", length : " + byteBuffer.remaining());
            return;
        }

        int[] mapIdList = new int[mapCount];
        int[] mapLengthList = new int[mapCount];


        for (int i = 0; i < mapCount; i++) {
            // A MemoryMap is created for every pair before any blob is read.
            int mapId = byteBuffer.getInt();
            mapIdList[i] = mapId;
            int mapLength = byteBuffer.getInt();
            mapLengthList[i] = mapLength;
            MemoryMap memoryMap = new MemoryMap(mapId, mapLength);
            memoryMapList.add(memoryMap);
        }

        for (int i = 0; i < memoryMapList.size(); i++) {
            MemoryMap memoryMap = memoryMapList.get(i);
            int mapLength = memoryMap.getmMapLength();
            // A blob longer than the bytes left aborts the whole listing, and the listener is not
            // called, even for maps already filled in.
            if (mapLength < 0 || mapLength > byteBuffer.remaining()) {
                LogUtils.e(TAG, "parseAllGlobalInfo error -> mapLength : " + mapLength + ", length : " + byteBuffer.remaining());
                return;
            }
            // Each blob is copied into its own buffer, so the outer position always advances by
            // exactly mapLength, however much the bean constructors read.
            byte[] byteMap = new byte[mapLength];
            byteBuffer.get(byteMap, 0, mapLength);
            ByteBuffer buffer = ByteBuffer.allocateDirect(byteMap.length).order(ByteOrder.nativeOrder());
            buffer.put(byteMap).position(0);
            // 后面需要判断掩码值,需用int接收
            int mask = buffer.getInt();
            // Only MAP_CLEAN_PLAN decides what is read. When it is set, a MapHeadInfo and then a
            // CleanPlanInfo are parsed; the map-data bit is not checked.
            mask = mask & MAP_CLEAN_PLAN;
            if (mask > 0) {
                memoryMap.setMapHeadInfo(new MapHeadInfo(buffer));
            }
            if (mask > 0) {
                // A blob that ends right after its head keeps the map without a plan and moves on
                // to the next map.
                if (buffer.remaining() == 0) {
                    LogUtils.i(TAG, "CleanPlanInfo -> null");
                    continue;
                }
                memoryMap.setCleanPlanInfo(new CleanPlanInfo(buffer));
            }
        }

        Log.e(TAG, "parseAllGlobalInfo: " + Arrays.toString(mapIdList) + " , " + Arrays.toString(mapLengthList));
        // Maps are reported in the order of the pairs, and each may lack a head or a plan.
        if (mMapListener != null) {
            mMapListener.onMemoryMapList(memoryMapList);
        }

    }


    /**
     * Builds one ARGB pixel per map cell and returns null when either size is zero. Cell bytes are
     * signed, so (byte) 255 is -1. Cells that match no branch (0x03 to 0x09, and negatives other
     * than -1) keep all-zero bytes and come out fully transparent.
     */
    public Bitmap createBitmap(MapHeadInfo mapHeadInfo) {
        byte[] data = mapHeadInfo.getMap();
        byte[] mColorData = new byte[data.length * 4];
        for (int i = 0; i < data.length; i++) {
            // Cells from 0x3C up index ROOM_COLOR by their offset from 0x3C, wrapping around the
            // palette length; for example, 0x3E uses entry 2.
            if (data[i] >= 0x3C) {
                setColorData(mColorData, i,
                        GridMap.ROOM_COLOR[(data[i] - 0x3C) % GridMap.ROOM_COLOR.length]);
            } else if (data[i] >= 0x0A) {
                // Cells in this branch lie between 0x0A and 0x3B, so the index is the offset from
                // 0x0A. 0x0C also uses entry 2, so both ranges share one palette.
                setColorData(
                        mColorData,
                        i,
                        GridMap.ROOM_COLOR[(data[i] < 0x3C ? data[i] - 0x0A : data[i] - 0x3C)
                                % GridMap.ROOM_COLOR.length]);
            } else if (data[i] == 0x01 || data[i] == 0x02) {
                // 地图墙体
                setColorData(mColorData, i, 0xFFD2E0F2);
            } else if (data[i] == 0x00) {
                // 地图可清扫区域 白色
                int content = 0xFFFFFFFF;
                setColorData(mColorData, i, content);
            } else if (data[i] == (byte) 255) {
                // 地图不可扫部分
                setColorData(mColorData, i, 0xFF344F7C);
            }
        }
        // Sizes are truncated to int. The map must hold at least sizeX * sizeY cells, or
        // updateBitmap throws ArrayIndexOutOfBoundsException.
        return updateBitmap((int) mapHeadInfo.getSizeX(), (int) mapHeadInfo.getSizeY(), mColorData);
    }


    /**
     * Stores an ARGB int as the bytes R, G, B, A at offset 4 * i; for example, 0x80112233 becomes
     * 11, 22, 33, 80.
     */
    private void setColorData(byte[] mColorData, int i, int roomColor) {
        i *= 4;
        mColorData[i] = (byte) (roomColor >> 16);
        mColorData[i + 1] = (byte) (roomColor >> 8);
        mColorData[i + 2] = (byte) roomColor;
        mColorData[i + 3] = (byte) (roomColor >> 24);

    }

    private Bitmap updateBitmap(int sizeX, int sizeY, byte[] mColorData) {
        if (sizeX != 0 && sizeY != 0) {
            LogUtils.i(TAG, "createBitmap  sx: " + sizeX + " , sy: " + sizeY);
            Bitmap mapBmp = Bitmap.createBitmap(sizeX, sizeY, Bitmap.Config.ARGB_8888);
            int size = sizeX * sizeY;
            int[] pix = new int[size];
            for (int i = 0; i < pix.length; i++) {
                // Reassembles R, G, B, A into ARGB, masking each byte with 0xFF so signed bytes do
                // not spread sign bits; 11, 22, 33, 80 gives back 0x80112233.
                pix[i] = ((mColorData[i * 4 + 3]) & 0xFF) << 24
                        | ((mColorData[i * 4]) & 0xFF) << 16
                        | ((mColorData[i * 4 + 1]) & 0xFF) << 8
                        | ((mColorData[i * 4 + 2]) & 0xFF);
            }

            if (!mapBmp.isRecycled()) {
                // sizeX is the row stride, so pix is laid out row-major, exactly like the map
                // cells.
                mapBmp.setPixels(pix, 0, sizeX, 0, 0, sizeX, sizeY);
            }
            return mapBmp;
        } else {
            LogUtils.i(TAG, "sx == 0 or sy == 0");
        }
        return null;
    }

    /**
     * 镜像转换Bitmap （y轴翻转）
     *
     * @param bitmap 原位图
     * @return 镜像转换后的位图
     */
    public Bitmap mirrorConvert(Bitmap bitmap) {
        // Scale (1, -1) flips the rows top to bottom, and the result is filtered. Unlike
        // scaleBitmap, this leaves the source bitmap unrecycled.
        Matrix mirrorMatrix = new Matrix();
        mirrorMatrix.setScale(1, -1);
        Bitmap bitmapMirror = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirrorMatrix, true);
        return bitmapMirror;
    }

    /**
     * 缩放Bitmap
     *
     * @param bitmap 原位图
     * @return 缩放后位图
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scaleValue) {
        if (bitmap == null) return null;
        int bmpSizeX = bitmap.getWidth();
        int bmpSizeY = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(scaleValue, scaleValue);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpSizeX, bmpSizeY, matrix, false);
        // The source is recycled only when a different bitmap came back, so the bitmap returned is
        // never one that was just recycled.
        if (newBitmap.equals(bitmap)) {
            return newBitmap;
        }
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * Center-crops so that the longer side and the shorter side keep the ratio heigh to width,
     * following the source's orientation. Integer division rounds the sizes down, and a zero heigh
     * or width throws ArithmeticException.
     */
    public static Bitmap ImageCrop(Bitmap bitmap, int heigh, int width, boolean isRecycled) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX, retY;
        int nw, nh;
        // Example: a 400x200 source with heigh 4 and width 3 gives w * width / heigh = 300, which
        // is not less than h. The else branch then gives nw = 200 * 4 / 3 = 266, nh = 200 and retX
        // = 67, a centered 266x200 crop.
        if (w > h) {
            if (h > w * width / heigh) {
                nw = w;
                nh = w * width / heigh;
                retX = 0;
                retY = (h - nh) / 2;
            } else {
                nw = h * heigh / width;
                nh = h;
                retX = (w - nw) / 2;
                retY = 0;
            }
        } else {
            // Portrait counterpart: a 200x400 source with the same 4 and 3 gives nw = 200, nh =
            // 266 and retY = 67.
            if (w > h * width / heigh) {
                nh = h;
                nw = h * width / heigh;
                retY = 0;
                retX = (w - nw) / 2;
            } else {
                nw = w;
                nh = w * heigh / width;
                retX = 0;
                retY = (h - nh) / 2;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(bitmap, retX, retY, nw, nh, null, false);
        // The source is recycled only when requested, when a new bitmap was produced, and when it
        // is not already recycled.
        if (isRecycled && bitmap != null && !bitmap.equals(bmp) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmp;
    }


    /**
     * 缩放Bitmap
     *
     * @param bitmap 原位图
     * @param newX   新的x尺寸
     * @param newY   新的y尺寸
     * @return 缩放后位图
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newX, int newY) {
        if (bitmap == null) return null;
        // oldX holds the height and oldY the width, so scaleX is newX / width and scaleY is newY /
        // height, giving a result of about newX by newY.
        int oldX = bitmap.getHeight();
        int oldY = bitmap.getWidth();
        Matrix matrix = new Matrix();
        float scaleX = ((float) newX) / oldY;
        float scaleY = ((float) newY) / oldX;
        matrix.postScale(scaleX, scaleY);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldY, oldX, matrix, false);
        // The source is recycled after scaling, so callers must not use it again.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBitmap;
    }


    /**
     * 获取有效区域
     *
     * @param mapHeadInfo 地图信息
     * @return 有效区域
     */
    public int[] getValidArea(MapHeadInfo mapHeadInfo) {
        // Scans every cell for a non-zero byte and tracks the bounding box. Starting the minimums
        // at the sizes and the maximums at 0 lets the first cell found tighten both.
        int sizeX = (int) mapHeadInfo.getSizeX();
        int sizeY = (int) mapHeadInfo.getSizeY();
        byte[] data = mapHeadInfo.getMap();
        int xMin = (int) sizeX;
        int yMin = (int) sizeY;
        int xMax = 0;
        int yMax = 0;
        for (int y = 0; y < sizeY; y++) {
            for (int x = 0; x < sizeX; x++) {
                if (data[y * sizeX + x] != 0)
                {
                    if (x < xMin) {
                        xMin = x;
                    }
                    if (x > xMax) {
                        xMax = x;
                    }
                    if (y < yMin) {
                        yMin = y;
                    }
                    if (y > yMax) {
                        yMax = y;
                    }
                }
            }
        }
        int[] sizeData;
        LogUtils.i(TAG, "getValidArea -> left : " + xMin + ", right : " + xMax + ", top : " + yMin + ", bottom : " + yMax);
        // Returns centre x, centre y, width and height, where width and height are max minus min.
        // For example, non-zero cells only at (2,3) and (6,9) give [4, 6, 4, 6]. With no non-zero
        // cell, or with all of them in one row or one column, it returns null.
        if (xMin < xMax && yMin < yMax) {
            sizeData = new int[4];
            sizeData[0] = (int) ((xMin + xMax) / (float) 2);
            sizeData[1] = (int) ((yMin + yMax) / (float) 2);
            sizeData[2] = (xMax - xMin);
            sizeData[3] = (yMax - yMin);
        } else {
            sizeData = null;
        }
        return sizeData;
    }

    /**
     * Maps a grid column to map units by linear interpolation between minX and maxX, then into
     * view units by mScreenResolution over the map resolution. For example, sizeX 100, minX -5,
     * maxX 5 and column 50 give 0 before scaling.
     */
    private float getGlX(int dataX, MapHeadInfo mapHeadInfo) {
        return (dataX * (mapHeadInfo.getMaxX() - mapHeadInfo.getMinX()) / mapHeadInfo.getSizeX()
                + mapHeadInfo.getMinX()) * GlobalView.mScreenResolution / mapHeadInfo.getResolution();
    }

    /**
     * Same mapping for rows, using the Y bounds and sizeY.
     */
    private float getGlY(int dataY, MapHeadInfo mapHeadInfo) {
        return (dataY * (mapHeadInfo.getMaxY() - mapHeadInfo.getMinY()) / mapHeadInfo.getSizeY()
                + mapHeadInfo.getMinY()) * GlobalView.mScreenResolution / mapHeadInfo.getResolution();
    }

    /**
     * 在位图上绘制各房间名称
     */
    public void createRoomTexture(CleanPlanInfo cleanPlanInfo, Context context, Bitmap bitmap, float mResolution, float minX, float minY, float maxY) {
        if (cleanPlanInfo == null) {
            LogUtils.e(TAG, "createRoomTexture planInfo -> null");
            return;
        }
        List<CleanPlanInfo.CleanRoom> roomList = cleanPlanInfo.getCleanRoomList();
        LogUtils.i(TAG, "createRoomTexture :  ,roomList = " + roomList);
        if (roomList == null) {
            return;
        }
        for (int i = 0; i < roomList.size(); i++) {
            CleanPlanInfo.CleanRoom cleanRoom = roomList.get(i);
            // 清扫名字
            String name = cleanRoom.getCleanName();
            // 清扫区域x
            float cleanRoomX = cleanRoom.getX();
            // World coordinates become pixel indices. x counts up from minX, while y counts down
            // from maxY because bitmap rows grow downward. For example, minX -5, maxY 5,
            // resolution 0.05 and a room at (0, 4) map to pixel (100, 20).
            int x = (int) ((cleanRoomX - minX) / mResolution);
            // 清扫区域y
            float cleanRoomY = cleanRoom.getY();
            int y = (int) ((maxY - cleanRoomY) / mResolution);

            LogUtils.i(TAG, "updateCleanPlan -> i : " + i + ", name : " + name);
            // 在位图上绘制房间名称
            createRoomBitmap(context, bitmap, name, x, y);
        }
    }


    /**
     * 绘制房间名称
     */
    private void createRoomBitmap(Context context, Bitmap bitmap, String name, int x, int y) {
        // The text size is 12% of the room item height taken from resources, so it scales with
        // that dimension.
        int height = context.getResources().getDimensionPixelSize(R.dimen.room_item_height_map_manage);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.room_item_padding_map_manage);
        int textSize = (int) (height * 0.12f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(0xFF514E4E);
        int textWidth = Math.round(paint.measureText(name));
        Bitmap baseBitmap = bitmap;
        // 直接在传入的位图上绘制
        Canvas canvas = new Canvas(baseBitmap);
        //获取宽度位置
        int centerX = (padding + textWidth - textWidth) / 2;
        //获取高度位置
        int centerY = (height - textSize) / 2;
        if (!TextUtils.isEmpty(name)) {
            // The text starts about a quarter of the padding to the left of x, with its baseline
            // at y; an empty or null name draws nothing.
            canvas.drawText(name, x - centerX / 2, (float) y, paint);
        }
        canvas.save();
        canvas.restore();
    }


    /**
     * Optional; parseGlobalInfo checks it for null before every callback.
     */
    private OnParseMapListener onParseMapListener;

    public void setOnParseMapListener(OnParseMapListener onParseMapListener) {
        this.onParseMapListener = onParseMapListener;
    }


    /**
     * XORs every inflated byte masked to 0..255, so the code stays within one byte; for example,
     * bytes 0x01, 0x03 and 0x04 give 0x06, and no bytes give 0. It returns true on a mismatch,
     * which makes the caller drop the packet; unZipLength and the compressed length are only
     * logged.
     */
    private static boolean codeResultForMapErrorAfter(int checkCode, int unZipLength, byte[] zipBytes, byte[] bytes) {
        short code = 0;
        for (byte temp : bytes) {
            code ^= (temp & 255);
        }
        Log.e("codeResultForMapError12", " 解压后： 你传给我的 code：" + checkCode + "  自己算的code：" + code + "   剩余长度： " + zipBytes.length + "  你传给我的解压后长度：" + unZipLength + "  解压出来的剩余长度：" + bytes.length);
        if (checkCode != code) {
            Log.e("codeResultForMapError11", " 错误解压后： 你传给我的 code：" + checkCode + "  自己算的code：" + code + "   剩余长度： " + zipBytes.length + "  你传给我的解压后长度：" + unZipLength + "  解压出来的剩余长度：" + bytes.length);
        }
        return checkCode != code;
    }


    /**
     * In parseGlobalInfo, onParseFinish follows the sections (types other than 11 only),
     * updateMapFinish follows updateMap when a map head is cached, and onRequestRender comes last,
     * after the view's render request.
     */
    public interface OnParseMapListener {

        /**
         * 解析地图数据完成
         */
        void onParseFinish();

        /**
         * 请求刷新界面
         */
        void onRequestRender();

        /**
         * 地图数据更新完成
         *
         * @param memoryMap 地图数据
         */
        void updateMapFinish(MemoryMap memoryMap);

    }


}
