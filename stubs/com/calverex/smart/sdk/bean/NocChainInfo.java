/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.NocChainInfo: the certificate chain
 * (Base64 DER) a shared fabric's controller is created with.
 */
package com.calverex.smart.sdk.bean;

public class NocChainInfo {
    public long fabricId;
    public long nodeId;
    public String rcac;
    public String icac;
    public String noc;
}
