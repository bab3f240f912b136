/*
 * Backs the RM63 robot settings screen. It finds the device protocol object, binds the protocol's
 * live values to the switches and labels of the shared settings layout, and turns user toggles
 * into device commands. Each switch setter updates the protocol value at once, shows a wait
 * indicator and sends the command through the device manager; on error it posts back the saved
 * earlier value. Forbid-mode settings are packed into a nine-byte frame, with start and end times
 * given in seconds of the day. robot and iotId are set by getProtocol, so it or checkProtocol has
 * to run before the other methods.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.device.robot.vm.RobotSetViewModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Map;

import timber.log.Timber;

public class RM63SetViewModel extends RobotSetViewModel {

    /**
     * Protocol object for the current device. It is null until getProtocol finds one, and it is
     * looked up again while its status value is still null.
     */
    public RM63Protocol robot;

    /**
     * Holds the earlier state of the switch, used here and in the two fields below. It is saved
     * before the optimistic update so onError can post it back, and it is the inverse of the
     * requested state: 0 when switching on, 1 when switching off.
     */
    private int ldSwitch;
    private int ledSwitch;
    private int autoBoostSwitch;
    /**
     * Forbid-mode state and start and end seconds to restore when a forbid-mode command fails.
     * setForbidModeState and setForbidModeTime fill them in before sending.
     */
    boolean forbidModeSwitch;
    int startTimeValue = 0;
    int endTimeValue = 0;

    public RM63SetViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // The lookup runs again when no protocol is held or when the held one has no status yet,
        // so a later call can pick up a protocol that has loaded since.
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
            try{
                // The cast expects the device manager to return an RM63Protocol for this id. If
                // anything here throws, robot and isOwner keep their earlier values.
                robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            }catch (Exception e){

            }
        }
    }

    @Override
    public boolean checkProtocol() {
        // Returns true only when a protocol exists and has reported a status.
        getProtocol();
        if (robot != null) {
            return robot.status.getValue() != null;
        }
        return false;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotSetBinding binding) {
        // With no protocol, nothing is bound and the visibility changes below are skipped as well.
        if (robot == null) return;
        // A device value of 1 means on; any other value shows the switch as off.
        robot.LidarAvoidCollision.observe(owner, integer ->
                binding.ldState.setSwitch(integer == 1));

        robot.LedSwitch.observe(owner, integer ->
                binding.ledState.setSwitch(integer == 1));

        robot.AutoBoost.observe(owner, integer ->
                binding.autoBoostState.setSwitch(integer == 1));

        // Forbid-mode values go into forbidModeState, startTime and endTime rather than into
        // views. The forbid-mode setters below read those same values back.
        robot.ForbidMode.observe(owner, integer ->
                forbidModeState.setValue(integer == 1));

        robot.ForbidStart.observe(owner, integer ->
                startTime.setValue(integer));

        robot.ForbidEnd.observe(owner, integer ->
                endTime.setValue(integer));

        robot.Timezone.observe(owner, s -> {
            if (s != null) {
                binding.timeZoneValue.setText(s);
            }
        });

        // The time zone is read-only on this screen: its row is disabled and its arrow hidden.
        binding.itemTimeZone.setEnabled(false);
        binding.timeZoneArrow.setVisibility(View.GONE);

        //儿童锁功能隐藏
        binding.childLockTitle.setVisibility(View.GONE);
        binding.childLockTip.setVisibility(View.GONE);
        binding.childLockState.setVisibility(View.GONE);
        binding.lineChild.setVisibility(View.GONE);

        //禁区提示修改
        binding.forbidModeTip.setText(R.string.forbid_mode_tip_rm63);

        //雷达防碰撞隐藏
        binding.ldTitle.setVisibility(View.GONE);
        binding.ldTip.setVisibility(View.GONE);
        binding.ldState.setVisibility(View.GONE);
        binding.lineLd.setVisibility(View.GONE);

        //自动增压显示
        binding.autoBoostTitle.setVisibility(View.VISIBLE);
        binding.autoBoostTip.setVisibility(View.VISIBLE);
        binding.autoBoostState.setVisibility(View.VISIBLE);
        // Flipping the auto-boost switch sends the command at once through setAutoBoost.
        binding.autoBoostState.setOnSwitchChangeListener((compoundButton, b1) ->
                setAutoBoost(b1));
        binding.lineAutoBoost.setVisibility(View.GONE);

        //地毯设置隐藏
        binding.carpetSetting.setVisibility(View.GONE);
        binding.carpetSettingTitle.setVisibility(View.GONE);
        binding.carpetSettingArrow.setVisibility(View.GONE);

    }

    @Override
    public void findRobot() {
        // Only errors are logged; success gives the user no feedback.
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdFindRobot(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("findRobot:error->" + code + "-" + error);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void setLidaCollision(boolean state) {
        // For example, state true stores 0, so a failed command posts 0 back and the switch
        // returns to off.
        ldSwitch = (state ? 0 : 1);
        if (state) {
            // setValue updates the UI before the device answers. The callbacks use postValue
            // because LiveData.postValue may be called from any thread.
            robot.LidarAvoidCollision.setValue(1);
        } else {
            robot.LidarAvoidCollision.setValue(0);
        }
        // Both callbacks dismiss this wait indicator, so each path has to keep its dismiss call.
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdLidarAvoidCollision(state), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("setLidaCollision:error->" + code + "-" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
                robot.LidarAvoidCollision.postValue(ldSwitch);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    @Override
    public void setLedSwitch(boolean state) {
        // Uses the same save, optimistic update, send and restore-on-error steps as
        // setLidaCollision.
        ledSwitch = (state ? 0 : 1);
        if (state) {
            robot.LedSwitch.setValue(1);
        } else {
            robot.LedSwitch.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdSwitchLed(state), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("setLedSwitch:error->" + code + "-" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
                robot.LedSwitch.postValue(ledSwitch);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * This is not an override; the auto-boost switch listener reaches it. It follows the same
     * save, update, send and restore steps as the other switches.
     */
    public void setAutoBoost(boolean state) {
        autoBoostSwitch = (state ? 0 : 1);
        if (state) {
            robot.AutoBoost.setValue(1);
        } else {
            robot.AutoBoost.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdAutoBoost(state), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("setAutoBoost:error->" + code + "-" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
                robot.AutoBoost.postValue(autoBoostSwitch);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Frame layout: byte 0 is 0x01, byte 1 is on or off, bytes 2 and 5 are zero, bytes 3–4 hold
     * the start hour and minute, bytes 6–7 the end hour and minute, and byte 8 is the next-day
     * flag. The frame is sent as command 0x40.
     */
    private void setForbidMode(boolean state, int sTime, int eTime) {
        byte[] forbidMode = new byte[9];
        forbidMode[0] = 0X01;
        if (state) {
            forbidMode[1] = 0X01;
        } else {
            forbidMode[1] = 0X00;
        }
        forbidMode[2] = 0X00;
        // Seconds of the day become an hour and a minute, and leftover seconds are dropped. For
        // example, 79200 gives 79200/3600 = 22 and (79200%3600)/60 = 0, which is 22:00.
        forbidMode[3] = (byte) ((sTime / 3600) & 0XFF);
        forbidMode[4] = (byte) (((sTime % 3600) / 60) & 0XFF);
        forbidMode[5] = 0X00;
        forbidMode[6] = (byte) ((eTime / 3600) & 0XFF);
        forbidMode[7] = (byte) (((eTime % 3600) / 60) & 0XFF);
        // An end at or before the start marks the window as running into the next day. For
        // example, start 79200 (22:00) and end 28800 (8:00) set byte 8 to 1; equal times set it
        // too.
        if (eTime <= sTime) {
            forbidMode[8] = 0x01;
        } else {
            forbidMode[8] = 0x00;
        }
        Map<String, Object> map = RM63Protocol.commandTrans((byte) 0x40, forbidMode);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
                // Restores the mode and times saved before sending, which undoes an edited time
                // already placed in startTime or endTime.
                forbidModeState.postValue(forbidModeSwitch);
                startTime.postValue(startTimeValue);
                endTime.postValue(endTimeValue);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                // Unlike the switches, the protocol's forbid-mode values change only after the
                // device accepts the frame.
                robot.ForbidMode.postValue(state ? 1 : 0);
                robot.ForbidStart.postValue(sTime);
                robot.ForbidEnd.postValue(eTime);
            }
        });
    }

    @Override
    public void setForbidModeState(boolean state) {
        // Saves the inverse of the requested state so that a failure restores the earlier state.
        forbidModeSwitch = !state;
        // When a time is unknown, the defaults 79200 and 28800 seconds are used; the frame encodes
        // them as 22:00 and 8:00.
        if (startTime.getValue() == null) {
            startTimeValue = 79200;
        } else {
            startTimeValue = startTime.getValue();
        }
        if (endTime.getValue() == null) {
            endTimeValue = 28800;
        } else {
            endTimeValue = endTime.getValue();
        }
        setForbidMode(state, startTimeValue, endTimeValue);
    }

    @Override
    public void setForbidModeTime(boolean isStart, int timeValue) {
        // Editing a time always sends the mode as on, and a failure then posts true to
        // forbidModeState.
        forbidModeSwitch = true;
        if (startTime.getValue() == null) {
            startTimeValue = 79200;
        } else {
            startTimeValue = startTime.getValue();
        }
        if (endTime.getValue() == null) {
            endTimeValue = 28800;
        } else {
            endTimeValue = endTime.getValue();
        }
        if (isStart) {
            // The new time goes into the LiveData before sending, while startTimeValue and
            // endTimeValue keep the earlier times for onError to post back.
            startTime.setValue(timeValue);
            setForbidMode(forbidModeSwitch, timeValue, endTimeValue);
        } else {
            endTime.setValue(timeValue);
            setForbidMode(forbidModeSwitch, startTimeValue, timeValue);
        }
    }

    @Override
    public String getProductKey() {
        // Fixed product key returned for this model.
        return "ullgaaokaa8djf05";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }
}
