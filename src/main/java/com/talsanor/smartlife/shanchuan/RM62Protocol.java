/*
 * Holds the live state of one robot, keyed by sn, and turns it into icons, texts and commands.
 * Each resolveProtocol overload fills the fields, from a pushed JSON property object or from a
 * device-list entry, and then posts the current time on updateNotify so that observers read the
 * fields again. parseWorkMode maps a reported status to the next clean and charge modes and to
 * start or pause icons. cleanAction and chargeAction later turn those modes into commands sent
 * through SCDeviceManager. The text getters pass workMode and quantity to SCDeviceManager, and
 * they return an empty string when status or workMode is not yet known.
 */
package com.talsanor.smartlife.shanchuan;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.device.protocol.WifiProtocol;
import com.talsanor.smartlife.shanchuan.bean.SCDevice;

import org.json.JSONObject;

import timber.log.Timber;

public class RM62Protocol extends WifiProtocol {
    /**
     * Sent with every clean and charge command to address this device.
     */
    public final String sn;
    public int quantity = 0;
    public int charge_state = 0;
    /**
     * -1 marks a status not yet received; the text getters and parseWorkMode skip it.
     */
    public int workMode = -1;
    /**
     * Each update posts a new timestamp, so observers are notified even when no field value
     * changed.
     */
    public final BaseLiveData<Long> updateNotify = new BaseLiveData<>(0L);

    public RM62Protocol(String sn) {
        this.sn = sn;
    }


    public boolean isCharging() {
        // True only for workMode 4, the same status for which parseWorkMode sets chargeNextMode to
        // 6 and chargeAction then sends nothing.
        return workMode == 4;
    }

    @Override
    public void showDevInfo(LifecycleOwner lifecycleOwner, DeviceRobotInfoBinding infoBinding) {
    }

    @Override
    public String copyDevInfo(Resources resources) {
        return null;
    }

    public void resolveProtocol(JSONObject deviceProp) {
        // Each key is checked with has() so an absent key keeps the previous value instead of
        // resetting it to the default.
        if (deviceProp.has("deviceName")) {
            String deviceName = deviceProp.optString("deviceName", "");
            this.deviceName.postValue(deviceName);
        }
        if (deviceProp.has("status")) {
            int state = deviceProp.optInt("status", 0);
            // A reported -1 is ignored, so workMode and both icons keep their last known state.
            if (state != -1) {
                workMode = state;
                // Called directly on the caller's thread, unlike the SCDevice path, which posts it
                // to the main looper.
                parseWorkMode(workMode);
            }
        }
        if (deviceProp.has("quantity")) {
            this.quantity = deviceProp.optInt("quantity", 0);
        }
        // postValue may be called from any thread; observers receive the value on the main thread.
        updateNotify.postValue(System.currentTimeMillis());
    }

    /**
     * As on the JSON path, workMode is passed to parseWorkMode unless it is -1, so chargeNextMode,
     * cleanNextMode and both icons follow the reported status (once the main thread runs it).
     */
    public void resolveProtocol(@Nullable SCDevice device) {
        if (device == null) {
            return;
        }
        if (device.getDeviceName() != null) {
            deviceName.postValue(device.getDeviceName());
        }

        // Online maps to status 1 and anything else to 3; the description getters treat only 1 as
        // online.
        if (device.isOnlineStatus()) {
            status.postValue(1);
        } else {
            status.postValue(3);
        }
        // Assigned even when it is -1, unlike the JSON path, so a list entry with status -1 clears
        // workMode while the icons keep their old state.
        workMode = device.getStatus();
        if (workMode != -1) {
            // The device list arrives on a worker thread, and parseWorkMode sets the icons'
            // values, which only the main thread may do.
            int state = workMode;
            new Handler(Looper.getMainLooper()).post(() -> parseWorkMode(state));
        }
        // Overwritten unconditionally, unlike the JSON path, which updates quantity only when the
        // key is present.
        quantity = device.getQuantity();
        charge_state = device.getCharge_state();
        updateNotify.postValue(System.currentTimeMillis());
    }

    public String getDeviceStateDes(Context context) {
        Timber.tag("IOTDeviceManager").e("getDeviceStateDes");
        // A null status means nothing has been posted yet, and the method returns an empty string.
        Integer value = status.getValue();
        if (value != null) {
            // Only 1 counts as online; 3, set for an offline list entry, shows the offline text.
            if (value == 1) {

                Timber.tag("IOTDeviceManager1").e("workMode:%s, quantity:%s", workMode, quantity);
                return SCDeviceManager.of().getDeviceStateText(workMode, quantity);
            } else {
                return context.getString(R.string.robot_offline);
            }
        } else {
            return "";
        }
    }

