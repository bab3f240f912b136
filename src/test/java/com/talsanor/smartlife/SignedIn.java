package com.talsanor.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talsanor.smartlife.area.AreaBean;
import com.quadanex.common.network.mqtt.client.MqttManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.login.ui.LoginActivity;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.MainService;
import com.talsanor.smartlife.utils.InfoUtil;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.Supplier;

import standin.StandInServers;

/** Test fixture: an account signed in with an e-mail code on the login screen, in an area served by the own-backend stand-in. */
public final class SignedIn {
    private static ActivityController<MainActivity> main;
    private static ServiceController<MainService> service;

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
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        Activity login = screen.get();
        ((EditText) login.findViewById(R.id.login_id)).setText(mail);
        login.findViewById(R.id.auto_5).performClick();
        String sent = waitFor(() -> StandInServers.ownBackend().codeSentTo(mail));
        waitFor(() -> !login.findViewById(R.id.auto_5).isClickable()); // the answer reached the screen: its countdown runs
        ((EditText) login.findViewById(R.id.login_code)).setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.pause().stop().destroy(); // the login finished itself; its code countdown goes with it, not into later tests
    }

    /** The signed-in area's app host moved (another server, reached through the stand-ins' proxy). */
    public static void host(String appHost) {
        AreaBean area = AreaUtils.getSelectArea();
        area.appHost = appHost;
        AreaUtils.setSelectArea(area);
    }

    /** The main screen, MainService created and bound to it; with mqtt Paho's MqttService too (the device list's RM62 source connects MQTT). */
    public static MainActivity openMain(boolean mqtt) {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MainService.class);
        service = Robolectric.buildService(MainService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                service.get().onBind(bind));
        if (mqtt) shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** Taps a row of the main screen's user tab once the tab shows it. */
    public static void userRow(Activity a, int row) throws InterruptedException {
        a.findViewById(R.id.navigation_my).performClick();
        waitFor(() -> a.findViewById(row) != null);
        a.findViewById(row).performClick();
    }

    /** Ends what openMain opened, then signs out. */
    public static void closeMain() throws InterruptedException {
        if (main != null) {
            main.get().finish();
            main.pause().stop().destroy();
            main = null;
        }
        if (service != null) service.destroy();
        service = null;
        MqttManager.INSTANCE.disConnect(); // no reconnects into later tests
        for (int i = 0; i < 20; i++) waitFor(() -> true);
        out();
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
