/*
 * Wraps one GlobalView map widget and decodes the robot's binary map packets into updates on it.
 * Most setters and editing calls forward to the view only when it exists, so initMapView must run
 * first or those calls do nothing. parseMapData moves each packet onto the view's event queue,
 * where parseCMDMsg dispatches it by command id. Global info is uncompressed, read in native byte
 * order, and split into optional sections chosen by a leading bit mask. The map head id from the
 * map head or clean plan section is kept in mMapHeadId, and any later section naming a different
 * map is dropped.
 */
package com.mivevo.v2.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.FrameLayout;

import com.mivevo.v2.bean.AreaListInfo;
import com.mivevo.v2.bean.CleanPlanInfo;
import com.mivevo.v2.bean.HistoryHeadInfo;
import com.mivevo.v2.bean.HistoryPoseInfo;
import com.mivevo.v2.bean.MapHeadInfo;
import com.mivevo.v2.bean.MemoryMap;
import com.mivevo.v2.bean.RobotChargeInfo;
import com.mivevo.v2.bean.RobotPoseInfo;
import com.mivevo.v2.bean.SpotInfo;
import com.mivevo.v2.bean.StatusInfo;
import com.mivevo.v2.call.AreaMapListener;
import com.mivevo.v2.glview.GlobalView;
import com.mivevo.v2.glview.MapDataParseListener;
import com.mivevo.v2.utils.LogUtils;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class RobotMapApi {

    public boolean add_new_plan = false; // 是否新建，清扫计划

    private static final String TAG = "RobotMapApi";

    /**
     * Single-bit section flags, tested with (mask & flag) > 0 by the parsers below. The combined
     * values are unions: 0x08FF is bits 0x01 to 0x80 plus MAP_CLEAN_PLAN; 0x09FF adds
     * MAP_AREA_MEMORY (0x100); 0x0AFF adds MAP_SPOT_MEMORY (0x200); 0x0CFF adds MAP_IDLE_WALL
     * (0x400).
     */
    public static final int MAP_AREA_MEMORY = 0x100; //地图区域标志位——内存
    public static final int MAP_AREA = 0x0020; //地图区域标志位
    public static final int MAX_AREA_NUM = 1;
    public static final int MAP_STATUS = 0x0001; //状态
    public static final int MAP_DATA = 0x0002; //地图数据
    public static final int MAP_DATA_ALL = 0x08FF; // 地图数据
    public static final int MAP_HISTORY = 0x0004; //历史点
    public static final int MAP_CHARGE = 0x0008; //充电点
    public static final int MAP_DATA_AREA = 0x09FF; // 地图数据 + 区域（内存）
    public static final int MAP_WALL = 0x0010; //地图墙信息
    public static final int MAP_IDLE_WALL = 0x0400; //休眠墙
    public static final int MAP_DATA_IDLE_WALL = 0x0CFF; // 地图数据 + 休眠墙
    public static final int MAP_DATA_SPOT = 0x0AFF; //地图数据 + 标志点（内存）
    public static final int MAP_SPOT = 0x0040; //标志点
    public static final int MAP_ROBOT = 0x0080; //机器人位置
    public static final int MAP_SPOT_MEMORY = 0x200; //标志点——内存
    public static final int MAP_CLEAN_PLAN = 0x800; // 获取清扫计划数据

    /**
     * Command ids for incoming packets. parseCMDMsg acts only on 4015, 4016, 4017, 4019 and 4022;
     * every other id is ignored.
     */
    public static final int DEVICE_COVER_PATH = 4008; // 流式推送机身抬起轨迹
    public static final int DEVICE_COVER_PATH_EXT = 4011;//机身抬起轨迹
    public static final int DEVICE_LOCAL_DATA_EXT = 4010; // 局部地图
    public static final int DEVICE_MAP_CHARGE_POSITION = 4012; // 充电位置信息
    public static final int DEVICE_MAP_GLOBAL_DATA = 0x0fa1; // 全局地图
    public static final int DEVICE_MAP_LIDAR_DATA = 0x0fa2; // 雷达地图
    public static final int DEVICE_MAP_PATH_DATA = 0x0fa4; // 路径地图
    public static final int DEVICE_MAP_POSITION_DATA = 0x0fa3; // 位置更新
    public static final int DEVICE_MAP_NAVIGATE_DATA = 0x0fa5; // 导航成功
    public static final int DEVICE_MAP_NAVIGATION_POSE = 0x0faD; // 获取标志点列表信息
    public static final int DEVICE_MAP_ROBOT_HISTORY = 0x0fa6; // 历史轨迹信息
    public static final int DEVICE_ROBOT_HISTORY_EXT = 4009; // 推送机器人轨迹
    public static final int DEVICE_MAP_RESET = 4007; // 重置地图数据
    public static final int DEVICE_MAP_ROBOT_HISTORY_POSE = 4014;
    public static final int MAP_GET_GLOBAL_INFO = 4015;//获取地图全量数据
    public static final int MAP_PUSH_GLOBAL_INFO = 4016; // 推送地图数据
    public static final int MAP_PUSH_POSITION_INFO = 4017;//推送机器人位置
    public static final int MAP_PUSH_COVER_INFO = 4018;//推送机身抬起轨迹
    public static final int MAP_PUSH_CHARGE_POSITION_INFO = 4019;//推送充电位置
    public static final int MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO = 4022;//推送所有地图数据

    /**
     * Pose id from the last history section that matched the current map.
     */
    private int mPoseId;
    /**
     * Replaced on every status-aware parse and set to null when the status bit is absent, so it
     * never holds a status from an earlier packet.
     */
    private StatusInfo mStatusInfo;

    private CleanPlanInfo mCleanPlanInfo;
    /**
     * Created once by initMapView and reused afterwards; null until then, which is the case most
     * wrappers test.
     */
    private GlobalView mGlobalView;

    private MapListener mMapListener;
    private StatusListener mStatusListener;
    private PlanIdListener mPlanIdListener;

    public void setStatusListener(StatusListener statusListener) {
        mStatusListener = statusListener;
    }

    public void setPlanIdListener(PlanIdListener mPlanIdListener) {
        this.mPlanIdListener = mPlanIdListener;
    }

    public interface StatusListener {
        void onStatusListener(StatusInfo statusInfo);
    }

    public interface PlanIdListener {
        void onPlanIdListener(int planId);
    }

    public void setMapListener(MapListener mapListener) {
        mMapListener = mapListener;
    }

    public interface MapListener {
        void onUpdateMapList(List<CleanPlanInfo.MapInfo> mapList);

        void onCurrentMapHeadInfo(MapHeadInfo mapHeadInfo);

        void onMemoryMapList(List<MemoryMap> memoryMaps);
    }

    /**
     * Like the other listener setters, this is dropped if called before initMapView, because there
     * is no view to hold the listener yet.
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

    /*
    回调充电座位置
     */
    public void setChargeBaseDetectListener(GlobalView.ChargeBaseDetectListener chargeBaseDetectListener) {
        if (mGlobalView != null) {
            mGlobalView.setChargeBaseDetectListener(chargeBaseDetectListener);
        }
    }

    /*
    删除虚拟墙的选中回调接口
     */
    public void setDeleteVWallRectListener(GlobalView.DeleteVWallRectListener deleteVWallRectListener) {
        if (mGlobalView != null) {
            mGlobalView.setDeleteVWallRectListener(deleteVWallRectListener);
        }
    }


    /**
     * Returns -1 until a map head or clean plan section has been parsed.
     */
    public int getMapHeadId() {
        return mMapHeadId;
    }

    public void setMapDataParseListener(MapDataParseListener mapDataParseListener) {

        if (mGlobalView != null) {
            mGlobalView.setMapDataParseListener(mapDataParseListener);
        }
    }

    public void setAreaMapListener(AreaMapListener areaMapListener) {
        if (mGlobalView != null) {
            mGlobalView.setAreaMapListener(areaMapListener);
        }
    }

    /**
     * The view is created only on the first call. On later calls the same instance is added again,
     * so it must be out of any other parent first, since FrameLayout.addView rejects a child that
     * already has one. Clearing the container detaches it when it was already inside this one.
     */
    public void initMapView(Context context, FrameLayout mapContainer) {
        if (mGlobalView == null) {
            mGlobalView = new GlobalView(context);
        }
        if (mapContainer.getChildCount() != 0) {
            mapContainer.removeAllViews();
        }
        mapContainer.addView(mGlobalView);
    }

    public GlobalView getGlobalView() {
        return mGlobalView;
    }

    public void resetMap() {
        if (mGlobalView != null) {
            LogUtils.i(TAG, "resetMap");
            mGlobalView.resetMap();
        }
    }

    public void clearMd5() {
        LogUtils.i(TAG, "clearMd5");
        if (mGlobalView != null) {
            mGlobalView.clearMd5();
        }
    }

    //缓存的 GolbalMap数据,bytes数组
    private byte[] mCacheGlobal;

    /**
     * buf is captured by reference and read later on the view's queue, so the caller must not
     * reuse or change it after this call. Packets that arrive before initMapView are dropped.
     */
    public void parseMapData(final int rs_cmd, final byte[] buf) {
        if (mGlobalView == null) return;
        mGlobalView.queueEvent(new Runnable() {
            @Override
            public void run() {
                parseCMDMsg(rs_cmd, buf, mGlobalView);
            }
        });
    }

    /**
     * Map id that view-bound sections must match; -1 means no map head seen yet.
     */
    private int mMapHeadId = -1;

    public void setBackground(Drawable background) {
        if (mGlobalView != null) {
            mGlobalView.setBackground(background);
        }
    }

    /*
    清扫模式接口
     */
    public void setCurrentCleanMode(int cleanMode, boolean isEdit) {
        if (mGlobalView != null) {
            mGlobalView.setCleanMode(cleanMode, isEdit);
        }
    }

    /**
     * Unlike most wrappers, this and the getters below read the view with no null check, so call
     * them only after initMapView.
     */
    public boolean getIsEdit() {
        return mGlobalView.getIsEdit();
    }

    public void setEdit(boolean edit) {
        if (mGlobalView != null) {
            mGlobalView.setAreaEdit(edit);
        }
    }

    public int getCleanMode() {
        return mGlobalView.getmCleanMode();
    }

    /**
     * Returns 0 when there is no view.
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

    public void createRectMap(boolean isWall, int number) {
        if (mGlobalView != null) {
            mGlobalView.addAreaRect(isWall, number);
        }
    }

    public void updateAreaData(boolean isWall, int areaCount, Vector<Integer> areaID, Vector<Integer> areaType, Vector<float[]> areaData) {
        if (mGlobalView != null) {
            mGlobalView.updateAreaData(isWall, areaCount, areaID, areaType, areaData);
        }
    }

    public void setShowArea(boolean showArea) {
        if (mGlobalView != null) {
            mGlobalView.setShowArea(showArea);
        }
    }

    /**
     * 判断是否修改了区域或者虚拟墙  true 则需要保存
     */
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

    public void clearAllArea() {
        if (mGlobalView != null) {
            mGlobalView.clearAreaMap();
        }
    }

    /**
     * Returns the area count read before adding. With MAX_AREA_NUM at 1, a result of 0 means a
     * type-1 rectangle was just added and editing switched on, and 1 means the limit was already
     * reached. isFirst is passed where the view expects its wall flag.
     */
    public int addCleanArea(boolean isFirst) {
        int count = 0;
        if (mGlobalView == null) {
            return count;
        }
        count = mGlobalView.getAreaNumber(isFirst);

        int rectType = 1;
        if (count < MAX_AREA_NUM) {
            createRectMap(isFirst, rectType);
            setEdit(true);
        }
        return count;
    }

    /**
     * Same limit rule as addCleanArea, but the rectangle type is supplied by the caller.
     */
    public int addWallArea(boolean isFirst, int type) {
        int count = 0;
        if (mGlobalView == null) {
            return count;
        }
        count = mGlobalView.getAreaNumber(isFirst);

        if (count < MAX_AREA_NUM) {
            createRectMap(isFirst, type);
            setEdit(true);
        }
        return count;
    }

    public float[] userGetSettingNavigationPose(){
        return mGlobalView.getSettingNavigationPose();
    }

    public Vector<float[]> getAreaData(){
        return mGlobalView.getAreaData();
    }

    public void reLocation(){
        mGlobalView.reLocation();
    }

    public int getEventMode(){
        return mGlobalView.getEventMode();
    }

    /**
     * Runs on the view's event queue. Each case parses the raw bytes independently, and packets
     * with unknown ids fall through doing nothing.
     */
    private void parseCMDMsg(int cmd, byte[] bytes, GlobalView globalView) {
        LogUtils.w(TAG, "parseCMDMsg: cmd = " + cmd + "   , bytes.length = " + bytes.length);
        switch (cmd) {
            case MAP_PUSH_POSITION_INFO: // robot pose
                // Pose and charge packets that arrive before a map is loaded are discarded, not
                // buffered.
                if (globalView.isMapInitialized()) {
                    // Copies the bytes into a native-order buffer rewound to 0, because
                    // RobotPoseInfo reads from the current position.
                    ByteBuffer gByteBuffer = ByteBuffer.allocateDirect(
                            bytes.length).order(ByteOrder.nativeOrder());
                    gByteBuffer.put(bytes).position(0);
                    RobotPoseInfo robotPoseInfo = new RobotPoseInfo(gByteBuffer);
                    globalView.updateRobot(robotPoseInfo);
                }
                break;
            case MAP_PUSH_CHARGE_POSITION_INFO: // charge  position
                if (globalView.isMapInitialized()) {
                    globalView.updateChargePosition(bytes);
                }
                break;
            case MAP_GET_GLOBAL_INFO:
            case MAP_PUSH_GLOBAL_INFO: // get global map
                // Only OutOfMemoryError is caught here, since other exceptions during section
                // parsing are caught inside parseGlobalInfo.
                try{
                    parseGlobalInfo(bytes);
                } catch(OutOfMemoryError e){
                    LogUtils.e(TAG, "parseGlobalInfo : "+e);
                }
                break;
            case MAP_ID_PUSH_ALL_GLOBAL_MAP_INFO: // get all global maps
                try {
                    parseAllGlobalInfo(bytes);
                }catch (BufferUnderflowException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    public byte[] getCacheGlobal(){
        return mCacheGlobal;
    }

    /**
     * Uncompresses the packet and reads a 16-bit section mask, then applies each present section
     * to the view in a fixed order. Rendering is requested at the end.
     */
    private void parseGlobalInfo(byte[] data) {
        byte[] bytes;
        try {
            bytes = ViewDataCommon.uncompress(data);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception--->>> "+ e);
            return;
        }
        if (bytes == null) {
            if(mMapListener != null){
                mMapListener.onUpdateMapList(null);
            }
            return;
        }
        // Caches the compressed input, not the uncompressed bytes, and only after uncompression
        // succeeds.
        mCacheGlobal=data;
        LogUtils.i(TAG, "parseGlobalInfo bytes.length = " + bytes.length);
        ByteBuffer gByteBuffer = ByteBuffer.allocateDirect(
                bytes.length).order(ByteOrder.nativeOrder());
        gByteBuffer.put(bytes).position(0);
        // getShort sign-extends, but every flag tested is below 0x8000, so the > 0 checks still
        // work. For example, 0x08FF reads as 2303 and passes the checks for bits 0x01 to 0x80 and
        // 0x800.
        int mask = gByteBuffer.getShort();
        LogUtils.w(TAG, "parseGlobalInfo mask : " + mask);
        // Each section constructor consumes its bytes from the shared buffer, so this call order
        // must match the order of sections in the packet. An exception keeps the sections already
        // applied and skips the rest.
        try {
            parseStatus(mask, gByteBuffer);

            // Runs before the other view-bound sections because it sets the mMapHeadId they
            // compare against.
            parseMapHead(mask, gByteBuffer);

            parseHistoryHead(mask, gByteBuffer);

            parseRobotCharge(mask, gByteBuffer);

            parseWallList(mask, gByteBuffer);

            parseAreaList(mask, gByteBuffer);

            parseSpot(mask, gByteBuffer);

            parseRobotPose(mask, gByteBuffer);

            // Runs last because it treats an empty remaining buffer as "no plan".
            parseCleanPlan(mask, gByteBuffer);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception", e);
        }
        // Rendering is requested even when section parsing failed partway.
        mGlobalView.requestRender();
    }
    /*
    解析所有数据
     */
    public void parseAllGlobalInfo(byte[] data) {
        // Packet layout after uncompression: an int map count, then one (id, length) int pair per
        // map, then each map's blob in that order.
        byte[] bytes;
        try {
            bytes = ViewDataCommon.uncompress(data);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo uncompress Exception-->>",e);
            return;
        }
        if (bytes == null) {
            return;
        }
        // Every failure inside this block, including the size checks below, is logged and stops
        // the method before the listener is called.
        try {
            List<MemoryMap> memoryMaps = new ArrayList<>();

            ByteBuffer gByteBuffer = ByteBuffer.allocateDirect(
                    bytes.length).order(ByteOrder.nativeOrder());
            gByteBuffer.put(bytes).position(0);

            int mapCount = gByteBuffer.getInt();
            // Each (id, length) pair takes 8 bytes, so a count larger than remaining/8 cannot fit.
            // For example, 100 bytes left after the count allow at most 12 maps.
            if (mapCount < 0 || mapCount > gByteBuffer.remaining() / 8) {
                throw new BufferUnderflowException();
            }
            int[] mapIds = new int[mapCount];
            int[] mapLength = new int[mapCount];
            for (int i = 0; i < mapCount; i++) {
                int mapId = gByteBuffer.getInt();
                mapIds[i] = mapId;
                int mmapLen = gByteBuffer.getInt();
                mapLength[i] = mmapLen;
                MemoryMap memoryMap = new MemoryMap(mapId, mmapLen);
                memoryMaps.add(memoryMap);
            }
            //解析每张地图数据
            int mask;
            for (int i = 0; i < memoryMaps.size(); i++) {
                MemoryMap memoryMap = memoryMaps.get(i);
                int mmapLen = memoryMap.getmMapLength();
                // A negative length or one that runs past the buffer aborts the whole list, not
                // just this map.
                if (mmapLen < 0 || mmapLen > gByteBuffer.remaining()) {
                    throw new BufferUnderflowException();
                }
                byte[] mmap = new byte[mmapLen];
                gByteBuffer.get(mmap, 0, mmapLen);
                ByteBuffer mByteBuffer = ByteBuffer.allocateDirect(
                        mmapLen).order(ByteOrder.nativeOrder());
                mByteBuffer.put(mmap).position(0);
                // Unlike the single-map packet, each blob here starts with a 32-bit mask.
                mask = mByteBuffer.getInt();
                if ((mask & MAP_DATA) > 0) {
                    MapHeadInfo info = new MapHeadInfo(mByteBuffer);
                    memoryMap.setMapHeadInfo(info);

                }
                if ((mask & MAP_CLEAN_PLAN) > 0) {
                    // With no bytes left there is no plan to read, so this map keeps only its head
                    // info.
                    if (mByteBuffer.remaining() == 0) {
                        LogUtils.i(TAG, "CleanPlanInfo -> null");
                        continue;
                    } else {
                        CleanPlanInfo cleanPlanInfo = new CleanPlanInfo(mByteBuffer);
                        memoryMap.setCleanPlanInfo(cleanPlanInfo);
                    }

                }
            }

            Log.i(TAG, "parseAllGlobaInfo: mapCount" + mapCount + " , "
                    + Arrays.toString(mapIds) + " , " + Arrays.toString(mapLength));
            // Maps whose mask lacked a section are still reported, with that part unset.
            if (mMapListener != null) {
                mMapListener.onMemoryMapList(memoryMaps);
            }
        } catch (Exception e) {
            Log.e(TAG, "parseAllGlobaInfo: " + " Exception: " + e);
        }
    }
    /*
    只拿mapheadInfo
     */
    public MapHeadInfo parseMapHeadInfoJust(byte[] data) {
        // Reads only the status and map head sections. It updates mStatusInfo and the cache, but
        // leaves the view and mMapHeadId untouched. Returns null when uncompression fails or the
        // map head bit is absent.
        MapHeadInfo mapHeadInfo = null;
        byte[] bytes;
        try {
            bytes = ViewDataCommon.uncompress(data);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception--->>> " + e);
            return null;
        }
        if (bytes == null) {
            if (mMapListener != null) {
                mMapListener.onUpdateMapList(null);
            }
            return null;
        }
        mCacheGlobal = data;
        LogUtils.i(TAG, "parseGlobalInfo bytes.length = " + bytes.length);
        ByteBuffer gByteBuffer = ByteBuffer.allocateDirect(
                bytes.length).order(ByteOrder.nativeOrder());
        gByteBuffer.put(bytes).position(0);
        int mask = gByteBuffer.getShort();
        LogUtils.w(TAG, "parseGlobalInfo mask : " + mask);
        try {
            if ((mask & MAP_STATUS) > 0) {
                StatusInfo statusInfo = new StatusInfo(gByteBuffer);
                LogUtils.i(TAG, "StatusInfo -> " + statusInfo);
                mStatusInfo = statusInfo;
            } else {
                mStatusInfo = null;
            }

            if ((mask & MAP_DATA) > 0) {
                mapHeadInfo = new MapHeadInfo(gByteBuffer);
                LogUtils.i(TAG, "MapHeadInfo -> " + mapHeadInfo);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception", e);
        }
        return mapHeadInfo;
    }

    /**
     * Walks every section in the same order as parseGlobalInfo, only to advance the buffer to the
     * clean plan. The earlier sections are logged and discarded, so the view and mMapHeadId are
     * unchanged. Only status, the cache and the listener's map list are updated.
     */
    public void parseGlobalInfoJust(byte[] data) {
        byte[] bytes;
        try {
            bytes = ViewDataCommon.uncompress(data);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception--->>> " + e);
            return;
        }
        if (bytes == null) {
            if (mMapListener != null) {
                mMapListener.onUpdateMapList(null);
            }
            return;
        }
        mCacheGlobal = data;
        LogUtils.i(TAG, "parseGlobalInfo bytes.length = " + bytes.length);
        ByteBuffer gByteBuffer = ByteBuffer.allocateDirect(
                bytes.length).order(ByteOrder.nativeOrder());
        gByteBuffer.put(bytes).position(0);
        int mask = gByteBuffer.getShort();
        LogUtils.w(TAG, "parseGlobalInfo mask : " + mask);
        try {
            if ((mask & MAP_STATUS) > 0) {
                StatusInfo statusInfo = new StatusInfo(gByteBuffer);
                LogUtils.i(TAG, "StatusInfo -> " + statusInfo);
                mStatusInfo = statusInfo;
            } else {
                mStatusInfo = null;
            }

            if ((mask & MAP_DATA) > 0) {
                MapHeadInfo mapHeadInfo = new MapHeadInfo(gByteBuffer);
                LogUtils.i(TAG, "MapHeadInfo -> " + mapHeadInfo);
            }

            if ((mask & MAP_HISTORY) > 0) {
                HistoryHeadInfo historyHeadInfo = new HistoryHeadInfo(gByteBuffer);
                LogUtils.i(TAG, "HistoryHeadInfo -> " + historyHeadInfo);
            }

            if ((mask & MAP_CHARGE) > 0) {
                RobotChargeInfo robotChargeInfo = new RobotChargeInfo(gByteBuffer);
                LogUtils.i(TAG, "RobotChargeInfo -> " + robotChargeInfo);
            }

            if ((mask & MAP_WALL) > 0) {
                AreaListInfo areaListInfo = new AreaListInfo(gByteBuffer);
                LogUtils.i(TAG, "WallListInfo -> " + areaListInfo);
            }

            if ((mask & MAP_AREA) > 0) {
                AreaListInfo areaListInfo = new AreaListInfo(gByteBuffer);
                LogUtils.i(TAG, "AreaListInfo -> " + areaListInfo);
            }

            if ((mask & MAP_SPOT) > 0) {
                SpotInfo spotInfo = new SpotInfo(gByteBuffer);
                LogUtils.i(TAG, "SpotInfo -> " + spotInfo);
            }

            if ((mask & MAP_ROBOT) > 0) {
                RobotPoseInfo robotPoseInfo = new RobotPoseInfo(gByteBuffer);
                LogUtils.i(TAG, "RobotPoseInfo -> " + robotPoseInfo);
            }

            // The listener gets null both when the plan bit is absent and when the buffer is
            // already exhausted.
            if ((mask & MAP_CLEAN_PLAN) > 0) {
                if (gByteBuffer.remaining() == 0) {
                    LogUtils.i(TAG, "parseCleanPlan -> null");
                    if (mMapListener != null) {
                        mMapListener.onUpdateMapList(null);
                    }
                    return;
                } else {
                    CleanPlanInfo cleanPlanInfo = new CleanPlanInfo(gByteBuffer);
                    LogUtils.i(TAG, "CleanPlanInfo -> " + cleanPlanInfo);
                    if (mMapListener != null) {
                        mMapListener.onUpdateMapList(cleanPlanInfo.getMapList());
                    }
                }

            } else {
                if (mMapListener != null) {
                    mMapListener.onUpdateMapList(null);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception", e);
        }

    }

    /**
     * 解析地图数据中的MapHeadInfo
     *
     * @param data 地图的原始数据
     */
    public MapHeadInfo parseGlobalByMapHeadInfo(byte[] data) {
        // Unlike the other partial parsers, this leaves mCacheGlobal and the listener alone,
        // though parseStatus still replaces mStatusInfo.
        byte[] bytes;
        try {
            bytes = ViewDataCommon.uncompress(data);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception--->>> " + e);
            return null;
        }
        if (bytes == null) {
            return null;
        }
        ByteBuffer gByteBuffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
        gByteBuffer.put(bytes).position(0);
        int mask = gByteBuffer.getShort();
        LogUtils.w(TAG, "parseGlobalInfo mask : " + mask);
        try {
            // Status must be consumed first so the buffer is positioned at the map head.
            parseStatus(mask, gByteBuffer);
            if ((mask & MAP_DATA) > 0) {
                return new MapHeadInfo(gByteBuffer);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parseGlobalInfo Exception", e);
        }
        return null;
    }

    private void parseStatus(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_STATUS) > 0) {
            StatusInfo statusInfo = new StatusInfo(gByteBuffer);
            LogUtils.i(TAG, "StatusInfo -> " + statusInfo);
            mStatusInfo = statusInfo;
        } else {
            mStatusInfo = null;
        }
    }

    /**
     * Reports one of three outcomes to the listener: null when the plan bit is absent, null when
     * no bytes remain, otherwise the plan's map list.
     */
    private void parseCleanPlan(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_CLEAN_PLAN) > 0) {
            if (gByteBuffer.remaining() == 0) {
                LogUtils.i(TAG, "parseCleanPlan -> null");
                if (mMapListener != null) {
                    mMapListener.onUpdateMapList(null);
                }
                return;
            } else {
                mCleanPlanInfo = new CleanPlanInfo(gByteBuffer);
                LogUtils.i(TAG, "CleanPlanInfo -> " + mCleanPlanInfo);
                if (mCleanPlanInfo == null) {
                    return;
                }
                // Overwrites the map id set by parseMapHead, but only after all filtered sections
                // have already been checked.
                mMapHeadId = mCleanPlanInfo.getMapHeadId();
                if (mMapListener != null) {
                    mMapListener.onUpdateMapList(mCleanPlanInfo.getMapList());
                }
            }

        } else {
            if (mMapListener != null) {
                mMapListener.onUpdateMapList(null);
            }
        }
    }

    /**
     * Sets mMapHeadId before the wall, area, spot and pose sections are checked against it. The
     * listener sees the head before the view receives the grid.
     */
    private void parseMapHead(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_DATA) > 0) {
            MapHeadInfo mapHeadInfo = new MapHeadInfo(gByteBuffer);
            LogUtils.i(TAG, "MapHeadInfo -> " + mapHeadInfo);
            mMapHeadId = mapHeadInfo.getMapHeadId();
            int sizeX = mapHeadInfo.getSizeX();
            int sizeY = mapHeadInfo.getSizeY();
            float maxX = mapHeadInfo.getMaxX();
            float maxY = mapHeadInfo.getMaxY();
            float minX = mapHeadInfo.getMinX();
            float minY = mapHeadInfo.getMinY();
            float resolution = mapHeadInfo.getResolution();
            byte[] map = mapHeadInfo.getMap();
            if (mMapListener != null) {
                mMapListener.onCurrentMapHeadInfo(mapHeadInfo);
            }
            mGlobalView.updateGlobalMap(sizeX, sizeY, maxX, maxY, minX, minY, resolution, map);
            // Area display is switched on only once the view reports that a map is initialized.
            if (isMapInitialized()) {
                setShowArea(true);
            }
        }
    }

    private void parseHistoryHead(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_HISTORY) > 0) {
            // The section is read in full before the id check, so a mismatched section is still
            // consumed and later sections stay aligned. The same holds for the parsers below.
            HistoryHeadInfo historyHeadInfo = new HistoryHeadInfo(gByteBuffer);
            LogUtils.e(TAG, "HistoryHeadInfo -> " + historyHeadInfo);
            if (mMapHeadId != historyHeadInfo.getMapHeadId()) {
                return;
            }
            List<HistoryPoseInfo> historyPoseInfoList = historyHeadInfo.getHistoryPoseInfo();
            mGlobalView.updateHistoryPath(historyPoseInfoList);
            mPoseId = historyHeadInfo.getPoseId();
        }
    }

    private void parseRobotCharge(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_CHARGE) > 0) {
            RobotChargeInfo robotChargeInfo = new RobotChargeInfo(gByteBuffer);
            LogUtils.i(TAG, "RobotChargeInfo -> " + robotChargeInfo);
            if (mMapHeadId != robotChargeInfo.getMapHeadId()) {
                return;
            }
            mGlobalView.updateChargePosition(robotChargeInfo);
        }
    }

    /**
     * Walls and cleaning areas share the AreaListInfo format and differ only in the wall flag
     * passed to updateAreaData.
     */
    private void parseWallList(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_WALL) > 0) {
            AreaListInfo areaListInfo = new AreaListInfo(gByteBuffer);
            LogUtils.i(TAG, "WallListInfo -> " + areaListInfo);
            if (mMapHeadId != areaListInfo.getMapHeadId()) {
                return;
            }
            updateAreaData(true, areaListInfo);
        }
    }

    private void parseAreaList(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_AREA) > 0) {
            AreaListInfo areaListInfo = new AreaListInfo(gByteBuffer);
            int cleanPlanId = areaListInfo.getCleanPlanId();
            LogUtils.i(TAG, "AreaListInfo -> " + areaListInfo);
            if (mMapHeadId != areaListInfo.getMapHeadId()) {
                return;
            }
            // The plan id is reported only for a matching map, and before the areas are drawn.
            if (mPlanIdListener != null) {
                mPlanIdListener.onPlanIdListener(cleanPlanId);
            }
            updateAreaData(false, areaListInfo);
        }
    }

    private void parseSpot(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_SPOT) > 0) {
            SpotInfo spotInfo = new SpotInfo(gByteBuffer);
            LogUtils.i(TAG, "SpotInfo -> " + spotInfo);
            if (mMapHeadId != spotInfo.getMapHeadId()) {
                return;
            }
            mGlobalView.updateNavigationPose(spotInfo);
        }
    }

    private void parseRobotPose(int mask, ByteBuffer gByteBuffer) {
        if ((mask & MAP_ROBOT) > 0) {
            RobotPoseInfo robotPoseInfo = new RobotPoseInfo(gByteBuffer);
            LogUtils.i(TAG, "RobotPoseInfo -> " + robotPoseInfo);
            if (mMapHeadId != robotPoseInfo.getMapHeadId()) {
                return;
            }
            mGlobalView.updateRobotPosition(robotPoseInfo);
        }
    }

    /**
     * Flattens each area's separate x and y arrays into one interleaved array. For example, count
     * 2, x {1,3} and y {2,4} give {1,2,3,4}. areaCount is passed on from the header as it is, not
     * taken from the list size.
     */
    private void updateAreaData(boolean isWall, AreaListInfo areaListInfo) {
        int areaCount = areaListInfo.getAreaCount();
        List<AreaListInfo.AreaDataInfo> areaInfo = areaListInfo.getAreaInfoList();
        Vector<Integer> areaID = new Vector<>();
        Vector<Integer> areaType = new Vector<>();
        Vector<float[]> areaData = new Vector<>();

        for (AreaListInfo.AreaDataInfo info : areaInfo) {
            int id = info.getId();
            int type = info.getType();
            int count = info.getCount();
            float[] x = info.getX();
            float[] y = info.getY();
            float[] data = new float[count * 2];
            for (int i = 0; i < count; i++) {
                data[i * 2] = x[i];
                data[1 + (i * 2)] = y[i];
            }
            areaID.add(id);
            areaType.add(type);
            areaData.add(data);
        }
        updateAreaData(isWall, areaCount, areaID, areaType, areaData);
    }

    /**
     * Forwards teardown to the view. The view reference is kept, so a later initMapView reuses the
     * destroyed instance.
     */
    public void onDestroy() {
        if (mGlobalView != null) {
            mGlobalView.onDestroy();
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }
}
