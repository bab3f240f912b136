/*
 * Backs a robot "more settings" screen by sending device commands and exposing the results as
 * LiveData. It looks up the current device id and its TuYaRobotProtocol through TuYaDeviceManage.
 * Commands go out in one of three ways: as data-point maps through deviceController, as JSON
 * commands through TuYaAPIManage.command127, or as hex-encoded JSON on data point "127". Map and
 * cleaning history come from TuYaRobotManage queries and are parsed into TuYaMapModel and
 * CleanRecordModel lists. Schedules and the forbid window share one JSON string in
 * robot.timed_tactics, which each edit parses, changes, prunes with removeUnUseParams, sends, and
 * posts back on success. Consumable helpers turn used seconds into the remaining percentage and
 * hours shown in the UI.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateHandle;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.Base64Utils;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;
import com.talsanor.smartlife.tuya.TuYaAPIManage;
import com.talsanor.smartlife.tuya.TuYaDeviceManage;
import com.talsanor.smartlife.tuya.TuYaRobotManage;
import com.talsanor.smartlife.tuya.TuYaRobotProtocol;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsBean;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsModel;
import com.talsanor.smartlife.tuya.bean.TuYaCleanNoteBean;
import com.talsanor.smartlife.tuya.bean.TuYaMapModel;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;
import com.talsanor.tuyasdk.model.TuYaVoiceBean;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperNameUpdateCallback;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperHistoryBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only RobotTimeTacticsImpl override shown is setTimeZone. Every timed-tactics method reads
 * robot.timed_tactics, so robot must be resolved before any of them is called.
 */
public class TuYaRobotMoreViewModel extends BaseViewModel implements TuYaRobotConstant, RobotTimeTacticsImpl {
    /**
     * Starts as null. getMapHistoryData posts a freshly built list after a successful parse, and
     * reposts the old list or an empty one when it fails, so observers always get a value back.
     */
    public final BaseLiveData<List<TuYaMapModel>> mapList = new BaseLiveData<>(null);
    /**
     * Filled by getCleanDetail. Only a non-null parse result is posted, so a failed download or
     * parse leaves the previous map in place.
     */
    public final BaseLiveData<LaserMapBean> cleanData = new BaseLiveData<>(new LaserMapBean());
    /**
     * Collects clean records across pages. getCleanNote clears it when it loads page 0 and appends
     * to it for later pages.
     */
    public final BaseLiveData<TuYaCleanNoteBean> cleanHistory = new BaseLiveData<>(new TuYaCleanNoteBean());

    /**
     * Changed optimistically by setVolume before the device answers. If the command fails, it is
     * rolled back to robot.volume.
     */
    public BaseLiveData<Integer> volume = new BaseLiveData<>(5);
    /**
     * Holds the switch state before a toggle. setForbidModeState reads it as the current state and
     * flips it only after the device accepts the change.
     */
    public BaseLiveData<Boolean> forbidModeState = new BaseLiveData<>(false);
    /**
     * Default values in seconds: 22 * 60 * 60 = 79200 for the start and 8 * 60 * 60 = 28800 for
     * the end. setForbidModeTime refuses any value that equals the other end.
     */
    public BaseLiveData<Long> startTime = new BaseLiveData<>((long) 22 * 60 * 60);
    public BaseLiveData<Long> endTime = new BaseLiveData<>((long) 8 * 60 * 60);

    /**
     * Shared protocol object whose LiveData fields carry device state. Several setters write
     * results back into it after a command succeeds.
     */
    public TuYaRobotProtocol robot;
    public String devId;
    /**
     * Copies of the window times taken at the start of setForbidModeTime. A failed update restores
     * both times from these copies.
     */
    private long startTimeValue = 0, endTimeValue = 0;
    /**
     * Copy of the switch state taken when a toggle starts. The async callbacks use it, so they see
     * that value and not a later change to forbidModeState.
     */
    private boolean forbidModeSwitch;

