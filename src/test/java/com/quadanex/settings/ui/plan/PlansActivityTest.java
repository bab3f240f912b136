package com.quadanex.settings.ui.plan;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityPlanAddBinding;
import com.quadanex.settings.adapter.PlanListAdapter;
import com.quadanex.settings.bean.OrderData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/** Plans: a plan without clean settings is not saved; a saved plan reaches the robot and the list shows it from the robot's plan file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class PlansActivityTest {
    @Test
    public void savedPlanListsFromPlanFile() throws Exception {
        Rm62DevicePage.open();
        PlanAddActivity fresh = Robolectric.buildActivity(PlanAddActivity.class).setup().get();
        ((ActivityPlanAddBinding) fresh.getMDatabind()).getClick().toSavePlan();
        waitFor(() -> true);
        assertFalse(fresh.isFinishing()); // no clean settings chosen yet

        OrderData plan = new OrderData();
        plan.setId(7);
        plan.setHour(21);
        plan.setMinute(45);
        plan.setRoomPreference(Collections.singletonList(Arrays.asList(10, "Room 10", 0, 1, 2, 2, 1, 0, 1)));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PlanAddActivity.class).putExtra("isEdit", true).putExtra("OrderData", plan);
        PlanAddActivity add = Robolectric.buildActivity(PlanAddActivity.class, edit).setup().get();
        ((ActivityPlanAddBinding) add.getMDatabind()).getClick().toSavePlan();
        waitFor(add::isFinishing);
        assertEquals(2, shadowOf(add).getResultIntent().getIntExtra("order_type", 0)); // edited

        PlansActivity list = Robolectric.buildActivity(PlansActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_plan_list_view);
        List<OrderData> shown = ((PlanListAdapter) rows.getAdapter()).getData();
        waitFor(() -> !shown.isEmpty());
        assertEquals(21 * 60 + 45, shown.get(0).getHour() * 60 + shown.get(0).getMinute());
        assertEquals(1, shown.get(0).getEnable());
    }
}
