/*
 * Holds a snapshot of a robot's reported properties, each wrapped in a small holder that pairs a
 * long time with an int, String or list-of-strings value. The outer class only stores and returns
 * references to these holders; it does no parsing, checking or conversion, so whoever fills it
 * decides what time means and which properties are present. A property that was never set stays
 * null, so callers must check the holder before reading its value. Several field names match key
 * strings exactly; for example, PauseSwitch and VoicePackProgress match constants of the same text
 * in AliRobotTMPConstants.
 */
package com.talsanor.smartlife.robot.protocol;

import java.util.List;

/**
 * Mutable and built only through the default constructor, so a fresh instance has every holder
 * null. Getters and setters pass references straight through, so changing a returned holder
 * changes what this model holds.
 */
public class RM60ProtocolModel {

    /**
     * AreaCode is text while its preset in UseAutoAreaValue is a number; nothing here ties the two
     * together, so either can be set without the other.
     */
    private StringModel AreaCode; //区域码

    private IntModel UseAutoAreaValue;  //区域码对应的预设值

    /**
     * Read through getValue(), which returns 0 if a holder exists but its value was never set;
     * that looks the same as a real 0, so a check for 1 cannot tell unset apart from 0.
     */
    private IntModel Factoryflag; // 如果为1，说明产测未完成或者已重置初始化

    private IntModel Water; // 水量,-----底盘

    private IntModel RunTimes; // 设备累计运行的时间,-----底盘

    private StringModel WIFI_AP_BSSID; // Wi-Fi接入点的MAC地址,-----底盘

    /**
     * Spelled exactly like the PAUSE_SWITCH key string in AliRobotTMPConstants; renaming the field
     * would end that match.
     */
    private IntModel PauseSwitch; // 暂停开关,-----主板

    private IntModel TotalCleanTimes; // 累计清扫次数,-----主板

    private IntModel LedSwitch; // 灯光开关,-----主板

    private StringModel TimeTactics; // 时间粒度,-----主板

    private IntModel ForbidMode; // 是否开启勿扰模式,-----主板

    private StringModel WifiIp; // Wi-Fi IP,

    private IntModel SensorTime; // 脏堵传感器污浊度

    private IntModel MainBrushTime; // 主刷时间,-----主板

    private IntModel SideBrushTime; // 边刷时间,-----主板

    private IntModel WorkMode; // 工作模式

    private StringModel Nickname; // 家庭名称,

    private IntModel DustFreq; // 集尘频率

    private IntModel WorkstationType; // 是否有基站连接,-----底盘

    private IntModel WorkStationLed; // 底盘呼吸灯,-----底盘

    private IntModel WorkStationKey; // 底盘按键,-----底盘

    /**
     * Spelled WiFI_ with a lower-case i, unlike the nearby WIFI_ fields, and the accessors keep
     * that spelling, so searches must cover both forms.
     */
    private IntModel WiFI_RSSI; // Wi-Fi信号强度,-----X3

    private IntModel WiFI_SNR; // Wi-Fi信噪比,-----X3

    private StringModel WIFI_Band; // Wi-Fi信号频段:2.4G/5G/双频,-----X3

    /**
     * List-valued properties keep a List<String> inside a ListStringModel, so a null holder, a
     * holder with a null list and an empty list are three separate states that callers must each
     * handle.
     */
    private ListStringModel DevMapSend; // 底盘发送的数据,-----底盘

    private ListStringModel AreaInfoArray; // 清扫范围,-----底盘

    private IntModel Mop; //扫拖一体

    private IntModel DoubleClean; //上下行同时清扫

    private IntModel PathType; //路径类型


    private IntModel CleanRunTime;  //当前清扫总时间:min

    private ListStringModel CurPath;  //cur路径

    private ListStringModel HisPath; //his路径

    private IntModel LidarCollision; //激光防撞

    private IntModel GitCnt;  //git提交次数

    private IntModel Vol;

    private StringModel MACAddress;

    /**
     * The int defaults to 0, so a holder whose value was never set looks the same as the
     * not-cleaning state described above.
     */
    private IntModel CleanAreas; // 当前模式，未开启清扫时为0，清扫时为清扫分区参数本次值

    private IntModel SubMode;  // 子模式

    private IntModel AutoBoost;

    private IntModel WindPower;

    private IntModel Quiet;

    private IntModel BatteryState;

    private IntModel FilterTime; // 滤网时间

