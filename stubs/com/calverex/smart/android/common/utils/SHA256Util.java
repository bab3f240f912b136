/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.android.common.utils.SHA256Util: SHA-256 digests.
 */
package com.calverex.smart.android.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SHA256Util {
    private SHA256Util() {
    }

    /** Base64 (no line breaks) of the SHA-256 of the text's UTF-8 bytes. */
    public static String getBase64Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
