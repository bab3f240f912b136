/*
 * Checks the RM66 info screen against the protocol object of a joined robot. It waits for the
 * serial row to fill and compares it with robot.sn, then copies the serial by long press and reads
 * the clipboard back. Finally it renames the dust station's hot spot in the edit dialog and
 * expects the name to come back from the robot into stationApSSID and onto the screen.
 */
package com.talsanor.smartlife.tuya.ui.more;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66InfoBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: an RM66's info — the serial number copied by a long press; the dust station's hot spot renamed (21034/21035). */
@RunWith(RobolectricTestRunner.class)
public class RM66InfoActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void copiesSnAndRenamesStationAp() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        RM66InfoActivity a = TuyaRobots.open(RM66InfoActivity.class, null).visible().get();
        DeviceRobot66InfoBinding b = TuyaRobots.binding(a, DeviceRobot66InfoBinding.class);
        RM66Protocol robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(devId);
        // The serial arrives asynchronously, so the row is polled until it is non-empty.
        TuyaRobots.waitFor(() -> b.itemSnValue.getText().length() > 0);
        assertEquals(robot.sn, b.itemSnValue.getText().toString());
        robot.getDustStationInfo(); // as the robot screen asks (21019): the Wi-Fi it is on
        TuyaRobots.waitFor(() -> "HomeNet".equals(b.itemWifiValue.getText().toString()));
        assertEquals("HomeNet", b.itemWifiValue.getText().toString());
        b.itemSn.performLongClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The long press must put exactly robot.sn in the clipboard's first item.
        assertEquals(robot.sn, cm.getPrimaryClip().getItemAt(0).getText().toString());

        b.itemStationAp.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The rename dialog opens prefilled with the serial number.
        assertEquals(robot.sn, ((EditText) d.findViewById(R.id.dialog_edit)).getText().toString());
        ((EditText) d.findViewById(R.id.dialog_edit)).setText("DockAP1");
        d.findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.idle(500);
        robot.stationApSSID.setValue(null); // read back from the robot, as the screen does when opened
        new androidx.lifecycle.ViewModelProvider(a).get(com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel.class).getStationAp();
        // Waits on the protocol's value; the screen row is then expected to show the same name.
        TuyaRobots.waitFor(() -> "DockAP1".equals(robot.stationApSSID.getValue()));
        assertEquals("DockAP1", b.itemStationApValue.getText().toString());
    }
}
