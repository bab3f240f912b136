/*
 * Sends commands and setting changes to a cleaning robot and turns cloud history into LiveData
 * that the screens observe. Device access goes through an RM66Protocol looked up by devId from
 * TuyaDeviceManage, so protocolGet or checkProtocol has to succeed before the other methods,
 * nearly all of which dereference robot or use devId. Writes go out either as keyed data-point
 * maps through deviceController or as JSON payloads through command127, and most of them wrap the
 * call in a bottom wait dialog and report the outcome with a toast. Timed-tactics edits share one
 * cycle: parse robot.timed_tactics JSON, edit its value list, send it with
 * RM66Protocol.setTimedTactics and, on success, post the re-serialised JSON back into
 * robot.timed_tactics. Map history and clean-record pages are parsed from file-name fields and
 * posted to mapList and cleanHistory.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;
import com.talsanor.smartlife.tuya.TuYaAPIManage;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsBean;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsModel;
import com.talsanor.smartlife.tuya.bean.TuYaCleanNoteBean;
import com.talsanor.smartlife.tuya.bean.TuYaMapModel;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.sweeper.IThingSweeperNameUpdateCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RM66RobotMoreViewModel extends BaseViewModel implements TuYaRobotConstant {
    /**
     * Consumable lifetimes written as hours × 60 × 60, for example 150 × 3600 = 540000; this is
     * the same unit as the total argument that getRemainTip divides by 3600.
     */
    public static final int TOTAL_TIME_FILTER = 150 * 60 * 60;
    public static final int TOTAL_TIME_MOP = 150 * 60 * 60;
    public static final int TOTAL_TIME_SIDE_BRUSH = 200 * 60 * 60;
    public static final int TOTAL_TIME_MAIN_BRUSH = 300 * 60 * 60;
    //传感器
    public static final int TOTAL_TIME_SENSOR = 1080 * 100;


    /**
     * Null until protocolGet finds a registered protocol for the current device; protocolGet
     * replaces it whenever its status LiveData holds no value.
     */
    public RM66Protocol robot;
    /**
     * Set only inside protocolGet, so it stays null until that method has run once.
     */
    public String devId;

    /**
     * Starts as null, and every completion of getMapHistoryData posts a non-null list, so a null
     * value means no load has finished yet.
     */
    public final BaseLiveData<List<TuYaMapModel>> mapList = new BaseLiveData<>(null);
    /**
     * Starts with an empty bean so getCleanNote can append its first page without a null check on
     * the common path.
     */
    public final BaseLiveData<TuYaCleanNoteBean> cleanHistory = new BaseLiveData<>(new TuYaCleanNoteBean());
    public final BaseLiveData<Boolean> forbidModeState = new BaseLiveData<>(false);
    /**
     * Forbid-mode window shown to the user; setForbidModeState copies these into a new entry, and
     * setForbidModeTime edits them before sending.
     */
    public final BaseLiveData<Long> startTime = new BaseLiveData<>(79200L);
    public final BaseLiveData<Long> endTime = new BaseLiveData<>(28800L);

    /**
     * Snapshot of forbidModeState taken when setForbidModeState starts; both of its callbacks read
     * it, to flip the state on success or restore it on error.
     */
    private boolean forbidModeSwitch;
    /**
     * Pre-edit window values captured by setForbidModeTime, used to roll startTime and endTime
     * back when the stored tactics are missing or the send fails.
     */
    private long startTimeValue = 0;
    private long endTimeValue = 0;

    /**
     * Resolves the protocol at once; if none is registered yet, robot stays null until a later
     * protocolGet or checkProtocol.
     */
    public RM66RobotMoreViewModel(SavedStateHandle mState) {
        super(mState);
        protocolGet();
    }

    /**
     * Re-resolves only when robot is missing or has not reported a status, so a protocol that
     * already has status is kept. The cast expects the registered protocol to be an RM66Protocol;
     * any other type throws ClassCastException.
     */
    public void protocolGet() {
        if (robot == null || robot.status.getValue() == null) {
            devId = TuyaDeviceManage.of().getDevId();
            robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        }
    }


    /**
     * Readiness check for callers: true only when a protocol exists and its status LiveData holds
     * a value, re-resolving first if needed.
     */
    public boolean checkProtocol() {
        protocolGet();
        return robot != null && robot.status.getValue() != null;
    }

    /**
     * Writes true under key 112 through the overload without a callback, so there is no wait
     * dialog, toast or error report.
     */
    public void findRobot() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("112", true);
        TuyaDeviceManage.of().deviceController(devId, param);
    }

    /**
     * Loads saved maps and builds mapList with the live map first: a synthetic entry (type 1 if
     * the live map also appears in history, 2 if not), then the matching history entry, then the
     * other history entries with type 0.
     */
    public void getMapHistoryData() {
        // 5 and 0 sit in the positions where getCleanNote passes its page size and offset.
        TuyaRobotManage.of().getSweeperMultiMapHistoryData(devId, 5, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                // The list already posted is kept as the fallback that the catch block reposts.
                List<TuYaMapModel> mapModelList = mapList.getValue();
                if (mapModelList == null) {
                    mapModelList = new ArrayList<>();
                }
                // One malformed entry anywhere, such as a missing underscore or comma part, a
                // non-numeric id or a null field, throws, and the whole batch is dropped in favour
                // of the previous list.
                try {
                    int currentMapId = 0;//当前正在使用的mapId   0表示没有当前使用的地图
                    LaserMapBean mapBean = robot.mapBean.getValue();
                    if (mapBean != null && mapBean.data != null) {//有当前在使用的地图
                        currentMapId = mapBean.data.mapId;
                    }

                    List<TuYaMapModel> data = new ArrayList<>();

                    boolean isFindCurrent = false;
                    if (result != null && result.getDatas() != null) {
                        Timber.tag(TAG).e("多地图 TotalCount->%s", result.getTotalCount());
                        for (SweeperHistoryBean bean : result.getDatas()) {
                            String fileName = bean.getExtend();
                            // The path is the second comma-separated part of getFile, and the map
                            // id is the second underscore-separated part of getExtend; for example
                            // an extend of "m_7_x" gives mapId 7 and, with no file name, the tag
                            // "Map7".
                            String[] files = bean.getFile().split(",");
                            String temp = fileName.split("_")[1];
                            TuYaMapModel model = new TuYaMapModel();
                            model.id = bean.getId();
                            model.bucket = bean.getBucket();
                            model.path = files[1];
                            model.updateTime = bean.getTime();
                            model.mapId = Integer.parseInt(temp);
                            model.tag = bean.getFileName();
                            if (StringUtil.isEmpty(model.tag)) {
                                model.tag = "Map" + temp;
                            }
                            model.type = 0;
                            // A history entry for the live map is moved to the front; others keep
                            // server order at the end.
                            if (currentMapId != 0 && currentMapId == model.mapId) {//有当前选择的地图，并且是这个
                                data.add(0, model);
                                isFindCurrent = true;
                            } else {
                                data.add(model);
                            }
                        }
                    }

                    // Runs after the loop so the synthetic entry lands at index 0, ahead of the
                    // history entry that was moved to the front.
                    if (currentMapId != 0) {
                        TuYaMapModel model = new TuYaMapModel();
                        model.mapId = currentMapId;
                        if (isFindCurrent) {
                            model.type = 1;
                        } else {
                            model.type = 2;
                        }
                        // Only the synthetic entry carries the live LaserMapBean; history entries
                        // carry bucket and path instead.
                        model.mapBean = mapBean;
                        data.add(0, model);
                    }
                    mapList.postValue(data);
                } catch (Exception e) {
                    mapList.postValue(mapModelList);
                }


            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("多地图", "error==>" + errorCode + ":" + errorMessage);
                // On failure the existing list, or an empty one, is reposted so observers still
                // receive a value.
                List<TuYaMapModel> mapModelList = mapList.getValue();
                if (mapModelList == null) {
                    mapModelList = new ArrayList<>();
                }
                mapList.postValue(mapModelList);
            }
        });
    }

    /**
     * Shows a wait, renames through TuyaRobotManage and, only when onNameUpdate reports success,
     * reloads the map list so the new tag appears.
     */
    public void renameMap(int mapId, String newName) {
        AnalyticsManager.of().showBottomWait(R.string.rename);
        TuyaRobotManage.of().renameMap(devId, mapId, newName, new IThingSweeperNameUpdateCallback() {
            @Override
            public void onNameUpdate(boolean success) {
                AnalyticsManager.of().dismissBottomWait();
                if (success) {
                    getMapHistoryData();
                    showToast(R.string.rename_success);
                } else {
                    // A false result and onFailure both end with the same failure toast.
                    showToast(R.string.rename_fail);
                }
            }

            @Override
            public void onFailure(String error, String errorMessage) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.rename_fail);
            }
        });
    }

    /**
     * Sends command 21031 with {"operate":"save","extra":{"type":"server"}}. The try exists
     * because JSONObject.put declares JSONException; on that path it returns before any dialog is
     * shown.
     */
    public void saveMap2Cloud() {
        JSONObject data = new JSONObject();
        try {
            data.put("operate", "save");
            JSONObject subData = new JSONObject();
            subData.put("type", "server");
            data.put("extra", subData);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.save_map);
        TuYaAPIManage.of().command127(21031, data, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.save_fail);
            }

            // Success does nothing here, so the wait dialog stays shown; only the error path
            // dismisses it.
            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Same 21031 command as saveMap2Cloud, with operate "delete" and the target mapId inside
     * extra; as there, only the error callback dismisses the wait.
     */
    public void deleteMapFromCloud(int mapId) {
        JSONObject data = new JSONObject();
        try {
            data.put("operate", "delete");
            JSONObject subData = new JSONObject();
            subData.put("type", "server");
            subData.put("mapId", mapId);
            data.put("extra", subData);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.delete_map);
        TuYaAPIManage.of().command127(21031, data, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.delete_fail);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Same 21031 command with operate "setMap" and the chosen mapId in extra; the success callback
     * is empty, as in the other two map commands.
     */
    public void setMap(int mapId) {
        JSONObject data = new JSONObject();
        try {
            data.put("operate", "setMap");
            JSONObject subData = new JSONObject();
            subData.put("type", "server");
            subData.put("mapId", mapId);
            data.put("extra", subData);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.load_map);
        TuYaAPIManage.of().command127(21031, data, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Two-step start: writes true under key 129 and, only after that succeeds, calls startClean
     * with the caller's callback. On the first step's error the caller's callback is not invoked;
     * the user gets only the failure toast.
     */
    public void createMap(IResultCallback iResultCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("129", true);
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                // The wait dialog from this method is not dismissed here; the caller's callback
                // receives the second step's outcome.
                startClean(iResultCallback);
            }
        });
    }

    /**
     * Builds {"infoType":21005,"data":{"mode":"reAppointClean"},"dInfo":{"ts":…,"userId":…}},
     * turns its text into bytes with the platform default charset, hex-encodes them and writes the
     * result under key 127.
     */
    private void startClean(IResultCallback iResultCallback) {
        try {
            JSONObject data = new JSONObject();
            data.put("mode", "reAppointClean");
            JSONObject dInfo = new JSONObject();
            // Seconds since the epoch as a string, truncated: 123456789 ms gives "123456".
            dInfo.put("ts", "" + System.currentTimeMillis() / 1000);
            dInfo.put("userId", robot.uuid.getValue());

            JSONObject json = new JSONObject();
            json.put("infoType", 21005);
            json.put("data", data);
            json.put("dInfo", dInfo);

            HashMap<String, Object> param = new HashMap<>();
            param.put("127", HexUtil.bytesToHexString(json.toString().getBytes()));
            // Any exception, including a null robot, is swallowed, so iResultCallback is never
            // called on that path.
            TuyaDeviceManage.of().deviceController(devId, param, iResultCallback);
        } catch (Exception e) {

        }
    }

    /**
     * Loads one page of clean records; the offset is pageIndex × pageSize, so pageSize 10 and
     * pageIndex 2 request from offset 20.
     */
    public void getCleanNote(int pageSize, final int pageIndex) {
        TuyaRobotManage.of().getSweeperHistoryData(devId, pageSize, pageIndex * pageSize, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                LogUtil.d(TAG, "getCleanNote onSuccess->" + BeanUtil.toJson(sweeperHistory));
                // Page 0 clears the accumulated records and count so a refresh starts over; later
                // pages append to the same bean instance.
                TuYaCleanNoteBean noteBean = cleanHistory.getValue();
                if (noteBean == null) {
                    noteBean = new TuYaCleanNoteBean();
                } else if (pageIndex == 0) {
                    noteBean.setTotalCount(0);
                    noteBean.clearCleanList();
                }

                if (sweeperHistory != null && sweeperHistory.getDatas() != null) {
                    LogUtil.i(TAG, "getCleanNote TotalCount->" + sweeperHistory.getTotalCount());
                    List<CleanRecordModel> cleanList = new ArrayList<>();
                    for (SweeperHistoryBean bean : sweeperHistory.getDatas()) {
                        String extend = bean.getExtend();
                        // Only extend values containing an underscore and ending in ".txt" are
                        // parsed; all others are skipped without a log.
                        if (extend.contains("_") && extend.endsWith(".txt")) {//合法
                            LogUtil.i(TAG, "getCleanNote fileName->" + extend);
                            // After stripping ".txt" the name must split into 6 or 7 parts: part 2
                            // is start, part 3 end, part 4 area and the last part the flag, so the
                            // flag is found in both layouts.
                            String[] ss = extend.replace(".txt", "").split("_");
                            if (ss.length == 6 || ss.length == 7) {
                                int start;
                                int end;
                                int area;
                                String flag;
                                // Records with non-numeric fields are skipped.
                                try {
                                    start = Integer.parseInt(ss[2]);
                                    end = Integer.parseInt(ss[3]);
                                    area = Integer.parseInt(ss[4]);
                                    flag = Integer.parseInt(ss[ss.length - 1]) + "";
                                } catch (NumberFormatException e) {
                                    Timber.w(e);
                                    continue;
                                }
                                // The start value is formatted by TimeUtil.stampToDate4, so it is
                                // the record's timestamp.
                                String time = TimeUtil.stampToDate4(start);
                                //一般只会取到 32位 2进制表示数据，如果只有低2bytes，需要补齐高2bytes，才可以正常查看
                                flag = ByteUtil.intTo32BitBinary(Integer.parseInt(flag));
                                LogUtil.i(TAG, "getCleanNote flag->" + flag);
                                StringBuilder titleBuilder = new StringBuilder();
                                // Tracing flag 9: its 32-character binary form ends in "1001", so
                                // resolveCleanType returns the full-clean title; a flag whose low
                                // four bits match no case yields an empty title and the record is
                                // dropped.
                                String cleanType = resolveCleanType(flag);
                                if (!StringUtil.isEmpty(cleanType)) {
                                    // Index 26 of the 32-character string is bit 5 counted from
                                    // the least significant end; 0 there marks the record
                                    // finished, stored as type 1. For flag 9 that bit is 0, so the
                                    // type is 1.
                                    boolean isFinish = Integer.parseInt(String.valueOf(flag.charAt(26))) == 0;
                                    titleBuilder.append(cleanType).append(" ").append(area).append("㎡/")
                                            .append((end - start) / 60).append("min");

                                    CleanRecordModel model = new CleanRecordModel();
                                    model.setTime(time);
                                    model.setArea(area);
                                    model.setClearTime((end - start) / 60);
                                    model.setFileName(extend);
                                    model.setTitle(titleBuilder.toString());
                                    model.setType(isFinish ? 1 : 0);
                                    model.setBucket(bean.getBucket());
                                    model.setPath(bean.getFile());
                                    model.setDataId(bean.getId() + "");
                                    cleanList.add(model);
                                } else {
                                    // This builder is never read again, so a record with an
                                    // unknown type is simply left out of cleanList.
                                    titleBuilder.append("--");
                                }
                            }
                        }
                    }
                    // The total comes from the server, not from the parsed count, so it can exceed
                    // the list size when records are filtered out.
                    noteBean.setTotalCount(sweeperHistory.getTotalCount());
                    noteBean.addCleanList(cleanList);
                    Timber.tag(TAG).e("getCleanNote page->%s", pageIndex);
                    Timber.tag(TAG).e("getCleanNote size->%s", noteBean.getCleanList().size());
                    cleanHistory.postValue(noteBean);
                } else {
                    // With no data the bean is reposted unchanged, or already cleared when this
                    // was page 0.
                    cleanHistory.postValue(noteBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Timber.tag(TAG).e("getCleanNote onError->" + errorCode + ":" + errorMessage);
                // Errors apply the same page-0 reset as success, so a failed refresh shows an
                // empty list rather than stale records.
                TuYaCleanNoteBean noteBean = cleanHistory.getValue();
                if (noteBean == null) {
                    noteBean = new TuYaCleanNoteBean();
                } else if (pageIndex == 0) {
                    noteBean.setTotalCount(0);
                    noteBean.clearCleanList();
                }
                cleanHistory.postValue(noteBean);
            }
        });
    }

    /**
     * Maps a 32-character binary flag to a localised clean-type title by its last four characters;
     * null, empty or any other length returns "".
     */
    private String resolveCleanType(String flag) {
        if (StringUtil.isEmpty(flag)) {
            return "";
        } else if (flag.length() != 32) {
            return "";
        }
        // substring(28) keeps characters 28 to 31, the lowest four bits, for example "…1000" gives
        // "1000", the zone title.
        String type = flag.substring(28);
        String title = "";
        switch (type) {
            case "1000"://分区清扫
                title = getString(R.string.rm66_clean_type_zone_sub);
                break;
            case "0010"://定点清扫
            case "0100"://定点清扫
                title = getString(R.string.rm66_clean_type_spec_point_sub);
                break;
            case "1001"://全屋清扫
            case "0001"://全屋清扫
            case "0111":
                title = getString(R.string.rm66_clean_type_full_sub);
                break;
            case "0011"://指哪扫哪
                title = getString(R.string.rm66_clean_type_spec_area_sub);
                break;
            default:
                // Unknown patterns are only logged; the empty title makes getCleanNote drop the
                // record.
                Timber.tag(TAG).e("getCleanNote 未知清扫类型->%s", type);
                break;
        }
        return title;
    }

    /**
     * Toggles against the cached lidar_collision value through command 21024 with cmd
     * "setLidarCollision" and value 1 or 0. With no cached value it fails at once, since the
     * target state cannot be derived.
     */
    public void setLidaCollision() {
        if (robot.lidar_collision.getValue() == null) {
            showToast(R.string.set_fail);
            return;
        }
        boolean state = !robot.lidar_collision.getValue();
        JSONObject data = new JSONObject();
        try {
            data.put("cmd", "setLidarCollision");
            data.put("value", state ? 1 : 0);
        } catch (Exception e) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuYaAPIManage.of().command127(21024, data, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Toggles the cached auto_boost value by writing the opposite under key 137; a missing cached
     * value fails immediately.
     */
    public void setAutoBoost() {
        if (robot.auto_boost.getValue() == null) {
            showToast(R.string.set_fail);
            return;
        }
        boolean val = !robot.auto_boost.getValue();
        HashMap<String, Object> param = new HashMap<>();
        param.put("137", val);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // Posting the sent value updates the UI without waiting for a device report; val
                // is captured before the request, so a toggle is never applied twice.
                robot.auto_boost.postValue(val);
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Same toggle pattern as setAutoBoost, for rug_avoid under key 163.
     */
    public void setRugAvoid() {
        if (robot.rug_avoid.getValue() == null) {
            showToast(R.string.set_fail);
            return;
        }
        boolean val = !robot.rug_avoid.getValue();
        HashMap<String, Object> param = new HashMap<>();
        param.put("163", val);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.rug_avoid.postValue(val);
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Only triggers the request; any result reaches the app outside this method.
     */
    public void getTimedClean() {
        TuYaAPIManage.of().requestCleanPlan();
    }

    /**
     * Switches forbid mode by setting unlock to the opposite of the current forbidModeState on the
     * first inactive timed-tactics entry, creating the tactics object or the entry if missing, and
     * flips forbidModeState only after the device accepts the change.
     */
    public void setForbidModeState() {
        forbidModeSwitch = forbidModeState.getValue() != null ? forbidModeState.getValue() : false;
        RM66TimeTacticsBean mTimeTactics = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        if (mTimeTactics == null) {
            mTimeTactics = new RM66TimeTacticsBean();
            // The offset is in milliseconds and is divided with integer arithmetic: +05:30 is
            // 19800000 ms, giving timeZone 5 and timeZoneSec 19800.
            int timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            mTimeTactics.timeZone = timeZone / (60 * 60 * 1000);
            mTimeTactics.timeZoneSec = timeZone / 1000;
        }
        if (mTimeTactics.value == null) {
            mTimeTactics.value = new ArrayList<>();
        }

        boolean isAdd = true;
        // The forbid-mode slot is the first entry with isActive false; only its unlock flag
        // changes here, and its times are left as stored.
        for (RM66TimeTacticsModel item : mTimeTactics.value) {
            if (!item.isActive()) {
                isAdd = false;
                item.setUnlock(!forbidModeSwitch);
                break;
            }
        }
        // With no inactive entry a new slot is appended, using the seven period values 1 to 6 and
        // 0 and the window from startTime and endTime, or 0 where those are null.
        if (isAdd) {
            RM66TimeTacticsModel model = new RM66TimeTacticsModel();
            model.setActive(false);
            model.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
            model.setStartTime(startTime.getValue() != null ? startTime.getValue() : 0);
            model.setEndTime(endTime.getValue() != null ? endTime.getValue() : 0);
            model.setUnlock(!forbidModeSwitch);
            mTimeTactics.value.add(model);
        }

        AnalyticsManager.of().showBottomWait(R.string.seting);
        RM66TimeTacticsBean finalMTimeTactics = mTimeTactics;
        RM66Protocol.setTimedTactics(devId, mTimeTactics, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                // Reposting the snapshot undoes any toggle the switch view already showed.
                forbidModeState.postValue(forbidModeSwitch);
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // setValue applies the flip immediately, while the tactics JSON is posted on the
                // following line.
                forbidModeState.setValue(!forbidModeSwitch);
                robot.timed_tactics.postValue(BeanUtil.toJson(finalMTimeTactics));
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Changes one end of the forbid-mode window: it updates startTime or endTime immediately,
     * writes both into the first inactive entry and sends the tactics, rolling both values back on
     * any failure.
     */
    public void setForbidModeTime(boolean isStart, long timeStamp) {
        startTimeValue = startTime.getValue() != null ? startTime.getValue() : 0;
        endTimeValue = endTime.getValue() != null ? endTime.getValue() : 0;
        if (isStart) {
            // An end equal to the other end is rejected with a tip, and nothing is changed or
            // sent; for example a new start of 28800 while the end is 28800.
            if (endTimeValue == timeStamp) {
                showToast(R.string.rm66_forbid_mode_tip);
                return;
            }
            startTime.setValue(timeStamp);
        } else {
            if (startTimeValue == timeStamp) {
                showToast(R.string.rm66_forbid_mode_tip);
                return;
            }
            endTime.setValue(timeStamp);
        }
        RM66TimeTacticsBean mTimeTactics = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        // Unlike setForbidModeState, this method does not create missing tactics; it restores the
        // window and reports failure.
        if (mTimeTactics == null) {
            startTime.setValue(startTimeValue);
            endTime.setValue(endTimeValue);
            showToast(R.string.set_fail);
            return;
        }
        if (mTimeTactics.value == null) {
            mTimeTactics.value = new ArrayList<>();
        }

        boolean isAdd = true;
        // Only the times of the first inactive entry are replaced; its unlock flag and period keep
        // their stored values.
        for (RM66TimeTacticsModel item : mTimeTactics.value) {
            if (!item.isActive()) {
                isAdd = false;
                item.setStartTime(startTime.getValue());
                item.setEndTime(endTime.getValue());
                break;
            }
        }
        if (isAdd) {
            RM66TimeTacticsModel model = new RM66TimeTacticsModel();
            model.setActive(false);
            model.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
            model.setStartTime(startTime.getValue());
            model.setEndTime(endTime.getValue());
            // A slot created here starts unlocked, matching forbid mode being off for a fresh
            // entry.
            model.setUnlock(true);
            mTimeTactics.value.add(model);
        }

        AnalyticsManager.of().showBottomWait(R.string.seting);
        RM66TimeTacticsBean finalMTimeTactics = mTimeTactics;
        RM66Protocol.setTimedTactics(devId, mTimeTactics, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                // Both values are restored even though only one changed, because both were
                // snapshotted first.
                startTime.postValue(startTimeValue);
                endTime.postValue(endTimeValue);
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.timed_tactics.postValue(BeanUtil.toJson(finalMTimeTactics));
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Returns the raw tactics JSON, or null when no protocol is resolved, without calling
     * protocolGet.
     */
    public String getTimedCleanValue() {
        if (robot == null) {
            return null;
        }
        return robot.timed_tactics.getValue();
    }

    /**
     * Inserts or replaces one timed-clean entry in the stored tactics and sends the whole list;
     * the callback, if given, receives true or false with the error code.
     */
    public void setTimedClean(RM66TimeTacticsModel cleanModel, ICommonCallback callback) {
        RM66TimeTacticsBean mTimeTactics = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        if (mTimeTactics == null) {
            mTimeTactics = new RM66TimeTacticsBean();
            int timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            mTimeTactics.timeZone = timeZone / (60 * 60 * 1000);
            mTimeTactics.timeZoneSec = timeZone / 1000;
            mTimeTactics.value = new ArrayList<>();
        }

        if (mTimeTactics.value == null) {
            mTimeTactics.value = new ArrayList<>();
        }
        // An empty list takes the model regardless of its position value.
        if (mTimeTactics.value.isEmpty()) {
            mTimeTactics.value.add(cleanModel);
        } else {
            // Position -1 appends; any other value replaces the entry at that index, so position 1
            // in a list of 3 overwrites the second entry. A position outside the list throws
            // IndexOutOfBoundsException from remove, which is not caught.
            int position = cleanModel.getPosition();
            if (position == -1) {
                mTimeTactics.value.add(cleanModel);
            } else {
                mTimeTactics.value.remove(position);
                mTimeTactics.value.add(position, cleanModel);
            }
        }
        AnalyticsManager.of().showBottomWait(R.string.seting);
        RM66TimeTacticsBean finalMTimeTactics = mTimeTactics;
        RM66Protocol.setTimedTactics(devId, mTimeTactics, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
                if (callback != null) {
                    callback.onComplete(false, code);
                }
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.timed_tactics.postValue(BeanUtil.toJson(finalMTimeTactics));
                showToast(R.string.set_success);
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }

    /**
     * Removes the entry at mModel's position from a freshly parsed copy of the tactics and sends
     * the rest; robot.timed_tactics changes only after success.
     */
    public void deleteTimedClean(RM66TimeTacticsModel mModel, ICommonCallback callback) {
        RM66TimeTacticsBean mTimeTactics = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        // The three early exits call callback without a null check, so callers that can reach them
        // must pass one.
        if (mTimeTactics == null) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        if (mTimeTactics.value == null || mTimeTactics.value.isEmpty()) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        if (mModel == null) {
            showToast(R.string.delete_fail);
            callback.onComplete(false, null);
            return;
        }
        // The list is a local copy parsed from JSON, so removing here touches nothing shared until
        // the success callback posts the new JSON.
        mTimeTactics.value.remove(mModel.getPosition());
        AnalyticsManager.of().showBottomWait(R.string.delete);
        RM66Protocol.setTimedTactics(devId, mTimeTactics, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.delete_fail);
                if (callback != null) {
                    callback.onComplete(false, code);
                }
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.timed_tactics.postValue(BeanUtil.toJson(mTimeTactics));
                showToast(R.string.delete_success);
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }

    /**
     * Sends the mode string under key 115; both outcomes re-request consumable times through
     * getHcTime, and success also clears the matching consumable dialog.
     */
    public void resetHc(final String mode) {
        AnalyticsManager.of().showBottomWait();
        HashMap<String, Object> param = new HashMap<>();
        param.put("115", mode);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                getHcTime();
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.reset_fail);
            }

            @Override
            public void onSuccess() {
                getHcTime();
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.reset_success);
                // Known reset modes map to -1 to -5; any other mode leaves 0 and skips
                // removeConsumableDialog.
                int consumableType = 0;
                switch (mode) {
                    case "resetfilter"://滤网
                        consumableType = -1;
                        break;
                    case "resetsidebrush"://边刷
                        consumableType = -2;
                        break;
                    case "resetmainbrush"://主刷
                        consumableType = -3;
                        break;
                    case "resetsensor"://传感器
                        consumableType = -4;
                        break;
                    case "resetmop"://拖布盘
                        consumableType = -5;
                        break;
                }
                if (consumableType != 0) {
                    robot.removeConsumableDialog(consumableType);
                }
            }
        });
    }

    /**
     * Colours the text view, themes the seek bar and returns the remaining percentage as text;
     * negative used means unknown and shows "--%" with an empty bar. The method is synchronized on
     * this view model.
     */
    public synchronized String getRemain(TextView tvRemain, SeekBar seekBar, int used, int total) {
        int styleRes;
        int remain;
        if (used < 0) {
            tvRemain.setTextColor(ContextCompat.getColor(tvRemain.getContext(), R.color.color_rgb_128));
            styleRes = R.style.Consumables_66_State1;
            remain = -1;
        } else {
            // Rounds the used share up and caps it at 100: used 81000 of 540000 is 15 %, leaving
            // 85 (blue); used 513000 leaves 5, which falls to the red band because only values
            // above 5 are yellow. Used beyond total gives 0. With total 0 a positive used also
            // gives 0, while used 0 gives 100.
            remain = 100 - Math.min((int) Math.ceil(used * 100.0 / total), 100);
            if (remain > 20) {
                tvRemain.setTextColor(ContextCompat.getColor(tvRemain.getContext(), R.color.talsanor_blue));
                styleRes = R.style.Consumables_66_State1;
            } else if (remain > 5) {//黄色
                tvRemain.setTextColor(0xFFDC8109);
                styleRes = R.style.Consumables_66_State2;
            } else {//红色
                tvRemain.setTextColor(0xFFE1281E);
                styleRes = R.style.Consumables_66_State3;
            }
        }
        // The chosen style is applied through a theme wrapper so the shared seekbar drawable picks
        // up band-specific colours; applyTheme runs only when the drawable reports themeable
        // attributes.
        Context context = new ContextThemeWrapper(seekBar.getContext(), styleRes);
        Drawable drawable = ContextCompat.getDrawable(seekBar.getContext(), R.drawable.seekbar_66_consumables);
        if (drawable != null) {
            if (drawable.canApplyTheme()) {
                drawable.applyTheme(context.getTheme());
            }
            seekBar.setProgressDrawable(drawable);
        }
        if (remain < 0) {
            seekBar.setProgress(0);
            return "--%";
        }
        seekBar.setProgress(remain);
        return remain + "%";
    }

    /**
     * Rounds (total - time) / 3600 up and never goes below 0: total 540000 and time 536500 give
     * 3500 / 3600, shown as 1. Negative time means unknown and returns "--".
     */
    public String getRemainTip(View view, int time, int total) {
        if (time < 0) {
            return "--";
        }
        int day = (int) Math.ceil((total - time) / 3600.0);
        return view.getContext().getString(R.string.hc_remain_tip, Math.max(0, day));
    }

    /**
     * Same calculation as getRemainTip, formatted with the hc_remain_tip2 string instead.
     */
    public String getRemainTip2(View view, int time, int total) {
        if (time < 0) {
            return "--";
        }
        int day = (int) Math.ceil((total - time) / 3600.0);
        return view.getContext().getString(R.string.hc_remain_tip2, Math.max(0, day));
    }

    /**
     * Sends "gettime" under key 115; both callbacks are empty, so nothing is returned or updated
     * here.
     */
    public void getHcTime() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("115", "gettime");
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Sends command 21036 with {"value": time}, showing a wait and a send toast; a JSON error
     * reports failure before anything is sent.
     */
    public void setFindWashTime(int time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", time);
        } catch (JSONException e) {
            Timber.w(e);
            showToast(R.string.send_fail);
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuYaAPIManage.of().command127(21036, jsonObject, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                Timber.tag(TAG).e("setDustFrequency error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }
        });
    }

    /**
     * Writes the integer time under key 168, with the usual wait and send toasts.
     */
    public void setWindDrayTime(int time) {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        HashMap<String, Object> param = new HashMap<>();
        param.put("168", time);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                Timber.tag(TAG).e("setWindDrayTime error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }
        });
    }


    /**
     * Skips when the cached dust_collection_num is unknown or already equal; the comparison
     * unboxes, so it compares values.
     */
    public void setDustFrequency(int DustFreq) {
        if (robot.dust_collection_num.getValue() == null) {//查询失败不管
            return;
        }
        if (robot.dust_collection_num.getValue() == DustFreq) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.sending);
        HashMap<String, Object> param = new HashMap<>();
        // The frequency is sent as a string, not a number, and the cached value is not updated on
        // success.
        param.put("136", "" + DustFreq);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                Timber.tag(TAG).e("setDustFrequency error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }
        });
    }

    /**
     * Skips when the cached mop_water is unknown or already equal, otherwise writes the boolean
     * under key 167; the cache is not updated here.
     */
    public void setMopWater(boolean mopWater) {
        if (robot.mop_water.getValue() == null) {//查询失败不管
            return;
        }
        if (robot.mop_water.getValue() == mopWater) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.sending);
        HashMap<String, Object> param = new HashMap<>();
        param.put("167", mopWater);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                Timber.tag(TAG).e("setDustFrequency error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }
        });
    }

    /**
     * Writes true under key 135 to trigger the action, reporting only send success or failure.
     */
    public void startDustCenter() {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        HashMap<String, Object> param = new HashMap<>();
        param.put("135", true);
        TuyaDeviceManage.of().deviceController(devId, param, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }
        });
    }

    /**
     * Sends command 21035 with no payload and no callback; any reply reaches the app outside this
     * method.
     */
    public void getStationAp() {
        TuYaAPIManage.of().command127(21035, null, null);
    }

    /**
     * Sends command 21034 with {"value": ap}; on success it stores ap in stationApSSID at once and
     * then re-queries the station.
     */
    public void setStationAp(final String ap) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", ap);
        } catch (Exception exception) {
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuYaAPIManage.of().command127(21034, jsonObject, new IResultCallback() {
            @Override
            public void onError(@Nullable String code, @Nullable String errorMessage) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                robot.stationApSSID.postValue(ap);
                // The follow-up query lets a later device reply correct the value just posted.
                getStationAp();
            }
        });
    }
}
