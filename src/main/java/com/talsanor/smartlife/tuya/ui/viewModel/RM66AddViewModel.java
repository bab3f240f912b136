/*
 * Drives the guided flow that adds a robot over the Tuya AP activation mode, with guideStep
 * holding the screen step (1 power on, 2 Wi-Fi details, 3 activating, 4 success and naming, 5
 * manual hotspot join, 6 failure, 7 hotspot name unknown) and connectStep holding progress inside
 * activation. nextStep turns a button press into nextAction, and steps 3 and 7 call
 * startAddDevice, which fetches a token and builds the activator in apActivator. Data transfer
 * begins in start() once the phone is on the device hotspot. On success checkCountry registers the
 * device and moves to step 4, where setDeviceName renames it. onCleared releases the activator and
 * Wi-Fi receiver.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.common.WifiConnectListener;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.device.WifiDeviceBean;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.WIFIConnectionManager;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.tuya.TuYaDeviceManage;
import com.talsanor.smartlife.tuya.TuYaRobotProtocol;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the state of the whole add flow as LiveData fields that the screens observe, plus the
 * activator and Wi-Fi receiver it must release in onCleared.
 */
@SuppressLint("MissingPermission")
public class RM66AddViewModel extends BaseViewModel {

    ////////////////// 引导页数据
    //热点名称
    public final BaseLiveData<String> apSSID = new BaseLiveData<>("");
    //当前引导步骤
    public final BaseLiveData<Integer> guideStep = new BaseLiveData<>(1);
    /**
     * String resource ids, not text; nextAction swaps them as the step changes.
     */
    public final BaseLiveData<Integer> guideTitle = new BaseLiveData<>(R.string.rm66_add_guide3_title);
    public final BaseLiveData<Integer> guideTip = new BaseLiveData<>(R.string.rm66_add_guide1_tip);
    public final BaseLiveData<Integer> guideTip2 = new BaseLiveData<>(R.string.connect_net_tip1);
    public final BaseLiveData<Integer> guideBtn = new BaseLiveData<>(R.string.guide_login_step4_btn);
    //下一步按钮是否可点击
    public final BaseLiveData<Boolean> canClickNext = new BaseLiveData<>(true);
    ////////////////// 选择wifi界面数据
    //选择的wifi名称
    public final BaseLiveData<String> ssid = new BaseLiveData<>("");
    //输入的wifi密码
    public final BaseLiveData<String> password = new BaseLiveData<>("");
    //代表密码是否可见：false 不可见（密文显示），true 可见（明文显示）
    public final BaseLiveData<Boolean> showPass = new BaseLiveData<>(false);
    //是否记住wifi密码
    public final BaseLiveData<Boolean> rememberPass = new BaseLiveData<>(InfoUtil.getRememberWifi() == 1);

    //配网步骤（0：当前服务器正在激活设备，1：请手动连接设备热点弹窗，2：传输数据，3：设备查找状态，4：设备绑定成功）
    public final BaseLiveData<Integer> connectStep = new BaseLiveData<>(0);
    //当前配网的设备名称
    public final BaseLiveData<String> deviceName = new BaseLiveData<>(getString(R.string.rm66));
    //前往控制页面
    public final BaseLiveData<Boolean> goRobot = new BaseLiveData<>(false);
    //返回到连接wifi界面
    public final BaseLiveData<Boolean> goWIFI = new BaseLiveData<>(false);
    //配网器
    private ITuyaActivator iTuyaActivator = null;
    //配网回调
    private final ITuyaSmartActivatorListener iTuyaSmartActivatorListener = new ITuyaSmartActivatorListener() {
        @Override
        public void onError(final String errorCode, final String errorMsg) {//配网失败
            LogUtil.e(TAG, "配网失败：" + errorCode + " " + errorMsg);
            LogUtil.save(logFile, "配网失败：" + errorCode + " " + errorMsg);
            // Any activation error, including the timeout set in apActivator, moves to failure
            // step 6, whose button restarts at step 1 through nextStep.
            nextAction(6);
        }

        @Override
        public void onActiveSuccess(DeviceBean devResp) {//配网成功
            LogUtil.e(TAG, "配网成功");
            // Success does not end the flow yet; checkCountry must accept the device before it is
            // kept.
            checkCountry(devResp);
        }

        @Override
        public void onStep(String step, Object data) {//配网中
            LogUtil.e(TAG, step);
            // Null or empty step names are ignored and not even logged.
            if (StringUtil.isEmpty(step))
                return;
            switch (step) {
                // Only these two step names change progress ("device_find" to 3,
                // "device_bind_success" to 4); any other name is just logged.
                case "device_find"://设备热点查找成功
                    connectStep.postValue(3);
                    break;
            }
            if ("device_bind_success".equals(step)) {
                //设备添加完成
                connectStep.postValue(4);
            }

            // Serialising the SDK data may throw, and the exception is swallowed so logging never
            // breaks the callback.
            try {
                LogUtil.e(TAG, "配网中->step:" + step + " data:" + BeanUtil.toJson(data));
                LogUtil.save(logFile, "配网中->step:" + step + " data:" + BeanUtil.toJson(data));
            } catch (Exception ignored) {
            }
        }
    };
    //配网成功的设备ID
    public String iotId;
    //日志文件名称
    private String logFile;

