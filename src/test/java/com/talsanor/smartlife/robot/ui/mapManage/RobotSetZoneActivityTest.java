package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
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

/** Job "room names": a room chosen on the RM60's map is named from the offered names and the name is saved on the robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotSetZoneActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    @After
    public void clearAreas() {
        AliRobots.clearAreas(robot);
    }

    @Test
    public void namesRoom() throws Exception {
        clearAreas();
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotSetZoneActivity a = Robolectric.buildActivity(RobotSetZoneActivity.class).setup().visible().get();
        LaserMapView map = find(a.getWindow().getDecorView());
        settle(() -> map.getArea().size() == 2, 60);
        a.findViewById(R.id.icon_room_rename).performClick();
        assertEquals(a.getString(R.string.room_rename_tip1), ShadowToast.getTextOfLatestToast());

        AliRobots.tapRoom(map, 2, () -> map.getSelectArea().size() == 1);
        a.findViewById(R.id.icon_room_rename).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        RecyclerView list = names.findViewById(R.id.listView);
        settle(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick(); // the second offered name
        names.findViewById(R.id.ok).performClick();
        settle(() -> String.valueOf(robot.value("AreaInfoArray")).contains(a.getString(R.string.kitchen)), 60);
        JSONArray rooms = JSON.parseObject(((java.util.List<?>) robot.value("AreaInfoArray")).get(0).toString()).getJSONArray("autoAreaValue");
        assertEquals(1, rooms.size());
        assertEquals(2, rooms.getJSONObject(0).getIntValue("id"));
        assertEquals(a.getString(R.string.kitchen), rooms.getJSONObject(0).getString("name"));
    }

    private static LaserMapView find(View v) {
        if (v instanceof LaserMapView) return (LaserMapView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LaserMapView m = find(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }
}
