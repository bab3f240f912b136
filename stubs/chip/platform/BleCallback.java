/*
 * Stand-in for the Matter SDK's chip.platform.BleCallback (not served): told when the stack closes its BLE link.
 */
package chip.platform;

public interface BleCallback {
    void onCloseBleComplete(int err);

    void onNotifyChipConnectionClosed(int err);
}