    /**
     * Resolves devId and robot right away, so methods called soon after construction can use them
     * if the manager already has a protocol.
     */
    public TuYaRobotMoreViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        protocolGet();
    }

    /**
     * Looks the protocol up again only when none is held or its status has no value yet. In that
     * case devId is overwritten with the manager's current id too.
     */
    public void protocolGet() {
        if (robot == null || robot.status.getValue() == null) {
            devId = TuYaDeviceManage.of().getDevId();
            robot = TuYaDeviceManage.of().getProtocol(devId);
        }
    }

    /**
     * Returns true only once a protocol exists and has reported a status. It retries the lookup
     * first.
     */
    public boolean checkProtocol() {
        protocolGet();
        return robot != null && robot.status.getValue() != null;
    }

    /**
     * Sends the single boolean data point "112" without a callback or a wait dialog, so any
     * failure goes unreported.
     */
    public void findRobot() {
        Map<String, Object> map = new HashMap<>();
        map.put("112", true);
        TuYaDeviceManage.of().deviceController(map);
    }

    /**
     * Passes 5 and 0, the same count and offset pattern that getCleanNote uses. The result fully
     * replaces mapList; it is not merged with the old list.
     */
    public void getMapHistoryData() {
        TuYaRobotManage.of().getSweeperMultiMapHistoryData(devId, 5, 0, new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                // The previous list is kept only as a fallback for the catch branch below.
                List<TuYaMapModel> value = mapList.getValue();
                if (value == null) {
                    value = new ArrayList<>();
                }
                try {
                    LaserMapBean mapBean = robot.mapBean.getValue();
                    // A map id of 0 means the current map is unknown. Matching is then skipped,
                    // and no placeholder entry is added.
                    int mapId = mapBean != null && mapBean.data != null ? mapBean.data.mapId : 0;
                    List<TuYaMapModel> list = new ArrayList<>();

                    boolean hasCurrentMap = false;
                    if (result != null && result.getDatas() != null) {
                        LogUtil.e(TAG, "多地图 TotalCount->" + result.getTotalCount());
                        for (SweeperHistoryBean bean : result.getDatas()) {
                            String type = bean.getExtend();
                            // The file field must contain a comma, and the extend field must
                            // contain an underscore followed by an integer. For example, an extend
                            // of "x_3" gives mapId 3 and the default tag "Map3". If any entry is
                            // malformed, the exception discards the whole batch and the old list
                            // is reposted.
                            String[] path = bean.getFile().split(",");
                            String mapPath = type.split("_")[1];
                            TuYaMapModel model = new TuYaMapModel();
                            model.id = bean.getId();
                            model.bucket = bean.getBucket();
                            model.path = path[1];
                            model.updateTime = bean.getTime();
                            model.mapId = Integer.parseInt(mapPath);
                            model.tag = bean.getFileName();
                            if (StringUtil.isEmpty(model.tag)) {
                                model.tag = "Map" + mapPath;
                            }
                            // The device's current map goes to the head of the list as type 1 and
                            // carries the live mapBean. All other maps keep server order as type
                            // 0.
                            if (mapId != 0 && mapId == model.mapId) {
                                model.type = 1;
                                model.mapBean = mapBean;
                                hasCurrentMap = true;
                                list.add(0, model);
                            } else {
                                model.type = 0;
                                list.add(model);
                            }
                        }
                    }
                    // When the device reports a current map that the cloud history does not
                    // contain, a placeholder of type 2 is put first. It has no id, bucket or path.
                    if (!hasCurrentMap && mapId != 0) {
                        TuYaMapModel model = new TuYaMapModel();
                        model.mapId = mapId;
                        model.type = 2;
                        model.mapBean = mapBean;
                        model.tag = "Map" + model.mapId;
                        list.add(0, model);
                    }
                    // postValue, unlike setValue, can be called from whatever thread runs this
                    // callback.
                    mapList.postValue(list);
                } catch (Exception e) {
                    mapList.postValue(value);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("多地图", "error==>" + errorCode + ":" + errorMessage);
                // Reposting the existing list, or an empty one, lets observers stop waiting even
                // though nothing changed.
                List<TuYaMapModel> list = mapList.getValue();
                if (list == null) {
                    list = new ArrayList<>();
                }
                mapList.postValue(list);
            }
        });
    }

    /**
     * On success the map list is reloaded so the new name appears. Both failure paths only dismiss
     * the dialog and show a toast.
     */
    public void renameMap(int id, String name) {
        AnalyticsManager.of().showBottomWait(R.string.rename);
        TuYaRobotManage.of().renameMap(devId, id, name, new ITuyaSweeperNameUpdateCallback() {
            @Override
            public void onNameUpdate(boolean success) {
                AnalyticsManager.of().dismissBottomWait();
                if (success) {
                    getMapHistoryData();
                    showToast(R.string.rename_success);
                } else {
                    showToast(R.string.rename_fail);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.rename_fail);
            }
        });
    }

    /**
     * Sends {"operate":"save","extra":{"type":"server"}} as command 21031. The wait dialog is
     * dismissed here only in onError.
     */
    public void saveMap2Cloud() {
        JSONObject param = new JSONObject();
        try {
            param.put("operate", "save");
            JSONObject obj = new JSONObject();
            obj.put("type", "server");
            param.put("extra", obj);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.save_map);
        TuYaAPIManage.of().command127(21031, param, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.save_fail);
            }
        });
    }

    /**
     * Uses the same 21031 envelope as saveMap2Cloud, with operate "delete" and the target id in
     * extra.mapId.
     */
    public void deleteMapFromCloud(int mapId) {
        JSONObject param = new JSONObject();
        try {
            param.put("operate", "delete");
            JSONObject obj = new JSONObject();
            obj.put("type", "server");
            obj.put("mapId", mapId);
            param.put("extra", obj);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.delete_map);
        TuYaAPIManage.of().command127(21031, param, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.delete_fail);
            }
        });
    }

    /**
     * Uses the same 21031 envelope with operate "setMap". extra.mapId selects the map to load.
     */
    public void setMap(int mapId) {
        JSONObject param = new JSONObject();
        try {
            param.put("operate", "setMap");
            JSONObject obj = new JSONObject();
            obj.put("type", "server");
            obj.put("mapId", mapId);
            param.put("extra", obj);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.load_map);
        TuYaAPIManage.of().command127(21031, param, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Works in two steps. First the boolean data point "129" is sent. Only if that succeeds does
     * startClean send its JSON command. The caller's callback is passed only to the second step,
     * so it is never called when the first step fails.
     */
    public void createMap(@Nullable final IResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("129", true);
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuYaDeviceManage.of().deviceController(map, new IResultCallback() {
            @Override
            public void onSuccess() {
                // The wait dialog shown above is not dismissed on this path, so closing it is left
                // to the caller's callback.
                startClean(callback);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }
        });
    }

    /**
     * Builds {"infoType":21005,"data":{"mode":"reAppointClean"},"dInfo":{"ts":..,"userId":..}} and
     * sends it hex-encoded on data point "127". ts is the current Unix time in seconds, as a
     * string. If any exception occurs, nothing is sent and the callback is never called.
     */
    private void startClean(@Nullable final IResultCallback callback) {
        try {
            JSONObject modeObj = new JSONObject();
            modeObj.put("mode", "reAppointClean");
            JSONObject dInfoObj = new JSONObject();
            dInfoObj.put("ts", (System.currentTimeMillis() / 1000) + "");
            dInfoObj.put("userId", robot.uuid.getValue());
            JSONObject obj = new JSONObject();
            obj.put("infoType", 21005);
            obj.put("data", modeObj);
            obj.put("dInfo", dInfoObj);
            Map<String, Object> map2 = new HashMap<>();
            // getBytes uses the platform default charset, which is UTF-8 on Android. The byte
            // array is then turned into a hex string for the "127" data point.
            byte[] data = obj.toString().getBytes();
            map2.put("127", HexUtil.bytesToHexString(data));
            TuYaDeviceManage.of().deviceController(map2, callback);
        } catch (Exception e) {
        }
    }

    /**
     * page is zero-based and the offset is page * defaultCount. For example, with defaultCount 20,
     * page 2 requests entries starting at offset 40.
     */
    public void getCleanNote(int defaultCount, final int page) {
        TuYaRobotManage.of().getSweeperHistoryData(devId, defaultCount, page * defaultCount, new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                LogUtil.d(TAG, "getCleanNote onSuccess->" + BeanUtil.toJson(result));
                TuYaCleanNoteBean cleanNoteBean = cleanHistory.getValue();
                if (cleanNoteBean == null) {
                    cleanNoteBean = new TuYaCleanNoteBean();
                } else if (page == 0) {
                    cleanNoteBean.setTotalCount(0);
                    cleanNoteBean.clearCleanList();
                }
                // A response with no data still posts the (possibly just-cleared) bean, so
                // observers can see the empty result.
                if (result == null || result.getDatas() == null) {
                    cleanHistory.postValue(cleanNoteBean);
                    return;
                }

                LogUtil.i(TAG, "getCleanNote TotalCount->" + result.getTotalCount());
                List<CleanRecordModel> list = new ArrayList<>();
                for (SweeperHistoryBean bean : result.getDatas()) {
                    String type = bean.getExtend();
                    // Only names like "..._start_end_area_..._flag.txt" are parsed. Without
                    // ".txt", the name must split into 6 or 7 underscore parts. Field 2 is the
                    // start time, field 3 the end time, field 4 the area, and the last field the
                    // flag. Any other shape is skipped.
                    if (type.contains("_") && type.endsWith(".txt")) {
                        LogUtil.i(TAG, "getCleanNote fileName->" + type);
                        String[] str = type.replace(".txt", "").split("_");
                        if (str.length == 6 || str.length == 7) {
                            // Example: "a_b_1000_1600_25_1.txt" gives start 1000, end 1600 and
                            // area 25. The duration is (1600 - 1000) / 60 = 10 min; integer
                            // division drops the remainder, so 659 seconds also shows as 10 min.
                            int startTime = Integer.parseInt(str[2]);
                            int endTime = Integer.parseInt(str[3]);
                            String cleanTime = TimeUtil.stampToDate4(startTime);
                            int area = Integer.parseInt(str[4]);
                            // The flag is parsed as an int and turned into its binary text.
                            // resolveCleanType reads that text, and the character at index 26 is
                            // read further below.
                            String hexType = ByteUtil.intTo32BitBinary(Integer.parseInt(str[str.length - 1]));
                            LogUtil.i(TAG, "getCleanNote flag->" + hexType);
                            StringBuilder title = new StringBuilder();
                            // If the type is unknown, the text is empty and the record is left out
                            // of the list entirely. The totalCount from the server still counts
                            // it.
                            String typeStr = resolveCleanType(hexType);
                            if (!StringUtil.isEmpty(typeStr)) {
                                // The flag character at index 26 is parsed as a digit. A '0' gives
                                // the record type 1, and any other digit gives type 0.
                                boolean isFinishClean = Integer.parseInt(String.valueOf(hexType.charAt(26))) == 0;
                                // The title ends up like "<type> 25㎡/10min", using the same
                                // truncated minute value that setClearTime stores.
                                title.append(typeStr).append(" ").append(area).append("㎡").append("/").append((endTime - startTime) / 60).append("min");
                                CleanRecordModel model = new CleanRecordModel();
                                model.setTime(cleanTime);
                                model.setArea(area);
                                model.setClearTime((endTime - startTime) / 60);
                                model.setFileName(type);
                                model.setTitle(title.toString());
                                model.setType(isFinishClean ? 1 : 0);
                                model.setBucket(bean.getBucket());
                                model.setPath(bean.getFile());
                                model.setDataId(bean.getId() + "");
                                list.add(model);
                            } else {
                                title.append("--");
                            }
                        }
                    }
                }
                // totalCount is overwritten with the server's figure on every page. The new
                // records are appended to the existing list.
                cleanNoteBean.setTotalCount(result.getTotalCount());
                cleanNoteBean.addCleanList(list);
                LogUtil.e(TAG, "getCleanNote page->" + page);
                LogUtil.e(TAG, "getCleanNote size->" + cleanNoteBean.getCleanList().size());
                cleanHistory.postValue(cleanNoteBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "getCleanNote onError->" + errorCode + ":" + errorMessage);
                // The error path applies the same page-0 reset as the success path, so a failed
                // refresh shows an empty list rather than stale records.
                TuYaCleanNoteBean cleanNoteBean = cleanHistory.getValue();
                if (cleanNoteBean == null) {
                    cleanNoteBean = new TuYaCleanNoteBean();
                } else if (page == 0) {
                    cleanNoteBean.setTotalCount(0);
                    cleanNoteBean.clearCleanList();
                }
                cleanHistory.postValue(cleanNoteBean);
            }
        });
    }

    /**
     * Only a 32-character flag string is decoded, and only its last four characters (indexes 28 to
     * 31) decide the type. For example, flag 1 ends in "0001" and maps to the full-clean string.
     * Any other length, or an unlisted code such as "0101", returns an empty string.
     */
    private String resolveCleanType(String hexType) {
        String typeStr = "";
        if (StringUtil.isEmpty(hexType)) {
            return typeStr;
        }
        if (hexType.length() == 32) {
            String str = hexType.substring(28);
            switch (str) {
                case "0001":
                case "0111":
                case "1001":
                    typeStr = getString(R.string.rm66_clean_type_full_sub);
                    break;
                case "1000":
                    typeStr = getString(R.string.rm66_clean_type_zone_sub);
                    break;
                case "0010":
                case "0100":
                    typeStr = getString(R.string.rm66_clean_type_spec_point_sub);
                    break;
                case "0011":
                    typeStr = getString(R.string.rm66_clean_type_spec_area_sub);
                    break;
                default:
                    LogUtil.e(TAG, "getCleanNote 未知清扫类型->" + str);
                    break;
            }
        }
        return typeStr;
    }

    /**
     * The downloaded bytes go through a Base64Utils encode and an android.util.Base64 decode. They
     * are then turned into a String with the default charset and parsed by fastjson into a
     * LaserMapBean. Failures are not reported, so cleanData keeps its old value.
     */
    public void getCleanDetail(String bucket, String path) {
        TuYaRobotManage.of().getSweeperHistoryByteData(bucket, path, new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] bytes) {
                byte[] temp = Base64.decode(Base64Utils.encode(bytes), Base64.DEFAULT);
                String result = new String(temp);
                LaserMapBean bean = JSON.parseObject(result, LaserMapBean.class);
                if (bean != null) {
                    cleanData.postValue(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Sends infoType 21027 with cmd "downloadAndApply" and the voice package's id, URL, md5 and
     * size, hex-encoded on "127". Only the device's answer reaches the callback. If the JSON
     * cannot be built, the callback is never called.
     */
    public void downloadVoice(TuYaVoiceBean voiceBean, IResultCallback callback) {
        try {
            JSONObject obj = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("cmd", "downloadAndApply");
            data.put("id", voiceBean.getId());
            data.put("downUrl", voiceBean.getOfficialUrl());
            data.put("md5sum", voiceBean.getMd5());
            data.put("size", voiceBean.getSize());
            obj.put("infoType", 21027);
            obj.put("data", data);
            Map<String, Object> map = new HashMap<>();
            byte[] bytes = obj.toString().getBytes();
            LogUtil.e("json", obj.toString());
            map.put("127", HexUtil.bytesToHexString(bytes));
            TuYaDeviceManage.of().deviceController(map, callback);
        } catch (Exception e) {

        }
    }

    /**
     * Values above 10 are ignored. The volume is sent as data point "114", and its result updates
     * robot.volume on success or rolls back the local value on error.
     */
    public void setVolume(int intValue) {
        if (intValue > 10) {
            return;
        }
        volume.setValue(intValue);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        Map<String, Object> map = new HashMap<>();
        map.put("114", intValue);
        TuYaDeviceManage.of().deviceController(map, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.volume.postValue(volume.getValue());
                showToast(R.string.set_success);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                volume.postValue(robot.volume.getValue());
                showToast(R.string.set_fail);
            }
        });

        // A second command, 21024 setMuteSwitch, is sent straight away without waiting for the
        // volume result and without a callback. Its value is 1 for volume 0 and 0 otherwise, so 0
        // → 1 and 7 → 0.
        JSONObject param = new JSONObject();
        try {
            param.put("cmd", "setMuteSwitch");
            param.put("value", intValue > 0 ? 0 : 1);
        } catch (Exception e) {
            return;
        }
        TuYaAPIManage.of().command127(21024, param, null);
    }

    /**
     * Toggles the current robot.lidar_collision value. If the device has not reported one yet, the
     * method fails at once.
     */
    public void setLidaCollision() {
        if (robot.lidar_collision.getValue() == null) {
            showToast(R.string.set_fail);
            return;
        }
        boolean lidaCollision = !robot.lidar_collision.getValue();
        JSONObject param = new JSONObject();
        try {
            param.put("cmd", "setLidarCollision");
            // Sent as 1 or 0 through command 21024. robot.lidar_collision is not changed here,
            // even on success.
            param.put("value", lidaCollision ? 1 : 0);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuYaAPIManage.of().command127(21024, param, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Toggles robot.auto_boost through the boolean data point "137". The local value is flipped
     * only after the device accepts the change.
     */
    public void setAutoBoost() {
        if (robot.auto_boost.getValue() == null) {
            showToast(R.string.set_fail);
            return;
        }
        boolean autoBoost = !robot.auto_boost.getValue();
        Map<String, Object> map = new HashMap<>();
        map.put("137", autoBoost);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuYaDeviceManage.of().deviceController(map, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.auto_boost.postValue(autoBoost);
                showToast(R.string.set_success);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Toggles robot.rug_avoid through data point "163", following the same pattern as
     * setAutoBoost.
     */
    public void setRugAvoid() {
        if (robot.rug_avoid.getValue() == null) {
            showToast(R.string.set_fail);
            return;
        }
        boolean rugAvoid = !robot.rug_avoid.getValue();
        Map<String, Object> map = new HashMap<>();
        map.put("163", rugAvoid);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuYaDeviceManage.of().deviceController(map, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.rug_avoid.postValue(rugAvoid);
                showToast(R.string.set_success);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }
        });
    }

    //获取定时清扫数据
    public void getTimedClean() {
        // Only sends the request. No result comes back through this method.
        TuYaAPIManage.of().requestCleanPlan();
    }

    /**
     * Serializes the bean and wraps it as {"infoType":21001,"data":...}, then prunes it with
     * removeUnUseParams and sends the hex bytes on "127". If pruning returns null, or any
     * exception occurs, nothing is sent and the callback is never called.
     */
    private void setTimedTactics(RM66TimeTacticsBean timeTacticsBean, IResultCallback callback) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("infoType", 21001);
            JSONObject data = new JSONObject(BeanUtil.toJson(timeTacticsBean));
            obj.put("data", data);
            Map<String, Object> map = new HashMap<>();
            String json = removeUnUseParams(obj.toString());
            if (json == null) {
                showToast(R.string.delete_fail);
                return;
            }
            byte[] bytes = json.getBytes();
            LogUtil.e("预约", "上传大小：" + bytes.length);
            LogUtil.e("预约", "上传：" + json);
            map.put("127", HexUtil.bytesToHexString(bytes));
            TuYaDeviceManage.of().deviceController(map, callback);
        } catch (Exception e) {
        }
    }

    @Override
    public void setTimeZone() {
        // Keeps the existing schedules and updates only the time-zone fields. When no tactics are
        // stored, it starts a new bean with an empty list.
        RM66TimeTacticsBean timeTacticsBean = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        if (timeTacticsBean == null) {
            timeTacticsBean = new RM66TimeTacticsBean();
            timeTacticsBean.value = new ArrayList<>();
        }
        // getOffset includes daylight saving at the current instant. For UTC+5:30 the offset is
        // 19800000 ms, which gives timeZone 5 (integer division drops the half hour) and
        // timeZoneSec 19800. For UTC-3:30 it gives -3 and -12600.
        int timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        timeTacticsBean.timeZone = timeZone / (60 * 60 * 1000);
        timeTacticsBean.timeZoneSec = timeZone / 1000;
        //设置定时
        AnalyticsManager.of().showBottomWait(R.string.seting);
        final RM66TimeTacticsBean finalTimeTactics = timeTacticsBean;
        setTimedTactics(timeTacticsBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // The cached tactics are replaced with the bean that was sent, so the next edit
                // starts from the stored time zone.
                robot.timed_tactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.set_success);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * The forbid window is kept as the first schedule entry whose active flag is false. Its unlock
     * flag is set to the opposite of the current switch state, and that opposite becomes the new
     * switch state on success.
     */
    public void setForbidModeState() {
        forbidModeSwitch = forbidModeState.getValue() != null ? forbidModeState.getValue() : false;
        RM66TimeTacticsBean timeTacticsBean = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        if (timeTacticsBean == null) {
            timeTacticsBean = new RM66TimeTacticsBean();
            // A new bean gets the time-zone fields but no list. The null check that follows
            // creates the list.
            int timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            timeTacticsBean.timeZone = timeZone / (60 * 60 * 1000);
            timeTacticsBean.timeZoneSec = timeZone / 1000;
        }
        if (timeTacticsBean.value == null) {
            timeTacticsBean.value = new ArrayList<>();
        }
        boolean add = true;
        // Only the first inactive entry is updated, and it keeps its stored start and end times.
        // Any further inactive entries are left as they are.
        for (RM66TimeTacticsModel model : timeTacticsBean.value) {
            if (!model.isActive()) {
                model.setUnlock(!forbidModeSwitch);
                add = false;
                break;
            }
        }
        // With no inactive entry, one is added for all seven period values {1..6, 0}, using the
        // current window times. A time that is null becomes 0.
        if (add) {
            RM66TimeTacticsModel model = new RM66TimeTacticsModel();
            model.setActive(false);
            model.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
            model.setStartTime(startTime.getValue() != null ? startTime.getValue() : 0);
            model.setEndTime(endTime.getValue() != null ? endTime.getValue() : 0);
            model.setUnlock(!forbidModeSwitch);
            timeTacticsBean.value.add(model);
        }
        //设置定时
        AnalyticsManager.of().showBottomWait(R.string.seting);
        final RM66TimeTacticsBean finalTimeTactics = timeTacticsBean;
        setTimedTactics(timeTacticsBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                forbidModeState.setValue(!forbidModeSwitch);
                robot.timed_tactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.set_success);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                // Posting the captured value puts back the pre-toggle state, undoing any change
                // the UI made to the switch.
                forbidModeState.postValue(forbidModeSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Records the old times first, then rejects a new time equal to the other end of the window.
     * For example, with end 28800, setting start to 28800 shows a tip and changes nothing.
     * Otherwise the LiveData is updated before the device confirms.
     */
    public void setForbidModeTime(boolean isStartTime, long time) {
        startTimeValue = startTime.getValue() != null ? startTime.getValue() : 0;
        endTimeValue = endTime.getValue() != null ? endTime.getValue() : 0;
        if (isStartTime) {
            if (endTimeValue == time) {
                showToast(R.string.rm66_forbid_mode_tip);
                return;
            }
            startTime.setValue(time);
        } else {
            if (startTimeValue == time) {
                showToast(R.string.rm66_forbid_mode_tip);
                return;
            }
            endTime.setValue(time);
        }
        RM66TimeTacticsBean timeTacticsBean = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        // Unlike setForbidModeState, this method needs tactics to be stored already. Without them
        // it rolls both times back and fails without sending anything.
        if (timeTacticsBean == null) {
            startTime.setValue(startTimeValue);
            endTime.setValue(endTimeValue);
            showToast(R.string.set_fail);
            return;
        }
        if (timeTacticsBean.value == null) {
            timeTacticsBean.value = new ArrayList<>();
        }
        boolean add = true;
        // Writes both current times into the first inactive entry. Its unlock flag is left
        // unchanged.
        for (RM66TimeTacticsModel model : timeTacticsBean.value) {
            if (!model.isActive()) {
                model.setStartTime(startTime.getValue());
                model.setEndTime(endTime.getValue());
                add = false;
                break;
            }
        }
        if (add) {
            // A newly created forbid entry starts unlocked and covers all seven period values.
            RM66TimeTacticsModel model = new RM66TimeTacticsModel();
            model.setActive(false);
            model.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
            model.setStartTime(startTime.getValue());
            model.setEndTime(endTime.getValue());
            model.setUnlock(true);
            timeTacticsBean.value.add(model);
        }
        //设置定时
        AnalyticsManager.of().showBottomWait(R.string.seting);
        final RM66TimeTacticsBean finalTimeTactics = timeTacticsBean;
        setTimedTactics(timeTacticsBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.timed_tactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.set_success);
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                // Both times are restored on error, because one of them was already changed above.
                startTime.postValue(startTimeValue);
                endTime.postValue(endTimeValue);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * Returns the raw tactics JSON string, or null when no protocol is resolved.
     */
    public String getTimedCleanValue() {
        if (robot == null) {
            return null;
        }
        return robot.timed_tactics.getValue();
    }

    /**
     * Inserts or replaces a schedule. Position -1 appends. Any other position must be a valid
     * index into the stored list, and the entry there is replaced in place. An empty list always
     * appends, whatever the position.
     */
    public void setTimedClean(RM66TimeTacticsModel timedCleanModel, ICommonCallback callback) {
        RM66TimeTacticsBean timeTacticsBean = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        if (timeTacticsBean == null) {
            timeTacticsBean = new RM66TimeTacticsBean();
            // When no tactics are stored, the new bean takes its time-zone fields from the
            // device's default zone, as in setTimeZone.
            int timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            timeTacticsBean.timeZone = timeZone / (60 * 60 * 1000);
            timeTacticsBean.timeZoneSec = timeZone / 1000;
            timeTacticsBean.value = new ArrayList<>();
        }
        if (timeTacticsBean.value == null) {
            timeTacticsBean.value = new ArrayList<>();
        }
        if (timeTacticsBean.value.size() == 0) {
            timeTacticsBean.value.add(timedCleanModel);
        } else {
            int index = timedCleanModel.getPosition();
            if (index == -1) {
                timeTacticsBean.value.add(timedCleanModel);
            } else {
                // Removing and then adding at the same index keeps every other schedule's order
                // and index unchanged.
                timeTacticsBean.value.remove(index);
                timeTacticsBean.value.add(index, timedCleanModel);
            }
        }
        //设置定时
        AnalyticsManager.of().showBottomWait(R.string.seting);
        final RM66TimeTacticsBean finalTimeTactics = timeTacticsBean;
        setTimedTactics(timeTacticsBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.timed_tactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.set_success);
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
                if (callback != null) {
                    callback.onComplete(false, code);
                }
            }
        });
    }

    /**
     * Deletes the stored entry at the model's position. On the three early failure paths the
     * callback is called without a null check, so it must be non-null there.
     */
    public void deleteTimedClean(RM66TimeTacticsModel timedCleanModel, ICommonCallback callback) {
        RM66TimeTacticsBean timeTacticsBean = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        if (timeTacticsBean == null) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        if (timeTacticsBean.value == null || timeTacticsBean.value.size() == 0) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        if (timedCleanModel == null) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        // The list is changed before sending. If the send fails, the cached robot.timed_tactics
        // string stays as it was, because only the local copy changed.
        timeTacticsBean.value.remove(timedCleanModel.getPosition());
        //设置定时
        AnalyticsManager.of().showBottomWait(R.string.delete);
        setTimedTactics(timeTacticsBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // timeTacticsBean is never reassigned in this method, so the anonymous callback
                // can capture it directly without a final copy.
                robot.timed_tactics.postValue(BeanUtil.toJson(timeTacticsBean));
                showToast(R.string.delete_success);
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.delete_fail);
                if (callback != null) {
                    callback.onComplete(false, code);
                }
            }
        });
    }

    /**
     * Parses with Gson. A root that is not an object returns null, and data that is not an object
     * returns the input unchanged. For each schedule object in data.value: entries without
     * "active" are kept whole, active entries lose "position", and inactive entries keep only
     * active, unlock, startTime, endTime and period. Any exception returns null.
     */
    public String removeUnUseParams(String param) {
        try {
            LogUtil.e("预约", "原数据：" + param);
            JsonElement root = JsonParser.parseString(param);
            if (!root.isJsonObject()) return null;
            JsonObject rootObj = root.getAsJsonObject();
            JsonElement dataElement = rootObj.get("data");
            // If "data" is missing, dataElement is null and the call throws. The catch then turns
            // this into a null result.
            if (!dataElement.isJsonObject()) return param;
            JsonObject data = dataElement.getAsJsonObject();
            JsonElement valueElement = data.get("value");
            if (valueElement != null && valueElement.isJsonArray()) {
                JsonArray value = valueElement.getAsJsonArray();
                // The same array is edited in place and then added back under "value". Because
                // Gson's JsonObject keeps insertion order, "value" moves to the end of data.
                data.remove("value");
                for (JsonElement element : value) {
                    if (element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        JsonElement activeElement = object.get("active");
                        if (activeElement == null) continue;
                        if (activeElement.getAsBoolean()) {
                            object.remove("position");
                            JsonElement segmentTagIds = object.get("segmentTagIds");
                            if (segmentTagIds == null) {
                                object.remove("segmentTagIds");
                            }
                        } else {
                            // Keys are collected first and removed afterwards, because removing
                            // entries while iterating entrySet would break the iteration. For
                            // example, {"active":false,"startTime":79200,"position":0,"x":1} keeps
                            // active and startTime only.
                            List<String> keys = new ArrayList<>();
                            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                                if (!"active".equals(entry.getKey())
                                        && !"unlock".equals(entry.getKey())
                                        && !"startTime".equals(entry.getKey())
                                        && !"endTime".equals(entry.getKey())
                                        && !"period".equals(entry.getKey())) {
                                    keys.add(entry.getKey());
                                }
                            }
                            for (String key : keys) {
                                object.remove(key);
                            }
                        }
                    }
                }
                data.add("value", valueElement);
            }
            return rootObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the reset string on data point "115" and then asks for the consumable times again,
     * whether the reset succeeds or fails.
     */
    public void resetHc(String value) {
        AnalyticsManager.of().showBottomWait();
        Map<String, Object> map = new HashMap<>();
        map.put("115", value);
        TuYaDeviceManage.of().deviceController(map, new IResultCallback() {
            @Override
            public void onSuccess() {
                getHcTime();
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.reset_success);
                // Each known reset string maps to a negative code that is passed to
                // robot.removeConsumableDialog. For example, "resetmop" gives -5. An unknown
                // string leaves the code at 0, and no dialog is removed.
                int type = 0;
                switch (value) {
                    case "resetfilter":
                        type = -1;
                        break;
                    case "resetmainbrush":
                        type = -3;
                        break;
                    case "resetsidebrush":
                        type = -2;
                        break;
                    case "resetmop":
                        type = -5;
                        break;
                    case "resetsensor":
                        type = -4;
                        break;
                }
                if (type != 0) {
                    robot.removeConsumableDialog(type);
                }
            }

            @Override
            public void onError(String code, String error) {
                getHcTime();
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.reset_fail);
            }
        });
    }

    /**
     * Consumable lifetimes in seconds. Main brush: 300 h = 1080000. Side brush: 720000. Mop and
     * filter: 540000 each. Sensor: 108000.
     */
    public final static int TOTAL_TIME_MAIN_BRUSH = 300 * 60 * 60;
    public final static int TOTAL_TIME_SIDE_BRUSH = 200 * 60 * 60;
    public final static int TOTAL_TIME_MOP = 150 * 60 * 60;
    public final static int TOTAL_TIME_FILTER = 150 * 60 * 60;
    public final static int TOTAL_TIME_SENSOR = 30 * 60 * 60;

    /**
     * time is the number of used seconds, and a negative value means unknown. Used percent is
     * rounded up and capped at 100, and the remaining percent is 100 minus that. Above 20
     * remaining uses the first style, 6 to 20 uses State2, and 5 or less uses State3. The styled
     * drawable is then applied to the seek bar.
     */
    public synchronized String getRemain(TextView text, SeekBar seekBar, int time, int totalTime) {
        int usage = -1, theme = R.style.Consumables_66_State1;
        if (time < 0) {
            // An unknown value keeps the State1 theme, sets the progress to 0 and returns "--%".
            text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.color_rgb_128));
        } else {
            double use = time * 100.0 / totalTime;
            // Rounding up means any use at all drops the value below 100. For example, 1 second of
            // 1080000 is about 0.0001%, which rounds up to 1 and gives 99. Using 540000 of 1080000
            // gives exactly 50.
            usage = 100 - Math.min((int) Math.ceil(use), 100);
            if (usage > 20) {
                text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.talsanor_blue));
            } else if (usage > 5) {
                theme = R.style.Consumables_66_State2;
                text.setTextColor(0xFFDC8109);
            } else {
                theme = R.style.Consumables_66_State3;
                text.setTextColor(0xFFE1281E);
            }
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(seekBar.getContext(), theme);
        // The drawable is themed with the chosen style before being set, so its colours follow the
        // State1, State2 or State3 style.
        Drawable drawable = ContextCompat.getDrawable(seekBar.getContext(), R.drawable.seekbar_66_consumables);
        if (drawable != null) {
            if (drawable.canApplyTheme()) {
                drawable.applyTheme(contextThemeWrapper.getTheme());
            }
            seekBar.setProgressDrawable(drawable);
        }
        if (usage < 0) {
            seekBar.setProgress(0);
            return "--%";
        } else {
            seekBar.setProgress(usage);
            return usage + "%";
        }
    }

    /**
     * Remaining hours = ceil((total - used) / 3600), floored at 0. For example, 3599 seconds left
     * shows 1 hour, and overuse shows 0. A negative time returns "--".
     */
    public String getRemainTip(View view, int time, int totalTime) {
        if (time < 0) {
            return "--";
        }
        int hours = (int) Math.ceil((totalTime - time) / 3600.0);
        return view.getContext().getString(R.string.hc_remain_tip, Math.max(0, hours));
    }

    /**
     * Uses the same rounding and flooring as getRemainTip, formatted with the hc_remain_tip2
     * string.
     */
    public String getRemainTip2(View view, int time, int totalTime) {
        if (time < 0) {
            return "--";
        }
        int hours = (int) Math.ceil((totalTime - time) / 3600.0);
        return view.getContext().getString(R.string.hc_remain_tip2, Math.max(0, hours));
    }

    /**
     * Sends "gettime" on data point "115". Both callbacks are empty, so no result is handled here.
     */
    public void getHcTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("115", "gettime");
        TuYaDeviceManage.of().deviceController(map, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    /**
     * Sends command 21036 with {"value": value}. A JSON build error shows the failure toast before
     * any dialog appears.
     */
    public void setFindWashTime(int value) {
        JSONObject param = new JSONObject();
        try {
            param.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(R.string.send_fail);
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuYaAPIManage.of().command127(21036, param, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "setDustFrequency error->" + errorCode + ":" + errorMessage);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }
        });
    }

    /**
     * Sends the integer unchanged as data point "168", with the usual wait-dialog and toast
     * handling.
     */
    public void setWindDrayTime(int value) {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        Map<String, Object> param = new HashMap<>();
        param.put("168", value);
        TuYaDeviceManage.of().deviceController(param, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "setWindDrayTime error->" + errorCode + ":" + errorMessage);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }
        });
    }

    /**
     * Does nothing when the device has not reported a value or already has this one. Otherwise it
     * sends the number as a string on data point "136" and leaves the local value unchanged.
     */
    public void setDustFrequency(int value) {
        if (robot.dust_collection_num.getValue() == null || robot.dust_collection_num.getValue() == value) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.sending);
        Map<String, Object> param = new HashMap<>();
        param.put("136", "" + value);
        TuYaDeviceManage.of().deviceController(param, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "setDustFrequency error->" + errorCode + ":" + errorMessage);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }
        });
    }

    /**
     * Does nothing when the value is unknown or unchanged. Otherwise it sends the boolean on data
     * point "167".
     */
    public void setMopWater(boolean value) {
        if (robot.mop_water.getValue() == null || robot.mop_water.getValue() == value) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.sending);
        Map<String, Object> param = new HashMap<>();
        param.put("167", value);
        TuYaDeviceManage.of().deviceController(param, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e(TAG, "setDustFrequency error->" + errorCode + ":" + errorMessage);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }
        });
    }

    /**
     * Sends the boolean data point "135" as true. The device's answer controls only the dialog and
     * the toast.
     */
    public void startDustCenter() {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        Map<String, Object> param = new HashMap<>();
        param.put("135", true);
        TuYaDeviceManage.of().deviceController(param, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }
        });
    }

    public void getStationAp() {
        // Sends command 21035 with no parameters and no callback, so no result comes back here.
        TuYaAPIManage.of().command127(21035, null, null);
    }

    /**
     * Sends the chosen value through command 21034. On success it stores the value in
     * robot.stationApSSID right away and then queries the station again.
     */
    public void setStationAp(String ap) {
        JSONObject param = new JSONObject();
        try {
            param.put("value", ap);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuYaAPIManage.of().command127(21034, param, new IResultCallback() {
            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                robot.stationApSSID.postValue(ap);
                getStationAp();
            }

            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }
        });
    }
}
