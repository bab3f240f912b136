package com.talsanor.smartlife.robot.ui.mapManage;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AliCloud;
import standin.AliRobot;

/** Job "saved maps": the RM60's saved maps are listed from the robot; one is deleted and the other put in use. */
@RunWith(RobolectricTestRunner.class)
public class RobotMyMapActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    private int first = -1, second = -1;

    private void operate(String operate, int mapId) {
        JSONObject args = new JSONObject();
        args.put("operate", operate);
        args.put("extra", "{\"mapId\":" + mapId + "}");
        robot.invokeService("MapOperate", args);
    }

    private int currentMap() {
        String map = ((java.util.List<?>) robot.value("DevMapSend")).get(0).toString();
        return JSON.parseObject(map).getJSONObject("data").getIntValue("mapId");
    }

    /**
     * Waits till the app holds the robot's saved maps and current map: the app parses each push on its thread pool
     * (AliDeviceManage.resolveRobotProtocol), so pushes sent back to back may land out of order.
     */
    private void seen(int saved, int current) throws InterruptedException {
        RM60Protocol p = (RM60Protocol) AliDeviceManage.of().getProtocol(robot.iotId);
        settle(() -> p.MultiMapsInfo.getValue() != null && p.MultiMapsInfo.getValue().getMaps().size() == saved
                && p.LaserMap.getValue() != null && p.LaserMap.getValue().data.mapId == current, 30);
    }

    @After
    public void forgetMaps() {
        operate("setMap", first);
        operate("delete", first);
        operate("delete", second);
    }

    /** The row of the saved map with that id, once laid out. */
    private static View row(RecyclerView rows, int mapId) throws InterruptedException {
        MyMapAdapter maps = (MyMapAdapter) rows.getAdapter();
        int at = 0;
        while (maps.getData(at).mapId != mapId) at++;
        rows.scrollToPosition(at);
        int pos = at;
        settle(() -> rows.findViewHolderForAdapterPosition(pos) != null, 30);
        return rows.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void deletesOneUsesOther() throws Exception {
        // Two maps saved on the robot, then a new one started.
        AliRobots.select(robot.productKey, robot.deviceName);
        first = currentMap();
        operate("save", first);
        seen(1, first);
        operate("create", 0);
        second = currentMap();
        seen(1, second);
        operate("save", second);
        seen(2, second);
        operate("create", 0);
        seen(2, currentMap());
        RobotMyMapActivity a = Robolectric.buildActivity(RobotMyMapActivity.class).setup().visible().get();
        RecyclerView rows = a.findViewById(R.id.list_view);
        settle(() -> rows.getAdapter().getItemCount() == 3);
        // The new map heads the list, unsaved (type 2); the saved ones follow.
        assertEquals(2, ((MyMapAdapter) rows.getAdapter()).getData(0).type);

        row(rows, second).findViewById(R.id.btn_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        settle(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        row(rows, first).findViewById(R.id.auto_1).performClick();
        settle(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(first, currentMap());
    }
}
