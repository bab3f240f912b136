package com.talsanor.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.MainService;
import com.talsanor.smartlife.ui.web.WebActivity;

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

import standin.StandInServers;

/** Job: feedback outside China: on the Europe server the entry opens the contact page; elsewhere its dialog writes a feedback mail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackEntryTest {
    private ActivityController<MainActivity> main;
    private ServiceController<MainService> service;

    @Test
    public void europeContactPageElsewhereMail() throws Exception {
        SignedIn.as("eu@example.org", "49", "Germany", "DE");
        AreaBean area = AreaUtils.getSelectArea();
        area.appHost = "https://eurapp.vendor.example"; // reaches the own backend through the stand-ins' proxy
        AreaUtils.setSelectArea(area);
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MainService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                (service = Robolectric.buildService(MainService.class).create()).get().onBind(bind));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity a = main.get();
        a.findViewById(R.id.navigation_my).performClick();
        SignedIn.waitFor(() -> a.findViewById(R.id.user_feedback) != null);

        a.findViewById(R.id.user_feedback).performClick();
        Intent contact = SignedIn.waitFor(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(WebActivity.class.getName(), contact.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, contact).setup().get();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/eur/contact.html"));

        area.appHost = StandInServers.ownBackend().url(); // another server: the dialog, whose mail goes to the service address
        AreaUtils.setSelectArea(area);
        a.findViewById(R.id.user_feedback).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_mail).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@brand.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(a.getString(R.string.feed_back)));
    }

    @After
    public void close() throws InterruptedException {
        if (main != null) {
            main.get().finish();
            main.pause().stop().destroy();
            service.destroy();
            for (int i = 0; i < 20; i++) SignedIn.waitFor(() -> true);
        }
        SignedIn.out();
    }
}
