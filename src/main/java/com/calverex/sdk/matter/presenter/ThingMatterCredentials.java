package com.calverex.sdk.matter.presenter;

import android.util.Base64;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.KeypairDelegate;

/**
 * Operational credentials of this controller: its NOC, signed by the intermediate key, and the
 * state of device sessions.
 */
public enum ThingMatterCredentials {
    INSTANCE;

    /**
     * Issues this controller's NOC for the fabric: the operational public key signed with the
     * intermediate key under the given ICAC. Returns it as Base64 DER.
     */
    public String generateNOC(KeypairDelegate intermediateKey, KeypairDelegate operationalKey, byte[] icac,
                              long fabricId, long nodeId) {
        byte[] noc = ChipDeviceController.createOperationalCertificate(intermediateKey, icac,
                operationalKey.getPublicKey(), fabricId, nodeId);
        return Base64.encodeToString(noc, Base64.NO_WRAP);
    }

    /** A session is gone when the controller no longer holds a device for it (pointer 0). */
    public boolean sessionExpired(long devicePointer) {
        return devicePointer == 0L;
    }
}
