/*
 * Computes MD5 digests as 32-character uppercase hex strings, either of a string's bytes or of
 * Base64-decoded data, and compares the latter with an expected digest. Both digest methods share
 * byteArrayToHex and return null on any exception.
 */
package com.talsanor.common.utils;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public class MD5Util {

    /**
     * 对一个字符串进行md5加密
     *
     * @param s 要加密的字符串
     * @return 加密后的字符串
     */
    public static String md5(String s) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII text the digest
            // depends on it.
            mDigest.update(s.getBytes());
            return byteArrayToHex(mDigest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String base64DecodeMd5(String s) {
        try {
            // Invalid Base64 throws inside the try, so the method returns null.
            byte[] data = Base64.decode(s, Base64.NO_WRAP);
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(data);
            return byteArrayToHex(mDigest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把16进制转成32位的字符串表示
     */
    private static String byteArrayToHex(byte[] b) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] out = new char[b.length * 2];
        for (int i = 0, j = 0; i < b.length; i++) {
            // High nibble first; the mask removes sign extension: byte 0xAF is -81, shifts to
            // 0x0FFFFFFA, masks to 0xA and gives 'A'.
            out[j++] = hexDigits[(b[i] >>> 4) & 0x0F];
            out[j++] = hexDigits[b[i] & 0x0F];
        }
        return new String(out);
    }

    public static boolean verify(String base64, String md5) {
        String result = base64DecodeMd5(base64);
        LogUtil.e("MD5", result);
        // The comparison is case-sensitive, so the expected md5 must be uppercase hex to match.
        return result != null && result.equals(md5);
    }
}
