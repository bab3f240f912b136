/*
 * Tests that ConnectDeviceActivity, started with a ScanDev in the "config_info" extra, binds a
 * robot and opens ModifyDeviceNameActivity with that robot's DeviceInfo. The robot is reached
 * either through the gateway in the shadowed DhcpInfo or through a Bluetooth device placed in the
 * ScanDev's list. Each test calls Rm62DevicePage.open() and builds the activity through
 * Robolectric. Most then poll with waitFor until a next screen is queued; the failure test instead
 * runs the main looper forward. The controller field c is shared with the teardown, which destroys
 * the activity and unbinds both serials so they can be bound again.
 */
package com.quadanex.device.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.bean.DeviceInfo;
import com.quadanex.common.bean.ScanDev;
import com.quadanex.control.databinding.ActivityCofigNetworkErrorBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import standin.Rm62BleRobot;
import standin.Rm62Cloud;

/** Adding an RM62 over its hot spot (TCP) or Bluetooth: the Wi-Fi details go to the robot, it answers its sn, comes online, the bind is confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ConnectDeviceActivityTest {
    /**
     * The serial the robot on the hot spot answers with; the teardown unbinds it.
     */
    private static final String AP_SN = "QX330L0002";
    /**
     * The serial the robot at Rm62BleRobot.mac() answers with; the teardown unbinds it like AP_SN.
     */
    private static final String BLE_SN = "QX330L0003";
    /**
     * Set by whichever test builds the activity and read by backOnHotSpot, which skips the
     * lifecycle calls while it is still null.
     */
    private ActivityController<ConnectDeviceActivity> c;

    @Test
    public void robotOnHotSpotIsBound() throws Exception {
        Rm62DevicePage.open();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // the robot's hot spot gateway: 127.0.0.1 (little endian)
        // Set before setup() runs, so this gateway is already in place when the activity starts
        // connecting.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivity.class)
                .putExtra("config_info", new ScanDev("", "Home", "secret", null, -1, false, null));
        c = Robolectric.buildActivity(ConnectDeviceActivity.class, i).setup();
        // setup() returns before the exchange ends, so the test polls until a next screen is
        // queued; peek leaves the intent in place for the read below.
        waitFor(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ModifyDeviceNameActivity.class.getName(), next.getComponent().getClassName());
        DeviceInfo added = next.getParcelableExtra("config_device_network_deviceInfo");
        assertEquals(AP_SN, added.getSn());
        assertEquals(4, c.get().getCurrentStep().get().intValue());
    }

    /**
     * Builds the activity for the Bluetooth path. It enables the shadowed adapter and wraps the
     * device at mac in one BleDevice with RSSI -50, so the ScanDev carries a single found device.
     */
    private void openOverBluetooth(String mac) {
        BluetoothAdapter bt = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice d = bt.getRemoteDevice(mac);
        // Collections.singletonList is immutable, so it is copied into an ArrayList.
        ArrayList<BleDevice> found = new ArrayList<>(Collections.singletonList(new BleDevice(d, -50, null, 0)));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivity.class)
                .putExtra("config_info", new ScanDev("", "Home", "secret", null, -1, true, found));
        c = Robolectric.buildActivity(ConnectDeviceActivity.class, i).setup();
    }

    @Test
    public void robotOverBluetoothIsBound() throws Exception {
        Rm62DevicePage.open();
        // A robot answers at Rm62BleRobot.mac(); robotOutOfReachShowsError uses a fixed address
        // where none does.
        openOverBluetooth(Rm62BleRobot.mac());
        waitFor(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ModifyDeviceNameActivity.class.getName(), next.getComponent().getClassName());
        DeviceInfo added = next.getParcelableExtra("config_device_network_deviceInfo");
        assertEquals(BLE_SN, added.getSn());
    }

    /** No robot answers at the address: the connect times out and the error screen opens. */
    @Test
    public void robotOutOfReachShowsError() throws Exception {
        Rm62DevicePage.open();
        openOverBluetooth("A0:B1:C2:00:00:00");
        // Idling the main looper for 21 seconds runs the delayed work queued during setup,
        // including the timeout that queues the error screen, so the screen can be read at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Intent err = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ConfigNetworkErrActivity.class.getName(), err.getComponent().getClassName());
        // The error screen is driven from the very intent the connect screen queued.
        ConfigNetworkErrActivity e = Rm62DevicePage.screen(Robolectric.buildActivity(ConfigNetworkErrActivity.class, err)).get();
        ((ActivityCofigNetworkErrorBinding) e.getMDatabind()).getClick().tryAgain(); // try again: the add guide opens afresh
        // The guide screen is built from the intent that tryAgain queued, and the wait polls until
        // it has loaded its config device.
        ConfigTipActivity tip = Rm62DevicePage.screen(Robolectric.buildActivity(ConfigTipActivity.class, shadowOf(e).getNextStartedActivity())).get();
        waitFor(() -> tip.getMConfigDev() != null);
    }

    @After
    public void backOnHotSpot() throws Exception {
        // The lifecycle runs down before closeScreens. Both serials are unbound whichever test
        // ran, so every test starts with the robots unbound.
        if (c != null) c.pause().stop().destroy();
        Rm62DevicePage.closeScreens();
        Rm62Cloud.get().unbind(AP_SN);
        Rm62Cloud.get().unbind(BLE_SN);
    }
}
