package com.quadanex.maps.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.mivevo.common.RobotMapApi;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;
import com.quadanex.maps.bean.MapBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Map detail as the map list opens it: the robot uploads the map, the screen downloads and parses it; the current map can't be set current again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class MapDetailActivityTest {
    @Test
    public void currentMapLoadsFromStorage() throws Exception {
        Rm62DevicePage.open();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class).putExtra("MapBean", new MapBean(1, "Map 1", true));
        MapDetailActivity a = Robolectric.buildActivity(MapDetailActivity.class, i).setup().get();
        assertFalse(a.findViewById(R.id.btn_set_current).isEnabled());
        Field f = MapDetailActivity.class.getDeclaredField("robotMapApi");
        f.setAccessible(true);
        RobotMapApi map = (RobotMapApi) f.get(a);
        waitFor(() -> map.getMapHeadId() == 1);
    }
}
