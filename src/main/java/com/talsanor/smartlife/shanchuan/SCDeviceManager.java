/*
 * Singleton front for IotBase.INSTANCE, through which device list, delete, rename, clean and
 * charge requests go. Each request method first registers its result listener on IotBase and then
 * issues the call with the current user id and the service type from AreaUtils. The property
 * notifications that startMqtt asks for reach parseProfile through the listener set in setMqtt.
 * parseProfile routes each one by sn to that device's RM62Protocol. The bottom wait indicator that
 * cleanAction and chargeAction show is dismissed by the listeners the constructor registers.
 */
package com.talsanor.smartlife.shanchuan;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.ui.ControlMainActivity;
import com.quadanex.device.ui.ConfigTipActivity;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.shanchuan.bean.SCDevice;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SCDeviceManager {
    private static final String TAG = "IOTDeviceManager";


    /**
     * Runs once, on the first of() call, so the clean and charge result listeners exist before any
     * command can be sent.
     */
    private SCDeviceManager() {
        IotBase.INSTANCE.setDebug(false);
        //清潔文件下转结果
        IotBase.INSTANCE.setDeviceCleanListener((code, data) -> {
            // Dismisses the indicator whatever the code is, so a failed command only closes the
            // indicator.
            AnalyticsManager.of().dismissBottomWait();
        });
        //📥返回充电文件下转结果
        IotBase.INSTANCE.setDeviceBackChargeListener((code, data) -> {
            AnalyticsManager.of().dismissBottomWait();
        });
    }


    /**
     * Holder class: the JVM creates INSTANCE when Inner is first loaded, which makes creation lazy
     * and happen once across threads.
     */
    private static class Inner {
        private static final SCDeviceManager INSTANCE = new SCDeviceManager();
    }

    public static SCDeviceManager of() {
        return Inner.INSTANCE;
    }

    public void getDeviceList(OnDeviceListResultListener resultListener) {
        Timber.tag(TAG).e("获取杉川平台设备 userId:%s", UserInfo.getUid());
        //获取设备列表监听
        IotBase.INSTANCE.getDevicePropListener((code, data) -> {
            Timber.tag(TAG).e("获取设备列表 code:%s, data:%s", code, data);
            if (resultListener != null) {
                // Any code other than 200 yields an empty list, which callers see the same as
                // having no devices.
                if (code == 200) {
                    List<SCDevice> list = BeanUtil.toList(data, new TypeToken<List<SCDevice>>() {
                    });
                    resultListener.onDeviceListResult(list);
                } else {
                    resultListener.onDeviceListResult(new ArrayList<>());
                }
            }
        });
        //根据userId获取设备列表
        IotBase.INSTANCE.getDeviceList(UserInfo.getUid(), AreaUtils.getServiceType());
    }

    public void parseProfile(String deviceProp) {
        //更新设备属性方法
        try {
            // Null or empty input is skipped, and malformed JSON is caught and logged rather than
            // thrown.
            if (deviceProp != null && !deviceProp.isEmpty()) {
                JSONObject profileObj = new JSONObject(deviceProp);
                if (profileObj.has("sn")) {
                    String sn = profileObj.optString("sn", "");
                    // Updates for an unknown sn, or for a device whose protocol is not
                    // RM62Protocol, are dropped.
                    DeviceBean device = DeviceManager.Instance().getRM62BySn(sn);
                    if (device != null && (device.getProtocol() instanceof RM62Protocol)) {
                        ((RM62Protocol) device.getProtocol()).resolveProtocol(profileObj);
                    }
                }
            }
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    public void startMqtt(List<String> list) {
        //主动请求数据，会有对应属性变化通知
        IotBase.INSTANCE.startSubDevState(UserInfo.getUid(), list, AreaUtils.getServiceType());
    }

    public void destroyMqtt() {
        IotBase.INSTANCE.destoryMqtt();
    }

    public void setMqtt() {
        //消息订阅监听---可根据需要实时监听订阅的消息(设备状态/属性，清扫和返充返回信息)
        IotBase.INSTANCE.subDevicePropListener((code, data) -> {
            Timber.tag(TAG).e("属性变化通知 code:%s, data:%s", code, data);
            // Every pushed property change goes through parseProfile to the matching device.
            parseProfile(data);
        });
    }

    //删除设备
    public void deleteDevice(String sn, OnDeviceDeleteListener onDeviceDeleteListener) {
        //删除设备监听
        IotBase.INSTANCE.deleteDeviceListener((code, data) -> {
            Timber.tag(TAG).e("删除设备 code:%s, data:%s", code, data);
            if (onDeviceDeleteListener != null) {
                // Success is reported only for code 200.
                onDeviceDeleteListener.onDeviceDelete(code == 200);
            }
        });
        //删除设备方法
        IotBase.INSTANCE.deleteDevice(UserInfo.getUid(), sn, AreaUtils.getServiceType());
    }

    //重命名设备
    public void renameDevice(String name, String sn, OnDeviceReNameListener onDeviceReNameListener) {
        //重命名设备监听
        IotBase.INSTANCE.modifyDeviceNameListener((code, data) -> {
            Timber.tag(TAG).e("重命名设备 code:%s, data:%s", code, data);
            if (onDeviceReNameListener != null) {
                onDeviceReNameListener.onDeviceReName(code == 200);
            }
        });
        //重命名设备方法
        IotBase.INSTANCE.modifyDeiviceName(UserInfo.getUid(), sn, name, AreaUtils.getServiceType());
    }

    //📤设置清扫状态
    public void cleanAction(int status, String sn) {
        // The indicator is shown before sending and closed by the clean result listener set in the
        // constructor.
        AnalyticsManager.of().showBottomWait(R.string.sending);
        IotBase.INSTANCE.deviceClean(UserInfo.getUid(), sn, status, AreaUtils.getServiceType());
    }

    //📤设置回充状态
    public void chargeAction(int status, String sn) {
        // Closed by the back-charge result listener set in the constructor.
        AnalyticsManager.of().showBottomWait(R.string.sending);
        IotBase.INSTANCE.deviceCharge(UserInfo.getUid(), sn, status, AreaUtils.getServiceType());
    }

    public String getDeviceStateText(int workMode, int quantity) {
        // Text lookups below forward the mode and battery quantity unchanged.
        return IotBase.INSTANCE.getDeviceStateText(workMode, quantity);
    }

    public String getCleanText(int workMode) {
        return IotBase.INSTANCE.getCleanText(workMode);
    }

    public String getChargeText(int workMode) {
        return IotBase.INSTANCE.getChargeText(workMode);
    }

    //进入控制界面
    public void stepToRobot(Context context, String deviceSn) {
        // The control screen receives the user id, language, server type and device sn as extras.
        Intent intent = new Intent(context, ControlMainActivity.class);
        Timber.tag(TAG).e("userId：%s", UserInfo.getUid());

        intent.putExtra("USER_ID", UserInfo.getUid()); //用户id
        intent.putExtra("LANGUAGE", LanguageUtil.usedLocal());
        intent.putExtra("SERVER_TYPE", AreaUtils.getServiceType());
        intent.putExtra("DEVICE_SN", deviceSn);
        context.startActivity(intent);
    }

    //添加设备
    public void stepToNetConfig(Context context) {
        Intent intent = new Intent(context, ConfigTipActivity.class);
        intent.putExtra("USER_ID", UserInfo.getUid());
        intent.putExtra("LANGUAGE", LanguageUtil.usedLocal());
        intent.putExtra("SERVER_TYPE", AreaUtils.getServiceType());
        // A fixed product id is passed as given alongside the user, language and server type.
        intent.putExtra("PRODUCT_ID", "1559102631358074880");

        Timber.tag(TAG).e("服务器类型：%s", AreaUtils.getServiceType());
        context.startActivity(intent);
    }

    /**
     * Receives the parsed device list, or an empty list on any non-200 code.
     */
    public interface OnDeviceListResultListener {
        void onDeviceListResult(List<SCDevice> list);
    }

    public interface OnDeviceReNameListener {
        void onDeviceReName(boolean success);
    }

    public interface OnDeviceDeleteListener {
        void onDeviceDelete(boolean success);
    }


}
