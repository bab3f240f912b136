/*
 * Holds the live state of one RM18 vacuum reached over Bluetooth: firmware versions, gear,
 * per-slot cleaning times and areas, filter, battery, air-pressure readings, fault and dust flags,
 * and usage counters. Values arrive one at a time through the setters, and reSetData puts the
 * fields it covers back to their "unknown" defaults. getSetConfigList builds five settings rows
 * once and refreshes their display values from these fields on every call. The battery percentage
 * is recomputed whenever the current or maximum charge changes. getDeviceCode and hasError derive
 * their results from several fields together.
 */
package com.talsanor.smartlife.device.rm18;

import android.content.res.Resources;

import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.adapter.FilterResetDialogAdapter;
import com.talsanor.smartlife.device.adapter.FirmwareUpdateDialogAdapter;
import com.talsanor.smartlife.device.adapter.GearSetDialogAdapter;
import com.talsanor.smartlife.device.adapter.VacuumBatteryDialogAdapter;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceSetBean;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class DeviceRM18 extends BtDeviceBean {

    /**
     * 蓝牙模块版本号
     */
    private int btVersion = 0;
    /**
     * mcu版本号
     */
    private int mcuVersion = 0;


    /**
     * 设备待机状态，true处于待机状态，false处于工作状态
     */
    private boolean standbyState = true;
    /**
     * 档位：0为80W，1为130W，2为180W
     */
    private int lowGear = -1;
    /**
     * Current gear. It is only stored and returned here, and -1 means not yet known.
     */
    private int nowGear = -1;
    /**
     * Previous gear. It is only stored and returned, and starts at -1.
     */
    private int oldGear = -1;

    /**
     * 是否已设置全部累计清洁时间
     */
    private boolean setAllTime = false;
    /**
     * 本次清洁时间
     */
    private final long[] clearTimeNow = new long[7];
    /**
     * 累计清洁时间
     */
    private final long[] clearTimeTotal = new long[7];
    /**
     * 累计清洁面积
     */
    private final long[] clearAreaTotal = new long[7];
    /**
     * 滤网是否更换，true更换，false使用中
     */
    private boolean filterRunOut = false;
    /**
     * 滤网使用时间
     */
    private long filterTime = 0;
    /**
     * 滤网剩余使用时间 %
     */
    private int filterRemain = -1;
    /**
     * 发起查询返回的充电状态: true 充电中; false 非充电状态
     */
    private boolean chargeState = false;
    /**
     * 电池容量最大
     */
    private int powerAll = 0;
    /**
     * 电池电量当前剩余
     */
    private int powerNow = -1;
    /**
     * 电量百分比：如100% 85%等
     */
    private int powerValue = -1;
    /**
     * 电池电压
     */
    private long voltage = 0;
    /**
     * 电池温度
     */
    private long batteryTemp = 0;
    /**
     * Stored and returned as is, starting at 0.
     */
    private long electric = 0;
    /**
     * 标准风压传感器值
     */
    private String pressure = "";
    /**
     * 真实风压传感器标准值
     */
    private String pressure_o = "";
    /**
     * 风压传感器标准值30
     */
    private String pressure_30 = "";
    /**
     * 故障信息
     */
    private boolean errorState = false;
    /**
     * Fault description text. It can be set from a string or from a string resource ID resolved
     * through the application context.
     */
    private String errorS = "";
    /**
     * Fault code text, stored as given.
     */
    private String errorCode = "";
    /**
     * Fault remedy text. Like errorS, it accepts either a string or a string resource ID.
     */
    private String errorSolve = "";
    /**
     * app是否提示灰尘满
     */
    private boolean isDustTip = false;
    /**
     * 是否检测到灰尘满
     */
    private boolean dustState = false;
    /**
     * Decides whether a detected full dust bin counts toward hasError. It defaults to true, so
     * dustState alone is enough until this is turned off.
     */
    private boolean isShowDusted = true;

    /**
     * 开机按键操作次数
     */
    private long bootButtonCount;
    /**
     * 切挡按键次数
     */
    private long changeGearCount;
    /**
     * 电池类型
     */
    private String batteryType;
    /**
     * 充电次数
     */
    private long chargeCount;
    /**
     * 最大放电电流
     */
    private long maxCurrent;
    /**
     * 电池每个电芯的电压
     */
    private final long[] eachCellVoltage = new long[8];
    /**
     * 复位次数
     */
    private int resetCount = 0;
    /**
     * 最后报警故障
     */
    private String lastError;


    /**
     * Calls the base reset first, then returns each field listed here to its default: 0 or false
     * for counters and flags, -1 where the display shows "--" for unknown, and "" for texts.
     */
    @Override
    public void reSetData() {
        super.reSetData();
        btVersion = 0;
        mcuVersion = 0;


        standbyState = true;

        lowGear = -1;
        nowGear = -1;
        setAllTime = false;
        // The arrays are final and handed out by their getters, so they are zeroed in place rather
        // than replaced. Any caller holding a reference sees the cleared values.
        reSetClearTimeNow();
        reSetClearTimeTotal();
        reSetClearAreaTotal();
        filterRunOut = false;
        filterTime = 0;
        filterRemain = -1;
        chargeState = false;
        powerAll = 0;
        powerNow = -1;
        powerValue = -1;
        voltage = 0;
        batteryTemp = 0;
        pressure = "";
        pressure_o = "";
        pressure_30 = "";
        errorState = false;
        errorS = "";
        errorCode = "";
        errorSolve = "";
        isDustTip = false;
        dustState = false;
        isShowDusted = true;

        chargeCount = 0;
        bootButtonCount = 0;
        changeGearCount = 0;
        maxCurrent = 0;

        resetCount = 0;
        lastError = "";
        reSetEachCellVoltage();
    }

    @Override
    public boolean isZip() {
        return true;
    }

    /**
     * The rows are created only while the list is empty, and their add order fixes the indices 0
     * to 4 that the refresh section below writes to. Reordering or inserting a row here without
     * matching those indices would put values on the wrong rows.
     */
    @Override
    public List<DeviceSetBean> getSetConfigList(Resources resources) {
        if (setConfigList.isEmpty()) {
            //初始化
            DeviceSetBean setBean0 = new DeviceSetBean();
            setBean0.icon = R.drawable.icon_set_gear;
            setBean0.title = R.string.vacuum_more_gear;
            setBean0.unit = "W";
            setBean0.dialogIcon = R.drawable.icon_set_gear;
            setBean0.dialogSetLayout = R.layout.dialog_vacuum_set_gear;
            setBean0.adapter = new GearSetDialogAdapter(this);
            setConfigList.add(setBean0);

            DeviceSetBean setBean1 = new DeviceSetBean();
            setBean1.icon = R.drawable.icon_set_reset;
            setBean1.title = R.string.reset_filter_time;
            setBean1.unit = "%";
            setBean1.dialogIcon = R.drawable.icon_set_reset;
            setBean1.dialogSetLayout = R.layout.dialog_filter_reset;
            setBean1.adapter = new FilterResetDialogAdapter(this);
            setConfigList.add(setBean1);

            DeviceSetBean setBean2 = new DeviceSetBean();
            setBean2.icon = R.drawable.icon_set_update;
            setBean2.title = R.string.device_update_title;
            setBean2.dialogIcon = R.drawable.icon_set_update;
            setBean2.dialogSetLayout = R.layout.dialog_firmware_update;
            setBean2.adapter = new FirmwareUpdateDialogAdapter(this);
            // Checks run in this order: a shown version must exist, the network must be available,
            // and the numeric version code must be above 0. Only when all three pass is the
            // activity started with the options bundle; each failure shows its own toast instead.
            setBean2.clickListener = (activity, intent, options) -> {
                if (StringUtil.isEmpty(getShowNowVersion())) {
                    ToastManager.getInstance().show(R.string.getting_data);
                } else {
                    if (PhoneState.isNetworkUsed(activity)) {
                        if (getNowVersionCode() > 0) {
                            activity.startActivity(intent, options.toBundle());
                        } else {
                            ToastManager.getInstance().show(R.string.device_getting_version);
                        }
                    } else {
                        ToastManager.getInstance().show(R.string.Net_not_connected);
                    }
                }
            };
            setConfigList.add(setBean2);

            DeviceSetBean setBean3 = new DeviceSetBean();
            setBean3.icon = R.drawable.icon_set_battery;
            setBean3.title = R.string.vacuum_title_battery;
            setBean3.unit = "%";
            setBean3.dialogIcon = R.drawable.icon_set_battery;
            setBean3.dialogSetLayout = R.layout.dialog_vacuum_battery;
            setBean3.adapter = new VacuumBatteryDialogAdapter(this);
            setConfigList.add(setBean3);

            DeviceSetBean setBean4 = new DeviceSetBean();
            setBean4.icon = R.drawable.icon_dust_full_tip;
            setBean4.title = R.string.rm18_dust_full_tip;
            setBean4.value = "SWITCH_BUTTON";
            // isChecked is ignored. The command sends the inverse of the current isDustTip, and
            // the field itself is not changed here, so the switch state is refreshed from
            // isDustTip on the next call of this method.
            setBean4.switchListener = (buttonView, isChecked) -> {
                RM18Protocol.of().dustFullTip(this, !isDustTip);
            };
            setConfigList.add(setBean4);

        }

        //数据更新
        if (lowGear == 2) {
            // Maps the gear code to watts: 2 gives "180", 1 gives "130", 0 gives "80", and any
            // other value, including the -1 default, gives "--".
            setConfigList.get(0).value = "180";
        } else if (lowGear == 1) {

            setConfigList.get(0).value = "130";
        } else if (lowGear == 0) {

            setConfigList.get(0).value = "80";
        } else {
            setConfigList.get(0).value = "--";
        }
        // -1 shows as "--". Otherwise the number is shown as is, for example 75 becomes "75" next
        // to the "%" unit.
        setConfigList.get(1).value = filterRemain == -1 ? "--" : String.valueOf(filterRemain);

        setConfigList.get(2).value = getShowNowVersion();
        // The update row is marked with a tip whenever isFirmwareUpdate reports true.
        setConfigList.get(2).isTip = isFirmwareUpdate();

        // Shows "--" until setPowerValue has computed a percentage at least once since the last
        // reset.
        setConfigList.get(3).value = powerValue != -1 ? String.valueOf(powerValue) : "--";
        setConfigList.get(4).isSwitchOn = isDustTip;
        return setConfigList;
    }

    public int getBtVersion() {
        return btVersion;
    }

    public void setBtVersion(int btVersion) {
        this.btVersion = btVersion;
        // Logged at error level so the version always shows in the log output.
        Timber.e("蓝牙模块的固件版本号：%s", btVersion);
    }

    public int getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(int mcuVersion) {
        this.mcuVersion = mcuVersion;
        Timber.e("MCU的固件版本号：%s", mcuVersion);
    }

    @Override
    public String getDeviceCode() {
        // Returns null until the hardware version string is non-empty and btVersion is positive. A
        // non-numeric string is caught and turned into -1, which also returns null.
        if (StringUtil.isEmpty(getHardwareVersion()) || btVersion <= 0) {
            return null;
        }
        int hardwareVersion;
        try {
            hardwareVersion = Integer.parseInt(getHardwareVersion());
        } catch (Exception e) {
            Timber.w(e);
            hardwareVersion = -1;
        }
        if (hardwareVersion == -1) {
            return null;
        }
        //硬件版本7需要蓝牙版本不低于1001
        if (hardwareVersion == 7 && btVersion < 1001) {
            return null;
        }
        return "18_" + hardwareVersion;
    }

    public boolean isStandbyState() {
        return standbyState;
    }

    public void setStandbyState(boolean standbyState) {
        this.standbyState = standbyState;
    }

    public int getLowGear() {
        return lowGear;
    }

    public void setLowGear(int lowGear) {
        this.lowGear = lowGear;
    }

    public int getNowGear() {
        return nowGear;
    }

    public void setNowGear(int nowGear) {
        this.nowGear = nowGear;
    }

    public int getOldGear() {
        return oldGear;
    }

    public void setOldGear(int oldGear) {
        this.oldGear = oldGear;
    }

    public boolean isSetAllTime() {
        return setAllTime;
    }

    public long[] getClearTimeNow() {
        return clearTimeNow;
    }

    /**
     * Index must be 0 to 6; anything else throws ArrayIndexOutOfBoundsException.
     */
    public void setClearTimeNow(int index, long clearTimeNow) {
        this.clearTimeNow[index] = clearTimeNow;
    }

    private void reSetClearTimeNow() {
        for (int i = 0, length = clearTimeNow.length; i < length; i++) {
            clearTimeNow[i] = 0;
        }
    }

    public long[] getClearTimeTotal() {
        return clearTimeTotal;
    }

    /**
     * setAllTime turns true as soon as the last slot (index 6) is written, whether or not the
     * earlier slots were. It then stays true until reSetData.
     */
    public void setClearTimeTotal(int index, long clearTimeTotal) {
        this.clearTimeTotal[index] = clearTimeTotal;
        if (!setAllTime && (index == this.clearTimeTotal.length - 1)) {
            setAllTime = true;
        }
    }

    private void reSetClearTimeTotal() {
        for (int i = 0, length = clearTimeTotal.length; i < length; i++) {
            clearTimeTotal[i] = 0;
        }
    }

    public long[] getClearAreaTotal() {
        return clearAreaTotal;
    }

    public void setClearAreaTotal(int index, long clearAreaTotal) {
        this.clearAreaTotal[index] = clearAreaTotal;
    }

    private void reSetClearAreaTotal() {
        for (int i = 0, length = clearAreaTotal.length; i < length; i++) {
            clearAreaTotal[i] = 0;
        }
    }

    /**
     * Adds all seven slots with no overflow check. For example {10, 20, 0, 0, 0, 0, 5} gives 35.
     */
    public long getAllCleanTime() {
        long time = 0;
        long[] times = getClearTimeTotal();
        for (long temp : times) {
            time += temp;
        }
        return time;
    }

    /**
     * Same summing as getAllCleanTime, applied to the seven area slots.
     */
    public long getAllCleanArea() {
        long area = 0;
        long[] areas = getClearAreaTotal();
        for (long temp : areas) {
            area += temp;
        }
        return area;
    }

    public boolean isFilterRunOut() {
        return filterRunOut;
    }

    public void setFilterRunOut(boolean filterRunOut) {
        this.filterRunOut = filterRunOut;
    }

    public long getFilterTime() {
        return filterTime;
    }

    public void setFilterTime(long filterTime) {
        this.filterTime = filterTime;
    }

    public int getFilterRemain() {
        return filterRemain;
    }

    public void setFilterRemain(int filterRemain) {
        this.filterRemain = filterRemain;
    }

    public boolean isChargeState() {
        return chargeState;
    }

    public void setChargeState(boolean chargeState) {
        this.chargeState = chargeState;
    }

    public int getPowerAll() {
        return powerAll;
    }

    public void setPowerAll(int powerAll) {
        this.powerAll = powerAll;
        // Recomputes the percentage only once the current charge is known (not negative) and the
        // maximum is nonzero, which avoids dividing by zero. Otherwise powerValue keeps its
        // previous value, so the two setters may be called in either order.
        if (powerNow >= 0 && powerAll != 0) {
            setPowerValue();
        }
    }

    public int getPowerNow() {
        return powerNow;
    }

    public void setPowerNow(int powerNow) {
        this.powerNow = powerNow;
        // Same guard as setPowerAll, so whichever of the two values arrives second triggers the
        // calculation.
        if (powerNow >= 0 && powerAll != 0) {
            setPowerValue();
        }
    }

    public int getPowerValue() {
        return powerValue;
    }

    public long getVoltage() {
        return voltage;
    }

    public void setVoltage(long voltage) {
        this.voltage = voltage;
        Timber.e("电压：" + voltage + "V");
    }

    public void setElectric(long electric) {
        this.electric = electric;
    }

    public long getElectric() {
        return electric;
    }

    public long getBatteryTemp() {
        return batteryTemp;
    }

    public void setBatteryTemp(long batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    /**
     * Rounds up and caps at 100. For example, powerNow 1234 with powerAll 2500 gives 49.36, which
     * rounds to 50; powerNow 2600 gives 104, which is capped to 100.
     */
    private void setPowerValue() {
        powerValue = Math.min((int) Math.ceil(powerNow * 100.0 / powerAll), 100);
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getPressure_o() {
        return pressure_o;
    }

    public void setPressure_o(String pressure_o) {
        this.pressure_o = pressure_o;
    }

    public String getPressure_30() {
        return pressure_30;
    }

    public void setPressure_30(String pressure_30) {
        this.pressure_30 = pressure_30;
    }

    @Override
    public boolean hasError() {
        // A fault, a filter needing replacement, or a full dust bin each raise the error. The dust
        // case counts only while isShowDusted is true.
        return isErrorState() || isFilterRunOut() || (isDustState() && isShowDusted());
    }

    public boolean isErrorState() {
        return errorState;
    }

    public void setErrorState(boolean errorState) {
        this.errorState = errorState;
    }

    public String getErrorS() {
        return errorS;
    }

    /**
     * The resource ID is resolved to text at call time, so later changes to the app language do
     * not update the stored string.
     */
    public void setErrorS(int errorS) {
        this.errorS = ApplicationInstance.of().getString(errorS);
    }

    public void setErrorS(String errorS) {
        this.errorS = errorS;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorSolve() {
        return errorSolve;
    }

    public void setErrorSolve(int errorSolve) {
        this.errorSolve = ApplicationInstance.of().getString(errorSolve);
    }

    public void setErrorSolve(String errorSolve) {
        this.errorSolve = errorSolve;
    }

    public boolean isDustTip() {
        return isDustTip;
    }

    /**
     * The dust-full switch row reads this flag to show its on/off state.
     */
    public void setDustTip(boolean dustTip) {
        isDustTip = dustTip;
    }

    public boolean isDustState() {
        return dustState;
    }

    public void setDustState(boolean dustState) {
        this.dustState = dustState;
    }

    public boolean isShowDusted() {
        return isShowDusted;
    }

    public void setShowDusted(boolean showDusted) {
        isShowDusted = showDusted;
    }

    public long getBootButtonCount() {
        return bootButtonCount;
    }

    public void setBootButtonCount(long bootButtonCount) {
        this.bootButtonCount = bootButtonCount;
        Timber.e("开机按键操作次数：%s", bootButtonCount);
    }

    public long getChangeGearCount() {
        return changeGearCount;
    }

    public void setChangeGearCount(long changeGearCount) {
        this.changeGearCount = changeGearCount;
        Timber.e("切挡按键次数：%s", changeGearCount);
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public long getChargeCount() {
        return chargeCount;
    }

    public void setChargeCount(long chargeCount) {
        this.chargeCount = chargeCount;
        Timber.e("充电次数：%s", chargeCount);
    }

    public long getMaxCurrent() {
        return maxCurrent;
    }

    public void setMaxCurrent(long maxCurrent) {
        this.maxCurrent = maxCurrent;
        Timber.e("最大放电电流：%s", maxCurrent);
    }

    public long[] getEachCellVoltage() {
        return eachCellVoltage;
    }

    /**
     * Index must be 0 to 7, matching the eight-slot array; each write is logged with its index.
     */
    public void setEachCellVoltage(int index, long voltage) {
        this.eachCellVoltage[index] = voltage;
        Timber.e("第" + index + "电池电压：" + voltage);
    }

    private void reSetEachCellVoltage() {
        // Zeroes the shared array in place, for the same reason as the other array resets.
        Arrays.fill(eachCellVoltage, 0);
    }

    public int getResetCount() {
        return resetCount;
    }

    public void setResetCount(int resetCount) {
        this.resetCount = resetCount;
    }

    public String getLastError() {
        return lastError;
    }

    /**
     * Starts as null and becomes "" only after reSetData runs.
     */
    public void setLastError(String lastError) {
        this.lastError = lastError;
    }
}
