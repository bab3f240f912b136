/*
 * Base64 encoding and decoding with the NO_WRAP flag, so encoded text has no line breaks, plus
 * file and hex conversions built on it.
 */
package com.talsanor.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class Base64Utils {
    /** 编码 */
    public static String encodeToString(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /** 编码 */
    public static byte[] encode(byte[] input) {
        return Base64.encode(input, Base64.NO_WRAP);
    }

    /** 解码 */
    public static byte[] decode(String input) {
        // Invalid input is logged and an empty array returned rather than thrown.
        try {
            return Base64.decode(input, Base64.NO_WRAP);
        } catch (Exception e) {
            Timber.w(e);
        }
        return new byte[0];
    }

    public static String encodeFile(File input) throws Exception {
        FileInputStream fin = null;
        ByteArrayOutputStream bout = null;
        try {
            fin = new FileInputStream(input);
            // The buffer is sized to the file length up front and the whole file is read into
            // memory before encoding.
            bout = new ByteArrayOutputStream((int) input.length());
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fin.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
            }
            bout.flush();
            return encodeToString(bout.toByteArray());
        } finally {
            close(fin);
            close(bout);
        }
    }


    public static void decodeFile(String string, File output) throws Exception {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(output);
            // decode returns an empty array for bad input, so the file is then created empty
            // rather than the call failing.
            fos.write(decode(string));
            fos.flush();
        } finally {
            close(fos);
        }
    }

    /**
     * An IOException on close is ignored so it does not replace the result or an exception from
     * the try block.
     */
    private static void close(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Base64字符串转换成Hex字符串
     *
     * @param base64String string
     * @return string
     */
    public static String base64StringToHex(String base64String) {
        // Unlike decode, this calls Base64.decode directly, so bad input throws instead of giving
        // an empty result.
        byte[] buffer = Base64.decode(base64String.getBytes(), Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            // b & 0xFF gives 0 to 255 for signed bytes; single digits get a leading zero, so byte
            // 10 becomes "a", then "0a", then "0A".
            String t = Integer.toString(b & 0xFF, 16);
            if (t.length() != 2) {
                t = "0" + t;
            }
            sb.append(t);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Base64转Hex
     *
     * @param base64String base64String
     * @return Hex
     */
    public static String base64ToHex(String base64String) {
        // Same conversion as base64StringToHex, with the same padding and upper case.
        byte[] buffer = Base64.decode(base64String.getBytes(), Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            String t = Integer.toString(b & 0xFF, 16);
            if (t.length() != 2) {
                t = "0" + t;
            }
            sb.append(t);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * hex转 base64
     *
     * @param hexString 16进制字符串
     * @return base64
     */
    public static String hexToBase64Decode(String hexString) {
        return Base64Utils.encodeToString(ByteUtil.hexToByte(hexString));
    }

}
