/*
 * Decodes map payloads from the robot and applies them to a GlobalView. Compressed protobuf maps
 * and packed binary sections are turned into bean objects, kept in fields, and pushed to the view
 * and to registered listeners. Data usually enters through parseMapData, which queues parseCMDMsg
 * on the view's GL thread; there a command id picks the global-map, all-maps, robot-pose or
 * charger-pose path. parseGlobalInfo runs its section parsers in a fixed order, because later ones
 * read fields that earlier ones set. Many other public methods forward UI state to the view, and a
 * set of bitmap helpers turns a map grid into a coloured, cropped or scaled image with room names
 * drawn on it.
 */
package com.mivevo.common;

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
import com.quadanex.robot.proto.MapData;
import com.mivevo.bean.AIDiscernInfo;
import com.mivevo.bean.AIObject;
import com.mivevo.bean.AIRelationInfo;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.bean.AreaListInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.CustomBean;
import com.mivevo.bean.HistoryHeadInfo;
import com.mivevo.bean.HistoryPoseInfo;
import com.mivevo.bean.HouseLinkInfo;
import com.mivevo.bean.MapHeadInfo;
import com.mivevo.bean.MatericalInfo;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.bean.MatericalSpecialInfo;
import com.mivevo.bean.MemoryMap;
import com.mivevo.bean.PetsInfo;
import com.mivevo.bean.PointBean;
import com.mivevo.bean.RobotChargeInfo;
import com.mivevo.bean.RobotPoseInfo;
import com.mivevo.bean.RoomEnableInfo;
import com.mivevo.bean.RoomHistoryBean;
import com.mivevo.bean.SpotInfo;
import com.mivevo.bean.StatusInfo;
import com.mivevo.main.CarpetMap;
import com.mivevo.main.GridMap;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.main.glview.MapDataParseListener;
import com.mivevo.prender.GlobalRender;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.MapUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The section fields below are written by whichever parse runs, through parseMapData on the GL
 * thread, and read by getters from the thread that calls them. No lock guards them, so a reader
 * mid-parse can see one section from the new map and another from the previous one. That is why
 * parseAllMapInfo builds its new plan around the old room list.
 */
public class RobotMapApi {
    private static final String TAG = "RobotMapApi";

    public static final int DEVICE_MAP_GLOBAL_DATA = 4001;
    public static final int DEVICE_MAP_LIDAR_DATA = 4002;
    public static final int DEVICE_MAP_POSITION_DATA = 4003;
    public static final int DEVICE_MAP_PATH_DATA = 4004;
    public static final int DEVICE_MAP_NAVIGATE_DATA = 4005;
    public static final int DEVICE_MAP_ROBOT_HISTORY = 4006;
    public static final int DEVICE_MAP_RESET = 4007;

    public static final int DEVICE_COVER_PATH = 4008;
    public static final int DEVICE_ROBOT_HISTORY_EXT = 4009;
    public static final int DEVICE_DELETE_HISTORY_MAP = 4020;

    public static final int DEVICE_LOCAL_DATA_EXT = 4010;
    public static final int DEVICE_COVER_PATH_EXT = 4011;

    public static final int DEVICE_MAP_CHARGE_POSITION = 4012;
    public static final int DEVICE_MAP_NAVIGATION_POSE = 4013;
    public static final int DEVICE_MAP_ROBOT_HISTORY_POSE = 4014;
    /**
     * parseCMDMsg acts only on MAP_GET_GLOBAL_INFO, MAP_PUSH_GLOBAL_INFO,
     * MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO, MAP_PUSH_POSITION_INFO and MAP_PUSH_CHARGE_POSITION_INFO.
     * MAP_ID_PUSH_HAS_WAITING_BE_SAVED_INFO and MAP_PUSH_COVER_INFO are matched and ignored, and
     * any other id passes through the switch with no effect.
     */
    public static final int MAP_GET_GLOBAL_INFO = 4015;
    public static final int MAP_PUSH_GLOBAL_INFO = 4016;
    public static final int MAP_PUSH_POSITION_INFO = 4017;
    public static final int MAP_PUSH_COVER_INFO = 4018;
    public static final int MAP_PUSH_CHARGE_POSITION_INFO = 4019;

    /** 所有地图的推送接口**/
    public static final int MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO = 4022;
    public static final int MAP_ID_PUSH_HAS_WAITING_BE_SAVED_INFO = 4021;


    /*** 地图数据类型 ***/
    public static final int MAP_STATUS = 0x01;
    public static final int MAP_DATA = 0x02;
    /**
     * Flags are tested as type & FLAG > 0 by the binary parsers and updateMap. MAP_DATA_AREA
     * shares 0x02 with MAP_DATA, and MAP_DATA_SPOT (0x03) carries both the MAP_STATUS and MAP_DATA
     * bits, so neither selects a section of its own in such a test.
     */
    public static final int MAP_DATA_AREA = 0x02;
    public static final int MAP_DATA_SPOT = 0x03;
    public static final int MAP_HISTORY = 0x04;
    public static final int MAP_CHARGE = 0x08;

    /**
     * From here on each flag is a single bit, so several sections are requested in one mask by
     * OR-ing them, as MAP_DATA_ALL does.
     */
    public static final int MAP_WALL = 0x10;
    public static final int MAP_AREA = 0x20;
    public static final int MAP_SPOT = 0x40;
    public static final int MAP_ROBOT = 0x80;

    public static final int MAP_SPOT_MEMORY = 0x200;
    public static final int MAP_AREA_MEMORY = 0x100;

    public static final int MAP_IDLE_WALL = 0x400;
    public static final int MAP_CLEAN_PLAN = 0x800;
    public static final int MAP_ROOM_LINK = 0x1000;
    public static final int MAP_ROOM_ENABLE = 0x2000;
    public static final int MAP_CHAIN = 0x4000;

    public static final int MAP_AI_PETS = 0x20000;
    public static final int MAP_AI_DISCERN = 0x100000;
    public static final int MAP_AI_RELATION = 0x200000;
    public static final int MAP_HOUSE_LINK = 0x400000;


    public static final int MAP_SPOT_LIST = 0x2000000;
    public static final int MAP_ROOM_HISTORY_INFO = 0x4000000;


    /*** 材质 ***/
    public static final int MAP_MATERICAL_INFO = 0x800000; //  材质
    public static final int MAP_MATERICAL_SP_INFO = 0x1000000; //  特殊材质

    /**
     * Not final, so it can be reassigned at run time; with its starting flags it equals 0x1F278FB.
     * MAP_HISTORY, both memory flags, MAP_IDLE_WALL, MAP_SPOT_LIST and MAP_ROOM_HISTORY_INFO are
     * not part of it.
     */
    public static int MAP_DATA_ALL = MAP_STATUS | MAP_DATA | MAP_CHARGE | MAP_WALL
            | MAP_AREA | MAP_SPOT | MAP_ROBOT | MAP_CLEAN_PLAN | MAP_ROOM_LINK | MAP_ROOM_ENABLE | MAP_CHAIN
            | MAP_AI_PETS | MAP_AI_DISCERN | MAP_AI_RELATION | MAP_HOUSE_LINK | MAP_MATERICAL_INFO | MAP_MATERICAL_SP_INFO;  //  所有地图数据
    /**
     * Copies the value MAP_DATA_ALL has when the class loads, so it keeps the starting mask even
     * if MAP_DATA_ALL is reassigned later.
     */
    public static int   MAP_DATA_ALL_TEMP = MAP_DATA_ALL;
    public static int   MAP_DATA_ALL_NEW = 1;
    /**
     * Computed once at class load from the starting MAP_DATA_ALL plus MAP_IDLE_WALL. MAP_DATA_ALL
     * is not a compile-time constant, so a later change to it does not reach this value.
     */
    public static final int MAP_DATA_IDLE_WALL = MAP_DATA_ALL | MAP_IDLE_WALL;
    /**
     * Cap on areas of one kind, walls or clean areas. addCleanArea and addWallArea compare the
     * view's current count against it before creating a rectangle.
     */
    public static final int MAX_AREA_NUM = 10;
    /** Clean mode while the robot heads back to its charger: nothing on the map is editable. */
    public static final int CHARGE_MOD = 5;

    /**
     * Created lazily by initMapView and reused after that. Most forwarding methods check it for
     * null and do nothing before it exists, and parseMapData returns without queuing anything.
     */
    private GlobalView mGlobalView;
    private GlobalRender.ClosePointClean mClosePointClean;
    private MapHeadInfo mMapHeadInfo;
    private StatusInfo mStatusInfo;
    private HistoryHeadInfo mHistoryHeadInfo;
    private RobotChargeInfo mRobotChargeInfo;
    private AreaListInfo mWallListInfo;
    private AreaListInfo mAreaListInfo;
    private SpotInfo mSpotInfo;
    private RobotPoseInfo mRobotPoseInfo;
    private MapListener mMapListener;
    private StatusListener mStatusListener;
    private MapInfoListener mMapInfoListener;
    private CleanPlanInfo mCleanPlanInfo;
    private RoomEnableInfo mRoomEnableInfo;
    private CleanRoomChain mCleanRoomChain;
    private Map<Byte, List<Byte>> mDoorMap;
    /**
     * Maps a room id to the ids of the rooms it connects with. Both parseDeviceRoomMatrix and
     * parseRoomLink clear and refill this one instance, so it reflects whichever of them ran last.
     */
    private Map<Byte, List<Byte>> mRoomLinkMap;
    /**
     * Filled only by parseChain. For each room with more than one kept chain point, it holds the
     * room's first point and, for each distinct value, the last point with that value.
     */
    private List<CleanRoomChain.ChainPoint> mRoomPointList;
    /**
     * Replaced by a new list on each parseDeviceRoomChainDataInfo or parseChain call, so a
     * reference taken earlier, such as the one handed to the view, keeps the older points.
     */
    private List<CleanRoomChain.ChainPoint> mDoorList;
    private PetsInfo mPetsInfo;
    /**
     * Pose id of the history header, refreshed by parseMapPathData, parseDeviceHistoryPoseInfo and
     * updateMap, and passed to the view together with the history path.
     */
    private int mPoseId;
    private AIDiscernInfo mAIDiscernInfo;
    private AIRelationInfo mAIRelationInfo;
    private MatericalInfo mMatericalInfo;
    private MatericalSpInfo mMatericalSpInfo;
    private MatericalSpecialInfo mMatericalSpecialInfo;
    private HouseLinkInfo mHouseLinkInfo;
    private HouseListener mHouseListener;
    private PetsListener mPetsListener;
    /**
     * Task date of the last parsed map. parseGlobalInfo clears the view's path, latest id and
     * areas when a map arrives with a different date. parseGlobalInfoRecord and the all-maps
     * parsers overwrite it without that reset, so the next live map is compared against their
     * value.
     */
    private int taskBeginDate;
    private int mapTimeStamp;// 地图上传时间
    /**
     * Map type and upload date are set only by parseGlobalInfo, after both id filters have passed.
     */
    private int mapType;
    private OnParseMapListener onParseMapListener;
    private OnRoomHistoryInfoListener onRoomHistoryInfoListener;

    /**
     * Set by parseMapPathData or setIsCharge and read by parseRobotPoseInfo, which then draws the
     * robot in front of the charger instead of at its reported pose.
     */
    private boolean mIsCharge;
    /**
     * Uncompressed bytes of the last global map. They are stored before the protobuf parse and the
     * id checks, so this also holds maps that parseGlobalInfo then skips or fails to parse;
     * getCacheGlobal returns this same array.
     */
    private byte[] mCacheGlobal;

    public boolean isCharge() {
        return mIsCharge;
    }
    public void setIsCharge(boolean mIsCharge) {
        this.mIsCharge = mIsCharge;
    }

    public int getTaskBeginDate() {
        return taskBeginDate;
    }

