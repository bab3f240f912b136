/*
 * Signs SDK requests and supplies the app key; the algorithm name chooses MD5 of the content
 * alone, or HMAC-SHA256 keyed by the fixed secret, and the result is returned lowercase.
 */
package com.talsanor.alisdk;

import com.aliyun.alink.linksdk.securesigner.ISecuritySource;
import com.aliyun.alink.linksdk.securesigner.util.Utils;

public class CustomSecurityImp implements ISecuritySource {
    private static final String signSecret = "YOUR_SIGN_SECRET";

    @Override
    public String sign(String content, String algorithm) {
        if ("MD5".equals(algorithm)) {
            return Utils.getMD5String(content).toLowerCase();
        } else if ("HmacSHA256".equals(algorithm)) {
            return Utils.hmacSha256(signSecret.getBytes(), content.getBytes()).toLowerCase();
        } else {
            // Any other name, null included, falls back to HMAC-SHA1 keyed by the same secret.
            return Utils.hmacSha1(signSecret, content).toLowerCase();
        }
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }
}
