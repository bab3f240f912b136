package com.talsanor.smartlife.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.LaunchApp;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServers;

/** Job: the area list comes from the backend; choosing an area at first start stores it and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetAreaActivityTest {

    @Test
    public void areaFromTheBackendIsStoredAndLoginOpens() throws InterruptedException {
        ListView list = openAtFirstStart();
        // Polls the main looper until the adapter has rows and its last row is an AreaBean, or 40
        // s pass by the clock.
        for (long end = System.currentTimeMillis() + 40_000; (list.getAdapter().getCount() == 0 || !(list.getAdapter().getItem(list.getAdapter().getCount() - 1) instanceof AreaBean)) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // If several rows are named Germany, the last one wins; if none is, this stays -1 and that
        // position is clicked.
        int germany = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Germany".equals(((AreaBean) list.getAdapter().getItem(i)).areaName)) germany = i;
        }
        // The click passes no view, and the same value serves as position and id.
        list.performItemClick(null, germany, germany);

        // Choosing the row stores its domain abbreviation, which reads back as "DE".
        assertEquals("DE", AreaUtils.getSelectDA());
        assertEquals(StandInServers.ownBackend().url(), AreaUtils.urlHost());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job: a long press on the first rows asks for the test-server address (checked); the test-server row then uses it. */
    @Test
    public void longPressSetsTheTestServer() throws InterruptedException {
        ListView list = openAtFirstStart();
        // SignedIn.waitFor counts false as not ready, so this polls up to 60 s until more than two
        // rows are laid out and row 0 is the test-server row.
        SignedIn.waitFor(() -> list.getChildCount() > 2 && "Test server".equals(((AreaBean) list.getAdapter().getItem(0)).areaName));
        // Row 2 lies past the rows that take a long press, so no dialog appears.
        list.getChildAt(2).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        list.getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText address = ask.findViewById(R.id.dialog_edit);
        // The dialog rejects "backend.example", so it stays showing after confirm.
        address.setText("backend.example");
        ask.findViewById(R.id.dialog_button_right).performClick();
        assertTrue(ask.isShowing());
        address.setText(StandInServers.ownBackend().url());
        ask.findViewById(R.id.dialog_button_right).performClick();
        assertFalse(ask.isShowing());

        // Tapping the test-server row makes the address just entered the stored host.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(StandInServers.ownBackend().url(), AreaUtils.urlHost());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The area screen as the first start opens it, against the own-backend stand-in; its list. */
    private static ListView openAtFirstStart() {
        StandInServers.startAll();
        LaunchApp.online();
        AreaUtils.setServiceUrl(StandInServers.ownBackend().url());
        AppStatusManager.INSTANCE.setAppStatus(1);
        // MODE_LAUNCH opens the screen in its first-start mode.
        SetAreaActivity screen = Robolectric.buildActivity(SetAreaActivity.class,
                new Intent().putExtra(SetAreaActivity.MODE_NAME, SetAreaActivity.MODE_LAUNCH)).setup().get();
        return screen.findViewById(R.id.area_select_list);
    }

    @After
    public void noArea() {
        AreaUtils.setSelectArea(null);
        AreaUtils.setServiceUrlTest(null);
    }
}
