/*
 * Checks the firmware update page of one robot by timing alone. After fixed idles it reads the
 * page's private step counter, expecting 1 once an update is found, 2 shortly after the upgrade
 * button is clicked and 4 two seconds later. The page is created but not made visible, and both
 * the step and the binding are reached by reflection.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import static org.junit.Assert.assertEquals;

import com.talsanor.smartlife.robot.rm63.RM63MainActivity;
import com.talsanor.smartlife.databinding.DeviceRobotFirmwareUpdateBinding;
import com.talsanor.smartlife.tuya.TuyaRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job: update an RM63's firmware through the vendor cloud's OTA service (found, upgrading, done). */
@RunWith(RobolectricTestRunner.class)
public class TuyaFirmwareUpdateActivityTest {
    @After
    public void close() {
        TuyaRobots.closeAll();
    }

    /**
     * getInt throws IllegalArgumentException unless firmwareStep is an int or a type that widens
     * to int, so changing that field's type breaks this helper.
     */
    private static int step(TuyaFirmwareUpdateActivity a) throws Exception {
        Field f = TuyaFirmwareUpdateActivity.class.getDeclaredField("firmwareStep");
        f.setAccessible(true);
        return f.getInt(a);
    }

    @Test
    public void upgrades() throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        TuyaRobots.open(RM63MainActivity.class, null); // the firmware page is opened from it
        TuyaFirmwareUpdateActivity a = TuyaRobots.open(TuyaFirmwareUpdateActivity.class, null).get();
        TuyaRobots.idle(300);
        assertEquals(1, step(a));
        Field f = TuyaFirmwareUpdateActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        ((DeviceRobotFirmwareUpdateBinding) f.get(a)).btnUpgrade.performClick();
        TuyaRobots.idle(800);
        assertEquals(2, step(a));
        TuyaRobots.idle(2000);
        assertEquals(4, step(a));
    }
}
