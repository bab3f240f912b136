package com.talsanor.smartlife.tuya.ui.voice;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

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
    public void switchesVoice() throws Exception {
        TuYaRobotVoiceActivity a = TuyaRobots.useVoice("ullgaaokaa8djf05", 1);
        RM63VoiceViewModel vm = (RM63VoiceViewModel) new ViewModelProvider(a).get(TuyaDeviceManage.of().getVoiceViewModel());
        TuyaRobots.waitFor(() -> Long.valueOf(1).equals(vm.vpUsed.getValue()));
        assertEquals(1L, (long) vm.vpUsed.getValue());
    }
}
