/*
 * Stand-in for the vendor IoT SDK's listener com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener.
 */
package com.calverex.smart.android.mqtt;

public interface IThingMqttRetainChannelListener {
    void onMessageReceived(MqttMessageBean mqttMessageBean);
}
