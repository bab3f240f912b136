/* Stand-in for the BLE SDK's Bonjour extra-info reader on Android L+ (renamed com.lanvirel.service). */
package com.lanvirel.service.manager.discovery.impl.bonjour.impl.getter.impl;

import android.net.nsd.NsdServiceInfo;

import com.lanvirel.service.manager.discovery.impl.bonjour.impl.getter.ExtraInfoGetter;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ExtraInfoGetterOnL implements ExtraInfoGetter {
    @Override
    public Map<String, String> getExtraInfo(NsdServiceInfo info) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, byte[]> e : info.getAttributes().entrySet()) {
            out.put(e.getKey(), e.getValue() == null ? null : new String(e.getValue(), StandardCharsets.UTF_8));
        }
        return out;
    }
}
