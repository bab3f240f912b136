/*
 * Drives the firmware-upgrade screen by polling the robot for its upgrade step. Each reported
 * step, together with the user's own request, is mapped onto a local otaStep that update() and
 * action() use. registerObserve attaches observers to the robot's step and progress LiveData and
 * starts a self-rescheduling poll whose interval depends on the robot's reported step.
 * startUpgrade sets isClickOTA and calls Upgrade(), and ota() turns the result into a posted step
 * value, so each change reaches the screen through the step observer.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.Z01OTAState;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;

public class Z01FirmwareViewModel_v1 extends AliRobotFirmwareViewModel {
    public Z01Protocol robot;

    /**
     * Step shown on screen; only the step observer assigns it.
     */
    private int otaStep = 0;
    /**
     * Keeps the screen on STEP_2 from the upgrade request until the device reports STEP_2 or
     * STEP_21, or until ota() reports failure.
     */
    private boolean isClickOTA = false;
    /**
     * Set once the device reports STEP_2 or STEP_21; after that, reported steps are shown
     * unchanged.
     */
    private boolean isUpgrading = false;

    public Z01FirmwareViewModel_v1(@NonNull SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public void getProtocol() {
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            robot = (Z01Protocol) AliDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void getFirmwareInfo() {
        if (null != robot) robot.getFirmwareInfo();
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotFirmwareUpdateBinding binding) {
        if (null != robot) {
            robot.updateLog.observe(owner, binding.updateLog::setText);

            robot.firmwareStep.observe(owner, step -> {
                if (null != step) {
                    LogUtil.e("firmwareStep1", step + "");
                    String nowVersion = robot.nowVersion.getValue();
                    String newVersion = robot.newVersion.getValue();
                    // STEP_21 also counts as upgrading, and it posts progress 100, after which the
                    // progress observer sees a step other than STEP_2 and shows the button
                    // unclipped.
                    if (step == Z01OTAState.STEP_2 || step == Z01OTAState.STEP_21) {
                        otaStep = Z01OTAState.STEP_2;
                        isClickOTA = false;
                        isUpgrading = true;
                        if (step == Z01OTAState.STEP_21) {
                            robot.firmwareProgress.postValue(100);
                        }
                    } else {
                        if (isClickOTA) {
                            otaStep = Z01OTAState.STEP_2;
                        } else {
                            if (isUpgrading) {
                                otaStep = step;
                            } else {
                                // With no upgrade under way, STEP_3 is shown as STEP_1, so both
                                // offer the upgrade action.
                                if (step == Z01OTAState.STEP_1 || step == Z01OTAState.STEP_3) {
                                    otaStep = Z01OTAState.STEP_1;
                                } else {
                                    otaStep = step;
                                }
                            }
                        }
                    }
                    update(binding, otaStep, nowVersion, newVersion);
                }
            });

            robot.firmwareProgress.observe(owner, progress -> {
                // Reads the robot's reported step rather than otaStep, so the button is clipped
                // only while the device itself reports STEP_2.
                Integer step = robot.firmwareStep.getValue();
                LogUtil.e("firmwareStep2", step + "");
                if (null != step && step == Z01OTAState.STEP_2) {
                    if (null != progress && progress >= 0) {
                        // The clip width scales with progress; for example, a 300 px button at 25
                        // gets a 75 px clip.
                        binding.btnUpgrade.setClipBounds(new Rect(0, 0,
                                (binding.btnUpgrade.getWidth() * progress / 100),
                                binding.btnUpgrade.getHeight()));
                    }
                } else {
                    binding.btnUpgrade.setClipBounds(null);
                }
            });

            // The first poll runs after 100 ms, and each run schedules the next while robot is
            // non-null.
            postDelayed(getOTAState, 100);
        }
    }

    /**
     * Requests the robot's step every 1 s at STEP_1 or STEP_3, every 500 ms at STEP_2, every 5 s
     * at STEP_21, and every 2 s otherwise or while no step is known.
     */
    private final Runnable getOTAState = new Runnable() {
        @Override
        public void run() {
            if (null != robot) {
                long time = 2000L;
                Integer step = robot.firmwareStep.getValue();
                if (step != null) {
                    if (step == Z01OTAState.STEP_1 || step == Z01OTAState.STEP_3) {
                        time = 1000L;
                    } else if (step == Z01OTAState.STEP_2) {
                        time = 500L;
                    } else if (step == Z01OTAState.STEP_21) {
                        time = 5000L;
                    }
                }
                robot.requestOTAStep();
                postDelayed(this, time);
            }
        }
    };

    @Override
    public void startUpgrade() {
        // Only STEP_1 and STEP_3 can start an upgrade.
        if (otaStep == Z01OTAState.STEP_1 || otaStep == Z01OTAState.STEP_3) {
            if (null != robot && robot.isCanUpgrade()) {
                isClickOTA = true;
                Upgrade();
            } else {
                showToast(R.string.firmware_upgrade_tip);
            }
        }
    }

    @Override
    public boolean action() {
        // Returns true at STEP_0 and STEP_4 so the caller may finish; every other step returns
        // false.
        boolean finish = false;
        switch (otaStep) {
            case Z01OTAState.STEP_0:
            case Z01OTAState.STEP_4:
                finish = true;
                break;
            case Z01OTAState.STEP_1:
            case Z01OTAState.STEP_3:
                // 判断更新状态
                startUpgrade();
                break;
            case Z01OTAState.STEP_2:
                finish = false;
                break;
        }
        return finish;
    }

    @Override
    protected void ota(boolean isSuccess) {
        if (null != robot) {
            if (!isSuccess) {
                isClickOTA = false;
                // Failure is posted as STEP_3, which the observer shows as STEP_1 unless an
                // upgrade had already begun.
                robot.firmwareStep.postValue(Z01OTAState.STEP_3);
            } else {
                Integer step = robot.firmwareStep.getValue();
                // Success posts STEP_2 unless the device already reports STEP_2 or STEP_21; when
                // the step is null, nothing is posted.
                if (step != null && step != Z01OTAState.STEP_2 && step != Z01OTAState.STEP_21) {
                    robot.firmwareStep.postValue(Z01OTAState.STEP_2);
                }
            }
        }
    }

    @Override
    protected void updateNowVersion(String value) {
        if (null != robot) {
            // STEP_0 is posted before the new version, so once the observer applies it, action()
            // returns true.
            robot.firmwareStep.postValue(Z01OTAState.STEP_0);
            robot.nowVersion.postValue(value);
        }
    }
}
