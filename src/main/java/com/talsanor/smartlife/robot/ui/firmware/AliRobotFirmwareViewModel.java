/*
 * Base view model for the firmware screen: it turns a numeric update step into layout changes and
 * starts an over-the-air upgrade through the Aliyun API. Subclasses supply the protocol link,
 * observe the device and feed steps into update, which skips a repeat of the last applied step.
 * Upgrade sends a batch request for the single iotId and reports the outcome to the subclass
 * through ota, passing true only when the response code is 200.
 */
package com.talsanor.smartlife.robot.ui.firmware;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.AliRobotTMPConstants;
import com.talsanor.smartlife.robot.ui.viewModel.AliBaseViewModel;

import java.util.Collections;

import timber.log.Timber;

public abstract class AliRobotFirmwareViewModel extends AliBaseViewModel implements AliRobotTMPConstants {
    /**
     * Device id used for the upgrade request and for reloading properties after a successful
     * upgrade; subclasses set it.
     */
    public String iotId;
    /**
     * Last step applied by update; starting at -1 means the first non-null step is always drawn.
     */
    int curType = -1;

    public AliRobotFirmwareViewModel(SavedStateHandle mState) {
        super(mState);
    }

    /**
     * 注册观察
     *
     * @param owner   LifecycleOwner
     * @param binding DeviceRobotFirmwareUpdateBinding
     */
    public abstract void registerObserve(LifecycleOwner owner, DeviceRobotFirmwareUpdateBinding binding);

    /**
     * @param type      类型
     * @param nowVer    现在固件版本号
     * @param newVer    最新固件版本号
     *                  <p>
     *                  0:表示当前为最新版本
     *                  1:新固件等待升级
     *                  2:正在升级
     *                  3:升级失败
     *                  4:升级成功
     */
    void update(DeviceRobotFirmwareUpdateBinding binding, Integer type, String nowVer, String newVer) {
        // A null step is ignored, and a step equal to curType returns early, so a repeated value
        // does not redraw the same layout.
        if (type == null || type == curType) {
            return;
        }
        // curType stores the incoming step, so a 4 rewritten to 0 below is still remembered as 4.
        curType = type;
        binding.nowVersion.setText(getString(R.string.firmware_now_version, nowVer));
        binding.newVersion.setText(getString(R.string.firmware_new_version, newVer));
        LogUtil.e("固件类型", "" + type);
        // 当前未版本号为空或者与最新版本号相同，则认为是最新版本
        if (type == 4) {
            // A success report becomes 0 when both versions are empty or a non-empty nowVer equals
            // newVer; for example, 1.2 and 1.2 shows the up-to-date layout, while 1.1 and 1.2
            // keeps the success layout.
            if (StringUtil.isEmpty(nowVer) && StringUtil.isEmpty(newVer)) {
                type = 0;
            } else if (!StringUtil.isEmpty(nowVer) && nowVer.equals(newVer)) {
                type = 0;
            }
        }
        switch (type) {
            case 0://0、当前为最新版本
                binding.nowVersion.setText(R.string.firmware_version_laster);
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_sucess);
                binding.updateLogTitle.setVisibility(View.GONE);
                binding.updateLog.setVisibility(View.GONE);
                binding.btnUpgrade.setCurrentText(R.string.btn_ok);
                binding.btnUpgrade.setProgress(0);
                binding.btnUpgrade.setState(0);
                binding.btnUpgrade.setVisibility(View.VISIBLE);
                break;
            case 1://1、新固件等待升级
                //当有新版本是，更新按钮，背景图片、版本更新信息显示出来
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_laster);
                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setCurrentText(R.string.firmware_update_ok);
                binding.btnUpgrade.setState(0);
                binding.btnUpgrade.setProgress(0);
                binding.btnUpgrade.setVisibility(View.VISIBLE);
                break;
            case 2://2、发送升级包,正在升级
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_laster);
                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setState(1);
                binding.btnUpgrade.setCurrentText(R.string.firmware_updating);
                binding.btnUpgrade.setProgress(0);
                binding.btnUpgrade.setVisibility(View.VISIBLE);
                // Entering step 2 tells the subclass that an upgrade is running, so it can start
                // its own tracking.
                ota(true);
                break;
            case 3://3、升级失败
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_update_fail);
                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setState(0);
                binding.btnUpgrade.setCurrentText(R.string.firmware_update_fail);
                binding.btnUpgrade.setVisibility(View.VISIBLE);
                break;
            case 4://4、升级成功
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_sucess);
                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setState(0);
                binding.btnUpgrade.setCurrentText(R.string.firmware_update_success);
                binding.btnUpgrade.setVisibility(View.VISIBLE);
                // 同步设备属性
                AliDeviceManage.of().getProperties(iotId);
                // The subclass stores newVer as the current version, in line with the text set on
                // the next line.
                updateNowVersion(newVer);
                binding.nowVersion.setText(getString(R.string.firmware_now_version, newVer));
                break;
        }
    }

    /**
     * Called only from the success case, with the new version.
     */
    protected abstract void updateNowVersion(String version);

    /**
     * 开始升级
     */
    public abstract void startUpgrade();

    /**
     * 按钮操作
     *
     * @return true 退出界面
     */
    public abstract boolean action();

    /**
     * 升级包的操作
     *
     * @param isStart true start
     */
    protected abstract void ota(boolean isStart);

    /**
     * Shows a wait sheet while the request is in flight and hides it in either callback before
     * calling ota.
     */
    void Upgrade() {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliApiManage.of().batchUpgradeByUser(Collections.singletonList(iotId), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.tag(TAG).e("固件升级失败:%s", e.getMessage());
                AnalyticsManager.of().dismissBottomWait();
                ota(false);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Timber.tag(TAG).e("固件升级开始:%s", BeanUtil.toJson(ioTResponse));
                AnalyticsManager.of().dismissBottomWait();
                // Any response code other than 200 is treated as a failed start.
                ota(ioTResponse.getCode() == 200);
            }
        });
    }
}
