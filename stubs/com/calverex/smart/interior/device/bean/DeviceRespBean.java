/*
 * Stand-in for the vendor IoT SDK's device record com.calverex.smart.interior.device.bean.DeviceRespBean: a
 * device as the cloud lists it, with how it can be reached.
 */
package com.calverex.smart.interior.device.bean;

import java.util.List;

public class DeviceRespBean {
    private String devId;
    private String nodeId;
    private String localKey;
    private long protocolAttribute;
    private boolean thingMatter;
    private boolean matter;
    private CommunicationBean communication;

    public String getDevId() {
        return devId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getLocalKey() {
        return localKey;
    }

    public long getProtocolAttribute() {
        return protocolAttribute;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    /** Any Matter device (vendor or other). */
    public boolean isMatter() {
        return matter;
    }

    public CommunicationBean getCommunication() {
        return communication;
    }

    /** The node a device is reached through and the channels it has. */
    public static class CommunicationBean {
        private String communicationNode;
        private List<CommunicationModuleT> communicationModules;

        public String getCommunicationNode() {
            return communicationNode;
        }

        public List<CommunicationModuleT> getCommunicationModes() {
            return communicationModules;
        }
    }

    /** One channel (LAN, MQTT, Matter) of a device. */
    public static class CommunicationModuleT {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
