/*
 * Checks the message page of a robot twice. With the id "nope" it finishes at once and shows the
 * missing parameter toast. With the joined robot's id, after data point "101" is switched on, left
 * for 2.5 seconds and switched off, it lists one message. The page with the unknown id is only
 * created, never shown, since it is expected to finish.
 */
package com.talsanor.smartlife.tuya.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MessageDetailBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job: a robot's messages (a finished clean on the RM66 stand-in leaves one); an unknown robot closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TuYaMessageDetailActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void finishedCleanMessage() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        ActivityController<TuYaMessageDetailActivity> bad = TuyaRobots.open(TuYaMessageDetailActivity.class, new Intent().putExtra("iotId", "nope"));
        assertTrue(bad.get().isFinishing());
        assertEquals(bad.get().getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", true));
        TuyaRobots.idle(2500);
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", false));
        // visible() lets the list be laid out, so its child count can be checked and not only the
        // adapter's.
        ActivityController<TuYaMessageDetailActivity> c = TuyaRobots.open(TuYaMessageDetailActivity.class, new Intent().putExtra("iotId", devId)).visible();
        TuyaRobots.idle(500);
        androidx.recyclerview.widget.RecyclerView list = TuyaRobots.binding(c.get(), DeviceRobot66MessageDetailBinding.class).deviceList;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount()); // laid out on the screen
    }
}
