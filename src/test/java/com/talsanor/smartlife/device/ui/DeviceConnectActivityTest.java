package com.talsanor.smartlife.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.common.net.NetResult;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.rm18.RM18Protocol;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.OwnBackend;
import standin.StandInServers;
import standin.handheld.HandheldVacuum;
import standin.handheld.Rm18Vacuum;

/** Connect a handheld picked from the scan; on success it is in the device list and saved on the own backend. Its usage and faults are uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {
    private static final String V58 = "C8:47:8C:13:0F:04";
    private static final String RM18 = "C8:47:8C:02:48:01";

    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private static NetResult post(String url, String token, String json) throws InterruptedException {
        NetResult[] out = new NetResult[1];
        BaseNetWorkHelper.postParam(url, token, json, (s, c, r) -> out[0] = r);
        await(() -> out[0] != null, 10);
        return out[0];
    }

    private OwnBackend backend;
    private String token;
    private org.robolectric.android.controller.ServiceController<?> service;
    private org.robolectric.android.controller.ActivityController<DeviceConnectActivity> screen;

    /** The app keeps its settings objects across tests of this JVM: the next start must find no area chosen, no scan running, no handheld. */
    @After
    public void forgetArea() throws InterruptedException {
        AreaUtils.setSelectArea(null);
        HandheldVacuum.find(V58).switchOff(false);
        InfoUtil.setLoginToken(null);
        BluetoothScanManager.instance.stopScan(); // its end, a main-looper task, goes with this test's looper
        if (service != null) {
            ((Rm18Vacuum) HandheldVacuum.find(RM18)).fault(0);
            org.robolectric.util.ReflectionHelpers.setField(RM18Protocol.of(), "errorUpdate", "");
            org.robolectric.util.ReflectionHelpers.setField(RM18Protocol.of(), "errorUpdateCheck", "");
            service.destroy();
        }
        // A handheld connected just now leaves the connect check first (a check left running drops a later link to its MAC).
        await(() -> ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(XmBtManager.Instance(), "connectCheck")).isEmpty(), 15);
        if (screen != null) screen.pause().stop().destroy(); // no longer told of later tests' devices
        DeviceManager.Instance().clearDevice(); // disconnects the handheld, which a later scan lists again
        await(() -> !HandheldVacuum.find(V58).isConnected() && !HandheldVacuum.find(RM18).isConnected(), 10); // no notifications after this test
        await(() -> false, 1); // the list's post reaches the looper within this test
    }

    /** Signed in on the own backend with the account (e-mail code). */
    private void signIn(String email) throws InterruptedException {
        StandInServers.startAll();
        backend = StandInServers.ownBackend();
        String account = "{\"type\":2,\"email\":\"" + email + "\"";
        post(backend.url() + "/app/login/VerificationCode", null, account + "}");
        String login = post(backend.url() + "/app/login/phone_email", null,
                account + ",\"verificationCode\":\"" + backend.codeSentTo(email) + "\"}").body;
        token = login.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
        AreaBean area = new AreaBean();
        area.appHost = backend.url();
        AreaUtils.setSelectArea(area);
        InfoUtil.setLoginToken(token);
        UserInfo.setUid(Integer.parseInt(login.replaceAll(".*\"uid\":([0-9]+).*", "$1")));
    }

    /** Bluetooth on, the scan run until it lists the handheld at mac. */
    private static void scan(String mac) throws InterruptedException {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothScanManager.instance.stopScan(); // a search an earlier test left running ended with that test's looper: stopped here, the start below begins a new one
        BluetoothScanManager.instance.clearScanBlueResult(); // an earlier test's result goes when the scan starts (on a pool thread)
        BluetoothScanManager.instance.tryStartScanAndConnect();
        await(() -> BluetoothScanManager.instance.getScanResultByKey(mac) != null, 30);
    }

    /** A handheld switched off after the scan fails to connect (failure view, error code); switched on, the retry (Bluetooth off and on again) connects it. */
    @Test
    public void failedConnectShowsWhyAndRetryConnects() throws Exception {
        signIn("retry@example.org");
        scan(V58);
        HandheldVacuum.find(V58).switchOff(true);
        screen = Robolectric.buildActivity(DeviceConnectActivity.class, new Intent().putExtra("key.mac", V58)).setup().visible();
        Activity a = screen.get();
        await(() -> a.findViewById(R.id.btn_retry).getVisibility() == android.view.View.VISIBLE, 15);
        assertEquals(a.getString(R.string.device_add_fail), ((TextView) a.findViewById(R.id.link_tip)).getText().toString());
        assertEquals("Error Code:-1", ((TextView) a.findViewById(R.id.link_fail_info)).getText().toString());
        HandheldVacuum.find(V58).switchOff(false);
        a.findViewById(R.id.btn_retry).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // the user lets Bluetooth on again
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null);
        await(() -> DeviceManager.Instance().getDeviceByMac(V58) != null, 15);
        assertEquals(a.getString(R.string.bt_connected_success), ((TextView) a.findViewById(R.id.link_tip)).getText().toString());
        await(() -> DeviceManager.Instance().getDeviceByMac(V58).getIsUpdate() == 1, 10); // saved on the backend
        assertEquals(1, DeviceManager.Instance().getDeviceByMac(V58).getIsUpdate());
    }

    @Test
    public void connectsAndSavesTheHandheld() throws Exception {
        signIn("hand@example.org");
        scan(V58);

        Intent intent = new Intent().putExtra("key.mac", V58);
        Activity a = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().visible().get();
        // The RM58 counts as connected once it answers the reads the connect check makes.
        await(() -> DeviceManager.Instance().getDeviceByMac(V58) != null, 15);
        assertNotNull(DeviceManager.Instance().getDeviceByMac(V58));
        assertEquals(a.getString(R.string.bt_connected_success), ((TextView) a.findViewById(R.id.link_tip)).getText().toString());
        await(() -> false, 1);
        assertTrue(post(backend.url() + "/app/device/list", token, "{}").body.contains("\"productId\":4879"));
        // Its usage (total clean time, versions) was uploaded with the connect.
        long total = ((com.talsanor.smartlife.device.rm58.DeviceRM58) DeviceManager.Instance().getDeviceByMac(V58)).totalClearTime;
        assertTrue(backend.vacuumReports("/app/vacuum/save").stream().anyMatch(r -> r.get("deviceMac").getAsString().equals(V58) && r.get("level1").getAsLong() == total));
    }

    /** A fault the connected RM18 reports is uploaded to the own backend with its text. */
    @Test
    public void rm18FaultIsUploaded() throws Exception {
        signIn("fault@example.org");
        scan(RM18);
        BtDeviceBean rm18 = (BtDeviceBean) DeviceManager.createBTDevice(BluetoothScanManager.instance.getScanResultByKey(RM18));
        DeviceManager.Instance().addDevice(rm18);
        XmBtManager.Instance().connect(rm18);
        await(() -> rm18.getStatus() == 901, 40);
        service = Robolectric.buildService(com.talsanor.smartlife.ui.MainService.class).create(); // takes the notifications
        ((Rm18Vacuum) HandheldVacuum.find(RM18)).fault(0x52);
        // Under the signed-in account (the backend keeps other tests' reports too).
        java.util.function.Supplier<com.google.gson.JsonObject> report = () -> backend.vacuumReports("/app/vacuum/error").stream()
                .filter(r -> r.get("uid").getAsString().equals(UserInfo.getUid())).findFirst().orElse(null);
        await(() -> report.get() != null, 30);
        assertEquals(RM18, report.get().get("deviceMac").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rm18_error_52), report.get().get("error").getAsString());
    }
}
