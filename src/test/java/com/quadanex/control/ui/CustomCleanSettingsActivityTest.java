/*
 * Runs the custom-clean flow across two activities. With custom_type set to 1, the control
 * screen's adjust sheet lists the map's two rooms, and a row tap starts
 * CustomCleanSettingsActivity through a result fragment. That screen's result is handed back to
 * the control screen by hand, since Robolectric does not deliver activity results itself. The test
 * then checks the adapter's bean and a rendered row, confirms, and reads the stored preferences
 * from Rm62Cloud.
 */
package com.quadanex.control.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.mivevo.bean.CustomBean;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;
import com.quadanex.control.adapter.CustomRoomAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.Rm62Cloud;

/** Custom clean: a room's suction set on its settings screen shows in the control screen's list, and its confirm sends it to the robot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class CustomCleanSettingsActivityTest {
    @After
    public void putBack() throws InterruptedException {
        Rm62DevicePage.setOnRobot("{\"custom_type\":0}");
        Rm62DevicePage.callOnRobot("erase_preference", "{\"map_id\":1,\"erase_ids\":[]}");
        // closeScreens runs only after the cloud shows both resets, so a later test never starts
        // with custom_type 1 or leftover preferences for map 1.
        Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("custom_type").getAsInt() == 0
                && Rm62Cloud.get().robot(Rm62DevicePage.SN).preferences(1).isEmpty());
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void roomSuctionReachesListAndRobot() throws Exception {
        Rm62DevicePage.open();
        Rm62DevicePage.setOnRobot("{\"custom_type\":1}"); // the robot cleans rooms by their preferences
        ControlMainActivity a = Rm62DevicePage.openControl().get();
        CustomRoomAdapter rooms = a.getCustomRoomAdapter();
        Rm62DevicePage.waitFor(() -> a.getRobotMapApi().getCleanPlanInfo() != null && a.getRobotMapApi().getCleanPlanInfo().getCleanRoomList().size() == 2);
        View adjust = a.findViewById(R.id.home_adjust);
        DataBindingUtil.findBinding(adjust).executePendingBindings();
        adjust.performClick();
        a.findViewById(R.id.rb_home_custom_clean).performClick(); // the sheet's custom tab lists the loaded map's rooms
        Rm62DevicePage.waitFor(() -> rooms.getData().size() == 2); // the map's rooms, suction 1
        // Position 1 is the second room; the bare View only fills the listener's view argument.
        rooms.getOnItemClickListener().onItemClick(rooms, new View(a), 1);
        a.getSupportFragmentManager().executePendingTransactions(); // its result fragment starts the settings screen
        // The recorded request keeps its intent, which receiveResult below uses to route the
        // result to this request.
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        CustomCleanSettingsActivity s = Rm62DevicePage.screen(Robolectric.buildActivity(CustomCleanSettingsActivity.class, opened.intent)).get();
        ((ViewGroup) ((ViewGroup) s.findViewById(R.id.pnv_power_lv_tab)).getChildAt(0)).getChildAt(3).performClick(); // strong
        ViewDataBinding b = DataBindingUtil.findBinding(s.findViewById(R.id.toolbar));
        b.executePendingBindings();
        ViewGroup root = (ViewGroup) b.getRoot();
        // The save control is the toolbar binding root's last child; pending bindings were
        // executed just before so its click handler is attached.
        root.getChildAt(root.getChildCount() - 1).performClick(); // save
        // The settings screen's result code and intent are replayed into the control screen, and
        // idling the looper lets its result callback update the adapter.
        shadowOf(a).receiveResult(opened.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rooms.getData().get(1).getWind());
        // A view holder of type 0 is created and bound to row 1 directly, so its text can be read
        // without laying out the RecyclerView.
        BaseViewHolder row = rooms.createViewHolder(a.findViewById(R.id.rv_custom_list_view), 0);
        rooms.bindViewHolder(row, 1);
        assertTrue(((TextView) row.getView(R.id.tv_custom_clean)).getText().toString().contains(a.getString(R.string.control_home_power_strong)));
        assertEquals("", ((TextView) row.getView(R.id.iv_custom_check)).getText().toString()); // a bare box beside the room's name

        // Keeping this reference lets the last wait tell a list re-read from the robot apart from
        // the one edited here.
        List<CustomBean> edited = a.getCustomList();
        a.findViewById(R.id.confirm_custom).performClick();
        Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).preferences(1).size() == 2);
        // Entry 1 of map 1's preferences belongs to the edited room; element 0 is checked as 11
        // and element 4 carries the suction 3 set above.
        JsonArray kitchen = Rm62Cloud.get().robot(Rm62DevicePage.SN).preferences(1).get(1).getAsJsonArray();
        assertEquals(11, kitchen.get(0).getAsInt());
        assertEquals(3, kitchen.get(4).getAsInt());
        // read back from the robot (an earlier read may still bring the defaults first)
        Rm62DevicePage.waitFor(() -> a.getCustomList() != edited && a.getCustomList().get(1).getWind() == 3);
    }
}
