/*
 * Reorders the rooms of a robot on the queue page and checks the order the robot keeps. The page
 * is used only after its map shows two rooms with two custom clean entries. Room 1 is tapped
 * twice, then onEndClick saves and the page finishes.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.databinding.DeviceRobot66MapQueueBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM66's room order — room 1 taken out and put back last, saved on the robot (21003). */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotQueueActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void room1GoesLast() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        TuYaRobotQueueActivity a = TuyaRobots.open(TuYaRobotQueueActivity.class, null).visible().get();
        LaserMapView map = TuyaRobots.binding(a, DeviceRobot66MapQueueBinding.class).mapView;
        TuyaRobots.waitFor(() -> map.getArea().size() == 2 && map.getCustomClean().size() == 2);
        // The first tap takes room 1 out of the order, and the second puts it back at the end.
        TuyaRobots.tapRoom(map, 1);
        TuyaRobots.tapRoom(map, 1);
        a.onEndClick();
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        // With two rooms, this expects room 2 to have order 1 and room 1 to have order 2; any
        // other room id would also be expected at 1.
        for (AreaInfo room : robot.areaInfoList.getValue().getAutoAreaValue()) {
            assertEquals(room.getId() == 1 ? 2 : 1, (int) room.getCleanOrder());
        }
    }
}
