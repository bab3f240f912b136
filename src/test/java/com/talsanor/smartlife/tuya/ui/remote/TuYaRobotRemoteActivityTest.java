/*
 * Exercises the RM66 remote-control screen. Pad touches and buttons change the protocol's
 * robot_state, a closed cloud session shows the retry group, and destroying the screen removes the
 * queued heartbeat. Screens get time to settle with TuyaRobots.idle before their binding is read.
 * heartbeatDue reads the private myHandler and heartBeatRun fields by reflection.
 */
package com.talsanor.smartlife.tuya.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talsanor.smartlife.databinding.Device66RemoteBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Job: drive an RM66 by hand (hold forward, then send it to the dock; or leave it cleaning) against the robot stand-in; an unreachable robot offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotRemoteActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
        com.talsanor.smartlife.tuya.TuYaSdkInitHelper.of().login("86", "owner", "pw", null); // the session unreachableThenRetry ended
        // Gives the new login time to finish before the next test joins a robot.
        TuyaRobots.idle(100);
    }

    private Device66RemoteBinding screen() throws Exception {
        TuYaRobotRemoteActivity a = TuyaRobots.open(TuYaRobotRemoteActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        return TuyaRobots.binding(a, Device66RemoteBinding.class);
    }

    @Test
    public void leaveAndClean() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        screen().startClean.performClick();
        TuyaRobots.idle(300);
        // Start clean must leave the protocol reporting "totaling".
        assertEquals("totaling", ((RM66Protocol) TuyaDeviceManage.of().getProtocol(devId)).robot_state.getValue());
    }

    /** The robot answers neither locally (20 tries) nor through the cloud: the retry tip; a retry once it answers hides it. */
    @Test
    public void unreachableThenRetry() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        // Ends the cloud session before the screen opens, so the robot cannot be reached through
        // the cloud.
        standin.thing.ThingCloud.get().closeSession();
        Device66RemoteBinding b = screen();
        TuyaRobots.waitFor(() -> b.groupTip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, b.groupTip.getVisibility());
        // Restores the session, so the retry below can reach the robot and hide the tip.
        com.talsanor.smartlife.tuya.TuYaSdkInitHelper.of().login("86", "owner", "pw", null);
        TuyaRobots.idle(100);
        b.btnRetry.performClick();
        TuyaRobots.idle(300);
        assertEquals(View.GONE, b.groupTip.getVisibility());
    }

    @Test
    public void forwardThenDock() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuYaRobotRemoteActivity a = TuyaRobots.open(TuYaRobotRemoteActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        Field f = TuYaRobotRemoteActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        Device66RemoteBinding b = (Device66RemoteBinding) f.get(a);
        View pad = b.remoteControl;
        long t = SystemClock.uptimeMillis();
        // Presses above the pad's centre by 0.3 of its width. For a 1000 px wide pad that is x =
        // 500 and y = h/2 − 300, the forward part. Only DOWN is sent, so the press is still held
        // when the state is checked.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 2f - pad.getWidth() * 0.3f, 0));
        TuyaRobots.idle(300);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // A held forward press must put the robot in "remotectl".
        assertEquals("remotectl", robot.robot_state.getValue());
        b.goCharge.performClick();
        TuyaRobots.idle(300);
        assertEquals("tocharge", robot.robot_state.getValue());
        // Sending the robot to charge also finishes the screen.
        assertTrue(a.isFinishing());
    }

    /** A screen destroyed without finishing (a rotation), or closed before the robot answered its check, sends no more heartbeats. */
    @Test
    public void destroyedScreenStopsHeartbeat() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        // setup() runs create, start, resume and visible, so the heartbeat can be queued.
        ActivityController<TuYaRobotRemoteActivity> c = Robolectric.buildActivity(TuYaRobotRemoteActivity.class).setup();
        TuyaRobots.idle(500);
        assertTrue(heartbeatDue(c.get()));
        // Destroying without finish, as a rotation does, must remove the queued heartbeat.
        c.pause().stop().destroy();
        assertFalse(heartbeatDue(c.get()));
        // Retry tapped, then the screen left at once: the robot's answer comes after it is gone.
        TuYaRobotRemoteActivity a = Robolectric.buildActivity(TuYaRobotRemoteActivity.class).setup().get();
        TuyaRobots.binding(a, Device66RemoteBinding.class).btnRetry.performClick();
        // Finishes, then pauses and destroys the screen by hand, right after retry, so the robot's
        // answer arrives after the screen is gone.
        a.finish();
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnDestroy(a);
        TuyaRobots.idle(500);
        assertFalse(heartbeatDue(a));
    }

    private static boolean heartbeatDue(TuYaRobotRemoteActivity a) throws Exception {
        Field handler = TuYaRobotRemoteActivity.class.getDeclaredField("myHandler");
        Field beat = TuYaRobotRemoteActivity.class.getDeclaredField("heartBeatRun");
        handler.setAccessible(true);
        beat.setAccessible(true);
        // True while heartBeatRun is still queued on myHandler.
        return ((Handler) handler.get(a)).hasCallbacks((Runnable) beat.get(a));
    }
}
