/*
 * Produces a clean record on the robot and then reads it through the record screens. Setting DP
 * 101 true runs a clean for 3500 ms, and setting it false ends the run so that a record exists.
 * The list is then opened and its adapter checked. In the second test, the first row opens the
 * detail screen, which draws the record's map and deletes the record. Reopening the list confirms
 * the deletion.
 */
package com.talsanor.smartlife.tuya.ui.cleanNote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66CleanNoteBinding;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordDetailBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

/** Job: read an RM66's clean records (a clean run on the robot stand-in, then the record list); a record's map (JSON) shown, then the record deleted. */
@RunWith(RobolectricTestRunner.class)
public class RM66CleanNoteActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void listsFinishedClean() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", true));
        // A 3500 ms run, which the robot counts into the total clean time.
        TuyaRobots.idle(3500);
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", false));
        // The 300 ms wait lets the end of the run be recorded before the list loads.
        TuyaRobots.idle(300);
        RM66CleanNoteActivity a = TuyaRobots.open(RM66CleanNoteActivity.class, null).get();
        TuyaRobots.idle(500);
        Field f = RM66CleanNoteActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        RecyclerView list = ((DeviceRobot66CleanNoteBinding) f.get(a)).listView;
        // The single run gives exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("3", ((DeviceRobot66CleanNoteBinding) f.get(a)).vAllCleanTime.getText().toString()); // minutes in all (DP 116, seconds)
    }

    @Test
    public void recordMapThenDelete() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", true));
        TuyaRobots.idle(3500);
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", false));
        TuyaRobots.idle(300);
        RM66CleanNoteActivity a = TuyaRobots.open(RM66CleanNoteActivity.class, null).visible().get();
        RecyclerView list = TuyaRobots.binding(a, DeviceRobot66CleanNoteBinding.class).listView;
        TuyaRobots.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child rows until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        int exactly = android.view.View.MeasureSpec.EXACTLY; // the list's rows laid out, as on a phone
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        TuyaCleanNoteDetailActivity d = TuyaRobots.next(a);
        DeviceRobotCleanRecordDetailBinding b = TuyaRobots.binding(d, DeviceRobotCleanRecordDetailBinding.class);
        // The detail screen disables refreshView once the record's map has loaded, so the test
        // waits for that.
        TuyaRobots.waitFor(() -> !b.refreshView.isEnabled());
        assertEquals(false, b.refreshView.isEnabled()); // the record's map is drawn
        d.onEndClick(); // the title bar's delete
        // The right dialog button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(d::isFinishing);
        // RESULT_OK is the result the detail screen returns to its caller after a deletion.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(d).getResultCode());
        RM66CleanNoteActivity again = TuyaRobots.open(RM66CleanNoteActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        // A freshly opened list that shows 0 rows proves the record is gone from the robot's
        // store, not only from the old adapter.
        assertEquals(0, TuyaRobots.binding(again, DeviceRobot66CleanNoteBinding.class).listView.getAdapter().getItemCount());
    }
}
