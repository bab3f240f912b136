package com.talsanor.smartlife.tuya.ui.firmware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareDeviceBinding;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareUpdateBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job: update an RM66's main firmware from its firmware page (refused while it cleans; found, upgrading, done). */
@RunWith(RobolectricTestRunner.class)
public class RM66FirmwareDeviceActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void upgradesOnTheDock() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaRobots.open(com.talsanor.smartlife.tuya.ui.RM66RobotActivity.class, null); // the firmware page is opened from it
        TuyaRobots.idle(300);
        RM66FirmwareDeviceActivity list = TuyaRobots.open(RM66FirmwareDeviceActivity.class, null).visible().get();
        TuyaRobots.binding(list, DeviceRobot66FirmwareDeviceBinding.class).view1.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        RM66FirmwareUpdateActivity a = TuyaRobots.open(RM66FirmwareUpdateActivity.class, next).visible().get();
        DeviceRobot66FirmwareUpdateBinding b = TuyaRobots.binding(a, DeviceRobot66FirmwareUpdateBinding.class);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.waitFor(() -> Integer.valueOf(1).equals(robot.firmwareStep.getValue()));
        assertEquals(a.getString(R.string.firmware_update_ok), b.btnUpgrade.getText().toString());
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", true));
        TuyaRobots.waitFor(() -> !robot.isCharging());
        b.btnUpgrade.performClick();
        assertEquals(a.getString(R.string.firmware_upgrade_tip), ShadowToast.getTextOfLatestToast());
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("103", true));
        TuyaRobots.waitFor(robot::isCharging);
        b.btnUpgrade.performClick();
        // On success (step 4) the page reads the versions again: both are then the offered one.
        TuyaRobots.waitFor(() -> robot.newVersion.getValue().equals(robot.nowVersion.getValue()));
        TuyaRobots.idle(100);
        // Done: the robot now runs the offered version, so the page shows it as the latest.
        assertEquals(a.getString(R.string.firmware_version_laster), b.nowVersion.getText().toString());
        assertEquals(a.getString(R.string.btn_ok), b.btnUpgrade.getText().toString());
    }
}
