package com.talsanor.smartlife.tuya.ui.more;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.tuya.TuYaAPIManage;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Job: an RM66 takes the phone's time zone (UTC+5:30) with its schedules (21001) and shows it as the robot answers. */
@RunWith(RobolectricTestRunner.class)
public class TuyaTimezoneSetActivityTest {
    private final TimeZone phone = TimeZone.getDefault();

    @After
    public void close() {
        TimeZone.setDefault(phone);
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
    }

    @Test
    public void phoneTimeZone() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(TuyaRobots.join("9he7zedc8vpcuuuz").get(0));
        TuyaTimezoneSetActivity a = TuyaRobots.open(TuyaTimezoneSetActivity.class, null).visible().get();
        DeviceRobotTimeZoneBinding b = TuyaRobots.binding(a, DeviceRobotTimeZoneBinding.class);
        TuyaRobots.idle(300);
        // The row that sets the time zone, found by its label.
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        b.getRoot().findViewsWithText(rows, "Set time zone", View.FIND_VIEWS_WITH_TEXT);
        ((ViewGroup) rows.get(0).getParent()).performClick();
        TuyaRobots.waitFor(() -> b.timeZoneValue.getText().toString().startsWith("GMT+05:30"));
        // What the robot kept: shown zone cleared, then the robot asked for its schedules as the plan screen asks.
        robot.timed_tactics.setValue("{\"timeZoneSec\":0,\"value\":[]}");
        assertEquals("GMT+00:00", b.timeZoneValue.getText().toString());
        TuYaAPIManage.of().requestCleanPlan();
        TuyaRobots.waitFor(() -> b.timeZoneValue.getText().toString().equals("GMT+05:30"));
        assertEquals("GMT+05:30", b.timeZoneValue.getText().toString());
    }
}
