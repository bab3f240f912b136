/*
 * Drives the robot settings screen against the Rm62Cloud robot. The test opens the device page,
 * reads its properties and builds the activity, then presses the volume dialog through the
 * binding's click proxy. After each step it reads the robot's state back from the cloud. The
 * @After method writes alarm and volume back, so each test starts from alarm 1 and volume 6.
 */
package com.quadanex.settings.ui.robot;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import standin.Rm62Cloud;

/** Robot settings: the volume dialog's OK with nothing picked keeps the robot's volume; a picked volume becomes the robot's and shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class RobotSettingActivityTest {
    /**
     * Runs after each test, pass or fail; without it, the volume picked here would carry into the
     * next test that reads the robot.
     */
    @After
    public void volumeBack() {
        Rm62DevicePage.setOnRobot("{\"alarm\":1,\"volume\":6}");
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void pickedVolumeReachesRobot() throws Exception {
        Rm62DevicePage.open();
        // Read before the activity is built, since the first OK is expected to keep the robot's
        // volume of 6.
        Rm62DevicePage.readProperties();
        RobotSettingActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(RobotSettingActivity.class)).get();
        // The proxy is called directly, so the dialog opens with no touch or layout handling.
        RobotSettingActivity.ProxyClick click = ((ActivityRobotSettingBinding) a.getMDatabind()).getClick();
        click.toSetVolume();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button_plan).performClick(); // nothing picked
        // The success tip turning non-null marks the robot's answer to the first OK; the state is
        // checked only after it.
        waitFor(() -> a.getMViewModel().getSetPropSuccessTipLiveData().getValue() != null);
        assertEquals(1, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("alarm").getAsInt()); // still speaks
        assertEquals(6, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("volume").getAsInt());
        click.toSetVolume();
        Dialog volume = ShadowDialog.getLatestDialog();
        ((ListView) volume.findViewById(R.id.dialog_set_voice_listView)).performItemClick(null, 4, 4); // 80
        volume.findViewById(R.id.dialog_positive_button_plan).performClick();
        // The robot's state changes asynchronously, so this waits instead of asserting right after
        // the click.
        waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("volume").getAsInt() == 8);
        TextView shown = a.findViewById(R.id.tv_setting_volume);
        // The label changes only after the robot's reply, so it is awaited too.
        waitFor(() -> shown.getText().toString().equals("80%"));
    }
}
