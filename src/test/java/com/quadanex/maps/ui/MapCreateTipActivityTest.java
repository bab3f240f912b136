/*
 * Drives the map screens against the robot state held by Rm62Cloud. MapCreateTipActivity builds a
 * map, a MapDetailActivity for map 1 makes it current again, and one for map 2 deletes it. Each
 * step clicks a view or a dialog's OK, then polls with waitFor until the app's properties or the
 * robot's state show the result. The steps must run in this order: map 2 exists only after the
 * build, and the switch is made once the robot is idle. The static ok() helper is also used by
 * MapDetailActivityTest.
 */
package com.quadanex.maps.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.maps.bean.MapBean;
import com.quadanex.settings.vm.UpgradeVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Rm62Cloud;

/** Map management: a new map is built and becomes current; the old one is set current again; the new one is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class MapCreateTipActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }

    /**
     * Reads one integer from the robot's JSON state for Rm62DevicePage.SN. If the property is
     * absent, Gson's get returns null and getAsInt throws a NullPointerException.
     */
    private static int robot(String property) {
        return Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get(property).getAsInt();
    }

    /**
     * Clicks tv_nikename_ok on the DialogFragment found by tag. Pending transactions are run first
     * because a shown DialogFragment is committed asynchronously and would not be found yet.
     */
    static void ok(FragmentActivity a, String tag) {
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        d.requireView().findViewById(R.id.tv_nikename_ok).performClick();
    }

    /**
     * Opens the detail screen the way the list would, for map id named "Map " + id with false as
     * the third MapBean argument. Bindings run at once so the click handlers are attached before
     * the test clicks.
     */
    private static ActivityController<MapDetailActivity> detail(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class).putExtra("MapBean", new MapBean(id, "Map " + id, false));
        ActivityController<MapDetailActivity> c = Rm62DevicePage.screen(Robolectric.buildActivity(MapDetailActivity.class, i));
        c.get().getMDatabind().executePendingBindings();
        return c;
    }

    @Test
    public void buildsSetsCurrentAndDeletesMaps() throws Exception {
        Rm62DevicePage.open();
        // Loads the robot's properties into IotBase; the wait makes sure charge_state 1 is seen
        // there before mapping starts.
        new UpgradeVM().getProperty();
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCharge_state() == 1);
        ActivityController<MapCreateTipActivity> create = Rm62DevicePage.screen(Robolectric.buildActivity(MapCreateTipActivity.class));
        create.get().getMDatabind().executePendingBindings();
        ((ViewGroup) create.get().getMDatabind().getRoot()).getChildAt(1).performClick(); // Start mapping, under the title
        ok(create.get(), "createMapRobotDialog");
        waitFor(() -> create.get().isFinishing() && IotBase.INSTANCE.isCleaning()); // control screen opened; the clean draws the map
        // Starting from one map, the build adds map 2, makes it current and brings the count to 2.
        assertEquals(2, robot("current_map_id"));
        assertEquals(2, robot("map_num"));

        IotBase.INSTANCE.deviceCharge("user-1", Rm62DevicePage.SN, 0, 0); // stop: idle again
        // The switch is made once the robot is idle; setCurrentWhileCleaningWarnsFirst shows that
        // a clean in progress puts a second warning first.
        waitFor(IotBase.INSTANCE::isIdle);
        ActivityController<MapDetailActivity> old = detail(1);
        old.get().findViewById(R.id.btn_set_current).performClick();
        ok(old.get(), "showToggleMapTipDialog");
        // The set-current button disables once map 1 is current on the robot, which marks the
        // switch as done.
        waitFor(() -> !old.get().findViewById(R.id.btn_set_current).isEnabled());
        assertEquals(1, robot("current_map_id"));

        ActivityController<MapDetailActivity> built = detail(2);
        built.get().findViewById(R.id.ivDelete).performClick();
        // Delete confirms through a plain Dialog rather than a tagged DialogFragment, so
        // ShadowDialog reaches it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        waitFor(() -> built.get().isFinishing());
        // Deleting map 2 leaves one map on the robot, and the app's build_map is no longer 1.
        assertEquals(1, robot("map_num"));
        assertFalse(IotBase.INSTANCE.getCurrentDevProperties().getBuild_map() == 1);
    }
}
