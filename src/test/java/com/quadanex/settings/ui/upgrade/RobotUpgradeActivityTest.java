package com.quadanex.settings.ui.upgrade;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.bean.mqtt.MqttResp;
import com.quadanex.common.bean.mqtt.MqttTopicUtil;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityRobotUpgradeBinding;
import com.quadanex.settings.vm.UpgradeVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Firmware: the cloud's newer package is offered; confirmed on the docked robot, it installs (the robot upgrading meanwhile) and the screen reports success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class RobotUpgradeActivityTest {
    @After
    public void close() {
        Rm62DevicePage.setOnRobot("{\"firmware_code\":\"100\",\"firmware\":\"1.0.0\"}"); // the old firmware again
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void newerFirmwareInstalls() throws Exception {
        Rm62DevicePage.open();
        new UpgradeVM().getProperty(); // the robot's properties, as the control screen has them
        waitFor(() -> "100".equals(IotBase.INSTANCE.getCurrentDevProperties().getFirmware_code()));
        RobotUpgradeActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(RobotUpgradeActivity.class)).get();
        waitFor(() -> a.findViewById(R.id.fl_has_new_version).getVisibility() == View.VISIBLE);

        ((ActivityRobotUpgradeBinding) a.getMDatabind()).getClick().toStartUpgrade();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("showUpgradeDeviceTipDialog") != null);
        DialogFragment confirm = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("showUpgradeDeviceTipDialog");
        confirm.requireView().findViewById(R.id.tv_nikename_ok).performClick();
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getStatus() == 8); // the robot reports upgrading
        TextView result = a.findViewById(R.id.tv_upgrade_result);
        waitFor(() -> a.getString(R.string.settings_commons_device_upgrade_success).contentEquals(result.getText()));
        assertEquals("101", IotBase.INSTANCE.getCurrentDevProperties().getFirmware_code());
        assertFalse(a.findViewById(R.id.btn_start_upgrade).isShown()); // nothing left to install
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getStatus() == 4); // charging again, as before
    }

    /** The robot answers the progress query on its reply topic: the query ends and the loading dialog closes. */
    @Test
    public void progressReplyEndsQuery() throws Exception {
        Rm62DevicePage.open();
        UpgradeVM vm = new UpgradeVM();
        vm.getDevOtaProgress();
        vm.onTransmitMessage(new MqttResp("1", 0, MqttTopicUtil.getInstance().getDevOtaInfo("upgrade/get_reply"), null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, vm.getLoadingChange().getDismissDialog().getValue());
    }
}
