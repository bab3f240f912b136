/*
 * Checks the robot info page reached from the RM63 more screen. The device-info row opens
 * RobotInfoActivity, whose binding must show the serial, firmware version, Wi-Fi name and device
 * id. The title's end icon must put these on the clipboard. The device id is taken from
 * TuyaDeviceManage once the more screen is open.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.robot.ui.more.RobotInfoActivity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM63's info, from its settings page: what the robot reports of itself (DP 34), copied by the title's icon. */
@RunWith(RobolectricTestRunner.class)
public class RM63RobotInfoTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void showsAndCopies() throws Exception {
        RM63MoreActivity more = RM63MoreActivityTest.open();
        TuyaRobots.binding(more, com.talsanor.smartlife.databinding.DeviceRm63MoreBinding.class).itemDeviceInfo.performClick();
        RobotInfoActivity a = TuyaRobots.next(more);
        DeviceRobotInfoBinding b = TuyaRobots.binding(a, DeviceRobotInfoBinding.class);
        String devId = TuyaDeviceManage.of().getDevId();
        // The expected serial is R63K plus the upper-cased device id, e.g. id ab12 gives R63KAB12.
        assertEquals("R63K" + devId.toUpperCase(), b.itemSnValue.getText().toString());
        assertEquals("2.0.3", b.itemMcuValue.getText().toString());
        assertEquals("HomeNet", b.itemWifiValue.getText().toString());
        assertEquals(devId, b.itemDevIdValue.getText().toString());

        a.findViewById(R.id.title_end).performClick();
        String copied = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The clipboard text must hold the serial after a colon and ending a line, and must end
        // with the devId entry; the text itself is the failure message.
        assertTrue(copied, copied.contains(":R63K" + devId.toUpperCase() + "\n") && copied.endsWith("devId:" + devId));
    }
}
