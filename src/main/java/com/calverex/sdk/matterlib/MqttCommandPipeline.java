/*
 * Sends Matter commands to a device over the MQTT channel and relays the device's later reply to
 * the pipeline's callback. The constructor fixes the target id once: the gateway's id for a
 * sub-device, the device's own id otherwise. After a publish succeeds, sendCommand registers the
 * pipeline with the command monitor under the payload's seq, and the monitor's later onSuccess or
 * onError call is forwarded to the inherited callback, if set. Availability comes from cached
 * device beans plus local network state.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.presenter.pipeline.ThingMatterCommandMonitor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;

public class MqttCommandPipeline extends MatterPipeline2 implements IThingDataCallback<String> {

    /**
     * Resolved once per instance at construction; sendCommand reports error 3999 when it is null.
     */
    public  IThingMqttChannel       mqttChannel = PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance();

    private String                  targetDevId;

    public MqttCommandPipeline(String devId) {
        super(devId);
        boolean subDevice = ModuleBusiness.INSTANCE.isSubDevice(this.devId);
        targetDevId = this.devId;
        // Sub-devices are reached through their gateway
        if (subDevice) {
            targetDevId = getParentDevId(this.devId);
        }
    }

    /**
     * Online needs a network connection and the device's cloud state; a device whose communication
     * id differs from its own id also needs its gateway bean cached and online. A device with no
     * cached bean counts as offline.
     */
    public static boolean isDeviceOnline(String devId) {

        DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(devId);
        boolean innerOnline = false;

        if (deviceBean != null) {
            if (TextUtils.equals(deviceBean.getCommunicationId(), deviceBean.getDevId())) {
                innerOnline = deviceBean.isCloudOnline();
            } else {
                DeviceBean gw = ModuleBusiness.INSTANCE.getDeviceBean(deviceBean.getCommunicationId());
                if (gw != null && gw.getIsOnline() && deviceBean.isCloudOnline()) {
                    innerOnline = true;
                }
            }
        }
        return NetworkUtil.networkAvailable(ThingSmartNetWork.getAppContext()) && innerOnline;

    }

    @Override
    public int getPipelineType() {
        return CommunicationEnum.MQTT.getType();
    }

    @Override
    public boolean isAvailable() {
        return isDeviceOnline(this.devId);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // Monitor replies arrive here; without a callback they are dropped.
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public String getCommunication() {
        return CommunicationEnum.MQTT.name();
    }

    /**
     * Returns the gateway's devId only for a device whose communication id points at another
     * cached bean; for a direct device or an uncached one the result is null.
     */
    public String getParentDevId(String devId) {
        DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(devId);

        if (deviceBean != null) {
            if (!TextUtils.equals(deviceBean.getCommunicationId(), deviceBean.getDevId())) {
                DeviceBean gw = ModuleBusiness.INSTANCE.getDeviceBean(deviceBean.getCommunicationId());
                // Returns null when the gateway bean for the communication id is not cached.
                return gw != null ? gw.getDevId() : null;
            }
        }
        return null;
    }

    @Override
    public void onSuccess(String result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void sendCommand(String pipelineCmd, JSONObject payload, IThingDataCallback<String> dataCallback) {

        if (mqttChannel == null) {
            if (dataCallback != null) {
                dataCallback.onError("3999", "mqttChannelInstance is empty");
            }
            return;
        }
        // Round-trips the payload through JSON text to get a plain HashMap for the channel.
        HashMap<String, Object> map = JSON.parseObject(payload.toJSONString(),
                new TypeReference<HashMap<String, Object>>() {
                });
        mqttChannel.sendDeviceMqttMessage(targetDevId, map, 64, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e("matter ThingPipeline", "sendCommand onError() called with: code = [" + code + "], error = [" + error + "]");
                if (dataCallback != null) {
                    dataCallback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                L.i("matter ThingPipeline", "sendCommand success by mqtt " + payload);
                // The device reply is matched to this pipeline by the command's sequence number
                final String seq = payload.getJSONObject("data").getString("seq");
                ThingMatterCommandMonitor.INSTANCE.registerCommandListener(seq, MqttCommandPipeline.this);
            }
        });
    }

}
