package com.talsanor.smartlife.robot.ui.message;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AliCloud;
import standin.AliRobot;

/** Job "messages of the robot": the RM60's message that it is back on its dock is listed on its message screen; a robot not in the list is refused. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    private ActivityController<MessageDetailActivity> screen;

    /** The robot idle off the dock and out of the device list, the screen closed. */
    @After
    public void idle() {
        DeviceManager.Instance().removeDevice(robot.iotId);
        JSONObject idle = new JSONObject();
        idle.put("WorkMode", 0);
        robot.setProperties(idle);
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void listsRobotMessage() throws Exception {
        AliRobots.select(robot.productKey, robot.deviceName);
        // in the app's device list, as the add screen puts a robot it bound
        DeviceManager.Instance().addAliDevice(com.talsanor.smartlife.robot.AliDeviceManage.of().getUseDevice());
        MessageDetailActivity gone = Robolectric.buildActivity(MessageDetailActivity.class, messages("no-such-robot")).setup().get();
        assertTrue(gone.isFinishing());
        assertEquals(gone.getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());

        JSONObject dock = new JSONObject();
        dock.put("WorkMode", 13); // going home: on the dock it charges and tells its owner
        robot.setProperties(dock);
        settle(() -> Integer.valueOf(3).equals(robot.value("WorkMode")));
        screen = Robolectric.buildActivity(MessageDetailActivity.class, messages(robot.iotId)).setup().visible();
        RecyclerView rows = screen.get().findViewById(R.id.device_list);
        settle(() -> rows.getChildCount() > 0 && text(rows.getChildAt(0)).contains("Back on the dock, charging"));
        assertTrue(text(rows.getChildAt(0)), text(rows.getChildAt(0)).contains("Back on the dock, charging"));
    }

    @Test
    public void opensSystemMessages() throws Exception {
        AliRobots.select(robot.productKey, robot.deviceName);
        // as the message centre's system row opens it: no robot named
        screen = Robolectric.buildActivity(MessageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("messageType", "announcement")).setup().visible();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = screen.get().findViewById(R.id.refresh_device_list);
        settle(() -> !refresh.isRefreshing());
        assertFalse(screen.get().isFinishing());
    }

    /** As the robot screen's message row opens it. */
    private static Intent messages(String iotId) {
        return new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("messageType", "device").putExtra("iotId", iotId);
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
