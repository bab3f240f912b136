/*
 * Drives the three plan screens: the list, the plan editor and its clean-settings screen. Screens
 * that are started for a result are built from the intent their opener recorded (next), and their
 * results are delivered back by hand (back). The field opened is shared between these steps. With
 * nested screens, the outer entry must be saved before the inner screen opens and restored before
 * handing back the outer result. The field added holds the created plan's id; onRobot finds that
 * plan among the robot's orders, and the teardown deletes it with del_order and waits until it is
 * gone.
 */
package com.quadanex.settings.ui.plan;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityPlanAddBinding;
import com.quadanex.control.databinding.ActivityPlanAddCleanPlanBinding;
import com.quadanex.control.databinding.ActivityPlansBinding;
import com.quadanex.settings.adapter.PlanListAdapter;
import com.quadanex.settings.bean.OrderData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Rm62Cloud;


/**
 * Plans: a plan without clean settings is not saved; a saved plan reaches the robot and the list shows it from the robot's plan file;
 * a plan added from the list with its clean settings, then edited and deleted there, reaches the robot each time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class PlansActivityTest {
    /**
     * 0 means no plan was created, which makes the teardown skip the delete.
     */
    private int added;

    /** The plan the test added, as the robot keeps it (null if it has none). */
    private JsonObject onRobot() {
        // This is a linear scan of the robot's orders by id, returning the first match.
        for (JsonElement o : Rm62Cloud.get().robot(Rm62DevicePage.SN).orders()) {
            if (o.getAsJsonObject().get("id").getAsInt() == added) return o.getAsJsonObject();
        }
        return null;
    }

    @After
    public void deleteAdded() throws InterruptedException {
        Rm62DevicePage.closeScreens();
        // The check for no plan left on the robot covers the delete test, which has already
        // removed it.
        if (added == 0 || onRobot() == null) return;
        Rm62DevicePage.callOnRobot("del_order", "{\"id\":" + added + "}");
        // Waiting for the removal keeps the plan out of the next test's robot state.
        waitFor(() -> onRobot() == null);
    }

    /** The screen that from started for a result (through its result fragment), set up; opened keeps its intent. */
    private ShadowActivity.IntentForResult opened;

    private <T extends Activity> T next(FragmentActivity from, Class<T> screen) {
        // A start for a result goes through a fragment transaction, so pending transactions must
        // run before the started intent is recorded.
        from.getSupportFragmentManager().executePendingTransactions();
        opened = shadowOf(from).getNextStartedActivityForResult();
        // Comparing class names makes a wrong screen fail here rather than in a later cast.
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(screen, opened.intent));
    }

    private static <T extends Activity> T open(ActivityController<T> c) {
        return Rm62DevicePage.screen(c).get();
    }

    /** Hands the finished screen's result to the one that opened it. */
    private void back(Activity to, Activity screen) {
        // The result is matched by opened.intent, so that must be the intent that to started; this
        // is why addOpened is restored before the list gets the editor's result.
        shadowOf(to).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Idling the main looper runs the opener's result handling before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pending transactions run first so that the dialog fragment with this tag can be found.
     */
    private static void ok(FragmentActivity a, String tag) {
        a.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(R.id.tv_nikename_ok).performClick();
    }

    private PlanAddActivity editRow(PlansActivity list, List<OrderData> shown) {
        // The loop has no bound, so if the added plan is not in shown, get throws once row passes
        // the end.
        int row = 0;
        while (shown.get(row).getId() != added) row++;
        PlanListAdapter rows = (PlanListAdapter) ((RecyclerView) list.findViewById(R.id.rv_plan_list_view)).getAdapter();
        // The RecyclerView itself is passed as the clicked view, because rows are never laid out
        // in this test.
        rows.getOnItemClickListener().onItemClick(rows, list.findViewById(R.id.rv_plan_list_view), row);
        return next(list, PlanAddActivity.class);
    }

    /** Add from the list with strong suction for the whole house, set it to workdays, then delete it: each reaches the robot and the list. */
    @Test
    public void addsEditsAndDeletesFromList() throws Exception {
        Rm62DevicePage.open();
        Rm62DevicePage.readProperties();
        PlansActivity list = open(Robolectric.buildActivity(PlansActivity.class));
        List<OrderData> shown = ((PlanListAdapter) ((RecyclerView) list.findViewById(R.id.rv_plan_list_view)).getAdapter()).getData();
        ((ActivityPlansBinding) list.getMDatabind()).getClick().toAddPlan();
        PlanAddActivity add = next(list, PlanAddActivity.class);
        // Kept because the next call to next overwrites opened with the clean-settings screen's
        // intent.
        ShadowActivity.IntentForResult addOpened = opened;
        // the last click time is static, and an earlier test's (on its own clock) would read as a double click
        java.lang.reflect.Field click = com.quadanex.common.utils.CheckUtils.class.getDeclaredField("mClickTime");
        click.setAccessible(true);
        // Half of Long.MIN_VALUE lies far in the past, yet a millisecond clock can still subtract
        // it without the long wrapping, which Long.MIN_VALUE itself would do.
        click.set(null, Long.MIN_VALUE / 2);
        ((ActivityPlanAddBinding) add.getMDatabind()).getClick().toSetCleanParams();
        PlanAddCleanPlanActivity clean = next(add, PlanAddCleanPlanActivity.class);
        // The clean settings stay null until the current map is loaded, so nothing is adjusted
        // before then.
        waitFor(() -> clean.getRobotMapApi().getCleanPlanInfo() != null); // the current map, from storage
        ActivityPlanAddCleanPlanBinding settings = (ActivityPlanAddCleanPlanBinding) clean.getMDatabind();
        settings.getClick().toAdjust();
        ((ViewGroup) ((ViewGroup) clean.findViewById(R.id.pnv_power_lv_tab)).getChildAt(0)).getChildAt(3).performClick(); // strong
        // This confirms the adjust panel, so the strong suction picked above is kept.
        clean.findViewById(R.id.confirm_normal).performClick();
        settings.getClick().toSavePlan();
        ok(clean, "NoRoomSelectTipDialog"); // no room picked: the whole house
        // The clean-settings result reaches the editor here; without it, the editor has no clean
        // settings and does not save.
        back(add, clean);
        ((ActivityPlanAddBinding) add.getMDatabind()).getClick().toSavePlan();
        waitFor(add::isFinishing);
        // The id is taken before the assertions, so the teardown still deletes the plan if an
        // assertion fails.
        added = ((OrderData) shadowOf(add).getResultIntent().getSerializableExtra("add_OrderData")).getId();
        // The suction tab at child index 3 is stored as 3 at position 4 of the first
        // room_preference entry.
        assertEquals(3, onRobot().getAsJsonArray("room_preference").get(0).getAsJsonArray().get(4).getAsInt());
        // A global value of 1 marks the whole-house plan chosen through the no-room dialog.
        assertEquals(1, onRobot().get("global").getAsInt());
        // opened now holds the clean screen's intent; the list's result must be matched to the
        // editor's.
        opened = addOpened;
        back(list, add);
        waitFor(() -> shown.stream().anyMatch(o -> o.getId() == added));

        PlanAddActivity edit = editRow(list, shown);
        ((ActivityPlanAddBinding) edit.getMDatabind()).getClick().toSetRepeat();
        ListView days = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_house_map_listview);
        // Items 1 to 5 are clicked, and each position becomes one bit of the day mask checked
        // below.
        for (int day = 1; day <= 5; day++) days.performItemClick(null, day, day); // Monday to Friday
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button_plan).performClick();
        ((ActivityPlanAddBinding) edit.getMDatabind()).getClick().toSavePlan();
        waitFor(edit::isFinishing);
        // Bits 1 to 5 give 2 + 4 + 8 + 16 + 32 = 62 = 0x3E.
        assertEquals(0x3E, onRobot().get("day").getAsInt());
        assertEquals(1, onRobot().get("repeat").getAsInt());
        back(list, edit);
        // The wait covers both id and day, because the old row, with its old days, is already in
        // the list.
        waitFor(() -> shown.stream().anyMatch(o -> o.getId() == added && o.getDay() == 0x3E));
        PlanListAdapter rows = (PlanListAdapter) ((RecyclerView) list.findViewById(R.id.rv_plan_list_view)).getAdapter();
        // A holder is created and bound directly, since the list is never laid out; view type 0 is
        // the ordinary row.
        BaseViewHolder row = rows.createViewHolder(list.findViewById(R.id.rv_plan_list_view), 0);
        rows.onBindViewHolder(row, shown.indexOf(shown.stream().filter(o -> o.getId() == added).findFirst().get()));
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_plan_week)).getText().toString()); // the days stand in the mode text, no stray "Once"

        PlanAddActivity delete = editRow(list, shown);
        ((ActivityPlanAddBinding) delete.getMDatabind()).getClick().toDeletePlan();
        // The delete only happens after its confirmation dialog's OK.
        ok(delete, "showDeletePlanTipDialog");
        waitFor(delete::isFinishing);
        assertNull(onRobot());
        back(list, delete);
        // No wait is needed, because back idles the main looper, so the list has dropped the row
        // by then.
        assertFalse(shown.stream().anyMatch(o -> o.getId() == added));
    }

    /** A whole-house plan edited: confirming the clean settings unchanged keeps its suction, water and repeat, and all rooms stay the whole house. */
    @Test
    public void editedWholeHousePlanKeepsSettings() throws Exception {
        Rm62DevicePage.open();
        Rm62DevicePage.readProperties(); // the robot's current map
        OrderData plan = new OrderData();
        // Positions 4 to 6 hold 2, 2 and 1, and the saved plan must return them unchanged.
        plan.setRoomPreference(Collections.singletonList(Arrays.asList(0, "room", 0, 1, 2, 2, 1, 0, 0)));
        // The isEdit and OrderData extras open the clean settings for an existing plan instead of
        // a new one.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PlanAddCleanPlanActivity.class).putExtra("isEdit", true).putExtra("OrderData", plan);
        PlanAddCleanPlanActivity clean = open(Robolectric.buildActivity(PlanAddCleanPlanActivity.class, edit));
        // Rooms load from storage asynchronously; confirming earlier would act on an empty room
        // list.
        waitFor(() -> !clean.getCustomRoomAdapter().getData().isEmpty()); // the map's rooms, from storage
        ((ActivityPlanAddCleanPlanBinding) clean.getMDatabind()).getClick().toAdjust();
        clean.findViewById(R.id.confirm_normal).performClick();
        ((ActivityPlanAddCleanPlanBinding) clean.getMDatabind()).getClick().toSavePlan();
        // The result is read with no wait, so saving sets it before returning.
        OrderData saved = (OrderData) shadowOf(clean).getResultIntent().getSerializableExtra("OrderData");
        assertEquals(Arrays.asList(2, 2, 1), saved.getRoomPreference().get(0).subList(4, 7));
        assertEquals(1, saved.isGlobal());
    }

    @Test
    public void savedPlanListsFromPlanFile() throws Exception {
        Rm62DevicePage.open();
        // A fresh editor has no OrderData extra, so no clean settings are chosen.
        PlanAddActivity fresh = open(Robolectric.buildActivity(PlanAddActivity.class));
        ((ActivityPlanAddBinding) fresh.getMDatabind()).getClick().toSavePlan();
        waitFor(() -> true);
        assertFalse(fresh.isFinishing()); // no clean settings chosen yet

        OrderData plan = new OrderData();
        plan.setId(7);
        plan.setHour(21);
        plan.setMinute(45);
        // A room preference is set here, so this save gets past the check that stopped the fresh
        // screen.
        plan.setRoomPreference(Collections.singletonList(Arrays.asList(10, "Room 10", 0, 1, 2, 2, 1, 0, 1)));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PlanAddActivity.class).putExtra("isEdit", true).putExtra("OrderData", plan);
        // Setting added to the plan's own id, 7, makes the teardown delete it from the robot.
        added = plan.getId(); // deleted after the test
        PlanAddActivity add = open(Robolectric.buildActivity(PlanAddActivity.class, edit));
        ((ActivityPlanAddBinding) add.getMDatabind()).getClick().toSavePlan();
        waitFor(add::isFinishing);
        assertEquals(2, shadowOf(add).getResultIntent().getIntExtra("order_type", 0)); // edited

        // The list is built after the save, so it reads the plan back from the robot rather than
        // from the editor's result.
        PlansActivity list = open(Robolectric.buildActivity(PlansActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_plan_list_view);
        List<OrderData> shown = ((PlanListAdapter) rows.getAdapter()).getData();
        waitFor(() -> !shown.isEmpty());
        // The check compares minutes of the day: 21 * 60 + 45 = 1305, so hour and minute are
        // checked in one assertion.
        assertEquals(21 * 60 + 45, shown.get(0).getHour() * 60 + shown.get(0).getMinute());
        // The plan above never calls setEnable, yet it comes back from the robot enabled.
        assertEquals(1, shown.get(0).getEnable());
    }
}
