/*
 * Stand-in for the vendor IoT SDK's MQTT channel com.calverex.smart.android.mqtt.IThingMqttChannel.
 */
package com.calverex.smart.android.mqtt;

import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Map;

public interface IThingMqttChannel {
    void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, IResultCallback callback);

    void registerMqttRetainChannelListener(IThingMqttRetainChannelListener listener);
}