    public RM66AddViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // A home ID of 0 means none was obtained, so a tip is shown and a re-login started;
        // construction still continues.
        if (UserInfo.getTuYaHomeId() == 0) {//没有获取到家庭ID
            showToast(R.string.wifi_info_create_tip);
            TuYaSdkInitHelper.of().reLogin();
        }
        // Registered on the application context, so it outlives the screen and must be
        // unregistered in onCleared.
        if (wifiReceiver == null) {
            //注册监听wifi状态
            wifiReceiver = new WifiReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ApplicationInstance.of().getApplication().registerReceiver(wifiReceiver, intentFilter);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stopping and destroying the activator keeps SDK callbacks from reaching this ViewModel
        // after it is cleared.
        if (iTuyaActivator != null) {//停止配网相关
            iTuyaActivator.stop();
            iTuyaActivator.onDestroy();
            iTuyaActivator = null;
        }
        if (wifiReceiver != null) {//停止监听wifi状态
            ApplicationInstance.of().getApplication().unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    /**
     * 刷新下一步按钮的可点击状态
     */
    public void refreshClickable() {
        // A missing step counts as 1; steps other than 1 and 2 leave canClickNext as it is.
        int step = guideStep.getValue() != null ? guideStep.getValue() : 1;
        switch (step) {
            case 1: {
                canClickNext.postValue(true);
                break;
            }
            case 2: {
                // Next is enabled only with a non-empty SSID and a password of at least 8
                // characters: "1234567" (length 7) keeps it disabled, "12345678" enables it.
                if (ssid.getValue() != null && password.getValue() != null) {
                    String ssidStr = ssid.getValue(), passStr = password.getValue();
                    if (ssidStr == null || ssidStr.length() == 0) {
                        canClickNext.postValue(false);
                    } else {
                        if (passStr == null || passStr.length() <= 7) {
                            canClickNext.postValue(false);
                        } else {
                            canClickNext.postValue(true);
                        }
                    }
                } else {
                    canClickNext.postValue(false);
                }
                break;
            }
        }
    }

    //下一步操作
    public void nextStep() {
        // A missing step maps to 0 and behaves like retry; step 3 has no case, so Next does
        // nothing while activating.
        int step = guideStep.getValue() != null ? guideStep.getValue() : 0;
        switch (step) {
            case 0:
            case 6: {//步骤6重试按钮
                nextAction(1);
                break;
            }
            case 1: {//步骤1下一步按钮
                nextAction(2);
                break;
            }
            case 4: {//步骤4设置设备名称
                setDeviceName();
                break;
            }
            case 2: {//步骤2连接wifi
                // With no known hotspot name the flow goes to step 7, which activates without
                // joining the hotspot automatically; otherwise step 3 joins it for the user.
                if (apSSID.getValue() == null || apSSID.getValue().isEmpty()) {
                    //没有获取到热点名称
                    nextAction(7);
                } else {
                    nextAction(3);
                }
                break;
            }
            // From the manual-join and unknown-hotspot steps the button sends the user back to the
            // Wi-Fi screen.
            case 5:
            case 7: {//连接wifi失败
                goWIFI.postValue(true);
                break;
            }
        }
    }

    //进行下一步操作
    public void nextAction(int step) {
        LogUtil.e("nextAction", step + "");
        switch (step) {
            case 1: {//步骤1 打开设备，手机连接wifi
                guideTip2.postValue(R.string.connect_net_tip1);
                guideBtn.postValue(R.string.next);
                // canClickNext is set at once here, while the texts and the step are posted.
                canClickNext.setValue(true);
                break;
            }
            case 2: {//步骤2 连接wifi，完善wifi信息
                guideTip.postValue(R.string.connect_net_tip2);
                guideBtn.postValue(R.string.next);
                canClickNext.setValue(false);
                break;
            }
            case 3: {//步骤3 配网中
                // Remembering stores SSID and password; turning it off only resets the flag and
                // leaves stored values as they are.
                if (rememberPass.getValue() != null && rememberPass.getValue()) {
                    InfoUtil.setRememberWifi(1);
                    InfoUtil.setWifiPass(ssid.getValue(), password.getValue());
                    InfoUtil.setWifissid(ssid.getValue());
                } else {
                    InfoUtil.setRememberWifi(0);
                }
                guideTitle.postValue(R.string.rm66_add_guide3_title);
                // The token request is asynchronous, so step 3 is posted below before apActivator
                // reads guideStep.
                startAddDevice();
                break;
            }
            case 4: {//步骤4 配网成功
                guideTitle.postValue(R.string.rm66_add_guide4_title);
                guideTip.postValue(R.string.rm66_add_guide4_tip);
                guideBtn.postValue(R.string.wifi_device_start_user);
                break;
            }
            case 5: {//步骤5 手动连接设备热点
                guideTip2.postValue(R.string.connect_net_tip5);
                guideBtn.postValue(R.string.rm66_add_guide_btn2);
                break;
            }
            case 7: {//步骤7 没有获取到热点名称
                guideTip2.postValue(R.string.connect_net_tip5);
                guideBtn.postValue(R.string.rm66_add_guide_btn2);
                // Also starts activation, but apActivator joins the hotspot only in step 3, so
                // here the user joins it manually and the receiver or checkWifiIsConnect calls
                // start().
                startAddDevice();
                break;
            }
            case 6: {//步骤6 配网失败
                guideTitle.postValue(R.string.rm66_add_guide6_title);
                guideBtn.postValue(R.string.wifi_connect_repeat);
                break;
            }
        }
        // Posted for every value, including ones without a case above.
        guideStep.postValue(step);
    }

    //设置wifi
    public void setDefaultWifi(List<ScanResult> scanList) {
        // Saved credentials replace whatever is selected; otherwise a default is picked only when
        // no SSID is chosen yet.
        if (InfoUtil.getRememberWifi() == 1) {//有保存的wifi密码
            ssid.setValue(InfoUtil.getWifissid());
            password.setValue(InfoUtil.getWifiPass(InfoUtil.getWifissid()));
        } else {
            //是否已经选择了wifi
            if (StringUtil.isEmpty(ssid.getValue())) {//没有选择wifi
                String containStr = apSSID.getValue();
                if (StringUtil.isEmpty(containStr))
                    containStr = "";
                //默认wifi为当前连接的wifi
                WifiInfo info = WIFIConnectionManager.of().getConnectWifi();
                // The current network is used only if it is 2.4 GHz (below 3000 MHz) and is not
                // the device hotspot: 2437 MHz qualifies, 5180 MHz falls back to the first scan
                // result. With an empty hotspot name every SSID contains "", so the scan result is
                // always used.
                if (info != null && info.getFrequency() < 3000 && !info.getSSID().contains(containStr)) {//是2.4G的wifi
                    // WifiInfo reports the SSID in double quotes; they are stripped to match scan
                    // names.
                    ssid.setValue(info.getSSID().replace("\"", ""));
                } else {//默认选择搜到的第一个wifi
                    if (scanList != null && scanList.size() > 0) {
                        ssid.setValue(scanList.get(0).SSID);
                    }
                }
            }
        }
    }

    //选择wifi
    public void setUseWifi(String wifi) {
        // An empty choice is ignored; the password is loaded from what was saved for that SSID.
        if (!StringUtil.isEmpty(wifi)) {
            ssid.setValue(wifi);
            password.setValue(InfoUtil.getWifiPass(wifi));
        }
    }

    //代表密码是否可见：false 不可见（密文显示），true 可见（明文显示）
    public void showOrHidePass() {
        // A missing value becomes false (hidden) rather than being toggled.
        if (showPass.getValue() != null) {
            showPass.setValue(!showPass.getValue());
        } else
            showPass.setValue(false);
    }

    //是否记住wifi密码
    public void remember() {
        // A missing value becomes true rather than being toggled.
        if (rememberPass.getValue() != null) {
            rememberPass.setValue(!rememberPass.getValue());
        } else
            rememberPass.setValue(true);
    }

    private void startAddDevice() {
        // One log file per attempt, named by the minute, so attempts in the same minute share it.
        logFile = "配网_" + TimeUtil.getTimeFormatUS("yyyy-MM-dd_HH:mm");
        LogUtil.e(TAG, "开始配网");
        // Resetting to 0 lets start() accept a new transfer on this attempt.
        connectStep.postValue(0);
        //获取配网token
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(UserInfo.getTuYaHomeId(), new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                LogUtil.e(TAG, "获取涂鸦token成功");
                LogUtil.save(logFile, "获取涂鸦token成功");
                // SSID and password are read when the token arrives, not when the request was
                // made.
                apActivator(ssid.getValue(), password.getValue(), token);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.e(TAG, "获取token失败：" + errorCode + " " + errorMsg);
                LogUtil.save(logFile, "获取token失败：" + errorCode + " " + errorMsg);
                // Failing to get a token ends this attempt at failure step 6.
                nextAction(6);
            }
        });
    }

