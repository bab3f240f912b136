/*
 * Stand-in for the Matter SDK's chip.platform.AndroidBleManager (not served): the BLE transport of the Matter
 * stack. Without a stack, its GATT callback only keeps the connection it is told about.
 */
package chip.platform;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AndroidBleManager {
    private BleCallback bleCallback;
    private BluetoothGatt gatt;
    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            gatt = newState == android.bluetooth.BluetoothProfile.STATE_CONNECTED ? g : null;
        }
    };

    private final Map<Integer, BluetoothGatt> connections = new ConcurrentHashMap<>();
    private int nextConnId = 1;

    /** Keeps a GATT connection for the stack and gives its id. */
    public synchronized int addConnection(BluetoothGatt bluetoothGatt) {
        int connId = nextConnId++;
        connections.put(connId, bluetoothGatt);
        return connId;
    }

    /** Closes and forgets the connection with that id. */
    public void onCloseConnection(int connId) {
        BluetoothGatt g = connections.remove(connId);
        if (g != null) {
            g.close();
        }
    }

    public BluetoothGattCallback getCallback() {
        return callback;
    }

    public void setBleCallback(BleCallback bleCallback) {
        this.bleCallback = bleCallback;
    }
}
