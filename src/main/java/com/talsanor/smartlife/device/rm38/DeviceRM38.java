/*
 * Holds the state that one family of Bluetooth vacuum models reports, and turns it into the rows
 * of a device settings screen. Setters are called as device data arrives. reSetData puts most
 * fields back to their unknown markers such as -1, -5 and "未知". getSetConfigList builds its rows
 * on the first call and then, on every call, refreshes their values from the fields, so the row
 * indexes it writes must match the order in which it adds them. getElectric and hasError derive a
 * current figure and an error flag from the same fields.
 */
package com.talsanor.smartlife.device.rm38;

import android.content.res.Resources;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.adapter.FilterResetDialogAdapter;
import com.talsanor.smartlife.device.adapter.FirmwareUpdateDialogAdapter;
import com.talsanor.smartlife.device.adapter.GearSetDialogAdapter;
import com.talsanor.smartlife.device.adapter.ScreenBrightnessDialogAdapter;
import com.talsanor.smartlife.device.adapter.ScreenModeDialogAdapter;
import com.talsanor.smartlife.device.adapter.ScreenOffDialogAdapter;
import com.talsanor.smartlife.device.adapter.VacuumBatteryDialogAdapter;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceSetBean;
import com.talsanor.smartlife.device.utils.BatteryUtils;

import java.util.List;

import timber.log.Timber;

public class DeviceRM38 extends BtDeviceBean {

    private final String TAG = DeviceRM38.class.getSimpleName();

    private int btVersion = 0;//蓝牙模块版本号
    private int mcuVersion = 0;//MCU的版本号
    private int uiVersion = 0;
    private String powerState = "未知";//电源（开关）状态
    private boolean screenState = true;//屏幕是否可见
    private boolean screenLight = true;
    private int screenBrightness = 0;//屏幕亮度
    /**
     * Any known value is read as screenLightTime + 4 into the four-entry screenCloseTime array, so
     * -4..-1 select its four labels and -1 is the last, text-only choice.
     */
    private int screenLightTime = -5;//关屏等待时间，-5：未知

    private boolean standbyState = true;//待机状态
    /**
     * getSetConfigList shows 0, 1 and 2 as the labels 60, 80 and 100 in the first row, whose unit
     * is W, and any other value as "--".
     */
    private int lowGear = -1;//0，1，2档位
    /**
     * Chooses the power term in getElectric and is passed to the BatteryUtils run-time estimate
     * when remainTimeMode is not 0.
     */
    private int nowGear = -1;//0，1，2,3,4档位
    private int gearPowerValue = -1;

    private long totalUseTime = 0;//总使用时长
    private long totalClearTime = 0;//清洁面积、时长
    /**
     * Has no setter of its own and is only written by setTotalClearTime and reSetData.
     */
    private long totalClearArea = 0;//清洁面积
    private boolean filterRunOut = false;//滤网需要更换
    private long filterTime = 0;//滤网使用时长
    private int filterRemain = -1;//滤网剩余寿命
    /**
     * Decides whether the fifth settings row shows powerValue with "%" or an estimated run time in
     * minutes.
     */
    private int remainTimeMode = 0;//0：显示电量百分比，其他：显示剩余时长

    private boolean chargeState = false;//充电状态
    /**
     * Divisor in setPowerValue(), which turns powerNow into powerValue.
     */
    private int powerAll = 0;//电池总电量，用于计算电池剩余电量
    private int powerNow = -1;//电池当前电量
    private int powerValue = -1;//电量百分比
    private int voltage = 0;//电压
    private int batteryTemp = 0;//电池温度
    private boolean dustCupErr = false;
    private boolean close2Dust = false;
    /**
     * hasError treats any value other than 1 as an error, not just one particular fault code.
     */
    private int brushSate = 1;//1：正常
    private boolean chargeTempErr = false;//充电温度错误

    /**
     * These public counters are not touched by reSetData, and neither are uiVersion and
     * chargeTempErr, so they keep their values across a reset.
     */
    public long allUseTime = 0;
    public int shortCircuitNum = 0;// 电机短路次数
    public int stallsNum = 0;//电机堵转次数
    public int missedInstallNum = 0;//未安装电池尝试启动次数
    public int dustFullNum = 0;//集尘桶已满尝试启动次数
    public int resetNum = 0;//恢复出厂设置次数

