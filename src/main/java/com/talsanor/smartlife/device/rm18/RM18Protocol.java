/*
 * Decodes the notifications and read replies of an RM18 vacuum over Bluetooth LE into a
 * DeviceRM18, sends its commands through XmBtManager, uploads its details and error codes through
 * DeviceManager, and streams MCU firmware to it. connectDo asks for gear and version data, and
 * each packet then goes through onDataGet, which picks a branch by type code and may send the next
 * request in a chain: version replies go 0x51, then 0x53, then 0x52, and after-sales replies go
 * A2, then A1, then A3. UUIDtoType and TypeToUUID map type codes to and from the 16-bit
 * characteristic UUIDs. After every packet, dealVacuumData checks whether enough is known to
 * upload the device summary. The class is a single shared instance, so the dust-tip flag, the
 * error-code pair and the OTA state (mcuFile, myDevice, isMcuUpdating) are held once for every
 * device it serves. The OTA transfer must start with startMCUOTA before solveMCUOTA will act on
 * replies.
 */
package com.talsanor.smartlife.device.rm18;

import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.VacuumConst;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.IXmBtManager;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.protocol.BluetoothProtocol;
import com.talsanor.smartlife.device.ui.firmware.FirmwareUpdate;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements VacuumConst, which supplies the TYPE_ codes used as switch labels throughout this
 * class.
 */
public class RM18Protocol extends BluetoothProtocol implements VacuumConst {
    private static final String TAG = "Protocol_RM18";


    //防止重复回调
    private boolean isModifyDustTip = false;
    private boolean isGearChanged = false;
    /**
     * Holds the last error code that showErrorVoice has handled; an upload is only made when
     * errorUpdate differs from it.
     */
    private volatile String errorUpdateCheck = "";//上一次故障代码
    /**
     * Set by the TIP branch ("F7" dust full, "F8") and by the MCU branch (hex of the fault byte,
     * or "00" for no fault), then read by showErrorVoice.
     */
    private volatile String errorUpdate = ""; //当前故障代码

    /**
     * Holder idiom: the JVM creates INSTANCE the first time of() touches MyHolder, and class
     * initialisation makes that creation happen once even if several threads call of().
     */
    private static class MyHolder {
        private static final RM18Protocol INSTANCE = new RM18Protocol();
    }

    /**
     * Every caller gets the same object, so the state in its fields belongs to whichever device
     * last touched it.
     */
    public static RM18Protocol of() {
        return MyHolder.INSTANCE;
    }

    /**
     * Asks for gear first and versions second; the version request also starts a two-second
     * fallback in readByType that falls back to the 0x51 chain if no version has shown up by then.
     */
    @Override
    public void connectDo(BtDeviceBean device) {
        // A dust-tip change sent on an earlier link gets no answer on this one.
        isModifyDustTip = false;
        //读取挡位信息
        readByType(device, TYPE_GEAR);
        //获取版本号
        readByType(device, TYPE_OTA_VERSION);
    }

    @Override
    public void onDataGet(BtDeviceBean btDeviceBean, int dType, byte[] bytes) {
        // The cast requires every bean passed here to be a DeviceRM18; any other subtype throws
        // ClassCastException.
        onDataGet((DeviceRM18) btDeviceBean, dType, bytes);
    }

