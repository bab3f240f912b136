/*
 * Turns the TXT attributes of a discovered commissionable Matter node into a MatterDiscoveryInfo,
 * builds TXT byte maps from string maps, and compares discriminators. Parsing gives null for a
 * missing or empty map, or when the record has no "D" key. Otherwise each known key fills one
 * field, and numeric fields are parsed as decimal.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MatterDiscoveryHelper {
    private static final String logTag = "thing_matter DiscoverHelper";

    public static final String SERVICE_TYPE = "_matterc._udp.";

    /**
     * Parses the TXT record attributes of a discovered commissionable node.
     */
    public static MatterDiscoveryInfo parseDiscoveryInfo(Map<String, byte[]> attrs, String ipAddress, int port) {
        // A null or empty map returns before any object is built.
        if(null == attrs || attrs.isEmpty()) {
            return null;
        }

        MatterDiscoveryInfo discoveryInfo = new MatterDiscoveryInfo();

        discoveryInfo.ipAddress = ipAddress;
        discoveryInfo.port = port;

        // Only the key's presence is checked here. A "D" key with a null value is skipped in the
        // loop, which leaves the discriminator at the bean's default.
        if (!attrs.containsKey("D")) {
            // no discriminator exist, not match
            return null;
        }

        for (Map.Entry<String, byte[]> entry : attrs.entrySet()) {
            String key = entry.getKey();
            byte[] v = entry.getValue();
            if(null  == v) {
                continue;
            }

            // The bytes are decoded with the platform default charset.
            String val = new String(v);
            if (TextUtils.equals(key, "D")) {
                // discriminator, decimal
                discoveryInfo.discriminator = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "CM")) {
                // commissioning mode
                discoveryInfo.commissioningMode = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "VP")) {
                // VP is either ${VID}+${PID} or only ${VID}
                if(val.contains("+")) {
                    // For example, "123+45" gives vendor 123 and product 45. A value such as
                    // "123+" splits into one element, and reading temp[1] then throws.
                    String[] temp = val.split("\\+");
                    discoveryInfo.vendorId = Integer.parseInt(temp[0]);
                    discoveryInfo.productId = Integer.parseInt(temp[1]);
                    // Skips the VID-only assignment below once both ids are set.
                    continue;
                }

                // VP has no PID
                discoveryInfo.vendorId = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "DT")) {
                // device type
                discoveryInfo.deviceType = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "DN")) {
                // device name
                discoveryInfo.deviceName = val;
            } else if (TextUtils.equals(key, "TRI")) {
                L.i(logTag, "ting rotating Device Identifier is: " + val);
                discoveryInfo.thingRotatingDeviceIdentifier = val;
            } else if (TextUtils.equals(key, "RI")) {
                // rotating device identifier
                L.i(logTag, "rotating Device Identifier is: " + val);
                discoveryInfo.rotatingDeviceIdentifier = val;
            } else if (TextUtils.equals(key, "PH")) {
                // pairing hint
                discoveryInfo.pairingHint = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "T")) {
                // TCP support
                discoveryInfo.tcp = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "SII")) {
                // sleepy idle interval
                discoveryInfo.sleepyIdleInterval = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "SAI")) {
                // sleepy active interval
                discoveryInfo.sleepyActiveInterval = Integer.parseInt(val);
            } else if (TextUtils.equals(key, "PI")) {
                // pairing instructions
                discoveryInfo.pairingInstructions = val;
            } else if (TextUtils.equals(key, "TCAS")) {
                // Only the value 1 counts as true, so "0", "2" and anything else give false.
                discoveryInfo.thingActive = Integer.parseInt(val) == 1;
            } else {
                // Unknown keys are logged and ignored, so records that carry extra keys still
                // parse.
                L.d(logTag, "unknown txt record: key=" + key + " value=" + val);
            }
        }

        return discoveryInfo;
    }

    /**
     * A null map gives null. A null value is stored as an empty byte array, and every value is
     * encoded as UTF-8, so "3840" becomes its four ASCII bytes.
     */
    public static  Map<String, byte[]> encodeTxtRecord(Map<String, String> record) {
        if (null == record) {
            return null;
        }

        Map<String, byte[]> txtRecord = new HashMap<>();
        for(Map.Entry<String, String> entry : record.entrySet()) {
            String val = entry.getValue();
            if (null == val) {
                val = "";
            }
            txtRecord.put(entry.getKey(), val.getBytes(StandardCharsets.UTF_8));
        }

        return txtRecord;
    }

    /**
     * 设备匹配
     */
    public static boolean matchDiscriminator(
            int disc_value, int given_long_value, boolean given_value_is_short) {
        // In short mode only bits 8 to 11 of the discovered value are kept, with mask 0xF00, and
        // the result is compared as-is with the given value. For example, 3845 (0xF05) masks to
        // 3840 and matches a given 3840. In long mode the two values must be exactly equal.
        L.d(logTag, "discoveredDiscriminator: " + disc_value + " discriminator: " + given_long_value);
        boolean match =
                given_value_is_short ? ((disc_value & 0b1111_0000_0000) == given_long_value)
                        : disc_value == given_long_value;

        L.d(logTag, "matchDiscriminator: " + match);
        return match;
    }
}