    /**
     * 复位数据
     */
    @Override
    public void reSetData() {
        // The base class is reset first, then each field below goes back to the value it is
        // declared with. The -1 and -5 markers make getSetConfigList show "--" until fresh data
        // arrives.
        super.reSetData();
        btVersion = 0;//蓝牙模块版本号
        mcuVersion = 0;//MCU的版本号
        powerState = "未知";//电源（开关）状态
        standbyState = true;//待机状态
        lowGear = -1;//0，1，2档位
        nowGear = -1;//0，1，2,3,4档位
        gearPowerValue = -1;
        totalUseTime = 0;//总使用时长
        totalClearTime = 0;//清洁面积、时长
        totalClearArea = 0;//清洁面积
        filterRunOut = false;//滤网需要更换
        filterTime = 0;//滤网使用时长
        filterRemain = -1;//滤网剩余寿命
        chargeState = false;//充电状态
        powerAll = 0;//电池总电量
        powerNow = -1;//电池当前电量
        powerValue = -1;//电量百分比
        voltage = 0;//电压
        batteryTemp = 0;//电池温度
        remainTimeMode = 0;
        dustCupErr = false;
        close2Dust = false;
        brushSate = 1;//1：正常
        screenState = true;
        screenLight = true;
        screenBrightness = 0;
        screenLightTime = -5;
    }

