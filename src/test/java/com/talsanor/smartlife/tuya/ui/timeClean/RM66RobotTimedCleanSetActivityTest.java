/*
 * Drives the RM66 timed-clean set screen in Robolectric against the robot joined through
 * TuyaRobots. The first test saves an every-day plan at 09:15, lists it on a freshly opened list
 * screen, then edits it to 10:30 and checks that the robot still holds exactly one plan. The
 * second test shows that OK with no time picked keeps the screen open. The helper `list()` reopens
 * the list screen after each save, so the rows come from the robot's reply rather than from cached
 * state.
 */
package com.talsanor.smartlife.tuya.ui.timeClean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66TimedCleanSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.device.robot.timetactics.PeriodModeDialog;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.adapter.RM66TimedCleanAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: an RM66 cleaning schedule (every day at 09:15) is set on the robot stand-in and listed from its answer, then edited. */
@RunWith(RobolectricTestRunner.class)
public class RM66RobotTimedCleanSetActivityTest {
    /**
     * Runs after every test, so each test's TuyaRobots.join starts from a closed state.
     */
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void addDailyPlan() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        // Opening with null extras gives the screen for a new plan; the edit screen below is
        // reached only by tapping a listed plan.
        ActivityController<RM66RobotTimedCleanSetActivity> set = TuyaRobots.open(RM66RobotTimedCleanSetActivity.class, null).visible();
        RM66RobotTimedCleanSetActivity a = set.get();
        DeviceRobot66TimedCleanSetBinding b = TuyaRobots.binding(a, DeviceRobot66TimedCleanSetBinding.class);
        // The repeat row lies under its label (it was a 1dp line), so a finger on "Repeat" taps it.
        TuyaRobots.idle(100);
        int[] row = new int[2];
        int[] label = new int[2];
        b.bgPeriodSet.getLocationInWindow(row);
        b.periodTitle.getLocationInWindow(label);
        // The label's top and bottom must both lie within the row's vertical span. For example, a
        // row at y=200 with height 48 and a label at y=212 with height 24 pass, because 212 ≥ 200
        // and 236 ≤ 248.
        assertTrue(label[1] >= row[1] && label[1] + b.periodTitle.getHeight() <= row[1] + b.bgPeriodSet.getHeight());
        // OK before any time is picked must only show the completion tip; saving is tried again at
        // the end of the flow.
        b.btnOk.performClick();
        assertEquals(a.getString(R.string.timed_clean_complete_tip), ShadowToast.getTextOfLatestToast());
        b.bgPeriodSet.performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode2Bg.performClick();
        b.bgTimedSet.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker; the positive button is what hands 09:15 to the screen.
        time.updateTime(9, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        b.bgCleanModeSet.performClick();
        // Confirms the clean-mode dialog with whatever choice it opens with.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        b.btnOk.performClick();
        // Gives the robot time to answer before the screen is expected to be finishing.
        TuyaRobots.idle(500);
        assertEquals(true, a.isFinishing());
        androidx.recyclerview.widget.RecyclerView rows = list().listTimedClean;
        assertEquals(1, rows.getAdapter().getItemCount());

        // Editing it: the plan opens with its time, moves to 10:30 and is still the robot's one plan.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bg).performClick();
        // TuyaRobots.next returns the set screen started from the list's activity, here opened for
        // editing.
        RM66RobotTimedCleanSetActivity edit = TuyaRobots.next((android.app.Activity) rows.getContext());
        DeviceRobot66TimedCleanSetBinding e = TuyaRobots.binding(edit, DeviceRobot66TimedCleanSetBinding.class);
        // The edit screen must show the saved time as zero-padded hours and minutes.
        assertEquals("09:15", e.timedValue.getText().toString());
        e.bgTimedSet.performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        e.btnOk.performClick();
        TuyaRobots.idle(500);
        assertEquals(true, edit.isFinishing());
        RM66TimedCleanAdapter plans = (RM66TimedCleanAdapter) list().listTimedClean.getAdapter();
        assertEquals(1, plans.getItemCount());
        // The start time is in seconds since midnight: 10 × 3600 + 30 × 60 = 37800.
        assertEquals(10 * 3600 + 30 * 60, plans.getItem(0).getStartTime());
    }

    /** Once, then every day, with no time picked: OK asks for the time instead of saving a plan at midnight. */
    @Test
    public void periodSwitchClearsTime() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        RM66RobotTimedCleanSetActivity a = TuyaRobots.open(RM66RobotTimedCleanSetActivity.class, null).visible().get();
        DeviceRobot66TimedCleanSetBinding b = TuyaRobots.binding(a, DeviceRobot66TimedCleanSetBinding.class);
        // Picks "once" first, then "every day", without ever opening the time picker.
        b.bgPeriodSet.performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode1Bg.performClick();
        b.bgPeriodSet.performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode2Bg.performClick();
        b.bgCleanModeSet.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // OK with a period and clean mode but no time must not save a plan.
        b.btnOk.performClick();
        TuyaRobots.idle(500);
        assertEquals(a.getString(R.string.timed_clean_complete_tip), ShadowToast.getTextOfLatestToast());
        // Still open after the wait, so nothing was sent as a finished plan.
        assertEquals(false, a.isFinishing());
    }

    /** The schedule list as the robot answers it. */
    private static DeviceRobotTimedCleanBinding list() throws Exception {
        // A new list screen each call, idled 500 ms so its rows reflect the robot's reply.
        ActivityController<RM66RobotTimedCleanActivity> list = TuyaRobots.open(RM66RobotTimedCleanActivity.class, null).visible();
        TuyaRobots.idle(500);
        return TuyaRobots.binding(list.get(), DeviceRobotTimedCleanBinding.class);
    }
}
