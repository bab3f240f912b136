package com.talsanor.smartlife.robot.ui.add;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotAddBinding;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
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
    private AliRobot robot;
    private ActivityController<AliDeviceAddActivity> screen;

    /** The add screen of type 3 for the robot at mac, the phone on its home Wi-Fi "attic", the password typed and next pressed. */
    private AliDeviceAddViewModel addOver(String mac) throws Exception {
        robot = AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");
        if (AliCloud.get().isBound(robot.iotId)) AliRobots.release(robot); // the device list's tests bind it to their account
        robot.wifiSsid = null; // waiting to be provisioned
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("attic");
        shadowOf(home).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(home).setFrequency(2412);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliDeviceAddActivity.class).putExtra("type", 3).putExtra("key.mac", mac);
        screen = Robolectric.buildActivity(AliDeviceAddActivity.class, intent).setup().visible();
        AliDeviceAddViewModel step = new ViewModelProvider(screen.get()).get(AliDeviceAddViewModel.class);
        settle(() -> "attic".equals(step.ssid.getValue())); // the phone's Wi-Fi chosen (which clears the password field)
        DeviceRobotAddBinding b = AliRobots.binding(screen.get(), DeviceRobotAddBinding.class);
        b.guideWifiChoose.wifiPass.setText("secret-pass");
        b.next.performClick();
        return step;
    }

    @Test
    public void provisionsOverBluetooth() throws Exception {
        AliRobots.signIn();
        // A scan result without a whole MAC address closes the screen.
        Intent bad = new Intent(RuntimeEnvironment.getApplication(), AliDeviceAddActivity.class).putExtra("type", 3).putExtra("key.mac", "A4:78");
        ActivityController<AliDeviceAddActivity> refused = Robolectric.buildActivity(AliDeviceAddActivity.class, bad).setup();
        assertTrue(refused.get().isFinishing());
        refused.pause().stop().destroy();
        AliDeviceAddViewModel step = addOver(AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001").mac);
        settle(() -> AliCloud.get().isBound(robot.iotId) && Integer.valueOf(4).equals(step.nexStep.getValue()));
        assertEquals("attic", robot.wifiSsid);
        assertTrue(AliCloud.get().isBound(robot.iotId));
    }

    /** No robot answers at the address: after the connect retries the screen shows its fail step and nothing is bound. */
    @Test
    public void robotOutOfReachShowsFailStep() throws Exception {
        AliRobots.signIn();
        AliDeviceAddViewModel step = addOver("A0:B1:C2:00:00:01");
        android.widget.TextView error = AliRobots.binding(screen.get(), DeviceRobotAddBinding.class).connectFail.tvError;
        settle(() -> Integer.valueOf(3).equals(step.nexStep.getValue()) && error.getText().length() > 0);
        assertEquals(Integer.valueOf(3), step.nexStep.getValue());
        assertEquals(screen.get().getString(R.string.connect_error0), error.getText().toString());
        assertFalse(AliCloud.get().isBound(robot.iotId));
    }

    @After
    public void putBack() throws InterruptedException {
        AnalyticsManager.of().dismissBottomWait();
        // The screen's own teardown: its Bluetooth link and its push listener go with it.
        if (screen != null) {
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        if (robot == null) return;
        if (AliCloud.get().isBound(robot.iotId)) AliRobots.release(robot);
        robot.wifiSsid = null;
    }
}
