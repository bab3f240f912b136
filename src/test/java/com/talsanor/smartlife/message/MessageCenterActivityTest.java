package com.talsanor.smartlife.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/** Job: the message centre lists the system messages and the account's own robot; each row opens its messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCenterActivityTest {
    @Test
    public void systemRowAndRobotRowOpenTheirMessages() throws Exception {
        SignedIn.as("mo@example.org", "65", "Singapore", "SG");
        String robot = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        DeviceManager.Instance().getUserDevice();
        SignedIn.waitFor(() -> {
            List<DeviceBean> all = DeviceManager.Instance().getLiveDeviceWithoutRefresh().getValue();
            return all != null && all.stream().anyMatch(d -> robot.equals(d.getMac()));
        });
        Activity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        RecyclerView list = centre.findViewById(R.id.device_list);
        SignedIn.waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(TuYaMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(robot, detail.getStringExtra("iotId"));
    }

    @After
    public void signOut() {
        SignedIn.out();
    }
}
