/*
 * Joins the RM63, loads its device data, then opens the custom-clean screen and waits until its
 * map view holds both rooms. Room 1 gets suction level 4 and two passes through the room dialog,
 * and the prompt about the unset room is accepted. The test then waits for the protocol's
 * AreaInfoArray to carry fan levels and checks every listed room.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm63MapCustomBinding;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: custom per-room settings of an RM63 — room 1 at full suction, cleaned twice; room 2, left unset, is saved with
 * the defaults once the user agrees; the robot keeps them (AA 22 frame).
 */
@RunWith(RobolectricTestRunner.class)
public class RM63CustomActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void room1FullSuction() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        // The idle gives initDevice's requests time to answer, so the screen opens with the
        // robot's map already at hand.
        TuyaRobots.idle(300);
        RM63CustomActivity a = TuyaRobots.open(RM63CustomActivity.class, null).visible().get();
        RM63MapView map = TuyaRobots.binding(a, DeviceRm63MapCustomBinding.class).mapView;
        // Tapping before both rooms are built would hit no room, so the test waits for the count
        // to reach 2.
        TuyaRobots.waitFor(() -> map.getArea().size() == 2);
        TuyaRobots.tapRoom(map, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.icon_suction_level4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.icon_times_x2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // onEndClick is called directly rather than through a view, as the screen's save action.
        a.onEndClick();
        TuyaRobots.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // room 2 unset: save anyway
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // Waiting on the first room's fan level being set is taken as the sign that the saved
        // settings have come back from the robot.
        TuyaRobots.waitFor(() -> robot.AreaInfoArray.getValue().getAutoAreaValue().get(0).getFanLevel() != null);
        for (AreaInfo room : robot.AreaInfoArray.getValue().getAutoAreaValue()) {
            // Room 1 must read level 4 and double clean; any other room must read the default
            // level 2 and no double clean.
            assertEquals(room.getId() == 1 ? 4 : 2, (int) room.getFanLevel());
            assertEquals(room.getId() == 1, room.getDoubleClean());
        }
    }
}
