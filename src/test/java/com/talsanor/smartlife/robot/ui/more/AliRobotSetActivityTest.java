package com.talsanor.smartlife.robot.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityCarpetSettingBinding;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Function;

import standin.AliRobot;

/** Job "settings": the robot's set screen and the screens it opens, against the stand-in RM60 and RM60A. */
@RunWith(RobolectricTestRunner.class)
public class AliRobotSetActivityTest {
    private final AliRobot rm60 = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    private final Object before = rm60.value("TimeTactics");

    private final AliRobot rm60a = standin.AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");
    private final boolean rm60aBound = standin.AliCloud.get().isBound(rm60a.iotId);
    private final Object carpet = rm60a.value("CarpetAvoidanceMode");
    private final Object find = rm60.value("FindRobot");
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    /** The RM60's quiet hours and time zone as they were, the RM60A unbound if it was, the phone's zone. */
    @After
    public void putBack() throws InterruptedException {
        TuyaRobots.closeAll();
        AliRobots.setProperty(rm60, "TimeTactics", before);
        if (!java.util.Objects.equals(find, rm60.value("FindRobot"))) AliRobots.setProperty(rm60, "FindRobot", find);
        if (!java.util.Objects.equals(carpet, rm60a.value("CarpetAvoidanceMode"))) AliRobots.setProperty(rm60a, "CarpetAvoidanceMode", carpet == null ? 0 : carpet);
        if (!rm60aBound && standin.AliCloud.get().isBound(rm60a.iotId)) AliRobots.release(rm60a);
        java.util.TimeZone.setDefault(zone);
    }

    /** The set screen of the robot as its settings screen opens it, and there the row that row picks. */
    private static AliRobotSetActivity set(AliRobot robot, Function<DeviceRobotSetBinding, View> row) throws InterruptedException {
        AliRobots.select(robot.productKey, robot.deviceName);
        AliRobotSetActivity set = TuyaRobots.open(AliRobotSetActivity.class, null).visible().get();
        row.apply(AliRobots.binding(set, DeviceRobotSetBinding.class)).performClick();
        return set;
    }

    /** Job "time zone": the phone's zone (India, +5:30) synchronised to the RM60 and shown as it keeps it. */
    @Test
    public void timeZone() throws Exception {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        AliRobotTimeZoneSetActivity a = TuyaRobots.next(set(rm60, b -> b.itemTimeZone));
        DeviceRobotTimeZoneBinding b = AliRobots.binding(a, DeviceRobotTimeZoneBinding.class);
        // The row "Set time zone", which shows the robot's zone, synchronises.
        ((View) b.timeZoneValue.getParent()).performClick();
        settle(() -> String.valueOf(rm60.value("TimeTactics")).contains("\"timeZoneSec\":19800")
                && b.timeZoneValue.getText().toString().equals("GMT+05:30"), 60);
        assertTrue(String.valueOf(rm60.value("TimeTactics")).contains("\"timeZone\":5"));
        assertEquals("GMT+05:30", b.timeZoneValue.getText().toString());
    }

    /** Job "carpet": the RM60A, boosting on carpets (mode 2), is told to avoid them (mode 1); its screen checks that row. */
    @Test
    public void carpet() throws Exception {
        AliRobots.setProperty(rm60a, "CarpetAvoidanceMode", 2);
        CarpetSettingActivity a = TuyaRobots.next(set(rm60a, b -> b.carpetSetting));
        ActivityCarpetSettingBinding b = AliRobots.binding(a, ActivityCarpetSettingBinding.class);
        settle(() -> checked(b.carpetMode1Arrow), 60);
        b.carpetMode2.performClick();
        settle(() -> checked(b.carpetMode2Arrow) && Integer.valueOf(1).equals(rm60a.value("CarpetAvoidanceMode")), 60);
        assertEquals(1, rm60a.value("CarpetAvoidanceMode"));
        assertTrue(checked(b.carpetMode2Arrow));
        assertFalse(checked(b.carpetMode1Arrow));
    }

    /** While the RM60A ignores carpets (mode 0) no carpet mode can be picked: it says so and the robot keeps mode 0. */
    @Test
    public void carpetIgnoredRefusesMode() throws Exception {
        AliRobots.setProperty(rm60a, "CarpetAvoidanceMode", 0);
        CarpetSettingActivity a = TuyaRobots.next(set(rm60a, b -> b.carpetSetting));
        ActivityCarpetSettingBinding b = AliRobots.binding(a, ActivityCarpetSettingBinding.class);
        b.carpetMode2.performClick();
        settle(() -> a.getString(R.string.function_ignore_carpet_tip3).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 30);
        assertEquals(a.getString(R.string.function_ignore_carpet_tip3), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, rm60a.value("CarpetAvoidanceMode"));
        assertTrue(checked(b.carpetMode3Arrow));
    }

    private static boolean checked(View arrow) {
        return shadowOf(arrow.getBackground()).getCreatedFromResId() == R.drawable.icon_set_check;
    }

    /** Job "find robot": the button asks the RM60 to make itself heard (its FindRobot property). */
    @Test
    public void findRobot() throws Exception {
        set(rm60, b -> b.btnFindDevice);
        settle(() -> Integer.valueOf(0).equals(rm60.value("FindRobot")), 60);
        assertEquals(0, rm60.value("FindRobot"));
    }

    /** Do-not-disturb switched on for the RM60 and its start moved to 23:00, kept on the robot and shown. */
    @Test
    public void doNotDisturb() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobotSetActivity a = Robolectric.buildActivity(AliRobotSetActivity.class).setup().visible().get();
        DeviceRobotSetBinding b = AliRobots.binding(a, DeviceRobotSetBinding.class);
        settle(() -> b.forbidModeState.getWidth() > 0); // laid out: the switch takes a tap
        assertEquals("Do not disturb", b.forbidModeTitle.getText().toString());
        assertTrue(b.forbidModeTip.getText().toString().contains("quiet"));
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
