package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.robot.RobotMainV1Activity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job: an RM63's clean mode from its main screen: the mode dialog's strongest suction (DP 9 "max"), kept by the robot. */
@RunWith(RobolectricTestRunner.class)
public class RM63CleanModelDialogTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    @Test
    public void strongestSuction() throws Exception {
        RM63MainActivity a = TuyaRobots.openRobot("ullgaaokaa8djf05", RM63MainActivity.class);
        String devId = TuyaDeviceManage.of().getDevId();
        Field f = RobotMainV1Activity.class.getDeclaredField("binding");
        f.setAccessible(true);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        ((DeviceRobotMainV1Binding) f.get(a)).btnMode.performClick();
        TuyaRobots.strongestSuction(devId, "9");
        assertEquals(4, (int) robot.SuctionLv.getValue());
    }
}
