/*
 * Stand-in for the Matter SDK's chip.devicecontroller.KeypairDelegate (not served): a controller's key pair.
 */
package chip.devicecontroller;

public interface KeypairDelegate {
    /** The public key as an uncompressed EC point (65 bytes, 0x04 first). */
    byte[] getPublicKey();
}
