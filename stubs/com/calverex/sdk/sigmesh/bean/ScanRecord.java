/*
 * Stand-in for the vendor SDK's BLE advertisement parser com.calverex.sdk.sigmesh.bean.ScanRecord: reads the
 * service data (AD types 0x16, 0x20, 0x21) of an advertisement by service UUID.
 */
package com.calverex.sdk.sigmesh.bean;

import android.os.ParcelUuid;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ScanRecord {
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805F9B34FB";
    private final Map<ParcelUuid, byte[]> serviceData;

    private ScanRecord(Map<ParcelUuid, byte[]> serviceData) {
        this.serviceData = serviceData;
    }

    /** The parsed record, or null when the bytes are not a well-formed advertisement. */
    public static ScanRecord parseFromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Map<ParcelUuid, byte[]> data = new HashMap<>();
        int pos = 0;
        try {
            while (pos < bytes.length) {
                int length = bytes[pos++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int type = bytes[pos] & 0xFF;
                int uuidLength = type == 0x16 ? 2 : type == 0x20 ? 4 : type == 0x21 ? 16 : 0;
                if (uuidLength > 0) {
                    byte[] uuidBytes = Arrays.copyOfRange(bytes, pos + 1, pos + 1 + uuidLength);
                    data.put(toUuid(uuidBytes), Arrays.copyOfRange(bytes, pos + 1 + uuidLength, pos + length));
                }
                pos += length;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return new ScanRecord(data);
    }

    public byte[] getServiceData(ParcelUuid serviceUuid) {
        return serviceData.get(serviceUuid);
    }

    /** Little-endian UUID bytes; 16- and 32-bit ones are short forms of the Bluetooth base UUID. */
    private static ParcelUuid toUuid(byte[] le) {
        if (le.length == 16) {
            long lsb = 0;
            long msb = 0;
            for (int i = 7; i >= 0; i--) {
                lsb = (lsb << 8) | (le[i] & 0xFF);
                msb = (msb << 8) | (le[i + 8] & 0xFF);
            }
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long value = 0;
        for (int i = le.length - 1; i >= 0; i--) {
            value = (value << 8) | (le[i] & 0xFF);
        }
        return ParcelUuid.fromString(String.format("%08X", value) + BASE_UUID_TAIL);
    }
}
