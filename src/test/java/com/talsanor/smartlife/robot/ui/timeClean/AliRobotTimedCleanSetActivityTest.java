/*
 * Drives the timed-clean editor screen on the RM60. The flow is: pick a repeat mode in
 * PeriodModeDialog (mode 5 opens a weekday dialog whose days are tapped by label), set a time in a
 * TimePickerDialog, accept the clean mode dialog, then press OK. A complete plan is written into
 * the robot's TimeTactics and the screen finishes. Incomplete input, such as no time or rooms
 * switched on with none picked, shows a toast and leaves the screen open with nothing sent. All
 * tests share the RM60 schedule, which putBack restores from the value read when the instance was
 * built.
 */
package com.talsanor.smartlife.robot.ui.timeClean;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static com.talsanor.smartlife.robot.AliRobots.tapLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.timetactics.PeriodModeDialog;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AliRobot;

/** Job "timed cleaning": an 08:30 clean on days picked by their labels, set on the RM60, is stored on the robot and listed. */
@RunWith(RobolectricTestRunner.class)
public class AliRobotTimedCleanSetActivityTest {
    private final AliRobot rm60 = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    /**
     * Read when JUnit builds the instance, once per test, so putBack restores what that test
     * started with.
     */
    private final Object before = rm60.value("TimeTactics");

    /** The RM60's plans as they were. */
    @After
    public void putBack() {
        AliRobots.setProperty(rm60, "TimeTactics", before);
    }

    @Test
    public void addsCleanOnChosenDays() throws Exception {
        // select returns the robot and makes it the current device, so the editor built next edits
        // this robot.
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobotTimedCleanSetActivity a = Robolectric.buildActivity(AliRobotTimedCleanSetActivity.class).setup().visible().get();
        // Without a repeat mode and time the schedule is not sent.
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(a.getString(R.string.timed_clean_complete_tip), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.bg_period_set).performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode5Bg.performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        tapLabel(week, "Mon");
        tapLabel(week, "Wed");
        week.findViewById(R.id.btn_ok).performClick();
        // The period line lists the chosen days by label, separated by spaces; trim drops the
        // surrounding padding.
        assertEquals("Mon Wed", ((TextView) a.findViewById(R.id.period_value)).getText().toString().trim());
        a.findViewById(R.id.bg_timed_set).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 08:30 becomes 8×3600 + 30×60 = 30600 seconds, the start time looked for in the robot's
        // schedule below.
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.bg_clean_mode_set).performClick();
        // Accepts the clean mode dialog as it opens, so the plan carries that dialog's preset.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        a.findViewById(R.id.btn_ok).performClick();
        settle(a::isFinishing);
        // Repeated after settle so a wait that ran out fails here with a plain message.
        assertTrue(a.isFinishing());
        assertTrue(String.valueOf(robot.value("TimeTactics")).contains("30600"));

        // A fresh list screen must parse the stored plan back into exactly one row.
        AliRobotTimedCleanActivity list = Robolectric.buildActivity(AliRobotTimedCleanActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.list_timed_clean);
        settle(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Rooms switched on but none picked on the map: OK asks for a room and neither sends the schedule nor closes. */
    @Test
    public void roomsOnNonePickedRefused() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobotTimedCleanSetActivity a = Robolectric.buildActivity(AliRobotTimedCleanSetActivity.class).setup().visible().get();
        a.findViewById(R.id.bg_period_set).performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode5Bg.performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        tapLabel(week, "Mon");
        week.findViewById(R.id.btn_ok).performClick();
        a.findViewById(R.id.bg_timed_set).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.bg_clean_mode_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // This switch turns on cleaning by rooms. Once it is on, OK requires at least one room
        // picked on the map.
        com.talsanor.common.widget.SwitchButton rooms = a.findViewById(R.id.clean_area_state);
        AliRobots.tap(rooms);
        assertTrue(rooms.getSwitchValue());
        a.findViewById(R.id.btn_ok).performClick();
        // Gives the screen a bounded chance to finish, so the asserts below see the state after OK
        // was handled.
        settle(a::isFinishing, 3);
        assertEquals(a.getString(R.string.timed_clean_area_tip2), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // 09:15 would be stored as 9×3600 + 15×60 = 33300. Its absence shows no plan was sent.
        assertFalse(String.valueOf(robot.value("TimeTactics")).contains("33300"));
    }

    /** Once, then every day, with no time picked: OK asks for the time instead of sending a plan at midnight. */
    @Test
    public void periodSwitchClearsTime() throws Exception {
        AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobotTimedCleanSetActivity a = Robolectric.buildActivity(AliRobotTimedCleanSetActivity.class).setup().visible().get();
        a.findViewById(R.id.bg_period_set).performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode1Bg.performClick();
        a.findViewById(R.id.bg_period_set).performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode2Bg.performClick();
        a.findViewById(R.id.bg_clean_mode_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        a.findViewById(R.id.btn_ok).performClick();
        settle(a::isFinishing, 3);
        assertEquals(a.getString(R.string.timed_clean_complete_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
