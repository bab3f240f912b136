package com.talsanor.smartlife.tuya.ui.timeClean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.HexUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsModel;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: an RM66's schedule list: a long press on a plan and the confirm delete it; the robot answers (21002) with none; its switch turns it off on the robot. */
@RunWith(RobolectricTestRunner.class)
public class RM66RobotTimedCleanActivityTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    private String devId;
    private RecyclerView list;

    /** The list screen with a daily plan at 9:15 that the robot keeps (sent as the set screen sends it); its row bound. */
    @SuppressWarnings("unchecked")
    private View planRow() throws Exception {
        devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        RM66RobotTimedCleanActivity a = TuyaRobots.open(RM66RobotTimedCleanActivity.class, null).visible().get();
        list = TuyaRobots.binding(a, DeviceRobotTimedCleanBinding.class).listTimedClean;
        RM66TimeTacticsModel plan = new RM66TimeTacticsModel();
        plan.setStartTime(9 * 3600 + 15 * 60);
        plan.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
        plan.setActive(true);
        plan.setUnlock(true);
        plan.setCleanMode(0);
        RM66RobotMoreViewModel vm = new ViewModelProvider(a).get(RM66RobotMoreViewModel.class);
        vm.setTimedClean(plan, null);
        // A map the robot sends makes the app ask for its areas (21004), whose answer may come last: the list asks again.
        TuyaRobots.waitFor(() -> {
            if (kept(devId).contains("\"21004\"")) vm.getTimedClean();
            return list.getAdapter().getItemCount() == 1 && kept(devId).contains("\"startTime\":33300");
        });
        assertTrue(kept(devId), kept(devId).contains("\"startTime\":33300"));

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        return row.itemView;
    }

    @Test
    public void deletePlan() throws Exception {
        planRow().findViewById(R.id.item_bg).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(() -> kept(devId).contains("\"value\":[]"));
        assertTrue(kept(devId), kept(devId).contains("\"value\":[]"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void switchPlanOff() throws Exception {
        View sw = planRow().findViewById(R.id.item_switch);
        long t = android.os.SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        sw.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        TuyaRobots.waitFor(() -> kept(devId).contains("\"unlock\":false"));
        assertTrue(kept(devId), kept(devId).contains("\"unlock\":false"));
    }

    /** The robot's schedule answer has no entry list: a plan added is still sent and kept. */
    @Test
    public void addPlanToScheduleWithoutList() throws Exception {
        devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        RM66RobotTimedCleanActivity a = TuyaRobots.open(RM66RobotTimedCleanActivity.class, null).visible().get();
        RM66RobotMoreViewModel vm = new ViewModelProvider(a).get(RM66RobotMoreViewModel.class);
        TuyaRobots.idle(500);
        vm.robot.timed_tactics.setValue("{\"timeZone\":8,\"timeZoneSec\":28800}");
        RM66TimeTacticsModel plan = new RM66TimeTacticsModel();
        plan.setStartTime(9 * 3600 + 15 * 60);
        plan.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
        plan.setActive(true);
        plan.setUnlock(true);
        vm.setTimedClean(plan, null);
        TuyaRobots.waitFor(() -> kept(devId).contains("\"startTime\":33300"));
        assertTrue(kept(devId), kept(devId).contains("\"startTime\":33300"));
    }

    /** The robot's last answer (DP 127, JSON as hex). */
    private static String kept(String devId) {
        byte[] b = HexUtil.hexStringToBytes(String.valueOf(TuyaRobots.dp(devId, "127")));
        return b == null ? "" : new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
