package com.quadanex.settings.ui.robot;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityRobotSettingBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Rm62Cloud;

/** Manual control: the robot settings' entry opens the pad once the robot reports remote mode; pressing the upper part of the pad sends set_direction forward (1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ManualControlActivityTest {
    @After
    public void close() {
        Rm62DevicePage.setOnRobot("{\"direction\":5,\"sweep_type\":0}"); // stopped, out of remote mode
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void padPressDrivesRobotForward() throws Exception {
        Rm62DevicePage.open();
        ManualControlActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(ManualControlActivity.class)).get();
        View pad = a.findViewById(R.id.cv_view);
        pad.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 20, 0));
        waitFor(() -> {
            JsonObject robot = Rm62Cloud.get().robot(Rm62DevicePage.SN).state();
            return robot.has("direction") && robot.get("direction").getAsInt() == 1;
        });
    }

    @Test
    public void settingsEntryOpensPadInRemoteMode() throws Exception {
        Rm62DevicePage.open();
        Rm62DevicePage.readProperties();
        RobotSettingActivity s = Rm62DevicePage.screen(Robolectric.buildActivity(RobotSettingActivity.class)).get();
        ((ActivityRobotSettingBinding) s.getMDatabind()).getClick().toRemoteControl(); // sweep type 5
        waitFor(() -> {
            Intent next = shadowOf(s).peekNextStartedActivity();
            return next != null && ManualControlActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
