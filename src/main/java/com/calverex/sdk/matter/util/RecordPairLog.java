package com.calverex.sdk.matter.util;

import com.calverex.smart.android.common.utils.L;

/**
 * What the current pairing has seen, kept for the pairing statistics log: the device, the payload,
 * the step that failed, and the outcome with its duration.
 */
public class RecordPairLog {
    private static final String TAG = "thing_matter_pair_stat";
    public static final RecordPairLog INSTANCE = new RecordPairLog();

    /** The setup code the user scanned or typed. */
    public String payloadString;
    /** The error of the step that failed: its code and the step's name. */
    public String underErrorCode;
    public String underErrorMsg;
    public String deviceKind;
    public String deviceUuid;
    public String multipleFabric;
    /** Pairing start, in seconds. */
    public long start;
    /** 1 vendor device, 2 other vendor. */
    public long vendorBelong;
    public boolean isThingDevice;
    public String token;
    public String vendorId;
    public String productId;
    public int discriminator;
    private String statType;
    private long statStart;

    private RecordPairLog() {
    }

    public void updateStatType(boolean thingMatter) {
        statType = thingMatter ? "thing_matter" : "third_matter";
    }

    public void configStatStart() {
        statStart = System.currentTimeMillis();
    }

    public void recordPairSuccessLog() {
        L.i(TAG, summary("success", null, null));
    }

    public void recordPairFailLog(String errorCode, String errorMsg) {
        L.w(TAG, summary("fail", errorCode, errorMsg));
    }

    private String summary(String result, String errorCode, String errorMsg) {
        return result + " type=" + statType + " kind=" + deviceKind + " thing=" + isThingDevice
                + " vid=" + vendorId + " pid=" + productId + " discriminator=" + discriminator
                + " uuid=" + deviceUuid + " multipleFabric=" + multipleFabric + " vendorBelong=" + vendorBelong
                + " ms=" + (System.currentTimeMillis() - statStart)
                + (errorCode == null ? "" : " error=" + errorCode + " " + errorMsg
                + " step=" + underErrorCode + " " + underErrorMsg);
    }
}
