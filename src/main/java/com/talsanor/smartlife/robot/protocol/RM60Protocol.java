/*
 * Keeps the app-side state of one cleaning robot. Device property reports are parsed into
 * observable live values, and device events and faults are kept in a list without duplicates. The
 * main-screen charge and clean buttons are driven from the current work mode. resolveProtocol
 * handles property pushes and renumbers the device's raw work-mode and sub-mode codes into the
 * app's own codes, which getDeviceStateDes, isCharging and parseWorkMode then read back.
 * parseWorkMode stores each button's next action in chargeNextMode and cleanNextMode, so
 * chargeAction and cleanAction follow the last mode it was run with. Commands go out through
 * AliDeviceManage as property writes or service calls, and a failure message is shown as a toast.
 */
package com.talsanor.smartlife.robot.protocol;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.AliDeviceEvent;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.alisdk.model.AliModelBase;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.FirmwareInfo;
import com.talsanor.smartlife.robot.bean.RM60ErrorModel;
import com.talsanor.smartlife.robot.bean.VoiceTask;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class RM60Protocol extends AliProtocol implements Serializable {
    public int chargeMainIcon;
    public int cleanMainIcon;
    // 当前路径
    public PathDto curPath;
    // 历史路径
    public PathDto hisPath;
    // 电量
    public final BaseLiveData<String> batteryState = new BaseLiveData<>("0");
    public final BaseLiveData<String> cleanTime = new BaseLiveData<>("0");
    public final BaseLiveData<String> cleanArea = new BaseLiveData<>("0");
    // 工作模式 20充电暂停 21充电开始 22充电完成
    public final BaseLiveData<Integer> workMode = new BaseLiveData<>(0);
    // 1	全局清扫
    // 2	区域清扫
    // 3	指定区域清扫
    // 4	定点清扫
    public final BaseLiveData<Integer> SubMode = new BaseLiveData<>(0);
    // 地图
    public final BaseLiveData<LaserMapBean> LaserMap = new BaseLiveData<>(null);
    // 分区数据
    public final BaseLiveData<AreaInfoList> AreaInfoArray = new BaseLiveData<>();
    // 当前路径(描述)
    public final BaseLiveData<PathDto> Path = new BaseLiveData<>();
    // 预约
    public final BaseLiveData<String> TimeTactics = new BaseLiveData<>("");
    // 强力模式（0-关闭；1开启）
    public final BaseLiveData<Integer> AutoBoost = new BaseLiveData<>(1);
    // 吸力等级
    public final BaseLiveData<Integer> WindPower = new BaseLiveData<>(1);
    // 水量等级 0: 关闭 4: 大等级
    public final BaseLiveData<Integer> Water = new BaseLiveData<>(1);
    // 自动贴条拖地 0：关闭；1：开启
    public final BaseLiveData<Integer> Mop = new BaseLiveData<>(0);
    // 双模式 0: 单边模式；1: 单边模式(强力清洁模式)；2:双边模式；
    public final BaseLiveData<Integer> DoubleClean = new BaseLiveData<>(0);
    // 推荐清洁路径 [0:末梢路径; 1: 蛇形路径；2:S形覆盖规划路线]
    public final BaseLiveData<Integer> PathType = new BaseLiveData<>(0);
    // 禁区模式 0-关闭，1开启
    public final BaseLiveData<Integer> ForbidMode = new BaseLiveData<>(0);
    // 静音开关 0-正常（开启声音） 1-静音
    public final BaseLiveData<Integer> Quiet = new BaseLiveData<>(0);
    // 音量值
    public final BaseLiveData<Integer> Vol = new BaseLiveData<>(0);
    // 语音包任务进度 000导入0-100：进度，101：结束，102：失败
    public final BaseLiveData<VoiceTask.TaskBean> voicePackProgress = new BaseLiveData<>();
    //滤网寿命
    public final BaseLiveData<Integer> FilterTime = new BaseLiveData<>(0);
    //主刷寿命
    public final BaseLiveData<Integer> MainBrushTime = new BaseLiveData<>(0);
    //边刷寿命
    public final BaseLiveData<Integer> SideBrushTime = new BaseLiveData<>(0);
    // 传感器寿命
    public final BaseLiveData<Integer> SensorTime = new BaseLiveData<>(0);
    // 此次清扫面积
    public final BaseLiveData<Integer> CleanAreas = new BaseLiveData<>(0);
    // 此次清扫时长
    public final BaseLiveData<Integer> CleanRunTime = new BaseLiveData<>(0);
    // 本次运行时间总和
    public final BaseLiveData<Integer> RunTimes = new BaseLiveData<>(0);
    // 状态灯开关  0：开 1：关
    public final BaseLiveData<Integer> LedSwitch = new BaseLiveData<>(0);
    // 累积工作次数
    public final BaseLiveData<Integer> TotalCleanTimes = new BaseLiveData<>(0);
    // 累积工作面积
    public final BaseLiveData<Integer> TotalCleanAreas = new BaseLiveData<>(0);
    // 激光雷达碰撞异常 0：没有异常  1：有异常)
    public final BaseLiveData<Integer> LidarCollision = new BaseLiveData<>(0);
    // 灰尘频率设置
    public final BaseLiveData<Integer> DustFreq = new BaseLiveData<>(0);
    // mcu版本
    public final BaseLiveData<String> McuVersion = new BaseLiveData<>("");
    // mcu软件版本号
    public final BaseLiveData<Integer> GitCnt = new BaseLiveData<>(0);
    // 基站类型  101拖地 102烘干
    public final BaseLiveData<Integer> WorkstationType = new BaseLiveData<>(101);
    // 集尘指示灯 0关 1开
    public final BaseLiveData<Integer> WorkStationLed = new BaseLiveData<>(0);
    // 物理按键是否锁定 0：可用   1：禁用
    public final BaseLiveData<Integer> WorkStationKey = new BaseLiveData<>(0);
    // 事件
    public final BaseLiveData<Long> events = new BaseLiveData<>();
    // 故障及事件列表
    public final CopyOnWriteArrayList<RM60ErrorModel> eventList = new CopyOnWriteArrayList<>();
    //固件当前版本号
    public final BaseLiveData<String> nowVersion = new BaseLiveData<>("");
    //固件最新版本号
    public final BaseLiveData<String> newVersion = new BaseLiveData<>("");
    //版本升级日志
    public final BaseLiveData<String> updateLog = new BaseLiveData<>("");
    //固件步骤状态 0已是最新 1有新版本 2升级中 3升级成功 4升级失败
    public final BaseLiveData<Integer> firmwareStep = new BaseLiveData<>(0);
    //固件升级进度 0-100范围
    public final BaseLiveData<Integer> firmwareProgress = new BaseLiveData<>(0);
    // 多地图信息(地图头)
    public final BaseLiveData<MultiMapsInfo> MultiMapsInfo = new BaseLiveData<>();
    // 多地图数据（地图内容)
    public LaserMapBean MultiMapData0 = new LaserMapBean();
    /**
     * Each of these slots holds the last map body received under the matching MultiMapDataN
     * property; resolveProtocol attaches it to the MultiMapsInfo entry whose mapId equals its
     * data.mapID.
     */
    public LaserMapBean MultiMapData1 = new LaserMapBean();
    public LaserMapBean MultiMapData2 = new LaserMapBean();
    public LaserMapBean MultiMapData3 = new LaserMapBean();
    /**
     * Read by isOpenDzMode, where only the value 1 counts as switched on.
     */
    public final BaseLiveData<Integer> UseAutoAreaValue = new BaseLiveData<>(0);
    // wifi名称
    public final BaseLiveData<String> WIFI_AP_BSSID = new BaseLiveData<>("");
    // wifi Ip
    public final BaseLiveData<String> WifiIp = new BaseLiveData<>("");
    // mac地址
    public final BaseLiveData<String> MACAddress = new BaseLiveData<>("");
    // WIFI 信号强度
    public final BaseLiveData<Integer> WiFI_RSSI = new BaseLiveData<>(0);
    public final MutableLiveData<Integer> isRead = new MutableLiveData<>(1);
    /**
     * A plain int rather than live data. It is set from each report that carries the flag,
     * returned by getFactoryflag, and stays 0 until a report sets it.
     */
    public int Factoryflag = 0;
    /**
     * These four button values hold resource ids and are changed only by parseWorkMode, with
     * setValue rather than postValue, so each change is applied at once.
     */
    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.icon_main_start_charge);// 充电按钮图标
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.icon_main_start_clean);// 清扫按钮图标
    public final BaseLiveData<Integer> chargeTxt = new BaseLiveData<>(R.string.recharge_start);// 充电按钮文字
    public final BaseLiveData<Integer> cleanTxt = new BaseLiveData<>(R.string.start_clean);// 清扫按钮文字
    // 充电按钮功能： 0、6 无功能 3 开始回充 4 暂停 5 继续回充
    private int chargeNextMode = 0;
    // 清扫按钮功能： 0 开始清扫 1 暂停清扫 2 继续清扫 3 无功能
    private int cleanNextMode = 3;

    /**
     * Asks for firmware info right away. The reply arrives later through the callback, so the
     * version fields read as empty strings and firmwareStep as 0 until then.
     */
    public RM60Protocol() {
        super();
        getFirmwareInfo();
    }

    /**
     * Each block below runs only when the report carries that property, so a property missing from
     * a report keeps its previous value in the matching field.
     */
    @Override
    public void resolveProtocol(String value) {
        // A report that cannot be parsed into the model is dropped without changing any state.
        RM60ProtocolModel protocolModel = BeanUtil.toBean(value, RM60ProtocolModel.class);
        if (protocolModel == null) {
            return;
        }

        // The flag is copied as received and is not checked against any range.
        if (protocolModel.getFactoryflag() != null) {
            Factoryflag = protocolModel.getFactoryflag().getValue();
        }

        // Only the first string of the map list is parsed into a LaserMapBean; an empty list
        // leaves the current map as it is.
        if (protocolModel.getDevMapSend() != null&&!protocolModel.getDevMapSend().getValue().isEmpty()) {
             LaserMapBean data = BeanUtil.toBean(protocolModel.getDevMapSend().getValue().get(0), LaserMapBean.class);
            LaserMap.postValue(data);
        }

        // Progress arrives as a JSON string and is turned into a task bean before posting; per the
        // field comment, 101 means finished and 102 means failed.
        if (protocolModel.getVoicePackProgress() != null) {
            voicePackProgress.postValue(BeanUtil.toBean(protocolModel.getVoicePackProgress().getValue(), VoiceTask.TaskBean.class));
        }

        // A reported water level of 4 is posted as 3, so observers never see 4. For example, a
        // report of 4 posts 3 and a report of 2 posts 2.
        if (protocolModel.getWater() != null) {
            if (protocolModel.getWater().getValue() == 4) {
                Water.postValue(3);
            } else {
                Water.postValue(protocolModel.getWater().getValue());
            }
        }
        if (protocolModel.getRunTimes() != null) {
            RunTimes.postValue(protocolModel.getRunTimes().getValue());
        }
        if (protocolModel.getLedSwitch() != null) {
            LedSwitch.postValue(protocolModel.getLedSwitch().getValue());
        }
        if (protocolModel.getTimeTactics() != null) {
            TimeTactics.postValue(protocolModel.getTimeTactics().getValue());
        }
        if (protocolModel.getForbidMode() != null) {
            ForbidMode.postValue(protocolModel.getForbidMode().getValue());
        }
        // Raw work modes are renumbered into app codes. For example, raw 2 becomes 1 (cleaning),
        // raw 13 becomes 2 (returning to charge), raw 3 becomes 21 and raw 14 becomes 22, the two
        // values isCharging accepts. Raw codes not listed here leave workMode unchanged.
        if (protocolModel.getWorkMode() != null) {
            switch (protocolModel.getWorkMode().getValue()) {
                case 0:
                    workMode.postValue(0);
                    break;
                case 2:
                    workMode.postValue(1);
                    break;
                case 3:
                    workMode.postValue(21);
                    // A WorkstationType in this message is used directly, because postValue is
                    // asynchronous and getValue would still return the one already held.
                    if (workstationTypeOf(protocolModel) != null) {
                        InfoUtil.setHasWorkstation(iotId, workstationTypeOf(protocolModel) == 102); //工作站
                    }
                    break;
                case 10:
                    workMode.postValue(10);
                    break;
                case 11:
                    workMode.postValue(4);
                    break;
                case 12:
                    workMode.postValue(8);
                    break;
                case 13:
                    workMode.postValue(2);
                    break;
                case 14:
                    workMode.postValue(22);
                    // Same workstation update as for raw mode 3, so both charging states refresh
                    // whether this device counts as having the type 102 workstation.
                    if (workstationTypeOf(protocolModel) != null) {
                        InfoUtil.setHasWorkstation(iotId, workstationTypeOf(protocolModel) == 102); //工作站
                    }
                    break;
                case 15:
                    workMode.postValue(20);
                    break;
                // Raw mode 16 also marks the device offline. Status 3 is what getDeviceStateDes
                // maps to the offline text, and the device manager is given the same status for
                // this iotId.
                case 16:
                    workMode.postValue(9);
                    status.postValue(3);
                    AliDeviceManage.of().setDeviceStatus(3, iotId);
                    break;
                case 17:
                    workMode.postValue(3);
                    break;
                default:
                    break;
            }
        }
        if (protocolModel.getDustFreq() != null) {
            DustFreq.postValue(protocolModel.getDustFreq().getValue());
        }
        // This is posted after the work mode block, which is why that block reads the type from
        // the report through workstationTypeOf instead of from this field.
        if (protocolModel.getWorkstationType() != null) {
            WorkstationType.postValue(protocolModel.getWorkstationType().getValue());
        }

        if (protocolModel.getWorkStationLed() != null) {
            WorkStationLed.postValue(protocolModel.getWorkStationLed().getValue());
        }

        if (protocolModel.getWorkStationKey() != null) {
            WorkStationKey.postValue(protocolModel.getWorkStationKey().getValue());
        }

        // Only the first string of the area list is parsed; a null or empty list keeps the
        // previous area data.
        if (protocolModel.getAreaInfoArray() != null) {
            List<String> areaList = protocolModel.getAreaInfoArray().getValue();
            if (areaList != null && !areaList.isEmpty()) {
                AreaInfoList info = BeanUtil.toBean(areaList.get(0), AreaInfoList.class);
                AreaInfoArray.postValue(info);
            }
        }

        if (protocolModel.getMop() != null) {
            Mop.postValue(protocolModel.getMop().getValue());
        }

        if (protocolModel.getDoubleClean() != null) {
            Timber.e("清扫配置 DoubleClean：%s", protocolModel.getDoubleClean().getValue());
            DoubleClean.postValue(protocolModel.getDoubleClean().getValue());
        }

        // When AreaUtils.getSelectDA returns US, the path type shown is forced to 0. A device
        // reporting 1 is also told to switch to 0 through a property write whose reply is ignored.
        // In any other region the reported value is shown.
        if (protocolModel.getPathType() != null) {
            Timber.e("清扫配置 PathType：%s", protocolModel.getPathType().getValue());
            if ("US".equals(AreaUtils.getSelectDA())) {
                PathType.postValue(0);
                if (protocolModel.getPathType().getValue() == 1) {
                    Map map = new HashMap<>();
                    map.put("PathType", 0);
                    AliDeviceManage.of().setProperties(map, iotId, (res, body) -> {
                    });
                }
            } else {
                PathType.postValue(protocolModel.getPathType().getValue());
            }
        }

        if (protocolModel.getCleanRunTime() != null) {
            CleanRunTime.postValue(protocolModel.getCleanRunTime().getValue());
        }

        if (protocolModel.getAreaCode() != null) {
            AreaCode.postValue(protocolModel.getAreaCode().getValue());
        }

        // curPath and hisPath persist between reports, so a report with only one of them is merged
        // with the other one kept from earlier. An empty list clears that stored path; a null
        // value leaves it alone.
        if (protocolModel.getCurPath() != null || protocolModel.getHisPath() != null) {
            if (protocolModel.getCurPath() != null && protocolModel.getCurPath().getValue() != null) {
                if (!protocolModel.getCurPath().getValue().isEmpty()) {
                    curPath = MapUtil.decodePath(protocolModel.getCurPath().getValue().get(0));
                } else {
                    curPath = null;
                }
            }
            if (protocolModel.getHisPath() != null && protocolModel.getHisPath().getValue() != null) {
                if (!protocolModel.getHisPath().getValue().isEmpty()) {
                    hisPath = MapUtil.decodePath(protocolModel.getHisPath().getValue().get(0));
                } else {
                    hisPath = null;
                }
            }

            List<List<Integer>> points;
            // With one path missing, the other is posted as it is; if both are missing, null is
            // posted.
            if (hisPath == null) {
                Path.postValue(curPath);
            } else if (curPath == null) {
                Path.postValue(hisPath);
            } else {
                // A new path id means the current path has started over, so the history is
                // replaced by the current points and takes over its id.
                if (hisPath.pathId != curPath.pathId) {
                    Timber.e("hisPath id：" + hisPath.pathId + "curPathId" + curPath.pathId);
                    points = curPath.points;
                    hisPath.pathId = curPath.pathId;
                } else {
                    // With the same id, the history is cut at curPath.startPos and the current
                    // points are appended. For example, 10 history points, startPos 6 and 3
                    // current points give points 0 to 5 plus the 3 new ones, 9 in all. A history
                    // no longer than startPos is kept whole.
                    if (hisPath.points.size() > curPath.startPos) {
                        points = new ArrayList<>(hisPath.points.subList(0, curPath.startPos));
                    } else {
                        points = new ArrayList<>(hisPath.points);
                    }

                    points.addAll(curPath.points);
                }
                // hisPath itself is changed, so the next report merges against this combined path,
                // and the same object is what observers receive.
                hisPath.points = points;
                Path.postValue(hisPath);
            }
        }


        if (protocolModel.getLidarCollision() != null) {
            LidarCollision.postValue(protocolModel.getLidarCollision().getValue());
        }

        // Vol is taken only from a report that also carries Quiet; a report with Vol but no Quiet
        // leaves the volume unchanged.
        if (protocolModel.getQuiet() != null) {
            int value1 = protocolModel.getQuiet().getValue();
            Quiet.postValue(value1);
            if (protocolModel.getVol() != null) {
                if (value1 == 1) {//静音状态下，取消音量调节选中
                    Vol.postValue(0);
                } else {
                    Vol.postValue(protocolModel.getVol().getValue());
                }
            }
        }

        if (protocolModel.getCleanAreas() != null) {
            CleanAreas.postValue(protocolModel.getCleanAreas().getValue());
        }

        // Raw sub-modes are folded into the four app sub-modes read by getDeviceStateDes. 1, 5 and
        // 9 become 1; 2 becomes 3; 3 and 4 become 4; 6 becomes 2; 0 stays 0. Any other value
        // leaves SubMode unchanged.
        if (protocolModel.getSubMode() != null) {
            Timber.e("清扫子模式：%s", protocolModel.getSubMode().getValue());
            int tempValue = protocolModel.getSubMode().getValue();
            switch (tempValue) {
                case 0:
                    SubMode.postValue(0);
                    break;
                case 1:
                case 5:
                    SubMode.postValue(1);
                    break;
                case 2:
                    SubMode.postValue(3);
                    break;
                case 3:
                case 4:
                    SubMode.postValue(4);
                    break;
                case 6:
                    SubMode.postValue(2);
                    break;
                case 9:
                    SubMode.postValue(1);
                    break;
                default:
                    break;
            }
        }

        if (protocolModel.getAutoBoost() != null) {
            AutoBoost.postValue(protocolModel.getAutoBoost().getValue());
        }

        if (protocolModel.getWindPower() != null) {
            WindPower.postValue(protocolModel.getWindPower().getValue());
        }

        // The battery level is stored as text; isCanUpgrade parses it back to a number.
        if (protocolModel.getBatteryState() != null) {
            batteryState.postValue(protocolModel.getBatteryState().getValue() + "");
        }

        if (protocolModel.getFilterTime() != null) {
            FilterTime.postValue(protocolModel.getFilterTime().getValue());
        }

        if (protocolModel.getSensorTime() != null) {
            SensorTime.postValue(protocolModel.getSensorTime().getValue());
        }

        if (protocolModel.getMainBrushTime() != null) {
            MainBrushTime.postValue(protocolModel.getMainBrushTime().getValue());
        }

        if (protocolModel.getSideBrushTime() != null) {
            SideBrushTime.postValue(protocolModel.getSideBrushTime().getValue());
        }

        if (protocolModel.getMcuVersion() != null) {
            McuVersion.postValue(protocolModel.getMcuVersion().getValue());
        }

        if (protocolModel.getGitCnt() != null) {
            GitCnt.postValue(protocolModel.getGitCnt().getValue());
        }

        if (protocolModel.getWIFI_AP_BSSID() != null) {
            WIFI_AP_BSSID.postValue(protocolModel.getWIFI_AP_BSSID().getValue());
        }

        if (protocolModel.getWifiIp() != null) {
            WifiIp.postValue(protocolModel.getWifiIp().getValue());
        }

        if (protocolModel.getWiFI_RSSI() != null) {
            WiFI_RSSI.postValue(protocolModel.getWiFI_RSSI().getValue());
        }

        if (protocolModel.getMACAddress() != null) {
            MACAddress.postValue(protocolModel.getMACAddress().getValue());
        }

        if (protocolModel.getTotalCleanAreas() != null) {
            TotalCleanAreas.postValue(protocolModel.getTotalCleanAreas().getValue());
        }

        if (protocolModel.getTotalCleanTimes() != null) {
            TotalCleanTimes.postValue(protocolModel.getTotalCleanTimes().getValue());
        }

        if (protocolModel.getUseAutoAreaValue() != null) {
            UseAutoAreaValue.postValue(protocolModel.getUseAutoAreaValue().getValue());
        }

        // The body is stored even when no header list exists yet. The header block further down
        // links stored bodies into any newly received header, so a body that arrives before its
        // header still ends up attached.
        if (protocolModel.getMultiMapData0() != null&&!protocolModel.getMultiMapData0().getValue().isEmpty()) {
            MultiMapData0 = BeanUtil.toBean(protocolModel.getMultiMapData0().getValue().get(0), LaserMapBean.class);
            if (MultiMapsInfo.getValue() != null && MultiMapData0 != null) {
                Stream.of(MultiMapsInfo.getValue().getMaps())
                        .filter(model -> model.mapId == MultiMapData0.data.mapID)
                        .forEach(model -> model.mapBean = MultiMapData0);
            }
        }

        if (protocolModel.getMultiMapData1() != null&&!protocolModel.getMultiMapData1().getValue().isEmpty()) {
            MultiMapData1 = BeanUtil.toBean(protocolModel.getMultiMapData1().getValue().get(0), LaserMapBean.class);
            if (MultiMapsInfo.getValue() != null && MultiMapData1 != null) {
                Stream.of(MultiMapsInfo.getValue().getMaps())
                        .filter(model -> model.mapId == MultiMapData1.data.mapID)
                        .forEach(model -> model.mapBean = MultiMapData1);
            }
        }

        if (protocolModel.getMultiMapData2() != null&&!protocolModel.getMultiMapData2().getValue().isEmpty()) {
            MultiMapData2 = BeanUtil.toBean(protocolModel.getMultiMapData2().getValue().get(0), LaserMapBean.class);
            if (MultiMapsInfo.getValue() != null && MultiMapData2 != null) {
                Stream.of(MultiMapsInfo.getValue().getMaps())
                        .filter(model -> model.mapId == MultiMapData2.data.mapID)
                        .forEach(model -> model.mapBean = MultiMapData2);
            }
        }

        if (protocolModel.getMultiMapData3() != null && !protocolModel.getMultiMapData3().getValue().isEmpty() ) {
            MultiMapData3 = BeanUtil.toBean(protocolModel.getMultiMapData3().getValue().get(0), LaserMapBean.class);
            if (MultiMapsInfo.getValue() != null && MultiMapData3 != null) {
                Stream.of(MultiMapsInfo.getValue().getMaps())
                        .filter(model -> model.mapId == MultiMapData3.data.mapID)
                        .forEach(model -> model.mapBean = MultiMapData3);
            }
        }

        // A new header replaces the old one, so every stored body whose mapID matches one of its
        // maps is attached again before posting. Bodies that are null or have no data are skipped,
        // and with several matches the later slot wins.
        if (protocolModel.getMultiMapsInfo() != null&&!protocolModel.getMultiMapsInfo().getValue().isEmpty()) {
            MultiMapsInfo multiMapsInfo = BeanUtil.toBean(protocolModel.getMultiMapsInfo().getValue().get(0), MultiMapsInfo.class);
            if (multiMapsInfo.getMaps() != null && !multiMapsInfo.getMaps().isEmpty()) {
                Stream.of(multiMapsInfo.getMaps())
                        .forEach(model -> {
                            if (MultiMapData0 != null && MultiMapData0.data != null && model.mapId == MultiMapData0.data.mapID) {
                                model.mapBean = MultiMapData0;
                            }
                            if (MultiMapData1 != null && MultiMapData1.data != null && model.mapId == MultiMapData1.data.mapID) {
                                model.mapBean = MultiMapData1;
                            }
                            if (MultiMapData2 != null && MultiMapData2.data != null && model.mapId == MultiMapData2.data.mapID) {
                                model.mapBean = MultiMapData2;
                            }
                            if (MultiMapData3 != null && MultiMapData3.data != null && model.mapId == MultiMapData3.data.mapID) {
                                model.mapBean = MultiMapData3;
                            }
                        });
            }
            MultiMapsInfo.postValue(multiMapsInfo);
        }
    }

    /**
     * Prefers the type carried in the current report over the stored one. It returns null only
     * when the report has no type and the stored value is null.
     */
    private Integer workstationTypeOf(RM60ProtocolModel model) {
        if (model.getWorkstationType() != null) {
            return model.getWorkstationType().getValue();
        }
        return WorkstationType.getValue();
    }

    /**
     * Only the Event and Error identifiers are handled. A null event, an empty identifier or any
     * other identifier is ignored.
     */
    @Override
    public void event(AliDeviceEvent event) {
        if (event == null) {
            return;
        }
        if (!StringUtil.isEmpty(event.getIdentifier())) {
            switch (event.getIdentifier()) {
                case "Event":
                    LogUtil.e("事件推送：", BeanUtil.toJson(event));
                    resolveInfo(event.getValue());
                    break;
                case "Error":
                    LogUtil.e("故障推送", BeanUtil.toJson(event));
                    resolveError(event.getValue());
                    break;
            }
        }
    }

    /**
     * For the device owner, the firmware event codes only update the upgrade state and then
     * return. Per the firmwareStep comment, 6139 sets step 2 (upgrading), 6141 sets step 4
     * (failed) with progress 100, 6138 and 6140 set step 2 with progress 100, and 6142 sets step 3
     * (success). All other codes, and every code for a non-owner, go to resolveEE.
     */
    private void resolveInfo(AliDeviceEvent.ValueBean value) {
        if (value == null) {
            return;
        }
        if (isOwner) {
            // 固件升级相关事件只更新升级状态
            switch (value.getEventCode()) {
                case 6139:
                    firmwareStep.postValue(2);
                    return;
                case 6141:
                    firmwareStep.postValue(4);
                    firmwareProgress.postValue(100);
                    return;
                case 6140:
                case 6138:
                    firmwareStep.postValue(2);
                    firmwareProgress.postValue(100);
                    return;
                case 6142:
                    firmwareStep.postValue(3);
                    return;
            }
        }
        LogUtil.e("事件码", value.getErrorCode() + "");
        resolveEE(value.getEventCode());
    }

    private void resolveError(AliDeviceEvent.ValueBean value) {
        if (value == null) {
            return;
        }
        LogUtil.e("故障码", value.getErrorCode() + "");
        resolveEE(value.getErrorCode());
    }


    /**
     * synchronized so that the check and the add on eventList are not interleaved between threads.
     * A nonzero code adds one entry unless that code is already listed. A code of 0 removes every
     * entry flagged isCanDismiss and keeps the rest. events gets the current time only when the
     * list actually changed, which gives observers a new value to react to.
     */
    private synchronized void resolveEE(int errorCode) {
        if (errorCode != 0) {
            RM60ErrorModel model = new RM60ErrorModel(errorCode);
            for (RM60ErrorModel errorModel : eventList) {
                if (errorModel.errorCode == errorCode) {
                    model = null;
                    break;
                }
            }
            if (model == null) {
                return;
            }
            eventList.add(model);
        } else {
            List<RM60ErrorModel> tempList = new ArrayList<>();
            for (RM60ErrorModel model : eventList) {
                if (model.isCanDismiss) {
                    tempList.add(model);
                }
            }
            if (tempList.isEmpty()) {
                return;
            }
            eventList.removeAll(tempList);
        }
        events.postValue(System.currentTimeMillis());
    }

    /**
     * Codes -1 through -4 remove every entry with that code, and nothing is posted if none match.
     * Any other code leaves the list alone but still posts events, so observers refresh.
     */
    public void removeConsumableDialog(int errorCode) {
        if (errorCode <= -1 && errorCode >= -4) {
            List<RM60ErrorModel> tempList = new ArrayList<>();
            for (RM60ErrorModel model : eventList) {
                if (model.errorCode == errorCode) {
                    tempList.add(model);
                }
            }
            if (tempList.isEmpty()) {
                return;
            }
            eventList.removeAll(tempList);
        }
        // 事件通知
        events.postValue(System.currentTimeMillis());
    }

    // 是否充电中
    public boolean isCharging() {
        // 21 and 22 are the app codes that resolveProtocol gives to raw modes 3 and 14.
        return workMode.getValue() != null && (workMode.getValue() == 21 || workMode.getValue() == 22);
    }

    // 是否可以开始升级
    public boolean isCanUpgrade() {
        // Upgrading needs charging and a battery level of at least 25. For example, "30" in mode
        // 22 gives true and "24" gives false. A null battery level counts as 0.
        int battery = 0;
        if (batteryState.getValue() != null) {
            battery = Integer.parseInt(batteryState.getValue());
        }
        return isCharging() && battery >= 25;
    }

    // 获取固件信息
    @Override
    public void getFirmwareInfo() {
        // A failed request is only logged. On a 200 reply, the current version, the latest version
        // and the description are posted.
        AliApiManage.of().otaQueryByUser(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("固件信息", e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.e("固件信息", BeanUtil.toJson(ioTResponse));
                if (ioTResponse.getCode() == 200) {
                    if (ioTResponse.getData() != null) {
                        FirmwareInfo info = BeanUtil.toBean(ioTResponse.getData().toString(), FirmwareInfo.class);
                        if (info != null) {
                            // 固件版本
                            nowVersion.postValue(info.getCurrentVersion());
                            newVersion.postValue(info.getVersion());
                            updateLog.postValue(info.getDesc());
                            // Differing versions mark step 1 (new version) unless an upgrade is
                            // already running at step 2; a null step is left as it is. Equal
                            // versions reset both step and progress to 0.
                            if (!info.getCurrentVersion().equals(info.getVersion())) {
                                if (firmwareStep.getValue() != null && firmwareStep.getValue() != 2) {
                                    firmwareStep.postValue(1);
                                }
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
     * Online means the state text is none of the four offline-type strings. status_16 is the text
     * for app mode 9, which raw mode 16 sets along with offline status.
     */
    public boolean isOnline() {
        return isOnline(getDeviceStateDes());
    }

    public boolean isOnline(int state) {
        return state != R.string.status_16 && state != R.string.robot_inactivated && state != R.string.robot_offline && state != R.string.robot_disable;
    }

    /**
     * Returns a string resource id for the current status and work mode. Only status 1 looks at
     * workMode; in app mode 1 the sub-mode picks the text, and a null SubMode falls back to
     * status_10. Status 0, 3 and 8 map to inactivated, offline and disabled. Everything else,
     * including unknown work modes and an unknown SubMode, gives empty_null.
     */
    @Override
    public int getDeviceStateDes() {
        Integer status = this.status.getValue();
        if (status != null) {
            if (status == 1) {
                if (workMode.getValue() != null) {
                    switch (workMode.getValue()) {
                        case -1:
                            return R.string.empty_null;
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
                                        return R.string.clean_type_spec_area_sub;
                                    case 4:
                                        return R.string.clean_type_spec_point_sub;
                                    default:
                                        return R.string.empty_null;
                                }
                            }
                            return R.string.status_10;
                        case 2:
                            return R.string.status_13;
                        case 3:
                            return R.string.status_17;
                        case 4:
                            return R.string.status_11;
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

    /**
     * A blank or offline-type state is shown on its own. Any other state is shown as the
     * robot_rm_online text, " | " and the state text.
     */
    @Override
    public String getStateAndModeDes(Context context) {
        Resources resources = context.getResources();
        int value = getDeviceStateDes();
        if (value == R.string.empty_null || value == R.string.robot_inactivated || value == R.string.robot_offline || value == R.string.robot_disable) {
            return resources.getString(value);
        }
        return resources.getString(R.string.robot_rm_online) + " | " + resources.getString(value);
    }

    /**
     * True when any auto-area entry carries its own fan level or water pump setting. It is false
     * with no area data, no auto-area list, or an empty list.
     */
    public boolean hasDzMode() {
        if (AreaInfoArray.getValue() == null) {
            return false;
        }
        AreaInfoList info = AreaInfoArray.getValue();
        if (info != null) {
            List<AreaInfo> infos = info.getAutoAreaValue();
            if (infos != null && !infos.isEmpty()) {
                for (AreaInfo areaInfo : infos) {
                    if (areaInfo.getFanLevel() != null || areaInfo.getWaterPump() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isOpenDzMode() {
        return UseAutoAreaValue.getValue() != null && UseAutoAreaValue.getValue() == 1;
    }

    @Override
    public int getFactoryflag() {
        return Factoryflag;
    }


    /**
     * Trims a schedule JSON: every object in the value array loses cleanMode, and active entries
     * may also lose some optional keys. Inactive entries keep only active, unlock, startTime,
     * endTime and period. Input that is not an object, or has no value array, comes back
     * re-serialised; a parse or conversion error gives null.
     */
    public static String removeUnUseParams(String areaInfo) {
        try {
            Timber.e("预约原数据：%s", areaInfo);
            JsonElement jsonElement = JsonParser.parseString(areaInfo);
            if (jsonElement.isJsonObject()) {
                JsonObject rootObject = jsonElement.getAsJsonObject();
                JsonElement areaValueEle = rootObject.get("value");
                if (areaValueEle != null && areaValueEle.isJsonArray()) {

                    JsonArray valueArr = areaValueEle.getAsJsonArray();
                    // The array is removed here and added back after editing, which moves the
                    // value key to the end of the root object. The entries themselves are edited
                    // in place.
                    rootObject.remove("value");
                    for (JsonElement area : valueArr) {
                        if (area.isJsonObject()) {
                            JsonObject areaObj = area.getAsJsonObject();
                            areaObj.remove("cleanMode");
                            JsonElement activeEle = areaObj.get("active");
                            if (activeEle != null) {
                                // getAsBoolean decides which branch applies; entries without an
                                // active key are left as they are, apart from losing cleanMode.
                                if (activeEle.getAsBoolean()) {
                                    JsonElement workNoisyEle = areaObj.get("workNoisy");
                                    JsonElement waterPumpEle = areaObj.get("waterPump");
                                    String workNoisy = workNoisyEle != null ? workNoisyEle.getAsString() : null;
                                    // -1 stands for a missing waterPump in the check below.
                                    int waterPump = waterPumpEle != null ? waterPumpEle.getAsInt() : -1;
                                    if (workNoisy == null && waterPump == -1) {
                                        areaObj.remove("workNoisy");
                                        areaObj.remove("waterPump");
                                    }
                                    JsonElement segmentTagIds = areaObj.get("segmentTagIds");
                                    if (segmentTagIds == null) {
                                        areaObj.remove("segmentTagIds");
                                    }
                                } else {
                                    // 需要删除的key
                                    ArrayList<String> removeKeys = new ArrayList<>();
                                    // Keys are collected first and removed after the loop, because
                                    // removing from the object while going over its entry set
                                    // would break the iteration.
                                    for (Map.Entry<String, JsonElement> areaEntry : areaObj.entrySet()) {
                                        // 关闭
                                        if ("active".equals(areaEntry.getKey())
                                                || "unlock".equals(areaEntry.getKey())
                                                || "startTime".equals(areaEntry.getKey())
                                                || "endTime".equals(areaEntry.getKey())
                                                || "period".equals(areaEntry.getKey())
                                        ) {
                                            continue;
                                        }
                                        removeKeys.add(areaEntry.getKey());
                                    }
                                    for (String removeKey : removeKeys) {
                                        areaObj.remove(removeKey);
                                    }
                                }
                            }
                        }
                    }

                    rootObject.add("value", areaValueEle);
                }
            }
            // Logs the size in bytes of the trimmed JSON before it is returned.
            LogUtil.e("预约", "大小：" + jsonElement.toString().getBytes().length);
            return jsonElement.toString();
        } catch (Exception e) {
            Timber.w(e);
        }
        return null;
    }

    /**
     * A nonzero sub-mode is taken to mean an unfinished task, so the clean button offers resume
     * instead of start.
     */
    private boolean isRestartClean() {
        return SubMode.getValue() != null && SubMode.getValue() != 0;
    }

    public void parseWorkMode() {
        if (workMode.getValue() != null) {
            parseWorkMode(workMode.getValue());
        }
    }

    /**
     * The clean button is set first from SubMode, and then the work mode may override it. For
     * example, SubMode 1 with mode 0 gives resume text and cleanNextMode 2, while mode 1 turns it
     * into pause with cleanNextMode 1. Work modes not in the switch keep the previous charge
     * button state.
     */
    void parseWorkMode(int it) {
        if (isRestartClean()) {
            cleanTxt.setValue(R.string.resume_clean);
            cleanNextMode = 2;
        } else {
            cleanTxt.setValue(R.string.start_clean);
            cleanNextMode = 0;
        }
        switch (it) {
            case 0://待机
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            case 1://清扫
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                setChargeIcon(R.drawable.icon_main_start_charge);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case 4:
            case 8:
            case 10:
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 3;
                break;
            case 2://回充中
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 4;
                break;
            // Mode 3 leaves both icons as they were and sets the charge button to do nothing (6).
            case 3:
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 6;
                break;
            case 21://充电中
                chargeTxt.setValue(R.string.charging);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case 9:
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case 22://充电完成
                chargeTxt.setValue(R.string.charge_complete);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 6;
                break;
            case 20://暂停充电
                chargeTxt.setValue(R.string.recharge_resume);
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                chargeNextMode = 5;
                break;
        }
    }

    // 充电按钮点击
    public void chargeAction() {
        // Modes 3 and 5 both send start charge, 4 sends the same PauseSwitch write used to pause a
        // clean, and 0 and 6 do nothing.
        switch (chargeNextMode) {
            case 5:
                startCharge();
                break;
            case 4:
                pauseClean();
                break;
            case 3:
                startCharge();
                break;
        }
    }

    // 清扫按钮点击
    public void cleanAction() {
        // Mode 3 (and any other value) does nothing; the initial value of 3 keeps the button inert
        // until parseWorkMode runs.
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
        }
    }

    /**
     * Calls the ResumeClean service with no arguments. A reply with a code other than 200 shows
     * its localized message, if there is one.
     */
    private void resumeClean() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("ResumeClean");
        AliDeviceManage.of().invokeService(request, iotId, (res, body) -> {
            if (body != null) {
                AliModelBase aliModelBase = BeanUtil.toBean(body.toString(), AliModelBase.class);
                if (aliModelBase != null) {
                    if (aliModelBase.getCode() != 200) {
                        if (!StringUtil.isEmpty(aliModelBase.getLocalizedMsg())) {
                            ToastManager.getInstance().show(aliModelBase.getLocalizedMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Pauses by writing PauseSwitch = 1; errors are shown the same way as for the service calls.
     */
    public void pauseClean() {
        AliDeviceManage.of().setProperties(paramsStr("PauseSwitch", 1), iotId, (res, body) -> {
            if (body != null) {
                AliModelBase aliModelBase = BeanUtil.toBean(body.toString(), AliModelBase.class);
                if (aliModelBase != null) {
                    if (aliModelBase.getCode() != 200) {
                        if (!StringUtil.isEmpty(aliModelBase.getLocalizedMsg())) {
                            ToastManager.getInstance().show(aliModelBase.getLocalizedMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes raw WorkMode 13, the same value that resolveProtocol maps to app code 2 (returning to
     * charge) when the device reports it.
     */
    public void startCharge() {
        AliDeviceManage.of().setProperties(paramsStr("WorkMode", 13), iotId, (res, body) -> {
            if (body != null) {
                AliModelBase aliModelBase = BeanUtil.toBean(body.toString(), AliModelBase.class);
                if (aliModelBase != null) {
                    if (aliModelBase.getCode() != 200) {
                        if (!StringUtil.isEmpty(aliModelBase.getLocalizedMsg())) {
                            ToastManager.getInstance().show(aliModelBase.getLocalizedMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts cleaning through the StartClean service with StartMode 0; a reply other than 200
     * shows its localized message.
     */
    public void startClean() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartClean");
        Map<String, Object> args = new HashMap<>();
        args.put("StartMode", 0);
        request.setArgs(args);
        AliDeviceManage.of().invokeService(request, iotId, (res, body) -> {
            if (body != null) {
                AliModelBase aliModelBase = BeanUtil.toBean(body.toString(), AliModelBase.class);
                if (aliModelBase != null) {
                    if (aliModelBase.getCode() != 200) {
                        if (!StringUtil.isEmpty(aliModelBase.getLocalizedMsg())) {
                            ToastManager.getInstance().show(aliModelBase.getLocalizedMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps one key and value into a new map, the form setProperties takes.
     */
    public Map<String, Object> paramsStr(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * Writes only when the id changes, so observers are not triggered again by an equal id;
     * setChargeIcon below works the same way.
     */
    private void setCleanIcon(int id) {
        if (cleanIcon.getValue() == null || cleanIcon.getValue() != id) {
            cleanIcon.setValue(id);
        }
    }

    private void setChargeIcon(int id) {
        if (chargeIcon.getValue() == null || chargeIcon.getValue() != id) {
            chargeIcon.setValue(id);
        }
    }

    /**
     * The SN is set once. The WiFi, IP, MAC and GitCnt views follow their live values for the
     * given lifecycle, so later reports update them. The git row is made visible.
     */
    @Override
    public void showDevInfo(LifecycleOwner lifecycleOwner, DeviceRobotInfoBinding binding) {
        binding.itemSnValue.setText(sn);
        WIFI_AP_BSSID.observe(lifecycleOwner, binding.itemWifiValue::setText);
        WifiIp.observe(lifecycleOwner, binding.itemWifiIpValue::setText);
        MACAddress.observe(lifecycleOwner, binding.itemMacValue::setText);
        GitCnt.observe(lifecycleOwner, integer -> {
            if (integer != null) {
                binding.itemGitValue.setText(String.valueOf(integer));
            } else {
                binding.itemGitValue.setText(null);
            }
        });
        binding.groupRobotGit.setVisibility(View.VISIBLE);
        binding.lineGit.setVisibility(View.VISIBLE);
    }

    /**
     * Builds four label:value lines from the current values, reading GitCnt and MACAddress at the
     * moment of the call.
     */
    @Override
    public String copyDevInfo(Resources resources) {
        return new StringBuilder()
                .append(resources.getString(R.string.device_sn)).append(":").append(sn).append("\n")
                .append(resources.getString(R.string.app_version)).append(":").append("5.4.4.5").append("\n")
                .append(resources.getString(R.string.device_gitcnt)).append(":").append(GitCnt.getValue()).append("\n")
                .append(resources.getString(R.string.device_mac_address)).append(":").append(MACAddress.getValue())
                .toString();
    }

}
