/*
 * Decodes the state reports of one robot vacuum, keyed by data-point id strings, into LiveData
 * fields that screens observe, and builds the command maps sent back to it. analyzeProtocol routes
 * each report. Binary payloads on dps 15, 32 and 33 pass through analyzeCommandTrans, which checks
 * the checksum and hands the command body to analyzeCommandAA or analyzeCommandAB. Map and path
 * frames come through analyzeMap and analyzePath, and the room, zone, point, wall and
 * forbidden-area lists cached from command replies are merged into every map that is posted.
 * RobotStateValue and SubModeValue, set by analyzeRobotState and analyzeSubMode, drive
 * getDeviceStateDes and parseWorkMode. parseWorkMode must run before cleanAction or chargeAction
 * so that the next-mode fields match the buttons shown.
 */
package com.talsanor.smartlife.tuya.protocol;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.Lz4Util;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.rm63.bean.RM63ErrorModel;
import com.talsanor.smartlife.robot.rm63.bean.TimedCleanModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaInfoUtils;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.talsanor.tuyasdk.model.TuYaVoiceBean;
import com.calverex.smart.android.common.utils.Base64;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import timber.log.Timber;

@SuppressWarnings({"ConstantConditions", "rawtypes", "unchecked"})
public class RM63Protocol extends TuyaProtocol {
    private static final String TAG = "RM63Protocol";
    // Starting values for the consumable-life LiveData fields below, used until the robot reports
    // its own. The main brush field and the dp 131 field start at 18000, and the side brush,
    // filter and mop fields start at 9000.
    public static final int TOTAL_TIME_MOP = 9000;
    public static final int TOTAL_TIME_MAIN_BRUSH = 18000;
    public static final int TOTAL_TIME_SIDE_BRUSH = 9000;
    public static final int TOTAL_TIME_FILTER = 9000;

    public int chargeMainIcon;
    public int cleanMainIcon;

    // Latest decoded map. Its area list is rebuilt from the three overlay caches each time a map
    // frame or an overlay reply arrives.
    public final BaseLiveData<LaserMapBean> LaserMap = new BaseLiveData();
    // Auto-partition rooms split out of each map frame, together with the map id and the partition
    // id. hasDzMode reads this field.
    public final BaseLiveData<AreaInfoList> AreaInfoArray = new BaseLiveData();
    public final BaseLiveData<PathDto> Path = new BaseLiveData();

    // Overlay caches. clearAreas is filled by replies 0x15, 0x29 and 0x17, virtualWalls by 0x13
    // and forbiddenAreas by 0x1b. They are appended in this order to every map's area list.
    private final List<AreaInfo> clearAreas = new ArrayList<>();
    private final List<AreaInfo> virtualWalls = new ArrayList<>();
    private final List<AreaInfo> forbiddenAreas = new ArrayList<>();

    // Result byte of the last partition reply (commands 0x1d, 0x1f and 0x21), posted exactly as
    // received.
    public final BaseLiveData<Integer> partitionOperateRet = new BaseLiveData<>(0);

    public RM63Protocol() {
        super();
    }

    public final BaseLiveData<Boolean> clean_switch = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> pause_switch = new BaseLiveData<>(false);
    // robot_state and SubMode mirror RobotStateValue and SubModeValue and are posted together at
    // the end of analyzeRobotState. SubMode is also reset to 0 by a 'goto_charge' sub-mode report.
    public final BaseLiveData<Integer> robot_state = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> SubMode = new BaseLiveData<>(0);
    // Plain copies of the state codes. getDeviceStateDes, parseWorkMode and isCharging read them
    // synchronously, without waiting for LiveData delivery.
    private int RobotStateValue = 0;
    private int SubModeValue = 0;
    // Task kind taken from the dp 4 report: smart 1, select_room 2, zone 3, pose 4, part 6. It is
    // kept so that a later 'paused' state can expose it as SubModeValue.
    private int taskType = 0;
    public final BaseLiveData<Integer> CleanTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> CleanArea = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> Power = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> cleanMode = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> SuctionLv = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> MopLv = new BaseLiveData<>(1);
    // Remaining consumable times, posted raw from dps 17, 19, 21, 23 and 131.
    public final BaseLiveData<Integer> SideBrushTime = new BaseLiveData<>(TOTAL_TIME_SIDE_BRUSH);
    public final BaseLiveData<Integer> MainBrushTime = new BaseLiveData<>(TOTAL_TIME_MAIN_BRUSH);
    public final BaseLiveData<Integer> FilterTime = new BaseLiveData<>(TOTAL_TIME_FILTER);
    public final BaseLiveData<Integer> MopTime = new BaseLiveData<>(TOTAL_TIME_MOP);
    public final BaseLiveData<Integer> MainBrushSqueegeeTime = new BaseLiveData<>(TOTAL_TIME_MAIN_BRUSH);
    public final BaseLiveData<Boolean> CustomizeMode = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> MopState = new BaseLiveData<>(true);
    public final BaseLiveData<Boolean> DoubleClean = new BaseLiveData<>(false);
    public final BaseLiveData<Integer> PathType = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> AutoBoost = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> ForbidMode = new BaseLiveData<>(0);
    // Do-not-disturb window in seconds since midnight. It starts as 22*3600 = 79200 (22:00) to
    // 8*3600 = 28800 (08:00) until a 0x33 or 0x41 reply replaces it.
    public final BaseLiveData<Integer> ForbidStart = new BaseLiveData<>(22 * 3600);
    public final BaseLiveData<Integer> ForbidEnd = new BaseLiveData<>(8 * 3600);
    public final BaseLiveData<Integer> TotalCleanTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanArea = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanCounts = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> LedSwitch = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> LidarAvoidCollision = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> DustFreq = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> Vol = new BaseLiveData<>(0);
    // Id of the voice pack the robot reports as in use. It stays -1 until a dp 35 frame with state
    // 0x03 arrives.
    public final BaseLiveData<Long> vpUsedId = new BaseLiveData<>(-1L);
    public final BaseLiveData<SweeperProgressbean> vpDownload = new BaseLiveData<>();
    public final BaseLiveData<List<TimedCleanModel>> RegularClean = new BaseLiveData(new ArrayList<TimedCleanModel>());
    public final BaseLiveData<String> Timezone = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> isDCStation = new BaseLiveData<>(true);
    public final BaseLiveData<String> WIFI_SSID = new BaseLiveData<>("");
    public final BaseLiveData<String> WIFI_MAC = new BaseLiveData<>("");
    public final BaseLiveData<String> WIFI_IP = new BaseLiveData<>("");
    public final BaseLiveData<Integer> WIFI_RSSI = new BaseLiveData<>(0);
    public final BaseLiveData<String> McuVersion = new BaseLiveData<>("");
    // Timestamp posted whenever resolveFE changes eventList, so that observers re-read the list.
    public final BaseLiveData<Long> events = new BaseLiveData();
    // Active faults and events. The copy-on-write list lets readers iterate it without locking
    // while resolveFE removes or adds entries.
    public final CopyOnWriteArrayList<RM63ErrorModel> eventList = new CopyOnWriteArrayList<>();
    // 1 when the newest message id equals the stored one, 0 otherwise. requestMessageNew sets it.
    public final MutableLiveData<Integer> isRead = new MutableLiveData<>(1);
    public final BaseLiveData<Integer> cleanType = new BaseLiveData<>(1);
    // Next actions chosen by parseWorkMode. chargeAction carries out chargeNextMode: 3 starts
    // charging after a confirmation if a task is pending, 4 stops charging, 5 starts charging.
    // cleanAction carries out cleanNextMode: 0 starts, 1 pauses, 2 resumes.
    private int chargeNextMode = 0;
    public int cleanNextMode = 0;

    // 路径点id
    private int curPathId = -1;
    // 路径当前点总数
    private int curPathCounts = 0;
    // 最后一帧路径数据
    private String lastPathData = null;

