/*
 * Drives the RM63 main screen against the robot and checks the result through the protocol's
 * robot_state and the raw DP 4 value. Most tests call screen(), which opens the robot screen,
 * fills the shared fields and waits until the map has drawn. startAndPause instead opens the
 * screen itself and works on local copies. After each test, close() shuts the screens and logs in
 * again, because refusedStart ends the cloud session and a later test would find it closed.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.device.robot.RobotMainV1Activity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Job: control an RM63 from its main screen against the robot stand-in: start and pause a clean; rooms (none chosen is
 * refused), zone, spot (AA 14/28/16 frames); dock with a task kept (asks first); the path on the live map; a start the
 * cloud refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class RM63MainActivityTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
        TuYaSdkInitHelper.of().login("86", "owner", "pw", null); // the session refusedStart ended
        // A short idle lets the new login settle before the next test begins.
        TuyaRobots.idle(100);
    }

    /**
     * a, b, map and devId are set only by screen(); tests that skip it must not read them.
     */
    private RM63MainActivity a;
    private DeviceRobotMainV1Binding b;
    private LaserMapView map;
    private String devId;

    private RM63Protocol screen() throws Exception {
        a = TuyaRobots.openRobot("ullgaaokaa8djf05", RM63MainActivity.class);
        devId = TuyaDeviceManage.of().getDevId();
        b = TuyaRobots.binding(a, DeviceRobotMainV1Binding.class);
        // mapView is a private field of RobotMainV1Activity, so it is read by reflection.
        Field f = RobotMainV1Activity.class.getDeclaredField("mapView");
        f.setAccessible(true);
        map = (LaserMapView) f.get(a);
        // The tests tap rooms and read map state, so this waits until the map has been drawn
        // first.
        TuyaRobots.drawn(map);
        return (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
    }

    @Test
    public void startAndPause() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63MainActivity a = TuyaRobots.open(RM63MainActivity.class, null).get();
        Field f = RobotMainV1Activity.class.getDeclaredField("binding");
        f.setAccessible(true);
        DeviceRobotMainV1Binding b = (DeviceRobotMainV1Binding) f.get(a);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // The same button toggles: state 1 after the first click, 10 after the second; each 500 ms
        // idle gives the robot time to report.
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        assertEquals(1, (int) robot.robot_state.getValue());
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        assertEquals(10, (int) robot.robot_state.getValue());
    }

    @Test
    public void roomCleanNeedsARoom() throws Exception {
        RM63Protocol robot = screen();
        // The bottom buttons' labels stand each under its own button (Dock ran into Start cleaning), the dust button is drawn.
        assertTrue(b.btnChargeDes.getRight() <= b.btnCleanDes.getLeft() && b.btnCleanDes.getRight() <= b.btnDustDes.getLeft());
        assertTrue(b.btnDustIc.getDrawable() != null);
        // After the vFq click, a start with no room ticked yields only the
        // area_clean_no_select_tip toast; ticking room 1 then lets the same start go through as
        // select_room on DP 4.
        b.vFq.performClick();
        b.btnCleanIc.performClick();
        assertEquals(a.getString(R.string.area_clean_no_select_tip), ShadowToast.getTextOfLatestToast());
        TuyaRobots.tapRoom(map, 1);
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 1);
        assertEquals("select_room", TuyaRobots.dp(devId, "4"));
    }

    @Test
    public void tickedRoomOutlivesTheNextMap() throws Exception {
        RM63Protocol robot = screen();
        b.vFq.performClick();
        TuyaRobots.tapRoom(map, 1);
        // the robot's next map, the same rooms under a new room-layout id: the map view builds new rooms from it
        Field f = LaserMapView.class.getDeclaredField("laserMapBean");
        f.setAccessible(true);
        com.talsanor.common.bean.map.LaserMapBean next = (com.talsanor.common.bean.map.LaserMapBean) f.get(map);
        next.data.autoAreaId++;
        map.addPointMap(next);
        TuyaRobots.drawn(map);
        assertEquals(1, map.getSelectArea().size());
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 1);
        assertEquals("select_room", TuyaRobots.dp(devId, "4"));
    }

    @Test
    public void zoneClean() throws Exception {
        RM63Protocol robot = screen();
        b.vQy.performClick(); // a zone is laid on the map
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 1);
        assertEquals("zone", TuyaRobots.dp(devId, "4"));
    }

    @Test
    public void spotClean() throws Exception {
        RM63Protocol robot = screen();
        b.vDd.performClick(); // a spot is laid on the map
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 1);
        assertEquals("pose", TuyaRobots.dp(devId, "4"));
    }

    @Test
    public void dockAsksWhileATaskIsKept() throws Exception {
        RM63Protocol robot = screen();
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 1);
        b.btnCleanIc.performClick();
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 10);
        // With the clean paused, the dock tap only opens a prompt, so the state stays 10; the
        // state reaches 21 only once the dialog's right button is pressed.
        b.btnChargeIc.performClick();
        TuyaRobots.idle(300);
        assertEquals(10, (int) robot.robot_state.getValue());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 21);
        assertEquals(21, (int) robot.robot_state.getValue());
    }

    @Test
    public void pathOnLiveMap() throws Exception {
        screen();
        b.btnCleanIc.performClick();
        // The wait needs a path with at least 8 points; its pathId must then match the map view's
        // current map path id.
        TuyaRobots.waitFor(() -> map.pathBean != null && map.pathBean.points != null && map.pathBean.points.size() >= 8);
        assertEquals(map.getMapPathId(), map.pathBean.pathId);
    }

    @Test
    public void refusedStart() throws Exception {
        RM63Protocol robot = screen();
        // With the cloud session closed, the start is refused: the send_fail toast shows and the
        // state stays 21, as it was before the tap.
        standin.thing.ThingCloud.get().closeSession();
        b.btnCleanIc.performClick();
        TuyaRobots.idle(300);
        assertEquals(a.getString(R.string.send_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(21, (int) robot.robot_state.getValue());
    }
}
