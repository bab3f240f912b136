/*
 * Stand-in for the vendor IoT SDK's MQTT channel com.calverex.smart.android.mqtt.IThingMqttChannel.
 */
package com.calverex.smart.android.mqtt;

public interface IThingMqttChannel {
    void registerMqttRetainChannelListener(IThingMqttRetainChannelListener listener);
}
