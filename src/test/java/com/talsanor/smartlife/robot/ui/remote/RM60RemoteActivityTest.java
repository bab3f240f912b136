package com.talsanor.smartlife.robot.ui.remote;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.databinding.DeviceRobotRemoteBinding;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliCloud;
import standin.AliRobot;

/** Job "remote control" (RM60): the screen asks the robot for its local address, then drives it over UDP and sends it to its dock. */
@RunWith(RobolectricTestRunner.class)
public class RM60RemoteActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    @After
    public void idle() {
        JSONObject idle = new JSONObject();
        idle.put("WorkMode", 0);
        robot.setProperties(idle);
    }

    @Test
    public void drivesAndDocks() throws Exception {
        idle(); // an earlier test may have left it on its dock
        AliRobots.select(robot.productKey, robot.deviceName);
        RM60RemoteActivity a = Robolectric.buildActivity(RM60RemoteActivity.class).setup().visible().get();
        DeviceRobotRemoteBinding b = a.binding;
        // Once the robot has told its address, the screen's keep-alive holds it in remote mode (17).
        settle(() -> Integer.valueOf(17).equals(robot.value("WorkMode")), 60);
        assertEquals(17, robot.value("WorkMode"));

        // A press on the pad's upper sector (forward), between its inner and outer edges above the centre.
        long t = SystemClock.uptimeMillis();
        float w = b.remoteControl.getWidth();
        b.remoteControl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2f, b.remoteControl.getHeight() / 2f - w * 465 / 1272f, 0));
        settle(() -> robot.remoteCode == 3005, 60);
        assertEquals(3005, robot.remoteCode);

        b.goCharge.performClick();
        settle(() -> Integer.valueOf(13).equals(robot.value("WorkMode")), 60);
        assertEquals(13, robot.value("WorkMode"));
    }
}
