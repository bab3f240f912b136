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
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.OwnBackend;
import standin.StandInServers;

/** Job 3: connect a handheld picked from the scan; on success it is in the device list and saved on the own backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {
    private static final String V58 = "C8:47:8C:13:0F:04";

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

    /** The app keeps its settings objects across tests of this JVM: the next start must find no area chosen. */
    @After
    public void forgetArea() {
        AreaUtils.setSelectArea(null);
        InfoUtil.setLoginToken(null);
    }

    @Test
    public void connectsAndSavesTheHandheld() throws Exception {
        StandInServers.startAll();
        OwnBackend backend = StandInServers.ownBackend();
        String account = "{\"type\":2,\"email\":\"hand@example.org\"";
        post(backend.url() + "/app/login/VerificationCode", null, account + "}");
        String login = post(backend.url() + "/app/login/phone_email", null,
                account + ",\"verificationCode\":\"" + backend.codeSentTo("hand@example.org") + "\"}").body;
        String token = login.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
        AreaBean area = new AreaBean();
        area.appHost = backend.url();
        AreaUtils.setSelectArea(area);
        InfoUtil.setLoginToken(token);
        UserInfo.setUid(Integer.parseInt(login.replaceAll(".*\"uid\":([0-9]+).*", "$1")));

        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothScanManager.instance.tryStartScanAndConnect();
        await(() -> BluetoothScanManager.instance.getScanResultByKey(V58) != null, 5);

        Intent intent = new Intent().putExtra("key.mac", V58);
        Activity a = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().visible().get();
        // The RM58 counts as connected once it answers the reads the connect check makes.
        await(() -> DeviceManager.Instance().getDeviceByMac(V58) != null, 15);
        assertNotNull(DeviceManager.Instance().getDeviceByMac(V58));
        assertEquals(a.getString(R.string.bt_connected_success), ((TextView) a.findViewById(R.id.link_tip)).getText().toString());
        await(() -> false, 1);
        assertTrue(post(backend.url() + "/app/device/list", token, "{}").body.contains("\"productId\":4879"));
        // Job 4: its usage (total clean time, versions) was uploaded with the connect.
        long total = ((com.talsanor.smartlife.device.rm58.DeviceRM58) DeviceManager.Instance().getDeviceByMac(V58)).totalClearTime;
        assertTrue(backend.vacuumReports("/app/vacuum/save").stream().anyMatch(r -> r.get("deviceMac").getAsString().equals(V58) && r.get("level1").getAsLong() == total));
    }
}
