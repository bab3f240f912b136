package com.talsanor.smartlife.tuya.ui.timeClean;

import static org.junit.Assert.assertEquals;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66TimedCleanSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.device.robot.timetactics.PeriodModeDialog;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: an RM66 cleaning schedule (every day at 09:15) is set on the robot stand-in and listed from its answer. */
@RunWith(RobolectricTestRunner.class)
public class RM66RobotTimedCleanSetActivityTest {
    @Test
    public void addDailyPlan() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        ActivityController<RM66RobotTimedCleanSetActivity> set = Robolectric.buildActivity(RM66RobotTimedCleanSetActivity.class).setup().visible();
        RM66RobotTimedCleanSetActivity a = set.get();
        DeviceRobot66TimedCleanSetBinding b = TuyaRobots.binding(a, DeviceRobot66TimedCleanSetBinding.class);
        b.btnOk.performClick();
        assertEquals(a.getString(R.string.timed_clean_complete_tip), ShadowToast.getTextOfLatestToast());
        b.bgPeriodSet.performClick();
        ((PeriodModeDialog) ShadowDialog.getLatestDialog()).getBinding().repeatMode2Bg.performClick();
        b.bgTimedSet.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        b.bgCleanModeSet.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        b.btnOk.performClick();
        TuyaRobots.idle(500);
        assertEquals(true, a.isFinishing());
        set.pause().stop().destroy();
        ActivityController<RM66RobotTimedCleanActivity> list = Robolectric.buildActivity(RM66RobotTimedCleanActivity.class).setup().visible();
        TuyaRobots.idle(500);
        assertEquals(1, TuyaRobots.binding(list.get(), DeviceRobotTimedCleanBinding.class).listTimedClean.getAdapter().getItemCount());
        list.pause().stop().destroy();
    }
}
