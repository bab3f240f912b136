/*
 * Keeps the observable state of one robot model and links device traffic to its screens. Property
 * JSON enters through resolveProtocol (flat keys) or resolveProtocolV1 (keys wrapped as {"value":
 * ...}, honoured only after getDevInfo sets dataVer to 0), and each known key is posted to its own
 * BaseLiveData. Error and Event pushes pass through event to resolveEE, which edits eventList and
 * bumps events. Firmware state flows from getFirmwareInfo through requestOTAStep and
 * getFirmwareProgress into firmwareStep and firmwareProgress. parseWorkMode must run before
 * chargeAction and cleanAction, because it sets the next-action codes they dispatch.
 */
package com.talsanor.smartlife.robot.protocol;

import android.content.Context;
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
import com.google.gson.JsonArray;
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
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.AliPathMergeDto;
import com.talsanor.smartlife.robot.bean.FirmwareInfo;
import com.talsanor.smartlife.robot.bean.FirmwareProgressInfo;
import com.talsanor.smartlife.robot.bean.RM60AErrorModel;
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
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads iotId, isOwner, status, AreaCode and sn from AliProtocol. Every method here reads or
 * writes the fields below on this one instance. The three synchronized methods share its monitor,
 * so message parsing and event-list edits never interleave.
 */
public class RM60AProtocol extends AliProtocol implements Serializable {
    /**
     * Telemetry fields start with a default so getValue is non-null before the first message.
     * Parsers replace them with postValue, which may run on any thread but reaches observers only
     * later on the main thread. A getValue right after a post can therefore still return the old
     * value.
     */
    public final BaseLiveData<Integer> Power = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> WorkMode = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> SubMode = new BaseLiveData<>(0);
    /**
     * LaserMap, AreaInfoArray and Path start with no value, so their getValue is null until the
     * first matching message is parsed; hasDzMode checks AreaInfoArray for that.
     */
    public final BaseLiveData<LaserMapBean> LaserMap = new BaseLiveData<>();
    public final BaseLiveData<AreaInfoList> AreaInfoArray = new BaseLiveData<>();
    public final BaseLiveData<PathDto> Path = new BaseLiveData<>();
    /**
     * Accumulates path segments across messages. Both parsers feed it through pathMerge and post
     * its toPath result to Path, so it outlives any single message.
     */
    public final AliPathMergeDto mergeDto = new AliPathMergeDto();
    /**
     * Last decoded current and history paths. They persist between messages, so a message carrying
     * only CurPath is merged against the HisPath kept from an earlier one.
     */
    public PathDto curPath;
    public PathDto hisPath;
    public final BaseLiveData<Integer> CleanTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> CleanArea = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanTime = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanArea = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> TotalCleanCounts = new BaseLiveData<>(0);
    /**
     * AutoBoost, SuctionLv and MopLv default to 1 rather than 0 until the device reports them.
     */
    public final BaseLiveData<Integer> AutoBoost = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> CarpetVoid = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> SuctionLv = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> MopLv = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> DustBoxState = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> MopState = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> DoubleClean = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> PathType = new BaseLiveData<>(0);
    public final BaseLiveData<String> Timezone = new BaseLiveData<>(""); //时区
    public final BaseLiveData<Integer> ForbidMode = new BaseLiveData<>(0); //禁区 0:关,1:开,2:永久
    /**
     * ForbidStart, ForbidEnd and ForbidMode are filled together from the three-element ForbidTime
     * list. The fallback list used in resolveProtocol yields these same defaults, so a ForbidTime
     * key whose value cannot be read as a string posts the defaults again.
     */
    public final BaseLiveData<Integer> ForbidStart = new BaseLiveData<>(72000);
    public final BaseLiveData<Integer> ForbidEnd = new BaseLiveData<>(28800);
    public final BaseLiveData<Integer> ChildLock = new BaseLiveData<>(0); //儿童锁 0:关,1:开
    public final BaseLiveData<String> RegularClean = new BaseLiveData<>(""); //定时轮询
    public final BaseLiveData<Integer> FilterTime = new BaseLiveData<>(0); //滤芯
    public final BaseLiveData<Integer> MainBrushTime = new BaseLiveData<>(0); //滚刷
    public final BaseLiveData<Integer> SideBrushTime = new BaseLiveData<>(0); //边刷
    public final BaseLiveData<Integer> SensorTime = new BaseLiveData<>(0); //传感器
    public final BaseLiveData<Integer> MopTime = new BaseLiveData<>(0); //抹布
    public final BaseLiveData<Integer> CasterTime = new BaseLiveData<>(0); //万向轮
    public final BaseLiveData<Integer> LedSwitch = new BaseLiveData<>(0); //led
    public final BaseLiveData<Integer> LidarAvoidCollision = new BaseLiveData<>(0); //避碰
    public final BaseLiveData<Integer> DustFreq = new BaseLiveData<>(0); //智能集尘
    public final BaseLiveData<Integer> Vol = new BaseLiveData<>(0); //主板音量
    public final BaseLiveData<String> VoicePack = new BaseLiveData<>(""); //主板语音包
    public final BaseLiveData<String> DownloadVoicePack = new BaseLiveData<>(""); //主板下载语音包
    public final BaseLiveData<Integer> DownloadVoicePackProgress = new BaseLiveData<>(0); //主板下载语音包进度
    /**
     * Defaults to 101 until WorkstationType is reported.
     */
    public final BaseLiveData<Integer> WorkstationType = new BaseLiveData<>(101); //基站类型
    public final BaseLiveData<Integer> WorkStationLed = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> WorkStationKey = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> CustomMode = new BaseLiveData<>(0); //自定义模式（定制电量、抹布和主板）
    public final BaseLiveData<Integer> MopLift = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> CarpetAvoidanceMode = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> BumpState = new BaseLiveData<>(0); //碰撞状态
    /**
     * Current multi-floor list. Its MMapModel entries get mapBean and mapForRestore attached in
     * place from the MultiMapData and MultiMapDataForRestore slots below.
     */
    public final BaseLiveData<MultiMapsInfo> MultiMapsInfo = new BaseLiveData<>(); //多层地图MultiMapsInfo
    /**
     * Four slots, one for the latest payload of each MultiMapData key. Each slot is replaced whole
     * when its key arrives and is matched to a floor only by data.mapID, never by slot number.
     */
    public LaserMapBean MultiMapData0 = new LaserMapBean();
    public LaserMapBean MultiMapData1 = new LaserMapBean();
    public LaserMapBean MultiMapData2 = new LaserMapBean();
    public LaserMapBean MultiMapData3 = new LaserMapBean();
    /**
     * Restore copies are kept the same way but linked to models through mapForRestore instead of
     * mapBean.
     */
    public LaserMapBean MultiMapDataForRestore0 = new LaserMapBean();
    public LaserMapBean MultiMapDataForRestore1 = new LaserMapBean();
    public LaserMapBean MultiMapDataForRestore2 = new LaserMapBean();
    public LaserMapBean MultiMapDataForRestore3 = new LaserMapBean();
    public final BaseLiveData<String> WIFI_SSID = new BaseLiveData<>("");
    public final BaseLiveData<String> WIFI_MAC = new BaseLiveData<>("");
    public final BaseLiveData<String> WIFI_IP = new BaseLiveData<>("");
    public final BaseLiveData<Integer> WiFI_RSSI = new BaseLiveData<>(0);
    public final BaseLiveData<String> McuVersion = new BaseLiveData<>("");

    //事件码
    public final BaseLiveData<Long> events = new BaseLiveData<>();
    /**
     * Active error and event entries, at most one per errorCode. The copy-on-write list lets
     * observers iterate it while resolveEE or removeConsumableDialog change it. Changes are
     * signalled only through the events timestamp, because the list itself is not observable.
     */
    public final CopyOnWriteArrayList<RM60AErrorModel> eventList = new CopyOnWriteArrayList<>();
    public final BaseLiveData<String> nowVersion = new BaseLiveData<>(""); //当前固件版本
    public final BaseLiveData<String> newVersion = new BaseLiveData<>(""); //最新固件版本
    public final BaseLiveData<String> updateLog = new BaseLiveData<>("");//升级日志
    /**
     * firmwareStep uses 0 for no upgrade, 1 pending, 2 upgrading, 3 failed and 4 succeeded, as in
     * the status mapping in getFirmwareProgress. 21 also arrives from OTAStep, and getFirmwareInfo
     * treats it like 2 when deciding whether to reset to 1. firmwareProgress holds the step value
     * reported with it, or 100 on completion.
     */
    public final BaseLiveData<Integer> firmwareStep = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> firmwareProgress = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> ForbidState = new BaseLiveData<>(0); //禁区状态 0 不在禁区 1 在禁区 2 禁区无法到达
    public final BaseLiveData<Integer> BreakPointState = new BaseLiveData<>(0); //断电续扫状态 0 关闭 1 开启
    public final BaseLiveData<String> CleanRecordList = new BaseLiveData<>(); //清扫记录

    public final MutableLiveData<Integer> isRead = new MutableLiveData<>(1);
    /**
     * Factoryflag is a plain int rather than LiveData, so nothing is notified when it changes;
     * getFactoryflag returns it.
     */
    public int Factoryflag = 0; //出厂标志位 0 没有出厂 1 已经出厂
    /**
     * Last raw DevMapSend string. A repeat of the same string is skipped, so an unchanged map is
     * neither parsed nor posted again.
     */
    private String rawDataMap;

