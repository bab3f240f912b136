/*
 * Runs the step-by-step flow that puts a robot on the user's Wi-Fi and binds it to the account,
 * and exposes every screen state as LiveData. Setup calls choose a pairing type and a first step.
 * nextAction and action then move the nexStep state machine, and setWiFiConfig branches into IoT
 * SDK soft-AP provisioning, a hotspot scan, a Bluetooth credential transfer or a nearby-device
 * screen. Once a device reports success, several routes race to bind it: the provisioning token, a
 * cloud-fetched token, a timed poll of the account's device list, a channel bind notification, and
 * the Bluetooth token callback. bindSuccess is synchronized and sets isBind, so only the first
 * route goes on to the region check, device registration and the success step. Failures and timers
 * fall back to step 3.
 */
package com.talsanor.smartlife.robot.ui.add;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.GetTokenResult;
import com.aliyun.alink.business.devicecenter.api.discovery.IOnTokenGetListerner;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.IMobileMsgListener;
import com.talsanor.alisdk.model.AliDefaultDataModel;
import com.talsanor.alisdk.model.AliNotifyModel;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.TalsanorApplication;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RobotBTDevice;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.scan.OnWifiScanListener;
import com.talsanor.smartlife.device.scan.WifiScanManager;
import com.talsanor.smartlife.device.ui.DeviceNearActivity;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.net.WifiConnectListener;
import com.talsanor.smartlife.robot.AliChannelManager;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliSdkManage;
import com.talsanor.smartlife.robot.bean.DeviceListModel;
import com.talsanor.smartlife.robot.bean.DeviceModel;
import com.talsanor.smartlife.robot.bean.NetInfo;
import com.talsanor.smartlife.robot.blutooth.RxBtManager;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.ui.MainService;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AliDeviceAddViewModel extends BaseViewModel implements OnWifiScanListener, IMobileMsgListener {
    /**
     * Tag used by every Timber log line in this class.
     */
    final String TAG = "配网";
    private Activity activity;
    //设备热点名称
    public final BaseLiveData<String> deviceWifiSsid = new BaseLiveData<>("");
    //使用WIFI热点名称
    public final BaseLiveData<String> ssid = new BaseLiveData<>("");
    //使用WIFI热点密码
    public final BaseLiveData<String> password = new BaseLiveData<>("");
    //手机WIFI连接状态
    public final BaseLiveData<Boolean> wifiState = new BaseLiveData<>();
    //是否显示密码
    public final BaseLiveData<Boolean> showPass = new BaseLiveData<>(false);
    //是否记住密码
    public final BaseLiveData<Boolean> rememberPass = new BaseLiveData<>(InfoUtil.getRememberWifi() == 1);
    //下一步按钮文本
    public final BaseLiveData<String> nexStepText = new BaseLiveData<>(getString(R.string.btn_next));
    //当前操作状态
    public final BaseLiveData<Integer> nexStep = new BaseLiveData<>(0);
    //下一步按钮点击状态
    public final BaseLiveData<Boolean> nexStepClickState = new BaseLiveData<>(true);
    //配网连接设备的不同状态
    public final BaseLiveData<Integer> connectStep = new BaseLiveData<>(0);
    //蓝牙连接错误文字提示
    public final BaseLiveData<String> btErrorMessage = new BaseLiveData<>("");
    //配网完成后设备名称
    public final BaseLiveData<String> deviceName = new BaseLiveData<>(getString(R.string.rm60));
    //配网引导提示文字
    public final BaseLiveData<Integer> reSetTip = new BaseLiveData<>(R.string.device_wifi_add_guide);
    //是否跳转到设备页面
    public final BaseLiveData<Boolean> goRobot = new BaseLiveData<>(false);
    //点击去设置wifi
    public final BaseLiveData<Boolean> goWIFI = new BaseLiveData<>(false);

    /**
     * Countdown caption for the hotspot search. It starts at 60 to match the 60-second timer in
     * startWifiSearch, whose onTick rewrites it each second.
     */
    public final BaseLiveData<String> wifiSearchTxt = new BaseLiveData<>(getString(R.string.wifi_search_tip, 60));

    /**
     * Selects display names, scan timeouts and the protocol class in initDevice. sendNetInfo
     * overwrites it with the key reported by the Bluetooth device.
     */
    private String productKey;
    /**
     * Hotspot search countdown. stopDownTask sets it to null, so the next search builds a fresh
     * timer.
     */
    private CountDownTimer timer;
    /**
     * Cloud id of the bound device. Whichever bind route succeeds sets it, and registration, share
     * data and renaming use it.
     */
    private String iotId;
    /**
     * Device handed to the SDK in startAddDevice. It comes either from setReadDevice or from the
     * first soft-AP device found by onWifiScan.
     */
    private DeviceInfo readDevice = null;
    String deviceWifiBssid = "";
    /**
     * Device name reported during provisioning. deviceList and onCommand match against it, so both
     * find nothing until it is set.
     */
    private String sn;

    public RobotBTDevice btDevice;//设备连接类

    /**
     * Set only in onCleared. Token and bind callbacks check it so that results arriving after
     * teardown do nothing.
     */
    private boolean isQuit = false;
    /**
     * Read by SDK, network and timer callbacks. bindSuccess sets it once per attempt, and action
     * steps 2, 3 and 7 clear it so a new attempt can bind.
     */
    private volatile boolean isBind = false;//是否已经绑定
    /**
     * Poll timer for the account's device list. taskAddDeviceTime builds it on demand and
     * clearAddDeviceTimeTask sets it back to null.
     */
    private CountDownTimer addDeviceTimer = null;
    private int type;//配网方式  1:设备热点 2:重用 3:蓝牙 4:附近设备

    public AliDeviceAddViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Stops the channel listener, SDK provisioning, list polling and the Bluetooth timeout, and
     * sets isQuit so late token callbacks return early. Unlike close, it neither stops the hotspot
     * scan nor drops the Bluetooth link.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        AliChannelManager.of().unRegisterListener(this);
        AliSdkManage.of().stopAddDevice();
        clearAddDeviceTimeTask();
        bleTimer.cancel();
        isQuit = true;
    }

    /**
     * Stores the product key and device, and picks the display name for the three known keys. Any
     * other key keeps the current name and tip. The chosen default name matters later, because
     * setDeviceName treats these defaults as "not renamed".
     */
    public void setReadDevice(String pid, DeviceInfo readDevice) {
        productKey = pid;
        this.readDevice = readDevice;
        switch (pid) {
            case "a1D2MXj9tyB":
                deviceName.postValue(getString(R.string.rm60));
                reSetTip.postValue(R.string.device_wifi_add_guide);
                break;
            case "a1efdwjvfdl":
                deviceName.postValue(getString(R.string.rm60A));
                reSetTip.postValue(R.string.device_wifi_add_guide);
                break;
            case "a1ILGDHn1fy":
                deviceName.postValue(getString(R.string.rm61));
                reSetTip.postValue(R.string.device_wifi_add_guide);
                break;
        }
    }

    /**
     * Entry point for the Wi-Fi flows. Type 1 already knows the device hotspot and goes straight
     * to Wi-Fi entry (step 1). Type 2 starts at the guide (step 0). Any other type leaves the step
     * unchanged. In every case init then registers for scan results and channel messages.
     */
    public void setDeviceWifi(String ssid, String bssID, int type) {
        this.type = type;
        if (type == 1) { //非重用
            deviceWifiSsid.postValue(ssid);
            deviceWifiBssid = bssID;
            action(1);
        } else if (type == 2) {//重用
            action(0);
        }
        init();
    }

    /**
     * Entry point for the Bluetooth and nearby flows. The Activity is kept for permission requests
     * and for starting the nearby screen. Type 3 builds the Bluetooth device for addr and goes to
     * step 1; other types start at the guide. Unlike setDeviceWifi, no listeners are registered
     * here.
     */
    public void setDeviceBT(Activity activity, String pid, String addr, int type) {
        this.activity = activity;
        this.type = type;
        this.productKey = pid;
        if (type == 3) {
            setDeviceBT(addr);
            action(1);
        } else {
            action(0);
        }
    }

    //设置要配网的蓝牙设备
    public void setDeviceBT(String addr) {
        // Builds the robot wrapper, attaches the BLE handle and this class's callback, and hands
        // it to RxBtManager, which connects it in action(7).
        btDevice = DeviceManager.createRobotBTDev(productKey, addr);
        btDevice.setBleDevice(TalsanorApplication.getRxBleClient().getBleDevice(addr));
        btDevice.setOnBtNetConnectingListener(onBtNetConnectingListener);
        RxBtManager.Instance().setDevice(btDevice);
    }

    /**
     * When no home id is stored, homeGet is requested up front. WiFiConfigIsOk repeats the same
     * check before any pairing starts.
     */
    public void init() {
        WifiScanManager.instance().register(this);
        AliChannelManager.of().registerListener(this);
        if (StringUtil.isEmpty(InfoUtil.getHomeId())) {
            AliSdkManage.of().homeGet();

        }
    }

    /**
     * Full teardown for leaving the screen. It drops the Bluetooth link, the channel and scan
     * listeners, SDK provisioning, list polling, and the hotspot scan with its countdown.
     */
    public void close() {
        disconnectDevice();
        AliChannelManager.of().unRegisterListener(this);
        AliSdkManage.of().stopAddDevice();
        clearAddDeviceTimeTask();
        WifiScanManager.instance().remove(this);
        sopScan();
    }

    public String getIotId() {
        return iotId;
    }

    //查找设备WIFI热点
    void startWifiSearch() {
        // Scan timeout passed to WifiScanManager. It is 1 by default and larger for two product
        // keys; the unit is whatever the scan manager expects.
        int timeout = 1;
        switch (productKey) {
            case "a1efdwjvfdl":
                timeout = 4;
                break;
            case "a1ILGDHn1fy":
                timeout = 6;
                break;
        }

        EnumSet<DiscoveryType> discoveryTypes = EnumSet.of(DiscoveryType.SOFT_AP_DEVICE);

        WifiScanManager.instance().startScan(discoveryTypes, timeout);
        // An existing timer is cancelled and then restarted, so calling this again restarts the
        // full 60-second countdown instead of stacking timers.
        if (timer == null) {
            timer = new CountDownTimer(60 * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The division truncates: for example, 59,400 ms remaining shows as 59.
                    wifiSearchTxt.postValue(getString(R.string.wifi_search_tip, millisUntilFinished / 1000L));
                }

                @Override
                public void onFinish() {
                    // When the search runs out while step 6 is still showing, no hotspot was found
                    // and the flow fails to step 3.
                    sopScan();
                    if (nexStep.getValue() != null && nexStep.getValue() == 6) {
                        action(3);
                    }
                }
            };
        } else {
            timer.cancel();
        }
        timer.start();
    }

    /**
     * Stops both the SDK scan and the visible countdown together.
     */
    private void sopScan() {
        WifiScanManager.instance().stopScan();
        stopDownTask();
    }

    void stopDownTask() {
        // cancel is wrapped in a try so the field is always set to null afterwards.
        try {
            if (timer != null)
                timer.cancel();
        } catch (Exception e) {
        }
        timer = null;
    }

    /**
     * Only soft-AP results count, and only while step 6 is showing. The first device wins: the
     * scan stops, its hotspot SSID and BSSID are stored, and action(2) starts provisioning.
     * Results that arrive once the step has moved on are ignored.
     */
    @Override
    public void onWifiScan(List<DeviceInfo> device, DiscoveryType discoveryType) {
        // toString is called on the apSsid extra of every result, so each one must carry that
        // extra.
        for (DeviceInfo deviceInfo : device) {
            LogUtil.e("wifi设备", deviceInfo.getExtraDeviceInfo("apSsid").toString());
        }
        switch (discoveryType) {
            case SOFT_AP_DEVICE:
                //设备配网热点
                if (!device.isEmpty() && nexStep.getValue() != null && nexStep.getValue() == 6) {
                    sopScan();
                    WifiScanManager.instance().deviceInfo = device.get(0);
                    readDevice = device.get(0);
                    // Makes the SDK provision this device through its soft-AP link type.
                    readDevice.linkType = "ForceAliLinkTypeSoftAP";
                    deviceWifiSsid.postValue(readDevice.getExtraDeviceInfo("apSsid").toString());
                    deviceWifiBssid = readDevice.getExtraDeviceInfo("apBssid").toString();
                    action(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWifiScanStart() {

    }

    @Override
    public void onWifiScanStop() {

    }

    /**
     * 记住密码
     */
    public void remember() {
        // Only flips the flag. InfoUtil is written when provisioning starts, in action(2) or
        // action(7).
        rememberPass.setValue(!rememberPass.getValue());
    }

    /**
     * 使用wifi信息
     */
    public void setUseWifi(String ssids) {
        // Prefills the password saved for that SSID, or clears the field when none is saved. An
        // empty SSID clears both fields.
        if (!StringUtil.isEmpty(ssids)) {
            ssid.setValue(ssids);
            String oldPass = InfoUtil.getWifiPass(ssids);
            if (!StringUtil.isEmpty(oldPass)) {
                password.setValue(oldPass);
            } else {
                password.setValue(null);
            }
        } else {
            ssid.setValue(null);
            password.setValue(null);
        }
    }

    /**
     * 检测WIFI
     */
    public void checkWifi() {
        wifiState.setValue(WIFIConnectionManager.of().wifiStatus());
    }

    /**
     * 是否显示密码
     */
    public void showOrHidePass() {
        showPass.setValue(!showPass.getValue());
    }

    /**
     * 配置WIFI
     */
    private void setWiFiConfig() {
        // Guards the exit from step 1. It needs a non-empty SSID, a password longer than 7
        // characters (8 or more), a stored home, and a phone Wi-Fi connection with a readable
        // SSID; it then branches on type. A password of 1 to 7 characters returns without any
        // message.
        if (ssid.getValue() != null && password.getValue() != null
                && !ssid.getValue().isEmpty() && !password.getValue().isEmpty()) {
            if (password.getValue().length() > 7) {
                // WiFiConfigIsOk has already shown its toast and re-requested the home when it
                // returns false.
                if (!WiFiConfigIsOk()) return;//检测家庭是否创建
                WifiInfo info = WIFIConnectionManager.of().getConnectWifi();
                if (info != null) {
                    Timber.tag(TAG).e(info.getSSID());
                    // An empty SSID is treated as having no usable connection.
                    if (StringUtil.isEmpty(info.getSSID())) {
                        showToast(R.string.wifi_connect_tip);
                        // Below API 29 the app tries to join the entered network itself. From API
                        // 29 on, only the toast is shown.
                        if (android.os.Build.VERSION.SDK_INT < 29) {
                            WIFIConnectionManager.of().connect(ssid.getValue(), password.getValue(), 3, null);
                        }
                        return;
                    }

                    // Android returns "<unknown ssid>" when the SSID is hidden from the app, so
                    // this case is handled like no connection.
                    if ("<unknown ssid>".equals(info.getSSID())) {
                        showToast(R.string.wifi_connect_tip);
                        if (android.os.Build.VERSION.SDK_INT < 29) {
                            WIFIConnectionManager.of().connect(ssid.getValue(), password.getValue(), 3, null);
                        }
                        return;
                    }

                    if (type == 1) {
                        //AP热点
                        action(2);
                    } else if (type == 2) {
                        //重用
                        action(6);
                    } else if (type == 3) {
                        //蓝牙配网
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From Android 12 (API 31), Bluetooth connect is a runtime permission,
                            // so pairing starts only after it is granted. A permanently denied
                            // permission sends the user to the settings screen.
                            AndPermission.with(activity)
                                    .permission(AndPermission.group.BT_CONNECT)
                                    .request(new onPermissionResultListener() {
                                        @Override
                                        public void onGranted() {
                                            action(7);
                                        }

                                        @Override
                                        public void onDenied(List<String> data) {
                                            if (AndPermission.hasAlwaysDeniedPermission(activity, data)) {
                                                AndPermission.settingRequest(activity, 24857);
                                            }
                                        }
                                    });
                        } else {
                            action(7);
                        }
                    } else if (type == 4) {
                        //选择附近设备
                        Intent scanIntent = new Intent(activity, DeviceNearActivity.class);
                        scanIntent.putExtra("forResult", true);
                        if ("a1efdwjvfdl".equals(productKey)) {
                            scanIntent.putExtra("ProductId", 11223);
                        }
                        activity.startActivityForResult(scanIntent, 38479);
                    }
                } else {
                    // There is no Wi-Fi connection at all. This gets the same toast and, below API
                    // 29, the same reconnect attempt as the unreadable-SSID cases.
                    showToast(R.string.wifi_connect_tip);
                    if (android.os.Build.VERSION.SDK_INT < 29) {
                        WIFIConnectionManager.of().connect(ssid.getValue(), password.getValue(), 3, null);
                    }
                }
            }
        } else {
            // Covers a missing or empty SSID or password.
            showToast(R.string.wifi_password_null_tip);
        }
    }

    /**
     * Pairing needs a home to bind into. Without a stored home id, the user is told, homeGet is
     * retried, and the caller must stop.
     */
    boolean WiFiConfigIsOk() {
        if (StringUtil.isEmpty(InfoUtil.getHomeId())) {
            showToast(R.string.wifi_info_create_tip);
            AliSdkManage.of().homeGet();
            return false;
        } else {
            return true;
        }
    }

    void isCanClick(boolean isClick) {
        nexStepClickState.postValue(isClick);
    }

    /**
     * 点击下一步
     */
    public void nextAction() {
        // Handles the single bottom button; the action depends on the step shown. Steps 2, 6 and 7
        // are in progress, so a click there does nothing. The step is unboxed directly, which
        // relies on its non-null initial value of 0.
        switch (nexStep.getValue()) {
            //操作引导
            case 0:
                action(1);
                break;
            //配置WIFI
            case 1:
                setWiFiConfig();
                break;
            //操作失败，重试
            case 3:
                // On retry, the Wi-Fi flows restart from the guide. Bluetooth returns to Wi-Fi
                // entry and clears RxBtManager's state. Type 4 has no retry branch.
                if (type == 1 || type == 2) {
                    action(0);
                } else if (type == 3) {
                    action(1);
                    RxBtManager.Instance().clear();
                }

                break;
            case 4:
                setDeviceName();
                break;
            case 5:
                goWIFI.postValue(true);
                break;
        }
    }

    /**
     * 处理当前操作界面的UI按钮状态
     *
     * @param step
     */
    public void action(int step) {
        // Every step first re-enables the button; step 1 may disable it again just below.
        isCanClick(true);
        switch (step) {
            case 0://引导为一
                nexStep.postValue(0);
                nexStepText.postValue(getString(R.string.ready_tip));
                connectStep.postValue(0);
                break;
            case 1://配置WiFi
                checkWifi();
                nexStep.postValue(1);
                nexStepText.postValue(getString(R.string.btn_next));
                // The button is enabled only for a password of 8 or more characters. For example,
                // a saved 12-character password leaves it enabled, while a null or 5-character
                // password disables it.
                isCanClick(password.getValue() != null && password.getValue().length() > 7);
                break;
            case 2://连接设备中
                // Clears isBind so this attempt can bind, then saves or forgets the credentials
                // before starting SDK provisioning.
                isBind = false;
                if (rememberPass.getValue() != null && rememberPass.getValue()) {
                    InfoUtil.setRememberWifi(1);
                    InfoUtil.setWifiPass(ssid.getValue(), password.getValue());
                    InfoUtil.setWifiSsid(ssid.getValue());
                } else {
                    InfoUtil.setRememberWifi(0);
                }
                nexStep.postValue(2);
                startAddDevice();
                break;
            case 3:
                // Failure step. It clears Bluetooth data, stops the search and Bluetooth timers,
                // allows a later bind, and closes the attempt through bindDeviceFail.
                if (btDevice != null) {
                    btDevice.clearData();
                }
                stopDownTask();
                bleTimer.cancel();
                isBind = false;
                nexStep.postValue(3);
                nexStepText.postValue(getString(R.string.wifi_connect_repeat));
                bindDeviceFail();
                break;
            case 4:
                // Success step. bindDeviceSuccess stops polling, and the button turns into the
                // "start using" action, which leads to setDeviceName.
                bindDeviceSuccess();
                bleTimer.cancel();
                nexStep.postValue(4);
                nexStepText.postValue(getString(R.string.wifi_device_start_user));
                break;
            case 5://手动去连接WIFI
                nexStep.postValue(5);
                nexStepText.postValue(getString(R.string.wifi_connect_manual_tip));
                break;
            case 6:
                // The reuse flow scans for the device hotspot; onWifiScan or the countdown's end
                // leaves this step.
                nexStep.postValue(6);
                startWifiSearch();
                break;
            case 7:
                // Bluetooth pairing mirrors step 2's credential handling. connectStep 10 marks
                // connecting, and onBleStateChange(1) advances it. bleTimer is cancelled and
                // restarted, so each attempt gets a fresh 120-second limit.
                isBind = false;
                if (rememberPass.getValue() != null && rememberPass.getValue()) {
                    InfoUtil.setRememberWifi(1);
                    InfoUtil.setWifiPass(ssid.getValue(), password.getValue());
                    InfoUtil.setWifiSsid(ssid.getValue());
                } else {
                    InfoUtil.setRememberWifi(0);
                }
                nexStep.postValue(7);
                connectStep.postValue(10);
                RxBtManager.Instance().connect();
                bleTimer.cancel();
                bleTimer.start();
                break;
        }
    }

    /**
     * Overall Bluetooth timeout. If step 7 is still showing after 120 seconds, the attempt fails
     * with code -500, which dealErrorMessage maps to the generic message. Steps 3 and 4 and
     * onCleared cancel it.
     */
    final CountDownTimer bleTimer = new CountDownTimer(120 * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (addDeviceTimer != null) {
                addDeviceTimer.cancel();
            }
            if (nexStep.getValue() != null && nexStep.getValue() == 7) {
                action(3);
                dealErrorMessage(-500);
            }
        }
    };

    /**
     * 开始连WiFi
     */
    void showConnectAP() {
        // Asks WIFIConnectionManager to join the device hotspot with no password. Once joined, the
        // screen shows provisioning (step 2, connectStep 2). If joining fails, the flow switches
        // to the manual-connect step.
        Timber.tag(TAG).e("显示手动连接设备热点弹窗");
        WIFIConnectionManager.of().connect(deviceWifiSsid.getValue(), null, 1, new WifiConnectListener() {
            @Override
            public void onWaitAvailable() {

            }

            @Override
            public void onAvailable() {
                nexStep.postValue(2);
                connectStep.postValue(2);
            }

            @Override
            public void onUnavailable() {
                showConnectDeviceTip();
            }
        });
    }

    /**
     * 显示手动连接设备热点弹窗
     */
    public void showConnectDeviceTip() {
        // Step 5 turns the button into the manual tip; clicking it then posts goWIFI through
        // nextAction.
        action(5);
        showToast(getString(R.string.wifi_to_connect_tip) + deviceWifiSsid.getValue());
    }

    //开始配网
    private String logFile;
    /**
     * Reset at the start of each attempt and filled from the PROVISION_APP_TOKEN status.
     */
    String deviceToken;

    void startAddDevice() {
        // The log name has minute precision, so two attempts started in the same minute share one
        // file.
        logFile = "配网_" + TimeUtil.getTimeFormatUS("yyyy-MM-dd_HH:mm");
        deviceToken = "";
        // Hands the SDK the device from setReadDevice or onWifiScan. connectStep restarts at 0 for
        // the new attempt.
        AliSdkManage.of().setDevice(readDevice);
        connectStep.postValue(0);

        AliSdkManage.of().startAddDevice(new IAddDeviceListener() {
            @Override
            public void onPreCheck(boolean b, DCErrorCode dcErrorCode) {
                Timber.tag(TAG).e("onPreCheck:%s", b);
                if (dcErrorCode != null) {
                    Timber.tag(TAG).e("onPreCheck:%s", dcErrorCode);
                }
            }

            @Override
            public void onProvisionPrepare(int i) {
                Timber.tag(TAG).e("onProvisionPrepare%s", i);
                // When the SDK reports readiness with value 1, the home network credentials are
                // sent, with 120 as the timeout argument.
                if (i == 1) {
                    AddDeviceBiz.getInstance().toggleProvision(ssid.getValue(), password.getValue(), 120);
                    Timber.tag(TAG).e("开始传送WIFI");
                }
            }

            @Override
            public void onProvisionStatus(ProvisionStatus provisionStatus) {
                Timber.tag(TAG).e("onProvisionStatus" + BeanUtil.toJson(provisionStatus.getExtraParams()) + "code:" + provisionStatus);
                // connectStep drives the progress display. 1 asks the user to join the device
                // hotspot, 2 means provisioning is under way, 3 is set when the result arrives,
                // and 4 when bound.
                switch (provisionStatus) {
                    case PROVISION_APP_TOKEN:
                        connectStep.postValue(2);
                        // Calls disConnect on the manager and keeps the app token the SDK reports
                        // at this stage.
                        WIFIConnectionManager.of().disConnect();
                        deviceToken = provisionStatus.getExtraParams("appToken").toString();
                        Timber.tag(TAG).e("中途回调token");
                        FileUtil.saveLog(logFile, "回调token");
                        break;
                    case DEVICE_SUPPORT_SERVICE:
                        // This deviceName becomes sn, the key used later to recognise the device
                        // in the account list and in bind notifications.
                        sn = provisionStatus.getExtraParams("deviceName").toString();
                        Timber.tag(TAG).e("设备SN:%s", sn);
                        FileUtil.saveLog(logFile, "设备SN:" + sn);
                        break;
                    case SAP_NEED_USER_TO_CONNECT_DEVICE_AP:
                        //需要手动连接设备热点
                        Timber.tag(TAG).e("表示需要用户手动连接设备热点");
                        connectStep.postValue(1);
                        break;
                    case SAP_NEED_USER_TO_RECOVER_WIFI:
                        Timber.tag(TAG).e("表示需要用户手动恢复到配网之前的WiFi");
                        // Tries to rejoin the home network. onAvailable calls disConnect on the
                        // manager; if the network is unavailable, the user is asked to connect
                        // manually.
                        WIFIConnectionManager.of().connect(ssid.getValue(), password.getValue(), 3, new WifiConnectListener() {
                            @Override
                            public void onWaitAvailable() {

                            }

                            @Override
                            public void onAvailable() {
                                WIFIConnectionManager.of().disConnect();
                            }

                            @Override
                            public void onUnavailable() {
                                showToast(getString(R.string.wifi_to_connect_tip) + ssid.getValue());
                            }
                        });
                        connectStep.postValue(2);
                        break;
                    default:
                        connectStep.postValue(2);
                        break;
                }
            }

            @Override
            public void onProvisioning() {
            }

            @Override
            public void onProvisionedResult(boolean b, DeviceInfo deviceInfo, DCErrorCode dcErrorCode) {
                Timber.tag(TAG).e("onProvisionedResult：%s", b);
                FileUtil.saveLog(logFile, "onProvisionedResult：" + b);
                // Once a bind has already won through another route, later provisioning results
                // are ignored.
                if (isBind) {
                    return;
                }
                WIFIConnectionManager.of().disConnect();
                connectStep.postValue(3);
                if (b) {
                    if (deviceInfo == null) {
                        Timber.tag(TAG).e("配网回调成功但是设备是空");
                        action(3);
                        return;
                    }
                    // Kept for getDeviceToken, which may run later as a fallback after this
                    // callback returns.
                    deviceNameValue = deviceInfo.deviceName;
                    productKeyValue = deviceInfo.productKey;
                    Timber.tag(TAG).e("配网成功后返回的设备token");
                    FileUtil.saveLog(logFile, "配网成功后返回的设备token");
                    //开始轮询绑定情况，有可能收不到设备的绑定成功的通知
                    taskAddDeviceTime();
                    // With a token from provisioning, the device is bound directly, falling back
                    // to getDeviceToken on failure. Without one, a token is fetched straight away.
                    // The poll started above runs alongside either path.
                    if (StringUtil.isEmpty(deviceInfo.token)) {
                        getDeviceToken();
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("productKey", productKeyValue);
                        params.put("deviceName", deviceNameValue);
                        params.put("token", deviceInfo.token);
                        params.put("homeId", InfoUtil.getHomeId());
                        bindAndGetToken(params);
                    }
                } else {
                    //配网失败
                    action(3);
                }
            }
        });
    }

    //轮询绑定设备信息
    private void taskAddDeviceTime() {
        // Polls the account's bound devices about every 6 seconds for 180 seconds, roughly 30
        // polls. When time runs out, provisioning and token fetching stop and, if step 2 is still
        // showing, the attempt fails. Calling this again cancels and restarts the same timer.
        FileUtil.saveLog(logFile, "开始通过API获取token");
        if (addDeviceTimer == null) {
            addDeviceTimer = new CountDownTimer(180 * 1000L, 6 * 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    deviceList();
                }

                @Override
                public void onFinish() {
                    AliSdkManage.of().stopAddDevice();
                    LocalDeviceMgr.getInstance().stopGetDeviceToken();
                    clearAddDeviceTimeTask();
                    if (nexStep.getValue() != null && nexStep.getValue() == 2) {
                        action(3);
                    }
                }
            };
        } else {
            addDeviceTimer.cancel();
        }
        addDeviceTimer.start();
    }

    private void clearAddDeviceTimeTask() {
        // Also stops the SDK token fetch, so this ends every cloud-side wait, not only the poll.
        LocalDeviceMgr.getInstance().stopGetDeviceToken();
        try {
            if (addDeviceTimer != null) {
                addDeviceTimer.cancel();
                addDeviceTimer = null;
            }
        } catch (Exception e) {
        }
    }

    //通过绑定列表的方式，来知道绑定成功
    private void deviceList() {
        // A 200 response is searched for a device whose deviceName equals sn, and a hit binds with
        // its iotId. A 401 triggers a re-login so later polls can succeed. Other codes and request
        // failures are only logged.
        Timber.tag(TAG).e("启动线程轮询获取设备列表");
        FileUtil.saveLog(logFile, "启动线程轮询获取设备列表");
        Map<String, Object> map = new HashMap<>();
        AliApiManage.of().listBindingByAccount(map, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.tag(TAG).e("api设备列表失败：%s", e.getLocalizedMessage());
                FileUtil.saveLog(logFile, "api设备列表失败：" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Timber.tag(TAG).e("api设备列表：%s", BeanUtil.toJson(ioTResponse));
                FileUtil.saveLog(logFile, "api设备列表：" + BeanUtil.toJson(ioTResponse));
                switch (ioTResponse.getCode()) {
                    case 200:
                        DeviceListModel data = BeanUtil.toBean(ioTResponse.getData().toString(), DeviceListModel.class);
                        if (data == null || data.data == null) return;
                        // While sn is still null, no device matches, because equals(null) is
                        // false.
                        DeviceModel model = Stream.of(data.data).filter(data1 -> data1.deviceName.equals(sn)).findFirst().orElse(null);
                        if (model != null) {
                            Timber.tag(TAG).e("通过Api获取设备列表 绑定设备");
                            LogUtil.e(logFile, "通过Api获取设备列表 绑定设备");
                            iotId = model.iotId;
                            bindSuccess(model.iotId, model.deviceName);
                        } else {
                            Timber.tag(TAG).e("通过Api轮询没有发现设备");
                            LogUtil.e(logFile, "通过Api轮询没有发现设备");
                        }
                        break;
                    case 401:
                        //刷新Token
                        AliSdkManage.of().reLogin();
                        break;
                }
            }
        });
    }

    //调取阿里绑定接口,通过配网的返回token，来绑定
    private void bindAndGetToken(Map<String, Object> params) {
        // Binds with the token returned by provisioning. On success it marks connectStep 4 and
        // calls bindSuccess. A request failure or an unrecognised code falls back to
        // getDeviceToken.
        AliApiManage.of().bindDevice(params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.tag(TAG).e("通过配网的回调Token bindDevice失败%s", e.getMessage());
                FileUtil.saveLog(logFile, "通过配网的回调Token bindDevice失败" + e.getMessage());
                getDeviceToken();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                switch (ioTResponse.getCode()) {
                    case 200:
                        connectStep.postValue(4);
                        Timber.tag(TAG).e("通过配网的回调Token bindDevice成功%s", ioTResponse.getData().toString());
                        FileUtil.saveLog(logFile, "通过配网的回调Token bindDevice成功" + ioTResponse.getData().toString());
                        AliDefaultDataModel data = BeanUtil.toBean(ioTResponse.getData().toString(), AliDefaultDataModel.class);
                        iotId = data.iotId;
                        bindSuccess(iotId, (String) params.get("deviceName"));
                        break;
                    // Code 28612 is only logged, labelled in the log as already bound to this
                    // user; no fallback runs.
                    case 28612:
                        Timber.tag(TAG).e("通过配网的回调Token bindDevice失败 设备已经绑定当前用户");
                        FileUtil.saveLog(logFile, "通过配网的回调Token bindDevice失败 设备已经绑定当前用户");
                        break;
                    default:
                        Timber.tag(TAG).e("通过配网的回调Token bindDevice失败" + ioTResponse.getCode() + ioTResponse.getMessage());
                        FileUtil.saveLog(logFile, "通过配网的回调Token bindDevice失败" + ioTResponse.getCode() + ioTResponse.getMessage());
                        getDeviceToken();
                        break;
                }
            }
        });
    }

    private String deviceNameValue;
    private String productKeyValue;

    //调取阿里获取token接口
    private void getDeviceToken() {
        // Skips when a bind has already won or the ViewModel is cleared. The result is also
        // dropped if the flow has left step 2, for example after the poll timeout moved it to step
        // 3.
        FileUtil.saveLog(logFile, "API获取token isBind:" + isBind + " isQuit" + isQuit + " nexStep" + nexStep.getValue());

        if (isBind) return;

        if (isQuit) return;

        AliSdkManage.of().getDeviceToken(productKeyValue, deviceNameValue, new IOnTokenGetListerner() {
            @Override
            public void onSuccess(GetTokenResult getTokenResult) {
                if (isQuit) return;

                if (isBind) return;

                // A null step still proceeds; only a known step other than 2 cancels.
                if (nexStep.getValue() != null && nexStep.getValue() != 2) {
                    Timber.tag(TAG).e("API获取token,不在取消 取消获取任务");
                    LogUtil.e(logFile, "API获取token,不在取消 取消获取任务");
                    return;
                }
                Timber.tag(TAG).e("API拿到的token");
                FileUtil.saveLog(logFile, "API拿到的token");
                Map<String, Object> params = new HashMap<>();
                params.put("productKey", productKeyValue);
                params.put("deviceName", deviceNameValue);
                params.put("token", getTokenResult.token);
                params.put("homeId", InfoUtil.getHomeId());
                bindDevice(params);
            }

            @Override
            public void onFail(DCErrorCode dcErrorCode) {
                LogUtil.e("api获取token失败", BeanUtil.toJson(dcErrorCode));
                FileUtil.saveLog(logFile, "api获取token失败 " + BeanUtil.toJson(dcErrorCode));
            }
        });
    }

    //给指定已选择的设备，注册到当前用户下
    private void bindDevice(Map<String, Object> params) {
        // Shared by the token fallback and the Bluetooth onTokenReturn path. On 200 it stops
        // polling and advances connectStep for whichever flow is active: 3 to 4 for Wi-Fi, 13 to
        // 14 for Bluetooth. Failures are only logged, leaving the poll or timeouts to decide the
        // outcome.
        AliApiManage.of().bindDevice(params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.tag(TAG).e("bindDevice失败 %s", e.getMessage());
                FileUtil.saveLog(logFile, "bindDevice失败 " + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                switch (ioTResponse.getCode()) {
                    case 200:
                        if (isQuit) return;
                        clearAddDeviceTimeTask();
                        if (connectStep.getValue() != null && connectStep.getValue() == 3) {
                            connectStep.postValue(4);
                        }
                        if (connectStep.getValue() != null && connectStep.getValue() == 13) {
                            connectStep.postValue(14);
                        }
                        Timber.tag(TAG).e("bindDevice成功%s", ioTResponse.getData().toString());
                        FileUtil.saveLog(logFile, "bindDevice成功 " + ioTResponse.getData().toString());
                        AliDefaultDataModel data = BeanUtil.toBean(ioTResponse.getData().toString(), AliDefaultDataModel.class);
                        iotId = data.iotId;
                        bindSuccess(iotId, (String) params.get("deviceName"));
                        break;
                    case 28612:

                        break;
                    default:
                        Timber.tag(TAG).e("bindDevice失败 code" + ioTResponse.getCode() + ":" + ioTResponse.getMessage());
                        FileUtil.saveLog(logFile, "bindDevice失败 code" + ioTResponse.getCode() + ":" + ioTResponse.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Handles bind notifications from the channel registered in init. A message counts only if it
     * is a Bind operation of awss.BindNotify for the device named sn, arrives while step 2 or 7 is
     * showing, and no bind has won yet.
     */
    @Override
    public void onCommand(String topic, String command) {
        if ("/_thing/event/notify".equals(topic)) {
            AliNotifyModel notifyModel = BeanUtil.toBean(command, AliNotifyModel.class);
            if (notifyModel != null && "awss.BindNotify".equals(notifyModel.identifier) && "Bind".equals(notifyModel.value.operation)) {
                if (sn != null && sn.equals(notifyModel.value.deviceName)) {
                    Timber.tag(TAG).e("收到绑定成功的通知");
                    FileUtil.saveLog(logFile, "收到绑定成功的通知");
                    if (isBind) return;
                    if (nexStep.getValue() == null || (nexStep.getValue() != 2 && nexStep.getValue() != 7)) return;
                    clearAddDeviceTimeTask();
                    iotId = notifyModel.value.iotId;
                    bindSuccess(iotId, notifyModel.value.deviceName);
                }
            }
        }
    }

    /**
     * 配网失败
     */
    void bindDeviceFail() {
        // Writes the closing line of the attempt's log, asks MainService to update log files, and
        // stops polling, provisioning and token fetching.
        FileUtil.saveLog(logFile, "配网失败\n\n");
        MainService.updateLogFile();
        clearAddDeviceTimeTask();
        AliSdkManage.of().stopAddDevice();
        LocalDeviceMgr.getInstance().stopGetDeviceToken();
    }

    /**
     * 配网成功
     */
    void bindDeviceSuccess() {
        // Closes the log and stops polling. The log file itself was already deleted in
        // bindSuccess.
        FileUtil.saveLog(logFile, "配网成功\n\n");
        clearAddDeviceTimeTask();
    }

    /**
     * 设备绑定成功
     */
    private synchronized void bindSuccess(String id, String sn) {
        // Single meeting point for all bind routes. Being synchronized and checking isBind, it
        // lets only the first call proceed; for example, if the poll and the notification both
        // find the device, the second call returns at once. The sn parameter shadows the field.
        if (isBind) return;
        isBind = true;
        // The region check runs before the device is kept. A successful response with code 11001
        // unbinds the device again, ignoring the result, and fails the attempt unless step 3 is
        // already showing. A failed check, an unparseable body or any other code continues as
        // success.
        AreaUtils.checkCountry(sn, productKey, (s, call, response) -> {
            if (s) {
                NetResponseBean bean = BeanUtil.toBean(response.body, NetResponseBean.class);
                if (bean != null) {
                    if (bean.getCode() == 11001) {
                        //锁区
                        FileUtil.saveLog(logFile, "锁区，绑定失败");
                        AliApiManage.of().unbindAccountAndDev(id, new IoTCallback() {
                            @Override
                            public void onFailure(IoTRequest ioTRequest, Exception e) {
                            }

                            @Override
                            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                            }
                        });
                        if (nexStep.getValue() != null && nexStep.getValue() != 3) {
                            action(3);
                        }
                        return;
                    }
                }

            }
            // The attempt's log is kept only when pairing fails. deleteLog receives the name with
            // ".txt" appended, while saveLog receives it without.
            FileUtil.deleteLog(logFile + ".txt");
            // For Bluetooth, the device may still need to confirm the bind. If it has not answered
            // yet, the message is resent, and initDevice then waits for onBidingSuccess.
            if (type == 3) {
                if (btDevice.hasSuccessReturn) {
                    Timber.tag(TAG).e("已返回，初始化设备");
                    initDevice(sn);
                } else {
                    Timber.tag(TAG).e("无返回，发送数据");
                    btDevice.tryToResendSuccessMessage(sn);
                }
            } else {
                initDevice(sn);
            }
        });
    }

    /**
     * Builds the local AliDevice with the product id and protocol object for the current key,
     * marks the user as owner, and registers it with AliDeviceManage and DeviceManager. A key
     * outside the three cases gets no product id and no protocol.
     */
    private void initDevice(String sn) {
        Timber.tag(TAG).e("初始化设备");
        AliDevice aliDevice = new AliDevice(ApplicationInstance.of().getApplication(), iotId);
        aliDevice.setIsUpdate(1);
        aliDevice.setUid(UserInfo.getUid());
        aliDevice.setIsShare(0);
        aliDevice.sn = sn;
        switch (productKey) {
            case "a1D2MXj9tyB":
                aliDevice.setProductId(69844);
                RM60Protocol p6 = new RM60Protocol();
                aliDevice.setProtocol(p6);
                p6.iotId = iotId;
                p6.status.postValue(1);
                p6.isOwner = true;
                p6.sn = sn;
                p6.status.postValue(1);
                break;
            case "a1efdwjvfdl":
                aliDevice.setProductId(11223);
                RM60AProtocol p6A = new RM60AProtocol();
                aliDevice.setProtocol(p6A);
                p6A.iotId = iotId;
                p6A.status.postValue(1);
                p6A.isOwner = true;
                p6A.sn = sn;
                p6A.status.postValue(1);
                break;
            case "a1ILGDHn1fy":
                aliDevice.setProductId(79260);
                RM61Protocol p7 = new RM61Protocol();
                aliDevice.setProtocol(p7);
                p7.iotId = iotId;
                p7.status.postValue(1);
                p7.isOwner = true;
                p7.sn = sn;
                p7.status.postValue(1);
                break;
        }
        AliDeviceManage.of().addDevice(aliDevice);
        AliDeviceManage.of().setAreaCode(iotId);
        //添加到列表
        DeviceManager.Instance().addAliDevice(aliDevice);
        // The share QR data for this iotId is reset and step 4 shown only when step 4 is not
        // already showing, so a repeated call does not re-enter it.
        if (nexStep.getValue() != null && nexStep.getValue() != 4) {
            InfoUtil.setShareQrCode(iotId, null);
            InfoUtil.setShareQrCodeTime(iotId, 0L);
            action(4);
        }
    }

    void setDeviceName() {
        // A cloud rename happens only when the user typed something other than the three default
        // names. On success the local name becomes the typed one. On any failure, or when nothing
        // was changed, it is set to empty. goRobot is posted in every case.
        if (deviceName.getValue() != null
                && !deviceName.getValue().isEmpty()
                && !getString(R.string.rm60).equals(deviceName.getValue())
                && !getString(R.string.rm60A).equals(deviceName.getValue())
                && !getString(R.string.rm61).equals((deviceName.getValue()))) {
            AnalyticsManager.of().showBottomWait(R.string.device_renaming);
            AliApiManage.of().setDeviceNickName(iotId,
                    deviceName.getValue(),
                    new IoTCallback() {
                        @Override
                        public void onFailure(IoTRequest ioTRequest, Exception e) {
                            Timber.tag(TAG).e("更改名字失败%s", e.getMessage());
                            AnalyticsManager.of().dismissBottomWait();
                            showToast(R.string.device_rename_fail);
                            setNewDeviceName("");
                            goRobot.postValue(true);
                        }

                        @Override
                        public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                            Timber.tag(TAG).e("更改名字成功%s", ioTResponse.getData());
                            AnalyticsManager.of().dismissBottomWait();
                            if (ioTResponse.getCode() == 200) {
                                setNewDeviceName(deviceName.getValue());
                            } else {
                                showToast(R.string.device_rename_fail);
                                setNewDeviceName("");
                            }
                            goRobot.postValue(true);

                        }
                    });
        } else {
            goRobot.postValue(true);
            setNewDeviceName("");
        }
    }

    private void setNewDeviceName(String name) {
        // Looks the device up by iotId through getDeviceByMac and mirrors the name into the
        // Nickname of its protocol. If no device is found, nothing changes.
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(iotId);
        if (deviceBean != null) {
            deviceBean.setDeviceName(name);
            if (deviceBean.getProtocol() instanceof RM60Protocol) {
                RM60Protocol protocol = (RM60Protocol) deviceBean.getProtocol();
                protocol.Nickname.postValue(name);
            } else if (deviceBean.getProtocol() instanceof RM60AProtocol) {
                RM60AProtocol protocol = (RM60AProtocol) deviceBean.getProtocol();
                protocol.Nickname.postValue(name);
            } else if (deviceBean.getProtocol() instanceof RM61Protocol) {
                RM61Protocol protocol = (RM61Protocol) deviceBean.getProtocol();
                protocol.Nickname.postValue(name);
            }
        }
    }

    /**
     * Bluetooth pairing callbacks that drive connectStep: 10 connecting, 11 connected and
     * initialising, 12 credentials sent, 13 device online, 14 bound.
     */
    private final RobotBTDevice.OnBtNetConnectingListener onBtNetConnectingListener = new RobotBTDevice.OnBtNetConnectingListener() {
        @Override
        public void onDataInit() {
            Timber.tag(TAG).e("productKey和deviceName获取成功，开始发送第一包");
            // Credentials are sent only while connectStep is still 11; sendNetInfo moves it to 12,
            // so a second init callback does not resend.
            if (connectStep.getValue() != null && connectStep.getValue() == 11) {
                sendNetInfo();
            }
        }

        @Override
        public void onTokenReturn(String token) {
            Timber.tag(TAG).e("获取token成功，绑定设备");
            Map<String, Object> params = new HashMap<>();
            params.put("productKey", btDevice.getProductKey());
            params.put("deviceName", btDevice.getDeviceName());
            params.put("token", token);
            params.put("homeId", InfoUtil.getHomeId());
            bindDevice(params);
        }

        @Override
        public void onBleStateChange(int status) {
            // Status 1 means connected and starts the protocol handshake, once, from connectStep
            // 10. Statuses 0 and -1 are drops before the device came online (connectStep below 13)
            // and fail with -88 or -99. A drop at 13 or later is ignored.
            switch (status) {
                case 1:
                    if (connectStep.getValue() != null && connectStep.getValue() == 10) {
                        connectStep.postValue(11);
                        btDevice.getBluetoothProtocol().connectDo(btDevice);
                    }
                    break;
                case 0:
                    if (nexStep.getValue() != null && nexStep.getValue() == 7 && connectStep.getValue() != null && connectStep.getValue() < 13) {
                        action(3);
                        dealErrorMessage(-88);
                    }
                    break;
                case -1:
                    if (nexStep.getValue() != null && nexStep.getValue() == 7 && connectStep.getValue() != null && connectStep.getValue() < 13) {
                        action(3);
                        dealErrorMessage(-99);
                    }
                    break;
            }
        }

        @Override
        public void onNetDataTransfer(int status) {
            // Any status other than 1 fails the attempt, with the status converted by
            // parseErrorCode to pick the message.
            if (status == 1) {
                Timber.tag(TAG).e("数据包发送完成");
                connectStep.postValue(12);
            } else {
                action(3);
                dealErrorMessage(parseErrorCode(status));
            }
        }

        @Override
        public void onNetConnected(int status) {
            // connectStep 13 means the device reports a network connection; binding then continues
            // through onTokenReturn.
            if (status == 1) {
                connectStep.postValue(13);
            } else {
                action(3);
                dealErrorMessage(parseErrorCode(status));
            }
        }

        @Override
        public void onBidingSuccess(String sn) {
            Timber.tag(TAG).e("收到绑定成功的通知+%s", sn);
            if (sn != null) {
                initDevice(sn);
            }
        }
    };

    //发送WIFI配网信息
    public void sendNetInfo() {
        // Adopts the product key the device reports, so initDevice later picks the matching
        // protocol, then sends the SSID and password serialised to JSON.
        connectStep.postValue(12);
        productKey = btDevice.getProductKey();
        btDevice.sendNetInfo(BeanUtil.toJson(new NetInfo(ssid.getValue(), password.getValue())));
    }

    //关闭蓝牙连接
    public void disconnectDevice() {
        // Only disconnects when a Bluetooth device was set up through setDeviceBT.
        if (btDevice != null) {
            RxBtManager.Instance().disConnect();
        }
    }

    /**
     * Parses ByteUtil's string form of the status byte as a decimal integer. Text that is not
     * plain decimal digits gives 0. For example, text "35" yields 35, which dealErrorMessage maps
     * to its own message.
     */
    private int parseErrorCode(int status) {
        try {
            return Integer.parseInt(ByteUtil.toHexString(ByteUtil.parseByte(status)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //处理错误提示
    private void dealErrorMessage(int errorCode) {
        // Only 11, 12, 14, 21 and 35 have their own text, with 14 and 21 sharing one. Everything
        // else, including -88, -99, -500 and 0, gets connect_error0.
        Timber.tag(TAG).e("errorCode:%s", errorCode);
        int message = R.string.connect_error0;
        switch (errorCode) {
            case 11:
                message = R.string.connect_error11;
                break;
            case 12:
                message = R.string.connect_error12;
                break;
            case 35:
                message = R.string.connect_error35;
                break;
            case 14:
            case 21:
                message = R.string.connect_error14;
                break;
        }

        btErrorMessage.postValue(getString(message));
    }
}
