/*
 * Stand-in for the vendor IoT SDK's MQTT message bean (protocol 1, connection state change)
 * com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean.
 */
package com.calverex.smart.interior.device.confusebean;

public class MQ_1_ConnectStatusChangeBean {
    private String devId;
    private String meshId;
    private int connectStatus;

    public String getDevId() {
        return devId;
    }

    public String getMeshId() {
        return meshId;
    }

    public int getConnectStatus() {
        return connectStatus;
    }
}
