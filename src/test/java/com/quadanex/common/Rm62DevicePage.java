package com.quadanex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.quadanex.common.app.event.EventViewModel;
import com.quadanex.common.bean.TargetUrls;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.bean.mqtt.MqttTopicUtil;
import com.quadanex.common.device.DeviceInfo;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.network.mqtt.client.MqttManager;
import com.quadanex.common.network.mqtt.client.MqttMessageParser;
import com.quadanex.common.utils.CacheUtil;
import com.quadanex.control.ui.ControlMainActivity;
import com.quadanex.res.ext.LoadingDialogExtKt;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.function.BooleanSupplier;

import standin.Rm62Broker;
import standin.Rm62Cloud;
import standin.StandInServers;

/** For tests of the RM62 settings/maps screens: the stand-ins, and MQTT set up the way ControlMainActivity leaves it. */
public final class Rm62DevicePage {
    public static final String SN = "QX330L0001";
    /** The screens the running test opened with screen(): closeScreens() ends them. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Sets c up and keeps it, to be destroyed by closeScreens() after the test. */
    public static <T extends Activity> ActivityController<T> screen(ActivityController<T> c) {
        screens.add(c.setup());
        return c;
    }

    /** For a test's @After: dismisses its open dialogs and destroys the screens it opened, newest first, so none of their view models or observers outlives it. */
    public static void closeScreens() {
        try {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        } finally {
            while (!screens.isEmpty()) screens.remove(screens.size() - 1).pause().stop().destroy();
        }
    }

    /** Starts the stand-ins, connects MQTT through IotBase (token, MQTT auth) and subscribes the device page's topics. */
    public static void open() throws Exception {
        ShadowChoreographer.setPaused(true); // the loading dialog's endless rotation would keep setup() busy
        // The module's one static loading dialog may still show in an earlier test's window, whose pending traversal
        // Robolectric's looper reset dropped; dismissing it then throws "synchronization barrier token has not been
        // posted". That window is gone with its test: forget the dialog.
        for (String f : new String[]{"loadingDialog", "loadingDialog2"}) {
            java.lang.reflect.Field d = LoadingDialogExtKt.class.getDeclaredField(f);
            d.setAccessible(true);
            d.set(null, null);
        }
        if (System.getProperty("standin.rm62.mqttPort") == null) System.setProperty("standin.rm62.mqttPort", "0");
        StandInServers.startAll();
        String api = "127.0.0.1:" + Rm62Cloud.get().port();
        CacheUtil.INSTANCE.setBaseUrl(new TargetUrls("127.0.0.1:" + Rm62Broker.get().port(), "", api, "", "", api, api, api, api, api, api, api, api, api));
        UserInfo user = new UserInfo();
        user.setAuth("expired-token"); // with a cached base URL and a token the module skips the region host's domain list
        CacheUtil.INSTANCE.setUser(user);
        Application app = RuntimeEnvironment.getApplication();
        // One process has one Application; each test has its own, so MqttMessageParser's once-taken EventViewModel is renewed.
        java.lang.reflect.Field lazy = MqttMessageParser.class.getDeclaredField("eventViewModel$delegate");
        lazy.setAccessible(true);
        Object holder = lazy.get(null);
        java.lang.reflect.Field value = holder.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(holder, IotApp.instance.getAppViewModelProvider().get(EventViewModel.class));
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        BlockingQueue<Integer> done = new ArrayBlockingQueue<>(1);
        IotBase.INSTANCE.getDevicePropListener((code, data) -> {
            // the robot as ControlMainActivity's DeviceListCallback keeps it (its files' key and path need sn, product, mac)
            com.google.gson.JsonObject d = com.google.gson.JsonParser.parseString(data).getAsJsonArray().get(0).getAsJsonObject();
            DeviceInfo info = new DeviceInfo();
            info.setDeviceSn(d.get("sn").getAsString());
            info.setProductId(d.get("productId").getAsString());
            info.setDeviceMac(d.get("mac").getAsString());
            IotBase.INSTANCE.currentRobotInfoValue(info);
            done.add(code);
        });
        IotBase.INSTANCE.getDeviceList("user-1", 0); // renews the stale token
        waitFor(() -> !done.isEmpty());
        assertEquals(200, (int) done.poll());
        IotBase.INSTANCE.setDeviceBackChargeListener((code, data) -> done.add(code));
        IotBase.INSTANCE.deviceCharge("user-1", SN, 1, 0); // start_recharge: the robot back on its dock, charging
        waitFor(() -> !done.isEmpty() && Rm62Cloud.get().robot(SN).state().get("status").getAsInt() == 4);
        assertEquals(200, (int) done.peek());
        MqttManager.INSTANCE.setDevicePage(true);
        MqttManager.INSTANCE.setMCurrentDevSn(SN);
        List<String> topics = MqttTopicUtil.getInstance().subDevTopic();
        MqttManager.INSTANCE.subscribe(topics.toArray(new String[0]), new int[topics.size()]);
        Thread.sleep(300);
    }

    /** Reads the robot's properties into IotBase (prop.get) as the device page does on opening; waits for its volume and wear. */
    public static void readProperties() throws InterruptedException {
        com.google.gson.JsonObject robot = Rm62Cloud.get().robot(SN).state();
        MqttManager.INSTANCE.publish(MqttTopicUtil.getInstance().getDevPropertyTopic(), "{\"method\":\"prop.get\",\"params\":{}}");
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getVolume() == robot.get("volume").getAsInt()
                && IotBase.INSTANCE.getCurrentDevProperties().getMain_brush() == robot.get("main_brush").getAsInt());
    }

    /** Sets the robot's properties (a JSON object) as the app's prop.set does, e.g. to put back what a test changed. */
    public static void setOnRobot(String params) {
        Rm62Broker.get().publish(MqttTopicUtil.getInstance().setDevPropertyTopic(), "{\"method\":\"prop.set\",\"params\":" + params + "}");
    }

    /** Calls a service on the robot (params a JSON object) as the app's service_invoke does, e.g. to put back what a test changed. */
    public static void callOnRobot(String service, String params) {
        Rm62Broker.get().publish(MqttTopicUtil.getInstance().getDevServiceTopic(service), "{\"method\":\"service." + service + "\",\"params\":" + params + "}");
    }

    /**
     * Opens the control screen as SCDeviceManager.stepToRobot does (after open()) and waits till it has read the robot's
     * properties (an earlier control screen's onDestroy cleared them); closeScreens() destroys it.
     */
    public static ActivityController<ControlMainActivity> openControl() throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ControlMainActivity.class)
                .putExtra("USER_ID", "user-1").putExtra("LANGUAGE", "en").putExtra("SERVER_TYPE", 0).putExtra("DEVICE_SN", SN);
        ActivityController<ControlMainActivity> c = screen(Robolectric.buildActivity(ControlMainActivity.class, i)).visible();
        int map = Rm62Cloud.get().robot(SN).state().get("current_map_id").getAsInt();
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCurrent_map_id() == map);
        return c;
    }

    /** Runs the main looper until done holds (60 s at most, by the clock). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
