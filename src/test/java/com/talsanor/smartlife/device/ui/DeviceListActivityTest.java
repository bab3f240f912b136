/*
 * Opens the device-model picker, taps three model rows by their label text, and checks which add
 * screen each tap starts and with what extras. It then sends the picker's finish broadcast and
 * checks that the picker closes.
 */
package com.talsanor.smartlife.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quadanex.device.ui.ConfigTipActivity;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddActivity;
import com.talsanor.smartlife.tuya.ui.RM66AddGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Add a device by picking its model; each model opens its family's add flow, which closes the picker when done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DeviceListActivityTest {
    /**
     * Finds the views showing the model's label, clicks the first match's parent (the row holding
     * it), and returns the intent that the click started; an absent label throws at found.get(0).
     */
    private static Intent pick(Activity a, int name) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(name), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachModelOpensItsFamilysAddFlow() {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        Activity a = Robolectric.buildActivity(DeviceListActivity.class).setup().visible().get();
        // Runs any work posted to the main thread so the list rows exist before labels are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rm60a = pick(a, R.string.rm60A);
        assertEquals(AliDeviceAddActivity.class.getName(), rm60a.getComponent().getClassName());
        assertEquals(4, rm60a.getIntExtra("type", 0));
        assertEquals("a1efdwjvfdl", rm60a.getStringExtra("productKey"));
        Intent rm63 = pick(a, R.string.rm63);
        assertEquals(RM66AddGuideActivity.class.getName(), rm63.getComponent().getClassName());
        assertEquals(80225, rm63.getIntExtra("productId", 0));
        assertEquals(ConfigTipActivity.class.getName(), pick(a, R.string.rm62).getComponent().getClassName());

        // The broadcast is limited to this app's package; its delivery waits on the main looper,
        // hence the idle before the check.
        a.sendBroadcast(new Intent(DeviceListActivity.FINISH).setPackage(a.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
