package com.talsanor.smartlife.tuya.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.ui.RM66RobotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: an RM66's clean mode from its robot screen: the mode dialog's strongest suction (DP 109 "max"), kept by the robot. */
@RunWith(RobolectricTestRunner.class)
public class RM66CleanModelDialogTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    @Test
    public void strongestSuction() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        RM66RobotActivity a = TuyaRobots.open(RM66RobotActivity.class, null).visible().get();
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.idle(500);
        TuyaRobots.binding(a, DeviceRobot66ActivityBinding.class).cleanModeBtn.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.icon_suction_level4).performClick();
        d.findViewById(R.id.btn_ok).performClick();
        TuyaRobots.waitFor(() -> "max".equals(TuyaRobots.dp(devId, "109")));
        assertEquals("max", TuyaRobots.dp(devId, "109"));
        assertEquals(4, (int) robot.fan_mode.getValue());
    }
}
