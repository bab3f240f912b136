package com.talsanor.smartlife.tuya.ui.mapManage;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66MapListBinding;
import com.talsanor.smartlife.databinding.ItemTuyaMyMapBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job: an RM66's saved maps (save the live map to the cloud, then delete the saved copy) against the robot stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for two map rows under the title bar
public class RM66MapsActivityTest {
    @Test
    public void saveThenDelete() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        TuyaDeviceManage.of().initDevice(); // as the robot screen does
        TuyaRobots.idle(300);
        ActivityController<RM66MapsActivity> c = Robolectric.buildActivity(RM66MapsActivity.class).setup().visible();
        RM66MapsActivity a = c.get();
        TuyaRobots.idle(500);
        RecyclerView list = TuyaRobots.binding(a, Device66MapListBinding.class).listView;
        assertEquals(1, list.getAdapter().getItemCount());
        ((ItemTuyaMyMapBinding) DataBindingUtil.getBinding(list.getChildAt(0))).mapSave.performClick();
        TuyaRobots.idle(1000);
        assertEquals(2, list.getAdapter().getItemCount());
        ((ItemTuyaMyMapBinding) DataBindingUtil.getBinding(list.getChildAt(1))).mapDelete.performClick();
        TuyaRobots.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        TuyaRobots.idle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        c.pause().stop().destroy();
    }
}
