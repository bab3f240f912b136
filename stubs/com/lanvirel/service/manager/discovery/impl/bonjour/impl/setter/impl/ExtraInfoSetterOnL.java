/* Stand-in for the BLE SDK's Bonjour extra-info writer on Android L+ (renamed com.lanvirel.service). */
package com.lanvirel.service.manager.discovery.impl.bonjour.impl.setter.impl;

import android.net.nsd.NsdServiceInfo;

import com.lanvirel.service.manager.discovery.impl.bonjour.impl.setter.ExtraInfoSetter;

import java.util.Map;

public class ExtraInfoSetterOnL implements ExtraInfoSetter {
    @Override
    public void setExtraInfo(NsdServiceInfo info, Map<String, String> extra) {
        for (Map.Entry<String, String> e : extra.entrySet()) {
            info.setAttribute(e.getKey(), e.getValue());
        }
    }
}
