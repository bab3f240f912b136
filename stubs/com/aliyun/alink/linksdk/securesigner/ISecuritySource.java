/* Stand-in for the Aliyun link SDK custom signer interface (com.aliyun.alink.linksdk.securesigner). */
package com.aliyun.alink.linksdk.securesigner;

public interface ISecuritySource {
    String sign(String content, String algorithm);

    String getAppKey();
}
