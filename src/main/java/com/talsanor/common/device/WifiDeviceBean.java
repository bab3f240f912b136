/*
 * Device bean that adds an sn string and returns its protocol cast to a WifiProtocol subtype.
 */
package com.talsanor.common.device;

import com.talsanor.common.device.protocol.WifiProtocol;

public class WifiDeviceBean extends DeviceBean {
    public String sn;

    public <T2 extends WifiProtocol> T2 getWifiProtocol() {
        return getProtocol();
    }
}
