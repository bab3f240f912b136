package com.talsanor.alisdk.model;

/**
 * Outer shape of an Ali panel answer: the code (200 = ok) and the message shown to the user
 * when it failed.
 */
public class AliModelBase {
    private int code;
    private String message;
    private String localizedMsg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getLocalizedMsg() {
        return localizedMsg;
    }
}
