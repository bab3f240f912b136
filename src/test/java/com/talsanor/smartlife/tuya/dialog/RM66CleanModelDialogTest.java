/*
 * Drives the robot screen's clean mode dialog under Robolectric and checks what reaches the robot.
 * Each test opens the robot screen, taps the clean mode button, acts in the newest dialog found
 * through ShadowDialog, then reads either the protocol's live values or a raw DP. The device
 * manager, the analytics wait indicator and the cloud session are shared singletons, so close
 * resets them after every test.
 */
package com.talsanor.smartlife.tuya.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.ui.RM66RobotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: an RM66's clean mode from its robot screen: the mode dialog's strongest suction (DP 109 "max"), kept by the robot;
 * a mop mode without a mop fitted is refused; a setting the cloud refuses is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class RM66CleanModelDialogTest {
    @After
    public void close() {
        // The bottom wait indicator belongs to a singleton, so a spinner left by one test would
        // otherwise still be showing in the next.
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
        TuYaSdkInitHelper.of().login("86", "owner", "pw", null); // the session refusedSetting ended
        // Gives the fresh login time to settle before the next test opens a robot.
        TuyaRobots.idle(100);
    }

    @Test
    public void strongestSuction() throws Exception {
        RM66RobotActivity a = TuyaRobots.openRobot("9he7zedc8vpcuuuz", RM66RobotActivity.class);
        String devId = TuyaDeviceManage.of().getDevId();
        // The protocol is looked up by the device id the manager holds now, so its values follow
        // what this robot reports.
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // The clean mode button is finger-sized (it was 2 px high).
        assertTrue(TuyaRobots.binding(a, DeviceRobot66ActivityBinding.class).cleanModeBtn.getHeight() >= 40);
        TuyaRobots.binding(a, DeviceRobot66ActivityBinding.class).cleanModeBtn.performClick();
        TuyaRobots.strongestSuction(devId, "109");
        // fan_mode is read only after the helper returns, and 4 is the value the robot is expected
        // to keep.
        assertEquals(4, (int) robot.fan_mode.getValue());
    }

    @Test
    public void mopModeNeedsMop() throws Exception {
        RM66RobotActivity a = TuyaRobots.openRobot("9he7zedc8vpcuuuz", RM66RobotActivity.class);
        String devId = TuyaDeviceManage.of().getDevId();
        TuyaRobots.binding(a, DeviceRobot66ActivityBinding.class).cleanModeBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.auto_4).performClick(); // mop only; the robot has no mop fitted
        assertEquals(a.getString(R.string.sweep_water_mop), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // DP 164 stays null until the robot answers, so the test waits for a value before checking
        // that 0 was sent.
        TuyaRobots.waitFor(() -> TuyaRobots.dp(devId, "164") != null);
        assertEquals(0, TuyaRobots.dp(devId, "164"));
    }

    @Test
    public void refusedSetting() throws Exception {
        RM66RobotActivity a = TuyaRobots.openRobot("9he7zedc8vpcuuuz", RM66RobotActivity.class);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(TuyaDeviceManage.of().getDevId());
        // With the cloud session closed, the next setting sent to the robot fails.
        standin.thing.ThingCloud.get().closeSession();
        TuyaRobots.binding(a, DeviceRobot66ActivityBinding.class).cleanModeBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.icon_suction_level4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The 300 ms wait lets the failing request come back before the toast and the indicator
        // are checked.
        TuyaRobots.idle(300);
        assertEquals(a.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(false, AnalyticsManager.of().isShowBottomWait());
        // The refused write leaves fan_mode at 2.
        assertEquals(2, (int) robot.fan_mode.getValue());
    }
}
