/*
 * Holds a robot's Wi-Fi protocol state as observable values and leaves the parsing of map, path
 * and data-point values to subclasses. That state covers firmware versions, upgrade flags, and the
 * clean and charge button icons and labels. analyzeProtocol(Map) walks a data-point map and hands
 * each key and value to the single-entry analyzeProtocol, so a subclass only handles one key at a
 * time. decodeString turns a raw string value into text, reading hex as UTF-8 bytes and anything
 * else as Base64.
 */
package com.talsanor.smartlife.tuya.protocol;

import android.content.Context;
import android.util.Base64;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.protocol.WifiProtocol;
import com.talsanor.smartlife.map.LaserMapView;
import com.calverex.smart.android.common.utils.HexUtil;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

public abstract class TuyaProtocol extends WifiProtocol {
    public final BaseLiveData<String> nowVersion = new BaseLiveData<>("");
    public final BaseLiveData<String> newVersion = new BaseLiveData<>("");
    public final BaseLiveData<Boolean> isUpgrade = new BaseLiveData<>(false);

    public final BaseLiveData<Boolean> isForce = new BaseLiveData<>(false);

    public final BaseLiveData<String> updateLog = new BaseLiveData<>("");

    public abstract void analyzeMap(String mapData);

    public abstract void analyzePath(String pathData);

    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.icon_main_start_charge);
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.icon_main_start_clean);
    public final BaseLiveData<Integer> chargeTxt = new BaseLiveData<>(R.string.recharge_start);
    public final BaseLiveData<Integer> cleanTxt = new BaseLiveData<>(R.string.rm66_start_clean);

    /**
     * Calls setValue only when the id differs from the current one, so repeating the same drawable
     * does not set the value again; a null current value counts as different.
     */
    protected void setCleanIcon(int id) {
        if (cleanIcon.getValue() == null || cleanIcon.getValue() != id) {
            cleanIcon.setValue(id);
        }
    }

    /**
     * Same change check as setCleanIcon, applied to the charge icon.
     */
    protected void setChargeIcon(int id) {
        if (chargeIcon.getValue() == null || chargeIcon.getValue() != id) {
            chargeIcon.setValue(id);
        }
    }

    public abstract void cleanAction(LaserMapView mapView, int speedStatus);

    public abstract void chargeAction(Context context);

    /**
     * Returns null for any value that is not a String. The hex check runs first, so a string that
     * is valid as both hex and Base64, such as "abcd", is read as hex bytes.
     */
    protected String decodeString(Object value) {
        if (value instanceof String) {
            String data = (String) value;
            if (HexUtil.checkHexString(data)) {
                byte[] bytes = HexUtil.hexStringToBytes(data);
                return new String(bytes, StandardCharsets.UTF_8);
            } else {
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                return new String(bytes);
            }
        }
        return null;
    }

    public abstract boolean isCanUpgrade();

    public abstract int getDeviceStateDes();

    /**
     * Entries are dispatched in the key set's iteration order, and an empty map does nothing.
     */
    public void analyzeProtocol(Map<String, Object> dps) {
        Iterator<String> iterator = dps.keySet().iterator();
        while (iterator.hasNext()) {
            String k = iterator.next();
            analyzeProtocol(k, dps.get(k));
        }
    }

    public abstract void analyzeProtocol(String key, Object value);

    public abstract String getStateAndModeDes(Context context);
}
