package com.talsanor.smartlife.tuya.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MessageDetailBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job: a robot's messages (a finished clean on the RM66 stand-in leaves one); an unknown robot closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TuYaMessageDetailActivityTest {
    @Test
    public void finishedCleanMessage() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        ActivityController<TuYaMessageDetailActivity> bad = Robolectric.buildActivity(TuYaMessageDetailActivity.class,
                new Intent().putExtra("iotId", "nope")).setup();
        assertTrue(bad.get().isFinishing());
        assertEquals(bad.get().getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());
        bad.pause().stop().destroy();
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", true));
        TuyaRobots.idle(2500);
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", false));
        ActivityController<TuYaMessageDetailActivity> c = Robolectric.buildActivity(TuYaMessageDetailActivity.class,
                new Intent().putExtra("iotId", devId)).setup().visible();
        TuyaRobots.idle(500);
        assertEquals(1, TuyaRobots.binding(c.get(), DeviceRobot66MessageDetailBinding.class).deviceList.getAdapter().getItemCount());
        c.pause().stop().destroy();
    }
}