    /**
     * 开始配置（AP配网）
     */
    private void apActivator(String ssid, String password, String token) {
        // Builds the AP activation with the user's Wi-Fi details, a timeout of 120 and the shared
        // listener.
        ActivatorBuilder builder = new ActivatorBuilder()
                .setContext(ApplicationInstance.of().getApplication())
                .setSsid(ssid)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_AP)
                .setTimeOut(120)
                .setToken(token)
                .setListener(iTuyaSmartActivatorListener);
        // Any earlier activator is stopped and destroyed so only one reports to the listener.
        if (iTuyaActivator != null) {
            iTuyaActivator.stop();
            iTuyaActivator.onDestroy();
        }
        iTuyaActivator = TuyaHomeSdk.getActivatorInstance().newActivator(builder);
        // Only step 3 joins the hotspot automatically; step 7 waits for the user.
        if (guideStep.getValue() == 3)//当前是配网中
            showConnectAP();
    }

    /**
     * 手动连接设备热点，进度跳到手动连接设备热点弹窗
     */
    private void showConnectAP() {
        LogUtil.e(TAG, "显示手动连接设备热点弹窗");
        // connectStep 1 shows the manual-connect popup while the phone tries to join the hotspot
        // with no password.
        connectStep.postValue(1);
        WIFIConnectionManager.of().connect(apSSID.getValue(), null, 1, new WifiConnectListener() {
            @Override
            public void onAvailable() {//连接成功
                start();
            }

            @Override
            public void onUnavailable() {//连接失败
                showToast(getString(R.string.wifi_to_connect_tip) + apSSID.getValue());
                // If the automatic join fails, step 5 asks the user to join the hotspot manually.
                nextAction(5);
            }

            @Override
            public void onWaitAvailable() {
            }
        });
    }

    /**
     * Only in step 5 does this check the current network; the phone counts as on the hotspot when
     * its SSID contains apSSID.
     */
    public void checkWifiIsConnect() {
        if (guideStep.getValue() == null) {
            return;
        }
        if (guideStep.getValue() == 5) {
            WifiInfo info = WIFIConnectionManager.of().getConnectWifi();
            if (info != null && !StringUtil.isEmpty(info.getSSID()) && info.getSSID().contains(apSSID.getValue())) {
                start();
            }
        }
    }

    /**
     * 开始传输数据
     */
    public void start() {
        // Several triggers reach here (join callback, receiver, polling), so each guard filters
        // out calls that do not apply.
        if (iTuyaActivator == null)//没有配网信息
            return;
        if (guideStep.getValue() == null || connectStep.getValue() == null) {
            return;
        }
        if (guideStep.getValue() != 3 &&
                guideStep.getValue() != 5 &&
                guideStep.getValue() != 7)//不是配网步骤
            return;
        // connectStep 2 or more means transfer already began, so iTuyaActivator.start runs once
        // per attempt until startAddDevice resets it.
        if (connectStep.getValue() >= 2)//已经开始传送了
            return;
        // Steps 5 and 7 are moved back to 3 so the screen shows activation progress.
        guideStep.postValue(3);
        connectStep.postValue(2);
        LogUtil.e(TAG, "开始传送数据");
        iTuyaActivator.start();
    }

    private void checkCountry(DeviceBean devResp) {
        String uuid = devResp.getUuid();
        // If data point "130" holds a hex string, its bytes decoded as UTF-8 replace the SDK uuid
        // for the region check.
        Object object = devResp.dps.get("130");
        if (object instanceof String) {
            byte[] bytes = HexUtil.hexStringToBytes((String) object);
            uuid = new String(bytes, StandardCharsets.UTF_8);
        }
        AreaUtils.checkCountry(uuid, devResp.getProductId(), (success, call, result) -> {
            // A failed request or a non-200 body removes the device again; step 6 is shown unless
            // the user is in step 5.
            if (!success) {
                LogUtil.save(logFile, "锁区，绑定失败");
                TuYaDeviceManage.of().removeDevice(false, devResp.getDevId());
                if (guideStep.getValue() != null && guideStep.getValue() != 5) {
                    nextAction(6);
                }
                return;
            }
            NetResponseBean bean = BeanUtil.toBean(result.body, NetResponseBean.class);
            if (bean == null || bean.getCode() != 200) {
                LogUtil.save(logFile, "锁区，绑定失败");
                TuYaDeviceManage.of().removeDevice(false, devResp.getDevId());
                if (guideStep.getValue() != null && guideStep.getValue() != 5) {
                    nextAction(6);
                }
                return;
            }
            //绑定成功
            LogUtil.delete(logFile + ".txt");
            iotId = devResp.getDevId();
            // The shared protocol object is filled as owned and online, then every data point the
            // device reported is fed to analyzeProtocol.
            TuYaRobotProtocol protocol = TuYaDeviceManage.of().getProtocol(devResp.getDevId());
            protocol.iotId = devResp.getDevId();
            protocol.isOwner = true;
            protocol.uuid.postValue(devResp.getUuid());
            protocol.status.postValue(1);
            Iterator<String> iterator = devResp.dps.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                protocol.analyzeProtocol(key, devResp.dps.get(key));
            }
            WifiDeviceBean device = new WifiDeviceBean();
            device.setMac(devResp.getDevId());
            device.setProtocol(protocol);
            device.setDeviceType(2);
            device.setUid(UserInfo.getUid());
            device.setIsShare(0);
            // A fixed product id is stored for every device added here.
            device.setProductId(69846);
            DeviceManager.Instance().addAliDevice(device);
            //如果用户还没有进行配网成功页面，则可以去掉二维码缓存
            if (guideStep.getValue() != null && guideStep.getValue() != 4) {
                InfoUtil.setShareQrCode(devResp.getDevId(), null);
                InfoUtil.setShareQrCodeTime(devResp.getDevId(), 0L);
                nextAction(4);
            }
        });
    }

    /**
     * An empty name falls back to the default device name.
     */
    private void setDeviceName() {
        String name = deviceName.getValue();
        if (name == null || name.isEmpty()) {
            name = getString(R.string.rm66);
        }
        final String newName = name;
        AnalyticsManager.of().showBottomWait(R.string.device_renaming);
        // A separate device handle is used and destroyed in both callbacks; goRobot is posted
        // either way, so a failed rename still leaves the flow.
        ITuyaDevice iTuyaDevice = TuYaDeviceManage.of().initOnlyDevice(iotId);
        iTuyaDevice.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                iTuyaDevice.onDestroy();
                LogUtil.e(TAG, "更改名字失败->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.device_rename_fail);
                goRobot.postValue(true);
            }

            @Override
            public void onSuccess() {
                iTuyaDevice.onDestroy();
                AnalyticsManager.of().dismissBottomWait();
                setNewDeviceName(newName);
                goRobot.postValue(true);
            }
        });
    }

    /**
     * Updates the local device list and, for Tuya robots, the protocol's name LiveData so open
     * screens refresh.
     */
    private void setNewDeviceName(String name) {
        com.talsanor.common.device.DeviceBean bean = DeviceManager.Instance().getDeviceByMac(iotId);
        if (bean != null) {
            bean.setDeviceName(name);
            if (bean.getProtocol() instanceof TuYaRobotProtocol) {
                ((TuYaRobotProtocol) bean.getProtocol()).deviceName.postValue(name);
            }
        }
    }

    /******************* 监听wifi状态 ********************/
    private WifiReceiver wifiReceiver;

    /**
     * Reacts to Wi-Fi broadcasts so activation starts as soon as the phone joins the device
     * hotspot, even if the user joined it in system settings.
     */
    @SuppressLint("MissingPermission")
    public class WifiReceiver extends BroadcastReceiver {

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                LogUtil.e(TAG, "wifi信号强度变化");
            }

            // On a new connection whose SSID contains apSSID, start() is called; start itself
            // ignores it outside steps 3, 5 and 7.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    LogUtil.e(TAG, "wifi断开");
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo info = WIFIConnectionManager.of().getConnectWifi();
                    if (info != null) {
                        LogUtil.e(TAG, "连接到网络 " + WIFIConnectionManager.of().getConnectWifi().getSSID());
                        if (!StringUtil.isEmpty(info.getSSID()) && info.getSSID().contains(apSSID.getValue())) {
                            start();
                        }
                    }
                }
            }


            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing extra is read as disabled.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);

                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    LogUtil.e(TAG, "系统关闭wifi");
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    LogUtil.e(TAG, "系统开启wifi");
                }
            }
        }
    }

}
