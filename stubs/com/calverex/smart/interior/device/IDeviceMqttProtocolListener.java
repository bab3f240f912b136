/*
 * Stand-in for the vendor IoT SDK's listener com.calverex.smart.interior.device.IDeviceMqttProtocolListener: one
 * parsed MQTT message of a protocol.
 */
package com.calverex.smart.interior.device;

public interface IDeviceMqttProtocolListener<T> {
    void onResult(T bean);
}
