package com.quadanex.maps.ui.wall;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.mivevo.common.RobotMapApi;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.databinding.ActivityWallSettingBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import standin.Rm62Cloud;

/** Virtual walls: the robot's current map loads; saving with no wall left clears the robot's walls (count first). Walls are placed by the GL renderer, which does not run here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class WallSettingActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void clearedWallsReachRobot() throws Exception {
        Rm62DevicePage.open();
        WallSettingActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(WallSettingActivity.class)).get();
        Field f = WallSettingActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        waitFor(() -> map.getMapHeadId() == 1);
        ActivityWallSettingBinding b = (ActivityWallSettingBinding) a.getMDatabind();
        b.getClick().toSave();
        waitFor(() -> a.getMViewModel().getSetVirtualWallLiveData().getValue() != null);
        JsonObject robot = Rm62Cloud.get().robot(Rm62DevicePage.SN).state();
        assertEquals(0, robot.getAsJsonArray("virwall").get(0).getAsInt());
    }
}
