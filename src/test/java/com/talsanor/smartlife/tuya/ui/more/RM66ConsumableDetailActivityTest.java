/*
 * Opens the filter's consumable detail screen with the extra "hc.type" set to "resetfilter". It
 * reads the screen's binding by reflection and checks the used and remaining values before and
 * after reset.
 */
package com.talsanor.smartlife.tuya.ui.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talsanor.smartlife.databinding.Device66ConsumablesDetailBinding;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Job: check and reset an RM66 consumable (the filter) against the robot stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RM66ConsumableDetailActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void resetsFilter() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RM66ConsumableDetailActivity.class)
                .putExtra("hc.type", "resetfilter");
        RM66ConsumableDetailActivity a = TuyaRobots.open(RM66ConsumableDetailActivity.class, intent).get();
        // The activity keeps its binding in a private field named binding. Renaming that field
        // breaks this lookup.
        Field f = RM66ConsumableDetailActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        Device66ConsumablesDetailBinding b = (Device66ConsumablesDetailBinding) f.get(a);
        // Gives the screen time to fill in the values it reads for the robot.
        TuyaRobots.idle(200);
        // 9000 s of the filter's 150 h: 2 h used, 98 % left.
        assertEquals("2", b.useTimeValue.getText().toString());
        assertEquals("98", b.remainValue.getText().toString());
        b.btnReset.performClick();
        TuyaRobots.idle(300);
        // After reset the remaining share must read 100.
        assertEquals("100", b.remainValue.getText().toString());
    }
}
