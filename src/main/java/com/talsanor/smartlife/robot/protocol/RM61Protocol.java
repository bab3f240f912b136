/*
 * Holds the live state of one robot vacuum and turns its property reports, event pushes and cloud
 * replies into observable values for the UI. resolveProtocol reads a JSON property report key by
 * key. It posts each value, merges path points, tracks OTA steps and links the per-map slots into
 * the multi-map list. Error and event pushes feed a fault list with at most one entry per code,
 * and changes to that list are signalled through a timestamp value. Firmware queries, progress
 * polls and device service calls run asynchronously and write their results back into the same
 * fields, and parseWorkMode has to run before cleanAction or chargeAction will do anything, since
 * it chooses their next actions.
 */
package com.talsanor.smartlife.robot.protocol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.AliDeviceEvent;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.AliPathMergeDto;
import com.talsanor.smartlife.robot.bean.FirmwareInfo;
import com.talsanor.smartlife.robot.bean.FirmwareProgressInfo;
import com.talsanor.smartlife.robot.bean.RM61ErrorModel;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 描述：分2类：1.AreaInfoArray 保存正在编辑的地图信息  2.MultiMapDataX，MultiMapDataForRestoreX 保存对应mapId的原始地图
 */
public class RM61Protocol extends AliProtocol implements Serializable {
    /**
     * Battery level as reported; isCanUpgrade compares it with 25, and getDeviceStateDes
     * overwrites it with 100 for WorkMode 22.
     */
    public final BaseLiveData<Integer> Power = new BaseLiveData<>(0);
    /**
     * Current work mode code; getDeviceStateDes, isCharging and parseWorkMode all branch on it,
     * and -1 or any unlisted value maps to the empty state text.
     */
    public final BaseLiveData<Integer> WorkMode = new BaseLiveData<>(0);
    /**
     * Cleaning sub-mode; a non-zero value makes isRestartClean true and makes chargeAction ask for
     * confirmation before charging.
     */
    public final BaseLiveData<Integer> SubMode = new BaseLiveData<>(0);
    //地图相关数据
    public final BaseLiveData<LaserMapBean> LaserMap = new BaseLiveData<>();
    //正在编辑的laserMap
    public final BaseLiveData<AreaInfoList> AreaInfoArray = new BaseLiveData<>();
    /**
     * Merged path, posted after every report that carries CurPath or HisPath.
     */
    public final BaseLiveData<PathDto> Path = new BaseLiveData<>();
    /**
     * Accumulates path points across reports; resolveProtocol feeds it the decoded paths and posts
     * its toPath result into Path.
     */
    public final AliPathMergeDto mergeDto = new AliPathMergeDto();
    //实时路径
    public PathDto curPath;
    //历史的路径
    public PathDto hisPath;

    //地图控制
    public final BaseLiveData<Integer> AutoBoost = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> CarpetVoid = new BaseLiveData<>(0);
    /**
     * The defaults here start at 1, but a report that carries the key without a readable value
     * posts 0.
     */
    public final BaseLiveData<Integer> SuctionLv = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> MopLv = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> DustBoxState = new BaseLiveData<>(0);//0-正常，1-脏污 2-丢失  3-辅助边刷故障
    public final BaseLiveData<Integer> MopState = new BaseLiveData<>(0);//上报拖布状态 0-正常，1-干燥，2-缺失 3-拖布超限 4-辅助拖布故障
    public final BaseLiveData<Integer> DoubleClean = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> PathType = new BaseLiveData<>(0);
    public final BaseLiveData<String> Timezone = new BaseLiveData<>("");
    /**
     * ForbidStart, ForbidEnd and ForbidMode are filled together from the three-element ForbidTime
     * array, in the order start, end, mode.
     */
    public final BaseLiveData<Integer> ForbidMode = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> ForbidStart = new BaseLiveData<>(72000);
    public final BaseLiveData<Integer> ForbidEnd = new BaseLiveData<>(28800);
    public final BaseLiveData<Integer> ChildLock = new BaseLiveData<>(0);
    public final BaseLiveData<String> RegularClean = new BaseLiveData<>("");

    //耗材寿命
    public final BaseLiveData<Integer> FilterTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> MainBrushTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> SideBrushTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> SensorTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> MopTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> CasterTime = new BaseLiveData<>(0);
    //清扫信息
    public final BaseLiveData<Integer> CleanArea = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> CleanTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanArea = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanCounts = new BaseLiveData<>(0);

    //其他
    public final BaseLiveData<Integer> LedSwitch = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> LidarAvoidCollision = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> DustFreq = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> Vol = new BaseLiveData<>(0);
    public final BaseLiveData<String> VoicePack = new BaseLiveData<>("");
    public final BaseLiveData<String> DownloadVoicePack = new BaseLiveData<>("");
    public final BaseLiveData<Integer> DownloadVoicePackProgress = new BaseLiveData<>(0);

    //对接拖布机1为有 2为没有  101为 3合 1  103为 5合 1
    public final BaseLiveData<Integer> WorkstationType = new BaseLiveData<>(101);
    //1正常 2脏污 3缺水
    public final BaseLiveData<Integer> WorkStationLed = new BaseLiveData<>(0);
    //1正常 2(脏污缺水)
    public final BaseLiveData<Integer> WorkStationKey = new BaseLiveData<>(0);
    //特殊自定义模式
    public final BaseLiveData<Integer> CustomMode = new BaseLiveData<>(0);

    //是否缺水可拖地
    public final BaseLiveData<Integer> MopLift = new BaseLiveData<>(0);
    //地毯避让 0 1 2
    public final BaseLiveData<Integer> CarpetAvoidanceMode = new BaseLiveData<>(0);
    //碰撞信息
    public final BaseLiveData<Integer> BumpState = new BaseLiveData<>(0);

    //地图相关数据2
    public final BaseLiveData<MultiMapsInfo> MultiMapsInfo = new BaseLiveData<>();
    /**
     * Slots 0 to 3; a slot is replaced only when a report carries a non-empty list for its key, so
     * it keeps its last map between reports.
     */
    public LaserMapBean MultiMapData0 = new LaserMapBean();
    public LaserMapBean MultiMapData1 = new LaserMapBean();
    public LaserMapBean MultiMapData2 = new LaserMapBean();
    public LaserMapBean MultiMapData3 = new LaserMapBean();
    /**
     * Restore slots follow the same rules but are linked into each map item's mapForRestore
     * instead of mapBean.
     */
    public LaserMapBean MultiMapDataForRestore0 = new LaserMapBean();
    public LaserMapBean MultiMapDataForRestore1 = new LaserMapBean();
    public LaserMapBean MultiMapDataForRestore2 = new LaserMapBean();
    public LaserMapBean MultiMapDataForRestore3 = new LaserMapBean();

