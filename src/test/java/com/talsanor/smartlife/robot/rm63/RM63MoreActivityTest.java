package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRm63MoreBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.thing.ThingCloud;

/** Job: an RM63's settings page from its robot screen: firmware from the cloud, renamed in the cloud, the room editor row. */
@RunWith(RobolectricTestRunner.class)
public class RM63MoreActivityTest {
    @After
    public void close() {
        AnalyticsManager.of().dismissBottomWait();
        TuyaRobots.closeAll();
        ThingCloud.reset(); // forgets the new name
    }

    /** The robot screen, then its settings page opened from the title bar as a tap does. */
    static RM63MoreActivity open() throws Exception {
        RM63MainActivity main = TuyaRobots.openRobot("ullgaaokaa8djf05", RM63MainActivity.class);
        TuyaRobots.binding(main, DeviceRobotMainV1Binding.class).titleEnd.performClick();
        return TuyaRobots.next(main);
    }

    @Test
    public void firmwareRenameAndRooms() throws Exception {
        RM63MoreActivity a = open();
        DeviceRm63MoreBinding b = TuyaRobots.binding(a, DeviceRm63MoreBinding.class);
        // The cloud's OTA service: 1.0.0 installed, 1.1.0 offered.
        TuyaRobots.waitFor(() -> "1.0.0".equals(b.deviceVersion.getText().toString()));
        assertEquals("1.0.0", b.deviceVersion.getText().toString());
        assertEquals(View.VISIBLE, b.firmwareUpdateTip.getVisibility());

        b.itemDeviceName.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("RM63", ((EditText) d.findViewById(R.id.dialog_edit)).getText().toString());
        ((EditText) d.findViewById(R.id.dialog_edit)).setText("Hall");
        d.findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(() -> "Hall".equals(b.deviceName.getText().toString()));
        assertEquals("Hall", b.deviceName.getText().toString());
        assertEquals("Hall", DeviceManager.Instance().getDeviceByMac(TuyaDeviceManage.of().getDevId()).getDeviceName());

        // Docked with a map and rooms: the room editor opens.
        b.itemZone.performClick();
        assertEquals(RM63SetZoneActivity.class, TuyaRobots.next(a).getClass());
    }
}
