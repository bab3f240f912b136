/* Stand-in for the BLE SDK's Bonjour extra-info writer (renamed com.lanvirel.service): TXT attributes of a service to register. */
package com.lanvirel.service.manager.discovery.impl.bonjour.impl.setter;

import android.net.nsd.NsdServiceInfo;

import java.util.Map;

public interface ExtraInfoSetter {
    void setExtraInfo(NsdServiceInfo info, Map<String, String> extra);
}