    public int getMapTimeStamp() {
        return mapTimeStamp;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean add_new_plan = false;

    public AreaListInfo getmWallListInfo() {
        return mWallListInfo;
    }

    public AreaListInfo getmAreaListInfo() {
        return mAreaListInfo;
    }


    public void upRoomMaterial(byte selectRoomId,int mid){
        mGlobalView.updateMatericalForRoom(selectRoomId, mid);
    }

    /**
     * Returns the live map, not a copy. It is null until parseDeviceRoomMatrix or parseRoomLink
     * first builds it, and later parses clear and refill the same instance.
     */
    public Map getRoomLinkMap() {
        return mRoomLinkMap;
    }

    /**
     * A value above 0 makes parseGlobalInfo drop every map whose head id differs; 0 or below lets
     * any id through that filter.
     */
    public void setCurrtentMapId(int mCurrentMapId) {
        this.mCurrentMapId = mCurrentMapId;
    }

    public void setPetsListener(PetsListener listener) {
        this.mPetsListener = listener;
    }


    public void setStatusListener(StatusListener listener) {
        mStatusListener = listener;
    }


    public void setMapListener(MapListener listener) {
        mMapListener = listener;
    }

    public void setCloseArea(GlobalRender.ClosePointClean listener) {
        if (mGlobalView != null) {
            mGlobalView.setCloseArea(listener);
        }
    }

    /**
     * These view listeners are forwarded only when the view already exists. A listener set before
     * initMapView is not kept anywhere here, so it never reaches the view.
     */
    public void setRectAreaPosListener(GlobalView.RectAreaPosListener listener) {
        if (mGlobalView != null) {
            mGlobalView.setRectAreaPosListener(listener);
        }
    }

    public void setRobotPoseDetectListener (GlobalView.RobotPoseDetectListener listener) {
        if (mGlobalView != null) {
            mGlobalView.setRobotPoseDetectListener(listener);
        }
    }

    public void setSpotDetectListener(GlobalView.SpotDetectListener listener) {
        if (mGlobalView != null) {
            mGlobalView.setSpotDetectListener(listener);
        }
    }

    public void setChargeBaseDetectListener(GlobalView.ChargeBaseDetectListener listener) {
        if (mGlobalView != null) {
            mGlobalView.setChargeBaseDetectListener(listener);
        }
    }

    public void setDeleteVWallRectListener(GlobalView.DeleteVWallRectListener listener) {
        if (mGlobalView != null) {
            mGlobalView.setDeleteVWallRectListener(listener);
        }
    }

    public void setMapDataParseListener(MapDataParseListener listener) {
        if (mGlobalView != null) {
            mGlobalView.setMapDataParseListener(listener);
        }
    }

    public void setRoomListener(GlobalView.RoomListener listener) {
        if (mGlobalView != null) {
            mGlobalView.setRoomListener(listener);
        }
    }

    public void setHouseListener(HouseListener listener) {
        this.mHouseListener = listener;
    }

    public void updateRoomSelect2(List<Integer> list) {
        if (mGlobalView != null) {
            mGlobalView.updateRoomSelect2(list);
        }
    }

    public void updateRoomSelect(Set<Byte> roomList) {
        if (mGlobalView != null) {
            mGlobalView.updateRoomSelect(roomList);
        }
    }

    /**
     * Keeps one GlobalView across calls: a second call moves the same view into the new layout
     * after removing that layout's current children. The view must not still sit in another
     * parent, because addView throws for a child that already has one.
     */
    public void initMapView(Context context, FrameLayout flGlobalMap) {
        if (mGlobalView == null) {
            mGlobalView = new GlobalView(context);
        }
        if (flGlobalMap.getChildCount() != 0) {
            flGlobalMap.removeAllViews();
        }
        flGlobalMap.addView(mGlobalView);
    }

    /**
     * Creates the view without attaching it, so the forwarding methods have a view to act on
     * before any layout is given. A later initMapView with a layout attaches this same instance.
     */
    public void initMapView(Context context) {
        if (mGlobalView == null) {
            mGlobalView = new GlobalView(context);
        }
    }

    /**
     * Builds a separate GlobalView for a stored map and draws its head at once. It is not kept in
     * mGlobalView, so parse calls, listeners and forwarding methods on this object never reach it.
     */
    public void initMemoryMapView(Context context, FrameLayout flGlobalMap, MapHeadInfo headInfo) {
        GlobalView globalView = new GlobalView(context);
        if (flGlobalMap.getChildCount() != 0) {
            flGlobalMap.removeAllViews();
        }
        flGlobalMap.addView(globalView);
        globalView.updateGlobalMap(headInfo);
        globalView.requestRender();
    }

    public GlobalView getGlobalView() {
        return mGlobalView;
    }

    public void onResume() {
    }

    /**
     * Only sets mIsOnPause; parseCMDMsg clears it again when it handles a MAP_GET_GLOBAL_INFO
     * command.
     */
    public void onPause() {
        mIsOnPause = true;
    }

    /**
     * Returns null, not an empty array, when no view exists, so callers must check before indexing
     * the result.
     */
    public float[] coverDrawPoint(float x, float y) {
        if (mGlobalView != null)
            return mGlobalView.convertDrawPoint(x, y);
        return null;
    }

    public float[] coverDrawViewPoint(float x, float y) {
        if (mGlobalView != null) {
            return mGlobalView.mapPointToViewPointExt(x, y);
        }
        return null;
    }

    public void resetSelectRoom(boolean isResume) {
        if (mGlobalView != null) {
            mGlobalView.resetSelectRoom(isResume);
        }
    }

    public void resetSelectRoomBgState() {
        if (mGlobalView != null) {
            mGlobalView.resetSelectRoomBgState();
        }
    }

    /**
     * The parameter shadows the field, so this resets the view passed in, which may be a view from
     * initMemoryMapView rather than mGlobalView.
     */
    public void resetSelectRoom(GlobalView mGlobalView) {
        if (mGlobalView != null) {
            Log.e(TAG, "clearRoomList: ----11----------");
            mGlobalView.resetSelectRoom(false);
        }
    }

    public void setMapSelectRoom(Set<Byte> mRoomSet, int cleanMode) {
        if (mGlobalView != null) {
            mGlobalView.setMapSelectRoom(mRoomSet, cleanMode);
        }
    }

    public void setMapUnSelectRoom(Set<Byte> mRoomSet, int cleanMode) {
        if (mGlobalView != null) {
            mGlobalView.setMapUnSelectRoom(mRoomSet, cleanMode);
        }
    }

    /**
     * mGlobalView is not cleared here, so an initMapView call after this one reuses the same
     * instance instead of creating a new view.
     */
    public void onDestroy() {
        try {
            if (mGlobalView != null)
                mGlobalView.onDestroy();
        } catch (Exception e) {
            LogUtils.e("RobotMapApi", "onDestroy " + " " + e);
        }
    }

    private boolean mIsOnPause;
    /**
     * This is -1 until a map head is parsed. parseMapHead, parseMapHead2, parseCleanPlan and
     * parseGlobalInfo all overwrite it, so it holds the id from whichever of them ran last.
     */
    private int mMapHeadId = -1;

    private int mCtrlVersionCompare = -1;
    public void setCtrlVersionCompare(int ctrlVersionCompare) {
        mCtrlVersionCompare = ctrlVersionCompare;
    }

    private int mCurrentMapId = 0; //  默认为0 0为当前的 如果有值 解析对应的地图

    /**
     * The parse is queued through queueEvent, so it runs on the same thread as the view's
     * rendering, and calls made in order are parsed in that order. Listeners fired during the
     * parse run on that thread too, which is why setBackground posts back to the view. ver is
     * passed on unchanged: for global maps it acts as a map id filter, for the all-maps push it
     * selects the byte layout.
     */
    public void parseMapData(int rs_cmd, byte[] buf, int ver) {
        if (mGlobalView == null) {
            return;
        }
        mGlobalView.queueEvent(new Runnable() {
            public void run() {
                parseCMDMsg(rs_cmd, buf, mGlobalView,ver);
            }
        });
    }

    /**
     * Updates the robot path from a list decoded elsewhere. A first pose with id 1 marks a
     * restarted path, so the view's latest id is reset before the list is drawn. The history path
     * is redrawn only when a history header is kept from an earlier parse, but isCharge is stored
     * regardless, once a view exists, for the next parseRobotPoseInfo.
     */
    public void parseMapPathData(List<RobotPoseInfo> poseList, Boolean isGlobalPath, Boolean isCharge) {
        if (mGlobalView == null) {
            return;
        }
        mIsCharge = isCharge;
        if(poseList.size()>0&&poseList.get(0).getPoseId()==1){
            mGlobalView.resetLatestId();
        }
        if (mHistoryHeadInfo != null && mGlobalView != null) {
            mPoseId = mHistoryHeadInfo.getPoseId();
            mGlobalView.updateRobot(poseList, isGlobalPath);
            List<HistoryPoseInfo> poseInfoList = mHistoryHeadInfo.getHistoryPoseInfo();
            mGlobalView.updateHistoryPath(poseInfoList, mPoseId);
        }
    }


    /**
     * Queued on the GL thread like parseMapData, with the render request in the same event so the
     * grid is redrawn right after it changes.
     */
    public void updateGridMap(List<Byte> planWallIds) {
        mGlobalView.queueEvent(new Runnable() {
            public void run() {
                mGlobalView.updateGridMap(planWallIds);
                mGlobalView.requestRender();
            }
        });
    }

    public void setBackground(Drawable background) {
        if (mGlobalView != null) {
            // parse listeners call this on the GL thread: the view is changed on its own thread
            mGlobalView.post(() -> mGlobalView.setBackground(background));
        }
    }

    public void setCurrentCleanMode(int mode, boolean isEdit) {
        Log.i("info", "setCurrentCleanMode==" + mode + " , " + isEdit);
        if (mGlobalView != null) {
            mGlobalView.setCleanMode(mode, isEdit);
        }
    }

    public void setCarpetEdit(boolean isCarpetEdit) {
        if (mGlobalView != null) {
            mGlobalView.setCarpetEdit(isCarpetEdit);
        }
    }

    public void setIsSelectRoom(boolean isSelectRoom) {
        if (mGlobalView != null) {
            mGlobalView.setIsSelectRoom(isSelectRoom);
        }
    }

    /**
     * Most rooms a tap may select; -1 for no limit.
     */
    public void setRoomSelectLimit(int limit) {
        if (mGlobalView != null) {
            mGlobalView.setRoomSelectLimit(limit);
        }
    }

    public void setAllRoomNotSelect() {
        updateRoomSelect(new HashSet<>());
    }

    /**
     * A cleaning tab was opened: taps on the map select rooms from now on.
     */
    public void clickStartClean() {
        setIsSelectRoom(true);
    }

    /**
     * Navigation points stay shown only while the robot is on its way in nav-map mode.
     */
    public void setNaviMapVersionFlag(boolean navigating) {
        if (!navigating) {
            clearNavigationPose();
        }
    }

    /**
     * Redraws every section kept from the last parsed map.
     */
    public void refreshMap() {
        if (mGlobalView != null) {
            // MAP_DATA_ALL has no MAP_HISTORY bit, so updateMap skips its history branch here.
            // Sections that no parse has filled yet are still null and are skipped one by one.
            updateMap(MAP_DATA_ALL);
            mGlobalView.requestRender();
        }
    }

    public void setIsSpotMore(boolean isSpotMore) {
        if (mGlobalView != null) {
            mGlobalView.setIsSpotMore(isSpotMore);
        }
    }

    public void resetEnableRoom() {
        if (mGlobalView != null) {
            mGlobalView.resetEnableRoom();
        }
    }

    public void setShowArea() {

    }

    public int getCleanMode() {
        return mGlobalView.getCleanMode();
    }

    public void setEdit(boolean edit) {
        if (mGlobalView != null) {
            mGlobalView.setAreaEdit(edit);
        }
    }

    public void setIsEdit(boolean edit) {
        if (mGlobalView != null) {
            mGlobalView.setIsEdit(edit);
        }
    }

    public int getAreaNumber(boolean isWall) {
        if (mGlobalView != null) {
            return mGlobalView.getAreaNumber(isWall);
        }
        return 0;
    }

    public void clearAreaMap() {
        if (mGlobalView != null) {
            Log.d(TAG, "clearAreaMap: 清除了");
            mGlobalView.clearAreaMap();
        }
    }

    public boolean getIsEdit() {
        return mGlobalView.getIsEdit();
    }

    public void createRectMap(boolean isWall, int type) {
        if (mGlobalView != null) {
            mGlobalView.addAreaRect(isWall, type);
        }
    }

    public void updateAreaData(boolean isWall, int areaCount, Vector<Integer> areaIdList, Vector<Integer> areaTypeList, Vector<float[]> areaDataList) {
        if (mGlobalView != null) {
            mGlobalView.updateAreaData(isWall, areaCount, areaIdList, areaTypeList, areaDataList);
        }
    }

    public void setShowArea(boolean isShow) {
        if (mGlobalView != null) {
            mGlobalView.setShowArea(isShow);
        }
    }

    public boolean isChangeArea() {
        if (mGlobalView != null) {
            return mGlobalView.isChangeArea();
        }
        return false;
    }

    public void restoreWall() {
        if (mGlobalView != null) {
            mGlobalView.restoreArea();
        }
    }

    public boolean isMapInitialized() {
        if (mGlobalView != null) {
            return mGlobalView.isMapInitialized();
        }
        return false;
    }

    public void clearNavigationPose() {
        if (mGlobalView != null) {
            mGlobalView.clearNavigationPose();
        }
    }

    /**
     * Returns the number of areas of that kind before this call, which is also the index the new
     * one gets. At MAX_AREA_NUM or more it creates nothing and returns the count, so callers tell
     * the cases apart by comparing with MAX_AREA_NUM: with 3 areas it adds one and returns 3, with
     * 10 it adds none and returns 10. Without a view it returns 0 and does nothing.
     */
    public int addCleanArea(boolean isWall) {
        if (mGlobalView != null) {
            int pos = mGlobalView.getAreaNumber(isWall);
            if (pos >= MAX_AREA_NUM) {
                return pos;
            }
            createRectMap(isWall, 1);
            setEdit(true);
            return pos;
        }
        return 0;
    }

    /**
     * Same rule as addCleanArea, except the caller chooses the rectangle type passed to
     * addAreaRect instead of the fixed 1.
     */
    public int addWallArea(boolean isWall, int type) {
        if (mGlobalView != null) {
            int pos = mGlobalView.getAreaNumber(isWall);
            if (pos >= MAX_AREA_NUM) {
                return pos;
            }
            createRectMap(isWall, type);
            setEdit(true);
            return pos;
        }
        return 0;
    }

    public float[] userGetSettingNavigationPose() {
        return mGlobalView.getSettingNavigationPose();
    }

    public void initNewNavigationPose() {
        if (mGlobalView == null) {
            return;
        }
        mGlobalView.initNewNavigationPose();
    }

    public Vector<float[]> getAreaData() {
        return mGlobalView.getAreaData();
    }

    public Vector<float[]> getWallData() {
        return mGlobalView.getWallData();
    }

    public boolean isAreaDataIsInWall() {
        return mGlobalView.checkAreaDataIsInWall();
    }

    public boolean isRectAreaOutOfMap() {
        return mGlobalView.isRectAreaOutOfMap();
    }

    public List<float[]> getAreaDataNew() {
        return mGlobalView.getAreaDataNew();
    }

    public List<AreaByteInfo> getAreaByteInfo() {
        return mGlobalView.getAreaByteInfo();
    }
    public List<CarpetMap> getCarpetInfo() {
        return mGlobalView.getCarpetInfo();
    }

    public void reLocation() {
        mGlobalView.post(mGlobalView::reLocation); // its animation runs on the view's thread, whoever calls
    }

    public int getEventMode() {
        return mGlobalView.getEventMode();
    }

    public void setRoomText(String name) {
        mGlobalView.setRoomText(name);
    }

    public void setRoomCleanPerference(int acWindPower, int acWaterLevel, int acCleanTimes, boolean isSpeedLevel, boolean isUVLevel) {
        mGlobalView.setRoomCleanPerference(acWindPower, acWaterLevel, acCleanTimes, isSpeedLevel, isUVLevel);
    }

    public void setRoomCleanPreference(List<CustomBean> listCleanMode, int select) {
        mGlobalView.setRoomCleanPreference(listCleanMode, select);
    }

    public void resetRoomCleanPreferenceChoose() {
        mGlobalView.resetRoomCleanPreferenceChoose();
    }

    public CleanPlanInfo getCleanPlanInfo() {
        return mCleanPlanInfo;
    }

    public AreaListInfo getWallListInfo(){
        return mWallListInfo;
    }

    public AreaListInfo getAreaListInfo(){
        return mAreaListInfo;
    }

    public CleanRoomChain getCleanRoomChain(){return mCleanRoomChain;}

    public void setCurrentCleanPlanId(int id) {
        if (mGlobalView != null) {
            mGlobalView.setCurrentCleanPlanId(id);
        }
    }

    public void setRoomEnableEdit(boolean isCarpetEdit) {
        if (mGlobalView != null) {
            mGlobalView.setRoomEnableEdit(isCarpetEdit);
        }
    }

    /**
     * The mGlobalView parameter shadows the field; parseMapData passes the field in, so both name
     * the same view on that path.
     */
    public void parseCMDMsg(int rs_cmd, byte[] buf, GlobalView mGlobalView, int ver) {
        switch (rs_cmd) {
            case RobotMapApi.MAP_GET_GLOBAL_INFO:
                // There is no break here: a requested map clears the pause flag and then falls
                // into the push case to be parsed the same way.
                mIsOnPause = false;
            case RobotMapApi.MAP_PUSH_GLOBAL_INFO:

                try {
                    // An OutOfMemoryError from a large map is caught here so the GL thread keeps
                    // running. Other failures are handled inside parseGlobalInfo.
                    parseGlobalInfo(buf, ver);
                } catch (OutOfMemoryError e) {
                    LogUtils.e(TAG, "parseGlobalInfo : " + e);
                }
                break;
            case RobotMapApi.MAP_ID_PUSH_HAS_WAITING_BE_SAVED_INFO:
                break;
            case RobotMapApi.MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO:
                // ver 1 selects the layout in which each map blob is compressed on its own
                // (parseAllGlobaInfo2). Any other value selects the layout in which the whole
                // payload is compressed once and each blob holds packed binary sections
                // (parseAllGlobaInfo).
                if (ver == 1) {
                    parseAllGlobaInfo2(buf);
                } else {
                    parseAllGlobaInfo(buf);
                }
                break;
            case RobotMapApi.MAP_PUSH_POSITION_INFO:
                // Position pushes that arrive before a map has initialized the view are dropped,
                // not queued. The bytes are copied into a direct buffer set to the device's native
                // byte order, which is the order RobotPoseInfo then reads them in.
                if (mGlobalView.isMapInitialized()) {
                    ByteBuffer bb = ByteBuffer.allocateDirect(buf.length).order(ByteOrder.nativeOrder());
                    bb.put(buf).position(0);
                    RobotPoseInfo poseInfo = new RobotPoseInfo(bb);
                    LogUtils.i(TAG, "parseGlobalInfo :cur_path " + poseInfo);
                    mGlobalView.updateRobot(poseInfo);
                }
                break;
            case RobotMapApi.MAP_PUSH_CHARGE_POSITION_INFO:
                // Charger pushes are dropped the same way until the map is initialized, and the
                // raw bytes go to the view unparsed.
                if (mGlobalView.isMapInitialized()) {
                    mGlobalView.updateChargePosition(buf);
                }
                break;
            case RobotMapApi.MAP_PUSH_COVER_INFO:
                break;
        }
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public byte[] getCacheGlobal() {
        return mCacheGlobal;
    }

    /**
     * Decodes one compressed protobuf map and applies it. ver 1 accepts any map; any other ver
     * must equal the map's head id, so ver 3 keeps a map with head id 3 and drops one with head id
     * 5. A positive mCurrentMapId is a second filter of the same kind. Null or empty input, or
     * output of the decompressor that is empty or throws, ends the call before anything changes.
     */
    public void parseGlobalInfo(byte[] bytes, int ver) {
        if (bytes == null || bytes.length < 1) {
            return;
        }
        byte[] glob_data = null;
        try {
            LogUtils.i(TAG, "parseGlobalInfo data.length = " + bytes.length);
            glob_data = ViewDataCommon.uncompress(bytes);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo uncompress Exception-->>", e);
            return;
        }
        if (glob_data == null || glob_data.length < 1) {
            return;
        }
        try {
            mCacheGlobal = glob_data;
            MapData.RobotMap robotMap = MapData.RobotMap.parseFrom(glob_data);
            // mMapHeadId is set before either filter runs, so even a map that is then dropped
            // changes getMapHeadId.
            mMapHeadId = robotMap.getMapHead().getMapHeadId();
            if (mCurrentMapId > 0 && mCurrentMapId != mMapHeadId) {
                return;
            }
            Log.e(TAG, "parseGlobalInfo:      mMapHeadId()= " + mMapHeadId+" , mapId="+ver);
            if (ver != 1) {
                if (ver != mMapHeadId) {
                    return;
                }
            }
            Log.e(TAG, "parseGlobalInfo:  taskBeginDate= " + robotMap.getMapExtInfo().getTaskBeginDate() + " ,taskBeginDate " + taskBeginDate);
            // The field starts at 0, so the first map with a nonzero date also takes this branch.
            // The old path, latest id and areas are cleared before this map's sections are drawn.
            if (taskBeginDate != robotMap.getMapExtInfo().getTaskBeginDate()) {
                if (mGlobalView != null) {
                    mGlobalView.resetLatestId();
                    mGlobalView.resetPath();
                    mGlobalView.clearAreaMap();
                }

                taskBeginDate = robotMap.getMapExtInfo().getTaskBeginDate();
            }

            mapTimeStamp=robotMap.getMapExtInfo().getMapUploadDate();
            mapType=robotMap.getMapType();

            if (mGlobalView != null) {
                mGlobalView.setMapRoomList(robotMap.getRoomDataInfoList());
            }
            Log.e(TAG, "parseGlobalInfo:  MapType= " + robotMap.getMapType() + " ,taskBeginDate " + taskBeginDate);
            // The room chain comes first because parseMapHead2 and parseRoomData hand
            // mCleanRoomChain to the view, and they must get this map's chain, not the previous
            // one.
            parseDeviceRoomChainDataInfo(robotMap);

            parseMapHead2(robotMap);
            // parseAllMapInfo must run before parseRoomData, which writes rooms into the plan it
            // creates, and before parsHouseInfo, which looks up missing map names in that plan's
            // map list.
            parseAllMapInfo(robotMap);
            // History and the charger both come before the robot pose. parseRobotPoseInfo pulls
            // the robot back to the last history point and, while charging, places it at the
            // charger, and it reads both from the fields these two steps set.
            parseDeviceHistoryPoseInfo(robotMap);
            parseChargePoseInfo(robotMap);
            parseRobotPoseInfo(robotMap);
            parseWallDataInfo(robotMap);
            parseAreaDataInfo(robotMap);
            parseDeviceNavigationPointDataInfo(robotMap);
            parseRoomData(robotMap);
            // The matrix is read against the room order that parseRoomData has just put into
            // mCleanPlanInfo.
            parseDeviceRoomMatrix(robotMap);
            // Objects are added to the AIRelationInfo that parseRoomData has just created with
            // this map's room types, so both end up in one instance.
            parseObjectDataInfo(robotMap, false);
            parsFurnitureDataInfo(robotMap);
            parsHouseInfo(robotMap);
            // onParseFinish fires before the render request and updateMapFinish after it, so a
            // listener can act either before or after the frame is requested.
            if (onParseMapListener != null) {
                onParseMapListener.onParseFinish();
            }
            if (deviceType == 21) {
                ByteBuffer bb = ByteBuffer.allocateDirect(glob_data.length).order(ByteOrder.nativeOrder());
                bb.put(glob_data).position(0);
                parseRoomLink(bb.getInt(), bb);
            }

            if (mGlobalView != null) {
                mGlobalView.requestRender();
            }
            if (onParseMapListener != null) {
                onParseMapListener.updateMapFinish();
            }

        } catch (Exception e) {
            // Any exception ends the parse at the step that threw. Sections applied before it
            // stay, so the view can show a mix of this map and the previous one.
            e.printStackTrace();
            Log.e(TAG, "parseGlobalInfo:    " + e);
        }

    }
    /**
     * Parses a recorded map for display. Unlike parseGlobalInfo, it applies no map-id filter,
     * does no reset when the task date changes, does not fill the global cache and calls no parse
     * listener. Here the room chain is parsed after the map head and rooms, so those steps receive
     * the chain kept from the previous parse.
     */
    public void parseGlobalInfoRecord(byte[] bytes) {
        // Only null is rejected here; an empty array still goes to the decompressor, unlike in
        // parseGlobalInfo.
        if (bytes == null) {
            return;
        }
        byte[] glob_data = null;
        try {
            glob_data = ViewDataCommon.uncompress(bytes);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo uncompress Exception-->>", e);
            return;
        }
        if (glob_data == null) {
            return;
        }
        LogUtils.i(TAG, "parseGlobalInfoRecord bytes.length = " + glob_data.length);

        try {
            MapData.RobotMap robotMap = MapData.RobotMap.parseFrom(glob_data);
            taskBeginDate = robotMap.getMapExtInfo().getTaskBeginDate();
            if (mGlobalView != null) {
                mGlobalView.setMapRoomList(robotMap.getRoomDataInfoList());
            }
            LogUtils.i(TAG, "parseGlobalInfoRecord  angle = " + robotMap.getMapExtInfo().getAngle());
            parseMapHead2(robotMap);
            parseAllMapInfo(robotMap);
            parseDeviceHistoryPoseInfo(robotMap);
            parseChargePoseInfo(robotMap);
            parseRobotPoseInfo(robotMap);
            parseWallDataInfo(robotMap);
            parseAreaDataInfo(robotMap);
            parseDeviceNavigationPointDataInfo(robotMap);
            parseRoomData(robotMap);
            parseDeviceRoomMatrix(robotMap);
            parseDeviceRoomChainDataInfo(robotMap);
            parseObjectDataInfo(robotMap, false);
            parsFurnitureDataInfo(robotMap);
            if (mGlobalView != null) {
                mGlobalView.requestRender();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parseGlobalInfo:    " + e);
        }

    }

    /**
     * Returns true only when a head was present and was pushed to the view. With no view the
     * fields are still replaced and it returns false. The grid bytes are copied only when the
     * message carries them, otherwise they are left unset on the new MapHeadInfo.
     */
    private boolean parseMapHead2(MapData.RobotMap robotMap) {
        if (robotMap.hasMapHead()) {
            MapData.MapHeadInfo info = robotMap.getMapHead();
            mMapHeadInfo = new MapHeadInfo();
            mMapHeadId = info.getMapHeadId();
            mMapHeadInfo.setmMapHeadId(info.getMapHeadId());
            mMapHeadInfo.setmSizeX(info.getSizeX());
            mMapHeadInfo.setmSizeY(info.getSizeY());
            mMapHeadInfo.setmMinX(info.getMinX());
            mMapHeadInfo.setmMinY(info.getMinY());
            mMapHeadInfo.setmMaxX(info.getMaxX());
            mMapHeadInfo.setmMaxY(info.getMaxY());
            mMapHeadInfo.setmResolution(info.getResolution());
            MapData.MapDataInfo mapDataInfo = robotMap.getMapData();
            if (mapDataInfo.hasMapData()) {
                mMapHeadInfo.setmMap(mapDataInfo.getMapData().toByteArray());
            }
            if (mMapHeadInfo != null && mGlobalView != null) {
                mGlobalView.updateGlobalMap(mMapHeadInfo, mCleanRoomChain, MapUtils.isMapBeauty);
                return true;
            }
        }
        return false;
    }

    /**
     * Protobuf list getters return an empty list rather than null. So this always replaces
     * mCleanPlanInfo with a new plan holding the map list and the last rooms; parseRoomData sets
     * this map's rooms later.
     */
    private void parseAllMapInfo(MapData.RobotMap robotMap) {
        List<MapData.AllMapInfo> list = robotMap.getMapInfoList();
        LogUtils.d(TAG, "TTT_list33--->" + list.toString());
        if (list != null) {
            CleanPlanInfo plan = new CleanPlanInfo();
            // The screens read the plan on the UI thread while this parse runs on the GL thread: the new
            // plan keeps the last rooms till parseRoomData sets this map's, so no reader finds it roomless.
            if (mCleanPlanInfo != null) plan.setmCleanRoomList(mCleanPlanInfo.getCleanRoomList());
            mCleanPlanInfo = plan;
            List<CleanPlanInfo.MapInfo> mapInfos = new ArrayList<>();
            // One entry per map in the message, in message order, holding only its head id and
            // name.
            for (MapData.AllMapInfo allMapInfo : list) {
                CleanPlanInfo.MapInfo mapInfo = new CleanPlanInfo.MapInfo();
                mapInfo.setmMapHeadId(allMapInfo.getMapHeadId());
                mapInfo.setMapName(allMapInfo.getMapName());
                mapInfos.add(mapInfo);
            }
            mCleanPlanInfo.setmMapList(mapInfos);
            // The view gets the plan from parseRoomData, with this map's rooms: pushed from here, before
            // them, it took the room labels away while the parse ran, and a tap on a room picked none.
            Log.i(TAG, "parseAllMapInfo: --> " + mCleanPlanInfo.toString());
            if (mCleanPlanInfo != null && mMapInfoListener != null) {
                mMapInfoListener.onMapInfoListenerList(mCleanPlanInfo.getMapList());
            }
        }
    }

    public void setMapInfoListener(MapInfoListener listener) {
        this.mMapInfoListener = listener;
    }

    /**
     * Point ids are renumbered 1, 2, 3 … by list position, whatever the points carried, so the
     * last point's id equals the list size. parseRobotPoseInfo relies on that when it snaps the
     * robot to the end of the path.
     */
    private void parseDeviceHistoryPoseInfo(MapData.RobotMap robotMap) {
        if (robotMap.hasHistoryPose()) {
            mHistoryHeadInfo = new HistoryHeadInfo();
            mHistoryHeadInfo.setmPoseId(robotMap.getHistoryPose().getPoseId());
            List<MapData.DeviceCoverPointDataInfo> coverPointDataInfoList = robotMap.getHistoryPose().getPointsList();
            if (coverPointDataInfoList != null) {
                int n = 1;
                List<HistoryPoseInfo> poseInfoList = new ArrayList<>();
                for (MapData.DeviceCoverPointDataInfo coverPointDataInfo : coverPointDataInfoList) {
                    HistoryPoseInfo poseInfo = new HistoryPoseInfo();
                    poseInfo.setPoseId(n);
                    poseInfo.setPoseX(coverPointDataInfo.getX());
                    poseInfo.setPoseY(coverPointDataInfo.getY());
                    poseInfo.setUpdate((byte) coverPointDataInfo.getUpdate());
                    poseInfoList.add(poseInfo);
                    n++;

                }
                mHistoryHeadInfo.setmHistoryPoseInfo(poseInfoList);
                // An empty point list clears the drawn path and latest id before the empty history
                // is pushed, so the view starts over instead of keeping old points.
                if (poseInfoList.isEmpty()) {
                    mGlobalView.resetPath();
                    mGlobalView.resetLatestId2();
                }
            }
            if (mHistoryHeadInfo != null && mGlobalView != null) {
                Log.i(TAG, "parseDeviceHistoryPoseInfo: --> " + mHistoryHeadInfo.toString());
                List<HistoryPoseInfo> poseInfoList = mHistoryHeadInfo.getHistoryPoseInfo();
                Log.i(TAG, "parseDeviceHistoryPoseInfo: --> " + poseInfoList.toString());
                mPoseId = mHistoryHeadInfo.getPoseId();
                mGlobalView.updateHistoryPath(poseInfoList, mPoseId);
            }
        }
    }

    /**
     * Replaced only when the message has a charger; otherwise the last charger pose stays and
     * parseRobotPoseInfo keeps using it.
     */
    private void parseChargePoseInfo(MapData.RobotMap robotMap) {
        if (robotMap.hasChargeStation()) {
            MapData.DevicePoseDataInfo info = robotMap.getChargeStation();
            mRobotChargeInfo = new RobotChargeInfo();
            mRobotChargeInfo.setmPoseX(info.getX());
            mRobotChargeInfo.setmPoseY(info.getY());
            mRobotChargeInfo.setmPosePhi(info.getPhi());
            if (mRobotChargeInfo != null && mGlobalView != null) {
                Log.i(TAG, "parseChargePoseInfo: --> " + mRobotChargeInfo.toString());
                mGlobalView.updateChargePosition(mRobotChargeInfo);
            }
        }
    }

    /**
     * Later steps override earlier ones: first the charger placement, then the snap to the history
     * end. A pose that is both charging and ahead of the history therefore ends at the last
     * history point. Nothing is drawn, and no adjustment is made, without a view.
     */
    private void parseRobotPoseInfo(MapData.RobotMap robotMap) {
        if (robotMap.hasCurrentPose()) {
            MapData.DeviceCurrentPoseInfo info = robotMap.getCurrentPose();
            Log.i(TAG, "parseRobotPoseInfo: " + info);
            mRobotPoseInfo = new RobotPoseInfo();
            mRobotPoseInfo.setmPoseX(info.getX());
            mRobotPoseInfo.setmPoseY(info.getY());
            mRobotPoseInfo.setmPosePhi(info.getPhi());
            mRobotPoseInfo.setmPoseId(info.getPoseId());
            mRobotPoseInfo.setmUpdate((byte) info.getUpdate());
            if (mGlobalView != null) {
                Log.i(TAG, "parseRobotPoseInfo --> " + mRobotPoseInfo.toString());
                if (isCharge()) {
                    // 充电时把机器人放在充电座前方,朝向与充电座相反
                    if (mRobotChargeInfo != null) {
                        // With the charger at (1.0, 2.0) and phi 0 the robot goes to (1.15, 2.0)
                        // with phi π; with phi π/2 it goes to (1.0, 2.15) with phi 3π/2.
                        float distance = 0.15f;
                        float pose_x = mRobotChargeInfo.getPoseX() + (float) Math.cos(mRobotChargeInfo.getPosePhi()) * distance;
                        float pose_y = mRobotChargeInfo.getPoseY() + (float) Math.sin(mRobotChargeInfo.getPosePhi()) * distance;
                        mRobotPoseInfo.setmPoseX(pose_x);
                        mRobotPoseInfo.setmPoseY(pose_y);
                        mRobotPoseInfo.setmPosePhi(mRobotChargeInfo.getPosePhi() + (float) Math.PI);
                    }
                }
                // Pose id 1 starts the path over, so the view's latest id is reset, as in
                // parseMapPathData.
                if (mRobotPoseInfo.getPoseId() == 1) {
                    mGlobalView.resetLatestId();
                }
                // A pose ahead of the kept history would put the robot past the end of the drawn
                // path, so it is moved back to the last history point and takes that point's id.
                // For example, a history header id 3 with three points and a current pose id 5
                // gives the robot the third point's position and id 3.
                if (mHistoryHeadInfo != null && mRobotPoseInfo.getPoseId() > mHistoryHeadInfo.getPoseId()) {
                    if (mHistoryHeadInfo.getHistoryPoseInfo() != null && mHistoryHeadInfo.getHistoryPoseInfo().size() > 0) {
                        HistoryPoseInfo poseInfo = mHistoryHeadInfo.getHistoryPoseInfo().get(mHistoryHeadInfo.getHistoryPoseInfo().size() - 1);
                        mRobotPoseInfo.setmPoseId(poseInfo.getPoseId());
                        mRobotPoseInfo.setmPoseX(poseInfo.getPoseX());
                        mRobotPoseInfo.setmPoseY(poseInfo.getPoseY());
                        mRobotPoseInfo.setmUpdate(poseInfo.getUpdate());
                        mGlobalView.resetLatestId();
                    }
                }

                mGlobalView.updateRobotPosition(mRobotPoseInfo);
            }
        }
    }

    /**
     * Only types 1, 2 and 6 are kept, and the count covers just those: walls of types 1, 3 and 6
     * give an AreaListInfo with two entries. parseWallDataInfo_AllMemory keeps every type.
     */
    private void parseWallDataInfo(MapData.RobotMap robotMap) {
        List<MapData.DeviceAreaDataInfo> wallDataInfoList = robotMap.getVirtualWallsList();
        if (wallDataInfoList != null) {
            mWallListInfo = new AreaListInfo();
            List<AreaListInfo.AreaDataInfo> areaDataInfos = new ArrayList<>();
            float[] dataX;
            float[] dataY;
            int count;
            int i;
            for (MapData.DeviceAreaDataInfo wallDataInfo : wallDataInfoList) {
                if(wallDataInfo.getType()==1||
                        wallDataInfo.getType()==2||
                        wallDataInfo.getType()==6){
                    AreaListInfo.AreaDataInfo dataInfo = new AreaListInfo.AreaDataInfo();
                    dataInfo.setmId(wallDataInfo.getAreaIndex());
                    dataInfo.setmType(wallDataInfo.getType());
                    count = wallDataInfo.getPointsCount();
                    // x and y go into separate arrays of equal length, where index i in both is
                    // point i.
                    dataX = new float[count];
                    for (i = 0; i < count; i++) {
                        dataX[i] = wallDataInfo.getPoints(i).getX();
                    }
                    dataY = new float[count];
                    for (i = 0; i < count; i++) {
                        dataY[i] = wallDataInfo.getPoints(i).getY();
                    }
                    dataInfo.setmX(dataX);
                    dataInfo.setmY(dataY);
                    dataInfo.setmCount(count);
                    areaDataInfos.add(dataInfo);
                }
            }
            mWallListInfo.setAreaCount(areaDataInfos.size());
            mWallListInfo.setAreaInfoList(areaDataInfos);
            if (mWallListInfo != null && mGlobalView != null) {
                Log.i(TAG, "parseWallDataInfo --> " + mWallListInfo.toString());
                mGlobalView.updateAreaData(true, mWallListInfo);
            }
        }
    }

    /**
     * Unlike walls, areas of every type are kept and pushed with isWall false.
     */
    private void parseAreaDataInfo(MapData.RobotMap robotMap) {
        List<MapData.DeviceAreaDataInfo> areaDataInfoList = robotMap.getAreasInfoList();
        if (areaDataInfoList != null) {
            mAreaListInfo = new AreaListInfo();
            List<AreaListInfo.AreaDataInfo> areaDataInfos = new ArrayList<>();
            for (MapData.DeviceAreaDataInfo areaDataInfo : areaDataInfoList) {
                AreaListInfo.AreaDataInfo dataInfo = new AreaListInfo.AreaDataInfo();
                dataInfo.setmId(areaDataInfo.getAreaIndex());
                dataInfo.setmType(areaDataInfo.getType());
                int count = areaDataInfo.getPointsCount();
                float[] dataX = new float[count];
                for (int i = 0; i < count; i++) {
                    dataX[i] = areaDataInfo.getPoints(i).getX();
                }
                float[] dataY = new float[count];
                for (int i = 0; i < count; i++) {
                    dataY[i] = areaDataInfo.getPoints(i).getY();
                }
                dataInfo.setmX(dataX);
                dataInfo.setmY(dataY);
                dataInfo.setmCount(count);
                areaDataInfos.add(dataInfo);
            }
            mAreaListInfo.setAreaCount(areaDataInfos.size());
            mAreaListInfo.setAreaInfoList(areaDataInfos);
            if (mAreaListInfo != null && mGlobalView != null) {
                Log.i(TAG, "parseAreaDataInfo --> " + mAreaListInfo.toString());
                mGlobalView.updateAreaData(false, mAreaListInfo);
            }
        }
    }

    /**
     * Points are pushed only when the message has at least one, so an empty list leaves in place
     * the points the view already shows.
     */
    private void parseDeviceNavigationPointDataInfo(MapData.RobotMap robotMap) {
        List<MapData.DeviceNavigationPointDataInfo> points = robotMap.getNavigationPointsList();
        if (points != null && robotMap.getNavigationPointsCount() > 0) {
            Log.i(TAG, "parseDeviceNavigationPointDataInfo: " + points);
            List<PointBean> infoList = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                MapData.DeviceNavigationPointDataInfo pointDataInfo = points.get(i);
                PointBean info = new PointBean();
                info.setX(pointDataInfo.getX());
                info.setY(pointDataInfo.getY());
                info.setPhi(pointDataInfo.getPhi());
                info.setPoint_id(pointDataInfo.getPointId());
                info.setPoint_type(pointDataInfo.getPointType());
                info.setStatus(pointDataInfo.getStatus());
                infoList.add(info);
            }
            if (mGlobalView != null) {
                Log.i(TAG, "parseDeviceNavigationPointDataInfo --> " + infoList.toString());
                mGlobalView.updateNavigationPoseList(infoList);
            }
        }
    }

    /**
     * 解析房间数据
     *
     * @param robotMap
     */
    private void parseRoomData(MapData.RobotMap robotMap) {
        // Builds four lists in one pass, one entry per room in message order: plan rooms, material
        // links, room types and history settings. Ids are cast to byte, which keeps the low eight
        // bits, so a room id of 200 is stored as -56. Rooms go into the plan that parseAllMapInfo
        // has just created.
        List<MapData.RoomDataInfo> roomDataInfoList = robotMap.getRoomDataInfoList();
        if (roomDataInfoList != null) {
            mMatericalInfo = new MatericalInfo();
            mAIRelationInfo = new AIRelationInfo();
            List<AIRelationInfo.RoomTypeRef> roomTypeRefList = new ArrayList<>();
            List<MatericalInfo.Materical> matericalList = new ArrayList<>();
            List<CleanPlanInfo.CleanRoom> cleanRoomList = new ArrayList<>();
            //获取房间历史清扫参数
            List<RoomHistoryBean> roomHistoryBeanList = new ArrayList<>();
            for (MapData.RoomDataInfo roomDataInfo : roomDataInfoList) {
                Log.e(TAG, "parseRoomData: ---" + roomDataInfo);
                CleanPlanInfo.CleanRoom cleanRoom = new CleanPlanInfo.CleanRoom();
                cleanRoom.setRoomId((byte) roomDataInfo.getRoomId());
                cleanRoom.setCleanName(roomDataInfo.getRoomName());
                cleanRoom.setCleanState((byte) roomDataInfo.getCleanState());
                cleanRoom.setmX(roomDataInfo.getRoomNamePost().getX());
                cleanRoom.setmY(roomDataInfo.getRoomNamePost().getY());
                cleanRoom.setMaterialId(roomDataInfo.getMeterialId());
                cleanRoomList.add(cleanRoom);
                MatericalInfo.Materical materical = new MatericalInfo.Materical();
                materical.setMatericalId((byte) roomDataInfo.getMeterialId());
                materical.setRoomId((byte) roomDataInfo.getRoomId());
                matericalList.add(materical);
                //roomTypeList
                AIRelationInfo.RoomTypeRef roomTypeRef = new AIRelationInfo.RoomTypeRef();
                roomTypeRef.setRoom_id((byte) roomDataInfo.getRoomId());
                roomTypeRef.setRoom_type_id(roomDataInfo.getRoomTypeId());
                roomTypeRefList.add(roomTypeRef);

                //历史清扫参数bean
                RoomHistoryBean roomHistoryBean = new RoomHistoryBean();
                roomHistoryBean.setRoomId(roomDataInfo.getRoomId());
                roomHistoryBean.setRoomName(roomDataInfo.getRoomName());
                roomHistoryBean.setCleanMode(roomDataInfo.getCleanPerfer().getCleanMode());
                roomHistoryBean.setWaterLevel(roomDataInfo.getCleanPerfer().getWaterLevel());
                roomHistoryBean.setWindPower(roomDataInfo.getCleanPerfer().getWindPower());
                roomHistoryBean.setTwiceClean(roomDataInfo.getCleanPerfer().getTwiceClean());
                roomHistoryBeanList.add(roomHistoryBean);
            }
            mCleanPlanInfo.setmCleanRoomNumber(cleanRoomList.size());
            mCleanPlanInfo.setmCleanRoomList(cleanRoomList);
            if (mCleanPlanInfo != null && mGlobalView != null) {
                Log.i(TAG, "parseRoomData: --> " + mCleanPlanInfo.toString());
                mGlobalView.updateCleanPlan(mCleanPlanInfo);
            }

            /**
             * 材质
             */
            mMatericalInfo.setMatericalList(matericalList);
            // The material and room-type pushes are skipped for device types 15 and 40. The lists
            // are still stored in mMatericalInfo and mAIRelationInfo for the getters.
            if (deviceType != 15 && deviceType != 40 && mMatericalInfo != null && mGlobalView != null) {
                Log.i(TAG, "parseRoomData: --> " + mMatericalInfo.toString());
                mGlobalView.updateMatericalInfo(mMatericalInfo.getMatericalList(), mCleanRoomChain);
            }
            /**** 房间的类型 ***/

            mAIRelationInfo.setmRoomTypeRefList(roomTypeRefList);
            if (deviceType != 15 && deviceType != 40 && mAIRelationInfo != null && mGlobalView != null) {
                Log.i(TAG, "parseRoomData: --> " + mAIRelationInfo.toString());
                mGlobalView.setRoomTypeList(mAIRelationInfo.getmRoomTypeRefList());
            }

            // The history listener fires only when a view exists, although the beans do not depend
            // on it.
            if (onRoomHistoryInfoListener != null && mGlobalView != null) {
                onRoomHistoryInfoListener.onRoomHistory(roomHistoryBeanList);
            }
        }
    }

    /**
     * Reads a size × size byte matrix row by row; row i and column j stand for rooms i and j in
     * plan order, and a nonzero cell links them. With rooms 1, 2, 3 and bytes 0,1,0, 1,0,1, 0,1,0
     * the result is 1→[2], 2→[1,3], 3→[2]. Nothing changes when the matrix is absent or empty, or
     * when the plan has no rooms.
     */
    private void parseDeviceRoomMatrix(MapData.RobotMap robotMap){
        MapData.DeviceRoomMatrix deviceRoomMatrix = robotMap.getRoomMatrix();
        if(deviceRoomMatrix.hasMatrix()){
            byte[] data = deviceRoomMatrix.getMatrix().toByteArray();
            Log.i(TAG, "parseDeviceRoomMatrix: "+Arrays.toString(data));
            if(mCleanPlanInfo==null||data==null||data.length<1)
                return;
            List<CleanPlanInfo.CleanRoom> roomList=mCleanPlanInfo.getCleanRoomList();
            if(roomList!=null&&!roomList.isEmpty()){
                int size=roomList.size();
                if (mRoomLinkMap == null) {
                    mRoomLinkMap = new HashMap<>();
                }
                mRoomLinkMap.clear();
                Set<Byte> roomSet=new HashSet<>();
                int index=0;
                for(int i=0;i<size;i++){
                    CleanPlanInfo.CleanRoom room=roomList.get(i);
                    List<Byte> linkList=new ArrayList<>();
                    for(int j=0;j<size;j++){
                        byte b=data[index];
                        roomSet.add(b);
                        if(b!=0){
                            linkList.add(roomList.get(j).getRoomId());
                        }
                        index++;
                    }
                    mRoomLinkMap.put(room.getRoomId(), linkList);
                    LogUtils.i(TAG, "parseDeviceRoomMatrix roomId : "+room.getRoomId()+" -> "+linkList.toString());
                }
            }else{
                LogUtils.i(TAG, "parseRoomLink roomList : "+null);
            }
        }
    }
    /**
     * 解析路径信息
     *
     * @param robotMap
     */
    private void parseDeviceRoomChainDataInfo(MapData.RobotMap robotMap) {
        // Clears the view's chain and rebuilds mCleanRoomChain room by room, casting coordinates
        // to short and values and room ids to byte. It then joins the point lists of all rooms,
        // one room after another, derives mDoorList from them and pushes that list to the view.
        List<MapData.DeviceRoomChainDataInfo> deviceRoomChainDataInfoList = robotMap.getRoomChainList();
        if (deviceRoomChainDataInfoList != null) {
            resetChainMap();

            mCleanRoomChain = new CleanRoomChain();
            List<CleanRoomChain.OneRoomChain> oneRoomList = new ArrayList<>();
            for (MapData.DeviceRoomChainDataInfo roomChainDataInfo : deviceRoomChainDataInfoList) {
                List<MapData.DeviceChainPointDataInfo> pointList = roomChainDataInfo.getPointsList();
                CleanRoomChain.OneRoomChain oneRoomChain = new CleanRoomChain.OneRoomChain();
                List<CleanRoomChain.ChainPoint> chainPointList = new ArrayList<>();
                for (int i = 0; i < pointList.size(); i++) {
                    CleanRoomChain.ChainPoint chainPoint = new CleanRoomChain.ChainPoint();
                    MapData.DeviceChainPointDataInfo point = roomChainDataInfo.getPoints(i);
                    chainPoint.setX((short) point.getX());
                    chainPoint.setY((short) point.getY());
                    chainPoint.setValue((byte) point.getValue());
                    chainPoint.setRoomId((byte) roomChainDataInfo.getRoomId());
                    chainPointList.add(chainPoint);
                }
                oneRoomChain.setRoomId(roomChainDataInfo.getRoomId());
                oneRoomChain.setPointListData(chainPointList);
                oneRoomList.add(oneRoomChain);
            }
            mCleanRoomChain.setmRoomCount(oneRoomList.size());
            mCleanRoomChain.setmChainList(oneRoomList);
            if (mCleanRoomChain != null) {
                mDoorList = new ArrayList<>();
                mDoorList.clear();
                List<CleanRoomChain.ChainPoint> chainPointList = new ArrayList<>();
                for (int d = 0; d < oneRoomList.size(); d++) {
                    List<CleanRoomChain.ChainPoint> tempList = oneRoomList.get(d).getPointListData();
                    int len = tempList.size();
                    // Rotates the room's points until one with value 0xFF is first; with no such
                    // point it rotates len times and ends in the original order. Values
                    // 5,5,0xFF,7,7 become 0xFF,7,7,5,5, so a run split across the end of the list
                    // is joined.
                    for (int i = 0; i < len; i++) {
                        if (tempList.get(0).getValue() == (byte) 0xFF) {
                            break;
                        }
                        CleanRoomChain.ChainPoint point = tempList.get(0);
                        tempList.remove(0);
                        // After the remove the list holds len-1 points, so index len-1 appends the
                        // point at the end.
                        tempList.add(len - 1, point);
                    }
                    // Points with value 0xFF are dropped; the rest are kept in their rotated
                    // order.
                    for(int i=0;i<len;i++){
                        if(tempList.get(i).getValue()!= (byte) 0xFF){
                            chainPointList.add(tempList.get(i));
                        }
                    }
                }

                int chainLen=chainPointList.size();
                if(chainLen>1){
                    Set<Byte> set = new HashSet<Byte>();
                    for(CleanRoomChain.ChainPoint chainPoint : chainPointList){
                        byte b = (byte) chainPoint.getValue();
                        set.add(b);
                    }
                    Log.i(TAG, "updateChain: --->> set: " + set);
                    for(Byte chainNum : set) {
                        List<CleanRoomChain.ChainPoint> list = new ArrayList<>();
                        for (int j = 0; j < chainLen; j++) {
                            if (chainNum == chainPointList.get(j).getValue()) {
                                list.add(chainPointList.get(j));
                            }
                        }
                    }
                }

                // A door point is taken wherever the value changes, or where the value stays the
                // same but the room changes. lastValue and lastId carry across rooms, so room 1
                // with values 7,7,5 followed by room 2 with 5,5 gives (7, room 1), (5, room 1),
                // (5, room 2).
                int lastValue = -1;
                int lastId = -1;
                for (int i = 0; i < chainPointList.size(); i++) {
                    CleanRoomChain.ChainPoint point = chainPointList.get(i);
                    if ((lastValue != point.getValue())) {
                        mDoorList.add(point);
                        lastValue = point.getValue();
                        lastId = point.getRoomId();
                    } else if (lastValue == point.getValue()) {
                        if (point.getRoomId() != lastId) {
                            mDoorList.add(point);
                            lastValue = point.getValue();
                            lastId = point.getRoomId();
                        }
                    }
                }
                // Sorted by ChainPoint's own ordering before the view gets it, so the view
                // receives that order rather than the walk order.
                Collections.sort(mDoorList);
                Log.e(TAG, "parseDeviceRoomChainDataInfo: ---<< mDoorList " + mDoorList.toString());

                if (mGlobalView != null) {
                    mGlobalView.updateChain(mDoorList);
                }
            }
        }
    }

    /**
     * Every object goes into two lists holding the same instances: one is stored in
     * mAIRelationInfo, the other goes to updatePetProtectonData with isRecord and 0. Both callers
     * in this class pass false.
     */
    private void parseObjectDataInfo(MapData.RobotMap robotMap, boolean isRecord) {
        List<MapData.ObjectDataInfo> objectDataInfoList = robotMap.getObjectsList();
        if (objectDataInfoList == null) {
            return;
        }

        if (mAIRelationInfo == null) {
            mAIRelationInfo = new AIRelationInfo();
        }
        List<AIObject> objectList = new ArrayList<>();
        List<AIObject> objectTempList = new ArrayList<>();
        for (MapData.ObjectDataInfo objectDataInfo : objectDataInfoList) {
            AIObject aiObject = new AIObject();
            aiObject.setId(objectDataInfo.getObjectId());
            aiObject.setType_id(objectDataInfo.getObjectTypeId());
            aiObject.setCustom_name(objectDataInfo.getObjectName());
            aiObject.setConfirm((byte) objectDataInfo.getConfirm());
            aiObject.setmX(objectDataInfo.getX());
            aiObject.setmY(objectDataInfo.getY());
            aiObject.setImageUrl(objectDataInfo.getUrl());
            objectTempList.add(aiObject);
            objectList.add(aiObject);
        }
        mAIRelationInfo.setAIObjectList(objectList);
        Log.i(TAG, "parseObjectDataInfo: " + objectList);
        if (mGlobalView != null) {
            mGlobalView.setAiObjectList(mAIRelationInfo.getAIObjectList(), mAIRelationInfo.getObjectCount());
            mGlobalView.updatePetProtectonData(objectTempList, isRecord, 0); //  保护区域
        }
    }

    /**
     * 材质数据
     *
     * @param robotMap
     */
    private void parsFurnitureDataInfo(MapData.RobotMap robotMap) {
        // Turns each furniture entry into a MatericalSpecialInfo with its id, type and outline
        // points, and hands the list to the view. mMatericalSpecialInfo itself is reset to a new
        // instance and the list is not stored in it.
        List<MapData.FurnitureDataInfo> list = robotMap.getFurnitureInfoList();
        if (list == null) {
            return;
        }
        LogUtils.i(TAG, "parsFurnitureDataInfo: " + list.toString());
        mMatericalSpecialInfo = new MatericalSpecialInfo();
        List lists = new ArrayList<>();
        for (MapData.FurnitureDataInfo furnitureDataInfo : list) {
            MatericalSpecialInfo matericalSpecialInfo = new MatericalSpecialInfo();
            matericalSpecialInfo.setId(furnitureDataInfo.getId());
            matericalSpecialInfo.setTypeId(furnitureDataInfo.getTypeId());
            List<MapData.DevicePointInfo> points = furnitureDataInfo.getPointsList();
            List<MatericalSpInfo.Pose> poses = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                MapData.DevicePointInfo pointInfo = furnitureDataInfo.getPoints(i);
                MatericalSpInfo.Pose pose = new MatericalSpInfo.Pose();
                pose.setmX(pointInfo.getX());
                pose.setmY(pointInfo.getY());
                poses.add(pose);
            }
            matericalSpecialInfo.setmPoseList(poses);
            lists.add(matericalSpecialInfo);
            matericalSpecialInfo.getTypeId();
        }
        LogUtils.i(TAG, "parsFurnitureDataInfo:--- " + lists.toString());

        if (mGlobalView != null) {
            mGlobalView.updatemMatericalSpecialInfo(lists);
        }
    }

    /**
     * Map names come from the house entry; when one is empty, the plan's map list is searched by
     * head id, so this must run after parseAllMapInfo. A map not found there keeps the name it
     * came with. When a house listener is set, it gets the list on every call, even an empty one.
     */
    private void parsHouseInfo(MapData.RobotMap robotMap) {
        List<MapData.HouseInfo> houseInfos = robotMap.getHouseInfosList();
        if (houseInfos == null) {
            return;
        }
        mHouseLinkInfo = new HouseLinkInfo();

        List<HouseLinkInfo.House> houseList = new ArrayList<>();
        for (MapData.HouseInfo houseInfo : houseInfos) {
            HouseLinkInfo.House house = new HouseLinkInfo.House();
            house.setId(houseInfo.getId());
            house.setHouseName(houseInfo.getName());
            house.setMapCount(houseInfo.getCurMapCount());
            List<HouseLinkInfo.Map> mapList = new ArrayList<>();
            for (int i = 0; i < houseInfo.getMapsCount(); i++) {
                HouseLinkInfo.Map map = new HouseLinkInfo.Map();
                int head_id = houseInfo.getMaps(i).getMapHeadId();
                map.setMapId(head_id);
                String mapName = houseInfo.getMaps(i).getMapName();
                if (mCleanPlanInfo != null && TextUtils.isEmpty(mapName)) {
                    List<CleanPlanInfo.MapInfo> mapInfos = mCleanPlanInfo.getMapList();
                    for (int n = 0; n < mapInfos.size(); n++) {
                        if (head_id == mapInfos.get(n).getMapHeadId()) {
                            mapName = mapInfos.get(n).getMapName();
                            break;
                        }
                    }
                }
                map.setMapName(mapName);
                mapList.add(map);
            }
            house.setMapList(mapList);
            houseList.add(house);
        }

        if (mHouseLinkInfo != null) {
            mHouseLinkInfo.setHouseCount(houseList.size());
            mHouseLinkInfo.setHouseList(houseList);
            Log.i(TAG, "parsHouseInfo: " + mHouseLinkInfo.toString());
            if (mHouseListener != null) {
                mHouseListener.onUpdateHouseList(mHouseLinkInfo.getHouseList());
            }
        }

    }

    /**
     * Section parsers for the packed binary format: each one builds its section from bb only when
     * its bit is set in type, and otherwise leaves the kept field untouched.
     */
    private void parseStatus(int type, ByteBuffer bb) {
        if ((type & MAP_STATUS) > 0) {
            mStatusInfo = new StatusInfo(bb);
            LogUtils.i(TAG, "StatusInfo -> " + mStatusInfo);
        }
    }

    /**
     * Also moves mMapHeadId, as parseMapHead2 does for protobuf maps.
     */
    private void parseMapHead(int type, ByteBuffer bb) {
        if ((type & MAP_DATA) > 0) {
            mMapHeadInfo = new MapHeadInfo(bb);
            LogUtils.i(TAG, "MapHeadInfo -> " + mMapHeadInfo);
            mMapHeadId = mMapHeadInfo.getMapHeadId();
        }
    }

    private void parseHistoryHead(int type, ByteBuffer bb) {
        if ((type & MAP_HISTORY) > 0) {
            mHistoryHeadInfo = new HistoryHeadInfo(bb);
            LogUtils.i(TAG, "HistoryHeadInfo -> " + mHistoryHeadInfo);
        }
    }

    private void parseRobotCharge(int type, ByteBuffer bb) {
        if ((type & MAP_CHARGE) > 0) {
            mRobotChargeInfo = new RobotChargeInfo(bb);
            LogUtils.i(TAG, "RobotChargeInfo -> " + mRobotChargeInfo);
        }
    }

    private void parseWallList(int type, ByteBuffer bb) {
        if ((type & MAP_WALL) > 0) {
            mWallListInfo = new AreaListInfo(bb);
            LogUtils.i(TAG, "WallListInfo -> " + mWallListInfo);
        }
    }

    private void parseAreaList(int type, ByteBuffer bb) {
        if ((type & MAP_AREA) > 0) {
            mAreaListInfo = new AreaListInfo(bb);
            LogUtils.i(TAG, "AreaListInfo -> " + mAreaListInfo);
        }
    }

    private void parseSpot(int type, ByteBuffer bb) {
        if ((type & MAP_SPOT) > 0) {
            mSpotInfo = new SpotInfo(bb);
            LogUtils.i(TAG, "SpotInfo -> " + mSpotInfo);
        }
    }

    /**
     * Unlike the binary parsers around it, this one also draws at once; the others leave drawing
     * to updateMap.
     */
    private void parseRobotPose(int type, ByteBuffer bb) {
        if ((type & MAP_ROBOT) > 0) {
            mRobotPoseInfo = new RobotPoseInfo(bb);
            LogUtils.i(TAG, "RobotPoseInfo -> " + mRobotPoseInfo);
            mGlobalView.updateRobotPosition(mRobotPoseInfo);
        }
    }

    /**
     * An empty buffer keeps the previous plan. Otherwise the new plan replaces mCleanPlanInfo and
     * its head id becomes mMapHeadId before the listener check, so both change even with no
     * MapListener. onFirstCleanListener fires only when the plan has rooms, and then the map list
     * and room plans follow; exceptions are logged.
     */
    private void parseCleanPlan(int type, ByteBuffer bb) {
        if ((type & MAP_CLEAN_PLAN) > 0) {
            try {
                if (bb.remaining() == 0) {
                    LogUtils.i(TAG, "parseCleanPlan -> " + null);
                    return;
                }
                mCleanPlanInfo = new CleanPlanInfo(bb);
                LogUtils.i(TAG, "CleanPlanInfo -> " + mCleanPlanInfo);
                mMapHeadId = mCleanPlanInfo.getMapHeadId();
                if (mMapListener == null) {
                    return;
                }
                if (mCleanPlanInfo.getCleanRoomList() != null && mCleanPlanInfo.getCleanRoomList().size() > 0) {
                    mMapListener.onFirstCleanListener();
                }
                mMapListener.onUpdateMapList(mCleanPlanInfo.getMapList());
                int planId = mCleanPlanInfo.getCurrentCleanPlanId();
                mMapListener.onUpdateCleanPlanList(planId, mCleanPlanInfo.getRoomCleanPlanList());
            } catch (Exception e) {
                Log.e(TAG, "parseCleanPlan: Exception--> " + e);
            }
        }
    }

    /**
     * Needs at least size × size bytes left, where size is the plan's room count. With 4 rooms
     * that is 16 bytes; with 15 left it logs an error and leaves the links unchanged. Bytes are
     * read with relative get, so bb advances by exactly size × size. Each room's own link list is
     * cleared and refilled, and that same list object goes into mRoomLinkMap.
     */
    private void parseRoomLink(int type, ByteBuffer bb) {
        if ((type & MAP_ROOM_LINK) > 0) {
            try {
                List<CleanPlanInfo.CleanRoom> roomList = mCleanPlanInfo.getCleanRoomList();
                if (roomList == null || roomList.isEmpty()) {
                    LogUtils.i(TAG, "parseRoomLink roomList : " + roomList);
                    return;
                }
                int size = roomList.size();
                int len = bb.remaining();
                if (len < size * size) {
                    LogUtils.e(TAG, "parseRoomLink error -> size : " + size + ", length : " + len);
                    return;
                }
                if (mRoomLinkMap == null) {
                    mRoomLinkMap = new HashMap<>();
                }
                mRoomLinkMap.clear();
                for (int i = 0; i < size; i++) {
                    CleanPlanInfo.CleanRoom room = roomList.get(i);
                    List<Byte> linkRoomList = room.getLinkRoomList();
                    linkRoomList.clear();
                    for (int j = 0; j < size; j++) {
                        byte link = bb.get();
                        if (link != 0) {
                            linkRoomList.add(roomList.get(j).getRoomId());
                        }
                    }
                    mRoomLinkMap.put(room.getRoomId(), linkRoomList);
                    LogUtils.i(TAG, "parseRoomLink roomId : " + room.getRoomId() + " -> " + linkRoomList.toString());
                }
            } catch (Exception e) {
                Log.e(TAG, "parseRoomLink: Exception--->" + e);
            }
        }
    }

    /**
     * Each room in the current plan is enabled exactly when its id is in the set. An empty set
     * fires onRoomEnableNotInfo and then onRoomEnableInfo as well, so listeners see both. Without
     * a plan no listener is called and nothing is applied.
     */
    private void parseRoomEnable(int type, ByteBuffer bb) {
        if ((type & MAP_ROOM_ENABLE) > 0) {
            try {
                mRoomEnableInfo = new RoomEnableInfo(bb);
            } catch (Exception e) {
                LogUtils.e(TAG, "parseRoomEnable Exception : ", e);
            }
            LogUtils.i(TAG, "RoomEnableInfo -> " + mRoomEnableInfo);
            if (mRoomEnableInfo == null) {
                return;
            }
            HashSet<Byte> list = mRoomEnableInfo.getRoomId();
            if (list == null || mCleanPlanInfo == null) {
                return;
            }
            if (list.size() <= 0) {
                if (mMapListener != null) {
                    mMapListener.onRoomEnableNotInfo();
                }
            }
            if (mMapListener != null) {
                mMapListener.onRoomEnableInfo(mRoomEnableInfo.getMapHeadId(), mRoomEnableInfo.getSize(), list);
            }
            List<CleanPlanInfo.CleanRoom> infoList = mCleanPlanInfo.getCleanRoomList();
            if (infoList != null && !infoList.isEmpty()) {
                for (CleanPlanInfo.CleanRoom room : infoList) {
                    room.setEnable(list.contains(room.getRoomId()));
                }
            }
        }
    }

    /**
     * Builds mCleanRoomChain from the binary buffer, then does the same rotation, 0xFF filtering
     * and door walk as parseDeviceRoomChainDataInfo, room by room, with lastValue and lastId
     * carried across rooms. It also fills mRoomPointList. It returns early without a plan and logs
     * any exception.
     */
    private void parseChain(int type, ByteBuffer bb) {
        if ((type & MAP_CHAIN) > 0) {
            try {
                if (mCleanPlanInfo == null) {
                    return;
                }
                Log.i(TAG, "parseChain: mCleanPlanInfo +++ ");
                resetChainMap();
                mCleanRoomChain = new CleanRoomChain(bb);
                List<CleanRoomChain.OneRoomChain> list = mCleanRoomChain.getmChainList();

                mRoomPointList = new ArrayList<>();

                if (mDoorMap == null) {
                    mDoorMap = new HashMap<>();
                }
                mDoorMap.clear();
                mDoorList = new ArrayList<>();
                mDoorList.clear();
                mRoomPointList.clear();
                List<CleanRoomChain.ChainPoint> chainPointList = new ArrayList<>();
                int lastValue = -1;
                int lastId = -1;
                for (int i = 0; i < list.size(); i++) {
                    List<CleanRoomChain.ChainPoint> tempList = list.get(i).getPointListData();
                    chainPointList = new ArrayList<>();
                    int len = tempList.size();
                    for (int j = 0; j < len; j++) { //  将0xFF 的移到 数据后边
                        if (tempList.get(0).getValue() == (byte) 0xFF) {
                            break;
                        }
                        CleanRoomChain.ChainPoint point = tempList.get(0);
                        tempList.remove(0);
                        tempList.add(len - 1, point);
                    }
                    for (int j = 0; j < len; j++) {
                        if (tempList.get(j).getValue() != (byte) 0xFF) {
                            chainPointList.add(tempList.get(j));
                        }
                    }
                    int len2 = chainPointList.size();
                    if(len2>1) {
                        byte roomFirstValue = (byte) chainPointList.get(0).getValue();
                        Set<Byte> set = new HashSet<Byte>();
                        for (CleanRoomChain.ChainPoint chainPoint : chainPointList) {
                            byte b = (byte) chainPoint.getValue();
                            set.add(b);
                        }
                        // For each distinct value in the room, the room's first kept point and the
                        // last point with that value are added as a pair. The pairs follow the
                        // set's iteration order, not the order of the points.
                        for (Byte chainNum : set) {
                            List<CleanRoomChain.ChainPoint> chainNumPoints = new ArrayList<>();
                            for (int j = 0; j < len2; j++) {
                                if (chainNum == chainPointList.get(j).getValue()) {
                                    chainNumPoints.add(chainPointList.get(j));
                                }
                            }
                            Log.i(TAG, "updateChain: --->> list: " + chainNumPoints);
                            mRoomPointList.add(chainPointList.get(0));
                            mRoomPointList.add(chainNumPoints.get(chainNumPoints.size() - 1));
                        }
                    }

                    Log.i(TAG, "parseChain: ---<< tempList " + chainPointList.toString());
                    for (int j = 0; j < chainPointList.size(); j++) {
                        CleanRoomChain.ChainPoint point = chainPointList.get(j);
                        if ((lastValue != point.getValue())) {
                            mDoorList.add(point);
                            lastValue = point.getValue();
                            lastId = point.getRoomId();
                        } else if (lastValue == point.getValue()) {
                            if (point.getRoomId() != lastId) {
                                mDoorList.add(point);
                                lastValue = point.getValue();
                                lastId = point.getRoomId();
                            }
                        }
                    }


                }
                Collections.sort(mDoorList);

                Log.e(TAG, "parseChain: ---<< mList " + mDoorList.toString());

            } catch (Exception e) {
                Log.e(TAG, "parseChain: --->>> " + e);
            }
        }
    }

    /**
     * The checksum parsers share one contract: they return true when the bit is absent, the buffer
     * is empty or the checksum is 0, and false only for a nonzero checksum. Listeners and view
     * updates happen only on a zero checksum, but the field keeps the data either way.
     */
    private boolean parsePetsInfo(int type, ByteBuffer bb) {
        if ((type & MAP_AI_PETS) > 0) {
            if (bb.remaining() == 0) {
                LogUtils.i(TAG, "parsePetsInfo -> " + null);
                return true;
            }
            mPetsInfo = new PetsInfo(bb);
            Log.i(TAG, "parsePetsInfo: --->>> " + mPetsInfo);
            if (mPetsInfo.getCheckSum() == 0) {
                if (mPetsListener != null) {
                    mPetsListener.onUpdatePets(mPetsInfo.getValues());
                }
            } else {
                LogUtils.e(TAG, "parsePetsInfo ->  CheckSum  error !!!! 数据出错了  CheckSum: " + mPetsInfo.getCheckSum());
                return false;
            }
        }
        return true;
    }

    /**
     * Stores and checks the data only; nothing is pushed to a listener or the view.
     */
    private boolean parseAIDiscern(int type, ByteBuffer bb) {
        if ((type & MAP_AI_DISCERN) > 0) {
            if (bb.remaining() == 0) {
                LogUtils.i(TAG, "parseAIDiscern -> " + null);
                return true;
            }
            mAIDiscernInfo = new AIDiscernInfo(bb);
            Log.i(TAG, "parseAIDiscern: --->>> " + mAIDiscernInfo);
            if (mAIDiscernInfo.getCheckSum() != 0) {
                LogUtils.e(TAG, "parseAIDiscern ->  CheckSum  error !!!! 数据出错了  CheckSum: " + mAIDiscernInfo.getCheckSum());
                return false;
            }
        }
        return true;
    }

    /**
     * A good checksum replaces the view's room types and AI objects, both taken from this relation
     * data.
     */
    private boolean parseAIRelation(int type, ByteBuffer bb) {
        if ((type & MAP_AI_RELATION) > 0) {
            if (bb.remaining() == 0) {
                LogUtils.i(TAG, "parseAIRelation -> " + null);
                return true;
            }
            mAIRelationInfo = new AIRelationInfo(bb);
            Log.i(TAG, "parseAIRelation: --->>> " + mAIRelationInfo);
            if (mAIRelationInfo == null) {
                Log.i(TAG, "parseAIRelation: --->>>mAIRelationInfo null  ");
                return true;
            }
            if (mAIRelationInfo.getCheckSum() == 0) {
                if (mGlobalView != null) {
                    mGlobalView.setRoomTypeList(mAIRelationInfo.getmRoomTypeRefList());
                    mGlobalView.setAiObjectList(mAIRelationInfo.getAIObjectList(), mAIRelationInfo.getObjectCount());
                }
            } else {
                LogUtils.e(TAG, "parseAIRelation ->  CheckSum  error !!!! 数据出错了CheckSum: " + mAIRelationInfo.getCheckSum());
                return false;
            }
        }
        return true;
    }

    private boolean parseHouseLink(int type, ByteBuffer bb) {
        if ((type & MAP_HOUSE_LINK) > 0) {
            if (bb.remaining() == 0) {
                LogUtils.i(TAG, "parseHouseLink -> " + null);
                return true;
            }
            mHouseLinkInfo = new HouseLinkInfo(bb);
            Log.i(TAG, "parseHouseLink: --->>> " + mHouseLinkInfo);
            if (mHouseLinkInfo == null) {
                Log.i(TAG, "parseHouseLink: --->>>mHouseLinkInfo null  ");
                return true;
            }
            if (mHouseLinkInfo.getCheckSum() == 0) {
                if (mHouseListener != null) {
                    mHouseListener.onUpdateHouseList(mHouseLinkInfo.getHouseList());
                }
            } else {
                LogUtils.e(TAG, "parseHouseLink ->  CheckSum  error !!!! 数据出错了 CheckSum: " + mHouseLinkInfo.getCheckSum());
                return false;
            }
        }
        return true;
    }

    public MatericalInfo getMatericalInfo() {
        return mMatericalInfo;
    }

    /**
     * 解析特殊材质
     */
    private boolean parseMatericalSpInfo(int type, ByteBuffer bb) {
        // A good checksum sends the special material list to the view.
        if ((type & MAP_MATERICAL_SP_INFO) > 0) {

            if (bb.remaining() == 0) {
                LogUtils.i(TAG, "parseMatericalSpInfo -> " + null);
                return true;
            }

            mMatericalSpInfo = new MatericalSpInfo(bb);
            Log.i(TAG, "parseMatericalSpInfo: --->>> " + mMatericalSpInfo);
            if (mMatericalSpInfo == null) {
                Log.i(TAG, "parseMatericalSpInfo: --->>>parseMatericalInfo null  ");
                return true;
            }
            if (mMatericalSpInfo.getCheckSum() == 0) {
                if (mGlobalView != null) {
                    mGlobalView.updateMatericalSpInfo(mMatericalSpInfo.getMatericalList());
                }
            } else {
                LogUtils.e(TAG, "parseMatericalSpInfo ->  CheckSum  error !!!! 数据出错了 CheckSum: " + mMatericalSpInfo.getCheckSum());
                return false;
            }
        }
        return true;
    }


    public MapHeadInfo getMapInfo() {
        return mMapHeadInfo;
    }

    /**
     * Redraws kept sections without parsing, one bit per section, and skips any section that is
     * null. MAP_HISTORY only refreshes mPoseId and draws nothing, and MAP_SPOT draws mSpotInfo,
     * which only parseSpot fills. The view is called directly, so initMapView must have run first.
     */
    public void updateMap(int type) {
        if ((type & MAP_DATA) > 0) {
            if (mMapHeadInfo != null) {
                mGlobalView.updateGlobalMap(mMapHeadInfo);
            }
        }

        if ((type & MAP_CLEAN_PLAN) > 0) {
            if (mCleanPlanInfo != null) {
                mGlobalView.updateCleanPlan(mCleanPlanInfo);
            }
        }

        if ((type & MAP_HISTORY) > 0) {
            if (mHistoryHeadInfo != null) {
                List<HistoryPoseInfo> list = mHistoryHeadInfo.getHistoryPoseInfo();
                mPoseId = mHistoryHeadInfo.getPoseId();
            }
        }

        if ((type & MAP_CHARGE) > 0) {
            if (mRobotChargeInfo != null) {
                mGlobalView.updateChargePosition(mRobotChargeInfo);
            }
        }

        if ((type & MAP_WALL) > 0) {
            if (mWallListInfo != null) {
                mGlobalView.updateAreaData(true, mWallListInfo);
            }
        }

        if ((type & MAP_AREA) > 0) {
            if (mAreaListInfo != null) {
                mGlobalView.updateAreaData(false, mAreaListInfo);
            }
        }

        if ((type & MAP_SPOT) > 0) {
            if (mSpotInfo != null) {
                mGlobalView.updateNavigationPose(mSpotInfo);
            }
        }

        if ((type & MAP_ROBOT) > 0) {
            if (mRobotPoseInfo != null) {
                mGlobalView.updateRobotPosition(mRobotPoseInfo);
            }
        }
    }

    public void updateCleanPlan() {
        if (mGlobalView != null) {
            mGlobalView.updateCleanPlan(mCleanPlanInfo);
        }
    }

    public interface StatusListener {
        void onStatusListener(StatusInfo statusInfo);
    }

    /**
     * Called from parseCleanPlan (map list, room plans, first-clean), from parseRoomEnable (enable
     * info) and from the all-maps parsers (memory maps), on the thread that runs the parse.
     */
    public interface MapListener {
        void onUpdateMapList(List<CleanPlanInfo.MapInfo> list);

        void onUpdateCleanPlanList(int id, List<CleanPlanInfo.RoomCleanPlan> list);

        void onFirstCleanListener();

        void onRoomEnableInfo(int mapHeadId, int number, HashSet<Byte> roomList);

        void onRoomEnableNotInfo();

        void onMemoryMapList(ArrayList<MemoryMap> list);

    }

    /**
     * Fired by parsHouseInfo after each protobuf parse and by parseHouseLink only on a good
     * checksum.
     */
    public interface HouseListener {
        void onUpdateHouseList(List<HouseLinkInfo.House> houseList);
    }

    public interface PetsListener {
        void onUpdatePets(List<Integer> list);
    }

    public interface MapInfoListener {
        void onMapInfoListenerList(List<CleanPlanInfo.MapInfo> list);
    }

    public interface ClosePointClean {
        void delPointClean();
    }

    /**
     * After decompression the layout, in native byte order, is an int count, then count pairs of
     * int id and int length, then count blobs back to back in the same order; with count 2 the
     * header is 4 + 2 × 8 = 20 bytes. Each blob starts with an int type mask, followed by a map
     * head if MAP_DATA is set and a clean plan if MAP_CLEAN_PLAN is set. Any failed check returns
     * at once, and no list reaches the listener.
     */
    public void parseAllGlobaInfo(byte[] bytes) {
        byte[] glob_data = null;
        try {
            glob_data = ViewDataCommon.uncompress(bytes);
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "parseGlobalInfo OutOfMemoryError", e);
        }
        if (glob_data == null) {
            return;
        }

        List<MemoryMap> mMemoryMap = new ArrayList<>();
        ByteBuffer bb = ByteBuffer.allocateDirect(glob_data.length).order(ByteOrder.nativeOrder());
        bb.put(glob_data).position(0);

        if (bb.remaining() <= 0) {
            return;
        }
        int mapCount = bb.getInt();
        // Each header pair takes 8 bytes, so a count above remaining / 8 cannot fit and is
        // rejected before the arrays are sized.
        if (mapCount < 0 || mapCount > bb.remaining() / 8) {
            LogUtils.e(TAG, "parseAllGlobaInfo invalid mapCount : " + mapCount);
            return;
        }
        int[] mapId = new int[mapCount];
        int[] mapLength = new int[mapCount];
        for (int i = 0; i < mapCount; i++) {
            mapId[i] = bb.getInt();
            mapLength[i] = bb.getInt();
            mMemoryMap.add(new MemoryMap(mapId[i], mapLength[i]));
        }
        for (int i = 0; i < mMemoryMap.size(); i++) {
            MemoryMap memoryMap = mMemoryMap.get(i);
            int length = memoryMap.getmMapLength();
            // A blob longer than what is left is rejected. A zero-length blob makes the whole
            // method return at the remaining check below, dropping the maps parsed so far.
            if (length < 0 || length > bb.remaining()) {
                LogUtils.e(TAG, "parseAllGlobaInfo invalid mapLength : " + length);
                return;
            }
            byte[] buf = new byte[length];
            bb.get(buf, 0, length);
            ByteBuffer headBuffer = ByteBuffer.allocateDirect(buf.length).order(ByteOrder.nativeOrder());
            headBuffer.put(buf).position(0);

            if (headBuffer.remaining() <= 0) {
                return;
            }
            int type = headBuffer.getInt();
            if ((type & MAP_DATA) > 0) {
                MapHeadInfo mapHeadInfo = new MapHeadInfo(headBuffer);
                memoryMap.setMapHeadInfo(mapHeadInfo);
            }
            if ((type & MAP_CLEAN_PLAN) > 0) {
                if (headBuffer.remaining() == 0) {
                    LogUtils.i(TAG, "CleanPlanInfo -> " + null);
                    return;
                }
                CleanPlanInfo cleanPlanInfo = new CleanPlanInfo(headBuffer);
                memoryMap.setCleanPlanInfo(cleanPlanInfo);
            }
        }
        Log.e(TAG, "parseAllGlobaInfo: " + Arrays.toString(mapId) + " , " + Arrays.toString(mapLength));
        if (mMapListener != null) {
            mMapListener.onMemoryMapList((ArrayList<MemoryMap>) mMemoryMap);
        }
    }

