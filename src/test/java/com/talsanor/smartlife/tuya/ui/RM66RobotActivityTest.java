package com.talsanor.smartlife.tuya.ui;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job: control an RM66 from its robot screen (start, pause, dock) against the robot stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RM66RobotActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void startPauseDock() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        RM66RobotActivity a = TuyaRobots.open(RM66RobotActivity.class, null).get();
        Field f = RM66RobotActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        DeviceRobot66ActivityBinding b = (DeviceRobot66ActivityBinding) f.get(a);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        assertEquals("sweep", robot.robot_state.getValue());
        assertEquals(R.string.rm66_pause_clean, (int) new ViewModelProvider(a).get(RM66MainViewModel.class).cleanTxt.getValue());
        b.btnCleanIc.performClick();
        TuyaRobots.idle(500);
        assertEquals("pause", robot.robot_state.getValue());
        b.btnChargeIc.performClick();
        TuyaRobots.idle(2000);
        assertEquals("chargring", robot.robot_state.getValue());
    }
}
