/*
 * Backs the settings screen of one robot model. It looks up the device's RM61Protocol through
 * AliDeviceManage, binds that protocol's LiveData fields to switches and labels in the settings
 * layout, and writes user changes back with setProperties. Each toggle setter updates its LiveData
 * at once, so the switch responds before the device answers. It also keeps the opposite value in a
 * field and posts that value back if the write fails. The do-not-disturb setters share
 * getForbidParams, which packs start, end and enable into one array sent as the ForbidTime
 * property. getProtocol or checkProtocol must run before any setter, because the setters
 * dereference robot directly.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;

import timber.log.Timber;

public class RM61SetViewModel extends AliRobotSetViewModel {

    /**
     * Stays null until getProtocol succeeds for the current iotId.
     */
    public RM61Protocol robot;
    // 记录设置激光避障 关闭回退
    private int ldSwitch;

    // 记录设置LED开关 关闭回退
    private int ledSwitch;

    // 记录设置自动增压 关闭回退
    private int autoBoostSwitch;

    // 记录设置童锁回退
    private int childLock;

    public RM61SetViewModel(SavedStateHandle stateHandle) {
        super(stateHandle);
    }


    @Override
    public void getProtocol() {
        // Reloads only when there is no protocol yet or its status has no value, so repeated
        // checkProtocol calls reuse the cached instance. Any exception is swallowed. A cast
        // failure leaves robot unchanged, and a null result is stored before robot.isOwner throws,
        // so robot ends up null; iotId is updated either way.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM61Protocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // True only when a protocol exists and has reported a status.
        return robot != null && robot.status.getValue() != null;
    }

    /********************************************************************************************/
    /**                                  子界面显示控制
     /********************************************************************************************/
    @Override
    public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotSetBinding binding) {
        // Without a protocol nothing is observed and the layout keeps its default visibility,
        // because the visibility changes below also sit after this return.
        if (robot == null) {
            return;
        }
        // 激光避障
        robot.LidarAvoidCollision.observe(lifecycleOwner, value -> binding.ldState.setSwitch(value == 1));

        // Led开关
        robot.LedSwitch.observe(lifecycleOwner, value -> binding.ledState.setSwitch(value == 1));

        // 自动增压
        robot.AutoBoost.observe(lifecycleOwner, value -> binding.autoBoostState.setSwitch(value == 1));

        // 时区
        robot.Timezone.observe(lifecycleOwner, s -> {
            if (s != null) binding.timeZoneValue.setText(s);
        });

        // 勿扰模式
        robot.ForbidMode.observe(lifecycleOwner, value -> forbidModeState.setValue(value == 1));

        // 勿扰模式开始时间
        robot.ForbidStart.observe(lifecycleOwner, value -> startTime.setValue(value));

        // 勿扰模式结束时间
        robot.ForbidEnd.observe(lifecycleOwner, value -> endTime.setValue(value));

        // 童锁
        robot.ChildLock.observe(lifecycleOwner, value -> binding.childLockState.setSwitch(value == 1));


        // RM61 隐藏童锁与地毯设置，显示自动增压
        binding.childLockTitle.setVisibility(View.GONE);
        binding.childLockTip.setVisibility(View.GONE);
        binding.childLockState.setVisibility(View.GONE);
        binding.lineChild.setVisibility(View.GONE);

        binding.autoBoostTitle.setVisibility(View.VISIBLE);
        binding.autoBoostTip.setVisibility(View.VISIBLE);
        binding.autoBoostState.setVisibility(View.VISIBLE);
        // Flipping the switch sends the new state through setAutoBoost; if that write fails, the
        // AutoBoost observer above resets the switch.
        binding.autoBoostState.setOnSwitchChangeListener((buttonView, isOn) -> {
            setAutoBoost(isOn);
        });
        binding.lineAutoBoost.setVisibility(View.GONE);

        binding.carpetSetting.setVisibility(View.GONE);
        binding.carpetSettingTitle.setVisibility(View.GONE);
        binding.carpetSettingArrow.setVisibility(View.GONE);
    }

    @Override
    public String getProductKey() {
        return "YOUR_PRODUCT_KEY";
    }

    @Override
    public boolean isSelfDesign() {
        return true;
    }

    @Override
    public void setLidaCollision(boolean ota) {
        // Keeps the opposite of the requested state as the rollback value. Turning on stores 0 and
        // shows 1 at once; a failed write then posts 0 back, which the observer in registerObserve
        // turns into an off switch.
        ldSwitch = ota ? 0 : 1;
        if (ota) {
            robot.LidarAvoidCollision.setValue(1);
        } else {
            robot.LidarAvoidCollision.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("LidarAvoidCollision", ota ? 1 : 0), iotId, (isOk, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isOk) {
                showToast(R.string.set_success);
            } else {
                // postValue rather than setValue, since LiveData allows setValue only on the main
                // thread and this callback may run elsewhere.
                robot.LidarAvoidCollision.postValue(ldSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setLedSwitch(boolean ota) {
        // The LED follows the same optimistic update and rollback as setLidaCollision.
        ledSwitch = ota ? 0 : 1;
        if (ota) {
            robot.LedSwitch.setValue(1);
        } else {
            robot.LedSwitch.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("LedSwitch", ota ? 1 : 0), iotId, (isOk, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isOk) {
                showToast(R.string.set_success);
            } else {
                robot.LedSwitch.postValue(ledSwitch);
                showToast(R.string.set_fail);
            }
        });
    }

    public void setAutoBoost(boolean ota) {
        // Same pattern for auto boost, which is the switch registerObserve wires to this method.
        autoBoostSwitch = ota ? 0 : 1;
        if (ota) {
            robot.AutoBoost.setValue(1);
        } else {
            robot.AutoBoost.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("AutoBoost", ota ? 1 : 0), iotId, (isOk, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isOk) {
                showToast(R.string.set_success);
            } else {
                robot.AutoBoost.postValue(autoBoostSwitch);
                showToast(R.string.set_fail);
            }
        });
    }


    public void setChildLockState(boolean ota) {
        // Child lock uses the same pattern, even though registerObserve hides its row for this
        // model.
        childLock = ota ? 0 : 1;
        if (ota) {
            robot.ChildLock.setValue(1);
        } else {
            robot.ChildLock.setValue(0);
        }
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("ChildLock", ota ? 1 : 0), iotId, (isOk, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isOk) {
                showToast(R.string.set_success);
            } else {
                robot.ChildLock.postValue(childLock);
                showToast(R.string.set_fail);
            }
        });
    }


    @Override
    public void setForbidModeState(boolean ota) {
        // The rollback flag is kept as a boolean in the inherited forbidModeSwitch, again the
        // opposite of the request.
        forbidModeSwitch = !ota;
        if (ota) {
            robot.ForbidMode.setValue(1);
        } else {
            robot.ForbidMode.setValue(0);
        }
        // Must run after ForbidMode is set above, so the enable slot carries the new state. Start
        // and end are resent as they are, because all three travel as one ForbidTime property.
        int[] times = getForbidParams();
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(paramsStr("ForbidTime", BeanUtil.toJson(times)), iotId, (isOk, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (isOk) {
                showToast(R.string.set_success);
            } else {
                // Only the enable flag is rolled back; start and end were not changed.
                robot.ForbidMode.postValue(forbidModeSwitch ? 1 : 0);
                showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public void setForbidModeTime(boolean ota, int time) {
        // ota selects the start time when true and the end time when false.
        if (ota) {
            // Remembers the current start for rollback, or 0 if none was ever loaded.
            if (startTime.getValue() == null) {
                startTimeValue = 0;
            } else {
                startTimeValue = startTime.getValue();
            }
            // Set before getForbidParams so the new start goes into the payload.
            startTime.setValue(time);
            int[] times = getForbidParams();
            Timber.tag(TAG).e("勿扰模式开始时间：%s", time);
            AnalyticsManager.of().showBottomWait(R.string.seting);
            AliDeviceManage.of().setProperties(paramsStr("ForbidTime", BeanUtil.toJson(times)), iotId, (isOk, data) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (isOk) {
                    // ForbidStart changes only after the device accepts. It keeps the last
                    // confirmed value while startTime holds the pending one.
                    robot.ForbidStart.postValue(time);
                    showToast(R.string.set_success);
                } else {
                    // On failure startTime returns to the remembered value; ForbidStart was never
                    // touched, so its observer does not fire.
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
            int[] times = getForbidParams();
            Timber.tag(TAG).e("勿扰模式结束时间：%s", time);
            AnalyticsManager.of().showBottomWait(R.string.seting);
            AliDeviceManage.of().setProperties(paramsStr("ForbidTime", BeanUtil.toJson(times)), iotId, (isOk, data) -> {
                AnalyticsManager.of().dismissBottomWait();
                if (isOk) {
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
     * Builds the [start, end, enable] array from the current LiveData values. A missing start or
     * end falls back to 79200 or 28800, and a missing ForbidMode leaves enable at the array
     * default 0. For example, start 3600, end null and mode 1 give [3600, 28800, 1].
     */
    private int[] getForbidParams() {
        // [start,end,enable]
        int[] value = new int[3];
        Integer time = startTime.getValue();
        if (time == null) {
            value[0] = 79200;
        } else {
            value[0] = time;
        }
        time = endTime.getValue();
        if (time == null) {
            value[1] = 28800;
        } else {
            value[1] = time;
        }
        time = robot.ForbidMode.getValue();
        if (time != null) {
            value[2] = time;
        }
        return value;
    }


}
