package com.talsanor.smartlife.tuya.ui.cleanNote;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.databinding.DeviceRobot66CleanNoteBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

/** Job: read an RM66's clean records (a clean run on the robot stand-in, then the record list). */
@RunWith(RobolectricTestRunner.class)
public class RM66CleanNoteActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    @Test
    public void listsFinishedClean() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", true));
        TuyaRobots.idle(3500);
        TuyaDeviceManage.of().deviceController(Collections.singletonMap("101", false));
        TuyaRobots.idle(300);
        RM66CleanNoteActivity a = TuyaRobots.open(RM66CleanNoteActivity.class, null).get();
        TuyaRobots.idle(500);
        Field f = RM66CleanNoteActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        RecyclerView list = ((DeviceRobot66CleanNoteBinding) f.get(a)).listView;
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
