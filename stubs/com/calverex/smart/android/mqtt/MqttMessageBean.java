/*
 * Stand-in for the vendor IoT SDK's MQTT message com.calverex.smart.android.mqtt.MqttMessageBean.
 */
package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

public class MqttMessageBean {
    private int protocol;
    private JSONObject data;

    public int getProtocol() {
        return protocol;
    }

    public JSONObject getData() {
        return data;
    }
}
