/*
 * Drives one clean start end to end under Robolectric. It starts the StandInServers servers and
 * binds Paho's MqttService in-process so the app's MQTT client can reach Rm62Broker. CacheUtil is
 * pointed at the broker and cloud ports, with a user whose auth is stale. The device-list call
 * must answer 200 before deviceClean is sent. The main looper is then idled in small steps until
 * the clean listener reports a code, and the robot's state in Rm62Cloud is checked last.
 */
package com.quadanex.common.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.bean.TargetUrls;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.utils.CacheUtil;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.Rm62Broker;
import standin.Rm62Cloud;
import standin.StandInServers;

/** Start cleaning from the device list: MQTT token (sent encrypted), broker, set_room_clean, the robot's reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class IotBaseDeviceCleanTest {
    @Test
    public void startsCleaningThroughTheBroker() throws Exception {
        StandInServers.startAll();
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        // Robolectric does not start services for bindService by itself; registering this binder
        // under MqttService's component lets the app's bind reach the in-process service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        String api = "127.0.0.1:" + Rm62Cloud.get().port();
        String mqtt = "127.0.0.1:" + Rm62Broker.get().port();
        // Unlike the list test, the first two entries carry the broker address, so the MQTT path
        // has a host to connect to; the other filled entries point at the cloud.
        CacheUtil.INSTANCE.setBaseUrl(new TargetUrls(mqtt, mqtt, api, "", "", api, api, api, api, api, api, api, api, api));
        UserInfo user = new UserInfo();
        user.setAuth("expired-token");
        CacheUtil.INSTANCE.setUser(user);

        // ArrayBlockingQueue.add throws IllegalStateException when full, so more than four
        // unpolled codes would fail inside a listener; both listeners share this queue.
        BlockingQueue<Integer> results = new ArrayBlockingQueue<>(4);
        IotBase.INSTANCE.getDevicePropListener((code, data) -> results.add(code));
        IotBase.INSTANCE.getDeviceList("user-1", 0); // the card's list renews the stale token
        assertEquals(Integer.valueOf(200), results.poll(20, TimeUnit.SECONDS));
        IotBase.INSTANCE.setDeviceCleanListener((code, data) -> results.add(code));
        IotBase.INSTANCE.deviceClean("user-1", "QX330L0001", 1, 0);
        // Each round advances the main looper by 20 ms so posted MQTT callbacks run, then polls
        // for 10 ms. 1000 rounds allow 20 s of looper time before code stays null and the assert
        // fails.
        Integer code = null;
        for (int i = 0; i < 1000 && code == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            code = results.poll(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(Integer.valueOf(200), code);
        // The status is read from the robot's state kept by Rm62Cloud, so this proves the command
        // reached the robot, not only that the app got 200.
        assertEquals(6, Rm62Cloud.get().robot("QX330L0001").state().get("status").getAsInt());
    }
}
