/*
 * Speaks a vacuum cleaner's Bluetooth protocol: it reads characteristics, decodes their replies
 * into a DeviceRM38 bean, builds command frames, and streams an MCU firmware image. After
 * connectDo reads the battery characteristic, each battery reply in onDataGet queues a read of the
 * time characteristic and, while still unknown, of the version and gear ones, so one read at
 * connect pulls in the rest of the state. Every reply then passes through dealVacuumData, which
 * uploads a summary once enough fields are known. The firmware transfer runs in lock step:
 * startMCUOTA sends a start frame, solveMCUOTA answers each acknowledgement with the next 16-byte
 * frame, and a 10-second timer restarted on each send ends the transfer if no reply comes.
 * isMcuUpdating, mcuDevice, mcuFile and timeoutCheck hold the state of that transfer between these
 * calls.
 */
package com.talsanor.smartlife.device.rm38;

import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RMProductId;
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

/**
 * Constants used unqualified here, such as the TYPE_ values, FILTER_LIFE, the gear levels and the
 * SCREEN_CLOSE_TIME codes, come from BluetoothProtocol or VacuumConst.
 */
public class RM38Protocol extends BluetoothProtocol implements VacuumConst {
    private final static String TAG = "Protocol_RM38";
    /**
     * Device being updated, set by startMCUOTA and used by every progress, success and failure
     * report of the transfer.
     */
    private BtDeviceBean mcuDevice;
    /**
     * Image and frame cursor of the running transfer; set to null again when the transfer succeeds
     * or fails.
     */
    private MCUFileUtils mcuFile;
    /**
     * Pending timeout for the frame sent last; replaced on every send and cancelled on success.
     */
    private ScheduledFuture<?> timeoutCheck;

    /**
     * Returns the instance held by MyHolder, which is created when that holder class is first
     * loaded, that is, on the first call.
     */
    public static RM38Protocol of() {
        return MyHolder.INSTANCE;
    }

    private static class MyHolder {
        private static final RM38Protocol INSTANCE = new RM38Protocol();
    }

    /**
     * Only starts the chain: the battery reply handled in onDataGet triggers the reads of the
     * other characteristics.
     */
    @Override
    public void connectDo(BtDeviceBean myDevice) {
        /* 连接 */
        readByType(myDevice, UUIDtoType(UUID_BATTERY));
    }

    /**
     * 单节电池电压与电量百分比对照表
     */
    private final int[] cellVolt = {
            /* 0% */ 2900, 3025, 3076, 3118, /* 4% */ 3159, 3119, 3238, 3274, 3305,
            /* 9% */ 3332, 3356, 3378, 3399, /* 13% */ 3412, 3421, 3428, 3435, 3441,
            /* 18% */ 3447, 3453, 3462, 3474, /* 22% */ 3486, 3498, 3510, 3520, 3529,
            /* 27% */ 3537, 3544, 3551, 3557, 3562, 3567, 3572, 3576, 3580, 3584,
            /* 37% */ 3588, 3592, 3596, 3600, 3604, 3608, 3613, 3617, 3621, 3626,
            /* 47% */ 3631, 3636, 3641, 3647, 3652, 3658, 3665, 3672, 3679, 3687,
            /* 57% */ 3695, 3704, 3714, 3724, 3735, 3747, 3758, 3770, 3781, 3792,
            /* 67% */ 3803, 3813, 3824, 3833, 3843, 3853, 3862, 3871, 3880, 3890,
            /* 77% */ 3899, 3908, 3917, 3927, 3936, 3946, 3956, 3965, 3976, 3986,
            /* 87% */ 3996, 4006, 4017, 4027, 4038, 4048, 4057, 4067, 4077, 4087,
            /* 97% */ 4097, 4109, 4128, 4160
    };

    /**
     * Every bean passed here must be a DeviceRM38; the cast throws ClassCastException for any
     * other type.
     */
    @Override
    public void onDataGet(BtDeviceBean myDevice, int type, byte[] data) {
        onDataGet((DeviceRM38) myDevice, type, data);
    }

