/*
 * Turns datapoint reports from a cleaning robot and its base station into observable values, and
 * builds the JSON commands sent back to the device. analyzeProtocol routes each numeric key either
 * to a field or to a parser, and decoded JSON payloads are then dispatched by their infoType or
 * cmd. Faults and events share one eventList, and path chunks pile up in mergeDto until it stops
 * asking for more. parseWorkMode sets cleanNextMode and chargeNextMode, which cleanAction and
 * chargeAction read to choose a command. Base-station firmware runs as a loop: two version sources
 * feed checkDustStationUpgrade, and a 1200 ms main-thread poll queries the station until the
 * upgrade finishes or fails.
 */
package com.talsanor.smartlife.tuya.protocol;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talsanor.common.bean.FirmwareBean;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.tuya.TuYaAPIManage;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaInfoUtils;
import com.talsanor.smartlife.tuya.bean.PathMergeDto;
import com.talsanor.smartlife.tuya.bean.RM66ErrorModel;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsBean;
import com.talsanor.smartlife.tuya.bean.TuYaMapResult;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.tuyasdk.model.PathBean;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IOtaListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingOta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Uses iotId, sn, status, cleanTxt, chargeTxt, nowVersion, newVersion, updateLog and isForce from
 * TuyaProtocol. Every instance command targets its own iotId, except the static setTimedTactics,
 * which takes a device id as a parameter.
 */
public class RM66Protocol extends TuyaProtocol {

    /**
     * Most BaseLiveData fields below mirror one datapoint and are written by analyzeProtocol with
     * postValue. Their initial values are what readers get before the first report arrives.
     */
    public final BaseLiveData<Boolean> clean_switch = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> pause_switch = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> charge_switch = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> build_map_state = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> build_map_complete = new BaseLiveData<>(false);
    public final BaseLiveData<String> clean_mode = new BaseLiveData<>("");
    public final BaseLiveData<String> robot_state = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> isCharge = new BaseLiveData<>(false);
    public final BaseLiveData<Integer> battery = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> cur_clean_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> cur_clean_area = new BaseLiveData<>(0);
    /**
     * Holds a level from 0 to 4 set by analyzeFanMode (mop, quiet, auto, strong, max in that
     * order). A report with an unknown name leaves the previous level.
     */
    public final BaseLiveData<Integer> fan_mode = new BaseLiveData<>(1);
    public final BaseLiveData<String> water_mode = new BaseLiveData<>("");
    public final BaseLiveData<String> remote_ctrl = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> seek_robot = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> disturb_switch = new BaseLiveData<>(false);
    public final BaseLiveData<String> timed_tactics = new BaseLiveData<>("");
    public final BaseLiveData<Integer> volume = new BaseLiveData<>(0);
    /**
     * Stays -1 until key 133 delivers a non-empty numeric id.
     */
    public final BaseLiveData<Long> vpUsedId = new BaseLiveData<>(-1L);
    public final BaseLiveData<SweeperProgressbean> vpDownload = new BaseLiveData<>();
    public final BaseLiveData<Integer> total_clean_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> total_clean_count = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> total_clean_area = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> side_brush_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> main_brush_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> filter_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> sensor_time = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> mop_time = new BaseLiveData<>(0);
    public final BaseLiveData<String> cmd_comm = new BaseLiveData<>("");
    public final BaseLiveData<String> request_data = new BaseLiveData<>("");
    public final BaseLiveData<String> comm_flag = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> reset_map = new BaseLiveData<>(false);
    public final BaseLiveData<String> uuid = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> lidar_collision = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> auto_boost = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> rug_avoid = new BaseLiveData<>(false);
    public final BaseLiveData<Integer> dust_collection_num = new BaseLiveData<>(0);
    public final BaseLiveData<Boolean> mop_water = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> mop_installed = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> y_mop = new BaseLiveData<>(false);
    /**
     * Integer from key 164. It is a separate value from the string clean_mode of key 104, which is
     * the one isRestartClean reads.
     */
    public final BaseLiveData<Integer> cleanMode = new BaseLiveData<>(0);
    public final BaseLiveData<Boolean> depth_clean_switch = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> along_wall_clean = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> room_mode_switch = new BaseLiveData<>(false);
    /**
     * Filled by analyzeArea from infoType 21004 payloads. hasDzMode reads its auto areas.
     */
    public final BaseLiveData<AreaInfoList> areaInfoList = new BaseLiveData<>(new AreaInfoList());
    /**
     * Replaced on each successful analyzeMap. startClean takes mapId from it when its data is
     * present.
     */
    public final BaseLiveData<LaserMapBean> mapBean = new BaseLiveData<>(new LaserMapBean());
    /**
     * Stays null until the first infoType 21031 map-operation reply.
     */
    public final BaseLiveData<TuYaMapResult> mapOperateResult = new BaseLiveData<>(null);
    public final BaseLiveData<PathDto> path = new BaseLiveData<>(new PathDto());
    /**
     * Shared merge state for analyzeCurPath and analyzePath, so both sources build one path. Its
     * needRequest and getIndex decide whether requestPath asks for another chunk and which one.
     */
    public final PathMergeDto mergeDto = new PathMergeDto();
    public final BaseLiveData<Integer> compileVer = new BaseLiveData<>(0);
    /**
     * Set to the upgrade status of the first OTA info entry. It falls back to 0 when no OTA
     * instance exists.
     */
    public final BaseLiveData<Integer> firmwareStep = new BaseLiveData<>(0);
    public final BaseLiveData<String> WIFI_AP_BSSID = new BaseLiveData<>("");
    public final BaseLiveData<String> WifiIp = new BaseLiveData<>("");
    public final BaseLiveData<String> MACAddress = new BaseLiveData<>("");
    public final BaseLiveData<String> stationApSSID = new BaseLiveData<>("");
    public final BaseLiveData<Integer> BaseStationSignal = new BaseLiveData<>(0);
    /**
     * Starts true, but a null report on key 156 turns it false. sewageBoxStatus below follows the
     * same rule on key 157.
     */
    public final BaseLiveData<Boolean> clearTankStatus = new BaseLiveData<>(true);
    public final BaseLiveData<Boolean> sewageBoxStatus = new BaseLiveData<>(true);
    /**
     * getDeviceStateDes gives meaning only to 1 (collecting) and 2 (washing).
     */
    public final BaseLiveData<Integer> station_state = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> dir_time = new BaseLiveData<>(0);
    /**
     * Takes station progress values capped at 80. It reaches 100 only when checkDustStationUpgrade
     * treats the upgrade as finished.
     */
    public final BaseLiveData<Integer> dustOtaProgress = new BaseLiveData<>(0);
    public final BaseLiveData<String> dustNowVersion = new BaseLiveData<>("");
    public final BaseLiveData<FirmwareBean> dustNewVersionInfo = new BaseLiveData<>(new FirmwareBean());
    public final BaseLiveData<Boolean> dustOtaCan = new BaseLiveData<>(false);
    /**
     * Station upgrade step as used in this class: 0 nothing to do, 1 newer firmware available, 2
     * upgrade running, 3 failed, 4 finished. It is moved by checkDustStationUpgrade,
     * analyzeDustStationInfo and key 166.
     */
    public final BaseLiveData<Integer> dustFirmwareStep = new BaseLiveData<>(0);
    /**
     * Stays -1 until key 162 reports a value.
     */
    public final BaseLiveData<Integer> findWashTime = new BaseLiveData<>(-1);
//自动风干时间
    public final BaseLiveData<Integer> windDrayTime = new BaseLiveData<>(-1);
    public int chargeMainIcon;
    public int cleanMainIcon;
    /**
     * Set true when the serial from key 130 starts with R25K. Nothing here sets it back to false.
     */
    public boolean isRM6603;
    /**
     * Null until newOTAService runs. getFirmwareUpgradeInfo and startFirmwareUpgrade check it
     * before use.
     */
    private IThingOta iThingOta;

