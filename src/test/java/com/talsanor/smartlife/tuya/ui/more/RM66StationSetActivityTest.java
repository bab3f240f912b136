package com.talsanor.smartlife.tuya.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.tapLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobot66DustBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.dialog.RM66WindDrayTimeDialog;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.ui.RM66RobotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job: an RM66's station, opened from its robot screen — mop wash interval (21036) and drying time (DP 168), on the dock only. */
@RunWith(RobolectricTestRunner.class)
public class RM66StationSetActivityTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    @Test
    public void washAndDryTimes() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.open(RM66RobotActivity.class, null);
        TuyaRobots.waitFor(() -> Boolean.TRUE.equals(robot.isCharge.getValue()));
        RM66StationSetActivity a = TuyaRobots.open(RM66StationSetActivity.class, null).visible().get();
        DeviceRobot66DustBinding b = TuyaRobots.binding(a, DeviceRobot66DustBinding.class);
        // The rows hold their labels, so a finger on "Washing interval" or "Drying time" taps the row.
        assertEquals(b.itemFindWashTimeSet, b.findWashTimeTitle.getParent());
        assertEquals(b.itemWindDraySet, b.windDrayTitle.getParent());

        // Each option reads what it sends (720 s, shown as 12 min; code 3, 12 h), and a finger on its label taps its row.
        b.itemFindWashTimeSet.performClick();
        tapLabel(ShadowDialog.getLatestDialog(), "Every 12 min");
        TuyaRobots.waitFor(() -> Integer.valueOf(720).equals(robot.findWashTime.getValue()));
        assertEquals(720, (int) robot.findWashTime.getValue());

        b.itemWindDraySet.performClick();
        RM66WindDrayTimeDialog dry = (RM66WindDrayTimeDialog) ShadowDialog.getLatestDialog();
        tapLabel(dry, "12 h");
        TuyaRobots.waitFor(() -> "12H".equals(b.windDrayValue.getText().toString()));
        assertEquals("12H", b.windDrayValue.getText().toString());

        // Off the dock the times cannot be set.
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", true));
        TuyaRobots.waitFor(() -> Boolean.FALSE.equals(robot.isCharge.getValue()));
        b.itemWindDraySet.performClick();
        assertFalse(dry.isShowing());
    }

    /** With no robot to read (one since removed), the screen says so and closes. */
    @Test
    public void noRobotCloses() {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL); // as after the app's start
        TuyaDeviceManage.of().setDevId("removed");
        RM66StationSetActivity a = TuyaRobots.open(RM66StationSetActivity.class, null).get();
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());
    }
}
