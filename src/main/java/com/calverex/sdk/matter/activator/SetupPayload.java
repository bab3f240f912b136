package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.MatterQrCodeInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A Matter onboarding payload as the SDK keeps it: chip's fields, the discriminator with whether it is the
 * 4-bit short form of a manual code, and the optional QR-code elements by tag.
 */
public class SetupPayload {
    public int version;
    public int vendorId;
    public int productId;
    public int commissioningFlow;
    public long setupPinCode;
    public Set<DiscoveryCapability> discoveryCapabilities = new HashSet<>();
    public Map<Integer, MatterQrCodeInfo> optionalQrCodeInfoMap;
    public Discriminator discriminator;
    /** The gateway that pairs the device, when one does. */
    public String gwId;

    public static class Discriminator {
        public int value;
        public boolean shortDiscriminator;
    }
}
