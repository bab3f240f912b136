package com.quadanex.maps.ui.area;

import static com.quadanex.common.Rm62DevicePage.waitFor;

import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.common.RobotMapApi;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.settings.vm.UpgradeVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Area edit: the current map's rooms show; a room renamed on the robot comes back in the map it uploads again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class AreaEditActivityTest {
    @Test
    public void renamedRoomInReloadedMap() throws Exception {
        Rm62DevicePage.open();
        new UpgradeVM().getProperty(); // the robot's properties (current map), as the control screen has them
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCurrent_map_id() == 1);
        AreaEditActivity a = Robolectric.buildActivity(AreaEditActivity.class).setup().get();
        Field f = AreaEditActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        waitFor(() -> map.getCleanPlanInfo() != null && map.getCleanPlanInfo().getCleanRoomList().size() == 2);
        a.getMViewModel().renameRoom(1, 11, "Study");
        waitFor(() -> room(map, 11).equals("Study"));
    }

    private static String room(RobotMapApi map, int id) {
        for (CleanPlanInfo.CleanRoom r : map.getCleanPlanInfo().getCleanRoomList()) if (r.getRoomId() == id) return r.getCleanName();
        return "";
    }
}