    //OTA升级
    public int dataVer = -1; //当前协议版本 0 普通协议 1 新协议
    /**
     * Only 1 enables OTAStep handling in both parsers and switches getFirmwareInfo and
     * getFirmwareProgress to their silent-upgrade branch. resolveProtocolV1 overwrites it from
     * FirmwareVersion.
     */
    public int otaCn = 0; //OTA升级 0 默认升级 1 静默升级


    //充电
    public TalsanorDialog chargeDialog;
    /**
     * Button texts and icons hold resource ids. parseWorkMode changes them with setValue, which
     * must run on the main thread.
     */
    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.icon_main_start_charge);
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.icon_main_start_clean);
    public final BaseLiveData<Integer> chargeTxt = new BaseLiveData<>(R.string.recharge_start);
    public final BaseLiveData<Integer> cleanTxt = new BaseLiveData<>(R.string.start_clean);
    /**
     * isRestartClean only requires cleanType to be non-null; its value is not read in this class.
     */
    public final BaseLiveData<Integer> cleanType = new BaseLiveData<>(1);
    /**
     * Next-action codes written by parseWorkMode and read by chargeAction and cleanAction. Neither
     * initial value matches an action case, so taps before the first parseWorkMode do nothing.
     */
    private int chargeNextMode = 0, cleanNextMode = 3;
    /**
     * Busy flags that block repeat taps. Each is set before a service call and cleared only inside
     * that call's callback.
     */
    private boolean isExecute = false, isChargeExecute = false;
    public int chargeMainIcon, cleanMainIcon;

    public RM60AProtocol() {
    }

    /**
     * Fetches the device's thing info and derives dataVer from firmwareVersion. A three-part
     * version whose middle number is at most 5 selects the wrapped format (dataVer 0) and triggers
     * getProperties; anything else selects 1. Example: 1.5.3 splits into [1,5,3] and 5 <= 5, so
     * dataVer is 0. 1.6.0 gives 1, and a two-part 1.5 also gives 1 because the length test fails
     * first.
     */
    public void getDevInfo() {
        AliApiManage.of().thingInfoGet(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.e(e, "物的基本信息");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only a 200 response with a body is parsed; other codes leave dataVer and
                // nowVersion unchanged.
                if (ioTResponse.getCode() == 200 && ioTResponse.getData() != null) {
                    try {
                        // getData is converted with toString and parsed again, so any data object
                        // whose string form is JSON works here.
                        JSONObject jsonObject = new JSONObject(ioTResponse.getData().toString());
                        if (jsonObject.has("firmwareVersion")) {
                            String version = jsonObject.optString("firmwareVersion", "");
                            if (!version.isEmpty()) {
                                // The version is posted before the format check, so the info
                                // screen shows it even when dataVer becomes 1.
                                nowVersion.postValue(version);
                                String[] array = version.split("\\.");
                                // The length check runs first, so array[1] is read only when
                                // exactly three parts exist.
                                if (array.length == 3 && Integer.parseInt(array[1]) <= 5) {
                                    dataVer = 0;
                                    AliDeviceManage.of().getProperties(iotId);
                                } else {
                                    dataVer = 1;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged. dataVer then stays -1 and
                        // resolveProtocolV1 keeps ignoring messages.
                        Timber.w(e);
                    }
                }
            }
        });
    }

    @Override
    public synchronized void resolveProtocol(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Wi-Fi and MCU details feed only the device info panel and copyDevInfo.
            if (jsonObject.has("WIFI_SSID")) { //Wi-Fi名称
                String value = jsonObject.optString("WIFI_SSID", "");
                WIFI_SSID.postValue(value);
            }
            if (jsonObject.has("WIFI_MAC")) { //Wi-Fi MAC
                String value = jsonObject.optString("WIFI_MAC", "");
                WIFI_MAC.postValue(value);
            }
            if (jsonObject.has("WIFI_IP")) { //Wi-Fi IP地址
                String value = jsonObject.optString("WIFI_IP", "");
                WIFI_IP.postValue(value);
            }
            if (jsonObject.has("WiFI_RSSI")) { //Wi-Fi 信号强度
                int value = jsonObject.optInt("WiFI_RSSI", 0);
                WiFI_RSSI.postValue(value);
            }
            if (jsonObject.has("McuVersion")) { //Mcu固件版本
                String value = jsonObject.optString("McuVersion", "");
                McuVersion.postValue(value);
            }
            // getDeviceStateDes also sets Power to 100 when WorkMode is 22, and a later Power key
            // overrides that.
            if (jsonObject.has("Power")) { //电池电量
                int power = jsonObject.optInt("Power", 0);
                Power.postValue(power);
            }
            if (jsonObject.has("WorkMode")) { //工作模式
                int value = jsonObject.optInt("WorkMode", 0);
                // WorkMode drives getDeviceStateDes, isCharging and parseWorkMode. Posting it does
                // not call parseWorkMode, so the buttons refresh only when a caller invokes
                // parseWorkMode.
                WorkMode.postValue(value);
            }
            if (jsonObject.has("SubMode")) { //工作模式
                int value = jsonObject.optInt("SubMode", 0);
                SubMode.postValue(value);
            }
            if (jsonObject.has("CleanTime")) { //工作轮询当前清扫时长
                int value = jsonObject.optInt("CleanTime", 0);
                CleanTime.postValue(value);
            }
            if (jsonObject.has("CleanArea")) { //工作轮询时当前清扫面积
                int value = jsonObject.optInt("CleanArea", 0);
                CleanArea.postValue(value);
            }
            // The device key TotalCleanTimes feeds TotalCleanTime, TotalCleanAreas feeds
            // TotalCleanArea and RunTimes feeds TotalCleanCounts. The names differ, so edits must
            // keep this mapping.
            if (jsonObject.has("TotalCleanTimes")) { //工作轮询时总清扫时长
                int value = jsonObject.optInt("TotalCleanTimes", 0);
                TotalCleanTime.postValue(value);
            }
            if (jsonObject.has("TotalCleanAreas")) { //工作轮询时总面积
                int value = jsonObject.optInt("TotalCleanAreas", 0);
                TotalCleanArea.postValue(value);
            }
            if (jsonObject.has("RunTimes")) { //工作轮询时总次数
                int value = jsonObject.optInt("RunTimes", 0);
                TotalCleanCounts.postValue(value);
            }
            if (jsonObject.has("SuctionLv")) { //吸力
                int value = jsonObject.optInt("SuctionLv", 0);
                SuctionLv.postValue(value);
            }
            if (jsonObject.has("MopLv")) { //拖地状态
                int value = jsonObject.optInt("MopLv", 0);
                MopLv.postValue(value);
            }
            if (jsonObject.has("PathType")) { //路径覆盖
                int value = jsonObject.optInt("PathType", 0);
                PathType.postValue(value);
            }
            if (jsonObject.has("DoubleClean")) { //双拖
                int value = jsonObject.optInt("DoubleClean", 0);
                DoubleClean.postValue(value);
            }
            if (jsonObject.has("DustBoxState")) { //集尘盒
                int value = jsonObject.optInt("DustBoxState", 0);
                DustBoxState.postValue(value);
            }
            if (jsonObject.has("MopState")) { //地拖垃圾桶
                int value = jsonObject.optInt("MopState", 0);
                MopState.postValue(value);
            }
            if (jsonObject.has("LedSwitch")) { //led
                int value = jsonObject.optInt("LedSwitch", 0);
                LedSwitch.postValue(value);
            }
            if (jsonObject.has("LidarAvoidCollision")) { //避碰
                int value = jsonObject.optInt("LidarAvoidCollision", 0);
                LidarAvoidCollision.postValue(value);
            }
            if (jsonObject.has("AutoBoost")) { //自动识别地毯并增压
                int AutoBoost = jsonObject.optInt("AutoBoost", 0);
                this.AutoBoost.postValue(AutoBoost);
            }
            // CarpetAvoidance is stored in CarpetVoid; CarpetAvoidanceMode further down is a
            // separate field.
            if (jsonObject.has("CarpetAvoidance")) { //地毯避让
                int value = jsonObject.optInt("CarpetAvoidance", 0);
                CarpetVoid.postValue(value);
            }
            if (jsonObject.has("DustFreq")) { //智能集尘
                int value = jsonObject.optInt("DustFreq", 0);
                DustFreq.postValue(value);
            }
            if (jsonObject.has("WorkstationType")) { //基站类型
                int WorkstationType = jsonObject.optInt("WorkstationType", 0);
                this.WorkstationType.postValue(WorkstationType);
            }
            if (jsonObject.has("WorkStationLed")) { //基站LED显示
                int value = jsonObject.optInt("WorkStationLed", 0);
                this.WorkStationLed.postValue(value);
            }
            if (jsonObject.has("WorkStationKey")) { //基站按键
                int value = jsonObject.optInt("WorkStationKey", 0);
                this.WorkStationKey.postValue(value);
            }
            if (jsonObject.has("Timezone")) { //时区
                String value = jsonObject.optString("Timezone", "");
                Timezone.postValue(value);
            }
            // ForbidTime holds a JSON list of integers, and only a list of exactly three is used,
            // giving start, end and mode in that order. With the fallback [72000,28800,0], start
            // is 72000, end is 28800 and mode is 0.
            if (jsonObject.has("ForbidTime")) { //禁区时间
                String value = jsonObject.optString("ForbidTime", "[72000,28800,0]");
                if (!StringUtil.isEmpty(value)) {
                    List<Integer> list = BeanUtil.toList(value, new TypeToken<List<Integer>>() {
                    });
                    if (list != null && list.size() == 3) {
                        ForbidStart.postValue(list.get(0));
                        ForbidEnd.postValue(list.get(1));
                        ForbidMode.postValue(list.get(2));
                    }
                }
            }
            if (jsonObject.has("ChildLock")) { //儿童锁
                int value = jsonObject.optInt("ChildLock", 0);
                ChildLock.postValue(value);
            }
            if (jsonObject.has("FilterTime")) { //滤芯
                int value = jsonObject.optInt("FilterTime", 0);
                FilterTime.postValue(value);
            }
            if (jsonObject.has("MainBrushTime")) { //滚刷
                int value = jsonObject.optInt("MainBrushTime", 0);
                MainBrushTime.postValue(value);
            }
            if (jsonObject.has("SideBrushTime")) { //边刷
                int value = jsonObject.optInt("SideBrushTime", 0);
                SideBrushTime.postValue(value);
            }
            if (jsonObject.has("SensorTime")) { //传感器
                int value = jsonObject.optInt("SensorTime", 0);
                SensorTime.postValue(value);
            }
            if (jsonObject.has("MopTime")) { //抹布清洗量
                int value = jsonObject.optInt("MopTime", 0);
                MopTime.postValue(value);
            }
            if (jsonObject.has("CasterTime")) { //万向轮
                int value = jsonObject.optInt("CasterTime", 0);
                CasterTime.postValue(value);
            }
            if (jsonObject.has("Vol")) { //主板音量
                int value = jsonObject.optInt("Vol", 0);
                Vol.postValue(value);
            }
            if (jsonObject.has("VoicePack")) { //主板语音包
                // Carriage returns are stripped from the voice pack value before posting.
                String value = jsonObject.optString("VoicePack", "").replace("\r", "");
                VoicePack.postValue(value);
            }
            if (jsonObject.has("DownloadVoicePack")) { //下载语音包
                String value = jsonObject.optString("DownloadVoicePack", "");
                DownloadVoicePack.postValue(value);
            }
            if (jsonObject.has("DownloadVoicePackProgress")) { //下载语音包进度
                int value = jsonObject.optInt("DownloadVoicePackProgress", 0);
                DownloadVoicePackProgress.postValue(value);
            }
            if (jsonObject.has("CustomMode")) { //自定义模式（定制电量、抹布和主板）
                int value = jsonObject.optInt("CustomMode", 0);
                CustomMode.postValue(value);
            }
            if (jsonObject.has("Factoryflag")) { //出厂标志位 0 没有出厂 1 已经出厂
                Factoryflag = jsonObject.optInt("Factoryflag", 0);
            }
            if (jsonObject.has("CarpetAvoidanceMode")) { //地毯避让模式 0 忽略 1 强制避让
                int value = jsonObject.optInt("CarpetAvoidanceMode", 0);
                CarpetAvoidanceMode.postValue(value);
            }
            if (jsonObject.has("BumpState")) { //碰撞状态 0 碰撞 1 无碰撞
                int value = jsonObject.optInt("BumpState", 0);
                BumpState.postValue(value);
            }
            if (jsonObject.has("ForbidState")) { //禁区状态 0 不在禁区 1 在禁区 2 禁区无法到达
                int value = jsonObject.optInt("ForbidState", 0);
                ForbidState.postValue(value);
            }
            if (jsonObject.has("BreakPointState")) { //断电续扫状态 0 关闭 1 开启
                int value = jsonObject.optInt("BreakPointState", 0);
                BreakPointState.postValue(value);
            }
            if (jsonObject.has("DevMapSend")) { //实时地图航点传输(上传时下发)
                String value = jsonObject.optString("DevMapSend", "");

                // DevMapSend carries the whole map as a JSON string. It is compared with
                // rawDataMap first, so an identical resend skips parsing and does not make
                // observers redraw.
                if (!value.equals(rawDataMap)) {
                    rawDataMap = value;
                    LaserMapBean bean = BeanUtil.toBean(value, LaserMapBean.class);
                    LaserMap.postValue(bean);
                }
            }
            // AreaInfoArray is parsed into an AreaInfoList on every message, with no duplicate
            // check unlike DevMapSend.
            if (jsonObject.has("AreaInfoArray")) { //分区信息
                String value = jsonObject.optString("AreaInfoArray", "");
                AreaInfoList areaInfoList = BeanUtil.toBean(value, AreaInfoList.class);
                AreaInfoArray.postValue(areaInfoList);
            }
            // An empty string clears the stored path, and any other value is decoded with
            // MapUtil.decodeRM60APath. A key absent from this message keeps the previous path.
            if (jsonObject.has("CurPath") || jsonObject.has("HisPath")) {
                if (jsonObject.has("CurPath")) {
                    String value = jsonObject.optString("CurPath", "");
                    if (value.isEmpty()) {
                        curPath = null;
                    } else {
                        curPath = MapUtil.decodeRM60APath(value);
                    }
                }
                if (jsonObject.has("HisPath")) {
                    String value = jsonObject.optString("HisPath", "");
                    if (value.isEmpty()) {
                        hisPath = null;
                    } else {
                        hisPath = MapUtil.decodeRM60APath(value);
                    }
                }
                // Without history, only the current path is merged, even when it is null too;
                // without a current path, only history is merged. With both, history is added
                // after the current path only when their pathId values match. Example: cur pathId
                // 7 and his pathId 7 merge both; cur 8 and his 7 merge just cur.
                if (hisPath == null) {
                    mergeDto.pathMerge(curPath);
                } else if (curPath == null) {
                    mergeDto.pathMerge(hisPath);
                } else {
                    if (curPath.pathId == this.hisPath.pathId) {
                        mergeDto.pathMerge(curPath);
                        mergeDto.pathMerge(hisPath);
                    } else {
                        mergeDto.pathMerge(curPath);
                    }
                }
                // The merged path is posted after every message carrying CurPath or HisPath, even
                // if neither path changed.
                Path.postValue(mergeDto.toPath());
            }
            if (jsonObject.has("RegularClean")) { //定时清扫
                String value = jsonObject.optString("RegularClean", "");
                RegularClean.postValue(value);
            }
            // A FirmwareVersion key from the device overwrites the version set by getDevInfo.
            if (jsonObject.has("FirmwareVersion")) { //固件版本
                String value = jsonObject.optString("FirmwareVersion", "");
                nowVersion.postValue(value);
            }
            if (jsonObject.has("CleanRecordList")) { //轮询清扫记录
                String value = jsonObject.optString("CleanRecordList", "");
                CleanRecordList.postValue(value);
            }
            // OTAStep is handled only for the owner and only in silent mode (otaCn 1). 2 marks
            // upgrading and pulls progress from the cloud, and 3 marks failure. 4 and 21 are
            // posted with progress 100. 20 and any unlisted code change nothing.
            if (isOwner && otaCn == 1 && jsonObject.has("OTAStep")) { //静默升级
                int value = jsonObject.optInt("OTAStep", 0);
                switch (value) {
                    case 20:
                        break;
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
            // Each MultiMapData key replaces its slot and, when the multi-map list exists,
            // attaches the bean to every model with the same mapId. The list is edited in place
            // and not posted again, so observers see the change on their next read or the next
            // post of MultiMapsInfo.
            if (jsonObject.has("MultiMapData0")) {
                String value = jsonObject.optString("MultiMapData0", "");
                MultiMapData0 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapData0 != null && MultiMapData0.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapData0.data.mapID) {
                                model.mapBean = MultiMapData0;
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("MultiMapData1")) {
                String value = jsonObject.optString("MultiMapData1", "");
                MultiMapData1 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapData1 != null && MultiMapData1.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapData1.data.mapID) {
                                model.mapBean = MultiMapData1;
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("MultiMapData2")) {
                String value = jsonObject.optString("MultiMapData2", "");
                MultiMapData2 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapData2 != null && MultiMapData2.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapData2.data.mapID) {
                                model.mapBean = MultiMapData2;
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("MultiMapData3")) {
                String value = jsonObject.optString("MultiMapData3", "");
                MultiMapData3 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapData3 != null && MultiMapData3.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapData3.data.mapID) {
                                model.mapBean = MultiMapData3;
                            }
                        }
                    }
                }
            }

            // Restore payloads follow the same pattern but fill mapForRestore.
            if (jsonObject.has("MultiMapDataForRestore0")) {
                String value = jsonObject.optString("MultiMapDataForRestore0", "");
                MultiMapDataForRestore0 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapDataForRestore0 != null && MultiMapDataForRestore0.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapDataForRestore0.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore0;
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("MultiMapDataForRestore1")) {
                String value = jsonObject.optString("MultiMapDataForRestore1", "");
                MultiMapDataForRestore1 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapDataForRestore1 != null && MultiMapDataForRestore1.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapDataForRestore1.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore1;
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("MultiMapDataForRestore2")) {
                String value = jsonObject.optString("MultiMapDataForRestore2", "");
                MultiMapDataForRestore2 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapDataForRestore2 != null && MultiMapDataForRestore2.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapDataForRestore2.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore2;
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("MultiMapDataForRestore3")) {
                String value = jsonObject.optString("MultiMapDataForRestore3", "");
                MultiMapDataForRestore3 = BeanUtil.toBean(value, LaserMapBean.class);
                if (MultiMapDataForRestore3 != null && MultiMapDataForRestore3.data != null) {
                    if (MultiMapsInfo.getValue() != null) {
                        for (MMapModel model : MultiMapsInfo.getValue().getMaps()) {
                            if (model.mapId == MultiMapDataForRestore3.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore3;
                            }
                        }
                    }
                }
            }

            // A maps key means the whole message is the floor list, so msg itself is parsed as
            // MultiMapsInfo. Every model is matched against all eight cached slots, so the result
            // does not depend on whether map data arrived before or after the list. Within each
            // group, a later slot with the same mapID overrides an earlier one.
            if (jsonObject.has("maps")) {
                MultiMapsInfo value = BeanUtil.toBean(msg, MultiMapsInfo.class);
                if (value != null && !value.getMaps().isEmpty()) {
                    for (MMapModel model : value.getMaps()) {
                        if (MultiMapData0 != null && MultiMapData0.data != null) {
                            if (model.mapId == MultiMapData0.data.mapID) {
                                model.mapBean = MultiMapData0;
                            }
                        }
                        if (MultiMapData1 != null && MultiMapData1.data != null) {
                            if (model.mapId == MultiMapData1.data.mapID) {
                                model.mapBean = MultiMapData1;
                            }
                        }

                        if (MultiMapData2 != null && MultiMapData2.data != null) {
                            if (model.mapId == MultiMapData2.data.mapID) {
                                model.mapBean = MultiMapData2;
                            }
                        }

                        if (MultiMapData3 != null && MultiMapData3.data != null) {
                            if (model.mapId == MultiMapData3.data.mapID) {
                                model.mapBean = MultiMapData3;
                            }
                        }
                        if (MultiMapDataForRestore0 != null && MultiMapDataForRestore0.data != null) {
                            if (model.mapId == MultiMapDataForRestore0.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore0;
                            }
                        }
                        if (MultiMapDataForRestore1 != null && MultiMapDataForRestore1.data != null) {
                            if (model.mapId == MultiMapDataForRestore1.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore1;
                            }
                        }
                        if (MultiMapDataForRestore2 != null && MultiMapDataForRestore2.data != null) {
                            if (model.mapId == MultiMapDataForRestore2.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore2;
                            }
                        }
                        if (MultiMapDataForRestore3 != null && MultiMapDataForRestore3.data != null) {
                            if (model.mapId == MultiMapDataForRestore3.data.mapID) {
                                model.mapForRestore = MultiMapDataForRestore3;
                            }
                        }
                    }
                    MultiMapsInfo.postValue(value);
                } else {
                    // An empty map list posts null, so observers must treat a null MultiMapsInfo
                    // as having no floors.
                    MultiMapsInfo.postValue(null);
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void event(AliDeviceEvent event) {
        if (event == null) {
            return;
        }
        if (StringUtil.isEmpty(event.getIdentifier())) {
            return;
        }
        switch (event.getIdentifier()) {
            case "Error":
                LogUtil.e("故障推送", BeanUtil.toJson(event));
                resolveError(event.getValue());
                break;
            case "Event":
                LogUtil.e("事件推送：", BeanUtil.toJson(event));
                resolveInfo(event.getValue());
                break;
        }
    }

    //普通信息
    private void resolveInfo(AliDeviceEvent.ValueBean error) {
        if (error == null) {
            return;
        }
        LogUtil.e("事件码", "" + error.getEventCode());
        // Event pushes pass type 1, which limits a later zero code to clearing entries with a
        // positive errorCode.
        resolveEE(error.getEventCode(), 1);
    }

    //故障信息
    private void resolveError(AliDeviceEvent.ValueBean error) {
        if (error == null) {
            return;
        }
        LogUtil.e("故障码", "" + error.getErrorCode());
        // Error pushes pass type -1, so a zero error code clears only entries with a negative
        // errorCode.
        resolveEE(error.getErrorCode(), -1);
    }

    //错误信息解析
    private synchronized void resolveEE(int eventCode, int type) {
        // A non-zero code adds one RM60AErrorModel unless an entry with the same errorCode already
        // exists. A zero code clears every entry marked isCanDismiss whose errorCode sign matches
        // the source. Duplicates, and zero codes that remove nothing, return without posting, so
        // events changes only when eventList does.
        if (eventCode != 0) {
            RM60AErrorModel errorModel = new RM60AErrorModel(eventCode);
            boolean isAdd = true;
            for (RM60AErrorModel model : eventList) {
                if (model.errorCode == errorModel.errorCode) {
                    isAdd = false;
                    break;
                }
            }
            if (!isAdd) {
                return;
            }
            eventList.add(errorModel);
        } else {
            List<RM60AErrorModel> removeList = new ArrayList<>();
            for (RM60AErrorModel model : eventList) {
                if (!model.isCanDismiss) {
                    continue;
                }
                if ((type == 1 && model.errorCode > 0) || (type == -1 && model.errorCode < 0)) {
                    removeList.add(model);
                }
            }
            if (removeList.isEmpty()) {
                return;
            }
            eventList.removeAll(removeList);
        }
        // Observers watch this timestamp rather than the list, so any edit must be followed by a
        // new post.
        events.postValue(System.currentTimeMillis());
    }

    /**
     * Removes entries whose errorCode equals the given code, but only for codes -1 through -4, and
     * the entry need not be dismissable. A code in range with no match returns without posting. A
     * code outside the range removes nothing, yet events is still posted and observers refresh.
     * Example: -2 removes every -2 entry, while 5 removes nothing but posts.
     */
    public void removeConsumableDialog(int eventCode) {
        if (eventCode <= -1 && eventCode >= -4) {
            List<RM60AErrorModel> removeList = new ArrayList<>();
            for (RM60AErrorModel model : eventList) {
                if (model.errorCode == eventCode) {
                    removeList.add(model);
                }
            }
            if (removeList.isEmpty()) {
                return;
            }
            eventList.removeAll(removeList);
        }
        events.postValue(System.currentTimeMillis());
    }

    @Override
    public void getFirmwareInfo() {
        AliApiManage.of().otaQueryByUser(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("固件信息", e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Non-200 or empty responses change nothing, so the previous step and versions
                // stay shown.
                if (ioTResponse.getCode() == 200 && ioTResponse.getData() != null) {
                    FirmwareInfo info = BeanUtil.toBean(ioTResponse.getData().toString(), FirmwareInfo.class);
                    if (info != null) {
                        LogUtil.e("固件信息", BeanUtil.toJson(info));
                        newVersion.postValue(info.getVersion());
                        updateLog.postValue(info.getDesc());
                        if (!info.getCurrentVersion().equals(info.getVersion())) {
                            if (otaCn == 1) {
                                // The null check also guards the unboxing done by the two integer
                                // comparisons that follow.
                                if (firmwareStep.getValue() != null &&
                                        firmwareStep.getValue() != 2 &&
                                        firmwareStep.getValue() != 21) {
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
     * Invokes the device's OTAState service with empty arguments. It then reads cloud progress
     * whatever the outcome, since the callback uses neither flag nor response.
     */
    public void requestOTAStep() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("OTAState");
        request.setArgs(new HashMap<>());
        AliDeviceManage.of().invokeService(request, iotId, (flag, response) -> getFirmwareProgress());
    }

    /**
     * Reads upgrade progress from the cloud. In silent mode, a step of 0 or more is posted as
     * progress and a negative step marks failure (3). Otherwise, when the versions differ, the
     * status string maps TO_BE_UPGRADED to 1, UPGRADING to 2, FAILED to 3 and SUCCEEDED to 4. An
     * unknown status keeps the old step, and step is posted as progress; equal versions reset both
     * to 0.
     */
    public void getFirmwareProgress() {
        AliApiManage.of().getOTAProgress(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("固件升级进度", e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200 && ioTResponse.getData() != null) {
                    FirmwareProgressInfo info = BeanUtil.toBean(ioTResponse.getData().toString(), FirmwareProgressInfo.class);
                    if (info != null) {
                        LogUtil.e("固件升级进度", BeanUtil.toJson(info));
                        if (otaCn == 1) {
                            if (info.step >= 0) { // 升级中
                                firmwareProgress.postValue(info.step);
                            } else { //进度为负数升级失败
                                firmwareStep.postValue(3);
                            }
                        } else {
                            if (!info.currentVersion.equals(info.firmwareVersion)) {
                                // TO_BE_UPGRADED 待升级
                                // UPGRADING 升级中
                                // SUCCEEDED 升级成功
                                // FAILED 升级失败
                                switch (info.status) {
                                    case "TO_BE_UPGRADED":
                                        firmwareStep.postValue(1);
                                        break;
                                    case "UPGRADING":
                                        firmwareStep.postValue(2);
                                        break;
                                    case "FAILED":
                                        firmwareStep.postValue(3);
                                        break;
                                    case "SUCCEEDED":
                                        firmwareStep.postValue(4);
                                        break;
                                }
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
     * Charging means WorkMode 21 or 22; a null WorkMode counts as not charging.
     */
    public boolean isCharging() {
        return WorkMode.getValue() != null &&
                (WorkMode.getValue() == 21 || WorkMode.getValue() == 22);
    }

    /**
     * Upgrade is allowed only while charging with power of at least 25. Power 25 in mode 21
     * passes, 24 fails, and an unknown power fails.
     */
    public boolean isCanUpgrade() {
        Integer power = Power.getValue();
        if (power == null) {
            return false;
        }
        return isCharging() && power >= 25;
    }

    /**
     * Derives online state from the text id chosen by getDeviceStateDes, so it also triggers that
     * method's Power side effect.
     */
    public boolean isOnline() {
        return isOnline(getDeviceStateDes());
    }

    /**
     * Exactly four ids count as offline: status_16 (WorkMode 9), inactivated, offline and
     * disabled. empty_null counts as online.
     */
    public boolean isOnline(int res) {
        return res != R.string.status_16 &&
                res != R.string.robot_inactivated &&
                res != R.string.robot_offline &&
                res != R.string.robot_disable;
    }

    @Override
    public int getDeviceStateDes() {
        Integer status = this.status.getValue();
        if (status != null) {
            if (status == 1) {
                if (WorkMode.getValue() != null) {
                    switch (WorkMode.getValue()) {
                        case 0:
                            return R.string.status_0;
                        case 1:
                            if (SubMode.getValue() != null) {
                                switch (SubMode.getValue()) {
                                    case 1:
                                        return R.string.clean_type_full_sub;
                                    case 2:
                                        return R.string.clean_type_zone_sub;
                                    case 3:
                                        return R.string.clean_type_spec_area_sub2;
                                    case 4:
                                        return R.string.clean_type_spec_point_sub;
                                    case 5:
                                        return R.string.clean_type_custom;
                                }
                                return R.string.status_2;
                            }
                            break;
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
                            // Reaching full charge posts Power 100 as a side effect of reading the
                            // description, so callers that only want text still change Power.
                            Power.postValue(100);
                            return R.string.status_14;
                        // -1 and unlisted modes such as 6 or 7 give empty_null, which isOnline
                        // still treats as online.
                        case -1:
                        default:
                            return R.string.empty_null;
                    }
                    return R.string.status_10;
                }
            } else if (status == 0) {
                return R.string.robot_inactivated;
            } else if (status == 3) {
                return R.string.robot_offline;
            } else if (status == 8) {
                return R.string.robot_disable;
            }
        }
        return R.string.empty_null;
    }

    @Override
    public String getStateAndModeDes(Context context) {
        Resources r = context.getResources();
        String state;
        int stateId = getDeviceStateDes();
        if (stateId == R.string.empty_null || stateId == R.string.robot_inactivated
                || stateId == R.string.robot_offline || stateId == R.string.robot_disable) {
            state = r.getString(stateId);
        } else {
            state = r.getString(R.string.robot_rm_online) + " | " + r.getString(stateId);
        }
        return state;
    }

    /**
     * 是否支持定制模型
     */
    public boolean hasDzMode() {
        // True only when the area list has at least one automatic area with a fan level, water
        // pump or double-clean value. No area data, an empty list, or areas with none of these
        // values give false.
        if (AreaInfoArray.getValue() == null) {
            return false;
        }
        AreaInfoList info = AreaInfoArray.getValue();
        if (info != null) {
            List<AreaInfo> areaInfoList = info.getAutoAreaValue();
            if (areaInfoList == null || areaInfoList.isEmpty()) {
                return false;
            }

            for (AreaInfo areaInfo : areaInfoList) {
                if (areaInfo.getFanLevel() != null
                        || areaInfo.getWaterPump() != null
                        || areaInfo.getDoubleClean() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Custom mode counts as on only for value 1; null and every other value count as off.
     */
    public boolean isOpenDzMode() {
        return CustomMode.getValue() != null && CustomMode.getValue() == 1;
    }

    @Override
    public int getFactoryflag() {
        return this.Factoryflag;
    }

    /**
     * Resume is offered when a sub-mode is set or the break-point state is on, and all three
     * values must be non-null. Example: SubMode 0 with BreakPointState 1 gives true, while both at
     * 0 give false.
     */
    private boolean isRestartClean() {
        return cleanType.getValue() != null && SubMode.getValue() != null
                && BreakPointState.getValue() != null
                && (SubMode.getValue() != 0
                || BreakPointState.getValue() != 0);
    }

    /**
     * Refreshes the buttons from the current WorkMode and does nothing until a WorkMode exists. It
     * ends in setValue calls, so call it on the main thread.
     */
    public void parseWorkMode() {
        if (WorkMode.getValue() != null) {
            parseWorkMode(WorkMode.getValue());
        }
    }

    /**
     * First chooses between start and resume for the clean button, then lets the work mode
     * override texts, icons and next actions. chargeNextMode 3 means charge, possibly after the
     * dialog; 4 pause, 5 charge at once, 6 no action. cleanNextMode 0 means start, 1 pause, 2
     * resume. Example: WorkMode 2 shows the pause-recharge text and sets 4, so the charge button
     * pauses.
     */
    void parseWorkMode(int value) {
        if (isRestartClean()) {
            cleanTxt.setValue(R.string.resume_clean);
            cleanNextMode = 2;
        } else {
            cleanTxt.setValue(R.string.start_clean);
            cleanNextMode = 0;
        }
        // Modes not listed leave the charge text, icons and chargeNextMode as they were, while the
        // clean text and action chosen above still apply.
        switch (value) {
            case 0:
            case 4:
            case 8:
            case 10:
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            // Cleaning and map building override the resume choice above: the clean button pauses
            // even when resume was selected.
            case 1:
            case 5:
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case 2:
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 4;
                break;
            // Mode 3 changes only the charge text and action; both icons keep their previous
            // values.
            case 3:
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 6;
                break;
            case 9:
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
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
     * Builds the confirmation only once; later calls return early, so the context kept is the one
     * from the first call. Confirming runs startCharge, which clears both busy flags when its call
     * returns.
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
                .setRightListener((dialog, which) -> startCharge());
    }

    /**
     * Dispatches chargeNextMode behind the isChargeExecute guard, and a tap while busy only shows
     * a toast. In mode 3, if a sub-mode is running and the dialog exists, the dialog opens and the
     * flag clears at once, because charging starts only on confirm. Without the dialog it charges
     * directly. Codes other than 3, 4 and 5 clear the flag and do nothing.
     */
    public void chargeAction() {
        if (isChargeExecute) {
            ToastManager.getInstance().show(R.string.execute_tip);
            return;
        }
        isChargeExecute = true;
        switch (chargeNextMode) {
            case 4:
                pauseClean();
                break;
            case 5:
                startCharge();
                break;
            case 3:
                if (SubMode.getValue() != null && SubMode.getValue() != 0) {
                    if (chargeDialog != null) {
                        chargeDialog.show();
                        isChargeExecute = false;
                        return;
                    }
                }
                startCharge();
                break;
            default:
                isChargeExecute = false;
                break;
        }
    }

    /**
     * Dispatches cleanNextMode behind isExecute. Unlike chargeAction it does not set the flag
     * itself, since startClean, resumeClean and pauseClean each set it before their service call.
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
            case 2:
                resumeClean();
                break;
            case 1:
                pauseClean();
                break;
            default:
                isExecute = false;
                break;
        }
    }

    /**
     * Shows success only when the call succeeded and its payload confirms it. A String reply must
     * parse to code 200 with ExeResult 0, and a CommonError counts only with code 1. A failed
     * flag, any other payload type, or an exception while reading the reply shows the failure
     * toast.
     */
    private void parseServiceResult(boolean flag, Object data) {
        // The wait sheet shown by each service method is dismissed before the result is judged, so
        // it closes even when parsing fails.
        AnalyticsManager.of().dismissBottomWait();
        boolean isSuccess = false;
        try {
            if (flag) {
                if (data instanceof String) {
                    RobotServiceResult result = BeanUtil.toBean((String) data, RobotServiceResult.class);
                    if (result.code == 200 && result.data.ExeResult == 0) {
                        isSuccess = true;
                    }
                } else if (data instanceof CommonError) {
                    if (((CommonError) data).getCode() == 1) {
                        isSuccess = true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (isSuccess) {
            ToastManager.getInstance().show(R.string.send_success);
        } else {
            ToastManager.getInstance().show(R.string.send_fail);
        }
    }

    /**
     * Sends PauseSwitch with no arguments. Both buttons can reach it, so its callback clears both
     * busy flags.
     */
    public void pauseClean() {
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("PauseSwitch");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        // The flags are cleared before the result is reported, so the next tap is accepted as soon
        // as the toast appears.
        AliDeviceManage.of().invokeService(request, iotId, (flag, data) -> {
            isExecute = false;
            isChargeExecute = false;
            parseServiceResult(flag, data);
        });
    }

    /**
     * Sends StartCharge without arguments and clears both flags on reply. It sets neither flag
     * itself, so callers own that.
     */
    public void startCharge() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartCharge");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (flag, data) -> {
            isChargeExecute = false;
            isExecute = false;
            parseServiceResult(flag, data);
        });
    }

    /**
     * Sends StartClean with StartMode 1 and sets isExecute just before the call. On reply it
     * stores 1 as the last clean type, whether or not the call succeeded, then reports the result.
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
        AliDeviceManage.of().invokeService(request, iotId, (flag, data) -> {
            isExecute = false;
            Timber.e("开始清扫:%s", BeanUtil.toJson(data));
            // InfoUtil keys the stored clean type by iotId, so each device keeps its own value.
            InfoUtil.setLastCleanType(iotId, 1);
            parseServiceResult(flag, data);
        });
    }

    /**
     * Sends ResumeClean. Only isExecute is touched, because only the clean button reaches it.
     */
    private void resumeClean() {
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("ResumeClean");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (flag, data) -> {
            isExecute = false;
            parseServiceResult(flag, data);
        });
    }

    /**
     * Sets the icon only when it differs, because setValue notifies observers even for an equal
     * value. The null check guards the unboxing in the comparison.
     */
    private void setCleanIcon(int icon) {
        if (cleanIcon.getValue() == null || cleanIcon.getValue() != icon) {
            cleanIcon.setValue(icon);
        }
    }

    /**
     * Same rule as setCleanIcon, applied to the charge button icon.
     */
    private void setChargeIcon(int icon) {
        if (chargeIcon.getValue() == null || chargeIcon.getValue() != icon) {
            chargeIcon.setValue(icon);
        }
    }

    /**
     * Parses the wrapped format, where each key holds an object with a value field, and returns at
     * once unless dataVer is 0. getJSONObject throws when a key is present but not an object,
     * which stops the rest of the message through the outer catch. Map, area and path keys carry
     * value as an array whose first string is the payload.
     */
    public synchronized void resolveProtocolV1(String msg) {
        if (dataVer != 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (jsonObject.has("WIFI_SSID")) {
                JSONObject statusObject = jsonObject.getJSONObject("WIFI_SSID");
                String status = statusObject.optString("value", "");
                WIFI_SSID.postValue(status);
            }
            if (jsonObject.has("WIFI_MAC")) {
                JSONObject statusObject = jsonObject.getJSONObject("WIFI_MAC");
                String status = statusObject.optString("value", "");
                WIFI_MAC.postValue(status);
            }
            if (jsonObject.has("WIFI_IP")) {
                JSONObject statusObject = jsonObject.getJSONObject("WIFI_IP");
                String status = statusObject.optString("value", "");
                WIFI_IP.postValue(status);
            }
            if (jsonObject.has("WiFI_RSSI")) {
                JSONObject statusObject = jsonObject.getJSONObject("WiFI_RSSI");
                int status = statusObject.optInt("value", 0);
                WiFI_RSSI.postValue(status);
            }
            if (jsonObject.has("McuVersion")) {
                JSONObject statusObject = jsonObject.getJSONObject("McuVersion");
                String status = statusObject.optString("value", "");
                McuVersion.postValue(status);
            }
            if (jsonObject.has("Power")) {
                JSONObject statusObject = jsonObject.getJSONObject("Power");
                int status = statusObject.optInt("value", 0);
                Power.postValue(status);
            }
            // AreaCode is posted only from this format; resolveProtocol has no AreaCode key.
            if (jsonObject.has("AreaCode")) {
                JSONObject statusObject = jsonObject.getJSONObject("AreaCode");
                String status = statusObject.optString("value", "");
                AreaCode.postValue(status);
            }
            if (jsonObject.has("WorkMode")) {
                JSONObject statusObject = jsonObject.getJSONObject("WorkMode");
                int status = statusObject.optInt("value", 0);
                WorkMode.postValue(status);
            }
            if (jsonObject.has("SubMode")) {
                JSONObject statusObject = jsonObject.getJSONObject("SubMode");
                int status = statusObject.optInt("value", 0);
                SubMode.postValue(status);
            }
            if (jsonObject.has("CleanTime")) {
                JSONObject statusObject = jsonObject.getJSONObject("CleanTime");
                int status = statusObject.optInt("value", 0);
                CleanTime.postValue(status);
            }
            if (jsonObject.has("CleanArea")) {
                JSONObject statusObject = jsonObject.getJSONObject("CleanArea");
                int status = statusObject.optInt("value", 0);
                CleanArea.postValue(status);
            }
            if (jsonObject.has("TotalCleanTimes")) {
                JSONObject statusObject = jsonObject.getJSONObject("TotalCleanTimes");
                int status = statusObject.optInt("value", 0);
                TotalCleanTime.postValue(status);
            }
            if (jsonObject.has("TotalCleanAreas")) {
                JSONObject statusObject = jsonObject.getJSONObject("TotalCleanAreas");
                int status = statusObject.optInt("value", 0);
                TotalCleanArea.postValue(status);
            }
            if (jsonObject.has("RunTimes")) {
                JSONObject statusObject = jsonObject.getJSONObject("RunTimes");
                int status = statusObject.optInt("value", 0);
                TotalCleanCounts.postValue(status);
            }
            if (jsonObject.has("SuctionLv")) {
                JSONObject statusObject = jsonObject.getJSONObject("SuctionLv");
                int status = statusObject.optInt("value", 0);
                SuctionLv.postValue(status);
            }
            if (jsonObject.has("MopLv")) {
                JSONObject statusObject = jsonObject.getJSONObject("MopLv");
                int status = statusObject.optInt("value", 0);
                MopLv.postValue(status);
            }
            if (jsonObject.has("PathType")) {
                JSONObject statusObject = jsonObject.getJSONObject("PathType");
                int status = statusObject.optInt("value", 0);
                PathType.postValue(status);
            }
            if (jsonObject.has("DoubleClean")) {
                JSONObject statusObject = jsonObject.getJSONObject("DoubleClean");
                int status = statusObject.optInt("value", 0);
                DoubleClean.postValue(status);
            }
            if (jsonObject.has("DustBoxState")) {
                JSONObject statusObject = jsonObject.getJSONObject("DustBoxState");
                int status = statusObject.optInt("value", 0);
                DustBoxState.postValue(status);
            }
            if (jsonObject.has("MopState")) {
                JSONObject statusObject = jsonObject.getJSONObject("MopState");
                int status = statusObject.optInt("value", 0);
                MopState.postValue(status);
            }
            if (jsonObject.has("LedSwitch")) {
                JSONObject statusObject = jsonObject.getJSONObject("LedSwitch");
                int status = statusObject.optInt("value", 0);
                LedSwitch.postValue(status);
            }
            if (jsonObject.has("LidarAvoidCollision")) {
                JSONObject statusObject = jsonObject.getJSONObject("LidarAvoidCollision");
                int status = statusObject.optInt("value", 0);
                LidarAvoidCollision.postValue(status);
            }
            if (jsonObject.has("AutoBoost")) {
                JSONObject statusObject = jsonObject.getJSONObject("AutoBoost");
                int status = statusObject.optInt("value", 0);
                AutoBoost.postValue(status);
            }
            if (jsonObject.has("CarpetAvoidance")) {
                JSONObject statusObject = jsonObject.getJSONObject("CarpetAvoidance");
                int status = statusObject.optInt("value", 0);
                CarpetVoid.postValue(status);
            }
            if (jsonObject.has("DustFreq")) {
                JSONObject statusObject = jsonObject.getJSONObject("DustFreq");
                int status = statusObject.optInt("value", 0);
                DustFreq.postValue(status);
            }
            if (jsonObject.has("WorkstationType")) {
                JSONObject statusObject = jsonObject.getJSONObject("WorkstationType");
                int status = statusObject.optInt("value", 0);
                WorkstationType.postValue(status);
            }
            if (jsonObject.has("WorkStationLed")) {
                JSONObject statusObject = jsonObject.getJSONObject("WorkStationLed");
                int status = statusObject.optInt("value", 0);
                WorkStationLed.postValue(status);
            }
            if (jsonObject.has("WorkStationKey")) {
                JSONObject statusObject = jsonObject.getJSONObject("WorkStationKey");
                int status = statusObject.optInt("value", 0);
                WorkStationKey.postValue(status);
            }
            if (jsonObject.has("Timezone")) {//时区
                JSONObject statusObject = jsonObject.getJSONObject("Timezone");
                String status = statusObject.optString("value", "");
                Timezone.postValue(status);
            }
            // Unlike resolveProtocol, getString has no fallback here: a ForbidTime object without
            // a value throws and stops the rest of the message.
            if (jsonObject.has("ForbidTime")) {//禁区时间
                JSONObject statusObject = jsonObject.getJSONObject("ForbidTime");
                String status = statusObject.getString("value");
                List<Integer> list = BeanUtil.toList(status, new TypeToken<List<Integer>>() {
                });
                if (list != null && list.size() == 3) {
                    ForbidStart.postValue(list.get(0));
                    ForbidEnd.postValue(list.get(1));
                    ForbidMode.postValue(list.get(2));
                }
            }
            if (jsonObject.has("ChildLock")) {
                JSONObject statusObject = jsonObject.getJSONObject("ChildLock");
                int status = statusObject.optInt("value", 0);
                ChildLock.postValue(status);
            }
            if (jsonObject.has("FilterTime")) {
                JSONObject statusObject = jsonObject.getJSONObject("FilterTime");
                int status = statusObject.optInt("value", 0);
                FilterTime.postValue(status);
            }
            if (jsonObject.has("MainBrushTime")) {
                JSONObject statusObject = jsonObject.getJSONObject("MainBrushTime");
                int status = statusObject.optInt("value", 0);
                MainBrushTime.postValue(status);
            }
            if (jsonObject.has("SideBrushTime")) {
                JSONObject statusObject = jsonObject.getJSONObject("SideBrushTime");
                int status = statusObject.optInt("value", 0);
                SideBrushTime.postValue(status);
            }
            if (jsonObject.has("SensorTime")) {
                JSONObject statusObject = jsonObject.getJSONObject("SensorTime");
                int status = statusObject.optInt("value", 0);
                SensorTime.postValue(status);
            }
            if (jsonObject.has("MopTime")) {
                JSONObject statusObject = jsonObject.getJSONObject("MopTime");
                int status = statusObject.optInt("value", 0);
                MopTime.postValue(status);
            }
            if (jsonObject.has("CasterTime")) {
                JSONObject statusObject = jsonObject.getJSONObject("CasterTime");
                int status = statusObject.optInt("value", 0);
                CasterTime.postValue(status);
            }
            if (jsonObject.has("Vol")) {
                JSONObject statusObject = jsonObject.getJSONObject("Vol");
                int status = statusObject.optInt("value", 0);
                Vol.postValue(status);
            }
            if (jsonObject.has("VoicePack")) {
                JSONObject statusObject = jsonObject.getJSONObject("VoicePack");
                String status = statusObject.optString("value", "").replace("\r", "");
                VoicePack.postValue(status);
            }
            if (jsonObject.has("DownloadVoicePack")) {
                JSONObject statusObject = jsonObject.getJSONObject("DownloadVoicePack");
                String status = statusObject.optString("value", "");
                DownloadVoicePack.postValue(status);
            }
            if (jsonObject.has("DownloadVoicePackProgress")) {
                JSONObject statusObject = jsonObject.getJSONObject("DownloadVoicePackProgress");
                int status = statusObject.optInt("value", 0);
                DownloadVoicePackProgress.postValue(status);
            }
            if (jsonObject.has("CustomMode")) {
                JSONObject statusObject = jsonObject.getJSONObject("CustomMode");
                int status = statusObject.optInt("value", 0);
                CustomMode.postValue(status);
            }
            if (jsonObject.has("Factoryflag")) {
                JSONObject statusObject = jsonObject.getJSONObject("Factoryflag");
                Factoryflag = statusObject.optInt("value", 0);
            }
            if (jsonObject.has("CarpetAvoidanceMode")) {
                JSONObject statusObject = jsonObject.getJSONObject("CarpetAvoidanceMode");
                int status = statusObject.optInt("value", 0);
                CarpetAvoidanceMode.postValue(status);
            }
            if (jsonObject.has("BumpState")) {
                JSONObject statusObject = jsonObject.getJSONObject("BumpState");
                int status = statusObject.optInt("value", 0);
                BumpState.postValue(status);
            }
            if (jsonObject.has("ForbidState")) {
                JSONObject statusObject = jsonObject.getJSONObject("ForbidState");
                int status = statusObject.optInt("value", 0);
                ForbidState.postValue(status);
            }
            if (jsonObject.has("BreakPointState")) {
                JSONObject statusObject = jsonObject.getJSONObject("BreakPointState");
                int status = statusObject.optInt("value", 0);
                BreakPointState.postValue(status);
            }
            // The map payload is the first element of the value array; an empty array or a missing
            // value leaves LaserMap untouched. The rawDataMap check is shared with
            // resolveProtocol, so a repeat from either format is skipped.
            if (jsonObject.has("DevMapSend")) { //实时地图航点传输(上传时下发)
                JSONObject statusObject = jsonObject.optJSONObject("DevMapSend");
                if (statusObject != null) {
                    JSONArray dataArray = statusObject.optJSONArray("value");
                    if (dataArray != null && dataArray.length() > 0) {
                        String value = dataArray.getString(0);
                        if (value != null && !value.equals(rawDataMap)) {
                            rawDataMap = value;
                            LaserMapBean bean = BeanUtil.toBean(value, LaserMapBean.class);
                            LaserMap.postValue(bean);
                        }
                    }
                }
            }
            // Only the first array element is parsed; any further elements are ignored.
            if (jsonObject.has("AreaInfoArray")) { //分区信息
                JSONObject statusObject = jsonObject.optJSONObject("AreaInfoArray");
                if (statusObject != null) {
                    JSONArray jsonArray = statusObject.optJSONArray("value");
                    if (jsonArray != null && jsonArray.length() >= 1) {
                        String value = jsonArray.getString(0);
                        AreaInfoList info = BeanUtil.toBean(value, AreaInfoList.class);
                        AreaInfoArray.postValue(info);
                    }
                }
            }
            // CurPath and HisPath are read with optJSONObject, so an absent key keeps the stored
            // path, while an object with an empty or missing value array clears it. The merge rule
            // that follows matches resolveProtocol.
            if (jsonObject.has("CurPath") || jsonObject.has("HisPath")) {
                JSONObject statusObject = jsonObject.optJSONObject("CurPath");
                if (statusObject != null) {
                    JSONArray jsonArray = statusObject.optJSONArray("value");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        curPath = MapUtil.decodeRM60APath(jsonArray.getString(0));
                    } else {
                        curPath = null;
                    }
                }
                statusObject = jsonObject.optJSONObject("HisPath");
                if (statusObject != null) {
                    JSONArray jsonArray = statusObject.optJSONArray("value");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        hisPath = MapUtil.decodeRM60APath(jsonArray.getString(0));
                    } else {
                        hisPath = null;
                    }
                }
                if (hisPath == null) {
                    mergeDto.pathMerge(curPath);
                } else if (curPath == null) {
                    mergeDto.pathMerge(hisPath);
                } else {
                    if (curPath.pathId == this.hisPath.pathId) {
                        mergeDto.pathMerge(curPath);
                        mergeDto.pathMerge(hisPath);
                    } else {
                        mergeDto.pathMerge(curPath);
                    }
                }
                Path.postValue(mergeDto.toPath());

            }

            if (jsonObject.has("RegularClean")) {//定时清扫
                JSONObject statusObject = jsonObject.getJSONObject("RegularClean");
                String status = statusObject.optString("value", "");
                RegularClean.postValue(status);
            }
            if (jsonObject.has("FirmwareVersion")) {//固件版本
                JSONObject statusObject = jsonObject.getJSONObject("FirmwareVersion");
                String status = statusObject.optString("value", "");
                nowVersion.postValue(status);
                // otaCn takes the same value read as an int, so a non-numeric value yields 0 and
                // turns silent mode off.
                otaCn = statusObject.optInt("value", 0);
            }
            if (jsonObject.has("CleanRecordList")) {//轮询清扫记录
                JSONObject statusObject = jsonObject.getJSONObject("CleanRecordList");
                String status = statusObject.optString("value", "");
                CleanRecordList.postValue(status);
            }
            if (isOwner && otaCn == 1 && jsonObject.has("OTAStep")) { //静默升级
                JSONObject statusObject = jsonObject.getJSONObject("OTAStep");
                int value = statusObject.optInt("value", 0);
                switch (value) {
                    case 20:
                        break;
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
            // The whole message is also parsed into RM60ProtocolModel to reach the multi-map keys.
            // Each getter gives a wrapper whose getValue list holds the payload string first, and
            // a key is processed only when that list is non-empty.
            MultiMapsInfo multiMapsInfo;
            RM60ProtocolModel model = BeanUtil.toBean(msg, RM60ProtocolModel.class);
            // Matching models receive the slot's bean through a filter and forEach. The list is
            // changed in place and not posted here, as in resolveProtocol.
            if (model.getMultiMapData0() != null && !model.getMultiMapData0().getValue().isEmpty()) {
                MultiMapData0 = BeanUtil.toBean(model.getMultiMapData0().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData0 != null && MultiMapData0.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapData0.data.mapID)
                                .forEach(it -> it.mapBean = MultiMapData0);
                    }
                }
            }
            if (model.getMultiMapData1() != null && !model.getMultiMapData1().getValue().isEmpty()) {
                MultiMapData1 = BeanUtil.toBean(model.getMultiMapData1().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData1 != null && MultiMapData1.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapData1.data.mapID)
                                .forEach(it -> it.mapBean = MultiMapData1);
                    }
                }
            }
            if (model.getMultiMapData2() != null && !model.getMultiMapData2().getValue().isEmpty()) {
                MultiMapData2 = BeanUtil.toBean(model.getMultiMapData2().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData2 != null && MultiMapData2.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapData2.data.mapID)
                                .forEach(it -> it.mapBean = MultiMapData2);
                    }
                }
            }
            if (model.getMultiMapData3() != null && !model.getMultiMapData3().getValue().isEmpty()) {
                MultiMapData3 = BeanUtil.toBean(model.getMultiMapData3().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapData3 != null && MultiMapData3.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapData3.data.mapID)
                                .forEach(it -> it.mapBean = MultiMapData3);
                    }
                }
            }
            // Restore slots are handled the same way but fill mapForRestore.
            if (model.getMultiMapDataForRestore0() != null && !model.getMultiMapDataForRestore0().getValue().isEmpty()) {
                MultiMapDataForRestore0 = BeanUtil.toBean(model.getMultiMapDataForRestore0().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapDataForRestore0 != null && MultiMapDataForRestore0.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapDataForRestore0.data.mapID)
                                .forEach(it -> it.mapForRestore = MultiMapDataForRestore0);
                    }
                }
            }
            if (model.getMultiMapDataForRestore1() != null && !model.getMultiMapDataForRestore1().getValue().isEmpty()) {
                MultiMapDataForRestore1 = BeanUtil.toBean(model.getMultiMapDataForRestore1().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapDataForRestore1 != null && MultiMapDataForRestore1.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapDataForRestore1.data.mapID)
                                .forEach(it -> it.mapForRestore = MultiMapDataForRestore1);
                    }
                }
            }
            if (model.getMultiMapDataForRestore2() != null && !model.getMultiMapDataForRestore2().getValue().isEmpty()) {
                MultiMapDataForRestore2 = BeanUtil.toBean(model.getMultiMapDataForRestore2().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapDataForRestore2 != null && MultiMapDataForRestore2.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapDataForRestore2.data.mapID)
                                .forEach(it -> it.mapForRestore = MultiMapDataForRestore2);
                    }
                }
            }
            if (model.getMultiMapDataForRestore3() != null && !model.getMultiMapDataForRestore3().getValue().isEmpty()) {
                MultiMapDataForRestore3 = BeanUtil.toBean(model.getMultiMapDataForRestore3().getValue().get(0), LaserMapBean.class);
                if (MultiMapsInfo.getValue() != null) {
                    if (MultiMapDataForRestore3 != null && MultiMapDataForRestore3.data != null) {
                        Stream.of(MultiMapsInfo.getValue().getMaps())
                                .filter(it -> it.mapId == MultiMapDataForRestore3.data.mapID)
                                .forEach(it -> it.mapForRestore = MultiMapDataForRestore3);
                    }
                }
            }
            // A MultiMapsInfo key carries the floor list as a JSON string. Every model is matched
            // against all eight cached slots and the list is posted. Unlike resolveProtocol, an
            // empty map list is still posted as an object rather than null.
            if (model.getMultiMapsInfo() != null && !model.getMultiMapsInfo().getValue().isEmpty()) {
                String json = model.getMultiMapsInfo().getValue().get(0);
                multiMapsInfo = BeanUtil.toBean(json, MultiMapsInfo.class);
                if (multiMapsInfo.getMaps() != null && !multiMapsInfo.getMaps().isEmpty()) {
                    Stream.of(multiMapsInfo.getMaps())
                            .forEach(it -> {
                                if (MultiMapData0 != null && MultiMapData0.data != null) {
                                    if (it.mapId == MultiMapData0.data.mapID) {
                                        it.mapBean = MultiMapData0;
                                    }
                                }
                                if (MultiMapData1 != null && MultiMapData1.data != null) {
                                    if (it.mapId == MultiMapData1.data.mapID) {
                                        it.mapBean = MultiMapData1;
                                    }
                                }
                                if (MultiMapData2 != null && MultiMapData2.data != null) {
                                    if (it.mapId == MultiMapData2.data.mapID) {
                                        it.mapBean = MultiMapData2;
                                    }
                                }
                                if (MultiMapData3 != null && MultiMapData3.data != null) {
                                    if (it.mapId == MultiMapData3.data.mapID) {
                                        it.mapBean = MultiMapData3;
                                    }
                                }
                                if (MultiMapDataForRestore0 != null && MultiMapDataForRestore0.data != null) {
                                    if (it.mapId == MultiMapDataForRestore0.data.mapID) {
                                        it.mapForRestore = MultiMapDataForRestore0;
                                    }
                                }
                                if (MultiMapDataForRestore1 != null && MultiMapDataForRestore1.data != null) {
                                    if (it.mapId == MultiMapDataForRestore1.data.mapID) {
                                        it.mapForRestore = MultiMapDataForRestore1;
                                    }
                                }
                                if (MultiMapDataForRestore2 != null && MultiMapDataForRestore2.data != null) {
                                    if (it.mapId == MultiMapDataForRestore2.data.mapID) {
                                        it.mapForRestore = MultiMapDataForRestore2;
                                    }
                                }
                                if (MultiMapDataForRestore3 != null && MultiMapDataForRestore3.data != null) {
                                    if (it.mapId == MultiMapDataForRestore3.data.mapID) {
                                        it.mapForRestore = MultiMapDataForRestore3;
                                    }
                                }
                            });
                }
                MultiMapsInfo.postValue(multiMapsInfo);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Fills the device info panel. The serial is set once, and each LiveData observer keeps its
     * view current while owner is active and is removed with owner's lifecycle. The version, Wi-Fi
     * and MCU groups are made visible.
     */
    @Override
    public void showDevInfo(LifecycleOwner owner, DeviceRobotInfoBinding bind) {
        bind.itemSnValue.setText(sn);
        WIFI_SSID.observe(owner, bind.itemWifiValue::setText);
        WIFI_IP.observe(owner, bind.itemWifiIpValue::setText);
        WIFI_MAC.observe(owner, bind.itemMacValue::setText);
        McuVersion.observe(owner, bind.itemMcuValue::setText);
        nowVersion.observe(owner, bind.itemDeviceVersionValue::setText);
        // RSSI is an Integer, so it goes through String.valueOf before setText.
        WiFI_RSSI.observe(owner, rssi -> bind.itemWifiStrengthValue.setText(String.valueOf(rssi)));
        bind.groupDeviceVersion.setVisibility(View.VISIBLE);
        bind.lineDeviceVersion.setVisibility(View.VISIBLE);
        bind.groupWlan.setVisibility(View.VISIBLE);
        bind.lineWlan.setVisibility(View.VISIBLE);
        bind.groupRobotMcu.setVisibility(View.VISIBLE);
        bind.lineMcu.setVisibility(View.VISIBLE);
    }

    /**
     * Builds newline-separated label:value lines for copying. Values are read with getValue and
     * appended as they are, so a field with no value yet appears as null. A failure is logged and
     * the text built so far is returned.
     */
    @Override
    public String copyDevInfo(Resources r) {
        final StringBuilder builder = new StringBuilder();
        try {
            builder.append(r.getString(R.string.device_sn)).append(":").append(sn).append("\n")
                    .append(r.getString(R.string.app_version)).append(":").append("5.4.4.5").append("\n")
                    .append(r.getString(R.string.firmware_version)).append(":").append(nowVersion.getValue()).append("\n")
                    .append(r.getString(R.string.device_mcu_version)).append(":").append(McuVersion.getValue()).append("\n")
                    .append(r.getString(R.string.device_mac_address)).append(":").append(WIFI_MAC.getValue()).append("\n")
                    .append(r.getString(R.string.wlan_strength)).append(":").append(WiFI_RSSI.getValue());
        } catch (Exception e) {
            Timber.w(e);
        }
        return builder.toString();
    }

    /**
     * For each object in a JSON array, drops cleanMode. An inactive entry keeps only active,
     * unlock, startTime, endTime and period; an active entry or one without active keeps its other
     * fields. A non-array input comes back re-serialized, and any parse or type error returns
     * null. Example: [{"active":false,"startTime":1,"SuctionLv":"2"}] becomes
     * [{"active":false,"startTime":1}].
     */
    public static String removeUnUseParams(String value) {

        try {
            Timber.e("定时原数据：%s", value);
            // JsonParser builds a mutable tree. The edits below change it in place, and the same
            // tree is serialized at the end.
            JsonElement parsedJson = JsonParser.parseString(value);
            if (parsedJson.isJsonArray()) {
                JsonArray jsonArray = parsedJson.getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    if (element.isJsonObject()) {
                        JsonObject timeObject = element.getAsJsonObject();
                        timeObject.remove("cleanMode");
                        JsonElement activeElement = timeObject.get("active");
                        if (activeElement != null) {
                            // getAsBoolean throws on a non-primitive active value, which makes the
                            // whole method return null.
                            boolean active = activeElement.getAsBoolean();
                            if (active) {
                                JsonElement suctionelement = timeObject.get("SuctionLv");
                                JsonElement waterPumpelement = timeObject.get("waterPump");
                                String SuctionLvvalue = suctionelement != null ? suctionelement.getAsString() : null;
                                int waterPumpvalue = waterPumpelement != null ? waterPumpelement.getAsInt() : -1;
                                if (SuctionLvvalue == null && waterPumpvalue == -1) {
                                    timeObject.remove("SuctionLv");
                                    timeObject.remove("waterPump");
                                }
                                JsonElement segmentTagIds = timeObject.get("segmentTagIds");
                                if (segmentTagIds == null) {
                                    timeObject.remove("segmentTagIds");
                                }
                            } else {
                                // Keys are collected first and removed afterwards, because
                                // removing from timeObject while iterating its entrySet would
                                // fail.
                                List<String> keysToRemove = new ArrayList<>();
                                for (Map.Entry<String, JsonElement> entry : timeObject.entrySet()) {
                                    if (!"active".equals(entry.getKey()) && !"unlock".equals(entry.getKey()) && !"startTime".equals(entry.getKey())
                                            && !"endTime".equals(entry.getKey()) && !"period".equals(entry.getKey())) {
                                        keysToRemove.add(entry.getKey());
                                    }
                                }
                                for (String key : keysToRemove) {
                                    timeObject.remove(key);
                                }
                            }
                        }
                    }
                }
            }
            // Logs the serialized size in bytes before the same string is returned.
            Timber.e("大小：%s", parsedJson.toString().getBytes().length);
            return parsedJson.toString();
        } catch (Exception e) {
            Timber.w(e);
        }
        return null;
    }

}