    /**
     * Created lazily on the main looper by RotationDustStationInfo, so it is null before the first
     * poll. The failure paths check for null before removing the poll.
     */
    private Handler mHandler;

    @Override
    public void analyzeProtocol(String key, Object value) {
        try {
            switch (key) {
                case "101":
                    clean_switch.postValue((Boolean) value);
                    break;
                case "102":
                    pause_switch.postValue((Boolean) value);
                    break;
                case "103":
                    charge_switch.postValue((Boolean) value);
                    break;
                case "104":
                    clean_mode.postValue((String) value);
                    break;
                case "105":
                    robot_state.postValue((String) value);
                    break;
                case "106":
                    battery.postValue((Integer) value);
                    break;
                case "107":
                    cur_clean_time.postValue((Integer) value);
                    break;
                case "108":
                    cur_clean_area.postValue((Integer) value);
                    break;
                case "109":
                    // The fan name string is turned into a 0 to 4 level by analyzeFanMode instead
                    // of being posted as text.
                    analyzeFanMode(value);
                    break;
                case "110":
                    water_mode.postValue((String) value);
                    break;
                case "111":
                    remote_ctrl.postValue((String) value);
                    break;
                case "112":
                    seek_robot.postValue((Boolean) value);
                    break;
                case "113":
                    disturb_switch.postValue((Boolean) value);
                    break;
                case "114":
                    volume.postValue((Integer) value);
                    break;
                case "116":
                    total_clean_time.postValue((Integer) value);
                    break;
                case "117":
                    total_clean_area.postValue((Integer) value);
                    break;
                case "118":
                    total_clean_count.postValue((Integer) value);
                    break;
                case "119":
                    side_brush_time.postValue((Integer) value);
                    break;
                case "120":
                    main_brush_time.postValue((Integer) value);
                    break;
                case "121":
                    filter_time.postValue((Integer) value);
                    break;
                case "159":
                    sensor_time.postValue((Integer) value);
                    break;
                case "160":
                    mop_time.postValue((Integer) value);
                    break;
                case "122":
                    // Fault values are bit flags. analyzeFault converts and deduplicates them
                    // before they reach eventList.
                    analyzeFault(value);
                    break;

                // 路径
                case "123":
                    // Path chunk for the current run. It is merged into mergeDto, and the merge
                    // may trigger a request for the next chunk.
                    analyzeCurPath(decodeString(value));
                    break;

                case "124": {
                    String s = decodeString(value);
                    Timber.e("124:%s", s);
                    // Only decoded, logged and exposed as text. This class does no further
                    // parsing.
                    cmd_comm.postValue(s);
                }
                break;

                case "125":
                    request_data.postValue((String) value);
                    break;

                case "126":
                    comm_flag.postValue((String) value);
                    break;

                case "127": {
                    // Carries JSON whose infoType analyzeRaw dispatches on: schedules, areas,
                    // voice, map-operation results and station SSID.
                    analyzeRaw(decodeString(value));
                }
                break;

                case "128":
                    // Event codes arrive as strings. analyzeMessage parses and offsets them.
                    analyzeMessage(value);
                    break;

                case "129":
                    reset_map.postValue((Boolean) value);
                    break;

                case "130":
                    // A serial starting with R25K marks the RM6603 variant. Because the flag is
                    // never cleared, a later serial with another prefix leaves it true.
                    sn = decodeString(value);
                    if (sn != null && sn.startsWith("R25K")) {
                        isRM6603 = true;
                    }
                    Timber.e("130:%s", sn);
                    break;

                case "131": {
                    uuid.postValue(decodeString(value));
                }
                break;

                case "132": {
                    // Device info including the base-station version. getDustStationInfo writes
                    // its query to this same key 132, and analyzeDeviceInfo reruns the upgrade
                    // check on each report.
                    analyzeDeviceInfo(decodeString(value));
                }
                break;

                case "133": {
                    String s = (String) value;
                    // An empty id returns from the whole method. A non-numeric string throws
                    // NumberFormatException, which the outer catch swallows. Unlike the other
                    // keys, this value is stored with setValue rather than postValue.
                    if (StringUtil.isEmpty(s)) return;
                    vpUsedId.setValue(Long.parseLong(s));
                }
                break;

                case "134": {
                    // A payload without a data object throws JSONException here and is dropped.
                    JSONObject json = new JSONObject(decodeString(value));
                    analyzeVoice(json.getJSONObject("data"));
                }
                break;
                case "135":
                    // Key 135 is accepted and ignored, so it doesn't reach the debug log in
                    // default.
                    break;
                case "136":
                    // The count arrives as a string, e.g. "3" becomes 3. A non-numeric string is
                    // dropped by the outer catch.
                    dust_collection_num.postValue(Integer.parseInt((String) value));
                    break;
                case "137":
                    auto_boost.postValue((Boolean) value);
                break;
                case "138":
                    mop_installed.postValue((Boolean) value);
                    break;
                case "139":
                    y_mop.postValue((Boolean) value);
                    break;
                case "142":
                    depth_clean_switch.postValue((Boolean) value);
                break;
                case "143":
                    along_wall_clean.postValue((Boolean) value);
                    break;
                case "144":
                    room_mode_switch.postValue((Boolean) value);
                       break;
                case "153":
                    dir_time.postValue((Integer) value);
                    break;
                case "154":
                    // Station state may come as a string or an integer. Null maps to 0, and any
                    // other type posts nothing.
                    if(value==null){
                        station_state.postValue(0);
                    }else if(value instanceof String){
                        station_state.postValue(Integer.parseInt((String)value));
                    }else if(value instanceof Integer){
                        station_state.postValue((Integer)value);
                    }
                break;
                case "155":
                    // Uses the same tolerant parsing as key 154: null gives 0, and a string or an
                    // integer is accepted.
                    if(value==null){
                        BaseStationSignal.postValue(0);
                    }else if(value instanceof String){
                        BaseStationSignal.postValue(Integer.parseInt((String)value));
                    }else if(value instanceof Integer){
                        BaseStationSignal.postValue((Integer)value);
                    }
                break;
                case "156":
                    // Null is stored as false, although the field starts as true before any
                    // report.
                    if(value == null){
                        clearTankStatus.postValue(false);
                    } else {
                        clearTankStatus.postValue((Boolean) value);
                    }
                break;
                case "157":
                    if(value == null){
                        sewageBoxStatus.postValue(false);
                    } else {
                        sewageBoxStatus.postValue((Boolean) value);
                    }
                break;
                case "158":
                    // Only the exact string "1" counts as true. A Boolean true or the integer 1
                    // both give false.
                    lidar_collision.postValue("1".equals(value));
                break;
                case "161": {
                    // Station OTA progress or version. analyzeDustStationInfo caps the progress
                    // and can stop the poll on error.
                    String s = decodeString(value);
                    Timber.e("基站OTA进度:%s", s);
                    analyzeDustStationInfo(s);
                }
                break;
                case "162":
                    findWashTime.postValue((Integer) value);
                    break;
                case "163":
                    rug_avoid.postValue((Boolean) value);
                    break;
                case "164":
                    cleanMode.postValue((Integer) value);
                     break;
                case "165": {
                    // Reads the previous build state before posting the new one, so
                    // build_map_complete is true only on a change from true to false. For example,
                    // true followed by false posts true. False followed by false, or any change to
                    // true, posts false.
                    boolean wasBuilding = build_map_state.getValue() != null && build_map_state.getValue();
                    boolean isBuild = (boolean) value;
                    build_map_state.postValue(isBuild);
                    if (wasBuilding && !isBuild) {
                        build_map_complete.postValue(true);
                    } else {
                        build_map_complete.postValue(false);
                    }
                }
                break;
                case "166": {
                    Timber.e("基站OTA结果1:%s",value);
                    // The result only counts while the station step is 2. A result of 1 marks the
                    // upgrade finished (step 4). A result of 2 marks it failed (step 3) and stops
                    // the version poll. Other codes, or results arriving at other steps, change
                    // nothing.
                    if(dustFirmwareStep.getValue()!=null&&dustFirmwareStep.getValue()==2){
                        Timber.e("基站OTA结果2:%s",value);
                        int  result= (int)value;
                        if(result==1){
                            dustFirmwareStep.postValue(4);
                        }else if(result==2){
                            dustFirmwareStep.postValue(3);
                            if(mHandler!=null){
                                mHandler.removeCallbacks(dustVersionRunnable);
                            }
                        }
                    }

                }
                break;
                case "167":
                    mop_water.postValue((Boolean) value);
                break;
                case "168":
                    windDrayTime.postValue((Integer) value);
                break;
                default:
                    // Unhandled keys with a null value are skipped silently.
                    if (value != null) {
                        Timber.d("%s:%s", key, value);
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps the fan name to a level, e.g. "auto" gives 2. Non-string data or an unlisted name posts
     * nothing. analyzeTimedTactics does the reverse mapping for schedules.
     */
    private void analyzeFanMode(Object data) {
        if (data instanceof String) {
            String mode = String.valueOf(data);
            switch (mode) {
                case "max":
                    fan_mode.postValue(4);
                    break;
                case "strong":
                    fan_mode.postValue(3);
                    break;
                case "auto":
                    fan_mode.postValue(2);
                    break;
                case "quiet":
                    fan_mode.postValue(1);
                    break;
                case "mop":
                    fan_mode.postValue(0);
                    break;
            }
        }
    }

    /**
     * Parses a key 127 payload and routes it by the infoType string. A missing infoType, or a
     * handled type without its data, throws JSONException, which is logged and drops the message.
     * Unknown infoTypes are ignored.
     */
    public void analyzeRaw(String data) {
        Timber.e("127=>%s", data);
        try {
            JSONObject json = new JSONObject(data);
            String infoType = json.getString("infoType");
            switch (infoType) {
                case "21002":
                    analyzeTimedTactics(json.getJSONObject("data"));
                    break;
                case "21004":
                    analyzeArea(json.getJSONObject("data"));
                    break;

                case "21027":
                    analyzeVoice(json.getJSONObject("data"));
                    break;

                case "21031": {
                    // A map operation counts as successful only when message is exactly "ok". The
                    // error code defaults to 0 when absent, but operate is required, so a reply
                    // without it is dropped.
                    String message = json.getString("message");
                    JSONObject dataJson = json.getJSONObject("data");
                    String operate = dataJson.getString("operate");
                    int errorCode = dataJson.optInt("code");
                    TuYaMapResult result = new TuYaMapResult();
                    result.isSuccess = "ok".equals(message);
                    result.operate = operate;
                    result.errorCode = errorCode;
                    mapOperateResult.postValue(result);
                }
                break;
                case "21035":
                    // For this infoType, data is the SSID string itself, not an object.
                    stationApSSID.postValue(json.getString("data"));
                    break;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Asks the device, addressed by uuid, for the path chunk at mergeDto's current index, and only
     * when mergeDto still needs data. It is called after every merge, so chunks are pulled one
     * after another until needRequest turns false.
     */
    public void requestPath() {
        if (mergeDto.needRequest()) {
            Timber.e("主动请求路径，->%s", mergeDto.getIndex());
            TuYaAPIManage.of().requestPath(uuid.getValue(), mergeDto.getIndex());
        }
    }

    @Override
    public void analyzeMap(String data) {
        LaserMapBean map = BeanUtil.toBean(data, LaserMapBean.class);
        if (map != null) {
            mapBean.postValue(map);
            TuYaAPIManage.of().requestArea();
        }
    }

    /**
     * Reads the data object of a key 123 payload as a PathBean, merges it, posts the merged
     * PathDto and may request the next chunk. Only JSONException is caught here, so other
     * exceptions reach the catch in analyzeProtocol.
     */
    public void analyzeCurPath(String js) {
        try {
            JSONObject json = new JSONObject(js);
            PathBean pathBean = BeanUtil.toBean(json.getJSONObject("data").toString(), PathBean.class);
            if (pathBean == null) return;
            mergeDto.pathMerge(pathBean);
            path.postValue(mergeDto.toPath());
            requestPath();
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    @Override
    public void analyzePath(String data) {
        try {
            JSONObject json = new JSONObject(data);
            PathBean pathBean = BeanUtil.toBean(json.getJSONObject("data").toString(), PathBean.class);
            if (pathBean == null) return;
            mergeDto.pathMerge(pathBean);
            path.postValue(mergeDto.toPath());
            requestPath();
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * A null object, or a parse that yields null, keeps the previous area list.
     */
    public void analyzeArea(JSONObject data) {
        if (data == null) return;
        AreaInfoList areaInfoList = BeanUtil.toBean(data.toString(), AreaInfoList.class);
        if (areaInfoList != null) {
            this.areaInfoList.postValue(areaInfoList);
        }
    }

    /**
     * Rewrites numeric workNoisy values in active schedule entries to the fan names that
     * analyzeFanMode uses, e.g. 3 becomes "strong", then posts the JSON text. String values stay
     * as they are. Non-numeric, non-string primitives become "auto". A number outside 0 to 4 is
     * removed and not replaced. Inactive entries are left untouched.
     */
    private void analyzeTimedTactics(JSONObject data) {
        String s = data.toString();
        try {
            JsonElement parse = JsonParser.parseString(s);
            if (parse.isJsonObject()) {
                JsonObject asJsonObject = parse.getAsJsonObject();
                JsonElement value = asJsonObject.get("value");
                if (value != null && value.isJsonArray()) {
                    JsonArray jsonArray = value.getAsJsonArray();
                    // The array is detached and added back after editing, which moves value to the
                    // end of the object's key order. The entries themselves are edited in place
                    // through the same JsonArray.
                    asJsonObject.remove("value");
                    for (JsonElement jsonElement : jsonArray) {
                        if (jsonElement.isJsonObject()) {
                            JsonObject tactic = jsonElement.getAsJsonObject();
                            JsonElement active = tactic.get("active");
                            if (active != null && active.getAsBoolean()) {
                                JsonElement workNoisy = tactic.get("workNoisy");
                                if (workNoisy == null) continue;
                                // An object or array workNoisy makes getAsJsonPrimitive throw.
                                // That falls to the catch, and the unmodified text is posted.
                                JsonPrimitive asJsonPrimitive = workNoisy.getAsJsonPrimitive();
                                if (asJsonPrimitive.isString()) continue;
                                tactic.remove("workNoisy");
                                if (asJsonPrimitive.isNumber()) {
                                    int ww = workNoisy.getAsInt();
                                    switch (ww) {
                                        case 0:
                                            tactic.addProperty("workNoisy", "mop");
                                            break;
                                        case 1:
                                            tactic.addProperty("workNoisy", "quiet");
                                            break;
                                        case 3:
                                            tactic.addProperty("workNoisy", "strong");
                                            break;
                                        case 2:
                                            tactic.addProperty("workNoisy", "auto");
                                            break;
                                        case 4:
                                            tactic.addProperty("workNoisy", "max");
                                            break;
                                    }
                                } else {
                                    tactic.addProperty("workNoisy", "auto");
                                }
                            }
                        }
                    }
                    asJsonObject.add("value", value);
                }
            }
            s = parse.toString();
        } catch (Exception e) {
            // On any parse failure, s still holds the original text, so the schedule is posted
            // unchanged.
            Timber.w(e);
        }
        Timber.e("预约 = %s", s);
        timed_tactics.postValue(s);
    }

    /**
     * Posts the network fields, using empty string or 0 when absent. baseStationVersion is
     * required: if it is missing, getString throws after the earlier posts and the upgrade check
     * is skipped. Otherwise the version is stored and compared against the latest firmware right
     * away.
     */
    public void analyzeDeviceInfo(String js) {
        try {
            JSONObject object = new JSONObject(js);
            JSONObject data = object.getJSONObject("data");
            WifiIp.postValue(data.optString("staIp", ""));
            WIFI_AP_BSSID.postValue(data.optString("staId", ""));
            MACAddress.postValue(data.optString("staMac", ""));
            compileVer.postValue(data.optInt("compileVer", 0));
            dustNowVersion.setValue(data.getString("baseStationVersion"));
            Timber.e("基站版本%s", js);
            checkDustStationUpgrade();
        } catch (Exception ignored) {
        }
    }

    /**
     * Converts the flag to a code and skips it if it equals the last code stored for this iotId.
     * Otherwise it stores the code and adds the fault to eventList, or clears faults when the code
     * is 0. Zero or negative input yields 0.
     */
    public void analyzeFault(Object value) {
        if (value == null) return;
        try {
            int code = (int) value;
            // the fault arrives as a bit flag; convert it to the 1-based bit position
            if (code > 0) {
                // Example: 8 shifts 8, 4, 2, 1 over three passes, giving code 4, and 1 gives code
                // 1. With several bits set, the loop counts to the highest one, so 6 gives 3.
                int tmp = code;
                code = 1;
                while (tmp != 1) {
                    tmp >>= 1;
                    code++;
                }
            } else {
                code = 0;
            }
            Timber.e("解析推送故障:%s", code);
            // Because of this per-device dedup, repeated reports of the same fault add nothing. A
            // code appears again only after a different code, such as 0, has been stored in
            // between.
            if (code == TuyaInfoUtils.getErrorCode(iotId)) {
                return;
            }
            TuyaInfoUtils.setErrorCode(iotId, code);
            analyzeEE(true, code);
        } catch (Exception ignored) {
        }
    }

    /**
     * After the same dedup as analyzeFault, event codes are offset by 2000 so they share errorCode
     * numbering with faults but stay clear of fault positions. For example, event 7 becomes 2007,
     * and event 0 becomes 2000, the clear signal. A non-numeric string is dropped.
     */
    public void analyzeMessage(Object value) {
        if (value == null) return;
        try {
            int code = Integer.parseInt((String) value);
            Timber.e("解析推送事件:%s", code);
            if (code == TuyaInfoUtils.getEventCode(iotId)) {
                return;
            }
            TuyaInfoUtils.setEventCode(iotId, code);
            analyzeEE(false, code + 2000);
        } catch (Exception ignored) {
        }
    }

    /**
     * Newest entry first. It is shared by the fault and event paths and by removeConsumableDialog.
     * Being copy-on-write, each loop iterates a snapshot, so an add during a loop doesn't throw
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<RM66ErrorModel> eventList = new CopyOnWriteArrayList<>();
    /**
     * The value is a timestamp used only to signal that eventList changed. It carries no data of
     * its own.
     */
    public final BaseLiveData<Long> event_state = new BaseLiveData<>();

    /**
     * Fault 0 or event 2000 is a clear: every dismissible model of the same kind is removed, and
     * models with isCanDismiss false stay. Any other code inserts a new model at the front unless
     * one with that errorCode is already present. event_state is posted only when the list
     * actually changed. Being synchronized stops two concurrent calls from both passing the
     * duplicate check and inserting the same code twice.
     */
    private synchronized void analyzeEE(boolean isError, int code) {
        if (isError && code == 0 || !isError && code == 2000) {
            List<RM66ErrorModel> del = new ArrayList<>();
            for (RM66ErrorModel m : eventList) {
                if (!m.isCanDismiss) continue;
                if (isError && m.isError()) {
                    del.add(m);
                } else if (!isError && !m.isError()) {
                    del.add(m);
                }
            }
            if (del.isEmpty()) return;
            eventList.removeAll(del);
        } else {
            RM66ErrorModel model = new RM66ErrorModel(isError, code);
            for (RM66ErrorModel m : eventList) {
                if (m.errorCode == code) {
                    model = null;
                    break;
                }
            }
            if (model == null) return;
            eventList.add(0, model);
        }
        event_state.postValue(System.currentTimeMillis());
    }

    /**
     * Removes every model whose errorCode equals code, for codes -1 to -5 only. When the code is
     * in range but matches nothing, it returns without posting. A code outside the range skips
     * removal but still posts event_state.
     */
    public void removeConsumableDialog(int code) {
        if (code <= -1 && code >= -5) {
            List<RM66ErrorModel> del = new ArrayList<>();
            for (RM66ErrorModel m : eventList) {
                if (m.errorCode == code) {
                    del.add(m);
                }
            }
            if (del.isEmpty()) return;
            eventList.removeAll(del);
        }
        event_state.postValue(System.currentTimeMillis());
    }

    /**
     * True as soon as any auto area carries a fan level or a water pump setting. A missing list,
     * or an empty or absent auto-area list, gives false.
     */
    public boolean hasDzMode() {
        if ( null == areaInfoList.getValue() ){
            return false;
        }
        else{
            List<AreaInfo> autoValue = areaInfoList.getValue().getAutoAreaValue();
            if (autoValue == null || autoValue.isEmpty()) return false;
            for (AreaInfo areaInfo : autoValue) {
                if (areaInfo.getFanLevel() != null || areaInfo.getWaterPump() != null) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean isOpenDzMode() {
        // A null switch value counts as off.
        if(null !=room_mode_switch.getValue()){
            return room_mode_switch.getValue();
        }else{
            return false;
        }
    }

    /**
     * Matches the device's charging and fully-charged state strings exactly as they are spelled
     * here.
     */
    public boolean isCharging() {
        return robot_state.getValue() != null &&
                (
                        "chargring".equals(robot_state.getValue()) ||
                                "fullcharge".equals(robot_state.getValue())
                );
    }

    /**
     * Serves both key 134 and infoType 21027. Only downloadAndApply produces output: a progress
     * bean with id, rate taken from process, and status 1 when error is 0 or absent, otherwise 0.
     * getVoicePackageInfo, unknown commands and a missing cmd do nothing.
     */
    public void analyzeVoice(JSONObject data) {
        try {
            String cmd = data.getString("cmd");
            switch (cmd) {
                case "getVoicePackageInfo":
                    //获取包信息
                    break;
                case "downloadAndApply":
                    int error = data.optInt("error", 0);
                    SweeperProgressbean bean = new SweeperProgressbean();
                    bean.setId(data.optInt("id"));
                    bean.setRate(data.optInt("process"));
                    if (error == 0) {
                        bean.setStatus(1);
                    } else {
                        bean.setStatus(0);
                    }
                    vpDownload.postValue(bean);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isCanUpgrade() {
        int level = battery.getValue() != null ? battery.getValue() : 0;
        return isCharging() && level >= 25;
    }

    public void newOTAService() {
        // Must run before getFirmwareUpgradeInfo or startFirmwareUpgrade. Both do nothing useful
        // while iThingOta is null.
        iThingOta = ThingOSDevice.newOTAInstance(iotId);
    }

    public void destroyOTAService() {
        // Does nothing when newOTAService was never called.
        if (iThingOta != null) {
            iThingOta.onDestroy();
        }
    }

    /**
     * Without an OTA instance, firmwareStep falls back to 0. Otherwise the first UpgradeInfoBean
     * sets the step, the change log (desc and upgrading desc on two lines), the current and new
     * versions, and isForce, which is true when upgradeType is 2. An empty list or a failure
     * leaves every field unchanged.
     */
    public void getFirmwareUpgradeInfo() {
        if (iThingOta == null) {
            firmwareStep.postValue(0);
            return;
        }

        iThingOta.getOtaInfo(new IGetOtaInfoCallback() {

            @Override
            public void onSuccess(List<UpgradeInfoBean> otaInfo) {
                Timber.e("otaInfo->%s", BeanUtil.toJson(otaInfo));
                if (!otaInfo.isEmpty()) {
                    UpgradeInfoBean upgradeInfoBean = otaInfo.get(0);
                    firmwareStep.postValue(upgradeInfoBean.getUpgradeStatus());
                    updateLog.postValue(upgradeInfoBean.getDesc() + "\n" + upgradeInfoBean.getUpgradingDesc());
                    nowVersion.postValue(upgradeInfoBean.getCurrentVersion() + "");
                    newVersion.postValue(upgradeInfoBean.getVersion());
                    isForce.postValue(upgradeInfoBean.getUpgradeType() == 2);
                }
            }

            @Override
            public void onFailure(String code, String error) {

            }
        });
    }

    /**
     * Attaches the caller's listener and starts the OTA. Without an instance nothing happens, and
     * the listener is never called.
     */
    public void startFirmwareUpgrade(IOtaListener otaListener) {
        if (iThingOta != null) {
            iThingOta.setOtaListener(otaListener);
            iThingOta.startOta();
        }
    }

    /**
     * Starts the base-station version poll on the main thread. Removing before posting means a
     * repeated call restarts the loop rather than queueing a second self-rescheduling copy of the
     * runnable.
     */
    public void RotationDustStationInfo() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacks(dustVersionRunnable);
        mHandler.post(dustVersionRunnable);
    }

    /**
     * Asks the backend for the latest station firmware for the current user. Only a transport
     * success with response code 200 and non-null data stores the result and reruns the upgrade
     * check. A failure to build the request JSON returns without sending anything.
     */
    public void getDustStationFirmware() {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", UserInfo.getUid());
            data.put("deviceModel", "RM66_DUST_STATION");
        } catch (JSONException e) {
            Timber.w(e);
            return;
        }
        NetWorkHelper.postByHead("/app/device/firmware/latest", data.toString(), (isSuccess, call, netResult) -> {
            if (!isSuccess) return;
            NetResponseBean bean = NetWorkHelper.code(netResult.body);
            if (bean != null && bean.getCode() == 200) {
                FirmwareBean info = NetWorkHelper.getData(netResult.body, FirmwareBean.class);
                if (info == null) return;
                dustNewVersionInfo.setValue(info);
                checkDustStationUpgrade();
            }
        });
    }

    /**
     * Does nothing until both the current version and a firmware record with a non-zero id are
     * known. A newer version sets dustOtaCan and moves the step to 1, except at step 2, so a
     * running upgrade keeps its step. When the version is not newer and the step is neither 2 nor
     * 4, step and progress go back to 0.
     */
    public void checkDustStationUpgrade() {
        FirmwareBean newVer = dustNewVersionInfo.getValue();
        String nowVer = dustNowVersion.getValue();
        if (StringUtil.isEmpty(nowVer)) return;
        if (newVer == null || newVer.getId() == 0) return;
        if (dustFirmwareStep.getValue() == null) return;
        if (canUpgrade(nowVer, newVer.getVersion())) {
            dustOtaCan.postValue(true);
            if (dustFirmwareStep.getValue() != 2) {
                dustFirmwareStep.postValue(1);
            }
        } else {
            // When the versions match and step was 2 or 4, the upgrade is taken as finished: step
            // 4, progress 100, and polling stops. A reported failure also ends the polling loop.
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

    /**
     * Each run sends one station info query. Replies are handled later, when the device reports
     * them through analyzeProtocol.
     */
    private final Runnable dustVersionRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                getDustStationInfo();
            } catch (Exception ignored) {
            }
            // Reschedules even when getDustStationInfo throws, so the 1200 ms poll keeps running
            // until a finish or a failure removes it.
            mHandler.postDelayed(this, 1200);
        }
    };

    /**
     * Drops the dots, reads the digits as one integer, and pads the shorter version with trailing
     * zeros before comparing. For example, 1.0.5 against 1.0.6 compares 105 with 106 and gives
     * true, and 1.2 against 1.2.1 pads 12 to 120 against 121 and gives true. Equal versions give
     * false, as does null or empty on either side. Non-digit characters make parseInt throw to the
     * caller.
     */
    private boolean canUpgrade(String oldVer, String newVer) {
        if (oldVer == null || oldVer.isEmpty() || newVer == null || newVer.isEmpty()) return false;
        String old = oldVer.replace(".", "");
        String _new = newVer.replace(".", "");
        if (old.length() == _new.length()) {
            return Integer.parseInt(_new) > Integer.parseInt(old);
        } else if (old.length() < _new.length()) {
            int prefix = _new.length() - old.length();
            int _oldExtend = Integer.parseInt(old);
            int _newExtend = Integer.parseInt(_new);
            for (int i = 0; i < prefix; i++) {
                _oldExtend *= 10;
            }
            return _newExtend > _oldExtend;
        } else {
            int prefix = old.length() - _new.length();
            int _oldExtend = Integer.parseInt(old);
            int _newExtend = Integer.parseInt(_new);
            for (int i = 0; i < prefix; i++) {
                _newExtend *= 10;
            }
            return _newExtend > _oldExtend;
        }
    }

    /**
     * Builds {infoType:21019, data:{}} and sends its bytes as hex on key 132, the same key
     * analyzeProtocol hands to analyzeDeviceInfo.
     */
    public void getDustStationInfo() {
        Timber.e("开始获取基站版本");
        try {
            JSONObject data = new JSONObject();
            JSONObject value = new JSONObject();
            data.put("infoType", 21019);
            data.put("data", value);
            HashMap<String, Object> cmd = new HashMap<>();
            cmd.put("132", HexUtil.bytesToHexString(data.toString().getBytes()));
            TuyaDeviceManage.of().deviceController(iotId, cmd);
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    /**
     * Handles key 161 payloads. downloadAndApply updates progress and, on a non-zero error, sets
     * step 3 and stops the poll. getBaseStationVersion updates dustNowVersion but does not run
     * checkDustStationUpgrade itself.
     */
    public void analyzeDustStationInfo(String js) {
        try {
            JSONObject object = new JSONObject(js);
            JSONObject data = object.getJSONObject("data");
            String cmd = data.getString("cmd");
            switch (cmd) {
                case "downloadAndApply":
                    int process = data.optInt("process");
                    // Station progress is capped at 80. The jump to 100 happens in
                    // checkDustStationUpgrade, once the reported version no longer differs while
                    // step is 2.
                    process = process > 80 ? 80 : process;
                    dustOtaProgress.postValue(process);
                    // Progress is posted before the error check, so a failed report still updates
                    // the progress value.
                    if (data.optInt("error") != 0) {
                        //异常
                        dustFirmwareStep.postValue(3);
                        if (mHandler != null) {
                            mHandler.removeCallbacks(dustVersionRunnable);
                        }
                    }
                    break;
                case "getBaseStationVersion":
                    dustNowVersion.postValue(data.getString("curBaseStationVersions"));
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    private boolean isRestartClean() {
        // Any clean_mode other than null or the literal text "null" counts as resumable.
        // parseWorkMode uses this to choose Resume (cleanNextMode 2) or Start (0).
        return clean_mode.getValue() != null && !"null".equals(clean_mode.getValue());
    }

    @Override
    public int getDeviceStateDes() {
        int id = R.string.empty_null;
        if (status.getValue() != null) {
            switch (status.getValue()) {
                case 1:
                    Boolean buildState = build_map_state.getValue();
                    Integer stationState = station_state.getValue();
                    if (buildState != null && buildState) {
                        id = R.string.state_build_map;
                    } else if (stationState != null && (stationState == 1 || stationState == 2)) {
                        id = stationState == 1 ? R.string.state_collecting : R.string.state_washing;
                    }
                    else if (robot_state.getValue() != null) {
                        switch (robot_state.getValue()) {
                            case "selectroom":
                                id = R.string.rm66_clean_type_zone_sub;
                                break;

                            case "totaling":
                                id = R.string.rm66_clean_type_full_sub;
                                break;

                            case "areaing":
                                id = R.string.rm66_clean_type_spec_area_sub;
                                break;

                            case "curpointing":
                            case "pointing":
                                id = R.string.rm66_clean_type_spec_point_sub;
                                break;
                            case "remotectl":
                                id = R.string.status_17;
                                break;

                            case "idle":
                                id = R.string.status_0;
                                break;

                            case "FindChargerAndWash":
                                id = R.string.state_back_wash;
                                break;
                            case "chargring":
                                id = R.string.status_3;
                                break;

                            case "fullcharge":
                                id = R.string.status_14;
                                break;

                            case "tocharge":
                                id = R.string.status_13;
                                break;

                            case "dormant":
                                id = R.string.status_12;
                                break;

                            case "fault":
                                id = R.string.status_11;
                                break;

                            case "pause":
                                id = R.string.status_10;
                                break;
                        }
                    }
                    break;

                case 3:
                    id = R.string.robot_offline;
                    break;
            }
        }
        return id;
    }

    @Override
    public String getStateAndModeDes(Context context) {
        Resources res = context.getResources();
        int deviceStateDes = getDeviceStateDes();
        if (deviceStateDes == R.string.empty_null || deviceStateDes == R.string.robot_offline) {
            return res.getString(deviceStateDes);
        } else {
            return res.getString(R.string.robot_rm_online) + " | " + res.getString(deviceStateDes);
        }
    }

    /**
     * Recomputes button texts, icons, cleanNextMode and chargeNextMode from clean_mode and
     * robot_state. It has to run after those change for cleanAction and chargeAction to act on the
     * current state. The clean defaults come first, so states that don't touch cleanTxt keep Start
     * or Resume. A null robot_state returns right after the defaults, leaving chargeNextMode and
     * isCharge as they were.
     */
    public void parseWorkMode() {
        if (isRestartClean()) {
            Timber.e("继续清扫");
            cleanTxt.setValue(R.string.rm66_resume_clean);
            cleanNextMode = 2;
        } else {
            Timber.e("开始清扫");
            cleanTxt.setValue(R.string.rm66_start_clean);
            cleanNextMode = 0;
        }
        if (robot_state.getValue() == null) return;
        String robot = robot_state.getValue();
        isCharge.setValue(false);
        switch (robot) {
            // 清扫中
            case "totaling":
            case "selectroom":
            case "sweep":
            case "pointing":
            case "areaing":
            case "curpointing":
                // In any cleaning state, the clean button pauses (cleanNextMode 1) and the charge
                // button sends the robot home (chargeNextMode 3).
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;

            case "tocharge":
            case "FindChargerAndWash":
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                // chargeNextMode 4 makes chargeAction cancel the return to the charger.
                chargeNextMode = 4;
                break;

            case "fullcharge":
                isCharge.postValue(true);
                chargeTxt.setValue(R.string.charge_complete);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;

            case "remotectl":
                chargeTxt.setValue(R.string.recharge_start);
                // 6 has no case in chargeAction, so the charge button does nothing under remote
                // control, and likewise while charging or fully charged.
                chargeNextMode = 6;
                break;

            case "chargring":
                isCharge.postValue(true);
                chargeTxt.setValue(R.string.charging);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            // 故障 暂停 休眠 空闲
            case "fault":
            case "pause":
            case "dormant":
            case "idle":
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                // From fault, pause, dormant or idle, the charge button sends the robot home, and
                // cleanNextMode keeps its Start or Resume default.
                chargeNextMode = 3;
                break;
        }
    }

    /**
     * 0 start, 1 pause, 2 resume. parseWorkMode writes it and cleanAction reads it. Any other
     * value makes cleanAction do nothing.
     */
    public int cleanNextMode;

    @Override
    public void cleanAction(LaserMapView mapView, int cleanType) {
        switch (cleanNextMode) {
            case 0:
                Timber.e("开始清扫");
                startClean();
                break;
            case 1:
                Timber.e("暂停清扫");
                pauseClean(true);
                break;
            case 2:
                Timber.e("继续清扫");
                pauseClean(false);
                break;
        }
    }

    /**
     * Sends two commands in one order: an area command (21023) with cleanId -1 and -3 and
     * cleanOrder 0, followed by a mode command (21005) of reAppointClean. mapId is added only when
     * a map with data is loaded; otherwise the area command goes out without it.
     */
    public void startClean() {
        try {
            JSONArray data = new JSONArray();
            JSONObject areaCmd = new JSONObject();
            JSONObject modeCmd = new JSONObject();

            JSONObject jsonAuto = new JSONObject();
            if (mapBean.getValue() != null &&
                    mapBean.getValue().data != null
            ) {
                jsonAuto.put("mapId", mapBean.getValue().data.mapId);
            }

            jsonAuto.put("cleanId", new JSONArray(Arrays.asList(-1,-3)));
            jsonAuto.put("cleanOrder",0);

            areaCmd.put("infoType", 21023);
            areaCmd.put("data", jsonAuto);

            modeCmd.put("infoType", 21005);
            modeCmd.put("data", new JSONObject().put("mode", "reAppointClean"));

            data.put(areaCmd);
            data.put(modeCmd);
            assembleOrder(data);
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    public void pauseClean(boolean state) {
        // Writes only key 102, without the JSON envelope that assembleOrder builds.
        HashMap<String, Object> cmd = new HashMap<>();
        cmd.put("102", state);
        TuyaDeviceManage.of().deviceController(iotId, cmd);
    }

    /**
     * Wraps the commands as {infoType:30000, data:{cmds, mainCmds:{}}, dInfo:{ts, userId}} and
     * sends the hex of its bytes on key 127. ts is whole seconds as a string, e.g. 1700000000123
     * ms gives "1700000000". userId is the uuid reported on key 131.
     */
    public void assembleOrder(Object data) {
        try {
            JSONObject order = new JSONObject();
            JSONObject orderData = new JSONObject();
            JSONObject mainCmds = new JSONObject();
            orderData.put("cmds", data);
            orderData.put("mainCmds", mainCmds);

            order.put("infoType", 30000);
            order.put("data", orderData);

            JSONObject dInfo = new JSONObject();
            dInfo.put("ts", (System.currentTimeMillis() / 1000L) + "");
            dInfo.put("userId", uuid.getValue());
            order.put("dInfo", dInfo);

            HashMap<String, Object> cmd = new HashMap<>();
            cmd.put("127", HexUtil.bytesToHexString(order.toString().getBytes()));
            TuyaDeviceManage.of().deviceController(iotId, cmd);
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    /**
     * 3 and 5 start a return to the charger and 4 cancels it. The default 0 and the value 6 have
     * no case and do nothing.
     */
    private int chargeNextMode;

    @Override
    public void chargeAction(Context context) {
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
     * Writes key 103 directly. chargeAction passes true to go home and false to stop the return.
     */
    public void startCharge(boolean state) {
        HashMap<String, Object> cmd = new HashMap<>();
        cmd.put("103", state);
        TuyaDeviceManage.of().deviceController(iotId, cmd);
    }

    /**
     * Trims a schedule command before upload. In active entries, position is removed. Inactive
     * entries keep only active, unlock, startTime, endTime and period. Entries without an active
     * flag are left as they are. Returns null when the text isn't a JSON object or parsing fails,
     * and returns the input unchanged when data isn't an object.
     */
    public static String removeUnUseParams(String json) {
        try {
            Timber.e("预约原数据：%s",json);
            JsonElement parse = JsonParser.parseString(json);
            if (!parse.isJsonObject()) return null;
            JsonObject asJsonObject = parse.getAsJsonObject();
            JsonElement data = asJsonObject.get("data");
            if (!data.isJsonObject()) return json;
            JsonObject dataObject = data.getAsJsonObject();
            JsonElement value = dataObject.get("value");
            if (value != null && value.isJsonArray()) {
                JsonArray jsonArray = value.getAsJsonArray();
                // Uses the same detach-edit-reattach pattern as analyzeTimedTactics, so value ends
                // up last in the data object's key order.
                dataObject.remove("value");
                for (JsonElement jsonElement : jsonArray) {
                    if (jsonElement.isJsonObject()) {
                        JsonObject tactic = jsonElement.getAsJsonObject();
                        JsonElement active = tactic.get("active");
                        if (active != null) {
                            if (active.getAsBoolean()) {
                                tactic.remove("position");
                                if(null ==tactic.get("segmentTagIds")){
                                    tactic.remove("segmentTagIds");
                                }
                            } else {
                                // Keys are collected first and removed afterwards, because
                                // removing from the object while iterating entrySet could throw
                                // ConcurrentModificationException.
                                List<String> removeKeys = new ArrayList<>();
                                for (Map.Entry<String, JsonElement> entry : tactic.entrySet()) {
                                    if (
                                            "active".equals(entry.getKey()) ||
                                                    "unlock".equals(entry.getKey()) ||
                                                    "startTime".equals(entry.getKey()) ||
                                                    "endTime".equals(entry.getKey()) ||
                                                    "period".equals(entry.getKey())
                                    ) {
                                        continue;
                                    }
                                    removeKeys.add(entry.getKey());
                                }
                                for (String key : removeKeys) {
                                    tactic.remove(key);
                                }
                            }
                        }
                    }
                }
                dataObject.add("value", value);
            }
            return parse.toString();
        } catch (Exception e) {
            Timber.w(e);
            return null;
        }
    }

    /**
     * Static, and addressed by devId rather than iotId. It wraps the bean as infoType 21001, trims
     * it with removeUnUseParams, writes the hex bytes on key 127 and passes cb to the controller.
     * A null trim result reports error "404" to cb. An exception while building the command is
     * swallowed, and cb is never called.
     */
    public static void setTimedTactics(String devId, RM66TimeTacticsBean dto, IResultCallback cb) {
        try {
            JSONObject o = new JSONObject();
            o.put("infoType", 21001);
            o.put("data", new JSONObject(BeanUtil.toJson(dto)));
            HashMap<String, Object> cmd = new HashMap<>();
            String t = removeUnUseParams(o.toString());
            if (t == null) {
                if (cb != null) cb.onError("404", "json is null");
                return;
            }
            Timber.e("预约上传大小：%s", t.getBytes().length);
            Timber.e("预约上传：%s", t);
            cmd.put("127", HexUtil.bytesToHexString(t.getBytes()));
            TuyaDeviceManage.of().deviceController(devId, cmd, cb);
        } catch (Exception ignored) {
        }
    }

    @Override
    public String copyDevInfo(Resources res) {
        return null;
    }

    @Override
    public void showDevInfo(LifecycleOwner owner, DeviceRobotInfoBinding infoBinding) {

    }
}
