/* Stand-in for the BLE SDK's Bonjour extra-info reader (renamed com.lanvirel.service): TXT attributes of a found service. */
package com.lanvirel.service.manager.discovery.impl.bonjour.impl.getter;

import android.net.nsd.NsdServiceInfo;

import java.util.Map;

public interface ExtraInfoGetter {
    Map<String, String> getExtraInfo(NsdServiceInfo info);
}
