/*
 * Opens the main screen with a Singapore account and follows three help entries from the user tab.
 * The manual row must start WebActivity, whose WebView loads exactly its web_url extra. The voice
 * icon's intent must make VoiceControlGuideActivity load its GUIDE_TYPE extra and show the
 * assistant's title, while the same screen started with an empty intent must finish with the
 * missing-parameter toast. FAQActivity started with type 1 must list two entries.
 */
package com.talsanor.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.ui.more.FAQActivity;
import com.talsanor.smartlife.ui.voice_control.VoiceControlGuideActivity;
import com.talsanor.smartlife.ui.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: help from the user tab: the manual web page, a voice-assistant guide, the FAQ; a guide without its address closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserFragmentTest {
    @Test
    public void manualGuideAndFaqOpen() throws Exception {
        SignedIn.as("di@example.org", "65", "Singapore", "SG");
        Activity a = SignedIn.openMain(false);
        SignedIn.userRow(a, R.id.user_manual);
        Intent manual = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), manual.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, manual).setup().get();
        assertEquals(manual.getStringExtra("web_url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        a.findViewById(R.id.alexa_icon).performClick();
        Intent guide = shadowOf(a).getNextStartedActivity();
        Activity voice = Robolectric.buildActivity(VoiceControlGuideActivity.class, guide).setup().get();
        // The GUIDE_TYPE extra holds the address itself, since the loaded URL must equal it
        // exactly.
        assertEquals(guide.getStringExtra(VoiceControlGuideActivity.GUIDE_TYPE), shadowOf((WebView) voice.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(voice.getString(R.string.amazon_alexa), ((TextView) voice.findViewById(R.id.title_main)).getText().toString());
        // An empty intent carries no guide address, so the screen must close at once.
        Activity bare = Robolectric.buildActivity(VoiceControlGuideActivity.class, new Intent()).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals(bare.getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());

        Activity faq = Robolectric.buildActivity(FAQActivity.class, new Intent().putExtra(FAQActivity.FAQ_TYPE, 1)).setup().get();
        // Type 1 must give exactly two rows in the FAQ list's adapter.
        assertEquals(2, ((ListView) faq.findViewById(R.id.faq_list)).getAdapter().getCount());
    }

    @After
    public void close() throws InterruptedException {
        // Closes the main screen so the next test does not start with it still open.
        SignedIn.closeMain();
    }
}
