/*
 * Exercises the dust station upgrade of one robot under Robolectric, in two tests that share the
 * same setup. Each signs in, publishes version 1.1.0 with a 64-byte image on the own backend,
 * opens the robot screen and waits until dustFirmwareStep reaches 1. The firmware list page then
 * runs its own check, and the station row is opened and the upgrade pressed only after that
 * answer. Progress is read from RM66Protocol's dustFirmwareStep: 1 once an offer exists, 2 while
 * installing, 3 after a failure report and 4 when done, with dustNowVersion following the
 * installed version.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareDeviceBinding;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareUpdateBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.ui.RM66RobotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServers;

/** Job: update an RM66's dust station from its firmware page (offered by the own backend, installed by the station: 21033). */
@RunWith(RobolectricTestRunner.class)
public class RM66StationFirmwareTest {
    /**
     * Withdraws the published station firmware, then clears the bottom wait, the screens and the
     * login, so no offer or account reaches the next test.
     */
    @After
    public void close() {
        StandInServers.ownBackend().publishFirmware("RM66_DUST_STATION", null, false, null);
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
        TuyaRobots.signOut();
    }

    @Test
    public void stationUpgrades() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaRobots.signIn("station@example.org");
        // Offers 1.1.0 over the 1.0.0 the robot reports later in the test; the image content is
        // never checked.
        StandInServers.ownBackend().publishFirmware("RM66_DUST_STATION", "1.1.0", false, new byte[64]);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.open(RM66RobotActivity.class, null); // it asks the station's version and the offered firmware
        TuyaRobots.waitFor(() -> Integer.valueOf(1).equals(robot.dustFirmwareStep.getValue()));
        // Keeps the reference to the first answer so the wait below can tell a fresh answer from
        // it.
        Object offered = robot.dustNewVersionInfo.getValue();
        RM66FirmwareDeviceActivity list = TuyaRobots.open(RM66FirmwareDeviceActivity.class, null).visible().get();
        // The != compares references, not contents. The page's answer may carry the same version,
        // so only a new object shows that its check has come back.
        TuyaRobots.waitFor(() -> robot.dustNewVersionInfo.getValue() != offered); // the page's own check answered before the upgrade
        TuyaRobots.binding(list, DeviceRobot66FirmwareDeviceBinding.class).view2.performClick();
        RM66FirmwareUpdateActivity a = TuyaRobots.open(RM66FirmwareUpdateActivity.class, shadowOf(list).getNextStartedActivity()).visible().get();
        DeviceRobot66FirmwareUpdateBinding b = TuyaRobots.binding(a, DeviceRobot66FirmwareUpdateBinding.class);
        // Before the click the station still reports 1.0.0, which shows that the 1.1.0 checked at
        // the end comes from the upgrade.
        assertEquals("1.0.0", robot.dustNowVersion.getValue());
        b.btnUpgrade.performClick();
        // Step 4 is the done state, and dustNowVersion is then expected to have been read again as
        // the offered 1.1.0.
        TuyaRobots.waitFor(() -> Integer.valueOf(4).equals(robot.dustFirmwareStep.getValue()));
        assertEquals(4, (int) robot.dustFirmwareStep.getValue());
        assertEquals("1.1.0", robot.dustNowVersion.getValue());
    }

    /** The station reports a failed install: the page's retry starts the station upgrade again. */
    @Test
    public void stationFailsThenRetry() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaRobots.signIn("station@example.org");
        StandInServers.ownBackend().publishFirmware("RM66_DUST_STATION", "1.1.0", false, new byte[64]);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.open(RM66RobotActivity.class, null);
        TuyaRobots.waitFor(() -> Integer.valueOf(1).equals(robot.dustFirmwareStep.getValue()));
        Object offered = robot.dustNewVersionInfo.getValue();
        RM66FirmwareDeviceActivity list = TuyaRobots.open(RM66FirmwareDeviceActivity.class, null).visible().get();
        TuyaRobots.waitFor(() -> robot.dustNewVersionInfo.getValue() != offered); // the page's own check answered before the failure
        TuyaRobots.binding(list, DeviceRobot66FirmwareDeviceBinding.class).view2.performClick();
        RM66FirmwareUpdateActivity a = TuyaRobots.open(RM66FirmwareUpdateActivity.class, shadowOf(list).getNextStartedActivity()).visible().get();
        DeviceRobot66FirmwareUpdateBinding b = TuyaRobots.binding(a, DeviceRobot66FirmwareUpdateBinding.class);
        b.btnUpgrade.performClick();
        // Step 2 must be reached before the failure is fed in, so the report below lands on an
        // install already under way.
        TuyaRobots.waitFor(() -> Integer.valueOf(2).equals(robot.dustFirmwareStep.getValue()));
        // Calls the parser directly with a 21033 report carrying process 10 and error 1, as the
        // station would send on a failed install.
        robot.analyzeDustStationInfo("{\"infoType\":21033,\"data\":{\"cmd\":\"downloadAndApply\",\"process\":10,\"error\":1}}");
        // A fixed idle lets the report be handled before step 3 is asserted.
        TuyaRobots.idle(3000);
        assertEquals(3, (int) robot.dustFirmwareStep.getValue());
        // A hidden view still runs its click listener, so the retry button's visibility is
        // asserted before it is clicked.
        assertEquals(android.view.View.VISIBLE, b.btnBac.getVisibility());
        b.btnBac.performClick();
        TuyaRobots.waitFor(() -> Integer.valueOf(4).equals(robot.dustFirmwareStep.getValue()));
        assertEquals(4, (int) robot.dustFirmwareStep.getValue());
    }
}
