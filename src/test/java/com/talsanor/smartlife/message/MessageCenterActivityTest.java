/*
 * Signs in for Singapore, joins a robot to the account through TuyaRobots and opens the main
 * screen, then waits until the device list holds a device whose MAC is that robot's id. The user
 * tab's message icon must start MessageCenterActivity, which is built from that intent and waited
 * on until it lists two rows. The first row opens SystemMessageActivity, whose title is checked,
 * and the second opens TuYaMessageDetailActivity with the robot's id in its iotId extra. signOut
 * closes the main screen afterwards.
 */
package com.talsanor.smartlife.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.ui.message.TuYaMessageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job: the message centre, opened from the user tab, lists the system messages and the account's own robot; each row opens its messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCenterActivityTest {
    @Test
    public void systemRowAndRobotRowOpenTheirMessages() throws Exception {
        SignedIn.as("mo@example.org", "65", "Singapore", "SG");
        // The first id returned by join is the robot that the message centre's robot row must
        // point to.
        String robot = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        Activity main = SignedIn.openMain(false); // its device list loads the account's devices
        SignedIn.waitFor(() -> {
            // The value is read from the live data without asking for a refresh; it is null until
            // the devices have loaded.
            List<DeviceBean> all = DeviceManager.Instance().getLiveDeviceWithoutRefresh().getValue();
            return all != null && all.stream().anyMatch(d -> robot.equals(d.getMac()));
        });
        SignedIn.userRow(main, R.id.img_message);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), open.getComponent().getClassName());
        // visible attaches the window so the RecyclerView lays out its rows.
        Activity centre = Robolectric.buildActivity(MessageCenterActivity.class, open).setup().visible().get();
        RecyclerView list = centre.findViewById(R.id.device_list);
        // Exactly two rows are expected, system first and robot second; the clicks below rely on
        // that order.
        SignedIn.waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        // Started activities are read from the message centre, the activity whose rows were
        // clicked.
        Intent system = shadowOf(centre).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());
        Activity messages = Robolectric.buildActivity(SystemMessageActivity.class, system).setup().get();
        assertEquals(messages.getString(R.string.message_system), ((TextView) messages.findViewById(R.id.title_main)).getText().toString());
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(TuYaMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(robot, detail.getStringExtra("iotId"));
    }

    @After
    public void signOut() throws InterruptedException {
        SignedIn.closeMain();
    }
}
