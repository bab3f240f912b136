/*
 * Backs the robot settings screen for one product. Each switch in the bound layout mirrors an
 * integer property on the RM60A protocol object. Each setter first updates that property locally
 * and shows a wait indicator, then writes the value to the cloud through
 * AliDeviceManage.setProperties; on failure it posts back a remembered value and shows a toast.
 * checkProtocol should succeed first, because the setters dereference robot without checking it.
 * The do-not-disturb mode, start time and end time share one ForbidTime property, so any change to
 * one of them rebuilds and sends all three through getForbidParams.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;

import timber.log.Timber;

public class RM60ASetViewModel extends AliRobotSetViewModel {
    /**
     * 激光雷达开关
     */
    private int ldSwitch;

    /**
     * 指示灯
     */
    private int ledSwitch;

    /**
     * 自动增压开关
     */
    private int autoBoostSwitch;

    /**
     * 儿童锁
     */
    private int childLock;

    public RM60ASetViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }

    /**
     * Filled lazily by getProtocol and stays null until a protocol for the active device id is
     * found.
     */
    public RM60AProtocol robot;

    @Override
    public String getProductKey() {
        return "a1efdwjvfdl";
    }

    @Override
    public boolean isSelfDesign() {
        return true;
    }

    @Override
    public void getProtocol() {
        // The lookup is repeated when nothing is cached or the cached protocol has no status yet.
        // Any exception from the lookup or the cast is swallowed, and checkProtocol reports the
        // result.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM60AProtocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception unused) {

            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // True only when a protocol exists and its status LiveData holds a value; a protocol with
        // an empty status counts as not ready.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotSetBinding binding) {
        // Without a protocol, nothing is bound and no switch listener is installed.
        if (robot == null) return;

        // Each switch is on only for the value 1; any other integer turns it off.
        robot.LidarAvoidCollision.observe(owner, integer -> {
            binding.ldState.setSwitch(integer == 1);
        });
        robot.LedSwitch.observe(owner, integer -> {
            binding.ledState.setSwitch(integer == 1);
        });
        robot.AutoBoost.observe(owner, integer -> {
            binding.autoBoostState.setSwitch(integer == 1);
        });
        robot.Timezone.observe(owner, value -> {
            // A null time zone leaves the previous text on screen.
            if (value != null) {
                binding.timeZoneValue.setText(value);
            }
        });

        // These observers fill the shared forbidModeState, startTime and endTime LiveData, which
        // getForbidParams later reads to build the ForbidTime payload.
        robot.ForbidMode.observe(owner, value -> forbidModeState.setValue(value == 1));

        robot.ForbidStart.observe(owner, time -> {
            startTime.setValue(time);
        });
        robot.ForbidEnd.observe(owner, time -> {
            endTime.setValue(time);
        });

        robot.ChildLock.observe(owner, value -> binding.childLockState.setSwitch(value == 1));

        // For this model the child-lock row is shown and the auto-boost row below is hidden,
        // whatever values were observed above.
        binding.childLockTitle.setVisibility(View.VISIBLE);
        binding.childLockTip.setVisibility(View.VISIBLE);
        binding.childLockState.setVisibility(View.VISIBLE);
        binding.lineChild.setVisibility(View.VISIBLE);

        // Toggling the switch writes ChildLock to the device through setChildLockState.
        binding.childLockState.setOnSwitchChangeListener((buttonView, isChecked) -> {
            setChildLockState(isChecked);
        });

        binding.autoBoostTitle.setVisibility(View.GONE);
        binding.autoBoostTip.setVisibility(View.GONE);
        binding.autoBoostState.setVisibility(View.GONE);
        binding.lineAutoBoost.setVisibility(View.GONE);

        // The carpet settings entry is also made visible for this model.
        binding.carpetSetting.setVisibility(View.VISIBLE);
        binding.carpetSettingTitle.setVisibility(View.VISIBLE);
        binding.carpetSettingArrow.setVisibility(View.VISIBLE);

    }

    @Override
    public void setLidaCollision(boolean check) {
        // Keeps the opposite of the requested state as the value to restore if the write fails;
        // for example, check=true stores 0, so a failed write posts 0 back.
        ldSwitch = !check ? 1 : 0;
        if (check) {
            // The local LiveData changes before the cloud call, so the switch shows the new state
            // at once.
            robot.LidarAvoidCollision.setValue(1);
        } else {
            robot.LidarAvoidCollision.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        //设置云端
        AliDeviceManage.of().setProperties(paramsStr("LidarAvoidCollision", check ? 1 : 0), iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                showToast(R.string.set_success);
            } else {
                // Rollback uses postValue, which LiveData allows from any thread, unlike setValue.
                robot.LidarAvoidCollision.postValue(ldSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setLedSwitch(boolean check) {
        // Same local-then-cloud write with rollback, here for the LedSwitch property.
        ledSwitch = !check ? 1 : 0;
        if (check) {
            robot.LedSwitch.setValue(1);
        } else {
            robot.LedSwitch.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("LedSwitch", check ? 1 : 0), iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                showToast(R.string.set_success);
            } else {
                robot.LedSwitch.postValue(ledSwitch);
                showToast(R.string.set_fail);
            }
        });

    }

    public void setAutoBoost(boolean check) {
        // Same write-with-rollback pattern for AutoBoost, whose row registerObserve hides for this
        // model.
        autoBoostSwitch = !check ? 1 : 0;
        if (check) {
            robot.AutoBoost.setValue(1);
        } else {
            robot.AutoBoost.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("AutoBoost", check ? 1 : 0), iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                showToast(R.string.set_success);
            } else {
                robot.AutoBoost.postValue(autoBoostSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    /**
     * 儿童锁
     */
    public void setChildLockState(boolean check) {
        // Same write-with-rollback pattern for the ChildLock property, triggered by the child-lock
        // switch listener.
        childLock = !check ? 1 : 0;

        if (check) {
            robot.ChildLock.setValue(1);
        } else {
            robot.ChildLock.setValue(0);

        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("ChildLock", check ? 1 : 0), iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                showToast(R.string.set_success);
            } else {
                robot.ChildLock.postValue(childLock);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setForbidModeState(boolean check) {
        // Stores the negation of the requested mode, which is posted back as 1 or 0 if the write
        // fails.
        forbidModeSwitch = !check;
        if (check) {
            robot.ForbidMode.setValue(1);
        } else {
            robot.ForbidMode.setValue(0);
        }

        // ForbidMode is set before this call so that params[2] carries the new mode.
        int[] params = getForbidParams();

        AnalyticsManager.of().showBottomWait();
        // Mode, start and end are sent together as the single ForbidTime property.
        AliDeviceManage.of().setProperties(paramsStr("ForbidTime", BeanUtil.toJson(params)), iotId, (success, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (success) {
                showToast(R.string.set_success);
            } else {
                robot.ForbidMode.postValue(forbidModeSwitch ? 1 : 0);
                showToast(R.string.set_fail);
            }
        });

    }

    @Override
    public void setForbidModeTime(boolean isStart, int time) {
        // Each branch remembers the current time value (0 when unset) for rollback, stores the new
        // time so getForbidParams includes it, then sends the full ForbidTime triple.
        if (isStart) {
            if (startTime.getValue() == null) {
                startTimeValue = 0;
            } else {
                startTimeValue = startTime.getValue();
            }

            startTime.setValue(time);
            int[] params = getForbidParams();
            Timber.e("勿扰模式开始时间：%s", time);
            AnalyticsManager.of().showBottomWait(R.string.seting);
            AliDeviceManage.of().setProperties(paramsStr("ForbidTime", BeanUtil.toJson(params)), iotId, (success, data) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (success) {
                    // The protocol's ForbidStart changes only after a successful write; its
                    // observer then copies the same value back into startTime.
                    robot.ForbidStart.postValue(time);
                    showToast(R.string.set_success);
                } else {
                    // On failure, the start time held before this call is restored.
                    startTime.postValue(startTimeValue);
                    showToast(R.string.set_fail);
                }
            });
        } else {
            if (endTime.getValue() == null) {
                endTimeValue = 0;
            } else {
                endTimeValue = endTime.getValue();
            }
            endTime.setValue(time);
            int[] params = getForbidParams();
            Timber.e("勿扰模式结束时间：%s", time);
            AnalyticsManager.of().showBottomWait(R.string.seting);
            AliDeviceManage.of().setProperties(paramsStr("ForbidTime", BeanUtil.toJson(params)), iotId, (success, data) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (success) {
                    // The end-time branch mirrors the start-time branch, using ForbidEnd and
                    // endTime.
                    robot.ForbidEnd.postValue(time);
                    showToast(R.string.set_success);
                } else {
                    endTime.postValue(endTimeValue);
                    showToast(R.string.set_fail);
                }
            });
        }
    }

    /**
     * Builds [start, end, mode] for ForbidTime. An unset start defaults to 22 * 3600 = 79200 and
     * an unset end to 8 * 3600 = 28800; an unset mode leaves params[2] at Java's default 0.
     * Example: start 3600, end 7200, mode 1 gives [3600, 7200, 1].
     */
    private int[] getForbidParams() {
        int[] params = new int[3];
        Integer st = startTime.getValue();
        if (st == null) {
            params[0] = 22 * 3600;
        } else {
            params[0] = st;
        }

        Integer et = endTime.getValue();
        if (et == null) {
            params[1] = 8 * 3600;
        } else {
            params[1] = et;
        }

        Integer check = robot.ForbidMode.getValue();
        if (check != null)
            params[2] = check;

        return params;
    }
}
