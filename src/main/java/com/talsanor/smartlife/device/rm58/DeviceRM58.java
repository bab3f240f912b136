/*
 * Holds the state of an RM58 Bluetooth vacuum and turns it into the six entries of its settings
 * screen. Public fields are filled from device data and put back to their unknown sentinels by
 * reSetData. getSetConfigList builds the entries on its first call, binding each dialog adapter to
 * this device, and on every call rewrites their displayed values from the current fields. The
 * firmware entry's click handler asks the device for its version over the Bluetooth protocol until
 * one is known. Only then, with a network and a positive current version code, does it start the
 * update screen.
 */
package com.talsanor.smartlife.device.rm58;

import android.content.res.Resources;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.VacuumConst;
import com.talsanor.smartlife.device.adapter.FilterResetDialogAdapter;
import com.talsanor.smartlife.device.adapter.FirmwareUpdateDialogAdapter;
import com.talsanor.smartlife.device.adapter.GearSetDialogAdapter;
import com.talsanor.smartlife.device.adapter.ScreenBrightnessDialogAdapter;
import com.talsanor.smartlife.device.adapter.ScreenOffDialogAdapter;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceSetBean;

import java.util.List;

public class DeviceRM58 extends BtDeviceBean {
    /**
     * Labels for the auto screen-off entry, indexed by screenLightTime + 4; built in
     * getSetConfigList because the last label needs Resources.
     */
    private String[] screenCloseTime;

    private String showNowVersion; // 当前固件版本号
    private final String TAG = "DeviceRM58";
    public int btVersion = 0; // BT固件
    public int mcuVersion = 0; // MCU固件

    public String powerState = "未知"; // 电池电量状态
    /**
     * -5 means unknown; -4, -3 and -2 select the 10, 30 and 60 second labels, and -1 selects the
     * last label in screenCloseTime, which has no unit.
     */
    public int screenLightTime = -5; // 屏幕熄屏时间 秒
    public boolean screenLight = true; // 屏幕背光亮度
    public boolean standbyState = true; // 待机状态 true:停止，false:运行中
    /**
     * Shown as the gear entry's value; any value other than 0, 1 or 2 is shown as "--".
     */
    public int lowGear = -1;// 档位 0 - 弱 1 - 中 2 - 强
    public int nowGear = -1;// 档位
    public long totalClearTime = 0; // 总清洁时间/min
    public long totalClearArea = 0; // 总清洁面积/m²

    public long filter1Time = 0; // 滤网1寿命/min
    /**
     * -1 means unknown and is displayed as "--"; filter2Remain follows the same rule.
     */
    public int filter1Remain = -1; // 滤网1剩余寿命/%
    public boolean filter1RunOut = false; // 滤网1的寿命不足10%
    public long filter2Time = 0; // 滤网2寿命/min
    public int filter2Remain = -1; // 滤网2剩余寿命/%
    public boolean filter2RunOut = false; // 滤网2的寿命不足10%

    public boolean chargeState = false; // 是否在充电 true：充电中 false：未充电
    public int powerValue = -1; // 电量百分比
    public int voltage = 0; // 电池当前电压/0.1V
    public int brushType = 1; // 地刷类型 1:电动地刷 6:手持地刷
    public int errorCode = 0; // 故障代码
    public boolean dustCupErr = false; // 集尘盒是否检测
    public boolean close2Dust = false; // 按压集尘盒是否关闭
    public boolean brushSate = false; // 电动地刷是否处于移动状态
    public boolean chargeTempErr = false; // 充电温度过低过高

    public DeviceRM58() {
        super();
    }

    @Override
    public void reSetData() {
        // Every field read by getSetConfigList returns to the sentinel it displays as unknown, so
        // a reset device shows "--" until new data arrives.
        super.reSetData();
        showNowVersion = null;
        btVersion = 0;
        mcuVersion = 0;

        powerState = "未知";
        standbyState = true;
        lowGear = -1;
        nowGear = -1;
        totalClearTime = 0;
        totalClearArea = 0;
        filter1Time = 0;
        filter1Remain = -1;
        filter1RunOut = false;
        filter2Time = 0;
        filter2Remain = -1;
        filter2RunOut = false;

        chargeState = false;
        powerValue = -1;
        voltage = 0;
        errorCode = 0;
        dustCupErr = false;
        close2Dust = false;
        brushSate = false;
        chargeTempErr = false;

        screenLightTime = -5;
        screenLight = true;
    }

