package com.talsanor.smartlife.tuya.ui.voice;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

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
    public void switchesVoice() throws Exception {
        TuYaRobotVoiceActivity a = TuyaRobots.useVoice("9he7zedc8vpcuuuz", 2); // the third pack, German (voice id 4)
        TuyaRobots.idle(2000);
        TuyaVoiceViewModel vm = new ViewModelProvider(a).get(TuyaDeviceManage.of().getVoiceViewModel());
        assertEquals(4L, (long) vm.vpUsed.getValue());
    }
}