    /**
     * The channel is stored as a number while WIFI_Band is text, so a caller must convert before
     * comparing or combining them.
     */
    private IntModel WIFI_Channel;

    private StringModel McuVersion;

    private IntModel TotalCleanAreas;

    /**
     * Kept as text rather than a number, and spelled like the VoicePackProgress key in
     * AliRobotTMPConstants.
     */
    private StringModel VoicePackProgress;  //语音包下载结果

    /**
     * Map slots are fixed at four, numbered 0 to 3, each with its own field and accessors; there
     * is no lookup by index, so code that picks a slot by number must branch to the matching
     * getter, and a fifth slot would need a new field and accessors.
     */
    private ListStringModel MultiMapsInfo;

    private ListStringModel MultiMapData0;

    private ListStringModel MultiMapData1;

    private ListStringModel MultiMapData2;

    private ListStringModel MultiMapData3;

    /**
     * A second set of four slots uses the same 0 to 3 numbering as MultiMapData; nothing here
     * links slot n of one set to slot n of the other.
     */
    private ListStringModel MultiMapDataForRestore0;

    private ListStringModel MultiMapDataForRestore1;

    private ListStringModel MultiMapDataForRestore2;

    private ListStringModel MultiMapDataForRestore3;

    /**
     * Returns the stored holder itself, or null if it was never set, so reading getValue()
     * straight off the result needs a null check first.
     */
    public StringModel getAreaCode() {
        return AreaCode;
    }

    /**
     * Stores the reference as passed, without copying, so later changes to that holder show up
     * here; passing null clears the property.
     */
    public void setAreaCode(StringModel areaCode) {
        AreaCode = areaCode;
    }

    public IntModel getUseAutoAreaValue() {
        return UseAutoAreaValue;
    }

    public void setUseAutoAreaValue(IntModel useAutoAreaValue) {
        UseAutoAreaValue = useAutoAreaValue;
    }

    /**
     * A caller testing for 1 should write getFactoryflag() != null && getFactoryflag().getValue()
     * == 1, because calling getValue() on a null holder throws NullPointerException.
     */
    public IntModel getFactoryflag() {
        return Factoryflag;
    }

    public void setFactoryflag(IntModel factoryflag) {
        Factoryflag = factoryflag;
    }

    public IntModel getWater() {
        return Water;
    }

    public void setWater(IntModel water) {
        Water = water;
    }

    public IntModel getRunTimes() {
        return RunTimes;
    }

    public void setRunTimes(IntModel runTimes) {
        RunTimes = runTimes;
    }

