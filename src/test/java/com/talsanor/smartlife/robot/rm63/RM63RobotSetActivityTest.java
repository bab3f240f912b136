package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Job: an RM63's settings — quiet hours from 23:00 (AA 40 frame, answered 41), the light (DP 114) and auto boost (DP 45), kept by the robot. */
@RunWith(RobolectricTestRunner.class)
public class RM63RobotSetActivityTest {
    private final java.util.TimeZone phone = java.util.TimeZone.getDefault();

    @After
    public void close() {
        java.util.TimeZone.setDefault(phone);
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
        com.talsanor.smartlife.tuya.TuYaSdkInitHelper.of().login("86", "owner", "pw", null); // the session autoBoostRefused ended
        TuyaRobots.idle(100);
    }

    @Test
    public void quietHoursAndLight() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        RM63RobotSetActivity a = TuyaRobots.open(RM63RobotSetActivity.class, null).visible().get();
        DeviceRobotSetBinding b = TuyaRobots.binding(a, DeviceRobotSetBinding.class);
        TuyaRobots.idle(300);
        // The start time row lies under its label and value (it was a 2 px line), the do-not-disturb switch beside its title.
        assertEquals(b.startTimeBg.getParent(), b.startTimeTitle.getParent());
        assertTrue(b.startTimeBg.getTop() <= b.startTimeTitle.getTop() && b.startTimeBg.getBottom() >= b.startTimeTitle.getBottom());
        assertEquals(b.forbidModeTitle.getParent(), b.forbidModeState.getParent());
        assertEquals("Do not disturb", b.forbidModeTitle.getText().toString());
        assertTrue(b.forbidModeTip.getText().toString().contains("quiet"));
        // Off, the start time cannot be changed.
        b.startTimeBg.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        AliRobots.tap(b.forbidModeState);
        TuyaRobots.waitFor(() -> robot.ForbidMode.getValue() == 1);
        b.startTimeBg.performClick();
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(23, 0);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The robot's answer (41) carries its quiet hours: 23:00 to 08:00.
        TuyaRobots.waitFor(() -> String.valueOf(TuyaRobots.dp(devId, "15")).startsWith("AA000A410101001700000800"));
        assertEquals("AA000A41010100170000080001", String.valueOf(TuyaRobots.dp(devId, "15")).substring(0, 26));
        assertEquals("23:00", b.startTimeValue.getText().toString());

        AliRobots.tap(b.ledState);
        TuyaRobots.waitFor(() -> Boolean.TRUE.equals(TuyaRobots.dp(devId, "114")));
        assertEquals(true, TuyaRobots.dp(devId, "114"));
        assertEquals(1, (int) robot.LedSwitch.getValue());
    }

    /**
     * The RM63 has no time-zone command: its row shows, read-only, the zone the cloud lists for the robot (not the
     * phone's) and opens nothing (RM63SetViewModel disables it, RM63RobotSetActivity.gotoTimeZoneSet is empty).
     */
    @Test
    public void timeZoneFromCloud() throws Exception {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        TuyaRobots.join("ullgaaokaa8djf05");
        RM63RobotSetActivity a = TuyaRobots.open(RM63RobotSetActivity.class, null).visible().get();
        DeviceRobotSetBinding b = TuyaRobots.binding(a, DeviceRobotSetBinding.class);
        TuyaRobots.idle(300);
        assertEquals("Asia/Shanghai", b.timeZoneValue.getText().toString());
        assertFalse(b.itemTimeZone.isEnabled());
        b.itemTimeZone.performClick();
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    /** Auto boost (on until the robot says otherwise) off is kept by the robot (DP 45); on again while the cloud refuses, the switch goes back off. */
    @Test
    public void autoBoostRefused() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        RM63RobotSetActivity a = TuyaRobots.open(RM63RobotSetActivity.class, null).visible().get();
        DeviceRobotSetBinding b = TuyaRobots.binding(a, DeviceRobotSetBinding.class);
        TuyaRobots.idle(300);
        AliRobots.tap(b.autoBoostState);
        TuyaRobots.waitFor(() -> Boolean.FALSE.equals(TuyaRobots.dp(devId, "45")));
        assertEquals(false, TuyaRobots.dp(devId, "45"));
        standin.thing.ThingCloud.get().closeSession();
        AliRobots.tap(b.autoBoostState);
        TuyaRobots.idle(300);
        assertEquals(a.getString(com.talsanor.smartlife.R.string.set_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) robot.AutoBoost.getValue());
        assertEquals(false, b.autoBoostState.getSwitchValue());
    }
}
