package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.robot.RobotMainV1Activity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Job: an RM63's clean mode from its main screen: the mode dialog's strongest suction (DP 9 "max"), kept by the robot;
 * water off with suction off brings the suction back (DP 10 "closed", DP 9 "normal"); without the mop, suction off is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RM63CleanModelDialogTest {
    @After
    public void close() {
        System.clearProperty("standin.thing.rm63.mop");
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    @Test
    public void strongestSuction() throws Exception {
        RM63MainActivity a = TuyaRobots.openRobot("ullgaaokaa8djf05", RM63MainActivity.class);
        String devId = TuyaDeviceManage.of().getDevId();
        Field f = RobotMainV1Activity.class.getDeclaredField("binding");
        f.setAccessible(true);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        ((DeviceRobotMainV1Binding) f.get(a)).btnMode.performClick();
        TuyaRobots.strongestSuction(devId, "9");
        assertEquals(4, (int) robot.SuctionLv.getValue());
    }

    @Test
    public void waterOffKeepsSuction() throws Exception {
        RM63MainActivity a = TuyaRobots.openRobot("ullgaaokaa8djf05", RM63MainActivity.class);
        String devId = TuyaDeviceManage.of().getDevId();
        TuyaRobots.binding(a, DeviceRobotMainV1Binding.class).btnMode.performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.icon_suction_close).performClick();
        d.findViewById(R.id.icon_mop_close).performClick(); // both off: suction goes back to level 2
        d.findViewById(R.id.btn_ok).performClick();
        TuyaRobots.waitFor(() -> "closed".equals(TuyaRobots.dp(devId, "10")));
        assertEquals("closed", TuyaRobots.dp(devId, "10"));
        assertEquals("normal", TuyaRobots.dp(devId, "9"));
    }

    /** Without its mop, suction off is refused (nothing would clean): a tip, and the robot keeps its suction. */
    @Test
    public void suctionOffNeedsMop() throws Exception {
        System.setProperty("standin.thing.rm63.mop", "uninstalled");
        RM63MainActivity a = TuyaRobots.openRobot("ullgaaokaa8djf05", RM63MainActivity.class);
        String devId = TuyaDeviceManage.of().getDevId();
        TuyaRobots.binding(a, DeviceRobotMainV1Binding.class).btnMode.performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.icon_suction_close).performClick();
        assertEquals(a.getString(R.string.fan_water_lv0_tip2), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.btn_ok).performClick();
        TuyaRobots.idle(500);
        assertEquals("normal", TuyaRobots.dp(devId, "9"));
    }
}
