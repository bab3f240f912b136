package com.quadanex.settings.ui.robot;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityRobotSettingBinding;
import com.quadanex.res.dialog.WarningTipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Rm62Cloud;

/** Manual control: the robot settings' entry (on a cleaning robot after its question) opens the pad once the robot reports remote mode; pressing the forward arrow (the top middle of the square pad) sends set_direction forward (1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ManualControlActivityTest {
    @After
    public void close() {
        Rm62DevicePage.callOnRobot("set_room_clean", "{\"ctrl_value\":0}"); // no clean left running
        Rm62DevicePage.setOnRobot("{\"direction\":5,\"sweep_type\":0}"); // stopped, out of remote mode
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void padPressDrivesRobotForward() throws Exception {
        Rm62DevicePage.open();
        ManualControlActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(ManualControlActivity.class)).get();
        View pad = a.findViewById(R.id.cv_view);
        waitFor(() -> pad.getHeight() > 0); // laid out
        long t = SystemClock.uptimeMillis();
        // a finger on the forward arrow's cell (the pad's top middle third), left of its centre line
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad.getWidth() * 5 / 12f, pad.getHeight() / 6f, 0));
        waitFor(() -> {
            JsonObject robot = Rm62Cloud.get().robot(Rm62DevicePage.SN).state();
            return robot.has("direction") && robot.get("direction").getAsInt() == 1;
        });
    }

    /** While the robot cleans (its work mode that of the clean), the entry first asks to stop the task; OK stops it for remote control. */
    @Test
    public void settingsEntryOpensPadInRemoteMode() throws Exception {
        Rm62DevicePage.open();
        Rm62DevicePage.readProperties();
        Rm62DevicePage.callOnRobot("set_room_clean", "{\"ctrl_value\":1}"); // a whole-house clean
        waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() == 6);
        Rm62DevicePage.readProperties(); // as the device page polls them
        waitFor(() -> IotBase.INSTANCE.isCleaning()); // as the app reads it
        RobotSettingActivity s = Rm62DevicePage.screen(Robolectric.buildActivity(RobotSettingActivity.class)).get();
        ((ActivityRobotSettingBinding) s.getMDatabind()).getClick().toRemoteControl();
        s.getSupportFragmentManager().executePendingTransactions(); // the question shows
        View ask = ((WarningTipDialog) s.getSupportFragmentManager().findFragmentByTag("exitLoginTipDialog")).requireView();
        assertEquals(s.getString(R.string.settings_control_will_cut_work), ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        ask.findViewById(R.id.tv_nikename_ok).performClick(); // sweep type 5
        waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() == 0); // the clean stopped
        waitFor(() -> {
            Intent next = shadowOf(s).peekNextStartedActivity();
            return next != null && ManualControlActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
