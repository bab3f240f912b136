/*
 * Hashes strings (as UTF-8) or raw bytes with MD5 and formats the 16-byte digest as 32 lowercase
 * hex digits. The 16-digit form keeps characters 8 to 23 of that string.
 */
package com.mivevo.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（字符串按 UTF-8，或原始字节）：32 位小写十六进制，或取其中间 16 位。
 */
public class MD5Util {

    public static String getMD5String(String s) {
        return getMD5String(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5String(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            // %02x with b & 0xff pads each byte to two digits, so 0x0a gives 0a and -1 gives ff.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5StringBit32(String s) {
        return getMD5String(s);
    }

    public static String getMD5StringBit16(String s) {
        return getMD5String(s).substring(8, 24);
    }
}
