package com.calverex.sdk.matter.presenter.pipeline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matterlib.IMatterCommandMonitor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches Matter command responses to registered observers.
 *
 * (1) Implements the IMatterCommandMonitor, IThingMqttRetainChannelListener, and IDeviceHardwareResponseListener interfaces to receive command responses over MQTT and LAN.
 * (2) Maintains a mapping of command keys to their corresponding observers.
 * (3) Provides methods to register and unregister observers.
 * (4) Processes incoming MQTT messages and LAN responses, notifying and then unregistering the matching observers.
*/
public enum ThingMatterCommandMonitor implements IMatterCommandMonitor, IThingMqttRetainChannelListener, IDeviceHardwareResponseListener {
    INSTANCE;
    private static final String TAG = "ThingMatterCommandMonitor";
    // Map to store observers, keyed by command seq (or devId). Multiple observers may share a key
    private final Map<String, List<IThingDataCallback<String>>> mObserverMap = new ConcurrentHashMap<>();

    /**
     * Listens on both the MQTT retain channel and LAN ext-stream frames. Either registration is
     * skipped if its service is unavailable.
     */
    ThingMatterCommandMonitor() {
        IThingDevicePlugin thingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (thingDevicePlugin != null) {
            // Register this class as a listener for MQTT messages
            thingDevicePlugin.getMqttChannelInstance().registerMqttRetainChannelListener(this);
        }
        IThingDeviceListManager thingDevice = ModuleBusiness.INSTANCE.getThingDeviceInstance();
        if (thingDevice != null) {
            // Register this instance to receive device hardware responses
            thingDevice.registerDeviceHardwareResponseListener(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), this);
        }
    }

    /**
     * Invoked when an MQTT message arrives; only protocol 65 messages are handled.
     *
     * @param mqttMessageBean the received message
     */
    @Override
    public void onMessageReceived(MqttMessageBean mqttMessageBean) {
        if ((mqttMessageBean.getProtocol() != 65)) return;
        L.d(TAG, "onMessageReceived: " + mqttMessageBean.getData());
        // The seq sits at data.data.seq. The outer "data" object is what MQTT observers receive,
        // so they also see reqType.
        JSONObject data = mqttMessageBean.getData().getJSONObject("data");
        if (data == null) return;

        JSONObject dataObject = data.getJSONObject("data");
        String reqType = data.getString("reqType");
        L.d(TAG, "reqType: " + reqType);
        if (dataObject == null) return;
        String seq = dataObject.getString("seq");
        if (TextUtils.isEmpty(seq)) return;
        List<IThingDataCallback<String>> mThingDataCallbacks = mObserverMap.get(seq);
        // Each observer is notified once and then removed. The CopyOnWriteArrayList iterates a
        // snapshot, so removing entries inside the loop is allowed. The emptied list stays in the
        // map.
        if (mThingDataCallbacks != null && mThingDataCallbacks.size() > 0) {
            for (IThingDataCallback<String> thingDataCallback : mThingDataCallbacks) {
                // MQTT observers get only the "data" object, while the LAN path passes the whole
                // parsed response.
                thingDataCallback.onSuccess(data.toJSONString());
                unRegisterCommandListener(seq, thingDataCallback);
            }
        }
    }

    /**
     * Invoked when the LAN channel responds to the device
     *
     * @param devId devId
     * @param dataId dataId
     * @param bytes bytes
     */
    @Override
    public void onResponse(String devId, int dataId, boolean success, byte[] bytes) {
        // Any exception from parsing, a null byte array or an observer callback ends in the outer
        // catch and is only logged.
        try {
            if (bytes.length == 0) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }
            // Decoded with the platform default charset.
            String dataText = new String(bytes);
            L.d(TAG, "LAN response: " + dataText);
            // Attempt to parse the response into a JSON object
            JSONObject dataObject;
            try {
                dataObject = JSONObject.parseObject(dataText);
            } catch (Exception e) {
                // If parsing fails, log the message and exit
                L.d(TAG, "LAN response not a json: " + e.getMessage());
                return;
            }
            // Extract the "data" part from the parsed JSON object
            JSONObject data = dataObject.getJSONObject("data");
            if (data == null) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }

            // Parsing happens even with no observers. Lookup is skipped only when the map is
            // empty.
            if (this.mObserverMap != null && mObserverMap.size() > 0) {
                String seq = data.getString("seq");
                if (TextUtils.isEmpty(seq)) {
                    L.w(TAG, "LAN response seq is empty, devId=" + devId);
                    // Without a seq only a thread network params response is accepted,
                    // and its observers are looked up by devId
                    String reqType = dataObject.getString("reqType");
                    // reqType is read from the top level of the response, not from "data".
                    if (TextUtils.isEmpty(reqType) || !TextUtils.equals(reqType, "thread_network_params_rsp")) {
                        L.w(TAG, "LAN response thread_network_params_rsp is empty, devId=" + devId);
                        return;
                    }
                    // "data" is a child of dataObject, so these added fields show up in the string
                    // sent to observers.
                    data.put("command", "thread_dataset");
                    data.put("success", true);
                    // Only observers registered with the device id as the key receive this
                    // response.
                    seq = devId;
                }
                List<IThingDataCallback<String>> mThingDataCallbacks = mObserverMap.get(seq);
                if (mThingDataCallbacks == null || mThingDataCallbacks.size() <= 0) {
                    return;
                }
                for (IThingDataCallback<String> thingDataCallback : mThingDataCallbacks) {
                    thingDataCallback.onSuccess(dataObject.toJSONString());
                    unRegisterCommandListener(seq, thingDataCallback);
                }
            }
        } catch (Exception e) {
            L.e(TAG, " hardware response error", e);
        }
    }

    /**
     * Register observer for command response. The observer is removed after it has been notified once.
     *
     * @param devId    key of the command response (seq)
     * @param listener listener
     */
    @Override
    public void registerCommandListener(String devId, IThingDataCallback<String> listener) {
        // The key may be a command seq or a device id. Registering the same listener twice under
        // one key keeps a single entry.
        if (TextUtils.isEmpty(devId) || listener == null) {
            L.e(TAG, "registerCommandListener devId and IThingDataCallback can not be null");
            return;
        }

        L.i(TAG, "registerCommandListener() called:seq=" + devId + ", listener=" + listener);
        List<IThingDataCallback<String>> mThingDataCallbacks = mObserverMap.computeIfAbsent(devId, k -> new CopyOnWriteArrayList<>());
        if (!mThingDataCallbacks.contains(listener)) {
            mThingDataCallbacks.add(listener);
        }
    }

    @Override
    public void unRegisterCommandListener(String devId, IThingDataCallback<String> listener) {
        // Removing an unknown key or listener does nothing. Lists left empty are not removed from
        // the map.
        if (TextUtils.isEmpty(devId) || listener == null) {
            L.e(TAG, "unRegisterCommandListener devId and IThingDataCallback can not be null");
            return;
        }

        L.i(TAG, "unRegisterCommandListener() called:devId=" + devId + ", listener=" + listener);
        List<IThingDataCallback<String>> mThingDataCallbacks = mObserverMap.get(devId);
        if (mThingDataCallbacks != null) {
            mThingDataCallbacks.remove(listener);
        }
    }
}
