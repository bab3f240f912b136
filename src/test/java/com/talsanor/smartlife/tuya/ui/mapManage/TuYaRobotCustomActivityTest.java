package com.talsanor.smartlife.tuya.ui.mapManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MapCustomBinding;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: custom per-room settings of an RM66 — room 1 at full suction, room 2 (unset) saved with the defaults once the
 * user agrees (21003), then custom mode switched on (DP 144).
 */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotCustomActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void room1FullSuction() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        TuYaRobotCustomActivity a = TuyaRobots.open(TuYaRobotCustomActivity.class, null).visible().get();
        LaserMapView map = TuyaRobots.binding(a, DeviceRobot66MapCustomBinding.class).mapView;
        TuyaRobots.waitFor(() -> map.getArea().size() == 2 && map.getCustomClean().size() == 2);
        // A tap on rooms the view rebuilds from a late map push opens nothing: tap until the room's dialog opens.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        TuyaRobots.waitFor(() -> {
            try {
                TuyaRobots.tapRoom(map, 1);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return ShadowDialog.getLatestDialog() != before;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.icon_suction_level4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        a.onEndClick();
        TuyaRobots.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // room 2 unset: save anyway
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        TuyaRobots.waitFor(() -> robot.areaInfoList.getValue().getAutoAreaValue().get(0).getFanLevel() != null);
        for (AreaInfo room : robot.areaInfoList.getValue().getAutoAreaValue()) {
            assertEquals(room.getId() == 1 ? 4 : 2, (int) room.getFanLevel());
        }
        TuyaRobots.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // switch custom mode on
        TuyaRobots.waitFor(a::isFinishing);
        assertTrue(robot.room_mode_switch.getValue());
    }
}
