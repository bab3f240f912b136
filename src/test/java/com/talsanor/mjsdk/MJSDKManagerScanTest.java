/*
 * Runs MJSDKManager.search with the shadow Bluetooth adapter switched on or off. It collects each
 * found device's product id and whether the search stopped or was cancelled. Before each search
 * the scan helper initialises Miot through BluetoothUtil, and afterwards it idles the main looper
 * so the listener's callbacks run before the test reads the fields.
 */
package com.talsanor.mjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.talsanor.smartlife.device.bluetooth.BluetoothUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Finding handhelds nearby, lowest layer: the SDK scan as MJSDKManager reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MJSDKManagerScanTest {
    /**
     * Filled in the order results arrive; the list assertion depends on that order.
     */
    private final List<Integer> found = new ArrayList<>();
    /**
     * Set by stop or by cancel, so the off case passes whichever one the SDK reports.
     */
    private boolean stopped;

    private void scan(boolean btOn) {
        // Set before initialising, so the SDK sees the adapter's state from the start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(btOn);
        BluetoothUtil.initializeMiot(RuntimeEnvironment.getApplication());
        MJSDKManager.search(new BleSearchResponseListener() {
            public void onSearchStarted() {
            }

            public void onDeviceFounded(BleSearchResult device) {
                found.add(device.getProductId());
            }

            public void onSearchStopped() {
                stopped = true;
            }

            public void onSearchCanceled() {
                stopped = true;
            }
        });
        // Flushes callbacks posted to the main looper before the caller checks found and stopped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productIdComesFromTheAdvert() {
        scan(true);
        found.remove(Integer.valueOf(0)); // an RM60A waiting to be provisioned: no MiBeacon id (the app reads its id from the record)
        // Ids and their order must both match; the first id is then expected to map to model "18".
        assertEquals(List.of(584, 1108, 2146, 4879), found);
        assertEquals("18", BluetoothUtil.getRmModel(found.get(0)));
    }

    @Test
    public void bluetoothOffFindsNothing() {
        scan(false);
        assertTrue(found.isEmpty());
        // With Bluetooth off nothing is found, yet the listener must still hear the search end.
        assertTrue(stopped);
    }
}
