/*
 * Talks to one model of Bluetooth vacuum through fixed GATT characteristics. It reads status
 * packets and parses them into a DeviceRM38 bean, writes command frames, and runs firmware
 * updates. On connect it reads only the battery characteristic, and the battery handler then
 * chains the remaining status reads. Every onDataGet call ends by trying a one-time upload of the
 * device summary. Built command frames get their last two bytes from addCheck, while the fixed
 * command arrays are sent as they stand. A firmware update keeps its state in shared fields
 * (target device, image holder, two updating flags, timeout task), and solveMCUOTA advances it on
 * each device reply.
 */
package com.talsanor.smartlife.device.rm38;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 数据获取
 *
 */
public class RM38_2Protocol extends BluetoothProtocol implements VacuumConst {
    private static final String TAG = "Protocol_RM38-2";

    /**
     * Returns the single shared instance, so all devices of this model go through the same
     * protocol object and therefore share the OTA fields below.
     */
    public static RM38_2Protocol of() {
        return MyHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built on the first call to of(), and the JVM's class
     * initialisation makes that creation happen once even under concurrent first calls.
     */
    private static class MyHolder {
        private static final RM38_2Protocol INSTANCE = new RM38_2Protocol();
    }

    @Override
    public void connectDo(BtDeviceBean myDevice) {
        // Only the battery read is started here; its reply handler in onDataGet issues the
        // follow-up reads, so the order of the first status reads is fixed by that handler.
        readByType(myDevice, TYPE_BATTERY);
    }

    @Override
    public void onDataGet(BtDeviceBean myDevice, int type, byte[] data) {
        // The bean must be a DeviceRM38, otherwise this cast throws ClassCastException before any
        // parsing.
        onDataGet((DeviceRM38) myDevice, type, data);
    }

    /**
     * Fixed command frames written as they stand; unlike built frames they are not passed through
     * addCheck.
     */
    private final byte[] COMMOM_RESET_MIF = new byte[]{(byte) 0xA2, (byte) 0x52, 0x00, (byte) 0xF6};
    private final byte[] COMMOM_RESET_TIME = new byte[]{(byte) 0xA2, (byte) 0x53, 0x00, (byte) 0xF7};
    private final byte[] COMMOM_POWER_OFF = new byte[]{(byte) 0xA2, (byte) 0x54, 0x00, (byte) 0xF8};
    private final byte[] COMMOM_REMAIN_PERCENTAGE = new byte[]{(byte) 0xA2, (byte) 0x55, 0x00, (byte) 0xF9};
    private final byte[] COMMOM_REMAIN_TIME = new byte[]{(byte) 0xA2, (byte) 0x56, 0x00, (byte) 0xFA};
    private final byte[] COMMOM_SCREEN_ON = new byte[]{(byte) 0xA7, (byte) 0xFF, 0x10, 0x01, (byte) 0xB9};
    private final byte[] COMMOM_SCREEN_OFF = new byte[]{(byte) 0xA7, (byte) 0xFF, 0x01, 0x01, (byte) 0xAA};
    /**
     * Device of the update in progress; progress, success and failure callbacks report against it,
     * so it must be set before the first OTA packet is sent.
     */
    private BtDeviceBean otaDevice;
    /**
     * Image holder of the current update; volatile because reply handling and the timeout task
     * read it from other threads, and it is set to null on success or failure.
     */
    private volatile OTAFileUtils otaFile;
    /**
     * Together with isUiUpdating, marks an update as running; both are cleared on success or
     * failure, and the timeout task fails the update only while one of them is still set.
     */
    private volatile boolean isMcuUpdating = false;
    private volatile boolean isUiUpdating = false;

    /**
     * Service that holds the characteristics below; OTA packets are written through it with
     * writeNoRsp.
     */
    private final UUID UUID_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_BATTERY = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_GEAR = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_TIME = UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_VERSION = UUID.fromString("0000ffd4-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_OTA_MCU = UUID.fromString("0000ffd5-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_TIP = UUID.fromString("0000ffd6-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_SCREEN = UUID.fromString("0000ffd7-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_OTA_BT = UUID.fromString("0000ffd8-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristics subscribed for notifications; the two OTA ones are included so device
     * replies during an update can arrive, though UUIDtoType maps neither of them to a status
     * type.
     */
    private final UUID[] UUID_NOTIFIES = new UUID[]{
            UUID_BATTERY,
            UUID_GEAR,
            UUID_TIME,
            UUID_VERSION,
            UUID_OTA_MCU,
            UUID_TIP,
            UUID_SCREEN,
            UUID_OTA_BT
    };

    /**
     * Each branch first checks the packet's lead byte and ignores packets that do not match it, so
     * a stray packet changes nothing but still reaches dealVacuumData at the end.
     */
    private void onDataGet(DeviceRM38 myDevice, int type, byte[] data) {
        switch (type) {
            case TYPE_CLEAN_TIME:
                Timber.tag(TAG).e("时间: %s", ByteUtil.toHexStringArray(data));
                // Three counters come from the adjacent ranges 1–4, 4–7 and 7–10 of the packet;
                // the packet must hold at least 10 bytes.
                if (data[0] == (byte) 0xA3) {
                    // total use time
                    long total = ByteUtil.sumASC(data, 1, 4);
                    // total clean time
                    long clean = ByteUtil.sumASC(data, 4, 7);
                    // hepa run time
                    long hepa = ByteUtil.sumASC(data, 7, 10);
                    myDevice.setTotalUseTime(total);
                    myDevice.setTotalClearTime(clean);
                    myDevice.setFilterTime(hepa);
                    Timber.tag(TAG).e("累计使用时间：%s", total);
                    Timber.tag(TAG).e("累计清扫时间：%s", clean);
                    Timber.tag(TAG).e("当前HEPA滤芯使用时间：%s", hepa);
                    // 滤芯寿命
                    if (hepa == 0) {
                        // A filter counter of zero is treated as a fresh filter and reported at
                        // full life.
                        myDevice.setFilterRemain(100);
                    } else {
                        // Life budget is 36000 in the counter's units; for example hepa 9000
                        // leaves 27000, and 27000 * 100 / 36000 gives 75 percent. At or past the
                        // budget the filter is marked run out at 0.
                        int life = (int) (10 * 60 * 60 - hepa);
                        if (life < 1) {
                            myDevice.setFilterRemain(0);
                            myDevice.setFilterRunOut(true);
                        } else {
                            myDevice.setFilterRemain(life * 100 / (10 * 60 * 60));
                            myDevice.setFilterRunOut(false);
                        }
                    }
                }
                break;
            case TYPE_BATTERY:
                Timber.tag(TAG).e("电池: %s", ByteUtil.toHexStringArray(data));
                // Battery packets start with the ASCII letter B; the capacity is fixed at 2500 for
                // this model even when the packet is too short to parse.
                if (data[0] == 'B') {
                    // 电池容量
                    myDevice.setPowerAll(2500);
                    // Needs bytes 1 to 4; shorter packets leave voltage, level and screen timeout
                    // as they were but still trigger the follow-up reads below.
                    if (data.length >= 5) {
                        int voltage = (int) ByteUtil.sumASC(data, 1, 3);
                        Timber.tag(TAG).e("电压：" + voltage + "V");
                        // Integer division drops the remainder, so a raw 2530 is stored as 25.
                        myDevice.setVoltage(voltage / 100);
                        int power = ByteUtil.toInt(data[3]);
                        // Caps the level at 100; the current charge is then scaled to the 2500
                        // capacity, so 80 gives 80 * 2500 / 100 = 2000.
                        power = Math.min(power, 100);
                        myDevice.setPowerValue(power);
                        myDevice.setPowerNow(power * 2500 / 100);

                        // 息屏设置
                        int mode = ByteUtil.toInt(data[4]);
                        // Maps the four screen-off codes to -4 through -1; setScreenLightTime
                        // turns those same values back into the codes, and an unknown code keeps
                        // the previous setting.
                        switch (mode) {
                            case SCREEN_CLOSE_TIME1:
                                myDevice.setScreenLightTime(-4);
                                break;
                            case SCREEN_CLOSE_TIME2:
                                myDevice.setScreenLightTime(-3);
                                break;
                            case SCREEN_CLOSE_TIME3:
                                myDevice.setScreenLightTime(-2);
                                break;
                            case SCREEN_CLOSE_TIME4:
                                myDevice.setScreenLightTime(-1);
                                break;
                        }
                    }
                }
                // Follow-up reads after every battery packet: clean time and screen each time,
                // version only while either version is still 0, and gear only while the current
                // gear is -1.
                readByType(myDevice, TYPE_CLEAN_TIME);
                if (myDevice.getBtVersion() == 0 || myDevice.getMcuVersion() == 0) {
                    readByType(myDevice, TYPE_OTA_VERSION);
                }
                if (myDevice.getNowGear() == -1) {
                    readByType(myDevice, TYPE_GEAR);
                }
                readByType(myDevice, TYPE_SCREEN);
                break;
            case TYPE_GEAR:
                Timber.tag(TAG).e("档位: %s", ByteUtil.toHexStringArray(data));
                // Byte 1 is the power state, byte 2 the running gear, byte 3 the remaining-display
                // mode and bytes 4–6 the standard-gear value.
                if (data[0] == (byte) 0xA2) {
                    switch (data[1]) {
                        case 0x51:
                            Timber.tag(TAG).e("当前状态:开机");
                            myDevice.setPowerState("开机");
                            break;
                        case 0x52:
                            Timber.tag(TAG).e("当前状态:关机");
                            myDevice.setPowerState("关机");
                            break;
                        case 0x53:
                            Timber.tag(TAG).e("当前状态:待机");
                            myDevice.setPowerState("待机");
                            break;
                        case 0x54:
                            Timber.tag(TAG).e("当前状态:关机充电中");
                            myDevice.setPowerState("关机充电中");
                            break;
                        case 0x55:
                            Timber.tag(TAG).e("当前状态:待机充电中");
                            myDevice.setPowerState("待机充电中");
                            break;
                    }
                    // Any state other than 0x51 counts as standby and resets the gear to -1, but
                    // the gear switch on byte 2 below can set it again within the same packet.
                    if (data[1] == 0x51) {
                        myDevice.setStandbyState(false);
                    } else {
                        myDevice.setStandbyState(true);
                        myDevice.setNowGear(-1);
                    }
                    // Charging is true for the two charging states only, 0x54 and 0x55.
                    myDevice.setChargeState(data[1] == 0x54 || data[1] == 0x55);
                    // The standard-gear value is stored raw and also mapped to a low gear index;
                    // any value other than the two named levels falls back to index 0, which
                    // setGear writes as RM38_GEAR_LEVEL1.
                    int value = (int) ByteUtil.sumASC(data, 4, 6);
                    myDevice.setGearPowerValue(value);
                    Timber.tag(TAG).e("占空比数值:%s", value);
                    switch (value) {
                        case RM38_GEAR_LEVEL2:
                            Timber.tag(TAG).e("标准档功率:80W");
                            myDevice.setLowGear(1);
                            break;
                        case RM38_GEAR_LEVEL3:
                            Timber.tag(TAG).e("标准档功率:100W");
                            myDevice.setLowGear(2);
                            break;
                        default:
                            Timber.tag(TAG).e("标准档功率:60W");
                            myDevice.setLowGear(0);
                            break;
                    }
                    // The standard gear takes the low gear index just parsed, so the low gear
                    // switch has to run before this one; the high and boost gears are fixed at 3
                    // and 4, and other bytes keep the previous gear.
                    switch (data[2]) {
                        case 0x51:
                            Timber.tag(TAG).e("当前档位:标准");
                            myDevice.setNowGear(myDevice.getLowGear());
                            break;
                        case 0x52:
                            Timber.tag(TAG).e("当前档位:高速(110W)");
                            myDevice.setNowGear(3);
                            break;
                        case 0x53:
                            Timber.tag(TAG).e("当前档位:增强(400W)");
                            myDevice.setNowGear(4);
                            break;
                    }
                    // 0x56 matches the second byte of COMMOM_REMAIN_TIME, so mode 1 is remaining
                    // time and anything else is percentage, mirroring setScreenMode.
                    if (data[3] == 0x56) {
                        Timber.tag(TAG).e("显示剩余时间");
                        myDevice.setRemainTimeMode(1);
                    } else {
                        Timber.tag(TAG).e("显示百分比");
                        myDevice.setRemainTimeMode(0);
                    }
                }
                break;
            case TYPE_TIP:
                Timber.tag(TAG).e("设备故障报警信息: %s", ByteUtil.toHexStringArray(data));
                // Alarm packets carry one flag per byte: dust cup in byte 1, brush in byte 2,
                // dust-full shutdown in byte 3 and charge temperature in byte 4.
                if (data[0] == (byte) 0xA6) {
                    // 判断尘杯状态
                    if (data[1] == 0x54) {
                        Timber.tag(TAG).e("尘杯未安装到位");
                        myDevice.setDustCupErr(true);
                    } else {
                        Timber.tag(TAG).e("尘杯已正确安装");
                        myDevice.setDustCupErr(false);
                    }
                    // 地刷状态
                    switch (data[2]) {
                        // Brush states 1 to 4 follow the four known codes; any other byte leaves
                        // the previous brush state untouched.
                        case 0x51:
                            Timber.tag(TAG).e("地刷正常");
                            myDevice.setBrushSate(1);
                            break;
                        case 0x52:
                            Timber.tag(TAG).e("地刷堵转");
                            myDevice.setBrushSate(2);
                            break;
                        case 0x53:
                            Timber.tag(TAG).e("地刷短路");
                            myDevice.setBrushSate(3);
                            break;
                        case 0x54:
                            Timber.tag(TAG).e("主电机不工作");
                            myDevice.setBrushSate(4);
                            break;
                    }
                    if (data[3] == 0x55) {
                        Timber.tag(TAG).e("尘杯尘满关机");
                        myDevice.setClose2Dust(true);
                    } else {
                        myDevice.setClose2Dust(false);
                    }
                    if (data[4] == 0x56) {
                        Timber.tag(TAG).e("充电温度过高");
                        myDevice.setChargeTempErr(true);
                    } else {
                        myDevice.setChargeTempErr(false);
                    }
                }
                break;
            case TYPE_SCREEN:
                Timber.tag(TAG).e("设备屏幕信息: %s", ByteUtil.toHexStringArray(data));
                // Bytes 2 and 4 are read; the flag is true only when byte 2 is exactly 0x01.
                if (data[0] == (byte) 0xA7) {
                    myDevice.setScreenState(data[2] == 0x01);
                    myDevice.setScreenBrightness(ByteUtil.toInt(data[4]));
                    // Only full brightness, 255, counts as light, which matches
                    // setScreenBrightness(boolean) writing 255 or 0.
                    myDevice.setScreenLight(myDevice.getScreenBrightness() == 255);
                    Timber.tag(TAG).e("充满熄屏:%s", myDevice.isScreenState());
                    Timber.tag(TAG).e("屏幕亮度:%s", myDevice.getScreenBrightness());
                }
                break;
            case TYPE_OTA_VERSION:
                Timber.tag(TAG).e("版本号: %s", ByteUtil.toHexStringArray(data));
                if (data[0] == (byte) 0xA4) {
                    // Three six-byte ASCII fields at 1–7, 7–13 and 13–19 give the MCU, Bluetooth
                    // and UI versions, so the packet needs at least 19 bytes.
                    int mcuVersion = StringUtil.getVersionNum(new String(Arrays.copyOfRange(data, 1, 7), StandardCharsets.US_ASCII));
                    int btVersion = StringUtil.getVersionNum(new String(Arrays.copyOfRange(data, 7, 13), StandardCharsets.US_ASCII));
                    int uiVersion = StringUtil.getVersionNum(new String(Arrays.copyOfRange(data, 13, 19), StandardCharsets.US_ASCII));
                    myDevice.setMcuVersion(mcuVersion);
                    myDevice.setBtVersion(btVersion);
                    myDevice.setUiVersion(uiVersion);
                    // A negative MCU or Bluetooth version skips the display version and the update
                    // check, though the raw numbers above are already stored.
                    if (btVersion >= 0 && mcuVersion >= 0) {
                        String version = myDevice.getBtVersion() + "." + myDevice.getMcuVersion() + "." + myDevice.getUiVersion();
                        // The version code is the sum of the three numbers, so Bluetooth 3, MCU 5,
                        // UI 2 give the string 3.5.2 and the code 10.
                        int versionCode = myDevice.getBtVersion() + myDevice.getMcuVersion() + myDevice.getUiVersion();
                        myDevice.setNowVersion(version);
                        myDevice.setNowVersionCode(versionCode);
                        // The firmware update query runs only while no latest version code is
                        // known, so repeated version packets do not repeat it.
                        if (myDevice.getLatestVersionCode() == 0) {
                            getFirmwareUpdate(myDevice);
                        }
                    }
                }
                break;
        }
        dealVacuumData(myDevice);
    }

    private void getFirmwareUpdate(BtDeviceBean myDevice) {
        FirmwareUpdate.getUpdate(myDevice);
    }

    /**
     * Upload waits until the MAC, both versions, the clean time and a known low gear are all
     * present. A low gear of -1 therefore holds the upload back.
     */
    private boolean sureUpload(DeviceRM38 myDevice) {
        return !StringUtil.isEmpty(myDevice.getMac())
                && myDevice.getBtVersion() > 0
                && myDevice.getMcuVersion() > 0
                && myDevice.getTotalClearTime() != 0
                && myDevice.getLowGear() >= 0;
    }

    /**
     * Uploads the device summary once per bean: the flag is set before the JSON is built, so a
     * later call does not upload again, even if building the JSON threw.
     */
    private void dealVacuumData(DeviceRM38 myDevice) {
        if (!myDevice.isUpLoad() && sureUpload(myDevice)) {
            myDevice.setUpLoad(true);
            Timber.tag(TAG).e("开始上传吸尘器信息");
            try {
                JSONObject param = new JSONObject();
                param.put("deviceMac", myDevice.getMac());
                param.put("bluetoothFirmware", myDevice.getBtVersion());
                param.put("mcuFirmware", myDevice.getMcuVersion());
                param.put("level1", myDevice.getTotalClearTime());
                param.put("cur_level", myDevice.getLowGear());
                DeviceManager.Instance().uploadVacuumData(param);
            } catch (JSONException e) {
                Timber.w(e);
            }
        }
    }

    @Override
    public void readByType(BtDeviceBean myDevice, int type) {
        switch (type) {
            case TYPE_CLEAN_TIME:
                // 累积使用时间
                XmBtManager.Instance().read(myDevice, UUID_TIME);
                break;
            case TYPE_BATTERY:
                // 电池电量
                XmBtManager.Instance().read(myDevice, UUID_BATTERY);
                break;
            case TYPE_GEAR:
                // 档位
                XmBtManager.Instance().read(myDevice, UUID_GEAR);
                break;
            case TYPE_OTA_VERSION:
                // 系统版本号
                XmBtManager.Instance().read(myDevice, UUID_VERSION);
                break;
            case TYPE_SCREEN:
                // 屏幕状态
                XmBtManager.Instance().read(myDevice, UUID_SCREEN);
                break;
        }
    }

    /**
     * Builds a six-byte frame: header in 0–1, the gear value in 2–3 and the check in 4–5. Indices
     * 0 to 2 pick the named levels, and any other number is sent as a raw value.
     */
    public void setGear(BtDeviceBean myDevice, int gear) {
        byte[] value = new byte[6];
        value[0] = (byte) 0xA2;
        value[1] = (byte) 0x51;
        Timber.tag(TAG).e("设置标准档功率");
        byte[] values;
        switch (gear) {
            case 0:
                values = ByteUtil.parseBytes(RM38_GEAR_LEVEL1);
                break;
            case 1:
                values = ByteUtil.parseBytes(RM38_GEAR_LEVEL2);
                break;
            case 2:
                values = ByteUtil.parseBytes(RM38_GEAR_LEVEL3);
                break;
            default:
                Timber.tag(TAG).e("设置占空比:%s", gear);
                values = ByteUtil.parseBytes(gear);
        }
        // Only the first two bytes from parseBytes are used, so the gear value has to fit in two
        // bytes.
        value[2] = values[0];
        value[3] = values[1];
        addCheck(value);
        Timber.tag(TAG).e("标准档功率:%s", ByteUtil.toHexStringArray(value));
        XmBtManager.Instance().write(myDevice, UUID_GEAR, value);
    }

    /**
     * Mode 0 writes the percentage command and every other value writes the remaining-time
     * command, the reverse of the mapping the gear packet reports.
     */
    public void setScreenMode(BtDeviceBean myDevice, int mode) {
        switch (mode) {
            case 0:
                XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_REMAIN_PERCENTAGE);
                break;
            default:
                XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_REMAIN_TIME);
                break;
        }
    }

    /**
     * Builds a five-byte frame: the mode in byte 2, byte 3 unused, and the check in bytes 3–4.
     */
    public void setScreenLightTime(BtDeviceBean myDevice, int time) {
        byte[] data = new byte[5];
        data[0] = (byte) 0xA2;
        data[1] = 0x57;
        // -1 to -4 map back to the four close-time codes, the inverse of the battery handler;
        // other values are sent as a raw byte.
        switch (time) {
            case -1:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME4);
                break;
            case -2:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME3);
                break;
            case -3:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME2);
                break;
            case -4:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME1);
                break;
            default:
                data[2] = ByteUtil.parseByte(time);
                break;
        }
        addCheck(data);
        XmBtManager.Instance().write(myDevice, UUID_GEAR, data);
    }

    /**
     * The close flag picks between the two fixed screen commands, both written to the screen
     * characteristic.
     */
    public void setScreenState(BtDeviceBean myDevice, boolean isClose) {
        if (isClose) {
            XmBtManager.Instance().write(myDevice, UUID_SCREEN, COMMOM_SCREEN_OFF);
        } else {
            XmBtManager.Instance().write(myDevice, UUID_SCREEN, COMMOM_SCREEN_ON);
        }
    }

    /**
     * Collapses the on/off choice to full or zero brightness, the only two values the read side
     * tells apart.
     */
    public void setScreenBrightness(BtDeviceBean myDevice, boolean isLight) {
        if (isLight) {
            setScreenBrightness(myDevice, 255);
        } else {
            setScreenBrightness(myDevice, 0);
        }
    }

    /**
     * Byte 2 carries the brightness through parseByte, and addCheck then fills bytes 3–4.
     */
    public void setScreenBrightness(BtDeviceBean myDevice, int brightness) {
        byte[] data = new byte[5];
        data[0] = (byte) 0xA7;
        data[1] = (byte) 0x80;
        Timber.tag(TAG).e("屏幕亮度调节:%s", brightness);
        data[2] = ByteUtil.parseByte(brightness);
        addCheck(data);
        Timber.tag(TAG).e("屏幕亮度调节:%s", ByteUtil.toHexStringArray(data));
        XmBtManager.Instance().write(myDevice, UUID_SCREEN, data);
    }

    /**
     * Reset and power commands go to the gear characteristic as fixed frames without a recomputed
     * check.
     */
    public void resetMif(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_RESET_MIF);
    }

    public void resetVacuum(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_RESET_TIME);
    }

    public void setPowerOff(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_POWER_OFF);
    }

    /**
     * Overwrites the last two bytes of the buffer with ByteUtil.sum of the whole buffer plus its
     * length minus two, as two bytes. Callers leave those slots zero and fill all other bytes
     * first, since the sum is taken over the entire buffer.
     */
    private void addCheck(byte[] data) {
        byte[] value = ByteUtil.parseBytes(ByteUtil.sum(data) + data.length - 2, 2);
        System.arraycopy(value, 0, data, data.length - 2, 2);
    }


    @Override
    public void startMCUOTA(BtDeviceBean myDevice, InputStream in) {
        isMcuUpdating = true;
        this.otaDevice = myDevice;
        otaFile = new OTAFileUtils(in);
        if (otaFile.bytes == null) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        sendOtaData(otaFile.startOTA0());
    }

    /**
     * Same start sequence with the UI flag; if the MCU flag is still set from an earlier call,
     * startOTA0 takes the MCU layout with its 0xAA fill.
     */
    public void startUIOTA(BtDeviceBean myDevice, InputStream in) {
        isUiUpdating = true;
        this.otaDevice = myDevice;
        otaFile = new OTAFileUtils(in);
        if (otaFile.bytes == null) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        sendOtaData(otaFile.startOTA0());
    }

    @Override
    public void solveMCUOTA(byte[] data) {
        LogUtil.e(TAG + "_OTA", "OTA返回:" + ByteUtil.toHexStringArray(data));
        // Replies that arrive while no update is running are only logged.
        if (!(isMcuUpdating || (isUiUpdating))) return;
        // Reads the volatile field once so the whole step works on a single holder, even if a
        // failure clears the field meanwhile.
        final OTAFileUtils otaFile = this.otaFile;
        if (otaFile == null) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        if (data != null && data.length > 0) {
            if (isReceiveGood(data)) {
                // -1 means only the first start frame has gone out; startOTA1 sets the index to 0.
                if (otaFile.getBagI() == -1) {
                    sendOtaData(otaFile.startOTA1());
                } else if (otaFile.getBagI() < otaFile.getFrameSize()) {
                    int start = otaFile.getBagI() + 1;
                    int last = otaFile.getBagI() + 16;
                    if (start == otaFile.getFrameSize()) {
                        last = start;
                    } else if (last > otaFile.getFrameSize()) {
                        last = otaFile.getFrameSize();
                    }
                    for (int i = start; i <= last; i++) {
                        sendOtaData(otaFile.getOTAData(i));
                    }
                    // Progress uses the index after the burst, so after the first burst of 40
                    // frames it is 16 / 40 * 100 = 40.
                    int progress = (int) ((double) otaFile.getBagI() / otaFile.getFrameSize() * 100);
                    onUpdateProgress(progress);
                } else {
                    LogUtil.e(TAG + "_OTA", "OTA成功,OTA结束");
                    onOTASuccess();
                    this.otaFile = null;
                }
            } else if (isUpdateMCU(data)) {
                onOTANext();
            } else {
                onOTAFail(R.string.firmware_error_receive);
            }
        }
    }

    /**
     * Matches only the exact four-byte acknowledgement.
     */
    private boolean isReceiveGood(byte[] data) {
        return data.length == 4
                && data[0] == (byte) 0xA5
                && data[1] == (byte) 0x55
                && data[2] == (byte) 0x00
                && data[3] == (byte) 0xFC;
    }

    /**
     * Matches only the exact four-byte reply that triggers onOTANext.
     */
    private boolean isUpdateMCU(byte[] data) {
        return data.length == 4
                && data[0] == (byte) 0xA5
                && data[1] == (byte) 0x57
                && data[2] == (byte) 0x00
                && data[3] == (byte) 0xFE;
    }

    /**
     * Stores the percentage on the update's device and passes that device to the lifecycle
     * listeners.
     */
    private void onUpdateProgress(int progress) {
        otaDevice.progress = progress;
        LifecycleManager.of().onOTAUpdate(otaDevice);
    }

    /**
     * Clears both flags and cancels the pending timeout so it cannot report a failure afterwards.
     */
    private void onOTASuccess() {
        isMcuUpdating = isUiUpdating = false;
        if (timeoutCheck != null) {
            timeoutCheck.cancel(true);
        }
        LifecycleManager.of().onOTASuccess(otaDevice);
    }

    /**
     * Clears the flags and the image holder, so later replies and timeouts stop at the checks in
     * solveMCUOTA and the timeout task.
     */
    private void onOTAFail(int otaErrId) {
        isMcuUpdating = isUiUpdating = false;
        otaFile = null;
        LifecycleManager.of().onOTAFail(otaDevice, otaErrId);
    }

    private void onOTANext() {
        LifecycleManager.of().onOTANext(otaDevice);
    }

    /**
     * Timeout task of the most recent OTA packet; each send replaces it, so only the last packet
     * of a burst is timed.
     */
    private Future<?> timeoutCheck;

    /**
     * Each packet restarts the timeout: cancelling with interrupt wakes the old task's sleep,
     * which then only logs the InterruptedException.
     */
    private void sendOtaData(byte[] data) {
        if (timeoutCheck != null) {
            timeoutCheck.cancel(true);
        }
        final OTAFileUtils file = otaFile;
        timeoutCheck = ThreadPool.submit(() -> {
            try {
                // While frames remain the wait is 15 seconds; once the last frame has been sent,
                // or the holder is gone, the final reply gets 30 seconds.
                if (file != null && file.getBagI() < file.getFrameSize()) {
                    Thread.sleep(15_000);
                } else {
                    Thread.sleep(30_000);
                }
                // The update fails only if it is still marked running after the wait, so a success
                // or failure in the meantime makes the timeout do nothing.
                if (isMcuUpdating || isUiUpdating) {
                    onOTAFail(R.string.ota_time_out);
                }
            } catch (InterruptedException e) {
                Timber.w(e);
            }
        });

        // Written without response to the MCU OTA characteristic; a failed write is only logged,
        // and the timeout is what ends a stalled update.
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
        return UUID_OTA_MCU;
    }

    @Override
    public int UUIDtoType(UUID charUu) {
        // Null, unknown UUIDs and both OTA characteristics give -1.
        if (charUu == null) return -1;
        if (UUID_BATTERY.equals(charUu)) {
            return TYPE_BATTERY;
        } else if (UUID_GEAR.equals(charUu)) {
            return TYPE_GEAR;
        } else if (UUID_TIME.equals(charUu)) {
            return TYPE_CLEAN_TIME;
        } else if (UUID_VERSION.equals(charUu)) {
            return TYPE_OTA_VERSION;
        } else if (UUID_TIP.equals(charUu)) {
            return TYPE_TIP;
        } else if (UUID_SCREEN.equals(charUu)) {
            return TYPE_SCREEN;
        }
        return -1;
    }

    @Override
    public UUID TypeToUUID(int type) {
        return null;
    }


    /**
     * Holds one firmware image in memory and tracks the last frame sent. Frames are 16 bytes and
     * numbered from 1; index -1 and 0 mark the two start frames.
     */
    private class OTAFileUtils {
        private byte[] bytes;
        byte[] crc;
        private int bytesAvailable;
        private final int byteByFrame = 16;
        private int frameSize;
        private int bagI;

        /**
         * The image size is the number of bytes read to the end of the stream, and the whole image
         * is held in memory. Frames
         * are 16 bytes, so 40 bytes give ceil(40/16) = 3 frames. On IOException the image stays
         * null and the frame count stays 0.
         */
        OTAFileUtils(InputStream fileInput) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = fileInput.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                bytes = out.toByteArray();
                bytesAvailable = bytes.length;
                LogUtil.e(TAG + "_OTA", "文件大小" + bytesAvailable);
                frameSize = (int) Math.ceil(bytesAvailable / (double) byteByFrame);
                LogUtil.e(TAG + "_OTA", "帧数大小" + frameSize);
            } catch (IOException e) {
                Timber.w(e);
            } finally {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
        }

        /**
         * Builds the first 20-byte start frame and resets the index to -1; bytes 18–19 are left
         * zero for addCheck.
         */
        private byte[] startOTA0() {
            bagI = -1;
            byte[] bytes = new byte[20];
            bytes[0] = (byte) 0xA5;
            bytes[1] = (byte) 0x86;
            // The MCU layout fills bytes 2–5 with 0xAA when a UI update is also flagged and 0xFF
            // otherwise, then eight zero bytes and four 0xFF bytes.
            if (isMcuUpdating) {
                for (int i = 2; i < 6; i++) {
                    if (isUiUpdating) {
                        bytes[i] = (byte) 0xAA;
                    } else {
                        bytes[i] = (byte) 0xFF;
                    }
                }
                for (int i = 6; i < 14; i++) {
                    bytes[i] = (byte) 0x00;
                }
                for (int i = 14; i < 18; i++) {
                    bytes[i] = (byte) 0xFF;
                }
            } else {
                // 文件大小
                System.arraycopy(this.bytes, 0, bytes, 2, 16);
                // In the other layout the first 16 image bytes fill 2–17, and the image size then
                // overwrites 6–9 in four bytes, so the image must hold at least 16 bytes for the
                // copy.
                byte[] size = ByteUtil.reverseSum(bytesAvailable, 4, false);
                System.arraycopy(size, 0, bytes, 6, 4);
            }
            // The check is taken over the whole frame, so it covers the fill or image bytes and
            // the size.
            addCheck(bytes);
            LogUtil.e(TAG + "_OTA", "OTA开始0" + ByteUtil.toHexStringArray(bytes));
            return bytes;
        }

        /**
         * Builds the 11-byte second start frame and sets the index to 0, so the next
         * acknowledgement starts the image frames at 1.
         */
        private byte[] startOTA1() {
            bagI = 0;
            byte[] frame = new byte[11];
            // The image size takes three bytes at 2–4 and the CRC-32 of the whole image four bytes
            // at 5–8, leaving 9–10 for the check.
            byte[] value = ByteUtil.parseBytes(bytesAvailable, 3);
            System.arraycopy(value, 0, frame, 2, 3);
            byte[] crc32 = ByteUtil.getCRC32(this.bytes);
            System.arraycopy(crc32, 0, frame, 5, 4);
            frame[0] = (byte) 0xA5;
            frame[1] = 0x51;
            addCheck(frame);
            LogUtil.e(TAG + "_OTA", "OTA开始1" + ByteUtil.toHexStringArray(frame));
            return frame;
        }

        /**
         * Frame index n covers image bytes (n - 1) * 16 up to n * 16, cut at the image end. With
         * 40 bytes, frame 3 is bytes 32–40, so 8 data bytes plus the 2-byte header; these packets
         * get no check bytes.
         */
        private byte[] getOTAData(int index) {
            bagI = index;
            int forward = index * byteByFrame;
            byte[] temp;
            // Taking the end from the image size when n * 16 runs past it keeps the last frame
            // short instead of reading past the array.
            if (forward > bytesAvailable) {
                temp = Arrays.copyOfRange(this.bytes, (index - 1) * byteByFrame, bytesAvailable);
            } else {
                temp = Arrays.copyOfRange(this.bytes, (index - 1) * byteByFrame, forward);
            }
            byte[] bytes = new byte[2 + temp.length];
            bytes[0] = (byte) 0xA5;
            bytes[1] = 0x60;
            System.arraycopy(temp, 0, bytes, 2, temp.length);
            LogUtil.e(TAG + "_OTA", "发送到第" + bagI + "包");
            return bytes;
        }

        private int getFrameSize() {
            return frameSize;
        }

        private int getBagI() {
            return bagI;
        }

        private byte[] getCRC16() {
            int crc = 0xFFFF;
            int poly = 0x1021;
            for (byte b : bytes) {
                for (int i = 0; i < 8; i++) {
                    boolean bit = ((b >> (7 - i) & 1) == 1);
                    boolean c15 = ((crc >> 15 & 1) == 1);
                    crc <<= 1;
                    if (c15 ^ bit) crc ^= poly;
                }
            }
            crc &= 0xFFFF;
            byte[] crc16 = ByteUtil.parseBytes(crc);
            LogUtil.e(TAG + "_OTA", "crc值为：" + ByteUtil.toHexString(crc16));
            return crc16;
        }
    }
}
