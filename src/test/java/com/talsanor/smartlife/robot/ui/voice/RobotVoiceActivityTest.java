/*
 * Exercises the RM60 voice screen in two ways. First, a volume SeekBar whose position follows the
 * robot's Vol and Quiet properties. Second, a voice pack list where tapping a row's use label
 * loads that pack onto the robot. Tests wait with settle for each property round trip, and tap
 * sends a finger press to the bar at a chosen x. forgetArea clears the chosen area and puts Vol
 * back to 60 and Quiet to 0, so every test starts from the same volume.
 */
package com.talsanor.smartlife.robot.ui.voice;

import static org.junit.Assert.assertTrue;
import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AliRobot;

/** Job "voice pack": the RM60's pack list comes from storage; choosing the second pack downloads it onto the robot, which then uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RobotVoiceActivityTest {

    @After
    public void forgetArea() {
        // switchesPack chooses an area before opening the screen; clearing it keeps the choice out
        // of later tests.
        AreaUtils.setSelectArea(null);
        com.alibaba.fastjson.JSONObject old = new com.alibaba.fastjson.JSONObject();
        old.put("Vol", 60);
        old.put("Quiet", 0);
        standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001").setProperties(old);
    }

    /** Job "volume": a tap on the slider sets the RM60's volume; at the left end the robot goes quiet. */
    @Test
    public void setsVolume() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        RobotVoiceActivity a = Robolectric.buildActivity(RobotVoiceActivity.class).setup().visible().get();
        android.widget.SeekBar bar = a.findViewById(R.id.seekBar);
        // The bar must first show range 0–100 and the robot's stored volume. Otherwise the tap
        // below could be overwritten by the robot's first report.
        settle(() -> bar.getMax() == 100 && bar.getProgress() == ((Number) robot.value("Vol")).intValue(), 60);
        // Three quarters of the width lands near 75 on a 0–100 bar. Padding shifts the exact
        // value, so later checks compare with whatever the bar shows.
        tap(bar, bar.getWidth() * 3 / 4f);
        com.talsanor.smartlife.robot.protocol.RM60Protocol state = (com.talsanor.smartlife.robot.protocol.RM60Protocol) com.talsanor.smartlife.robot.AliDeviceManage.of().getProtocol(robot.iotId);
        // Set on the robot and its report back in the app (a later report would move the bar again).
        settle(() -> Integer.valueOf(bar.getProgress()).equals(robot.value("Vol")) && Integer.valueOf(bar.getProgress()).equals(state.Vol.getValue()), 60);
        assertEquals(bar.getProgress(), robot.value("Vol"));
        assertEquals(0, robot.value("Quiet"));
        // x 0 is the bar's left end, which must turn Quiet on.
        tap(bar, 0);
        settle(() -> Integer.valueOf(1).equals(robot.value("Quiet")) && bar.getProgress() == 0, 60); // the robot's report moves the bar
        assertEquals(1, robot.value("Quiet"));
        assertEquals(0, bar.getProgress());
    }

    /**
     * Both events share time t and the same point at half the view's height. A down followed by an
     * up with no movement is a tap, not a drag.
     */
    private static void tap(android.view.View v, float x) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
        }
    }

    @Test
    public void switchesPack() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        // Chooses an area before the screen opens; forgetArea clears it after the test.
        AliRobots.chooseArea();
        RobotVoiceActivity a = Robolectric.buildActivity(RobotVoiceActivity.class).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.voice_list);
        // Both packs must be bound as child views before their positions can be read.
        settle(() -> list.getChildCount() == 2, 60);
        TextView second = list.getChildAt(1).findViewById(R.id.voice_use);
        int[] use = new int[2];
        int[] name = new int[2];
        second.getLocationInWindow(use);
        list.getChildAt(1).findViewById(R.id.voice_title).getLocationInWindow(name);
        // The use label's top must be above the title's bottom and its left edge right of the
        // title's. That means it sits on the title's line, not wrapped below it.
        assertTrue(use[1] < name[1] + list.getChildAt(1).findViewById(R.id.voice_title).getHeight() && use[0] > name[0]);
        assertEquals(a.getString(R.string.use), second.getText().toString());
        second.performClick();
        // Waits until the robot reports the second pack's file and the row's label has changed
        // from use to using.
        settle(() -> "de.pak".equals(robot.value("VoicePack")) && a.getString(R.string.using).equals(
                ((TextView) list.getChildAt(1).findViewById(R.id.voice_use)).getText().toString()), 60);
        assertEquals("de.pak", robot.value("VoicePack"));
        assertEquals(a.getString(R.string.using), ((TextView) list.getChildAt(1).findViewById(R.id.voice_use)).getText().toString());
    }
}
