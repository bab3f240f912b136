package com.quadanex.maps.ui.area;

import static com.quadanex.common.Rm62DevicePage.waitFor;

import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.common.RobotMapApi;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.settings.vm.UpgradeVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mivevo.main.glview.GlobalView;
import com.quadanex.control.R;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Area edit: the current map's rooms show; a room renamed, split or merged on the robot comes back in the map it uploads again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class AreaEditActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void renamedRoomInReloadedMap() throws Exception {
        Rm62DevicePage.open();
        new UpgradeVM().getProperty(); // the robot's properties (current map), as the control screen has them
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCurrent_map_id() == 1);
        AreaEditActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(AreaEditActivity.class)).get();
        Field f = AreaEditActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        waitFor(() -> map.getCleanPlanInfo() != null && map.getCleanPlanInfo().getCleanRoomList().size() == 2);
        a.getMViewModel().renameRoom(1, 11, "Study");
        waitFor(() -> room(map, 11).equals("Study"));
    }

    @Test
    public void splitRoomThenMergeBack() throws Exception {
        Rm62DevicePage.open();
        new UpgradeVM().getProperty();
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCurrent_map_id() == 1);
        ActivityController<AreaEditActivity> c = Rm62DevicePage.screen(Robolectric.buildActivity(AreaEditActivity.class));
        AreaEditActivity a = c.get();
        a.getMDatabind().executePendingBindings();
        Field f = AreaEditActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        waitFor(() -> map.getCleanPlanInfo() != null && map.getCleanPlanInfo().getCleanRoomList().size() == 2 && a.getMViewModel().getMMapId() == 1);
        a.getMViewModel().splitRoom(1, 10, Arrays.asList(-1f, -0.5f, -1f, 0.5f)); // across the first room's middle
        waitFor(() -> map.getCleanPlanInfo().getCleanRoomList().size() == 3 && map.getRoomLinkMap() != null && String.valueOf(map.getRoomLinkMap().get((byte) 10)).equals("[12]")); // parsed to the links
        Field l = GlobalView.class.getDeclaredField("mRoomListener");
        l.setAccessible(true);
        GlobalView.RoomListener tap = (GlobalView.RoomListener) l.get(map.getGlobalView());
        tap.setSelect((byte) 10, "", true);
        tap.setSelect((byte) 12, "", true); // the new part, linked to room 10
        a.findViewById(R.id.ll_area_merge).performClick();
        waitFor(() -> map.getCleanPlanInfo().getCleanRoomList().size() == 2);
    }

    private static String room(RobotMapApi map, int id) {
        for (CleanPlanInfo.CleanRoom r : map.getCleanPlanInfo().getCleanRoomList()) if (r.getRoomId() == id) return r.getCleanName();
        return "";
    }
}
