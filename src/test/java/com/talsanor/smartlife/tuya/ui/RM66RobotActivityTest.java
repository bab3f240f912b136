/*
 * Exercises the RM66 robot screen's controls and reads the outcome from the RM66Protocol values
 * and raw DPs that the robot reports back. startPauseDock builds the screen by hand and reads the
 * private binding by reflection. The later tests share screen(), which opens the robot through
 * TuyaRobots, and robot(), which looks the protocol up by the current device id. Map actions have
 * an order: the map must be drawn, or its rooms loaded, before an area is chosen and the start
 * button is tapped. close shuts every robot so that no test sees another's state.
 */
package com.talsanor.smartlife.tuya.ui;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job: control an RM66 from its robot screen (start, pause, dock; rooms, zone, spot; the path on the live map; emptying into the station) against the robot stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RM66RobotActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void startPauseDock() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        RM66RobotActivity a = TuyaRobots.open(RM66RobotActivity.class, null).get();
        // binding is a private field of the activity, so reflection is the only way the test
        // reaches its views.
        Field f = RM66RobotActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        DeviceRobot66ActivityBinding b = (DeviceRobot66ActivityBinding) f.get(a);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        // The idle wait gives the robot time to report; "totaling" is its state string while
        // cleaning.
        assertEquals("totaling", robot.robot_state.getValue());
        // cleanTxt holds a string resource id, and while the robot cleans it names the pause
        // action.
        assertEquals(R.string.rm66_pause_clean, (int) new ViewModelProvider(a).get(RM66MainViewModel.class).cleanTxt.getValue());
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        assertEquals("pause", robot.robot_state.getValue());
        b.btnChargeIc.performClick();
        // Docking takes longer than start or pause, hence the 2000 ms wait.
        TuyaRobots.idle(2000);
        assertEquals("chargring", robot.robot_state.getValue());
    }

    private DeviceRobot66ActivityBinding screen() throws Exception {
        RM66RobotActivity a = TuyaRobots.openRobot("9he7zedc8vpcuuuz", RM66RobotActivity.class);
        return TuyaRobots.binding(a, DeviceRobot66ActivityBinding.class);
    }

    private static RM66Protocol robot() {
        // The protocol is looked up again on each call, so it always matches the robot that
        // screen() opened.
        return (RM66Protocol) TuyaDeviceManage.of().getProtocol(TuyaDeviceManage.of().getDevId());
    }

    @Test
    public void roomCleanNeedsARoom() throws Exception {
        DeviceRobot66ActivityBinding b = screen();
        // Waiting for two rooms on the map makes sure that tapRoom has rooms to pick from.
        TuyaRobots.waitFor(() -> b.mapView.getArea().size() == 2);
        b.tFq.performClick();
        b.btnCleanIc.performClick();
        // In room mode, start with no room selected is refused by a toast and sends nothing.
        assertEquals(b.getRoot().getContext().getString(R.string.rm66_area_clean_no_select_tip), ShadowToast.getTextOfLatestToast());
        TuyaRobots.idle(300);
        // After 300 ms the robot still reports "chargring", which shows that no task reached it.
        assertEquals("chargring", robot().robot_state.getValue());
        // Selects the room at index 1 on the map.
        TuyaRobots.tapRoom(b.mapView, 1);
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> "selectroom".equals(robot().robot_state.getValue()));
        assertEquals("selectroom", robot().clean_mode.getValue());
    }

    @Test
    public void zoneClean() throws Exception {
        DeviceRobot66ActivityBinding b = screen();
        // The map must be drawn before a zone or spot can be laid on it.
        TuyaRobots.drawn(b.mapView);
        b.tQy.performClick(); // a zone is laid on the map
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> "areaing".equals(robot().robot_state.getValue()));
        assertEquals("zone", robot().clean_mode.getValue());
    }

    @Test
    public void spotClean() throws Exception {
        DeviceRobot66ActivityBinding b = screen();
        TuyaRobots.drawn(b.mapView);
        b.tDd.performClick(); // a spot is laid on the map
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> "pointing".equals(robot().robot_state.getValue()));
        // A spot run is reported as clean mode "pose" with state "pointing".
        assertEquals("pose", robot().clean_mode.getValue());
    }

    @Test
    public void pathOnLiveMap() throws Exception {
        DeviceRobot66ActivityBinding b = screen();
        b.btnCleanIc.performClick();
        // The checks run in order, pathBean and then points, so the wait never dereferences null,
        // and at least 8 points means the run has progressed.
        TuyaRobots.waitFor(() -> b.mapView.pathBean != null && b.mapView.pathBean.points != null && b.mapView.pathBean.points.size() >= 8);
        // Matching path ids show that the map drew the path it had asked for.
        assertEquals(b.mapView.getMapPathId(), b.mapView.pathBean.pathId);
        // The map holds as many points as the protocol's latest path.
        assertEquals(robot().path.getValue().points.size(), b.mapView.pathBean.points.size());
    }

    @Test
    public void emptyIntoStationAfterTip() throws Exception {
        DeviceRobot66ActivityBinding b = screen();
        String devId = TuyaDeviceManage.of().getDevId();
        assertEquals(android.view.View.VISIBLE, b.btnSelfCleanIc.getVisibility()); // docked
        b.btnSelfCleanIc.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // the first time's tip
        // DP 135 turns true only after the tip dialog is confirmed.
        TuyaRobots.waitFor(() -> Boolean.TRUE.equals(TuyaRobots.dp(devId, "135")));
        assertEquals(b.getRoot().getContext().getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    /** Deep clean (DP 142) is switched while the robot has no task, and refused while it cleans. */
    @Test
    public void deepCleanOnlyWithoutTask() throws Exception {
        DeviceRobot66ActivityBinding b = screen();
        String devId = TuyaDeviceManage.of().getDevId();
        b.depthCleanState.performClick();
        TuyaRobots.waitFor(() -> Boolean.TRUE.equals(robot().depth_clean_switch.getValue()));
        assertEquals(true, TuyaRobots.dp(devId, "142"));
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> "totaling".equals(robot().robot_state.getValue()));
        // Tapped again while cleaning, the switch is refused with a toast and DP 142 stays true.
        b.depthCleanState.performClick();
        assertEquals(b.getRoot().getContext().getString(R.string.rm66_map_modify_unable_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(true, TuyaRobots.dp(devId, "142"));
    }

    /** Customize switched on in the clean mode dialog: the robot is sent room mode on (DP 144). */
    @Test
    public void customizeOn() throws Exception {
        DeviceRobot66ActivityBinding b = screen();
        String devId = TuyaDeviceManage.of().getDevId();
        b.cleanModeBtn.performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View sw = d.findViewById(R.id.customize_state);
        // The switch is toggled by a real down and up touch at (1, 1) with one timestamp, not by
        // performClick.
        long t = android.os.SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        sw.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        d.findViewById(R.id.btn_ok).performClick();
        // DP 144 stays null until OK sends it.
        TuyaRobots.waitFor(() -> TuyaRobots.dp(devId, "144") != null);
        assertEquals(true, TuyaRobots.dp(devId, "144"));
    }
}
