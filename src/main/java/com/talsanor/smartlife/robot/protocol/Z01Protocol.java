/*
 * Keeps one robot vacuum's reported state in observable fields, turns device event and fault
 * pushes into a list of alerts with no repeated codes, follows firmware upgrades, and sends clean,
 * pause, resume and charge commands. resolveProtocol parses each JSON property report and posts
 * every key it finds into its field; keys that are absent leave their field unchanged.
 * parseWorkMode then reads WorkMode and SubMode to choose the button texts and icons, and stores
 * the next command that chargeAction and cleanAction will send. Two busy flags block a second tap
 * until the invoked service answers, and parseServiceResult turns every answer into a success or
 * failure toast. Firmware state comes from two cloud queries, and otaCn, taken from reports,
 * chooses between a device-driven path and a cloud-status path.
 */
package com.talsanor.smartlife.robot.protocol;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.AliDeviceEvent;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.FirmwareInfo;
import com.talsanor.smartlife.robot.bean.FirmwareProgressInfo;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.bean.Z01ErrorModel;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the inherited iotId for every cloud call and service call, and the inherited status in
 * getDeviceStateDes.
 */
public class Z01Protocol extends AliProtocol implements Serializable {

    private final static String TAG = "Z01Protocol";

    public Z01Protocol() {
        // Field initializers have already run when this line executes, so the query's callbacks
        // can post into the firmware fields. otaCn is still 0 here, so a response that arrives
        // before any FirmwareVersion report takes the cloud-status path.
        getFirmwareInfo();
    }

    public final BaseLiveData<String> Nickname = new BaseLiveData<>("");// 昵称
    //*********************************产品功能属性Start************************************
    public final BaseLiveData<Integer> Power = new BaseLiveData<>(0);// 电量
    /**
     * Feeds getDeviceStateDes, isCharging and parseWorkMode. It stays 0 until the first report
     * arrives.
     */
    public final BaseLiveData<Integer> WorkMode = new BaseLiveData<>(0);// 工作模式
    /**
     * A nonzero value makes isRestartClean true, so the clean button offers resume instead of
     * start.
     */
    public final BaseLiveData<Integer> SubMode = new BaseLiveData<>(0);// 清扫模式
    /**
     * Posted only when the first DevMapSend string differs from rawDataMap, so an identical repeat
     * never reaches observers.
     */
    public final BaseLiveData<LaserMapBean> LaserMap = new BaseLiveData<>();// 激光地图
    /**
     * Raw JSON strings in report order. hasDzMode parses only the first one.
     */
    public final BaseLiveData<List<String>> AreaInfoArray = new BaseLiveData<>();
    /**
     * Holds the path after the CurPath and HisPath segments in resolveProtocol are merged.
     */
    public final BaseLiveData<PathDto> Path = new BaseLiveData<>();
    /**
     * The initial 1 lasts only until a report arrives. A report whose value is missing or not
     * numeric posts 0 through optInt, and the same holds for SuctionLv and MopLv.
     */
    public final BaseLiveData<Integer> AutoBoost = new BaseLiveData<>(1);// 自动加强模式
    public final BaseLiveData<Integer> CarpetVoid = new BaseLiveData<>(0);//地毯规避
    public final BaseLiveData<Integer> SuctionLv = new BaseLiveData<>(1);// 风机吸力
    public final BaseLiveData<Integer> MopLv = new BaseLiveData<>(1);// 拖布水量
    public final BaseLiveData<Integer> DustBoxState = new BaseLiveData<>(0);// 尘盒状态
    public final BaseLiveData<Integer> MopState = new BaseLiveData<>(0);// 拖布状态
    public final BaseLiveData<Integer> DoubleClean = new BaseLiveData<>(0);// 二次清扫开关
    public final BaseLiveData<Integer> PathType = new BaseLiveData<>(0);// 导航模式
    public final BaseLiveData<String> Timezone = new BaseLiveData<>("");
    public final BaseLiveData<Integer> ForbidMode = new BaseLiveData<>(0);// 勿扰模式状态
    /**
     * Overwritten together with ForbidEnd and ForbidMode, and only when ForbidTime holds a list of
     * exactly three integers.
     */
    public final BaseLiveData<Integer> ForbidStart = new BaseLiveData<>(72000);// 勿扰开始时间
    public final BaseLiveData<Integer> ForbidEnd = new BaseLiveData<>(28800);//勿扰结束时间
    public final BaseLiveData<Integer> ChildLock = new BaseLiveData<>(0);// 童锁开关
    /**
     * Stored as the raw reported string and not parsed in this class.
     */
    public final BaseLiveData<String> RegularClean = new BaseLiveData<>("");//时间计划预约
    public final BaseLiveData<Integer> FilterTime = new BaseLiveData<>(0);// 滤网剩余寿命
    public final BaseLiveData<Integer> MainBrushTime = new BaseLiveData<>(0);// 长毛刷剩余寿命
    public final BaseLiveData<Integer> SideBrushTime = new BaseLiveData<>(0);// 边扫剩余寿命
    public final BaseLiveData<Integer> SensorTime = new BaseLiveData<>(0);// 传感器剩余寿命
    public final BaseLiveData<Integer> CleanArea = new BaseLiveData<>(0);// 本次清扫面积
    public final BaseLiveData<Integer> CleanTime = new BaseLiveData<>(0);// 本次清扫时长
    public final BaseLiveData<Integer> TotalCleanTime = new BaseLiveData<>(0);// 累计清扫时间
    public final BaseLiveData<Integer> TotalCleanArea = new BaseLiveData<>(0);// 累计清扫面积
    public final BaseLiveData<Integer> TotalCleanCounts = new BaseLiveData<>(0);// 累计清扫次数
    public final BaseLiveData<Integer> LedSwitch = new BaseLiveData<>(0);// LED关闭
    public final BaseLiveData<Integer> LidarAvoidCollision = new BaseLiveData<>(0);// 雷达微型规避
    public final BaseLiveData<Integer> DustFreq = new BaseLiveData<>(0);// 尘盒倾倒频率设置
    public final BaseLiveData<Integer> Quiet = new BaseLiveData<>(0);// 静音模式状态
    public final BaseLiveData<Integer> Vol = new BaseLiveData<>(0);// 扬声器音量
    public final BaseLiveData<String> VoicePack = new BaseLiveData<>("");// 当前音包
    public final BaseLiveData<String> DownloadVoicePack = new BaseLiveData<>("");// 下载音包
    public final BaseLiveData<Integer> DownloadVoicePackProgress = new BaseLiveData<>(0);// 下载音包进度

