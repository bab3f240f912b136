package com.talsanor.smartlife.tuya;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.tuyasdk.TuYaHomeManage;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.thing.ThingCloud;

/**
 * Test set-up (not a test): the vendor cloud stand-in with robots of the given products in the account's home,
 * logged in as the app logs in, the home's devices listed as the device list lists them
 * (DeviceManager.getTuYaDevice), and the first one made current as a card tap does.
 */
public final class TuyaRobots {
    private TuyaRobots() {
    }

    public static List<String> join(String... productIds) throws Exception {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL); // as the launcher does
        System.setProperty("standin.thing.robots", String.join(",", productIds));
        ThingCloud.reset();
        TuYaSdkInitHelper.of().login("86", "owner", "pw", null);
        idle(100);
        // An earlier test's full refresh left every source marked done and its devices listed: start from none, so
        // only this list is posted and the wait below waits for it.
        java.lang.reflect.Field done = DeviceManager.class.getDeclaredField("getDeviceDone");
        done.setAccessible(true);
        java.util.Arrays.fill((boolean[]) done.get(DeviceManager.Instance()), false);
        DeviceManager.Instance().clearDevice();
        Method m = DeviceManager.class.getDeclaredMethod("getTuYaDevice");
        m.setAccessible(true);
        m.invoke(DeviceManager.Instance());
        idle(300);
        List<String> ids = new ArrayList<>();
        TuYaHomeManage.of().getHomeDetail(UserInfo.getTuYaHomeId(), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                for (com.calverex.smart.sdk.bean.DeviceBean d : bean.getDeviceList()) ids.add(d.getDevId());
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        idle(100);
        // The list waits for the region check of each robot's serial number (an HTTP call).
        waitFor(() -> TuyaDeviceManage.of().getDevice(ids.get(ids.size() - 1)) != null);
        // The list is posted once all sources are in (as checkIsDone does); screens look robots up there.
        DeviceManager.Instance().postDeviceList();
        long end = System.currentTimeMillis() + 40_000;
        while (DeviceManager.Instance().getDeviceByMac(ids.get(0)) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        TuyaDeviceManage.of().setDevId(ids.get(0));
        return ids;
    }

    /** A robot DP as the vendor cloud holds it (the home's device list), so a test sees what the robot kept. */
    public static Object dp(String devId, String dp) {
        Object[] v = new Object[1];
        TuYaHomeManage.of().getHomeDetail(UserInfo.getTuYaHomeId(), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                for (com.calverex.smart.sdk.bean.DeviceBean d : bean.getDeviceList()) {
                    if (d.getDevId().equals(devId)) v[0] = d.getDps().get(dp);
                }
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        idle(100);
        return v[0];
    }

    /** Signs in to the own backend stand-in as the app does (area host, code login, token stored); signOut forgets both. */
    public static void signIn(String email) throws InterruptedException {
        standin.StandInServers.startAll();
        String url = standin.StandInServers.ownBackend().url();
        com.talsanor.smartlife.area.AreaBean area = new com.talsanor.smartlife.area.AreaBean();
        area.appHost = url;
        com.talsanor.smartlife.area.AreaUtils.setSelectArea(area);
        post(url + "/app/login/VerificationCode", "{\"type\":2,\"email\":\"" + email + "\"}");
        String login = post(url + "/app/login/phone_email", "{\"type\":2,\"email\":\"" + email
                + "\",\"verificationCode\":\"" + standin.StandInServers.ownBackend().codeSentTo(email) + "\"}");
        com.talsanor.smartlife.utils.InfoUtil.setLoginToken(login.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1"));
    }

    public static void signOut() {
        com.talsanor.smartlife.area.AreaUtils.setSelectArea(null);
        com.talsanor.smartlife.utils.InfoUtil.setLoginToken(null);
    }

    private static String post(String url, String json) throws InterruptedException {
        com.talsanor.common.net.NetResult[] out = new com.talsanor.common.net.NetResult[1];
        com.talsanor.common.net.BaseNetWorkHelper.postParam(url, null, json, (s, x, r) -> out[0] = r);
        waitFor(() -> out[0] != null);
        return out[0].body;
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as its caller does (setup); closeAll ends it after the test. */
    public static <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> open(
            Class<A> screen, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<A> c = org.robolectric.Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c;
    }

    /** Joins a robot of this product and shows this screen of it as a card tap does, once its first reports are in. */
    public static <A extends android.app.Activity> A openRobot(String productId, Class<A> screen) throws Exception {
        join(productId);
        A a = open(screen, null).visible().get();
        idle(500);
        return a;
    }

    /** In the clean mode dialog now showing, picks the strongest suction and OK; waits until the robot keeps DP dp "max". */
    public static void strongestSuction(String devId, String dp) throws InterruptedException {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(d.isShowing());
        d.findViewById(com.talsanor.smartlife.R.id.icon_suction_level4).performClick();
        d.findViewById(com.talsanor.smartlife.R.id.btn_ok).performClick();
        waitFor(() -> "max".equals(dp(devId, dp)));
        org.junit.Assert.assertEquals("max", dp(devId, dp));
    }

    /** Ends the screens the test opened, so robot reports no longer reach their views in later tests. */
    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The (data or view) binding of this type that a screen inflated. */
    public static <T> T binding(android.app.Activity a, Class<T> type) throws IllegalAccessException {
        T b = com.talsanor.smartlife.robot.AliRobots.binding(a, type);
        for (Class<?> c = a.getClass(); b == null && c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == type) {
                    f.setAccessible(true);
                    b = type.cast(f.get(a));
                }
            }
        }
        return b;
    }

    /** Joins a robot of this product, opens its voice screen (3 packs listed) and taps "use" on this row as the list binds it. */
    @SuppressWarnings("unchecked")
    public static com.talsanor.smartlife.tuya.ui.voice.TuYaRobotVoiceActivity useVoice(String productId, int row) throws Exception {
        join(productId);
        com.talsanor.smartlife.tuya.ui.voice.TuYaRobotVoiceActivity a =
                open(com.talsanor.smartlife.tuya.ui.voice.TuYaRobotVoiceActivity.class, null).visible().get();
        idle(500);
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(com.talsanor.smartlife.R.id.voice_list);
        org.junit.Assert.assertEquals(3, list.getAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        ((com.talsanor.smartlife.databinding.ItemRobotVoiceBinding) androidx.databinding.DataBindingUtil.getBinding(holder.itemView))
                .voiceUse.performClick();
        return a;
    }

    /** Runs the main looper until done holds (at most 40 s by the clock; server answers come from other threads). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 40_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(20);
            Thread.sleep(5);
        }
    }

    /**
     * Taps the map in the middle of the room with this id, as a finger would, once the map view has drawn the maps it
     * was given (it draws them on its own thread and rebuilds its rooms each time, forgetting a tap on the old ones).
     */
    public static void tapRoom(com.talsanor.smartlife.map.LaserMapView map, int room) throws Exception {
        drawn(map);
        for (com.talsanor.smartlife.map.AreaBean b : map.getArea()) {
            if (b.getValue() == room) {
                android.graphics.RectF r = new android.graphics.RectF();
                b.getAreaPath().computeBounds(r, true);
                long t = android.os.SystemClock.uptimeMillis();
                map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
                map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
            }
        }
        idle(50);
    }

    /** Waits until the map view has drawn the maps it was given. */
    public static void drawn(com.talsanor.smartlife.map.LaserMapView map) throws Exception {
        idle(500);
        java.lang.reflect.Field drawing = com.talsanor.smartlife.map.LaserMapView.class.getDeclaredField("processingMapData");
        java.lang.reflect.Field next = com.talsanor.smartlife.map.LaserMapView.class.getDeclaredField("waitMapData");
        drawing.setAccessible(true);
        next.setAccessible(true);
        waitFor(() -> {
            try {
                return drawing.get(map) == null && next.get(map) == null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Runs the main looper for this long (robot and cloud answers are posted to it). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
