/*
 * Drives LoginActivity under Robolectric against the own backend, pressing its views and polling
 * until the screen reacts. Each test stores an area whose hosts all point at the backend and sets
 * the app status as a launcher start. Every opened screen is kept in screens so signOut can
 * destroy it. settle advances the main looper 50 ms, sleeps 20 ms and reads a value, and each step
 * loops on it for up to 40 s. One test tries empty, wrong and sent e-mail codes; the other binds a
 * first third-party sign-in to a phone number, then signs in again without a code.
 */
package com.talsanor.smartlife.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.LaunchApp;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServers;

/** Job: log in with an e-mail code on the login screen; an empty or wrong code shows its error, the code sent opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginActivityTest {

    @Test
    public void emptyAndWrongCodeAreRefusedAndSentCodeOpensMain() throws InterruptedException {
        StandInServers.startAll();
        LaunchApp.online();
        AreaBean area = new AreaBean();
        area.code = "65";
        area.areaName = "Singapore";
        area.domainAbbreviation = "SG";
        // All three hosts and the service URL are the backend's URL, so every request the screen
        // makes reaches it.
        area.appHost = area.iotApiHost = area.fdsHost = StandInServers.ownBackend().url();
        AreaUtils.setServiceUrl(area.appHost);
        AreaUtils.setSelectArea(area);
        AppStatusManager.INSTANCE.setAppStatus(1); // started from the launcher, as LaunchActivity marks it
        // The controller is recorded so signOut can take the screen through its lifecycle to
        // destroy.
        Activity login = opened(Robolectric.buildActivity(LoginActivity.class, new Intent()).setup());

        ((EditText) login.findViewById(R.id.login_id)).setText("bob@example.org");
        login.findViewById(R.id.auto_5).performClick(); // the get-code text
        String sent = null;
        // Loops until the backend has recorded a code for this address; sent stays null until
        // then.
        for (long end = System.currentTimeMillis() + 40_000; sent == null && System.currentTimeMillis() < end; ) sent = settle(() -> StandInServers.ownBackend().codeSentTo("bob@example.org"));
        for (long end = System.currentTimeMillis() + 40_000; login.findViewById(R.id.auto_5).isClickable() && System.currentTimeMillis() < end; ) settle(() -> null); // the answer reached the screen: its countdown runs

        EditText code = login.findViewById(R.id.login_code);
        code.setText(""); // empty: refused on the screen, nothing sent
        login.findViewById(R.id.btn_login).performClick();
        // String.valueOf turns a missing toast into "null", so the comparison cannot throw before
        // any toast has shown.
        for (long end = System.currentTimeMillis() + 40_000; !login.getString(R.string.login_tip_code).equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && System.currentTimeMillis() < end; ) settle(() -> null);
        assertEquals(login.getString(R.string.login_tip_code), ShadowToast.getTextOfLatestToast());
        // Same choice as in LoginCodeTest: whichever of "111111" and "222222" differs from the
        // sent code.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.btn_login).performClick();
        for (long end = System.currentTimeMillis() + 40_000; !login.getString(R.string.error_code_31).equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && System.currentTimeMillis() < end; ) settle(() -> null);
        assertEquals(login.getString(R.string.error_code_31), ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the queue as it is; null shows that neither refusal
        // opened a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        code.setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        // Loops until some activity start is queued; the assert below then requires it to be
        // MainActivity.
        for (long end = System.currentTimeMillis() + 40_000; next == null && System.currentTimeMillis() < end; ) next = settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job: a Xiaomi sign-in seen for the first time is bound to a phone account with its code (China's server logs in by phone); the next one logs straight in. */
    @Test
    public void miSignInBoundByPhoneCodeThenLogsStraightIn() throws InterruptedException {
        StandInServers.startAll();
        LaunchApp.online();
        AreaBean area = new AreaBean(); // China shows the third-party sign-ins
        area.code = "86";
        area.areaName = "China";
        area.domainAbbreviation = "CN";
        area.appHost = area.iotApiHost = area.fdsHost = StandInServers.ownBackend().url();
        AreaUtils.setServiceUrl(area.appHost);
        AreaUtils.setSelectArea(area);
        // Marked as a launcher start, as in the first test.
        AppStatusManager.INSTANCE.setAppStatus(1);
        Activity login = opened(Robolectric.buildActivity(LoginActivity.class, new Intent()).setup());
        // the login screen first refreshes the stored area from the server (China's app host is its phone-login server)
        for (long end = System.currentTimeMillis() + 40_000; !AreaUtils.usePhoneLogin() && System.currentTimeMillis() < end; ) settle(() -> null);
        // The first sign-in through login_mi must lead to the phone-binding form rather than to
        // the main screen.
        login.findViewById(R.id.login_mi).performClick();
        Activity screen = login;
        // screen is a second, unchanging name for login, because login is reassigned below and a
        // lambda may only capture an effectively final variable.
        java.util.function.Supplier<String> title = () -> ((android.widget.TextView) screen.findViewById(R.id.title_main)).getText().toString();
        // The title switching to login_bind_phone shows the screen is asking for a phone number to
        // bind.
        for (long end = System.currentTimeMillis() + 40_000; !login.getString(R.string.login_bind_phone).equals(title.get()) && System.currentTimeMillis() < end; ) settle(() -> null);
        assertEquals(login.getString(R.string.login_bind_phone), title.get());
        ((EditText) login.findViewById(R.id.login_id)).setText("13900139000");
        login.findViewById(R.id.auto_5).performClick();
        String sent = null;
        for (long end = System.currentTimeMillis() + 40_000; sent == null && System.currentTimeMillis() < end; ) sent = settle(() -> StandInServers.ownBackend().codeSentTo("13900139000"));
        for (long end = System.currentTimeMillis() + 40_000; login.findViewById(R.id.auto_5).isClickable() && System.currentTimeMillis() < end; ) settle(() -> null); // the answer reached the screen: its countdown runs
        ((EditText) login.findViewById(R.id.login_code)).setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 40_000; next == null && System.currentTimeMillis() < end; ) next = settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // signOut destroys the first screen and clears the stored area, so the area is set again
        // before the second screen opens.
        signOut();
        AreaUtils.setSelectArea(area);
        login = opened(Robolectric.buildActivity(LoginActivity.class, new Intent()).setup());
        // No number or code is entered this time; the main screen must start from the sign-in
        // alone.
        login.findViewById(R.id.login_mi).performClick();
        next = null;
        for (long end = System.currentTimeMillis() + 40_000; next == null && System.currentTimeMillis() < end; ) next = settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * JUnit makes a new test instance for each test, so this list holds only the current test's
     * screens.
     */
    private final java.util.List<ActivityController<LoginActivity>> screens = new java.util.ArrayList<>();

    private Activity opened(ActivityController<LoginActivity> screen) {
        screens.add(screen);
        return screen.get();
    }

    /** The app keeps its settings in singletons that outlive a test: leave them signed out, without an area, and the login screens gone with their code countdowns. */
    @After
    public void signOut() {
        for (ActivityController<LoginActivity> screen : screens) screen.pause().stop().destroy();
        // Clearing the list makes the second call, from @After after the mid-test call, destroy
        // only the screens opened since.
        screens.clear();
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
    }

    /**
     * The sleep gives threads other than the main looper's time to deliver before the value is
     * read.
     */
    private static <T> T settle(java.util.function.Supplier<T> what) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
        return what.get();
    }
}