    @Override
    public void analyzeProtocol(String dps, Object value) {
        // A failed cast or parse in any case, such as a dp 6 value that is not an Integer, is
        // caught below and logged. The previously posted value then stays in place.
        try {
            switch (dps) {
                case "1":
                    clean_switch.postValue((Boolean) value);
                    break;
                case "2":
                    pause_switch.postValue((Boolean) value);
                    break;
                case "3":
                    LogUtil.d(TAG, "回充状态:" + value);
                    break;
                case "4":
                    analyzeSubMode(value);
                    break;
                case "5":
                    analyzeRobotState(value);
                    break;
                case "6":
                    CleanTime.postValue((int) value);
                    break;
                case "7":
                    CleanArea.postValue((int) value);
                    break;
                case "8":
                    // The dp 8 battery level may arrive as a numeric string or as an Integer.
                    // getProperties requests it explicitly.
                    if (value instanceof String) {
                        Power.postValue(Integer.parseInt((String) value));
                    } else {
                        Power.postValue((int) value);
                    }
                    break;
                case "9":
                    analyzeSuctionLv(value);
                    break;
                case "10":
                    analyzeMopLv(value);
                    break;
                case "17":
                    SideBrushTime.postValue((int) value);
                    break;
                case "19":
                    MainBrushTime.postValue((int) value);
                    break;
                case "21":
                    FilterTime.postValue((int) value);
                    break;
                case "23":
                    MopTime.postValue((int) value);
                    break;
                case "131":
                    MainBrushSqueegeeTime.postValue((int) value);
                    break;
                case "25":
                    if ((boolean) value) {
                        ForbidMode.postValue(1);
                    } else {
                        ForbidMode.postValue(0);
                    }
                    break;
                case "26":
                    Vol.postValue((int) value);
                    break;
                case "27":
                    LogUtil.d(TAG, "断点续扫:" + value);
                    break;
                case "28":
                    // Fault bitmap. The position p of the highest set bit becomes code -(p+1): for
                    // 8 (bit 3) the loop shifts 8→4→2→1 while i counts -1→-4. Zero, and values
                    // with the sign bit set, give 0, which tells resolveFE to clear this group
                    // (type -1, codes -1 to -30).
                    if (value instanceof Integer) {
                        int bits = (int) value;
                        int i;
                        if (bits > 0) {
                            // 按最高位的位置换算故障码
                            i = -1;
                            while (bits != 1) {
                                bits >>= 1;
                                i--;
                            }
                        } else {
                            i = 0;
                        }
                        Timber.e("故障码:%s", i);
                        resolveFE(i, -1);
                    }
                    break;
                case "101":
                    if (value instanceof Integer) {
                        int bits = (int) value;
                        int i;
                        // The same highest-bit conversion, shifted down by 100 so these codes sit
                        // below -100: 1 gives -101 and 4 gives -103. Zero clears the type 0 group.
                        if (bits > 0) {
                            i = -1;
                            while (bits != 1) {
                                bits >>= 1;
                                i--;
                            }
                            i -= 100;
                        } else {
                            i = 0;
                        }
                        Timber.e("扩展故障码:%s", i);
                        resolveFE(i, 0);
                    }
                    break;
                case "128": {
                    // Event codes are positive numbers carried in a string. 'normal' maps to 0 and
                    // clears the positive codes. A non-numeric string throws and is caught below.
                    if (value instanceof String) {
                        int eventCode = 0;
                        String event = (String) value;
                        if (!"normal".equals(event)) {
                            eventCode = Integer.parseInt(event);
                        }
                        Timber.e("事件码:%s", eventCode);
                        resolveFE(eventCode, 1);
                    }
                    break;
                }
                case "29":
                    TotalCleanArea.postValue((int) value);
                    break;
                case "30":
                    TotalCleanCounts.postValue((int) value);
                    break;
                case "31":
                    TotalCleanTime.postValue((int) value);
                    break;
                case "34":
                    // The decoded text is parsed as JSON in analyzeDeviceInfo.
                    analyzeDeviceInfo(decodeString(value));
                    break;
                case "35":
                    analyzeVoice(value);
                    break;
                case "37":
                    DustFreq.postValue((int) value);
                    break;
                case "39":
                    CustomizeMode.postValue((boolean) value);
                    break;
                case "41":
                    //only_sweep 仅清扫
                    // only_mop 仅拖地
                    // both_work 扫拖
                    if (value instanceof String) {
                        // A mode string that is not recognised leaves cleanMode unchanged.
                        String mode = String.valueOf(value);
                        switch (mode) {
                            case "only_sweep":
                                cleanMode.postValue(0);
                                break;
                            case "only_mop":
                                cleanMode.postValue(1);
                                break;
                            case "both_work":
                                cleanMode.postValue(2);
                                break;
                        }
                    }
                    break;
                case "40":
                    // "installed/uninstalled" mop安装状态
                    if (value instanceof String) {
                        String installState = String.valueOf(value);
                        // Any string other than 'installed' counts as not installed.
                        MopState.postValue("installed".equals(installState));
                    }
                    break;
                case "45":
                    AutoBoost.postValue((boolean) value ? 1 : 0);
                    break;
                case "48":
                    PathType.postValue((boolean) value ? 1 : 0);
                    break;
                case "110":
                    DoubleClean.postValue((boolean) value);
                    break;
                case "114":
                    LedSwitch.postValue((boolean) value ? 1 : 0);
                    break;
                case "129":
                    LidarAvoidCollision.postValue((boolean) value ? 1 : 0);
                    break;

                case "15":
                    //15(0x0F)，标准功能透传协议
                    if (value instanceof String) {
                        // dp 15 text is decoded as hex only, unlike dps 32 and 33 below.
                        analyzeCommandTrans(HexUtil.hexStringToBytes(String.valueOf(value)));
                    }
                    break;
                case "32":
                case "33":
                    Timber.e(dps + ":" + value);
                    //String类型兼容十六进制和Base64的解析
                    if (value instanceof String) {
                        String temp = (String) value;
                        // Text that passes the hex check is decoded as hex, and anything else as
                        // Base64. A Base64 string made only of hex digits therefore takes the hex
                        // path.
                        if (HexUtil.checkHexString(temp)) {
                            analyzeCommandTrans(HexUtil.hexStringToBytes(temp));
                        }else{
                            analyzeCommandTrans(Base64.decodeBase64(temp.getBytes()));
                        }
                    }
                    break;
                case "102":
                    //集尘座
                    if(value instanceof String){
                        // Any string other than 'dustbin' posts false.
                        isDCStation.postValue("dustbin".equals(value));
                    }
                    break;
                default:
                    LogUtil.d(TAG, dps + ":" + value);
                    break;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void analyzeMap(final String value) {
        try {
            // A frame must carry more than the 24-byte header (indices 0 to 23) that
            // analyzeMap(byte[]) reads. Shorter input is dropped without posting anything.
            byte[] bytes = HexUtil.hexStringToBytes(value);
            if (bytes == null || bytes.length <= 23) return;
            LaserMapBean laserMapBean = analyzeMap(bytes);
            AreaInfoList infoList = new AreaInfoList();
            // Auto-partition rooms go into AreaInfoArray. The map's own area list is then refilled
            // with the cached room selection, zones or point, walls and forbidden areas, so a new
            // map frame keeps the overlays learned from earlier command replies.
            if (laserMapBean.data.area != null) {
                infoList.setMapId(laserMapBean.data.mapId);
                infoList.setAutoAreaId(laserMapBean.data.autoAreaId);
                infoList.setAutoAreaValue(laserMapBean.data.area);
                laserMapBean.data.area.clear();
            } else {
                laserMapBean.data.area = new ArrayList<>();
            }
            laserMapBean.data.area.addAll(clearAreas);
            laserMapBean.data.area.addAll(virtualWalls);
            laserMapBean.data.area.addAll(forbiddenAreas);
            LaserMap.postValue(laserMapBean);
            AreaInfoArray.postValue(infoList);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void analyzePath(final String value) {
        // A frame shorter than 13 bytes yields null and is ignored.
        PathDto pathDto = analyzePath(HexUtil.hexStringToBytes(value));
        if (pathDto != null) {
            // A frame whose header count differs from the number of points actually present is
            // treated as truncated and dropped.
            if (pathDto.pointCounts != pathDto.points.size()) {
                LogUtil.d(TAG, "路径点总个数:" + pathDto.pointCounts);
                LogUtil.d(TAG, "路径点总个数2:" + pathDto.points.size());
                return;
            }
            // Within one path id, only frames with more points than the last accepted frame pass.
            // A new id restarts the tracking and forgets the previous frame text.
            if (curPathId == pathDto.pathId) {
                if (pathDto.pointCounts < curPathCounts) {
                    LogUtil.d(TAG, "路径点总个数小于当前点");
                    return;
                }
                if (pathDto.pointCounts == curPathCounts){
                    LogUtil.d(TAG, "路径点未增加");
                    return;
                }
            } else {
                curPathId = pathDto.pathId;
                lastPathData = null;
            }
            curPathCounts = pathDto.pointCounts;

            // Continuity check on the hex text. Character 26 is byte 13, where the points start,
            // so the previous frame's points must reappear unchanged at the same position in the
            // new frame. For a previous frame of 13 + 40 bytes (106 characters, 10 points),
            // characters 26 to 105 of both frames must match.
            if (lastPathData != null
                    && !lastPathData.substring(26).equals(value.substring(26, lastPathData.length()))) {
                Timber.e("路径点原始数据异常");
                return;
            }
            lastPathData = value;
            // Every live path is posted with id 1, while the device's own id stays in curPathId.
            // Recorded paths in analyzeCleanRecordDetail use 0 instead.
            pathDto.pathId = 1;
            Path.postValue(pathDto);
        }
    }

    // Only 'goto_charge' posts anything, and it resets taskType, SubModeValue and SubMode to 0.
    // The other known strings only store taskType for the next 'paused' state. Unknown strings and
    // non-string values are ignored, and no value maps to 5.
    private void analyzeSubMode(Object SubMode) {
        if (SubMode instanceof String) {
            String value = String.valueOf(SubMode);
            Timber.e("SubMode:%s", value);
            switch (value) {
                case "goto_charge":
                    taskType = 0;
                    SubModeValue = 0;
                    this.SubMode.postValue(0);
                    break;
                case "smart":
                    taskType = 1;
                    break;
                case "select_room":
                    taskType = 2;
                    break;
                case "zone":
                    taskType = 3;
                    break;
                case "pose":
                    taskType = 4;
                    break;
                case "part":
                    taskType = 6;
                    break;
            }
        }
    }

    // Maps the dp 5 state string to RobotStateValue and, for some states, to SubModeValue, then
    // posts both. Unknown strings fall into the default branch and count as standby. States that
    // do not set SubModeValue, such as cleaning, in_trouble or seek_dust_bucket, keep its previous
    // value, which is how a running task keeps its sub-mode.
    private void analyzeRobotState(Object RobotState) {
        if (RobotState instanceof String) {
            String value = String.valueOf(RobotState);
            Timber.e("RobotState:%s", value);
            switch (value) {
                case "standby":
                default:
                    RobotStateValue = 0;
                    SubModeValue = 0;
                    break;
                case "cleaning":
                    RobotStateValue = 1;
                    break;
                case "goto_charge":
                    RobotStateValue = 2;
                    SubModeValue = 0;
                    break;
                case "in_trouble":
                    RobotStateValue = 4;
                    break;
                case "mapping":
                    RobotStateValue = 5;
                    SubModeValue = 1;
                    break;
                case "mapping_done":
                    RobotStateValue = 6;
                    break;
                case "in_positioning":
                    RobotStateValue = 7;
                    break;
                case "sleep":
                    RobotStateValue = 8;
                    SubModeValue = 0;
                    break;
                case "shutdown":
                    RobotStateValue = 9;
                    break;
                case "paused":
                    RobotStateValue = 10;
                    // Paused exposes the last task kind so the UI can offer resume. For example,
                    // after a dp 4 'zone' report, paused gives SubModeValue 3.
                    SubModeValue = taskType;
                    break;
                case "charging":
                    RobotStateValue = 21;
                    SubModeValue = 0;
                    break;
                case "charge_done":
                    RobotStateValue = 22;
                    SubModeValue = 0;
                    // A finished charge forces the battery level to 100, whatever dp 8 last
                    // reported.
                    Power.postValue(100);
                    break;
                case "seek_dust_bucket":
                    RobotStateValue = 31;
                    break;
                case "collecting_dust":
                    RobotStateValue = 32;
                    break;
                case "self_clean":
                    RobotStateValue = 30;
                    break;
                case "goto_pos":
                    RobotStateValue = 33;
                    break;
                case "pos_arrived":
                    RobotStateValue = 34;
                    break;
                case "pos_unarrive":
                    RobotStateValue = 35;
                    break;
                case "smart":
                    RobotStateValue = 1;
                    SubModeValue = 1;
                    break;
                case "select_room":
                    RobotStateValue = 1;
                    SubModeValue = 2;
                    break;
                case "zone_clean":
                    RobotStateValue = 1;
                    SubModeValue = 3;
                    break;
                case "part_clean":
                    RobotStateValue = 1;
                    SubModeValue = 4;
                    break;
            }
            robot_state.postValue(RobotStateValue);
            this.SubMode.postValue(SubModeValue);
        }
    }

    // Maps suction names to levels 0 to 4, the reverse of cmdSuctionLv. Unknown names and
    // non-string values leave SuctionLv unchanged.
    private void analyzeSuctionLv(Object suction) {
        if (suction instanceof String) {
            String value = String.valueOf(suction);
            switch (value) {
                case "closed":
                    SuctionLv.postValue(0);
                    break;
                case "gentle":
                    SuctionLv.postValue(1);
                    break;
                case "normal":
                    SuctionLv.postValue(2);
                    break;
                case "strong":
                    SuctionLv.postValue(3);
                    break;
                case "max":
                    SuctionLv.postValue(4);
                    break;
            }
        }
    }

    // Maps water names to levels 0 to 3, the reverse of cmdWaterLv. Unknown names leave MopLv
    // unchanged.
    private void analyzeMopLv(Object mop) {
        if (mop instanceof String) {
            String value = String.valueOf(mop);
            switch (value) {
                case "closed":
                    MopLv.postValue(0);
                    break;
                case "low":
                    MopLv.postValue(1);
                    break;
                case "middle":
                    MopLv.postValue(2);
                    break;
                case "high":
                    MopLv.postValue(3);
                    break;
            }
        }
    }

    // Malformed JSON throws in the constructor and is swallowed, so no field changes. Missing keys
    // fall back to empty text or 0.
    private void analyzeDeviceInfo(String deviceInfo) {
        try {
            JSONObject jsonObject = new JSONObject(deviceInfo);

            WIFI_SSID.postValue(jsonObject.optString("WiFi_Name", "").replace("\n", ""));

            WIFI_RSSI.postValue(jsonObject.optInt("RSSI", 0));

            WIFI_IP.postValue(jsonObject.optString("IP", ""));

            WIFI_MAC.postValue(jsonObject.optString("Mac", ""));

            McuVersion.postValue(jsonObject.optString("MCU_Version", ""));

            // sn is kept on the instance and shown later by showDevInfo and copyDevInfo.
            sn =  jsonObject.optString("Device_SN", "");

            // The firmware version from this report is posted only for users who are not the
            // owner.
            if (!isOwner) {
                nowVersion.postValue(jsonObject.optString("Firmware_Version", ""));
            }
        } catch (Exception e) {
        }
    }

    // Decodes a voice-pack status frame: hex or Base64 text that must be 14 or 18 bytes long, with
    // header 0xAB and command byte 53 at index 6. A checksum check and a status byte follow.
    private void analyzeVoice(Object value) {
        if (value instanceof String) {
            String string = (String) value;
            byte[] ret = null;
            if (HexUtil.checkHexString(string)) {
                ret = HexUtil.hexStringToBytes(string);
            } else {
                ret = Base64.decodeBase64(string.getBytes());
            }
            if (ret.length != 14 && ret.length != 18) {
                Timber.e("语音包数据长度不对:%s", value);
                return;
            }
            if ((0xFF & ret[0]) != 0xAB) {
                Timber.e("语音包数据帧头匹配失败:%s", value);
                return;
            }
            if (ret[6] != 53) {
                Timber.e("语音包数据命令字匹配失败:%s", value);
                return;
            }
            // Bytes 2 to 5 hold a length counted from the command byte. The sum of that many bytes
            // from index 6, modulo 256, must equal the last byte.
            int sumASC = (int) ByteUtil.sumASC(ret, 2, 6);
            int sum = ByteUtil.sum(ret, 6, sumASC + 6);
            if (ByteUtil.toInt(ret[ret.length - 1]) != sum % 256) {
                Timber.e("语音包数据校验和不对:%s", value);
                return;
            }
            // The pack id comes from bytes 7 to 10.
            long id = ByteUtil.sumASC(ret, 7, 11);
            //语音包状态
            byte vpState = ret[ret[1] == 1 ? 15 : 11];
            // 0x03 reports the pack as in use and is posted only as an id. 0x02 means installed
            // and gives rate 100. 0x00 (failed) and any other value (in progress) both give rate
            // 0. The raw state is also stored as the status.
            if (vpState == 0x03) {
                vpUsedId.postValue(id);
            } else {
                SweeperProgressbean sweeperProgressbean = new SweeperProgressbean();
                sweeperProgressbean.setId(id);
                if (vpState == 0x02) {
                    Timber.e("语音包安装成功");
                    sweeperProgressbean.setRate(100);
                } else {
                    if (vpState == 0x00) {
                        Timber.e("语音包下载失败");
                    } else {
                        Timber.e("语音包下载安装中");
                    }
                    sweeperProgressbean.setRate(0);
                }
                sweeperProgressbean.setStatus(vpState);
                vpDownload.postValue(sweeperProgressbean);
            }
        }
    }

    // Codes 0 and 13 clear faults; any other code adds one. Clearing removes only entries flagged
    // isCanDismiss, and only those of the reporting group: type -1 removes codes -1 to -30, type 0
    // codes below -100, type 1 positive codes. Code 13 also removes -16. Adding skips models whose
    // errorDesc is -1 and duplicates of an existing errorDesc. Only a real change posts events and
    // refreshes the read flag. synchronized keeps concurrent check-then-add steps from
    // interleaving.
    private synchronized void resolveFE(int errorCode, int type) {
        RM63ErrorModel model = null;
        // 13 can only come from dp 128, because the bit conversions for dps 28 and 101 give 0 or
        // negative codes.
        if (errorCode == 0 || errorCode == 13) {
            //消除故障
            List<RM63ErrorModel> temp = new ArrayList<>();
            for (RM63ErrorModel errorModel : eventList) {
                if (errorModel.isCanDismiss) {
                    if (errorCode == 13 && errorModel.errorCode == -16) {
                        temp.add(errorModel);
                        continue;
                    }
                    if (type == 1 && errorModel.errorCode > 0) {
                        temp.add(errorModel);
                        continue;
                    }
                    if (type == 0 && errorModel.errorCode < -100) {
                        temp.add(errorModel);
                        continue;
                    }
                    if (type == -1 && errorModel.errorCode < 0 && errorModel.errorCode >= -30) {
                        temp.add(errorModel);
                        continue;
                    }
                }
            }
            // When nothing was removed there is nothing to notify, so events and messages are left
            // untouched.
            if (temp.isEmpty()) {
                return;
            }
            eventList.removeAll(temp);
        } else {
            //添加故障
            model =  new RM63ErrorModel(errorCode);
            if (model.errorDesc == -1) {
                //事件
                return;
            }
            boolean add = true;
            for (RM63ErrorModel errorModel : eventList) {
                if (errorModel.errorDesc == model.errorDesc) {
                    add = false;
                    break;
                }
            }
            if (!add) {
                return;
            }
            eventList.add(model);
        }
        events.postValue(System.currentTimeMillis());
        requestMessageNew();
    }

    // Owners only. Fetches messages for this device and, when exactly one message comes back,
    // compares its id with the id stored for the device by getNewMsg. Null data, any other count,
    // or an error leaves isRead unchanged.
    public void requestMessageNew() {
        //事件只针对主人有效
        if (!isOwner) return;
        TuYaHomeManage.of().getMessageListByDevId(1, iotId, new IThingDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                if (result.getDatas() != null) {
                    if (result.getDatas().size() == 1) {
                        MessageBean messageBean = result.getDatas().get(0);
                        String oldMsg = TuyaInfoUtils.getNewMsg(iotId);
                        if (messageBean.getId().equals(oldMsg)) {
                            isRead.postValue(1);
                        } else {
                            isRead.postValue(0);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 解析路径
     * [0]协议版本
     * [1][2]路径id
     * [5]-[8]路径点总个数
     * 从[13]开始每4字节一个点：x(2字节) y(2字节)，大于0x8000为负数
     * 点类型 = (x低字节最低位 << 1) + y低字节最低位
     */
    private static PathDto analyzePath(final byte[] bytePath) {
        PathDto pathDto = null;
        try {
            // Fewer than 13 bytes yields null. Reading stops when fewer than four bytes remain, so
            // a trailing partial point is dropped and pointCounts may then differ from
            // points.size(), which the instance analyzePath rejects.
            if (bytePath != null && bytePath.length >= 13) {
                pathDto = new PathDto();
                LogUtil.d(TAG, "路径协议版本:" + (int) bytePath[0]);
                // Two bytes, high byte first: 0x01 and 0x2C give 300.
                int pathId = (ByteUtil.toInt(bytePath[1]) << 8) + ByteUtil.toInt(bytePath[2]);
                pathDto.pathId = pathId;
                int pointCounts = (int) ByteUtil.sumASC(bytePath, 5, 9);
                pathDto.pointCounts = pointCounts;
                List<List<Integer>> posArray = new ArrayList<>();
                pathDto.points = posArray;
                int i = 13;
                while (i + 3 < bytePath.length) {
                    int x = (ByteUtil.toInt(bytePath[i]) << 8) + ByteUtil.toInt(bytePath[i + 1]);
                    int y = (ByteUtil.toInt(bytePath[i + 2]) << 8) + ByteUtil.toInt(bytePath[i + 3]);

                    // Converts unsigned 16-bit values to signed: 0xFF38 (65336) becomes -200.
                    if (x > 0x8000) x -= 0x10000;
                    if (y > 0x8000) y -= 0x10000;
                    // The type bits are read from the raw low bytes and also stay part of the
                    // coordinates. An x low byte of 0x05 and a y low byte of 0x04 give type
                    // (1<<1)+0 = 2, and x keeps its odd value.
                    int one = bytePath[i + 1] & 0x01;
                    int two = bytePath[i + 3] & 0x01;
                    int type = (one << 1) + two;
                    posArray.add(Arrays.asList(x, y, type));
                    i += 4;
                }
                return pathDto;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return pathDto;
    }

    /**
     * 虚拟墙数据
     */
    private static List<AreaInfo> analyzeVirtualWalls(final byte[] value) {
        // value[0] is the command byte and value[1] the wall count. Each wall is 8 bytes, two
        // signed 16-bit points, starting at index 2. Ids run 110, 111 and so on in frame order. A
        // count larger than the bytes present throws, and the walls parsed so far are returned.
        List<AreaInfo> virtualWalls = new ArrayList<>();
        try {
            byte qty = value[1];
            int id = 110;
            int i = 2;
            for (int k = 0; k < qty; k++) {
                AreaInfo areaInfo = new AreaInfo();
                areaInfo.setId(id);
                areaInfo.setTag("3");
                areaInfo.setMode("default");
                areaInfo.setActive("forbid");
                areaInfo.setForbidType("all");
                List<List<Integer>> points = new ArrayList<>();
                int x = (ByteUtil.toInt(value[i]) << 8) + ByteUtil.toInt(value[i + 1]);
                int y = (ByteUtil.toInt(value[i + 2]) << 8) + ByteUtil.toInt(value[i + 3]);
                if (x > 0x8000) x -= 0x10000;
                if (y > 0x8000) y -= 0x10000;
                points.add(Arrays.asList(x, y));

                x = (ByteUtil.toInt(value[i + 4]) << 8) + ByteUtil.toInt(value[i + 5]);
                y = (ByteUtil.toInt(value[i + 6]) << 8) + ByteUtil.toInt(value[i + 7]);
                if (x > 0x8000) x -= 0x10000;
                if (y > 0x8000) y -= 0x10000;
                points.add(Arrays.asList(x, y));
                areaInfo.setVertexs(points);
                i += 8;
                id++;
                virtualWalls.add(areaInfo);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return virtualWalls;
    }

    /**
     * 禁区数据
     */
    private static List<AreaInfo> analyzeForbiddenAreas(final byte[] value) {
        // Records follow the count at index 1: a type byte, a point-count byte, then four bytes
        // per point. Type 2 becomes a mop-only area numbered from 149, and any other type an
        // all-forbid area numbered from 125, each series counting separately. Areas parsed before
        // an index error are returned.
        List<AreaInfo> forbiddenAreas = new ArrayList<>();
        try {
            byte qty = value[1];
            int id = 125;
            int id2 = 149;
            int i = 2;
            for (int k = 0; k < qty; k++) {
                AreaInfo forbiddenArea = new AreaInfo();
                int type = value[i];
                if (type == 2) {
                    forbiddenArea.setId(id2);
                    id2++;
                    forbiddenArea.setTag("2");
                    forbiddenArea.setForbidType("mop");
                } else {
                    forbiddenArea.setId(id);
                    id++;
                    forbiddenArea.setTag("1");
                    forbiddenArea.setForbidType("all");
                }
                forbiddenArea.setMode("default");
                forbiddenArea.setActive("forbid");
                i++;
                int pointQty = ByteUtil.toInt(value[i]);
                int x, y;
                List<List<Integer>> poses = new ArrayList<>();
                for (int m = 0; m < pointQty; m++) {
                    // Java evaluates operands left to right, so the first ++i reads the high byte.
                    // With i on the count byte, a four-point area reads bytes i+1 to i+16 and
                    // leaves i on the last of them. The i++ after the loop then lands on the next
                    // type byte, so a four-point record is 18 bytes.
                    x = (ByteUtil.toInt(value[++i]) << 8) + ByteUtil.toInt(value[++i]);
                    y = (ByteUtil.toInt(value[++i]) << 8) + ByteUtil.toInt(value[++i]);
                    if (x > 0x8000) x -= 0x10000;
                    if (y > 0x8000) y -= 0x10000;
                    poses.add(Arrays.asList(x, y));
                }
                i++;
                forbiddenArea.setVertexs(poses);
                forbiddenAreas.add(forbiddenArea);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return forbiddenAreas;
    }

    /**
     * 原始版本地图像素：3为墙，1为不可走，其余在建图时为未知(-1)，否则为1
     */
    private static byte parseNormalVersionPix(int i, boolean include) {
        // Produces the cell codes used by every map version: 0x7F for a wall, 0 for blocked, and
        // 255 (read as -1) or 1 for the rest, depending on include.
        if (i == 0x03) {
            return (byte) 0x7F;
        } else if (i == 0x01) {
            return 0;
        } else {
            return (byte) (include ? 255 : 1);
        }
    }

    /**
     * 解析地图数据
     * [0]地图协议版本
     * [1][2]地图id
     * [3]标志位
     * [4][5]地图宽度
     * [6][7]地图高度
     * [8][9]地图x轴最小值
     * [10][11]地图y轴最小值
     * [12][13]地图分辨率*100
     * [14][15]充电座x坐标*10
     * [16][17]充电座y坐标*10
     * [18]-[21]解压后长度
     * [22][23]地图压缩数据长度
     * [24]起为LZ4压缩的地图数据，解压后地图像素之后跟自动分区信息
     *
     * @param hasArea 是否解析地图数据之后的虚拟墙和禁区
     */
    public static LaserMapBean analyzeMap(final byte[] data, boolean hasArea) {
        LaserMapBean laserMapBean = new LaserMapBean();
        // Input of 23 bytes or fewer returns a bean whose data was never assigned.
        if (data.length <= 23) {
            return laserMapBean;
        }
        laserMapBean.data = new LaserMapBean.DataBean();
        try {
            // 地图协议版本 根据不同协议版本，对地图数据进行不同的位置解析
            byte mapVersion = data[0];
            LogUtil.d(TAG, "地图协议版本:" + mapVersion);
            // All header fields are unsigned 16-bit big-endian values: [4]=0x01 and [5]=0x90 give
            // width 400.
            laserMapBean.data.mapId = (ByteUtil.toInt(data[1]) << 8) + ByteUtil.toInt(data[2]);
            laserMapBean.data.pathId = 1;
            laserMapBean.data.width = (ByteUtil.toInt(data[4]) << 8) + ByteUtil.toInt(data[5]);
            laserMapBean.data.height = (ByteUtil.toInt(data[6]) << 8) + ByteUtil.toInt(data[7]);
            laserMapBean.data.x_min = (ByteUtil.toInt(data[8]) << 8) + ByteUtil.toInt(data[9]);
            laserMapBean.data.y_min = (ByteUtil.toInt(data[10]) << 8) + ByteUtil.toInt(data[11]);

            // Stored as resolution*100, so a raw 5 gives 0.05.
            laserMapBean.data.resolution = ((double) ((ByteUtil.toInt(data[12]) << 8) + ByteUtil.toInt(data[13]))) / 100d;

            // The charger position is stored multiplied by 10 and divided back with integer
            // division, so 1234 gives 123. Both values zero means the charger has not been
            // located.
            int xx = (ByteUtil.toInt(data[14]) << 8) + ByteUtil.toInt(data[15]);
            int yy = (ByteUtil.toInt(data[16]) << 8) + ByteUtil.toInt(data[17]);

            if (xx == 0 && yy == 0) {
                laserMapBean.data.chargeHandleState = "not_find";
            } else {
                laserMapBean.data.chargeHandleState = "find";
            }
            laserMapBean.data.chargeHandlePos = new ArrayList<>();
            laserMapBean.data.chargeHandlePos.add(xx / 10);
            laserMapBean.data.chargeHandlePos.add(yy / 10);
            // Expected decompressed size, passed to the LZ4 decompressor along with the compressed
            // slice.
            int sum = (int) ByteUtil.sumASC(data, 18, 22);
            int length = (ByteUtil.toInt(data[22]) << 8) + ByteUtil.toInt(data[23]);
            //数据只含地图且[3]为0时，未知像素按-1处理
            boolean buildMap = (length + 24 == data.length && data[3] == 0);
            // A compressed length of zero skips pixels and auto areas, and mapOfTuyaV2 is not
            // assigned.
            if (length > 0) {
                byte[] mapData = Arrays.copyOfRange(data, 24, length + 24);
                byte[] compressed = Lz4Util.decompressor(mapData, sum);
                int i = 0;
                int mapSize = laserMapBean.data.width * laserMapBean.data.height;
                // Versions 1 and 2 take one pixel per byte, so the size is clamped to what was
                // decompressed. The original version packs four pixels per byte and reads
                // mapSize/4 bytes.
                if ((mapVersion == 1 || mapVersion == 2) && mapSize > compressed.length) {
                    mapSize = compressed.length;
                }
                byte analysisData[] = new byte[mapSize];
                if (mapVersion == 2) {
                    //第二版
                    for (i = 0; i < mapSize; i++) {
                        byte element = compressed[i];
                        // Version 2 uses the low three bits as a class and the high five as a
                        // value. Class 0 or value 0x1F is a wall. Class 1 or value 0x1E is blocked
                        // (0). Class 7 with value 0x1C or 0x1D is unknown (-1). Otherwise the
                        // pixel is the value itself: 0x52 gives class 2, value 10, pixel 10, or -1
                        // while building.
                        int sec = (element & 0xff) & 0x07;
                        int third = (element & 0xff) >> 3;
                        if (sec != 0 &&
                                third != 0x1f) {
                            if (sec == 1 ||
                                    third == 0x1e) {
                                //not_move 0
                                analysisData[i] = 0;
                            } else {
                                if (sec == 0x07 && (third == 0x1c || third == 0x1d)) {
                                    //unknown -1
                                    analysisData[i] = (byte) 0xff;
                                } else {
                                    if (buildMap) {
                                        analysisData[i] = (byte) 0xff;
                                    } else {
                                        analysisData[i] = ((byte) third);
                                    }
                                }
                            }
                        } else {
                            //wall 127
                            analysisData[i] = 0x7f;
                        }
                    }
                } else if (mapVersion == 1) {
                    //第一版
                    for (; i < mapSize; i++) {
                        byte element = compressed[i];
                        // Version 1 uses two low bits as the class and six high bits as the value.
                        // Class 3 or value 0x3F is a wall, and class 1 or 0x3E is blocked.
                        // Otherwise the pixel is -1 while building or for values 0x3C and 0x3D,
                        // and the value itself elsewhere: 0x28 gives class 0, value 10.
                        int sec = 0x03 & element;
                        int third = (element & 0xff) >> 2;
                        if (sec != 0x03 &&
                                third != 0x3f) {
                            if (sec == 1 ||
                                    third == 0x3e) {
                                //not_move 0
                                analysisData[i] = 0;
                            } else {
                                if (buildMap || third == 0x3c || third == 0x3d) {
                                    //unknown -1
                                    analysisData[i] = (byte) 0xff;
                                } else {
                                    analysisData[i] = (byte) third;
                                }
                            }
                        } else {
                            //wall 127
                            analysisData[i] = 0x7f;
                        }
                    }
                } else {
                    //原始版本，每字节4个像素
                    for (i = 0; i < mapSize / 4; i++) {
                        // Pixels are taken from the low bits upward: 0xC7 (11 00 01 11) gives
                        // wall, free, blocked, wall for cells 4i to 4i+3.
                        int index = (0xFF & compressed[i]);
                        int index_ = i * 4;
                        analysisData[index_] = parseNormalVersionPix(index & 0x3, buildMap);
                        analysisData[index_ + 1] = parseNormalVersionPix((index >> 2) & 0x3, buildMap);
                        analysisData[index_ + 2] = parseNormalVersionPix((index >> 4) & 0x3, buildMap);
                        analysisData[index_ + 3] = parseNormalVersionPix((index >> 6) & 0x3, buildMap);
                    }
                }
                laserMapBean.data.mapOfTuyaV2 = analysisData;
                //自动分区信息
                if (compressed.length > mapSize) {
                    byte[] areaData = Arrays.copyOfRange(compressed, mapSize, compressed.length);
                    // 49 bytes holds the partition id, the room count and one 47-byte room record.
                    if (areaData.length >= 49) {
                        //自动分区id
                        i = 0;
                        int autoAreaId = areaData[i];
                        laserMapBean.data.autoAreaId = autoAreaId;
                        i++;
                        int autoAreaQty = areaData[i];
                        i++;
                        List<AreaInfo> areas = new ArrayList<>();
                        // Each room record is 47 bytes: id (2), clean order (2), pass count (2),
                        // then 41 bytes with the fan level at +5, water at +6, name length at +20
                        // and the UTF-8 name from +21. For the first room (i=2) that puts the fan
                        // at 13, water at 14, name length at 28 and the next record at 49. A count
                        // larger than the data throws, and area is left unset.
                        while (areas.size() < autoAreaQty) {
                            AreaInfo areaInfo = new AreaInfo();
                            areaInfo.setActive("room");
                            areaInfo.setMode("autolayer");

                            int areaId = (ByteUtil.toInt(areaData[i]) << 8) + ByteUtil.toInt(areaData[i + 1]);
                            areaInfo.setId(areaId);
                            i += 2;
                            //清扫顺序
                            int cleanOrder = (ByteUtil.toInt(areaData[i]) << 8) + ByteUtil.toInt(areaData[i + 1]);
                            // 0 and 0xFFFF both mean no clean order is set.
                            if (cleanOrder == 0 || cleanOrder == 0xFFFF) {
                                areaInfo.setCleanOrder(null);
                            } else {
                                areaInfo.setCleanOrder(cleanOrder);
                            }
                            i += 2;
                            //清扫次数
                            int sweepCounts = (ByteUtil.toInt(areaData[i]) << 8) + ByteUtil.toInt(areaData[i + 1]);
                            // One pass maps to false, two passes to true, and anything else to
                            // null.
                            areaInfo.setDoubleClean(sweepCounts > 0 && sweepCounts <= 2 ? sweepCounts == 2 : null);
                            i += 2;
                            //风量
                            int fanLevel = ByteUtil.toInt(areaData[i + 5]);
                            // Out-of-range levels become null, which hasDzMode reads as no custom
                            // setting.
                            areaInfo.setFanLevel(fanLevel >= 0 && fanLevel <= 4 ? fanLevel : null);
                            //水量
                            int waterPump = ByteUtil.toInt(areaData[i + 6]);
                            areaInfo.setWaterPump(waterPump >= 0 && waterPump <= 3 ? waterPump : null);
                            //区域名称
                            int nameLength = ByteUtil.toInt(areaData[i + 20]);
                            String name = new String(Arrays.copyOfRange(areaData, i + 21, i + 21 + nameLength), StandardCharsets.UTF_8);
                            areaInfo.setName(name);
                            areaInfo.setTag(name);
                            //下一个区域
                            i += 41;
                            areas.add(areaInfo);
                        }
                        laserMapBean.data.area = areas;
                    }
                }
            }
            // hasArea also scans the overlay command frames stored after the compressed block. The
            // live path through analyzeMap(byte[]) passes false and takes overlays from the caches
            // instead.
            if (hasArea) {
                if (laserMapBean.data.area == null) {
                    laserMapBean.data.area = new ArrayList<>();
                }
                try {
                    byte[] cmd = Arrays.copyOfRange(data, length + 24, data.length);
                    int offset = 0;
                    int len = cmd.length;
                    while (offset < len) {
                        // Skips bytes until a 0xAA frame start.
                        if ((cmd[offset] & 0xFF) != 0xAA) {
                            offset++;
                            continue;
                        }
                        offset++;
                        int size;
                        // 0x01 marks the long form, whose length is taken from the four bytes
                        // after the flag. In the short form, offset is on the flag and the length is
                        // the next byte.
                        if (cmd[offset] == 1) {
                            int startIndex = offset + 1;
                            offset += 5;
                            size = (int) ByteUtil.sumASC(cmd, startIndex, offset);
                        } else {
                            size = ByteUtil.toInt(cmd[offset + 1]);
                            offset += 2;
                        }
                        // size counts the command byte plus the payload, as commandTrans writes
                        // it. In the short form AA 00 0A 13 …, size is 10 and posData is bytes 3
                        // to 12, starting with 0x13. offset = end + 1 then skips the checksum at
                        // 13 and moves to the next frame at 14.
                        int fun = ByteUtil.toInt(cmd[offset]);
                        int end = offset + size;
                        byte[] posData = Arrays.copyOfRange(cmd, offset, end);

                        if (fun == 0x13) {
                            laserMapBean.data.area.addAll(analyzeVirtualWalls(posData));
                        } else if (fun == 0x1b) {
                            laserMapBean.data.area.addAll(analyzeForbiddenAreas(posData));
                        }
                        offset = end + 1;
                    }
                } catch (Exception e) {
                    Timber.w(e);
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return laserMapBean;
    }

    /**
     * 普通的地图数据
     */
    private static LaserMapBean analyzeMap(final byte[] data) {
        // Live map frames skip the trailing overlay scan; analyzeMap(String) adds the overlays
        // from the caches instead.
        return analyzeMap(data, false);
    }

    /**
     * 历史地图解析
     *
     * @param bytesHistory 历史地图数据
     * @param length       地图字节数
     * @param lengthPos    路径字节数
     */
    public static LaserMapBean analyzeCleanRecordDetail(final byte[] bytesHistory, int length, int lengthPos) {
        // A record holds the map frame (length bytes), then the path frame (lengthPos bytes), then
        // optional overlay command frames, which are scanned the same way as in analyzeMap with
        // hasArea.
        byte[] bytesMap = Arrays.copyOfRange(bytesHistory, 0, length);
        LaserMapBean laserMapBean = analyzeMap(bytesMap);

        byte[] bytesPos = Arrays.copyOfRange(bytesHistory, length, length + lengthPos);

        // 清扫路径解析
        PathDto pathDto = analyzePath(bytesPos);
        if (pathDto != null) {
            // Recorded paths are tagged 0 and live paths 1. If the path cannot be parsed, the map
            // keeps the pathId 1 set by analyzeMap.
            pathDto.pathId = 0;
            laserMapBean.data.pathId = pathDto.pathId;
            laserMapBean.data.posArray = pathDto.points;
        }

        int index = length + lengthPos;
        // Any bytes after the map and the path are wall and forbidden-area frames.
        if (bytesHistory.length > index) {
            if (laserMapBean.data.area == null) {
                laserMapBean.data.area = new ArrayList<>();
            }
            try {
                byte[] cmd = Arrays.copyOfRange(bytesHistory, index, bytesHistory.length);
                int offset = 0;
                int len = cmd.length;
                while (offset < len) {
                    if ((cmd[offset] & 0xFF) != 0xAA) {
                        offset++;
                        continue;
                    }
                    offset++;
                    int size;
                    if (cmd[offset] == 1) {
                        int startIndex = offset + 1;
                        offset += 5;
                        size = (int) ByteUtil.sumASC(cmd, startIndex, offset);
                    } else {
                        size = ByteUtil.toInt(cmd[offset + 1]);
                        offset += 2;
                    }
                    int fun = ByteUtil.toInt(cmd[offset]);
                    int end = offset + size;
                    byte[] posData = Arrays.copyOfRange(cmd, offset, end);
                    if (fun == 0x13) {
                        laserMapBean.data.area.addAll(analyzeVirtualWalls(posData));
                    } else if (fun == 0x1b) {
                        laserMapBean.data.area.addAll(analyzeForbiddenAreas(posData));
                    }
                    offset = end + 1;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
        }
        return laserMapBean;
    }

    private void analyzeCommandTrans(final byte[] value) {
        // Five bytes is the smallest short frame: header, flag, length, command and checksum.
        if (value != null && value.length >= 5) {
            try {
                byte[] data = null;
                // Header 0xAA with flag 0 is the short form. Every other frame, including 0xAA
                // with flag 1 (the long form that commandTrans builds for a body of 255 bytes or
                // more), is sliced as the six-byte-header form. It is still dispatched by its
                // header byte below.
                if ((value[0] & 0xFF) == 0xAA && (value[1]) == 0x00) {
                    // [0]AA [1]00 [2]长度 [3]命令 [4-(n-1)]数据 [n]校验和
                    data = Arrays.copyOfRange(value, 3, value.length - 1);
                } else {
                    // [0]AB [1]标志 [2-5]长度 [6]命令 [7-(n-1)]数据 [n]校验和
                    data = Arrays.copyOfRange(value, 6, value.length - 1);
                }
                // The checksum is the sum of the command and payload bytes modulo 256. Command
                // 0x31 with payload 01 needs a last byte of 0x32.
                int sum = ByteUtil.sum(data) % 256;
                if (ByteUtil.toInt(value[value.length - 1]) != sum) {
                    Timber.e("标准功能协议数据校验和不对:%s", ByteUtil.toHexString(value));
                    return;
                }
                if ((value[0] & 0xFF) == 0xAA) {
                    analyzeCommandAA(data);
                } else if ((value[0] & 0xFF) == 0xAB) {
                    analyzeCommandAB(data);
                } else {
                    Timber.e("标准功能协议数据帧头匹配失败:%s", ByteUtil.toHexString(value));
                }
            } catch (Exception e) {
                Timber.w(e);
            }
        } else {
            Timber.e("标准功能协议数据长度不对:%s", ByteUtil.toHexString(value));
        }
    }

    // data starts with the command byte. Overlay replies replace one cache and rebuild the current
    // LaserMap's area list in place from all three caches, then repost the same bean so observers
    // redraw. With no map yet only the cache changes, and the next analyzeMap picks it up. Timer
    // and quiet-hour replies post their own fields. Index errors on short data are caught below.
    private void analyzeCommandAA(final byte[] data) {
        try {
            int cmd = ByteUtil.toInt(data[0]);
            int index = 0;
            switch (cmd) {
                case 0x1d://29
                case 0x1f://31
                case 0x21://33
                    // The result byte at data[1] is posted unchanged.
                    partitionOperateRet.postValue(ByteUtil.toInt(data[1]));
                    break;
                case 0x13:
                    virtualWalls.clear();
                    virtualWalls.addAll(analyzeVirtualWalls(data));
                    LaserMapBean tempMap = LaserMap.getValue();
                    if (tempMap != null && tempMap.data != null) {
                        if (tempMap.data.area == null) {
                            tempMap.data.area = new ArrayList<>();
                        } else {
                            tempMap.data.area.clear();
                        }
                        tempMap.data.area.addAll(clearAreas);
                        tempMap.data.area.addAll(virtualWalls);
                        tempMap.data.area.addAll(forbiddenAreas);
                        LaserMap.postValue(tempMap);
                    }
                    break;
                case 0x15://21
                    //选区清扫的房间
                    clearAreas.clear();
                    if (data.length > 3) {
                        // Room ids are one byte each, starting at data[3]. data[1] and data[2] are
                        // not read.
                        for (index = 3; index < data.length; index++) {
                            AreaInfo clearArea = new AreaInfo();
                            clearArea.setId(ByteUtil.toInt(data[index]));
                            clearArea.setActive("normal");
                            clearArea.setMode("autolayer");
                            clearAreas.add(clearArea);
                        }
                    }
                    LaserMapBean tempMap3 = LaserMap.getValue();
                    if (tempMap3 != null && tempMap3.data != null) {
                        if (tempMap3.data.area == null) {
                            tempMap3.data.area = new ArrayList<>();
                        } else {
                            tempMap3.data.area.clear();
                        }
                        tempMap3.data.area.addAll(clearAreas);
                        tempMap3.data.area.addAll(virtualWalls);
                        tempMap3.data.area.addAll(forbiddenAreas);
                        LaserMap.postValue(tempMap3);
                    }
                    break;
                case 0x1b:
                    forbiddenAreas.clear();
                    forbiddenAreas.addAll(analyzeForbiddenAreas(data));
                    LaserMapBean tempMap2 = LaserMap.getValue();
                    if (tempMap2 != null && tempMap2.data != null) {
                        if (tempMap2.data.area == null) {
                            tempMap2.data.area = new ArrayList<>();
                        } else {
                            tempMap2.data.area.clear();
                        }
                        tempMap2.data.area.addAll(clearAreas);
                        tempMap2.data.area.addAll(virtualWalls);
                        tempMap2.data.area.addAll(forbiddenAreas);
                        LaserMap.postValue(tempMap2);
                    }
                    break;
                case 0x29://41
                    //区域清扫
                    clearAreas.clear();
                    // Zones start at data[3]. Each zone is a vertex-count byte followed by four
                    // bytes per vertex, read with the same pre-increment scheme as
                    // analyzeForbiddenAreas. Zones are numbered from 100 with tag 4.
                    if (data.length > 4) {
                        index = 3;
                        int id = 100;
                        while (index < data.length) {
                            int num = ByteUtil.toInt(data[index]);
                            AreaInfo clearArea = new AreaInfo();
                            clearArea.setId(id++);
                            clearArea.setActive("normal");
                            clearArea.setMode("area");
                            clearArea.setTag("4");
                            List<List<Integer>> poses = new ArrayList<>();
                            for (int m = 0; m < num; m++) {
                                int x = (ByteUtil.toInt(data[++index]) << 8) + ByteUtil.toInt(data[++index]);
                                int y = (ByteUtil.toInt(data[++index]) << 8) + ByteUtil.toInt(data[++index]);
                                if (x > 0x8000) x -= 0x10000;
                                if (y > 0x8000) y -= 0x10000;
                                poses.add(Arrays.asList(x, y));
                            }
                            index++;
                            clearArea.setVertexs(poses);
                            clearAreas.add(clearArea);
                        }
                    }
                    LaserMapBean tempMap4 = LaserMap.getValue();
                    if (tempMap4 != null && tempMap4.data != null) {
                        if (tempMap4.data.area == null) {
                            tempMap4.data.area = new ArrayList<>();
                        } else {
                            tempMap4.data.area.clear();
                        }
                        tempMap4.data.area.addAll(clearAreas);
                        tempMap4.data.area.addAll(virtualWalls);
                        tempMap4.data.area.addAll(forbiddenAreas);
                        LaserMap.postValue(tempMap4);
                    }
                    break;
                case 0x17://23
                    //当前点清扫
                    clearAreas.clear();
                    // Exactly five bytes: the command, then one signed point. Any other length
                    // leaves clearAreas empty.
                    if (data.length == 5) {
                        AreaInfo clearArea = new AreaInfo();
                        clearArea.setId(100);
                        clearArea.setActive("normal");
                        clearArea.setMode("point");
                        clearArea.setTag("CurPoint");

                        int x = (ByteUtil.toInt(data[1]) << 8) + ByteUtil.toInt(data[2]);
                        int y = (ByteUtil.toInt(data[3]) << 8) + ByteUtil.toInt(data[4]);
                        if (x > 0x8000) x -= 0x10000;
                        if (y > 0x8000) y -= 0x10000;
                        List<List<Integer>> poses = new ArrayList<>();
                        poses.add(Arrays.asList(x, y));
                        clearArea.setVertexs(poses);
                        clearAreas.add(clearArea);
                    }
                    LaserMapBean tempMap5 = LaserMap.getValue();
                    if (tempMap5 != null && tempMap5.data != null) {
                        if (tempMap5.data.area == null) {
                            tempMap5.data.area = new ArrayList<>();
                        } else {
                            tempMap5.data.area.clear();
                        }
                        tempMap5.data.area.addAll(clearAreas);
                        tempMap5.data.area.addAll(virtualWalls);
                        tempMap5.data.area.addAll(forbiddenAreas);
                        LaserMap.postValue(tempMap5);
                    }
                    break;
                case 0x31://49
                    //定时数据
                    if (data.length < 3) {
                        break;
                    }
                    int qty = data[2];
                    if (qty <= 0) {
                        RegularClean.postValue(new ArrayList<TimedCleanModel>());
                        break;
                    }
                    List<TimedCleanModel> cleanModels = new ArrayList<>();
                    index = 3;
                    for (int k = 0; k < qty; k++) {
                        TimedCleanModel temp = new TimedCleanModel();
                        temp.position = k;
                        temp.Effectiveness = data[index++] == 1;
                        temp.Week = data[index++];
                        temp.hour = data[index++];
                        temp.minute = data[index++];
                        temp.roomNum = data[index++];
                        if (temp.roomNum > 0) {
                            temp.roomIds = new int[temp.roomNum];
                            for (int kk = 0; kk < temp.roomNum; kk++) {
                                temp.roomIds[kk] = ByteUtil.toInt(data[index++]);
                            }
                        }
                        temp.cleanMode = data[index++];
                        temp.fanLevel = data[index++];
                        temp.waterLevel = data[index++];
                        temp.sweepCount = data[index++];
                        cleanModels.add(temp);
                    }
                    RegularClean.postValue(cleanModels);
                    break;
                case 0x33://51
                    if (data.length == 8) {
                        // Hour and minute bytes are converted to seconds: 22 and 30 give 22*3600 +
                        // 30*60 = 81000.
                        int start = ByteUtil.toInt(data[2]) * 3600
                                + ByteUtil.toInt(data[3]) * 60;
                        ForbidStart.postValue(start);
                        int end = ByteUtil.toInt(data[5]) * 3600
                                + ByteUtil.toInt(data[6]) * 60;
                        ForbidEnd.postValue(end);
                    }
                    break;
                case 0x41:
                    if (data.length == 10) {
                        // Same conversion for the ten-byte form, with the start at bytes 4 and 5
                        // and the end at bytes 7 and 8.
                        int start = ByteUtil.toInt(data[4]) * 3600
                                + ByteUtil.toInt(data[5]) * 60;
                        ForbidStart.postValue(start);
                        int end = ByteUtil.toInt(data[7]) * 3600
                                + ByteUtil.toInt(data[8]) * 60;
                        ForbidEnd.postValue(end);
                    }
                    break;
                case 0x45://69
                    //新请求所有定时数据
                    if (data.length < 3) {
                        break;
                    }
                    // The newer timer list has its count at data[3] and records from data[4]. Each
                    // record adds a two-byte map id and a zone list whose four bytes per zone are
                    // skipped, so zoomIds stays all zeros. After the zones one byte is skipped,
                    // then fan, water and pass count are read.
                    qty = data[3];
                    if (qty <= 0) {
                        RegularClean.postValue(new ArrayList<TimedCleanModel>());
                        break;
                    }
                    cleanModels = new ArrayList<>();
                    index = 4;
                    for (int k = 0; k < qty; k++) {
                        TimedCleanModel temp = new TimedCleanModel();
                        temp.position = k;
                        temp.Effectiveness = data[index++] == 1;
                        temp.Week = data[index++];
                        temp.hour = data[index++];
                        temp.minute = data[index++];
                        // Left-to-right evaluation makes the first read the high byte.
                        temp.MapID = (ByteUtil.toInt(data[index++]) << 8) + ByteUtil.toInt(data[index++]);
                        temp.roomNum = data[index++];
                        if (temp.roomNum > 0) {
                            temp.roomIds = new int[temp.roomNum];
                            for (int kk = 0; kk < temp.roomNum; kk++) {
                                temp.roomIds[kk] = ByteUtil.toInt(data[index++]);
                            }
                        }
                        temp.zoomNum = data[index++];
                        if (temp.zoomNum > 0) {
                            temp.zoomIds = new int[temp.zoomNum];
                            for (int kk = 0; kk < temp.zoomNum; kk++) {
                                //跳过区域数据
                                index += 4;
                            }
                        }
                        temp.fanLevel = data[index + 1];
                        temp.waterLevel = data[index + 2];
                        // The mode is derived from the levels: both non-zero gives 0, fan only
                        // gives 1, anything else gives 2. For example, fan 2 with water 0 gives 1.
                        if (temp.fanLevel > 0 && temp.waterLevel > 0) {
                            temp.cleanMode = 0;
                        } else if (temp.fanLevel > 0 && temp.waterLevel == 0) {
                            temp.cleanMode = 1;
                        } else {
                            temp.cleanMode = 2;
                        }
                        temp.sweepCount = data[index + 3];
                        index += 4;
                        cleanModels.add(temp);
                    }
                    RegularClean.postValue(cleanModels);
                    break;
                default:
                    LogUtil.d(TAG, "15-AA:" + ByteUtil.toHexString(data));
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    // Receives the outcome of map operations that are answered with AB commands 0x2d or 0x2f. Only
    // the last callback set is kept.
    private IPanelCallback mapOperateCallback = null;

    public void setMapOperateCallback(IPanelCallback mapOperateCallback) {
        this.mapOperateCallback = mapOperateCallback;
    }

    private void analyzeCommandAB(final byte[] data) {
        try {
            int cmd = ByteUtil.toInt(data[0]);
            // data[1] equal to 1 is reported as success, and any other value as failure.
            if (cmd == 0x2d || cmd == 0x2f) {
                //DP15
                if (mapOperateCallback != null) {
                    mapOperateCallback.onComplete(data[1] == 0x01, null);
                }
            } else {
                Timber.e("15-AB:%s", ByteUtil.toHexString(data));
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * [0]AA [1]00 [2]长度 [3]命令 [4-(n-1)]数据 [n]校验和
     * [0]AB [1]标志 [2-5]长度 [6]命令 [7-(n-1)]数据 [n]校验和
     *
     * @param header  帧头 0xAA 或 0xAB
     * @param cmd     命令
     * @param content 标准功能协议内容主体 如:31 01
     */
    public static Map<String, Object> commandTrans(byte header, byte cmd, byte[] content) {
        // A null body is sent as an empty one, so commandTrans(0x13, null) yields AA 00 01 13 13.
        if (content == null) {
            content = new byte[0];
        }
        byte[] data = null;
        int index = 0;
        // The short form is used when the command plus the body fit in the one-byte length and the
        // header is not 0xAB; 0xAB frames always take the four-byte length. Example: command 0x31
        // with body 01 gives AA 00 02 31 01 32.
        if ((content.length + 1) <= 255 && (header & 0xFF) != 0xAB) {
            data = new byte[content.length + 5];
            data[1] = 0x00;
            data[2] = ByteUtil.parseByte(content.length + 1);
            index = 3;
        } else {
            data = new byte[content.length + 8];
            // In the long form, byte 1 is 0 for 0xAB and 1 for 0xAA. analyzeCommandTrans and the
            // trailing-frame scan in analyzeMap use this byte to tell the forms apart.
            if ((header & 0xFF) == 0xAB) {
                data[1] = 0x00;
            } else {
                data[1] = 0x01;
            }
            byte[] pos = ByteUtil.parseBytes(content.length + 1, 4);
            System.arraycopy(pos, 0, data, 2, 4);
            index = 6;
        }
        data[0] = header;
        data[index] = cmd;
        System.arraycopy(content, 0, data, index + 1, content.length);
        // The checksum sums from the command byte up to, but not including, the last byte, modulo
        // 256.
        data[data.length - 1] = ByteUtil.parseByte(ByteUtil.sum(data, index, data.length - 1) % 256);
        Map<String, Object> ret = new HashMap();
        // Frames are sent as hex text on dp 15.
        ret.put("15", HexUtil.bytesToHexString(data));
        return ret;
    }

    public static Map<String, Object> commandTrans(byte cmd, byte[] content) {
        return commandTrans((byte) 0xAA, cmd, content);
    }

    // Frame layout: 0xAB, flag 0, a four-byte length, command 0x34, a four-byte pack id, a
    // one-byte MD5 length, the MD5 text, a four-byte URL length, the URL and a checksum.
    // dataLength counts the id, both length fields and the two strings, so 9 fixed bytes. The
    // length field adds the command byte, and the array adds 8 bytes for header, flag, length,
    // command and checksum.
    public static Map<String, Object> cmdVoice(TuYaVoiceBean voiceVpBean) {
        byte[] id = ByteUtil.parseBytes(voiceVpBean.getId(), 4);
        byte[] md5 = voiceVpBean.getMd5().getBytes(StandardCharsets.UTF_8);
        byte[] url = voiceVpBean.getOfficialUrl().getBytes(StandardCharsets.UTF_8);
        int dataLength = (md5.length + url.length + 9);
        byte[] data = new byte[dataLength + 8];
        data[0] = (byte) 0xAB;
        data[1] = 0x00;
        byte[] tempDataLength = ByteUtil.parseBytes(dataLength + 1, 4);
        System.arraycopy(tempDataLength, 0, data, 2, 4);
        data[6] = 0x34;
        System.arraycopy(id, 0, data, 7, 4);
        data[11] = (byte) (0xFF & md5.length);
        System.arraycopy(md5, 0, data, 12, md5.length);
        byte[] tempUrlLength = ByteUtil.parseBytes(url.length, 4);
        System.arraycopy(tempUrlLength, 0, data, ((11 + 1 + md5.length)), 4);
        System.arraycopy(url, 0, data, ((11 + 1 + md5.length + 4)), url.length);
        data[data.length - 1] = ByteUtil.parseByte(ByteUtil.sum(data, 6, data.length - 1) % 256);
        Map<String, Object> ret = new HashMap();
        ret.put("35", HexUtil.bytesToHexString(data));
        return ret;
    }

    // Types 0, 1 and 2 request the map, the path or both on dp 16. Any other type returns an empty
    // map.
    public Map<String, Object> cmdRequest(int type) {
        Map<String, Object> ret = new HashMap<>();
        if (type == 0) {
            ret.put("16", "get_map");
        } else if (type == 1) {
            ret.put("16", "get_path");
        } else if (type == 2) {
            ret.put("16", "get_both");
        }
        return ret;
    }

    public static Map<String, Object> cmdFindRobot() {
        Map<String, Object> ret = new HashMap();
        ret.put("11", true);
        return ret;
    }

    public static Map<String, Object> restCurrentMap() {
        Map<String, Object> ret = new HashMap();
        ret.put("13", true);
        return ret;
    }

    // Fills a map owned by the caller so that one send can combine several settings, as startClean
    // does with dp 4.
    public static void cmdSwitchClean(Map<String, Object> sendMap,boolean start) {
        sendMap.put("1", start);
    }

    public static Map<String, Object> cmdSwitchPause(boolean start) {
        Map<String, Object> ret = new HashMap();
        ret.put("2", start);
        return ret;
    }

    public static Map<String, Object> cmdSwitchCharge(boolean start) {
        Map<String, Object> ret = new HashMap();
        ret.put("3", start);
        return ret;
    }

    public static Map<String, Object> cmdSwitchForbid(boolean start) {
        Map<String, Object> ret = new HashMap();
        ret.put("25", start);
        return ret;
    }

    public static Map<String, Object> cmdVolumeSet(int volume) {
        Map<String, Object> ret = new HashMap();
        ret.put("26", volume);
        return ret;
    }

    public static Map<String, Object> cmdDustFreq(int frequency) {
        Map<String, Object> ret = new HashMap();
        ret.put("37", frequency);
        return ret;
    }

    public static Map<String, Object> cmdStartDust() {
        Map<String, Object> sendMap = new HashMap();
        sendMap.put("38", true);
        return sendMap;
    }

    public static void cmdSwitchCustomizeMode(Map<String, Object> sendMap, boolean switchCustomizeMode) {
        sendMap.put("39", switchCustomizeMode);
    }

    public static Map<String, Object> cmdAutoBoost(boolean start) {
        Map<String, Object> ret = new HashMap();
        ret.put("45", start);
        return ret;
    }

    // An unknown level adds nothing, so the map is sent without dp 9.
    public static void cmdSuctionLv(Map<String, Object> sendMap, int suctionLv) {
        switch (suctionLv) {
            case 0:
                sendMap.put("9", "closed");
                break;
            case 1:
                sendMap.put("9", "gentle");
                break;
            case 2:
                sendMap.put("9", "normal");
                break;
            case 3:
                sendMap.put("9", "strong");
                break;
            case 4:
                sendMap.put("9", "max");
                break;
            default:
                break;
        }
    }

    // An unknown level adds nothing, so the map is sent without dp 10.
    public static void cmdWaterLv(Map<String, Object> sendMap, int waterLv) {
        switch (waterLv) {
            case 0:
                sendMap.put("10", "closed");
                break;
            case 1:
                sendMap.put("10", "low");
                break;
            case 2:
                sendMap.put("10", "middle");
                break;
            case 3:
                sendMap.put("10", "high");
                break;
            default:
                break;
        }
    }

    public static void cmdPathType(Map<String, Object> sendMap, boolean isTowardsWall) {
        sendMap.put("48", isTowardsWall);
    }

    public static void cmdDeepClean(Map<String, Object> sendMap, boolean isDoubleSweep) {
        sendMap.put("110", isDoubleSweep);
    }

    public static Map<String, Object> cmdSwitchLed(boolean start) {
        Map<String, Object> ret = new HashMap();
        ret.put("114", start);
        return ret;
    }

    public static Map<String, Object> cmdLidarAvoidCollision(boolean start) {
        Map<String, Object> ret = new HashMap();
        ret.put("129", start);
        return ret;
    }

    // Types 1, 2, 0, 4 and 5 select reset dps 18, 20, 22, 24 and 132. Any other type returns an
    // empty map.
    public static Map<String, Object> cmdResetConsumable(int consumableType) {
        String cmd = null;
        if (consumableType == 1) {
            cmd = "18";
        }else if (consumableType == 2) {
            cmd = "20";
        }else if (consumableType == 0) {
            cmd = "22";
        }else if (consumableType == 4) {
            cmd = "24";
        } else if(consumableType == 5){
            cmd = "132";
        }
        Map<String, Object> ret = new HashMap<>();
        if (cmd != null) {
            ret.put(cmd, true);
        }
        return ret;
    }

    @Override
    public int getDeviceStateDes() {
        // A status of 1 is treated as online and 3 as offline here. Other status values, and robot
        // states without a branch, return empty_null.
        Integer state = status.getValue();
        if (state != null) {
            if (state == 1) {
                if (RobotStateValue == 0) {
                    return R.string.status_0;
                } else if (RobotStateValue == 1) {
                    // Reading a cleaning sub-mode also sends a query (0x15 for rooms, 0x29 for
                    // zones, 0x17 for the point). Its reply fills clearAreas so the target can be
                    // drawn on the map. Each call sends the query again.
                    switch (SubModeValue) {
                        case 1:
                            return R.string.clean_type_full_sub;
                        case 2:
                            Map<String, Object> cmd = commandTrans((byte) 0x15, null);
                            TuyaDeviceManage.of().deviceController(iotId, cmd, null);
                            return R.string.clean_type_zone_sub;
                        case 3:
                        case 6:
                            Map<String, Object> cmd1 = commandTrans((byte) 0x29, null);
                            TuyaDeviceManage.of().deviceController(iotId, cmd1, null);
                            return R.string.clean_type_spec_area_sub;
                        case 4:
                            Map<String, Object> cmd2 = commandTrans((byte) 0x17, null);
                            TuyaDeviceManage.of().deviceController(iotId, cmd2, null);
                            return R.string.clean_type_spec_point_sub;
                        default:
                            return R.string.status_2;
                    }
                } else if (RobotStateValue == 2) {
                    return R.string.status_13;
                } else if (RobotStateValue == 3) {
                    return R.string.status_17;
                } else if (RobotStateValue == 4) {
                    return R.string.status_11;
                } else if (RobotStateValue == 5) {
                    return R.string.state_build_map;
                } else if (RobotStateValue == 21) {
                    return R.string.status_3;
                } else if (RobotStateValue == 22) {
                    return R.string.status_14;
                } else if (RobotStateValue == 32) {
                    return R.string.state_collecting;
                } else {
                    switch (RobotStateValue) {
                        case 8:
                            return R.string.status_12;
                        case 9:
                            return R.string.status_16;
                        case 10:
                            // Paused with no pending task reads as idle.
                            if (SubModeValue == 0) {
                                return R.string.status_0;
                            }
                            return R.string.status_10;
                    }
                }
            } else if (state == 3) {
                return R.string.robot_offline;
            }
        }
        return R.string.empty_null;
    }

    @Override
    public String getStateAndModeDes(Context context) {
        Resources resources = context.getResources();
        int stateDes = getDeviceStateDes();
        // Empty and offline texts are shown alone; every other state is prefixed with the online
        // label.
        if (stateDes == R.string.empty_null || stateDes == R.string.robot_offline) {
            return resources.getString(stateDes);
        }
        return resources.getString(R.string.robot_rm_online) + " | " + resources.getString(stateDes);
    }


    public boolean isOnline() {
        if (status.getValue() != null) {
            int state = status.getValue();
            if (state == 1) return true;
        }
        return false;
    }

    public boolean isCharging() {
        // Both charging (21) and charge done (22) count as charging, and isCanUpgrade depends on
        // this.
        return RobotStateValue == 21 || RobotStateValue == 22;
    }

    // Sets the clean and charge labels, icons and next actions from the stored state. The clean
    // label first depends on whether a task is pending (SubModeValue non-zero), unless the map
    // changed; running states then override it with pause. States missing from the switch, such as
    // 30 to 35, keep the previous chargeNextMode and icons. Example: paused after 'select_room'
    // gives resume_clean, cleanNextMode 2 and chargeNextMode 3.
    public void parseWorkMode(boolean isMapChange) {
        //清扫、暂停
        if (SubModeValue == 0 || isMapChange) {
            cleanTxt.setValue(R.string.start_clean);
            cleanNextMode = 0;
        } else {
            cleanTxt.setValue(R.string.resume_clean);
            cleanNextMode = 2;
        }

        //回充、继续、暂停回充
        switch (RobotStateValue) {
            case 1:
            case 5:
            case 6:
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);

                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);

                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case 0:
            case 4:
            case 7:
            case 8:
            case 10:
                chargeTxt.setValue(R.string.recharge_start);

                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);

                chargeNextMode = 3;
                break;
            case 2:
                chargeTxt.setValue(R.string.recharge_pause);

                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);

                chargeNextMode = 4;
                break;
            case 3:
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 3;
                break;
            case 9:
                chargeTxt.setValue(R.string.recharge_start);

                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                // chargeAction has no branch for 6, so the charge button does nothing while the
                // robot is shut down, charging or fully charged.
                chargeNextMode = 6;
                break;
            case 20:
                chargeTxt.setValue(R.string.recharge_start);

                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);

                chargeNextMode = 5;
                break;
            case 21:
                chargeTxt.setValue(R.string.charging);

                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case 22:
                chargeTxt.setValue(R.string.charge_complete);

                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);

                chargeNextMode = 6;
                break;
        }
    }

    /**
     * 是否有房间设置了自定义吸力或水量
     *
     * @return true 有 false 没有
     */
    public boolean hasDzMode() {
        // True as soon as any auto-partition room has a fan or water level. Out-of-range levels
        // were stored as null in analyzeMap and do not count.
        if (AreaInfoArray.getValue() == null) {
            return false;
        }
        AreaInfoList arrayListInfoList = AreaInfoArray.getValue();
        if (arrayListInfoList != null) {
            List<AreaInfo> autoAreaValue = arrayListInfoList.getAutoAreaValue();
            if (autoAreaValue != null && !autoAreaValue.isEmpty()) {
                for (AreaInfo info : autoAreaValue) {
                    if (info.getFanLevel() != null || info.getWaterPump() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void getProperties() {
        // Asks for the battery level (dp 8) and sends queries 0x13, 0x1b and 0x45. Their replies
        // come back through analyzeCommandAA and fill the walls, forbidden areas and timers.
        TuyaDeviceManage.of().getProperty(iotId, "8");
        //虚拟墙 禁区 定时
        Map<String, Object> cmd1 = commandTrans((byte) 0x13, null);
        TuyaDeviceManage.of().deviceController(iotId, cmd1, null);
        Map<String, Object> cmd3 = commandTrans((byte) 0x1b, null);
        TuyaDeviceManage.of().deviceController(iotId, cmd3, null);
        Map<String, Object> cmd5 = commandTrans((byte) 0x45, null);
        TuyaDeviceManage.of().deviceController(iotId, cmd5, null);
    }

    @Override
    public void cleanAction(LaserMapView mapView, int cleanType) {
        // Uses the cleanNextMode set by the last parseWorkMode call. Any other value does nothing.
        switch (cleanNextMode) {
            case 0:
                //开始清扫
                startClean(mapView, cleanType);
                break;
            case 1:
                //暂停清扫
                pauseClean(true);
                break;
            case 2:
                //继续清扫
                pauseClean(false);
                break;
        }
    }

    @Override
    public void chargeAction(Context context) {
        switch (chargeNextMode) {
            case 3:
                //开始回充
                if (SubModeValue != 0) {
                    new TalsanorDialog(context).setTitleText(R.string.charge_tip)
                            .setGravity(Gravity.CENTER)
                            .setLeft(R.string.btn_cancel).setRight(R.string.btn_ok).setRightListener(
                            (dialog, which) -> startCharge(true)).show();
                } else {
                    startCharge(true);
                }
                break;
            case 4:
                //暂停回充
                startCharge(false);
                break;
            case 5:
                //开始回充
                startCharge(true);
                break;
        }
    }

    /**
     * 开始清扫
     *
     * @param mapView
     * @param cleanType 1全屋 2选区 3划区 4指定点
     */
    public void startClean(LaserMapView mapView, int cleanType) {
        Map<String, Object> sendMap = new HashMap<>();
        // Without a map view only whole-home cleaning is possible, so the type is forced to 1.
        if (mapView == null) {
            cleanType = 1;
        }
        switch (cleanType) {
            case 1:
                cmdSwitchClean(sendMap,true);
                // Whole-home cleaning sends dp 1 true and dp 4 'smart' in a single map.
                sendMap.put("4", "smart");
                break;
            case 2:
                if (mapView.getArea().isEmpty()) {
                    ToastManager.getInstance().show(R.string.area_not_exist);
                    return;
                }
                List<AreaBean> areas = mapView.getSelectArea();
                if (areas.isEmpty()) {
                    ToastManager.getInstance().show(R.string.area_clean_no_select_tip);
                    return;
                } else {
                    // Payload is 01, the room count, then one id byte per room. Rooms 3 and 5 give
                    // 01 02 03 05, framed as AA 00 05 14 01 02 03 05 1F.
                    byte[] value = new byte[areas.size() + 2];
                    value[0] = 0x01;
                    value[1] = ByteUtil.parseByte(areas.size());
                    for (int k = 2, l = 0, len = areas.size(); l < len; k++, l++) {
                        value[k] = ByteUtil.parseByte(areas.get(l).getValue());
                    }
                    sendMap = commandTrans((byte) 0x14, value);
                }
                break;
            case 3:
                List<AreaInfo> selectArea = mapView.getRegion(Collections.singletonList(4));
                if (selectArea.isEmpty()) {
                    ToastManager.getInstance().show(R.string.clean_no_area);
                    return;
                } else {
                    // 17 bytes per zone: a vertex-count byte 0x04 and four vertices of four bytes
                    // each, so the size assumes four vertices per zone. k sits on the count byte,
                    // the pre-increments write the 16 vertex bytes, and k++ moves to the next
                    // zone's count byte.
                    byte[] value = new byte[selectArea.size() * 17 + 2];
                    value[0] = 0x01;
                    value[1] = ByteUtil.parseByte(selectArea.size());
                    int k = 2;
                    for (AreaInfo info : selectArea) {
                        value[k] = 0x04;
                        List<List<Integer>> vertexs = info.getVertexs();
                        for (List<Integer> point : vertexs) {
                            int x = point.get(0);
                            int y = point.get(1);
                            value[++k] = (byte) ((x >> 8) & (0xFF));
                            value[++k] = (byte) ((x) & (0xFF));
                            value[++k] = (byte) ((y >> 8) & (0xFF));
                            value[++k] = (byte) ((y) & (0xFF));
                        }
                        k++;
                        if (k >= value.length - 1) {
                            break;
                        }
                    }
                    sendMap = commandTrans((byte) 0x28, value);
                }
                break;
            case 4:
                List<AreaInfo> point = mapView.getRegion(Collections.singletonList(5));
                if (point.isEmpty()) {
                    ToastManager.getInstance().show(R.string.clean_no_area);
                    return;
                } else {
                    AreaInfo areaInfo = point.get(0);
                    byte[] value = new byte[]{0x00, 0x00, 0x00, 0x00};
                    // The target is the midpoint of vertices 0 and 2, the opposite corners:
                    // (100,200) and (300,400) give (200,300). Any other vertex count sends 0,0.
                    if (areaInfo.getVertexs().size() == 4) {
                        int x1 = areaInfo.getVertexs().get(0).get(0);
                        int y1 = areaInfo.getVertexs().get(0).get(1);
                        int x2 = areaInfo.getVertexs().get(2).get(0);
                        int y2 = areaInfo.getVertexs().get(2).get(1);
                        x1 = (x1 + x2) / 2;
                        y1 = (y1 + y2) / 2;

                        value[0] = (byte) ((x1 >> 8) & (0xFF));
                        value[1] = (byte) ((x1) & (0xFF));
                        value[2] = (byte) ((y1 >> 8) & (0xFF));
                        value[3] = (byte) ((y1) & (0xFF));
                    }
                    sendMap = commandTrans((byte) 0x16, value);
                }
                break;
        }

        Timber.e("开始清扫:%s", sendMap);

        AnalyticsManager.of().showBottomWait(R.string.sending);
        // Captured after the null-view override, so the stored last clean type is the one actually
        // sent.
        int finalType = cleanType;
        TuyaDeviceManage.of().deviceController(iotId, sendMap, new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                Timber.e("startClean:error->" + code + "-" + msg);
                AnalyticsManager.of().dismissBottomWait();
                ToastManager.getInstance().show(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // The clean type is recorded only after the device has accepted the command.
                InfoUtil.setLastCleanType(iotId, finalType);
            }
        });
    }

    public void pauseClean(boolean pause) {
        Timber.e(pause ? "暂停清扫" : "继续清扫");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuyaDeviceManage.of().deviceController(iotId, cmdSwitchPause(pause), new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                LogUtil.d(TAG, "pauseClean:error->" + code + "-" + msg);
                AnalyticsManager.of().dismissBottomWait();
                ToastManager.getInstance().show(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
            }
        });
    }

    public void startCharge(boolean start) {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuyaDeviceManage.of().deviceController(iotId, cmdSwitchCharge(start), new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                LogUtil.d(TAG, "startCharge:error->" + code + "-" + msg);
                AnalyticsManager.of().dismissBottomWait();
                ToastManager.getInstance().show(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
            }
        });
    }

    @Override
    public void showDevInfo(LifecycleOwner owner, DeviceRobotInfoBinding infoBinding) {
        // sn and iotId are set once. The other fields follow their LiveData for as long as owner
        // is active.
        infoBinding.itemSnValue.setText(sn);

        WIFI_SSID.observe(owner, infoBinding.itemWifiValue::setText);
        WIFI_IP.observe(owner, infoBinding.itemWifiIpValue::setText);
        WIFI_MAC.observe(owner, infoBinding.itemMacValue::setText);
        McuVersion.observe(owner, infoBinding.itemMcuValue::setText);
        nowVersion.observe(owner, infoBinding.itemDeviceVersionValue::setText);
        WIFI_RSSI.observe(owner, value -> infoBinding.itemWifiStrengthValue.setText(String.valueOf(value)));
        infoBinding.itemDevIdValue.setText(iotId);

        infoBinding.groupDeviceVersion.setVisibility(View.VISIBLE);
        infoBinding.lineDeviceVersion.setVisibility(View.VISIBLE);
        infoBinding.groupWlan.setVisibility(View.VISIBLE);
        infoBinding.lineWlan.setVisibility(View.VISIBLE);
        infoBinding.groupRobotMcu.setVisibility(View.VISIBLE);
        infoBinding.lineMcu.setVisibility(View.VISIBLE);
        infoBinding.groupDevId.setVisibility(View.VISIBLE);
        infoBinding.lineDevId.setVisibility(View.VISIBLE);
    }

    @Override
    public String copyDevInfo(Resources resources) {
        // Builds a plain-text summary from the current values, with a fixed app version literal. A
        // field that has not been reported yet shows its current value.
        return resources.getString(R.string.device_sn) + ":"
                + sn + "\n"
                + resources.getString(R.string.app_version) + ":"
                + "5.4.4.5" + "\n"
                + resources.getString(R.string.firmware_version) + ":"
                + nowVersion.getValue() + "\n"
                + resources.getString(R.string.device_mcu_version) + ":"
                + McuVersion.getValue() + "\n"
                + resources.getString(R.string.device_mac_address) + ":"
                + WIFI_MAC.getValue() + "\n"
                + resources.getString(R.string.wlan_strength) + ":"
                + WIFI_RSSI.getValue() + "\n"
                + "devId:" + iotId;
    }

    @Override
    public boolean isCanUpgrade() {
        // An upgrade requires charging (state 21 or 22) and a battery level of at least 30. A
        // battery level that was never reported counts as 0.
        int power = 0;
        if (Power.getValue() != null) {
            power = Power.getValue();
        }

        return isCharging() && power >= 30;
    }
}
