/*
 * Checks that the quiet-hours switch reaches the robot. The test clicks the switch and waits until
 * the view model's result LiveData holds TRUE. It then checks that the summary no longer shows the
 * closed text and that the robot state has quiet_is_open at 1. The teardown writes 0 back, so
 * every run starts with quiet hours off.
 */
package com.quadanex.settings.ui.quiet;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Rm62Cloud;

/** Quiet hours: turning the switch on sends set_quiet_time with the stored times; the robot's reply confirms it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class QuietSettingActivityTest {
    @After
    public void close() {
        // Without this reset, the switch would start in the on state next time, and the click
        // would turn it off.
        Rm62DevicePage.setOnRobot("{\"quiet_is_open\":0}");
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void switchOnReachesRobotAndConfirms() throws Exception {
        Rm62DevicePage.open();
        QuietSettingActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(QuietSettingActivity.class)).get();
        Switch on = a.findViewById(R.id.quiet_item_switch);
        on.setPressed(true);
        on.performClick();
        // Boolean.TRUE.equals also covers the LiveData still being null before the robot replies.
        waitFor(() -> Boolean.TRUE.equals(a.getMViewModel().getSetQuiteResultLiveData().getValue()));
        TextView summary = a.findViewById(R.id.tv_quiet_setting_time);
        // Only the closed text is ruled out, because the times shown depend on stored values the
        // test does not set.
        assertNotEquals(a.getString(R.string.settings_quiet_closed), summary.getText().toString());
        JsonObject robot = Rm62Cloud.get().robot(Rm62DevicePage.SN).state();
        assertEquals(1, robot.get("quiet_is_open").getAsInt());
    }
}
