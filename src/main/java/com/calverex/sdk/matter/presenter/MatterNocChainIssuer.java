package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.NOCChainIssuer;

/**
 * Issues the NOC chain for devices being commissioned; the controllers are created with it.
 */
public enum MatterNocChainIssuer implements NOCChainIssuer {
    INSTANCE
}
