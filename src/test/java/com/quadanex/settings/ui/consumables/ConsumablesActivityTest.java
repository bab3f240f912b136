/*
 * Checks that resetting the main brush renews it on the robot and on screen. The list screen is
 * built after the robot's properties are read and shows the brush at 75%. A call to the adapter's
 * click listener starts the detail screen, and the detail is built from the intent the list
 * started. Confirming the reset dialog makes the detail show 100% and sets the robot's main_brush
 * to 0. The teardown writes the worn value back, so each run starts from the same 75%.
 */
package com.quadanex.settings.ui.consumables;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityConsumableDetailBinding;
import com.quadanex.settings.adapter.ConsumableListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Rm62Cloud;

/** Consumables: the list shows the robot's main brush wear; a reset on its detail screen renews it on the robot and shows it full. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ConsumablesActivityTest {
    @After
    public void wearBrushAgain() {
        // Without this, the 0 left by the reset would make the next run's list show 100% instead
        // of the 75% asserted below.
        Rm62DevicePage.setOnRobot("{\"main_brush\":5400}");
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void resetRenewsMainBrush() throws Exception {
        Rm62DevicePage.open();
        // Properties are read before the list is built because the percentage below is asserted at
        // once, with no wait.
        Rm62DevicePage.readProperties();
        ConsumablesActivity list = Rm62DevicePage.screen(Robolectric.buildActivity(ConsumablesActivity.class)).get();
        ConsumableListAdapter rows = (ConsumableListAdapter) ((RecyclerView) list.findViewById(R.id.rv_consumable_list_view)).getAdapter();
        // The list shows what is left: (360 - 90) / 360 = 270 / 360 = 75%.
        assertEquals("75%", rows.getData().get(0).getPercent()); // 90 h of the main brush's 360 h used
        // Calling the listener with position 0, the main brush row, stands in for a tap; the decor
        // view only fills the view argument.
        rows.getOnItemClickListener().onItemClick(rows, list.getWindow().getDecorView(), 0);
        ConsumableDetailActivity detail = Rm62DevicePage.screen(Robolectric.buildActivity(ConsumableDetailActivity.class, shadowOf(list).getNextStartedActivity())).get();
        ((ActivityConsumableDetailBinding) detail.getMDatabind()).getClick().toReset();
        // The reset dialog is looked up by its tag, so the wait lasts until its fragment is
        // committed.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("showResetDialog") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("showResetDialog")).requireView().findViewById(R.id.tv_nikename_ok).performClick();
        TextView percent = detail.findViewById(R.id.tv_item_percent);
        // The percent text changes only after the robot's reply comes back, so it is polled rather
        // than read once.
        waitFor(() -> percent.getText().toString().equals("100%"));
        assertEquals(0, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("main_brush").getAsInt());
    }
}
