package com.talsanor.smartlife.robot.ui.remote;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliCloud;
import standin.AliRobot;

/** Job "remote control" (RM60 whose firmware count is not known, or from 2267, the robot screens' choice): its keep-alive holds the robot in remote mode and a tap on the pad's centre ends it. */
@RunWith(RobolectricTestRunner.class)
public class RM60Remote2267ActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    @After
    public void idle() {
        JSONObject idle = new JSONObject();
        idle.put("WorkMode", 0);
        robot.setProperties(idle);
    }

    @Test
    public void holdsThenLeavesRemoteMode() throws Exception {
        idle();
        AliRobots.select(robot.productKey, robot.deviceName);
        RM60Remote2267Activity a = Robolectric.buildActivity(RM60Remote2267Activity.class).setup().visible().get();
        // Keep-alive 4001 once the robot has told its address: remote mode (17).
        settle(() -> robot.remoteCode == 4001 && Integer.valueOf(17).equals(robot.value("WorkMode")));
        assertEquals(17, robot.value("WorkMode"));

        // A tap on the pad's centre: exit (3001), the robot leaves remote mode.
        long t = SystemClock.uptimeMillis();
        float x = a.binding.remoteControl.getWidth() / 2f, y = a.binding.remoteControl.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.binding.remoteControl.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        settle(() -> robot.remoteCode == 3001);
        assertEquals(3001, robot.remoteCode);
        assertEquals(0, robot.value("WorkMode"));
    }
}
