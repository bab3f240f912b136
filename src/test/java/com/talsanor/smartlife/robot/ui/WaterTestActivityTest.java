package com.talsanor.smartlife.robot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.SeekBar;
import android.widget.TextView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliCloud;
import standin.AliRobot;

/** Job "water test": on the RM60A's water-test screen a tap in the middle of the slider shows half the water (50%). */
@RunWith(RobolectricTestRunner.class)
public class WaterTestActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");

    private final boolean wasBound = AliCloud.get().isBound(robot.iotId);
    private final String wifi = robot.wifiSsid;

    /** The robot left unbound and unprovisioned if it was (other tests bind it to their own accounts). */
    @After
    public void putBack() throws InterruptedException {
        if (!wasBound) AliRobots.release(robot);
        robot.wifiSsid = wifi;
    }

    @Test
    public void showsHalf() throws Exception {
        AliRobots.select(robot.productKey, robot.deviceName);
        WaterTestActivity a = Robolectric.buildActivity(WaterTestActivity.class).setup().visible().get();
        SeekBar bar = a.findViewById(R.id.seekBar);
        AliRobots.tap(bar);
        assertEquals(5, bar.getProgress());
        assertEquals("50%", ((TextView) a.findViewById(R.id.water_value)).getText().toString());
        assertFalse(a.isFinishing());
    }
}
