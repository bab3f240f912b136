package com.talsanor.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.login.ui.LoginActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import standin.StandInServers;

/** Test fixture: an account signed in with an e-mail code on the login screen, in an area served by the own-backend stand-in. */
public final class SignedIn {
    private SignedIn() {
    }

    public static void as(String mail, String code, String name, String da) throws InterruptedException {
        StandInServers.startAll();
        LaunchApp.online();
        AreaBean area = new AreaBean();
        area.code = code;
        area.areaName = name;
        area.domainAbbreviation = da;
        area.appHost = area.iotApiHost = area.fdsHost = StandInServers.ownBackend().url();
        AreaUtils.setServiceUrl(area.appHost);
        AreaUtils.setSelectArea(area);
        AppStatusManager.INSTANCE.setAppStatus(1);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.login_id)).setText(mail);
        login.findViewById(R.id.auto_5).performClick();
        String sent = waitFor(() -> StandInServers.ownBackend().codeSentTo(mail));
        ((EditText) login.findViewById(R.id.login_code)).setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static void out() {
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
    }

    /** Runs the main looper (and lets background threads work) until the value is there; 60 s at most, by the clock. */
    public static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        T v = null;
        long end = System.currentTimeMillis() + 60_000;
        while ((v == null || Boolean.FALSE.equals(v)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            v = what.get();
        }
        return v;
    }
}
