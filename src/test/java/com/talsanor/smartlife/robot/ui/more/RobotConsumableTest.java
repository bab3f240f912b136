/*
 * Checks that the RM60's main brush screen shows the robot's wear and that its reset reaches the
 * robot. The test writes a worn counter straight onto the robot. It opens the screen with the part
 * given as an intent extra and waits until the app's protocol object carries the value. It then
 * presses reset and waits for the robot's counter to reach 0 and the screen to show 100%.
 */
package com.talsanor.smartlife.robot.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesRecordsBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AliCloud;
import standin.AliRobot;

/** Job "consumables": the RM60's worn main brush is reset on the robot from its screen. */
@RunWith(RobolectricTestRunner.class)
public class RobotConsumableTest {

    @Test
    public void resetsMainBrush() throws Exception {
        AliRobot robot = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
        JSONObject worn = new JSONObject();
        // 150 minutes in seconds: 150 × 60 = 9000, the value waited for below.
        worn.put("MainBrushTime", 150 * 60);
        robot.setProperties(worn);
        AliRobots.select(robot.productKey, robot.deviceName);
        // The screen takes its part from the ConsumablesType extra; the test passes 3 and then
        // follows MainBrushTime.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConsumableActivity.class).putExtra("ConsumablesType", 3);
        RobotConsumableActivity a = Robolectric.buildActivity(RobotConsumableActivity.class, intent).setup().visible().get();
        DeviceRobotConsumablesRecordsBinding b = AliRobots.binding(a, DeviceRobotConsumablesRecordsBinding.class);
        // The worn brush reported to the app.
        settle(() -> Integer.valueOf(9000).equals(((RM60Protocol) AliDeviceManage.of().getProtocol(robot.iotId)).MainBrushTime.getValue()));
        // Asserts the robot's own value after the protocol object has caught up with it.
        assertEquals(9000, robot.value("MainBrushTime"));

        b.reset.performClick();
        // The reset is asynchronous, so the test polls the robot until its counter is 0.
        settle(() -> Integer.valueOf(0).equals(robot.value("MainBrushTime")));
        assertEquals(0, robot.value("MainBrushTime"));
        // The display changes only after the robot reports the new counter back, so 100% is
        // awaited separately from the robot's value.
        settle(() -> "100%".contentEquals(b.remainValue.getText())); // the robot's report reaches the screen
        assertEquals("100%", b.remainValue.getText().toString());
        // The wait dialog, whose dismissal came off the main thread, goes with this screen.
        AnalyticsManager.of().dismissBottomWait();
    }
}