    /**
     * Here the outer payload is not compressed and the fields are interleaved: id, length, then
     * that many bytes of one compressed protobuf map, repeated count times. Each MemoryMap keeps
     * its blob still compressed, plus a decoded head, a plan with rooms, walls and names. Any
     * exception, including one from a bad blob, drops the whole list, and the listener is not
     * called.
     */
    public void parseAllGlobaInfo2(byte[] bytes) {
        try {
            if (bytes == null || bytes.length <= 0) {
                return;
            }
            ByteBuffer bb = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
            bb.put(bytes).position(0);
            int mapCount = bb.getInt();
            Log.i(TAG, "parseAllGlobaInfo_AllMemory: --------->>>>>  data.length:   " + bytes.length + ", mapCount: " + mapCount);
            if (mapCount < 0 || mapCount > bb.remaining() / 8) {
                LogUtils.e(TAG, "parseAllGlobaInfo_AllMemory invalid mapCount : " + mapCount);
                return;
            }
            ArrayList<MemoryMap> list = new ArrayList<>();
            for (int i = 0; i < mapCount; i++) {
                MemoryMap memoryMap = new MemoryMap();
                int _mapId = bb.getInt();
                int _mapLength = bb.getInt();
                Log.i(TAG, "parseAllGlobaInfo_AllMemory: mapId  " + _mapId + " , mapLength " + _mapLength);
                // A negative length or one running past the end stops the parse, and the maps
                // collected so far are dropped with it.
                if (_mapLength < 0 || _mapLength > bb.remaining()) {
                    LogUtils.e(TAG, "parseAllGlobaInfo_AllMemory invalid mapLength : " + _mapLength);
                    return;
                }
                byte[] bytesUncompress = new byte[_mapLength];
                bb.get(bytesUncompress, 0, _mapLength);
                memoryMap.setmMapData(bytesUncompress);
                bytesUncompress = ViewDataCommon.uncompress(bytesUncompress);
                Log.i(TAG, "parseAllGlobaInfo_AllMemory: uncompress bytes  " + bytesUncompress.length);
                MapData.RobotMap robotMap = MapData.RobotMap.parseFrom(bytesUncompress);
                // This is overwritten for every map. After the loop it holds the last map's task
                // date, which the next parseGlobalInfo compares against.
                taskBeginDate = robotMap.getMapExtInfo().getTaskBeginDate();
                if (mGlobalView != null) {
                    // Called for every map, so the view is left with the room list of the last map
                    // in the payload.
                    mGlobalView.setMapRoomList(robotMap.getRoomDataInfoList());
                }
                Log.e(TAG, "parseAllGlobaInfo:     angle= " + robotMap.getMapExtInfo().getAngle());
                MapHeadInfo mapHeadInfo = parseMapData_AllMemory(robotMap);
                CleanPlanInfo allMapInfo = parseAllMapInfo_AllMemory(robotMap);
                // parseRoomData_AllMemory writes the rooms into allMapInfo and returns that same
                // object, so the map list and the rooms share one plan.
                CleanPlanInfo cleanPlanInfo = parseRoomData_AllMemory(robotMap, allMapInfo);
                Log.i(TAG, "parseAllGlobaInfo_AllMemory: mapHeadInfo  " + mapHeadInfo.toString());
                if (cleanPlanInfo != null) {
                    Log.i(TAG, "parseAllGlobaInfo_AllMemory: cleanPlanInfo  " + cleanPlanInfo.toString());
                    // The name from the plan's map list is set first; a house entry that lists the
                    // same id replaces it in the next step.
                    for (CleanPlanInfo.MapInfo mapInfo : cleanPlanInfo.getMapList()) {
                        if (mapInfo.getMapHeadId() == _mapId) {
                            memoryMap.setMapName(mapInfo.getMapName());
                            break;
                        }
                    }
                }
                memoryMap.setmMapId(_mapId);
                // Returns the same object, with the house name and map name filled in when a house
                // lists this id.
                memoryMap = parsHouseInfo_AllMemory_getHouseMap(robotMap, memoryMap);
                AreaListInfo mWallListInfo = parseWallDataInfo_AllMemory(robotMap);
                Log.i(TAG, "parseWallDataInfo_AllMemory  : areaListInfo  " + mWallListInfo.toString());
                memoryMap.setmMapLength(_mapLength);
                memoryMap.setMapHeadInfo(mapHeadInfo);
                memoryMap.setCleanPlanInfo(cleanPlanInfo);
                Log.i(TAG, "parseWallDataInfo_AllMemory  : cleanPlanInfo  " + cleanPlanInfo.toString());
                memoryMap.setAreaListInfo(mWallListInfo);
                list.add(memoryMap);
                Log.i(TAG, "parseWallDataInfo_AllMemory22  : memoryMap  " + memoryMap.toString());
            }
            if (mMapListener != null) {
                mMapListener.onMemoryMapList(list);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo uncompress Exception-->>", e);
            return;
        }
    }

    /**
     * Parses one compressed protobuf map into a single-entry MemoryMap list for the listener, with
     * _mapId supplied by the caller instead of read from a header. glob_data starts as the input,
     * so after an OutOfMemoryError the input itself is parsed as if it were uncompressed. Unlike
     * parseAllGlobaInfo2 it sets neither the map length nor the raw bytes, and it also runs
     * parsHouseInfo, which replaces mHouseLinkInfo and fires the house listener.
     */
    public void parseAllGlobaInfo3(byte[] bytes, int _mapId) {
        byte[] glob_data = bytes;
        try {
            try {
                glob_data = ViewDataCommon.uncompress(bytes);
            } catch (OutOfMemoryError e) {
                LogUtils.e(TAG, "parseGlobalInfo OutOfMemoryError", e);
            }
            if (glob_data == null) {
                return;
            }

            bytes = glob_data;
            if (bytes == null || bytes.length <= 0) {
                return;
            }

            ByteBuffer bb = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
            bb.put(bytes).position(0);
            int mapCount = 1;
            Log.i(TAG, "parseAllGlobaInfo_AllMemory: --------->>>>>  data.length:   " + bytes.length + ", mapCount: " + mapCount);
            ArrayList<MemoryMap> list = new ArrayList<>();
            for (int i = 0; i < mapCount; i++) {
                MemoryMap memoryMap = new MemoryMap();
                byte[] bytesUncompress = glob_data;
                Log.i(TAG, "parseAllGlobaInfo_AllMemory: uncompress bytes  " + bytesUncompress.length);
                MapData.RobotMap robotMap = MapData.RobotMap.parseFrom(bytesUncompress);
                taskBeginDate = robotMap.getMapExtInfo().getTaskBeginDate();
                if (mGlobalView != null) {
                    mGlobalView.setMapRoomList(robotMap.getRoomDataInfoList());
                }
                Log.e(TAG, "parseAllGlobaInfo:     angle= " + robotMap.getMapExtInfo().getAngle());
                MapHeadInfo mapHeadInfo = parseMapData_AllMemory(robotMap);
                CleanPlanInfo allMapInfo = parseAllMapInfo_AllMemory(robotMap);
                CleanPlanInfo cleanPlanInfo = parseRoomData_AllMemory(robotMap, allMapInfo);
                Log.i(TAG, "parseAllGlobaInfo_AllMemory: mapHeadInfo  " + mapHeadInfo.toString());
                if (cleanPlanInfo != null) {
                    Log.i(TAG, "parseAllGlobaInfo_AllMemory: cleanPlanInfo  " + cleanPlanInfo.toString());
                    for (CleanPlanInfo.MapInfo mapInfo : cleanPlanInfo.getMapList()) {
                        if (mapInfo.getMapHeadId() == _mapId) {
                            memoryMap.setMapName(mapInfo.getMapName());
                            break;
                        }
                    }
                }
                memoryMap.setmMapId(_mapId);
                memoryMap = parsHouseInfo_AllMemory_getHouseMap(robotMap, memoryMap);
                AreaListInfo mWallListInfo = parseWallDataInfo_AllMemory(robotMap);
                Log.i(TAG, "parseWallDataInfo_AllMemory33  : areaListInfo  " + mWallListInfo.toString());
                memoryMap.setMapHeadInfo(mapHeadInfo);
                memoryMap.setCleanPlanInfo(cleanPlanInfo);
                Log.i(TAG, "parseWallDataInfo_AllMemor333   : cleanPlanInfo  " + cleanPlanInfo.toString());
                memoryMap.setAreaListInfo(mWallListInfo);
                list.add(memoryMap);
                parsHouseInfo(robotMap);
                Log.i(TAG, "parseWallDataInfo_AllMemory  : memoryMap  " + memoryMap.toString());
            }
            if (mMapListener != null) {
                mMapListener.onMemoryMapList(list);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo uncompress Exception-->>", e);
            return;
        }
    }

    /**
     * 墙壁
     */

    private AreaListInfo parseWallDataInfo_AllMemory(MapData.RobotMap robotMap) {
        // Keeps walls of every type, unlike parseWallDataInfo, and changes no field and no view.
        List<MapData.DeviceAreaDataInfo> wallDataInfoList = robotMap.getVirtualWallsList();
        if (wallDataInfoList != null) {
            AreaListInfo areaListInfo = new AreaListInfo();
            List<AreaListInfo.AreaDataInfo> areaDataInfos = new ArrayList<>();
            for (MapData.DeviceAreaDataInfo wallDataInfo : wallDataInfoList) {
                AreaListInfo.AreaDataInfo dataInfo = new AreaListInfo.AreaDataInfo();
                dataInfo.setmId(wallDataInfo.getAreaIndex());
                dataInfo.setmType(wallDataInfo.getType());
                int count = wallDataInfo.getPointsCount();
                float[] dataX = new float[count];
                for (int i = 0; i < count; i++) {
                    dataX[i] = wallDataInfo.getPoints(i).getX();
                }
                float[] dataY = new float[count];
                for (int i = 0; i < count; i++) {
                    dataY[i] = wallDataInfo.getPoints(i).getY();
                }
                dataInfo.setmX(dataX);
                dataInfo.setmY(dataY);
                dataInfo.setmCount(count);
                areaDataInfos.add(dataInfo);
            }
            areaListInfo.setAreaCount(areaDataInfos.size());
            areaListInfo.setAreaInfoList(areaDataInfos);

            return areaListInfo;
        }
        return null;
    }

    /***
     * 房间
     */
    private CleanPlanInfo parseRoomData_AllMemory(MapData.RobotMap robotMap, CleanPlanInfo cleanPlanInfo) {
        // Fills and returns the plan passed in, and also sets the room type id, which
        // parseRoomData keeps in a separate list instead. Nothing is shared with mCleanPlanInfo.
        List<MapData.RoomDataInfo> roomDataInfoList = robotMap.getRoomDataInfoList();
        if (roomDataInfoList != null) {
            List<CleanPlanInfo.CleanRoom> cleanRoomList = new ArrayList<>();
            for (MapData.RoomDataInfo roomDataInfo : roomDataInfoList) {
                CleanPlanInfo.CleanRoom cleanRoom = new CleanPlanInfo.CleanRoom();
                cleanRoom.setRoomId((byte) roomDataInfo.getRoomId());
                cleanRoom.setCleanName(roomDataInfo.getRoomName());
                cleanRoom.setCleanState((byte) roomDataInfo.getCleanState());
                cleanRoom.setMaterialId(roomDataInfo.getMeterialId());
                cleanRoom.setRoomTypeId(roomDataInfo.getRoomTypeId());
                cleanRoom.setmX(roomDataInfo.getRoomNamePost().getX());
                cleanRoom.setmY(roomDataInfo.getRoomNamePost().getY());
                cleanRoomList.add(cleanRoom);
            }
            cleanPlanInfo.setmCleanRoomNumber(cleanRoomList.size());
            cleanPlanInfo.setmCleanRoomList(cleanRoomList);
            return cleanPlanInfo;
        }
        return null;
    }

    /**
     * The break leaves only the inner loop, so when several houses list the same map, the last
     * one's house name and map name win. The MemoryMap passed in is changed and returned.
     */
    private MemoryMap parsHouseInfo_AllMemory_getHouseMap(MapData.RobotMap robotMap, MemoryMap memoryMap) {
        List<MapData.HouseInfo> houseInfos = robotMap.getHouseInfosList();
        if (houseInfos != null) {
            for (MapData.HouseInfo houseInfo : houseInfos) {
                for (int i = 0; i < houseInfo.getMapsCount(); i++) {
                    int head_id = houseInfo.getMaps(i).getMapHeadId();
                    if (head_id == memoryMap.getmMapId()) {
                        memoryMap.setHouseName(houseInfo.getName());
                        memoryMap.setMapName(houseInfo.getMaps(i).getMapName());
                        break;
                    }
                }
            }
        }
        return memoryMap;
    }

    /**
     * Copies the same fields as parseMapHead2, but only into a new object, with no change to
     * mMapHeadId or the view; returns null when the message has no head.
     */
    private MapHeadInfo parseMapData_AllMemory(MapData.RobotMap robotMap) {
        if (robotMap.hasMapHead()) {
            MapData.MapHeadInfo info = robotMap.getMapHead();
            MapHeadInfo mapHeadInfo = new MapHeadInfo();
            mapHeadInfo.setmMapHeadId(info.getMapHeadId());
            mapHeadInfo.setmSizeX(info.getSizeX());
            mapHeadInfo.setmSizeY(info.getSizeY());
            mapHeadInfo.setmMinX(info.getMinX());
            mapHeadInfo.setmMinY(info.getMinY());
            mapHeadInfo.setmMaxX(info.getMaxX());
            mapHeadInfo.setmMaxY(info.getMaxY());
            mapHeadInfo.setmResolution(info.getResolution());
            MapData.MapDataInfo mapDataInfo = robotMap.getMapData();
            if (mapDataInfo.hasMapData()) {
                mapHeadInfo.setmMap(mapDataInfo.getMapData().toByteArray());
            }
            return mapHeadInfo;
        }
        return null;
    }

    /**
     * The map count is cast to byte, so it keeps only the low eight bits of the list size.
     */
    private CleanPlanInfo parseAllMapInfo_AllMemory(MapData.RobotMap robotMap) {
        List<MapData.AllMapInfo> list = robotMap.getMapInfoList();
        if (list != null) {
            CleanPlanInfo allMapInfo = new CleanPlanInfo();
            List<CleanPlanInfo.MapInfo> mapInfos = new ArrayList<>();
            for (MapData.AllMapInfo allMapInfo2 : list) {
                CleanPlanInfo.MapInfo mapInfo = new CleanPlanInfo.MapInfo();
                mapInfo.setmMapHeadId(allMapInfo2.getMapHeadId());
                mapInfo.setMapName(allMapInfo2.getMapName());
                mapInfos.add(mapInfo);
            }
            allMapInfo.setmCleanMapNumber((byte) mapInfos.size());
            allMapInfo.setmMapList(mapInfos);
            Log.i(TAG, "parseAllGlobaInfo_AllMemory: cleanPlanInfo  " + allMapInfo.toString());
            return allMapInfo;
        }
        return null;
    }

    /**
     * Turns grid cells into RGBA bytes and then into a size_x × size_y bitmap. Cells are signed
     * bytes, so the first branch covers 60..127 with palette index (value - 60) mod palette
     * length; 63 picks entry 3 of a palette longer than that, and 10..59 are indexed from 10.
     * Values 1, 2, 0 and -1 get fixed colours, and any other value stays four zero bytes, which is
     * a fully transparent pixel.
     */
    public Bitmap createBitmap(byte[] mMapData, int size_x, int size_y) {
        byte[] mColorData = new byte[mMapData.length * 4];
        for (int i = 0; i < mMapData.length; i++) {
            if (mMapData[i] >= 60) {
                setColorData(mColorData, i, GridMap.ROOM_COLOR_A[(mMapData[i] - 60) % GridMap.ROOM_COLOR_A.length]);
            } else if (mMapData[i] >= 10) {
                if (mMapData[i] >= 60) {
                    setColorData(mColorData, i, GridMap.ROOM_COLOR_A[(mMapData[i] - 60) % GridMap.ROOM_COLOR_A.length]);
                } else {
                    setColorData(mColorData, i, GridMap.ROOM_COLOR_A[(mMapData[i] - 10) % GridMap.ROOM_COLOR_A.length]);
                }
            } else if (mMapData[i] == 1 || mMapData[i] == 2) {
                setColorData(mColorData, i, -2433824);
            } else if (mMapData[i] == 0) {
                setColorData(mColorData, i, -920327);
            } else if (mMapData[i] == -1) {
                setColorData(mColorData, i, -13348996);
            }
        }
        return updateBitmap(size_x, size_y, mColorData);
    }

    /**
     * Same mapping as the byte-array version, but with the GridMap.ROOM_COLOR palette and the size
     * taken from the head.
     */
    public Bitmap createBitmap(MapHeadInfo mapHeadInfo) {
        byte[] mMapData = mapHeadInfo.getMap();
        byte[] mColorData = new byte[mMapData.length * 4];
        for (int i = 0; i < mMapData.length; i++) {
            if (mMapData[i] >= 60) {
                setColorData(mColorData, i, GridMap.ROOM_COLOR[(mMapData[i] - 60) % GridMap.ROOM_COLOR.length]);
            } else if (mMapData[i] >= 10) {
                if (mMapData[i] >= 60) {
                    setColorData(mColorData, i, GridMap.ROOM_COLOR[(mMapData[i] - 60) % GridMap.ROOM_COLOR.length]);
                } else {
                    setColorData(mColorData, i, GridMap.ROOM_COLOR[(mMapData[i] - 10) % GridMap.ROOM_COLOR.length]);
                }
            } else if (mMapData[i] == 1 || mMapData[i] == 2) {
                setColorData(mColorData, i, -2433824);
            } else if (mMapData[i] == 0) {
                setColorData(mColorData, i, -920327);
            } else if (mMapData[i] == -1) {
                setColorData(mColorData, i, -13348996);
            }
        }
        return updateBitmap(mapHeadInfo.getSizeX(), mapHeadInfo.getSizeY(), mColorData);
    }

    /**
     * Splits an ARGB int into bytes stored as R, G, B, A, so 0x80112233 becomes 0x11, 0x22, 0x33,
     * 0x80. updateBitmap reads them back in that order.
     */
    private void setColorData(byte[] mColorData, int i, int color) {
        mColorData[i * 4] = (byte) (color >> 16);
        mColorData[i * 4 + 1] = (byte) (color >> 8);
        mColorData[i * 4 + 2] = (byte) color;
        mColorData[i * 4 + 3] = (byte) (color >> 24);
    }

    /**
     * Returns null for a zero width or height. It reads size_x × size_y pixels, so mColorData must
     * hold four bytes for each of them. Each byte is masked with 0xFF before shifting so that a
     * signed byte does not spread its sign into the other channels.
     */
    private Bitmap updateBitmap(int size_x, int size_y, byte[] mColorData) {
        if (size_x == 0 || size_y == 0) {
            LogUtils.i(TAG, "sx == 0 or sy == 0");
            return null;
        }
        LogUtils.i(TAG, "createBitmap  sx: " + size_x + " , sy: " + size_y);
        Bitmap mBitmap = Bitmap.createBitmap(size_x, size_y, Bitmap.Config.ARGB_8888);
        int len = size_x * size_y;
        int[] pixels = new int[len];
        int index = 0;
        for (int i = 0; i < len; i++) {
            index = i * 4;
            int red = mColorData[index] & 0xFF;
            index += 1;
            int green = mColorData[index] & 0xFF;
            index += 1;
            int blue = mColorData[index] & 0xFF;
            index += 1;
            int alpha = mColorData[index] & 0xFF;
            pixels[i] = (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
        if (!mBitmap.isRecycled())
            mBitmap.setPixels(pixels, 0, size_x, 0, 0, size_x, size_y);
        return mBitmap;
    }

    /**
     * Flips the image top to bottom, with y scaled by -1, into a new filtered bitmap; the source
     * is not recycled.
     */
    public Bitmap mirrorConvert(Bitmap bitmap){
        Matrix m = new Matrix();
        m.setScale(1,-1);
        Bitmap bt = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bt;
    }

    /**
     * Scales both axes by the same factor and recycles the source, unless createBitmap returned
     * the source itself.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (newBitmap.equals(bitmap)) {
            return newBitmap;
        }
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * Center-crops to the dstWidth:dstHeight aspect ratio without scaling; both must be nonzero
     * because of the integer division. A 400 × 200 source with target 100 × 100 gives a 200 × 200
     * crop from x 100; a 200 × 400 source with target 200 × 100 gives a 200 × 100 crop from y 150.
     * The source is recycled only when isRecycler is set and a different bitmap came back.
     */
    public static Bitmap ImageCrop(Bitmap bitmap, int dstWidth, int dstHeight, boolean isRecycler) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int x = 0;
        int y = 0;
        int cropW = w;
        int cropH = h;

        if (w > h) {
            cropH = w * dstHeight / dstWidth;
            if (h > cropH) {//中心点为起始点
                y = (h - cropH) / 2;
            } else {
                cropW = dstWidth * h / dstHeight;
                x = (w - cropW) / 2;
                cropH = h;
            }
        } else {
            cropW = h * dstWidth / dstHeight;
            if (w > cropW) {
                x = (w - cropW) / 2;
            } else {
                cropW = w;
                cropH = dstHeight * w / dstWidth;
                y = (h - cropH) / 2;
            }
        }

        Bitmap mNewBitmap = Bitmap.createBitmap(bitmap, x, y, cropW, cropH, null, false);

        if (isRecycler && bitmap != null && !bitmap.equals(mNewBitmap) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return mNewBitmap;
    }
    /**
     * Scales to exactly width × height, so the aspect ratio can change, and then recycles the
     * source unless it was already recycled.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int oldHeight = bitmap.getHeight();
        int oldWidth = bitmap.getWidth();
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / oldWidth, (float) height / oldHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, false);
        if (!bitmap.isRecycled())
            bitmap.recycle();
        return newBitmap;
    }

    /**
     * Finds the bounding box of the nonzero cells in a row-major grid and returns centre x, centre
     * y, width and height, the last two as max minus min. Cells spanning x 10..20 and y 5..9 give
     * {15, 7, 10, 4}. With no nonzero cell, or a box only one cell wide or tall, it returns null.
     */
    public int[] getValidArea(MapHeadInfo mapHeadInfo) {
        int size_x = mapHeadInfo.getSizeX();
        int size_y = mapHeadInfo.getSizeY();
        byte[] mMapData = mapHeadInfo.getMap();
        int index = 0;

        int right_top_x = 0;
        int right_top_y = 0;
        int left_bottom_x = size_x;
        int left_bottom_y = size_y;

        for (int y = 0; y < size_y; y++) {
            for (int x = 0; x < size_x; x++) {
                index = y * size_x + x;
                if (mMapData[index] != 0) {
                    if (x < left_bottom_x) {
                        left_bottom_x = x;
                    }
                    if (x > right_top_x) {
                        right_top_x = x;
                    }
                    if (y < left_bottom_y) {
                        left_bottom_y = y;
                    }
                    if (y > right_top_y) {
                        right_top_y = y;
                    }
                }
            }
        }

        LogUtils.i(TAG, "getValidArea -> left : " + left_bottom_x +
                ", right : " + right_top_x + ", top : " + left_bottom_y + ", bottom : " + right_top_y);
        if (left_bottom_x >= right_top_x || left_bottom_y >= right_top_y) {
            return null;
        }
        int[] area = {(int) ((left_bottom_x + right_top_x) / 2f), (int) ((left_bottom_y + right_top_y) / 2f),
                right_top_x - left_bottom_x, right_top_y - left_bottom_y};
        return area;
    }

    /**
     * Maps a grid column to a world coordinate, min plus x times the cell size, then multiplies by
     * the view's screen resolution over the map resolution. With min -5, max 5 and 100 cells,
     * column 50 lands at 0 before that scaling.
     */
    private float getGlX(int x, MapHeadInfo mapHeadInfo) {
        return (((x * (mapHeadInfo.getMaxX() - mapHeadInfo.getMinX())) / mapHeadInfo.getSizeX()) +
                mapHeadInfo.getMinX()) * GlobalView.mScreenResolution / mapHeadInfo.getResolution();
    }

    /**
     * Same conversion for rows, using the y bounds and the y size.
     */
    private float getGlY(int y, MapHeadInfo mapHeadInfo) {
        return (((y * (mapHeadInfo.getMaxY() - mapHeadInfo.getMinY())) / mapHeadInfo.getSizeY()) +
                mapHeadInfo.getMinY()) * GlobalView.mScreenResolution / mapHeadInfo.getResolution();
    }

    public void createRoomTexture(CleanPlanInfo info, Context mContext, Bitmap mBitmap, float resolution, float left_bottom_x, float left_bottom_y, float right_top_y) {
        // Draws every room name onto mBitmap at its name position, converted from map units to
        // pixels with the given edges and resolution; a null plan or room list draws nothing.
        if (info == null) {
            LogUtils.e(TAG, "createRoomTexture planInfo -> null");
            return;
        }

        List<CleanPlanInfo.CleanRoom> roomList = info.getCleanRoomList();
        LogUtils.i(TAG, "createRoomTexture :  ,roomList = " + roomList);
        if (roomList == null) {
            return;
        }

        for (int i = 0; i < roomList.size(); i++) {
            CleanPlanInfo.CleanRoom room = roomList.get(i);
            String text = room.getCleanName();
            // x counts from the left edge and y from the top edge, because bitmap rows grow
            // downward. With left_bottom_x -2.0, resolution 0.05 and room x 0.5, pos_x is (0.5 +
            // 2.0) / 0.05 = 50; with right_top_y 3.0 and room y 1.0, pos_y is 40.
            int pos_x = (int) ((room.getX() - left_bottom_x) / resolution);
            int pos_y = (int) ((right_top_y - room.getY()) / resolution);
            LogUtils.i(TAG, "updateCleanPlan -> i : " + i + ", name : " + text);
            createRoomBitmap(mContext, mBitmap, text, pos_x, pos_y);//房间名称地图显示

        }

    }


    /**
     * Draws the name straight onto the given bitmap, which must be mutable for a Canvas to draw on
     * it; the text size is 12% of the item height dimension. x works out to padding / 2 because
     * the text width cancels, so the text starts padding / 4 left of pos_x (padding 20 draws at
     * pos_x - 5), with pos_y as the baseline. An empty name draws nothing.
     */
    private void createRoomBitmap(Context context, Bitmap bitmap, String text, int pos_x, int pos_y) {
        int picHeight = context.getResources().getDimensionPixelSize(R.dimen.room_item_height_map_manage);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.room_item_padding_map_manage);//空白
        int textSize = (int) (picHeight * 0.12f);
        Paint mPaint;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mPaint.setTextSize(textSize);
        mPaint.setColor(0xFF514E4E);
        int width = Math.round(mPaint.measureText(text));// 取四舍五入值
        Canvas cas = new Canvas(bitmap);
        int x=(width+padding-width)/2;
        int y=(picHeight-textSize)/2;

        if (!TextUtils.isEmpty(text)) {
            cas.drawText(text, pos_x-x/2, pos_y, mPaint);

        }
        cas.save();
        cas.restore();
    }

    public boolean isValidWall(){
        return mGlobalView.isValidWall();
    }

    /**
     * Returns null without a view, unlike userGetSettingNavigationPose, which calls the view
     * directly.
     */
    public List<PointBean> userGetSettingNavigationPoseMult() {

        if (mGlobalView == null) {
            return null;
        }
        return mGlobalView.getSettingNavigationPoseMult();
    }


    public void resetDrawPointFlag() {
        if (mGlobalView == null) {
            return;
        }
        mGlobalView.setDrawPointFlag();
    }

    public AIRelationInfo getAIRelationInfo() {
        return mAIRelationInfo;
    }

    public void setRoomType(int position, byte roomId) {
        mGlobalView.setRoomType(position, roomId);
    }

    /**
     * Set by setDeviceType. The parsers compare it with fixed values to add or skip steps: 21 in
     * parseGlobalInfo, and 15 and 40 in parseRoomData.
     */
    private int deviceType;

    /**
     * Forwarded to the view only if one exists; a view created afterwards does not receive the
     * value set here.
     */
    public void setDeviceType(int type) {
        deviceType = type;
        if (mGlobalView != null) mGlobalView.setDeviceType(type);
    }


    public void resetPath() {
        if (mGlobalView != null) {
            mGlobalView.resetPath();
        }
    }

    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        if (mGlobalView != null) {
            mGlobalView.resetMap();
        }
    }
    /**
     * Both chain parsers call this before rebuilding the chain, so the old chain is cleared from
     * the view before the new one is drawn.
     */
    public void resetChainMap(){
        if (mGlobalView != null) {
            mGlobalView.resetChainMap();
        }
    }
    public void clearMd5() {
        LogUtils.i(TAG, "clearMd5");
        if (mGlobalView != null)
            mGlobalView.clearMd5();
    }

    public interface OnParseMapListener {
        void onParseFinish();
        void updateMapFinish();
    }

    public void setOnParseMapListener(OnParseMapListener onParseMapListener) {
        this.onParseMapListener = onParseMapListener;
    }

    /**
     * Called by parseRoomData with one bean per room of the parsed map, holding its name and its
     * last clean mode, water level, wind power and twice-clean setting.
     */
    public interface OnRoomHistoryInfoListener{
        void onRoomHistory(List<RoomHistoryBean> bean);
    }

    public void setOnRoomHistoryInfoListener(OnRoomHistoryInfoListener listener){
        onRoomHistoryInfoListener = listener;
    }

    public void setOnAiObjectListener(GlobalView.OnAiObjectListener listener) {
        if (mGlobalView != null)
            mGlobalView.setOnAiObjectListener(listener);
    }
}
