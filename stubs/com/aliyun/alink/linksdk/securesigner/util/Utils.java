/* Stand-in for the Aliyun link SDK signing helpers (com.aliyun.alink.linksdk.securesigner.util.Utils): hex MD5 and HMACs. */
package com.aliyun.alink.linksdk.securesigner.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    public static String getMD5String(String content) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmac(String alg, byte[] key, byte[] content) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key, alg));
            return hex(mac.doFinal(content));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hmacSha256(byte[] key, byte[] content) {
        return hmac("HmacSHA256", key, content);
    }

    public static String hmacSha1(String key, String content) {
        return hmac("HmacSHA1", key.getBytes(StandardCharsets.UTF_8), content.getBytes(StandardCharsets.UTF_8));
    }
}
