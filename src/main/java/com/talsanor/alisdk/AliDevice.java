/*
 * Wraps one device, identified by its iotId, around an Ali SDK PanelDevice that it creates and
 * initializes on construction, retrying once if init fails. Status, property, event and service
 * calls go to that panel only after isValid confirms the panel exists and finished init. Otherwise
 * the given callback gets false with an error text. The *Api variants bypass the panel and send
 * iotId-based request maps through AliApiManage instead. The iotId also serves as the inherited
 * bean's mac.
 */
package com.talsanor.alisdk;

import android.content.Context;
import android.util.Log;

import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.data.PanelMethodExtraData;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.alink.linksdk.tmp.utils.TmpEnum;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.talsanor.common.device.WifiDeviceBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Ali Wifi的设备
 */
public class AliDevice extends WifiDeviceBean {
    private static final String TAG = "AliDevice";
    public int isRead;
    public int status;

    private final String iotId;
    /**
     * Reassigned by every deviceInit call; stays null if the very first PanelDevice construction
     * throws.
     */
    private PanelDevice panelDevice;

    public AliDevice(Context context, String iotId) {
        this.iotId = iotId;
        setMac(iotId);
        setDeviceType(1);
        deviceInit(context, iotId, true);
    }

    public void reInit(Context context) {
        deviceInit(context, iotId, true);
    }

    /**
     * isRetry allows exactly one extra attempt: a failed init re-enters with false, so init
     * failing twice means two panels were created and the chain stops there.
     */
    private void deviceInit(Context context, String iotId, boolean isRetry) {
        try {
            panelDevice = new PanelDevice(iotId, new PanelMethodExtraData(
                    TmpEnum.ChannelStrategy.CLOUD_CHANNEL_ONLY));
            panelDevice.init(context, (b, o) -> {
                // 初始化失败时重试一次
                if (!b && isRetry) {
                    deviceInit(context, iotId, false);
                }
            });
        } catch (Exception e) {
            Log.e("IPCDevice", "init error     e:" + e);
            Log.e("IPCDevice", "init error     TmpSdk.getCloudProxy:" + TmpSdk.getCloudProxy());
        }

    }


    public String getIotId() {
        return iotId;
    }

    /**
     * The caller picks T3; the cast is unchecked, so a mismatched protocol type surfaces as
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T3 extends AliProtocol> T3 getAliProtocol() {
        return (T3) getWifiProtocol();
    }

    /////////Ali SDK///////////////////////////////////////////
    public PanelDevice getPanelDevice() {
        return panelDevice;
    }

    /**
     * True only once a panel exists and reports init finished; the forwarding methods below use it
     * to choose between calling the panel and failing the callback.
     */
    public boolean isValid() {
        return panelDevice != null && panelDevice.isInit();
    }

    /**
     * Forwards directly to the panel without the isValid check the other panel calls make.
     */
    public void getTslByCache(IPanelCallback callback) {
        panelDevice.getTslByCache(callback);
    }

    /**
     * 设备的状态信息获取
     *
     * @param callback 信息回调
     */
    public void getStatus(IPanelCallback callback) {
        if (isValid()) {
            panelDevice.getStatus(callback);
        } else if (callback != null) {
            callback.onComplete(false, "init is wrong");
        }
    }

    /**
     * @param pro      属性参数
     * @param strategy 指定使用的回调方式
     * @param callback 回调
     */
    public void setProperties(Map<String, Object> pro, TmpEnum.ChannelStrategy strategy, IPanelCallback callback) {
        // When pro is null and a callback is given, the call ends here with false and "request is
        // invalid".
        if (pro == null) {
            if (callback != null) {
                callback.onComplete(false, "request is invalid");
                return;
            }
        }

        if (isValid()) {
            // The panel receives JSON of the form {"iotId": this device's iotId, "items": pro},
            // sent over the caller's channel strategy.
            Map<String, Object> map = new HashMap<>();
            map.put("iotId", iotId);
            map.put("items", pro);
            LogUtil.e(TAG, BeanUtil.toJson(map));
            PanelMethodExtraData data = new PanelMethodExtraData(strategy);
            panelDevice.setProperties(BeanUtil.toJson(map), callback, data);
        } else if (callback != null) {
            callback.onComplete(false, "init is wrong");
        }
    }

