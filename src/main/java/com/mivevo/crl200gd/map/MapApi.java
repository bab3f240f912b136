/*
 * Holds the map state behind a MapView and turns robot map packets into grid updates for it.
 * Real-time packets arrive as int triples, PositionInfo lists or 5-byte records; each point gets
 * the packet's packId, goes into realTimeMapList for this packet and into the mPointList history,
 * and then updateRealTimeMap paints it onto the square grid globalMapList, copies that into
 * allMapList and pushes it to the view. Full-map snapshots come in through updateMapData,
 * updateMapDataCache, setAllMapList and setBufferList, and the last two replay newer history
 * points onto the grid. Most grid and history changes run under the reentrant dataArrayLock.
 * setMapListener starts a Timer that reports the point count every 3 seconds.
 */
package com.mivevo.crl200gd.map;

import android.util.Log;

import com.mivevo.bean.MapInfo;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.UtilTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class MapApi {

    private final static String TAG = "Robot/MapApi";

    private MapView mMapView;

    /**
     * Counts the points received since the last resetMapAreaTotal. This is the value the
     * MapListener timer reports.
     */
    private int mPointCount = 0; // 所有点的数量
    /**
     * History of real-time points in arrival order, each tagged with its packet's packId.
     * setPointList() empties it once it holds 10000 entries. updateMapDataCache and setBufferList
     * replay its newer entries onto full-map snapshots.
     */
    private List<PositionInfo> mPointList = new ArrayList<>();
    private List<PositionInfo> mBufferList = new ArrayList<>();  //缓存的点，合并到 mPointList 后清空
    private List<PositionInfo> globalMapList = new ArrayList<>();  //设备上报的全图数据
    /**
     * Filled by addAll from globalMapList, so the two lists hold the same PositionInfo objects:
     * setting a cell's type through one is seen through the other.
     */
    private List<PositionInfo> allMapList = new ArrayList<>();  //用来显示地图的 全图数据
    /**
     * Holds only the points of the latest packet. Each packet handler clears it before parsing, so
     * updateRealTimeMap can tell a lone robot update from a map update.
     */
    private List<PositionInfo> realTimeMapList = new ArrayList<>();  //实时点

    /**
     * Reset to null at every updateRealTimeMap call and set again only when that call meets a
     * type-3 point.
     */
    private PositionInfo mRobotPos;  //机器人位置
    /**
     * getMapPointList skips any frame whose values equal this array exactly.
     */
    int mStart[] = new int[]{0xaa, 0x02, 0x03, 0x05, 0x08};
    private MapListener mMapListener;
    private Timer mTimer;
    private AllMapListener mAllMapListener;
    private boolean mIsResetMap = true;
    /**
     * Stays {-1, -1} until updateChargePos runs. updateChargePos stores its arguments even when
     * they are a pair it then declines to draw.
     */
    int[] lastChargeBase = {-1, -1};//记录充电座位置

    /**
     * Guards the grid and history lists across packet handlers, resets and snapshot merges.
     * Because the lock is reentrant, a handler that already holds it can still call resetMap and
     * updateRealTimeMap, which lock it again.
     */
    private ReentrantLock dataArrayLock = new ReentrantLock();
    private int mTaskId;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * In this class only clearMap sets it to true. Until then updateRealTimeMap still rebuilds the
     * grid but does not push it to the view.
     */
    public boolean mReviceAllMap = false; // 是否接收了全图
    int LAST_UPLOAD_PACKAGE_ID = -1;
    int PACKAGE_ID = 0;
    private boolean isOpenBeautMap;
    /**
     * While true, updateRealTimeMap neither moves the robot marker nor pushes the grid.
     * updateMapDataCache sets it back to false.
     */
    private boolean mIsStopUpdateMap;

    /**
     * Leaves mMapView null.
     */
    public MapApi() {

    }

    public MapApi(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * Passes the beauty-map flag on to the view straight away.
     */
    public MapApi(MapView mapView, boolean isOpenBeautMap) {
        mMapView = mapView;
        this.isOpenBeautMap = isOpenBeautMap;
        mapView.setOpenBeautyMap(isOpenBeautMap);
    }

    public synchronized List<PositionInfo> getAllMapList() {
        return allMapList;
    }

    public synchronized PositionInfo getmRobotPos() {
        return mRobotPos;
    }

    /**
     * Turns a row-major byte grid into points. The byte for cell (i, j) is data[j * mapPixelHeight
     * + i]. Bytes 0xcf and 0x01 become type 0, 0x65 becomes type 1, 0x33 becomes type 4, and any
     * other byte is kept as its signed value. An empty array gives an empty list.
     */
    public List<PositionInfo> mapPackHistoryData(byte[] data, int mapPixelWidth, int mapPixelHeight) {

        if (data != null && data.length <= 0) {
            return new ArrayList<>();
        }
        LogUtils.i(TAG, "  mapPackHistoryData" + " : " + data.length);
        List<PositionInfo> mPointList2 = new ArrayList<>();

        // 上下翻转
        for (int j = 0; j < mapPixelWidth; j++) {
            List<PositionInfo> arrayList = new ArrayList<>();
            for (int i = 0; i < mapPixelHeight; i++) {
                PositionInfo pointInfo = new PositionInfo();
                pointInfo.setX(i);
                pointInfo.setY(j);
                pointInfo.setType(data[j * mapPixelHeight + i]);
                if (data[j * mapPixelHeight + i] == (byte) 0xcf || data[j * mapPixelHeight + i] == (byte) 0x01) {
                    pointInfo.setType(0);
                } else if (data[j * mapPixelHeight + i] == (byte) 0x65) {
                    pointInfo.setType(1);
                } else if (data[j * mapPixelHeight + i] == (byte) 0x33) {
                    pointInfo.setType(4);
                } else {
                    pointInfo.setType(data[j * mapPixelHeight + i]);
                }
                arrayList.add(pointInfo);
            }
            // Each row is inserted at the front of the list, so rows come out in reverse order
            // while every point keeps its own x and y. For example, with width 2 and height 3 the
            // result is row j=1's three points followed by row j=0's.
            mPointList2.addAll(0, arrayList);
        }

        System.out.println(">>> mapPackHistoryData mPointList2 size " + 1 + " = " + mPointList2.size());
        return mPointList2;
    }


    /**
     * Passes packageId 0, so every point parsed this way carries packId 0.
     */
    public void mapPackData(int[] mCachedDatas, boolean isReset) {
        mapPackData(mCachedDatas, isReset, 0, 0);
    }

    /**
     * 清除地图
     */
    public void clearMap() {
        // Resets MapProcessUtil's shared package counters and the view, then, under the lock,
        // empties every point list and fills globalMapList with an all-type-0 square grid.
        // allMapList gets a copy of that grid and the view receives it. Sets mReviceAllMap, which
        // lets later real-time updates reach the view.
        try {
            MapProcessUtil.LAST_UPLOAD_PACKAGE_ID = -1;
            MapProcessUtil.PACKAGE_ID = 0;
            resetMap();
            System.out.println(">>> ---99-->清除地图");
            // resetMap takes and releases the lock by itself before this lock is taken.
            dataArrayLock.lock();
            mReviceAllMap = true;
            allMapList.clear();
            mPointList.clear();
            globalMapList.clear();
            realTimeMapList.clear();
            lastX = 0;
            lastY = 0;
            // The side length is 300 unless mMapInfo is set and reports a pixel height other than
            // 300, in which case it is 120. For example, a height of 200 gives a 120 x 120 grid of
            // 14400 cells.
            int size = 300;
            if (mMapInfo != null && mMapInfo.getPixelHeight() != 300)
                size = 120;
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    //创建为0的地图
                    PositionInfo pointInfo = new PositionInfo();
                    pointInfo.setType(0);
                    pointInfo.setX(j);
                    pointInfo.setY(i);
                    // Cells are added y-outer and x-inner, so cell (x, y) sits at index x + y *
                    // size. That is the index formula the update paths use.
                    globalMapList.add(pointInfo);
                }

            }
            allMapList.addAll(globalMapList);
            mMapView.updateData(allMapList, null);
            dataArrayLock.unlock();
        } catch (Exception e) {
            Log.i(TAG, "getGlobalMapData重置地图异常" + e.getMessage());
        }

    }

    public void resetMapData() {
        clearMap();
        clearRobotAndChargePos();
    }

    /**
     * When a charge-base position has been recorded, draws both the charge marker and the robot on
     * it and marks the robot as charging. The pairs 255/255 and 65535/65535 are not drawn, and
     * neither is the initial -1 pair. Each early return unlocks first because the lock is held at
     * that point.
     */
    public void checkPoseToChargeBase() {
        dataArrayLock.lock();
        if (lastChargeBase[0] != -1 && lastChargeBase[1] != -1) {
            System.out.println("---99-->检查机器人位置和充电座位置:" + lastChargeBase[0]);
            if (lastChargeBase[0] == 255 && lastChargeBase[1] == 255) {
                dataArrayLock.unlock();
                return;
            }
            if (lastChargeBase[0] == 65535 && lastChargeBase[1] == 65535) {
                dataArrayLock.unlock();
                return;
            }
            mMapView.updateChargePos(lastChargeBase[0], lastChargeBase[1]);
            mMapView.updateRobotPos(lastChargeBase[0], lastChargeBase[1]);
            mMapView.setCharging(true);
        }
        dataArrayLock.unlock();
    }

    public void clearRobotAndChargePos() {
        mMapView.clearRobotPos();
        mMapView.clearChargePos();
    }

    /**
     * First reports the newest history packId to the AllMapListener. It then either just moves the
     * robot marker or repaints the whole grid. mapPixelArea must equal mapPixelHeight squared, as
     * in the 14400/120 and 90000/300 pairs the callers pass.
     */
    private void updateRealTimeMap(int mapPixelArea, int mapPixelHeight) {
        if (mAllMapListener != null)
            mAllMapListener.onGetMaxPointPKID(getPointMaxPackageId());
        mRobotPos = null;
        // A lone point of type 2 or 3 only moves the robot marker. It does so only when the
        // displayed grid already has mapPixelArea cells and updates are not stopped. A lone point
        // of any other type changes nothing.
        if (realTimeMapList != null && realTimeMapList.size() == 1) {
            System.out.println("---99-->实时点更新机器人位置: " + realTimeMapList.get(0).getType() + ",mIsStopUpdateMap==" + mIsStopUpdateMap);
            if (realTimeMapList.get(0).getType() == 2 || realTimeMapList.get(0).getType() == 3) {
                if (allMapList != null && allMapList.size() == mapPixelArea && !mIsStopUpdateMap)
                    mMapView.updateRobotPos(realTimeMapList.get(0).getX(), realTimeMapList.get(0).getY());
            }
        } else {
            dataArrayLock.lock();
            allMapList.clear();
            // The current packet is painted onto the held grid only when that grid has exactly
            // mapPixelArea cells. A packet with no points, such as an int array shorter than 3,
            // takes the rebuild path below.
            if (globalMapList != null && globalMapList.size() > 0
                    && realTimeMapList.size() > 0 && globalMapList.size() == mapPixelArea) {
                System.out.println("---99-->实时点更新全图: " + mPointList.size() + " 时间戳: " + realTimeMapList.size() + ",globalMapList:" + globalMapList.size());
                //拿一张全图直接更新
                for (int i = 0; i < realTimeMapList.size(); i++) {
                    if (realTimeMapList.get(i).getType() == 3) {
                        mRobotPos = realTimeMapList.get(i);  //记录机器人位置
                    } else {
                        // Row-major index into the square grid. For example, point (5, 2) on a
                        // 120-wide grid lands at 5 + 2 * 120 = 245. Indexes outside the grid are
                        // dropped.
                        int mGlobalIndex = realTimeMapList.get(i).getX() + realTimeMapList.get(i).getY() * mapPixelHeight;
                        if (mGlobalIndex >= 0 && mGlobalIndex < globalMapList.size()) {
                            globalMapList.get(mGlobalIndex).setType(realTimeMapList.get(i).getType());
                        }
                    }
                }
                allMapList.addAll(globalMapList);

            } else {
                // With no grid of the right size, this path builds a blank mapPixelHeight x
                // mapPixelHeight grid and paints the whole history onto it, not only this packet.
                // A type-3 entry there becomes the robot position.
                System.out.println("---99-->实时点拼接全图: " + mPointList.size() + " 时间戳: " + realTimeMapList.size() + ",globalMapList:" + globalMapList.size());
                //全图不存在 自己创建一张全图
                List<PositionInfo> mPointList3 = new ArrayList<>();
                for (int i = 0; i < mapPixelHeight; i++) {
                    for (int j = 0; j < mapPixelHeight; j++) {
                        PositionInfo pointInfo = new PositionInfo();
                        pointInfo.setX(j);
                        pointInfo.setY(i);
                        mPointList3.add(pointInfo);
                    }
                }
                for (int k = 0; k < mPointList.size(); k++) {
                    if (mPointList.get(k).getType() == 3) {
                        System.out.println("---99-->实时点拼接全图0: " + mPointList.size() + " 时间戳: " + realTimeMapList.size() + ",globalMapList:" + globalMapList.size());
                        mRobotPos = mPointList.get(k); //记录机器人位置
                    } else {
                        int mArrayIndex = mPointList.get(k).getX() + mPointList.get(k).getY() * mapPixelHeight;
                        // Points whose index falls beyond the grid are skipped.
                        if (mArrayIndex < mPointList3.size()) {
                            mPointList3.get(mArrayIndex).setType(mPointList.get(k).getType());
                        }
                    }
                }
                allMapList.addAll(mPointList3);

            }
            Log.i(TAG, "updateRealTimeMap: 开始刷新全图 " + " ----mReviceAllMap " + mReviceAllMap + " , mIsStopUpdateMap: " + mIsStopUpdateMap);
            // The view is updated only after clearMap has set mReviceAllMap and while updates are
            // not stopped. Otherwise the rebuilt allMapList waits for the next push.
            if (null != mMapView && mReviceAllMap && !mIsStopUpdateMap) {
                mMapView.updateData(allMapList, mRobotPos);
            }
            dataArrayLock.unlock();
        }
    }

    /**
     * Works like the int[] variant but takes ready-made points. Each one is copied into a new
     * PositionInfo stamped with packageId, so the caller's objects are not changed. The grid size
     * is fixed at 120 x 120.
     */
    public void mapPackData(List<PositionInfo> data, boolean isReset, long packageId) {
        if (data != null && data.size() <= 0) {
            return;
        }
        mIsResetMap = false;


        if (isReset) {
            resetMap();
        }

        realTimeMapList.clear();

        int mCachedDatas1_len = data.size();
        LogUtils.i(TAG, "currentPoint200GD==" + data.size());
        // Trims the history before this packet's points are appended.
        setPointList();
        int j = 0;
        for (int i = 0; i < mCachedDatas1_len; i++) {
            PositionInfo positionInfo = new PositionInfo();
            positionInfo.setX(data.get(j).getX());
            positionInfo.setY(data.get(j).getY());
            positionInfo.setType(data.get(j).getType());
            LogUtils.i(TAG, "实时图currentPointType :" + positionInfo.getType() + "  ,X：" + positionInfo.getX() + ",Y: " + positionInfo.getY() + " ,packId:" + packageId);
            positionInfo.packId = packageId;
            realTimeMapList.add(positionInfo);
            mPointList.add(positionInfo);
            mPointCount++;
            j++;
        }
        updateRealTimeMap(14400, 120);
    }

    /**
     * 数据包解析
     *
     * @param mCachedDatas
     * @param isReset
     */
    public void mapPackData(int[] mCachedDatas, boolean isReset, long packageId, int mCompleteRes) {
        if (mCachedDatas != null && mCachedDatas.length <= 0) {
            return;
        }
        mIsResetMap = false;


        if (isReset) {
            resetMap();
        }

        realTimeMapList.clear();

        int mCachedDatas1_len = mCachedDatas.length;
        LogUtils.i(TAG, "currentPoint200GD==" + mCachedDatas.length);
        setPointList();
        int j = 0;
        // Integer division drops a trailing partial triple: a length of 7 gives 2 points.
        for (int i = 0; i < mCachedDatas1_len / 3; i++) {
            PositionInfo positionInfo = new PositionInfo();
            positionInfo.setX(mCachedDatas[j]);
            positionInfo.setY(mCachedDatas[j + 1]);
            positionInfo.setType(mCachedDatas[j + 2]);
            LogUtils.i(TAG, "实时图currentPointType :" + positionInfo.getType() + "  ,X：" + positionInfo.getX() + ",Y: " + positionInfo.getY() + " ,packId:" + packageId);
            positionInfo.packId = packageId;
            realTimeMapList.add(positionInfo);
            mPointList.add(positionInfo);
            mPointCount++;
            j += 3;
        }
        updateRealTimeMap(14400, 120);
    }

    /**
     * Clears the whole history once it reaches 10000 entries instead of trimming it. Replays that
     * follow then have no points from before that moment.
     */
    private void setPointList() {
        if (mPointList != null && mPointList.size() > 0) {
            if (mPointList.size() >= 10000)
                mPointList.clear();
        }
    }

    /**
     * Parses 5-byte records: two bytes of x, two bytes of y and one byte of type. The parse and
     * the 300 x 300 grid update both run under the lock, so no other locked path sees a
     * half-applied packet.
     */
    public void mapPackDataVD300X300(byte[] mCachedDatas, boolean isReset, long packageId, int mCompleteRes, boolean isOpenVd2) {
        if (mCachedDatas != null && mCachedDatas.length <= 0) {
            return;
        }
        dataArrayLock.lock();
        mIsResetMap = false;
        if (isReset) {
            resetMap();
        }

        int mCachedDatas1_len = mCachedDatas.length;
        realTimeMapList.clear();
        setPointList();
        for (int i = 0; i < mCachedDatas1_len / 5; i++) {
            PositionInfo pointInfo = new PositionInfo();
            pointInfo.setX(UtilTool.getUnsignedShort(mCachedDatas[i * 5 + 0], mCachedDatas[i * 5 + 1]));
            pointInfo.setY(UtilTool.getUnsignedShort(mCachedDatas[i * 5 + 2], mCachedDatas[i * 5 + 3]));
            // Masking with 0xff reads the type byte as 0 to 255 instead of a signed value.
            pointInfo.setType(mCachedDatas[i * 5 + 4] & 0xff);
            LogUtils.i(TAG, " 实时图currentPointType" + pointInfo.getType() + ",X:" + pointInfo.getX() + ",Y:" + pointInfo.getY());
            // Types 4 and 5 are stored as type 1.
            if (pointInfo.getType() == 4 || pointInfo.getType() == 5)
                pointInfo.setType(1);
            pointInfo.packId = packageId;
            mPointList.add(pointInfo);
            mPointCount++;
            realTimeMapList.add(pointInfo);
        }

        updateRealTimeMap(90000, 300);
        dataArrayLock.unlock();

    }

    /**
     * Replaces both grids with the snapshot and pushes it without a robot position. The call is
     * ignored when the list is empty or there is no view.
     */
    public void updateMapData(List<PositionInfo> mAllMapList) {
        if (mAllMapList == null || mAllMapList.isEmpty() || mMapView == null) return;
        System.out.println("---99-->收到一次全图: " + mPointList.size());
        globalMapList.clear();
        globalMapList.addAll(mAllMapList);
        allMapList.clear();
        allMapList.addAll(mAllMapList);
        mMapView.updateData(allMapList, null);
    }

    /**
     * Like the single-argument overload, but the given point also becomes mRobotPos and is passed
     * to the view.
     */
    public void updateMapData(List<PositionInfo> mAllMapList, PositionInfo chargePoseType) {
        if (mAllMapList == null || mAllMapList.isEmpty() || mMapView == null) return;
        mRobotPos = chargePoseType;
        globalMapList.clear();
        globalMapList.addAll(mAllMapList);
        allMapList.clear();
        allMapList.addAll(mAllMapList);
        mMapView.updateData(allMapList, chargePoseType);
    }

    /**
     * 完善可能缺少的边界点
     */
    private List<PositionInfo> perfectMapData1(List<PositionInfo> mapListTmp, PositionInfo chargePoseType) {
        // Reads width and height from the given point's x and y and fills a list of width * height
        // * 2 placeholder points. Every source point matching cell (j, i) is then copied into the
        // four slots (i+m)*width*2 + j*2 + n + m, for m and n in 0..1. For example, with width 3,
        // cell (1, 0) fills slots 2, 3, 9 and 10.
        int realWidth = chargePoseType.getX();
        int realHeight = chargePoseType.getY();
        List<PositionInfo> mapList = new ArrayList<>();
        for (int i = 0; i < realWidth * realHeight * 2; i++) {
            mapList.add(new PositionInfo());
        }
        for (int i = 0; i < realHeight; i++) {
            for (int j = 0; j < realWidth; j++) {
                for (int k = 0; k < mapListTmp.size(); k++) {
                    PositionInfo pointInfo = mapListTmp.get(k);
                    if (pointInfo.getX() == j && pointInfo.getY() == i) {
                        for (int m = 0; m < 2; m++) {
                            for (int n = 0; n < 2; n++) {
                                int index = (i + m) * realWidth * 2 + j * 2 + n + m;
                                mapList.set(index, pointInfo);
                            }
                        }
                    }
                }
            }
        }
        return mapList;
    }

    /**
     * Parses a stored map without resetting the view first.
     */
    public void parseHistoryMap(byte[] content, int did) {
        getMapPointList(content, false, did);

    }


    /**
     * Expects a 4-byte device id, a 4-byte task id and then frames. The history is cleared first,
     * so afterwards it holds only the points from this content.
     */
    public void getMapPointList(byte[] content, boolean isReset, int did) {
        if (content == null || content.length == 0) {
            return;
        }
        mPointList.clear();
        parseGlobalHeader(content, did);
        // Stops when the id, read big-endian, differs from did. Content shorter than 8 bytes gets
        // past this check, but parseGlobalBody then finds no frames because it starts at offset 8.
        if (content.length >= 8 && byteArrayToInt(Arrays.copyOfRange(content, 0, 4)) != did) {
            return;
        }
        List<int[]> totalGlobleList = parseGlobalBody(content);
        Log.i(TAG, "parseGlobalMap: " + "---> size=" + (totalGlobleList == null ? 0 : totalGlobleList.size()));
        if (totalGlobleList != null && totalGlobleList.size() > 0) {
            for (int m = 0; m < totalGlobleList.size(); m++) {
                int[] globalMap = totalGlobleList.get(m);
                boolean arrayEquals = Arrays.equals(mStart, globalMap);
                if (!arrayEquals) {
                    // Each frame, header and checksum included, is passed whole to mapPackData.
                    mapPackData(globalMap, isReset);
                }
            }
            Log.i(TAG, "parseGlobalMap: ---->>. " + mPointList.size());
        }

    }


    /**
     * 解析头部数据
     *
     * @param content
     */
    private void parseGlobalHeader(byte[] content, int did) {
        // mTaskId changes only when the first four bytes match did. Content shorter than 8 bytes
        // leaves it as it was.
        if (content.length < 8) {
            return;
        }
        byte[] didByte = new byte[4];
        System.arraycopy(content, 0, didByte, 0, 4);
        int dids = byteArrayToInt(didByte);
        if (did != dids) {
            return;
        }
        byte[] packageIdByte = new byte[4];
        System.arraycopy(content, 4, packageIdByte, 0, 4);
        mTaskId = byteArrayToInt(packageIdByte);
        Log.i(TAG, "parseGloableMapData: AppCache.did=" + did + ",did "
                + dids + " ,taskId=" + mTaskId);

    }

    /**
     * 解析数据区
     *
     * @param content
     * @return
     */
    private List<int[]> parseGlobalBody(byte[] content) {
        // Widens each byte to 0 to 255, then collects every frame that starts with 0xaa. A frame
        // is the 0xaa byte, a length byte L, L data values and a checksum, so it spans L + 3
        // values.
        String strContent = "";
        int cont = content.length;
        int[] contents = new int[cont];
        for (int i = 0; i < content.length; i++) {
            int result = content[i] & 0xFF;
            contents[i] = result;
            String hexString = Integer.toHexString(contents[i]);
            strContent += hexString + " ";
        }
        // 一直到每帧以0xaa开头的，是一帧居多，多帧需要记录
        List<int[]> globalMapListTmp = new ArrayList<>(); //存着一整张全图
        // Skips the 8-byte id and task header.
        int currentStart = 8;
        // k only caps the number of steps at the content length; currentStart is what moves
        // through the data.
        for (int k = 0; k < cont; k++) {
            if (currentStart >= cont) {
                return globalMapListTmp;
            }
            // 找到图的头
            if (contents[currentStart] == 0xaa) {
                if (currentStart + 1 >= cont) {
                    return globalMapListTmp;
                }
                // 获取整体点的长度
                int pointLength = contents[currentStart + 1];
                // A frame that would run past the end of the content stops the parse, and the
                // frames found so far are returned.
                if (currentStart + pointLength + 3 > cont) {
                    return globalMapListTmp;
                }
                // 一帧：帧头、长度、数据区、校验位
                int[] tmp = new int[pointLength + 3];
                for (int i = 0; i < pointLength + 3; i++) {
                    tmp[i] = contents[i + currentStart];
                }
                globalMapListTmp.add(tmp);
                // 更新下一帧起点
                currentStart += pointLength + 3 + 8;
                if (currentStart > cont) { //如果起点超过了总长度，代表找到最后了。
                    return globalMapListTmp;
                }
            } else {
                currentStart++;
            }

        }
        return globalMapListTmp;
    }

    public List<PositionInfo> getPointList() {
        return mPointList;
    }

    public int getTaskId() {
        return mTaskId;
    }

    /**
     * Reads the first four bytes big-endian. For example, {0x00, 0x00, 0x01, 0x02} gives 258. A
     * first byte of 0x80 or more produces a negative int because the shifted value overflows the
     * sign bit. The array must hold at least 4 bytes.
     */
    public static int byteArrayToInt(byte[] b) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (b[i] & 0x000000FF) << shift;// 往高位游
        }
        return value;
    }


    /**
     * A 256 x 256 colour buffer that map() indexes as y * 256 + x and mapInitial fills with bgR.
     */
    int[] pixels = new int[65536];
    int bgR = 0xfff1f4f9;  //背景图颜色
    int coverR = 0xffd5f0e8; //覆盖图颜色
    int wallR = 0xff25c7ae;//虚拟墙颜色

    /**
     * 初始地图
     */
    private void mapInitial() {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = bgR;
        }
    }


    /**
     * Colours one cell of the pixel buffer: type 1 uses coverR, type 2 uses wallR, and other types
     * leave the cell unchanged. Coordinates of 256 or more are ignored.
     */
    private void map(PositionInfo positionInfo) {
        int point_x = positionInfo.getX();
        int point_y = positionInfo.getY();
        if (point_x < 256 && point_y < 256) {

            switch (positionInfo.getType()) {

                case 1:// 已经走过的区域
                    pixels[point_y * 256 + point_x] = coverR;
                    break;

                case 2:// 航点
                    pixels[point_y * 256 + point_x] = wallR;
                    break;

                default:
                    break;

            }
            Log.e(TAG, "pathUpdate: point_x " + positionInfo.getX() + ",point_y " + positionInfo.getY());

            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                }
            }
            Log.e(TAG, "pathUpdate: ---updateData ");
        }
    }


    /**
     * 数据校验
     *
     * @param data 数据校验 注意：数据从帧头开始到校验位为止
     */
    private boolean checkData(final int[] data) {
        if (data == null || data.length == 0) // 首先判空
            return false;
        if (data[0] != 0xaa)// 帧头
            return false;

        if (data.length != (data[1] + 3)) // 帧长不一致
            return false;
        // Only the low 8 bits of the sum are compared. For example, [0xaa, 2, 0x10, 0x20, 0x30]
        // passes because the length is 2 + 3 = 5 and 0x10 + 0x20 = 0x30 matches the last value.
        int sum = 0;
        for (int i = 2; i < data.length - 1; i++)// 加入功能逻辑序号和数据区
            sum += data[i];

        if ((sum & 0xff) != data[data.length - 1])// 校验值
            return false;
        return true;
    }

    public void resetLocation(int locationX) {
        mMapView.resetLocation(locationX, false);
    }

    public void setBackgroundNull() {
        mMapView.setBackground(null);
    }

    /**
     * Clears the view's map and grid points, the history, the point counters and the pixel buffer,
     * and sets mIsResetMap. Packet handlers call it when asked to reset, before they parse.
     */
    public void resetMap() {
        dataArrayLock.lock();
        LogUtils.i(TAG, "---99-->" + "---99-->" + "---99--> resetMap");
        if (mMapView != null) {
            mMapView.resetMap();
        }
        resetMapAreaTotal();
        mapInitial();
        mIsResetMap = true;
        mMapView.clearGridMapPointList();
        dataArrayLock.unlock();
    }

    /**
     * Returns false whenever the history holds points. Otherwise it returns mIsResetMap, which
     * resetMap sets and every packet handler clears.
     */
    public boolean getIsReset() {
        if (mPointList.size() > 0) {
            return false;
        }
        return mIsResetMap;
    }

    public void resetMapAreaTotal() {
        if (mPointList != null) {
            mPointList.clear();
        }

        mPointCount = 0;
        // mPreIndex is also cleared here.
        mPreIndex = 0;
    }

    public interface MapListener {

        public void onMapCallback(int pointCount, boolean isComplete);
    }

    public interface AllMapListener {
        void onGetMaxPointPKID(long maxPKID);
    }

    /**
     * Cancels any earlier timer before starting a new one, so only one periodic report runs at a
     * time.
     */
    public void setMapListener(final MapListener mapListener) {

        this.mMapListener = mapListener;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new Timer();
        // Runs on the Timer's own thread. It fires at once and then every 3000 ms, always
        // reporting isComplete as false.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (mapListener != null) {
                    mapListener.onMapCallback(mPointCount, false);

                }

            }
        }, 0, 3000);
    }

    /**
     * Records the pair first so that checkPoseToChargeBase can use it later, then draws the charge
     * marker unless the pair is -1/-1, 255/255 or 65535/65535.
     */
    public void updateChargePos(int point_x, int point_y) {
        lastChargeBase[0] = point_x;
        lastChargeBase[1] = point_y;
        if (point_x == -1 && point_y == -1) {
            return;
        }
        if (point_x == 255 && point_y == 255) {
            return;
        }
        if (point_x == 65535 && point_y == 65535) {
            return;
        }
        mMapView.updateChargePos(point_x, point_y);
    }

    private MapInfo mMapInfo;

    /**
     * clearMap later reads the stored MapInfo's pixel height to choose the grid size.
     */
    public void setMapWidthAndHeight(MapInfo mapInfo) {
        mMapInfo = mapInfo;
        mMapView.updateWidthAndHeight(mapInfo);
    }

    private int mPreIndex = 0;

    /**
     * Unpacks a fixed 120 x 120 grid stored as two 4-bit cells per byte, which needs 7200 bytes.
     * Rows are reversed in the same way as in mapPackHistoryData.
     */
    public List<PositionInfo> mapPackHistoryDataOfByte(List<Byte> byteList) {

        if (byteList != null && byteList.size() <= 0) {
            return new ArrayList<>();
        }
        LogUtils.i(TAG, "  mapPackHistoryData" + " : " + byteList.size());
        List<PositionInfo> mPointList2 = new ArrayList<>();

        // 上下翻转
        int index = 0;
        int mapPixelWidth = 120;
        int mapPixelHeight = 120;
        for (int j = 0; j < mapPixelWidth; j++) {

            List<PositionInfo> arrayList = new ArrayList<>();
            for (int i = 0; i < mapPixelHeight; i++) {
                Byte data = byteList.get(index / 2);
                PositionInfo pointInfo = new PositionInfo();
                // Even indexes take the high nibble and odd indexes the low nibble. For example,
                // byte 0x3A gives type 3 for the first cell and type 10 for the next.
                if (index % 2 == 0) {
                    data = (byte) ((data & 0xf0) >> 4);
                    pointInfo.setType(data);
                } else {
                    data = (byte) (data & 0x0f);
                    pointInfo.setType(data);
                }
                pointInfo.setX(i);
                pointInfo.setY(j);
                // Every cell on the outer edge becomes type 9, whatever its nibble was.
                if (i == 0 || i == (mapPixelHeight - 1) || j == 0 || j == (mapPixelWidth - 1)) {
                    pointInfo.setType(9);
                }
                arrayList.add(pointInfo);
                index++;
            }
            mPointList2.addAll(0, arrayList);
        }
        System.out.println(">>> mapPackHistoryData mPointList2 size " + 1 + " = " + mPointList.size());
        return mPointList2;
    }

    /**
     * Takes a full snapshot, replays newer history points onto it, makes it the current grid and
     * pushes it to the view. Only snapshots of 14400 or 90000 cells are replayed onto, using a row
     * width of 120 or 300. The packId of the snapshot's first cell is the cut-off.
     */
    public void updateMapDataCache(List<PositionInfo> mAllMapList) {
        if (mAllMapList == null || mAllMapList.isEmpty() || mMapView == null) return;
        dataArrayLock.lock();
        Log.i(TAG, "---99-->追加全图packageId:" + PACKAGE_ID + " 全图:" + mAllMapList.get(0).packId + " ,mPointListSize:" + mPointList.size());
        int size = 14400;
        int mapPixelHeight = 120;
        if (mAllMapList.size() == size || mAllMapList.size() == 90000) {
            if (null != mPointList && mPointList.size() > 0) {
                if (mAllMapList.size() != size)
                    mapPixelHeight = 300;
                int index = mPointList.size() - 1;
                long packageId = mAllMapList.get(0).packId;
                long preUpdatePKID = 0;
                for (int i = index; i >= 0; i--) {
                    // Walks the history from newest to oldest. It stops at a jump of more than 1
                    // between neighbouring packIds or at the first entry older than the snapshot.
                    // For example, with snapshot id 50 and history ids ..., 49, 50, 50, 51, it
                    // applies 51, 50 and 50 and stops at 49. With ids ..., 50, 52 it applies only
                    // 52, because 52 - 50 = 2.
                    if (preUpdatePKID != 0 && preUpdatePKID - mPointList.get(i).packId > 1) {
                        Log.i(TAG, "---99-->追加全图packageId110:" + packageId + ",实时点packageId：" + mPointList.get(i).packId);
                        break;
                    } else if (packageId <= mPointList.get(i).packId) {
                        // Robot points of type 2 and 3 are not painted into the grid.
                        if (mPointList.get(i).getType() != 2 && mPointList.get(i).getType() != 3) {
                            Log.i(TAG, "---99-->追加全图packageId111:" + packageId + ",实时点packageId：" + mPointList.get(i).packId + ",pointLenth:" + index);
                            mAllMapList.get(mPointList.get(i).getX() + mPointList.get(i).getY() * mapPixelHeight).setType(mPointList.get(i).getType());
                        }
                    } else {
                        break;
                    }
                    preUpdatePKID = mPointList.get(i).packId;
                }
            }
        }
        // New list objects replace the old ones, so a list obtained earlier from getAllMapList
        // stops tracking updates.
        globalMapList = new ArrayList<>();
        globalMapList.addAll(mAllMapList);
        allMapList = new ArrayList<>();
        allMapList.addAll(globalMapList);
        mIsStopUpdateMap = false;
        mMapView.updateData(allMapList, null);
        dataArrayLock.unlock();
    }

    public void resetMapScale() {
        mMapView.resetMapScale();
    }

    /**
     * Returns the packId of the last history entry. That is the largest only while the history is
     * in ascending packId order, as setBufferList leaves it.
     */
    public long getPointMaxPackageId() {
        if (null != mPointList && mPointList.size() > 0)
            return mPointList.get(mPointList.size() - 1).packId;
        return 0;
    }

    public long getPointMinPackageId() {
        if (null != mPointList && mPointList.size() > 0)
            return mPointList.get(0).packId;
        return 0;
    }

    public void robotIsCharging(boolean isCharging) {
        mMapView.setCharging(isCharging);
    }

    /**
     * Replaces the history with the given list followed by any buffered points, then empties the
     * buffer.
     */
    public synchronized void setPointList(List<PositionInfo> globleList) {
        mPointList.clear();
        mPointList.addAll(globleList);
        mPointList.addAll(mBufferList);
        mBufferList.clear();
    }

    public synchronized void setAllMapList(List<PositionInfo> allGlobleList) {
        globalMapList.clear();
        globalMapList.addAll(allGlobleList);
        allMapList.clear();
        allMapList.addAll(allGlobleList);
        mMapView.updateData(allMapList, null);
    }

    public void setStopUpDateMap(boolean isStopUpdate) {
        mIsStopUpdateMap = isStopUpdate;
    }

    /**
     * Merges late-arriving points into the history, removes duplicates and sorts by packId. It
     * then repaints globalMapList with every history point at or above the buffer's smallest
     * packId. Nothing happens when either the history or the buffer is empty.
     */
    public synchronized void setBufferList(List<PositionInfo> bufferList) {
        dataArrayLock.lock();
        if (mPointList != null && mPointList.size() > 0 && bufferList != null && bufferList.size() > 0) {
            mPointList.addAll(bufferList);
            //删除重复数据
            mPointList = removeDuplicate(mPointList);
            //按照后台生成的Id 从小到大排序
            Collections.sort(mPointList, new Comparator<PositionInfo>() {
                public int compare(PositionInfo o1, PositionInfo o2) {
                    if (o1.packId > o2.packId) {
                        return 1;
                    }
                    if (o1.packId == o2.packId) {
                        return 0;
                    }
                    return -1;
                }
            });
            PositionInfo pointInfo = Collections.min(bufferList, new Comparator<PositionInfo>() {
                @Override
                public int compare(PositionInfo o1, PositionInfo o2) {
                    return (int) (o1.packId - o2.packId);
                }
            });
            long packageId = pointInfo.packId;
            int index = mPointList.size() - 1;
            LogUtils.i(TAG, "缓存图数据MinPackageId:" + packageId);
            if (globalMapList != null && mPointList.size() > 0) {
                // The row width is inferred from the grid size: 90000 cells means 300, and any
                // other size means 120.
                int mapPixelHeight = globalMapList.size() == 90000 ? 300 : 120;
                // Walks from the newest entry back, and stops at the first entry older than the
                // buffer's oldest point. Type-3 robot points are skipped.
                while (index >= 0 && packageId <= mPointList.get(index).packId) {
                    if (mPointList.get(index).getType() != 3) {
                        LogUtils.i(TAG, "缓存图数据PackageId:" + mPointList.get(index).packId + ", x:" + mPointList.get(index).getX() + "，y：" + mPointList.get(index).getY() + ", type:" + mPointList.get(index).getType());
                        int mGlobalIndex = mPointList.get(index).getX() + mPointList.get(index).getY() * mapPixelHeight;
                        if (mGlobalIndex >= 0 && mGlobalIndex < globalMapList.size()) {
                            globalMapList.get(mGlobalIndex).setType(mPointList.get(index).getType());
                        }
                    }
                    index--;
                }
                mMapView.updateData(globalMapList, null);
                LogUtils.i(TAG, "缓存图数据11:" + bufferList.size());

            }
        }
        dataArrayLock.unlock();
    }

    /**
     * Removes, in place, later entries that match an earlier one on packId, x, y and type, keeping
     * the first occurrence. j runs downward so that a removal never shifts an entry still to be
     * checked. The same list is returned.
     */
    public List<PositionInfo> removeDuplicate(List<PositionInfo> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).packId == list.get(i).packId && list.get(j).getX() == list.get(i).getX()
                        && list.get(j).getY() == list.get(i).getY() && list.get(j).getType() == list.get(i).getType()) {
                    list.remove(j);
                }
            }
        }
        return list;
    }


    /**
     * Tells the view whether beauty rendering is on, then redraws it from the current grid when
     * one exists.
     */
    public void updateBeautyMap(boolean isOpenBeautMap) {
        mMapView.setOpenBeautyMap(isOpenBeautMap);
        //重绘全图
        if (null != globalMapList && globalMapList.size() > 0) {
            mMapView.updateBeautyMapData(globalMapList);
        }
    }


    /**
     * Replaces both grids with the cached history map and passes the charge position to the view
     * along with it.
     */
    public void updateHistoryCacheMap(List<PositionInfo> historyCachedata, PositionInfo chargePoseType) {
        if (historyCachedata == null || historyCachedata.isEmpty() || historyCachedata == null) return;
        globalMapList.clear();
        globalMapList.addAll(historyCachedata);
        allMapList.clear();
        allMapList.addAll(historyCachedata);
        mMapView.updateData(allMapList, chargePoseType);
    }

    public void updateRobotPos(int robotX, int robotY) {
        mMapView.updateRobotPos(robotX, robotY);
    }

    public void setFirstShowMapCenter() {
        mMapView.setFirstShowMapCenter(true);
    }

    /**
     * The listener receives the newest history packId at the start of every updateRealTimeMap
     * call.
     */
    public void setAllMapListener(AllMapListener listener) {
        mAllMapListener = listener;
    }
}
