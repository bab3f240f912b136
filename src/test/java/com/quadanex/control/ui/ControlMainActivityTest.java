package com.quadanex.control.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Rm62Cloud;

/** Control screen opened as SCDeviceManager.stepToRobot opens it: the start tap starts a whole-house clean on the idle robot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ControlMainActivityTest {
    @After
    public void close() throws InterruptedException {
        try {
            Rm62DevicePage.setOnRobot("{\"sweep_type\":0}"); // no area picked
            Rm62DevicePage.callOnRobot("set_room_clean", "{\"ctrl_value\":0}"); // the clean stopped
            Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() == 0);
        } finally {
            Rm62DevicePage.closeScreens();
        }
    }

    @Test
    public void startTapSetsRobotCleaning() throws Exception {
        Rm62DevicePage.open();
        ActivityController<ControlMainActivity> c = Rm62DevicePage.openControl();
        ControlMainActivity a = c.get();
        TextView label = a.findViewById(R.id.home_clean_text);
        Rm62DevicePage.waitFor(() -> label.getText().equals(a.getString(R.string.control_home_start))); // state shown
        View start = a.findViewById(R.id.home_clean_layout);
        DataBindingUtil.findBinding(start).executePendingBindings(); // frames are paused: bind the click handlers
        start.performClick();
        Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() != 4); // off its dock
        assertEquals(6, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt()); // cleaning the whole house
        TextView status = a.findViewById(R.id.tv_dev_status); // the robot's post read back: working, the button offers pause
        Rm62DevicePage.waitFor(() -> status.getText().equals(a.getString(R.string.control_home_status_working))
                && label.getText().equals(a.getString(R.string.control_home_status_pause)));
    }

    /** The area button has the robot pick an area (its sweep_type, read as clean mode 6); start sends the zone on the map. */
    @Test
    public void areaPickReachesRobot() throws Exception {
        Rm62DevicePage.open();
        ControlMainActivity a = Rm62DevicePage.openControl().get();
        Rm62DevicePage.waitFor(() -> a.getRobotMapApi().getCleanPlanInfo() != null && a.getRobotMapApi().getCleanPlanInfo().getCleanRoomList().size() == 2);
        View area = a.findViewById(R.id.iv_home_area);
        DataBindingUtil.findBinding(area).executePendingBindings();
        area.performClick();
        Rm62DevicePage.waitFor(() -> IotBase.INSTANCE.getCleanMode() == 6 && a.getRobotMapApi().getAreaNumber(false) == 1);
        a.findViewById(R.id.home_clean_layout).performClick();
        Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() == 5); // a zone clean
        assertEquals(8, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().getAsJsonArray("zone_points").size()); // its four corners
    }

    /** The sheet's tabs: custom clean lists the map's rooms with their settings, full clean goes back to the clean settings. */
    @Test
    public void customTabListsMapRooms() throws Exception {
        Rm62DevicePage.open();
        ControlMainActivity a = Rm62DevicePage.openControl().get();
        Rm62DevicePage.waitFor(() -> a.getRobotMapApi().getCleanPlanInfo() != null && a.getRobotMapApi().getCleanPlanInfo().getCleanRoomList().size() == 2); // the map's two rooms
        ((RadioButton) a.findViewById(R.id.rb_home_custom_clean)).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_clean_custom).getVisibility());
        assertEquals(2, a.getCustomRoomAdapter().getData().size());
        ((RadioButton) a.findViewById(R.id.rb_home_common_clean)).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_clean_config).getVisibility());
    }
}
