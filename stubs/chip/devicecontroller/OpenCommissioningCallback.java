/*
 * Stand-in for the Matter SDK's chip.devicecontroller.OpenCommissioningCallback (not served): the outcome of
 * opening a commissioning window on a device.
 */
package chip.devicecontroller;

public interface OpenCommissioningCallback {
    void onError(int status, long deviceId);

    void onSuccess(long deviceId, String manualPairingCode, String qrCode);
}
