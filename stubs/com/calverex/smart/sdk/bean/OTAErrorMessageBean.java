/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.bean;

public class OTAErrorMessageBean {
    private final String text;

    public OTAErrorMessageBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
