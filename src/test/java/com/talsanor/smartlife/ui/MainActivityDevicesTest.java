package com.talsanor.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.RM60ARobotGuideActivity;
import com.talsanor.smartlife.robot.ui.RobotActivity;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AliCloud;
import standin.AliRobot;

/** The home device list shows the account's robots after login, its card's clean button starts the robot and its dock button docks it, its entry opens the robot's screen; rename and delete go through the grid card's menu to the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityDevicesTest {
    private ActivityController<MainActivity> mainScreen;
    private AliRobot robot;

    @Test
    public void boundRobotShowsAsCard() throws InterruptedException {
        MainActivity a = mainWithRobot("dee@example.org");
        int at = 0;
        while (!robot.iotId.equals(a.adapter.getData().get(at).getMac())) at++;
        DeviceBean device = a.adapter.getData().get(at);
        androidx.viewpager2.widget.ViewPager2 pager = a.findViewById(R.id.device_list);
        pager.setCurrentItem(at, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View card = pages.findViewHolderForAdapterPosition(at).itemView;
        assertEquals(DeviceManager.getDeviceName(a.getResources(), device), ((TextView) card.findViewById(R.id.device_name)).getText().toString());
        // Quick clean on the card: its first tap after the robot's state arrived starts a clean.
        for (int i = 0; i < 100 && Integer.valueOf(0).equals(robot.value("WorkMode")); i++) {
            card.findViewById(R.id.btn_clean).performClick();
            MainActivityReLoginTest.settle(() -> null);
        }
        assertTrue(!Integer.valueOf(0).equals(robot.value("WorkMode")));
        // Quick dock on the same card, the run under way confirmed first: the robot heads for its dock (the RM60A's mode 2).
        for (int i = 0; i < 100 && !Integer.valueOf(2).equals(robot.value("WorkMode")); i++) {
            android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            if (confirm != null && confirm.isShowing() && confirm.findViewById(R.id.dialog_button_right) != null) confirm.findViewById(R.id.dialog_button_right).performClick();
            else card.findViewById(R.id.btn_charge).performClick();
            MainActivityReLoginTest.settle(() -> null);
        }
        assertEquals(2, robot.value("WorkMode"));
    }

    /** An RM62 that the device list shows cleaning gets the pause icon on its card, so its clean button pauses it. */
    @Test
    public void rm62ListedWhileCleaningOffersPause() throws Exception {
        java.util.List<com.talsanor.smartlife.shanchuan.bean.SCDevice> list = com.talsanor.common.utils.BeanUtil.toList(
                "[{\"sn\":\"QX330L0001\",\"deviceName\":\"RM62\",\"onlineStatus\":true,\"status\":7,\"quantity\":80}]",
                new com.google.gson.reflect.TypeToken<java.util.List<com.talsanor.smartlife.shanchuan.bean.SCDevice>>() {
                });
        com.talsanor.smartlife.shanchuan.RM62Protocol robot62 = new com.talsanor.smartlife.shanchuan.RM62Protocol("QX330L0001");
        // The list comes on the RM62 module's worker thread, as DeviceManager reads it.
        Throwable[] thrown = new Throwable[1];
        Thread list62 = new Thread(() -> {
            try {
                robot62.resolveProtocol(list.get(0));
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        list62.start();
        list62.join();
        MainActivityReLoginTest.settle(() -> null);
        assertEquals(null, thrown[0]);
        assertEquals(R.drawable.icon_main_pause_clean, (int) robot62.cleanIcon.getValue());
    }

    /** The card's entry opens its family's screen (the RM60A: its guide on first use, else the robot screen) for this robot. */
    @Test
    public void cardEntryOpensTheRobotScreen() throws InterruptedException {
        MainActivity a = mainWithRobot("hal@example.org");
        MainActivityHandheldTest.enter(a, robot.iotId);
        android.content.Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals((InfoUtil.getGuideUse() ? RM60ARobotGuideActivity.class : RobotActivity.class).getName(), open.getComponent().getClassName());
        assertEquals(robot.iotId, AliDeviceManage.of().getUseIotId());
    }

    @Test
    public void renameFromGridCardReachesCloud() throws InterruptedException {
        MainActivity a = mainWithRobot("eve@example.org");
        menu(a, R.id.btn_name);
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit);
        edit.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        assertEquals(a.getString(R.string.rename_not_empty), ShadowToast.getTextOfLatestToast());
        edit.setText("Hall robot");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        settle(() -> "Hall robot".equals(robot.nickName));
        assertEquals("Hall robot", robot.nickName);
        settle(() -> "Hall robot".equals(gridName(a)));
        assertEquals("Hall robot", gridName(a));
    }

    /** A robot named longer than the rename field's 40 characters (named elsewhere) opens its rename dialog with the name cut to 40. */
    @Test
    public void renameOfANameLongerThanTheFieldOpens() throws InterruptedException {
        AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001").nickName = "Robot of the big living room by the window";
        MainActivity a = mainWithRobot("ivy@example.org");
        menu(a, R.id.btn_name);
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit);
        assertEquals("Robot of the big living room by the wind", edit.getText().toString());
    }

    @Test
    public void deleteFromGridCardUnbinds() throws InterruptedException {
        MainActivity a = mainWithRobot("fay@example.org");
        menu(a, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        settle(() -> !AliCloud.get().isBound(robot.iotId));
        assertFalse(AliCloud.get().isBound(robot.iotId));
        settle(() -> a.adapter.getData().stream().noneMatch(d -> robot.iotId.equals(d.getMac())));
        assertTrue(a.adapter.getData().stream().noneMatch(d -> robot.iotId.equals(d.getMac())));
    }

    @Test
    public void dragInGridReordersAndRefreshKeepsIt() throws Exception {
        MainActivity a = mainWithRobot("gil@example.org"); // its list: the RM62 stand-in's robot and this RM60A
        a.findViewById(R.id.auto_3).performClick();
        RecyclerView grid = a.findViewById(R.id.device_grid);
        settle(() -> grid.getChildCount() == 2);
        String first = a.gridAdapter.getData().get(0).getMac(), second = a.gridAdapter.getData().get(1).getMac();
        // A finger held on the first card, moved onto the second and let go.
        View from = grid.getChildAt(0), to = grid.getChildAt(1);
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 10; i++) { // till the card lies past the other's far edge
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (to.getLeft() - from.getLeft()) * i / 8f, y, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + (to.getLeft() - from.getLeft()) * 1.25f, y, 0));
        assertEquals(second, DeviceManager.Instance().getAllDevice().get(0).getMac());
        assertEquals(first, DeviceManager.Instance().getAllDevice().get(1).getMac());
        // A refresh reads the order back from the local database and merges the sources into it.
        for (int i = 0; i < 20; i++) MainActivityReLoginTest.settle(() -> null); // its write to the database
        DeviceBean dragged = a.gridAdapter.getData().get(0);
        DeviceManager.Instance().getUserDevice();
        awaitRefresh();
        settle(() -> a.gridAdapter.getData().get(0) != dragged); // the cloud devices come anew
        assertEquals(second, a.gridAdapter.getData().get(0).getMac());
        assertEquals(first, a.gridAdapter.getData().get(1).getMac());
    }

    /** Logs in, binds the robot to the account as the add flow does, opens the main screen and waits for its card. */
    private MainActivity mainWithRobot(String mail) throws InterruptedException {
        android.content.Intent main = MainActivityReLoginTest.codeLogin(mail);
        robot = AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001"); // the Ali robot no other job's test uses
        bind(robot);
        mainScreen = MainActivityReLoginTest.openMain(main);
        MainActivity a = mainScreen.get();
        settle(() -> a.adapter.getData() != null && a.adapter.getData().stream().anyMatch(d -> robot.iotId.equals(d.getMac())));
        return a;
    }

    /** Binds the robot to the signed-in account, as the add flow does once the robot is on Wi-Fi. */
    public static void bind(AliRobot robot) throws InterruptedException {
        aliSession();
        robot.joinWifi("home");
        Map<String, Object> p = new HashMap<>();
        p.put("productKey", robot.productKey);
        p.put("deviceName", robot.deviceName);
        p.put("token", robot.bindToken);
        AliApiManage.of().bindDevice(p, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
            }
        });
        settle(() -> AliCloud.get().isBound(robot.iotId));
    }

    /** Switches to the grid, holds a finger on the robot's card (its menu opens) and taps the menu entry. */
    private void menu(MainActivity a, int entry) throws InterruptedException {
        a.findViewById(R.id.auto_3).performClick();
        RecyclerView grid = a.findViewById(R.id.device_grid);
        settle(() -> grid.getChildCount() > 0);
        View card = card(a);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(entry).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private View card(MainActivity a) {
        int i = 0;
        while (!robot.iotId.equals(a.gridAdapter.getData().get(i).getMac())) i++;
        return ((RecyclerView) a.findViewById(R.id.device_grid)).findViewHolderForAdapterPosition(i).itemView;
    }

    private String gridName(MainActivity a) {
        return ((TextView) card(a).findViewById(R.id.device_name)).getText().toString();
    }

    /** Lets a device list refresh still under way finish, so the screen's teardown does not cut it off for the next test. */
    public static void awaitRefresh() throws Exception { // app-wide state: DeviceManager outlives the test
        java.lang.reflect.Field f = com.talsanor.smartlife.device.DeviceManager.class.getDeclaredField("isRefresh");
        f.setAccessible(true);
        settle(() -> {
            try {
                return !f.getBoolean(com.talsanor.smartlife.device.DeviceManager.Instance());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 20);
        f.setBoolean(com.talsanor.smartlife.device.DeviceManager.Instance(), false); // one that never ends is given up with its screen
    }

    /** Waits for the Ali cloud session that the login opens in the background (the login screen moves on without it). */
    public static void aliSession() throws InterruptedException {
        settle(() -> com.talsanor.smartlife.user.UserInfo.getUid().equals(AliCloud.get().currentAccount()));
    }

    /** The signed-in owner gives the robot up again and it is reset (idle, unnamed, off Wi-Fi), so other tests find it as new. */
    public static void unbind(AliRobot robot) throws InterruptedException {
        AliApiManage.of().unbindAccountAndDev(robot.iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
            }
        });
        settle(() -> !AliCloud.get().isBound(robot.iotId));
        com.alibaba.fastjson.JSONObject idle = new com.alibaba.fastjson.JSONObject();
        idle.put("WorkMode", 0); // the card's quick clean left it cleaning
        robot.setProperties(idle);
        robot.nickName = "";
        robot.wifiSsid = null; // back in its hot-spot mode, as the add flow finds it
    }

    public static void settle(BooleanSupplier done) throws InterruptedException {
        settle(done, 60);
    }

    /** Runs the main looper till done holds, for at most that many seconds by the clock (a loaded CI machine gets the same time). */
    public static void settle(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) MainActivityReLoginTest.settle(() -> null);
        if (!done.getAsBoolean()) System.err.println("DIAG wait ran out: " + diag());
    }

    static String diag() {
        StringBuilder b = new StringBuilder();
        try {
            Object dm = DeviceManager.Instance();
            for (String n : new String[]{"isRefresh", "isTimeOut", "getDeviceDone"}) {
                java.lang.reflect.Field f = DeviceManager.class.getDeclaredField(n);
                f.setAccessible(true);
                Object v = f.get(dm);
                b.append(n).append('=').append(v instanceof boolean[] ? java.util.Arrays.toString((boolean[]) v) : v).append(' ');
            }
            b.append("ali=").append(AliCloud.get().currentAccount()).append(" uid=").append(com.talsanor.smartlife.user.UserInfo.getUid());
            for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs())
                if (l.tag != null && (l.tag.contains("DeviceManager") || l.tag.contains("MainActivity")) && l.msg != null)
                    b.append("\n  ").append(l.tag).append(": ").append(l.msg.length() > 200 ? l.msg.substring(0, 200) : l.msg)
                            .append(l.throwable != null ? " " + l.throwable : "");
        } catch (Exception e) {
            b.append(e);
        }
        return b.toString();
    }

    @After
    public void signOut() throws Exception {
        awaitRefresh();
        if (robot != null) unbind(robot);
        if (mainScreen != null) {
            mainScreen.get().finish();
            mainScreen.pause().stop().destroy();
            for (int i = 0; i < 20; i++) MainActivityReLoginTest.settle(() -> null);
            // the screen's teardown clears the device and user lists on a pool thread: not in the next test's list
            java.lang.reflect.Field f = com.talsanor.common.utils.ThreadPool.class.getDeclaredField("fixedThreadPool");
            f.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
            settle(() -> pool == null || pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        }
        if (MainActivityReLoginTest.mainService != null) MainActivityReLoginTest.mainService.destroy();
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        InfoUtil.setGrid(false);
        AreaUtils.setSelectArea(null);
        awaitRefresh(); // and one the teardown started
    }
}
