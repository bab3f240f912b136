/*
 * Robolectric tests of the RM63 remote screen. Each test joins one robot, opens the screen and
 * presses its controls through the view binding. Results are checked as the direction data point
 * (DP 12) listed in the cloud home detail, as the protocol's robot_state value, as the next
 * started activity, or as the latest dialog. forwardThenDock drives the pad with raw touch events,
 * while the other tests click buttons.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.talsanor.smartlife.databinding.DeviceRobotRemoteV2Binding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.tuyasdk.TuYaHomeManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: drive an RM63 by hand (forward while the pad is held, stop when let go, DP 12), then send it to its dock, or to clean, from the remote screen; its mode dialog there. */
@RunWith(RobolectricTestRunner.class)
public class RM63RemoteActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    /** The robot's direction DP as the cloud lists it. */
    private static Object direction(String devId) {
        // A one-element array lets the anonymous callback hand its result back; if onSuccess does
        // not run, or no device matches, null is returned.
        Object[] dp = new Object[1];
        TuYaHomeManage.of().getHomeDetail(UserInfo.getTuYaHomeId(), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // Only the matching device's DP 12 is stored, read as the string key "12" from its
                // dps map.
                bean.getDeviceList().stream().filter(d -> d.getDevId().equals(devId)).forEach(d -> dp[0] = d.getDps().get("12"));
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        // The slot is read only after idle(100), so onSuccess must have run by then for a value to
        // come back; onError leaves it unset.
        TuyaRobots.idle(100);
        return dp[0];
    }

    @Test
    public void forwardThenDock() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63RemoteActivity a = TuyaRobots.open(RM63RemoteActivity.class, null).visible().get();
        DeviceRobotRemoteV2Binding b = TuyaRobots.binding(a, DeviceRobotRemoteV2Binding.class);
        TuyaRobots.idle(300);
        View pad = b.remoteControl;
        // A finger on the screen over the pad's forward wedge (the pad must show it), held, then lifted.
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        // The point is the pad's centre moved up by 30% of its width; for a 300 by 300 pad at
        // (0,0), x = 150 and y = 150 - 90 = 60.
        float x = at[0] + pad.getWidth() / 2f, y = at[1] + pad.getHeight() / 2f - pad.getWidth() * 0.3f;
        long t = SystemClock.uptimeMillis();
        // The event goes to the root view in window coordinates, so the pad gets it through normal
        // dispatch; both events share downTime t, making one gesture.
        pad.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        TuyaRobots.idle(400);
        // While the finger is held, the cloud must list forward for DP 12.
        assertEquals("forward", direction(devId));
        pad.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TuyaRobots.idle(400);
        assertEquals("stop", direction(devId));
        b.imgCharge.performClick();
        TuyaRobots.idle(300);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // After the charge button, robot_state is expected to be 2 and the screen to be finishing.
        assertEquals(2, (int) robot.robot_state.getValue());
        assertTrue(a.isFinishing());
    }

    @Test
    public void leaveAndClean() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63RemoteActivity a = TuyaRobots.open(RM63RemoteActivity.class, null).visible().get();
        TuyaRobots.idle(300);
        TuyaRobots.binding(a, DeviceRobotRemoteV2Binding.class).imgClean.performClick();
        TuyaRobots.idle(300);
        // The clean button is expected to set robot_state to 1 and start RM63MainActivity.
        assertEquals(1, (int) ((RM63Protocol) TuyaDeviceManage.of().getProtocol(devId)).robot_state.getValue());
        assertEquals(RM63MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving through clean sends no exit after the clean command. */
    @Test
    public void cleanThenLeaveSendsNoExit() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        org.robolectric.android.controller.ActivityController<RM63RemoteActivity> c = TuyaRobots.open(RM63RemoteActivity.class, null).visible();
        TuyaRobots.idle(300);
        TuyaRobots.binding(c.get(), DeviceRobotRemoteV2Binding.class).imgClean.performClick();
        // Pausing right after the clean click runs the screen's leave path; DP 12 staying stop and
        // robot_state staying 1 show nothing sent on leaving overrides the clean command.
        c.pause();
        TuyaRobots.idle(300);
        assertEquals("stop", direction(devId));
        assertEquals(1, (int) ((RM63Protocol) TuyaDeviceManage.of().getProtocol(devId)).robot_state.getValue());
    }

    /** The clean mode dialog from the remote offers no deep clean, customize or Y path. */
    @Test
    public void modeDialogOnRemote() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        RM63RemoteActivity a = TuyaRobots.open(RM63RemoteActivity.class, null).visible().get();
        TuyaRobots.idle(300);
        TuyaRobots.binding(a, DeviceRobotRemoteV2Binding.class).imgMode.performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Each of the three groups must exist in the latest dialog, since a null from findViewById
        // would throw at getVisibility.
        for (int id : new int[]{com.talsanor.smartlife.R.id.group_deep_clean, com.talsanor.smartlife.R.id.group_path_y, com.talsanor.smartlife.R.id.group_custom}) {
            assertEquals(View.GONE, d.findViewById(id).getVisibility());
        }
    }
}
