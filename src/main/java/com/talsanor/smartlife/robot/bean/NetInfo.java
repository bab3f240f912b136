/*
 * Pairs an SSID with a password; both fields are final and set only by the constructor.
 */
package com.talsanor.smartlife.robot.bean;

/**
 * 网络信息
 */
public class NetInfo {

    private final String ssid;
    private final String pwd;

    public NetInfo(String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
    }
}
