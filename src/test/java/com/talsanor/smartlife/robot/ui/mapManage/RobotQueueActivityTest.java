package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AliCloud;
import standin.AliRobot;

/** Job "room order": on the RM60's map room 2 is tapped first and room 1 second, and that order is saved on the robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotQueueActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    /** The Wi-Fi the robot was on before a test took it off. */
    private String wifi;

    @After
    public void clearAreas() {
        if (wifi != null) robot.wifiSsid = wifi;
        AliRobots.clearAreas(robot);
    }

    private static int order(LaserMapView map, int room) {
        for (AreaInfo a : map.getCustomClean()) if (a.getId() == room && a.getCleanOrder() != null) return a.getCleanOrder();
        return 0;
    }

    /** The RM60's room-order screen, with room 2 tapped first on its map. */
    private RobotQueueActivity openRoom2First() throws Exception {
        clearAreas();
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotQueueActivity a = Robolectric.buildActivity(RobotQueueActivity.class).setup().visible().get();
        LaserMapView map = a.findViewById(R.id.mapView);
        AliRobots.tapRoom(map, 2, () -> order(map, 2) == 1);
        return a;
    }

    @Test
    public void room2First() throws Exception {
        RobotQueueActivity a = openRoom2First();
        LaserMapView map = a.findViewById(R.id.mapView);
        AliRobots.tapRoom(map, 1, () -> order(map, 1) == 2);
        a.onEndClick();
        settle(a::isFinishing);
        assertTrue(a.isFinishing());
        JSONArray rooms = JSON.parseObject(((java.util.List<?>) robot.value("AreaInfoArray")).get(0).toString()).getJSONArray("autoAreaValue");
        assertEquals(2, rooms.size());
        for (int i = 0; i < 2; i++) {
            int id = rooms.getJSONObject(i).getIntValue("id");
            assertEquals(id == 2 ? 1 : 2, rooms.getJSONObject(i).getIntValue("cleanOrder"));
        }
    }

    /** The robot gone off its Wi-Fi before the order is saved: the screen says so and stays, nothing is saved. */
    @Test
    public void offlineNotSaved() throws Exception {
        RobotQueueActivity a = openRoom2First();
        wifi = robot.wifiSsid;
        robot.wifiSsid = null;
        a.onEndClick();
        settle(() -> a.getString(R.string.set_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(robot.value("AreaInfoArray").toString().contains("\"autoAreaValue\":[]"));
    }
}
