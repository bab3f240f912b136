/*
 * Drives the RM61 firmware update screen. It keeps its own screen step, otaStep, and polls
 * robot.getFirmwareProgress. The step observer changes otaStep only when the raw step differs from
 * it, using isClickOTA, isUpgrading and startOTATime. The progress observer can post step 3 back
 * to the robot when progress is negative. ota(true) moves otaStep to 2 before the robot confirms
 * and restarts the poll sooner. getOTAProgress re-posts itself with a delay chosen from otaStep
 * and the last progress value.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;

public class RM61FirmwareViewModel extends AliRobotFirmwareViewModel {

    public RM61Protocol robot;

    /**
     * Screen step: 0 init, 1 or 3 upgrade available, 2 updating, 4 done. It is set both by the
     * observer and directly by ota and by negative progress.
     */
    private int otaStep = 0;
    private boolean isClickOTA = false;
    /**
     * Set on each ota(true). The 120 s wait after a tap is measured from here.
     */
    private long startOTATime = 0;
    private boolean isUpgrading = false;

    public RM61FirmwareViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public void getProtocol() {
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            robot = (RM61Protocol) AliDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return !(robot == null || robot.status.getValue() == null);
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotFirmwareUpdateBinding view) {
        if (robot == null) return;
        robot.updateLog.observe(owner, view.updateLog::setText);
        robot.firmwareStep.observe(owner, integer -> {
            if (integer == null) return;
            String oldVer = robot.nowVersion.getValue();
            String newVer = robot.newVersion.getValue();

            // Example: after a tap, raw 1 keeps otaStep at 2. If a differing raw step arrives more
            // than 120 s after startOTATime, otaStep becomes 3 and the click is cleared. The limit
            // is checked only when a new raw step arrives.
            if (otaStep != integer) {
                if (isClickOTA) {
                    // 点击更新后
                    otaStep = 2;
                    if (integer == 2) {
                        isClickOTA = false;
                        isUpgrading = true;
                    } else if ((System.currentTimeMillis() - startOTATime) > 120000) {
                        // 升级超时设置为120秒
                        otaStep = 3;
                        isClickOTA = false;
                    }
                } else if (!isUpgrading) {
                    // 未在升级中
                    otaStep = ((integer == 1 || integer == 3) ? 1 : integer);
                } else {
                    otaStep = integer;
                }
            } else {
                // The raw step already matches otaStep, so a 2 here only confirms that the upgrade
                // has begun.
                if (integer == 2) {
                    isClickOTA = false;
                    isUpgrading = true;
                }
            }
            update(view, otaStep, oldVer, newVer);
        });
        robot.firmwareProgress.observe(owner, integer -> {
            // The bar is held at 0 whenever the screen is not in step 2.
            if (otaStep != 2) {
                view.btnUpgrade.setProgress(0);
            } else if (integer == null) {

            } else if (integer < 0) {
                // Negative progress ends the upgrade. The observer then sees raw 3 equal to
                // otaStep 3, leaves it unchanged, and the button works again.
                otaStep = 3;
                robot.firmwareStep.postValue(otaStep);
            } else {
                LogUtil.e("更新进度条", "进度：" + integer);
                view.btnUpgrade.setProgress(integer);
            }
        });
        // Starts the progress poll 1 s after the observers are attached.
        postDelayed(getOTAProgress, 1000);
    }

    @Override
    public void startUpgrade() {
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
            case 0: // 初始化
                return true;
            case 1: // 显示右上角更新按钮
            case 3: //显示右上角更新按钮
                startUpgrade();
                break;
            case 4: // 返回
                return true;
            case 2: // 正在更新，暂无操作
            default:
                break;
        }
        return false;
    }

    /**
     * Calls getFirmwareProgress and re-posts itself. The delay is 500 ms in step 1 or 3, 1000 ms
     * in step 2 with progress at 100, 100 ms in step 2 otherwise, and 2000 ms in other steps.
     */
    private final Runnable getOTAProgress = new Runnable() {
        @Override
        public void run() {
            if (robot == null) return;
            long millis;
            if (otaStep == 1 || otaStep == 3) {
                millis = 500;
            } else if (otaStep == 2) {
                if (robot.firmwareProgress.getValue() != null && robot.firmwareProgress.getValue() == 100) {
                    millis = 1000;
                } else {
                    millis = 100;
                }
            } else {
                millis = 2000;
            }

            robot.getFirmwareProgress();
            postDelayed(this, millis);
        }
    };

    @Override
    protected void ota(boolean isOta) {
        if (!isOta) {
            isClickOTA = false;
            // Setting otaStep to 3 as well means the posted 3 matches it, so the observer shows 3
            // without remapping.
            otaStep = 3;
            robot.firmwareStep.postValue(3);
        } else {
            startOTATime = System.currentTimeMillis();
            // Only the first call acts; later calls while otaStep is 2 just refresh startOTATime.
            // The raw 1 posted here still shows as 2 while a click is pending.
            if (otaStep != 2) {
                otaStep = 2;
                robot.firmwareStep.postValue(1);
                // Re-posts the poll at 100 ms so step 2 polling begins without waiting for the
                // previous delay.
                removePostDelayed(getOTAProgress);
                postDelayed(getOTAProgress, 100);
            }
        }
    }

    @Override
    protected void updateNowVersion(String nowVer) {
        if (robot == null) return;
        // Only the version is posted; the step is left unchanged.
        robot.nowVersion.postValue(nowVer);
    }
}
