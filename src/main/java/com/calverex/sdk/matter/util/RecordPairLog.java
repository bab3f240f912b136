package com.calverex.sdk.matter.util;

/**
 * What the current pairing has seen, kept for the pairing statistics log.
 */
public class RecordPairLog {
    public static final RecordPairLog INSTANCE = new RecordPairLog();

    /** The setup code the user scanned or typed. */
    public String payloadString;
    /** The error of the step that failed: its code and the step's name. */
    public String underErrorCode;
    public String underErrorMsg;

    private RecordPairLog() {
    }
}
