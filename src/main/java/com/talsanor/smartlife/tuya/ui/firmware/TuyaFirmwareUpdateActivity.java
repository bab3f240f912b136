/*
 * Shows firmware version info for the current device and runs its upgrade through
 * TuyaFirmwareUpdate. initView closes the screen when the device has no protocol or status.
 * Otherwise it registers refreshInfo both as the upgrade listener and as the callback for the
 * first info request. refreshInfo maps each SDK upgrade status to an OTAState step, and refreshUi
 * then redraws on the UI thread. refreshUi rebuilds the layout only when the step differs from
 * curType, the step last drawn, and while upgrading it updates only the progress. onDestroy
 * removes the listener again.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaFirmwareUpdate;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 固件升级界面
 */
public class TuyaFirmwareUpdateActivity extends BaseTitleActivity {

    /**
     * Source retention means these are plain int constants with no runtime checking; the same
     * numbers are used as steps in RM66FirmwareViewModel.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OTAState {
        int STEP_0 = 0;//无升级信息,获取升级数据中
        int STEP_1 = 1;//有可用升级包
        int STEP_2 = 2;//升级中
        int STEP_3 = 3;//升级失败
        int STEP_4 = 4;//升级成功
    }

    private TuyaProtocol robot;
    /**
     * firmwareStep is the latest state from the SDK or the button. curType is the step last
     * rendered, and its -1 start value never matches a step, so the first refreshUi always draws.
     */
    private int firmwareStep = OTAState.STEP_0;
    private int firmwareProgress = 0;
    private int curType = -1;
    private DeviceRobotFirmwareUpdateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotFirmwareUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops later upgrade callbacks from reaching this activity's views
        // after it is destroyed.
        TuyaFirmwareUpdate.of().setFirmwareUpgradeListener(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        String devId = TuyaDeviceManage.of().getDevId();
        //设备协议
        robot = TuyaDeviceManage.of().getProtocol(devId);
        if (robot == null || robot.status.getValue() == null) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(R.string.firmware_update_title);
        getTitleBar().setBackground(R.drawable.back_second);

        //升级按钮
        binding.btnUpgrade.setOnClickListener(view -> {
            // STEP_1 and STEP_3 start or retry the upgrade, STEP_2 only shows a tip, and STEP_0 or
            // STEP_4 close the screen.
            switch (firmwareStep) {
                case OTAState.STEP_1:
                case OTAState.STEP_3:
                    if (!robot.isCanUpgrade()) {
                        String tip = getString(R.string.firmware_upgrade_tip);
                        if (robot instanceof RM63Protocol) {
                            // For RM63Protocol devices, every "25" in the shared tip text is
                            // replaced with "30".
                            tip = tip.replace("25", "30");
                        }
                        showToast(tip);
                        return;
                    }
                    // The step moves to STEP_2 before the SDK call, so further taps hit the
                    // "updating" toast instead of starting a second upgrade.
                    firmwareStep = OTAState.STEP_2;
                    firmwareProgress = 0;
                    refreshUi();
                    TuyaFirmwareUpdate.of().startFirmwareUpgrade();
                    break;
                case OTAState.STEP_2:
                    showToast(R.string.robot_updating_tip);
                    break;
                default:
                    finishOutRight();
                    break;

            }
        });
        binding.updateLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        robot.updateLog.observe(this, binding.updateLog::setText);
        //固件升级监听
        TuyaFirmwareUpdate.of().setFirmwareUpgradeListener(this::refreshInfo);
        //获取固件升级数据
        TuyaFirmwareUpdate.of().getFirmwareUpgradeInfo(this::refreshInfo);
        // First draw, before any info arrives: firmwareStep is still STEP_0 and curType is -1, so
        // the version comparison in refreshUi decides what is shown.
        refreshUi();

    }

    /**
     * Shares the activity lock with refreshUi, so a status update and a redraw cannot interleave
     * on firmwareStep, firmwareProgress and curType.
     */
    private synchronized void refreshInfo(ThingDevUpgradeStatusBean upgradeInfo) {

        LogUtil.e("TuyaFirmwareUpdate", "refreshInfo-->" + BeanUtil.toJson(upgradeInfo));
        // A status not listed leaves the step unchanged, but a redraw is still scheduled.
        switch (upgradeInfo.getStatus()) {
            case DEFAULT:
                //初始化（检测通道是否连接正常，如果正常，则进入待升级。）
                firmwareStep = OTAState.STEP_0;
                break;
            case READY:
                //发现新的固件版本，可以直接升级。
                firmwareStep = OTAState.STEP_1;
                break;
            case UPGRADING:
                //升级中（根据 mProgress 字段显示进度）
                firmwareStep = OTAState.STEP_2;
                firmwareProgress = upgradeInfo.getProgress();
                break;
            case DOWNLOADED:
                //下载完毕
                firmwareStep = OTAState.STEP_2;
                firmwareProgress = 100;
                break;
            case SUCCESS:
                //升级成功
                firmwareStep = OTAState.STEP_4;
                // Asks for upgrade info again with no callback passed, so it does not call
                // refreshInfo directly.
                TuyaFirmwareUpdate.of().getFirmwareUpgradeInfo();
                break;
            case FAILURE:
            case TIMEOUT:
                //更新异常/TIMEOUT/更新失败
                firmwareStep = OTAState.STEP_3;
                break;
            case WAITEXE:
            case LOCALPREPARE:
                //等待执行
                //本地升级文件准备就绪
                firmwareStep = OTAState.STEP_2;
                break;
        }
        // SDK callbacks may arrive off the main thread, and views must be touched on the UI
        // thread.
        runOnUiThread(this::refreshUi);
    }

