/*
 * Drives the RM66 common-settings screen through Robolectric: it joins a robot with TuyaRobots,
 * clicks bound views and dialogs, then checks toasts, screen state and the robot's data points.
 * Each test opens the screen with TuyaRobots.open and reads its data binding. The screen() helper
 * does both and stores the binding in the field b, so it must run before anything reads b. Results
 * arrive asynchronously, so checks either poll with TuyaRobots.waitFor or let work run with
 * TuyaRobots.idle before asserting.
 */
package com.talsanor.smartlife.tuya.ui.more;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66CommonSetBinding;
import com.talsanor.smartlife.databinding.Device66CommonSetBindingImpl;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: RM66 common settings against the vendor cloud stand-in: renaming the robot (an empty name is refused); quiet
 * hours on from 23:00 (21001; an end equal to the start is refused); auto boost (DP 137) and find robot (DP 112);
 * deleting the robot, which leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RM66CommonSetActivityTest {
    @After
    public void close() {
        // Runs after every test, even a failing one, so whatever TuyaRobots.closeAll tears down is
        // cleared before the next test joins its robot.
        TuyaRobots.closeAll();
    }

    @Test
    public void renameRobot() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        // visible() attaches the activity's window, which the clicks and dialogs below need.
        ActivityController<RM66CommonSetActivity> c = TuyaRobots.open(RM66CommonSetActivity.class, null).visible();
        Device66CommonSetBinding b = TuyaRobots.binding(c.get(), Device66CommonSetBinding.class);
        // A blank name, a single space, must be refused with the failure toast before a real name
        // is accepted.
        rename(b, " ");
        toast(c.get().getString(R.string.device_rename_fail));
        rename(b, "Hall robot");
        toast(c.get().getString(R.string.device_rename_success));
        // Once the success toast shows, the name row must already hold the new name.
        assertEquals("Hall robot", b.deviceName.getText().toString());
    }

    /** This toast shows (a late one of an earlier setting may come first). */
    private static void toast(String text) throws InterruptedException {
        // Polls instead of reading once, because a toast from an earlier step may still be the
        // latest when the wait starts; if the wait ends without the text, the assert below reports
        // the mismatch.
        TuyaRobots.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void rename(Device66CommonSetBinding b, String name) {
        // The name row opens the edit dialog. getLatestDialog picks it up only if no other dialog
        // opens in between.
        b.itemDeviceName.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edit)).setText(name);
        d.findViewById(R.id.dialog_button_right).performClick();
        // Gives the confirm time to act before the caller checks the toast.
        TuyaRobots.idle(300);
    }

    /**
     * JUnit makes a new instance for each test, so this is null in every test until screen() sets
     * it.
     */
    private Device66CommonSetBinding b;

    private RM66CommonSetActivity screen() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        RM66CommonSetActivity a = TuyaRobots.open(RM66CommonSetActivity.class, null).visible().get();
        b = TuyaRobots.binding(a, Device66CommonSetBinding.class);
        return a;
    }

    /**
     * Clicks the row, sets hour:00 in the picker and presses OK. The row must open a
     * TimePickerDialog as the latest dialog, or the cast fails.
     */
    private static void pick(View row, int hour) {
        row.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TuyaRobots.idle(300);
    }

    /** Waits until the robot's last answer (DP 127, JSON as hex) holds this, and the screen has it. */
    private static void keeps(String devId, String part) throws InterruptedException {
        TuyaRobots.waitFor(() -> {
            // String.valueOf turns a missing DP into the text "null", and a null result from the
            // decoder counts as not yet. The bytes are read as UTF-8 JSON and searched as plain
            // text, so the part must match the JSON's exact spelling.
            byte[] h = com.calverex.smart.android.common.utils.HexUtil.hexStringToBytes(String.valueOf(TuyaRobots.dp(devId, "127")));
            return h != null && new String(h, java.nio.charset.StandardCharsets.UTF_8).contains(part);
        });
        TuyaRobots.idle(300);
    }

    @Test
    public void quietHours() throws Exception {
        RM66CommonSetActivity a = screen();
        // The row whose click turns quiet hours on is reached through the generated binding's
        // private field mboundView2, because the binding exposes no field for it.
        java.lang.reflect.Field row = Device66CommonSetBindingImpl.class.getDeclaredField("mboundView2");
        row.setAccessible(true);
        String devId = com.talsanor.smartlife.tuya.TuyaDeviceManage.of().getDevId();
        ((View) row.get(b)).performClick();
        // Turning quiet hours on must show in the robot's answer as "unlock":true.
        keeps(devId, "\"unlock\":true");
        assertEquals(true, b.forbidModeState.getSwitchValue());
        pick(b.startTimeBg, 23);
        // The start is sent as seconds since midnight: 23 × 3600 = 82800.
        keeps(devId, "\"startTime\":82800");
        pick(b.endTimeBg, 23);
        // An end equal to the start is refused with the tip toast.
        assertEquals(a.getString(R.string.rm66_forbid_mode_tip), ShadowToast.getTextOfLatestToast());
        // A fresh screen must read the kept switch and start time back.
        Device66CommonSetBinding again = TuyaRobots.binding(TuyaRobots.open(RM66CommonSetActivity.class, null).visible().get(), Device66CommonSetBinding.class);
        TuyaRobots.idle(300);
        assertEquals(true, again.forbidModeState.getSwitchValue());
        assertEquals(82800L, (long) again.getViewModel().startTime.getValue());
    }

    @Test
    public void autoBoostAndFind() throws Exception {
        screen();
        String devId = com.talsanor.smartlife.tuya.TuyaDeviceManage.of().getDevId();
        b.itemAutoBoost.performClick();
        b.btnFindDevice.performClick();
        // Waits on DP 112 only, because it is clicked last; by then DP 137 is expected to be set
        // as well.
        TuyaRobots.waitFor(() -> Boolean.TRUE.equals(TuyaRobots.dp(devId, "112")));
        assertEquals(true, TuyaRobots.dp(devId, "137"));
        assertEquals(true, TuyaRobots.dp(devId, "112"));
    }

    /** The lidar collision setting goes over the command channel (DP 127) and comes back on DP 158. */
    @Test
    public void lidarCollision() throws Exception {
        screen();
        String devId = com.talsanor.smartlife.tuya.TuyaDeviceManage.of().getDevId();
        b.itemLd.performClick();
        // DP 158 comes back as the text "1", while the view model holds the same setting as a
        // Boolean.
        TuyaRobots.waitFor(() -> "1".equals(TuyaRobots.dp(devId, "158")));
        assertEquals(true, b.getViewModel().robot.lidar_collision.getValue());
    }

    @Test
    public void deleteRobot() throws Exception {
        RM66CommonSetActivity a = screen();
        String devId = com.talsanor.smartlife.tuya.TuyaDeviceManage.of().getDevId();
        b.btnDeleteDevice.performClick();
        // The right button of the confirm dialog carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.idle(500);
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // After deletion the robot's DP 101 reads null.
        assertEquals(null, TuyaRobots.dp(devId, "101"));
        // The screen must start MainActivity as its next activity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
