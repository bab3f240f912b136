package com.talsanor.smartlife.robot.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AliRobot;

/** Job "settings": do-not-disturb switched on for the RM60 and its start moved to 23:00, kept on the robot and shown. */
@RunWith(RobolectricTestRunner.class)
public class AliRobotSetActivityTest {
    private final AliRobot rm60 = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    private final Object before = rm60.value("TimeTactics");

    /** The RM60's quiet hours as they were. */
    @After
    public void putBack() {
        AliRobots.setProperty(rm60, "TimeTactics", before);
    }

    @Test
    public void doNotDisturb() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobotSetActivity a = Robolectric.buildActivity(AliRobotSetActivity.class).setup().visible().get();
        DeviceRobotSetBinding b = AliRobots.binding(a, DeviceRobotSetBinding.class);
        settle(() -> false, 2);
        // Off, the start time cannot be changed.
        b.startTimeBg.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());

        AliRobots.tap(b.forbidModeState);
        RM60Protocol protocol = (RM60Protocol) AliDeviceManage.of().getProtocol(robot.iotId);
        settle(() -> String.valueOf(protocol.TimeTactics.getValue()).contains("79200"), 60);
        b.startTimeBg.performClick();
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(23, 0);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> String.valueOf(protocol.TimeTactics.getValue()).contains("82800") && b.startTimeValue.getText().toString().equals("23:00"), 60);
        assertTrue(String.valueOf(robot.value("TimeTactics")).contains("82800"));
        assertEquals("23:00", b.startTimeValue.getText().toString());

        // Off again: the robot keeps no quiet hours.
        AliRobots.tap(b.forbidModeState);
        settle(() -> String.valueOf(robot.value("TimeTactics")).contains("\"unlock\":false"), 60);
        assertTrue(String.valueOf(robot.value("TimeTactics")).contains("\"unlock\":false"));
    }
}
