/*
 * Stand-in for the Matter SDK's chip.devicecontroller.PaseVerifierParams (not served): a SPAKE2+ verifier and the
 * setup PIN it was made from.
 */
package chip.devicecontroller;

public final class PaseVerifierParams {
    private final long setupPincode;
    private final byte[] pakeVerifier;

    public PaseVerifierParams(long setupPincode, byte[] pakeVerifier) {
        this.setupPincode = setupPincode;
        this.pakeVerifier = pakeVerifier;
    }

    public byte[] getPakeVerifier() {
        return pakeVerifier;
    }
}
