package com.quadanex.maps.ui.area;

import static org.junit.Assert.assertFalse;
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

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

/** Area edit: the current map's rooms show; a room renamed, merged or split (a line drawn on the split overlay) on the robot comes back in the map it uploads again. */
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

    /** The two rooms merged into one (the map with no door left is drawn), then split again at the wall between them. */
    @Test
    public void mergeRoomsThenSplitBack() throws Exception {
        Rm62DevicePage.open();
        new UpgradeVM().getProperty();
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCurrent_map_id() == 1);
        ActivityController<AreaEditActivity> c = Rm62DevicePage.screen(Robolectric.buildActivity(AreaEditActivity.class));
        AreaEditActivity a = c.get();
        a.getMDatabind().executePendingBindings();
        Field f = AreaEditActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        waitFor(() -> map.getCleanPlanInfo() != null && map.getCleanPlanInfo().getCleanRoomList().size() == 2 && map.getRoomLinkMap() != null && a.getMViewModel().getMMapId() == 1);
        Field l = GlobalView.class.getDeclaredField("mRoomListener");
        l.setAccessible(true);
        GlobalView.RoomListener tap = (GlobalView.RoomListener) l.get(map.getGlobalView());
        tap.setSelect((byte) 10, "", true);
        tap.setSelect((byte) 11, "", true);
        a.findViewById(R.id.ll_area_merge).performClick();
        waitFor(() -> map.getCleanPlanInfo().getCleanRoomList().size() == 1); // the one room's map parsed (its doors gone)
        tap.setSelect((byte) 10, "", true);
        a.findViewById(R.id.ll_area_split).performClick();
        assertFalse("the room tools give way to the split tip", a.findViewById(R.id.ll_area_merge).isShown());
        Field r = GLSurfaceView.class.getDeclaredField("mRenderer");
        r.setAccessible(true);
        GlobalView gl = map.getGlobalView();
        ((GLSurfaceView.Renderer) r.get(gl)).onSurfaceChanged(null, gl.getWidth(), gl.getHeight()); // as the GL thread would (no GL here)
        // a line drawn on the split overlay through the door in the old wall, then saved
        float[] from = map.coverDrawViewPoint(0f, -0.5f), to = map.coverDrawViewPoint(0f, 0.5f);
        View overlay = a.findViewById(R.id.iv_split_draw);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float[] at = action == MotionEvent.ACTION_DOWN ? from : to;
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
        }
        a.getMDatabind().getClick().toSave();
        waitFor(() -> map.getCleanPlanInfo().getCleanRoomList().size() == 2 && map.getRoomLinkMap() != null && String.valueOf(map.getRoomLinkMap().get((byte) 10)).equals("[11]")); // parsed to the links
    }

    private static String room(RobotMapApi map, int id) {
        for (CleanPlanInfo.CleanRoom r : map.getCleanPlanInfo().getCleanRoomList()) if (r.getRoomId() == id) return r.getCleanName();
        return "";
    }
}
