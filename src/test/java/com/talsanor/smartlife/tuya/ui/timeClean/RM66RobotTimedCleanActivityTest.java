package com.talsanor.smartlife.tuya.ui.timeClean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Job: an RM66's schedule list: a long press on a plan and the confirm delete it; the robot answers (21002) with none. */
@RunWith(RobolectricTestRunner.class)
public class RM66RobotTimedCleanActivityTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deletePlan() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        RM66RobotTimedCleanActivity a = TuyaRobots.open(RM66RobotTimedCleanActivity.class, null).visible().get();
        RecyclerView list = TuyaRobots.binding(a, DeviceRobotTimedCleanBinding.class).listTimedClean;
        // A daily plan at 9:15 that the robot keeps (sent as the set screen sends it).
        RM66TimeTacticsModel plan = new RM66TimeTacticsModel();
        plan.setStartTime(9 * 3600 + 15 * 60);
        plan.setPeriod(new int[]{1, 2, 3, 4, 5, 6, 0});
        plan.setActive(true);
        plan.setUnlock(true);
        plan.setCleanMode(0);
        new ViewModelProvider(a).get(RM66RobotMoreViewModel.class).setTimedClean(plan, null);
        TuyaRobots.waitFor(() -> list.getAdapter().getItemCount() == 1 && kept(devId).contains("\"startTime\":33300"));
        assertTrue(kept(devId), kept(devId).contains("\"startTime\":33300"));

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.item_bg).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(() -> kept(devId).contains("\"value\":[]"));
        assertTrue(kept(devId), kept(devId).contains("\"value\":[]"));
        assertEquals(0, adapter.getItemCount());
    }

    /** The robot's last answer (DP 127, JSON as hex). */
    private static String kept(String devId) {
        byte[] b = HexUtil.hexStringToBytes(String.valueOf(TuyaRobots.dp(devId, "127")));
        return b == null ? "" : new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
