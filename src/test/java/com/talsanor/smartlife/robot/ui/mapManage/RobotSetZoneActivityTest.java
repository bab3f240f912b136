package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AliCloud;
import standin.AliRobot;

/** Job "set zones": rooms of the RM60's map are named (kept on the robot), merged and split (the robot sends its new partition). */
@RunWith(RobolectricTestRunner.class)
public class RobotSetZoneActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    /**
     * Stays null until open runs; clearAreas uses it to pause, stop and destroy the screen.
     */
    private org.robolectric.android.controller.ActivityController<RobotSetZoneActivity> screen;

    /** No names, the robot's own two rooms, the screen closed. */
    @After
    public void clearAreas() {
        AliRobots.clearAreas(robot);
        com.alibaba.fastjson.JSONObject reset = new com.alibaba.fastjson.JSONObject();
        // Undoes earlier merges or splits on the robot; open waits for exactly two areas, so this
        // reset has to come before the next open.
        reset.put("Operate", "reset");
        robot.invokeService("AutoPartition", reset);
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void namesRoom() throws Exception {
        RobotSetZoneActivity a = open();
        LaserMapView map = find(a.getWindow().getDecorView());
        a.findViewById(R.id.icon_room_rename).performClick();
        assertEquals(a.getString(R.string.room_rename_tip1), ShadowToast.getTextOfLatestToast());

        // The first rename click had nothing selected and only showed a tip; once room 2 is
        // selected, the second click opens the names dialog.
        AliRobots.tapRoom(map, 2, () -> map.getSelectArea().size() == 1);
        a.findViewById(R.id.icon_room_rename).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        RecyclerView list = names.findViewById(R.id.listView);
        settle(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick(); // the second offered name
        names.findViewById(R.id.ok).performClick();
        // Waits up to 60 seconds for the robot's AreaInfoArray to contain the kitchen text, which
        // the test expects the second offered name to be.
        settle(() -> String.valueOf(robot.value("AreaInfoArray")).contains(a.getString(R.string.kitchen)), 60);
        // The first element of AreaInfoArray is a JSON string whose autoAreaValue array holds one
        // entry per named room; only room 2 should appear.
        JSONArray rooms = JSON.parseObject(((java.util.List<?>) robot.value("AreaInfoArray")).get(0).toString()).getJSONArray("autoAreaValue");
        assertEquals(1, rooms.size());
        assertEquals(2, rooms.getJSONObject(0).getIntValue("id"));
        assertEquals(a.getString(R.string.kitchen), rooms.getJSONObject(0).getString("name"));
    }

    @Test
    public void mergesRooms() throws Exception {
        RobotSetZoneActivity a = open();
        LaserMapView map = room1Then(a, R.id.icon_room_merge);
        assertEquals(a.getString(R.string.room_merge_tip), ShadowToast.getTextOfLatestToast());

        // Room 1 is already selected by room1Then, so a selection of size two means room 2 has
        // been added.
        AliRobots.tapRoom(map, 2, () -> map.getSelectArea().size() == 2);
        a.findViewById(R.id.icon_room_merge).performClick();
        a.findViewById(R.id.icon_action_ok).performClick();
        // After the merge the map holds a single area, and it keeps room 1's value.
        settle(() -> map.getArea().size() == 1, 60);
        assertEquals(1, map.getArea().size());
        assertEquals(1, map.getArea().get(0).getValue());
    }

    @Test
    public void splitsRoomAlongDrawnLine() throws Exception {
        RobotSetZoneActivity a = open();
        LaserMapView map = room1Then(a, R.id.icon_room_split);
        // The split line is laid across the room's middle when the map is drawn; a finger drags it a third of the room up.
        map.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(map.getWidth(), map.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // Read before the split, so room keeps the unsplit size for the final comparison.
        RectF room = bounds(map, 1);
        long t = android.os.SystemClock.uptimeMillis();
        // A room 300 high gives up = 100: the drag moves to y-25, y-50, y-75 and y-100 in 16 ms
        // steps and is released at t+80.
        float x = room.centerX(), y = room.centerY(), up = room.height() / 3;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - up * i / 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y - up, 0));
        a.findViewById(R.id.icon_action_ok).performClick();
        // The split leaves three areas, room 2 and the two parts of room 1; the new part carries
        // value 3.
        settle(() -> map.getArea().size() == 3, 60);
        assertEquals(3, map.getArea().size());
        assertTrue(bounds(map, 3).height() < room.height() / 3); // the part above the drawn line, not above the middle
    }

    /**
     * If no area has that value, r stays an all-zero RectF; if several match, the last one's
     * bounds win.
     */
    private static RectF bounds(LaserMapView map, int room) {
        RectF r = new RectF();
        for (com.talsanor.smartlife.map.AreaBean b : map.getArea()) if (b.getValue() == room) b.getAreaPath().computeBounds(r, true);
        return r;
    }

    /** The set-zone screen of the RM60, once its map shows both rooms. */
    private RobotSetZoneActivity open() throws Exception {
        // Resets first, so merges, splits or names left by an earlier test cannot break the
        // two-room wait.
        clearAreas();
        AliRobots.select(robot.productKey, robot.deviceName);
        screen = Robolectric.buildActivity(RobotSetZoneActivity.class).setup().visible();
        LaserMapView map = find(screen.get().getWindow().getDecorView());
        settle(() -> map.getArea().size() == 2, 60);
        return screen.get();
    }

    /** The screen's map once room 1 is chosen on it and then the tool tapped. */
    private static LaserMapView room1Then(RobotSetZoneActivity a, int tool) throws InterruptedException {
        LaserMapView map = find(a.getWindow().getDecorView());
        // Room 1 counts as chosen once exactly one area is selected.
        AliRobots.tapRoom(map, 1, () -> map.getSelectArea().size() == 1);
        a.findViewById(tool).performClick();
        return map;
    }

    /**
     * Depth-first search in child order that returns the first LaserMapView found, or null; a view
     * that is not a ViewGroup ends the loop at once.
     */
    private static LaserMapView find(View v) {
        if (v instanceof LaserMapView) return (LaserMapView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LaserMapView m = find(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }
}
