/*
 * Abstract contract for Ali Wi-Fi device protocols: firmware query, protocol-string parsing,
 * device-event handling and two int getters.
 */
package com.talsanor.alisdk;

import com.talsanor.common.device.protocol.WifiProtocol;

public abstract class AliProtocol extends WifiProtocol {
    public abstract void getFirmwareInfo(); //获取固件信息

    public abstract void resolveProtocol(String protocol);

    public abstract void event(AliDeviceEvent event);

    public abstract int getDeviceStateDes();

    public abstract int getFactoryflag();


}
