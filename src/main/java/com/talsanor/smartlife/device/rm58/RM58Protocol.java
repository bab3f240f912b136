/*
 * Speaks the Bluetooth LE protocol of a vacuum device. It decodes characteristic payloads into a
 * DeviceRM58, builds checksummed command frames, and drives an MCU firmware update. Reads are
 * chained: connectDo reads battery and fault data, and each battery reply in turn reads gear
 * (while unknown), clean time and screen data. A gear reply reads the version while either version
 * is 0, and a version reply may query for firmware. After every decoded payload, dealVacuumData
 * uploads a summary once the device data is complete. The OTA fields sit on the one singleton, so
 * they describe one update at a time, moved forward by acknowledgements arriving in solveMCUOTA.
 */
package com.talsanor.smartlife.device.rm58;

import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.VacuumConst;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.protocol.BluetoothProtocol;
import com.talsanor.smartlife.device.ui.firmware.FirmwareUpdate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RM58Protocol extends BluetoothProtocol implements VacuumConst {
    private static final String TAG = "Protocol_RM58";

    /**
     * 重置前滤芯
     */
    private final byte[] COMMAND_RESET_FILTER1 = {(byte) 0xA2, (byte) 'T', (byte) 0, (byte) 0xF8};
    /**
     * 重置后滤芯
     */
    private final byte[] COMMAND_RESET_FILTER2 = {(byte) 0xA2, (byte) 'U', (byte) 0, (byte) 0xF9};
    /**
     * 关机
     */
    private final byte[] COMMAND_POWER_OFF = {(byte) 0xA2, (byte) 'V', (byte) 0, (byte) 0xFA};
    /**
     * 重启
     */
    private final byte[] COMMAND_RESET = {(byte) 0xA2, (byte) 'W', (byte) 0, (byte) 0xFB};

    /**
     * Service that holds the OTA characteristic written by sendOtaData.
     */
    private final UUID UUID_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_BATTERY = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_GEAR = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_TIME = UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_VERSION = UUID.fromString("0000ffd4-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_OTA = UUID.fromString("0000ffd5-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_TIP = UUID.fromString("0000ffd6-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_SCREEN = UUID.fromString("0000ffd7-0000-1000-8000-00805f9b34fb");
    /**
     * 蓝牙OTA
     */
    private final UUID UUID_OTA_BT = UUID.fromString("0000ffd8-0000-1000-8000-00805f9b34fb");

    /**
     * Array handed out by getNotifyUUID; UUID_OTA and UUID_OTA_BT are in it but have no type in
     * UUIDtoType.
     */
    private final UUID[] UUID_NOTIFIES = new UUID[]{UUID_BATTERY, UUID_GEAR, UUID_TIME, UUID_VERSION, UUID_OTA, UUID_TIP, UUID_SCREEN, UUID_OTA_BT};

    /**
     * Set by startMCUOTA and cleared on success or failure. solveMCUOTA ignores replies while it
     * is false, and a pending timeout only fails the update while it is true.
     */
    private boolean isOTAUpdating = false;

    /**
     * Device of the current or last update, passed to every LifecycleManager callback; it is kept
     * after the update ends.
     */
    private BtDeviceBean otaDevice;

    /**
     * Loaded image and frame cursor of the running update; it becomes null after failure or
     * success.
     */
    private OTAFileUtils otaFile;
    /**
     * Timeout of the last frame sent, replaced by each call to sendOtaData.
     */
    private ScheduledFuture<?> timeoutCheck;

    /**
     * Holder idiom: the instance is created when MyHolder is first touched, and the JVM's class
     * initialisation makes that creation happen once even across threads.
     */
    public static RM58Protocol of() {
        return MyHolder.INSTANCE;
    }

    private static class MyHolder {
        private final static RM58Protocol INSTANCE = new RM58Protocol();
    }

    @Override
    public void connectDo(BtDeviceBean device) {
        readByType(device, TYPE_BATTERY);//电量
        readByType(device, TYPE_TIP);//设备故障报警信息
    }

    @Override
    public void onDataGet(BtDeviceBean device, int type, byte[] data) {
        // Any bean that is not a DeviceRM58 throws ClassCastException here.
        onDataGet((DeviceRM58) device, type, data);
    }

    /**
     * Each case first checks a marker byte. A payload with a wrong marker leaves the device fields
     * untouched, yet dealVacuumData still runs at the end.
     */
    private void onDataGet(DeviceRM58 device, int type, byte[] data) {
        switch (type) {
            case TYPE_CLEAN_TIME: {//时间
                Timber.tag(TAG).e("时间: %s", ByteUtil.toHexStringArray(data));
                // Clean-time payload, marker 0xA3. The two remaining percentages are signed bytes,
                // so a value of 0x80 or more reads as negative and counts as run out.
                if (data[0] == (byte) 0xA3) {
                    //累计清扫时间
                    long totalClearTime = ByteUtil.sumASC(data, 1, 4);
                    //前滤芯寿命
                    long filter1Time = ByteUtil.sumASC(data, 5, 7);
                    //前滤芯剩余
                    byte filter1Remain = data[4];
                    //后滤芯寿命
                    long filter2Time = ByteUtil.sumASC(data, 8, 10);
                    //后滤芯剩余
                    byte filter2Remain = data[7];

                    Timber.tag(TAG).e("累计清扫时间：%s", totalClearTime);
                    Timber.tag(TAG).e("前滤芯使用时间：%s", filter1Time);
                    Timber.tag(TAG).e("前滤芯剩余：%s", filter1Remain);
                    Timber.tag(TAG).e("后滤芯使用时间：%s", filter2Time);
                    Timber.tag(TAG).e("后滤芯剩余：%s", filter2Remain);
                    device.setTotalClearTime(totalClearTime);
                    device.filter1Time = filter1Time;
                    device.filter2Time = filter2Time;
                    // Each percentage is clamped to 0..100 and sets its run-out flag. For example,
                    // 0 gives run out with 0, 120 gives 100 and not run out, and 50 stays 50.
                    if (filter1Remain <= 0) {
                        device.filter1RunOut = true;
                        filter1Remain = 0;
                    } else {
                        device.filter1RunOut = false;
                        if (filter1Remain >= 100) {
                            filter1Remain = 100;
                        }
                    }
                    device.filter1Remain = filter1Remain;
                    if (filter2Remain <= 0) {
                        device.filter2RunOut = true;
                        filter2Remain = 0;
                    } else {
                        device.filter2RunOut = false;
                        if (filter2Remain >= 100) {
                            filter2Remain = 100;
                        }
                    }
                    device.filter2Remain = filter2Remain;
                }
            }
            break;
            case TYPE_OTA_VERSION: {//版本号
                Timber.tag(TAG).e("版本号: %s", ByteUtil.toHexStringArray(data));
                // Version payload, marker 0xA4. Bytes 1..10 are read as ten ASCII characters;
                // copyOfRange pads with zero bytes if the payload is shorter. The last two
                // characters give the MCU version and the rest give the Bluetooth version, each
                // parsed by StringUtil.getVersionNum.
                if (data[0] == (byte) 0xA4) {
                    String versionName = new String(Arrays.copyOfRange(data, 1, 11), StandardCharsets.US_ASCII);
                    device.setShowNowVersion(versionName);
                    int btVersion = StringUtil.getVersionNum(versionName.substring(0, versionName.length() - 2));
                    int mcuVersion = StringUtil.getVersionNum(versionName.substring(versionName.length() - 2));
                    device.btVersion = btVersion;
                    device.mcuVersion = mcuVersion;
                    // Only when both parse to a non-negative number are the shown version and code
                    // set. For example, bt 12 and mcu 3 give "12.3" and code 15, since the code is
                    // the plain sum.
                    if (btVersion >= 0 && mcuVersion >= 0) {
                        String mVersion = btVersion + "." + mcuVersion;
                        int mVersionCode = btVersion + mcuVersion;
                        device.setNowVersion(mVersion);
                        device.setNowVersionCode(mVersionCode);
                        int latest = device.getLatestVersionCode();
                        // A latest version code of 0 means no firmware query has filled it yet, so
                        // this query happens on version replies until one does.
                        if (latest == 0) {
                            getFirmwareUpdate(device);
                        }
                    }
                }
            }
            break;
            case TYPE_TIP: {//设备故障报警信息
                Timber.tag(TAG).e("设备故障报警信息: %s", ByteUtil.toHexStringArray(data));
                // Fault payload, marker 0xA6, with the code in byte 1. Each flag is true only for
                // its own code, so at most one flag is set per payload, and any other code clears
                // all four.
                if (data[0] == (byte) 0xA6) {
                    device.errorCode = data[1];
                    if (data[1] == (byte) 0xE1) {
                        Timber.tag(TAG).e("尘杯未安装到位");
                        device.dustCupErr = true;
                    } else {
                        Timber.tag(TAG).e("尘杯已正确安装");
                        device.dustCupErr = false;
                    }
                    if (data[1] == (byte) 0xE2) {
                        Timber.tag(TAG).e("地刷故障");
                        device.brushSate = true;
                    } else {
                        Timber.tag(TAG).e("地刷正常");
                        device.brushSate = false;
                    }
                    if (data[1] == (byte) 0xE3) {
                        Timber.tag(TAG).e("尘杯尘满关机");
                        device.close2Dust = true;
                    } else {
                        device.close2Dust = false;
                    }
                    if (data[1] == (byte) 0xE4) {
                        Timber.tag(TAG).e("充电温度过高");
                        device.chargeTempErr = true;
                    } else {
                        device.chargeTempErr = false;
                    }
                }
            }
            break;
            case TYPE_SCREEN: {//屏幕信息
                Timber.tag(TAG).e("设备屏幕信息: %s", ByteUtil.toHexStringArray(data));
                if (data[0] == (byte) 0xA7) {
                    // Screen payload, marker 0xA7. Byte 1 is the charging close time, floored at
                    // 0. Matching SCREEN_CLOSE_TIME constants become the mode codes -2, -3 and -4
                    // that setScreenLightTime maps back, and any other value leaves
                    // screenLightTime as it was.
                    int screenLightTime = Math.max(ByteUtil.toInt(data[1]), 0);
                    Timber.tag(TAG).e("充电熄屏时间:%s", screenLightTime);
                    switch (screenLightTime) {
                        case SCREEN_CLOSE_TIME4:
                        case SCREEN_CLOSE_TIME3:
                            device.screenLightTime = -2;
                            break;
                        case SCREEN_CLOSE_TIME2:
                            device.screenLightTime = -3;
                            break;
                        case SCREEN_CLOSE_TIME1:
                            device.screenLightTime = -4;
                            break;
                    }
                    // Byte 2 equal to 1 means bright, the same value that setScreenBrightness
                    // writes for true.
                    device.screenLight = data[2] == 1;
                    Timber.tag(TAG).e("屏幕亮度:%s", device.screenLight);
                }
            }
            break;
            case TYPE_BATTERY: {//电量
                Timber.tag(TAG).e("电池: %s", ByteUtil.toHexStringArray(data));
                // Battery payload, marker 0xA1: voltage from bytes 1..3, and the charge level from
                // byte 3 capped at 100.
                if (data[0] == (byte) 0xA1) {
                    int voltage = (int) ByteUtil.sumASC(data, 1, 3);
                    Timber.tag(TAG).e("电压：%s V", voltage);
                    device.voltage = voltage;
                    device.powerValue = Math.min(ByteUtil.toInt(data[3]), 100);
                }
                // These reads follow every battery reply, even one with a wrong marker. That reply
                // is the point where gear, clean time and screen data get refreshed.
                if (device.nowGear == -1) {
                    readByType(device, TYPE_GEAR);
                }
                readByType(device, TYPE_CLEAN_TIME);//时间更新
                readByType(device, TYPE_SCREEN);//设备屏幕信息
            }
            break;
            case TYPE_GEAR: {//档位指令
                Timber.tag(TAG).e("档位: %s", ByteUtil.toHexStringArray(data));
                // Gear payload, marker 0xA2. Byte 1 is the power state (0x51..0x54), byte 2 the
                // current gear, byte 3 the standard-level power and byte 4 the brush head.
                if (data[0] == (byte) 0xA2) {
                    switch (data[1]) {
                        case 0x51:
                            Timber.tag(TAG).e("当前状态:开机");
                            device.powerState = "开机";
                            break;
                        case 0x52:
                            Timber.tag(TAG).e("当前状态:关机");
                            device.powerState = "关机";
                            break;
                        case 0x53:
                            Timber.tag(TAG).e("当前状态:待机");
                            device.powerState = "待机";
                            break;
                        case 0x54:
                            Timber.tag(TAG).e("当前状态:充电");
                            device.powerState = "充电";
                            break;
                    }
                    // Any state other than on marks standby and resets nowGear to -1. This holds
                    // back the upload and makes the next battery reply read the gear again.
                    if (data[1] == 0x51) {//开机
                        device.standbyState = false;
                    } else {
                        device.standbyState = true;
                        device.nowGear = -1;
                    }
                    //充电状态
                    device.chargeState = data[1] == 0x54;
                    // lowGear must be decoded before byte 2, because standard gear 0x51 copies
                    // lowGear into nowGear. For example, byte 2 = 0x51 and byte 3 = 0x53 give
                    // lowGear 2 and nowGear 2. High speed is 3, boost is 4, and an unmatched byte
                    // 2 leaves nowGear unchanged, possibly at -1.
                    switch (data[3]) {
                        case 0x52:
                            Timber.tag(TAG).e("标准档功率:90W");
                            device.lowGear = 1;
                            break;
                        case 0x53:
                            Timber.tag(TAG).e("标准档功率:150W");
                            device.lowGear = 2;
                            break;
                        default:
                            Timber.tag(TAG).e("标准档功率:60W");
                            device.lowGear = 0;
                            break;
                    }
                    switch (data[2]) {
                        case 0x51:
                            Timber.tag(TAG).e("当前档位:标准");
                            device.nowGear = device.lowGear;
                            break;
                        case 0x53:
                            Timber.tag(TAG).e("当前档位:增强");
                            device.nowGear = 4;
                            break;
                        case 0x52:
                            Timber.tag(TAG).e("当前档位:高速");
                            device.nowGear = 3;
                            break;
                    }
                    switch (data[4]) {
                        case 0x02:
                            Timber.tag(TAG).e("滚刷");
                            device.brushType = 2;
                            break;
                        case 0x03:
                            Timber.tag(TAG).e("长扁吸");
                            device.brushType = 3;
                            break;
                        case 0x04:
                            Timber.tag(TAG).e("配件");
                            device.brushType = 4;
                            break;
                        default:
                            Timber.tag(TAG).e("旋转地刷");
                            device.brushType = 1;
                            break;
                    }
                    // A version of 0 means no version payload has been decoded yet, or it parsed
                    // to 0.
                    if (device.btVersion == 0 || device.mcuVersion == 0) {
                        readByType(device, TYPE_OTA_VERSION);
                    }
                }
            }
            break;
        }
        dealVacuumData(device);
    }

    private void getFirmwareUpdate(BtDeviceBean device) {
        FirmwareUpdate.getUpdate(device);
    }

    /**
     * Versions that decode as 0 pass the decoder's non-negative check but still hold the upload
     * back here.
     */
    private boolean sureUpload(DeviceRM58 device) {
        // Uploading waits until the MAC, both versions, the total clean time and a known gear
        // are all present.
        return !StringUtil.isEmpty(device.getMac()) && device.btVersion > 0 && device.mcuVersion > 0 && device.totalClearTime != 0 && device.nowGear >= 0;
    }

    /**
     * Uploads at most once per device. The flag is set before the JSON is built, so a
     * JSONException or a failed upload is not retried by this method. The upload holds the MAC,
     * both versions, the total clean time as level1 and the current gear as cur_level.
     */
    private void dealVacuumData(DeviceRM58 device) {
        if (device.isUpLoad()) {
            return;
        }
        if (!sureUpload(device)) {
            return;
        }
        device.setUpLoad(true);
        Timber.tag(TAG).e("开始上传吸尘器信息");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceMac", device.getMac());
            jsonObject.put("bluetoothFirmware", device.btVersion);
            jsonObject.put("mcuFirmware", device.mcuVersion);
            jsonObject.put("level1", device.totalClearTime);
            jsonObject.put("cur_level", device.nowGear);
            DeviceManager.Instance().uploadVacuumData(jsonObject);
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    @Override
    public void readByType(BtDeviceBean device, int type) {
        switch (type) {
            case TYPE_CLEAN_TIME: {//时间更新
                XmBtManager.Instance().read(device, UUID_TIME);
            }
            break;
            case TYPE_OTA_VERSION: {//版本号
                XmBtManager.Instance().read(device, UUID_VERSION);
            }
            break;
            case TYPE_TIP: {//设备故障报警信息
                XmBtManager.Instance().read(device, UUID_TIP);
            }
            break;
            case TYPE_SCREEN: {//设备屏幕信息
                XmBtManager.Instance().read(device, UUID_SCREEN);
            }
            break;
            case TYPE_BATTERY: {//电量
                XmBtManager.Instance().read(device, UUID_BATTERY);
            }
            break;
            case TYPE_GEAR: {//档位指令
                XmBtManager.Instance().read(device, UUID_GEAR);
            }
            break;
        }
    }

    /**
     * 档位设置
     *
     * @param device 设备
     * @param gear   档位
     */
    public void setGear(BtDeviceBean device, int gear) {
        // A 4-byte frame: marker, selector, and two check bytes that stay zero until addCheck
        // fills them.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0xA2;
        Timber.tag(TAG).e("设置标准档功率");
        // Gear 1 sends 0x52, 2 sends 0x53 and any other value sends 0x51. This is the same coding
        // that a gear payload's byte 3 decodes back to lowGear 1, 2 and 0.
        switch (gear) {
            case 1:
                bytes[1] = (byte) 82;
                break;
            case 2:
                bytes[1] = (byte) 83;
                break;
            default:
                bytes[1] = (byte) 81;
                break;
        }
        addCheck(bytes);
        Timber.tag(TAG).e("标准档功率:%s", ByteUtil.toHexStringArray(bytes));
        XmBtManager.Instance().write(device, UUID_GEAR, bytes);
    }

    /**
     * 重置前滤芯
     *
     * @param device 设备
     */
    public void resetFilter1(BtDeviceBean device) {
        // The fixed frames hold precomputed check bytes in the addCheck layout. For this one, 0xF8
        // equals 0xA2 + 0x54 ('T') + 2 for the four-byte length.
        XmBtManager.Instance().write(device, UUID_GEAR, COMMAND_RESET_FILTER1);
    }

    /**
     * 重置后滤芯
     *
     * @param device 设备
     */
    public void resetFilter2(BtDeviceBean device) {
        XmBtManager.Instance().write(device, UUID_GEAR, COMMAND_RESET_FILTER2);
    }

    public void setScreenLightTime(BtDeviceBean device, int screenLightMode) {
        // A 5-byte frame: marker 0xA7, subcommand 0x51, the close-time value, then two check
        // bytes.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0xA7;
        bytes[1] = (byte) 0x51;
        // Modes -1 and -2 both send SCREEN_CLOSE_TIME3, -3 sends TIME2 and -4 sends TIME1. Any
        // other value is sent as given through ByteUtil.parseByte.
        switch (screenLightMode) {
            case -2:
            case -1:
                bytes[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME3);
                break;
            case -3:
                bytes[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME2);
                break;
            case -4:
                bytes[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME1);
                break;
            default:
                bytes[2] = ByteUtil.parseByte(screenLightMode);
                break;
        }
        addCheck(bytes);
        Timber.tag(TAG).e("充电亮屏时间:%s", ByteUtil.toHexStringArray(bytes));
        XmBtManager.Instance().write(device, UUID_SCREEN, bytes);
    }

    public void setScreenBrightness(BtDeviceBean device, boolean brightness) {
        // Same layout as the close-time frame with subcommand 0x52; byte 2 is 1 for bright and 2
        // otherwise.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0xA7;
        bytes[1] = (byte) 0x52;
        Timber.tag(TAG).e("屏幕亮度调节:%s", brightness);
        if (brightness) {
            bytes[2] = (byte) 1;
        } else {
            bytes[2] = (byte) 2;
        }
        addCheck(bytes);
        Timber.tag(TAG).e("屏幕亮度调节:%s", ByteUtil.toHexStringArray(bytes));
        XmBtManager.Instance().write(device, UUID_SCREEN, bytes);
    }

    /**
     * 关闭设备
     *
     * @param device 设备
     */
    public void setPowerOff(BtDeviceBean device) {
        XmBtManager.Instance().write(device, UUID_GEAR, COMMAND_POWER_OFF);
    }

    /**
     * 重启设备
     *
     * @param device 设备
     */
    public void reset(BtDeviceBean device) {
        XmBtManager.Instance().write(device, UUID_GEAR, COMMAND_RESET);
    }

    /**
     * Writes ByteUtil.sum of the frame plus (length - 2) into the last two bytes. Callers build
     * frames with those two bytes zero, and the fixed command arrays follow the same rule.
     */
    private void addCheck(byte[] data) {
        int sum = ByteUtil.sum(data);
        // The sum covers every byte, including the two check bytes as they stand before the call,
        // so every caller leaves them zero.
        sum += data.length - 2;
        byte[] checkSum = ByteUtil.parseBytes(sum, 2);
        System.arraycopy(checkSum, 0, data, data.length - 2, 2);
    }

    @Override
    public void startMCUOTA(BtDeviceBean device, InputStream is) {
        isOTAUpdating = true;
        otaDevice = device;
        otaFile = new OTAFileUtils(is);
        if (otaFile.bytes == null) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        sendOtaData(otaFile.getStartCommand());
    }

    @Override
    public void solveMCUOTA(byte[] data) {
        LogUtil.e(TAG + "_OTA", "OTA返回:" + ByteUtil.toHexStringArray(data));
        if (!isOTAUpdating) {
            return;
        }
        if (otaFile == null) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        if (data == null || data.length <= 0) {
            return;
        }
        if (!isReceiveGood(data)) {
            onOTAFail(R.string.firmware_error_receive);
            return;
        }
        // Sends the next batch of up to 32 frames, numbered bagI+1 to min(bagI+32, frameSize).
        // With 70 frames, the start ack sends 1..32, the next sends 33..64, the next sends 65..70,
        // and the ack after that, with bagI = 70, ends in success.
        if (otaFile.getBagI() < otaFile.getFrameSize()) {
            int first = otaFile.getBagI() + 1;
            int last = otaFile.getBagI() + 32;
            if (first == otaFile.getFrameSize()) {
                last = first;
            } else if (last > otaFile.getFrameSize()) {
                last = otaFile.getFrameSize();
            }
            for (int i = first; i <= last; i++) {
                byte[] sendData = otaFile.getOTAData(i);
                sendOtaData(sendData);
            }
            // Computed after the loop, so bagI is the last frame sent; after the first batch of 70
            // frames this gives 32/70, which is 45%.
            onUpdateProgress((int) ((otaFile.getBagI() / (double) otaFile.getFrameSize()) * 100));
        } else {
            LogUtil.e(TAG + "_OTA", "OTA成功,OTA结束");
            onOTASuccess();
            otaFile = null;
        }
    }

    /**
     * The only reply accepted as an acknowledgement, for the start command and for every batch.
     */
    private boolean isReceiveGood(byte[] data) {
        return data.length == 4 && data[0] == (byte) 0xA5 && data[1] == (byte) 0x55 && data[2] == (byte) 0x00 && data[3] == (byte) 0xFC;
    }

    private void onUpdateProgress(int progress) {
        otaDevice.progress = progress;
        LifecycleManager.of().onOTAUpdate(otaDevice);
    }

    /**
     * Cancels the last timeout so it cannot report a failure after success.
     */
    private void onOTASuccess() {
        isOTAUpdating = false;
        if (timeoutCheck != null) {
            timeoutCheck.cancel(true);
        }
        LifecycleManager.of().onOTASuccess(otaDevice);
    }

    /**
     * A timeout left armed here does nothing when it fires, since isOTAUpdating is already false.
     * A new update's first send cancels it.
     */
    private void onOTAFail(int resErrId) {
        isOTAUpdating = false;
        otaFile = null;
        LifecycleManager.of().onOTAFail(otaDevice, resErrId);
    }

    private void onOTANext() {
        LifecycleManager.of().onOTANext(otaDevice);
    }

    /**
     * Re-arms a 30-second timeout on each frame, so the limit counts from the most recent send,
     * not from the start of the update.
     */
    private void sendOtaData(byte[] data) {
        if (timeoutCheck != null) {
            timeoutCheck.cancel(true);
        }
        timeoutCheck = ThreadPool.timer(() -> {
            if (isOTAUpdating) {
                onOTAFail(R.string.ota_time_out);
            }
        }, 30, TimeUnit.SECONDS);
        // A write without response: failure codes are only logged, and the update moves on only
        // when an acknowledgement arrives.
        XmBtManager.Instance().writeNoRsp(otaDevice, UUID_SERVICE, getMcuOtaUUID(), data, code -> {
            if (!XmBtManager.isCodeSuccess(code)) {
                LogUtil.e(TAG + "_OTA", code + "");
            }
        });
    }

    @Override
    public UUID[] getNotifyUUID() {
        return UUID_NOTIFIES;
    }

    @Override
    public UUID getMcuOtaUUID() {
        return UUID_OTA;
    }

    @Override
    public UUID TypeToUUID(int type) {
        return null;
    }

    @Override
    public int UUIDtoType(UUID charUuid) {
        if (charUuid == null) {
            return -1;
        }
        if (UUID_BATTERY.equals(charUuid)) {
            return TYPE_BATTERY;
        }
        if (UUID_GEAR.equals(charUuid)) {
            return TYPE_GEAR;
        }
        if (UUID_TIME.equals(charUuid)) {
            return TYPE_CLEAN_TIME;
        }
        if (UUID_VERSION.equals(charUuid)) {
            return TYPE_OTA_VERSION;
        }
        if (UUID_TIP.equals(charUuid)) {
            return TYPE_TIP;
        }
        if (UUID_SCREEN.equals(charUuid)) {
            return TYPE_SCREEN;
        }
        return -1;
    }

    /**
     * Holds the firmware image split into 64-byte frames. bagI is the 1-based number of the last
     * frame built, and 0 before any.
     */
    private class OTAFileUtils {
        private final int byteByFrame = 64;
        private int frameSize;
        private int bagI;
        private int bytesAvailable;
        private byte[] bytes;
        byte[] crc;

        /**
         * The image size is taken from available(), and reading loops until that many bytes arrive
         * or the stream ends. For example, 130 bytes give ceil(130 / 64) = 3 frames. An
         * IOException leaves bytes null, which startMCUOTA checks, and the stream is closed in
         * every case.
         */
        OTAFileUtils(InputStream is) {
            try {
                bytesAvailable = is.available();
                bytes = new byte[bytesAvailable];
                int off = 0;
                while (off < bytesAvailable) {
                    int n = is.read(bytes, off, bytesAvailable - off);
                    // Ending early leaves the rest of the array as zero bytes, while the size and
                    // frame count still use the available() figure.
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
                LogUtil.e(TAG + "_OTA", "文件大小" + bytesAvailable);
                frameSize = (int) Math.ceil(bytesAvailable / (double) byteByFrame);
                LogUtil.e(TAG + "_OTA", "帧数大小" + frameSize);
            } catch (IOException e) {
                Timber.w(e);
                bytes = null;
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
        }

        /**
         * Resets the cursor so the first batch starts at frame 1. The layout is A5 52, the 4-byte
         * image length at bytes 2..5, the CRC16 at 6..7 and the check bytes at 8..9.
         */
        private byte[] getStartCommand() {
            bagI = 0;
            byte[] startCommand = new byte[10];
            startCommand[0] = (byte) 0xA5;
            startCommand[1] = (byte) 0x52;
            byte[] length = ByteUtil.parseBytes(bytesAvailable, 4);
            System.arraycopy(length, 0, startCommand, 2, 4);
            byte[] crc16 = getCRC16();
            System.arraycopy(crc16, 0, startCommand, 6, 2);
            addCheck(startCommand);
            LogUtil.e(TAG + "_OTA", "OTA开始1" + ByteUtil.toHexStringArray(startCommand));
            return startCommand;
        }

        /**
         * A 71-byte frame: A5 60, the zero-based index in bytes 2..3, the index mod 32 in byte 4,
         * 64 payload bytes at 5..68 and the check bytes at 69..70. Everything except the check
         * bytes is pre-filled with 0xFF, so a short last frame is padded with 0xFF.
         */
        private byte[] getOTAData(int bagI) {
            this.bagI = bagI;
            int currBag = bagI - 1;
            byte[] dataCommand = new byte[7 + byteByFrame];
            Arrays.fill(dataCommand, 0, dataCommand.length - 2, (byte) 0xFF);
            dataCommand[0] = (byte) 0xA5;
            dataCommand[1] = (byte) 0x60;
            byte[] valueBag = ByteUtil.parseBytes(currBag, 2);
            System.arraycopy(valueBag, 0, dataCommand, 2, 2);
            dataCommand[4] = ByteUtil.parseByte(currBag % 32);
            int start = currBag * byteByFrame;
            // Only a partial last frame takes this branch. With 130 bytes, frame 3 has start 128
            // and 3 * 64 = 192 > 130, so 2 bytes are copied. When the size is an exact multiple of
            // 64, the last frame copies a full 64.
            if (bagI * byteByFrame > bytesAvailable) {
                System.arraycopy(bytes, start, dataCommand, 5, bytesAvailable - start);
            } else {
                System.arraycopy(bytes, start, dataCommand, 5, byteByFrame);
            }
            addCheck(dataCommand);
            LogUtil.e(TAG + "_OTA", "发送到第" + this.bagI + "包");
            return dataCommand;
        }

        private int getFrameSize() {
            return frameSize;
        }

        private int getBagI() {
            return bagI;
        }

        /**
         * Bitwise CRC-16 with polynomial 0x1021 and initial value 0xFFFF, most significant bit
         * first and with no final XOR, which is CRC-16/CCITT-FALSE. Bits shifted above bit 15
         * never feed back and are masked off at the end.
         */
        private byte[] getCRC16() {
            int sum = 0xFFFF;
            for (byte value : bytes) {
                for (int j = 0; j < 8; j++) {
                    // The shift count is 7 - j, so each byte's bits are taken from the highest
                    // down.
                    boolean bit = (((value >> 7 - j) & 1) == 1);
                    boolean c15 = (((sum >> 15) & 1) == 1);
                    sum <<= 1;
                    if (bit ^ c15) {
                        sum ^= 0x1021;
                    }
                }
            }
            sum &= 0xFFFF;
            byte[] crcBytes = ByteUtil.parseBytes(sum);
            LogUtil.e(TAG + "_OTA", "crc值为：" + ByteUtil.toHexString(crcBytes));
            return crcBytes;
        }
    }
}
