package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliRobot;

/** Job "maps": a virtual wall placed on the RM60's map is saved on the robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotVirtualWallActivityTest {

    private final AliRobot robot = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    private org.robolectric.android.controller.ActivityController<RobotVirtualWallActivity> again;

    @After
    public void clearAreas() {
        if (again != null) again.pause().stop().destroy();
        AliRobots.clearAreas(robot);
    }

    @Test
    public void savesWall() throws Exception {
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotVirtualWallActivity a = Robolectric.buildActivity(RobotVirtualWallActivity.class).setup().visible().get();
        com.talsanor.smartlife.map.LaserMapView map = a.findViewById(R.id.mapView);
        settle(() -> map.getArea().size() == 2, 60); // the robot's map has come in and its rooms are drawn
        a.findViewById(R.id.icon_virtual_wall).performClick();
        a.onEndClick();
        settle(a::isFinishing);
        assertTrue(a.isFinishing());
        // Region type 3 is a virtual wall.
        assertTrue(String.valueOf(robot.value("AreaInfoArray")).contains("\\\"tag\\\":\\\"3\\\""));
        // Opened again, the screen draws the kept wall with the robot's map.
        again = Robolectric.buildActivity(RobotVirtualWallActivity.class).setup().visible();
        com.talsanor.smartlife.map.LaserMapView map2 = again.get().findViewById(R.id.mapView);
        settle(() -> map2.getRegionSize(3) == 1, 60);
        assertEquals(1, map2.getRegionSize(3));
    }
}
