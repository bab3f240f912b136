package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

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

/** Job: control an RM63 from its main screen (start and pause a clean) against the robot stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RM63MainActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void startAndPause() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63MainActivity a = TuyaRobots.open(RM63MainActivity.class, null).get();
        Field f = RobotMainV1Activity.class.getDeclaredField("binding");
        f.setAccessible(true);
        DeviceRobotMainV1Binding b = (DeviceRobotMainV1Binding) f.get(a);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        assertEquals(1, (int) robot.robot_state.getValue());
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        assertEquals(10, (int) robot.robot_state.getValue());
    }
}
