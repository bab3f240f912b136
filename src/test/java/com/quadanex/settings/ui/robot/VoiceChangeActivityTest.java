/*
 * Checks the voice package list against the robot. The test takes the adapter's rows and fires its
 * item-child listener for row 1, then waits while that row loads. During the load it taps row 0,
 * and finally checks both rows' states and the robot's voice_type. States are read from the
 * VoiceDownload objects the adapter holds, so no redraw is needed to see them.
 */
package com.quadanex.settings.ui.robot;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.bean.VoiceDownload;
import com.quadanex.control.R;
import com.quadanex.settings.adapter.VoiceListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Rm62Cloud;

/** Voice: tapping a package has the robot fetch it; while it loads a second tap only warns; then it is the robot's voice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class VoiceChangeActivityTest {
    @After
    public void close() {
        // Puts voice_type 1 back on the robot after each test.
        Rm62DevicePage.setOnRobot("{\"voice_type\":1}");
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void chosenPackageBecomesRobotVoice() throws Exception {
        Rm62DevicePage.open();
        VoiceChangeActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(VoiceChangeActivity.class)).get();
        // The adapter is taken from the RecyclerView so its listener can be fired directly.
        VoiceListAdapter voices = (VoiceListAdapter) ((RecyclerView) a.findViewById(R.id.rv_voice_list_view)).getAdapter();
        List<VoiceDownload> rows = voices.getData();
        // The decor view is passed as the clicked child because the listener is called directly,
        // not through a row's view.
        voices.getOnItemChildClickListener().onItemChildClick(voices, a.getWindow().getDecorView(), 1);
        waitFor(() -> rows.get(1).getState() == 2); // loading
        long polled = System.currentTimeMillis() + 1000; // the robot's first answer to the state poll
        // Real wall-clock time must pass, so the second tap lands after that first answer while
        // row 1 still loads.
        waitFor(() -> System.currentTimeMillis() > polled);
        voices.getOnItemChildClickListener().onItemChildClick(voices, a.getWindow().getDecorView(), 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "try again later"
        // Row 1 reaching state 1 ends its load; row 0, tapped during it, must still be at 0.
        waitFor(() -> rows.get(1).getState() == 1);
        assertEquals(0, (int) rows.get(0).getState());
        // The robot's voice_type must equal the type of the row that finished loading.
        assertEquals(rows.get(1).getType().intValue(), Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("voice_type").getAsInt());
    }
}
