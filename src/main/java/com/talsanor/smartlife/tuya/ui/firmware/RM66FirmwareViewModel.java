/*
 * Drives the firmware upgrade screen for either the robot or its dust station, with the target
 * chosen by the otaType passed to init. The constructor fetches the current device's protocol
 * object. registerObserve links that protocol's LiveData (step, log and progress) to uiStep,
 * uiProgress and the binding, taking the robot or the dust-station sources by otaType, so init
 * must run before registerObserve. A robot upgrade goes through the protocol's
 * startFirmwareUpgrade, and iOtaListener's callbacks write the robot step and firmwareProgress. A
 * dust-station upgrade sends a hex-encoded JSON command as data point "127" through the device
 * controller.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import android.graphics.Rect;
import android.text.method.ScrollingMovementMethod;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.bean.FirmwareBean;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareUpdateBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.sdk.api.IOtaListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.OTAErrorMessageBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RM66FirmwareViewModel extends BaseViewModel implements TuYaRobotConstant {
    /**
     * uiStep mirrors the firmware step of the selected target. uiProgress is a 0–100 percentage
     * that sets how much of the upgrade button is drawn.
     */
    public final BaseLiveData<Integer> uiStep = new BaseLiveData<>(0);
    public final BaseLiveData<Integer> uiProgress = new BaseLiveData<>(0);
    /**
     * Raw robot OTA progress from iOtaListener.onProgress, filtered in registerObserve before it
     * reaches uiProgress.
     */
    public final BaseLiveData<Integer> firmwareProgress = new BaseLiveData<>(0);
    public RM66Protocol robot;
    public String devId;
    private int otaType;

    public RM66FirmwareViewModel(SavedStateHandle mState) {
        super(mState);
        protocolGet();
    }

    public void protocolGet() {
        // The protocol is fetched again only when none is held or its status has no value yet, so
        // a protocol that is already connected is kept.
        if (robot == null
                || robot.status.getValue() == null) {
            //设备协议
            devId = TuyaDeviceManage.of().getDevId();
            // The cast assumes the current device's protocol is an RM66Protocol; any other
            // protocol type throws ClassCastException here.
            robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        }
    }

    public boolean checkProtocol() {
        protocolGet();
        // True only when a protocol exists and has reported a status, the same condition that
        // stops protocolGet from fetching again.
        return robot != null && robot.status.getValue() != null;
    }

    public void init(int otaType) {
        this.otaType = otaType;
    }

    public void registerObserve(LifecycleOwner owner, DeviceRobot66FirmwareUpdateBinding binding) {
        binding.updateLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        uiProgress.observe(owner, value -> {
            if (value != null) {
                // The clip width is a share of the button width, computed with the multiplication
                // first so integer division keeps precision: a value of 40 on a 300 px button
                // clips to 0..120.
                binding.btnUpgrade.setClipBounds(
                        new Rect(0, 0,
                                value * binding.btnUpgrade.getWidth() / 100,
                                binding.btnUpgrade.getHeight())
                );
            }
        });
        // The uiProgress observer is attached even without a protocol; every observer below reads
        // robot, so they are skipped when it is null.
        if (null == robot) return;
        if (otaType == OTA_ROBOT) {
            firmwareProgress.observe(owner, value -> {
                if (robot.firmwareStep.getValue() == null) return;
                if (otaType != OTA_ROBOT) return;
                int firmwareStep = robot.firmwareStep.getValue();
                // Progress is forwarded only once the step is known and past 0 (fetching info) and
                // 1 (update available), so progress that arrives while idle does not fill the
                // button.
                if (value == null
                        || firmwareStep == 0
                        || firmwareStep == 1) {
                    return;
                }
                uiProgress.postValue(value);
            });
            robot.updateLog.observe(owner, binding.updateLog::setText);
            robot.firmwareStep.observe(owner, uiStep::postValue);
        } else {
            robot.dustNewVersionInfo.observe(owner, bean -> {
                // A bean whose id is 0 counts as having no new version, and the log text is left
                // as it is.
                if (bean == null || bean.getId() == 0) return;
                binding.updateLog.setText(bean.getUpdateLog());
            });
            robot.dustOtaProgress.observe(owner, value -> {
                if (robot.dustFirmwareStep.getValue() == null) return;
                if (otaType != OTA_DUST_STATION) return;
                int firmwareStep = robot.dustFirmwareStep.getValue();
                if (value == null
                        || firmwareStep == 0
                        || firmwareStep == 1) {
                    return;
                }
                uiProgress.postValue(value);
            });
            robot.dustFirmwareStep.observe(owner, uiStep::postValue);
        }
    }

    public void startUpgrade() {
        switch (otaType) {
            case OTA_ROBOT:
                // The same isCanUpgrade check gates both targets and shows the same tip when it
                // fails.
                if (!robot.isCanUpgrade()) {
                    showToast(R.string.firmware_upgrade_tip);
                    return;
                }
                robot.startFirmwareUpgrade(iOtaListener);
                break;
            case OTA_DUST_STATION:
                // A null dustOtaCan counts as allowed, so only an explicit false blocks the
                // dust-station upgrade. The robot must still pass isCanUpgrade.
                if ((robot.dustOtaCan.getValue() == null || robot.dustOtaCan.getValue()) && robot.isCanUpgrade()) {
                    dustStationOtaStart();
                } else {
                    //不能升级
                    showToast(R.string.firmware_upgrade_tip);
                }
                break;
        }
    }

    public void getOtaInfo() {
        // Requests upgrade info for the selected target only, while getVersion requests it for
        // both targets and also the dust-station firmware.
        switch (otaType) {
            case OTA_ROBOT:
                robot.getFirmwareUpgradeInfo();
                break;
            case OTA_DUST_STATION:
                robot.getDustStationInfo();
                break;
        }
    }

    public void getVersion() {
        robot.getDustStationFirmware();
        robot.getFirmwareUpgradeInfo();
        robot.getDustStationInfo();
    }

    // 任务升级监听
    private final IOtaListener iOtaListener = new IOtaListener() {
        @Override
        public void onSuccess(int otaType) {

            Timber.tag(TAG).e("ota onSuccess-->otaType:" + otaType);
            // 4 and 3 are the success and failure values of OTAState in
            // TuyaFirmwareUpdateActivity, and the step observer passes them on to uiStep.
            robot.firmwareStep.postValue(4);
        }

        @Override
        public void onFailure(int otaType, String code, String error) {
            Timber.tag(TAG).e("ota onFailure-->" + code + ":" + error);
            robot.firmwareStep.postValue(3);
        }

        @Override
        public void onFailureWithText(int otaType, String code, OTAErrorMessageBean messageBean) {
            // Only logs; the step is left as it is, so the UI keeps its current state unless
            // onFailure or onTimeout also fires.
            Timber.tag(TAG).e("ota onFailureWithText-->" + code + ":" + messageBean.getText());
        }

        @Override
        public void onProgress(int otaType, int progress) {
            Timber.tag(TAG).e("ota onProgress-->%s", progress);
            firmwareProgress.postValue(progress);
        }

        @Override
        public void onTimeout(int otaType) {
            Timber.tag(TAG).e("ota onTimeout-->%s", otaType);
            robot.firmwareStep.postValue(3);
        }

        @Override
        public void onStatusChanged(int otaStatus, int otaType) {
            Timber.tag(TAG).e("ota onStatusChanged-->%s", otaStatus);
            // The SDK's status code is posted as the step unchanged, so it must use the same
            // numbering as the step values above.
            robot.firmwareStep.postValue(otaStatus);
        }
    };

    /**
     * 基站固件升级
     */
    private void dustStationOtaStart() {
        FirmwareBean firmwareBean = robot.dustNewVersionInfo.getValue();
        // Without version info that has a nonzero id there is no download URL or checksum, so
        // nothing is sent and no message is shown.
        if (firmwareBean == null || firmwareBean.getId() == 0) {
            return;
        }
        //开始升级
        AnalyticsManager.of().showBottomWait();
        // The command fields go under "data", and the outer object carries the infoType the device
        // expects for this command.
        JSONObject params = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("cmd", "downloadAndApply");
            data.put("id", firmwareBean.getId());
            data.put("downUrl", firmwareBean.getUrl());
            data.put("md5sum", firmwareBean.getMd5());
            data.put("size", firmwareBean.getSize());
            params.put("data", data);
            params.put("infoType", 21033);
        } catch (JSONException e) {
            Timber.tag(TAG).w(e);
            showToast(R.string.firmware_update_fail);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The JSON text is turned into bytes with the platform default charset and hex-encoded,
        // because data point "127" carries the command as a hex string.
        map.put("127", HexUtil.bytesToHexString(params.toString().getBytes()));
        TuyaDeviceManage.of().deviceController(devId, map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("基站开始升级失败(%s:%s)", code, error);
                //升级失败
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.firmware_update_fail);
            }

            @Override
            public void onSuccess() {
                Timber.tag(TAG).e("基站开始升级成功");
                //开始升级 - 等待响应
                robot.dustFirmwareStep.postValue(2);
                AnalyticsManager.of().dismissBottomWait();
                //设置进度旋转
                robot.RotationDustStationInfo();
            }
        });

    }
}
