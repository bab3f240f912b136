package com.quadanex.settings.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;

import android.widget.Switch;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import standin.Rm62Cloud;

/** Settings toggles: repeat clean and (on an idle robot) edge clean reach the robot as its properties. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class SettingsMainActivityTest {
    @Test
    public void togglesReachRobot() throws Exception {
        Rm62DevicePage.open();
        SettingsMainActivity a = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        Supplier<JsonObject> robot = () -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state();
        Switch repeat = a.findViewById(R.id.repeat_clean_switch);
        DataBindingUtil.findBinding(repeat).executePendingBindings(); // frames are paused: bind the click handlers
        boolean on = !repeat.isChecked();
        repeat.performClick();
        waitFor(() -> robot.get().has("repeat_state") && robot.get().get("repeat_state").getAsInt() == (on ? 1 : 0));
        Switch edge = a.findViewById(R.id.edge_clean_switch);
        if (edge.isChecked()) edge.setChecked(false);
        long later = System.currentTimeMillis() + 1000; // the first set's reply frees the view model's one set job
        waitFor(() -> System.currentTimeMillis() > later);
        edge.performClick();
        waitFor(() -> robot.get().has("sweep_type") && robot.get().get("sweep_type").getAsInt() == 2);
    }
}