    /**
     * Each branch reads fixed byte positions from d for its characteristic and writes the results
     * into myDevice. Whatever branch runs, including the default, dealVacuumData is called at the
     * end, so every packet gives the summary upload another chance.
     */
    private void onDataGet(DeviceRM18 myDevice, int dType, byte[] d) {
        switch (dType) {
            case TYPE_CLEAN_TIME:
                // The first byte carries the gear, 0x11 to 0x17, so clear is an index from 0 to 6.
                // For example, 0x13 gives index 2, which is logged as gear 3. Other first bytes
                // are ignored.
                int clear = d[0] - 0x11;
                if (clear >= 0 && clear <= 6) {
                    long nowClearTime = ByteUtil.sumASC(d, 2, 5);
                    long totalClearTime = ByteUtil.sumASC(d, 5, 8);
                    Timber.tag(TAG).e((clear + 1) + "挡本次清扫时间：" + nowClearTime);
                    Timber.tag(TAG).e((clear + 1) + "挡累计清扫时间：" + totalClearTime);
                    long totalClearArea = 0;
                    // The total area is the total time multiplied by a factor per gear index. Only
                    // indices 0, 1, 2 and 6 have a factor; indices 3 to 5 store 0. For example, a
                    // total of 100 at index 1 gives Math.round(120.0) = 120.
                    switch (clear) {
                        case 0:
                            totalClearArea = Math.round(totalClearTime * 0.8);
                            break;
                        case 1:
                            totalClearArea = Math.round(totalClearTime * 1.2);
                            break;
                        case 2:
                            totalClearArea = Math.round(totalClearTime * 1.6);
                            break;
                        case 6:
                            totalClearArea = Math.round(totalClearTime * 3);
                            break;
                        default:
                            break;
                    }
                    myDevice.setClearTimeNow(clear, nowClearTime);
                    myDevice.setClearTimeTotal(clear, totalClearTime);
                    myDevice.setClearAreaTotal(clear, totalClearArea);
                }
                break;
            case TYPE_VOLTAGE:
                // Discharge (0x21) and charge (0x22) packets carry the value at different byte
                // positions. Integer division by 100 drops the remainder, so a raw 1234 is stored
                // as 12.
                if (d[0] == 0x21) {
                    long discharge = ByteUtil.sumASC(d, 4, 6) / 100;
                    myDevice.setVoltage(discharge);
                    Timber.tag(TAG).e("放电时电压：%s", discharge);
                }
                if (d[0] == 0x22) {
                    long charge = ByteUtil.sumASC(d, 6, 8) / 100;
                    myDevice.setVoltage(charge);
                    Timber.tag(TAG).e("充电时电压：%s", charge);
                }
                break;
            case TYPE_TEMP:
                if (d[0] == 0x31) {
                    // The raw value is divided by 10 first, which truncates, and then 30 is taken
                    // off. For example, 553 gives 55 - 30 = 25, and any raw value below 300 gives
                    // a negative result.
                    long discharge = ByteUtil.sumASC(d, 4, 6) / 10 - 30;
                    myDevice.setBatteryTemp(discharge);
                    Timber.tag(TAG).e("放电时电池温度：%s", discharge);
                }
                if (d[0] == 0x32) {
                    long charge = ByteUtil.sumASC(d, 6, 8) / 10 - 30;
                    myDevice.setBatteryTemp(charge);
                    Timber.tag(TAG).e("充电时电池温度：%s", charge);
                }
                break;
            case TYPE_TIP:
                // Only 0x41 packets are decoded. The gear, dust state, filter time and error
                // checks below all depend on that first byte.
                if (d[0] == 0x41) {
                    if (d[1] == 0x01) {
                        Timber.tag(TAG).e("MCU即将进入休眠模式");
                    } else {
                        Timber.tag(TAG).e("MCU被成功唤醒或处于正常工作模式");
                    }
                    try {
                        Timber.tag(TAG).e("d4_当前挡位：%s", ByteUtil.toInt(d[2]));
                        // The hex text of d[2] carries two fields. Its second character is the
                        // gear digit and its first character is '8' for dust tip off or '0' for
                        // dust tip on; for example, 0x83 means gear 3 with the tip off. Any other
                        // first character leaves the dust tip unchanged. A non-digit second
                        // character throws in parseInt, the catch logs it, and the previous old
                        // gear is kept.
                        String v = ByteUtil.toHexString(d[2]);
                        myDevice.setOldGear(Integer.parseInt(String.valueOf(v.charAt(1))));
                        if (String.valueOf(v.charAt(0)).equals("8")) {
                            myDevice.setDustTip(false);
                            Timber.tag(TAG).e("尘满提示已关闭");
                        } else if (String.valueOf(v.charAt(0)).equals("0")) {
                            myDevice.setDustTip(true);
                            Timber.tag(TAG).e("尘满提示已开启");
                        }
                    }catch (Exception e){
                        Timber.w(e);
                    }
                    // Gears 0 to 2 also update lowGear. In every case nowGear ends up equal to the
                    // gear just decoded.
                    if (myDevice.getOldGear() < 3) {
                        myDevice.setLowGear(myDevice.getOldGear());
                        myDevice.setNowGear(myDevice.getLowGear());
                    } else {
                        myDevice.setNowGear(myDevice.getOldGear());
                    }
                    // When the dust is full, the error code becomes F7 and an error text is set,
                    // but errorState is left as it was.
                    myDevice.setDustState(d[3] == 1);
                    if (myDevice.isDustState()) {
                        errorUpdate = "F7";
                        myDevice.setErrorS(R.string.dust_Full);
                    }
                    // filterTime is compared against 600 to give the percentage left, using
                    // integer maths. For example, 150 gives (450 * 100) / 600 = 75, and 597 gives
                    // 300 / 600 = 0. A value of 0 is treated as 100%.
                    int filterTime = (int) ByteUtil.sumASC(d, 4, 7);
                    myDevice.setFilterTime(filterTime);
                    if (filterTime == 0) {
                        myDevice.setFilterRemain(100);
                    } else {
                        myDevice.setFilterRemain((600 - filterTime) * 100 / 600);
                    }
                    // Any result below 1%, including negative values when filterTime is over 600,
                    // is clamped to 0 and marked as expired. This error text replaces the
                    // dust-full text set above.
                    if (myDevice.getFilterRemain() < 1) {
                        myDevice.setFilterRunOut(true);
                        myDevice.setFilterRemain(0);
                        myDevice.setErrorS(R.string.vc_filter_expired);
                    } else {
                        myDevice.setFilterRunOut(false);
                    }
                    // A zero in byte 7 sets the F8 error. Because this check runs last, its text
                    // and the F8 code override F7 and the filter text when more than one applies.
                    if (d[7] == 0x00) {
                        myDevice.setErrorState(true);
                        myDevice.setErrorS(R.string.rm18_error_f8);
                        myDevice.setErrorCode("");
                        myDevice.setErrorSolve(R.string.rm18_error_f8_solve);
                        errorUpdate = "F8";
                    }
                    Timber.tag(TAG).e("尘满：%s", d[3] == 1);
                    Timber.tag(TAG).e("MIF使用时间：%s", ByteUtil.sumASC(d, 4, 7));
                    Timber.tag(TAG).e("MCU串口：%s", d[3] == 1);
                    Timber.tag(TAG).e("d4数据%s", ByteUtil.toHexStringArray(d));
                    showErrorVoice(myDevice);
                }
                // This check runs for every TIP packet, not only 0x41. While no version is shown,
                // each one sends another 0x51 request, which restarts the version chain.
                String name = myDevice.getShowNowVersion();
                if (StringUtil.isEmpty(name)) {
                    readBTVersion(myDevice);
                }
                break;
            case TYPE_OTA_VERSION:
                Timber.tag(TAG).e("版本号: %s", ByteUtil.toHexStringArray(d));
                // The first byte identifies which version request this reply answers; the 0x51,
                // 0x52 and 0x53 replies each send the next request in the chain.
                switch (d[0]) {
                    case 0x51:
                        try {
                            // The text is taken from byte 1 up to, but not including, the last
                            // byte. Once it is parsed, the 0x53 hardware request is sent whether
                            // or not parsing succeeded.
                            myDevice.setBtVersion(StringUtil.getVersionNum(new String(Arrays.copyOfRange(d, 1, d.length - 1), StandardCharsets.US_ASCII)));
                        }catch (Exception e){
                            Timber.w(e);
                            Timber.tag(TAG).e("蓝牙版本号异常");
                        }
                        readDeviceVersion(myDevice);
                        break;
                    case 0x52:
                        Timber.tag(TAG).e("MCU的固件版本号：%s", Arrays.toString(d));
                        // The MCU version in d[1] is accepted only when d[2] equals d[0] + d[1],
                        // with the bytes compared as signed ints. For example, {0x52, 0x05, 0x57}
                        // matches because 0x52 + 5 = 0x57, and version 5 is stored.
                        if (d.length >= 3) {
                            if (d[2] == d[0] + d[1]) {
                                myDevice.setMcuVersion(d[1]);
                            }
                        }
                        break;
                    case 0x53:
                        // The hardware version text is then reduced by StringUtil.getVersionNum
                        // and stored as a string, and the MCU request (0x52) completes the chain.
                        String version = new String(Arrays.copyOfRange(d, 1, d.length-1), StandardCharsets.US_ASCII);
                        Timber.tag(TAG).e("硬件版本号：%s", version);
                        myDevice.setHardwareVersion(String.valueOf(StringUtil.getVersionNum(version)));
                        readMCUVersion(myDevice);
                        break;
                    case 0x55:
                        try {
                            // The 0x55 reply packs all three versions into one packet: Bluetooth
                            // version text in bytes 1 to 9, hardware version in byte 11 stored as
                            // hex text, and MCU version in byte 12. Packets shorter than 13 bytes
                            // are ignored.
                            if (d.length >= 13) {
                                myDevice.setBtVersion(StringUtil.getVersionNum(new String(Arrays.copyOfRange(d, 1, 10), StandardCharsets.US_ASCII)));
                                myDevice.setHardwareVersion(ByteUtil.toHexString(d[11]));
                                myDevice.setMcuVersion(d[12]);
                            }
                        }catch (Exception e){
                            Timber.w(e);
                        }
                        break;
                }
                // Called after every version reply, so the combined version is rebuilt once the
                // Bluetooth and MCU parts are both above zero.
                setNowVersion(myDevice);
                break;
            case TYPE_MAC:
                Timber.tag(TAG).e("mac：%s", ByteUtil.toHexStringArray(d));
                break;
            case TYPE_GEAR:
                switch (d[0]) {
                    case 0x72:
                        Timber.tag(TAG).e("d7_调节尘满压力挡位：%s", d[1]);
                        break;
                    case 0x74:
                        switch (d[1]) {
                            case 0x01:
                                Timber.tag(TAG).e("恢复出厂设置成功");
                                break;
                            case 0x00:
                                Timber.tag(TAG).e("恢复出厂设置失败");
                                ToastManager.getInstance().show("恢复出厂设置失败");
                                break;
                        }
                        break;
                    case 0x75:
                        // 0x75 is the reply to the "tip off" write and 0x76 the reply to "tip on".
                        // The pending flag is cleared whatever the result, so dustFullTip accepts
                        // a new request.
                        if (d[1] == 1) {
                            myDevice.setDustTip(false);
                            Timber.tag(TAG).e("尘满关闭成功");
                        }
                        isModifyDustTip = false;
                        break;
                    case 0x76:
                        switch (d[1]) {
                            case 0x01:
                                myDevice.setDustTip(true);
                                Timber.tag(TAG).e("尘满打开成功");
                                break;
                            case 0x00:
                                Timber.tag(TAG).e("尘满打开失败");
                                break;
                        }
                        isModifyDustTip = false;
                        break;
                    default:
                        // Other gear packets carry the standard gear in d[1]. lowGear is updated
                        // for values below 3, but nowGear follows it only while the current gear
                        // is also below 3, so a higher gear in use is left as it is.
                        if (d[1] < 3) {
                            myDevice.setLowGear(d[1]);
                            if (myDevice.getNowGear() < 3) {
                                isGearChanged = true;
                                myDevice.setNowGear(myDevice.getLowGear());
                            }
                            Timber.tag(TAG).e("d7_标准挡位：%s", myDevice.getLowGear());
                        }
                        Timber.tag(TAG).e("d7_挡位设置：%s", d[2] == 1);
                        break;
                }
                break;
            case TYPE_BATTERY:
                switch (d[1]) {
                    case 0x01:
                        Timber.tag(TAG).e("当前处于放电中，电机不工作（可以判断处于待机）");
                        break;
                    case 0x02:
                        Timber.tag(TAG).e("当前处于充电中");
                        break;
                    default:
                        Timber.tag(TAG).e("当前处于放电中，电机工作");
                        break;
                }
                // d[1] gives the state: 0x01 means standby, 0x02 means charging, and anything else
                // means the motor is running, so both flags are false.
                boolean standby = d[1] == 0x01;
                boolean isCharge = d[1] == 0x02;
                // The current is bytes 4 and 5 multiplied by 10; the remaining charge is bytes 6
                // and 7.
                long electric = ByteUtil.sumASC(d, 4, 6) * 10;
                int powerNow = (int) ByteUtil.sumASC(d, 6, 8);
                Timber.tag(TAG).e("当前电量：" + powerNow + "mAh");
                Timber.tag(TAG).e("当前电流：" + electric + "mAh");
                LogUtil.e("电池信息", ByteUtil.toHexStringArray(d));

                myDevice.setStandbyState(standby);
                myDevice.setChargeState(isCharge);
                myDevice.setElectric(electric);
                myDevice.setPowerNow(powerNow);
                break;
            case TYPE_MCU:
                LogUtil.e("MCU异常信息", ByteUtil.toHexStringArray(d));
                // Every field is reset first, then the switch sets the details for the fault byte.
                // Only 0xA1, 0x52, 0x54 and unlisted codes leave errorState true; the other listed
                // codes and 0 clear it.
                myDevice.setErrorState(true);
                myDevice.setErrorS("");
                myDevice.setErrorCode("");
                myDevice.setErrorSolve("");
                // A zero code sets errorUpdate to "00", which resets the comparison, so the same
                // code coming back later is uploaded again.
                if (d[1] != 0) {
                    errorUpdate = ByteUtil.toHexString(d[1]);
                } else {
                    errorUpdate = "00";
                }
                switch (d[1]) {
                    case 0:
                        myDevice.setErrorState(false);
                        myDevice.setErrorS("");
                        break;
                    case (byte) 0xA1:
                        myDevice.setErrorS(R.string.rm18_error_a1);
                        break;
                    case (byte) 0xA2:
                        myDevice.setErrorState(false);
                        myDevice.setErrorS("充电时电池电压过低");
                        break;
                    case (byte) 0xA3:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-1");
                        break;
                    case (byte) 0xA4:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-2");
                        break;
                    case (byte) 0xA5:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-3");
                        break;
                    case (byte) 0xA6:
                        myDevice.setErrorState(false);
                        myDevice.setErrorS("充电过温");
                        break;
                    case 0x52:
                        myDevice.setErrorS(R.string.rm18_error_52);
                        myDevice.setErrorSolve(R.string.rm18_error_52_solve);
                        break;
                    case 0x54:
                        myDevice.setErrorS(R.string.rm18_error_54);
                        myDevice.setErrorSolve(R.string.rm18_error_54_solve);
                        break;
                    case 0x51:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-4");
                        break;
                    case 0x53:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-5");
                        break;
                    case 0x55:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-6");
                        break;
                    case 0x56:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-7");
                        break;
                    case 0x57:
                        myDevice.setErrorState(false);
                        myDevice.setErrorCode("E3-8");
                        break;
                    default:
                        break;
                }
                showErrorVoice(myDevice);
                // Only the first pressure value is divided by 10.0. StringUtil.formatDoubleOne
                // formats all three to one decimal place.
                myDevice.setPressure(StringUtil.formatDoubleOne(ByteUtil.sumDESC(d, 2, 4) / 10.0));
                myDevice.setPressure_o(StringUtil.formatDoubleOne(ByteUtil.sumDESC(d, 4, 6)));
                myDevice.setPressure_30(StringUtil.formatDoubleOne(ByteUtil.sumDESC(d, 6, 8)));
                break;
            case TYPE_AFTERMARKETf:
                LogUtil.e("售后", ByteUtil.toHexStringArray(d));
                switch (d[0]) {
                    case (byte) 0xA1:
                        // The A1 reply holds four two-byte counters in bytes 1 to 8, then asks for
                        // A3. readCustomerV starts the chain A2, then A1, then A3.
                        myDevice.setChargeCount(ByteUtil.sumASC(d, 1, 3));
                        myDevice.setBootButtonCount(ByteUtil.sumASC(d, 3, 5));
                        myDevice.setChangeGearCount(ByteUtil.sumASC(d, 5, 7));
                        myDevice.setMaxCurrent(ByteUtil.sumASC(d, 7, 9));
                        readA3(myDevice);
                        break;
                    case (byte) 0xA2:
                        // Cell voltages come in byte pairs from index 1 up to the last byte. For
                        // example, a 9-byte packet gives i = 1, 3, 5 and 7, which fill cells 0 to
                        // 3; the last pair read is bytes 7 and 8.
                        for (int i = 1; i < d.length - 1; i += 2) {
                            int index = (i - 1) / 2;
                            myDevice.setEachCellVoltage(index, ByteUtil.sumASC(d, i, i + 2));
                        }
                        readCustomer(myDevice);
                        break;
                    case (byte) 0xA3:
                        Timber.tag(TAG).e("上一次故障代码：%s", ByteUtil.toHexString(d[1]));
                        Timber.tag(TAG).e("恢复出厂设置次数：%s", ByteUtil.toInt(d[2]));
                        myDevice.setLastError(ByteUtil.toHexString(d[1]));
                        myDevice.setResetCount(ByteUtil.toInt(d[2]));
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_BATTERY_INFO:
                // The total capacity sits in bytes 6 and 7, so shorter packets are skipped.
                if (d.length >= 8) {
                    LogUtil.i(TAG, "电池总容量：" + ByteUtil.sumASC(d, 6, 8) + "mAh");
                    myDevice.setPowerAll((int) ByteUtil.sumASC(d, 6, 8));
                }
                break;
            default:
                break;
        }
        dealVacuumData(myDevice);
    }


    /**
     * Combines the Bluetooth and MCU versions into a display string and a numeric code. For
     * example, 12 and 5 give "12.5" and 17. The firmware-update check runs only once the hardware
     * version is also known, and it runs again on every later version reply.
     */
    private void setNowVersion(DeviceRM18 myDevice) {
        if(myDevice.getBtVersion() > 0 && myDevice.getMcuVersion() > 0){
            String nowVersion = myDevice.getBtVersion() + "." + myDevice.getMcuVersion();
            int nowVersionCode = myDevice.getBtVersion() + myDevice.getMcuVersion();
            myDevice.setNowVersion(nowVersion);
            myDevice.setNowVersionCode(nowVersionCode);
            if(!StringUtil.isEmpty(myDevice.getHardwareVersion())){
                FirmwareUpdate.getUpdate(myDevice);
            }
        }
    }

    /**
     * 判断是否上传数据
     * true 可以上传数据
     * false 不能上传数据
     *
     * @param myDevice 自身
     * @return true上传
     */
    private boolean sureUpload(DeviceRM18 myDevice) {
        // All six must hold: MAC, hardware version and both firmware versions present,
        // isSetAllTime true, and a low gear other than -1.
        return !StringUtil.isEmpty(myDevice.getMac())
                && !StringUtil.isEmpty(myDevice.getHardwareVersion())
                && myDevice.getBtVersion() > 0
                && myDevice.getMcuVersion() > 0
                && myDevice.isSetAllTime()
                && myDevice.getLowGear() != -1;
    }

    /**
     * 上传数据
     *
     * @param myDevice 自身
     */
    private void dealVacuumData(DeviceRM18 myDevice) {
        // The upload flag is set before the JSON is built, so the summary is sent at most once
        // while isUpLoad stays true, and a JSONException does not lead to a retry.
        if (!myDevice.isUpLoad() && sureUpload(myDevice)) {
            myDevice.setUpLoad(true);
            Timber.tag(TAG).e("开始上传吸尘器信息");
            try {
                JSONObject info = new JSONObject();
                info.put("deviceMac", myDevice.getMac());
                info.put("bluetoothFirmware", myDevice.getBtVersion());
                info.put("mcuFirmware", myDevice.getMcuVersion());
                info.put("hardwareVersion", myDevice.getHardwareVersion());
                // level1 to level7 are the total cleaning times for gear indices 0 to 6, which the
                // CLEAN_TIME branch fills.
                info.put("level1", myDevice.getClearTimeTotal()[0]);
                info.put("level2", myDevice.getClearTimeTotal()[1]);
                info.put("level3", myDevice.getClearTimeTotal()[2]);
                info.put("level4", myDevice.getClearTimeTotal()[3]);
                info.put("level5", myDevice.getClearTimeTotal()[4]);
                info.put("level6", myDevice.getClearTimeTotal()[5]);
                info.put("level7", myDevice.getClearTimeTotal()[6]);
                info.put("cur_level", myDevice.getLowGear());
                DeviceManager.Instance().uploadVacuumData(info);
            } catch (JSONException e) {
                Timber.w(e);
            }

        }
    }

    /**
     * Uploads the device's current error details when errorUpdate changes. An empty code does
     * nothing. "00" only updates the stored copy, which lets a repeated code be sent again after a
     * fault clears. For example, F7, F7, 00, F7 uploads the first and the fourth.
     */
    private void showErrorVoice(DeviceRM18 myDevice) {
        LogUtil.e("errorUpdate", errorUpdate);
        if (StringUtil.isEmpty(errorUpdate)) {
            return;
        }
        if (errorUpdate.equals("00")) {
            errorUpdateCheck = errorUpdate;
            return;
        }
        if (!errorUpdate.equals(errorUpdateCheck)) {
            errorUpdateCheck = errorUpdate;
            try {
                JSONObject info = new JSONObject();
                info.put("deviceMac", myDevice.getMac());
                info.put("errorCode", myDevice.getErrorCode());
                info.put("error", myDevice.getErrorS());
                DeviceManager.Instance().uploadVacuumError(info);
            } catch (JSONException e) {
                Timber.w(e);
            }
        }
    }


    /* ==============================数据读取============================== */


    @Override
    public void readByType(final BtDeviceBean myDevice, int type) {
        // Most types become a plain read of their characteristic. The OTA version type writes a
        // 0x55 request instead. Types without a case, such as MAC, battery, MCU and after-sales,
        // send no request.
        switch (type) {
            case TYPE_CLEAN_TIME:
                XmBtManager.Instance().read(myDevice,UUID_CLEAN_TIME);
                break;
            case TYPE_BATTERY_INFO:
                XmBtManager.Instance().read(myDevice,UUID_BATTERY_INFO);
                break;
            case TYPE_VOLTAGE:
                XmBtManager.Instance().read(myDevice,UUID_VOLTAGE);
                break;
            case TYPE_TEMP:
                XmBtManager.Instance().read(myDevice,UUID_TEMP);
                break;
            case TYPE_TIP:
                XmBtManager.Instance().read(myDevice,UUID_TIP);
                break;
            case TYPE_OTA_VERSION:
                XmBtManager.Instance().writeAlways(myDevice,UUID_OTA_VERSION, new byte[]{0x55});
                // After two seconds, if the device still has no version to show, the 0x51 chain is
                // started as a fallback for devices that did not answer 0x55. Any exception in
                // this check is swallowed.
                ThreadPool.timer(() -> {
                    try {
                        String name = myDevice.getShowNowVersion();
                        if (StringUtil.isEmpty(name)) {
                            Timber.tag(TAG).e("读取蓝牙版本号");
                            readBTVersion(myDevice);
                        }
                    } catch (Exception ignored) {
                    }
                }, 2, TimeUnit.SECONDS);
                break;
            case TYPE_GEAR:
                XmBtManager.Instance().read(myDevice,UUID_GEAR);
                break;
        }

    }

    /**
     * The one-byte request matches the 0x51 case in onDataGet, which stores the Bluetooth version
     * and then sends readDeviceVersion.
     */
    public void readBTVersion(BtDeviceBean myDevice) {
        XmBtManager.Instance().writeAlways(myDevice,UUID_OTA_VERSION, new byte[]{0x51});
    }

    /**
     * Its reply is checked against its checksum byte in the 0x52 case before the MCU version is
     * stored.
     */
    public void readMCUVersion(BtDeviceBean myDevice) {
        XmBtManager.Instance().writeAlways(myDevice,UUID_OTA_VERSION, new byte[]{0x52});
    }

    /**
     * Its reply, 0x53, stores the hardware version and then sends readMCUVersion.
     */
    public void readDeviceVersion(BtDeviceBean myDevice) {
        XmBtManager.Instance().writeAlways(myDevice,UUID_OTA_VERSION, new byte[]{0x53});
    }

    /**
     * 设置挡位
     *
     * @param myDevice 自身
     * @param gear     挡位
     */
    public void setGear(BtDeviceBean myDevice, int gear) {
        // lowGear is updated locally before the write. A later gear packet from the device
        // overwrites it with the gear the device reports.
        isGearChanged = true;
        ((DeviceRM18) myDevice).setLowGear( gear);
        XmBtManager.Instance().write(myDevice,UUID_GEAR, new byte[]{0x71, (byte) gear});
    }


    /**
     * Sends the A1 request; the A2 reply handler calls this, and the A1 reply in turn calls
     * readA3.
     */
    private void readCustomer(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice,UUID_AFTERMARKETf, new byte[]{(byte) 0xA1});
    }

