package com.talsanor.smartlife.robot.ui.remote;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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
import org.robolectric.android.controller.ActivityController;

import standin.AliCloud;
import standin.AliRobot;

/** Job "remote control" (RM60): the screen asks the robot for its local address, then drives it over UDP and sends it to its dock, where it stays after the screen closes. */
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
        ActivityController<RM60RemoteActivity> c = Robolectric.buildActivity(RM60RemoteActivity.class).setup().visible();
        RM60RemoteActivity a = c.get();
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

        // Leaving the screen sends the remote's stop (4000): the robot told to dock keeps on to its dock.
        a.finish();
        c.pause().stop().destroy();
        settle(() -> robot.remoteCode == 4000, 60);
        assertNotEquals(17, robot.value("WorkMode"));
    }
}
