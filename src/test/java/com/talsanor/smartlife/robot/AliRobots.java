package com.talsanor.smartlife.robot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.utils.InfoUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AliCloud;
import standin.AliRobot;
import standin.StandInServers;

/** Test fixture (not a test): a stand-in robot on Wi-Fi, bound to the signed-in account, listed and selected as the device list does. */
public final class AliRobots {
    private AliRobots() {
    }

    /** The data binding of type that a screen inflated. */
    public static <T> T binding(android.app.Activity a, Class<T> type) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(a.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            Object b = androidx.databinding.DataBindingUtil.getBinding(v);
            if (type.isInstance(b)) return type.cast(b);
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** A finger's tap on the middle of a view (widgets such as SwitchButton act on the touch, not on a click). */
    public static void tap(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }
    }

    /** A finger's tap on the middle of the dialog's label that reads text, through its window: whatever lies there takes it. */
    public static void tapLabel(android.app.Dialog d, String text) {
        android.view.View root = d.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("no label reads " + text);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + found.get(0).getWidth() / 2f, at[1] + found.get(0).getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (at most 60 s). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        settle(done, 60);
    }

    /** Runs the main looper until done holds, for at most that many seconds of real time (the stand-ins work in real time). */
    public static void settle(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /**
     * Taps the middle of a room (its map cell value) on the map until done holds, at most 60 s: the map view
     * takes no tap until it has drawn the robot's map, which may come after its rooms are listed.
     */
    public static void tapRoom(com.talsanor.smartlife.map.LaserMapView map, int room, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            android.graphics.RectF r = new android.graphics.RectF();
            for (com.talsanor.smartlife.map.AreaBean b : map.getArea()) if (b.getValue() == room) b.getAreaPath().computeBounds(r, true);
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                if (!r.isEmpty()) map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, r.centerX(), r.centerY(), 0));
            }
            settle(done, 1);
        }
    }

    /** The app's backend and the Ali cloud session, as after login. */
    public static void signIn() throws InterruptedException {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        StandInServers.startAll();
        AreaUtils.setServiceUrl(StandInServers.ownBackend().url());
        // The signed-in user (uid 7) as the login leaves it, once UserInfo has loaded its cache, and its Ali session.
        settle(() -> com.talsanor.smartlife.user.UserInfo.INSTANCE.getLiveUser().getValue() != 0L, 60);
        com.talsanor.smartlife.user.UserInfo.setUid(7);
        com.talsanor.smartlife.user.UserInfo.setInitialize();
        LoginBusiness.authCodeLogin("ac-7-1a", null);
        // As LoginManger does after the Ali login: the account's home, created when missing.
        AliSdkManage.of().homeGet();
        // As the main screen does: the channel on which the cloud pushes the robots' properties.
        AliChannelManager.of().init("YOUR_ALI_APP_KEY");
        settle(() -> !StringUtil.isEmpty(InfoUtil.getHomeId()), 60);
    }

    /** The area chosen at first start (its app host is the own backend, which hands out the storage tokens); undo with AreaUtils.setSelectArea(null). */
    public static void chooseArea() {
        com.talsanor.smartlife.area.AreaBean area = new com.talsanor.smartlife.area.AreaBean();
        area.code = "65";
        area.areaName = "Singapore";
        area.domainAbbreviation = "SG";
        area.appHost = area.iotApiHost = area.fdsHost = StandInServers.ownBackend().url();
        AreaUtils.setSelectArea(area);
    }

    /** Unbinds the robot from the signed-in account as the app does (the device list's tests bind the RM60A to their own account). */
    public static void release(AliRobot robot) throws InterruptedException {
        AliApiManage.of().unbindAccountAndDev(robot.iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
            }
        });
        settle(() -> !AliCloud.get().isBound(robot.iotId), 60);
    }

    /** The robot's property set to value (null: empty, as a robot that had none) and reported to the app as the robot's own change. */
    public static void setProperty(AliRobot robot, String name, Object value) {
        com.alibaba.fastjson.JSONObject p = new com.alibaba.fastjson.JSONObject();
        p.put(name, value == null ? "" : value);
        robot.setProperties(p);
    }

    /** The robot's map is left without walls, no-go zones, room names or order, as a new robot's. */
    public static void clearAreas(AliRobot robot) {
        com.alibaba.fastjson.JSONObject none = new com.alibaba.fastjson.JSONObject();
        none.put("AreaInfoArray", java.util.Collections.singletonList("{\"mapId\":1,\"value\":[],\"autoAreaValue\":[]}"));
        robot.setProperties(none);
    }

    public static AliRobot select(String productKey, String deviceName) throws InterruptedException {
        signIn();
        AliDeviceManage.of().clearDevice(); // screens an earlier test left open keep the old devices, not this test's
        AliRobot robot = AliCloud.get().robotByName(productKey, deviceName);
        if (!AliCloud.get().isBound(robot.iotId)) {
            robot.joinWifi("home");
            Map<String, Object> p = new HashMap<>();
            p.put("productKey", productKey);
            p.put("deviceName", deviceName);
            p.put("token", robot.bindToken);
            AliApiManage.of().bindDevice(p, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                }
            });
            settle(() -> AliCloud.get().isBound(robot.iotId), 60);
        }
        DeviceManager.Instance().getAliDevice();
        // The list asks the properties before the device's panel is ready, which drops that request: the robot screen
        // asks again once open, as here (the map and settings screens read what it got).
        settle(() -> AliDeviceManage.of().getDevice(robot.iotId) != null && AliDeviceManage.of().getDevice(robot.iotId).isValid(), 60);
        AliDeviceManage.of().getProperties(robot.iotId);
        settle(() -> AliDeviceManage.of().getProtocol(robot.iotId) != null
                && AliDeviceManage.of().getProtocol(robot.iotId).status.getValue() != null, 60);
        if (AliDeviceManage.of().getProtocol(robot.iotId) == null) throw new AssertionError("robot not listed");
        AliDeviceManage.of().setUseIotId(robot.iotId);
        return robot;
    }
}
