package com.talsanor.smartlife.tuya.ui.more;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66CommonSetBinding;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: RM66 common settings, renaming the robot in the vendor cloud stand-in (an empty name is refused). */
@RunWith(RobolectricTestRunner.class)
public class RM66CommonSetActivityTest {
    @Test
    public void renameRobot() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        ActivityController<RM66CommonSetActivity> c = Robolectric.buildActivity(RM66CommonSetActivity.class).setup().visible();
        Device66CommonSetBinding b = TuyaRobots.binding(c.get(), Device66CommonSetBinding.class);
        rename(b, " ");
        assertEquals(c.get().getString(R.string.device_rename_fail), ShadowToast.getTextOfLatestToast());
        rename(b, "Hall robot");
        assertEquals(c.get().getString(R.string.device_rename_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Hall robot", b.deviceName.getText().toString());
        c.pause().stop().destroy();
    }

    private static void rename(Device66CommonSetBinding b, String name) {
        b.itemDeviceName.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edit)).setText(name);
        d.findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.idle(300);
    }
}
