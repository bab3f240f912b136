/*
 * Checks through Robolectric that rooms tapped on the RM63 queue screen's map reach the robot as a
 * cleaning order. The test joins one robot, initialises its device, opens the screen and taps
 * rooms 2 then 1. It then ends the screen and reads each room's clean order back from the
 * protocol's area list. TuyaRobots.closeAll runs after each test.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.databinding.DeviceRm63MapQueueBinding;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM63's room order — room 2 tapped first, then room 1; the robot keeps the order (AA 26 frame). */
@RunWith(RobolectricTestRunner.class)
public class RM63QueueActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void room2First() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        RM63QueueActivity a = TuyaRobots.open(RM63QueueActivity.class, null).visible().get();
        RM63MapView map = TuyaRobots.binding(a, DeviceRm63MapQueueBinding.class).mapView;
        // The taps wait until the map shows both rooms and both custom-clean entries.
        TuyaRobots.waitFor(() -> map.getArea().size() == 2 && map.getCustomClean().size() == 2);
        TuyaRobots.tapRoom(map, 2);
        TuyaRobots.tapRoom(map, 1);
        a.onEndClick();
        TuyaRobots.waitFor(a::isFinishing);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // The order may arrive after the screen has finished, so the test waits for the first
        // room's order before checking them all.
        TuyaRobots.waitFor(() -> robot.AreaInfoArray.getValue().getAutoAreaValue().get(0).getCleanOrder() != null);
        for (AreaInfo room : robot.AreaInfoArray.getValue().getAutoAreaValue()) {
            // Tap order becomes clean order: room 2, tapped first, expects order 1, and room 1
            // expects order 2.
            assertEquals(room.getId() == 1 ? 2 : 1, (int) room.getCleanOrder());
        }
    }
}