    /**
     * The default is replaced by the first WorkstationType report, and a report without a value
     * posts 0.
     */
    public final BaseLiveData<Integer> WorkstationType = new BaseLiveData<>(101);//主机模式
    public final BaseLiveData<Integer> WorkStationLed = new BaseLiveData<>(0);//灯效模式
    public final BaseLiveData<Integer> WorkStationKey = new BaseLiveData<>(0);//快捷操作
    /**
     * isOpenDzMode returns true only when this equals 1.
     */
    public final BaseLiveData<Integer> CustomMode = new BaseLiveData<>(0);// 自定义模式，0为关闭，1为开启
    public final BaseLiveData<Integer> WaterOpenTime = new BaseLiveData<>(0); // 持续出水时间
    public final BaseLiveData<Integer> WaterCloseTime = new BaseLiveData<>(0);// 暂停出水时间
    public final BaseLiveData<Integer> MopLift = new BaseLiveData<>(0);// 主机的升降栈
    /**
     * Each map entry gets a LaserMapBean attached when its id matches the mapID of MultiMapData0
     * to MultiMapData3.
     */
    public final BaseLiveData<MultiMapsInfo> MultiMapsInfo = new BaseLiveData<>();//多地图数据

    /**
     * Last decoded map for each of the four MultiMapData slots. A decode result is assigned
     * directly, so every use checks the bean and its data for null first.
     */
    public LaserMapBean MultiMapData0 = new LaserMapBean();
    public LaserMapBean MultiMapData1 = new LaserMapBean();
    public LaserMapBean MultiMapData2 = new LaserMapBean();
    public LaserMapBean MultiMapData3 = new LaserMapBean();

    public final BaseLiveData<String> WIFI_SSID = new BaseLiveData<>("");//获取SSID
    public final BaseLiveData<String> WIFI_MAC = new BaseLiveData<>("");//获取SSID Mac
    public final BaseLiveData<String> WIFI_IP = new BaseLiveData<>("");//获取SSID Ip地址
    /**
     * The field name matches the report key WiFI_RSSI exactly, including its case.
     */
    public final BaseLiveData<Integer> WiFI_RSSI = new BaseLiveData<>(0);//WiFi信号值
    public final BaseLiveData<String> McuVersion = new BaseLiveData<>("");// 固件版本
    //*********************************产品功能属性End************************************

    public final BaseLiveData<Long> events = new BaseLiveData<>();
    /**
     * Identifier of an ordinary device event. event sends these through resolveInfo.
     */
    private final static String EVENT = "Event";
    /**
     * Identifier of a fault push. event sends these through resolveError.
     */
    private final static String ERROR = "Error";
    /**
     * Active alerts, with at most one entry per code. Copy-on-write means the loops in resolveEE
     * and removeConsumableDialog each iterate over a snapshot that stays fixed while another
     * thread adds or removes entries.
     */
    public final CopyOnWriteArrayList<Z01ErrorModel> eventList = new CopyOnWriteArrayList<>();

    /**
     * Filled from the cloud firmware query with the version the device runs now.
     */
    public final BaseLiveData<String> nowVersion = new BaseLiveData<>("");
    /**
     * Target version from the same query. An upgrade counts as pending when this differs from
     * nowVersion.
     */
    public final BaseLiveData<String> newVersion = new BaseLiveData<>("");
    /**
     * Upgrade description text from the firmware query.
     */
    public final BaseLiveData<String> updateLog = new BaseLiveData<>("");
    /**
     * Steps set by this class: 0 when the versions match, 1 for to-be-upgraded, 2 for upgrading, 3
     * for failed and 4 for succeeded. OTAStep reports can also set 21 directly.
     */
    public final BaseLiveData<Integer> firmwareStep = new BaseLiveData<>(0);
    /**
     * Takes info.step from the progress query. It becomes 100 when OTAStep reports 4 or 21, and
     * resets to 0 when the versions match.
     */
    public final BaseLiveData<Integer> firmwareProgress = new BaseLiveData<>(0);
    /**
     * getFactoryflag returns this value unchanged.
     */
    public int Factoryflag = 0;
    /**
     * Set from FirmwareVersion reports. A value of 1 enables OTAStep handling and the OTAState
     * service path; any other value makes getFirmwareProgress map the cloud status string to a
     * step.
     */
    public int otaCn = 0;


