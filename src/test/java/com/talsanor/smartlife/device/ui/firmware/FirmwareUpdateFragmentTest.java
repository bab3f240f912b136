package com.talsanor.smartlife.device.ui.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.VacuumDeviceManager;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.device.ui.VacuumActivity;
import com.talsanor.smartlife.ui.CommonActivity;
import com.talsanor.smartlife.ui.MainService;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.OwnBackend;
import standin.StandInServers;
import standin.handheld.HandheldVacuum;

/** A forced firmware (code 911) opens the update screen, which downloads it and flashes the handheld over BLE (RM58: TeLink, RM18: SUOTA, RS60: RM packets); one picked from the handheld screen's firmware row ends with the new version on that screen; a failure (download, refused image, nothing newer) says why and offers a retry, which needs a network. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateFragmentTest {
    private static final String V58 = "C8:47:8C:13:0F:04";
    private static final String RM18 = "C8:47:8C:02:48:01";
    private static final String RS60 = "C8:47:8C:08:62:03";
    private static final String RM38 = "C8:47:8C:04:54:02";
    private OwnBackend backend;
    private BtDeviceBean device;
    private String model = "58";
    private org.robolectric.android.controller.ActivityController<CommonActivity> page;
    private org.robolectric.android.controller.ActivityController<VacuumActivity> handheld;

    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    @After
    public void tearDown() throws Exception {
        // The update screen goes first: a later test's update events would reach it too.
        if (page != null) page.pause().stop().destroy();
        if (handheld != null) handheld.pause().stop().destroy();
        if (model.equals("18_2") && !device.getNowVersion().equals("105.3")) {
            // The RM18 back on its first firmware (flashed as the update screen flashes it); both drop the link afterwards.
            XmBtManager.Instance().connect(device);
            await(() -> device.getStatus() == 901 && device.getNowVersion() != null, 40);
            if (device.getNowVersion().endsWith(".3")) {
                XmBtManager.Instance().startOtaUpdate(device, image(HandheldVacuum.firmwarePackage("18_2", "105.3")));
            } else {
                device.getBluetoothProtocol().startMCUOTA(device, image(HandheldVacuum.firmwarePackage("18_2", "105.3", "mcu")));
            }
            await(() -> device.getStatus() != 901, 40);
        }
        if (!model.equals("18_2") && device != null && !String.valueOf(device.getNowVersion()).startsWith("102.")) {
            // The RM58 (RS60) back on its first Bluetooth firmware too: the device list's forced update (MainActivityHandheldTest) offers 103.3.
            XmBtManager.Instance().startOtaUpdate(device, image(HandheldVacuum.firmwarePackage(model, "102.3")));
            await(() -> device.getNowVersion().startsWith("102."), 40);
        }
        String first = model.equals("38") ? "102.103" : "102.103.102";
        if ((model.equals("38") || model.equals("rs60")) && !first.equals(device.getNowVersion())) {
            // The RM38's MCU (the RS60's screen and MCU) back on the first firmware.
            if (model.equals("rs60")) {
                ((RM38_2Protocol) device.getBluetoothProtocol()).startUIOTA(device, image(HandheldVacuum.firmwarePackage(model, first, "ui")));
                await(() -> device.getNowVersion().endsWith(".102"), 40);
            }
            device.getBluetoothProtocol().startMCUOTA(device, image(HandheldVacuum.firmwarePackage(model, first, "mcu")));
            await(() -> first.equals(device.getNowVersion()), 40);
        }
        backend.publishFirmware(model, null, false, null);
        OTAInfoManager.Instance().setMyDevice(null);
        DeviceManager.Instance().clearDevice();
        AreaUtils.setSelectArea(null);
        InfoUtil.setLoginToken(null);
    }

    /** The image in a firmware package. */
    private static java.io.InputStream image(byte[] zipped) throws java.io.IOException {
        java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zipped));
        zip.getNextEntry();
        return new java.io.ByteArrayInputStream(zip.readAllBytes());
    }

    /** Connects the RM58 with the handheld screen open while the backend offers image for model 58 as a forced update. */
    private Activity forcedUpdate(String version, byte[] image) throws Exception {
        return forcedUpdate(V58, version, image);
    }

    /** The same for the handheld at mac, with the backend offering image for model (its device code). */
    private Activity forcedUpdate(String mac, String version, byte[] image) throws Exception {
        Activity vacuum = connect(mac, version, image, true);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(vacuum).getNextStartedActivity()) != null, 40);
        assertEquals(CommonActivity.class.getName(), next[0].getComponent().getClassName());
        Activity screen = (page = Robolectric.buildActivity(CommonActivity.class, next[0]).setup().visible()).get();
        await(() -> false, 1);
        screen.findViewById(R.id.update_btn).performClick();
        await(() -> device.otaState == 917 || device.otaState == 918 || device.getStatus() != 901, 60);
        await(() -> false, 1);
        return screen;
    }

    /** Signed in, the backend offering image (forced or not), the handheld at mac connecting with its screen open. */
    private Activity connect(String mac, String version, byte[] image, boolean force) throws Exception {
        StandInServers.startAll();
        backend = StandInServers.ownBackend();
        String[] out = new String[2];
        BaseNetWorkHelper.postParam(backend.url() + "/app/login/VerificationCode", null, "{\"type\":2,\"email\":\"fw@example.org\"}", (s, c, r) -> out[0] = r.body);
        await(() -> out[0] != null, 10);
        BaseNetWorkHelper.postParam(backend.url() + "/app/login/phone_email", null, "{\"type\":2,\"email\":\"fw@example.org\",\"verificationCode\":\""
                + backend.codeSentTo("fw@example.org") + "\"}", (s, c, r) -> out[1] = r.body);
        await(() -> out[1] != null, 10);
        AreaBean area = new AreaBean();
        area.appHost = backend.url();
        AreaUtils.setSelectArea(area);
        InfoUtil.setLoginToken(out[1].replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1"));
        backend.publishFirmware(model, version, force, image);

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.buildService(MainService.class).create();
        BluetoothScanManager.instance.tryStartScanAndConnect();
        await(() -> BluetoothScanManager.instance.getScanResultByKey(mac) != null, 30);
        DeviceManager.Instance().clearDevice();
        device = (BtDeviceBean) DeviceManager.createBTDevice(BluetoothScanManager.instance.getScanResultByKey(mac));
        DeviceManager.Instance().addDevice(device);
        VacuumDeviceManager.of().setCurrentDevice(device);
        Activity vacuum = (handheld = Robolectric.buildActivity(VacuumActivity.class).setup().visible()).get();
        XmBtManager.Instance().connect(device);
        return vacuum;
    }

    @Test
    public void updateFromTheFirmwareRowShowsTheNewVersionOnTheHandheldScreen() throws Exception {
        Activity vacuum = connect(V58, "103.3", HandheldVacuum.firmwarePackage("58", "103.3"), false);
        await(() -> device.getStatus() == 901 && device.isFirmwareUpdate(), 40);
        androidx.recyclerview.widget.RecyclerView rv = vacuum.findViewById(R.id.rv_function);
        assertTrue(text(row(rv, 3), R.id.item_value).startsWith("V1.0.2"));
        row(rv, 3).findViewById(R.id.item_bg).performClick();
        // As on a phone, the handheld screen is paused under the firmware dialog, which says "Update complete" with the new version.
        handheld.pause();
        org.robolectric.android.controller.ActivityController<?> dialog = Robolectric.buildActivity(com.talsanor.smartlife.dialog.DeviceSetDialog.class, shadowOf(vacuum).getNextStartedActivity()).setup().visible();
        dialog.get().findViewById(R.id.btn_firmware_background).performClick();
        await(() -> device.otaState == 918 && "103.3".equals(device.getNowVersion()), 60);
        await(() -> false, 1);
        assertEquals(vacuum.getString(R.string.device_update_success), text(dialog.get(), R.id.firmware_state));
        assertTrue(text(dialog.get(), R.id.item_value).startsWith("V1.0.3"));
        dialog.get().findViewById(R.id.btn_firmware_background).performClick();
        dialog.pause().stop().destroy();
        handheld.resume();
        assertTrue(text(row(rv, 3), R.id.item_value).startsWith("V1.0.3"));
    }

    /** The list's row, laid out tall enough for all its rows. */
    private static android.view.View row(androidx.recyclerview.widget.RecyclerView rv, int at) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 3000);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    @Test
    public void flashesTheNewFirmwareAndTheDeviceReportsIt() throws Exception {
        Activity screen = forcedUpdate("103.3", HandheldVacuum.firmwarePackage("58", "103.3"));
        assertEquals(screen.getString(R.string.device_update_success), ((TextView) screen.findViewById(R.id.update_state)).getText().toString());
        assertEquals("103.3", device.getNowVersion());
    }

    @Test
    public void rm18TakesItsFirmwareOverSuota() throws Exception {
        model = "18_2";
        Activity screen = forcedUpdate(RM18, "106.3", HandheldVacuum.firmwarePackage("18_2", "106.3"));
        // The flashed handheld reboots: the screen closes with the dropped link; connected again, it runs the new version.
        assertTrue(screen.isFinishing());
        XmBtManager.Instance().connect(device);
        await(() -> "106.3".equals(device.getNowVersion()), 40);
        assertEquals("106.3", device.getNowVersion());
    }

    @Test
    public void rm18TakesAnImageThatFillsItsLastBlock() throws Exception {
        model = "18_2";
        // 2159 bytes and the checksum byte make nine full 240-byte blocks.
        byte[] image = java.util.Arrays.copyOf("TALSANOR-FW 18_2 108.3\n".getBytes(), 2159);
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("108.ble"));
            out.write(image);
        }
        Activity screen = forcedUpdate(RM18, "108.3", zip.toByteArray());
        assertTrue(screen.isFinishing());
        XmBtManager.Instance().connect(device);
        await(() -> "108.3".equals(device.getNowVersion()), 40);
        assertEquals("108.3", device.getNowVersion());
    }

    @Test
    public void rm18TakesAnMcuImage() throws Exception {
        model = "18_2";
        // 105.3 (Bluetooth.MCU) takes the newer MCU image (4.mcu) on ffdc; the app drops the link afterwards and reads 105.4 on the next connect.
        Activity screen = forcedUpdate(RM18, "105.4", HandheldVacuum.firmwarePackage("18_2", "105.4", "mcu"));
        assertEquals(screen.getString(R.string.device_update_success), ((TextView) screen.findViewById(R.id.update_state)).getText().toString());
        await(() -> device.getStatus() != 901, 40);
        XmBtManager.Instance().connect(device);
        await(() -> "105.4".equals(device.getNowVersion()), 40);
        assertEquals("105.4", device.getNowVersion());
    }

    @Test
    public void rs60TakesItsFirmwareInRmPackets() throws Exception {
        model = "rs60";
        // Its version is Bluetooth.MCU.UI (102.103.102); the update is a newer Bluetooth part.
        Activity screen = forcedUpdate(RS60, "103.103.102", HandheldVacuum.firmwarePackage("rs60", "103.103.102"));
        assertEquals(screen.getString(R.string.device_update_success), ((TextView) screen.findViewById(R.id.update_state)).getText().toString());
        assertEquals("103.103.102", device.getNowVersion());
    }

    @Test
    public void rm38TakesAnMcuImage() throws Exception {
        model = "38";
        // Its version is Bluetooth.MCU (102.103); the update holds only a newer MCU image (104.mcu).
        Activity screen = forcedUpdate(RM38, "102.104", HandheldVacuum.firmwarePackage("38", "102.104", "mcu"));
        assertEquals(screen.getString(R.string.device_update_success), ((TextView) screen.findViewById(R.id.update_state)).getText().toString());
        await(() -> "102.104".equals(device.getNowVersion()), 10);
        assertEquals("102.104", device.getNowVersion());
    }

    @Test
    public void rs60TakesAScreenImageAndThenAnMcuImage() throws Exception {
        model = "rs60";
        // 102.103.102 (Bluetooth.MCU.UI) takes the newer screen image (103.ui); the handheld then asks for the newer MCU image (104.mcu).
        Activity screen = forcedUpdate(RS60, "102.104.103", HandheldVacuum.firmwarePackage("rs60", "102.104.103", "mcu", "ui"));
        assertEquals(screen.getString(R.string.device_update_success), ((TextView) screen.findViewById(R.id.update_state)).getText().toString());
        await(() -> "102.104.103".equals(device.getNowVersion()), 10);
        assertEquals("102.104.103", device.getNowVersion());
    }

    @Test
    public void deviceRefusesAnImageForAnotherModel() throws Exception {
        Activity screen = forcedUpdate("109.3", HandheldVacuum.firmwarePackage("18", "109.3"));
        assertEquals(screen.getString(R.string.device_update_fail), ((TextView) screen.findViewById(R.id.update_state)).getText().toString());
        assertEquals(screen.getString(R.string.device_update_rstart), ((TextView) screen.findViewById(R.id.update_btn)).getText().toString());
    }

    @Test
    public void failedDownloadIsRetried() throws Exception {
        // Each test offers a version of its own: a package downloaded once (per version) is flashed again without a download.
        // The server's file is empty: the download fails; tapped again once the file is there, the update runs.
        Activity screen = forcedUpdate("104.3", new byte[0]);
        assertEquals(screen.getString(R.string.device_update_fail), text(screen, R.id.update_state));
        backend.publishFirmware("58", "104.3", true, HandheldVacuum.firmwarePackage("58", "104.3"));
        // Without a network the retry only says so.
        ConnectivityManager cm = screen.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        shadowOf(caps).removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        screen.findViewById(R.id.update_btn).performClick();
        assertEquals(screen.getString(R.string.Net_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(917, device.otaState);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        screen.findViewById(R.id.update_btn).performClick();
        await(() -> device.otaState == 918, 60);
        assertEquals(screen.getString(R.string.device_update_success), text(screen, R.id.update_state));
        assertEquals("104.3", device.getNowVersion());
    }

    @Test
    public void packageWithNothingNewerFailsAndIsDeleted() throws Exception {
        // Offered as 105.3, the package holds 102.ble (no newer than the handheld's 102): no image to flash, the unpacked files go.
        Activity screen = forcedUpdate("105.3", HandheldVacuum.firmwarePackage("58", "102.3"));
        assertEquals(screen.getString(R.string.firmware_ioexception), text(screen, R.id.update_tip));
        assertEquals(0, device.getOtaFile().listFiles().length);
    }

    @Test
    public void packageCutShortFailsAndIsNotFlashed() throws Exception {
        // The package's second half is missing: its image cannot be unpacked whole, so nothing is flashed and the unpacked part goes.
        byte[] whole = HandheldVacuum.firmwarePackage("58", "106.3");
        Activity screen = forcedUpdate("106.3", java.util.Arrays.copyOf(whole, whole.length / 2));
        assertEquals(screen.getString(R.string.firmware_ioexception), text(screen, R.id.update_tip));
        assertEquals(0, device.getOtaFile().listFiles().length);
        assertTrue(device.getNowVersion().startsWith("102."));
    }

    @Test
    public void rm18RefusalShowsItsCode() throws Exception {
        model = "18_2";
        // SUOTA status 0x12 (invalid image header): the image was made for the RM58.
        Activity screen = forcedUpdate(RM18, "107.3", HandheldVacuum.firmwarePackage("58", "107.3"));
        assertEquals(screen.getString(R.string.device_update_fail), text(screen, R.id.update_state));
        assertEquals(screen.getString(R.string.firmware_error_in_code, "0x12"), text(screen, R.id.update_tip));
    }

    @Test
    public void rm38RefusesAnMcuImageForAnotherModel() throws Exception {
        model = "38";
        Activity screen = forcedUpdate(RM38, "102.105", HandheldVacuum.firmwarePackage("18", "102.105", "mcu"));
        assertEquals(screen.getString(R.string.firmware_error_receive), text(screen, R.id.update_tip));
        assertEquals("102.103", device.getNowVersion());
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
