/*
 * Runs a short clean on the joined RM63, then opens the consumables list and reads the first
 * part's remaining life from the list's adapter. It taps that row to get the detail screen's
 * intent, opens the detail screen with it and presses reset there. The same adapter object is read
 * before and after the reset, so the last assertion passes only if the list's data is refreshed in
 * place while the detail screen is open.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListV2Binding;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesRecordsV2Binding;
import com.talsanor.smartlife.device.robot.RobotConsumableAdapter;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** RM63 consumables: a clean wears the filter on the robot stand-in, its reset (DP 22) gives it the full life again. */
@RunWith(RobolectricTestRunner.class)
public class RM63ConsumableActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void resetFilter() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        // DP 1 set true and then false brackets a 2.5 s clean; that clean is the wear the list
        // later shows as 2 below 9000.
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("1", true));
        TuyaRobots.idle(2500);
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("1", false));
        // visible() lays the list out; its rows exist as child views only after layout, so
        // getChildAt(0) below depends on it.
        ActivityController<RM63ConsumableListActivity> list = TuyaRobots.open(RM63ConsumableListActivity.class, null).visible();
        TuyaRobots.idle(300);
        DeviceRobotConsumablesListV2Binding b = TuyaRobots.binding(list.get(), DeviceRobotConsumablesListV2Binding.class);
        RobotConsumableAdapter parts = (RobotConsumableAdapter) b.listView.getAdapter();
        assertEquals(9000 - 2, parts.getData(0).remainderTime);
        b.listView.getChildAt(0).performClick();
        // Robolectric records the intent the row's click asked for but does not start it, so the
        // test opens the detail screen with that intent itself.
        Intent detail = shadowOf(list.get()).getNextStartedActivity();
        TuyaRobots.binding(TuyaRobots.open(RM63ConsumableActivity.class, detail).visible().get(),
                DeviceRobotConsumablesRecordsV2Binding.class).reset.performClick();
        TuyaRobots.idle(500);
        // The 500 ms idle above lets the reset's reply arrive; the first part is back at 9000.
        assertEquals(9000, parts.getData(0).remainderTime);
    }
}
