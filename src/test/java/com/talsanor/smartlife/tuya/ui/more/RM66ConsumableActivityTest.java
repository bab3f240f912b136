package com.talsanor.smartlife.tuya.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talsanor.smartlife.databinding.Device66ConsumablesDetailBinding;
import com.talsanor.smartlife.databinding.Device66ConsumablesRecordsBinding;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM66's consumables list: each part's life left as the robot reports it; a row opens its reset, the list follows. */
@RunWith(RobolectricTestRunner.class)
public class RM66ConsumableActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void filterRowResets() throws Exception {
        RM66ConsumableActivity a = TuyaRobots.openRobot("9he7zedc8vpcuuuz", RM66ConsumableActivity.class);
        Device66ConsumablesRecordsBinding b = TuyaRobots.binding(a, Device66ConsumablesRecordsBinding.class);
        // 9000 s of the filter's 150 h used.
        assertEquals("98%", b.filterRemain.getText().toString());
        assertEquals(98, b.filterRemainBar.getProgress());
        b.itemFilter.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("resetfilter", detail.getStringExtra("hc.type"));
        assertEquals(9000, detail.getIntExtra("hc.time", -1));
        TuyaRobots.binding(TuyaRobots.open(RM66ConsumableDetailActivity.class, detail).get(), Device66ConsumablesDetailBinding.class)
                .btnReset.performClick();
        TuyaRobots.waitFor(() -> "100%".equals(b.filterRemain.getText().toString()));
        assertEquals("100%", b.filterRemain.getText().toString());
        assertEquals("98%", b.mopRemain.getText().toString());
    }
}
