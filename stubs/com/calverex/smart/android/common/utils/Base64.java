/*
 * Stand-in for the vendor IoT SDK's Base64 helper (com.calverex.smart.android.common.utils.Base64), which no
 * registry serves. Only the members the app calls.
 */
package com.calverex.smart.android.common.utils;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decodeBase64(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
