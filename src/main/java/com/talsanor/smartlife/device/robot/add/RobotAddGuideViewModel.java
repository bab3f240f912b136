/*
 * Drives the step-by-step screen that puts a robot on the home Wi-Fi, exposing observable fields
 * for a view to bind to. The integer in nexStep, one of the Step codes, picks the current page. On
 * each button press nextAction reads it and calls action, which posts the next step and its button
 * text, and at the bind steps saves or forgets the Wi-Fi credentials. The type given to
 * setDeviceWifi picks the branch: type 1 goes through the device hotspot, type 2 through
 * Bluetooth, and type 3 ends by opening a Bluetooth connection. A 180-second countdown, cancelled
 * in onCleared, fails the bind step if that step is still pending when time runs out.
 */
package com.talsanor.smartlife.device.robot.add;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.robot.blutooth.RxBtManager;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.ui.MainService;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.List;

import timber.log.Timber;

public class RobotAddGuideViewModel extends BaseViewModel {

    protected String scanDevName;
    protected String productKey;

    /**
     * Sample hotspot name, set by setReadDevice for only two of the product keys; for the others
     * it stays null.
     */
    protected String tipDevName;
    final String TAG = "配网";

    /**
     * SSID of the device's own hotspot, set only on the type 1 route. It keeps that hotspot out of
     * the home-network suggestions and shows when the phone has joined it. While it is empty, a
     * contains check against it matches any SSID.
     */
    public final BaseLiveData<String> deviceWifiSsid = new BaseLiveData<>("");

    public final BaseLiveData<String> ssid = new BaseLiveData<>("");
    public final BaseLiveData<String> password = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> wifiState = new BaseLiveData<>();
    public BaseLiveData<String> deviceWifiName = new BaseLiveData<>("");
    public final BaseLiveData<List<ScanResult>> wifiList = new BaseLiveData<>();
    public final BaseLiveData<Boolean> showWifi = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> showPass = new BaseLiveData<>(false);
    /**
     * Starts from the stored flag, so a choice to remember credentials carries over to the next
     * visit; only the stored value 1 counts as on.
     */
    public final BaseLiveData<Boolean> rememberPass = new BaseLiveData<>((InfoUtil.getRememberWifi() == 1) ? true : false);
    public final BaseLiveData<String> nexStepText = new BaseLiveData<>(getString(R.string.btn_next));
    /**
     * Current page as a Step code; nextAction and the bind countdown read it to decide what comes
     * next.
     */
    public final BaseLiveData<Integer> nexStep = new BaseLiveData<>(0);
    //蓝牙模块：连接蓝牙，连接Wi-Fi 等一系列过程
    public final BaseLiveData<Integer> connectStep = new BaseLiveData<>(0);
    public BaseLiveData<String> btErrorMessage = new BaseLiveData<>("");

    public final BaseLiveData<String> deviceName = new BaseLiveData<>(getString(R.string.rm60));
    public final BaseLiveData<Integer> reSetTip = new BaseLiveData<>(R.string.device_wifi_add_guide);
    public final BaseLiveData<Boolean> goRobot = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> goWIFI = new BaseLiveData<>(false);

    /**
     * BSSID of the device hotspot, stored together with deviceWifiSsid on the type 1 route.
     */
    String deviceWifiBssid = "";
    private String iotId;


    private String sn;
    //1.无线配网
    //2.蓝牙配网
    //3.安卓14 无线配网
    private int type;

    @Override
    protected void onCleared() {
        super.onCleared();
        clearAddDeviceTimeTask();
    }


    /**
     * Maps the product key to a display name and a reset tip. An unknown key leaves the defaults
     * (the rm60 name and the standard tip) and leaves tipDevName untouched. A null key throws
     * NullPointerException from the string switch.
     */
    public void setReadDevice(String productKey, String deviceName) {
        this.productKey = productKey;
        this.scanDevName = deviceName;
        switch (productKey) {
            case "a1efdwjvfdl":
                this.deviceName.postValue(getString(R.string.rm60A));
                reSetTip.postValue(R.string.device_wifi_add_guide);
                break;
            case "a1ILGDHn1fy":
                this.deviceName.postValue(getString(R.string.rm61));
                this.reSetTip.postValue(R.string.device_wifi_add_guide);
                break;
            case "a1D2MXj9tyB":
                this.deviceName.postValue(getString(R.string.rm60));
                reSetTip.postValue(R.string.device_wifi_add_guide);
                tipDevName = "TALSANOR-ROBOT_a1D2MXj9tyB_XXXX";

                break;
            case "ullgaaokaa8djf05":
                this.deviceName.postValue(getString(R.string.rm63));
                this.reSetTip.postValue(R.string.device_wifi_add_guide);
                tipDevName = "talsanor-vacuum-v63_miapXXXX";
                break;
        }
    }

