package com.talsanor.smartlife.robot.ui.voice;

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
        AreaUtils.setSelectArea(null);
    }

    @Test
    public void switchesPack() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobots.chooseArea();
        RobotVoiceActivity a = Robolectric.buildActivity(RobotVoiceActivity.class).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.voice_list);
        settle(() -> list.getChildCount() == 2, 20);
        TextView second = list.getChildAt(1).findViewById(R.id.voice_use);
        assertEquals(a.getString(R.string.use), second.getText().toString());
        second.performClick();
        settle(() -> "de.pak".equals(robot.value("VoicePack")) && a.getString(R.string.using).equals(
                ((TextView) list.getChildAt(1).findViewById(R.id.voice_use)).getText().toString()), 20);
        assertEquals("de.pak", robot.value("VoicePack"));
        assertEquals(a.getString(R.string.using), ((TextView) list.getChildAt(1).findViewById(R.id.voice_use)).getText().toString());
    }
}
