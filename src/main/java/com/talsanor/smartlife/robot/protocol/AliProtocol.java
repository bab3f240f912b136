/*
 * Abstract Wi-Fi protocol base that adds an observable nickname starting as the empty string, and
 * leaves event handling, JSON parsing, state descriptions, the factory flag and firmware lookup to
 * subclasses.
 */
package com.talsanor.smartlife.robot.protocol;

import android.content.Context;

import com.talsanor.alisdk.AliDeviceEvent;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.device.protocol.WifiProtocol;

public abstract class AliProtocol extends WifiProtocol {

    public final BaseLiveData<String> Nickname = new BaseLiveData<>("");

    public abstract void event(AliDeviceEvent event);

    public abstract void resolveProtocol(String json);

    public abstract int getDeviceStateDes();

    public abstract String getStateAndModeDes(Context context);

    public abstract int getFactoryflag();

    public abstract void getFirmwareInfo();

}
