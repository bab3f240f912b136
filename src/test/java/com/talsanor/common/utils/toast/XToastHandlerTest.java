/*
 * Exercises XToastHandler's slots and timers with tips shown inside a plain FrameLayout. Each
 * XToast gets a token, a view group, a view and a duration, is shown, and is later removed by
 * token through the handler singleton. Its state outlives a test, so @After clears it.
 */
package com.talsanor.common.utils.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XToastHandlerTest {

    @After
    public void clear() {
        // Without this, tokens left by one test would hold slots in the next, because the handler
        // is one shared instance.
        XToastHandler.getInstance().clea();
    }

    /** Two tips fill the slots; when one goes, a tip that ran out while waiting passes the slot to the tip behind it. */
    @Test
    public void expiredWaitingTipPassesItsSlotOn() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout group = new FrameLayout(context);
        XToast[] tips = new XToast[4];
        for (int i = 0; i < tips.length; i++) {
            // Tokens 1 to 4; only tips[2], token 3, gets 500 ms, making it the one that runs out
            // while waiting.
            tips[i] = XToast.create(context).setToken(i + 1).setViewGroup(group).setView(new View(context)).setDuration(i == 2 ? 500 : -1);
            tips[i].show();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeps in real time, not looper time, past token 3's 500 ms while it waits behind tokens
        // 1 and 2.
        Thread.sleep(600);
        // Frees token 1's slot: the expired token 3 must not take it, and token 4 shows instead.
        XToastHandler.getInstance().remove(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tips[3].isShowing());
        assertFalse(XToastHandler.getInstance().containsKey(3));
    }

    /** A timed tip closed before its time disappears once; its timer does not close it again. */
    @Test
    public void timedTipClosedEarlyDisappearsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda count, since it can capture only an effectively
        // final variable.
        int[] gone = new int[1];
        XToast.create(context).setToken(11).setViewGroup(new FrameLayout(context)).setView(new View(context))
                .setDuration(500).setOnDisappearListener(tip -> gone[0]++).show();
        shadowOf(Looper.getMainLooper()).idle();
        XToastHandler.getInstance().remove(11);
        // Runs past the 500 ms timer; a count of 1 shows the timer did not close the tip a second
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, gone[0]);
    }
}
