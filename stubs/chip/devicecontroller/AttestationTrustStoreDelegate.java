/*
 * Stand-in for the Matter SDK's chip.devicecontroller.AttestationTrustStoreDelegate (not served): supplies the
 * PAA certificate for a subject key identifier during device attestation.
 */
package chip.devicecontroller;

public interface AttestationTrustStoreDelegate {
    byte[] getProductAttestationAuthorityCert(byte[] skid);
}
