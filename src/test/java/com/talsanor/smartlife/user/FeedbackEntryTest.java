/*
 * Checks where the user tab's feedback row leads, which depends on the backend host. With the host
 * set to the Europe server name, the row must start WebActivity, and its WebView must load the
 * Europe contact page. With the host switched to the own backend's URL, a second click must
 * instead show a dialog. That dialog's mail option must start an ACTION_SENDTO intent to the
 * service address, with a subject ending in the feedback string.
 */
package com.talsanor.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.ui.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

/** Job: feedback outside China: on the Europe server the entry opens the contact page; elsewhere its dialog writes a feedback mail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackEntryTest {
    @Test
    public void europeContactPageElsewhereMail() throws Exception {
        SignedIn.as("eu@example.org", "49", "Germany", "DE");
        SignedIn.host("https://eurapp.vendor.example"); // reaches the own backend through the stand-ins' proxy
        Activity a = SignedIn.openMain(false);
        SignedIn.userRow(a, R.id.user_feedback);
        // The row is handled asynchronously, so the test polls until a started activity's intent
        // appears and uses the intent that waitFor returns.
        Intent contact = SignedIn.waitFor(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(WebActivity.class.getName(), contact.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, contact).setup().get();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/eur/contact.html"));

        SignedIn.host(StandInServers.ownBackend().url()); // another server: the dialog, whose mail goes to the service address
        a.findViewById(R.id.user_feedback).performClick();
        // The mail option lives in the dialog that the click just above opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_mail).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@brand.example", mail.getDataString());
        // Only the subject's ending is fixed: it must be the localized feedback string.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(a.getString(R.string.feed_back)));
    }

    @After
    public void close() throws InterruptedException {
        SignedIn.closeMain();
    }
}
