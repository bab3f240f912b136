package com.talsanor.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.ui.more.TuYaRobotShareActivity;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.tuyasdk.TuYaHomeManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServers;
import standin.thing.ThingCloud;

/**
 * The main screen's background service uploads the stored log files to the area's file storage and then deletes
 * them, and hands the owner's vendor-cloud robots to those who applied with its share key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    /**
     * Set when a test builds MainService directly; the share test destroys it and sets it to null,
     * so signOut does not destroy it a second time.
     */
    private ServiceController<MainService> service;
    /**
     * Opened through openMain; closeMain sets it to null, so signOut only closes a screen still
     * open.
     */
    private ActivityController<MainActivity> mainScreen;
    /**
     * Set only by the share test; signOut uses a non-null value to clear that robot's share-key
     * preferences and the vendor-cloud seeding.
     */
    private String devId;

    @Test
    public void storedLogIsUploadedThenDeleted() throws Exception {
        // The sign-in gives UserInfo a uid, which forms part of the storage path checked below.
        MainActivityReLoginTest.codeLogin("ivy@example.org");
        File log = new File(FileUtil.PATH_LOG, "run-1.log");
        Files.write(log.toPath(), "clean started".getBytes(StandardCharsets.UTF_8));
        // Only create() is run, so any upload comes from the service's creation and not from a
        // bind.
        service = Robolectric.buildService(MainService.class).create();
        MainActivityDevicesTest.settle(() -> !log.exists());
        assertFalse(log.exists());
        // The storage path is the backend URL, then /fds/log-rm-android/, then the uid, then the
        // file name; reading it back proves the content arrived before the local copy went.
        URL stored = new URL(StandInServers.ownBackend().url() + "/fds/log-rm-android/" + UserInfo.getUid() + "/run-1.log");
        try (InputStream in = stored.openStream()) {
            assertEquals("clean started", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void shareKeyAppliedForAndRobotHandedOver() throws Exception {
        System.setProperty("standin.thing.robots", "9he7zedc8vpcuuuz");
        ThingCloud.reset(); // the robot goes to the first account that signs in: the owner
        // Taken before the login so that vendorSession waits for a new vendor id and not one left
        // from an earlier test.
        String before = UserInfo.getTuYaId();
        MainActivityReLoginTest.codeLogin("nora@example.org");
        String owner = vendorSession(before);
        devId = ownRobot();
        // Set before the share screen is built, since that screen works on the robot held here.
        TuyaDeviceManage.of().setDevId(devId);
        ActivityController<TuYaRobotShareActivity> share = Robolectric.buildActivity(TuYaRobotShareActivity.class).setup();
        // The share screen stores its key under the robot's id; the wait ends once that key is not
        // empty.
        MainActivityDevicesTest.settle(() -> !StringUtil.isEmpty(InfoUtil.getShareQrCode(devId)));
        String key = InfoUtil.getShareQrCode(devId);
        // The share screen is closed before the account changes.
        share.pause().stop().destroy();

        // The applicant's phone: the key copied from a message is offered on the main screen and applied for.
        Intent main = MainActivityReLoginTest.codeLogin("otto@example.org");
        // The vendor id must differ from the owner's, so this wait ends only when the applicant's
        // vendor session is in.
        String applicant = vendorSession(owner);
        mainScreen = MainActivityReLoginTest.openMain(main);
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", key));
        // Running pause and resume after the clip is set gives the screen a fresh onResume while
        // the key is on the clipboard.
        mainScreen.pause().resume();
        String offer = mainScreen.get().getString(R.string.share_dialog_add_title);
        Dialog[] dialog = new Dialog[1];
        // Shown dialogs are filtered by their title text, so only the share offer is taken and no
        // other dialog.
        MainActivityDevicesTest.settle(() -> (dialog[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.dialog_title) != null
                && offer.contentEquals(((TextView) d.findViewById(R.id.dialog_title)).getText())).findFirst().orElse(null)) != null, 20);
        assertNotNull("key " + key + " not offered", dialog[0]);
        dialog[0].findViewById(R.id.dialog_button_right).performClick();
        String sent = mainScreen.get().getString(R.string.share_wait_tip);
        MainActivityDevicesTest.settle(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
        // The applicant's screen and MainService are shut before the owner signs in again.
        closeMain();

        // The owner's phone: its service takes the task, shares the robot and reports the task done.
        MainActivityReLoginTest.codeLogin("nora@example.org");
        // The owner's login returns the same vendor id as the first time.
        assertEquals(owner, vendorSession(applicant));
        // A task is pending before the owner's service starts, so the empty list later shows that
        // the service did the work.
        assertFalse("[]".equals(pendingShareTasks()));
        service = Robolectric.buildService(MainService.class).create();
        MainActivityDevicesTest.settle(() -> "[]".equals(pendingShareTasks()));
        assertEquals("[]", pendingShareTasks());
        service.destroy();
        service = null;

        // The applicant's device list shows the robot.
        main = MainActivityReLoginTest.codeLogin("otto@example.org");
        // Waits for the applicant's vendor session before the main screen loads its list.
        vendorSession(owner);
        mainScreen = MainActivityReLoginTest.openMain(main);
        MainActivity a = mainScreen.get();
        // A vendor robot's card carries the device id in its mac field.
        MainActivityDevicesTest.settle(() -> a.adapter.getData() != null && a.adapter.getData().stream().anyMatch(d -> devId.equals(d.getMac())));
        assertTrue(a.adapter.getData().stream().anyMatch(d -> devId.equals(d.getMac())));
    }

    /** Waits for the vendor-cloud sign-in that the login starts (to another account than before); returns its name. */
    public static String vendorSession(String before) throws InterruptedException {
        MainActivityDevicesTest.settle(() -> !java.util.Objects.equals(before, UserInfo.getTuYaId())
                && java.util.Objects.equals(ThingCloud.get().user.getUid(), UserInfo.getTuYaUId()));
        return UserInfo.getTuYaId();
    }

    /** The signed-in account's first robot in its vendor-cloud home. */
    public static String ownRobot() throws InterruptedException {
        HomeBean[] home = new HomeBean[1];
        TuYaHomeManage.of().getHomeDetail(UserInfo.getTuYaHomeId(), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        MainActivityDevicesTest.settle(() -> home[0] != null);
        // Takes the first device in the home; the share test seeds a single robot.
        return home[0].getDeviceList().get(0).getDevId();
    }

    /** The signed-in owner's share tasks still to be done, as the own backend lists them. */
    private static String pendingShareTasks() {
        String[] body = new String[1];
        // The body is the response text on success and an empty string otherwise, so either
        // outcome ends the wait below.
        NetWorkHelper.postByHead("/rmsl/api/app/device/tuya/getShareTask", "{}", (ok, call, result) -> body[0] = ok ? result.body : "");
        try {
            MainActivityDevicesTest.settle(() -> body[0] != null);
        } catch (InterruptedException e) {
            // The method declares no checked exception, so an interruption is rethrown as a test
            // failure.
            throw new AssertionError(e);
        }
        // Returns the "data" member as JSON text; "[]" means no tasks remain.
        return String.valueOf(com.google.gson.JsonParser.parseString(body[0]).getAsJsonObject().get("data"));
    }

    /**
     * Closes in this order: finish and destroy the screen, idle the main looper, destroy the
     * MainService it bound, then wait for the refresh the teardown started.
     */
    private void closeMain() throws Exception {
        mainScreen.get().finish();
        mainScreen.pause().stop().destroy();
        mainScreen = null;
        for (int i = 0; i < 20; i++) MainActivityReLoginTest.settle(() -> null);
        MainActivityReLoginTest.mainService.destroy();
        MainActivityReLoginTest.mainService = null;
        MainActivityDevicesTest.awaitRefresh();
    }

    @After
    public void signOut() throws Exception {
        // The service is destroyed first, then the screen is closed, and the share state is
        // cleared only if a robot was used.
        if (service != null) service.destroy();
        if (mainScreen != null) closeMain();
        if (devId != null) {
            // Clears the stored key and its times, so the next share screen creates a fresh key.
            InfoUtil.setShareQrCode(devId, "");
            InfoUtil.setShareQrCodeTime(devId, 0);
            InfoUtil.setShareQrCodeLastTime(0);
            System.clearProperty("standin.thing.robots");
            // Resets with the property cleared, so later tests start with a vendor cloud that has
            // no seeded robot.
            ThingCloud.reset();
        }
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
    }
}