    /**
     * 属性设置方式（默认本地方式调用，若失败则走云端）
     *
     * @param pro      属性参数
     * @param callback 回调
     */
    public void setProperties(Map<String, Object> pro, IPanelCallback callback) {
        setProperties(pro, TmpEnum.ChannelStrategy.LOCAL_CHANNEL_FIRST, callback);
    }


    /**
     * 属性设置方式
     *
     * @param pro      属性参数
     * @param callback 回调
     */
    public void setPropertiesApi(Map<String, Object> pro, IoTCallback callback) {
        // Same payload shape as setProperties but sent through AliApiManage; it checks neither pro
        // nor isValid, so it does not depend on the panel having initialized.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        map.put("items", pro);
        LogUtil.e(TAG, BeanUtil.toJson(map));
        AliApiManage.of().thingPropertiesSet(map, callback);
    }

    /**
     * 获取所支持的属性信息
     *
     * @param callback 回调
     */
    public void getProperties(IPanelCallback callback) {
        if (isValid()) {
            panelDevice.getProperties(callback);
        } else if (callback != null) {
            callback.onComplete(false, "init is wrong");
        }
    }

    /**
     * 事件订阅
     *
     * @param eventCallback 返回的参数
     * @param callback      订阅状态回调
     */
    public void subAllEvent(IPanelEventCallback eventCallback, IPanelCallback callback) {
        // When the device is not valid, neither callback is invoked.
        if (isValid()) {
            panelDevice.subAllEvents(eventCallback, callback);
        }
    }

    /**
     * 调用服务的参数是否合法
     */
    private boolean invokeServiceRequestIsValid(InvokeServiceRequest request) {
        // Both the request's own iotId and identifier must be non-null and non-empty; this
        // device's iotId field is not compared.
        return request != null && request.getIotId() != null
                && !"".equals(request.getIotId())
                && request.getIdentifier() != null
                && !"".equals(request.getIdentifier());
    }

    /**
     * 调用服务
     *
     * @param request  请求参数
     * @param strategy 指定调用的方式
     * @param callback 返回参数
     */
    public void invokeService(InvokeServiceRequest request, TmpEnum.ChannelStrategy strategy, IPanelCallback callback) {
        if (!invokeServiceRequestIsValid(request)) {
            if (callback != null) {
                callback.onComplete(false, "request is invalid");
            }
            return;
        }

        if (isValid()) {
            // A missing args map is replaced with an empty one, so the serialized request always
            // carries args.
            if (request.getArgs() == null) {
                request.setArgs(new HashMap<>());
            }
            // The whole request object is serialized, so the iotId sent to the panel is the
            // request's, not this device's field.
            String params = BeanUtil.toJson(request);
            LogUtil.e(TAG, "调用服务" + params);
            PanelMethodExtraData data = new PanelMethodExtraData(strategy);
            panelDevice.invokeService(params, callback, data);
        } else if (callback != null) {
            callback.onComplete(false, "init is wrong");
        }
    }

    /**
     * 调用服务（默认提供方式）
     *
     * @param request  请求参数
     * @param callback 返回参数
     */
    public void invokeService(InvokeServiceRequest request, IPanelCallback callback) {
        invokeService(request, TmpEnum.ChannelStrategy.CLOUD_CHANNEL_ONLY, callback);
    }

    /**
     * 调用服务（api提供方式）
     *
     * @param request  请求参数
     * @param callback 返回参数
     */
    public void invokeServiceApi(InvokeServiceRequest request, IoTCallback callback) {
        // Unlike invokeService, this uses this device's iotId, skips request validation and sends
        // args as a JSON string. Any exception, including one from a null request, is caught and
        // the callback is never called.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("iotId", iotId);
            map.put("identifier", request.getIdentifier());
            if (request.getArgs() == null) {
                request.setArgs(new HashMap<>());
            }
            map.put("args", BeanUtil.toJson(request.getArgs()));
            AliApiManage.of().thingServiceInvoke(map, callback);
        } catch (Exception e) {
        }
    }
}
