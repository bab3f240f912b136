/*
 * Checks MapListActivity against the robot's state in Rm62Cloud. The adapter fills with the
 * robot's maps, a rename made through the view model shows after a pause and resume, and with five
 * maps the create action is refused with a toast. The rename waits fixed real-time spans because
 * nothing signals that the robot has stored the name, and it names the map back afterwards.
 * sixthMapIsRefused restores the robot in a finally block, so a failed assertion still leaves one
 * current map with id 1.
 */
package com.quadanex.maps.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.maps.bean.MapBean;

import android.widget.TextView;

import com.quadanex.settings.vm.UpgradeVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import org.robolectric.shadows.ShadowToast;

import standin.Rm62Cloud;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
        // The wait below polls this list, expecting it to fill in place once the robot's maps
        // arrive.
        List<MapBean> shown = c.get().getMapListAdapter().getData();
        waitFor(() -> !shown.isEmpty());
        assertEquals("Map 1", shown.get(0).getName());
        // At the start the robot holds one map, "Map 1", and it is current.
        assertTrue(shown.get(0).isCurrentMap());

        c.get().getMViewModel().renameMap(1, "Kitchen");
        // The test lets 1.5 seconds of real time pass so the robot has stored the new name before
        // the resume loads the list again.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        // Pausing and resuming runs the activity's resume path, where the rename is expected to
        // show.
        c.pause().resume();
        waitFor(() -> "Kitchen".equals(c.get().getMapListAdapter().getData().get(0).getName()));
        c.get().getMViewModel().renameMap(1, "Map 1"); // the robot's name again
        // The same 1.5-second wait, so the old name reaches the robot before the next test runs.
        long back = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > back);
    }

    private static int robot(String property) {
        return Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get(property).getAsInt();
    }

    /** With five maps on the robot, "create map" tells the limit and opens nothing; the four built maps are deleted after. */
    @Test
    public void sixthMapIsRefused() throws Exception {
        Rm62DevicePage.open();
        try {
            // Four builds on top of map 1 give five maps with ids 2 to 5, the ids the finally
            // block deletes.
            for (int i = 0; i < 4; i++) Rm62DevicePage.callOnRobot("build_map", "{}");
            waitFor(() -> robot("map_num") == 5);
            // The app's properties must show map_num 5 before the click, and the wait below
            // ensures it.
            new UpgradeVM().getProperty();
            waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getMap_num() == 5);
            ActivityController<MapListActivity> c = Rm62DevicePage.screen(Robolectric.buildActivity(MapListActivity.class));
            // toCreateMap is called on the bound click handler directly rather than through a view
            // click.
            c.get().getMDatabind().getClick().toCreateMap();
            assertEquals(c.get().getString(R.string.settings_map_build_num_limit_5), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            // Being refused means no activity was queued.
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        } finally {
            // Deletes maps 2 to 5, makes map 1 current and sets build_map to 0. The wait then
            // holds until the robot shows all three.
            for (int id = 2; id <= 5; id++) Rm62DevicePage.callOnRobot("del_map", "{\"map_id\":" + id + "}");
            Rm62DevicePage.callOnRobot("set_cur_map", "{\"map_id\":1}");
            Rm62DevicePage.setOnRobot("{\"build_map\":0}");
            waitFor(() -> robot("map_num") == 1 && robot("current_map_id") == 1 && robot("build_map") == 0);
        }
    }
}
