package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliRobot;

/** Job "maps": a virtual wall placed on the RM60's map is saved on the robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotVirtualWallActivityTest {

    @Test
    public void savesWall() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        RobotVirtualWallActivity a = Robolectric.buildActivity(RobotVirtualWallActivity.class).setup().visible().get();
        settle(() -> false);
        a.findViewById(R.id.icon_virtual_wall).performClick();
        a.onEndClick();
        settle(a::isFinishing);
        assertTrue(a.isFinishing());
        // Region type 3 is a virtual wall.
        assertTrue(String.valueOf(robot.value("AreaInfoArray")).contains("\\\"tag\\\":\\\"3\\\""));
    }
}
