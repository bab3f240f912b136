/*
 * Tests the RM63 virtual-wall screen against a joined Tuya robot. It waits for the robot's map,
 * adds one wall with the wall icon and saves. It then checks that the robot's own reported map
 * holds exactly one area tagged "3".
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.databinding.DeviceRm63MapSetVirtualWallBinding;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM63's virtual wall — one wall added and saved; the robot keeps it and reports it back (AA 12/13 frames). */
@RunWith(RobolectricTestRunner.class)
public class RM63VirtualWallActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void savesWall() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        RM63VirtualWallActivity a = TuyaRobots.open(RM63VirtualWallActivity.class, null).visible().get();
        DeviceRm63MapSetVirtualWallBinding b = TuyaRobots.binding(a, DeviceRm63MapSetVirtualWallBinding.class);
        RM63MapView map = b.mapView;
        // The wall is added only after the map is in, shown by a nonzero map id and two areas.
        TuyaRobots.waitFor(() -> map.getMapId() != 0 && map.getArea().size() == 2);
        b.iconVirtualWall.performClick();
        // Region type 3 counts walls, the same number the robot-side check reads as tag "3".
        assertEquals(1, map.getRegionSize(3));
        a.onEndClick();
        // The test waits for saving to finish the screen before it reads the robot's map.
        TuyaRobots.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        assertEquals(1, robot.LaserMap.getValue().data.area.stream().filter(w -> "3".equals(w.getTag())).count());
    }
}
