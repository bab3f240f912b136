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
import com.quadanex.control.R;
import com.quadanex.control.databinding.ActivityMapDetailBinding;
import com.quadanex.maps.bean.MapBean;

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

/** Map detail as the map list opens it: the robot uploads the map, the screen downloads and parses it; the current map can't be set current again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class MapDetailActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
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
