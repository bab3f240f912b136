package com.talsanor.smartlife.robot.ui;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliRobot;

/** Job "control an Ali robot": the RM60 main screen starts, pauses and docks the robot and shows what it reports. */
@RunWith(RobolectricTestRunner.class)
public class RobotControlTest {

    private final AliRobot robot = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    /** The robot is left idle, off the dock, as the tests after this one find it. */
    @After
    public void idle() {
        com.alibaba.fastjson.JSONObject idle = new com.alibaba.fastjson.JSONObject();
        idle.put("WorkMode", 0);
        robot.setProperties(idle);
    }

    @Test
    public void startPauseDock() throws Exception {
        idle();
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotActivity a = Robolectric.buildActivity(RobotActivity.class).setup().visible().get();
        settle(() -> false, 6);
        TextView clean = a.findViewById(R.id.btn_clean_des);

        a.findViewById(R.id.btn_clean_ic).performClick();
        settle(() -> clean.getText().equals(a.getString(R.string.pause_clean)));
        assertEquals(2, robot.value("WorkMode"));
        assertEquals(a.getString(R.string.clean_type_full_sub), ((TextView) a.findViewById(R.id.title_subtitle)).getText());

        a.findViewById(R.id.btn_clean_ic).performClick();
        settle(() -> Integer.valueOf(10).equals(robot.value("WorkMode")));
        assertEquals(10, robot.value("WorkMode"));

        a.findViewById(R.id.btn_charge_ic).performClick();
        settle(() -> Integer.valueOf(13).equals(robot.value("WorkMode")));
        assertEquals(13, robot.value("WorkMode"));
    }
}