    /**
     * 初始化用户手动设置数据
     */
    @Override
    public List<DeviceSetBean> getSetConfigList(Resources resources) {
        // The rows are built only while the list is empty, so the number and order of rows are
        // fixed by the product id seen on that first call. Later calls only refresh values and
        // units.
        if (setConfigList.isEmpty()) {
            // Three second counts plus one localized label, matching the offsets -4..-1 of
            // screenLightTime. The array stays null until this first build.
            screenCloseTime = new String[]{"10", "30", "60", resources.getString(R.string.rm38_auto_screen4)};
            DeviceSetBean deviceSetBean1 = new DeviceSetBean();
            deviceSetBean1.icon = R.drawable.icon_set_gear;
            deviceSetBean1.title = R.string.vacuum_more_gear;
            deviceSetBean1.unit = "W";
            deviceSetBean1.dialogIcon = R.drawable.icon_set_gear;
            deviceSetBean1.dialogSetLayout = R.layout.dialog_vacuum_set_gear;
            // Each dialog adapter receives this device object, so the dialogs read and change the
            // fields of this same instance.
            deviceSetBean1.adapter = new GearSetDialogAdapter(this);
            setConfigList.add(deviceSetBean1);

            DeviceSetBean deviceSetBean2 = new DeviceSetBean();
            deviceSetBean2.icon = R.drawable.icon_set_reset;
            deviceSetBean2.title = R.string.reset_filter_time;
            deviceSetBean2.unit = "%";
            deviceSetBean2.dialogIcon = R.drawable.icon_set_reset;
            deviceSetBean2.dialogSetLayout = R.layout.dialog_filter_reset;
            deviceSetBean2.adapter = new FilterResetDialogAdapter(this);
            setConfigList.add(deviceSetBean2);

            DeviceSetBean deviceSetBean3 = new DeviceSetBean();
            deviceSetBean3.icon = R.drawable.icon_set_update;
            deviceSetBean3.title = R.string.device_update_title;
            deviceSetBean3.dialogIcon = R.drawable.icon_set_update;
            deviceSetBean3.dialogSetLayout = R.layout.dialog_firmware_update;
            deviceSetBean3.adapter = new FirmwareUpdateDialogAdapter(this);
            // The checks run in order: an empty version string shows the "getting data" toast, no
            // network shows "not connected", a version code of 0 or less shows "getting version",
            // and only then does the update screen start with the given options bundle.
            deviceSetBean3.clickListener = (activity, intent, options) -> {
                if (StringUtil.isEmpty(getShowNowVersion())) {
                    ToastManager.getInstance().show(R.string.getting_data);
                    return;
                }
                if (PhoneState.isNetworkUsed(activity)) {
                    if (getNowVersionCode() <= 0) {
                        ToastManager.getInstance().show(R.string.device_getting_version);
                    } else {
                        activity.startActivity(intent, options.toBundle());
                    }
                } else {
                    ToastManager.getInstance().show(R.string.Net_not_connected);
                }
            };
            setConfigList.add(deviceSetBean3);

            DeviceSetBean deviceSetBean4 = new DeviceSetBean();
            deviceSetBean4.icon = R.drawable.icon_set_battery;
            deviceSetBean4.title = R.string.vacuum_title_battery;
            deviceSetBean4.unit = "%";
            deviceSetBean4.dialogIcon = R.drawable.icon_set_battery;
            deviceSetBean4.dialogSetLayout = R.layout.dialog_vacuum_battery;
            deviceSetBean4.adapter = new VacuumBatteryDialogAdapter(this);
            setConfigList.add(deviceSetBean4);

            // Only these four product ids get the screen rows. Of them, only 38_2 and RS60 also
            // get a seventh brightness row, so the list holds four, six or seven rows.
            int productId = getProductId();
            if (productId == RMProductId.DEVICE_VACUUM_38_1 || productId == RMProductId.DEVICE_VACUUM_RS50 || productId == RMProductId.DEVICE_VACUUM_38_2 || productId == RMProductId.DEVICE_VACUUM_RS60) {
                DeviceSetBean deviceSetBean5 = new DeviceSetBean();
                deviceSetBean5.icon = R.drawable.icon_set_screen;
                deviceSetBean5.title = R.string.rm38_title_screen_mode;
                deviceSetBean5.dialogIcon = R.drawable.icon_set_screen;
                deviceSetBean5.dialogSetLayout = R.layout.dialog_vacuum_screen_mode;
                deviceSetBean5.adapter = new ScreenModeDialogAdapter(this);
                setConfigList.add(deviceSetBean5);

                DeviceSetBean deviceSetBean6 = new DeviceSetBean();
                deviceSetBean6.icon = R.drawable.icon_set_screen_off;
                deviceSetBean6.title = R.string.rm38_title_auto_screen;
                deviceSetBean6.dialogIcon = R.drawable.icon_set_screen_off;
                deviceSetBean6.dialogSetLayout = R.layout.dialog_vacuum_screen_off;
                deviceSetBean6.adapter = new ScreenOffDialogAdapter(this);
                setConfigList.add(deviceSetBean6);

                if (getProductId() == RMProductId.DEVICE_VACUUM_38_2 || getProductId() == RMProductId.DEVICE_VACUUM_RS60) {//rm38_b才有的
                    DeviceSetBean deviceSetBean7 = new DeviceSetBean();
                    deviceSetBean7.icon = R.drawable.icon_set_brightness;
                    deviceSetBean7.title = R.string.rm38_title_screen_brightness;
                    deviceSetBean7.dialogIcon = R.drawable.icon_set_brightness;
                    deviceSetBean7.dialogSetLayout = R.layout.dialog_vacuum_screen_brightness;
                    deviceSetBean7.adapter = new ScreenBrightnessDialogAdapter(this);
                    setConfigList.add(deviceSetBean7);
                }
            }
        }

        //填充数据
        if (lowGear == 2) {
            setConfigList.get(0).value = "100";
        } else if (lowGear == 1) {
            setConfigList.get(0).value = "80";
        } else if (lowGear == 0) {
            setConfigList.get(0).value = "60";
        } else {
            setConfigList.get(0).value = "--";
        }

        // A filterRemain of -1 means not yet reported and is shown as "--". Otherwise the number
        // is shown with the row's "%" unit.
        setConfigList.get(1).value = filterRemain == -1 ? "--" : String.valueOf(filterRemain);
        setConfigList.get(2).value = getShowNowVersion();
        // isTip is set from isFirmwareUpdate on every refresh, so the update mark follows the
        // latest version data.
        setConfigList.get(2).isTip = isFirmwareUpdate();
        setConfigList.get(3).value = powerValue == -1 ? "--" : String.valueOf(powerValue);

        int productId = getProductId();
        // This repeats the product check from the build step. Without it, rows 4 to 6 would be
        // read on models whose list has only four rows, and get would throw
        // IndexOutOfBoundsException.
        if (productId == RMProductId.DEVICE_VACUUM_38_1 || productId == RMProductId.DEVICE_VACUUM_RS50 || productId == RMProductId.DEVICE_VACUUM_38_2 || productId == RMProductId.DEVICE_VACUUM_RS60) {
            if (remainTimeMode == 0) {
                setConfigList.get(4).value = powerValue == -1 ? "--" : String.valueOf(powerValue);
                setConfigList.get(4).unit = "%";
            } else {
                // The A-model estimate is the default and is replaced by the B-model estimate for
                // 38_2 and RS60. powerValue is passed through even while it is still -1.
                int runTime = BatteryUtils.getRM38ARunTime(powerValue, nowGear);
                if (getProductId() == RMProductId.DEVICE_VACUUM_38_2 || getProductId() == RMProductId.DEVICE_VACUUM_RS60) {
                    runTime = BatteryUtils.getRM38BRunTime(powerValue, nowGear);
                }
                setConfigList.get(4).value = String.valueOf(runTime);
                setConfigList.get(4).unit = resources.getString(R.string.unit_minute3);
            }

            // -5 is the unknown marker, so the row shows "--" with an empty unit.
            if (screenLightTime == -5) {
                setConfigList.get(5).value = "--";
                setConfigList.get(5).unit = "";
            } else {
                // For example, screenLightTime -3 gives index 1, which is "30" with the seconds
                // unit, and -1 gives index 3, which is the localized label with no unit. Any value
                // other than -5 or -4..-1 would fall outside the array.
                setConfigList.get(5).value = screenCloseTime[screenLightTime + 4];
                if (screenLightTime == -1) {
                    setConfigList.get(5).unit = "";
                } else {
                    setConfigList.get(5).unit = resources.getString(R.string.unit_second2);
                }
            }

            if (getProductId() == RMProductId.DEVICE_VACUUM_38_2 || getProductId() == RMProductId.DEVICE_VACUUM_RS60) {
                // Only exactly 255 counts as bright. Any other value, including the reset value 0,
                // shows the dark label.
                if (screenBrightness == 255) {
                    setConfigList.get(6).value = resources.getString(R.string.rm38_screen_bright_title);
                } else {
                    setConfigList.get(6).value = resources.getString(R.string.rm38_screen_dark);
                }
            }
        }
        return setConfigList;
    }

