package com.quadanex.maps.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevo.common.RobotMapApi;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityMapDetailBinding;
import com.quadanex.maps.bean.MapBean;
import com.quadanex.settings.vm.UpgradeVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.Rm62Cloud;

/** Map detail as the map list opens it: the robot uploads the map, the screen downloads and parses it; the current map can't be set current again; another map set current while the robot cleans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class MapDetailActivityTest {
    @After
    public void close() throws InterruptedException {
        try { // map 1 current again, the second map gone, the clean stopped (as setCurrentWhileCleaningWarnsFirst left them)
            Rm62DevicePage.callOnRobot("set_cur_map", "{\"map_id\":1}");
            Rm62DevicePage.callOnRobot("del_map", "{\"map_id\":2}");
            Rm62DevicePage.callOnRobot("set_room_clean", "{\"ctrl_value\":0}");
            waitFor(() -> robot("current_map_id") == 1 && robot("map_num") == 1 && robot("status") == 0 && robot("build_map") == 0);
        } finally {
            Rm62DevicePage.closeScreens();
        }
    }

    private static int robot(String property) {
        return Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get(property).getAsInt();
    }

    @Test
    public void currentMapLoadsFromStorage() throws Exception {
        Rm62DevicePage.open();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class).putExtra("MapBean", new MapBean(1, "Map 1", true));
        MapDetailActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(MapDetailActivity.class, i)).get();
        assertFalse(a.findViewById(R.id.btn_set_current).isEnabled());
        Field f = MapDetailActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        waitFor(() -> map.getMapHeadId() == 1);
    }

    /** Set current while the robot cleans: a second warning (the clean stops) comes first, and only its OK switches the robot's map. */
    @Test
    public void setCurrentWhileCleaningWarnsFirst() throws Exception {
        Rm62DevicePage.open();
        Rm62DevicePage.callOnRobot("build_map", "{}"); // a second map, current
        Rm62DevicePage.callOnRobot("set_room_clean", "{\"ctrl_value\":1,\"clean_type\":0,\"room_ids\":[]}");
        waitFor(() -> robot("status") == 6 && robot("current_map_id") == 2);
        new UpgradeVM().getProperty(); // the robot's properties, as the control screen has them
        waitFor(() -> IotBase.INSTANCE.isCleaning() && IotBase.INSTANCE.getCurrentDevProperties().getCurrent_map_id() == 2);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class).putExtra("MapBean", new MapBean(1, "Map 1", false));
        MapDetailActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(MapDetailActivity.class, i)).get();
        a.getMDatabind().executePendingBindings();
        a.findViewById(R.id.btn_set_current).performClick();
        MapCreateTipActivityTest.ok(a, "showToggleMapTipDialog");
        a.getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, robot("current_map_id"));
        MapCreateTipActivityTest.ok(a, "showSetCurrentMapTipDialog");
        waitFor(() -> !a.findViewById(R.id.btn_set_current).isEnabled());
        assertEquals(1, robot("current_map_id"));
    }

    private static void rename(MapDetailActivity a, String name) {
        ((ActivityMapDetailBinding) a.getMDatabind()).getClick().toRenameMap();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edit_text)).setText(name);
        d.findViewById(R.id.dialog_positive_button).performClick();
    }

    /** Rename from the detail screen: an empty name is refused; a name shows once the robot took it (then named back). */
    @Test
    public void renameNeedsNameAndShowsRobotsAnswer() throws Exception {
        Rm62DevicePage.open();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class).putExtra("MapBean", new MapBean(1, "Map 1", true));
        MapDetailActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(MapDetailActivity.class, i)).get();
        TextView title = a.findViewById(R.id.txt_title);
        rename(a, " ");
        assertEquals(a.getString(R.string.settings_map_name_not_empty), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        rename(a, "Study");
        waitFor(() -> "Study".contentEquals(title.getText()));
        rename(a, "Map 1");
        waitFor(() -> "Map 1".contentEquals(title.getText()));
    }
}
