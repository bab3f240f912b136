package com.talsanor.smartlife.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.share.adapter.ShareDevicesAdapter;
import com.talsanor.smartlife.share.bean.SharedBean;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.MainActivityDevicesTest;
import com.talsanor.smartlife.ui.MainActivityReLoginTest;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.common.utils.BeanUtil;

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

import java.lang.reflect.Field;
import java.util.Collections;

import standin.AliCloud;
import standin.AliRobot;

/** A share code on the clipboard is offered and accepted on the main screen; the receiver's share list and the owner's user list show the share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareListActivityTest {
    private ActivityController<MainActivity> mainScreen;
    private AliRobot robot;

    @Test
    public void clipboardShareAcceptedAndListed() throws Exception {
        MainActivityReLoginTest.codeLogin("gus@example.org");
        robot = AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");
        MainActivityDevicesTest.bind(robot);
        assertEquals("Not shared", ownRowState()); // My devices, shared with nobody yet
        String[] code = new String[1];
        AliApiManage.of().generateShareQrCode(Collections.singletonList(robot.iotId), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                code[0] = "RM_" + BeanUtil.toBean(response.getData().toString(), com.alibaba.fastjson.JSONObject.class).getString("qrKey");
            }
        });
        MainActivityDevicesTest.settle(() -> code[0] != null);

        Intent main = MainActivityReLoginTest.codeLogin("hal@example.org");
        MainActivityDevicesTest.aliSession();
        mainScreen = MainActivityReLoginTest.openMain(main);
        MainActivityDevicesTest.settle(() -> mainScreen.get().adapter.getData() != null); // the first list (the RM62 stand-in's robot)
        MainActivityDevicesTest.awaitRefresh();
        // The code is copied in another app; back on the main screen, it is offered.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", code[0]));
        mainScreen.pause().resume();
        String offer = mainScreen.get().getString(R.string.share_dialog_add_title);
        android.app.Dialog[] dialog = new android.app.Dialog[1];
        MainActivityDevicesTest.settle(() -> (dialog[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.dialog_title) != null
                && offer.contentEquals(((android.widget.TextView) d.findViewById(R.id.dialog_title)).getText())).findFirst().orElse(null)) != null);
        dialog[0].findViewById(R.id.dialog_button_right).performClick();
        MainActivityDevicesTest.settle(() -> mainScreen.get().getString(R.string.device_share_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mainScreen.get().getString(R.string.device_share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AliCloud.get().isBound(robot.iotId));

        // The receiver's share list, tab "shared with me".
        Activity list = Robolectric.buildActivity(ShareListActivity.class).setup().get();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = list.findViewById(R.id.device_list_refresh);
        MainActivityDevicesTest.settle(() -> !refresh.isRefreshing()); // the tabs take no tap while the list loads
        list.findViewById(R.id.share_other2m).performClick();
        ShareDevicesAdapter rows = field(list, "adapter");
        MainActivityDevicesTest.settle(() -> rows.getItemCount() == 1);
        assertEquals(robot.iotId, rows.getItem(0).iotId);
        assertEquals(1, rows.getItem(0).state);
        androidx.recyclerview.widget.RecyclerView shown = list.findViewById(R.id.device_list);
        MainActivityDevicesTest.settle(() -> shown.getChildCount() == 1);
        assertEquals(1, shown.getChildCount()); // the row is on screen (a list without its layout manager shows none)

        // The owner sees who has the robot.
        MainActivityReLoginTest.codeLogin("gus@example.org");
        MainActivityDevicesTest.aliSession();
        SharedBean device = new SharedBean();
        device.pfType = 1;
        device.iotId = robot.iotId;
        device.name = "RM60A";
        device.state = 2;
        Activity users = Robolectric.buildActivity(ShareManagerActivity.class,
                new Intent().putExtra(ShareManagerActivity.DEVICE_JSON, BeanUtil.toJson(device))).setup().get();
        com.talsanor.smartlife.share.adapter.ShareUserAdapter userRows = field(users, "adapter");
        MainActivityDevicesTest.settle(() -> userRows.getItemCount() == 1 && "hal".equals(userRows.getItem(0).nickname));
        assertEquals("hal", userRows.getItem(0).nickname);
        assertEquals("Shared", ownRowState());
    }

    /** The owner's tab "shared by me" (My devices): what the robot's row says beside its name. */
    private String ownRowState() throws Exception {
        ActivityController<ShareListActivity> list = Robolectric.buildActivity(ShareListActivity.class).setup();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = list.get().findViewById(R.id.device_list_refresh);
        androidx.recyclerview.widget.RecyclerView shown = list.get().findViewById(R.id.device_list);
        MainActivityDevicesTest.settle(() -> !refresh.isRefreshing() && shown.getChildCount() == 1); // rows with their share states
        String state = ((android.widget.TextView) shown.getChildAt(0).findViewById(R.id.share_state)).getText().toString();
        list.get().finish();
        list.pause().stop().destroy(); // left, as a person leaves it: its device refresh is app-wide and ends before the next login
        MainActivityDevicesTest.awaitRefresh();
        return state;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Activity a, String name) throws Exception {
        Field f = a.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(a);
    }

    @After
    public void signOut() throws Exception {
        MainActivityDevicesTest.awaitRefresh();
        if (robot != null) MainActivityDevicesTest.unbind(robot); // as the owner, signed in last
        if (mainScreen != null) {
            mainScreen.get().finish();
            mainScreen.pause().stop().destroy();
            for (int i = 0; i < 20; i++) MainActivityReLoginTest.settle(() -> null);
            // the screen's teardown clears the device and user lists on a pool thread: not in the next test's list
            java.lang.reflect.Field f = com.talsanor.common.utils.ThreadPool.class.getDeclaredField("fixedThreadPool");
            f.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
            MainActivityDevicesTest.settle(() -> pool == null || pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        }
        if (MainActivityReLoginTest.mainService != null) MainActivityReLoginTest.mainService.destroy();
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
        MainActivityDevicesTest.awaitRefresh(); // and one the teardown started
    }
}
