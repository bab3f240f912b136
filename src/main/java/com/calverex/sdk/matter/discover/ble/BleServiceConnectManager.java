package com.calverex.sdk.matter.discover.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.MatterConnectCallback;
import com.calverex.sdk.matter.discover.BluetoothHelper;
import com.calverex.sdk.matter.discover.ble.bean.ThingMatterLeBean;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.bean.DiscoveryResult;

/**
 * Connects the GATT service of a device found over BLE and hands the connection to the Matter
 * stack's BLE manager; the registered listener gets the connection id or the failure.
 */
public enum BleServiceConnectManager {
    INSTANCE;

    private IDiscoveryServiceListener listener;
    private volatile int connection;

    /** The stack's id of the current GATT connection, 0 when there is none. */
    public int getConnection() {
        return connection;
    }

    public void registerConnectServiceListener(IDiscoveryServiceListener listener) {
        this.listener = listener;
    }

    /** A device found by auto-discovery: connect it, as a vendor device when its advertisement says so. */
    public void dealWithAutoScanResult(ScanLeBean leDevice, SetupPayload payload) {
        boolean thing = leDevice.parseObject instanceof ThingMatterLeBean
                && ((ThingMatterLeBean) leDevice.parseObject).isThingMatter();
        connect(leDevice.device, thing);
    }

    public void dealWithScanResult(BluetoothDevice device) {
        connect(device, false);
    }

    private void connect(BluetoothDevice device, boolean thingDevice) {
        BluetoothHelper.INSTANCE.connect(ThingSmartSdk.getApplication(), device, thingDevice, new MatterConnectCallback() {
            @Override
            public void resume(BluetoothGatt gatt) {
                connection = MatterControllerManager.getInstance()
                        .initChipPlatform(ThingSmartSdk.getApplication()).getBLEManager().addConnection(gatt);
                DiscoveryResult.BleDiscoveryResult result = new DiscoveryResult.BleDiscoveryResult();
                result.connectionId = connection;
                IDiscoveryServiceListener current = listener;
                if (current != null) {
                    current.onServiceConnected(result);
                }
            }

            @Override
            public void invokeOnCancellation(BluetoothGatt gatt) {
                IDiscoveryServiceListener current = listener;
                if (current != null) {
                    current.onError("3009", "BLE connection failed");
                }
            }
        });
    }
}
