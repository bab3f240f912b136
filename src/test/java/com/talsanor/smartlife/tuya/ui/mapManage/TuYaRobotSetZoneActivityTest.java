/*
 * Edits the rooms of a robot on the zone page, in two tests that each wait for the map to show two
 * rooms first. Each test first presses confirm with too few rooms chosen and expects the matching
 * tip toast. It then makes a valid choice and waits until the map view, and the robot's area list,
 * show the new room count. A merge of rooms 1 and 2 leaves one room with id 1, and a split of room
 * 1 leaves three.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import static org.junit.Assert.assertEquals;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MapSetzoneBinding;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: merge or split an RM66's rooms (one room selected for a merge, none for a split, is refused); the robot sends its map and rooms anew (21030). */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotSetZoneActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void mergesRooms() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        TuYaRobotSetZoneActivity a = TuyaRobots.open(TuYaRobotSetZoneActivity.class, null).visible().get();
        DeviceRobot66MapSetzoneBinding b = TuyaRobots.binding(a, DeviceRobot66MapSetzoneBinding.class);
        LaserMapView map = b.mapView;
        TuyaRobots.waitFor(() -> map.getArea().size() == 2);
        b.iconRoomMerge.performClick();
        TuyaRobots.tapRoom(map, 1);
        b.iconActionOk.performClick();
        // The tip shows that one room alone cannot be merged, and room 1 stays chosen while room 2
        // is added by the next tap.
        assertEquals(a.getString(R.string.room_merge_tip), ShadowToast.getTextOfLatestToast());
        TuyaRobots.tapRoom(map, 2);
        b.iconActionOk.performClick();
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // Both conditions are awaited because the map view and the robot's list update separately.
        TuyaRobots.waitFor(() -> map.getArea().size() == 1 && robot.areaInfoList.getValue().getAutoAreaValue().size() == 1);
        assertEquals(1, map.getArea().size());
        assertEquals(1, robot.areaInfoList.getValue().getAutoAreaValue().get(0).getId());
    }

    @Test
    public void splitsRoom() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice();
        TuyaRobots.idle(300);
        TuYaRobotSetZoneActivity a = TuyaRobots.open(TuYaRobotSetZoneActivity.class, null).visible().get();
        DeviceRobot66MapSetzoneBinding b = TuyaRobots.binding(a, DeviceRobot66MapSetzoneBinding.class);
        LaserMapView map = b.mapView;
        TuyaRobots.waitFor(() -> map.getArea().size() == 2);
        b.iconRoomSplit.performClick();
        b.iconActionOk.performClick();
        assertEquals(a.getString(R.string.room_split_tip), ShadowToast.getTextOfLatestToast());
        TuyaRobots.tapRoom(map, 1);
        // The split line is laid across the chosen room when the map is drawn.
        map.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(map.getWidth(), map.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        b.iconActionOk.performClick();
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.waitFor(() -> map.getArea().size() == 3);
        assertEquals(3, map.getArea().size());
        assertEquals(3, robot.areaInfoList.getValue().getAutoAreaValue().size());
    }
}
