package com.talsanor.smartlife.robot.ui.add;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotAddBinding;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.AliCloud;
import standin.AliRobot;

/** Job "add an RM60A over Bluetooth" (type 3): the home Wi-Fi goes to the robot over its pairing characteristics, then it is bound. */
@RunWith(RobolectricTestRunner.class)
public class AliDeviceAddBleTest {

    @Test
    public void provisionsOverBluetooth() throws Exception {
        AliRobots.signIn();
        AliRobot robot = AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");
        if (AliCloud.get().isBound(robot.iotId)) AliRobots.release(robot); // an earlier test that stopped halfway
        robot.wifiSsid = null; // waiting to be provisioned
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("attic");
        shadowOf(home).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(home).setFrequency(2412);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(home);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliDeviceAddActivity.class).putExtra("type", 3).putExtra("key.mac", "A4:78");
        // A scan result without a whole MAC address closes the screen.
        assertTrue(Robolectric.buildActivity(AliDeviceAddActivity.class, intent).setup().get().isFinishing());
        intent.putExtra("key.mac", robot.mac);
        ActivityController<AliDeviceAddActivity> screen = Robolectric.buildActivity(AliDeviceAddActivity.class, intent).setup().visible();
        AliDeviceAddActivity a = screen.get();
        settle(() -> false, 2);
        DeviceRobotAddBinding b = AliRobots.binding(a, DeviceRobotAddBinding.class);
        AliDeviceAddViewModel step = new ViewModelProvider(a).get(AliDeviceAddViewModel.class);
        b.guideWifiChoose.wifiPass.setText("secret-pass");
        b.next.performClick();
        settle(() -> AliCloud.get().isBound(robot.iotId) && Integer.valueOf(4).equals(step.nexStep.getValue()), 60);
        assertEquals("attic", robot.wifiSsid);
        assertTrue(AliCloud.get().isBound(robot.iotId));
        AnalyticsManager.of().dismissBottomWait();
        // The screen's own teardown: its Bluetooth link and its push listener go with it.
        a.finish();
        screen.pause().stop().destroy();
        AliRobots.release(robot);
    }
}
