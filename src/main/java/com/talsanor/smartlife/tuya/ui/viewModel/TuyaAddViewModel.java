/*
 * Runs a step-by-step guide that adds a robot by access-point Wi-Fi pairing. guideStep and the
 * title, tip and button LiveData drive the screen, while ccStep (mirrored into connectStep) tracks
 * pairing progress. At guide step 2, nextStep saves or clears the Wi-Fi details, fetches a pairing
 * token and builds an AP-mode activator, moving the guide to step 5. start then begins the
 * transfer: product 80225 first sends a TCP reset command and starts the activator only on a
 * code-0 reply, while other products start it at once. The activator listener advances ccStep; on
 * success the device is built, optionally checked by serial, registered and finally renamed.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.protocol.WifiProtocol;
import com.talsanor.smartlife.net.TCPHelper;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.net.WifiConnectListener;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.tuya.TuyaDevice;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.bean.RM63RestWiFiRsp;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.builder.ActivatorBuilder;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.enums.ActivatorModelEnum;

import org.json.JSONObject;

import java.util.Map;

import timber.log.Timber;

public class TuyaAddViewModel extends BaseViewModel {
    /**
     * Guide screen index; nextAction posts values 1 to 6 and nextStep also accepts 0, restarting
     * from it.
     */
    public final BaseLiveData<Integer> guideStep = new BaseLiveData<>(1);
    public final BaseLiveData<Integer> guideTitle = new BaseLiveData<>(R.string.rm66_add_guide3_title);
    public final BaseLiveData<Integer> guideTip = new BaseLiveData<>(R.string.rm66_add_guide1_tip);
    public final BaseLiveData<Integer> guideBtn = new BaseLiveData<>(R.string.guide_login_step4_btn);
    public final BaseLiveData<Boolean> canClickNext = new BaseLiveData<>(true);

    public final BaseLiveData<String> ssid = new BaseLiveData<>("");
    public final BaseLiveData<String> password = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> showPass = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> rememberPass = new BaseLiveData<>(InfoUtil.getRememberWifi() == 1);
    /**
     * Observable copy of ccStep: 0 token requested, 1 hotspot joined, 2 sending, 3 device found or
     * waiting, 4 bound.
     */
    public final BaseLiveData<Integer> connectStep = new BaseLiveData<>(0);
    /**
     * Plain field kept beside connectStep so guards read the current stage at once, since
     * postValue updates the LiveData later.
     */
    public int ccStep = 0;
    public final BaseLiveData<String> deviceName = new BaseLiveData<>(getString(R.string.rm66));
    public final BaseLiveData<Boolean> goRobot = new BaseLiveData<>(false);
    public int productId;
    public String devSSID = null;
    public String devSSIDTip = null;
    /**
     * Owned here: replaced in apActivator and stopped and destroyed in onCleared.
     */
    private IThingActivator iTuyaActivator = null;
    private CountDownTimer timer;
    public String iotId;

    public TuyaAddViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // A home id of 0 counts as missing; the token request in startAddDevice passes this id, so
        // a re-login is started.
        if (UserInfo.getTuYaHomeId() == 0) {
            showToast(R.string.wifi_info_create_tip);
            TuYaSdkInitHelper.of().reLogin();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the activator, then the TCP socket and the device hotspot connection, so
        // nothing outlives the screen.
        if (iTuyaActivator != null) {
            iTuyaActivator.stop();
            iTuyaActivator.onDestroy();
            iTuyaActivator = null;
        }
        TCPHelper.of().close();
        WIFIConnectionManager.of().disConnect();
    }

    public void setReadDevice(int productId, String ssid) {
        this.productId = productId;
        devSSID = ssid;
        // Any product other than 80225 gets the RM66 name and hotspot prefix.
        if (productId != 80225) {
            deviceName.postValue(getString(R.string.rm66));
            devSSIDTip = "TALSANOR-ROBOT_EVA_";
        } else {
            deviceName.postValue(getString(R.string.rm63));
            devSSIDTip = "talsanor-vacuum-v63_miap";
        }
    }

    public void refreshClickable() {
        // A missing guide value is treated as step 1; only steps 1 and 2 change canClickNext.
        int guide = guideStep.getValue() != null ? guideStep.getValue() : 1;
        switch (guide) {
            case 1:
                canClickNext.postValue(true);
                break;
            case 2:
                if (ssid.getValue() == null || password.getValue() == null) {
                    canClickNext.postValue(false);
                    return;
                }
                String ssids = ssid.getValue();
                String pass = password.getValue();
                if (ssids == null || ssids.isEmpty()) {
                    canClickNext.postValue(false);
                    return;
                }
                // The password needs at least 8 characters, e.g. "abcdefg" (7) keeps Next
                // disabled.
                if (pass == null || pass.length() <= 7) {
                    canClickNext.postValue(false);
                    return;
                }
                canClickNext.postValue(true);
                break;
        }
    }

    public void nextStep(Context context) {
        // Null is read as 0 here, and 0 and 6 both restart at step 1; steps 3 and 5 do nothing,
        // since start and the activator callbacks move them on.
        int guide = guideStep.getValue() != null ? guideStep.getValue() : 0;
        switch (guide) {
            case 0:
            case 6:
                nextAction(1);
                break;
            case 1:
                nextAction(2);
                break;
            case 2:
                // When remembering, the password is stored under the SSID and the SSID is saved;
                // otherwise null is saved as the SSID.
                if (rememberPass.getValue() != null && rememberPass.getValue()) {
                    InfoUtil.setRememberWifi(1);
                    InfoUtil.setWifiPass(ssid.getValue(), password.getValue());
                    InfoUtil.setWifiSsid(ssid.getValue());
                } else {
                    InfoUtil.setRememberWifi(0);
                    InfoUtil.setWifiSsid(null);
                }
                // The token request needs a working network, so without one only a toast is shown.
                if (PhoneState.isNetworkUsed(context)) {
                    startAddDevice();
                } else {
                    showToast(R.string.Net_not_connected);
                }
                break;
            case 4:
                setDeviceName();
                break;
        }
    }

    public void nextAction(int guideNext) {
        // Each case posts only the labels that change; guideStep is posted after them, and
        // canClickNext uses setValue so it changes immediately.
        Timber.e("nextAction:%s", guideNext);
        switch (guideNext) {
            case 1:
                guideBtn.postValue(R.string.btn_next);
                canClickNext.setValue(true);
                break;
            case 2:
                guideTip.postValue(R.string.connect_net_tip2);
                guideBtn.postValue(R.string.btn_next);
                canClickNext.setValue(false);
                // Starting step 2 with empty fields makes refreshClickable keep Next disabled
                // until both are filled in.
                setUseWifi(null);
                break;
            case 3:
                guideTitle.postValue(R.string.rm66_add_guide3_title);
                break;
            case 4:
                guideTitle.postValue(R.string.rm66_add_guide4_title);
                guideTip.postValue(R.string.rm66_add_guide4_tip);
                guideBtn.postValue(R.string.wifi_device_start_user);
                break;
            case 5:
                guideBtn.postValue(R.string.rm66_add_guide_btn2);
                break;
            case 6:
                guideTitle.postValue(R.string.rm66_add_guide6_title);
                guideBtn.postValue(R.string.wifi_connect_repeat);
                break;
        }
        guideStep.postValue(guideNext);
    }

    /**
     * An empty SSID clears both fields; otherwise a password saved for that SSID is filled in, or
     * the field is cleared.
     */
    public void setUseWifi(String ssid) {
        if (StringUtil.isEmpty(ssid)) {
            this.ssid.setValue(null);
            password.setValue(null);
        } else {
            this.ssid.setValue(ssid);
            String psw = InfoUtil.getWifiPass(ssid);
            if (!StringUtil.isEmpty(psw)) {
                password.setValue(psw);
            } else {
                password.setValue(null);
            }
        }
    }

    /**
     * A null state is reset to hidden rather than toggled.
     */
    public void showOrHidePass() {
        if (showPass.getValue() != null) {
            showPass.setValue(!showPass.getValue());
        } else {
            showPass.setValue(false);
        }
    }

    public void remember() {
        if (rememberPass.getValue() != null) {
            rememberPass.setValue(!rememberPass.getValue());
        } else {
            rememberPass.setValue(true);
        }
    }

    /**
     * ccStep is reset to 0 before the request; on success the current ssid and password values are
     * handed to apActivator with the token.
     */
    private void startAddDevice() {
        Timber.e("获取配网token");
        AnalyticsManager.of().showBottomWait(R.string.token_get);
        ccStep = 0;
        connectStep.postValue(ccStep);
        ThingHomeSdk.getActivatorInstance().getActivatorToken(UserInfo.getTuYaHomeId(), new IThingActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                Timber.e("涂鸦token：%s", token);
                AnalyticsManager.of().dismissBottomWait();
                apActivator(ssid.getValue(), password.getValue(), token);

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Timber.e("获取token失败：" + errorCode + " " + errorMsg);
                AnalyticsManager.of().dismissBottomWait();
                showToast("获取token失败，请检查网络是否可用");
            }
        });
    }

    /**
     * Builds an AP-mode activator with a timeout of 120 and the shared listener; creating it does
     * not start the transfer, start or resetTuyaWifi does.
     */
    private void apActivator(String ssid, String password, String token) {
        ActivatorBuilder builder = new ActivatorBuilder()
                .setContext(ApplicationInstance.of().getApplication())
                .setSsid(ssid)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.THING_AP)
                .setTimeOut(120)
                .setToken(token)
                .setListener(iTuyaSmartActivatorListener);
        // Any earlier activator is stopped and destroyed first, so only one holds the listener.
        if (iTuyaActivator != null) {
            iTuyaActivator.stop();
            iTuyaActivator.onDestroy();
        }
        iTuyaActivator = ThingHomeSdk.getActivatorInstance().newActivator(builder);
        nextAction(5);
    }

    /**
     * Asks the connection manager to join devSSID without a password; if it is unavailable, a
     * toast names the hotspot and the guide returns to step 5.
     */
    private void showConnectAP() {
        Timber.e("显示手动连接设备热点弹窗");
        ccStep = 1;
        connectStep.postValue(ccStep);
        WIFIConnectionManager.of().connect(devSSID, null, 1, new WifiConnectListener() {
            @Override
            public void onWaitAvailable() {
            }

            @Override
            public void onUnavailable() {
                showToast(getString(R.string.wifi_to_connect_tip) + devSSID);
                nextAction(5);
            }

            @Override
            public void onAvailable() {
            }
        });
    }

    /**
     * Set once the TCP reply arrives, so the timer's onFinish does not start the activator a
     * second time.
     */
    private boolean isSendFinish = false;

    /**
     * Restarts a 20-second countdown; ticks are only logged, and if no reply came by the end the
     * socket is closed and the activator started anyway.
     */
    private void startSendDownTask() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Timber.e("Send：%s", millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (isSendFinish) {
                    return;
                }
                TCPHelper.of().close();
                if (iTuyaActivator != null) {
                    iTuyaActivator.start();
                }
            }
        };
        timer.start();
    }

    private void resetTuyaWifi() {
        Timber.e("发送切换配网指令");
        // The flag is cleared before the socket opens; the callback closes the socket, cancels any
        // timer, and starts the activator only for a parsed reply with code 0, otherwise dropping
        // the hotspot and showing step 6.
        isSendFinish = false;
        TCPHelper.of().newSocket((isSuccess, msg) -> {
            Timber.e(msg);
            TCPHelper.of().close();
            isSendFinish = true;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (isSuccess) {
                RM63RestWiFiRsp rsp = BeanUtil.toBean(msg, RM63RestWiFiRsp.class);
                if (rsp != null && rsp.code == 0) {
                    iTuyaActivator.start();
                } else {
                    WIFIConnectionManager.of().disConnect();
                    nextAction(6);
                }
            } else {
                WIFIConnectionManager.of().disConnect();
                nextAction(6);
            }
        });
        // A JSON build failure shows a toast and step 6 and returns before anything is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("id", "reset_tuya_wifi");
            object.put("content", "reset_wifi");
            object.put("uuid", InfoUtil.getGUID());
        } catch (Exception e) {
            Timber.w(e);
            showToast("发送切换配网指令失败");
            nextAction(6);
            return;
        }

        TCPHelper.of().sendMsg(object.toString());

    }

    /**
     * Called when the phone has joined the device hotspot; ccStep moves only from 0 to 1, so a
     * later stage is never rolled back.
     */
    public void connectDevOk() {
        nextAction(3);
        synchronized (this) {
            if (ccStep == 0) {
                ccStep = 1;
                connectStep.postValue(ccStep);
            }
        }
    }

    /**
     * Moves ccStep from 2 to 3 only; other stages are left as they are.
     */
    public void waitActivatorResult() {
        synchronized (this) {
            if (ccStep == 2) {
                ccStep = 3;
                connectStep.postValue(ccStep);
            }
        }
    }

    /**
     * Runs only with an activator, at guide step 3 or 5 and below ccStep 2; setting ccStep to 2
     * inside the lock makes a repeated call return, so data is sent once.
     */
    public void start() {
        if (iTuyaActivator == null) {
            return;
        }
        synchronized (this) {
            if (guideStep.getValue() == null) {
                return;
            } else if (guideStep.getValue() != 3 && guideStep.getValue() != 5) {
                return;
            }
            if (ccStep >= 2) {
                return;
            }
            nextAction(3);
            ccStep = 2;
            connectStep.postValue(ccStep);
        }
        Timber.e("开始传送数据");
        if (productId == 80225) {
            resetTuyaWifi();
        } else {
            iTuyaActivator.start();
        }
    }

    /**
     * The device id serves as both id and mac; the SDK product string selects the RM63 protocol
     * (product 80225) or RM66 (69846).
     */
    private void checkCountry(DeviceBean device) {
        iotId = device.getDevId();
        TuyaDevice robot = new TuyaDevice(iotId);
        robot.setMac(iotId);
        robot.setDeviceModel(device.getProductId());
        robot.setDeviceType(2);
        robot.setUid(UserInfo.getUid());
        robot.setDeviceName(device.getName());
        robot.setIsShare(0);
        robot.status = 1;
        if ("ullgaaokaa8djf05".equals(device.getProductId())) {
            robot.setProductId(80225);
            RM63Protocol protocol = new RM63Protocol();
            protocol.Timezone.postValue(device.getTimezoneId());
            robot.setProtocol(protocol);
        } else {
            robot.setProductId(69846);
            RM66Protocol protocol = new RM66Protocol();
            protocol.uuid.postValue(device.getUuid());
            robot.setProtocol(protocol);
        }
        productId = robot.getProductId();
        String robotSN = null;
        TuyaProtocol protocol = robot.getTuyaProtocol();
        if (protocol != null) {
            protocol.iotId = iotId;
            protocol.isOwner = true;
            protocol.status.postValue(robot.status);
            protocol.deviceName.setValue(device.getName());
            Map<String, Object> dp = device.getDps();
            // Parsing the datapoints fills protocol.sn; without a serial the device is bound at
            // once with no area check.
            protocol.analyzeProtocol(dp);
            robotSN = protocol.sn;
        }
        if (robotSN == null) {
            bindSuccess(robot);
            return;
        }
        AreaUtils.checkCountry(robotSN, device.getProductId(), (isSuccess, call, res) -> {
            if (isSuccess) {
                NetResponseBean responseBean = BeanUtil.toBean(res.body, NetResponseBean.class);
                // Response code 11001 removes the device again; the failure screen is shown unless
                // the guide is at step 5.
                if (responseBean != null && responseBean.getCode() == 11001) {
                    TuyaDeviceManage.of().removeDevice(false, device.getDevId());
                    if (guideStep.getValue() != null && guideStep.getValue() != 5) {
                        nextAction(6);
                    }
                    return;
                }
            }
            bindSuccess(robot);
        });
    }

    /**
     * Registers the device with both managers; the step-4 guard stops a repeated success from
     * clearing the share QR data or posting step 4 again.
     */
    public void bindSuccess(TuyaDevice device) {
        TuyaDeviceManage.of().addDevice(device);
        DeviceManager.Instance().addAliDevice(device);

        if (guideStep.getValue() != null && guideStep.getValue() != 4) {
            InfoUtil.setShareQrCode(iotId, null);
            InfoUtil.setShareQrCodeTime(iotId, 0L);
            nextAction(4);
        }
    }

    /**
     * An empty name falls back to the product's default; both callbacks set goRobot, but the local
     * name is changed only on success.
     */
    private void setDeviceName() {
        String name = deviceName.getValue();
        if (name == null || name.isEmpty()) {
            if (productId == 80225) {
                name = getString(R.string.rm63);
            } else {
                name = getString(R.string.rm66);
            }
        }
        AnalyticsManager.of().showBottomWait(R.string.device_renaming);
        final String newName = name;
        TuyaDeviceManage.of().renameDevice(iotId, name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.e("更改名字失败->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.device_rename_fail);
                goRobot.postValue(true);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                setNewDeviceName(newName);
                goRobot.postValue(true);
            }
        });
    }

    /**
     * Looks up by iotId as the mac, matching setMac(iotId) in checkCountry.
     */
    private void setNewDeviceName(String name) {
        com.talsanor.smartlife.device.bean.DeviceBean bean = DeviceManager.Instance().getDeviceByMac(iotId);
        if (bean != null) {
            bean.setDeviceName(name);
            if (bean.getProtocol() instanceof WifiProtocol) {
                ((WifiProtocol) bean.getProtocol()).deviceName.setValue(name);
            }
        }
    }

    /**
     * Shared by every activator built in apActivator; errors show step 6, and success goes to
     * checkCountry.
     */
    private final IThingSmartActivatorListener iTuyaSmartActivatorListener = new IThingSmartActivatorListener() {
        @Override
        public void onError(String errorCode, String errorMsg) {
            Timber.e("配网失败：" + errorCode + " " + errorMsg);
            nextAction(6);
        }

        @Override
        public void onActiveSuccess(DeviceBean devResp) {
            Timber.e("配网成功");
            checkCountry(devResp);
        }

        @Override
        public void onStep(String step, Object data) {
            Timber.e(step);
            if (StringUtil.isEmpty(step)) {
                return;
            }
            // Step names map to fixed stages: "device_find" gives 3 and "device_bind_success"
            // gives 4; others only log.
            synchronized (TuyaAddViewModel.this) {
                switch (step) {
                    case "device_find" -> {
                        ccStep = 3;
                        connectStep.postValue(ccStep);
                    }
                    case "device_bind_success" -> {
                        ccStep = 4;
                        connectStep.postValue(ccStep);
                    }
                }
            }
            // Serializing data for the log is wrapped so a failure cannot break the callback.
            try {
                Timber.e("配网中->step:" + step + " data:" + BeanUtil.toJson(data));
            } catch (Exception ignored) {
            }
        }
    };

}
