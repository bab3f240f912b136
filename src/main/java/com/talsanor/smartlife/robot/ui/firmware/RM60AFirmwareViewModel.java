/*
 * Drives the firmware screen for RM60A robots by translating the step the device reports into the
 * step shown. Local flags cover the gap between the user's upgrade request and the device
 * confirming it. A repeating runnable polls the robot for OTA progress at a rate set by the shown
 * step. Progress values move the button, or mark failure when negative. An OSS key is added when
 * observation starts and removed when the view model is cleared.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;

public class RM60AFirmwareViewModel extends AliRobotFirmwareViewModel {
    public RM60AProtocol robot;


    public RM60AFirmwareViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RM60AOssMgr.of().removeOssKey("/aiot/OTAStep");
    }

    /**
     * 0:表示当前为最新版本
     * 1:新固件等待升级
     * 2:正在升级
     * 3:升级失败
     * 4:升级成功
     */
    private int otaStep = 0;
    private boolean isClickOTA = false;
    private long startOTATime = 0;
    private boolean isUpgrading = false;

    @Override
    public void getProtocol() {
        // The protocol is fetched again only when none is held or it has no status yet, so
        // checkProtocol succeeds only once the device has a status value.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            robot = (RM60AProtocol) AliDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotFirmwareUpdateBinding binding) {
        if (robot == null) {
            return;
        }
        robot.updateLog.observe(owner, binding.updateLog::setText);
        robot.firmwareStep.observe(owner, integer -> {
            if (integer != null) {
                String nowVer = robot.nowVersion.getValue();
                String newVer = robot.newVersion.getValue();
                // While the user's request is pending, the screen stays on step 2 until the device
                // reports 2; if that has not happened within 1 * 60 * 2 * 1000 = 120000 ms (two
                // minutes after the start), the step becomes failed.
                if (otaStep != integer) {
                    if (isClickOTA) {
                        otaStep = 2;
                        if (integer == 2) {
                            isClickOTA = false;
                            isUpgrading = true;
                        } else if (System.currentTimeMillis() - startOTATime > 1 * 60 * 2 * 1000) {
                            otaStep = 3;
                            isClickOTA = false;
                        }
                    } else if (!isUpgrading) {
                        // With no pending or running upgrade, a reported failure is shown as an
                        // upgrade still available, so the user can retry.
                        if (integer == 1 || integer == 3) {
                            otaStep = 1;
                        } else {
                            otaStep = integer;
                        }
                    } else {
                        otaStep = integer;
                    }
                } else {
                    // When the same step is reported again, a 2 still confirms that the upgrade
                    // has started.
                    if (integer == 2) {
                        isClickOTA = false;
                        isUpgrading = true;
                    }
                }
                update(binding, otaStep, nowVer, newVer);
            }
        });
        robot.firmwareProgress.observe(owner, integer -> {
            if (otaStep == 2) {
                if (integer != null) {
                    if (integer >= 0) {
                        LogUtil.e("更新进度条", "进度：" + integer);
                        binding.btnUpgrade.setProgress(integer);
                    } else {
                        // A negative progress value marks failure and is pushed through
                        // firmwareStep, so the step observer redraws the failed state.
                        otaStep = 3;
                        robot.firmwareStep.postValue(3);
                    }
                }
            } else {
                binding.btnUpgrade.setProgress(0);
            }
        });
        postDelayed(getOTAProgress, 1000);
        RM60AOssMgr.of().addOssKey("/aiot/OTAStep");
    }

    @Override
    public void startUpgrade() {
        // Upgrading is offered only from the waiting or failed steps, and only when the robot
        // reports that it can upgrade.
        if (otaStep == 1 || otaStep == 3) {
            if (robot != null && robot.isCanUpgrade()) {
                isClickOTA = true;
                Upgrade();
            } else {
                showToast(R.string.firmware_upgrade_tip);
            }
        }
    }

    @Override
    public boolean action() {
        switch (otaStep) {
            case 1:
            case 3:
                startUpgrade();
                return false;
            case 0:
            case 4:
                return true;
        }
        return false;
    }

    @Override
    protected void ota(boolean isStart) {
        if (!isStart) {
            isClickOTA = false;
            otaStep = 3;
            robot.firmwareStep.postValue(3);
        } else {
            startOTATime = System.currentTimeMillis();
            // Posting 1 while otaStep is 2 goes through the step observer with isClickOTA set,
            // which keeps the shown step at 2. This guard stops the ota(true) call from update's
            // step 2 case from repeating the post. Polling is then restarted at 100 ms.
            if (otaStep != 2) {
                otaStep = 2;
                robot.firmwareStep.postValue(1);
                removePostDelayed(getOTAProgress);
                postDelayed(getOTAProgress, 100);
            }
        }
    }

    @Override
    protected void updateNowVersion(String version) {
        if (robot != null) {
            robot.nowVersion.postValue(version);
        }
    }

    private final Runnable getOTAProgress = new Runnable() {
        @Override
        public void run() {
            if (robot != null) {
                long nextTime;
                // Polling runs every 500 ms while waiting or failed, every 100 ms during an
                // upgrade until progress reaches 100 and then every second, and every 2 seconds
                // otherwise; it stops rescheduling only when robot is null.
                if (otaStep == 1 || otaStep == 3) {
                    nextTime = 500;
                } else if (otaStep == 2) {
                    if (robot.firmwareProgress.getValue() != null &&
                            robot.firmwareProgress.getValue() == 100) {
                        nextTime = 1000;
                    } else {
                        nextTime = 100;
                    }
                } else {
                    nextTime = 2000;
                }
                //轮询获取OTA进度
                robot.getFirmwareProgress();
                postDelayed(getOTAProgress, nextTime);
            }
        }
    };
}
