package com.talsanor.smartlife.robot.ui.firmware;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AliCloud;
import standin.AliRobot;

/** Job "firmware update": the RM60 updates only while charging; the update runs to the new version, which the screen then shows as current. */
@RunWith(RobolectricTestRunner.class)
public class AliFirmwareUpdateActivityTest {

    private final AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    private org.robolectric.android.controller.ActivityController<AliFirmwareUpdateActivity> screen;

    /** The robot goes back to its old firmware, off the dock, full, for the tests after this one; the screen closes. */
    @After
    public void putBack() {
        if (screen != null) screen.pause().stop().destroy();
        robot.firmwareVersion = "1.0.0";
        JSONObject old = new JSONObject();
        old.put("McuVersion", robot.firmwareVersion);
        old.put("WorkMode", 0);
        old.put("BatteryState", 100);
        robot.setProperties(old);
    }

    @Test
    public void updatesOnCharge() throws Exception {
        putBack(); // an earlier test may have left it charging (docked) or updated
        AliRobots.select(robot.productKey, robot.deviceName);
        screen = Robolectric.buildActivity(AliFirmwareUpdateActivity.class).setup().visible();
        AliFirmwareUpdateActivity a = screen.get();
        TextView now = a.findViewById(R.id.now_version);
        TextView offered = a.findViewById(R.id.new_version);
        RM60Protocol rm60 = (RM60Protocol) AliDeviceManage.of().getProtocol(robot.iotId);
        // the offer (step 1) delivered, not only the version text an earlier step showed
        settle(() -> offered.getText().toString().contains(robot.latestFirmware) && Integer.valueOf(1).equals(rm60.firmwareStep.getValue()), 60);
        a.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(a.getString(R.string.firmware_upgrade_tip), ShadowToast.getTextOfLatestToast());

        JSONObject charging = new JSONObject();
        charging.put("WorkMode", 3);
        robot.setProperties(charging);
        settle(() -> rm60.isCharging() && rm60.firmwareStep.getValue() == 1, 60);
        a.findViewById(R.id.btn_upgrade).performClick();
        settle(() -> robot.latestFirmware.equals(robot.firmwareVersion), 60);
        assertEquals(robot.latestFirmware, robot.firmwareVersion);
        settle(() -> now.getText().toString().equals(a.getString(R.string.firmware_version_laster)), 60);
        assertEquals(a.getString(R.string.firmware_version_laster), now.getText().toString());
    }
}
