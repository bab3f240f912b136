/*
 * Wi-Fi device bean adding the sn field and a typed accessor for its protocol.
 */
package com.talsanor.smartlife.device.bean;

import com.talsanor.smartlife.device.protocol.WifiProtocol;

public class WifiDeviceBean extends DeviceBean {
    public String sn;

    /**
     * Unchecked cast of the stored protocol; a wrong type fails in the caller.
     */
    public <T2 extends WifiProtocol> T2 getWifiProtocol() {
        return getProtocol();
    }
}
