/*
 * Stand-in for the vendor IoT SDK's LAN layer (what IThingHardwarePlugin.getHardwareInstance() gives).
 */
package com.calverex.smart.interior.hardware;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingHardware {
    HgwBean getDevId(String devId);

    void normalControl(ThingLocalNormalControlBean bean, IResultCallback callback);
}
