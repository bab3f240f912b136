package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.robot.rm63.adapter.RM63TimedCleanAdapter;
import com.talsanor.smartlife.robot.rm63.bean.TimedCleanModel;
import com.talsanor.smartlife.robot.rm63.vm.RM63TimeCleanViewModel;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: an RM63's schedule list: a long press on a plan and the confirm delete it; the robot answers (0x45) with none; its switch turns it off on the robot. */
@RunWith(RobolectricTestRunner.class)
public class RM63TimedCleanActivityTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    private String devId;
    private RM63TimedCleanAdapter adapter;

    /** The list screen with a daily plan at 9:15 that the robot keeps (sent as the set screen sends it); its row bound. */
    private View planRow() throws Exception {
        devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63TimedCleanActivity a = TuyaRobots.open(RM63TimedCleanActivity.class, null).visible().get();
        RecyclerView list = TuyaRobots.binding(a, DeviceRobotTimedCleanBinding.class).listTimedClean;
        TimedCleanModel plan = new TimedCleanModel();
        plan.Week = 127;
        plan.hour = 9;
        plan.minute = 15;
        plan.Effectiveness = true;
        new ViewModelProvider(a).get(RM63TimeCleanViewModel.class).setTimedClean(plan, null);
        adapter = (RM63TimedCleanAdapter) list.getAdapter();
        TuyaRobots.waitFor(() -> adapter.getItemCount() == 1 && adapter.getItem(0).position != -1
                && String.valueOf(TuyaRobots.dp(devId, "15")).matches("AA....45010001.*"));
        assertEquals("45010001", String.valueOf(TuyaRobots.dp(devId, "15")).substring(6, 14));
        // The RM63 drives no empty state: its picture stays hidden beside the list (it showed beside a full one).
        assertFalse(TuyaRobots.binding(a, DeviceRobotTimedCleanBinding.class).imgEmpty.isShown());

        RM63TimedCleanAdapter.VH row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        return row.itemView;
    }

    @Test
    public void deletePlan() throws Exception {
        planRow().findViewById(R.id.item_bg).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(() -> String.valueOf(TuyaRobots.dp(devId, "15")).matches("AA....45010000.*"));
        assertEquals("45010000", String.valueOf(TuyaRobots.dp(devId, "15")).substring(6, 14));
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void switchPlanOff() throws Exception {
        View sw = planRow().findViewById(R.id.item_switch);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        Object before = robot.RegularClean.getValue();
        long t = android.os.SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        sw.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The robot's answer (0x45) is parsed into a new list.
        TuyaRobots.waitFor(() -> robot.RegularClean.getValue() != before);
        assertEquals(false, robot.RegularClean.getValue().get(0).Effectiveness);
    }
}
