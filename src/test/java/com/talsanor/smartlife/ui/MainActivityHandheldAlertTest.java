package com.talsanor.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.talsanor.smartlife.device.rm18.RM18Protocol;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.smartlife.utils.VoiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.handheld.HandheldVacuum;
import standin.handheld.Rm18Vacuum;

/** Job 4 on the device list: a fault the connected handheld reports shows its card's error button and plays the alert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityHandheldAlertTest {
    private static final String RM18 = "C8:47:8C:02:48:01";
    private ActivityController<MainActivity> mainScreen;
    private BtDeviceBean device;

    @Test
    public void faultShowsTheCardsErrorAndPlaysTheAlert() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent login = MainActivityReLoginTest.codeLogin("alert@example.org"); // an account no other test uses: its RM18 stays saved
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothScanManager.instance.tryStartScanAndConnect();
        waitFor(() -> BluetoothScanManager.instance.getScanResultByKey(RM18) != null);
        boolean[] saved = new boolean[1];
        DeviceManager.Instance().saveDevice(DeviceManager.createBTDevice(BluetoothScanManager.instance.getScanResultByKey(RM18)), null, (s, c, r) -> saved[0] = s);
        waitFor(() -> saved[0]);

        mainScreen = MainActivityReLoginTest.openMain(login);
        MainActivity a = mainScreen.get();
        waitFor(() -> a.adapter.getData() != null && a.adapter.getData().stream().anyMatch(d -> RM18.equals(d.getMac())));
        int at = 0;
        while (!RM18.equals(a.adapter.getData().get(at).getMac())) at++;
        device = (BtDeviceBean) a.adapter.getData().get(at);
        card(a, at).findViewById(R.id.btn_entry).performClick();
        waitFor(() -> device.getStatus() == 901);
        assertEquals(View.GONE, card(a, at).findViewById(R.id.btn_error).getVisibility());
        assertTrue(players.isEmpty());

        ((Rm18Vacuum) HandheldVacuum.find(RM18)).fault(0x52);
        final int row = at;
        waitFor(() -> card(a, row).findViewById(R.id.btn_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card(a, at).findViewById(R.id.btn_error).getVisibility());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 40_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            MainActivityReLoginTest.settle(() -> null);
        }
    }

    private static void settleFor(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) MainActivityReLoginTest.settle(() -> null);
    }

    private static View card(MainActivity a, int at) {
        ViewPager2 pager = a.findViewById(R.id.device_list);
        pager.setCurrentItem(at, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(726, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 726);
        return pages.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The handheld without its fault, the alert stopped, signed out (as MainActivityHandheldTest leaves the app). */
    @After
    public void signOut() throws Exception {
        ((Rm18Vacuum) HandheldVacuum.find(RM18)).fault(0);
        ReflectionHelpers.setField(RM18Protocol.of(), "errorUpdate", "");
        ReflectionHelpers.setField(RM18Protocol.of(), "errorUpdateCheck", "");
        VoiceUtil.getInstance().stopSpeak(true);
        MainActivityDevicesTest.awaitRefresh();
        if (mainScreen != null) {
            mainScreen.get().finish();
            mainScreen.pause().stop().destroy();
            settleFor(1500);
        }
        if (MainActivityReLoginTest.mainService != null) MainActivityReLoginTest.mainService.destroy();
        DeviceManager.Instance().clearDevice(); // disconnects the handheld
        settleFor(1000); // its list post reaches this test's looper
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
        MainActivityDevicesTest.awaitRefresh();
    }
}