    /**
     * 解析回调的数据
     *
     * @param myDevice 蓝牙设备
     * @param type     类型
     * @param data     数据
     */
    private void onDataGet(DeviceRM38 myDevice, int type, byte[] data) {
        // Each reply starts with a header byte checked before parsing; a wrong header skips the
        // parsing, but control still reaches dealVacuumData after the switch.
        switch (type) {
            case TYPE_CLEAN_TIME:
                LogUtil.i(TAG, "时间: " + ByteUtil.toHexStringArray(data));
                if ((data[0] & 0xff) == 0xA3) {
                    // Three three-byte fields follow the header, each combined by ByteUtil.sumASC:
                    // indices 1 to 4 total use time, 4 to 7 cleaning time, 7 to 10 filter use
                    // time.
                    long total = ByteUtil.sumASC(data, 1, 4);
                    long clear = ByteUtil.sumASC(data, 4, 7);
                    long filter = ByteUtil.sumASC(data, 7, 10);
                    myDevice.setTotalUseTime(total);
                    myDevice.setTotalClearTime(clear);
                    myDevice.setFilterTime(filter);
                    LogUtil.i(TAG, "累计使用时间：" + total);
                    LogUtil.i(TAG, "累计清扫时间：" + clear);
                    LogUtil.i(TAG, "当前HEPA滤芯使用时间：" + filter);

                    // A zero filter time counts as a fresh filter at 100. Otherwise remain =
                    // (FILTER_LIFE - filter) * 100 / FILTER_LIFE in integer arithmetic, so a
                    // filter used for half of an even FILTER_LIFE gives 50.
                    if (filter == 0) {
                        myDevice.setFilterRemain(100);
                    } else {
                        int filter_time = (int) (FILTER_LIFE - filter);
                        // Used up or over: remain is pinned at 0 and run-out flagged; the break
                        // leaves the whole switch, so setFilterRunOut(false) below is skipped
                        // while dealVacuumData still runs.
                        if (filter_time < 1) {
                            myDevice.setFilterRemain(0);
                            myDevice.setFilterRunOut(true);
                            break;
                        }
                        myDevice.setFilterRemain(filter_time * 100 / FILTER_LIFE);
                        myDevice.setFilterRunOut(false);
                    }
                }
                break;
            case TYPE_TIP:
                LogUtil.i(TAG, "设备故障报警信息: " + ByteUtil.toHexStringArray(data));
                if ((data[0] & 0xff) == 0xA6) {
                    // Byte 1 equal to 'T' means the dust cup is not seated; any other value clears
                    // that flag.
                    if (data[1] == 'T') {
                        LogUtil.i(TAG, "尘杯未安装到位");
                        myDevice.setDustCupErr(true);
                    } else {
                        LogUtil.i(TAG, "尘杯已正确安装");
                        myDevice.setDustCupErr(false);
                    }

                    // Byte 2 is the brush state, stored as 1 normal, 2 stalled, 3 shorted; a value
                    // other than 'Q', 'R' or 'S' leaves the previous state.
                    switch (data[2]) {
                        case 'Q':/* 地刷正常 */
                            LogUtil.i(TAG, "地刷正常");
                            myDevice.setBrushSate(1);
                            break;
                        case 'R':/* 堵转 */
                            myDevice.setBrushSate(2);
                            LogUtil.i(TAG, "地刷堵转");
                            break;
                        case 'S':/* 短路 */
                            myDevice.setBrushSate(3);
                            LogUtil.i(TAG, "地刷短路");
                            break;
                    }
                    // Bytes 3 and 4 are single flags, 'U' for shutdown with a full dust cup and
                    // 'V' for charging temperature too high; any other value clears them.
                    if (data[3] == 'U') {
                        LogUtil.i(TAG, "尘杯尘满关机");
                        myDevice.setClose2Dust(true);
                    } else {
                        myDevice.setClose2Dust(false);
                    }
                    if (data[4] == 'V') {
                        LogUtil.i(TAG, "充电温度过高");
                        myDevice.setChargeTempErr(true);
                    } else {
                        myDevice.setChargeTempErr(false);
                    }
                }
                break;
            case TYPE_OTA_VERSION://版本号
                LogUtil.i(TAG, "版本号: " + ByteUtil.toHexStringArray(data));
                if ((data[0] & 0xff) == 0xA4) {
                    // Bytes 1 to 7 hold the MCU version and 7 to 13 the Bluetooth version as six
                    // ASCII characters each, turned into numbers by StringUtil.getVersionNum.
                    int mcuVersion = StringUtil.getVersionNum(new String(Arrays.copyOfRange(data, 1, 7), StandardCharsets.US_ASCII));
                    int btVersion = StringUtil.getVersionNum(new String(Arrays.copyOfRange(data, 7, 13), StandardCharsets.US_ASCII));
                    myDevice.setMcuVersion(mcuVersion);
                    myDevice.setBtVersion(btVersion);

                    // Only when both numbers are non-negative: the display version is the
                    // Bluetooth number, a dot, then the MCU number, and the version code is the
                    // sum of both. The update lookup runs only while the latest version code is
                    // still 0.
                    if (btVersion >= 0 && mcuVersion >= 0) {
                        // 设置一个方便比较的单一的数字
                        String nowVersion = myDevice.getBtVersion() + "." + myDevice.getMcuVersion();
                        int nowVersionCode = myDevice.getBtVersion() + myDevice.getMcuVersion();
                        myDevice.setNowVersion(nowVersion);
                        myDevice.setNowVersionCode(nowVersionCode);
                        if (myDevice.getLatestVersionCode() == 0) {
                            getFirmwareUpdate(myDevice);
                        }
                    }
                }
                break;
            case TYPE_GEAR:
                LogUtil.i(TAG, "档位: " + ByteUtil.toHexStringArray(data));
                if ((data[0] & 0xff) == 0xA2) {
                    // Byte 1 is the power state; an unknown value leaves the text state unchanged
                    // but still goes through the standby and charge checks below.
                    switch (data[1] & 0xFF) {
                        case 0x51:  // 开机
                            LogUtil.i(TAG, "当前状态:开机");
                            myDevice.setPowerState("开机");
                            break;
                        case 0x52:  // 关机
                            LogUtil.i(TAG, "当前状态:关机");
                            myDevice.setPowerState("关机");
                            break;
                        case 0x53:  // 待机
                            LogUtil.i(TAG, "当前状态:待机");
                            myDevice.setPowerState("待机");
                            break;
                        case 0x54:  // 关机充电中
                            LogUtil.i(TAG, "当前状态:关机充电中");
                            myDevice.setPowerState("关机充电中");
                            break;
                        case 0x55:  // 待机充电中
                            LogUtil.i(TAG, "当前状态:待机充电中");
                            myDevice.setPowerState("待机充电中");
                            break;
                        default:
                            break;
                    }

                    // Only 0x51 counts as not in standby. Any other state sets the current gear to
                    // -1, which stays unless byte 2 names a gear below; a -1 gear makes the next
                    // battery reply read the gear characteristic again.
                    if ((data[1] & 0xff) == 0x51) {
                        myDevice.setStandbyState(false);
                    } else {
                        myDevice.setStandbyState(true);
                        myDevice.setNowGear(-1);
                    }

                    // Charging covers both 0x54 and 0x55, the two charging states listed above.
                    myDevice.setChargeState((data[1] & 0xff) == 0x54 || (data[1] & 0xff) == 0x55);

                    // Bytes 4 and 5 hold the duty value of the standard gear.
                    final int dutyValue = (int) ByteUtil.sumASC(data, 4, 6);
                    myDevice.setGearPowerValue(dutyValue);
                    LogUtil.i(TAG, "占空比数值:" + dutyValue);

                    // The duty value maps to a standard-gear level of 0, 1 or 2, with constants
                    // that differ between the 38_1/RS50 family and other models. A value matching
                    // neither level 2 nor level 3 becomes 0. setGear uses the same table the other
                    // way round.
                    if (myDevice.getProductId() == RMProductId.DEVICE_VACUUM_38_1 || myDevice.getProductId() == RMProductId.DEVICE_VACUUM_RS50) {
                        switch (dutyValue) {
                            case RM38_1_GEAR_LEVEL3:
                                LogUtil.i(TAG, "标准档功率:" + 100 + "W");
                                myDevice.setLowGear(2);
                                break;
                            case RM38_1_GEAR_LEVEL2:
                                LogUtil.i(TAG, "标准档功率:" + 80 + "W");
                                myDevice.setLowGear(1);
                                break;
                            default:
                                LogUtil.i(TAG, "标准档功率:" + 60 + "W");
                                myDevice.setLowGear(0);
                        }
                    } else {
                        switch (dutyValue) {
                            case RM38_GEAR_LEVEL3:
                                LogUtil.i(TAG, "标准档功率:" + 100 + "W");
                                myDevice.setLowGear(2);
                                break;
                            case RM38_GEAR_LEVEL2:
                                LogUtil.i(TAG, "标准档功率:" + 80 + "W");
                                myDevice.setLowGear(1);
                                break;
                            default:
                                LogUtil.i(TAG, "标准档功率:" + 60 + "W");
                                myDevice.setLowGear(0);
                        }
                    }

                    // Byte 2 is the active gear. It is read after the low gear, so the standard
                    // gear takes the level just decoded; 3 and 4 are the fixed higher gears.
                    switch (data[2] & 0xff) {
                        case 0x51:  // 标准
                            LogUtil.i(TAG, "当前档位:标准");
                            myDevice.setNowGear(myDevice.getLowGear());
                            break;
                        case 0x52:  // 高速
                            LogUtil.i(TAG, "当前档位:高速(110W)");
                            myDevice.setNowGear(3);
                            break;
                        case 0x53:  // 增强
                            LogUtil.i(TAG, "当前档位:增强(400W)");
                            myDevice.setNowGear(4);
                            break;
                        default:
                            break;
                    }

                    // Byte 3 means different things per family: for 38_1/RS50 'V' selects
                    // remaining-time display and anything else percentage; for other models it is
                    // the dust cup state.
                    if (myDevice.getProductId() == RMProductId.DEVICE_VACUUM_38_1 || myDevice.getProductId() == RMProductId.DEVICE_VACUUM_RS50) {
                        if ((data[3] & 0xff) == 'V') {
                            LogUtil.i(TAG, "显示剩余时间");
                            myDevice.setRemainTimeMode(1);
                        } else {
                            LogUtil.i(TAG, "显示百分比");
                            myDevice.setRemainTimeMode(0);
                        }
                    } else {
                        switch (data[3] & 0xff) {
                            case 0x51:  // 尘杯已正常安装
                                LogUtil.i(TAG, "尘杯已正确安装");
                                myDevice.setDustCupErr(false);
                                break;
                            case 0x52:  // 尘杯未安装到位
                                LogUtil.i(TAG, "尘杯未安装到位");
                                myDevice.setDustCupErr(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case TYPE_BATTERY:
                LogUtil.i(TAG, "电池: " + ByteUtil.toHexStringArray(data));
                // A battery reply starts with 'B'. Power values use a scale of 2500, so
                // setPowerNow receives the percentage times 25.
                if ((data[0] & 0xff) == 'B') {/* 42是电量数据  'B':0x42 */
                    // 总的全电量先设置为2500
                    myDevice.setPowerAll(2500);
                    // Bytes 1 and 2 give the voltage reading; the bean keeps it divided by 100
                    // with integer division.
                    if (data.length >= 3) {
                        int vol = (int) ByteUtil.sumASC(data, 1, 3);
                        LogUtil.i(TAG, "电压：" + vol + "V");
                        myDevice.setVoltage(vol / 100);
                        int percent = 0;
                        // 38_1 and RS50 report the percentage directly in byte 3, capped at 100;
                        // 80 becomes 2500 * 80 / 100 = 2000. Byte 4 is the screen-off time, stored
                        // as -4 to -1 for the four known codes, the inverse of setScreenLightTime;
                        // other codes leave the stored value unchanged.
                        if (myDevice.getProductId() == RMProductId.DEVICE_VACUUM_38_1 || myDevice.getProductId() == RMProductId.DEVICE_VACUUM_RS50) {
                            percent = Math.min(ByteUtil.toInt(data[3]), 100);
                            myDevice.setPowerValue(percent);
                            percent = 2500 * percent / 100;
                            switch (ByteUtil.toInt(data[4])) {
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
                        } else {
                            // Other models derive the share from the voltage via getPercentage: a
                            // reading of 2900 gives 0.46 and so 1150.
                            percent = (int) (2500 * getPercentage(vol));
                            if (percent >= 0) {
                                myDevice.setPowerNow(percent);
                                myDevice.setPowerValue();
                            }
                        }
                        myDevice.setPowerNow(percent);
                    }
                }
                // These reads follow every battery notification, whatever its header, and drive
                // the rest of the connection: time always, version while either number is still 0,
                // gear while it is -1.
                readByType(myDevice, UUIDtoType(UUID_TIME)); // 电池, 时间
                if (myDevice.getBtVersion() == 0 || myDevice.getMcuVersion() == 0) {
                    readByType(myDevice, UUIDtoType(UUID_VERSION));
                }
                if (myDevice.getNowGear() == -1) {// 档位未知时读取档位
                    readByType(myDevice, UUIDtoType(UUID_GEAR));
                }
                break;
            case TYPE_AFTERMARKETf:
                LogUtil.i(TAG, "用户数据备份: " + ByteUtil.toHexStringArray(data));
                if ((data[0] & 0xff) == 0xA7) {
                    // An exactly four-byte reply with these byte values is the device's check
                    // failure for the request; the counters keep their previous values.
                    if (data.length == 4 && data[1] == -86 && data[2] == 1 && data[3] == 82) {
                        LogUtil.i(TAG, "请求指令校验失败");
                    } else {
                        // Otherwise total use time sits in bytes 1 to 4, followed by five two-byte
                        // counters stored in shortCircuitNum through resetNum.
                        myDevice.allUseTime = ByteUtil.sumASC(data, 1, 4);
                        myDevice.shortCircuitNum = (int) ByteUtil.sumASC(data, 4, 6);
                        myDevice.stallsNum = (int) ByteUtil.sumASC(data, 6, 8);
                        myDevice.missedInstallNum = (int) ByteUtil.sumASC(data, 8, 10);
                        myDevice.dustFullNum = (int) ByteUtil.sumASC(data, 10, 12);
                        myDevice.resetNum = (int) ByteUtil.sumASC(data, 12, 14);
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every type, unknown ones included, so an upload can fire as soon as the last
        // required field arrives.
        dealVacuumData(myDevice);
    }

    /**
     * 解析电池电量
     *
     * @param vol long 电压
     * @return float
     */
    private float getPercentage(long vol) {
        // Scales the reading by 10/8 to compare it with the per-cell table; the table has 101
        // entries, so the index of the chosen entry is the percentage from 0 to 100.
        final float volt = vol * 10f / 8f;
        LogUtil.i(TAG, "单节电池电压：" + volt);

        int i = 0;
        int j = cellVolt.length - 1;
        int k = 0;

        // Readings at or beyond either end of the table clamp to 0.0 or 1.0 before any search.
        if (volt <= cellVolt[i]) {
            return 0.0f;
        } else if (volt >= cellVolt[j]) {
            return 1.0f;
        }
        // 二分法去计算
        while (i < j) {
            if (j - i == 1) {
                // Picks the nearer neighbour: for 3625, 3626 - 3625 = 1 is not greater than 3625 -
                // 3621 = 4, so k = 46. A tie also picks j.
                k = (cellVolt[j] - volt > volt - cellVolt[i]) ? i : j;
                break;
            }
            // Upper middle; while i and j are at least two apart, k lies strictly between them, so
            // the range always shrinks.
            k = (i + j + 1) / 2;
            if (cellVolt[k] > volt) {
                j = k;
            } else if (cellVolt[k] < volt) {
                i = k;
            } else {
                break;
            }
        }
        LogUtil.i(TAG, "电量百分比：" + k);

        return k / 100f;
    }

    /**
     * 获取固件更新
     *
     * @param myDevice 设备信息
     */
    private void getFirmwareUpdate(BtDeviceBean myDevice) {
        // Asks FirmwareUpdate for the newest firmware of this device; reached from the version
        // branch only while no latest version code is known.
        FirmwareUpdate.getUpdate(myDevice);
    }

    /**
     * 确认后可以上传清洁数据了
     */
    private boolean sureUpload(DeviceRM38 myDevice) {
        // Upload waits until the MAC, both versions, clear time and a known low gear are all
        // known. While the low gear is -1, nothing is uploaded.
        return !StringUtil.isEmpty(myDevice.getMac())
                && myDevice.getBtVersion() > 0
                && myDevice.getMcuVersion() > 0
                && myDevice.getTotalClearTime() != 0
                && myDevice.getLowGear() >= 0;
    }

    /**
     * 处理回传的数据
     *
     * @param myDevice 设备
     */
    private void dealVacuumData(DeviceRM38 myDevice) {
        // The flag is set before the JSON is built, so even after a JSONException later
        // notifications skip the upload for this device while the flag stays set.
        if (!myDevice.isUpLoad() && sureUpload(myDevice)) {
            myDevice.setUpLoad(true);
            LogUtil.i(TAG, "开始上传吸尘器信息");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceMac", myDevice.getMac());/* 设备mac */
                jsonObject.put("bluetoothFirmware", myDevice.getBtVersion());/* 蓝牙版本 */
                jsonObject.put("mcuFirmware", myDevice.getMcuVersion());/* 单片机版本 */
                jsonObject.put("level1", myDevice.getTotalClearTime());/* 累计清扫时间 */
                jsonObject.put("cur_level", myDevice.getLowGear());/* 标准档功率 */
                DeviceManager.Instance().uploadVacuumData(jsonObject);
            } catch (JSONException e) {
                Timber.w(e);
            }
        }
    }

    /**
     * 蓝牙读取数据
     */
    @Override
    public void readByType(BtDeviceBean myDevice, int type) {
        // Maps a type back to its characteristic. Only the battery, gear, time and version types
        // are read here; any other type does nothing.
        switch (type) {
            case TYPE_CLEAN_TIME:// 时间信息
                XmBtManager.Instance().read(myDevice, UUID_TIME);
                break;
            case TYPE_GEAR:// 档位信息(待机、开机)
                XmBtManager.Instance().read(myDevice, UUID_GEAR);
                break;
            case TYPE_BATTERY:// 电池信息
                XmBtManager.Instance().read(myDevice, UUID_BATTERY);
                break;
            case TYPE_OTA_VERSION://版本号
                XmBtManager.Instance().read(myDevice, UUID_VERSION);
                break;
        }
    }

    /**
     * Sends a 6-byte frame on the gear characteristic: 0xA2, 0x51, two duty bytes and two check
     * bytes. Gear 0, 1 or 2 picks the family's level constant, the values onDataGet decodes; any
     * other number is sent as a raw two-byte duty value.
     */
    public void setGear(BtDeviceBean myDevice, int gear) {
        byte[] data = new byte[6];
        data[0] = (byte) 0xA2;
        data[1] = 0x51;

        byte[] bDP;
        LogUtil.i(TAG, "设置标准档功率");

        if (myDevice.getProductId() == RMProductId.DEVICE_VACUUM_38_1 || myDevice.getProductId() == RMProductId.DEVICE_VACUUM_RS50) {
            switch (gear) {
                case 0:
                    bDP = ByteUtil.parseBytes(RM38_1_GEAR_LEVEL1);
                    break;
                case 1:
                    bDP = ByteUtil.parseBytes(RM38_1_GEAR_LEVEL2);
                    break;
                case 2:
                    bDP = ByteUtil.parseBytes(RM38_1_GEAR_LEVEL3);
                    break;
                default:
                    LogUtil.i(TAG, "设置占空比:" + gear);
                    bDP = ByteUtil.parseBytes(gear, 2);
                    break;
            }
        } else {
            switch (gear) {
                case 0:
                    bDP = ByteUtil.parseBytes(RM38_GEAR_LEVEL1);
                    break;
                case 1:
                    bDP = ByteUtil.parseBytes(RM38_GEAR_LEVEL2);
                    break;
                case 2:
                    bDP = ByteUtil.parseBytes(RM38_GEAR_LEVEL3);
                    break;
                default:
                    LogUtil.i(TAG, "设置占空比:" + gear);
                    bDP = ByteUtil.parseBytes(gear, 2);
                    break;
            }
        }

        // Duty goes into bytes 2 and 3; bytes 4 and 5 are still zero when addCheck sums the frame.
        System.arraycopy(bDP, 0, data, 2, 2);
        addCheck(data);
        LogUtil.i(TAG, "标准档功率:" + ByteUtil.toHexStringArray(data));
        XmBtManager.Instance().write(myDevice, UUID_GEAR, data);
    }

    /**
     * Mode 0 selects percentage display and any other mode remaining time; both commands are fixed
     * 4-byte frames.
     */
    public void setScreenMode(BtDeviceBean myDevice, int mode) {
        if (mode == 0) {
            XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_REMAIN_PERCENTAGE);
        } else {
            XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_REMAIN_TIME);
        }
    }

    /**
     * Builds 0xA2, 0x57, one time byte and two check bytes. -4 to -1 select the four
     * SCREEN_CLOSE_TIME codes, matching how the battery reply stores them; any other value is
     * written as a byte by ByteUtil.parseByte.
     */
    public void setScreenLightTime(BtDeviceBean myDevice, int time) {
        byte[] data = new byte[5];
        data[0] = (byte) 0xA2;
        data[1] = (byte) 0x57;

        switch (time) {
            case -4:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME1);
                break;
            case -3:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME2);
                break;
            case -2:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME3);
                break;
            case -1:
                data[2] = ByteUtil.parseByte(SCREEN_CLOSE_TIME4);
                break;
            default:
                data[2] = ByteUtil.parseByte(time);
                break;
        }

        addCheck(data);
        XmBtManager.Instance().write(myDevice, UUID_GEAR, data);
    }

    /** 获取备份数据*/
    public void getBackUp(BtDeviceBean myDevice) {
        // Fixed request on the backup characteristic; replies on that characteristic map to
        // TYPE_AFTERMARKETf and are parsed in onDataGet.
        byte[] data = new byte[4];
        data[0] = (byte) 0xA7;
        data[1] = 0x51;
        data[2] = 0x00;
        data[3] = (byte) 0xFA;
        XmBtManager.Instance().write(myDevice, UUID_BACK_UP, data);
    }

    /** 重置mif卡及累计使用时长*/
    public void resetMif(BtDeviceBean myDevice) {
        // Like the other fixed commands, a 4-byte frame on the gear characteristic with a single
        // trailing byte rather than the two that addCheck writes.
        XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_RESET_MIF);
    }

    /**
     * 开关机复位
     */
    public void resetVacuum(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_RESET_TIME);
    }