    //wifi相关
    public final BaseLiveData<String> WIFI_SSID = new BaseLiveData<>("");
    public final BaseLiveData<String> WIFI_MAC = new BaseLiveData<>("");
    public final BaseLiveData<String> WIFI_IP = new BaseLiveData<>("");
    public final BaseLiveData<Integer> WiFI_RSSI = new BaseLiveData<>(0);
    public final BaseLiveData<String> McuVersion = new BaseLiveData<>("");
    /**
     * Change signal for eventList: resolveEE and removeConsumableDialog post the current time
     * after changing the list, so observers re-read the list rather than this value.
     */
    public final BaseLiveData<Long> events = new BaseLiveData<>();
    /**
     * Fault and event models with at most one entry per errorCode; the copy-on-write list lets
     * push callbacks add entries while other code iterates over a snapshot.
     */
    public final CopyOnWriteArrayList<RM61ErrorModel> eventList = new CopyOnWriteArrayList<>();

    //OTA
    public final BaseLiveData<String> nowVersion = new BaseLiveData<>("");
    public final BaseLiveData<String> newVersion = new BaseLiveData<>("");
    public final BaseLiveData<String> updateLog = new BaseLiveData<>("");
    /**
     * OTA stage shown to the UI; 0 is posted when the current and latest versions match, and 1, 2,
     * 3, 4 or 21 come from the firmware query, the progress poll or OTAStep reports.
     */
    public final BaseLiveData<Integer> firmwareStep = new BaseLiveData<>(0);
    /**
     * Upgrade progress value; OTAStep 4 and 21 force it to 100, and matching versions reset it to
     * 0.
     */
    public final BaseLiveData<Integer> firmwareProgress = new BaseLiveData<>(0);
    /**
     * Read as an int from the FirmwareVersion report's value; only when it equals 1 are OTAStep
     * reports handled and the device-driven progress path used instead of the cloud status
     * mapping.
     */
    public int otaCn = 0;


    //禁扰
    public final BaseLiveData<Integer> ForbidState = new BaseLiveData<>(0);
    //断点
    public final BaseLiveData<Integer> BreakPointState = new BaseLiveData<>(0);


    //清扫记录相关
    public final BaseLiveData<String> CleanRecordList = new BaseLiveData<>();
    public final MutableLiveData<Integer> isRead = new MutableLiveData<>(1);

    //0为无出厂设置，1为只有回冲参数，2为只有基站参数，3为都有
    public int Factoryflag = 0;


