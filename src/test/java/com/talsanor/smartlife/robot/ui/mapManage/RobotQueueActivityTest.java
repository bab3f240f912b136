package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliCloud;
import standin.AliRobot;

/** Job "room order": the rooms tapped on the RM60's map are cleaned in that order, saved on the robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotQueueActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    @After
    public void clearAreas() {
        AliRobots.clearAreas(robot);
    }

    @Test
    public void savesOrder() throws Exception {
        clearAreas(); // no order or wall of an earlier test
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotQueueActivity a = Robolectric.buildActivity(RobotQueueActivity.class).setup().visible().get();
        LaserMapView map = a.findViewById(R.id.mapView);
        settle(() -> map.getMapId() != 0 && map.getArea().size() == 2, 30);
        // The right-hand room (2) first, then the left-hand one (1).
        tap(map, room(map, 2));
        tap(map, room(map, 1));
        a.onEndClick();
        settle(a::isFinishing, 20);
        assertTrue(a.isFinishing());
        JSONArray order = JSON.parseObject(((java.util.List<?>) robot.value("AreaInfoArray")).get(0).toString()).getJSONArray("autoAreaValue");
        for (int i = 0; i < order.size(); i++) {
            JSONObject room = order.getJSONObject(i);
            assertEquals(room.getIntValue("id") == 2 ? 1 : 2, room.getIntValue("cleanOrder"));
        }
        assertEquals(2, order.size());
    }

    private static RectF room(LaserMapView map, int value) {
        RectF r = new RectF();
        for (AreaBean b : map.getArea()) if (b.getValue() == value) b.getAreaPath().computeBounds(r, true);
        return r;
    }

    private static void tap(LaserMapView map, RectF r) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, r.centerX(), r.centerY(), 0));
        }
    }
}