    /**
     * Type 1 records the hotspot and opens the Wi-Fi form, and type 2 starts at Start_. Any other
     * type, 3 included, only stores the type and leaves the page as it is.
     */
    public void setDeviceWifi(String ssid, String bssid, int type) {

        this.type = type;

        if (type == 1) {
            this.deviceWifiSsid.postValue(ssid);
            this.deviceWifiBssid = bssid;
            action(Step.Set_WiFi);
        } else {
            //蓝牙配网
            if (type == 2) {
                action(Step.Start_);
            }
        }

    }


    public String getIotId() {
        return this.iotId;
    }


    /**
     * Any exception from cancel is ignored, and the reference is still dropped so that later
     * checks see null.
     */
    void stopDownTask() {
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
        }
        timer = null;
    }


    //Android10无线配网 检测步骤在 Step.Connect_WiFi时 是否连上
    public void checkWifiIsConnect() {
        // Acts only while the manual hotspot page is shown. WifiInfo returns the SSID in quotes,
        // so contains is used here rather than equals.
        if (nexStep.getValue() != null && nexStep.getValue() == Step.Connect_WiFi) {
            WifiInfo wifiInfo = WIFIConnectionManager.of().getConnectWifi();
            if (wifiInfo != null && !StringUtil.isEmpty(wifiInfo.getSSID()) && wifiInfo.getSSID().contains(deviceWifiSsid.getValue())) {
                // Posts Bind_User directly rather than through action, so the remember-password
                // handling in action does not run on this path.
                nexStep.postValue(Step.Bind_User);
                manualConnectDeviceAp();
            }

        }
    }

    public void getDefaultWifi() {
        // A remembered network always wins and overwrites the field; otherwise an SSID the user
        // already entered is kept.
        if (InfoUtil.getRememberWifi() == 1) {
            String wifiSsid = InfoUtil.getWifiSsid();
            ssid.setValue(wifiSsid);
            password.setValue(InfoUtil.getWifiPass(wifiSsid));
        } else {
            if (!StringUtil.isEmpty(ssid.getValue())) {
                return;
            }
            String deviceSsid = deviceWifiSsid.getValue();
            if (StringUtil.isEmpty(deviceSsid)) {
                deviceSsid = "";
            }
            WifiInfo wifiInfo = WIFIConnectionManager.of().getConnectWifi();
            //连接的不是机器热点 且 连接的是2.4GHz频率的Wi-Fi
            if (wifiInfo != null && wifiInfo.getFrequency() < 3000 && (deviceSsid.isEmpty() || !wifiInfo.getSSID().contains(deviceSsid))) {
                // Strips the quotes WifiInfo puts around the SSID before filling the field.
                ssid.setValue(wifiInfo.getSSID().replace("\"", ""));
            } else {

                // Falls back to the first entry the manager's scan returns for the hotspot SSID
                // and the two name strings; if nothing comes back, the field stays empty.
                List<ScanResult> scanResultList = WIFIConnectionManager.of().scanResult(deviceWifiSsid.getValue(), "TALSANOR-ROBOT", "XCLEA-ROBOT");
                if (scanResultList != null && !scanResultList.isEmpty()) {
                    ssid.setValue(scanResultList.get(0).SSID);

                }
            }
        }
    }

    public void remember() {
        rememberPass.setValue(!rememberPass.getValue());
    }

    /**
     * bssid is not used; picking a network also fills in the password stored for that SSID.
     */
    public void setUseWifi(String ssids, String bssid) {
        if (!StringUtil.isEmpty(ssids)) {
            ssid.setValue(ssids);
            password.setValue(InfoUtil.getWifiPass(ssids));
        }
    }

    public void hideWifi() {
        showWifi.setValue(false);
    }

    public void showOrHideWifi(View view) {
        // Closes the keyboard, toggles the list, and rescans only when the list opens, not when it
        // closes.
        KeyBordUtil.close(view, view.getContext());
        showWifi.setValue(!showWifi.getValue());
        if (showWifi.getValue()) {
            getWifi();
        }
    }

    public void checkWifi() {
        wifiState.setValue(WIFIConnectionManager.of().wifiStatus());
    }

    public void showOrHidePass() {
        showPass.setValue(!showPass.getValue());
    }

    public void getWifi() {
        // Refreshes wifiState first; with Wi-Fi off, the list and the SSID field are left as they
        // were.
        checkWifi();
        if (wifiState.getValue() == null || !wifiState.getValue())
            return;
        List<ScanResult> list = WIFIConnectionManager.of().scanResult(deviceWifiSsid.getValue(), "XCLEA-ROBOT");
        //过滤掉SSID为空的Wi-Fi
        List<ScanResult> newlist = Stream.of(list).filter(scanResult -> scanResult.SSID != null && !scanResult.SSID.isEmpty()).toList();
        wifiList.postValue(newlist);
        // After the list is posted, prefills the SSID field by the rules in getDefaultWifi.
        getDefaultWifi();
    }

    /**
     * Validates the form before leaving the Wi-Fi page; each failed check returns and the page
     * stays where it is.
     */
    private void setWiFiConfig() {
        if (ssid.getValue() == null || password.getValue() == null || ssid.getValue().isEmpty() || password.getValue().isEmpty()) {
            showToast(R.string.wifi_password_null_tip);
            return;
        } else {
            // The password must have at least 8 characters. A 7-character password returns here
            // with no toast, while one of 8 characters goes on.
            if (password.getValue().length() > 7) {
                if (!WiFiConfigIsOk()) {
                    return;
                }
                // The phone must be on a named network before pairing goes on; null, an empty SSID
                // and <unknown ssid> all stop it here.
                WifiInfo wifiInfo = WIFIConnectionManager.of().getConnectWifi();
                if (wifiInfo == null) {
                    showToast(R.string.wifi_connect_tip);
                    // Below Android 10 the code tries to join the entered network itself; from
                    // Android 10 on, only the toast is shown.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        WIFIConnectionManager.of().connect(ssid.getValue(), password.getValue(), 3, null);
                    }
                    return;
                } else {
                    Timber.tag(TAG).e(wifiInfo.getSSID());
                    if (StringUtil.isEmpty(wifiInfo.getSSID())) {
                        showToast(R.string.wifi_connect_tip);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            WIFIConnectionManager.of().connect(ssid.getValue(), password.getValue(), 3, null);
                        }
                        return;
                    } else {
                        //适配安卓14/原生环境，没开位置权限，读取到SSID为<unknown ssid>
                        if ("<unknown ssid>".equals(wifiInfo.getSSID())) {
                            showToast(R.string.wifi_connect_tip);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                WIFIConnectionManager.of().connect(ssid.getValue(), password.getValue(), 3, null);
                            }
                            return;
                        }
                    }
                }
            } else {
                return;
            }
        }
        // Type 3 proceeds on every Android version.
        if (type == 1) {
            action(Step.Bind_User);//跳到连接机器-开始启动
        } else if (type == 2) {
            action(Step.Connect_DEVICE_AP);//蓝牙-开始启动
        } else if (type == 3) {
            action(Step.Connect_Successful);//安卓14 无线配网
        }
    }

    //判断用户设置的wifi信息和地区是否符合添加条件
    boolean WiFiConfigIsOk() {
        if (StringUtil.isEmpty(InfoUtil.getHomeId())) {
            showToast(R.string.wifi_info_create_tip);
            return false;
        }
        return true;
    }

    public void nextAction() {
        // The switch unboxes nexStep, which starts at 0. The Bind_User, Connect_DEVICE_AP and
        // Connect_Successful pages have no button action here.
        switch (nexStep.getValue()) {
            case Step.Start_:
                action(Step.Set_WiFi);
                break;
            case Step.Set_WiFi:
                setWiFiConfig();
                break;
            case Step.Bind_Fail:
                // On retry, types 1 and 2 restart from Start_. Type 3 goes back to the Wi-Fi form
                // and clears RxBtManager.
                if (type == 1 || type == 2) {
                    action(Step.Start_);
                } else if (type == 3) {
                    action(Step.Set_WiFi);
                    RxBtManager.Instance().clear();
                }
                break;
            case Step.Bind_Success:
                setDeviceName();
                break;
            case Step.Connect_WiFi:
                goWIFI.postValue(true);
                break;
        }
    }

    /**
     * connectStep also receives 10, which is not a Step.
     */
    public @interface Step {
        int Start_ = 0;
        int Set_WiFi = 1;
        int Bind_User = 2;
        int Bind_Fail = 3;
        int Bind_Success = 4;
        //跳去连接机器热点 手动连接
        int Connect_WiFi = 5;
        int Connect_DEVICE_AP = 6;
        int Connect_Successful = 7;
    }


    /**
     * Enters a page by posting its step and, where the page has one, its button text. Codes not
     * listed are ignored.
     */
    public void action(int step) {
        switch (step) {
            case Step.Start_:
                nexStep.postValue(Step.Start_);
                nexStepText.postValue(getString(R.string.ready_tip));
                // connectStep is reset to Start_ only here; Connect_Successful is the only other
                // place that sets it.
                connectStep.postValue(Step.Start_);
                break;
            case Step.Set_WiFi:
                checkWifi();
                nexStep.postValue(Step.Set_WiFi);
                nexStepText.postValue(getString(R.string.btn_next));
                break;
            case Step.Bind_User:
                isBind = false;
                // Credentials are saved only while remember is on. Turning it off clears the flag
                // but leaves the stored SSID and password in place, and getDefaultWifi then
                // ignores them.
                if (rememberPass.getValue() != null && rememberPass.getValue()) {
                    InfoUtil.setRememberWifi(1);
                    InfoUtil.setWifiPass(ssid.getValue(), password.getValue());
                    InfoUtil.setWifiSsid(ssid.getValue());
                } else {
                    InfoUtil.setRememberWifi(0);
                }

                nexStep.postValue(Step.Bind_User);
                break;
            case Step.Bind_Fail:
                // Stops the timer field; bindDeviceFail then logs the failure, updates the service
                // log and cancels the bind countdown.
                stopDownTask();
                isBind = false;
                nexStep.postValue(Step.Bind_Fail);
                nexStepText.postValue(getString(R.string.wifi_connect_repeat));
                bindDeviceFail();
                break;
            case Step.Bind_Success:
                // bindDeviceSuccess logs the result and cancels the bind countdown before the page
                // changes.
                bindDeviceSuccess();
                nexStep.postValue(Step.Bind_Success);
                nexStepText.postValue(getString(R.string.wifi_device_start_user));
                break;
            case Step.Connect_WiFi:
                nexStep.postValue(Step.Connect_WiFi);
                nexStepText.postValue(getString(R.string.wifi_connect_manual_tip));
                break;
            case Step.Connect_DEVICE_AP:
                nexStep.postValue(Step.Connect_DEVICE_AP);
                break;

            case Step.Connect_Successful:
                isBind = false;
                if (rememberPass.getValue() != null && rememberPass.getValue()) {
                    InfoUtil.setRememberWifi(1);
                    InfoUtil.setWifiPass(ssid.getValue(), password.getValue());
                    InfoUtil.setWifiSsid(ssid.getValue());
                } else {
                    InfoUtil.setRememberWifi(0);
                }
                nexStep.postValue(Step.Connect_Successful);
                // 10 lies outside the Step codes, so observers of connectStep can tell this route
                // apart from the others.
                connectStep.postValue(10);
                // Starts the Bluetooth connection after the step has been posted.
                RxBtManager.Instance().connect();

                break;
        }

    }

    public void showConnectDeviceTip() {
        // Shows the manual page, and the toast names the hotspot to join.
        action(Step.Connect_WiFi);
        showToast(getString(R.string.wifi_to_connect_tip) + deviceWifiSsid.getValue());
    }

    private CountDownTimer timer;

    void manualConnectDeviceAp() {
    }


    private CountDownTimer addDeviceTimer = null;
    private volatile boolean isBind = false;
    private String logFile;

    /**
     * Logs the start, then runs a 180 s countdown with 6 s ticks (30 ticks, each doing nothing). A
     * second call while a timer exists cancels it and restarts from the full 180 s. When it ends,
     * the timer is dropped and Bind_Fail is posted only if the page is still Bind_User, so a bind
     * that already finished is not overturned.
     */
    private void taskAddDeviceTime() {
        FileUtil.saveLog(logFile, "开始通过API获取token");
        if (addDeviceTimer == null)
            addDeviceTimer = new CountDownTimer(180 * 1000, 6 * 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    clearAddDeviceTimeTask();
                    if (nexStep.getValue() != null && nexStep.getValue() == Step.Bind_User) {
                        action(Step.Bind_Fail);
                    }

                }
            };
        else
            addDeviceTimer.cancel();
        addDeviceTimer.start();
    }


    /**
     * Nulls the countdown so the next taskAddDeviceTime builds a new one; exceptions from cancel
     * are ignored.
     */
    private void clearAddDeviceTimeTask() {
        try {
            if (addDeviceTimer != null) {
                addDeviceTimer.cancel();
                addDeviceTimer = null;
            }
        } catch (Exception e) {
        }
    }

    void bindDeviceFail() {

        FileUtil.saveLog(logFile, "配网失败\n\n");
        // Only the failure path calls MainService.updateLogFile after logging.
        MainService.updateLogFile();
        clearAddDeviceTimeTask();
    }

    void bindDeviceSuccess() {
        FileUtil.saveLog(logFile, "配网成功\n\n");
        clearAddDeviceTimeTask();

    }

    /**
     * Renames only when the field holds a custom name. An empty name or one of the rm60, rm60A and
     * rm61 defaults skips the cloud call, sets the local nickname to "" and opens the robot page.
     * The rm63 default is not in that list, so it is sent like a custom name.
     */
    void setDeviceName() {
        if (deviceName.getValue() == null || deviceName.getValue().isEmpty() || getString(R.string.rm60).equals(deviceName.getValue())
                || getString(R.string.rm60A).equals(deviceName.getValue())
                || getString(R.string.rm61).equals(deviceName.getValue())
        ) {
            goRobot.postValue(true);
            setNewDeviceName("");
            return;
        }
        AnalyticsManager.of().showBottomWait(R.string.device_renaming);
        // Both callbacks close the wait dialog and post goRobot, so navigation happens whatever
        // the result; only a response with code 200 stores the new name locally.
        AliApiManage.of().setDeviceNickName(iotId, deviceName.getValue(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                Timber.tag(TAG).e("更改名字失败 %s", e.getMessage());
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.device_rename_fail);
                setNewDeviceName("");
                goRobot.postValue(true);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                Timber.tag(TAG).e("更改名字成功 %s", response.getData());
                AnalyticsManager.of().dismissBottomWait();
                if (response.getCode() == 200) {
                    setNewDeviceName(deviceName.getValue());
                } else {
                    showToast(R.string.device_rename_fail);
                    setNewDeviceName("");
                }
                goRobot.postValue(true);
            }
        });
    }

    /**
     * Looks the device up by iotId through getDeviceByMac; a missing device is skipped. The bean
     * always gets the name, and the RM60, RM60A and RM61 protocols also get it on their Nickname.
     */
    private void setNewDeviceName(String name) {
        DeviceBean bean = DeviceManager.Instance().getDeviceByMac(iotId);
        if (bean != null) {
            bean.setDeviceName(name);
            if (bean.getProtocol() instanceof RM60Protocol) {
                ((RM60Protocol) bean.getProtocol()).Nickname.postValue(name);
            } else if (bean.getProtocol() instanceof RM60AProtocol) {
                ((RM60AProtocol) bean.getProtocol()).Nickname.postValue(name);
            } else if (bean.getProtocol() instanceof RM61Protocol) {
                ((RM61Protocol) bean.getProtocol()).Nickname.postValue(name);
            }
        }
    }
}
