/*
 * Runs three tests against the saved maps page of one robot. Each starts by joining the robot,
 * initialising the device and opening the page. Rows are read through their data bindings, row 0
 * being the live map and row 1 the saved copy. getChildAt returns null for a row that is not on
 * screen, so the tall screen in the config must keep both rows laid out. The list field is set by
 * openSaved and read by row, so openSaved must run before any row call; newMapThenUseSaved calls
 * it again to point at the reopened page.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66MapListBinding;
import com.talsanor.smartlife.databinding.ItemTuyaMyMapBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: an RM66's saved maps against the robot stand-in: save the live map to the cloud, then delete the saved copy;
 * rename a saved map (an empty name is refused); build a new map, then use the saved one again (asked first whether to
 * save the new, unsaved one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for two map rows under the title bar
public class RM66MapsActivityTest {
    /**
     * Runs even when a test fails, so a robot joined by one test does not reach the next.
     */
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void saveThenDelete() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        ActivityController<RM66MapsActivity> c = TuyaRobots.open(RM66MapsActivity.class, null).visible();
        RM66MapsActivity a = c.get();
        TuyaRobots.idle(500);
        RecyclerView list = TuyaRobots.binding(a, Device66MapListBinding.class).listView;
        // Only the live map is listed before saving; the save adds the cloud copy as a second row.
        assertEquals(1, list.getAdapter().getItemCount());
        ((ItemTuyaMyMapBinding) DataBindingUtil.getBinding(list.getChildAt(0))).mapSave.performClick();
        TuyaRobots.idle(1000);
        assertEquals(2, list.getAdapter().getItemCount());
        ((ItemTuyaMyMapBinding) DataBindingUtil.getBinding(list.getChildAt(1))).mapDelete.performClick();
        TuyaRobots.idle(100);
        // The delete takes effect only through the dialog's right button; without it the count
        // would stay at 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.idle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Holds the list of the page opened last. JUnit makes a new instance for each test, so the
     * field never carries over between tests.
     */
    private RecyclerView list;

    private RM66MapsActivity openSaved() throws Exception {
        RM66MapsActivity a = TuyaRobots.open(RM66MapsActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        list = TuyaRobots.binding(a, Device66MapListBinding.class).listView;
        return a;
    }

    private ItemTuyaMyMapBinding row(int i) {
        return DataBindingUtil.getBinding(list.getChildAt(i));
    }

    /**
     * Leaves the page open with two rows, the live map and its saved copy, for the tests that need
     * a saved map.
     */
    private RM66MapsActivity withSavedMap() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        TuyaDeviceManage.of().initDevice();
        TuyaRobots.idle(300);
        RM66MapsActivity a = openSaved();
        row(0).mapSave.performClick();
        TuyaRobots.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return a;
    }

    @Test
    public void renameSaved() throws Exception {
        RM66MapsActivity a = withSavedMap();
        row(1).editName.performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.dialog_edit)).setText("");
        // An empty name is refused with a toast and the dialog stays usable, so the same dialog is
        // filled again below.
        d.findViewById(R.id.dialog_button_right).performClick();
        assertEquals(a.getString(R.string.print_map_name), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) d.findViewById(R.id.dialog_edit)).setText("Upstairs");
        d.findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(() -> "Upstairs".equals(row(1).getItemMyMap().tag));
        assertEquals("Upstairs", row(1).getItemMyMap().tag);
    }

    @Test
    public void newMapThenUseSaved() throws Exception {
        RM66MapsActivity a = withSavedMap();
        com.talsanor.smartlife.tuya.protocol.RM66Protocol robot =
                (com.talsanor.smartlife.tuya.protocol.RM66Protocol) TuyaDeviceManage.of().getProtocol(TuyaDeviceManage.of().getDevId());
        TuyaRobots.binding(a, Device66MapListBinding.class).bottomView.performClick();
        // Choosing the clean option builds a new map and closes the page, hence the wait on
        // isFinishing before the rooms are read.
        ShadowDialog.getLatestDialog().findViewById(R.id.clean).performClick();
        TuyaRobots.waitFor(a::isFinishing);
        TuyaRobots.waitFor(() -> robot.areaInfoList.getValue().getAutoAreaValue().isEmpty()); // a new map, no rooms yet
        openSaved();
        // openSaved has replaced the list field, so row(1) is the saved copy on the newly opened
        // page.
        row(1).mapReset.performClick();
        // The left button uses the saved map without keeping the new one, so its two rooms come
        // back in areaInfoList.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_left).performClick(); // use it without saving the new one
        TuyaRobots.waitFor(() -> robot.areaInfoList.getValue().getAutoAreaValue().size() == 2);
        assertEquals(2, robot.areaInfoList.getValue().getAutoAreaValue().size());
    }
}
