/*
 * Adds a virtual-wall area on WallSettingActivity, saves it, and checks that a newly opened wall
 * screen reads the same area from the robot's map. mapOf reaches the screen's private robotMapApi
 * by reflection and polls until map 1 is parsed with rooms, so area data is read only after a
 * load. The teardown closes the screens and then clears the robot's walls, so each run starts with
 * none.
 */
package com.quadanex.maps.ui.wall;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;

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

/** Virtual walls: a no-go zone added and saved is in the robot's map when the wall screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class WallSettingActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
        Rm62DevicePage.callOnRobot("set_virtual_wall", "{\"virwall\":[0,[]]}"); // the robot's walls cleared
    }

    @Test
    public void savedZoneInReopenedMap() throws Exception {
        Rm62DevicePage.open();
        WallSettingActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(WallSettingActivity.class)).get();
        RobotMapApi map = mapOf(a);
        ActivityWallSettingBinding b = (ActivityWallSettingBinding) a.getMDatabind();
        b.getClick().toAddWall();
        // One toAddWall puts exactly one area in the map's list of new areas before any save.
        assertEquals(1, map.getAreaDataNew().size());
        b.getClick().toSave();
        // The save counts as answered once the view model's LiveData holds a value.
        waitFor(() -> a.getMViewModel().getSetVirtualWallLiveData().getValue() != null);
        // The first screen is closed, so the check below sees only what the reopened screen loaded
        // from the robot.
        Rm62DevicePage.closeScreens();
        RobotMapApi again = mapOf(Rm62DevicePage.screen(Robolectric.buildActivity(WallSettingActivity.class)).get());
        waitFor(() -> again.getAreaDataNew().size() == 1);
        // Element 1 of the reloaded area's array is cast to int and compared with 1.
        assertEquals(1, (int) again.getAreaDataNew().get(0)[1]); // a no-go zone
    }

    /** The screen's map, once its current map (1) is parsed. */
    private static RobotMapApi mapOf(WallSettingActivity a) throws Exception {
        // robotMapApi is private, so it is read by reflection.
        Field f = WallSettingActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        // The map must show head id 1 and a non-empty room list before the caller touches its
        // areas.
        waitFor(() -> map.getMapHeadId() == 1 && map.getCleanPlanInfo() != null && !map.getCleanPlanInfo().getCleanRoomList().isEmpty());
        return map;
    }
}