    public StringModel getWIFI_AP_BSSID() {
        return WIFI_AP_BSSID;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setWIFI_AP_BSSID(StringModel WIFI_AP_BSSID) {
        this.WIFI_AP_BSSID = WIFI_AP_BSSID;
    }

    public IntModel getPauseSwitch() {
        return PauseSwitch;
    }

    public void setPauseSwitch(IntModel pauseSwitch) {
        PauseSwitch = pauseSwitch;
    }

    public IntModel getTotalCleanTimes() {
        return TotalCleanTimes;
    }

    public void setTotalCleanTimes(IntModel totalCleanTimes) {
        TotalCleanTimes = totalCleanTimes;
    }

    public IntModel getLedSwitch() {
        return LedSwitch;
    }

    public void setLedSwitch(IntModel ledSwitch) {
        LedSwitch = ledSwitch;
    }

    public StringModel getTimeTactics() {
        return TimeTactics;
    }

    public void setTimeTactics(StringModel timeTactics) {
        TimeTactics = timeTactics;
    }

    public IntModel getForbidMode() {
        return ForbidMode;
    }

    public void setForbidMode(IntModel forbidMode) {
        ForbidMode = forbidMode;
    }

    public StringModel getWifiIp() {
        return WifiIp;
    }

    public void setWifiIp(StringModel wifiIp) {
        WifiIp = wifiIp;
    }

    public IntModel getSensorTime() {
        return SensorTime;
    }

    public void setSensorTime(IntModel sensorTime) {
        SensorTime = sensorTime;
    }

    public IntModel getMainBrushTime() {
        return MainBrushTime;
    }

    public void setMainBrushTime(IntModel mainBrushTime) {
        MainBrushTime = mainBrushTime;
    }

    public IntModel getSideBrushTime() {
        return SideBrushTime;
    }

    public void setSideBrushTime(IntModel sideBrushTime) {
        SideBrushTime = sideBrushTime;
    }

    public IntModel getWorkMode() {
        return WorkMode;
    }

    public void setWorkMode(IntModel workMode) {
        WorkMode = workMode;
    }

    public StringModel getNickname() {
        return Nickname;
    }

    public void setNickname(StringModel nickname) {
        Nickname = nickname;
    }

    public IntModel getDustFreq() {
        return DustFreq;
    }

    public void setDustFreq(IntModel dustFreq) {
        DustFreq = dustFreq;
    }

    public IntModel getWorkstationType() {
        return WorkstationType;
    }

    public void setWorkstationType(IntModel workstationType) {
        WorkstationType = workstationType;
    }

    public IntModel getWorkStationLed() {
        return WorkStationLed;
    }

    public void setWorkStationLed(IntModel workStationLed) {
        WorkStationLed = workStationLed;
    }

    public IntModel getWorkStationKey() {
        return WorkStationKey;
    }

    public void setWorkStationKey(IntModel workStationKey) {
        WorkStationKey = workStationKey;
    }

    public IntModel getWiFI_RSSI() {
        return WiFI_RSSI;
    }

    public void setWiFI_RSSI(IntModel wiFI_RSSI) {
        WiFI_RSSI = wiFI_RSSI;
    }

    public IntModel getWiFI_SNR() {
        return WiFI_SNR;
    }

    public void setWiFI_SNR(IntModel wiFI_SNR) {
        WiFI_SNR = wiFI_SNR;
    }

    public StringModel getWIFI_Band() {
        return WIFI_Band;
    }

    public void setWIFI_Band(StringModel WIFI_Band) {
        this.WIFI_Band = WIFI_Band;
    }

    public ListStringModel getDevMapSend() {
        return DevMapSend;
    }

    public void setDevMapSend(ListStringModel devMapSend) {
        DevMapSend = devMapSend;
    }

    public ListStringModel getAreaInfoArray() {
        return AreaInfoArray;
    }

    public void setAreaInfoArray(ListStringModel areaInfoArray) {
        AreaInfoArray = areaInfoArray;
    }

    public IntModel getMop() {
        return Mop;
    }

    public void setMop(IntModel mop) {
        Mop = mop;
    }

    public IntModel getDoubleClean() {
        return DoubleClean;
    }

    public void setDoubleClean(IntModel doubleClean) {
        DoubleClean = doubleClean;
    }

    public IntModel getPathType() {
        return PathType;
    }

    public void setPathType(IntModel pathType) {
        PathType = pathType;
    }

    public IntModel getCleanRunTime() {
        return CleanRunTime;
    }

    public void setCleanRunTime(IntModel cleanRunTime) {
        CleanRunTime = cleanRunTime;
    }

    public ListStringModel getCurPath() {
        return CurPath;
    }

    public void setCurPath(ListStringModel curPath) {
        CurPath = curPath;
    }

    public ListStringModel getHisPath() {
        return HisPath;
    }

    public void setHisPath(ListStringModel hisPath) {
        HisPath = hisPath;
    }

    public IntModel getLidarCollision() {
        return LidarCollision;
    }

    public void setLidarCollision(IntModel lidarCollision) {
        LidarCollision = lidarCollision;
    }

    public IntModel getGitCnt() {
        return GitCnt;
    }

    public void setGitCnt(IntModel gitCnt) {
        GitCnt = gitCnt;
    }

    public IntModel getVol() {
        return Vol;
    }

    public void setVol(IntModel vol) {
        Vol = vol;
    }

    public StringModel getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(StringModel MACAddress) {
        this.MACAddress = MACAddress;
    }

    public IntModel getCleanAreas() {
        return CleanAreas;
    }

    public void setCleanAreas(IntModel cleanAreas) {
        CleanAreas = cleanAreas;
    }

    public IntModel getSubMode() {
        return SubMode;
    }

    public void setSubMode(IntModel subMode) {
        SubMode = subMode;
    }

    public IntModel getAutoBoost() {
        return AutoBoost;
    }

    public void setAutoBoost(IntModel autoBoost) {
        AutoBoost = autoBoost;
    }

    public IntModel getWindPower() {
        return WindPower;
    }

    public void setWindPower(IntModel windPower) {
        WindPower = windPower;
    }

    public IntModel getQuiet() {
        return Quiet;
    }

    public void setQuiet(IntModel quiet) {
        Quiet = quiet;
    }

    public IntModel getBatteryState() {
        return BatteryState;
    }

    public void setBatteryState(IntModel batteryState) {
        BatteryState = batteryState;
    }

    public IntModel getFilterTime() {
        return FilterTime;
    }

    public void setFilterTime(IntModel filterTime) {
        FilterTime = filterTime;
    }

    public IntModel getWIFI_Channel() {
        return WIFI_Channel;
    }

    /**
     * Same shadowing as the other upper-case setters: this. selects the field over the parameter.
     */
    public void setWIFI_Channel(IntModel WIFI_Channel) {
        this.WIFI_Channel = WIFI_Channel;
    }

    public StringModel getMcuVersion() {
        return McuVersion;
    }

    public void setMcuVersion(StringModel mcuVersion) {
        McuVersion = mcuVersion;
    }

    public IntModel getTotalCleanAreas() {
        return TotalCleanAreas;
    }

    public void setTotalCleanAreas(IntModel totalCleanAreas) {
        TotalCleanAreas = totalCleanAreas;
    }

    public StringModel getVoicePackProgress() {
        return VoicePackProgress;
    }

    public void setVoicePackProgress(StringModel voicePackProgress) {
        VoicePackProgress = voicePackProgress;
    }

    public ListStringModel getMultiMapsInfo() {
        return MultiMapsInfo;
    }

    public void setMultiMapsInfo(ListStringModel multiMapsInfo) {
        MultiMapsInfo = multiMapsInfo;
    }

    /**
     * Each slot getter returns only its own field, so a null slot 0 never falls back to another
     * slot.
     */
    public ListStringModel getMultiMapData0() {
        return MultiMapData0;
    }

    public void setMultiMapData0(ListStringModel multiMapData0) {
        MultiMapData0 = multiMapData0;
    }

    public ListStringModel getMultiMapData1() {
        return MultiMapData1;
    }

    public void setMultiMapData1(ListStringModel multiMapData1) {
        MultiMapData1 = multiMapData1;
    }

    public ListStringModel getMultiMapData2() {
        return MultiMapData2;
    }

    public void setMultiMapData2(ListStringModel multiMapData2) {
        MultiMapData2 = multiMapData2;
    }

    public ListStringModel getMultiMapData3() {
        return MultiMapData3;
    }

    public void setMultiMapData3(ListStringModel multiMapData3) {
        MultiMapData3 = multiMapData3;
    }

    public ListStringModel getMultiMapDataForRestore0() {
        return MultiMapDataForRestore0;
    }

    public void setMultiMapDataForRestore0(ListStringModel multiMapDataForRestore0) {
        MultiMapDataForRestore0 = multiMapDataForRestore0;
    }

    public ListStringModel getMultiMapDataForRestore1() {
        return MultiMapDataForRestore1;
    }

    public void setMultiMapDataForRestore1(ListStringModel multiMapDataForRestore1) {
        MultiMapDataForRestore1 = multiMapDataForRestore1;
    }

    public ListStringModel getMultiMapDataForRestore2() {
        return MultiMapDataForRestore2;
    }

    public void setMultiMapDataForRestore2(ListStringModel multiMapDataForRestore2) {
        MultiMapDataForRestore2 = multiMapDataForRestore2;
    }

    /**
     * Last restore slot; there is no slot 4, so slot numbers above 3 have no accessor.
     */
    public ListStringModel getMultiMapDataForRestore3() {
        return MultiMapDataForRestore3;
    }

    public void setMultiMapDataForRestore3(ListStringModel multiMapDataForRestore3) {
        MultiMapDataForRestore3 = multiMapDataForRestore3;
    }

    /**
     * Text holder whose value stays null and time stays 0 until their setters are called.
     */
    public static class StringModel {
        private long time;
        private String value;

        /**
         * Named time() rather than getTime(), unlike getValue(); of the three holders, only
         * ListStringModel also offers getTime().
         */
        public long time() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The value is a primitive int, so an unset value reads as 0, never null; for example, a
     * WorkMode holder created without setValue reports 0.
     */
    public static class IntModel {
        private long time;
        private int value;

        public long time() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Keeps the list reference exactly as given, so the list can still be changed through the
     * reference that getValue() returns.
     */
    public static class ListStringModel {
        private long time;
        private List<String> value;

        public long time() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * Returns the same field as time(); the two are interchangeable.
         */
        public long getTime() {
            return time;
        }

        public List<String> getValue() {
            return value;
        }

        /**
         * Replaces the list reference; null is accepted, and getValue() then returns null.
         */
        public void setValue(List<String> value) {
            this.value = value;
        }
    }

}
