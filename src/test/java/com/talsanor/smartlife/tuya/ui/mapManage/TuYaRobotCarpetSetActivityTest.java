/*
 * Adds one carpet on the carpet page of a robot and checks what the robot holds after saving. The
 * area list's values must then hold one entry, while its two auto areas stay as they were. The
 * page is used only once its map has an id other than 0 and shows both rooms.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.databinding.DeviceRobot66MapCarpetBinding;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM66's carpets — one carpet area added and saved; the robot keeps it with its map's areas (21003/21004). */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotCarpetSetActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void savesCarpet() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        TuYaRobotCarpetSetActivity a = TuyaRobots.open(TuYaRobotCarpetSetActivity.class, null).visible().get();
        DeviceRobot66MapCarpetBinding b = TuyaRobots.binding(a, DeviceRobot66MapCarpetBinding.class);
        LaserMapView map = b.mapView;
        TuyaRobots.waitFor(() -> map.getMapId() != 0 && map.getArea().size() == 2);
        b.btnAddIcon.performClick();
        // getRegionSize(7) counts what the one click added, so a second click would make it 2.
        assertEquals(1, map.getRegionSize(7));
        // onEndClick is called directly rather than through a view; it saves, and the page then
        // finishes.
        a.onEndClick();
        TuyaRobots.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        assertEquals(1, robot.areaInfoList.getValue().getValue().size());
        assertEquals(2, robot.areaInfoList.getValue().getAutoAreaValue().size());
    }
}
