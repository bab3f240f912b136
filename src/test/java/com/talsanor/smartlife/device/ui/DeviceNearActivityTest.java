package com.talsanor.smartlife.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.adapter.OnItemClickListener;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.device.scan.ScanResult;
import com.talsanor.smartlife.device.ui.adapter.ScanResultAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Find handhelds nearby by the advert's product id and Wi-Fi robots by their hot spot; a tap opens the device's add flow. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNearActivityTest {
    private final standin.AliRobot rm60 = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    private final String rm60Wifi = rm60.wifiSsid;
    private org.robolectric.android.controller.ActivityController<DeviceNearActivity> page;

    @After
    public void putBack() {
        if (page != null) page.pause().stop().destroy(); // its scan listeners off the shared scan managers
        rm60.wifiSsid = rm60Wifi;
        com.talsanor.smartlife.device.scan.WifiScanManager.instance().deviceInfo = null;
    }

    /** Scans until done (by the clock, up to 30 s). */
    private Activity scan(boolean btOn, java.util.function.Function<Activity, Boolean> done) throws InterruptedException {
        return scan(btOn, new Intent(), done);
    }

    private Activity scan(boolean btOn, Intent intent, java.util.function.Function<Activity, Boolean> done) throws InterruptedException {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(btOn);
        Activity a = (page = Robolectric.buildActivity(DeviceNearActivity.class, intent).setup().visible()).get();
        a.findViewById(R.id.btn_refresh).performClick();
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !done.apply(a); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return a;
    }

    @Test
    public void findsHandheldsAndWifiRobotsAndTapConnects() throws InterruptedException {
        rm60.wifiSsid = null; // waiting on its hot spot, whatever an earlier test did with it
        Activity a = scan(true, s -> found(s).size() >= 4 && wifiRobot(s) >= 0);
        ScanResultAdapter adapter = (ScanResultAdapter) ((RecyclerView) a.findViewById(R.id.device_list)).getAdapter();
        assertEquals(List.of("0:1108", "0:2146", "0:4879", "0:585"), found(a));
        int v58 = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getData(i).getProductId() == 4879) v58 = i;
        }
        OnItemClickListener tap = (OnItemClickListener) ReflectionHelpers.getField(adapter, "onItemClickListener");
        tap.onItemClick(null, v58);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(adapter.getData(v58).getMac(), next.getStringExtra("key.mac"));
        // The RM60's hot spot, listed beside the handhelds, opens the Aliyun Wi-Fi add flow, which takes the device over.
        int rm60At = wifiRobot(a);
        ScanResult hotSpot = adapter.getData(rm60At);
        assertEquals(rm60.mac, hotSpot.getMac());
        tap.onItemClick(null, rm60At);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.talsanor.smartlife.robot.ui.add.AliDeviceAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hotSpot.scanName, next.getStringExtra("apSsid"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(hotSpot.deviceInfo, com.talsanor.smartlife.device.scan.WifiScanManager.instance().deviceInfo);
    }

    @Test
    public void rm62AndRm66HotSpotsOpenTheirAddFlows() throws InterruptedException {
        standin.StandInServers.startAll(); // the RM62 waits on its hot spot
        Activity a = scan(true, s -> at(s, 3, 78053) >= 0 && at(s, 2, 69846) >= 0);
        ScanResultAdapter adapter = (ScanResultAdapter) ((RecyclerView) a.findViewById(R.id.device_list)).getAdapter();
        OnItemClickListener tap = (OnItemClickListener) ReflectionHelpers.getField(adapter, "onItemClickListener");
        assertTrue(adapter.getData(at(a, 3, 78053)).scanName.startsWith("talsanor-vacuum-v62"));
        tap.onItemClick(null, at(a, 3, 78053));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.quadanex.device.ui.ConfigTipActivity.class.getName(), next.getComponent().getClassName());
        // The RM66's hot spot opens the vendor cloud's add guide at its Wi-Fi step.
        ScanResult rm66 = adapter.getData(at(a, 2, 69846));
        tap.onItemClick(null, at(a, 2, 69846));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.talsanor.smartlife.tuya.ui.RM66AddGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(69846, next.getIntExtra("productId", 0));
        assertEquals(rm66.scanName, next.getStringExtra("apSsid"));
        assertEquals(rm66.getMac(), next.getStringExtra("apBssid"));
    }

    @Test
    public void rm60aWaitingOnBluetoothIsListedForItsAddFlow() throws InterruptedException {
        standin.AliRobot rm60a = standin.AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");
        String wifi = rm60a.wifiSsid;
        rm60a.wifiSsid = null; // waiting to be provisioned: it advertises
        try {
            Activity a = scan(true, new Intent().putExtra(DeviceNearActivity.PRODUCT_ID, 11223), s -> at(s, 1, 11223) >= 0); // a robot (type 1)
            ScanResultAdapter adapter = (ScanResultAdapter) ((RecyclerView) a.findViewById(R.id.device_list)).getAdapter();
            assertEquals(1, adapter.getItemCount()); // the RM60A add flow's scan lists only its product
            assertEquals(rm60a.mac, adapter.getData(0).getMac()); // read from the advert, where the provisioning connects
        } finally {
            rm60a.wifiSsid = wifi;
        }
    }

    /** Position of the RM60's hot spot (type 1, product 69844), or -1. */
    private static int wifiRobot(Activity a) {
        return at(a, 1, 69844);
    }

    /** Position of the first device of this type and product, or -1. */
    private static int at(Activity a, int type, int productId) {
        ScanResultAdapter adapter = (ScanResultAdapter) ((RecyclerView) a.findViewById(R.id.device_list)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getData(i).getDeviceType() == type && adapter.getData(i).getProductId() == productId) return i;
        }
        return -1;
    }

    /** type:productId of each handheld found (not an RM60A waiting on Bluetooth), sorted. */
    private static List<String> found(Activity a) {
        ScanResultAdapter adapter = (ScanResultAdapter) ((RecyclerView) a.findViewById(R.id.device_list)).getAdapter();
        List<String> found = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getData(i).getDeviceType() == 0 && adapter.getData(i).getProductId() != 11223) found.add("0:" + adapter.getData(i).getProductId());
        }
        found.sort(null);
        return found;
    }

    /** A screen left while its Bluetooth search waits to begin (100 ms on a pool thread) leaves no search running. */
    @Test
    public void stopBeforeTheSearchBeginsStartsNone() throws InterruptedException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothScanManager.instance.tryStartScanAndConnect(); // as the Wi-Fi scan's start asks for it
        BluetoothScanManager.instance.stopScan(); // as the screen's onPause stops discovery
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BluetoothScanManager.instance.isScanning());
    }

    /** Wi-Fi turned off stops the scan; declining to turn it on runs the Bluetooth-only scan its full time. */
    @Test
    public void bluetoothOnlyScanAfterWifiOffIsNotEndedByTheStoppedWifiScan() throws InterruptedException {
        Activity a = scan(true, s -> BluetoothScanManager.instance.isScanning());
        a.sendBroadcast(new Intent(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, android.net.wifi.WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // the user reads the dialog
        assertFalse(BluetoothScanManager.instance.isScanning());
        TalsanorDialog dialog = (TalsanorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button_left).performClick();
        for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end && !BluetoothScanManager.instance.isScanning(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(BluetoothScanManager.instance.isScanning());
        // 65 s after the first scan began, 45 s into the Bluetooth-only one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(BluetoothScanManager.instance.isScanning());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.btn_retry2).getVisibility());
    }

    /** A hot spot found just before a Bluetooth batch, whose merge runs before the main thread shows the first list, stays listed. */
    @Test
    public void wifiRobotFoundJustBeforeABluetoothBatchStaysListed() {
        DeviceScanViewModel vm = new DeviceScanViewModel();
        com.aliyun.alink.business.devicecenter.api.add.DeviceInfo hotSpot = new com.aliyun.alink.business.devicecenter.api.add.DeviceInfo();
        hotSpot.productKey = "a1D2MXj9tyB";
        hotSpot.extraDeviceInfo.put("apSsid", "adh_a1D2MXj9tyB_0001");
        hotSpot.extraDeviceInfo.put("apBssid", "A0:B1:C2:D3:E4:F5");
        try {
            vm.onWifiScan(List.of(hotSpot), com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType.SOFT_AP_DEVICE);
            vm.onBTScan();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> macs = new ArrayList<>();
            for (ScanResult r : vm.deviceList.getValue()) macs.add(r.getMac());
            assertTrue(macs.toString(), macs.contains("A0:B1:C2:D3:E4:F5"));
        } finally {
            BluetoothScanManager.instance.clearScanBlueResult(); // the merge adds to the manager's list
        }
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndRefusalIsTold() throws InterruptedException {
        Activity a = scan(false, s -> ShadowDialog.getLatestDialog() instanceof TalsanorDialog && ShadowDialog.getLatestDialog().isShowing());
        TalsanorDialog dialog = (TalsanorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<android.view.View> msg = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(msg, a.getString(R.string.pt_bt_scan_msg1), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, msg.size());
        // Agreed, the system asks to turn Bluetooth on; refused there, the screen says it stays off.
        dialog.findViewById(R.id.dialog_button_right).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.bt_not_open), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLocationPermissionItExplainsAndRefusingScansNothing() throws InterruptedException {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity a = (page = Robolectric.buildActivity(DeviceNearActivity.class).setup().visible()).get();
        a.findViewById(R.id.btn_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.talsanor.smartlife.dialog.LocationScanDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.device_list)).getAdapter().getItemCount());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
