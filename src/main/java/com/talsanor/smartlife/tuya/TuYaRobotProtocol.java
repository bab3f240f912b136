/*
 * Turns the robot vacuum's Tuya data-point updates into observable BaseLiveData fields and builds
 * the commands sent back to the device. analyzeProtocol is the entry point: each incoming (dp id,
 * value) pair is either posted straight to a field or handed to a parser for paths, areas, voice
 * packs, device info, faults, events or dust-station OTA. Path fragments accumulate in mergeDto,
 * and each merge may trigger a request for the next fragment. Faults and events share eventList,
 * and each change is signalled through event_state. robotState turns a state string into button
 * texts, icons and the next-mode numbers that cleanAction and chargeAction read later.
 * Dust-station upgrades combine dustNowVersion, dustNewVersionInfo and dustFirmwareStep, with
 * dustVersionRunnable polling on the main looper until a result stops it.
 */
package com.talsanor.smartlife.tuya;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.common.bean.FirmwareBean;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.device.protocol.WifiProtocol;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.tuya.bean.PathMergeDto;
import com.talsanor.smartlife.tuya.bean.RM66ErrorModel;
import com.talsanor.smartlife.tuya.bean.TuYaMapResult;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.tuyasdk.model.PathBean;
import com.talsanor.tuyasdk.model.TuYaVoiceBean;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TuYaRobotProtocol extends WifiProtocol {
    private static final String TAG = "TuYaRobotProtocol";

    /**
     * Set to true only by dp 130 when the decoded serial starts with "R25K"; nothing in this class
     * sets it back to false.
     */
    public boolean isRM6603;


    public final BaseLiveData<Boolean> clean_switch = new BaseLiveData<>(false);

    public final BaseLiveData<Boolean> pause_switch = new BaseLiveData<>(false);

    public final BaseLiveData<Boolean> charge_switch = new BaseLiveData<>(false);
    /**
     * build_map_state mirrors dp 165. build_map_complete is true only after a true-to-false change
     * of that dp, as computed in analyzeProtocol.
     */
    public final BaseLiveData<Boolean> build_map_state = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> build_map_complete = new BaseLiveData<>(false);

    public final BaseLiveData<String> clean_mode = new BaseLiveData<>("");

    public final BaseLiveData<String> robot_state = new BaseLiveData<>("");

    public final BaseLiveData<Boolean> isCharge = new BaseLiveData<>(false);

    public final BaseLiveData<Integer> battery = new BaseLiveData<>(0);

    public final BaseLiveData<Integer> cur_clean_time = new BaseLiveData<>(0);

    public final BaseLiveData<Integer> cur_clean_area = new BaseLiveData<>(0);

    /**
     * Holds a mode index 0–4 produced by analyzeFanMode from the mode name. The default is 1.
     */
    public final BaseLiveData<Integer> fan_mode = new BaseLiveData<>(1);
    public final BaseLiveData<String> water_mode = new BaseLiveData<>("");

    public final BaseLiveData<String> remote_ctrl = new BaseLiveData<>("");

    public final BaseLiveData<Boolean> seek_robot = new BaseLiveData<>(false);

    public final BaseLiveData<Boolean> disturb_switch = new BaseLiveData<>(false);

    public final BaseLiveData<String> timed_tactics = new BaseLiveData<>("");

    public final BaseLiveData<Integer> volume = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> voicePackProgress = new BaseLiveData<>(0);

    public final BaseLiveData<String> material_reset = new BaseLiveData<>("");

    public final BaseLiveData<Integer> total_clean_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> total_clean_count = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> total_clean_area = new BaseLiveData<>(0);

    public final BaseLiveData<Integer> battery_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> side_brush_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> main_brush_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> filter_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> sensor_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> mop_time = new BaseLiveData<>(0);

    public final BaseLiveData<String> path_comm = new BaseLiveData<>("");

    public final BaseLiveData<String> cmd_comm = new BaseLiveData<>("");

    public final BaseLiveData<String> request_data = new BaseLiveData<>("");

    public final BaseLiveData<String> comm_flag = new BaseLiveData<>("");

    public final BaseLiveData<String> comm_raw = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> reset_map = new BaseLiveData<>(false);
    public final BaseLiveData<String> uuid = new BaseLiveData<>("");
    public final BaseLiveData<Integer> voice_id = new BaseLiveData<>(-1);
    /**
     * voiceList posts the same list object held in voiceData, so state changes made on beans
     * through either reference are seen through both.
     */
    public BaseLiveData<List<TuYaVoiceBean>> voiceList = new BaseLiveData<>(new ArrayList<TuYaVoiceBean>());
    /**
     * Filled from the cloud file list in getVoiceFileList and sorted by id. Its beans' states are
     * then updated in place by updateVoiceUse and analyzeVoice.
     */
    public List<TuYaVoiceBean> voiceData = new ArrayList<>();


    public final BaseLiveData<Boolean> lidar_collision = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> auto_boost = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> rug_avoid = new BaseLiveData<>(false);
    public final BaseLiveData<Integer> dust_collection_num = new BaseLiveData<>(0);
    public final BaseLiveData<Boolean> mop_water = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> mop_installed = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> y_mop = new BaseLiveData<>(false);

    public final BaseLiveData<Integer> cleanMode = new BaseLiveData<>(0);

    public final BaseLiveData<Boolean> depth_clean_switch = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> along_wall_clean = new BaseLiveData<>(false);

    public final BaseLiveData<Boolean> room_mode_switch = new BaseLiveData<>(false);

    public final BaseLiveData<AreaInfoList> areaInfoList = new BaseLiveData<>(new AreaInfoList());
    public final BaseLiveData<LaserMapBean> mapBean = new BaseLiveData<>(new LaserMapBean());

    /**
     * Starts as null and is replaced by a new TuYaMapResult for each map-operation reply parsed in
     * analyzeRaw.
     */
    public final BaseLiveData<TuYaMapResult> mapOperateResult = new BaseLiveData<>(null);

    public final BaseLiveData<PathDto> path = new BaseLiveData<>(new PathDto());

    /**
     * Accumulates path fragments from both analyzeCurPath and analyzePath. Its index and
     * needRequest() decide whether requestPath asks the device for more.
     */
    public PathMergeDto mergeDto = new PathMergeDto();


    public final BaseLiveData<Integer> compileVer = new BaseLiveData<>(0);
    public final BaseLiveData<String> nowVersion = new BaseLiveData<>("");
    public final BaseLiveData<String> newVersion = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> isForce = new BaseLiveData<>(false);
    public final BaseLiveData<String> updateLog = new BaseLiveData<>("");
    /**
     * Robot firmware step: taken from the first OTA info entry's upgrade status, or set by
     * iOtaListener (4 on success, 3 on failure or timeout, the raw status on status changes).
     */
    public final BaseLiveData<Integer> firmwareStep = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> firmwareProgress = new BaseLiveData<>(0);

    /**
     * 主机WiFi AP基站BSSID
     */
    public final BaseLiveData<String> WIFI_AP_BSSID = new BaseLiveData<>("");
    /**
     * 主机ip
     */
    public final BaseLiveData<String> WifiIp = new BaseLiveData<>("");
    public final BaseLiveData<String> MACAddress = new BaseLiveData<>("");
    public final BaseLiveData<String> stationApSSID = new BaseLiveData<>("");

    public final BaseLiveData<Integer> BaseStationSignal = new BaseLiveData<>(0);

    /**
     * These start as true, but a null value on dp 156 or 157 posts false, not the default.
     */
    public final BaseLiveData<Boolean> clearTankStatus = new BaseLiveData<>(true);
    public final BaseLiveData<Boolean> sewageBoxStatus = new BaseLiveData<>(true);
    /**
     * Station state and signal accept either a numeric string or an Integer from the device; null
     * becomes 0.
     */
    public final BaseLiveData<Integer> station_state = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> dir_time = new BaseLiveData<>(0);

    public final BaseLiveData<Integer> dustOtaProgress = new BaseLiveData<>(0);
    public final BaseLiveData<String> dustNowVersion = new BaseLiveData<>("");
    public final BaseLiveData<FirmwareBean> dustNewVersionInfo = new BaseLiveData<>(new FirmwareBean());
    public final BaseLiveData<Boolean> dustOtaCan = new BaseLiveData<>(false);
    /**
     * Dust-station upgrade step as read and written here: 0 nothing to do, 1 upgrade offered, 2
     * upgrading (read but never posted by this class), 3 failed, 4 finished.
     */
    public final BaseLiveData<Integer> dustFirmwareStep = new BaseLiveData<>(0);

    /**
     * Both stay at -1 until dp 162 or dp 168 arrives, so -1 means no report yet.
     */
    public final BaseLiveData<Integer> findWashTime = new BaseLiveData<>(-1);

    public final BaseLiveData<Integer> windDrayTime = new BaseLiveData<>(-1);

    /**
     * Holds a string resource id, not text. robotState replaces it for each known state.
     */
    public final BaseLiveData<Integer> WorkModeTxt = new BaseLiveData<>(R.string.status_0);

    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.icon_main_start_charge);
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.icon_main_start_clean);

    public final BaseLiveData<Integer> chargeTxt = new BaseLiveData<>(R.string.recharge_start);
    public final BaseLiveData<Integer> cleanTxt = new BaseLiveData<>(R.string.rm66_start_clean);

    /**
     * Set by robotState to 3, 4 or 6. chargeAction starts charging on 3 or 5, stops on 4, and does
     * nothing on 6 or any other value.
     */
    private int chargeNextMode = 0;
    /**
     * Set by robotState: 0 means start cleaning, 1 pause, 2 resume. cleanAction dispatches on it.
     */
    public int cleanNextMode = 0;


    /**
     * Newest entry first. An errorCode is never added twice, and the copy-on-write list lets
     * readers iterate while analyzeEE changes it.
     */
    public final CopyOnWriteArrayList<RM66ErrorModel> eventList = new CopyOnWriteArrayList<>();
    /**
     * Carries only the time of the last eventList change; observers use it as a change signal and
     * read eventList itself.
     */
    public final BaseLiveData<Long> event_state = new BaseLiveData<>();


    /**
     * Decodes a hex string into bytes and reads them as UTF-8 text. For example, "7B7D" becomes
     * the bytes 0x7B, 0x7D, giving "{}". Any non-String value returns null, which later JSON
     * parsing then fails on.
     */
    private String hex2String(Object dpValue) {
        if (dpValue instanceof String) {

            byte[] bs = HexUtil.hexStringToBytes((String) dpValue);
            String strHex = new String(bs, StandardCharsets.UTF_8);
            LogUtil.e(TAG, "hex2String:" + strHex);
            return strHex;
        }
        return null;
    }


    /**
     * 解析协议
     *
     * @param dps        协议值
     * @param dpValueStr 值
     */
    public void analyzeProtocol(String dps, Object dpValueStr) {
        // Each case casts the value to the type that dp is expected to carry. A wrong type, a
        // parse error or a null passed to a parser throws, and the empty catch drops that single
        // update, leaving the field's previous value.
        try {
            LogUtil.e(TAG, dps + ":" + dpValueStr);
            // dps is the data point id as a decimal string. Ids with no case here only get logged.
            switch (dps) {
                case "101":
                    // postValue delivers asynchronously, so a getValue right after this call can
                    // still return the old value; dp 165 below depends on that older value.
                    clean_switch.postValue((Boolean) dpValueStr);
                    break;
                case "102":
                    pause_switch.postValue((Boolean) dpValueStr);
                    break;
                case "103":
                    charge_switch.postValue((Boolean) dpValueStr);
                    break;
                case "104":
                    clean_mode.postValue((String) dpValueStr);
                    break;
                case "105":
                    robot_state.postValue((String) dpValueStr);
                    break;
                case "106":
                    battery.postValue((Integer) dpValueStr);
                    break;
                case "107":
                    cur_clean_time.postValue((Integer) dpValueStr);
                    break;
                case "108":
                    cur_clean_area.postValue((Integer) dpValueStr);
                    break;
                case "109":
                    analyzeFanMode(dpValueStr);
                    break;
                case "110":
                    water_mode.postValue((String) dpValueStr);
                    break;
                case "111":
                    remote_ctrl.postValue((String) dpValueStr);
                    break;
                case "112":
                    seek_robot.postValue((Boolean) dpValueStr);
                    break;
                case "113":
                    disturb_switch.postValue((Boolean) dpValueStr);
                    break;
                case "114":
                    volume.postValue((Integer) dpValueStr);
                    break;
                case "116":
                    total_clean_time.postValue((Integer) dpValueStr);
                    break;
                case "117":
                    total_clean_area.postValue((Integer) dpValueStr);
                    break;
                case "118":
                    total_clean_count.postValue((Integer) dpValueStr);
                    break;
                case "119":
                    LogUtil.e(TAG, "耗材-边刷:" + dpValueStr);
                    side_brush_time.postValue((Integer) dpValueStr);
                    break;
                case "120":
                    LogUtil.e(TAG, "耗材-主刷:" + dpValueStr);
                    main_brush_time.postValue((Integer) dpValueStr);
                    break;
                case "121":
                    LogUtil.e(TAG, "耗材-滤芯:" + dpValueStr);
                    filter_time.postValue((Integer) dpValueStr);
                    break;
                case "159":
                    LogUtil.e(TAG, "耗材-传感器:" + dpValueStr);
                    sensor_time.postValue((Integer) dpValueStr);
                    break;
                case "160":
                    LogUtil.e(TAG, "耗材-拖布:" + dpValueStr);
                    mop_time.postValue((Integer) dpValueStr);
                    break;
                case "122":
                    // dp 122 carries a fault bitmask that analyzeFault turns into a fault number.
                    analyzeFault(dpValueStr);
                    break;
                case "123":
                    // dp 123 arrives as hex-encoded JSON. It is decoded, then merged into the
                    // running path, which can trigger the next path request.
                    String strHex = hex2String(dpValueStr);
                    LogUtil.e(TAG, "123:" + strHex);
                    analyzeCurPath(strHex);
                    break;
                case "124":
                    String cmd_comm_str_decode = hex2String(dpValueStr);
                    LogUtil.e(TAG, "124:" + cmd_comm_str_decode);
                    cmd_comm.postValue(cmd_comm_str_decode);
                    break;
                case "125":
                    request_data.postValue((String) dpValueStr);
                    break;
                case "126":
                    comm_flag.postValue((String) dpValueStr);
                    break;
                case "127":

                    analyzeRaw(hex2String(dpValueStr));
                    break;
                case "128"://推送事件
                    // dp 128 carries an event number as a string; analyzeMessage offsets it into
                    // the event range of eventList.
                    analyzeMessage(dpValueStr);


                    break;
                case "129":
                    reset_map.postValue((Boolean) dpValueStr);
                    break;
                case "130": {
                    // The decoded serial is stored in sn, and a "R25K" prefix marks the device as
                    // RM6603. A non-String value leaves sn null and the flag unchanged.
                    sn = hex2String(dpValueStr);
                    if (sn != null&&sn.startsWith("R25K")){
                        isRM6603 = true;
                    }
                    LogUtil.e(TAG, "130:" + sn);
                    break;
                }
                case "131":
                    String userId = hex2String(dpValueStr);
                    LogUtil.e(TAG, "131:" + userId);
                    uuid.postValue(userId);
                    break;
                case "132":
                    String versionObj = hex2String(dpValueStr);
                    LogUtil.e(TAG, "132:" + versionObj);
                    analyzeDeviceInfo(versionObj);
                    break;
                case "133": {
                    LogUtil.e(TAG, "133:" + dpValueStr);
                    // The voice id comes as a numeric string. An empty value is ignored and a
                    // non-numeric one throws into the outer catch. setValue makes voice_id
                    // readable at once for later calls such as getVoiceFileList.
                    String voiceId = (String) dpValueStr;
                    if (!StringUtil.isEmpty(voiceId)) {
                        Integer id = Integer.parseInt(voiceId);
                        voice_id.setValue(id);
                        updateVoiceUse(id);
                    }

                    break;
                }
                case "134":
                    LogUtil.e(TAG, "134:" + hex2String(dpValueStr));
                    // The hex payload is decoded twice, once for the log and once for parsing.
                    // Only its "data" object reaches analyzeVoice, which swallows a missing one
                    // internally.
                    JSONObject object = JSONObject.parseObject(hex2String(dpValueStr));
                    analyzeVoice(object.getJSONObject("data"));
                    break;
                case "135":
                    break;

                case "136":
                    // The dust collection count comes as a string and is parsed to an int; a
                    // non-numeric value is dropped by the outer catch.
                    dust_collection_num.postValue(Integer.parseInt((String) dpValueStr));
                    break;
                case "137":
                    auto_boost.postValue((Boolean) dpValueStr);
                    break;
                case "138":
                    mop_installed.postValue((Boolean) dpValueStr);
                    break;
                case "139":
                    y_mop.postValue((Boolean) dpValueStr);
                    break;
                case "140":
                    break;
                case "142":
                    depth_clean_switch.postValue((Boolean) dpValueStr);
                    break;
                case "143":
                    along_wall_clean.postValue((Boolean) dpValueStr);
                    break;
                case "144":
                    room_mode_switch.postValue((Boolean) dpValueStr);
                    break;
                case "153":
                    dir_time.postValue((Integer) dpValueStr);
                    break;
                case "154":
                    // Values that are neither null, String nor Integer fall through both branches
                    // and post nothing.
                    if (dpValueStr == null) {
                        station_state.postValue(0);
                    } else {
                        if (dpValueStr instanceof String) {
                            station_state.postValue(Integer.parseInt((String) dpValueStr));
                        } else if (dpValueStr instanceof Integer) {
                            station_state.postValue((Integer) dpValueStr);
                        }
                    }
                    break;
                case "155":
                    if (dpValueStr == null) {
                        BaseStationSignal.postValue(0);
                    } else {
                        if (dpValueStr instanceof String) {
                            BaseStationSignal.postValue(Integer.parseInt((String) dpValueStr));
                        } else if (dpValueStr instanceof Integer) {
                            BaseStationSignal.postValue((Integer) dpValueStr);
                        }
                    }
                    break;
                case "156":
                    if (dpValueStr == null) {
                        // A null value clears the status to false even though the field starts as
                        // true.
                        clearTankStatus.postValue(false);
                    } else {
                        clearTankStatus.postValue((Boolean) dpValueStr);
                    }
                    break;
                case "157":
                    if (dpValueStr == null) {
                        sewageBoxStatus.postValue(false);
                    } else {
                        sewageBoxStatus.postValue((Boolean) dpValueStr);
                    }
                    break;
                case "158"://碰撞事件
                    if (dpValueStr == null) {
                        lidar_collision.postValue(false);
                    } else {
                        // Only the string "1" counts as a collision; any other value, including
                        // Boolean true, posts false.
                        lidar_collision.postValue("1".equals(dpValueStr));
                    }
                    break;
                case "161": {
                    String str = hex2String(dpValueStr);
                    LogUtil.e(TAG, "基站OTA进度:" + str);
                    analyzeDustStationInfo(str);
                    break;
                }
                case "162":
                    findWashTime.postValue((Integer) dpValueStr);
                    break;
                case "163":
                    rug_avoid.postValue((Boolean) dpValueStr);
                    break;
                case "164":
                    cleanMode.postValue((Integer) dpValueStr);
                    break;
                case "165":
                    LogUtil.e(TAG, "建图:" + dpValueStr);
                    // Reads the previous build-map state before posting the new one. Example:
                    // previous true and new false gives build_map_complete true; true/true,
                    // false/true and false/false all give false.
                    boolean start = false;
                    if (build_map_state.getValue() != null) {
                        start = build_map_state.getValue();
                    }
                    boolean end = (Boolean) dpValueStr;
                    build_map_state.postValue((Boolean) dpValueStr);
                    if (start && !end) {
                        build_map_complete.postValue(true);
                    } else {
                        build_map_complete.postValue(false);
                    }
                    break;
                case "166":
                    LogUtil.e(TAG, "基站OTA结果1:" + dpValueStr);
                    // dp 166 is only acted on while the station step is 2. Value 1 moves it to 4;
                    // value 2 moves it to 3 and stops the version polling. Other values change
                    // nothing.
                    if (dustFirmwareStep.getValue() == null) {
                        break;
                    }
                    if (dustFirmwareStep.getValue() != 2) {
                        break;
                    }
                    LogUtil.e(TAG, "基站OTA结果2:" + dpValueStr);
                    // The cast unboxes an Integer; any other value type throws into the outer
                    // catch.
                    int step = (int) dpValueStr;
                    if (step == 1) {
                        dustFirmwareStep.postValue(4);
                    } else if (step == 2) {
                        dustFirmwareStep.postValue(3);
                        if (mHandler != null) {
                            mHandler.removeCallbacks(dustVersionRunnable);
                        }
                    }

                    break;
                case "167":
                    mop_water.postValue((Boolean) dpValueStr);
                    break;
                case "168":
                    windDrayTime.postValue((Integer) dpValueStr);
                    break;
                default:
                    // Unknown dps with a null value are skipped silently; others are logged again.
                    if (dpValueStr != null) {
                        LogUtil.e(TAG, dps + ":" + dpValueStr);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Turns the fan mode name into an index, the reverse of the table in analyzeTimedTactics:
     * "mop" 0, "quiet" 1, "auto" 2, "strong" 3, "max" 4. Unknown names and non-String values leave
     * fan_mode unchanged.
     */
    private void analyzeFanMode(Object dpValueStr) {
        if (!(dpValueStr instanceof String)) {

            return;
        }
        switch (String.valueOf(dpValueStr)) {
            case "mop":
                fan_mode.postValue(0);
                break;
            case "quiet":
                fan_mode.postValue(1);
                break;
            case "auto":
                fan_mode.postValue(2);
                break;
            case "strong":
                fan_mode.postValue(3);
                break;
            case "max":
                fan_mode.postValue(4);
                break;
        }
    }

    /**
     * Handles the decoded JSON of dp 127 by dispatching on infoType to the matching parser.
     * Unknown infoTypes are ignored.
     */
    public void analyzeRaw(String raw) {
        LogUtil.e(TAG, "127=>" + raw);
        try {
            // A null or malformed payload, or a missing infoType (switch on null), throws inside
            // the try and is only printed.
            JSONObject react = JSONObject.parseObject(raw);
            String infoType = react.getString("infoType");
            switch (infoType) {
                case "21002": //定时设置
                    analyzeTimedTactics(react.getJSONObject("data"));
                    break;
                case "21004": //区域信息
                    analyzeArea(react.getJSONObject("data"));
                    break;
                case "21027": //语音包信息
                    analyzeVoice(react.getJSONObject("data"));
                    break;
                case "21031": //地图操作结果
                    String msg = react.getString("message");
                    JSONObject data = react.getJSONObject("data");
                    String operate = data.getString("operate");
                    int code = data.getIntValue("code");
                    // isSuccess is true only when message is exactly "ok". errorCode falls back to
                    // 0 when "code" is absent, since getIntValue returns 0 for missing keys.
                    TuYaMapResult result = new TuYaMapResult();
                    result.isSuccess = "ok".equals(msg);
                    result.operate = operate;
                    result.errorCode = code;
                    mapOperateResult.postValue(result);
                    break;
                case "21035": //基站AP SSID
                    stationApSSID.postValue(react.getString("data"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the device for the next path chunk at mergeDto's current index, but only while mergeDto
     * reports one is needed. Both path parsers call this after every merge, so chunks keep being
     * requested until needRequest() turns false.
     */
    public void requestPath() {
        if (mergeDto.needRequest()) {
            LogUtil.e(TAG, "主动请求路径，->" + mergeDto.getIndex());
            TuYaAPIManage.of().requestPath(uuid.getValue(), mergeDto.getIndex());
        }
    }

    /**
     * Parses the UTF-8 map JSON into a LaserMapBean. Only after a non-null result is posted does
     * it request area info, so area data always follows a map.
     */
    public void analyzeMap(byte[] mapData) {
        String map = new String(mapData, StandardCharsets.UTF_8);
        LaserMapBean mapBean = JSON.parseObject(map, LaserMapBean.class);
        if (mapBean != null) {
            this.mapBean.postValue(mapBean);
            TuYaAPIManage.of().requestArea();
        }
    }


    /**
     * Takes decoded dp 123 text. A null string makes getJSONObject throw; the exception is caught
     * by analyzeProtocol's try, not here. A missing "data" object ends the call quietly.
     */
    public void analyzeCurPath(String mapData) {
        JSONObject data = JSON.parseObject(mapData).getJSONObject("data");
        if (data == null) {
            return;
        }
        // The "data" object is serialized back to text so fastjson can bind it to PathBean.
        PathBean pathBean = JSON.parseObject(data.toJSONString(), PathBean.class);
        if (pathBean == null) {
            return;
        }
        mergeDto.pathMerge(pathBean);
        path.postValue(mergeDto.toPath());
        requestPath();
    }

    /**
     * Same merge-and-request steps as analyzeCurPath, but the input is raw UTF-8 bytes. This
     * method has no try, so parse errors reach its caller.
     */
    public void analyzePath(byte[] mapData) {
        String map = new String(mapData, StandardCharsets.UTF_8);
        JSONObject data = JSON.parseObject(map).getJSONObject("data");
        if (data == null) {
            return;
        }
        PathBean pathBean = JSON.parseObject(data.toJSONString(), PathBean.class);
        if (pathBean == null) {
            return;
        }
        mergeDto.pathMerge(pathBean);
        path.postValue(mergeDto.toPath());
        requestPath();
    }

    /**
     * Binds the area JSON to AreaInfoList and posts it. hasDzMode later reads the posted list.
     */
    public void analyzeArea(JSONObject data) {
        if (data == null) {
            return;
        }
        AreaInfoList infoList = JSON.parseObject(data.toJSONString(), AreaInfoList.class);
        if (infoList != null) {
            areaInfoList.postValue(infoList);
        }
    }

    /**
     * Rewrites numeric workNoisy levels in active schedule entries into mode names before posting
     * the schedule JSON. A null pData throws before the inner try and ends up in analyzeRaw's
     * catch.
     */
    private void analyzeTimedTactics(JSONObject pData) {
        String json2 = pData.toJSONString();

        try {
            JsonElement reportAppointment = JsonParser.parseString(json2);
            if (reportAppointment.isJsonObject()) {
                JsonObject reportObject = reportAppointment.getAsJsonObject();
                JsonElement value = reportObject.get("value");
                if (value != null && value.isJsonArray()) {
                    JsonArray valueJoson = value.getAsJsonArray();

                    // The array is taken out and put back after editing. The entries are changed
                    // in place, so re-adding the same array keeps the edits and moves "value" to
                    // the end of the object.
                    reportObject.remove("value");

                    for (JsonElement item : valueJoson) {
                        if (item.isJsonObject()) {
                            JsonObject action = item.getAsJsonObject();

                            JsonElement active = action.get("active");
                            // Inactive entries, and entries without "active", keep their original
                            // numeric workNoisy.
                            if (active == null || !active.getAsBoolean()) {
                                continue;
                            }

                            JsonElement workNoisy = action.get("workNoisy");
                            // workNoisy is removed before any check. A code outside 0–4 therefore
                            // leaves the entry with no workNoisy at all; for example, 7 removes
                            // the key and adds nothing back.
                            action.remove("workNoisy");

                            if (workNoisy == null) {
                                continue;
                            }

                            // 数值档位转换为吸力模式名
                            int code = workNoisy.getAsInt();
                            switch (code) {
                                case 0:
                                    action.addProperty("workNoisy", "mop");
                                    break;
                                case 1:
                                    action.addProperty("workNoisy", "quiet");
                                    break;
                                case 2:
                                    action.addProperty("workNoisy", "auto");
                                    break;
                                case 3:
                                    action.addProperty("workNoisy", "strong");
                                    break;
                                case 4:
                                    action.addProperty("workNoisy", "max");
                                    break;
                            }
                        }
                    }


                    // Re-inserted unconditionally. Its items may have been rewritten, and any with
                    // codes outside 0–4 now lack workNoisy.
                    reportObject.add("value", value);

                }
            }
            // If anything above throws, json2 keeps the original text, so timed_tactics gets the
            // unconverted schedule.
            json2 = reportAppointment.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("预约", json2);
        timed_tactics.postValue(json2);
    }


    /**
     * Reads the network fields and the station version from the decoded dp 132 JSON, then re-runs
     * the upgrade check. Values posted before an exception stay; later ones and the check are
     * skipped silently.
     */
    public void analyzeDeviceInfo(String json) {
        try {

            JSONObject jsonObject = JSONObject.parseObject(json);

            JSONObject data = jsonObject.getJSONObject("data");
            WifiIp.postValue(data.getString("staIp"));
            WIFI_AP_BSSID.postValue(data.getString("staId"));
            MACAddress.postValue(data.getString("staMac"));
            compileVer.postValue(data.getIntValue("compileVer"));
            // setValue rather than postValue, so the value is already readable when
            // checkDustStationUpgrade runs on the next line.
            dustNowVersion.setValue(data.getString("baseStationVersion"));
            LogUtil.e("基站版本", json);
            // Combines the version just set with any already fetched latest firmware; the check
            // returns early until both are present.
            checkDustStationUpgrade();
        } catch (Exception e) {
        }


    }

    /**
     * Only keys present in the object update their field, so a partial report leaves the other
     * consumable values as they were. The keys are used exactly as spelled, including "sidBrush".
     */
    public void analyzeHcInfo(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            JSONObject data = object;
            if (data.containsKey("battery")) {
                battery_time.postValue(data.getInteger("battery"));
            }

            if (data.containsKey("sidBrush")) {
                side_brush_time.postValue(data.getInteger("sidBrush"));
            }

            if (data.containsKey("mainBrush")) {
                main_brush_time.postValue(data.getInteger("mainBrush"));
            }

            if (data.containsKey("filter")) {
                filter_time.postValue(data.getInteger("filter"));
            }

            if (data.containsKey("sensor")) {
                sensor_time.postValue(data.getInteger("sensor"));
            }

            if (data.containsKey("mop")) {
                mop_time.postValue(data.getInteger("mop"));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Turns the fault bitmask into the position of its highest set bit, counted from 1. Example: 8
     * (binary 1000) shifts three times, giving 4; 6 (110) gives 3. Zero or negative values give 0,
     * which analyzeEE treats as "clear faults".
     */
    public void analyzeFault(Object dpValuesStr) {
        if (dpValuesStr == null) {
            return;
        }
        try {
            int code = (int) dpValuesStr;
            // 故障位掩码转换为故障序号
            int errorCode = 0;
            if (code > 0) {
                errorCode = 1;
                while (true) {
                    if (code == 1) {
                        break;
                    }
                    code >>= 1;
                    errorCode++;
                }
            }
            LogUtil.e(TAG, "解析推送故障:" + errorCode);
            // The last fault per iotId is kept in TuyaInfoUtils, so a repeated report of the same
            // fault is ignored and eventList is not touched.
            if (errorCode == TuyaInfoUtils.getErrorCode(this.iotId)) {
                return;
            }
            TuyaInfoUtils.setErrorCode(this.iotId, errorCode);
            analyzeEE(true, errorCode);
        } catch (Exception ignored) {
        }
    }


    /**
     * Deduplicates the event number per iotId like analyzeFault. It then adds 2000 so that events
     * and faults share eventList without overlapping codes. Example: "5" becomes 2005; "0" becomes
     * 2000, which clears events.
     */
    public void analyzeMessage(Object dpValuesStr) {

        if (dpValuesStr == null) {
            return;
        }
        try {
            int code = Integer.parseInt((String) dpValuesStr);
            LogUtil.e(TAG, "解析推送事件:" + code);

            if (code == TuyaInfoUtils.getEventCode(iotId)) {
                return;
            }
            TuyaInfoUtils.setEventCode(iotId, code);
            // Offset applied after the code is stored, so TuyaInfoUtils keeps the raw event
            // number, not the offset one.
            code += 2000;
            analyzeEE(false, code);

        } catch (Exception ignored) {
        }
    }


    /**
     * A fault code of 0 or an event code of 2000 removes the dismissible entries of that kind; any
     * other code adds a new entry at the front. event_state is posted only when the list actually
     * changed. Synchronized because faults and events can both arrive through here.
     */
    private synchronized void analyzeEE(boolean isError, int errorCode) {
        if ((isError && errorCode == 0) || (!isError && errorCode == 2000)) {

            List<RM66ErrorModel> removeList = new ArrayList<>();
            for (RM66ErrorModel model : eventList) {
                // Entries marked as not dismissible survive a clear, so only an explicit removal
                // such as removeConsumableDialog takes them out.
                if (!model.isCanDismiss) {
                    continue;
                }
                if (isError && model.isError()) {
                    removeList.add(model);
                    continue;
                }

                if (!isError && !model.isError()) {
                    removeList.add(model);
                }
            }

            if (removeList.size() == 0) {
                return;
            }

            eventList.removeAll(removeList);
        } else {
            // Duplicate check is by errorCode only. A fault and an event never collide because
            // event codes are offset by 2000.
            RM66ErrorModel model = new RM66ErrorModel(isError, errorCode);
            for (RM66ErrorModel data : eventList) {
                if (data.errorCode == errorCode) {
                    model = null;
                    break;
                }
            }
            if (model == null) {
                return;
            }

            eventList.add(0, model);

        }

        // Posts the current time as a change signal; the value itself carries no data.
        event_state.postValue(System.currentTimeMillis());
    }


    /**
     * Removes consumable entries, whose codes are -1 to -5. If codes in that range match nothing,
     * it returns without signalling; codes outside the range change nothing but still post
     * event_state.
     */
    public void removeConsumableDialog(int errorCode) {

        if (errorCode <= -1 && errorCode >= -5) {

            List<RM66ErrorModel> removeList = new ArrayList<>();
            for (RM66ErrorModel model : eventList) {
                if (model.errorCode == errorCode) {
                    removeList.add(model);

                }
            }
            if (removeList.size() == 0) {
                return;
            }

            eventList.removeAll(removeList);
        }


        event_state.postValue(System.currentTimeMillis());

    }

    /**
     * True when any auto area has a fan level or water pump set, meaning per-room settings exist.
     * A missing or empty list gives false.
     */
    public boolean hasDzMode() {
        if (areaInfoList.getValue() == null) {
            return false;
        }
        List<AreaInfo> infoList = areaInfoList.getValue().getAutoAreaValue();
        if (infoList != null && infoList.size() > 0) {
            for (AreaInfo areaInfo : infoList) {
                if (areaInfo.getFanLevel() != null || areaInfo.getWaterPump() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOpenDzMode() {
        if (room_mode_switch.getValue() != null) {
            return room_mode_switch.getValue();
        }

        return false;
    }

    /**
     * Uses the same state strings, "chargring" and "fullcharge", that robotState treats as
     * charging.
     */
    public boolean isCharging() {
        return robot_state.getValue() != null && ("chargring".equals(robot_state.getValue()) || "fullcharge".equals(robot_state.getValue()));
    }


    /**
     * Marks the bean with this id as "used" and sets any other "used" bean to "idl", then posts
     * the same voiceData list. A null id does nothing.
     */
    public void updateVoiceUse(Integer id) {
        if (id == null) {
            return;
        }
        for (TuYaVoiceBean bean : voiceData) {
            if ("used".equals(bean.getState()) && bean.getId() != id) {
                bean.setState("idl");
            }

            if (bean.getId() == id) {
                bean.setState("used");
            }
        }

        voiceList.postValue(voiceData);
    }


    /**
     * "getVoicePackageInfo" rebuilds every local bean's state from the device list.
     * "downloadAndApply" tracks download progress for one pack. Any parse error or null field is
     * swallowed, leaving states as they were.
     */
    public void analyzeVoice(JSONObject data) {
        try {
            String cmd = data.getString("cmd");
            switch (cmd) {
                case "getVoicePackageInfo":
                    JSONArray voicePackageList = data.getJSONArray("voicePackageList");
                    int curVoicePackage = data.getIntValue("curVoicePackage");
                    // Each bean is reset to "default" first, so a pack missing from the device
                    // list shows as default. The device's current pack then overrides its state to
                    // "used".
                    for (TuYaVoiceBean bean : voiceData) {

                        bean.setState("default");
                        for (int i = 0; i < voicePackageList.size(); i++) {
                            JSONObject jsonObject = voicePackageList.getJSONObject(i);
                            if (bean.getId() == jsonObject.getIntValue("id")) {
                                bean.setState(jsonObject.getString("state"));
                                bean.setType(jsonObject.getString("type"));
                            }
                        }

                        if (bean.getId() == curVoicePackage) {
                            bean.setState("used");
                        }
                    }

                    voiceList.postValue(voiceData);
                    break;
                case "downloadAndApply":
                    Integer error = data.getInteger("error");
                    Integer process = data.getInteger("process");
                    int id = data.getIntValue("id");
                    List<TuYaVoiceBean> bo = voiceList.getValue();
                    // Progress is applied only when error is 0. Process 1–99 marks the target
                    // "downloading", 100 marks it "used", and 0 leaves it alone. A null process
                    // throws into the catch.
                    if (bo != null && error != null && error == 0) {
                        for (TuYaVoiceBean bean : bo) {
                            if (id == bean.getId()) {
                                if (process > 0 && process < 100) {
                                    bean.setState("downloading");
                                } else if (process == 100) {
                                    bean.setState("used");
                                }
                            } else {
                                if ("downloading".equals(bean.getState())) {
                                    bean.setState("idl");
                                }

                                // When a pack finishes, the previously used pack drops to "idl",
                                // so only one pack stays "used".
                                if ("used".equals(bean.getState()) && process == 100) {
                                    bean.setState("idl");
                                }
                            }
                        }

                        voiceList.postValue(bo);
                        voicePackProgress.postValue(process);
                    }

                    break;
            }

        } catch (Exception e) {
        }
    }


    /**
     * Loads the voice pack list from the cloud and builds a TuYaVoiceBean for each file, sorted by
     * id. It then marks the current voice_id as used and asks the device for pack states. Errors
     * are only logged, and voiceData keeps its previous content.
     */
    public void getVoiceFileList(String areaCode) {
        TuYaRobotManage.of().getVoiceFileList(areaCode, new ITuyaResultCallback<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> result) {

                LogUtil.e(TAG, "getVoiceFileList onSuccess->" + BeanUtil.toJson(result));

                // flatMap with a single-element stream works as a map. An exception while parsing
                // extendData is printed, and the bean still gets the remaining fields below but
                // keeps its default id.
                voiceData = Stream.of(result).flatMap(i -> {
                    TuYaVoiceBean bean = new TuYaVoiceBean();
                    try {
                        org.json.JSONObject object = new org.json.JSONObject(i.getExtendData());

                        // The bean id comes from "extendId" inside the file's extendData JSON, not
                        // from the file itself.
                        bean.setId(object.getInt("extendId"));
                        bean.setAuditionUrl(i.getAuditionUrl());

                        // desc 格式: 名称&描述&大小&md5
                        if (i.getDesc().contains("&")) {
                            String[] names = i.getDesc().split("&");
                            bean.setName(names[0]);
                            bean.setDesc(names[1]);
                            try {
                                // A bad or missing size is ignored here. Example: desc "A&B" sets
                                // name A and desc B; names[2] fails in this inner try, and
                                // names[3] then throws to the outer catch, so md5 stays unset.
                                bean.setSize(Integer.parseInt(names[2]));
                            } catch (Exception ignored) {
                            }
                            bean.setMd5(names[3]);
                        } else {
                            bean.setDesc(i.getDesc());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    bean.setExtendData(i.getExtendData());
                    bean.setImgUrl(i.getImgUrl());
                    bean.setOfficialUrl(i.getOfficialUrl());
                    bean.setRegion(i.getRegion());
                    bean.setFileName(i.getName());

                    return Stream.of(bean);
                }).toList();


                // Sorted by id so the list order is stable no matter what order the cloud returns.
                voiceData = Stream.of(voiceData).sortBy(TuYaVoiceBean::getId).toList();

                voiceList.postValue(voiceData);


                // The new beans have no state yet, so the last known voice id is applied again
                // before the device reply arrives.
                updateVoiceUse(voice_id.getValue());

                // The device answer comes back through dp 127 (infoType 21027) or dp 134, and
                // analyzeVoice then fills in each bean's state.
                getVoicePackageInfo();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "getVoiceFileList onError->" + errorCode + ":" + errorMessage);
            }
        });
    }


    /**
     * Builds {"infoType":21027,"data":{"cmd":"getVoicePackageInfo"}}, hex-encodes its bytes and
     * sends it as dp 127.
     */
    public void getVoicePackageInfo() {
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        data.put("cmd", "getVoicePackageInfo");
        object.put("infoType", 21027);
        object.put("data", data);


        HashMap<String, Object> map = new HashMap<>();
        // Outgoing dp 127 values are hex text, the same encoding hex2String undoes for incoming
        // ones.
        map.put("127", HexUtil.bytesToHexString(object.toJSONString().getBytes()));

        TuYaDeviceManage.of().deviceController(map);

    }


    /**
     * Creates the main-looper handler on first use. Removing pending callbacks before posting
     * keeps only one polling chain alive, even if this is called again.
     */
    public void RotationDustStationInfo() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Without this removal a second call would start a second chain, and requests would go out
        // twice as often.
        mHandler.removeCallbacks(dustVersionRunnable);
        mHandler.post(dustVersionRunnable);
    }

    /**
     * Fetches the latest station firmware from the app server. Only a successful call with code
     * 200 and a non-null FirmwareBean updates dustNewVersionInfo and runs the upgrade check; any
     * other outcome is dropped silently.
     */
    public void getDustStationFirmware() {
        //获取基站最新固件版本
        JSONObject object = new JSONObject();
        object.put("uid", UserInfo.getUid());
        object.put("deviceModel", "RM66_DUST_STATION");
        // The request body carries the user id and the fixed device model string.
        NetWorkHelper.postByHead("/app/device/firmware/latest", object.toString(), (succeed, call, resultData) -> {
            if (!succeed) {
                return;
            }
            NetResponseBean responseBean = NetWorkHelper.code(resultData.body);
            if (responseBean == null) {
                return;
            }
            if (responseBean.getCode() != 200) {
                return;
            }
            FirmwareBean bean = NetWorkHelper.getData(resultData.body, FirmwareBean.class);
            if (bean == null) {
                return;
            }

            // Set synchronously for the same reason: checkDustStationUpgrade reads this value
            // right away.
            dustNewVersionInfo.setValue(bean);

            checkDustStationUpgrade();
        });
    }

    /**
     * Compares the station's current version with the latest fetched firmware. It does nothing
     * until the current version is known and a FirmwareBean with a non-zero id exists.
     */
    public void checkDustStationUpgrade() {
        FirmwareBean newVersionInfo = dustNewVersionInfo.getValue();

        String nowVersion = dustNowVersion.getValue();

        // Returning here means the server result alone never offers an upgrade; a station version
        // must arrive first.
        if (StringUtil.isEmpty(nowVersion)) {
            return;
        }
        if (newVersionInfo != null && newVersionInfo.getId() != 0) {
            if (dustFirmwareStep.getValue() == null) {
                return;
            }

            // Exact string comparison. Example: current "1.0.2" and latest "1.0.3" sets dustOtaCan
            // true and the step to 1, unless an upgrade is already running at step 2. Any
            // difference counts, whichever side is newer.
            if (!nowVersion.equals(newVersionInfo.getVersion())) {
                dustOtaCan.postValue(true);
                if (dustFirmwareStep.getValue() != 2) {
                    dustFirmwareStep.postValue(1);
                }
            } else {
                // Matching versions while upgrading, or after success was reported, means the
                // station has finished. This sets step 4 and progress 100, and stops the version
                // polling loop.
                if (dustFirmwareStep.getValue() == 2 || dustFirmwareStep.getValue() == 4) {
                    dustFirmwareStep.postValue(4);
                    dustOtaProgress.postValue(100);
                    mHandler.removeCallbacks(dustVersionRunnable);
                } else {
                    dustFirmwareStep.postValue(0);
                    dustOtaProgress.postValue(0);
                }
                dustOtaCan.postValue(false);
            }

        }
    }


    /**
     * An upgrade needs the robot charging or fully charged and at least 25 percent battery.
     * Example: 24 while charging gives false; a missing battery value counts as 0.
     */
    public boolean isCanUpgrade() {
        int battery = 0;


        if (this.battery.getValue() != null) {
            battery = this.battery.getValue();
        }
        return isCharging() && battery >= 25;
    }

    /**
     * Created only by RotationDustStationInfo. Other uses check for null before removing
     * callbacks, except checkDustStationUpgrade.
     */
    private Handler mHandler;

    /**
     * Sends a station version request, then reschedules itself 1200 ms later. Exceptions from the
     * request are ignored so the loop keeps running. It stops only when removeCallbacks is called:
     * on a dp 166 failure, a download error, or a matching version.
     */
    private final Runnable dustVersionRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                getDustStationInfo();

            } catch (Exception ignored) {
            }
            // Reschedules through the same handler, so after RotationDustStationInfo the chain
            // runs on the main looper.
            mHandler.postDelayed(this, 1200);
        }
    };


    /**
     * Sends {"infoType":21019,"data":{}} as hex on dp 132. Updates on dp 132 are parsed by
     * analyzeDeviceInfo, which refreshes dustNowVersion and re-runs the upgrade check.
     */
    public void getDustStationInfo() {
        LogUtil.e(TAG, "开始获取基站版本");
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        object.put("infoType", 21019);
        object.put("data", data);

        HashMap<String, Object> map = new HashMap<>();
        map.put("132", HexUtil.bytesToHexString(object.toJSONString().getBytes()));
        TuYaDeviceManage.of().deviceController(map);

    }

    /**
     * Parses decoded dp 161 JSON: either the station version report or download progress. A null
     * or malformed payload, or a missing cmd, is swallowed.
     */
    public void analyzeDustStationInfo(String json) {

        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject data = jsonObject.getJSONObject("data");

            String cmd = data.getString("cmd");
            switch (cmd) {
                case "getBaseStationVersion":
                    // postValue here, and no upgrade check follows, unlike analyzeDeviceInfo, so
                    // this report does not by itself move dustFirmwareStep.
                    dustNowVersion.postValue(data.getString("curBaseStationVersions"));
                    break;
                case "downloadAndApply":

                    int progress = data.getIntValue("process");
                    int error = data.getIntValue("error");

                    // Station OTA progress is capped at 80 here. 100 is only posted by
                    // checkDustStationUpgrade once the reported version matches the latest one, so
                    // the bar cannot finish before the station shows the new version.
                    if (progress > 80) {
                        progress = 80;
                    }

                    dustOtaProgress.postValue(progress);

                    // Any non-zero error marks the station upgrade failed (step 3) and stops
                    // version polling. Progress is still posted first.
                    if (error != 0) {
                        dustFirmwareStep.postValue(3);
                        if (mHandler != null) {
                            mHandler.removeCallbacks(dustVersionRunnable);
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads OTA info for the robot and publishes only the first entry's status, notes, versions
     * and whether it is forced (upgradeType 2). An empty list or a failure changes nothing.
     */
    public void getOtaInfo() {
        TuYaDeviceManage.of().getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> otaInfo) {
                LogUtil.e(TAG, "otaInfo->" + JSONObject.toJSONString(otaInfo));
                if (otaInfo.size() > 0) {
                    UpgradeInfoBean bean = otaInfo.get(0);
                    firmwareStep.postValue(bean.getUpgradeStatus());
                    updateLog.postValue(bean.getDesc() + "\n" + bean.getUpgradingDesc());
                    nowVersion.postValue(bean.getCurrentVersion() + "");
                    newVersion.postValue(bean.getVersion());
                    // Forced only when the upgrade type equals 2; every other type posts false.
                    isForce.postValue(bean.getUpgradeType() == 2);
                }


            }

            @Override
            public void onFailure(String code, String error) {

            }
        });
    }


    /**
     * Maps SDK OTA callbacks onto firmwareStep and firmwareProgress: success 4, failure and
     * timeout 3, status changes pass the SDK status through. onFailureWithText only logs, so on
     * that path the step is set only if another callback also fires.
     */
    IOtaListener iOtaListener = new IOtaListener() {
        @Override
        public void onSuccess(int otaType) {
            LogUtil.e(TAG, "ota onSuccess-->" + "otaType:" + otaType);
            firmwareStep.postValue(4);
        }

        @Override
        public void onFailure(int otaType, String code, String error) {
            LogUtil.e(TAG, "ota onFailure-->" + code + ":" + error);
            firmwareStep.postValue(3);
        }

        @Override
        public void onFailureWithText(int otaType, String code, OTAErrorMessageBean messageBean) {
            LogUtil.e(TAG, "ota onFailureWithText-->" + code + ":" + messageBean.getText());
        }

        @Override
        public void onProgress(int otaType, int progress) {
            LogUtil.e(TAG, "ota onProgress-->" + progress);
            firmwareProgress.postValue(progress);
        }

        @Override
        public void onTimeout(int otaType) {
            LogUtil.e(TAG, "ota onTimeout-->" + otaType);
            firmwareStep.postValue(3);
        }

        @Override
        public void onStatusChanged(int otaStatus, int otaType) {
            LogUtil.e(TAG, "ota onStatusChanged-->" + otaStatus);
            firmwareStep.postValue(otaStatus);
        }
    };

    /**
     * Registers iOtaListener with the device manager; startOta calls this after starting the
     * upgrade.
     */
    public void setOtaListener() {
        TuYaDeviceManage.of().setOtaListener(iOtaListener);
    }


    /**
     * Starts the robot upgrade, then attaches the listener that drives firmwareStep and
     * firmwareProgress.
     */
    public void startOta() {
        TuYaDeviceManage.of().otaStart();
        setOtaListener();
    }


    /**
     * Frames a payload as 0xaa, 0, a length byte, the payload, then a checksum byte. Example: a
     * 2-byte payload gives 6 bytes: aa 00 02 p0 p1 cs.
     */
    public byte[] rawData(byte[] data) {
        byte[] buf = new byte[data.length + 4];

        buf[0] = (byte) 0xaa;
        buf[1] = 0;
        buf[2] = ByteUtil.parseByte(data.length);

        System.arraycopy(data, 0, buf, 3, data.length);
        // The checksum is ByteUtil.sum over the range from the payload start to the last byte,
        // reduced to one byte.
        buf[buf.length - 1] = ByteUtil.parseByte(ByteUtil.sum(buf, 3, buf.length - 1));
        return buf;
    }

    /**
     * Like rawData but with header 0xab, 0 and a 4-byte length. Example: a 3-byte payload gives 10
     * bytes: 2 header bytes, 4 length bytes, 3 payload bytes, 1 checksum.
     */
    public byte[] BucketData(byte[] data) {
        byte[] buf = new byte[data.length + 7];

        buf[0] = (byte) 0xab;
        buf[1] = 0;
        byte[] lenArr = ByteUtil.parseBytes(data.length, 4);
        System.arraycopy(lenArr, 0, buf, 2, lenArr.length);


        System.arraycopy(data, 0, buf, 6, data.length);
        // The checksum range starts at index 6, after the 4-byte length field.
        buf[buf.length - 1] = ByteUtil.parseByte(ByteUtil.sum(buf, 6, buf.length - 1));
        return buf;
    }

    private void analyzeRawData(byte[] data) {
        if (data[0] == (byte) 0xaa) {

            int len = ByteUtil.toInt(data[2]);

            byte msgType = data[3];

        } else {
            byte msgType = data[0];
        }
    }

    /**
     * An interrupted clean is assumed unless clean_mode is null or the literal text "null";
     * robotState uses this to choose resume over start.
     */
    private boolean isRestartClean() {
        return clean_mode.getValue() != null && !"null".equals(clean_mode.getValue());
    }

    /**
     * Acts on cleanNextMode as last set by robotState: 0 starts a new clean, 1 pauses, 2 resumes.
     * Any other value does nothing.
     */
    public void cleanAction() {
        switch (cleanNextMode) {
            case 0:
                LogUtil.e(TAG, "开始清扫");
                startClean();
                break;
            case 1:
                LogUtil.e(TAG, "暂停清扫");
                pauseClean(true);
                break;
            case 2:
                LogUtil.e(TAG, "继续清扫");
                pauseClean(false);
                break;
        }
    }


    /**
     * 3 and 5 start charging, 4 stops it, and 6 (set while charging, fully charged or under remote
     * control) does nothing. robotState never sets 5.
     */
    public void chargeAction() {
        switch (chargeNextMode) {
            case 3:
            case 5:
                startCharge(true);
                break;
            case 4:
                startCharge(false);
                break;
        }
    }

    /**
     * Sets the clean button to resume or start based on isRestartClean, then lets each known state
     * override texts, icons and next modes. Unknown states keep that default and the previous
     * chargeNextMode, icons and WorkModeTxt.
     */
    public void robotState(String state) {
        LogUtil.e(TAG, "扫地机状态" + state);

        boolean isRestart = isRestartClean();
        if (isRestart) {
            LogUtil.e(TAG, "继续清扫");
            cleanTxt.setValue(R.string.rm66_resume_clean);
            cleanNextMode = 2;
        } else {
            LogUtil.e(TAG, "开始清扫");
            cleanTxt.setValue(R.string.rm66_start_clean);
            cleanNextMode = 0;
        }

        // Reset synchronously to false, and the charging states post true afterwards, so observers
        // can see false before true.
        isCharge.setValue(false);
        switch (state) {
            case "sweep": //清扫中
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case "tocharge": //回充中
                WorkModeTxt.setValue(R.string.status_13);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 4;
                break;

            case "chargring": //充电中
                isCharge.postValue(true);
                WorkModeTxt.setValue(R.string.status_3);
                chargeTxt.setValue(R.string.charging);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case "fullcharge"://满电
                isCharge.postValue(true);
                WorkModeTxt.setValue(R.string.status_14);
                chargeTxt.setValue(R.string.charge_complete);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case "dormant": //休眠
                WorkModeTxt.setValue(R.string.status_12);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            case "pause": //暂停
                WorkModeTxt.setValue(R.string.status_10);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            case "idle": //待机状态
                WorkModeTxt.setValue(R.string.status_0);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            case "fault": //故障
                WorkModeTxt.setValue(R.string.status_11);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            // Remote control leaves both icons and cleanNextMode as set above, and disables the
            // charge button through mode 6.
            case "remotectl": //远程控制
                WorkModeTxt.setValue(R.string.status_17);
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 6;
                break;
            case "totaling": //全屋清扫中
                WorkModeTxt.postValue(R.string.rm66_clean_type_full_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case "curpointing": //指定点位清扫中
            case "pointing":  //指定点位清扫中
                WorkModeTxt.postValue(R.string.rm66_clean_type_spec_point_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case "selectroom": //自定房间清扫中
                WorkModeTxt.postValue(R.string.rm66_clean_type_zone_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;

                break;
            case "areaing": //指定区域清扫中
                WorkModeTxt.postValue(R.string.rm66_clean_type_spec_area_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;

                break;
            case "FindChargerAndWash": //回洗拖布
                WorkModeTxt.setValue(R.string.state_back_wash);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 4;
                break;
        }
    }

    /**
     * Sets the value only when it differs, so observers are not notified for an unchanged icon.
     * setChargeIcon works the same way.
     */
    private void setCleanIcon(int res) {
        if (cleanIcon.getValue() == null || cleanIcon.getValue() != res) {
            cleanIcon.setValue(res);
        }
    }

    private void setChargeIcon(int res) {
        if (chargeIcon.getValue() == null || chargeIcon.getValue() != res) {
            chargeIcon.setValue(res);
        }
    }

    /**
     * Sends two commands in one envelope: an active-area command with the current mapId (left out
     * if no map has been parsed), cleanId [-1, -3] and cleanOrder 0, followed by a
     * "reAppointClean" clean order.
     */
    public void startClean() {
        JSONArray cmds = new JSONArray();
        JSONObject activeArea = new JSONObject();

        if (mapBean.getValue() != null && mapBean.getValue().data != null) {
            activeArea.put("mapId", mapBean.getValue().data.mapId);
        }

        // These cleanId values are sent as a fixed list.
        activeArea.put("cleanId", Arrays.asList(-1, -3));
        activeArea.put("cleanOrder", 0);
        cmds.add(buildActiveArea(activeArea));
        cmds.add(buildCleanOrder("reAppointClean"));
        assembleOrder(cmds);
    }


    /**
     * Publishes {"102": isPause} straight to the device; the resulting dp 102 report updates
     * pause_switch through analyzeProtocol. Errors are only logged.
     */
    public void pauseClean(boolean isPause) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("102", isPause);

        String payload = BeanUtil.toJson(map);
        TuYaDeviceManage.of().initOnlyDevice(iotId).publishDps(payload, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e(TAG, "deviceController:error->" + errorCode + "-" + errorMsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "deviceController:success");

            }
        });
    }


    /**
     * Same publishing path as pauseClean, on dp 103 (charge_switch). true starts returning to
     * charge, false stops it.
     */
    public void startCharge(boolean isCharge) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("103", isCharge);
        String payload = BeanUtil.toJson(map);
        TuYaDeviceManage.of().initOnlyDevice(iotId).publishDps(payload, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e(TAG, "deviceController:error->" + errorCode + "-" + errorMsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "deviceController:success");
            }
        });
    }


    /**
     * Wraps any payload as infoType 21023 for use inside an assembleOrder command list.
     */
    public JSONObject buildActiveArea(Object data) {
        JSONObject object = new JSONObject();
        object.put("infoType", 21023);
        object.put("data", data);
        return object;
    }

    /**
     * Wraps a clean mode string as infoType 21005 for use inside an assembleOrder command list.
     */
    public JSONObject buildCleanOrder(String mode) {
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        data.put("mode", mode);
        object.put("infoType", 21005);
        object.put("data", data);
        return object;
    }


    //发送设置任务
    public void assembleOrder(Object cmds) {
        // Wraps the command list in an infoType 30000 envelope with an empty mainCmds object and a
        // dInfo block. The JSON is hex-encoded on dp 127 and published. The result is only logged.
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject mainCmds = new JSONObject();
        data.put("cmds", cmds);
        data.put("mainCmds", mainCmds);
        object.put("infoType", 30000);
        object.put("data", data);

        JSONObject dInfo = new JSONObject();
        // Timestamp in whole seconds as a string. Example: 1234567 ms gives "1234". userId comes
        // from dp 131; before that report it is the empty default.
        dInfo.put("ts", ((System.currentTimeMillis() / 1000)) + "");
        dInfo.put("userId", uuid.getValue());
        object.put("dInfo", dInfo);

        HashMap<String, Object> map = new HashMap<>();
        // Same hex encoding used for every dp 127 command, matching hex2String on the receiving
        // side.
        map.put("127", HexUtil.bytesToHexString(object.toJSONString().getBytes()));

        String payload = BeanUtil.toJson(map);
        TuYaDeviceManage.of().initOnlyDevice(iotId).publishDps(payload, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e(TAG, "deviceController:error->" + errorCode + "-" + errorMsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "deviceController:success");
            }
        });
    }


}
