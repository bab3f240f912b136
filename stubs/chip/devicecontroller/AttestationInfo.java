/*
 * Stand-in for the Matter SDK's chip.devicecontroller.AttestationInfo (not served): the attestation data a device
 * presented. The built code only carries it.
 */
package chip.devicecontroller;

public final class AttestationInfo {
}
