/*
 * Joins the RM63, opens the dust-station screen and drives it in three steps against the robot's
 * protocol. The middle frequency option must show up as DustFreq 2. The start-emptying button,
 * pressed while docked, must produce state 32 followed by a final state 21. Once a clean is
 * started through DP 1, the button must no longer be clickable.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRm63DustSetBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job: an RM63's dust station — emptying frequency kept by the robot (DP 37); emptying now only on the dock (DP 38). */
@RunWith(RobolectricTestRunner.class)
public class RM63DustSetActivityTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    @Test
    public void frequencyAndEmptying() throws Exception {
        String devId = TuyaRobots.join("ullgaaokaa8djf05").get(0);
        RM63Protocol robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(devId);
        RM63DustSetActivity a = TuyaRobots.open(RM63DustSetActivity.class, null).visible().get();
        DeviceRm63DustSetBinding b = TuyaRobots.binding(a, DeviceRm63DustSetBinding.class);
        // The idle lets the screen read the robot's current values before any tap.
        TuyaRobots.idle(300);

        b.autoDustHouseMid.performClick();
        // waitFor returns once the value arrives, or after its own limit; the assertion after it
        // fails if the value never came.
        TuyaRobots.waitFor(() -> robot.DustFreq.getValue() == 2);
        assertEquals(2, (int) robot.DustFreq.getValue());

        // On the dock: the station empties the robot, which then charges again.
        List<Integer> states = new ArrayList<>();
        // Every state value is collected in order because state 32 may already be over when the
        // wait checks; the screen, being visible, keeps the observer active.
        robot.robot_state.observe(a, states::add);
        assertTrue(b.btnStartDust.isClickable());
        b.btnStartDust.performClick();
        // The wait needs both conditions: state 32 seen at some point, and 21 as the latest value.
        TuyaRobots.waitFor(() -> states.contains(32) && states.get(states.size() - 1) == 21);
        assertTrue(states.contains(32));
        assertEquals(21, (int) states.get(states.size() - 1));

        // Cleaning: the button takes no tap.
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("1", true));
        // State 1 follows the DP 1 start; only then is the button's clickability checked.
        TuyaRobots.waitFor(() -> robot.robot_state.getValue() == 1);
        assertFalse(b.btnStartDust.isClickable());
    }
}