    @Override
    public List<DeviceSetBean> getSetConfigList(Resources resources) {
        // Entries are created only on the first call; the index-based updates below rely on
        // positions 0 to 5 being gear, filter 1, filter 2, firmware, screen off and brightness, so
        // any new or reordered entry must keep them in step.
        if (setConfigList.isEmpty()) {
            screenCloseTime = new String[]{"10", "30", "60", resources.getString(R.string.rm38_auto_screen4)}; // 自动关屏时间

            DeviceSetBean deviceSetBean = new DeviceSetBean();
            deviceSetBean.icon = R.drawable.icon_set_gear;
            deviceSetBean.title = R.string.vacuum_more_gear;
            deviceSetBean.dialogIcon = R.drawable.icon_set_gear;
            deviceSetBean.dialogSetLayout = R.layout.dialog_vacuum_set_gear;
            deviceSetBean.adapter = new GearSetDialogAdapter(this);
            setConfigList.add(deviceSetBean);

            DeviceSetBean deviceSetFilter1 = new DeviceSetBean();
            deviceSetFilter1.icon = R.drawable.icon_set_reset;
            deviceSetFilter1.title = R.string.rm58_filter1_reset;
            deviceSetFilter1.unit = "%";
            deviceSetFilter1.dialogIcon = R.drawable.icon_set_reset;
            deviceSetFilter1.dialogSetLayout = R.layout.dialog_filter_reset;
            // The second argument picks which filter the reset dialog acts on: 1 here, 2 for the
            // next entry.
            deviceSetFilter1.adapter = new FilterResetDialogAdapter(this, 1);
            setConfigList.add(deviceSetFilter1);

            DeviceSetBean deviceSetFilter2 = new DeviceSetBean();
            deviceSetFilter2.icon = R.drawable.icon_set_reset;
            deviceSetFilter2.title = R.string.rm58_filter2_reset;
            deviceSetFilter2.unit = "%";
            deviceSetFilter2.dialogIcon = R.drawable.icon_set_reset;
            deviceSetFilter2.dialogSetLayout = R.layout.dialog_filter_reset;
            deviceSetFilter2.adapter = new FilterResetDialogAdapter(this, 2);
            setConfigList.add(deviceSetFilter2);

            DeviceSetBean deviceSetBean3 = new DeviceSetBean();
            deviceSetBean3.icon = R.drawable.icon_set_update;
            deviceSetBean3.title = R.string.device_update_title;
            deviceSetBean3.dialogIcon = R.drawable.icon_set_update;
            deviceSetBean3.dialogSetLayout = R.layout.dialog_firmware_update;
            deviceSetBean3.adapter = new FirmwareUpdateDialogAdapter(this);
            // With no current version yet, asks the device for it and tells the user data is
            // loading; once a version is known, opening the update screen also needs a network and
            // a positive current version code, otherwise a toast says why nothing opens.
            deviceSetBean3.clickListener = (context, intent, options) -> {
                if (StringUtil.isEmpty(showNowVersion)) {
                    getBluetoothProtocol().readByType(this, VacuumConst.TYPE_OTA_VERSION);
                    ToastManager.getInstance().show(R.string.getting_data);
                } else {
                    if (PhoneState.isNetworkUsed(context)) {
                        if (getNowVersionCode() <= 0) {
                            ToastManager.getInstance().show(R.string.device_getting_version);
                        } else {
                            context.startActivity(intent, options.toBundle());
                        }
                    } else {
                        ToastManager.getInstance().show(R.string.Net_not_connected);
                    }
                }
            };
            setConfigList.add(deviceSetBean3);

            DeviceSetBean deviceSetBean4 = new DeviceSetBean();
            deviceSetBean4.icon = R.drawable.icon_set_screen_off;
            deviceSetBean4.title = R.string.rm38_title_auto_screen;
            deviceSetBean4.dialogIcon = R.drawable.icon_set_screen_off;
            deviceSetBean4.dialogSetLayout = R.layout.dialog_vacuum_screen_off;
            deviceSetBean4.adapter = new ScreenOffDialogAdapter(this);
            setConfigList.add(deviceSetBean4);

            DeviceSetBean deviceSetBean5 = new DeviceSetBean();
            deviceSetBean5.icon = R.drawable.icon_set_brightness;
            deviceSetBean5.title = R.string.rm38_title_screen_brightness;
            deviceSetBean5.dialogIcon = R.drawable.icon_set_brightness;
            deviceSetBean5.dialogSetLayout = R.layout.dialog_vacuum_screen_brightness;
            deviceSetBean5.adapter = new ScreenBrightnessDialogAdapter(this);
            setConfigList.add(deviceSetBean5);
        }

        // Example: lowGear 1 shows the middle-gear string, while -1 after a reset shows "--".
        if (lowGear == 2) {
            setConfigList.get(0).value = resources.getString(R.string.rm58_gear1_lv3); // 强
        } else if (lowGear == 1) {
            setConfigList.get(0).value = resources.getString(R.string.rm58_gear1_lv2); // 中
        } else if (lowGear == 0) {
            setConfigList.get(0).value = resources.getString(R.string.rm58_gear1_lv1); // 弱
        } else {
            setConfigList.get(0).value = "--"; // 未知
        }
        // The "%" unit is set on the entry itself, so only the number goes here.
        setConfigList.get(1).value = filter1Remain == -1 ? "--" : String.valueOf(filter1Remain);
        setConfigList.get(2).value = filter2Remain == -1 ? "--" : String.valueOf(filter2Remain);

        // May be null until the device reports its version; isTip flags the entry when the base
        // class reports an update.
        setConfigList.get(3).value = showNowVersion;
        setConfigList.get(3).isTip = isFirmwareUpdate();

        if (screenLightTime == -5) {
            setConfigList.get(4).value = "--";
            setConfigList.get(4).unit = "";
        } else {
            // Example: screenLightTime -3 gives index 1, label "30" with the seconds unit; -1
            // gives index 3, the localized label with no unit.
            setConfigList.get(4).value = screenCloseTime[screenLightTime + 4];
            if (screenLightTime == -1) {
                setConfigList.get(4).unit = "";
            } else {
                setConfigList.get(4).unit = resources.getString(R.string.unit_second2);
            }
        }

        if (screenLight) {
            setConfigList.get(5).value = resources.getString(R.string.rm38_screen_bright_title);
        } else {
            setConfigList.get(5).value = resources.getString(R.string.rm38_screen_dark);
        }

        return setConfigList;
    }