    private void readA3(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice,UUID_AFTERMARKETf, new byte[]{(byte) 0xA3});
    }


    /**
     * Entry point of the after-sales chain: A2 (cell voltages), then A1 (counters), then A3 (last
     * error and reset count).
     */
    public void readCustomerV(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice,UUID_AFTERMARKETf, new byte[]{(byte) 0xA2});
    }

    /**
     * The effort is multiplied by 10 and sent as two bytes after the 0x72 command and the gear.
     * For example, effort 12 is sent as 120. The device's 0x72 reply is only logged.
     */
    public void setEffort(BtDeviceBean myDevice, int gear, int effort) {
        byte[] effortBit = ByteUtil.parseBytes(effort * 10, 2);
        XmBtManager.Instance().write(myDevice,UUID_GEAR, new byte[]{0x72, (byte) gear, effortBit[0], effortBit[1]});
    }


    /**
     * Sends the power-off command on the version characteristic; the caller's listener gets the
     * write result.
     */
    public void setPowerOff(BtDeviceBean myDevice, IXmBtManager.BleResponseListener bleResponseListener) {
        XmBtManager.Instance().writeAlways(myDevice,UUID_OTA_VERSION, new byte[]{0x54, 0x54},bleResponseListener);
    }

    public void resetMif(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice,UUID_GEAR, new byte[]{0x73, 0x73});
    }

    /**
     * The device answers with 0x74 on the gear characteristic; a failure shows a toast.
     */
    public void resetVacuum(BtDeviceBean myDevice) {
        XmBtManager.Instance().write(myDevice,UUID_GEAR, new byte[]{0x74, 0x74});
    }

    public void dustFullTip(BtDeviceBean myDevice, boolean isOpenDustState) {
        // Only one dust-tip change can be pending. The flag stays set until a 0x75 or 0x76 reply
        // arrives, the write fails or a device connects again (connectDo), and further calls are
        // dropped in the meantime. writeAlways: write drops a write within 200 ms of another
        // without a callback, which would leave the flag set.
        if (isModifyDustTip) {
            return;
        }
        isModifyDustTip = true;
        IXmBtManager.BleResponseListener onWrite = code -> {
            if (!XmBtManager.isCodeSuccess(code)) isModifyDustTip = false;
        };
        // true sends 0x76 (tip on) and false sends 0x75 (tip off); both go with the same failure
        // listener.
        if (isOpenDustState) {
            XmBtManager.Instance().writeAlways(myDevice,UUID_GEAR, new byte[]{0x76, 0x76}, onWrite);
        } else {
            XmBtManager.Instance().writeAlways(myDevice,UUID_GEAR, new byte[]{0x75, 0x75}, onWrite);
        }
    }



    /* ===============================OTA================================ */

    @Override
    public void startMCUOTA(BtDeviceBean device, InputStream is) {
        // A new MCUFileUtils is made for each attempt. If loading succeeds, the device is stored
        // in the shared myDevice and the start packet is sent with a one-byte version of 0xff. The
        // checksum is summed on a pool thread started by loadFile, and finishOTA reads it at the
        // end.
        mcuFile = new MCUFileUtils();
        if (mcuFile.loadFile(is)) {
            isMcuUpdating = true;
            myDevice = device;
            sendMcuData(mcuFile.startOta(new byte[]{(byte) 0xff}));
        } else {
            onOTAFail(R.string.firmware_ioexception);
        }
    }

    /**
     * Each reply moves the transfer forward. Packets starting 0xfa carry a command in byte 2 (A3
     * start, A5 frame, A7 finish) and a status in byte 5. Any other packet is matched against the
     * last sub-packet sent.
     */
    @Override
    public void solveMCUOTA(byte[] data) {
        if (!isMcuUpdating) {
            return;
        }
        if (data == null || data.length <= 0) {
            return;
        }
        if (mcuFile == null) {
            onOTAFail();
            return;
        }
        // The c2 fa fb ab marker ends the transfer as a timeout.
        if (isNoResponse(data)) {
            onOTAFail(R.string.ota_time_out);
            return;
        }
        if (data.length >= 6 && data[0] == ((byte) 0xfa)) {
            // Status 0 to the start packet sends the first 20-byte piece of frame 1; status 1
            // aborts.
            if (data[2] == ((byte) 0xA3)) {
                if (data[5] == ((byte) 0x00)) {
                    Timber.tag(TAG).e("MCU可以升级 %s", ByteUtil.toHexStringArray(data));
                    try {
                        sendMcuData(mcuFile.getOTAData(1));
                    } catch (Exception e) {
                        onOTAFail(R.string.firmware_ioexception);
                    }
                    return;
                } else if (data[5] == ((byte) 0x01)) {
                    Timber.tag(TAG).e("MCU不能升级 %s", ByteUtil.toHexStringArray(data));
                    onOTAFail();
                    return;
                }
            } else if (data[2] == ((byte) 0xA5)) {
                if (data.length == 9) {
                    if (data[5] == ((byte) 0x00)) {
                        Timber.tag(TAG).e("当前帧数据发送成功，可以进行下一帧传输 %s", ByteUtil.toHexStringArray(data));
                        // Progress is computed before the frame counter moves. For example, frame
                        // 3 of 10 reports 30. When the last frame (frameI == frameSize) is
                        // acknowledged, the finish packet goes out instead of another frame.
                        onUpdateProgress((int) ((mcuFile.getFrameI() / (double) mcuFile.getFrameSize()) * 100));
                        if (mcuFile.getFrameI() < mcuFile.getFrameSize()) {
                            mcuFile.setFrameI(mcuFile.getFrameI() + 1);
                            sendMcuData(mcuFile.getOTAData(1));
                        } else {
                            Timber.tag(TAG).e("固件传输完成");
                            sendMcuData(mcuFile.finishOTA());
                        }
                        return;
                    } else if (data[5] == ((byte) 0x01)) {
                        Timber.tag(TAG).e("帧序号" + mcuFile.getFrameI() + "数据发送失败,请重新发送当前帧数据" + ByteUtil.toHexStringArray(data));
                        onOTAFail();
                        return;
                    }
                }
            } else if (data[2] == ((byte) 0xA7)) {
                // On success, the link is dropped 3.5 seconds later and the shared device is
                // cleared. Status 1 clears the device straight away, and status 2 fails without
                // clearing it.
                if (data[5] == ((byte) 0x00)) {
                    Timber.tag(TAG).e("OTA成功,OTA结束");
                    onOTASuccess();
                    mcuFile = null;
                    ThreadPool.timer(() -> {
                        XmBtManager.Instance().disConnect(myDevice);
                        myDevice = null;
                    }, 3500, TimeUnit.MILLISECONDS);
                    return;
                } else if (data[5] == ((byte) 0x01)) {
                    Timber.tag(TAG).e("OTA失败,请重新OTA");
                    onOTAFail();
                    myDevice = null;
                    return;
                } else if (data[5] == ((byte) 0x02)) {
                    Timber.tag(TAG).e("该帧数据校验失败，请重新发送该帧数据");
                    onOTAFail();
                    return;
                }
            }
        }
        // This path handles the device echoing each 20-byte piece. An echo equal to the piece sent
        // last sends the next piece of the same frame, until bagMax is reached; the next frame
        // then waits for an A5 reply.
        if (isMcuUpdating) {
            Timber.tag(TAG).e("收到的MCU数据 %s", ByteUtil.toHexStringArray(data));
            if (Arrays.equals(data, mcuFile.getOTAData(mcuFile.getBagI()))) {
                if (mcuFile.getBagI() < mcuFile.getBagMax()) {
                    sendMcuData(mcuFile.getOTAData(mcuFile.getBagI() + 1));
                }
            }
        }
    }


    /**
     * Matches a 6-byte packet whose first four bytes are c1 fa fb a9; the last two bytes are not
     * checked.
     */
    private boolean isForcedUpdate(byte[] data) {
        return data.length == 6
                && data[0] == ((byte) 0xc1)
                && data[1] == ((byte) 0xfa)
                && data[2] == ((byte) 0xfb)
                && data[3] == ((byte) 0xa9);
    }

    /**
     * Matches a 6-byte packet whose first four bytes are c2 fa fb ab; solveMCUOTA treats it as a
     * timeout.
     */
    private boolean isNoResponse(byte[] data) {
        return data.length == 6
                && data[0] == ((byte) 0xc2)
                && data[1] == ((byte) 0xfa)
                && data[2] == ((byte) 0xfb)
                && data[3] == ((byte) 0xaB);
    }

    /**
     * The percentage is stored on the shared device bean before LifecycleManager is told, so
     * listeners read it from there.
     */
    private void onUpdateProgress(int progress) {
        myDevice.progress = progress;
        LifecycleManager.of().onOTAUpdate(myDevice);
    }


    private void onOTASuccess() {
        isMcuUpdating = false;
        LifecycleManager.of().onOTASuccess(myDevice);
    }


    /**
     * Clearing isMcuUpdating makes solveMCUOTA ignore any late replies; dropping mcuFile discards
     * the loaded image.
     */
    private void onOTAFail() {
        isMcuUpdating = false;
        mcuFile = null;
        LifecycleManager.of().onOTAFail(myDevice);
    }

    private void onOTAFail(int otaErrId) {
        isMcuUpdating = false;
        mcuFile = null;
        LifecycleManager.of().onOTAFail(myDevice, otaErrId);
    }

    /**
     * Every OTA packet goes to the OTA characteristic of the shared device. A failed write is only
     * logged and does not stop the transfer.
     */
    private void sendMcuData(byte[] bytes) {
        XmBtManager.Instance().writeAlways(myDevice,getMcuOtaUUID(), bytes,i->{
            if(!XmBtManager.isCodeSuccess(i)){
                Timber.tag(TAG).e("%s", i);
            }
        });
    }

    /* ===========================固件升级模块=========================== */
    private MCUFileUtils mcuFile;

    /**
     * Holds the whole firmware image. It is cut into 64-byte frames, each frame is wrapped in an
     * A5 packet with a 6-byte header and a 3-byte check, and that packet is sent in pieces of up
     * to 20 bytes. frameI and bagI count from 1.
     */
    private static class MCUFileUtils {
        private byte[] bytes;           //所有数据
        private int checkSum;           //数据累加和
        private int frameSize;      //分帧数量
        private int frameI;         //当前帧序号
        private int bagMax;
        private int bagI;               //当前包序号
        private int bytesAvailable;     //文件字节数

        /**
         * Resets the counters, sizes the buffer from is.available() and reads until that many
         * bytes have arrived or the stream ends. It returns false only on an IOException, closing
         * the stream in both cases.
         */
        private boolean loadFile(InputStream is) {
            try {
                frameI = 1;
                checkSum = 0;
                bagI = 1;
                bagMax = 1;
                bytesAvailable = is.available();
                bytes = new byte[bytesAvailable];
                int off = 0, n;
                while (off < bytesAvailable && (n = is.read(bytes, off, bytesAvailable - off)) > 0) {
                    off += n;
                }
                setBlockSize();
                is.close();
                ThreadPool.execute(this::getCheckSum);
                LogUtil.e("文件大小", bytesAvailable + "");
                return true;
            } catch (IOException e) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
                return false;
            }
        }

        //分帧数量 文件长度/64
        private void setBlockSize() {
            // For example, a 130-byte file gives ceil(2.03) = 3 frames, and an empty file gives 0.
            frameSize = (int) Math.ceil(bytesAvailable / 64.0);
            LogUtil.e("帧数大小", frameSize + "");
        }

        private int getFrameSize() {
            return frameSize;
        }

        private int getBagI() {
            return bagI;
        }

        private void setBagI(int bagI) {
            this.bagI = bagI;
        }

        //当前帧序号
        private int getFrameI() {
            return frameI;
        }

        private void setFrameI(int frameI) {
            this.frameI = frameI;
        }

        //当前帧数据
        private byte[] getFrameByte() {
            // Frame n covers bytes (n - 1) * 64 up to n * 64. The last frame stops at the file
            // end; in a 130-byte file, frame 3 is bytes 128 and 129.
            if (frameI * 64 >= bytesAvailable) {
                return Arrays.copyOfRange(bytes, (frameI - 1) * 64, bytesAvailable);
            } else {
                return Arrays.copyOfRange(bytes, (frameI - 1) * 64, frameI * 64);
            }
        }

        private int getBagMax() {
            return bagMax;
        }

        //开始OTA
        private byte[] startOta(byte[] Version) {
            // Layout: fa fb A3, two zero bytes, byte 5 = 2 + version length, bytes 6 and 7 = file
            // size, then the version, then 3 check bytes. With the 1-byte version this is 12
            // bytes. The check range runs from index 2 to 9 and so takes in the first check slot,
            // which is still zero and changes neither the sum nor the XOR.
            int SData_I_max = 11 + Version.length;
            byte[] length = {0x00, 0x00};
            byte[] Size = ByteUtil.parseBytes(bytesAvailable, 2);
            byte[] sData = new byte[SData_I_max];
            sData[0] = (byte) 0xfa;
            sData[1] = (byte) 0xfb;
            sData[2] = (byte) 0xA3;
            System.arraycopy(length, 0, sData, 3, 2);
            sData[5] = (byte) (length[1] + 2 + Version.length);
            System.arraycopy(Size, 0, sData, 6, 2);
            System.arraycopy(Version, 0, sData, 8, Version.length);
            System.arraycopy(addEndCrc(Arrays.copyOfRange(sData, 2, SData_I_max - 2)), 0, sData, sData.length - 3, 3);
            LogUtil.e("OTA开始", ByteUtil.toHexStringArray(sData));
            return sData;
        }

        //结束OTA
        private byte[] finishOTA() {
            // Layout: fa fb A7, two zero bytes, length 4, the 4-byte checksum, then 3 check bytes,
            // 13 bytes in all. As in startOta, the check range ends on a still-zero check slot.
            byte[] checkSUM = ByteUtil.parseBytes(checkSum, 4);
            byte[] length = {0x00, 0x00};

            int SData_I_max = 9 + checkSUM.length;
            byte[] sData = new byte[SData_I_max];
            sData[0] = (byte) 0xfa;
            sData[1] = (byte) 0xfb;
            sData[2] = (byte) 0xA7;
            System.arraycopy(length, 0, sData, 3, 2);
            sData[5] = (byte) checkSUM.length;
            System.arraycopy(checkSUM, 0, sData, 6, checkSUM.length);
            System.arraycopy(addEndCrc(Arrays.copyOfRange(sData, 2, SData_I_max - 2)), 0, sData, sData.length - 3, 3);
            LogUtil.e("OTA结束", ByteUtil.toHexStringArray(sData));
            return sData;
        }

        /**
         * Adds every byte as an unsigned value into checkSum, which loadFile resets to 0. It runs
         * on a pool thread, so the result is complete only once this task ends.
         */
        private void getCheckSum() {
            try {
                for (byte aByte : bytes) {
                    checkSum += (aByte & 0xff);
                }
                LogUtil.e("checkSUM", ByteUtil.toHexStringArray(ByteUtil.parseBytes(checkSum)));
            } catch (Exception e) {
                Timber.w(e);
            }
        }

        //增加 16位和校验+8位异或校验
        private byte[] addEndCrc(byte[] sumBytes) {

            // The unsigned byte sum is cut to two bytes by ByteUtil.parseBytes and followed by the
            // XOR of all the bytes. For example, {A3, 00, 00, 03} gives a sum of 0xA6 and an XOR
            // of 0xA0.
            int sum = 0;
            byte xor = 0x00;
            for (byte sumByte : sumBytes) {
                sum += (sumByte & 0xff);
                xor ^= sumByte;
            }
            byte[] sumXORByte = ByteUtil.parseBytes(sum, 2);
            return new byte[]{sumXORByte[0], sumXORByte[1], xor};
        }


        /**
         * 获取当前帧中第bagI包数据，每包最多20字节
         */
        private byte[] getOTAData(int bagI) {
            // Rebuilds the whole packet for the current frame and returns piece bagI. A full
            // 64-byte frame gives a 73-byte packet cut into 20, 20, 20 and 13 bytes; the 73 case
            // gives the same 4 as the general ceil(length / 20) rule. A 2-byte last frame gives an
            // 11-byte packet in 1 piece.
            this.bagI = bagI;
            byte[] bytes = getBagData(getFrameByte().length + 9, getFrameByte());
            if (bytes.length == 73) {
                bagMax = 4;
            } else if (bytes.length <= 20) {
                bagMax = 1;
            } else if (bytes.length % 20 == 0) {
                bagMax = bytes.length / 20;
            } else {
                bagMax = bytes.length / 20 + 1;
            }
            byte[] Bytes;
            if (bagI * 20 <= bytes.length) {
                Bytes = Arrays.copyOfRange(bytes, (bagI - 1) * 20, bagI * 20);
            } else {
                Bytes = Arrays.copyOfRange(bytes, (bagI - 1) * 20, bytes.length);
            }
            LogUtil.e("BluetoothManager_584", "帧序号" + frameI + "--包序号" + this.bagI);
            LogUtil.e("BluetoothManager_584", "帧内包数据" + ByteUtil.toHexStringArray(Bytes));
            return Bytes;
        }

        /**
         * LIN is the data length plus 9: 6 header bytes, the data and 3 check bytes. Byte 5 holds
         * the data length, so a full frame writes 0x40.
         */
        private byte[] getBagData(int LIN, byte[] Xdata) {
            byte[] length = {0x00, 0x00};
            byte[] sData = new byte[LIN];
            sData[0] = (byte) 0xfa;
            sData[1] = (byte) 0xfb;
            sData[2] = (byte) 0xA5;
            System.arraycopy(length, 0, sData, 3, 2);
            sData[5] = (byte) (Xdata.length);
            System.arraycopy(Xdata, 0, sData, 6, Xdata.length);
            System.arraycopy(addEndCrc(Arrays.copyOfRange(sData, 2, sData.length - 2)), 0, sData, sData.length - 3, 3);
            return sData;
        }
    }

