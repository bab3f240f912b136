/*
 * Runs under Robolectric so that a real TextView can be built from the test application and its
 * text read back after the binding helper has set it.
 */
package com.talsanor.smartlife.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hour-unit attribute shows a duration in seconds as whole hours. */
@RunWith(RobolectricTestRunner.class)
public class MainDataBindingUtilsTest {
    @Test
    public void hourUnitShowsHours() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        MainDataBindingUtils.addTimeUnitHour(text, 7200);
        // 7200 seconds are exactly 2 hours, so the expected text is the count 2 followed by H.
        assertEquals("2H", text.getText().toString());
    }
}
