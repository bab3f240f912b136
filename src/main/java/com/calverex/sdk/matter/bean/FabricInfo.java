package com.calverex.sdk.matter.bean;

/**
 * The user's own fabric: its id, this controller's node id, and the root and intermediate
 * certificates (Base64 DER) the cloud issued for it.
 */
public class FabricInfo {
    public long fabricId;
    public long nodeId;
    public String rcac;
    public String icac;
}
