package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.NOCChainIssuer;

/**
 * Issues the NOC chain for devices being commissioned; the controllers are created with it.
 */
public enum MatterNocChainIssuer implements NOCChainIssuer {
    INSTANCE;

    /** CASE authenticated tags put into the NOCs this issuer makes, when useCat is on. */
    private volatile long[] cats;
    private volatile boolean useCat;

    public void shouldUseCat() {
        useCat = true;
    }

    public void shouldNotUseCat() {
        useCat = false;
    }

    public void setCats(long[] cats) {
        this.cats = cats;
    }

    /** The CATs to issue, or null when they are off. */
    public long[] getCats() {
        return useCat ? cats : null;
    }
}
