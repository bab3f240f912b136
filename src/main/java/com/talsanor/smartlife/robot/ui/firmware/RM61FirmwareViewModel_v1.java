/*
 * Drives the RM61 firmware update screen in the same way as the RM60A _v1 screen. It maps the raw
 * firmwareStep into a screen step, otaStep, and keeps polling requestOTAStep. The flags isClickOTA
 * and isUpgrading decide how raw values are shown: before a tap, after a tap, and once an upgrade
 * has been seen. robot must be set by getProtocol or checkProtocol before registerObserve, or
 * nothing is observed or polled. ota and updateNowVersion write raw steps back into firmwareStep,
 * and those return through the same observer.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;

public class RM61FirmwareViewModel_v1 extends AliRobotFirmwareViewModel {

    public RM61Protocol robot;

    /**
     * Screen step used by update, action and startUpgrade. It can differ from the raw step, for
     * example raw 3 shows as 1 before any upgrade.
     */
    private int otaStep = 0;
    /**
     * Set by startUpgrade and cleared on raw 2 or 21 or on cancel. While it is set, other raw
     * steps show as 2.
     */
    private boolean isClickOTA = false;
    /**
     * Latched on the first raw 2 or 21 and never cleared in this class. Afterwards, raw values are
     * shown unchanged.
     */
    private boolean isUpgrading = false;

    public RM61FirmwareViewModel_v1(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public void getProtocol() {
        // Fetches again when no protocol is held or its status is still empty, using the selected
        // device.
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
            LogUtil.e("firmwareStep1", integer + "");

            String oldVer = robot.nowVersion.getValue();
            String newVer = robot.newVersion.getValue();

            // Example: before an upgrade, raw 1 or 3 shows 1. After a tap, raw 3 shows 2. Once raw
            // 2 arrives, a later raw 4 shows 4.
            if (integer == 2 || integer == 21) {
                // 更新中
                otaStep = 2;
                isClickOTA = false;
                isUpgrading = true;
                if (integer == 21) {
                    // Fills the bar to 100, which the progress observer accepts because step 21
                    // counts as updating.
                    robot.firmwareProgress.postValue(100);
                }
            } else if (isClickOTA) {
                // 点击更新按钮后，未开始更新
                otaStep = 2;
            } else if (!isUpgrading) {
                // 未点击更新
                otaStep = (integer == 1 || integer == 3 ? 1 : integer);
            } else {
                otaStep = integer;
            }

            update(view, otaStep, oldVer, newVer);
        });

        robot.firmwareProgress.observe(owner, integer -> {
            Integer step = robot.firmwareStep.getValue();
            LogUtil.e("firmwareStep2", step + "");
            // The bar only moves while the raw step is 2 or 21. Any other step resets it to 0,
            // and negative progress is ignored.
            if (step == null || (step != 2 && step != 21)) {
                view.btnUpgrade.setProgress(0);
            } else if (integer != null && integer >= 0) {
                view.btnUpgrade.setProgress(integer);
            }
        });
        // Starts polling 100 ms after observers are attached.
        postDelayed(getOTAState, 100);
    }

    @Override
    public void startUpgrade() {
        // Only screen steps 1 and 3 can start an upgrade. A missing robot or a refused upgrade
        // shows a tip instead.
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
        // Steps 0 and 4 return true. Steps 1 and 3 try to upgrade, and every step other than 0 and
        // 4 returns false.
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
     * Requests the OTA step and re-posts itself. The delay is 2000 ms for null or unlisted steps,
     * 1000 ms for 1 or 3, 500 ms for 2 and 5000 ms for 21. It stops only when robot is null at run
     * time.
     */
    private final Runnable getOTAState = new Runnable() {
        @Override
        public void run() {
            if (robot == null) return;
            long millis;
            Integer integer = robot.firmwareStep.getValue();
            if (integer == null) {
                millis = 2000;
            } else if (integer == 1 || integer == 3) {
                millis = 1000;
            } else if (integer == 2) {
                millis = 500;
            } else if (integer == 21) { // 更新完成后
                millis = 5000;
            } else {
                millis = 2000;
            }

            robot.requestOTAStep();
            postDelayed(this, millis);
        }
    };

    @Override
    protected void ota(boolean isOta) {
        if (robot == null) return;
        if (!isOta) {
            // 取消OTA
            isClickOTA = false;
            // Cancelling posts raw 3, which shows as 1 unless an upgrade was already seen.
            robot.firmwareStep.postValue(3);
        } else {
            Integer value = robot.firmwareStep.getValue();
            // A known step that is not 2 or 21 is moved to 2. Null, 2 and 21 are left unchanged.
            if (value != null && value != 2 && value != 21) {
                robot.firmwareStep.postValue(2);
            }
        }
    }

    @Override
    protected void updateNowVersion(String nowVer) {
        if (robot == null) return;
        // Setting the step to 0 returns the screen to its initial step unless an upgrade click is
        // pending.
        robot.firmwareStep.postValue(0);
        robot.nowVersion.postValue(nowVer);
    }
}
