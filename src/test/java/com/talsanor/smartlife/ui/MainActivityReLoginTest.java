package com.talsanor.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.LaunchApp;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.login.ui.LoginActivity;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.utils.InfoUtil;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import standin.StandInServers;

/** Job: a session the backend no longer knows (7102) brings the re-login dialog; confirming it opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityReLoginTest {
    private ActivityController<MainActivity> mainScreen;

    @Test
    public void foreignTokenBringsReLoginDialogThenLogin() throws InterruptedException {
        mainScreen = openMain(codeLogin("ann@example.org"));

        InfoUtil.INSTANCE.setLoginToken("feedface"); // a token the backend never issued
        NetWorkHelper.postByHead("/app/user/userInfo", new JSONObject(), (ok, call, result) -> {
            if (ok) NetWorkHelper.code(result.body);
        });
        Dialog dialog = null;
        for (long end = System.currentTimeMillis() + 40_000; dialog == null && System.currentTimeMillis() < end; ) dialog = settle(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertNotNull(dialog);
        assertEquals(dialog.getContext().getString(R.string.login_invalid),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        dialog.findViewById(R.id.dialog_button1).performClick();
        Intent next = settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, InfoUtil.getLoginToken());
    }

    /** Job: the explicit log-out on the user screen, once confirmed, clears the session and opens the login screen. */
    @Test
    public void signOutOnUserScreenOpensLogin() throws InterruptedException {
        codeLogin("cy@example.org");
        Activity user = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra(CommonActivity.UI_MODE, CommonActivity.UI_USER)).setup().get();
        settle(() -> null);
        user.findViewById(R.id.btn_sign_out).performClick();
        settle(() -> null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        Intent next = settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, InfoUtil.getLoginToken());
    }

    /** A main screen under a robot's screen, finished by its go-home (CLEAR_TOP) to be recreated, hears no more events. */
    @Test
    public void mainFinishedForClearTopLeavesEventBus() throws InterruptedException {
        mainScreen = openMain(codeLogin("dan@example.org"));
        MainActivity old = mainScreen.get();
        mainScreen.pause().stop();
        MainActivity.isFlagClearTop = true;
        old.finish();
        mainScreen.destroy();
        mainScreen = null;
        MainActivity.isFlagClearTop = false; // the new instance's onResume would
        assertFalse(EventBus.getDefault().isRegistered(old));
    }

    /** Opens the main screen with the intent the login gave; as Android does for bindService, MainService is created and the screen's connection gets its binder. */
    /** The service the main screen binds; the tests destroy it afterwards, which ends its polling. */
    public static org.robolectric.android.controller.ServiceController<MainService> mainService;

    public static ActivityController<MainActivity> openMain(Intent main) {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MainService.class);
        mainService = Robolectric.buildService(MainService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                mainService.get().onBind(bind));
        // The RM62 list starts MQTT (Paho's MqttAndroidClient binds MqttService).
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** Signs in with an e-mail code on the login screen, against the own-backend stand-in; returns the intent it starts. */
    public static Intent codeLogin(String mail) throws InterruptedException {
        StandInServers.startAll();
        LaunchApp.online();
        AreaBean area = new AreaBean();
        area.code = "65";
        area.areaName = "Singapore";
        area.domainAbbreviation = "SG";
        area.appHost = area.iotApiHost = area.fdsHost = StandInServers.ownBackend().url();
        AreaUtils.setServiceUrl(area.appHost);
        AreaUtils.setSelectArea(area);
        AppStatusManager.INSTANCE.setAppStatus(1);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        Activity login = screen.get();
        ((EditText) login.findViewById(R.id.login_id)).setText(mail);
        login.findViewById(R.id.auto_5).performClick();
        String sent = null;
        for (long end = System.currentTimeMillis() + 40_000; sent == null && System.currentTimeMillis() < end; ) sent = settle(() -> StandInServers.ownBackend().codeSentTo(mail));
        for (long end = System.currentTimeMillis() + 40_000; login.findViewById(R.id.auto_5).isClickable() && System.currentTimeMillis() < end; ) settle(() -> null); // the answer reached the screen: its countdown runs
        ((EditText) login.findViewById(R.id.login_code)).setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 40_000; next == null && System.currentTimeMillis() < end; ) next = settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.pause().stop().destroy(); // the login finished itself; its code countdown goes with it, not into later tests
        return next;
    }

    @After
    public void signOut() throws Exception {
        MainActivityDevicesTest.awaitRefresh();
        if (mainScreen != null) { // the main screen's own teardown, so its MQTT and EventBus don't reach later tests
            mainScreen.get().finish();
            mainScreen.pause().stop().destroy();
            for (int i = 0; i < 20; i++) settle(() -> null);
        }
        if (mainService != null) mainService.destroy();
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
        MainActivityDevicesTest.awaitRefresh(); // and one the teardown started
    }

    public static <T> T settle(Supplier<T> what) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
        return what.get();
    }
}
