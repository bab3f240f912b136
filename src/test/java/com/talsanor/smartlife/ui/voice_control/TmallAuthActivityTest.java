/*
 * Walks voice-assistant account linking from the main screen's user tab. MainService and
 * MqttService are registered for binding through the shadow application so MainActivity can start,
 * and the user tab's icon then launches TmallAuthActivity. While unlinked, the guide loads the
 * sign-in page in its WebView. The test calls the WebViewClient's shouldOverrideUrlLoading
 * directly: a redirect without a code is only loaded, while one with a code links the account and
 * finishes the screen. Reopened with the same intent, the guide offers unlinking, and confirming
 * brings the sign-in page back.
 */
package com.talsanor.smartlife.ui.voice_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadanex.common.network.mqtt.client.MqttManager;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.MainService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Job: the Tmall Genie guide (China) from the user tab: the Taobao sign-in's code links the account; linked, it can be unlinked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmallAuthActivityTest {
    /**
     * Matched as a prefix, so whatever follows it in the loaded URL does not affect the check.
     */
    private static final String SIGN_IN = "https://oauth.taobao.com/authorize";
    /**
     * The controllers are kept in fields so close can tear down whatever a test built, even if it
     * stopped partway.
     */
    private ActivityController<MainActivity> main;
    private ServiceController<MainService> service;
    private ActivityController<TmallAuthActivity> guide;

    @Test
    public void taobaoLinkedThenUnlinked() throws Exception {
        SignedIn.as("tm@example.org", "86", "China", "CN");
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MainService.class);
        // Robolectric does not bind services itself. Registering the binder from a created
        // MainService makes a bindService call for this intent receive it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                (service = Robolectric.buildService(MainService.class).create()).get().onBind(bind));
        // The MQTT client's service is registered the same way, by component name, with the binder
        // from a set-up MqttService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity a = main.get();
        a.findViewById(R.id.navigation_my).performClick();
        // The user tab's content appears asynchronously, so the test polls until the icon exists
        // and is shown before clicking it.
        SignedIn.waitFor(() -> a.findViewById(R.id.tmall_icon) != null && a.findViewById(R.id.tmall_icon).isShown());
        a.findViewById(R.id.tmall_icon).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(TmallAuthActivity.class.getName(), open.getComponent().getClassName());

        // Not linked: the Taobao sign-in page. A redirect without a code is only followed.
        Activity tm = (guide = Robolectric.buildActivity(TmallAuthActivity.class, open).setup()).get();
        WebView web = tm.findViewById(R.id.web_view);
        // The guide decides the link state asynchronously, so the test waits until the sign-in URL
        // has been loaded.
        assertTrue(SignedIn.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(SIGN_IN)));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://www.app.example/?error=access_denied");
        // The code-less redirect is loaded in the WebView as given, and the screen stays open.
        assertEquals("https://www.app.example/?error=access_denied", shadowOf(web).getLastLoadedUrl());
        assertFalse(tm.isFinishing());
        client.shouldOverrideUrlLoading(web, "https://www.app.example/?code=AB12&state=1");
        // The redirect with a code triggers the link, and the screen finishes once that completes.
        assertTrue(SignedIn.waitFor(tm::isFinishing));
        // Destroyed before reopening, so only one guide is alive when the linked state is checked.
        guide.pause().stop().destroy();

        // Opened again: linked, so it offers unlinking; confirmed, the sign-in page is back.
        Activity again = (guide = Robolectric.buildActivity(TmallAuthActivity.class, open).setup()).get();
        // The linked state is fetched asynchronously before the unbind button shows.
        assertTrue(SignedIn.waitFor(() -> again.findViewById(R.id.unbind_btn).isShown()));
        again.findViewById(R.id.unbind_btn).performClick();
        // The dialog's right button confirms the unlink.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        WebView web2 = again.findViewById(R.id.web_view);
        assertTrue(SignedIn.waitFor(() -> web2.getVisibility() == View.VISIBLE
                && String.valueOf(shadowOf(web2).getLastLoadedUrl()).startsWith(SIGN_IN)));
        assertTrue(SignedIn.waitFor(() -> !again.findViewById(R.id.unbind_btn).isShown())); // its group hides it on the next layout
    }

    /** Job: a picture of the sign-in page that fails to load leaves the page up (only the page's own failure hides it). */
    @Test
    public void failedPartOfSignInPageKeepsIt() throws Exception {
        SignedIn.as("tn@example.org", "86", "China", "CN");
        Activity tm = (guide = Robolectric.buildActivity(TmallAuthActivity.class).setup()).get();
        WebView web = tm.findViewById(R.id.web_view);
        assertTrue(SignedIn.waitFor(() -> web.getVisibility() == View.VISIBLE
                && String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(SIGN_IN)));
        // The client's error callback is called directly with a sub-resource request.
        // isForMainFrame returning false is what marks it as a part of the page rather than the
        // page itself.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://img.taobao.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, null);
        // The WebView stays visible because the failed request was not for the main frame.
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @After
    public void close() throws InterruptedException {
        AliApiManage.of().TmallAccountUnbind(null); // the stand-in cloud forgets the link even if the test stopped half-way
        if (guide != null) guide.pause().stop().destroy();
        if (main != null) {
            // finish() is called before the lifecycle steps, so the activity reaches destroy while
            // finishing.
            main.get().finish();
            main.pause().stop().destroy();
        }
        if (service != null) service.destroy();
        // MqttManager is a singleton that outlives this test instance, so its connection is closed
        // here before sign-out.
        MqttManager.INSTANCE.disConnect();
        for (int i = 0; i < 20; i++) SignedIn.waitFor(() -> true);
        SignedIn.out();
    }
}
