/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sweepe.p2p.bean;

public class SweeperP2PBean {
    private final String data;

    public SweeperP2PBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