    /**
     * 关机
     */
    public void setPowerOff(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice, UUID_GEAR, COMMOM_POWER_OFF);
    }

    private void addCheck(byte[] data) {
        // Overwrites the last two bytes with ByteUtil.sum of the whole frame plus the frame length
        // minus two. The sum includes those two bytes, so they must be zero beforehand, as they
        // are in the newly allocated frames here; for the 6-byte gear frame the added count is 4.
        byte[] bCheck = ByteUtil.parseBytes(ByteUtil.sum(data) + data.length - 2, 2);
        System.arraycopy(bCheck, 0, data, data.length - 2, 2);
    }

    /** 0xFFD1电池信息*/
    private final UUID UUID_BATTERY = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    /** 0xFFD2档位信息*/
    private final UUID UUID_GEAR = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
    /** 0xFFD3时间信息*/
    private final UUID UUID_TIME = UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
    /** 0xFFD4版本号*/
    private final UUID UUID_VERSION = UUID.fromString("0000ffd4-0000-1000-8000-00805f9b34fb");
    /** 0xFFD5升级OTA单片机写服务UUID*/
    private final UUID UUID_OTA_MCU = UUID.fromString("0000ffd5-0000-1000-8000-00805f9b34fb");
    /** 0xFFD6故障提示*/
    private final UUID UUID_TIP = UUID.fromString("0000ffd6-0000-1000-8000-00805f9b34fb");
    /** 0xFFD7用户数据备份*/
    private final UUID UUID_BACK_UP = UUID.fromString("0000ffd7-0000-1000-8000-00805f9b34fb");
    /** 常用指令*/
    private final byte[] COMMOM_RESET_MIF = {(byte) 0xA2, 0x52, 0x00, (byte) 0xF6};//重置mif卡及累计使用时长
    private final byte[] COMMOM_RESET_TIME = {(byte) 0xA2, 0x53, 0x00, (byte) 0xF7};//开关机复位
    private final byte[] COMMOM_POWER_OFF = {(byte) 0xA2, 0x54, 0x00, (byte) 0xF8};//关机
    private final byte[] COMMOM_REMAIN_PERCENTAGE = {(byte) 0xA2, 0x55, 0x00, (byte) 0xF9};//显示百分比
    private final byte[] COMMOM_REMAIN_TIME = {(byte) 0xA2, 0x56, 0x00, (byte) 0xFA};//显示剩余时间

    /**
     * True from startMCUOTA until success or failure; while false, solveMCUOTA ignores replies and
     * the timeout does nothing.
     */
    private boolean isMcuUpdating = false;
    /** 所有广播监听的uuid*/
    private final UUID[] UUID_NOTIFIES = {
            UUID_BATTERY, UUID_GEAR, UUID_TIME, UUID_VERSION, UUID_OTA_MCU, UUID_TIP, UUID_BACK_UP,
    };

    /**
     * 每个uuid对应的类型
     *
     * @param charUu UUID
     * @return 类型
     */
    @Override
    public int UUIDtoType(UUID charUu) {
        // Null and any UUID not listed below, the OTA characteristic included, give -1.
        if (charUu == null) {
            return -1;
        }
        if (UUID_BATTERY.equals(charUu)) {/* 电量 42是电量数据*/
            return TYPE_BATTERY;
        } else if (UUID_GEAR.equals(charUu)) {/* 档位(待机、开机) */
            return TYPE_GEAR;
        } else if (UUID_TIME.equals(charUu)) {/* 时间 */
            return TYPE_CLEAN_TIME;
        } else if (UUID_VERSION.equals(charUu)) {/* Mcu 和 Bt 版本号 */
            return TYPE_OTA_VERSION;
        } else if (UUID_TIP.equals(charUu)) {/* 错误提示信息，返回的数据A6开头的*/
            return TYPE_TIP;
        } else if (UUID_BACK_UP.equals(charUu)) {
            return TYPE_AFTERMARKETf;
        }
        return -1;
    }

    @Override
    public UUID TypeToUUID(int type) {
        // Returns null for every type; readByType does its own type-to-characteristic mapping.
        return null;
    }

    //    单片机升级
    @Override
    public void startMCUOTA(BtDeviceBean myDevice, InputStream inputStream) {
        // mcuDevice is set before the image is read, so a read failure can still be reported
        // against the device. A null byte array means the stream threw while being read.
        isMcuUpdating = true;
        mcuDevice = myDevice;
        mcuFile = new MCUFileUtils(inputStream);
        if (mcuFile.bytes == null) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        // The acknowledgement of the start frame arrives in solveMCUOTA and triggers frame 1.
        sendMcuData(mcuFile.startOTA());
    }

    @Override
    public void solveMCUOTA(byte[] data) {
        LogUtil.e(TAG + "_OTA", "OTA返回:" + ByteUtil.toHexStringArray(data));
        // Replies outside a transfer, and empty replies, are ignored; an empty reply also leaves
        // the running timeout in place.
        if (!isMcuUpdating) {
            return;
        }
        if (mcuFile == null) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        if (data == null || data.length <= 0) {
            return;
        }
        // A good acknowledgement is four bytes beginning 0xA5 'U'; progress is the share of frames
        // already sent. For a 40-byte image of 3 frames the acknowledgements report 0, 33, 66 and
        // 100, and the fourth ends the transfer. An empty image has 0 frames: 0 / 0.0 is NaN, cast
        // to 0, and the first acknowledgement already succeeds.
        if (isReceiveGood(data)) {
            onUpdateProgress((int) (100 * (mcuFile.getBagI() / (double) mcuFile.getFrameSize())));
            if (mcuFile.getBagI() < mcuFile.getFrameSize()) {
                sendMcuData(mcuFile.getOTAData(mcuFile.getBagI() + 1));
            } else {
                LogUtil.e(TAG + "_OTA", "OTA成功,OTA结束");
                onOTASuccess();
                mcuFile = null;
            }
        } else {
            // Any other reply ends the transfer as failed.
            onOTAFail(R.string.firmware_error_receive);
        }
    }

    private boolean isReceiveError(byte[] data) {
        return (data.length == 4 && data[0] == (byte) 0xA5 && data[1] == 'V' && data[2] == 0 && data[3] == (byte) 0xFD);
    }

    private boolean isReceiveGood(byte[] data) {
        return (data.length == 4 && data[0] == (byte) 0xA5 && data[1] == 'U');
    }

    /**
     * Progress travels on the device bean itself before LifecycleManager is notified.
     */
    private void onUpdateProgress(int progress) {
        mcuDevice.progress = progress;
        LifecycleManager.of().onOTAUpdate(mcuDevice);
    }

    private void onOTASuccess() {
        isMcuUpdating = false;
        // isMcuUpdating is cleared first, so a timeout that is already running finds it false;
        // cancelling stops one that has not fired yet.
        if (timeoutCheck != null) {
            timeoutCheck.cancel(true);
        }
        LifecycleManager.of().onOTASuccess(mcuDevice);
    }

    private void onOTAFail(int id) {
        // The pending timeout keeps running after a failure, but with isMcuUpdating false it ends
        // without effect.
        isMcuUpdating = false;
        mcuFile = null;
        LifecycleManager.of().onOTAFail(mcuDevice, id);
    }

    private void sendMcuData(byte[] data) {
        // Each send cancels the previous timer and starts a new 10-second one, so the limit
        // applies per frame, not to the whole transfer.
        if (timeoutCheck != null) {
            timeoutCheck.cancel(true);
        }
        timeoutCheck = ThreadPool.timer(() -> {
            if (isMcuUpdating) {
                onOTAFail(R.string.ota_time_out);
            }
        }, 10, TimeUnit.SECONDS);
        // Write failures are only logged; if no acknowledgement follows, the transfer ends through
        // the timeout.
        XmBtManager.Instance().writeAlways(mcuDevice, getMcuOtaUUID(), data, code -> {
            if (!XmBtManager.isCodeSuccess(code)) {
                LogUtil.e(TAG + "_OTA", "" + code);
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

    //---------------------------------业务逻辑完毕--------------------------------------------------------------------------
    private class MCUFileUtils {
        /**
         * Index of the frame handed out last: 0 after startOTA, then 1 up to frameSize.
         */
        private int bagI;//已发送到的包数 ,初始为0未发送，第几包数
        private int bytesAvailable;//文件大小
        private int frameSize;//发少帧
        private byte[] bytes;//文件数组
        /**
         * Payload bytes per frame; frameSize and getOTAData both depend on it.
         */
        private final int byteByFrame = 16;//每帧数量
        byte[] crc;

        MCUFileUtils(InputStream inputStream) {
            try {
                // The image size comes from available() and the array is filled by repeated reads,
                // since one read may return fewer bytes than asked; the loop also stops at end of
                // stream.
                bytesAvailable = inputStream.available();
                bytes = new byte[bytesAvailable];
                int off = 0, n;
                while (off < bytesAvailable && (n = inputStream.read(bytes, off, bytesAvailable - off)) > 0) {
                    off += n;
                }
                inputStream.close();
                LogUtil.e(TAG + "_OTA", "文件大小" + bytesAvailable);
                // Rounded up so a short last frame still counts: 40 bytes give ceil(2.5) = 3
                // frames.
                frameSize = (int) Math.ceil(bytesAvailable / (double) byteByFrame);
                LogUtil.e(TAG + "_OTA", "帧数大小" + frameSize);
            } catch (IOException e) {
                Timber.w(e);
                // A null array is how startMCUOTA learns that reading failed.
                bytes = null;
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Layout: 0xA5 0x51, image size in bytes 2 and 3, CRC-16 in bytes 4 and 5, check bytes 6
         * and 7 from addCheck. bagI is reset so the first acknowledgement asks for frame 1.
         */
        private byte[] startOTA() {
            bagI = 0;
            byte[] ota = new byte[8];
            System.arraycopy(ByteUtil.parseBytes(bytesAvailable, 2), 0, ota, 2, 2);
            System.arraycopy(getCRC16(), 0, ota, 4, 2);
            ota[0] = (byte) 0xA5;
            ota[1] = (byte) 0x51;
            addCheck(ota);
            LogUtil.e(TAG + "_OTA", "OTA开始" + ByteUtil.toHexStringArray(ota));
            return ota;
        }

        /**
         * index is 1-based, and frame index covers bytes (index-1)*16 up to index*16, capped at
         * the image size. Data frames are 0xA5 0x60 plus payload, with no check bytes appended.
         */
        private byte[] getOTAData(int index) {
            byte[] arrays;
            // Storing the index here is what solveMCUOTA reads afterwards for progress and for the
            // end test.
            bagI = index;
            if (bagI * byteByFrame > bytesAvailable) {
                arrays = Arrays.copyOfRange(bytes, (bagI - 1) * byteByFrame, bytesAvailable);
            } else {
                arrays = Arrays.copyOfRange(bytes, (bagI - 1) * byteByFrame, bagI * byteByFrame);
            }
            byte[] data = new byte[arrays.length + 2];
            data[0] = (byte) 0xA5;
            data[1] = (byte) 0x60;
            System.arraycopy(arrays, 0, data, 2, arrays.length);
            LogUtil.e(TAG + "_OTA", "发送到第" + bagI + "包 数据为" + ByteUtil.toHexStringArray(data));
            return data;
        }

        private int getFrameSize() {
            return frameSize;
        }

        private int getBagI() {
            return bagI;
        }

        /**
         * Bitwise CRC-16 with polynomial 0x1021 and start value 0xFFFF, taking each byte most
         * significant bit first, the CCITT-FALSE parameters. Each step compares the bit leaving
         * position 15 with the next data bit and XORs in the polynomial when they differ.
         */
        private byte[] getCRC16() {
            int crc = 0xFFFF;
            for (byte b : bytes) {
                for (int n = 0; n < 8; n++) {
                    boolean bit = (((b >> (7 - n)) & 1) == 1);
                    boolean c15 = (((crc >> 15) & 1) == 1);
                    crc <<= 1;
                    if (c15 ^ bit) {
                        crc ^= 0x1021;
                    }
                }
            }
            // Bits shifted above position 15 never feed back into the lower bits, so one mask at
            // the end is enough.
            crc &= 0xffff;
            byte[] crc16 = ByteUtil.parseBytes(crc);
            LogUtil.e(TAG + "_OTA", "crc值为：" + ByteUtil.toHexString(crc16));
            return crc16;
        }
    }
}
