package com.talsanor.smartlife.robot.ui.add;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.lifecycle.ViewModelProvider;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotAddBinding;
import com.talsanor.smartlife.device.scan.OnWifiScanListener;
import com.talsanor.smartlife.device.scan.WifiScanManager;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.ui.RobotGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import standin.AliCloud;
import standin.AliRobot;

/** Job "add an Ali robot by Wi-Fi": found nearby, SoftAP provisioning on the home Wi-Fi, bind, name, first-use guide of the robot. */
@RunWith(RobolectricTestRunner.class)
public class AliDeviceAddTest {

    @Test
    public void provisionsBindsAndOpensRobot() throws Exception {
        AliRobots.signIn();
        AliRobot robot = AliCloud.get().robotByName("a1ILGDHn1fy", "RM61SN0001");
        onHomeWifi();

        // As DeviceNearActivity hands over a robot's hot spot (result type 1).
        List<DeviceInfo> near = new ArrayList<>();
        OnWifiScanListener scan = new OnWifiScanListener() {
            @Override
            public void onWifiScanStart() {
            }

            @Override
            public void onWifiScan(List<DeviceInfo> list, DiscoveryType type) {
                for (DeviceInfo d : list) if (d.mac.equals(robot.mac)) near.add(d);
            }

            @Override
            public void onWifiScanStop() {
            }
        };
        WifiScanManager.instance().register(scan);
        WifiScanManager.instance().startScan(EnumSet.of(DiscoveryType.SOFT_AP_DEVICE), WifiScanManager.SCAN_ALL);
        settle(() -> !near.isEmpty());
        DeviceInfo found = near.get(0);
        found.linkType = "ForceAliLinkTypeSoftAP";
        WifiScanManager.instance().deviceInfo = found;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliDeviceAddActivity.class)
                .putExtra("apSsid", found.getExtraDeviceInfo("apSsid").toString())
                .putExtra("apBssid", found.getExtraDeviceInfo("apBssid").toString())
                .putExtra("type", 1);
        ActivityController<AliDeviceAddActivity> screen = Robolectric.buildActivity(AliDeviceAddActivity.class, intent).setup().visible();
        AliDeviceAddActivity a = screen.get();
        DeviceRobotAddBinding b = AliRobots.binding(a, DeviceRobotAddBinding.class);
        AliDeviceAddViewModel step = new ViewModelProvider(a).get(AliDeviceAddViewModel.class);
        settle(() -> "home".equals(step.ssid.getValue())); // the phone's Wi-Fi chosen (which clears the password field)
        // A password under 8 characters leaves the button without effect.
        b.guideWifiChoose.wifiPass.setText("short");
        b.next.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the click posts what it starts; a short password starts nothing
        assertEquals(Integer.valueOf(1), step.nexStep.getValue());
        assertNull(robot.wifiSsid);

        b.guideWifiChoose.wifiPass.setText("secret-pass");
        b.next.performClick();
        settle(() -> AliCloud.get().isBound(robot.iotId) && Integer.valueOf(4).equals(step.nexStep.getValue()));
        assertEquals("home", robot.wifiSsid);
        b.bindSuccess.editName.setText("Kitchen");
        b.next.performClick();
        settle(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(RobotGuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kitchen", robot.nickName);
        assertTrue(a.isFinishing());
        // The wait dialog, whose dismissal came off the main thread, goes with this screen, and so does its push listener.
        AnalyticsManager.of().dismissBottomWait();
        screen.pause().stop().destroy();
        // The robot is left as found: unbound, waiting to be provisioned.
        AliRobots.release(robot);
        robot.wifiSsid = null;
        WifiScanManager.instance().remove(scan);
    }

    private ActivityController<AliDeviceAddActivity> failed;
    private AliRobot rm60;
    private String rm60Wifi;

    /** Added by model (type 2) while the RM60 is on Wi-Fi, not on its hot spot: the search finds none and ends in the fail step, whose retry goes back to the guide. */
    @Test
    public void hotSpotNotFoundEndsInFailStepAndRetryRestarts() throws Exception {
        AliRobots.signIn();
        rm60 = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
        rm60Wifi = rm60.wifiSsid;
        rm60.joinWifi("office");
        onHomeWifi();
        failed = Robolectric.buildActivity(AliDeviceAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), AliDeviceAddActivity.class)
                .putExtra("type", 2).putExtra("productKey", "a1D2MXj9tyB")).setup().visible();
        AliDeviceAddActivity a = failed.get();
        DeviceRobotAddBinding b = AliRobots.binding(a, DeviceRobotAddBinding.class);
        AliDeviceAddViewModel step = new ViewModelProvider(a).get(AliDeviceAddViewModel.class);
        b.next.performClick(); // the reset guide read
        settle(() -> "home".equals(step.ssid.getValue()));
        b.guideWifiChoose.wifiPass.setText("secret-pass");
        b.next.performClick();
        settle(() -> Integer.valueOf(6).equals(step.nexStep.getValue()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the 60 s search
        settle(() -> Integer.valueOf(3).equals(step.nexStep.getValue()));
        assertEquals(android.view.View.VISIBLE, b.connectFail.getRoot().getVisibility());
        assertEquals(a.getString(R.string.wifi_connect_repeat), b.next.getText().toString());
        assertNull(WifiScanManager.instance().deviceInfo);
        b.next.performClick();
        settle(() -> Integer.valueOf(0).equals(step.nexStep.getValue()));
    }

    @After
    public void putBack() {
        if (failed != null) failed.pause().stop().destroy();
        if (rm60 != null && rm60Wifi != null) rm60.joinWifi(rm60Wifi); // as an earlier test left it (bound tests keep it on Wi-Fi)
        else if (rm60 != null) rm60.wifiSsid = null;
    }

    private static void onHomeWifi() {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("home");
        shadowOf(home).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(home).setFrequency(2412);
        shadowOf(wifi).setConnectionInfo(home);
    }
}
