package com.talsanor.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.device.ui.firmware.OTAInfoManager;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import standin.handheld.HandheldVacuum;

/** From the device list, the saved handheld's card connects it, its forced firmware (911) opens the update screen, the card disconnects it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityHandheldTest {
    private static final String V58 = "C8:47:8C:13:0F:04";
    private ActivityController<MainActivity> mainScreen;

    @Test
    public void cardConnectsForcedFirmwareOpensUpdateAndCardDisconnects() throws Exception {
        Intent login = MainActivityReLoginTest.codeLogin("hed@example.org"); // an account no other test uses: its RM58 stays saved on the own backend
        StandInServers.ownBackend().publishFirmware("58", "103.3", true, HandheldVacuum.firmwarePackage("58", "103.3"));
        mainScreen = openWithSaved(login, V58);
        MainActivity a = mainScreen.get();
        int at = enter(a, V58);
        BtDeviceBean device = (BtDeviceBean) a.adapter.getData().get(at);
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && shadowOf(a).peekNextStartedActivity() == null; ) {
            MainActivityReLoginTest.settle(() -> null);
        }
        assertEquals(901, device.getStatus());
        Intent update = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(CommonActivity.UI_FIRMWARE_UPDATE, update.getStringExtra("ui_mode"));

        card(a, at).findViewById(R.id.btn_charge).performClick();
        waitFor(() -> device.getStatus() != 901);
        assertNotEquals(901, device.getStatus());
    }

    /**
     * The handheld found by a scan and saved as the connect screen saves it (the phone's device table and the own
     * backend); the app, started anew (nothing in memory), is opened by login and lists its card.
     */
    static ActivityController<MainActivity> openWithSaved(Intent login, String mac) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothScanManager.instance.tryStartScanAndConnect();
        waitFor(() -> BluetoothScanManager.instance.getScanResultByKey(mac) != null);
        boolean[] saved = new boolean[1];
        com.talsanor.smartlife.device.bean.DeviceBean found = DeviceManager.createBTDevice(BluetoothScanManager.instance.getScanResultByKey(mac));
        found.setUid(com.talsanor.smartlife.user.UserInfo.getUid());
        DeviceManager.Instance().addDevice(found);
        DeviceManager.Instance().saveDevice(found, null, (s, c, r) -> saved[0] = s);
        waitFor(() -> saved[0] && !java.util.concurrent.CompletableFuture.supplyAsync( // Room is not read on the main thread
                () -> com.talsanor.smartlife.database.RMDBHelper.Instance().getDeviceDao().getListByUid(found.getUid())).join().isEmpty());
        DeviceManager.Instance().clearDevice();
        ActivityController<MainActivity> main = MainActivityReLoginTest.openMain(login);
        MainActivity a = main.get();
        waitFor(() -> a.adapter.getData() != null && a.adapter.getData().stream().anyMatch(d -> mac.equals(d.getMac())));
        return main;
    }

    /** Taps the entry button of the handheld's card; returns its row. */
    static int enter(MainActivity a, String mac) {
        int at = 0;
        while (!mac.equals(a.adapter.getData().get(at).getMac())) at++;
        card(a, at).findViewById(R.id.btn_entry).performClick();
        return at;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 40_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            MainActivityReLoginTest.settle(() -> null);
        }
    }

    static View card(MainActivity a, int at) {
        ViewPager2 pager = a.findViewById(R.id.device_list);
        pager.setCurrentItem(at, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(726, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 726);
        return pages.findViewHolderForAdapterPosition(at).itemView;
    }

    @After
    public void signOut() throws Exception {
        StandInServers.ownBackend().publishFirmware("58", null, false, null);
        OTAInfoManager.Instance().setMyDevice(null);
        MainActivityDevicesTest.awaitRefresh();
        if (mainScreen != null) {
            mainScreen.get().finish();
            mainScreen.pause().stop().destroy();
            for (int i = 0; i < 20; i++) MainActivityReLoginTest.settle(() -> null);
        }
        if (MainActivityReLoginTest.mainService != null) MainActivityReLoginTest.mainService.destroy();
        DeviceManager.Instance().clearDevice(); // disconnects the handheld
        // Its list post must reach the main looper before the test ends: a LiveData post the next test's
        // looper drops leaves the shared device list's LiveData pending, and it takes no later post.
        for (int i = 0; i < 10; i++) MainActivityReLoginTest.settle(() -> null);
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
        MainActivityDevicesTest.awaitRefresh();
    }
}
