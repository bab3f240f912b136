/*
 * Drives the firmware-upgrade screen for one robot. It merges the step the device reports with the
 * user's own upgrade request into a local otaStep, which decides what update() shows and what
 * action() does. registerObserve attaches LiveData observers to the robot's step and progress,
 * then starts a self-rescheduling poll whose rate follows otaStep. startUpgrade sets isClickOTA
 * and calls Upgrade(). When ota() then reports success, it records the start time and forces the
 * upgrading step, and the step observer gives the device 60 seconds to report STEP_2 before
 * falling back to STEP_3.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.Z01OTAState;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;

public class Z01FirmwareViewModel extends AliRobotFirmwareViewModel {
    /**
     * Cached protocol, fetched again by getProtocol whenever it is null or has no status value
     * yet.
     */
    public Z01Protocol robot;

    /**
     * Step shown to the user, which can differ from the device's step; for example, it stays at
     * STEP_2 while a requested upgrade waits to start.
     */
    private int otaStep = 0;
    /**
     * True from the upgrade request until the device reports STEP_2, the 60-second wait expires,
     * or ota() reports failure.
     */
    private boolean isClickOTA = false;
    /**
     * Set when ota() reports success; the step observer measures the 60-second wait from this
     * time.
     */
    private long startOTATime = 0;
    /**
     * Once true, device steps are shown as reported instead of folding STEP_3 into STEP_1, and
     * nothing in this class resets it.
     */
    private boolean isUpgrading = false;

    public Z01FirmwareViewModel(@NonNull SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public void getProtocol() {
        // Replaces the cached object with the protocol for the current iotId whenever none is
        // cached or it has no status yet.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            robot = (Z01Protocol) AliDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // True only when a protocol exists and has reported a status.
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
                    String nowVersion = robot.nowVersion.getValue();
                    String newVersion = robot.newVersion.getValue();
                    // The reported step differs from the one shown, so the branches below decide
                    // whether to adopt it.
                    if (otaStep != step) {
                        if (isClickOTA) {
                            // While a user request is pending, the screen stays on STEP_2 whatever
                            // the device reports.
                            otaStep = Z01OTAState.STEP_2;
                            if (step == Z01OTAState.STEP_2) {
                                isClickOTA = false;
                                isUpgrading = true;
                            } else {
                                // The check runs only when a new step arrives; for example, with
                                // the request at t=0 and STEP_1 still reported at t=61 s, the
                                // screen drops to STEP_3 and upgrading is offered again.
                                if (System.currentTimeMillis() - startOTATime > 60000) {
                                    otaStep = Z01OTAState.STEP_3;
                                    isClickOTA = false;
                                    //60秒内未进入升级阶段
                                }
                            }
                        } else {
                            if (isUpgrading) {
                                otaStep = step;
                            } else {
                                // Before any upgrade has begun, STEP_3 is shown as STEP_1, so both
                                // offer the upgrade action.
                                if (step == Z01OTAState.STEP_1 || step == Z01OTAState.STEP_3) {
                                    otaStep = Z01OTAState.STEP_1;
                                } else {
                                    otaStep = step;
                                }
                            }
                        }
                    } else {
                        // The device now agrees with the STEP_2 already shown, which confirms the
                        // upgrade has begun.
                        if (step == Z01OTAState.STEP_2) {
                            isClickOTA = false;
                            isUpgrading = true;
                        }
                    }
                    update(binding, otaStep, nowVersion, newVersion);
                }
            });

            robot.firmwareProgress.observe(owner, progress -> {
                if (otaStep == Z01OTAState.STEP_2) {
                    if (null != progress) {
                        if (progress >= 0) {
                            // Shows only part of the button in proportion to progress; for
                            // example, a 300 px button at 40 gets a clip 120 px wide.
                            binding.btnUpgrade.setClipBounds(new Rect(0, 0,
                                    (binding.btnUpgrade.getWidth() * progress / 100),
                                    binding.btnUpgrade.getHeight()));
                        } else {
                            // Negative progress is taken as failure: the shown step moves to
                            // STEP_3, and that step is published so the step observer redraws.
                            otaStep = Z01OTAState.STEP_3;
                            robot.firmwareStep.postValue(Z01OTAState.STEP_3);
                        }
                    }
                } else {
                    // Outside STEP_2 the clip is removed, so the whole button shows.
                    binding.btnUpgrade.setClipBounds(null);
                }
            });

            // The first poll runs after one second, and each run then schedules the next.
            postDelayed(getOTAProgress, 1000);
        }
    }

    /**
     * Polls progress every 500 ms at STEP_1 or STEP_3, every 100 ms while upgrading (1 s once
     * progress reaches 100), and every 2 s otherwise; it stops rescheduling when robot is null.
     */
    private final Runnable getOTAProgress = new Runnable() {
        @Override
        public void run() {
            if (null != robot) {
                long time = 2000L;
                if (otaStep == Z01OTAState.STEP_1 || otaStep == Z01OTAState.STEP_3) {
                    time = 500L;
                } else if (otaStep == Z01OTAState.STEP_2) {
                    time = 100L;
                    if (robot.firmwareProgress.getValue() != null) {
                        if (robot.firmwareProgress.getValue() == 100) {
                            time = 1000;
                        }
                    }
                }
                robot.getFirmwareProgress();
                postDelayed(this, time);
            }
        }
    };

    @Override
    public void startUpgrade() {
        // Only STEP_1 and STEP_3 can start an upgrade; at any other step the call does nothing.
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
        // Returns true at STEP_0 and STEP_4 so the caller may finish; every other step, including
        // values not listed, returns false.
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
        if (!isSuccess) {
            //开启升级失败
            isClickOTA = false;
            otaStep = Z01OTAState.STEP_3;
            robot.firmwareStep.postValue(Z01OTAState.STEP_3);
        } else {
            startOTATime = System.currentTimeMillis();
            // Posting STEP_1 while otaStep is STEP_2 and isClickOTA is set makes the step observer
            // keep STEP_2 and start its 60-second check.
            if (otaStep != Z01OTAState.STEP_2) {
                otaStep = Z01OTAState.STEP_2;
                robot.firmwareStep.postValue(Z01OTAState.STEP_1);
                // The pending poll is removed first so only one poll chain runs, then restarted at
                // 100 ms for quick progress updates.
                removePostDelayed(getOTAProgress);
                postDelayed(getOTAProgress, 100);
            }
        }
    }

    @Override
    protected void updateNowVersion(String value) {
        if (null != robot) robot.nowVersion.postValue(value);
    }
}
