/*
 * Drives the area screen's language button through to the language list and back. SetAreaActivity
 * is opened in launch mode against the own backend, and the intent its button starts for a result
 * is used to build LanguageSettingActivity. The test finds the German row by scanning
 * LanguageUtil's list and checks that tapping it leaves the stored locale unchanged. It then
 * checks that onEndClick stores the locale and sets the result code. Feeding that result back to
 * the area screen and idling the main looper makes the area screen rebuild itself, and its German
 * title confirms this.
 */
package com.talsanor.smartlife.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;


import com.talsanor.common.utils.SpSaveUtil;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.LaunchApp;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.area.SetAreaActivity;
import com.talsanor.smartlife.bean.LanguageModel;
import com.talsanor.smartlife.utils.LanguageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Locale;

import standin.StandInServers;

/** Job: the language chosen from the area screen is stored and handed back to it (303: it shows again in that language); a tap alone stores nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LanguageSettingActivityTest {

    @Test
    public void chosenLanguageIsStoredAndHandedBack() {
        StandInServers.startAll();
        LaunchApp.online();
        AreaUtils.setServiceUrl(StandInServers.ownBackend().url());
        AppStatusManager.INSTANCE.setAppStatus(1);
        org.robolectric.android.controller.ActivityController<SetAreaActivity> areaScreen = Robolectric.buildActivity(SetAreaActivity.class,
                new Intent().putExtra(SetAreaActivity.MODE_NAME, SetAreaActivity.MODE_LAUNCH)).setup();
        SetAreaActivity area = areaScreen.get();
        android.view.View button = area.findViewById(R.id.title_end_tv); // the area screen's language button
        assertTrue(button.isShown());
        button.performClick();
        // The button starts the language screen for a result, so that same intent is used to build
        // it and later to hand the result back.
        ShadowActivity.IntentForResult asked = shadowOf(area).getNextStartedActivityForResult();
        LanguageSettingActivity screen = Robolectric.buildActivity(LanguageSettingActivity.class, asked.intent).setup().get();
        List<LanguageModel> languages = LanguageUtil.getLanguageList();
        // Scans for the German entry rather than fixing an index. If no entry has Locale.GERMANY,
        // the loop runs past the end and get throws IndexOutOfBoundsException.
        int de = 0;
        while (!Locale.GERMANY.equals(languages.get(de).getLocale())) de++;
        ListView list = screen.findViewById(R.id.language_list);
        // The locale is read before the tap, so the next assertion shows that the tap alone
        // changes nothing.
        String before = SpSaveUtil.getAppLocale();
        list.getAdapter().getView(de, null, list).performClick(); // the row's tap
        assertEquals(before, SpSaveUtil.getAppLocale());
        screen.onEndClick();
        // onEndClick stores the choice as language and country joined by a hyphen, so
        // Locale.GERMANY is read back as "de-DE".
        assertEquals("de-DE", SpSaveUtil.getAppLocale());
        assertEquals(303, shadowOf(screen).getResultCode());
        shadowOf(area).receiveResult(asked.intent, 303, null);
        // The rebuild is posted to the main looper. Without idling it, areaScreen would still hold
        // the old instance and the German title check would fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(area, areaScreen.get()); // recreated
        assertEquals("Region wählen", ((android.widget.TextView) areaScreen.get().findViewById(R.id.title_main)).getText().toString());
    }

    @After
    public void systemLanguage() {
        // Clears the stored locale and the selected area, so a later test does not start with this
        // test's German language or area.
        SpSaveUtil.INSTANCE.saveAppLocale("", "");
        AreaUtils.setSelectArea(null);
    }
}