    @Override
    public String getDeviceCode() {
        // Checks the base class's getNowVersion, not showNowVersion, and returns null until that
        // version is set.
        if (StringUtil.isEmpty(getNowVersion())) {
            return null;

        }

        return getDeviceModel();
    }

    public void setShowNowVersion(String nowVersion) {
        this.showNowVersion = nowVersion;
    }

    @Override
    public String getShowNowVersion() {
        return showNowVersion;
    }

    @Override
    public boolean isFirmwareUpdate() {
        return super.isFirmwareUpdate();
    }

    @Override
    public void setLatestVersion(String nowVersion) {
        super.setLatestVersion(nowVersion);
        if (nowVersion == null) {
            return;
        }
        // The last two characters are parsed apart from the rest, and the latest version code is
        // the sum of the two numbers; for example "1.0.312" splits into "1.0.3" and "12". If
        // either part parses below zero, setLatestVersionCode is not called.
        int i1 = StringUtil.getVersionNum(nowVersion.substring(0, nowVersion.length() - 2));
        int i2 = StringUtil.getVersionNum(nowVersion.substring(nowVersion.length() - 2));
        if (i1 >= 0 && i2 >= 0) {
            setLatestVersionCode(i1 + i2);
        }

    }

    @Override
    public String getShowLatestVersion() {
        // An empty latest version is returned as "" instead of the stored value.
        if (!StringUtil.isEmpty(getLatestVersion())) {
            return getLatestVersion();
        } else {
            return "";
        }
    }

    public void setTotalClearTime(long totalClearTime) {
        this.totalClearTime = totalClearTime;
        // Area is derived rather than read, at 0.8 m² per minute truncated toward zero; for
        // example 125 min gives 100 m², and 7 min gives 5 (5.6 truncated).
        this.totalClearArea = (long) (totalClearTime * 0.8);
    }

    @Override
    public boolean hasError() {
        // A filter below its life threshold or any non-zero fault code counts as an error.
        return filter1RunOut || filter2RunOut || errorCode != 0;
    }

    @Override
    public boolean isZip() {
        return true;
    }
}
