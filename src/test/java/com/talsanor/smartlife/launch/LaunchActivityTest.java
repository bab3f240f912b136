/*
 * Starts LaunchActivity under Robolectric from the same launcher intent the manifest resolves, and
 * checks what follows the privacy dialog it shows. start builds and sets up the activity, drains
 * the main looper and returns its controller once the dialog is showing. awaitStarted then polls
 * for the next started activity, because the next screen appears only after other work and an
 * animation. Agreeing leads through LaunchTransitionActivity to SetAreaActivity, refusing finishes
 * with nothing started, and a launch picture fetched by the main screen is shown, tapped and left.
 * withdraw resets the privacy version and the published picture.
 */
package com.talsanor.smartlife.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.TalsanorApplication;
import com.talsanor.smartlife.advert.AdvertManager;
import com.talsanor.smartlife.area.SetAreaActivity;
import com.talsanor.smartlife.dialog.PrivacyDialog;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import standin.StandInServers;

/** Job: first start from the manifest's launcher: privacy dialog; agreeing leads to the area screen, refusing closes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * Every test enters here, so the launcher lookup, the dialog check and the looper drain all
     * happen before any button is pressed.
     */
    private ActivityController<LaunchActivity> start() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TalsanorApplication);
        // The intent is limited to this package, so queryIntentActivities sees only the app's own
        // launcher entries; the first match being LaunchActivity checks the manifest wiring, not
        // just the class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(LaunchActivity.class.getName(), found.get(0).activityInfo.name);
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class, main).setup();
        // setup runs create, start and resume; idling the main looper then lets posted work, such
        // as showing the dialog, run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        return c;
    }

    /** The SDKs start on their own thread and the logo animation runs first, so the next screen comes later. */
    private static Intent awaitStarted() throws InterruptedException {
        // Polls for up to 40 s of real time. Each pass advances the main looper by 100 ms and then
        // sleeps 50 ms so other threads can progress; a 3 s delay on the looper, for example, is
        // passed after 30 passes.
        for (long end = System.currentTimeMillis() + 40_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity takes the intent off the queue, so the following call in the
            // same test sees the start after it.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen started");
    }

    @Test
    public void agreeingToPrivacyOpensTheAreaScreen() throws InterruptedException {
        ActivityController<LaunchActivity> c = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_privacy_ok).performClick();
        Intent next = awaitStarted();
        assertEquals(LaunchTransitionActivity.class.getName(), next.getComponent().getClassName());
        // The transition screen is built from the intent that started it; its own start of the
        // area screen is what the second wait finds.
        Robolectric.buildActivity(LaunchTransitionActivity.class, next).setup();
        assertEquals(SetAreaActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        ActivityController<LaunchActivity> c = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_privacy_cancel).performClick();
        // Lets the work queued by the cancel click run before the activity's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
        // A null intent means the refusal started no other screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Job: the launch picture the area's backend publishes, fetched by the main screen, shows on the next start; a tap opens its link, and coming back moves on. */
    @Test
    public void publishedLaunchPictureShowsOnTheNextStart() throws Exception {
        SignedIn.as("kai@example.org", "65", "Singapore", "SG");
        StandInServers.ownBackend().publishLaunchPic("SG", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        SignedIn.waitFor(() -> UserInfo.getUid().matches("[1-9][0-9]*")); // adverts are asked for with the user's uid
        SignedIn.openMain(false);
        // The new start below only makes sense once the main screen has written the picture under
        // PATH_LAUNCH_ACTIVE.
        assertTrue(SignedIn.waitFor(new File(FileUtil.PATH_LAUNCH_ACTIVE, "Launch_Pic")::exists));
        // Drops the main screen's own starts, so neither awaitStarted nor the link read below
        // picks them up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<LaunchActivity> c = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_privacy_ok).performClick();
        View pic = c.get().findViewById(R.id.launch_active_img);
        // Polls the view's private lister field by reflection until it is set.
        SignedIn.waitFor(() -> ReflectionHelpers.getField(pic, "lister")); // shown, with its link (else it moves on after 3 s)
        // A down followed by an up at the same point reaches the view as a complete tap.
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The link's start is read without waiting, so the tap must start it at once.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AdvertManager.getJumpUrl("kp", 1), link.getDataString());
        // Pausing and resuming stands for coming back from the opened link, after which the launch
        // screen moves on.
        c.pause().resume();
        assertEquals(LaunchTransitionActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @After
    public void withdraw() throws InterruptedException {
        InfoUtil.setPrivacyVersion(4); // not agreed yet, as at first start
        // Tests that never started the servers have no backend, so for them only the privacy
        // version is reset.
        if (StandInServers.ownBackend() == null) return;
        // Withdrawing the picture and deleting the stored file keep the next test's start free of
        // a launch picture.
        StandInServers.ownBackend().publishLaunchPic("SG", null);
        new File(FileUtil.PATH_LAUNCH_ACTIVE, "Launch_Pic").delete();
        SignedIn.closeMain();
    }
}
