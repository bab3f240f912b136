package com.talsanor.smartlife.robot.ui.message;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import standin.AliCloud;
import standin.AliRobot;

/** Job "robot messages": a fault the RM61 ran into (error -1) is listed on its message screen with the error's text. */
@RunWith(RobolectricTestRunner.class)
public class AliMessageActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1ILGDHn1fy", "RM61SN0001");

    private final boolean wasBound = AliCloud.get().isBound(robot.iotId);
    private final String wifi = robot.wifiSsid;
    private ActivityController<AliMessageActivity> screen;

    /** The fault cleared, the robot out of the device list, the screen closed; unbound and unprovisioned if it was (the add test provisions it). */
    @After
    public void clearFault() throws InterruptedException {
        robot.fault(0);
        DeviceManager.Instance().removeDevice(robot.iotId);
        if (screen != null) screen.pause().stop().destroy();
        if (!wasBound) AliRobots.release(robot);
        robot.wifiSsid = wifi;
    }

    @Test
    public void listsFault() throws Exception {
        AliRobots.select(robot.productKey, robot.deviceName);
        // in the app's device list, as the add screen puts a robot it bound
        DeviceManager.Instance().addAliDevice(com.talsanor.smartlife.robot.AliDeviceManage.of().getUseDevice());
        robot.fault(-1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AliMessageActivity.class).putExtra("iotId", robot.iotId);
        screen = Robolectric.buildActivity(AliMessageActivity.class, open).setup().visible();
        AliMessageActivity a = screen.get();
        RecyclerView rows = a.findViewById(R.id.device_list);
        settle(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.rm60a_device_error_1001), ((TextView) rows.getChildAt(0).findViewById(R.id.body)).getText().toString());
    }
}
