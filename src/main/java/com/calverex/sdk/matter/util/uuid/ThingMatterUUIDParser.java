package com.calverex.sdk.matter.util.uuid;

import com.calverex.smart.sdk.bean.UuidInfo;

/**
 * Reads a rotating device identifier (hex): the last 18 bytes are the Matter rotating id, a 2-byte
 * lifetime counter and a 16-byte unique-id hash; any hex before them is the device uuid.
 */
public enum ThingMatterUUIDParser {
    INSTANCE;

    private static final int ROTATING_ID_HEX = 36;

    /** The parts of the identifier, or null when it is too short or not hex. */
    public UuidInfo parseUuidInfo(String identifier) {
        if (identifier == null || identifier.length() < ROTATING_ID_HEX || !identifier.matches("[0-9A-Fa-f]+")) {
            return null;
        }
        int start = identifier.length() - ROTATING_ID_HEX;
        UuidInfo info = new UuidInfo();
        info.uuid = start > 0 ? identifier.substring(0, start) : null;
        info.counter = String.valueOf(Integer.parseInt(identifier.substring(start, start + 4), 16));
        info.encryptedData = identifier.substring(start + 4).toLowerCase();
        return info;
    }
}