/**********  挡位*********/
    @Retention(RetentionPolicy.SOURCE)
    private @interface gearType {

    }


/* ======================================BLE UUID======================================== */
    private boolean isMcuUpdating = false;
    /**
     * The device that owns the running OTA transfer. startMCUOTA sets it, and a finished or failed
     * A7 reply clears it.
     */
    private BtDeviceBean myDevice;
    /**
     * Each characteristic uses a 16-bit short ID from ffd1 to ffdc placed in the standard
     * Bluetooth base UUID.
     */
    private final UUID UUID_CLEAN_TIME = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_VOLTAGE = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_TEMP = UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_TIP = UUID.fromString("0000ffd4-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_OTA_VERSION = UUID.fromString("0000ffd5-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_MAC = UUID.fromString("0000ffd6-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_GEAR = UUID.fromString("0000ffd7-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_BATTERY = UUID.fromString("0000ffd8-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_MCU = UUID.fromString("0000ffd9-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_AFTERMARKETf = UUID.fromString("0000ffda-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_BATTERY_INFO = UUID.fromString("0000ffdb-0000-1000-8000-00805f9b34fb");

    /**
     * OTA packets are written here, and the device's replies come back on this characteristic
     * because it is in the notify list.
     */
    private final UUID UUID_OTA_MCU = UUID.fromString("0000ffdc-0000-1000-8000-00805f9b34fb");

    /**
     * Lists every declared characteristic except UUID_MAC, so MAC data arrives only if it is read
     * directly.
     */
    private final UUID[] UUID_NOTIFIES ={
            UUID_OTA_VERSION,
            UUID_BATTERY_INFO,
            UUID_BATTERY,
            UUID_GEAR,
            UUID_TIP,
            UUID_CLEAN_TIME,

            UUID_MCU,
            UUID_OTA_MCU,
            UUID_AFTERMARKETf,
            UUID_VOLTAGE,
            UUID_TEMP
    };

    @Override
    public UUID[] getNotifyUUID() {
        // Returns the shared array itself, so any change a caller makes to it affects every later
        // call.
        return UUID_NOTIFIES;
    }

    @Override
    public UUID getMcuOtaUUID() {
        return UUID_OTA_MCU;
    }

    @Override
    public int UUIDtoType(UUID charUu) {
        // A null UUID and any UUID not listed give -1; UUID_OTA_MCU has no type and also gives -1.
        if (charUu == null){
            return -1;
        }else if (UUID_CLEAN_TIME.equals(charUu)){
            return TYPE_CLEAN_TIME;
        }else if ( UUID_VOLTAGE.equals(charUu)){
            return TYPE_VOLTAGE;
        }else if ( UUID_TEMP.equals(charUu)){
            return TYPE_TEMP;
        }else if ( UUID_TIP.equals(charUu)){
            return TYPE_TIP;
        }else if ( UUID_OTA_VERSION.equals(charUu)){
            return TYPE_OTA_VERSION;
        }else if ( UUID_MAC.equals(charUu)){
            return TYPE_MAC;
        }else if ( UUID_GEAR.equals(charUu)){
            return TYPE_GEAR;
        }else if ( UUID_BATTERY.equals(charUu)){
            return TYPE_BATTERY;
        }else if (UUID_AFTERMARKETf.equals(charUu)){
            return TYPE_AFTERMARKETf;
        }else if ( UUID_BATTERY_INFO.equals(charUu)){
            return TYPE_BATTERY_INFO;
        }else if (UUID_MCU.equals(charUu)){
            return TYPE_MCU;
        }
        return -1;
    }

    @Override
    public UUID TypeToUUID(int type) {
        // The reverse of UUIDtoType for the same eleven types; any other type, OTA MCU data
        // included, gives null.
        switch (type){
            case TYPE_CLEAN_TIME:
                return UUID_CLEAN_TIME;
            case TYPE_VOLTAGE:
                return UUID_VOLTAGE;
            case TYPE_TEMP:
                return UUID_TEMP;
            case TYPE_TIP:
                return UUID_TIP;
            case TYPE_OTA_VERSION:
                return UUID_OTA_VERSION;
            case TYPE_MAC:
                return UUID_MAC;
            case TYPE_GEAR:
                return UUID_GEAR;
            case TYPE_BATTERY:
                return UUID_BATTERY;
            case TYPE_AFTERMARKETf:
                return UUID_AFTERMARKETf;
            case TYPE_BATTERY_INFO:
                return UUID_BATTERY_INFO;
            case TYPE_MCU:
                return UUID_MCU;
            default:
                return null;
        }
    }

}
