/*
 * Checks that a BLE advertisement carrying a matching discriminator reaches
 * BleScanCallback.onDeviceFound along with the scanned device and the discriminator. The test
 * starts BluetoothHelper's scan first, so that a ScanCallback is registered with the shadow
 * scanner. It then injects one ScanResult into that callback and runs the main looper before
 * asserting.
 */
package com.calverex.sdk.matter.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matterlib.BleScanCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothHelperTest {
    @Test
    public void matchingDeviceReachesCallback() {
        // Granted first, so that a scan requiring BLUETOOTH_SCAN can start under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        // One-element arrays let the anonymous callback store results that the test reads after
        // the looper has run.
        final ScanLeBean[] found = new ScanLeBean[1];
        final int[] discriminator = new int[1];
        BluetoothHelper.INSTANCE.getBluetoothDevice(3840, false, 10000, new BleScanCallback() {
            public void onDeviceFound(ScanLeBean device, int d) {
                found[0] = device;
                discriminator[0] = d;
            }

            public void onScanFailed(int errorCode) {
            }
        });
        // Matter service data under 0xFFF6: opcode 0, discriminator 3840 (0xF00), vendor 0xFFF1, product 0x8000
        byte[] adv = {11, 0x16, (byte) 0xF6, (byte) 0xFF, 0x00, 0x00, 0x0F, (byte) 0xF1, (byte) 0xFF, 0x00, (byte) 0x80, 0x00};
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // Takes the first callback the shadow scanner holds, which relies on getBluetoothDevice
        // having registered exactly one.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, 0));
        // Runs whatever was posted to the main looper, so a callback delivered there has run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(found[0]);
        assertEquals(device, found[0].device);
        // 3840 matches both the requested discriminator and the one carried in the advertisement.
        assertEquals(3840, discriminator[0]);
    }
}
