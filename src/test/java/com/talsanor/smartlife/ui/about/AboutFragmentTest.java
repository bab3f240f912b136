package com.talsanor.smartlife.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.area.SetAreaActivity;
import com.talsanor.smartlife.login.ui.LoginActivity;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.smartlife.ui.CommonActivity;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.web.WebActivity;
import com.talsanor.smartlife.update.ApkManager;
import com.talsanor.smartlife.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServers;

/**
 * The fixed screen size gives the layouts a known size, so the rows these tests click are laid
 * out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutFragmentTest {
    /**
     * The About activity; every view lookup and string resource goes through it.
     */
    private Activity about;
    /**
     * Kept so that reset can take the screen through its lifecycle and stop its countdown timer.
     */
    private ActivityController<CommonActivity> screen;

    @After
    public void reset() {
        if (screen != null) screen.pause().stop().destroy(); // the code-wait countdown (a Timer) stops with its view, not after the test
        // Restores the non-forced APK that the forced-update test replaces.
        StandInServers.ownBackend().publishApk(540405, false);
        ApkManager.of().clear();
        SignedIn.out();
    }

    /** Job: the update check finds a forced update; its cancel button closes the app (back to the main screen with "exit"). */
    @Test
    public void forcedUpdateCancelClosesTheApp() throws Exception {
        open("ann@example.org");
        // The forced APK is published after the sign-in and before the click, so this row's check
        // finds it.
        StandInServers.ownBackend().publishApk(540500, true);
        about.findViewById(R.id.item_app_update).performClick();
        // The dialog is recognised by its cancel button, so any other dialog showing at the time
        // is ignored.
        Dialog update = SignedIn.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.apk_cancel) != null ? d : null;
        });
        assertEquals(about.getString(R.string.update_dialog_title_force), ((TextView) update.findViewById(R.id.apk_title)).getText().toString());
        // The progress bar stays hidden until Update is chosen; only cancel is pressed here.
        assertFalse("no download progress before Update", update.findViewById(R.id.apk_progress).isShown());
        update.findViewById(R.id.apk_cancel).performClick();
        Intent exit = SignedIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        // The exit extra set to true is what tells the main screen to close the app.
        assertTrue(exit.getBooleanExtra("exit", false));
    }

    /** Job: a data-export request needs the code sent to the account (a wrong one is refused) and then shows as pending. */
    @Test
    public void dataExportRequestWithEmailedCode() throws Exception {
        open("bo@example.org");
        about.findViewById(R.id.item_user_power).performClick();
        // Waiting for the progress bar to be gone ensures the account's existing requests are
        // loaded before the row is tapped.
        SignedIn.waitFor(() -> about.findViewById(R.id.user_right_data) != null && about.findViewById(R.id.user_right_data).isShown()
                && about.findViewById(R.id.view_progressBar).getVisibility() == android.view.View.GONE); // the account's requests are in
        about.findViewById(R.id.user_right_data).performClick();
        // Confirms the export dialog, which leads to the code-entry view.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        SignedIn.waitFor(() -> about.findViewById(R.id.btn_get_check_code) != null);
        about.findViewById(R.id.btn_get_check_code).performClick();
        String code = SignedIn.waitFor(() -> StandInServers.ownBackend().codeSentTo("bo@example.org"));
        EditText entry = about.findViewById(R.id.verify_code);
        // Enters whichever of the two values differs from the sent code, so the entry is always
        // wrong; for example, a sent code of 000000 gives 111111.
        entry.setText(code.equals("000000") ? "111111" : "000000");
        about.findViewById(R.id.btn_exe).performClick();
        // The wrong code must produce the code-error toast before the right code is tried.
        SignedIn.waitFor(() -> about.getString(R.string.error_code_31).contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        entry.setText(code);
        about.findViewById(R.id.btn_exe).performClick();
        SignedIn.waitFor(() -> about.getString(R.string.apply_success).contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A pending request adds the cancel prefix to the row title; the full title is asserted
        // next.
        TextView title = SignedIn.waitFor(() -> {
            TextView t = about.findViewById(R.id.user_right_data_title);
            return t != null && t.isShown() && t.getText().toString().startsWith(about.getString(R.string.btn_cancel2)) ? t : null;
        });
        assertEquals(about.getString(R.string.btn_cancel2) + about.getString(R.string.right_get_user_data), title.getText().toString());
    }

    /** A data export from an account with both an e-mail and a phone is sent with the code alone (no e-mail field is shown). */
    @Test
    public void dataExportFromAccountWithEmailAndPhone() throws Exception {
        open("fay@example.org");
        // Sets both an e-mail and a phone on the profile after the sign-in; the finally block
        // clears them, so later tests do not inherit them.
        UserInfo.setEmail("fay@example.org"); // the profile's e-mail and phone
        UserInfo.setPhone("6591234567");
        try {
            about.findViewById(R.id.item_user_power).performClick();
            SignedIn.waitFor(() -> about.findViewById(R.id.user_right_data) != null && about.findViewById(R.id.user_right_data).isShown()
                    && about.findViewById(R.id.view_progressBar).getVisibility() == android.view.View.GONE);
            about.findViewById(R.id.user_right_data).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
            // Succeeds by submitting only the code, so no e-mail field has to be filled.
            verifyWithCode("fay@example.org", R.string.apply_success);
            SignedIn.waitFor(() -> { // the refreshed requests are in before the screen closes
                TextView t = about.findViewById(R.id.user_right_data_title);
                return t != null && t.isShown() && t.getText().toString().startsWith(about.getString(R.string.btn_cancel2)) ? t : null;
            });
        } finally {
            UserInfo.setEmail(null);
            UserInfo.setPhone(null);
        }
    }

    /** Job: an account-deletion request passes its warning, is applied with the account's code, and is cancelled again. */
    @Test
    public void accountDeletionAppliedThenCancelled() throws Exception {
        open("cy@example.org");
        about.findViewById(R.id.item_user_power).performClick();
        SignedIn.waitFor(() -> about.findViewById(R.id.user_right_delete) != null && about.findViewById(R.id.user_right_delete).isShown());
        about.findViewById(R.id.user_right_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // the warning
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // apply
        verifyWithCode("cy@example.org", R.string.apply_success);
        // Once the deletion is applied, the row title has the cancel prefix.
        deleteTitle(about.getString(R.string.btn_cancel2) + about.getString(R.string.right_delete_user_data));
        // Tapping the same row again now starts the cancel and not a new request.
        about.findViewById(R.id.user_right_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // cancel the request
        verifyWithCode("cy@example.org", R.string.cancel2_success);
        // After the cancel, the title goes back to the plain deletion label.
        deleteTitle(about.getString(R.string.right_delete_user_data));
    }

    /** Job: the area row opens the area screen; an area on another server (the test server) is confirmed and signs the account out. */
    @Test
    public void areaOnAnotherServerSignsOut() throws Exception {
        open("dee@example.org");
        about.findViewById(R.id.item_area).performClick();
        // The intent the About screen started is used to build the area screen by hand.
        Intent change = shadowOf(about).getNextStartedActivity();
        SetAreaActivity area = Robolectric.buildActivity(SetAreaActivity.class, change).setup().get();
        assertFalse(area.isFinishing());
        ListView list = area.findViewById(R.id.area_select_list);
        // Waits until the list holds more than one row and its first item is the test server,
        // which this test then picks.
        SignedIn.waitFor(() -> list.getChildCount() > 1 && "Test server".equals(((AreaBean) list.getAdapter().getItem(0)).areaName));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // the server changes
        // Confirming the change opens the login screen, saves the new area and sets the login
        // state to 0.
        assertEquals(LoginActivity.class.getName(), shadowOf(area).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Test server", AreaUtils.getSelectArea().areaName);
        assertEquals(0, InfoUtil.INSTANCE.getLoginState());
    }

    /** Job: the privacy row's policy page shows the asset's text once it matches its digest. */
    @Test
    public void privacyPolicyPageShown() throws Exception {
        open("eve@example.org");
        about.findViewById(R.id.item_privacy).performClick();
        SignedIn.waitFor(() -> about.findViewById(R.id.privacy_policy) != null);
        about.findViewById(R.id.privacy_policy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(web.getString(R.string.privacy_policy), ((TextView) web.findViewById(R.id.title_main)).getText().toString());
        // Waits for the web view's last loadData call; loading starts after setup.
        ShadowWebView.LoadData shown = SignedIn.waitFor(() -> shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadData());
        // The page must show exactly the text of the English policy asset.
        assertEquals(FileUtil.getStringFromAssets(web.getResources(), "privacy/privacy_policy_en"), shown.data);
    }

    /** Job: an update check started elsewhere (the sign-in's) while About is open refreshes the row and leaves no wait dialog up. */
    @Test
    public void checkStartedElsewhereLeavesNoWait() throws Exception {
        open("fay@example.org");
        // Starts the check from ApkManager and not from the row, the same way the sign-in starts
        // one.
        ApkManager.of().getLatestVersion();
        shadowOf(Looper.getMainLooper()).idle(); // its "checking" state reaches the row before the answer
        TextView state = about.findViewById(R.id.app_update_state);
        assertTrue(SignedIn.waitFor(() -> state.getText().length() > 0));
        Dialog d = ShadowDialog.getLatestDialog();
        // After the answer arrives, no dialog may still be showing.
        assertFalse("wait dialog left up", d != null && d.isShowing());
    }

    /**
     * Requests a code, fills in the code the backend sent to this mail, submits it, and waits for
     * the toast of the given string resource.
     */
    private void verifyWithCode(String mail, int done) throws InterruptedException {
        SignedIn.waitFor(() -> about.findViewById(R.id.btn_get_check_code) != null);
        about.findViewById(R.id.btn_get_check_code).performClick();
        ((EditText) about.findViewById(R.id.verify_code)).setText(SignedIn.waitFor(() -> StandInServers.ownBackend().codeSentTo(mail)));
        about.findViewById(R.id.btn_exe).performClick();
        SignedIn.waitFor(() -> about.getString(done).contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(about.getString(done), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the deletion row title equals the expected text, then asserts it so that a
     * failure shows both values.
     */
    private void deleteTitle(String expected) throws InterruptedException {
        SignedIn.waitFor(() -> {
            TextView t = about.findViewById(R.id.user_right_delete_title);
            return t != null && t.isShown() && t.getText().toString().equals(expected);
        });
        assertEquals(expected, ((TextView) about.findViewById(R.id.user_right_delete_title)).getText().toString());
    }

    /**
     * Signs in with area code 65 and builds the About screen; the wait for the update row means
     * the layout is in place before any click.
     */
    private void open(String mail) throws InterruptedException {
        SignedIn.as(mail, "65", "Singapore", "SG");
        screen = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra(CommonActivity.UI_MODE, CommonActivity.UI_ABOUT)).setup();
        about = screen.get();
        SignedIn.waitFor(() -> about.findViewById(R.id.item_app_update) != null);
    }
}
