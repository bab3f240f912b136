package com.talsanor.smartlife.tuya.ui.voice;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.databinding.ItemRobotVoiceBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: choose a voice pack for an RM66 (list from the cloud, download, the robot reports it in use). */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotVoiceActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void switchesVoice() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        TuYaRobotVoiceActivity a = TuyaRobots.open(TuYaRobotVoiceActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        RecyclerView list = a.findViewById(com.talsanor.smartlife.R.id.voice_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // The third row as the list binds it, and its "use" button.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        ((ItemRobotVoiceBinding) DataBindingUtil.getBinding(row.itemView)).voiceUse.performClick();
        TuyaRobots.idle(2000);
        TuyaVoiceViewModel vm = new ViewModelProvider(a).get(TuyaDeviceManage.of().getVoiceViewModel());
        assertEquals(2L, (long) vm.vpUsed.getValue());
    }
}
