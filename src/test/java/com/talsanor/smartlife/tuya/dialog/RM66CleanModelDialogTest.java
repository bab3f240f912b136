package com.talsanor.smartlife.tuya.dialog;

import static org.junit.Assert.assertEquals;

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
        RM66RobotActivity a = TuyaRobots.openRobot("9he7zedc8vpcuuuz", RM66RobotActivity.class);
        String devId = TuyaDeviceManage.of().getDevId();
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.binding(a, DeviceRobot66ActivityBinding.class).cleanModeBtn.performClick();
        TuyaRobots.strongestSuction(devId, "109");
        assertEquals(4, (int) robot.fan_mode.getValue());
    }
}
