/*
 * Stand-in for the vendor IoT SDK's enum com.calverex.smart.interior.device.bean.CommunicationEnum: the channels a
 * command can go through.
 */
package com.calverex.smart.interior.device.bean;

public enum CommunicationEnum {
    LAN("LAN"), MQTT("MQTT"), THING_MATTER("THING_MATTER");

    private final String type;

    CommunicationEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
