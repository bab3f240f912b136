/*
 * Sends device commands over the local network through the hardware plugin and relays the device's
 * later replies to this pipeline's callback. The constructor picks the node that carries the
 * traffic: the device itself or, for a sub-device, the communication node named in its cached
 * response bean. sendCommand checks the plugin, the gateway entry and the cached bean. It then
 * wraps the payload into a local control frame with the gateway's protocol version and local key.
 * On send success it registers this pipeline with ThingMatterCommandMonitor, whose replies arrive
 * in onSuccess or onError and are forwarded to the callback field from MatterPipeline2.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.presenter.pipeline.ThingMatterCommandMonitor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.SandRMap;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.confusebean.SandO;
import com.calverex.smart.interior.enums.ActiveEnum;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.interior.hardware.ThingLocalNormalControlBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

public class LanCommandPipeline extends MatterPipeline2 implements IThingDataCallback<String> {

    /**
     * Target of the LAN frames; it equals devId unless a sub-device's bean names a communication
     * node.
     */
    private String communicationNodeId;

    public LanCommandPipeline(String devId) {
        super(devId);
        boolean isSub = ModuleBusiness.INSTANCE.isSubDevice(this.devId);
        communicationNodeId = this.devId;
        // A sub-device with no cached bean or no communication info keeps its own devId as the
        // target.
        if (isSub) {
            DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
            if (deviceRespBean != null && deviceRespBean.getCommunication() != null) {
                communicationNodeId = deviceRespBean.getCommunication().getCommunicationNode();
            }
        }
    }

    /**
     * True only when the plugin, the device bean and the gateway entry for its communication id
     * all exist and that entry is ACTIVED or LOCAL_ACTIVED; any missing piece gives false.
     */
    public static boolean isDeviceLocalActive(String devId) {
        IThingHardwarePlugin iThingHardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
        HgwBean hgwBean = null;
        if (iThingHardwarePlugin != null) {
            DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(devId);
            if (deviceBean != null) {
                hgwBean = iThingHardwarePlugin.getHardwareInstance().getDevId(deviceBean.getCommunicationId());
            }
        }
        return (hgwBean != null) && (ActiveEnum.ACTIVED.getType() == hgwBean.getActive() ||
                ActiveEnum.LOCAL_ACTIVED.getType() == hgwBean.getActive());
    }

    @Override
    public int getPipelineType() {
        return CommunicationEnum.LAN.getType();
    }

    @Override
    public boolean isAvailable() {
        // Availability is judged through the device bean's communication id, while sendCommand
        // looks up communicationNodeId.
        boolean isDeviceLocalActived = isDeviceLocalActive(devId);
        return isDeviceLocalActived;
    }

    @Override
    public void sendCommand(String action, JSONObject data, IThingDataCallback<String> callback) {
        IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
        // Each failed precondition reports through the callback, if one is given, and sends
        // nothing: 3027 for a missing plugin or gateway entry, 3038 for an uncached node bean.
        if (hardwarePlugin == null) {
            L.e("matter ThingPipeline", "hardwarePlugin == null");
            if (callback != null) {
                callback.onError("3027", "device is not local online");
            }
            return;
        }

        HgwBean hgwBean = hardwarePlugin.getHardwareInstance().getDevId(communicationNodeId);
        if (hgwBean == null) {
            L.e("matter ThingPipeline", "hgwbean == null");
            if (callback != null) {
                callback.onError("3027", "device is not local online");
            }
            return;
        }

        DeviceRespBean deviceRespBean
                = ModuleBusiness.INSTANCE.getDeviceRespBean(communicationNodeId);
        if (deviceRespBean == null) {
            L.e("matter ThingPipeline", "deviceRespBean == null");
            if (callback != null) {
                callback.onError("3038", "The device " + communicationNodeId + " is not in cache.");
            }
            return;
        }

        JSONObject postData = data;
        //如果是thread网络参数请求，需要创建新的datajson，填入  "reqType": "thread_network_params_req"
        if (TextUtils.equals("thread_network_params_req", action)) {
            JSONObject dataInner = new JSONObject();
            dataInner.put("reqType", action);
            postData = dataInner;
        }

        ThingLocalNormalControlBean bean = new ThingLocalNormalControlBean();
        // The protocol version and local key come from the gateway entry and node bean fetched
        // above for the same communication node.
        bean.setDevId(communicationNodeId)
                .setData(postData)
                .setLpv(hgwBean.getVersion())
                .setLocalKey(deviceRespBean.getLocalKey())
                .setFrameTypeEnum(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType());
        // The device's reply is not delivered here; success only registers this pipeline to
        // receive it later.
        hardwarePlugin.getHardwareInstance().normalControl(bean, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e("matter ThingPipeline",
                        String.format("sendCommand fail by lan code: %s, error: %s", code, error));
                if (callback != null) {
                    callback.onError(code, error + "#");
                }
            }

            @Override
            public void onSuccess() {
                L.d("matter ThingPipeline", "sendCommand success by lan");
                // seq is read from the original data, not postData, so data must hold a "data"
                // object with "seq" even for the thread request.
                String seq = data.getJSONObject("data").getString("seq");
                String key;
                if (TextUtils.equals("thread_network_params_req", action)) {
                    //thread网络参数请求以devId为key
                    key = devId;
                } else {
                    key = seq;
                }

                // Other commands are keyed by seq. The monitor's reply for that key then reaches
                // onSuccess or onError below.
                ThingMatterCommandMonitor.INSTANCE.registerCommandListener(key, LanCommandPipeline.this);
            }
        });
    }

    /**
     * Gets this device's counter from SandRMap, creating and storing one on first use, and calls
     * SAdd on it before returning it.
     */
    private SandO acquireSandCounter() {
        SandO sandO = SandRMap.getInstance().get(devId);
        if (sandO == null) {
            sandO = new SandO();
            SandRMap.getInstance().put(devId, sandO);
        }
        sandO.SAdd();
        return sandO;
    }

    @Override
    public String getCommunication() {
        return CommunicationEnum.LAN.name();
    }

    /**
     * Listener side of registerCommandListener. It forwards to the pipeline's callback field, not
     * to the per-call callback given to sendCommand.
     */
    @Override
    public void onError(String errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
