package com.quadanex.settings.ui.more;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityMoreSettingBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import standin.Rm62Cloud;

/** More settings: the robot's serial and MAC, its time zone set from the phone's, and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class MoreSettingActivityTest {
    private final TimeZone zone = TimeZone.getDefault();
    private boolean robotSet;

    /** Starts the screen (i: its intent, or none); it is destroyed after the test with its view model. */
    private <T extends Activity> T open(Class<T> screen, Intent i) {
        return Rm62DevicePage.screen(Robolectric.buildActivity(screen, i)).get();
    }

    @After
    public void putBack() {
        TimeZone.setDefault(zone);
        if (robotSet) Rm62DevicePage.setOnRobot("{\"time_zone\":0}");
        Rm62DevicePage.closeScreens();
    }

    /** The phone in India (GMT+5:30): the robot takes the offset in seconds and the screen shows the zone it reports. */
    @Test
    public void setsPhoneTimeZoneOnRobot() throws Exception {
        Rm62DevicePage.open();
        robotSet = true;
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        MoreSettingActivity a = open(MoreSettingActivity.class, null);
        assertEquals(Rm62DevicePage.SN, ((TextView) a.findViewById(R.id.tv_robot_id)).getText().toString());
        ((ActivityMoreSettingBinding) a.getMDatabind()).getClick().toSetTimeZone();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("setTimeZoneTipDialog") != null);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("setTimeZoneTipDialog")).requireView().findViewById(R.id.tv_nikename_ok).performClick();
        TextView shown = a.findViewById(R.id.tv_time_zone);
        waitFor(() -> "GMT+05:30".contentEquals(shown.getText()));
        assertEquals(19800, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("time_zone").getAsInt());
    }

    /** The privacy row opens the policy, the English file for an English phone. */
    @Test
    public void opensPrivacyPolicy() {
        MoreSettingActivity a = open(MoreSettingActivity.class, null);
        ((ActivityMoreSettingBinding) a.getMDatabind()).getClick().toPrivacy();
        PrivacyPolicyActivity p = open(PrivacyPolicyActivity.class, shadowOf(a).getNextStartedActivity());
        WebView policy = p.findViewById(R.id.markdownView);
        assertTrue(shadowOf(policy).getLastLoadDataWithBaseURL().data.contains("<h1>Privacy Policy</h1>"));
    }
}
