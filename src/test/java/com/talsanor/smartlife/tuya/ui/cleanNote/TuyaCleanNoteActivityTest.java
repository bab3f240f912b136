/*
 * Drives one clean record from start to detail page under Robolectric. After the device is
 * initialised, data point "1" is switched on, the looper idles, and the point is switched off, so
 * one record exists before the list page opens. A tap on the single row starts the detail
 * activity. Its intent is taken from the shadow and opened as its own activity. The detail page is
 * checked for its drawn map and its total area, then opened again with an empty intent to check
 * that it refuses to run.
 */
package com.talsanor.smartlife.tuya.ui.cleanNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordBinding;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordDetailBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job: read an RM63's clean records: a clean run on the robot stand-in, the list, the record's map from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class TuyaCleanNoteActivityTest {
    /**
     * JUnit runs this after every test, pass or fail, so state left by TuyaRobots does not reach
     * the next test.
     */
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void showsFinishedCleanWithItsMap() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        TuyaDeviceManage.of().initDevice();
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("1", true));
        TuyaRobots.idle(3500);
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("1", false));
        TuyaRobots.idle(300);
        TuyaCleanNoteActivity a = TuyaRobots.open(TuyaCleanNoteActivity.class, null).visible().get();
        RecyclerView list = TuyaRobots.binding(a, DeviceRobotCleanRecordBinding.class).listView;
        // The list fills later than the page opens. getChildAt returns null for a row not yet laid
        // out, so clicking before this wait would throw.
        TuyaRobots.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        TuyaCleanNoteDetailActivity d = TuyaRobots.open(TuyaCleanNoteDetailActivity.class, detail).visible().get();
        DeviceRobotCleanRecordDetailBinding b = TuyaRobots.binding(d, DeviceRobotCleanRecordDetailBinding.class);
        // The refresh view turning disabled is the signal this test waits on, so the assertion
        // below does not race the page.
        TuyaRobots.waitFor(() -> !b.refreshView.isEnabled());
        assertFalse(b.refreshView.isEnabled()); // the record's map is drawn
        // The area is compared as text, so a formatting change such as "12.0" fails this line.
        assertEquals("12", b.vAllCleanArea.getText().toString());
        // A detail page opened without its record closes.
        assertTrue(TuyaRobots.open(TuyaCleanNoteDetailActivity.class, new Intent()).get().isFinishing());
        assertEquals(d.getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());
    }
}