    private String[] screenCloseTime;

    public int getBtVersion() {
        return btVersion;
    }

    public void setBtVersion(int btVersion) {
        this.btVersion = btVersion;
        // Each version setter logs its new value at error level through Timber.
        Timber.e("蓝牙模块的固件版本号：%s", btVersion);
    }

    public int getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(int mcuVersion) {
        this.mcuVersion = mcuVersion;
        Timber.e("MCU的固件版本号：%s", mcuVersion);
    }

    public int getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(int uiVersion) {
        this.uiVersion = uiVersion;
        Timber.e("ui的固件版本号：%s", uiVersion);
    }

    public String getPowerState() {
        return powerState;
    }

    public void setPowerState(String powerState) {
        this.powerState = powerState;
    }

    public boolean isScreenState() {
        return screenState;
    }

    public void setScreenState(boolean screenState) {
        this.screenState = screenState;
    }

    public boolean isScreenLight() {
        return screenLight;
    }

    public void setScreenLight(boolean screenLight) {
        this.screenLight = screenLight;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public int getScreenLightTime() {
        return screenLightTime;
    }

    public void setScreenLightTime(int screenLightTime) {
        this.screenLightTime = screenLightTime;
    }

    public boolean isStandbyState() {
        return standbyState;
    }

    public void setStandbyState(boolean state) {
        this.standbyState = state;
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

    public void setNowGear(int gear) {
        nowGear = gear;
    }

    public int getGearPowerValue() {
        return gearPowerValue;
    }

    public void setGearPowerValue(int gearPowerValue) {
        this.gearPowerValue = gearPowerValue;
    }

    public long getTotalUseTime() {
        return totalUseTime;
    }

    public void setTotalUseTime(long totalUseTime) {
        this.totalUseTime = totalUseTime;
    }

    public long getTotalClearTime() {
        return totalClearTime;
    }

    public void setTotalClearTime(long totalClearTime) {
        this.totalClearTime = totalClearTime;
        // The area is 0.8 times the time, cut off toward zero by the long cast. For example, 125
        // gives 100 and 7 gives 5.
        this.totalClearArea = (long) (totalClearTime * 0.8);
    }

    public long getTotalClearArea() {
        return totalClearArea;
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

    public int getRemainTimeMode() {
        return remainTimeMode;
    }

    public void setRemainTimeMode(int remainTimeMode) {
        this.remainTimeMode = remainTimeMode;
    }

    public boolean isChargeState() {
        return chargeState;
    }

    public void setChargeState(boolean chargeState) {//上报充电状态
        this.chargeState = chargeState;
    }

    //电池总电量
    public int getPowerAll() {
        return powerAll;
    }

    //电池总电量
    public void setPowerAll(int powerAll) {
        this.powerAll = powerAll;
    }

    //根据剩余电量,设置百分比powerValue
    public void setPowerValue() {
        //向上取整，最大100
        powerValue = Math.min((int) Math.ceil(powerNow * 100.0 / powerAll), 100);
    }

    //电池当前电量
    public int getPowerNow() {
        return powerNow;
    }

    public void setPowerNow(int powerNow) {
        this.powerNow = powerNow;
    }

    //电量百分比
    public void setPowerValue(int powerValue) {
        // Sets the percentage directly, without using powerNow and powerAll. Whichever of the two
        // setPowerValue overloads runs last decides the value shown.
        this.powerValue = powerValue;
    }

    public int getPowerValue() {
        return powerValue;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getBatteryTemp() {
        return batteryTemp;
    }

    public void setBatteryTemp(int batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    /**
     * While charging, the result is a fixed 1000 with no calculation. Otherwise it is non-zero
     * only when the device is not in standby, the voltage is positive and nowGear is 0 to 4. The
     * voltage check also keeps the integer division from dividing by zero.
     */
    public int getElectric() {
        int electric = 0;

        if (chargeState) {
            //如果在充电，不用去计算并显示
            electric = 1000;
        } else {
            if (!standbyState && voltage > 0) {
                if (nowGear == 0) {
                    // Each gear has its own fixed numerator, and integer division drops the
                    // remainder. For example, gear 1 at voltage 24000 gives 80000 / 24000 = 3.
                    electric = 60000 / voltage;//电流 = 功率（W） / 电压（mV）， 电流单位转义：A 和小数点后1位
                } else if (nowGear == 1) {
                    electric = 80000 / voltage;//电流 = 功率（W） / 电压（mV）， 电流单位转义：A 和小数点后1位
                } else if (nowGear == 2) {
                    electric = 100000 / voltage;//电流 = 功率（W） / 电压（mV）， 电流单位转义：A 和小数点后1位
                } else if (nowGear == 3) {
                    electric = 110000 / voltage;//电流 = 功率（W） / 电压（mV）， 电流单位转义：A 和小数点后1位
                } else if (nowGear == 4) {
                    electric = 400000 / voltage;//电流 = 功率（W） / 电压（mV）， 电流单位转义：A 和小数点后1位
                }
            }
        }
        // The value is logged at error level on every call, including the charging and zero cases.
        Timber.e("电流：" + electric + "A");
        return electric;
    }

    /**
     * 机器上报的是否有错误
     *
     * @return true：有错误，需要弹窗提醒   false：无错误，不需要弹窗提醒
     */
    @Override
    public boolean hasError() {
        // Any one of the five conditions is enough. A brush state other than 1 counts, whatever
        // its value.
        return isFilterRunOut() || isDustCupErr() || getBrushSate() != 1 || isClose2Dust() || isChargeTempErr();
    }

    public boolean isDustCupErr() {
        return dustCupErr;
    }

    public void setDustCupErr(boolean dustCupErr) {
        this.dustCupErr = dustCupErr;
    }

    public boolean isClose2Dust() {
        return close2Dust;
    }

    public void setClose2Dust(boolean close2Dust) {
        this.close2Dust = close2Dust;
    }

    public int getBrushSate() {
        return brushSate;
    }

    public void setBrushSate(int brushSate) {
        this.brushSate = brushSate;
    }

    public boolean isChargeTempErr() {
        return chargeTempErr;
    }

    public void setChargeTempErr(boolean chargeTempErr) {
        this.chargeTempErr = chargeTempErr;
    }

    @Override
    public boolean isZip() {
        // Returns true for every instance, whatever the product id or the current state.
        return true;
    }

}
