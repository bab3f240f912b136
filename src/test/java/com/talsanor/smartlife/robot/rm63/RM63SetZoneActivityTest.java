/*
 * Robolectric tests of the RM63 room editor. Each test joins a robot, initialises its device and
 * takes the map view as the first child of the map container. It then waits for two rooms before
 * acting. namesRoom checks that confirming with no name picked is refused, then picks the kitchen
 * name and reads it back from the protocol's area list. mergesThenSplitsRooms merges rooms 1 and
 * 2, then splits the result, counting rooms on the map after each step.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetZoneBinding;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: name, merge and split an RM63's rooms on its map (no name picked, or one room for a merge, is refused); the robot
 * keeps the edit (AA frames 0x24, 0x1E, 0x1C on DP 15) and sends its map with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RM63SetZoneActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void namesRoom() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        RM63SetZoneActivity a = TuyaRobots.open(RM63SetZoneActivity.class, null).visible().get();
        // The map view is not a binding field; it is cast from layoutMap's first child, so it must
        // be the first view there.
        RM63MapView map = (RM63MapView) TuyaRobots.binding(a, DeviceRobotMapSetZoneBinding.class).layoutMap.getChildAt(0);
        TuyaRobots.waitFor(() -> map.getArea().size() == 2);
        TuyaRobots.tapRoom(map, 1);
        TuyaRobots.binding(a, DeviceRobotMapSetZoneBinding.class).iconRoomRename.performClick();
        TuyaRobots.idle(200);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming before any name is picked must show the room-name tip toast.
        d.findViewById(R.id.ok).performClick();
        assertEquals(a.getString(R.string.room_name_tip), ShadowToast.getTextOfLatestToast());
        RecyclerView names = d.findViewById(R.id.listView);
        // Only rows already laid out as RecyclerView children are searched, so the kitchen row
        // must be among them to be picked.
        for (int i = 0; i < names.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) names.getChildAt(i);
            TextView t = (TextView) row.getChildAt(0);
            // contentEquals is used because getText returns a CharSequence that need not be a
            // String.
            if (a.getString(R.string.kitchen).contentEquals(t.getText())) row.performClick();
        }
        d.findViewById(R.id.ok).performClick();
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.waitFor(() -> a.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        TuyaRobots.waitFor(() -> robot.AreaInfoArray.getValue().getAutoAreaValue().stream()
                .anyMatch(r -> r.getId() == 1 && a.getString(R.string.kitchen).equals(r.getName())));
        for (AreaInfo room : robot.AreaInfoArray.getValue().getAutoAreaValue()) {
            // Only room 1 gets the name; every other room is expected to keep an empty name.
            assertEquals(room.getId() == 1 ? a.getString(R.string.kitchen) : "", room.getName());
        }
    }

    @Test
    public void mergesThenSplitsRooms() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        TuyaDeviceManage.of().initDevice();
        TuyaRobots.idle(300);
        RM63SetZoneActivity a = TuyaRobots.open(RM63SetZoneActivity.class, null).visible().get();
        DeviceRobotMapSetZoneBinding b = TuyaRobots.binding(a, DeviceRobotMapSetZoneBinding.class);
        RM63MapView map = (RM63MapView) b.layoutMap.getChildAt(0);
        TuyaRobots.waitFor(() -> map.getArea().size() == 2);
        TuyaRobots.tapRoom(map, 1);
        b.iconRoomMerge.performClick();
        // Merging with one room selected is refused with the merge tip, so a second room is tapped
        // before merging again.
        assertEquals(a.getString(R.string.room_merge_tip), ShadowToast.getTextOfLatestToast());
        TuyaRobots.tapRoom(map, 2);
        b.iconRoomMerge.performClick();
        // iconActionOk confirms the merge, after which the map reports a single room.
        b.iconActionOk.performClick();
        TuyaRobots.waitFor(() -> map.getArea().size() == 1);
        assertEquals(1, map.getArea().size());
        TuyaRobots.drawn(map); // the merged room stays selected
        b.iconRoomSplit.performClick();
        // The split line is laid across the chosen room when the map is drawn.
        map.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(map.getWidth(), map.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // The split is confirmed only after the draw has placed its line, and the map returns to
        // two rooms.
        b.iconActionOk.performClick();
        TuyaRobots.waitFor(() -> map.getArea().size() == 2);
        assertEquals(2, map.getArea().size());
    }
}
