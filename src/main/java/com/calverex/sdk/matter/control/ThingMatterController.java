package com.calverex.sdk.matter.control;

/**
 * Vendor extensions of the Matter controller that run in its native library; that library is not
 * part of this build, so every call reports failure (a non-zero code).
 */
public enum ThingMatterController {
    INSTANCE;

    public static final int ERROR_NO_NATIVE = -1;

    /** Whether the device being paired is a vendor device (the native side treats it apart). */
    private volatile boolean pairThingDevice;

    public void setPairThingDevice(boolean thingDevice) {
        pairThingDevice = thingDevice;
    }

    /** Writes the activation token attribute on the device behind the session pointer; 0 = done. */
    public int writeActiveToken(long devicePointer, String activeToken) {
        return ERROR_NO_NATIVE;
    }

    /** The device's operational address (IP, port) as the native session knows it; null without it. */
    public android.util.Pair<String, Integer> getIpAndPort(long fabricId, long nodeId) {
        return null;
    }

    /** Converts Matter TLV (as the device sent it) to JSON; null without the native library. */
    public String convertTLVToJson(String tlv) {
        return null;
    }
}
