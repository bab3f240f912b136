package com.talsanor.smartlife.device.robot.dialog;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.ui.RobotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.AliCloud;
import standin.AliRobot;

/** Job "clean mode": the robot screen's mode dialog sets suction and water on the RM60 (CleanModelDialog) and the RM61 (RM60ACleanModelDialog). */
@RunWith(RobolectricTestRunner.class)
public class CleanModelDialogTest {
    private AliRobot robot;
    private boolean wasBound;
    private String wifi;
    private final JSONObject before = new JSONObject();
    private ActivityController<RobotActivity> screen;

    /** The robot's levels as they were; unbound and unprovisioned again if it was (the add test provisions the RM61). */
    @After
    public void putBack() throws InterruptedException {
        if (screen != null) screen.pause().stop().destroy();
        if (robot == null) return;
        robot.setProperties(before);
        if (!wasBound) AliRobots.release(robot);
        robot.wifiSsid = wifi;
    }

    /**
     * That robot's main screen, its mode dialog opened (the mode button takes a tap once the robot's state is in), the
     * third suction level and second water level chosen and confirmed; waits for the robot to take the suction.
     */
    private void chooseSuction3Water2(String productKey, String deviceName, String suction) throws InterruptedException {
        robot = AliCloud.get().robotByName(productKey, deviceName);
        wasBound = AliCloud.get().isBound(robot.iotId);
        wifi = robot.wifiSsid;
        for (String n : new String[]{"WindPower", "Water", "SuctionLv", "MopLv", "DoubleClean", "PathType", "UseAutoAreaValue"}) before.put(n, robot.value(n));
        AliRobots.select(productKey, deviceName);
        screen = Robolectric.buildActivity(RobotActivity.class).setup().visible();
        settle(() -> {
            screen.get().findViewById(R.id.btn_mode).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.icon_suction_level3).performClick();
        d.findViewById(R.id.icon_mop_level2).performClick();
        d.findViewById(R.id.btn_ok).performClick();
        settle(() -> Integer.valueOf(3).equals(robot.value(suction)));
    }

    @Test
    public void rm60SuctionAndWater() throws Exception {
        chooseSuction3Water2("a1D2MXj9tyB", "RM60SN0001", "WindPower");
        assertEquals(3, robot.value("WindPower"));
        assertEquals(2, robot.value("Water"));
    }

    /** Deep clean on at the robot: the mode dialog confirmed keeps it on. */
    @Test
    public void rm60DeepCleanKept() throws Exception {
        robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
        Object deep = robot.value("DoubleClean");
        JSONObject on = new JSONObject();
        on.put("DoubleClean", 1);
        robot.setProperties(on);
        chooseSuction3Water2("a1D2MXj9tyB", "RM60SN0001", "WindPower");
        before.put("DoubleClean", deep);
        assertEquals(1, robot.value("DoubleClean"));
    }

    /** The RM61's water levels are 5, 7 and 10. */
    @Test
    public void rm61SuctionAndMop() throws Exception {
        chooseSuction3Water2("a1ILGDHn1fy", "RM61SN0001", "SuctionLv");
        assertEquals(3, robot.value("SuctionLv"));
        assertEquals(7, robot.value("MopLv"));
    }
}
