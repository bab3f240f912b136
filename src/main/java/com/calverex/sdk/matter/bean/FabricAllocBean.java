package com.calverex.sdk.matter.bean;

/**
 * The fabric the cloud allocated for a space.
 */
public class FabricAllocBean {
}
