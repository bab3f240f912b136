/*
 * Drives the profile screen, CommonActivity in UI_USER mode, against the own backend and checks
 * each edit by reading it back from the backend. The saved helper posts an empty JSON body to a
 * path through NetWorkHelper.postByHead and waits until the callback has put the body, or "failed"
 * with the code, into an AtomicReference. The tests cover the nickname and avatar upload, sex and
 * account linking on the China host, a profile update made after the screen is destroyed, and a
 * link attempt whose 404 arrives after the screen has left.
 */
package com.talsanor.smartlife.user.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.ui.CommonActivity;
import com.talsanor.smartlife.user.UserInfo;
import com.yalantis.ucrop.UCrop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServers;

/** Job: the profile screen saves a new nickname (an empty one is refused) and a picked, cropped avatar on the own backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoFragmentTest {
    @After
    public void signOut() throws Exception {
        // UserInfo keeps the last profile screen as its listener: a later test's sign-in must not reach this one's window
        java.lang.reflect.Field owner = UserInfo.class.getDeclaredField("lifecycleOwner");
        owner.setAccessible(true);
        owner.set(UserInfo.INSTANCE, null);
        SignedIn.out();
    }

    @Test
    public void nicknameAndAvatarReachTheBackend() throws Exception {
        SignedIn.as("pat@example.org", "65", "Singapore", "SG");
        Activity screen = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra(CommonActivity.UI_MODE, CommonActivity.UI_USER)).setup().get();
        // The uid arrives asynchronously. The regex accepts a positive decimal with no leading
        // zero, so "42" passes but "0" and "042" do not.
        assertTrue(SignedIn.waitFor(() -> UserInfo.getUid().matches("[1-9][0-9]*")));
        assertEquals(UserInfo.getUid(), text(screen, R.id.user_id));

        screen.findViewById(R.id.item_user_nick).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.dialog_edit)).setText("");
        // An empty nickname must be refused with a toast, and the same dialog is then used for the
        // valid name.
        nick.findViewById(R.id.dialog_button_right).performClick();
        assertEquals(screen.getString(R.string.tip_user_nick_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.dialog_edit)).setText("Robo Fan");
        nick.findViewById(R.id.dialog_button_right).performClick();
        // Waits for the screen to show the new name before asking the backend for it.
        SignedIn.waitFor(() -> "Robo Fan".equals(text(screen, R.id.user_nick)));
        AtomicReference<String> saved = new AtomicReference<>();
        // Reads the profile straight from the backend. On failure the value becomes "failed " plus
        // the code, which makes the JSONObject parse throw and fails the test.
        NetWorkHelper.postByHead("/app/user/userInfo", new JSONObject(), (ok, call, result) ->
                saved.set(ok ? result.body : "failed " + result.code));
        assertEquals("Robo Fan", new JSONObject(SignedIn.waitFor(saved::get)).getJSONObject("data").getString("nickName"));

        // Avatar: the album's pick goes to the crop screen, whose result is uploaded as <uid>.jpg.
        screen.findViewById(R.id.user_icon).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The album must be opened for a result. receiveResult then plays back a picked image URI
        // as if the user had chosen one.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The crop screen is started only after the pick result is handled, so the test polls and
        // returns null until a new for-result intent appears.
        Intent crop = SignedIn.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            return next == null ? null : next.intent;
        });
        // These bytes are written where the crop result is expected, and the backend must return
        // exactly the same bytes.
        byte[] picture = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4};
        Files.write(FileUtil.getCropAvatarFile().toPath(), picture);
        // The crop result points at that file through UCrop.EXTRA_OUTPUT_URI, which is what the
        // screen then reads and uploads.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(FileUtil.getCropAvatarFile())));
        File avatar = new File(FileUtil.PATH_AVATAR, UserInfo.getUid() + ".jpg");
        // Waits for <uid>.jpg to appear in the avatar folder before the success toast is checked.
        SignedIn.waitFor(avatar::exists);
        assertEquals(screen.getString(R.string.tip_update_user_success), ShadowToast.getTextOfLatestToast());
        // Fetches the uploaded file from the backend's avatar path for this uid and compares every
        // byte.
        try (InputStream in = new URL(StandInServers.ownBackend().url() + "/fds/avatar/" + UserInfo.getUid() + ".jpg").openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    /** Job: on the China server the sex is picked from a list and saved; a WeChat account is linked and unlinked again. */
    @Test
    public void sexAndLinkedWeChat() throws Exception {
        SignedIn.as("lin@example.org", "86", "China", "CN");
        SignedIn.host("https://cnapp.vendor.example"); // reaches the own backend through the stand-ins' proxy
        Activity screen = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra(CommonActivity.UI_MODE, CommonActivity.UI_USER)).setup().get();
        SignedIn.waitFor(() -> UserInfo.getUid().matches("[1-9][0-9]*"));
        // The sex row must be shown on this host.
        assertTrue(screen.findViewById(R.id.item_user_sex).isShown());
        screen.findViewById(R.id.item_user_sex).performClick();
        ListView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Clicks position 1, the second entry, with id 1. The label must then read the woman
        // string, and the backend must hold 2.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        // The lambda returns null until the label matches, so waitFor keeps polling, and
        // assertEquals compares the value it finally returns.
        assertEquals(screen.getString(R.string.sex_woman), SignedIn.waitFor(() -> {
            String s = text(screen, R.id.user_sex);
            return s.equals(screen.getString(R.string.sex_woman)) ? s : null;
        }));
        assertEquals(2, new JSONObject(saved("/app/user/userInfo")).getJSONObject("data").getInt("sex"));

        // The first click links the account without a dialog; afterwards the row reads added and
        // the backend lists one link.
        screen.findViewById(R.id.item_user_wx).performClick();
        SignedIn.waitFor(() -> screen.getString(R.string.added).equals(text(screen, R.id.user_wx)));
        assertEquals(1, new JSONObject(saved("/app/user/authList")).getJSONArray("data").length());
        // A click on a linked account asks for confirmation, and the right button unlinks it,
        // leaving no links.
        screen.findViewById(R.id.item_user_wx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        SignedIn.waitFor(() -> screen.getString(R.string.not_added).equals(text(screen, R.id.user_wx)));
        assertEquals(0, new JSONObject(saved("/app/user/authList")).getJSONArray("data").length());
    }

    /** The profile screen left: a profile save made after it is saved and reaches no gone screen. */
    @Test
    public void leftScreenHearsNoSave() throws Exception {
        SignedIn.as("kim@example.org", "65", "Singapore", "SG");
        org.robolectric.android.controller.ActivityController<CommonActivity> screen = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra(CommonActivity.UI_MODE, CommonActivity.UI_USER)).setup();
        SignedIn.waitFor(() -> UserInfo.getUid().matches("[1-9][0-9]*"));
        // The screen is fully destroyed before the update, so the update's callback has no live
        // screen to reach.
        screen.pause().stop().destroy();
        com.talsanor.smartlife.user.bean.UserBean bean = new com.talsanor.smartlife.user.bean.UserBean();
        bean.setNickName("Kim Lee");
        UserInfo.INSTANCE.updateUserInfo(bean);
        // The in-memory profile must pick up the nickname, and the backend must hold it as well.
        SignedIn.waitFor(() -> "Kim Lee".equals(UserInfo.getNickName()));
        assertEquals("Kim Lee", new JSONObject(saved("/app/user/userInfo")).getJSONObject("data").getString("nickName"));
    }

    /** The profile screen left while a WeChat link is under way: the backend's refusal is shown as a toast. */
    @Test
    public void linkRefusedAfterTheScreenLeft() throws Exception {
        SignedIn.as("sam@example.org", "86", "China", "CN");
        SignedIn.host("https://cnapp.vendor.example");
        org.robolectric.android.controller.ActivityController<CommonActivity> screen = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra(CommonActivity.UI_MODE, CommonActivity.UI_USER)).setup();
        Activity a = screen.get();
        SignedIn.waitFor(() -> UserInfo.getUid().matches("[1-9][0-9]*"));
        SignedIn.host(StandInServers.ownBackend().url() + "/gone"); // no such path: HTTP 404
        a.findViewById(R.id.item_user_wx).performClick();
        // Destroyed right after the click, so the 404 arrives only after the screen is gone.
        screen.pause().stop().destroy();
        // The expected text is the Net_error_code string filled with the status, here "404".
        String shown = a.getString(R.string.Net_error_code, "404");
        // Polls until the latest toast equals that text, returning null in the meantime.
        assertEquals(shown, SignedIn.waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast()) ? shown : null));
    }

    /**
     * Returns the backend's raw body for the path. A failed call returns "failed " plus the code
     * instead, so callers that parse it as JSON fail.
     */
    private static String saved(String path) throws Exception {
        AtomicReference<String> saved = new AtomicReference<>();
        NetWorkHelper.postByHead(path, new JSONObject(), (ok, call, result) -> saved.set(ok ? result.body : "failed " + result.code));
        return SignedIn.waitFor(saved::get);
    }

    /**
     * Casts without checking, so the id must name a TextView on that screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
