/*
 * Drives the timed-cleaning list screen under Robolectric against two cloud robots. Each test
 * seeds a robot's schedule property, opens the list, acts on its rows and reads back what the
 * robot kept. Each test selects its robot before building the screen, because the screen works on
 * the selected device. The RM60 keeps its plans in TimeTactics as an object with a value array,
 * while the RM61 keeps them in RegularClean as a bare array. The RM60's schedule is captured when
 * the test instance is built, and putBack writes it back after each test so later tests start from
 * it.
 */
package com.talsanor.smartlife.robot.ui.timeClean;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.AliCloud;
import standin.AliRobot;

/** Job "timed cleaning" list: the RM60's two plans are listed; one is switched off, the other deleted, on the robot. */
@RunWith(RobolectricTestRunner.class)
public class AliRobotTimedCleanActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    /**
     * JUnit builds a new instance for each test, so this holds the RM60 schedule as it stood just
     * before the current test.
     */
    private final Object before = robot.value("TimeTactics");
    private ActivityController<AliRobotTimedCleanActivity> screen;

    /** The robot's plans as they were, the screen and its wait closed. */
    @After
    public void putBack() {
        AliRobots.setProperty(robot, "TimeTactics", before);
        // The bottom wait comes from the shared AnalyticsManager instance, so one left showing
        // would still be there in the next test. screen stays null when a test fails before
        // building it.
        AnalyticsManager.of().dismissBottomWait();
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void switchesOffAndDeletesPlans() throws Exception {
        AliRobots.select(robot.productKey, robot.deviceName);
        // Start times count seconds from midnight; the set-screen test stores 08:30 as 30600. That
        // makes these a daily 08:30 plan and an 18:00 plan on days 6 and 0 only, which is the
        // weekend plan checked below.
        AliRobots.setProperty(robot, "TimeTactics", "{\"timeZone\":0,\"timeZoneSec\":0,\"value\":[{\"startTime\":30600,\"active\":true,\"unlock\":true,\"period\":[1,2,3,4,5,6,0]},"
                + "{\"startTime\":64800,\"active\":true,\"unlock\":true,\"period\":[6,0]}]}");
        screen = Robolectric.buildActivity(AliRobotTimedCleanActivity.class).setup().visible();
        RecyclerView rows = screen.get().findViewById(R.id.list_timed_clean);
        // Rows arrive after the robot's property is read, so this waits until the RecyclerView has
        // laid out both plans as child views.
        settle(() -> rows.getChildCount() == 2);
        // The list must sit directly inside the refresh layout so the pull-to-refresh gesture
        // applies to it.
        assertEquals(screen.get().findViewById(R.id.refresh_timed_clean), rows.getParent());
        // the weekend plan's days stand in its info line only; no fixed "Every day" beside its time
        assertEquals("", ((TextView) rows.getChildAt(1).findViewById(R.id.item_tip)).getText().toString());
        // Switching off the first plan sets its unlock flag to false.
        AliRobots.tap(rows.getChildAt(0).findViewById(R.id.item_switch));
        // This is the app's own protocol copy of the robot, so polling it confirms the change made
        // the round trip rather than just reaching the robot.
        RM60Protocol shown = (RM60Protocol) AliDeviceManage.of().getProtocol(robot.iotId);
        settle(() -> String.valueOf(shown.TimeTactics.getValue()).contains("\"unlock\":false")); // once the robot took it
        // A long press on the second row opens a confirm dialog, and its right button confirms the
        // delete.
        rows.getChildAt(1).findViewById(R.id.item_bg).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        // Waits on both sides: the robot's schedule has lost the 18:00 plan and the adapter is
        // down to one row.
        settle(() -> !String.valueOf(robot.value("TimeTactics")).contains("64800") && rows.getAdapter().getItemCount() == 1);
        // The kept plan must be the 08:30 one with unlock still false. This shows the delete sent
        // the switched-off first plan, not the schedule as first seeded.
        JSONArray kept = JSON.parseObject(String.valueOf(robot.value("TimeTactics"))).getJSONArray("value");
        assertEquals(1, kept.size());
        assertEquals(30600, kept.getJSONObject(0).getIntValue("startTime"));
        assertFalse(kept.getJSONObject(0).getBooleanValue("unlock"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** The RM61 keeps its do-not-disturb entry (inactive, not listed) first; deleting the second listed plan deletes that plan. */
    @Test
    public void deletesListedPlanBehindHiddenEntry() throws Exception {
        AliRobot rm61 = AliCloud.get().robotByName("a1ILGDHn1fy", "RM61SN0001");
        Object rm61Before = rm61.value("RegularClean");
        try {
            AliRobots.select(rm61.productKey, rm61.deviceName);
            // The first entry, with an endTime and active false, is the do-not-disturb entry the
            // screen does not list. The second listed row is therefore array index 2. A delete
            // that used the row index directly would remove 30600 instead of 64800.
            String plans = "[{\"startTime\":3600,\"endTime\":7200,\"active\":false,\"unlock\":true,\"period\":[1,2,3,4,5,6,0]},"
                    + "{\"startTime\":30600,\"active\":true,\"unlock\":true,\"period\":[1,2,3,4,5,6,0]},"
                    + "{\"startTime\":64800,\"active\":true,\"unlock\":true,\"period\":[6,0]}]";
            AliRobots.setProperty(rm61, "RegularClean", plans);
            screen = Robolectric.buildActivity(AliRobotTimedCleanActivity.class).setup().visible();
            RecyclerView rows = screen.get().findViewById(R.id.list_timed_clean);
            settle(() -> rows.getChildCount() == 2);
            rows.getChildAt(1).findViewById(R.id.item_bg).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
            // Waits for any change to the stored array, then the asserts check which entry went
            // and that the hidden entry survived.
            settle(() -> !plans.equals(String.valueOf(rm61.value("RegularClean"))));
            String kept = String.valueOf(rm61.value("RegularClean"));
            assertFalse(kept, kept.contains("64800"));
            assertTrue(kept, kept.contains("\"startTime\":30600") && kept.contains("\"startTime\":3600"));
        } finally {
            // Runs in finally because putBack restores only the RM60, not this robot.
            AliRobots.setProperty(rm61, "RegularClean", rm61Before);
        }
    }
}
