package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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

import standin.AliCloud;
import standin.AliRobot;

/** Job "custom per-room settings": the suction chosen for a room tapped on the RM60's map is saved on the robot for that room. */
@RunWith(RobolectricTestRunner.class)
public class RobotCustomActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    @After
    public void clearAreas() {
        AliRobots.clearAreas(robot);
        com.alibaba.fastjson.JSONObject off = new com.alibaba.fastjson.JSONObject();
        off.put("UseAutoAreaValue", 0);
        robot.setProperties(off);
    }

    @Test
    public void savesRoomSuction() throws Exception {
        clearAreas();
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotCustomActivity a = Robolectric.buildActivity(RobotCustomActivity.class).setup().visible().get();
        LaserMapView map = a.findViewById(R.id.mapView);
        // Room 1's settings dialog opens once the map has come in and been drawn.
        AliRobots.tapRoom(map, 1, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog mode = ShadowDialog.getLatestDialog();
        assertTrue(mode.isShowing());
        mode.findViewById(R.id.icon_suction_level4).performClick();
        mode.findViewById(R.id.btn_ok).performClick();
        a.onEndClick();
        // Saved; with the robot's per-room settings not in use, the screen offers to turn them on.
        settle(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right) != null, 60);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        settle(a::isFinishing, 60);
        assertEquals(1, robot.value("UseAutoAreaValue"));
        assertTrue(a.isFinishing());
        JSONArray rooms = JSON.parseObject(((java.util.List<?>) robot.value("AreaInfoArray")).get(0).toString()).getJSONArray("autoAreaValue");
        assertEquals(1, rooms.size());
        assertEquals(1, rooms.getJSONObject(0).getIntValue("id"));
        assertEquals(4, rooms.getJSONObject(0).getIntValue("fanLevel"));
    }
}
