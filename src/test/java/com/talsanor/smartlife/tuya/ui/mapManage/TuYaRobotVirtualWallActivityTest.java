/*
 * Saves one virtual wall on a robot's map and checks it after the page is opened again. The open
 * helper starts the page and waits for a map id other than 0 and two rooms, so each check works on
 * a loaded map.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import static org.junit.Assert.assertEquals;

import com.talsanor.smartlife.databinding.DeviceRobot66MapVirtualwallBinding;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM66's virtual wall — one wall added and saved on the robot (21003); opened again, the screen shows it (with the map the robot sent anew). */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotVirtualWallActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    private static LaserMapView open() throws Exception {
        TuYaRobotVirtualWallActivity a = TuyaRobots.open(TuYaRobotVirtualWallActivity.class, null).visible().get();
        LaserMapView map = TuyaRobots.binding(a, DeviceRobot66MapVirtualwallBinding.class).mapView;
        TuyaRobots.waitFor(() -> map.getMapId() != 0 && map.getArea().size() == 2);
        return map;
    }

    @Test
    public void savesWall() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        LaserMapView map = open();
        // The cast relies on the map view's context being the activity itself.
        TuYaRobotVirtualWallActivity a = (TuYaRobotVirtualWallActivity) map.getContext();
        TuyaRobots.binding(a, DeviceRobot66MapVirtualwallBinding.class).iconVirtualWall.performClick();
        a.onEndClick();
        TuyaRobots.waitFor(a::isFinishing);
        LaserMapView again = open();
        // The reopened view is drawn first, then the wait on getRegionSize(3) allows for the
        // robot's map arriving after the page opens.
        TuyaRobots.drawn(again);
        TuyaRobots.waitFor(() -> again.getRegionSize(3) == 1);
        assertEquals(1, again.getRegionSize(3));
    }
}