    /**
     * Charge button icon. parseWorkMode updates it for each work mode it handles.
     */
    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.icon_main_start_charge);
    /**
     * Clean button icon. It switches to the pause icon while WorkMode is 1 or 5.
     */
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.icon_main_start_clean);
    /**
     * Charge button text resource. parseWorkMode chooses it from WorkMode.
     */
    public final BaseLiveData<Integer> chargeTxt = new BaseLiveData<>(R.string.recharge_start);
    /**
     * Clean button text resource. It is set to start, resume or pause.
     */
    public final BaseLiveData<Integer> cleanTxt = new BaseLiveData<>(R.string.start_clean);

    /**
     * isRestartClean checks only that this is non-null. It starts at 1, so that check passes.
     */
    public final BaseLiveData<Integer> cleanType = new BaseLiveData<>(1);

    /**
     * Command that chargeAction sends next: 3 or 5 sends StartCharge, 4 sends PauseSwitch, and 6
     * or the initial 0 sends nothing.
     */
    private int chargeNextMode = 0;
    /**
     * Command that cleanAction sends next: 0 starts, 1 pauses and 2 resumes. The initial 3 matches
     * no case, so cleanAction does nothing until parseWorkMode has run once.
     */
    private int cleanNextMode = 3;

    /**
     * Last decoded current segment. A CurPath report with an empty array clears it to null.
     */
    public PathDto curPath;
    /**
     * History segment. It also stores the merged points, so each merge builds on the previous one.
     */
    public PathDto hisPath;
    /**
     * Last DevMapSend string. It is updated before decoding, so a string that fails to decode is
     * not tried again when the same string repeats.
     */
    private String rawDataMap;
    /**
     * True while a clean-side command is waiting for its service answer.
     */
    private boolean isExecute = false;// 请求标志
    /**
     * True while a charge-side command is waiting. It is set in chargeAction and cleared in the
     * callbacks of startCharge and pauseClean.
     */
    private boolean isChargeExecute = false;// 请求标志

    /**
     * Synchronized so that reports on different threads cannot interleave the rawDataMap
     * comparison or the curPath and hisPath merge. Each key is optional and only the keys that are
     * present are posted.
     */
    @Override
    public synchronized void resolveProtocol(String json) {

        try {
            // Text that is not a JSON object throws here, and the catch at the end drops the whole
            // report.
            JSONObject jsonObject = new org.json.JSONObject(json);
            // Each property arrives as an object whose value member holds the data. optString and
            // optInt fall back to an empty string or 0 when that member is missing, but
            // getJSONObject throws if the key holds something other than an object, and that ends
            // processing of the rest of the report.
            if (jsonObject.has("WIFI_SSID")) {
                JSONObject object = jsonObject.getJSONObject("WIFI_SSID");
                String value = object.optString("value", "");
                WIFI_SSID.postValue(value);
            }

            if (jsonObject.has("WIFI_MAC")) {
                JSONObject object = jsonObject.getJSONObject("WIFI_MAC");
                String value = object.optString("value", "");
                WIFI_MAC.postValue(value);
            }
            if (jsonObject.has("WIFI_IP")) {
                JSONObject object = jsonObject.getJSONObject("WIFI_IP");
                String value = object.optString("value", "");
                WIFI_IP.postValue(value);
            }

            if (jsonObject.has("WiFI_RSSI")) {
                JSONObject object = jsonObject.getJSONObject("WiFI_RSSI");
                int value = object.optInt("value", 0);
                WiFI_RSSI.postValue(value);
            }

            if (jsonObject.has("McuVersion")) {
                JSONObject object = jsonObject.getJSONObject("McuVersion");
                String value = object.optString("value", "");
                McuVersion.postValue(value);
            }

            if (jsonObject.has("Power")) {
                JSONObject object = jsonObject.getJSONObject("Power");
                int power = object.optInt("value", 0);
                Power.postValue(power);

            }

            if (jsonObject.has("AreaCode")) {
                JSONObject object = jsonObject.getJSONObject("AreaCode");
                String areaCode = object.optString("value", "");
                // AreaCode is the inherited field; this class does not declare it.
                AreaCode.postValue(areaCode);
            }

            if (jsonObject.has("WorkMode")) {
                JSONObject object = jsonObject.getJSONObject("WorkMode");
                int workMode = object.optInt("value", 0);
                WorkMode.postValue(workMode);
            }
            if (jsonObject.has("SubMode")) {
                JSONObject object = jsonObject.getJSONObject("SubMode");
                int subMode = object.optInt("value", 0);
                SubMode.postValue(subMode);
            }
            if (jsonObject.has("CleanTime")) {
                JSONObject object = jsonObject.getJSONObject("CleanTime");
                int value = object.optInt("value", 0);
                CleanTime.postValue(value);
            }
            if (jsonObject.has("CleanArea")) {
                JSONObject object = jsonObject.getJSONObject("CleanArea");
                int value = object.optInt("value", 0);
                CleanArea.postValue(value);
            }
            // The report keys TotalCleanTimes, TotalCleanAreas and RunTimes feed fields with
            // different names: TotalCleanTime, TotalCleanArea and TotalCleanCounts.
            if (jsonObject.has("TotalCleanTimes")) {
                JSONObject object = jsonObject.getJSONObject("TotalCleanTimes");
                int value = object.optInt("value", 0);
                TotalCleanTime.postValue(value);
            }
            if (jsonObject.has("TotalCleanAreas")) {
                JSONObject object = jsonObject.getJSONObject("TotalCleanAreas");
                int value = object.optInt("value", 0);
                TotalCleanArea.postValue(value);
            }
            if (jsonObject.has("RunTimes")) {
                JSONObject object = jsonObject.getJSONObject("RunTimes");
                int value = object.optInt("value", 0);
                TotalCleanCounts.postValue(value);
            }

            if (jsonObject.has("SuctionLv")) {
                JSONObject object = jsonObject.getJSONObject("SuctionLv");
                int value = object.optInt("value", 0);
                // Z01Protocol.this is the same object as plain this here, because this code is not
                // inside an inner class.
                Z01Protocol.this.SuctionLv.postValue(value);
            }
            if (jsonObject.has("MopLv")) {
                JSONObject object = jsonObject.getJSONObject("MopLv");
                int value = object.optInt("value", 0);
                Z01Protocol.this.MopLv.postValue(value);
            }

            if (jsonObject.has("PathType")) {
                JSONObject object = jsonObject.getJSONObject("PathType");
                int value = object.optInt("value", 0);
                Z01Protocol.this.PathType.postValue(value);
            }

            if (jsonObject.has("DoubleClean")) {
                JSONObject object = jsonObject.getJSONObject("DoubleClean");
                int value = object.optInt("value", 0);
                Z01Protocol.this.DoubleClean.postValue(value);
            }
            if (jsonObject.has("DustBoxState")) {
                JSONObject object = jsonObject.getJSONObject("DustBoxState");
                int value = object.optInt("value", 0);
                Z01Protocol.this.DustBoxState.postValue(value);
            }
            if (jsonObject.has("MopState")) {
                JSONObject object = jsonObject.getJSONObject("MopState");
                int value = object.optInt("value", 0);
                Z01Protocol.this.MopState.postValue(value);
            }

            if (jsonObject.has("LedSwitch")) {
                JSONObject object = jsonObject.getJSONObject("LedSwitch");
                int value = object.optInt("value", 0);
                Z01Protocol.this.LedSwitch.postValue(value);
            }
            if (jsonObject.has("LidarAvoidCollision")) {
                JSONObject object = jsonObject.getJSONObject("LidarAvoidCollision");
                int value = object.optInt("value", 0);
                Z01Protocol.this.LidarAvoidCollision.postValue(value);
            }
            if (jsonObject.has("AutoBoost")) {
                JSONObject object = jsonObject.getJSONObject("AutoBoost");
                int value = object.optInt("value", 0);
                Z01Protocol.this.AutoBoost.postValue(value);
            }
            //地毯调速
            if (jsonObject.has("CarpetAvoidance")) {
                // The report key CarpetAvoidance feeds the field CarpetVoid.
                JSONObject object = jsonObject.getJSONObject("CarpetAvoidance");
                int value = object.optInt("value", 0);
                Z01Protocol.this.CarpetVoid.postValue(value);
            }



            if (jsonObject.has("DustFreq")) {
                JSONObject object = jsonObject.getJSONObject("DustFreq");
                int value = object.optInt("value", 0);
                Z01Protocol.this.DustFreq.postValue(value);
            }

            if (jsonObject.has("WorkstationType")) {
                JSONObject object = jsonObject.getJSONObject("WorkstationType");
                int value = object.optInt("value", 0);
                WorkstationType.postValue(value);
            }
            if (jsonObject.has("WorkStationLed")) {
                JSONObject object = jsonObject.getJSONObject("WorkStationLed");
                int value = object.optInt("value", 0);
                WorkStationLed.postValue(value);
            }
            if (jsonObject.has("WorkStationKey")) {
                JSONObject object = jsonObject.getJSONObject("WorkStationKey");
                int value = object.optInt("value", 0);
                WorkStationKey.postValue(value);
            }

            if (jsonObject.has("Timezone")) {
                JSONObject object = jsonObject.getJSONObject("Timezone");
                String timezone = object.optString("value", "");
                Timezone.postValue(timezone);

            }

            // The value is itself a JSON array string that Gson parses into integers. For example,
            // "[1,2,1]" posts start 1, end 2 and mode 1. getString throws when value is absent,
            // which ends processing of the report.
            if (jsonObject.has("ForbidTime")) {
                JSONObject object = jsonObject.getJSONObject("ForbidTime");
                String value = object.getString("value");
                Gson gson = new Gson();
                Type type = new TypeToken<List<Integer>>() {
                }.getType();

                List<Integer> list = gson.fromJson(value, type);
                // Any length other than three leaves all three fields unchanged.
                if (list.size() == 3) {
                    ForbidStart.postValue(list.get(0));
                    ForbidEnd.postValue(list.get(1));
                    ForbidMode.postValue(list.get(2));
                }
            }

            if (jsonObject.has("ChildLock")) {
                JSONObject object = jsonObject.getJSONObject("ChildLock");
                int value = object.optInt("value", 0);

                Z01Protocol.this.ChildLock.postValue(value);
            }

            if (jsonObject.has("FilterTime")) {
                JSONObject object = jsonObject.getJSONObject("FilterTime");
                int value = object.optInt("value", 0);

                Z01Protocol.this.FilterTime.postValue(value);
            }
            if (jsonObject.has("MainBrushTime")) {
                JSONObject object = jsonObject.getJSONObject("MainBrushTime");
                int value = object.optInt("value", 0);

                Z01Protocol.this.MainBrushTime.postValue(value);
            }
            if (jsonObject.has("SideBrushTime")) {
                JSONObject object = jsonObject.getJSONObject("SideBrushTime");
                int value = object.optInt("value", 0);

                Z01Protocol.this.SideBrushTime.postValue(value);
            }
            if (jsonObject.has("SensorTime")) {
                JSONObject object = jsonObject.getJSONObject("SensorTime");
                int value = object.optInt("value", 0);

                Z01Protocol.this.SensorTime.postValue(value);
            }
            if (jsonObject.has("Vol")) {
                JSONObject object = jsonObject.getJSONObject("Vol");
                int value = object.optInt("value", 0);

                Z01Protocol.this.Vol.postValue(value);
            }
            if (jsonObject.has("VoicePack")) {
                JSONObject object = jsonObject.getJSONObject("VoicePack");
                String value = object.optString("value", "");
                // Carriage returns are removed before posting.
                VoicePack.postValue(value.replace("\r", ""));
            }
            if (jsonObject.has("DownloadVoicePack")) {
                JSONObject object = jsonObject.getJSONObject("DownloadVoicePack");
                String value = object.optString("value", "");
                DownloadVoicePack.postValue(value);
            }
            if (jsonObject.has("DownloadVoicePackProgress")) {
                JSONObject object = jsonObject.getJSONObject("DownloadVoicePackProgress");
                int value = object.optInt("value", 0);
                DownloadVoicePackProgress.postValue(value);
            }
            if (jsonObject.has("CustomMode")) {
                JSONObject object = jsonObject.getJSONObject("CustomMode");
                int value = object.optInt("value", 0);
                CustomMode.postValue(value);

            }

            if (jsonObject.has("WaterOpenTime")) {
                JSONObject object = jsonObject.getJSONObject("WaterOpenTime");
                int value = object.optInt("value", 0);
                WaterOpenTime.postValue(value);
            }

            if (jsonObject.has("WaterCloseTime")) {
                JSONObject object = jsonObject.getJSONObject("WaterCloseTime");
                int value = object.optInt("value", 0);
                WaterCloseTime.postValue(value);
            }

            // optJSONObject returns null instead of throwing, so a non-object value here is
            // skipped and the rest of the report is still processed. Only the first element of the
            // array is used.
            if (jsonObject.has("DevMapSend")) {
                JSONObject object = jsonObject.optJSONObject("DevMapSend");
                if (object != null) {
                    JSONArray jsonArray = object.optJSONArray("value");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        String data = jsonArray.getString(0);
                        // A string equal to the last one stands for the same map, so decoding and
                        // posting are skipped.
                        if (data != null && !data.equals(rawDataMap)) {
                            rawDataMap = data;
                            LaserMapBean laserMapBean = BeanUtil.toBean(data, LaserMapBean.class);
                            LaserMap.postValue(laserMapBean);
                        }
                    }
                }
            }
            // Every element is converted to a string. An empty array posts an empty list, which
            // hasDzMode treats as having no custom areas.
            if (jsonObject.has("AreaInfoArray")) {
                JSONObject object = jsonObject.optJSONObject("AreaInfoArray");
                if (object != null) {
                    JSONArray jsonArray = object.optJSONArray("value");
                    if (jsonArray != null) {
                        List<String> list =new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getString(i));
                        }
                        AreaInfoArray.postValue(list);
                    }
                }
            }

            // Runs when either path key is present. A key that is absent keeps its segment from
            // the previous report. A key that is present with a missing or empty array clears that
            // segment to null.
            if (jsonObject.has("CurPath") || jsonObject.has("HisPath")) {
                JSONObject objectCur = jsonObject.optJSONObject("CurPath");
                if (objectCur != null) {
                    JSONArray jsonArray = objectCur.optJSONArray("value");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        PathDto pathDto = MapUtil.decodePath(jsonArray.getString(0));
                        this.curPath = pathDto;
                        LogUtil.e("路径 cur", BeanUtil.toJson(pathDto));
                    } else {
                        this.curPath = null;
                    }
                }
                JSONObject objectHis = jsonObject.optJSONObject("HisPath");
                if (objectHis != null) {
                    JSONArray jsonArray = objectHis.optJSONArray("value");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        PathDto pathDto = MapUtil.decodePath(jsonArray.getString(0));
                        this.hisPath = pathDto;
                        LogUtil.e("路径 his", BeanUtil.toJson(pathDto));
                    } else {
                        this.hisPath = null;
                    }
                }
                // With no history, the current segment is posted as it is, which may be null. With
                // no current segment, the stored history is posted.
                if (hisPath == null) {
                    Path.postValue(curPath);
                } else {
                    if (curPath == null) {
                        Path.postValue(hisPath);
                    } else {
                        List<List<Integer>> newPoints;
                        // A different pathId means a new path. The history's points are replaced
                        // by the current points, and the history takes the new id.
                        if (hisPath.pathId != curPath.pathId) {
                            newPoints = curPath.points;
                            LogUtil.e(TAG, "hisPath id：" + hisPath.pathId + "curPathId" + curPath.pathId);
                            hisPath.pathId = curPath.pathId;
                        } else {
                            List<List<Integer>> hisPoints;
                            // Same path: the history is cut to its first startPos points and the
                            // current points are appended. For example, 10 history points,
                            // startPos 7 and 5 current points give 7 + 5 = 12 points. A history of
                            // 5 points with startPos 7 keeps all 5, giving 10.
                            if (hisPath.points.size() > curPath.startPos) {
                                hisPoints = new ArrayList<>(hisPath.points.subList(0, curPath.startPos));
                            } else {
                                hisPoints = new ArrayList<>(hisPath.points);
                            }
                            hisPoints.addAll(curPath.points);
                            newPoints = hisPoints;
                        }
                        // hisPath itself is changed and posted again, so the merged points become
                        // the base for the next merge even when the next report has no HisPath.
                        hisPath.points = newPoints;
                        Path.postValue(hisPath);
                    }
                }
            }
            if (jsonObject.has("RegularClean")) {
                JSONObject object = jsonObject.getJSONObject("RegularClean");
                String value = object.optString("value", "");
                RegularClean.postValue(value);
            }

            // Read before OTAStep, so a report that carries both keys uses the new otaCn.
            if (jsonObject.has("FirmwareVersion")) {
                otaCn = jsonObject.getJSONObject("FirmwareVersion").optInt("value", 0);
            }
            // OTAStep is handled only for the owner and only when otaCn is 1. Steps 21 and 4 also
            // set progress to 100, step 2 fetches progress from the cloud, step 3 sets only the
            // step, and other values are ignored.
            if (isOwner && otaCn == 1 && jsonObject.has("OTAStep")) {
                JSONObject object = jsonObject.getJSONObject("OTAStep");
                int value = object.optInt("value", 0);
                switch (value) {
                    case 21: {
                        this.firmwareStep.postValue(21);
                        this.firmwareProgress.postValue(100);
                        break;
                    }
                    case 4: {
                        this.firmwareStep.postValue(4);
                        this.firmwareProgress.postValue(100);
                        break;
                    }
                    case 3: {
                        this.firmwareStep.postValue(3);
                        break;
                    }
                    case 2: {
                        this.firmwareStep.postValue(2);
                        getFirmwareProgress();
                        break;
                    }
                }
            }


            //********************多地图上报

            RM60ProtocolModel rm60ProtocolModel = BeanUtil.toBean(json, RM60ProtocolModel.class);


            // The whole report is parsed a second time, into a bean, to read the multi-map keys.
            // For each slot, the first value string is decoded into the slot field. If map info is
            // already known, the bean is attached to every listed map with the same mapID.
            if (rm60ProtocolModel.getMultiMapData0() != null && rm60ProtocolModel.getMultiMapData0().getValue().size() > 0) {
                MultiMapData0 = BeanUtil.toBean(rm60ProtocolModel.getMultiMapData0().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData0 != null && MultiMapData0.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(d -> d.getMapId() == MultiMapData0.data.mapID)
                                .forEach(d -> d.setMapBean(MultiMapData0));
                    }

                }

            }

            // Same handling as slot 0, for MultiMapData1.
            if (rm60ProtocolModel.getMultiMapData1() != null && rm60ProtocolModel.getMultiMapData1().getValue().size() > 0) {
                MultiMapData1 = BeanUtil.toBean(rm60ProtocolModel.getMultiMapData1().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData1 != null && MultiMapData1.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(d -> d.getMapId() == MultiMapData1.data.mapID)
                                .forEach(d -> d.setMapBean(MultiMapData1));
                    }

                }
            }
            // Same handling as slot 0, for MultiMapData2.
            if (rm60ProtocolModel.getMultiMapData2() != null && rm60ProtocolModel.getMultiMapData2().getValue().size() > 0) {
                MultiMapData2 = BeanUtil.toBean(rm60ProtocolModel.getMultiMapData2().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData2 != null && MultiMapData2.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(d -> d.getMapId() == MultiMapData2.data.mapID)
                                .forEach(d -> d.setMapBean(MultiMapData2));
                    }

                }
            }
            // Same handling as slot 0, for MultiMapData3.
            if (rm60ProtocolModel.getMultiMapData3() != null && rm60ProtocolModel.getMultiMapData3().getValue().size() > 0) {
                MultiMapData3 = BeanUtil.toBean(rm60ProtocolModel.getMultiMapData3().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData3 != null && MultiMapData3.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(d -> d.getMapId() == MultiMapData3.data.mapID)
                                .forEach(d -> d.setMapBean(MultiMapData3));
                    }

                }
            }

            // New map info replaces the old. Before posting, each listed map gets the stored slot
            // bean with its mapID, so maps decoded in earlier reports stay attached. If two slots
            // share an id, the later slot wins because the checks run from 0 to 3.
            if (rm60ProtocolModel.getMultiMapsInfo() != null && rm60ProtocolModel.getMultiMapsInfo().getValue().size() > 0) {
                MultiMapsInfo multiMapsInfo = BeanUtil.toBean(rm60ProtocolModel.getMultiMapsInfo().getValue().get(0), MultiMapsInfo.class);
                if (multiMapsInfo.getMaps() != null && multiMapsInfo.getMaps().size() > 0) {
                    Stream.of(multiMapsInfo.getMaps()).forEach(maps -> {
                        if (MultiMapData0 != null && MultiMapData0.data != null && maps.getMapId() == MultiMapData0.data.mapID) {
                            maps.setMapBean(MultiMapData0);
                        }
                        if (MultiMapData1 != null && MultiMapData1.data != null && maps.getMapId() == MultiMapData1.data.mapID) {
                            maps.setMapBean(MultiMapData1);
                        }
                        if (MultiMapData2 != null && MultiMapData2.data != null && maps.getMapId() == MultiMapData2.data.mapID) {
                            maps.setMapBean(MultiMapData2);
                        }
                        if (MultiMapData3 != null && MultiMapData3.data != null && maps.getMapId() == MultiMapData3.data.mapID) {
                            maps.setMapBean(MultiMapData3);
                        }
                    });
                }
                // Posted even when its map list is null or empty.
                MultiMapsInfo.postValue(multiMapsInfo);

            }


        } catch (Exception e) {
            // Any exception ends processing of this report. Values posted before the failure stay
            // as posted.
            e.printStackTrace();

        }
    }

    /**
     * Dispatches by identifier: Event pushes go to resolveInfo and Error pushes go to
     * resolveError. Empty or other identifiers are ignored.
     */
    @Override
    public void event(AliDeviceEvent item) {
        if (item == null) {
            return;
        }
        if (!StringUtil.isEmpty(item.getIdentifier())) {
            switch (item.getIdentifier()) {
                case EVENT:
                    LogUtil.e("事件推送：", BeanUtil.toJson(item));
                    resolveInfo(item.getValue());
                    break;
                case ERROR:
                    LogUtil.e("故障推送", BeanUtil.toJson(item));
                    resolveError(item.getValue());
                    break;
            }
        }
    }

    /**
     * 普通提示
     */
    private void resolveInfo(AliDeviceEvent.ValueBean item) {
        if (item == null) {
            return;
        }
        LogUtil.e("事件码", item.getErrorCode() + "");
        // Events are resolved by their event code. Events and faults share resolveEE, so an event
        // and a fault with the same code count as one alert.
        resolveEE(item.getEventCode());
    }

    /**
     * 故障
     */
    private void resolveError(AliDeviceEvent.ValueBean item) {
        if (item == null) {
            return;
        }
        LogUtil.e("故障码", item.getErrorCode() + "");
        // Faults are resolved by their error code.
        resolveEE(item.getErrorCode());
    }

    /**
     * A nonzero code adds an alert unless that code is already listed. Zero removes every alert
     * marked isCanDismiss. events receives the current time only when the list changed. For
     * example, with [5] listed, code 5 changes nothing and posts nothing, while code 0 with 5
     * dismissible empties the list and posts. Synchronized so that the check and the add cannot
     * interleave.
     */
    private synchronized void resolveEE(int code) {
        Z01ErrorModel errorModel = null;
        // A new model is built first and then dropped if the code is already present.
        if (code != 0) {
            errorModel = new Z01ErrorModel(code);
            for (Z01ErrorModel item : eventList) {
                if (item.errorCode == code) {
                    errorModel = null;
                    break;
                }
            }
            if (errorModel == null) {
                return;
            }
            eventList.add(errorModel);
        } else {
            // Removal is collected first and applied with one removeAll, so events is posted once.
            List<Z01ErrorModel> removeList = new ArrayList<>();
            for (Z01ErrorModel item : eventList) {
                if (item.isCanDismiss) {
                    removeList.add(item);
                }
            }
            if (removeList.size() == 0) {
                return;
            }
            eventList.removeAll(removeList);
        }
        events.postValue(System.currentTimeMillis());
    }

    /**
     * Only codes -1 to -4 remove entries, and the method returns without posting if none matched.
     * Any code outside that range removes nothing but still posts events, which makes observers
     * refresh.
     */
    public void removeConsumableDialog(int code) {
        if (code <= -1 && code >= -4) {
            List<Z01ErrorModel> removeList = new ArrayList<>();
            for (Z01ErrorModel item : eventList) {
                if (item.errorCode == code) {
                    removeList.add(item);
                }
            }
            if (removeList.size() == 0) {
                return;
            }
            eventList.removeAll(removeList);
        }
        events.postValue(System.currentTimeMillis());
    }

    /**
     * Asks the cloud for the current and target version and posts both with the description. When
     * they differ: with otaCn 1 the step becomes 1 and the device is asked for its OTA state;
     * otherwise the cloud progress is read. When they match, step and progress reset to 0.
     */
    @Override
    public void getFirmwareInfo() {
        AliApiManage.of().otaQueryByUser(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("固件信息", e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                // Only a 200 response with data is parsed. Failures are only logged, so the
                // firmware fields keep their previous values.
                if (ioTResponse.getCode() == 200 && ioTResponse.getData() != null) {
                    FirmwareInfo info = BeanUtil.toBean(ioTResponse.getData().toString(), FirmwareInfo.class);
                    if (info != null) {
                        LogUtil.e("固件升级进度", BeanUtil.toJson(info));
                        nowVersion.postValue(info.getCurrentVersion());
                        newVersion.postValue(info.getVersion());
                        updateLog.postValue(info.getDesc());
                        if (!info.getCurrentVersion().equals(info.getVersion())) {
                            if (otaCn == 1) {
                                // Keeps an upgrade in progress (2) or step 21 from being set back
                                // to 1. A null step is also left alone.
                                if (firmwareStep.getValue() != null && firmwareStep.getValue() != 2 && firmwareStep.getValue() != 21) {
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
                }
            }
        });
    }

    /**
     * Invokes the OTAState service with no arguments. The callback ignores its result and reads
     * the cloud progress in every case.
     */
    public void requestOTAStep() {
        InvokeServiceRequest cmd = new InvokeServiceRequest();
        cmd.setIotId(iotId);
        cmd.setIdentifier("OTAState");
        cmd.setArgs(new HashMap<>());
        AliDeviceManage.of().invokeService(cmd, iotId, (results, data) -> Z01Protocol.this.getFirmwareProgress());
    }

    /**
     * Reads upgrade progress from the cloud and posts step and progress according to otaCn.
     * Failures are only logged.
     */
    public void getFirmwareProgress() {
        AliApiManage.of().getOTAProgress(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.e("固件升级进度", e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200 && ioTResponse.getData() != null) {
                    FirmwareProgressInfo info = BeanUtil.toBean(ioTResponse.getData().toString(), FirmwareProgressInfo.class);
                    if (info != null) {
                        LogUtil.e("固件升级进度", BeanUtil.toJson(info));
                        // With otaCn 1, a non-negative step is posted as progress and a negative
                        // step marks failure by setting step 3.
                        if (otaCn == 1) {
                            if (info.step >= 0) {
                                firmwareProgress.postValue(info.step);
                            } else {
                                firmwareStep.postValue(3);
                            }
                        } else {
                            // Otherwise the status string is mapped to a step: SUCCEEDED gives 4,
                            // UPGRADING 2, TO_BE_UPGRADED 1 and FAILED 3. An unknown status maps
                            // to -1, which matches no case and leaves the step unchanged.
                            if (!info.currentVersion.equals(info.firmwareVersion)) {
                                int next;
                                switch (info.status) {
                                    case "SUCCEEDED":
                                        next = 0;
                                        break;
                                    case "UPGRADING":
                                        next = 1;
                                        break;
                                    case "TO_BE_UPGRADED":
                                        next = 2;
                                        break;
                                    case "FAILED":
                                        next = 3;
                                        break;
                                    default:
                                        next = -1;
                                        break;
                                }
                                switch (next) {
                                    case 0:
                                        firmwareStep.postValue(4);
                                        break;
                                    case 1:
                                        firmwareStep.postValue(2);
                                        break;
                                    case 2:
                                        firmwareStep.postValue(1);
                                        break;
                                    case 3:
                                        firmwareStep.postValue(3);
                                        break;
                                }
                                // Progress is posted for every status, including an unknown one.
                                firmwareProgress.postValue(info.step);
                            } else {
                                firmwareStep.postValue(0);
                                firmwareProgress.postValue(0);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * WorkMode 21 or 22 counts as charging; getDeviceStateDes maps these to status_3 and
     * status_14.
     */
    public boolean isCharging() {
        return WorkMode.getValue() != null && (WorkMode.getValue() == 21 || WorkMode.getValue() == 22);
    }

    /**
     * An upgrade is allowed only while charging with power of at least 25. For example, charging
     * at 24 gives false and at 25 gives true. A null power gives false.
     */
    public boolean isCanUpgrade() {
        Integer power = Power.getValue();
        if (power == null) {
            return false;
        }
        return isCharging() && (power >= 25);
    }

    /**
     * Applies isOnline(int) to the current state text resource.
     */
    public boolean isOnline() {
        return isOnline(getDeviceStateDes());
    }


    /**
     * Parses only the first area JSON. Returns true as soon as any auto area has a fan level or a
     * water pump setting. Returns false for missing data, for no auto areas, or when every auto
     * area has both settings null.
     */
    public boolean hasDzMode() {
        if (AreaInfoArray.getValue() == null) return false;
        List<String> areaJsons = AreaInfoArray.getValue();
        if (areaJsons == null || areaJsons.size() == 0) return false;
        AreaInfoList info = BeanUtil.toBean(areaJsons.get(0), AreaInfoList.class);
        if (info == null) return false;
        List<AreaInfo> autoAreas = info.getAutoAreaValue();
        if (autoAreas == null || autoAreas.size() <= 0) return false;
        for (AreaInfo autoArea : autoAreas) {
            // An area with neither setting is skipped rather than deciding the result.
            if (autoArea.getFanLevel() == null && autoArea.getWaterPump() == null) {
                continue;
            }
            return true;
        }

        return false;
    }

    public boolean isOpenDzMode() {
        return CustomMode.getValue() != null && CustomMode.getValue() == 1;
    }

    /**
     * Only status 1 looks at WorkMode. Status 0, 3 and 8 map to the inactivated, offline and
     * disabled texts. Any other status, a null status, a null WorkMode or an unlisted work mode
     * returns empty_null.
     */
    @Override
    public int getDeviceStateDes() {
        Integer status = super.status.getValue();
        if (status != null) {
            if (status == 1) {
                if (WorkMode.getValue() != null) {
                    switch (WorkMode.getValue()) {
                        case 0:
                            return R.string.status_0;
                        case 1:
                            // While cleaning, SubMode 1 to 4 picks a clean-type text, any other
                            // value gives status_2, and a null SubMode gives status_10.
                            if (SubMode.getValue() == null) {
                                return R.string.status_10;
                            }
                            int res = R.string.status_2;
                            switch (SubMode.getValue()) {
                                case 1:
                                    res = R.string.clean_type_full_sub;
                                    break;
                                case 2:
                                    res = R.string.clean_type_zone_sub;//分区
                                    break;
                                case 3:
                                    res = R.string.clean_type_spec_area_sub;
                                    break;
                                case 4:
                                    res = R.string.clean_type_spec_point_sub;
                                    break;
                            }
                            return res;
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
                        case 9:
                            return R.string.status_16;
                        case 10:
                            return R.string.status_10;
                        case 20:
                            return R.string.status_15;
                        case 21:
                            return R.string.status_3;
                        case 22:
                            return R.string.status_14;
                    }
                }
            } else if (status == 0) { // 未激活
                return R.string.robot_inactivated;
            } else if (status == 3) { // 离线
                return R.string.robot_offline;
            } else if (status == 8) { // 禁用
                return R.string.robot_disable;
            }
        }
        return R.string.empty_null;
    }

    /**
     * Counts as offline for status_16, which is WorkMode 9, and for the three non-active status
     * texts. empty_null counts as online.
     */
    public boolean isOnline(int stateStrRes) {
        return stateStrRes != R.string.status_16
                && stateStrRes != R.string.robot_inactivated
                && stateStrRes != R.string.robot_offline
                && stateStrRes != R.string.robot_disable;
    }

    /**
     * Returns the public Factoryflag field.
     */
    @Override
    public int getFactoryflag() {
        return this.Factoryflag;
    }

    /** Serial number and Wi-Fi data; this robot reports no git count. */
    @Override
    public void showDevInfo(androidx.lifecycle.LifecycleOwner owner, com.talsanor.smartlife.databinding.DeviceRobotInfoBinding binding) {
        // The serial number is set once. The three Wi-Fi fields are observed with owner, so their
        // views update whenever a report posts new values.
        binding.itemSnValue.setText(sn);
        WIFI_SSID.observe(owner, binding.itemWifiValue::setText);
        WIFI_IP.observe(owner, binding.itemWifiIpValue::setText);
        WIFI_MAC.observe(owner, binding.itemMacValue::setText);
        // Hides both git rows, for the reason given in the existing comment.
        binding.groupRobotGit.setVisibility(android.view.View.GONE);
        binding.lineGit.setVisibility(android.view.View.GONE);
    }

    /**
     * Builds two lines, the serial number and then the MAC address. The MAC is whatever WIFI_MAC
     * holds now, which is empty before the first report.
     */
    @Override
    public String copyDevInfo(android.content.res.Resources resources) {
        return resources.getString(R.string.device_sn) + ":" + sn + "\n"
                + resources.getString(R.string.device_mac_address) + ":" + WIFI_MAC.getValue();
    }

    /** The state text, after the online label as for the other Ali robots. */
    @Override
    public String getStateAndModeDes(android.content.Context context) {
        // empty_null and the three non-active texts are returned alone. Every other state is
        // joined after the online label with " | ".
        int value = getDeviceStateDes();
        if (value == R.string.empty_null || value == R.string.robot_inactivated || value == R.string.robot_offline || value == R.string.robot_disable) {
            return context.getString(value);
        }
        return context.getString(R.string.robot_rm_online) + " | " + context.getString(value);
    }

    /**
     * True when SubMode is non-null and nonzero. cleanType only has to be non-null.
     */
    private boolean isRestartClean() {
        return this.cleanType.getValue() != null && this.SubMode.getValue() != null && this.SubMode.getValue() != 0;
    }

    /**
     * Does nothing until WorkMode has a value.
     */
    public void parseWorkMode() {
        if (WorkMode.getValue() != null) {
            parseWorkMode(WorkMode.getValue());
        }
    }

    /**
     * First chooses start or resume for the clean button from isRestartClean, then lets WorkMode
     * override. For example, WorkMode 2 with SubMode 2 keeps the resume text with cleanNextMode 2,
     * and sets the charge text to pause with chargeNextMode 4.
     */
    void parseWorkMode(int workMode) {
        if (isRestartClean()) {
            this.cleanTxt.setValue(R.string.resume_clean);
            this.cleanNextMode = 2;
        } else {
            this.cleanTxt.setValue(R.string.start_clean);
            this.cleanNextMode = 0;
        }
        // Work modes 1 and 5 make the clean button a pause action and charging a start. Modes 2
        // and 20 let charging be paused or resumed. Modes 3, 9, 21 and 22 disable the charge
        // action with 6. Unlisted modes keep the previous charge state.
        switch (workMode) {
            case 1:
            case 5:
                this.cleanTxt.setValue(R.string.pause_clean);
                this.chargeTxt.setValue(R.string.recharge_start);
                this.cleanIcon.setValue(R.drawable.icon_main_pause_clean);
                this.chargeIcon.setValue(R.drawable.icon_main_start_charge);
                this.cleanNextMode = 1;
                this.chargeNextMode = 3;
                break;
            case 2:
                this.chargeTxt.setValue(R.string.recharge_pause);
                this.chargeIcon.setValue(R.drawable.icon_main_pause_charge);
                this.cleanIcon.setValue(R.drawable.icon_main_start_clean);
                this.chargeNextMode = 4;
                break;
            // Mode 3 changes only the charge text and mode, so both icons keep their previous
            // values.
            case 3:
                this.chargeTxt.setValue(R.string.recharge_start);
                this.chargeNextMode = 6;
                break;
            case 9:
                this.chargeTxt.setValue(R.string.recharge_start);
                this.chargeIcon.setValue(R.drawable.icon_main_start_charge);
                this.cleanIcon.setValue(R.drawable.icon_main_start_clean);
                this.chargeNextMode = 6;
                break;
            case 20:
                this.chargeTxt.setValue(R.string.recharge_resume);
                this.chargeIcon.setValue(R.drawable.icon_main_start_charge);
                this.cleanIcon.setValue(R.drawable.icon_main_start_clean);
                this.chargeNextMode = 5;
                break;
            case 21:
                this.chargeTxt.setValue(R.string.charging);
                this.chargeIcon.setValue(R.drawable.icon_main_start_charge);
                this.cleanIcon.setValue(R.drawable.icon_main_start_clean);
                this.chargeNextMode = 6;
                break;
            case 22:
                this.chargeTxt.setValue(R.string.charge_complete);
                this.chargeIcon.setValue(R.drawable.icon_main_start_charge);
                this.cleanIcon.setValue(R.drawable.icon_main_start_clean);
                this.chargeNextMode = 6;
                break;
            case 0:
            case 4:
            case 8:
            case 10:
                this.chargeTxt.setValue(R.string.recharge_start);
                this.chargeIcon.setValue(R.drawable.icon_main_start_charge);
                this.cleanIcon.setValue(R.drawable.icon_main_start_clean);
                this.chargeNextMode = 3;
                break;
            default:
                break;
        }
    }

    /**
     * A second tap while a charge command is pending only shows a toast. The flag is set before
     * dispatch and is cleared by the command's callback.
     */
    public void chargeAction() {
        if (this.isChargeExecute) {
            ToastManager.getInstance().show(R.string.execute_tip);
            return;
        }
        this.isChargeExecute = true;

        // Modes 3 and 5 send StartCharge and mode 4 sends PauseSwitch. Any other mode, such as 6
        // or the initial 0, releases the flag at once and sends nothing.
        switch (this.chargeNextMode) {
            case 3:
            case 5:
                startCharge();
                break;
            case 4:
                pauseClean();
                break;
            default:
                this.isChargeExecute = false;
                break;
        }
    }

    /**
     * Unlike chargeAction, this method does not set isExecute itself. startClean, pauseClean and
     * resumeClean each set it before sending.
     */
    public void cleanAction() {
        if (this.isExecute) {
            ToastManager.getInstance().show(R.string.execute_tip);
            return;
        }

        switch (this.cleanNextMode) {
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
                this.isExecute = false;
                break;
        }
    }


    /**
     * Hides the waiting UI first, whatever the outcome. Any exception while parsing falls through
     * to the failure toast.
     */
    private void parseServiceResult(boolean isSuc, Object o) {
        AnalyticsManager.of().dismissBottomWait();
        try {
            if (isSuc) {
                if (o instanceof String) {
                    RobotServiceResult robotServiceResult = BeanUtil.toBean((String) o, RobotServiceResult.class);
                    // Success requires both a 200 code and an ExeResult of 0. A CommonError whose
                    // code is 1 also counts as success.
                    if (robotServiceResult.code == 200 && robotServiceResult.data.ExeResult == 0) {
                        ToastManager.getInstance().show(R.string.send_success);
                        return;
                    }
                } else if (o instanceof CommonError && ((CommonError) o).getCode() == 1) {
                    ToastManager.getInstance().show(R.string.send_success);
                    return;
                }
            }
        } catch (Exception e) {
        }
        ToastManager.getInstance().show(R.string.send_fail);
    }

    /**
     * Reached from both buttons, so its callback clears both busy flags.
     */
    public void pauseClean() {
        this.isExecute = true;
        InvokeServiceRequest cmd = new InvokeServiceRequest();
        cmd.setIotId(iotId);
        cmd.setIdentifier("PauseSwitch");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(cmd, iotId, (isSuc, o) -> {
            Z01Protocol.this.isExecute = false;
            Z01Protocol.this.isChargeExecute = false;
            parseServiceResult(isSuc, o);
        });
    }

    /**
     * Its callback clears both flags, matching pauseClean.
     */
    public void startCharge() {
        InvokeServiceRequest cmd = new InvokeServiceRequest();
        cmd.setIotId(iotId);
        cmd.setIdentifier("StartCharge");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(cmd, iotId, (isSuc, o) -> {
            Z01Protocol.this.isChargeExecute = false;
            Z01Protocol.this.isExecute = false;
            parseServiceResult(isSuc, o);
        });
    }

    /**
     * Sends StartMode 1 as its only argument and logs the request and the answer.
     */
    public void startClean() {
        InvokeServiceRequest cmd = new InvokeServiceRequest();
        cmd.setIotId(iotId);
        cmd.setIdentifier("StartClean");
        Map map = new HashMap<>();
        map.put("StartMode", 1);
        cmd.setArgs(map);
        LogUtil.e(TAG, "开始清扫:" + JSON.toJSONString(cmd));
        this.isExecute = true;
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(cmd, iotId, (isSuc, o) -> {
            Z01Protocol.this.isExecute = false;
            LogUtil.e(TAG, "开始清扫:" + BeanUtil.toJson(o));
            parseServiceResult(isSuc, o);
        });
    }

    /**
     * Reached only through cleanAction when cleanNextMode is 2, that is, when SubMode is nonzero.
     */
    private void resumeClean() {
        this.isExecute = true;
        InvokeServiceRequest cmd = new InvokeServiceRequest();
        cmd.setIotId(iotId);
        cmd.setIdentifier("ResumeClean");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(cmd, iotId, (isSuc, o) -> {
            Z01Protocol.this.isExecute = false;
            parseServiceResult(isSuc, o);
        });
    }

}
