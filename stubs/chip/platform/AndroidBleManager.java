/*
 * Stand-in for the Matter SDK's chip.platform.AndroidBleManager (not served): the BLE transport of the Matter
 * stack. Without a stack, its GATT callback only keeps the connection it is told about.
 */
package chip.platform;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

public class AndroidBleManager {
    private BleCallback bleCallback;
    private BluetoothGatt gatt;
    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            gatt = newState == android.bluetooth.BluetoothProfile.STATE_CONNECTED ? g : null;
        }
    };

    public BluetoothGattCallback getCallback() {
        return callback;
    }

    public void setBleCallback(BleCallback bleCallback) {
        this.bleCallback = bleCallback;
    }
}
