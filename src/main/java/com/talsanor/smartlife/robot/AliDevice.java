/*
 * Represents one cloud-connected device keyed by its iotId, which also serves as its mac, with
 * device type 1. It wraps a PanelDevice that uses the cloud-only channel. Construction starts an
 * asynchronous PanelDevice init that retries once on failure. Status, property and service calls
 * go through the panel only while isValid holds; otherwise the callback receives "init is wrong".
 * The Api variants skip the panel and send iotId-keyed parameter maps through AliApiManage.
 */
package com.talsanor.smartlife.robot;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.data.PanelMethodExtraData;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.alink.linksdk.tmp.utils.TmpEnum;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.smartlife.robot.protocol.AliProtocol;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AliDevice extends WifiDeviceBean {
    private static final String TAG = "AliDevice";
    /**
     * Replaced on each init attempt: the constructor, reInit, or the single retry. It stays unset
     * if the PanelDevice constructor throws on the first attempt.
     */
    private PanelDevice panelDevice;
    private final String iotId;

    public int isRead;
    public int status;

    public AliDevice(Context mContext, String iotId) {
        this.iotId = iotId;
        // Storing iotId as the mac lets DeviceManager.getDeviceByMac(iotId) find this device.
        setMac(iotId);
        setDeviceType(1);
        // Init completes asynchronously, so isValid stays false until the panel reports itself
        // initialised.
        deviceInit(mContext, iotId, true);
    }

    public void reInit(Context context) {
        // Passing true renews the one-retry allowance for this new attempt.
        deviceInit(context, this.iotId, true);
    }

    /**
     * isFirtst bounds the retries: a failure with true calls again with false, and a second
     * failure stops. Each call chain therefore makes at most two attempts.
     */
    private void deviceInit(final Context mContext, final String iotId, final boolean isFirtst) {
        try {
            panelDevice = new PanelDevice(iotId, new PanelMethodExtraData(TmpEnum.ChannelStrategy.CLOUD_CHANNEL_ONLY));
            panelDevice.init(mContext, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object object) {
                    // retry once on failure
                    if (!success && isFirtst) {
                        deviceInit(mContext, iotId, false);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e("IPCDevice", "init error:" + e);
            LogUtil.e("IPCDevice", "init error TmpSdk.getCloudProxy:" + TmpSdk.getCloudProxy());
        }

    }

    public String getIotId() {
        return iotId;
    }

    public <T extends AliProtocol> T getAliProtocol() {
        // Unchecked cast to the caller's chosen type. A mismatch surfaces as a ClassCastException
        // where the caller assigns the result.
        return (T) getWifiProtocol();
    }

    public PanelDevice getPanelDevice() {
        return panelDevice;
    }

    public boolean isValid() {
        return panelDevice != null && panelDevice.isInit();
    }

    public void getTslByCache(IPanelCallback callback) {
        // Unlike the other panel calls, this one is not gated by isValid, so panelDevice must
        // already be set.
        panelDevice.getTslByCache(callback);
    }

    public void getStatus(IPanelCallback callback) {
        if (isValid()) {
            panelDevice.getStatus(callback);
        } else {
            if (callback != null) {
                callback.onComplete(false, "init is wrong");
            }
        }
    }

    /**
     * 修改设备设置即设备属性
     */
    public void setProperties(Map<String, Object> params, TmpEnum.ChannelStrategy channels, IPanelCallback callback) {
        // A null map is rejected before the init check, and the callback receives "request is
        // invalid".
        if (params == null) {
            if (callback != null) {
                callback.onComplete(false, "request is invalid");
            }
            return;
        }
        if (isValid()) {
            // The request is wrapped as {"iotId": id, "items": params}. For example, params
            // {"power": 1} becomes items {"power": 1} under this device's iotId.
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("iotId", iotId);
            paramMap.put("items", params);
            Timber.tag(TAG).e(BeanUtil.toJson(paramMap));
            PanelMethodExtraData extra = new PanelMethodExtraData(channels);
            panelDevice.setProperties(BeanUtil.toJson(paramMap), callback, extra);
        } else {
            if (callback != null) {
                callback.onComplete(false, "init is wrong");
            }
        }
    }

    /**
     * 修改设备设置即设备属性
     */
    public void setProperties(Map<String, Object> params, IPanelCallback callback) {
        // Defaults to trying the local channel first, whereas invokeService defaults to the cloud
        // only.
        setProperties(params, TmpEnum.ChannelStrategy.LOCAL_CHANNEL_FIRST, callback);
    }

    /**
     * 使用api修改设备设置即设备属性
     */
    public void setPropertiesApi(Map<String, Object> params, IoTCallback callback) {
        // Uses the same wrapper as setProperties but performs no null or isValid check before
        // calling AliApiManage.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("iotId", iotId);
        paramMap.put("items", params);
        Timber.tag(TAG).e(BeanUtil.toJson(paramMap));
        AliApiManage.of().thingPropertiesSet(paramMap, callback);
    }

    public void getProperties(IPanelCallback callback) {
        if (isValid()) {
            panelDevice.getProperties(callback);
        } else {
            if (callback != null) {
                callback.onComplete(false, "init is wrong");
            }
        }
    }

    public void subAllEvent(IPanelEventCallback eventCallback, IPanelCallback callback) {
        if (isValid()) {
            // When the panel is not valid, neither callback is invoked.
            panelDevice.subAllEvents(eventCallback, callback);
        }
    }

    private boolean invokeServiceRequestIsValid(InvokeServiceRequest request) {
        // Requires a non-null request whose own iotId and identifier are non-empty. That iotId is
        // not compared with this device's.
        if (request == null) return false;
        if (request.getIotId() == null || "".equals(request.getIotId())) return false;
        return request.getIdentifier() != null && !"".equals(request.getIdentifier());
    }

    public void invokeService(InvokeServiceRequest request, TmpEnum.ChannelStrategy channels, IPanelCallback callback) {
        if (!invokeServiceRequestIsValid(request)) {
            if (callback != null) {
                callback.onComplete(false, "request is invalid");
            }
            return;
        }
        if (isValid()) {
            if (request.getArgs() == null) {
                // Fills in an empty map on the caller's request, so the serialized request carries
                // an empty args map rather than null.
                request.setArgs(new HashMap<>());
            }
            String jsonStr = BeanUtil.toJson(request);
            Timber.tag(TAG).e("调用服务 %s", jsonStr);
            PanelMethodExtraData extra = new PanelMethodExtraData(channels);
            panelDevice.invokeService(jsonStr, callback, extra);
        } else {
            if (callback != null) {
                callback.onComplete(false, "init is wrong");
            }
        }
    }

    public void invokeService(InvokeServiceRequest request, IPanelCallback callback) {
        // Defaults to the cloud-only channel.
        invokeService(request, TmpEnum.ChannelStrategy.CLOUD_CHANNEL_ONLY, callback);
    }

    public void invokeServiceApi(InvokeServiceRequest request, IoTCallback callback) {
        try {
            // Sends this device's iotId instead of the request's, with no validation. args is
            // serialized to a JSON string here, whereas setPropertiesApi puts the items map in
            // directly.
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("iotId", iotId);
            paramMap.put("identifier", request.getIdentifier());
            if (request.getArgs() == null) {
                request.setArgs(new HashMap<>());
            }
            paramMap.put("args", BeanUtil.toJson(request.getArgs()));
            AliApiManage.of().thingServiceInvoke(paramMap, callback);
        } catch (Exception e) {

        }
    }

}
