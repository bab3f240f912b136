/*
 * Forms the base for the RM60 remote screen. It checks the protocol, seeds the water and suction
 * levels from the view model's robot state, and listens on the Ali channel for the device's invoke
 * reply, which carries its LAN Ip and Port. localPing starts the network check: it runs a local
 * discovery when the device isn't already known as local and asks the view model for remote
 * control. isLocalUse becomes true only when isLocal holds and a non-empty ip with a non-negative
 * port has arrived, and at that point the wait dialog is closed. Subclasses implement
 * sendRemoteControl, which sendRemote calls with the last control.
 */
package com.talsanor.smartlife.robot.ui.remote;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.talsanor.alisdk.IMobileMsgListener;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.robot.AliChannelManager;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliSdkManage;
import com.talsanor.smartlife.robot.ui.viewModel.RM60MoreViewModel;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class RM60RemoteBaseActivity extends AliRemoteBaseActivity implements IMobileMsgListener {

    private RM60MoreViewModel mViewModel;

    /**
     * Starts true. isSameSSID and localPing clear it, and a discovery match sets it back.
     */
    private boolean isLocal = true;
    protected String ip = null;
    /**
     * -1 marks "no reply yet", which isLocalUse rejects because it requires port >= 0.
     */
    protected int port = -1;

    /**
     * Subclasses post this to repeat the last control. It goes through sendRemote, so it stops
     * once the activity finishes.
     */
    final Runnable sendRemoteRun = this::sendRemote;
    /**
     * The last control sent. It starts at 5, so the first sendRemote sends that control.
     */
    int remoteControl = 5;

    @Override
    protected void initView() {
        mViewModel = new ViewModelProvider(this).get(RM60MoreViewModel.class);
        // If the check fails, the screen closes before any icons, listeners or parent setup are in
        // place.
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        waterIcons = new int[]{R.drawable.icon_water_close, R.drawable.icon_water_lv1, R.drawable.icon_water_lv2, R.drawable.icon_water_lv4};
        waterPsdIcons = new int[]{R.drawable.icon_water_close_pre, R.drawable.icon_water_lv1_pre, R.drawable.icon_water_lv2_pre, R.drawable.icon_water_lv4_pre};
        fanIcons = new int[]{R.drawable.icon_suction_close, R.drawable.icon_suction_lv1, R.drawable.icon_suction_lv2, R.drawable.icon_suction_lv3, R.drawable.icon_suction_lv4};
        fanPsdIcons = new int[]{R.drawable.icon_suction_close_pre, R.drawable.icon_suction_lv1_pre, R.drawable.icon_suction_lv2_pre, R.drawable.icon_suction_lv3_pre, R.drawable.icon_suction_lv4_pre};
        // The current levels are taken from the robot only when present. Otherwise they keep their
        // defaults.
        if (mViewModel.robot != null) {
            if (mViewModel.robot.Water.getValue() != null)
                currentWaterPump = mViewModel.robot.Water.getValue();
            if (mViewModel.robot.WindPower.getValue() != null)
                currentFanLevel = mViewModel.robot.WindPower.getValue();
        }

        // Registration happens only after the protocol check passes. onPause (when finishing) or
        // onDestroy removes it.
        AliChannelManager.of().registerListener(this);

        super.initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Here the listener is removed only when finishing, so a paused but live activity keeps
        // receiving replies. onDestroy removes it in every other case.
        if (isFinishing()) {
            AliChannelManager.of().unRegisterListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        AliChannelManager.of().unRegisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onCommand(String topic, String msg) {
        // Only invoke replies are handled. A reply from another iotId leaves ip and port unchanged
        // but still reaches the isLocalUse check. If Port is missing, optInt gives 0, which counts
        // as a usable port.
        if ("/thing/service/invoke/reply".equals(topic)) {
            LogUtil.e("遥控", "msg:" + msg);
            try {
                JSONObject jsonObject = new JSONObject(msg);

                String iotId = jsonObject.optString("iotId");
                if (!StringUtil.isEmpty(iotId) && iotId.equals(AliDeviceManage.of().getUseIotId())) {
                    JSONObject params = jsonObject.optJSONObject("output");
                    if (params != null) {
                        JSONObject value = params.optJSONObject("value");
                        if (value != null) {
                            ip = value.optString("Ip");
                            port = value.optInt("Port");
                        }
                    }
                }

            } catch (JSONException e) {
                Timber.w(e);
            }

            // The wait is dismissed only once local use is possible. Otherwise the showFailRun
            // that localPing posted stays pending.
            if (isLocalUse()) {
                dismissBottomWait();
                cancelCallBack();
            }
        }
    }

    @Override
    boolean isLocalUse() {
        // For example: isLocal true with ip set and port 0 gives true, while port -1 or an empty
        // ip gives false.
        return isLocal && !StringUtil.isEmpty(ip) && port >= 0;
    }

    @Override
    void isSameSSID() {
        // The phone's SSID comes back with quotes around it, which are stripped before it is
        // compared with the robot's WIFI_AP_BSSID value. isLocal changes only when robot state
        // exists.
        String useWifi = WIFIConnectionManager.of().getConnectWifi().getSSID().replace("\"", "");
        if (mViewModel != null && mViewModel.robot != null) {
            String WIFI_AP_BSSID = mViewModel.robot.WIFI_AP_BSSID.getValue();
            isLocal = !StringUtil.isEmpty(WIFI_AP_BSSID) && WIFI_AP_BSSID.equals(useWifi);
        }
        if (!isLocalUse()) {
            binding.groupTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void localPing() {
        showBottomWait(R.string.net_check);

        // For a device already known as local, there is no search and isLocal keeps its current
        // value.
        boolean isLocalDevice = AliDeviceManage.of().isLocalDevice(mViewModel.iotId);
        if (!isLocalDevice) {// 不是本地设备
            isLocal = false;
            LogUtil.e("遥控", "不是本地设备");
            EnumSet<DiscoveryType> discoveryTypes = EnumSet.of(DiscoveryType.LOCAL_ONLINE_DEVICE);
            AliSdkManage.of().search(discoveryTypes, (discoveryType, list) -> {
                for (DeviceInfo deviceInfo : list) {
                    LogUtil.e("遥控", "本地设备:" + deviceInfo.deviceName);
                    // A match is made when the discovered deviceName equals the in-use device's
                    // sn. Discovery then stops, and the loop breaks after the first match.
                    if (deviceInfo.deviceName.equals(AliDeviceManage.of().getUseDevice().sn)) {
                        isLocal = true;
                        AliSdkManage.of().stopDiscovery();
                        if (isLocalUse()) {
                            dismissBottomWait();
                            cancelCallBack();
                        }
                        break;
                    }
                }
            });
        }

        // The 10 s failure timer is posted on both paths. Success has to cancel it through the
        // isLocalUse branches above.
        mViewModel.getRemoteControl();
        myHandler.postDelayed(showFailRun, 10000);
    }

    void sendRemote() {
        // A posted sendRemoteRun can fire after the activity has begun finishing, and this guard
        // drops it.
        if (!isFinishing() && !isDestroyed()) {
            sendRemoteControl(remoteControl);
        }
    }

    @Override
    void setCleanMode(int fanLevel, int waterPumpLevel) {
        mViewModel.setCleanMode(fanLevel, waterPumpLevel, callback);
    }

    /**
     * On success, the chosen levels are written back into the robot's LiveData. On failure, the
     * levels are reloaded from the robot and the UI is redrawn, so the screen returns to the
     * device's state. Any exception, such as from a null robot, is swallowed after the wait has
     * been dismissed.
     */
    private final IPanelCallback callback = (success, result) -> {
        dismissBottomWait();

        try {
            if (success) {
                showToast(R.string.set_success);
                mViewModel.robot.Water.setValue(currentWaterPump);
                mViewModel.robot.WindPower.setValue(currentFanLevel);
            } else {
                showToast(R.string.set_fail);

                if (mViewModel.robot.Water.getValue() != null)
                    currentWaterPump = mViewModel.robot.Water.getValue();
                if (mViewModel.robot.WindPower.getValue() != null)
                    currentFanLevel = mViewModel.robot.WindPower.getValue();
                refreshCleanModeUI();
            }
        } catch (Exception ignored) {
        }

    };

    @Override
    boolean isInstallMop() {
        // The mop counts as installed only when Mop equals 1. A missing view model, robot or value
        // gives false.
        if (mViewModel != null && mViewModel.robot != null && mViewModel.robot.Mop.getValue() != null)
            return mViewModel.robot.Mop.getValue() == 1;
        else
            return false;
    }
}
