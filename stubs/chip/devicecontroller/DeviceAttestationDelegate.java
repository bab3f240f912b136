/*
 * Stand-in for the Matter SDK's chip.devicecontroller.DeviceAttestationDelegate (not served): told the outcome of
 * device attestation during commissioning.
 */
package chip.devicecontroller;

public interface DeviceAttestationDelegate {
    void onDeviceAttestationCompleted(long devicePtr, AttestationInfo info, int errorCode);
}
