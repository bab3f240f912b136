package com.quadanex.maps.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.maps.bean.MapBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Map list over MQTT: the robot's saved maps show; a rename reaches the robot and shows on the next resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class MapListActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void listsRobotMapsAndRenames() throws Exception {
        Rm62DevicePage.open();
        ActivityController<MapListActivity> c = Rm62DevicePage.screen(Robolectric.buildActivity(MapListActivity.class));
        List<MapBean> shown = c.get().getMapListAdapter().getData();
        waitFor(() -> !shown.isEmpty());
        assertEquals("Map 1", shown.get(0).getName());
        assertTrue(shown.get(0).isCurrentMap());

        c.get().getMViewModel().renameMap(1, "Kitchen");
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        c.pause().resume();
        waitFor(() -> "Kitchen".equals(c.get().getMapListAdapter().getData().get(0).getName()));
        c.get().getMViewModel().renameMap(1, "Map 1"); // the robot's name again
        long back = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > back);
    }
}
