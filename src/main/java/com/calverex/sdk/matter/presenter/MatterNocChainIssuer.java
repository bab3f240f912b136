package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.NOCChainIssuer;

/**
 * Issues the NOC chain for devices being commissioned; the controllers are created with it.
 */
public enum MatterNocChainIssuer implements NOCChainIssuer {
    INSTANCE;

    /** CASE authenticated tags put into the NOCs this issuer makes, or null for none. */
    private volatile long[] cats;

    public long[] getCats() {
        return cats;
    }
}