    /**
     * Last raw DevMapSend string; an identical string in a later report is skipped, so the map is
     * not parsed and posted again.
     */
    private String rawDataMap;
    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.icon_main_start_charge);
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.icon_main_start_clean);
    public final BaseLiveData<Integer> chargeTxt = new BaseLiveData<>(R.string.recharge_start);
    public final BaseLiveData<Integer> cleanTxt = new BaseLiveData<>(R.string.start_clean);
    /**
     * isRestartClean only checks that this is non-null.
     */
    public final BaseLiveData<Integer> cleanType = new BaseLiveData<>(1);
    /**
     * Next charge-button action chosen by parseWorkMode: 3 starts charging, with a confirmation
     * when a sub-mode is running, 4 pauses, 5 starts charging directly, and any other value does
     * nothing, including the initial 0 and the 6 set for charging-related modes.
     */
    private int chargeNextMode = 0;
    /**
     * Next clean-button action: 0 starts, 1 pauses and 2 resumes; the initial 3 makes cleanAction
     * do nothing until parseWorkMode has run.
     */
    private int cleanNextMode = 3;
    /**
     * Busy flags that block repeat taps while a service call is in flight; the service callbacks
     * clear them, and pauseClean and startCharge clear both because either button can reach them.
     */
    private boolean isExecute = false;
    private boolean isChargeExecute = false;
    public int cleanMainIcon;//动画素材
    public int chargeMainIcon;//动画素材
    /**
     * Built once by initChargeDialog; while it is null, chargeAction skips the confirmation and
     * charges at once.
     */
    public TalsanorDialog chargeDialog;

    /**
     * Starts the firmware query as soon as the object is built, so the OTA fields begin to fill
     * without any caller asking.
     */
    public RM61Protocol() {
        getFirmwareInfo();
    }

    /**
     * Parses one property report, a JSON object in which each key wraps its reported value under
     * "value", and posts every key present; absent keys leave their fields unchanged. Missing or
     * unreadable values fall back to 0 or the empty string. The whole body sits in one try block,
     * so a key whose entry is not a JSON object makes getJSONObject throw, and every key checked
     * after it is skipped, including the multi-map parse. The method is synchronized, so two
     * reports never update the path and map fields at the same time.
     */
    @Override
    public synchronized void resolveProtocol(String str) {
        try {
            JSONObject jo = new JSONObject(str);
            if (jo.has("WIFI_SSID")) {
                String value = jo.getJSONObject("WIFI_SSID").optString("value", "");
                WIFI_SSID.postValue(value);
            }
            if (jo.has("WIFI_MAC")) {
                JSONObject json = jo.getJSONObject("WIFI_MAC");
                WIFI_MAC.postValue(json.optString("value", ""));
            }
            if (jo.has("WIFI_IP")) {
                JSONObject json = jo.getJSONObject("WIFI_IP");
                WIFI_IP.postValue(json.optString("value", ""));
            }
            if (jo.has("WiFI_RSSI")) {
                JSONObject json = jo.getJSONObject("WiFI_RSSI");
                WiFI_RSSI.postValue(json.optInt("value", 0));
            }
            if (jo.has("McuVersion")) {
                JSONObject json = jo.getJSONObject("McuVersion");
                McuVersion.postValue(json.optString("value", ""));
            }
            if (jo.has("Power")) {
                JSONObject json = jo.getJSONObject("Power");
                Power.postValue(json.optInt("value", 0));
            }
            if (jo.has("AreaCode")) {
                JSONObject json = jo.getJSONObject("AreaCode");
                AreaCode.postValue(json.optString("value", ""));
            }
            if (jo.has("WorkMode")) {
                JSONObject json = jo.getJSONObject("WorkMode");
                WorkMode.postValue(json.optInt("value", 0));
            }
            if (jo.has("SubMode")) {
                JSONObject json = jo.getJSONObject("SubMode");
                SubMode.postValue(json.optInt("value", 0));
            }

            if (jo.has("CleanTime")) {
                JSONObject json = jo.getJSONObject("CleanTime");
                CleanTime.postValue(json.optInt("value", 0));
            }
            if (jo.has("CleanArea")) {
                JSONObject json = jo.getJSONObject("CleanArea");
                CleanArea.postValue(json.optInt("value", 0));
            }


            // The report keys for the totals differ from the field names: TotalCleanTimes fills
            // TotalCleanTime, TotalCleanAreas fills TotalCleanArea and RunTimes fills
            // TotalCleanCounts.
            if (jo.has("TotalCleanTimes")) {
                JSONObject json = jo.getJSONObject("TotalCleanTimes");
                TotalCleanTime.postValue(json.optInt("value", 0));
            }

            if (jo.has("TotalCleanAreas")) {
                JSONObject json = jo.getJSONObject("TotalCleanAreas");
                TotalCleanArea.postValue(json.optInt("value", 0));
            }

            if (jo.has("RunTimes")) {
                JSONObject json = jo.getJSONObject("RunTimes");
                TotalCleanCounts.postValue(json.optInt("value", 0));
            }

            if (jo.has("SuctionLv")) {
                JSONObject json = jo.getJSONObject("SuctionLv");
                SuctionLv.postValue(json.optInt("value", 0));
            }
            if (jo.has("MopLv")) {
                JSONObject json = jo.getJSONObject("MopLv");
                MopLv.postValue(json.optInt("value", 0));
            }

            if (jo.has("PathType")) {
                JSONObject json = jo.getJSONObject("PathType");
                PathType.postValue(json.optInt("value", 0));
            }
            if (jo.has("DoubleClean")) {
                JSONObject json = jo.getJSONObject("DoubleClean");
                DoubleClean.postValue(json.optInt("value", 0));
            }
            if (jo.has("DustBoxState")) {
                JSONObject json = jo.getJSONObject("DustBoxState");
                DustBoxState.postValue(json.optInt("value", 0));
            }
            if (jo.has("MopState")) {
                JSONObject json = jo.getJSONObject("MopState");
                MopState.postValue(json.optInt("value", 0));
            }
            if (jo.has("LedSwitch")) {
                JSONObject json = jo.getJSONObject("LedSwitch");
                LedSwitch.postValue(json.optInt("value", 0));
            }
            if (jo.has("LidarAvoidCollision")) {
                JSONObject json = jo.getJSONObject("LidarAvoidCollision");
                LidarAvoidCollision.postValue(json.optInt("value", 0));
            }
            if (jo.has("AutoBoost")) {
                JSONObject json = jo.getJSONObject("AutoBoost");
                AutoBoost.postValue(json.optInt("value", 0));
            }
            // The report key is CarpetAvoidance, but the value goes into CarpetVoid;
            // CarpetAvoidanceMode is a separate key further down.
            if (jo.has("CarpetAvoidance")) {
                JSONObject json = jo.getJSONObject("CarpetAvoidance");
                CarpetVoid.postValue(json.optInt("value", 0));
            }
            if (jo.has("DustFreq")) {
                JSONObject json = jo.getJSONObject("DustFreq");
                DustFreq.postValue(json.optInt("value", 0));
            }
            if (jo.has("WorkstationType")) {
                // The field's initial value is 101, but a report that carries the key without a
                // readable value posts 0.
                JSONObject json = jo.getJSONObject("WorkstationType");
                WorkstationType.postValue(json.optInt("value", 0));
            }
            if (jo.has("WorkStationLed")) {
                JSONObject json = jo.getJSONObject("WorkStationLed");
                WorkStationLed.postValue(json.optInt("value", 0));
            }
            if (jo.has("WorkStationKey")) {
                JSONObject json = jo.getJSONObject("WorkStationKey");
                WorkStationKey.postValue(json.optInt("value", 0));
            }
            if (jo.has("Timezone")) {
                JSONObject json = jo.getJSONObject("Timezone");
                Timezone.postValue(json.optString("value", ""));
            }
            if (jo.has("ForbidTime")) {
                JSONObject json = jo.getJSONObject("ForbidTime");
                // ForbidTime carries a JSON string of integers; only a list of exactly three is
                // applied, so a shorter or longer list leaves all three fields unchanged.
                List<Integer> list = BeanUtil.toList(json.getString("value"), new TypeToken<List<Integer>>() {
                });
                if (list != null && list.size() == 3) {
                    ForbidStart.postValue(list.get(0));
                    ForbidEnd.postValue(list.get(1));
                    ForbidMode.postValue(list.get(2));
                }
            }
            if (jo.has("ChildLock")) {
                JSONObject json = jo.getJSONObject("ChildLock");
                ChildLock.postValue(json.optInt("value", 0));
            }
            if (jo.has("FilterTime")) {
                JSONObject json = jo.getJSONObject("FilterTime");
                FilterTime.postValue(json.optInt("value", 0));
            }
            if (jo.has("MainBrushTime")) {
                JSONObject json = jo.getJSONObject("MainBrushTime");
                MainBrushTime.postValue(json.optInt("value", 0));
            }
            if (jo.has("SideBrushTime")) {
                JSONObject json = jo.getJSONObject("SideBrushTime");
                SideBrushTime.postValue(json.optInt("value", 0));
            }
            if (jo.has("SensorTime")) {
                JSONObject json = jo.getJSONObject("SensorTime");
                SensorTime.postValue(json.optInt("value", 0));
            }
            if (jo.has("MopTime")) {
                JSONObject json = jo.getJSONObject("MopTime");
                MopTime.postValue(json.optInt("value", 0));
            }
            if (jo.has("CasterTime")) {
                JSONObject json = jo.getJSONObject("CasterTime");
                CasterTime.postValue(json.optInt("value", 0));
            }
            if (jo.has("Vol")) {
                JSONObject json = jo.getJSONObject("Vol");
                Vol.postValue(json.optInt("value", 0));
            }
            if (jo.has("VoicePack")) {
                JSONObject json = jo.getJSONObject("VoicePack");
                // Carriage returns are stripped before posting; other characters in the pack name
                // are kept as reported.
                VoicePack.postValue(json.optString("value", "").replace("\r", ""));
            }
            if (jo.has("DownloadVoicePack")) {
                JSONObject json = jo.getJSONObject("DownloadVoicePack");
                DownloadVoicePack.postValue(json.optString("value", ""));
            }
            if (jo.has("DownloadVoicePackProgress")) {
                JSONObject json = jo.getJSONObject("DownloadVoicePackProgress");
                DownloadVoicePackProgress.postValue(json.optInt("value", 0));
            }
            if (jo.has("CustomMode")) {
                JSONObject json = jo.getJSONObject("CustomMode");
                CustomMode.postValue(json.optInt("value", 0));
            }
            if (jo.has("Factoryflag")) {
                JSONObject json = jo.getJSONObject("Factoryflag");
                // Factoryflag is a plain field, not an observable one, so readers see a new value
                // only the next time they call getFactoryflag.
                Factoryflag = json.optInt("value", 0);
            }
            if (jo.has("CarpetAvoidanceMode")) {
                JSONObject json = jo.getJSONObject("CarpetAvoidanceMode");
                CarpetAvoidanceMode.postValue(json.optInt("value", 0));
            }

            if (jo.has("BumpState")) {
                JSONObject json = jo.getJSONObject("BumpState");
                BumpState.postValue(json.optInt("value", 0));
            }
            if (jo.has("ForbidState")) {
                JSONObject json = jo.getJSONObject("ForbidState");
                ForbidState.postValue(json.optInt("value", 0));
            }
            if (jo.has("BreakPointState")) {
                JSONObject json = jo.getJSONObject("BreakPointState");
                BreakPointState.postValue(json.optInt("value", 0));
            }

            // The map arrives as the first string in the value array; it is parsed and posted only
            // when it differs from rawDataMap, so a repeated identical map costs one string
            // comparison.
            if (jo.has("DevMapSend")) {
                JSONObject json = jo.optJSONObject("DevMapSend");
                if (json != null) {
                    JSONArray array = json.optJSONArray("value");
                    if (array != null && array.length() > 0) {
                        String value = array.getString(0);
                        if (value != null && !value.equals(rawDataMap)) {
                            rawDataMap = value;
                            LaserMapBean item = BeanUtil.toBean(value, LaserMapBean.class);
                            LaserMap.postValue(item);
                        }
                    }
                }
            }


            // Only the first array entry is parsed and posted as the area list being edited.
            if (jo.has("AreaInfoArray")) {
                JSONObject json = jo.optJSONObject("AreaInfoArray");
                if (json != null) {
                    JSONArray array = json.optJSONArray("value");
                    if (array != null && array.length() >= 1) {
                        AreaInfoList item = BeanUtil.toBean(array.getString(0), AreaInfoList.class);
                        AreaInfoArray.postValue(item);
                    }
                }
            }
            // curPath and hisPath are reset to null only when their key is present with an empty
            // or missing array. When a key is absent, the field keeps the path from an earlier
            // report, and that older path still takes part in the merge below.
            if (jo.has("CurPath") || jo.has("HisPath")) {
                JSONObject json = jo.optJSONObject("CurPath");
                if (json != null) {
                    JSONArray array = json.optJSONArray("value");
                    if (array != null && array.length() > 0) {
                        // Only the first string of the array is decoded into path points.
                        curPath = MapUtil.decodeRM60APath(array.getString(0));
                    } else {
                        curPath = null;
                    }
                }
                JSONObject json2 = jo.optJSONObject("HisPath");
                if (json2 != null) {
                    JSONArray array = json2.optJSONArray("value");
                    if (array != null && array.length() > 0) {
                        hisPath = MapUtil.decodeRM60APath(array.getString(0));
                    } else {
                        hisPath = null;
                    }
                }


                //区分实时点和历史点
                //合并规则： 若只有一种有值，直接合并，若都有值，判断 his path的id 和 cur path的id是否相同，相同，按顺序cur点pathMerge，his点pathMerge，不同，只考虑cur点

                if (hisPath == null) {
                    mergeDto.pathMerge(curPath);
                } else if (curPath == null) {
                    mergeDto.pathMerge(hisPath);
                } else {
                    // For example, a curPath with pathId 7 and a hisPath with pathId 7 are both
                    // merged, cur first; if hisPath has pathId 6, only curPath is merged.
                    if (curPath.pathId == hisPath.pathId) {
                        mergeDto.pathMerge(curPath);
                        mergeDto.pathMerge(hisPath);
                    } else {
                        mergeDto.pathMerge(curPath);
                    }
                }
                // Posted on every report that has either path key, even when the merge added
                // nothing.
                Path.postValue(mergeDto.toPath());
            }

            if (jo.has("RegularClean")) {
                JSONObject json = jo.getJSONObject("RegularClean");
                RegularClean.postValue(json.optString("value", ""));
            }

            if (jo.has("FirmwareVersion")) {
                JSONObject json = jo.getJSONObject("FirmwareVersion");
                nowVersion.postValue(json.optString("value", ""));
                // The same value read as a string becomes the shown version, and read as an int it
                // becomes otaCn; optInt gives the fallback 0 when the value does not parse as a
                // number.
                otaCn = json.optInt("value", 0);
            }

            if (jo.has("CleanRecordList")) {
                JSONObject json = jo.getJSONObject("CleanRecordList");
                CleanRecordList.postValue(json.optString("value", ""));
            }

            // OTAStep is acted on only for the owner and only when otaCn is 1, which the
            // FirmwareVersion key earlier in this same report may just have set. Step 2 also
            // starts a progress poll, steps 4 and 21 force progress to 100, and any other step is
            // ignored.
            if (isOwner && otaCn == 1) {
                if (jo.has("OTAStep")) {
                    JSONObject json = jo.getJSONObject("OTAStep");
                    int step = json.optInt("value", 0);
                    switch (step) {
                        case 2:
                            firmwareStep.postValue(2);
                            getFirmwareProgress();
                            break;
                        case 3:
                            firmwareStep.postValue(3);
                            break;
                        case 4:
                            firmwareStep.postValue(4);
                            firmwareProgress.postValue(100);
                            break;
                        case 21:
                            firmwareStep.postValue(21);
                            firmwareProgress.postValue(100);
                            break;
                    }
                }
            }


            //--------------------------------------------多地图解析开始------------------------------------------------

            RM60ProtocolModel multiMapModel = BeanUtil.toBean(str, RM60ProtocolModel.class);
            // The new bean is linked into the MultiMapsInfo already held, by matching mapId; this
            // changes those items in place without posting a new value.
            if (multiMapModel.getMultiMapData0() != null && !multiMapModel.getMultiMapData0().getValue().isEmpty()) {
                MultiMapData0 = BeanUtil.toBean(multiMapModel.getMultiMapData0().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapData0 != null && MultiMapData0.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapData0.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapBean = MultiMapData0);
                }
            }
            if (multiMapModel.getMultiMapData1() != null && !multiMapModel.getMultiMapData1().getValue().isEmpty()) {
                MultiMapData1 = BeanUtil.toBean(multiMapModel.getMultiMapData1().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapData1 != null && MultiMapData1.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapData1.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapBean = MultiMapData1);
                }
            }
            if (multiMapModel.getMultiMapData2() != null && !multiMapModel.getMultiMapData2().getValue().isEmpty()) {
                MultiMapData2 = BeanUtil.toBean(multiMapModel.getMultiMapData2().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapData2 != null && MultiMapData2.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapData2.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapBean = MultiMapData2);
                }
            }
            if (multiMapModel.getMultiMapData3() != null && !multiMapModel.getMultiMapData3().getValue().isEmpty()) {
                MultiMapData3 = BeanUtil.toBean(multiMapModel.getMultiMapData3().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapData3 != null && MultiMapData3.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapData3.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapBean = MultiMapData3);
                }
            }
            // The restore slots repeat the same steps but set mapForRestore on the matching items.
            if (multiMapModel.getMultiMapDataForRestore0() != null && !multiMapModel.getMultiMapDataForRestore0().getValue().isEmpty()) {
                MultiMapDataForRestore0 = BeanUtil.toBean(multiMapModel.getMultiMapDataForRestore0().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapDataForRestore0 != null && MultiMapDataForRestore0.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapDataForRestore0.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapForRestore = MultiMapDataForRestore0);
                }
            }
            if (multiMapModel.getMultiMapDataForRestore1() != null && !multiMapModel.getMultiMapDataForRestore1().getValue().isEmpty()) {
                MultiMapDataForRestore1 = BeanUtil.toBean(multiMapModel.getMultiMapDataForRestore1().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapDataForRestore1 != null && MultiMapDataForRestore1.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapDataForRestore1.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapForRestore = MultiMapDataForRestore1);
                }
            }
            if (multiMapModel.getMultiMapDataForRestore2() != null && !multiMapModel.getMultiMapDataForRestore2().getValue().isEmpty()) {
                MultiMapDataForRestore2 = BeanUtil.toBean(multiMapModel.getMultiMapDataForRestore2().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapDataForRestore2 != null && MultiMapDataForRestore2.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapDataForRestore2.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapForRestore = MultiMapDataForRestore2);
                }
            }
            if (multiMapModel.getMultiMapDataForRestore3() != null && !multiMapModel.getMultiMapDataForRestore3().getValue().isEmpty()) {
                MultiMapDataForRestore3 = BeanUtil.toBean(multiMapModel.getMultiMapDataForRestore3().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null && MultiMapDataForRestore3 != null && MultiMapDataForRestore3.data != null) {
                    Stream.of(MultiMapsInfo.getValue().getMaps())
                            .filter(mapsItem -> mapsItem.mapId == MultiMapDataForRestore3.data.mapID)
                            .forEach(mapsItem -> mapsItem.mapForRestore = MultiMapDataForRestore3);
                }
            }

            // This runs after all the slots, so maps sent in the same report are already loaded
            // when the new list is linked. Each item takes whichever of the eight slots shares its
            // mapId, and when two slots share an id the later one in the order below wins. For
            // example, an item with mapId 2 picks up MultiMapData1 if that slot's data.mapID is 2,
            // whatever its slot index. A list with no maps is still posted, just unlinked.
            if (multiMapModel.getMultiMapsInfo() != null && !multiMapModel.getMultiMapsInfo().getValue().isEmpty()) {
                MultiMapsInfo info = BeanUtil.toBean(multiMapModel.getMultiMapsInfo().getValue().get(0), MultiMapsInfo.class);
                if (info.getMaps() != null && !info.getMaps().isEmpty()) {
                    //把所有可能的LaserMapItemBean都填上
                    Stream.of(info.getMaps())
                            .forEach(mapsItem -> {
                                if (MultiMapData0 != null && MultiMapData0.data != null) {
                                    if (mapsItem.mapId == MultiMapData0.data.mapID) {
                                        mapsItem.mapBean = MultiMapData0;
                                    }
                                }
                                if (MultiMapData1 != null && MultiMapData1.data != null) {
                                    if (mapsItem.mapId == MultiMapData1.data.mapID) {
                                        mapsItem.mapBean = MultiMapData1;
                                    }
                                }
                                if (MultiMapData2 != null && MultiMapData2.data != null) {
                                    if (mapsItem.mapId == MultiMapData2.data.mapID) {
                                        mapsItem.mapBean = MultiMapData2;
                                    }
                                }
                                if (MultiMapData3 != null && MultiMapData3.data != null) {
                                    if (mapsItem.mapId == MultiMapData3.data.mapID) {
                                        mapsItem.mapBean = MultiMapData3;
                                    }
                                }
                                if (MultiMapDataForRestore0 != null && MultiMapDataForRestore0.data != null) {
                                    if (mapsItem.mapId == MultiMapDataForRestore0.data.mapID) {
                                        mapsItem.mapForRestore = MultiMapDataForRestore0;
                                    }
                                }
                                if (MultiMapDataForRestore1 != null && MultiMapDataForRestore1.data != null) {
                                    if (mapsItem.mapId == MultiMapDataForRestore1.data.mapID) {
                                        mapsItem.mapForRestore = MultiMapDataForRestore1;
                                    }
                                }
                                if (MultiMapDataForRestore2 != null && MultiMapDataForRestore2.data != null) {
                                    if (mapsItem.mapId == MultiMapDataForRestore2.data.mapID) {
                                        mapsItem.mapForRestore = MultiMapDataForRestore2;
                                    }
                                }
                                if (MultiMapDataForRestore3 != null && MultiMapDataForRestore3.data != null) {
                                    if (mapsItem.mapId == MultiMapDataForRestore3.data.mapID) {
                                        mapsItem.mapForRestore = MultiMapDataForRestore3;
                                    }
                                }
                            });
                }
                MultiMapsInfo.postValue(info);
            }
        } catch (Exception e) {
            // A failure is only logged; values posted before the failing key keep their new
            // values.
            Timber.w(e);
        }

        //--------------------------------------------多地图解析结束------------------------------------------------
    }


    /**
     * Routes device pushes by identifier: "Error" pushes go to resolveError and "Event" pushes go
     * to resolveInfo after the raw push is logged, while other identifiers and empty ones are
     * ignored.
     */
    @Override
    public void event(AliDeviceEvent data) {
        if (data == null) return;
        if (!StringUtil.isEmpty(data.getIdentifier())) {
            switch (data.getIdentifier()) {
                case "Error":
                    LogUtil.e("故障推送", BeanUtil.toJson(data));
                    resolveError(data.getValue());
                    break;
                case "Event":
                    LogUtil.e("事件推送：", BeanUtil.toJson(data));
                    resolveInfo(data.getValue());
                    break;
            }
        }
    }

    /**
     * Passes the event code with flag 1, so a zero code clears the dismissible entries that have
     * positive codes.
     */
    private void resolveInfo(AliDeviceEvent.ValueBean valueBean) {
        if (valueBean == null) return;
        LogUtil.e("事件码", valueBean.getEventCode() + "");
        resolveEE(valueBean.getEventCode(), 1);
    }

    /**
     * Passes the error code with flag -1, so a zero code clears the dismissible entries that have
     * negative codes.
     */
    private void resolveError(AliDeviceEvent.ValueBean valueBean) {
        if (valueBean == null) return;
        LogUtil.e("故障码", valueBean.getErrorCode() + "");
        resolveEE(valueBean.getErrorCode(), -1);
    }


    /**
     * Keeps eventList in step with pushes. A non-zero code adds a model unless one with the same
     * errorCode is already listed. A zero code removes every dismissible model whose errorCode
     * sign matches the push type. For example, an error push with code 0 removes dismissible
     * models with errorCode -3 but keeps those with errorCode 5 and any not marked dismissible.
     * The change signal is posted only when the list actually changed.
     */
    private synchronized void resolveEE(int ec, int flag) {
        if(ec != 0) {
            RM61ErrorModel e = new RM61ErrorModel(ec);
            // A duplicate sets e to null, and the check below then returns before anything is
            // added or signalled.
            for (RM61ErrorModel errorModel : eventList) {
                if (errorModel.errorCode == e.errorCode) {
                    e = null;
                    break;
                }
            }
            if(e == null) {
                return;
            }
            eventList.add(e);
        }else{
            // The matches are collected first, so removeAll drops them all in a single write to
            // the list.
            List<RM61ErrorModel> dismissList = new ArrayList<>();
            for (RM61ErrorModel errorModel : eventList) {
                if(errorModel.isCanDismiss && ((flag == 1 && errorModel.errorCode > 0) || (flag == -1 && errorModel.errorCode < 0))) {
                    dismissList.add(errorModel);
                }
            }
            if(dismissList.isEmpty()) return;
            eventList.removeAll(dismissList);
        }
        events.postValue(System.currentTimeMillis());
    }

    /**
     * Drops the models whose errorCode equals ec, but only for ec from -4 to -1; for example, ec
     * -2 removes the models with errorCode -2. The change signal is also posted when ec is outside
     * that range, but not when ec is in range and nothing matched.
     */
    public void removeConsumableDialog(int ec) {
        if (-1 >= ec && ec >= -4) {
            List<RM61ErrorModel> dismissList = new ArrayList<>();
            for (RM61ErrorModel errorModel : eventList) {
                if (errorModel.errorCode == ec) {
                    dismissList.add(errorModel);
                }
            }
            if(dismissList.isEmpty()) return;
            eventList.removeAll(dismissList);
        }
        events.postValue(System.currentTimeMillis());
    }


    /**
     * Asks the cloud for the latest firmware and compares it with the current version. When they
     * differ and otaCn is 1, the stage becomes 1 unless it is already 2 or 21, and the device is
     * asked for its OTA state before progress is polled; otherwise progress is polled directly.
     * When the versions match, stage and progress reset to 0. Failures are only logged, and
     * non-200 or empty replies are ignored.
     */
    @Override
    public void getFirmwareInfo() {
        AliApiManage.of().otaQueryByUser(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("固件信息", e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() != 200 || ioTResponse.getData() == null)
                    return;

                FirmwareInfo item = BeanUtil.toBean(ioTResponse.getData().toString(), FirmwareInfo.class);
                if (item == null) return;
                LogUtil.e("固件升级进度", BeanUtil.toJson(item));
                newVersion.postValue(item.getVersion());
                updateLog.postValue(item.getDesc());
                if (!item.getCurrentVersion().equals(item.getVersion())) {
                    if (otaCn == 1) {
                        if(firmwareStep.getValue() != null && firmwareStep.getValue() != 2 && firmwareStep.getValue() != 21) {
                            firmwareStep.postValue(1);
                        }
                        requestOTAStep();
                    } else {
                        getFirmwareProgress();
                    }
                } else {
                    firmwareStep.postValue(0);
                    firmwareProgress.postValue(0);
                }
            }
        });
    }

    /**
     * Invokes the OTAState service with no arguments and polls progress once the call returns,
     * whether it succeeded or not.
     */
    public void requestOTAStep() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("OTAState");
        request.setArgs(new HashMap<>());
        AliDeviceManage.of().invokeService(request, iotId,(success, data) -> {
            getFirmwareProgress();
        });
    }

    /**
     * Polls the cloud for OTA progress. With otaCn 1, a non-negative step is posted as progress
     * and a negative step sets stage 3. Otherwise, while the versions differ, the status string
     * picks the stage and step is posted as progress; for example, UPGRADING with step 40 gives
     * stage 2 and progress 40. An unknown status leaves the stage unchanged but still posts
     * progress, and matching versions reset both to 0.
     */
    public void getFirmwareProgress() {
        AliApiManage.of().getOTAProgress(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("固件升级进度", e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() != 200 || ioTResponse.getData() == null)
                    return;
                FirmwareProgressInfo info = BeanUtil.toBean(ioTResponse.getData().toString(), FirmwareProgressInfo.class);
                if (info == null) return;
                LogUtil.e("固件升级进度", BeanUtil.toJson(info));
                if (otaCn == 1) {
                    if (info.step >= 0) {
                        firmwareProgress.postValue(info.step);
                    } else {
                        firmwareStep.postValue(3);
                    }
                } else {
                    if (!info.currentVersion.equals(info.firmwareVersion)) {
                        switch (info.status) {
                            case "TO_BE_UPGRADED":
                                firmwareStep.postValue(1);
                                break;
                            case "UPGRADING":
                                firmwareStep.postValue(2);
                                break;
                            case "SUCCEEDED":
                                firmwareStep.postValue(4);
                                break;
                            case "FAILED":
                                firmwareStep.postValue(3);
                                break;
                        }
                        firmwareProgress.postValue(info.step);
                    } else {
                        firmwareStep.postValue(0);
                        firmwareProgress.postValue(0);
                    }
                }

            }
        });
    }

    /**
     * Charging means WorkMode 21 or 22; a null mode counts as not charging.
     */
    public boolean isCharging() {
        return WorkMode.getValue() != null &&
                (WorkMode.getValue() == 21
                        || WorkMode.getValue() == 22);
    }

    /**
     * An upgrade is allowed only while charging with Power at least 25; for example, WorkMode 21
     * with Power 30 returns true, while Power 24 returns false.
     */
    public boolean isCanUpgrade() {
        Integer power = Power.getValue();
        if (power == null) return false;
        return isCharging() && power >= 25;
    }

    //如果是状态，不在线或者是不能远程控制，则不被认为是在线
    public boolean isOnline() {
        // Passes the single-state text id from getDeviceStateDes to the check below.
        return isOnline(getDeviceStateDes());
    }

    /**
     * Takes a string resource id, not a raw status. Only four ids count as offline, and one of
     * them is the text for WorkMode 9. The empty-state text counts as online here, whereas
     * getStateAndModeDes adds no online prefix to it but does add one for WorkMode 9.
     */
    public boolean isOnline(int state) {
        return state != R.string.status_16
                && state != R.string.robot_inactivated
                && state != R.string.robot_offline
                && state != R.string.robot_disable;
    }

    //getStateAndModeDes返回的是拼接的状态 getDeviceStateDes返回的是单一状态
    @Override
    public int getDeviceStateDes() {
        // Reads the inherited connection status first: 1 goes on to the work mode, while 0, 3 and
        // 8 map to the inactive, offline and disabled texts, and anything else gives the empty
        // text. For example, status 1 with WorkMode 1 and SubMode 3 gives
        // clean_type_spec_area_sub2, while SubMode 0 or any unlisted sub-mode gives status_2.
        Integer state = status.getValue();
        if (state == null) {
            return R.string.empty_null;
        }
        if (state == 1) {
            if (WorkMode.getValue() == null) {
                return R.string.empty_null;
            }
            switch (WorkMode.getValue()) {
                case -1:
                    return R.string.empty_null;
                case 0:
                    return R.string.status_0;
                case 1:
                    if (SubMode.getValue() == null) {
                        return R.string.status_10;
                    }
                    switch (SubMode.getValue()) {
                        case 5:
                            return R.string.clean_type_custom;
                        case 4:
                            return R.string.clean_type_spec_point_sub;
                        case 3:
                            return R.string.clean_type_spec_area_sub2;
                        case 2:
                            return R.string.clean_type_zone_sub;
                        case 1:
                            return R.string.clean_type_full_sub;
                        default:
                            return R.string.status_2;
                    }
                case 2:
                    return R.string.status_13;
                case 3:
                    return R.string.status_17;
                case 4:
                    return R.string.status_11;
                case 5:
                    return R.string.state_build_map;
                case 8:
                    return R.string.status_12;
                case 10:
                    return R.string.status_10;
                case 9:
                    return R.string.status_16;
                case 20:
                    return R.string.status_15;
                case 21:
                    return R.string.status_3;
                case 22:
                    // Besides choosing the text, WorkMode 22 posts 100 to Power each time this
                    // method runs.
                    Power.postValue(100);
                    return R.string.status_14;
                default:
                    return R.string.empty_null;
            }
        } else if (state == 0) {
            return R.string.robot_inactivated;
        } else if (state == 3) {
            return R.string.robot_offline;
        } else if (state == 8) {
            return R.string.robot_disable;
        }
        return R.string.empty_null;
    }

    /**
     * Puts the online text and a " | " separator before the state text, except for the empty,
     * inactive, offline and disabled states, which are shown alone. For example, WorkMode 21 gives
     * the online text, then " | ", then the status_3 text.
     */
    @Override
    public String getStateAndModeDes(Context context) {
        Resources res = context.getResources();
        int state = getDeviceStateDes();
        String value;
        if (state != R.string.empty_null
                && state != R.string.robot_inactivated
                && state != R.string.robot_offline
                && state != R.string.robot_disable) {
            value = res.getString(R.string.robot_rm_online) + " | " + res.getString(state);
        } else {
            value = res.getString(state);
        }
        return value;
    }

    /**
     * True when any auto area carries its own fan level, water pump or double-clean setting; a
     * missing or empty list, or one in which all three are null for every area, gives false.
     */
    public boolean hasDzMode() {
        if (AreaInfoArray.getValue() == null) {
            return false;
        }
        boolean hasDz = false;
        AreaInfoList cleanMapVersionInfo = AreaInfoArray.getValue();
        if (cleanMapVersionInfo != null) {
            List<AreaInfo> list = cleanMapVersionInfo.getAutoAreaValue();
            if (list != null && !list.isEmpty()) {
                for (AreaInfo areaInfo : list) {
                    if (areaInfo.getFanLevel() != null || areaInfo.getWaterPump() != null || areaInfo.getDoubleClean() != null) {
                        hasDz = true;
                        break;
                    }
                }
            }
        }
        return hasDz;
    }

    public boolean isOpenDzMode() {
        // Custom mode counts as on only for the value 1; null and every other value count as off.
        return CustomMode.getValue() != null && CustomMode.getValue() == 1;
    }

    @Override
    public int getFactoryflag() {
        return Factoryflag;
    }

    /**
     * A clean can be resumed when a sub-mode is set or a breakpoint is recorded; all three values
     * must be non-null, and cleanType is only checked for null.
     */
    private boolean isRestartClean() {
        return cleanType.getValue() != null &&
                SubMode.getValue() != null && BreakPointState.getValue() != null
                && (SubMode.getValue() != 0 || BreakPointState.getValue() != 0);
    }

    public void parseWorkMode() {
        // Does nothing until WorkMode has a value, so the next actions keep their previous modes.
        if (WorkMode.getValue() != null) {
            parseWorkMode(WorkMode.getValue());
        }
    }

    /**
     * Sets the button texts, icons and next actions from the work mode. The clean side is first
     * set from isRestartClean, then overridden for modes 1 and 5, which always offer pause. For
     * example, WorkMode 2 with BreakPointState 1 gives the resume text, cleanNextMode 2, the
     * pause-charge icon and chargeNextMode 4. Modes not listed keep the previous charge text,
     * icons and chargeNextMode.
     */
    void parseWorkMode(int type) {
        if (isRestartClean()) {
            cleanTxt.setValue(R.string.resume_clean);
            cleanNextMode = 2;
        } else {
            cleanTxt.setValue(R.string.start_clean);
            cleanNextMode = 0;
        }
        switch (type) {
            case 0:
            case 4:
            case 8:
            case 10:
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            case 1: // 清扫
            case 5:
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case 20:
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 5;
                break;
            case 2:
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 4;
                break;
            case 3:
                chargeTxt.setValue(R.string.recharge_start);
                // Mode 3 changes only the charge text and the next action; both icons stay as they
                // were.
                chargeNextMode = 6;
                break;
            case 9:
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case 22: // 充电完成
                chargeTxt.setValue(R.string.charge_complete);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case 21: // 充电
                chargeTxt.setValue(R.string.charging);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
        }
    }

    /**
     * Builds the confirmation only once per object, so later calls with another context are
     * ignored; confirming starts charging, and no action is attached to the cancel button here.
     */
    public void initChargeDialog(Context context) {
        if (chargeDialog != null) {
            return;
        }
        chargeDialog = new TalsanorDialog(context);
        chargeDialog.setTitleText(R.string.charge_tip)
                .setGravity(Gravity.CENTER)
                .setLeft(R.string.btn_cancel)
                .setRight(R.string.btn_ok)
                .setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startCharge();
                    }
                });
    }

    /**
     * Runs the charge action chosen by parseWorkMode; isChargeExecute blocks a second tap until a
     * service callback clears it.
     */
    public void chargeAction() {
        if (isChargeExecute) {
            ToastManager.getInstance().show(R.string.execute_tip);
            return;
        }
        isChargeExecute = true;
        switch (chargeNextMode) {
            case 3:
                // 清扫子模式进行中时先弹窗确认
                if (SubMode.getValue() != null && SubMode.getValue() != 0 && chargeDialog != null) {
                    // The guard is released at once because the action now waits on the user, and
                    // the dialog's confirm button calls startCharge directly.
                    chargeDialog.show();
                    isChargeExecute = false;
                } else {
                    startCharge();
                }
                break;
            case 4:
                pauseClean();
                break;
            case 5:
                startCharge();
                break;
            default:
                // Modes with no charge action, such as 6, release the guard immediately.
                isChargeExecute = false;
        }
    }

    /**
     * Does not set isExecute itself; startClean, pauseClean and resumeClean each set it, and an
     * unmatched mode leaves it false.
     */
    public void cleanAction() {
        if (isExecute) {
            ToastManager.getInstance().show(R.string.execute_tip);
            return;
        }
        switch (cleanNextMode) {
            case 0:
                startClean();
                break;
            case 1:
                pauseClean();
                break;
            case 2:
                resumeClean();
                break;
            default:
                isExecute = false;
        }
    }

    /**
     * Closes the waiting indicator and shows exactly one toast. Success needs either a String
     * reply whose parsed code is 200 with ExeResult 0, or a CommonError with code 1. Every other
     * case shows the failure toast, including any exception while parsing, such as a reply with no
     * data.
     */
    private void parseServiceResult(boolean success, Object item) {
        AnalyticsManager.of().dismissBottomWait();
        try {
            if (success) {
                if (item instanceof String) {
                    RobotServiceResult result = BeanUtil.toBean((String) item, RobotServiceResult.class);
                    if (result.code == 200 && result.data.ExeResult == 0) {
                        ToastManager.getInstance().show(R.string.send_success);
                        return;
                    }
                } else if (item instanceof CommonError) {
                    CommonError error = (CommonError) item;
                    if (error.getCode() == 1) {
                        ToastManager.getInstance().show(R.string.send_success);
                        return;
                    }
                }
            }
        } catch (Exception e) {

        }
        ToastManager.getInstance().show(R.string.send_fail);
    }

    /**
     * Sends PauseSwitch without arguments; since both buttons can reach it, its callback clears
     * both busy flags.
     */
    public void pauseClean() {
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("PauseSwitch");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId,(success, data) -> {
            isExecute = false;
            isChargeExecute = false;
            parseServiceResult(success, data);
        });
    }

    /**
     * Sends StartCharge, reached from chargeAction or from the dialog, and clears both busy flags
     * when the reply arrives.
     */
    public void startCharge() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartCharge");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId,(success, data) -> {
            isChargeExecute = false;
            isExecute = false;
            parseServiceResult(success, data);
        });
    }

    /**
     * Sends StartClean with StartMode 1; when the reply arrives, the last clean type for this
     * device is stored as 1 whether or not the call succeeded.
     */
    public void startClean() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartClean");
        Map<String, Object> map = new HashMap<>();
        map.put("StartMode", 1);
        request.setArgs(map);
        Timber.e("开始清扫:%s", BeanUtil.toJson(request));
        isExecute = true;
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (success, data) -> {
            isExecute = false;
            Timber.e("开始清扫:%s", BeanUtil.toJson(data));
            InfoUtil.setLastCleanType(iotId, 1);
            parseServiceResult(success, data);
        });
    }

    /**
     * Sends ResumeClean without arguments; it is chosen when parseWorkMode found a sub-mode or a
     * recorded breakpoint.
     */
    private void resumeClean() {
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("ResumeClean");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId,(success, data) -> {
            isExecute = false;
            parseServiceResult(success, data);
        });
    }

    private void setCleanIcon(int value) {
        // Writes only when the icon changes, so observers are not notified for an unchanged value;
        // setChargeIcon below works the same way.
        if (cleanIcon.getValue() == null || cleanIcon.getValue() != value) {
            cleanIcon.setValue(value);
        }
    }

    private void setChargeIcon(int value) {
        if (chargeIcon.getValue() == null || chargeIcon.getValue() != value) {
            chargeIcon.setValue(value);
        }
    }

    /**
     * Fills the device info view: the serial number is set once, and the network, MCU and firmware
     * fields follow their values through observers tied to owner; the firmware, WLAN and MCU
     * groups are then made visible.
     */
    @Override
    public void showDevInfo(LifecycleOwner owner, DeviceRobotInfoBinding mBinding) {
        mBinding.itemSnValue.setText(sn);

        WIFI_SSID.observe(owner, text -> mBinding.itemWifiValue.setText(text));
        WIFI_IP.observe(owner, text -> mBinding.itemWifiIpValue.setText(text));
        WIFI_MAC.observe(owner, text -> mBinding.itemMacValue.setText(text));
        McuVersion.observe(owner, text -> mBinding.itemMcuValue.setText(text));
        nowVersion.observe(owner, text -> mBinding.itemDeviceVersionValue.setText(text));
        WiFI_RSSI.observe(owner, text -> {
            mBinding.itemWifiStrengthValue.setText(String.valueOf(text));
        });

        mBinding.groupDeviceVersion.setVisibility(View.VISIBLE);
        mBinding.lineDeviceVersion.setVisibility(View.VISIBLE);

        mBinding.groupWlan.setVisibility(View.VISIBLE);
        mBinding.lineWlan.setVisibility(View.VISIBLE);

        mBinding.groupRobotMcu.setVisibility(View.VISIBLE);
        mBinding.lineMcu.setVisibility(View.VISIBLE);
    }

    @Override
    public String copyDevInfo(Resources res) {
        // Builds the copyable info text with one "label:value" per line, in the order serial, app
        // version, firmware, MCU, MAC and signal strength; the app version is a fixed string and
        // the other values are read at call time.
        return res.getString(R.string.device_sn) + ":" + sn + "\n" +
                res.getString(R.string.app_version) + ":5.4.4.5\n" +
                res.getString(R.string.firmware_version) + ":" + nowVersion.getValue() + "\n" +
                res.getString(R.string.device_mcu_version) + ":" + McuVersion.getValue() + "\n" +
                res.getString(R.string.device_mac_address) + ":" + WIFI_MAC.getValue() + "\n" +
                res.getString(R.string.wlan_strength) + ":" + WiFI_RSSI.getValue();
    }

    /**
     * Strips keys from a schedule list. Every object loses cleanMode, an active entry keeps its
     * other keys, and an inactive entry keeps only active, unlock, startTime, endTime and period.
     * For example, {"active":false,"unlock":1,"SuctionLv":2} becomes {"active":false,"unlock":1}.
     * Entries without active and elements that are not objects are otherwise left alone. JSON that
     * is not an array is returned re-serialized, and input that fails to parse returns null.
     */
    public static String removeUnUseParams(String data) {
        try {
            Timber.e("定时原数据：%s", data);
            JsonElement je = JsonParser.parseString(data);
            if (je.isJsonArray()) {
                for (JsonElement j : je.getAsJsonArray()) {
                    if (j.isJsonObject()) {
                        JsonObject jo = j.getAsJsonObject();
                        jo.remove("cleanMode");
                        JsonElement active = jo.get("active");
                        if (active != null) {
                            if (active.getAsBoolean()) {
                                JsonElement level = jo.get("SuctionLv");
                                JsonElement pump = jo.get("waterPump");
                                String suctionLv = level != null ? level.getAsString() : null;
                                int waterPump = pump != null ? pump.getAsInt() : -1;
                                if (suctionLv == null && waterPump == -1) {
                                    jo.remove("SuctionLv");
                                    jo.remove("waterPump");
                                }
                                JsonElement segment = jo.get("segmentTagIds");
                                if (segment == null) {
                                    jo.remove("segmentTagIds");
                                }
                            } else {
                                // The keys are collected first and removed after the loop, because
                                // removing from the object while iterating its entrySet would
                                // break the iteration.
                                List<String> removeParams = new ArrayList<>();
                                for (Map.Entry<String, JsonElement> entry : jo.entrySet()) {
                                    if(!"active".equals(entry.getKey()) && !"unlock".equals(entry.getKey())
                                            && !"startTime".equals(entry.getKey())
                                    && !"endTime".equals(entry.getKey()) && !"period".equals(entry.getKey())) {
                                        removeParams.add(entry.getKey());
                                    }
                                }
                                for (String p : removeParams) {
                                    jo.remove(p);
                                }
                            }
                        }
                    }
                }
            }
            // Logs the byte size of the cleaned JSON in the platform default charset.
            Timber.e("大小：%s", je.toString().getBytes().length);
            return je.toString();
        } catch (Exception e) {
            Timber.w(e);
        }
        // Reached only after an exception has been logged.
        return null;
    }
}
