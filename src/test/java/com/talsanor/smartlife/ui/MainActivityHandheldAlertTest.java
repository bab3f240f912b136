/*
 * Signs in with an account of its own, opens the main screen with a saved RM18 handheld and enters
 * its card. It waits for the device to report status 901, then checks the baseline: the card's
 * error button is hidden and no media player exists. The handheld is then made to report fault
 * 0x52, and the test waits for the error button to show and for exactly one player to have
 * started. Teardown clears the fault and the protocol's error fields, then closes the screen and
 * the session, so later tests find the handheld and the app as before.
 */
package com.talsanor.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talsanor.smartlife.ui.MainActivityHandheldTest.card;
import static com.talsanor.smartlife.ui.MainActivityHandheldTest.waitFor;

import android.content.Intent;
import android.view.View;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.rm18.RM18Protocol;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.smartlife.utils.VoiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.handheld.HandheldVacuum;
import standin.handheld.Rm18Vacuum;

/** On the device list, a fault the connected handheld reports shows its card's error button and plays the alert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityHandheldAlertTest {
    /**
     * Address of the handheld, used for the saved device, the card lookup and HandheldVacuum.find.
     */
    private static final String RM18 = "C8:47:8C:02:48:01";
    private ActivityController<MainActivity> mainScreen;
    private BtDeviceBean device;

    @Test
    public void faultShowsTheCardsErrorAndPlaysTheAlert() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives every media source a 60-second length with no preparation delay, so Robolectric
        // players can start. The create listener records each player, so the test can count the
        // alert's players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent login = MainActivityReLoginTest.codeLogin("alert@example.org"); // an account no other test uses: its RM18 stays saved
        mainScreen = MainActivityHandheldTest.openWithSaved(login, RM18);
        MainActivity a = mainScreen.get();
        int at = MainActivityHandheldTest.enter(a, RM18);
        device = (BtDeviceBean) a.adapter.getData().get(at);
        // Waits for status 901 before the baseline checks, so those checks run against a card
        // already carrying live state.
        waitFor(() -> device.getStatus() == 901);
        assertEquals(View.GONE, card(a, at).findViewById(R.id.btn_error).getVisibility());
        // No player before the fault, so the one counted later can only come from the alert.
        assertTrue(players.isEmpty());

        ((Rm18Vacuum) HandheldVacuum.find(RM18)).fault(0x52);
        final int row = at;
        waitFor(() -> card(a, row).findViewById(R.id.btn_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card(a, at).findViewById(R.id.btn_error).getVisibility());
        assertEquals(1, players.size());
        // STARTED, not merely created, shows that the alert actually plays.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    /**
     * Loops the main looper for the given wall-clock milliseconds, with no condition to end early.
     */
    private static void settleFor(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) MainActivityReLoginTest.settle(() -> null);
    }

    /** The handheld without its fault, the alert stopped, signed out (as MainActivityHandheldTest leaves the app). */
    @After
    public void signOut() throws Exception {
        ((Rm18Vacuum) HandheldVacuum.find(RM18)).fault(0);
        // Empties private error fields on the instance RM18Protocol.of() returns through
        // reflection, because that instance is shared beyond this test.
        ReflectionHelpers.setField(RM18Protocol.of(), "errorUpdate", "");
        ReflectionHelpers.setField(RM18Protocol.of(), "errorUpdateCheck", "");
        VoiceUtil.getInstance().stopSpeak(true);
        // Lets any list refresh still running finish before the screen is torn down.
        MainActivityDevicesTest.awaitRefresh();
        if (mainScreen != null) {
            mainScreen.get().finish();
            mainScreen.pause().stop().destroy();
            // Leaves time for work posted by destroy to run before the service is destroyed.
            settleFor(1500);
        }
        if (MainActivityReLoginTest.mainService != null) MainActivityReLoginTest.mainService.destroy();
        DeviceManager.Instance().clearDevice(); // disconnects the handheld
        settleFor(1000); // its list post reaches this test's looper
        // Resets login state, token and selected area, returning the app to signed out.
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
        // Waits again for a refresh the teardown itself may have started.
        MainActivityDevicesTest.awaitRefresh();
    }
}
