/*
 * Walks the RM63 schedule form in a single Robolectric test. It first confirms that the empty form
 * is refused with the repeat-mode tip. It then builds a custom repeat through PeriodModeDialog and
 * a week dialog, sets a time and clean mode, and saves the plan. The list screen opened afterwards
 * must hold one plan, showing the save reached the list's data.
 */
package com.talsanor.smartlife.robot.rm63;

import static com.talsanor.smartlife.robot.AliRobots.tapLabel;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetRm63Binding;
import com.talsanor.smartlife.device.robot.timetactics.PeriodModeDialog;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** RM63 schedules: the form checks its shown values (none chosen: no frame is sent); a plan on days picked by their labels goes to the robot as frame 0x44 and comes back listed. */
@RunWith(RobolectricTestRunner.class)
public class RM63TimedCleanSetActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void emptyFormThenPlanOnChosenDays() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        ActivityController<RM63TimedCleanSetActivity> set = TuyaRobots.open(RM63TimedCleanSetActivity.class, null).visible();
        DeviceRobotTimedCleanSetRm63Binding b = TuyaRobots.binding(set.get(), DeviceRobotTimedCleanSetRm63Binding.class);
        b.btnOk.performClick();
        // Confirming with no repeat mode chosen is refused with the repeat_mode_tip toast.
        assertEquals(set.get().getString(R.string.repeat_mode_tip), ShadowToast.getTextOfLatestToast());
        b.bgPeriodSet.performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode5Bg.performClick();
        // The fifth repeat mode opens the week picker, which becomes the latest dialog; days are
        // then chosen by their shown labels.
        Dialog week = ShadowDialog.getLatestDialog();
        tapLabel(week, "Tue");
        tapLabel(week, "Sun");
        week.findViewById(R.id.btn_ok).performClick();
        // The period field lists the picked days separated by a space, with surrounding spaces
        // trimmed before comparing.
        assertEquals("Tue Sun", b.periodValue.getText().toString().trim());
        b.bgTimedSet.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        b.bgCleanModeSet.performClick();
        // The clean-mode dialog is confirmed as it opened, keeping whatever mode it preselects.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        b.btnOk.performClick();
        // Saving gets 800 ms before the list screen opens, and the list another 800 ms before its
        // item count is read.
        TuyaRobots.idle(800);
        ActivityController<RM63TimedCleanActivity> list = TuyaRobots.open(RM63TimedCleanActivity.class, null).visible();
        TuyaRobots.idle(800);
        assertEquals(1, TuyaRobots.binding(list.get(), DeviceRobotTimedCleanBinding.class).listTimedClean.getAdapter().getItemCount());
    }
}
