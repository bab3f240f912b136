/*
 * Checks the RM63 saved-maps screen against the robot, after initDevice has loaded the device
 * data. Each test opens the list and acts on its second row through that row's data binding. The
 * edit helper opens the row's menu and returns the latest dialog; rename types a name into the
 * rename dialog and confirms it. The tests assert through the adapter's data, the latest toast and
 * the protocol's LaserMap value. The map-use and new-map steps must each end by asking for
 * RM63MainActivity, which is read from the intent Robolectric recorded.
 */
package com.talsanor.smartlife.robot.rm63;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMyMapBinding;
import com.talsanor.smartlife.databinding.ItemRm63MyMapBinding;
import com.talsanor.smartlife.robot.rm63.adapter.RM63MapAdapter;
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
 * Job: an RM63's saved maps — rename one in the cloud (an empty name is refused), delete it on the robot (AB 2C frame);
 * use a saved map (AB 2E), then build a new one (DP 13, AA 3C), each leading back to the robot screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for two map rows under the title bar
public class RM63MyMapActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void renameThenDelete() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        // The idle lets initDevice's replies arrive, so the list opens with both saved maps.
        TuyaRobots.idle(300);
        ActivityController<RM63MyMapActivity> c = TuyaRobots.open(RM63MyMapActivity.class, null).visible();
        TuyaRobots.idle(500);
        RecyclerView list = TuyaRobots.binding(c.get(), DeviceRobotMyMapBinding.class).listView;
        RM63MapAdapter maps = (RM63MapAdapter) list.getAdapter();
        // Two rows are on screen, the live map and one saved map; the helpers always act on row 1.
        assertEquals(2, maps.getItemCount());
        // An empty name is refused with the print_map_name toast; "Upstairs" is then accepted and
        // lands in the adapter's data at index 1, the row that was edited.
        rename(list, "");
        assertEquals(c.get().getString(R.string.print_map_name), ShadowToast.getTextOfLatestToast());
        rename(list, "Upstairs");
        assertEquals("Upstairs", maps.getData().get(1).tag);
        // Delete asks for confirmation first; the second dialog's right button confirms it, and
        // after a 1 s wait the list is down to one row.
        edit(list).findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.idle(1000);
        assertEquals(c.get().getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, maps.getItemCount());
    }

    /** A delete the robot confirmed stays done: no failure follows when the 30 s wait runs out. */
    @Test
    public void deleteConfirmedNoLateFailure() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        TuyaDeviceManage.of().initDevice();
        TuyaRobots.idle(300);
        ActivityController<RM63MyMapActivity> c = TuyaRobots.open(RM63MyMapActivity.class, null).visible();
        TuyaRobots.idle(500);
        RecyclerView list = TuyaRobots.binding(c.get(), DeviceRobotMyMapBinding.class).listView;
        edit(list).findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.idle(1000);
        assertEquals(c.get().getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // Idling 31 s runs past the 30 s wait; the latest toast must still read delete_success, so
        // no failure toast has replaced it.
        TuyaRobots.idle(31000);
        assertEquals(c.get().getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    /** The edit menu of the second (not live) map. */
    private static Dialog edit(RecyclerView list) {
        ((ItemRm63MyMapBinding) DataBindingUtil.getBinding(list.getChildAt(1))).btnEdit.performClick();
        // The menu is the newest dialog because btnEdit's click has just opened it.
        return ShadowDialog.getLatestDialog();
    }

    private static void rename(RecyclerView list, String name) {
        edit(list).findViewById(R.id.layout_rename).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edit)).setText(name);
        d.findViewById(R.id.dialog_button_right).performClick();
        // The 500 ms idle lets the cloud's answer to the rename arrive before the caller checks
        // the adapter or the toast.
        TuyaRobots.idle(500);
    }

    @Test
    public void useSavedThenNew() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        TuyaDeviceManage.of().initDevice();
        TuyaRobots.idle(300);
        com.talsanor.smartlife.tuya.protocol.RM63Protocol robot =
                (com.talsanor.smartlife.tuya.protocol.RM63Protocol) TuyaDeviceManage.of().getProtocol(TuyaDeviceManage.of().getDevId());
        RM63MyMapActivity a = TuyaRobots.open(RM63MyMapActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        RecyclerView list = TuyaRobots.binding(a, DeviceRobotMyMapBinding.class).listView;
        ((ItemRm63MyMapBinding) DataBindingUtil.getBinding(list.getChildAt(1))).iconSelect.performClick();
        // Picking row 1's map must make the robot report map id 2 through LaserMap; the screen
        // then asks for RM63MainActivity.
        TuyaRobots.waitFor(() -> robot.LaserMap.getValue() != null && robot.LaserMap.getValue().data.mapId == 2);
        assertEquals(2, robot.LaserMap.getValue().data.mapId);
        assertEquals(RM63MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A fresh instance of the list is opened, since the first one has already handed off to
        // the main screen.
        RM63MyMapActivity b = TuyaRobots.open(RM63MyMapActivity.class, null).visible().get();
        TuyaRobots.idle(500);
        DeviceRobotMyMapBinding add = TuyaRobots.binding(b, DeviceRobotMyMapBinding.class);
        // The "Add map" row lies under its icon and label (it was a 2 px line, the icon at the top, the label at the bottom).
        assertTrue(add.bottomView.getTop() <= add.tMapAdd.getTop() && add.bottomView.getBottom() >= add.tMapAdd.getBottom());
        assertTrue(add.bottomView.getTop() <= add.iconMapAdd.getTop() && add.bottomView.getBottom() >= add.iconMapAdd.getBottom());
        // Adding a map asks first; once confirmed, the robot reports map id 3.
        add.bottomView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.waitFor(() -> robot.LaserMap.getValue().data.mapId == 3);
        assertEquals(3, robot.LaserMap.getValue().data.mapId);
        // The test waits until the screen is finishing before it reads the intent that screen
        // started.
        TuyaRobots.waitFor(b::isFinishing);
        assertEquals(RM63MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
