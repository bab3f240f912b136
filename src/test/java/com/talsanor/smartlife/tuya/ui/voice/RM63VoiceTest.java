package com.talsanor.smartlife.tuya.ui.voice;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.databinding.ItemRobotVoiceBinding;
import com.talsanor.smartlife.robot.rm63.vm.RM63VoiceViewModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: choose a voice pack for an RM63 (the screen takes the RM63 view model; pack sent as AB 34, robot answers AB 35 until in use). */
@RunWith(RobolectricTestRunner.class)
public class RM63VoiceTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void switchesVoice() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        TuYaRobotVoiceActivity a = TuyaRobots.open(TuYaRobotVoiceActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        RecyclerView list = a.findViewById(com.talsanor.smartlife.R.id.voice_list);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        ((ItemRobotVoiceBinding) DataBindingUtil.getBinding(row.itemView)).voiceUse.performClick();
        RM63VoiceViewModel vm = (RM63VoiceViewModel) new ViewModelProvider(a).get(TuyaDeviceManage.of().getVoiceViewModel());
        TuyaRobots.waitFor(() -> Long.valueOf(1).equals(vm.vpUsed.getValue()));
        assertEquals(1L, (long) vm.vpUsed.getValue());
    }
}
