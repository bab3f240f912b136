/*
 * Backs the RM60 robot settings screen. It gets the device's protocol object from AliDeviceManage,
 * binds that object's LiveData properties to switches and text in the settings layout, and sends
 * user changes back as property writes. Each setter follows the same order: remember a rollback
 * value, update the LiveData at once, show a wait indicator, write the property for iotId, then
 * show a toast and restore the saved value if the write fails. The forbid-mode state and times
 * live in the TimeTactics JSON, in the first entry whose active flag is false; registerObserve
 * reads that entry and both forbid-mode setters edit it or append it. getProtocol must have set
 * robot and iotId before any setter runs.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.TimeTacticsBean;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import java.util.ArrayList;
import java.util.TimeZone;

import timber.log.Timber;

public class RM60SetViewModel extends AliRobotSetViewModel {
    /**
     * Protocol object for the current device; it stays null until getProtocol finds one, and the
     * setters assume it is non-null.
     */
    public RM60Protocol robot;
    /**
     * Rollback values for the three switches, each holding the opposite of the requested state so
     * a failed write flips the switch back; for example, turning the LED on stores 0.
     */
    private int ldSwitch, ledSwitch, autoBoostSwitch;

    public RM60SetViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public String getProductKey() {
        return "a1D2MXj9tyB";
    }

    @Override
    public void getProtocol() {
        // Looks the protocol up again only when none is held or its status has not been reported
        // yet, so a protocol that already has a status is kept.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM60Protocol) AliDeviceManage.of().getProtocol(iotId);
                // Any exception here is swallowed, such as a cast error or robot.isOwner throwing
                // on a null result; checkProtocol then reports false through its null checks.
                isOwner = robot.isOwner;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // True only when a protocol exists and has already received a status value.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotSetBinding binding) {
        if (robot == null) {
            return;
        }
        // Each switch mirrors its device value: 1 means on and any other value means off.
        robot.LidarCollision.observe(owner, integer -> binding.ldState.setSwitch(integer == 1));
        robot.LedSwitch.observe(owner, integer -> binding.ledState.setSwitch(integer == 1));
        robot.AutoBoost.observe(owner, integer -> binding.autoBoostState.setSwitch(integer == 1));

        robot.TimeTactics.observe(owner, s -> {
            TimeTacticsBean timeTactics = BeanUtil.toBean(s, TimeTacticsBean.class);
            if (timeTactics != null) {
                // The sign of timeZoneSec picks GMT+ or GMT-, and the absolute seconds are
                // formatted; for example, -18000 becomes "GMT-" followed by secToClock(18000).
                String time = TimeUtil.secToClock(Math.abs(timeTactics.timeZoneSec));
                String zoneText = timeTactics.timeZoneSec < 0 ? "GMT-" + time : "GMT+" + time;
                binding.timeZoneValue.setText(zoneText);
                if (timeTactics.value != null) {
                    for (TimeTacticsModel value : timeTactics.value) {
                        // Only the first inactive entry counts as the forbid-mode entry, the same
                        // lookup both forbid-mode setters use; later inactive entries are ignored.
                        if (!value.isActive()) {
                            forbidModeState.setValue(value.isUnlock());
                            startTime.setValue(value.getStartTime());
                            endTime.setValue(value.getEndTime());
                            break;
                        }
                    }
                }
            }
        });

        // For this model the child lock rows, carpet rows and auto-boost divider are hidden, and
        // the auto-boost row is shown with its switch wired to setAutoBoost.
        binding.childLockTitle.setVisibility(View.GONE);
        binding.childLockTip.setVisibility(View.GONE);
        binding.childLockState.setVisibility(View.GONE);
        binding.lineChild.setVisibility(View.GONE);
        binding.autoBoostTitle.setVisibility(View.VISIBLE);
        binding.autoBoostTip.setVisibility(View.VISIBLE);
        binding.autoBoostState.setVisibility(View.VISIBLE);
        binding.autoBoostState.setOnSwitchChangeListener((view, isOn) -> setAutoBoost(isOn));
        binding.lineAutoBoost.setVisibility(View.GONE);
        binding.carpetSetting.setVisibility(View.GONE);
        binding.carpetSettingTitle.setVisibility(View.GONE);
        binding.carpetSettingArrow.setVisibility(View.GONE);
    }

    @Override
    public void setLidaCollision(boolean isOn) {
        ldSwitch = isOn ? 0 : 1;
        if (isOn) {// 开启避障
            robot.LidarCollision.setValue(1);
        } else {
            robot.LidarCollision.setValue(0);
        }
        // The wait indicator is dismissed in the callback whether the write succeeds or fails.
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("LidarCollision", isOn ? 1 : 0), iotId, (code, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                // postValue, unlike setValue, may be called from any thread, so the rollback works
                // whichever thread runs the callback.
                robot.LidarCollision.postValue(ldSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setLedSwitch(boolean isOn) {
        ledSwitch = isOn ? 0 : 1;
        if (isOn) {
            robot.LedSwitch.setValue(1);
        } else {
            robot.LedSwitch.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("LedSwitch", isOn ? 1 : 0), iotId, (code, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.LedSwitch.postValue(ledSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    public void setAutoBoost(boolean isOn) {
        autoBoostSwitch = isOn ? 0 : 1;
        if (isOn) {
            robot.AutoBoost.setValue(1);
        } else {
            robot.AutoBoost.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("AutoBoost", isOn ? 1 : 0), iotId, (code, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                showToast(R.string.set_success);
            } else {
                robot.AutoBoost.postValue(autoBoostSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setForbidModeState(boolean isOn) {
        // The current state is kept before the early update so a failed write can put it back.
        forbidModeSwitch = forbidModeState.getValue();
        forbidModeState.setValue(isOn);
        TimeTacticsBean timeTactics = BeanUtil.toBean(robot.TimeTactics.getValue(), TimeTacticsBean.class);
        // With no stored schedule, a new bean is built from the phone's current UTC offset; for
        // example, an offset of -18000000 ms gives timeZone -5 and timeZoneSec -18000.
        if (timeTactics == null) {
            timeTactics = new TimeTacticsBean();
            int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            timeTactics.timeZone = offset / 3600000;
            timeTactics.timeZoneSec = offset / 1000;
        }
        if (timeTactics.value == null) {
            timeTactics.value = new ArrayList<>();
        }
        boolean isNew = true;
        for (TimeTacticsModel value : timeTactics.value) {
            if (!value.isActive()) {
                value.setUnlock(isOn);
                isNew = false;
                break;
            }
        }
        // When no inactive entry exists, a new one is appended with the fixed period array and the
        // current start and end times.
        if (isNew) {
            TimeTacticsModel model = new TimeTacticsModel();
            model.setActive(false);
            model.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
            model.setStartTime(startTime.getValue());
            model.setEndTime(endTime.getValue());
            model.setUnlock(isOn);
            timeTactics.value.add(model);
        }
        // The cleaned JSON is what gets sent; a null result ends the call with a failure toast and
        // no write.
        String data = RM60Protocol.removeUnUseParams(BeanUtil.toJson(timeTactics));
        if (data == null) {
            showToast(R.string.set_fail);
            return;
        }
        Timber.tag(TAG).e("预约上传：%s", data);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        // timeTactics is reassigned above, so the lambda needs this effectively final copy.
        TimeTacticsBean finalTimeTactics = timeTactics;
        AliDeviceManage.of().setProperties(paramsStr("TimeTactics", data), iotId, (code, data2) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                // On success the full, uncleaned JSON is published to TimeTactics, which runs the
                // observer in registerObserve again.
                robot.TimeTactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.set_success);
            } else {
                forbidModeState.postValue(forbidModeSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setForbidModeTime(boolean isStart, int sec) {
        // Both times are saved because either one may change, and both are restored on any
        // failure.
        startTimeValue = startTime.getValue();
        endTimeValue = endTime.getValue();
        if (isStart) {
            startTime.setValue(sec);
        } else {
            endTime.setValue(sec);
        }
        // Unlike setForbidModeState, this method does not build a missing schedule: it reverts the
        // times and reports failure.
        TimeTacticsBean timeTactics = BeanUtil.toBean(robot.TimeTactics.getValue(), TimeTacticsBean.class);
        if (timeTactics == null) {
            startTime.setValue(startTimeValue);
            endTime.setValue(endTimeValue);
            showToast(R.string.set_fail);
            return;
        }
        if (timeTactics.value == null) {
            timeTactics.value = new ArrayList<>();
        }
        boolean isNew = true;
        for (TimeTacticsModel value : timeTactics.value) {
            if (!value.isActive()) {
                value.setStartTime(startTime.getValue());
                value.setEndTime(endTime.getValue());
                isNew = false;
                break;
            }
        }
        if (isNew) {
            TimeTacticsModel model = new TimeTacticsModel();
            model.setActive(false);
            model.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
            model.setStartTime(startTime.getValue());
            model.setEndTime(endTime.getValue());
            model.setUnlock(true); // 设置时间新加时，都是开启状态
            timeTactics.value.add(model);
        }
        String data = RM60Protocol.removeUnUseParams(BeanUtil.toJson(timeTactics));
        if (data == null) {
            showToast(R.string.set_fail);
            return;
        }
        Timber.tag(TAG).e("预约上传：%s", data);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        AliDeviceManage.of().setProperties(paramsStr("TimeTactics", data), iotId, (code, data2) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (code) {
                // timeTactics is never reassigned in this method, so the lambda can capture it
                // directly.
                robot.TimeTactics.postValue(BeanUtil.toJson(timeTactics));
                showToast(R.string.set_success);
            } else {
                startTime.postValue(startTimeValue);
                endTime.postValue(endTimeValue);
                showToast(R.string.set_fail);
            }
        });
    }
}