    private synchronized void refreshUi() {
        if (firmwareStep == OTAState.STEP_2) {
            // The call that enters STEP_2 switches the button into progress mode at 0 and does not
            // apply firmwareProgress. Later calls in the same step only set the progress, for
            // example 30 on the next UPGRADING update.
            if (firmwareStep != curType) {
                curType = firmwareStep;
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_laster);
                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setState(1);
                binding.btnUpgrade.setCurrentText(R.string.firmware_updating);
                binding.btnUpgrade.setProgress(0);
                LogUtil.e("TuyaFirmwareUpdate", "升级中");
            } else {
                if (firmwareProgress >= 0) {
                    LogUtil.e("TuyaFirmwareUpdate", "进度：" + firmwareProgress);
                    binding.btnUpgrade.setProgress(firmwareProgress);
                }
            }
        } else if (firmwareStep != curType) {
            String nowVersion = robot.nowVersion.getValue();
            String newVersion = robot.newVersion.getValue();
            LogUtil.e("TuyaFirmwareUpdate", "nowVersion:" + nowVersion);
            LogUtil.e("TuyaFirmwareUpdate", "newVersion:" + newVersion);
            // With no known new version the screen always shows "up to date", whatever
            // firmwareStep says.
            if (StringUtil.isEmpty(newVersion)) {
                curType = OTAState.STEP_0;
            } else {
                // Only on the first draw with no status yet are the versions compared: now "1.0.2"
                // with new "1.0.3" gives STEP_1, and equal strings give STEP_0.
                if (curType == -1 && firmwareStep == OTAState.STEP_0) {
                    curType = (newVersion.equals(nowVersion)) ? OTAState.STEP_0 : OTAState.STEP_1;
                } else {
                    curType = firmwareStep;
                }
            }
            LogUtil.e("TuyaFirmwareUpdate", "otaStep:" + curType);
            switch (curType) {
                case OTAState.STEP_0:
                case OTAState.STEP_4:
                    // STEP_0 and STEP_4 share the up-to-date layout and differ only in the version
                    // line and the button text.
                    binding.nowVersion.setText(R.string.firmware_version_laster);
                    binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_sucess);
                    binding.updateLogTitle.setVisibility(View.GONE);
                    binding.updateLog.setVisibility(View.GONE);
                    if (curType == OTAState.STEP_0) {
                        binding.newVersion.setText(getString(R.string.firmware_new_version, nowVersion));
                        binding.btnUpgrade.setCurrentText(R.string.btn_ok);
                    } else {
                        binding.newVersion.setText(getString(R.string.firmware_now_version, newVersion));
                        binding.btnUpgrade.setCurrentText(R.string.firmware_update_success);
                    }
                    break;
                case OTAState.STEP_1:
                    binding.nowVersion.setText(getString(R.string.firmware_now_version, nowVersion));
                    binding.newVersion.setText(getString(R.string.firmware_new_version, newVersion));
                    binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_laster);
                    binding.updateLogTitle.setVisibility(View.VISIBLE);
                    binding.updateLog.setVisibility(View.VISIBLE);
                    binding.btnUpgrade.setCurrentText(R.string.firmware_update_ok);
                    break;
                case OTAState.STEP_3:
                    binding.nowVersion.setText(getString(R.string.firmware_now_version, nowVersion));
                    binding.newVersion.setText(getString(R.string.firmware_new_version, newVersion));
                    binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_update_fail);
                    binding.updateLogTitle.setVisibility(View.VISIBLE);
                    binding.updateLog.setVisibility(View.VISIBLE);
                    binding.btnUpgrade.setCurrentText(R.string.firmware_update_fail);
                    break;
            }
            // Every redraw outside STEP_2 takes the button out of progress mode and clears its
            // bar.
            binding.btnUpgrade.setState(0);
            binding.btnUpgrade.setProgress(0);
        }
    }
}
