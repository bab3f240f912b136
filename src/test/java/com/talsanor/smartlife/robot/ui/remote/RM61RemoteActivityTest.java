package com.talsanor.smartlife.robot.ui.remote;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliCloud;
import standin.AliRobot;

/** Job "remote control" (RM61): the screen's keep-alive holds the robot in remote mode, its clean button ends remote mode and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class RM61RemoteActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1ILGDHn1fy", "RM61SN0001");
    private final boolean wasBound = AliCloud.get().isBound(robot.iotId);
    private final String wifi = robot.wifiSsid;

    /** The robot is left as found: idle, and unbound and unprovisioned if it was (the add test provisions it). */
    @After
    public void putBack() throws InterruptedException {
        JSONObject idle = new JSONObject();
        idle.put("WorkMode", 0);
        robot.setProperties(idle);
        if (!wasBound) AliRobots.release(robot);
        robot.wifiSsid = wifi;
    }

    @Test
    public void holdsThenLeavesRemoteMode() throws Exception {
        AliRobots.select(robot.productKey, robot.deviceName);
        RM61RemoteActivity a = Robolectric.buildActivity(RM61RemoteActivity.class).setup().visible().get();
        // The screen's keep-alive (1) holds the robot in remote mode (3).
        settle(() -> Integer.valueOf(3).equals(robot.value("WorkMode")));
        assertEquals(1, robot.value("RemoteControl"));

        a.binding.imgClean.performClick();
        settle(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(10, robot.value("RemoteControl"));
        assertEquals(0, robot.value("WorkMode"));
    }
}