    public String getStateAndModeDes(Context context) {
        Timber.tag("IOTDeviceManager").e("getStateAndModeDes");
        Integer value = status.getValue();
        if (value != null) {
            if (value == 1) {
                String text = context.getResources().getString(R.string.robot_rm_online);

                Timber.tag("IOTDeviceManager2").e("workMode:%s, quantity:%s", workMode, quantity);
                String state = SCDeviceManager.of().getDeviceStateText(workMode, quantity);
                Timber.tag("IOTDeviceManager2").e(state);
                // Joins the online label and the state text, as "<online> | <state>".
                return text + " | " + state;
            } else {
                return context.getString(R.string.robot_offline);
            }
        } else {
            return "";
        }
    }

    public String getCleanText() {
        // Without a known status there is nothing to pass to SCDeviceManager, so an empty string
        // is returned.
        if (workMode == -1) {
            return "";
        }
        Timber.tag("IOTDeviceManager").e("workMode:%s", workMode);
        String cleanText = SCDeviceManager.of().getCleanText(workMode);
        Timber.tag("IOTDeviceManager").e(cleanText);
        return cleanText;
    }

    public String getChargeText() {
        if (workMode == -1) {
            return "";
        }
        Timber.tag("IOTDeviceManager").e("workMode:%s", workMode);
        String chargeText = SCDeviceManager.of().getChargeText(workMode);
        Timber.tag("IOTDeviceManager").e(chargeText);
        return chargeText;
    }

    /**
     * The initial values match parseWorkMode's result for status 0–2, so a tap before any status
     * arrives sends a start command.
     */
    private int chargeNextMode = 3;
    private int cleanNextMode = 0;
    public int chargeMainIcon;
    public int cleanMainIcon;
    /**
     * Start icons are shown until the first parseWorkMode call changes them.
     */
    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.icon_main_start_charge);
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.icon_main_start_clean);

    //返回下次正确的操作状态
    private void parseWorkMode(int state) {
        // Example: status 3 sets chargeNextMode to 4 and the pause-charge icon, so chargeAction
        // then sends 0. Status 5 falls to default, which sets cleanNextMode to 1 and the
        // pause-clean icon, so cleanAction sends 2.
        switch (state) {
            case 0:
            case 1:
            case 2:
                chargeNextMode = 3;
                cleanNextMode = 0;
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                break;
            // Both icons show start, but chargeNextMode 6 makes chargeAction return without
            // sending.
            case 4:
                chargeNextMode = 6;
                cleanNextMode = 0;
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                break;
            case 3:
                chargeNextMode = 4;
                cleanNextMode = 0;
                setChargeIcon(R.drawable.icon_main_pause_charge);
                setCleanIcon(R.drawable.icon_main_start_clean);
                break;
            // Any status not listed above, including negatives other than the -1 filtered out by
            // callers, shows pause-clean.
            default:
                chargeNextMode = 3;
                cleanNextMode = 1;
                setChargeIcon(R.drawable.icon_main_start_charge);
                setCleanIcon(R.drawable.icon_main_pause_clean);
                break;
        }
    }

    //设置扫地机状态
    public void cleanAction() {
        int nextMode;
        // Maps cleanNextMode 0 to command 1 and 1 to command 2; any other value sends 0.
        if (cleanNextMode == 0) {
            nextMode = 1;
        } else if (cleanNextMode == 1) {
            nextMode = 2;
        } else {
            nextMode = 0;
        }
        SCDeviceManager.of().cleanAction(nextMode, sn);
    }

    //设置回充状态
    public void chargeAction() {
        // Status 4 left chargeNextMode at 6, so no charge command is sent.
        if (chargeNextMode == 6) {
            return;
        }
        int nextMode;
        // chargeNextMode 3 sends 1; the only other value parseWorkMode sets here, 4, sends 0.
        if (chargeNextMode == 3) {
            nextMode = 1;
        } else {
            nextMode = 0;
        }
        SCDeviceManager.of().chargeAction(nextMode, sn);
    }

    /**
     * 设置扫地图标
     *
     * @param iconId
     */
    private void setCleanIcon(@DrawableRes int iconId) {
        // The null check comes first because comparing the Integer with an int unboxes it. Setting
        // only on change avoids notifying observers with the same icon.
        if (cleanIcon.getValue() == null || cleanIcon.getValue() != iconId) {
            cleanIcon.setValue(iconId);
        }
    }

    /**
     * 设置回充图图标
     *
     * @param iconId
     */
    private void setChargeIcon(@DrawableRes int iconId) {
        // Same rule as setCleanIcon: the null check precedes unboxing, and only a changed icon is
        // set.
        if (chargeIcon.getValue() == null || chargeIcon.getValue() != iconId) {
            chargeIcon.setValue(iconId);
        }
    }
}
