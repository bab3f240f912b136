package com.talsanor.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.quadanex.common.network.mqtt.client.MqttManager;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

/**
 * The manifest's Application for tests (robolectric.properties). Robolectric's bindService hands back no binder, so
 * Paho's MqttService, which the RM62 MQTT client binds (also from the module's reconnect timer that an earlier test
 * started), gets its real binder for each test's Application, which starts with no MQTT client of an earlier test. The app's one bottom wait dialog may still stand in an
 * earlier test's window, whose pending traversal Robolectric's looper reset dropped (dismissing it then throws
 * "synchronization barrier token has not been posted"): that window went with its test, so it is forgotten.
 * The same reset may drop LiveData posts, which are delivered here.
 */
public class TestTalsanorApplication extends TalsanorApplication {
    private static final java.util.Set<Runnable> posted = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @Override
    public void onCreate() {
        // LiveData posts that an earlier test's looper reset dropped leave their LiveData pending, and then it takes no
        // later post (a screen never gets its list or map): deliver them first, as a phone's looper would.
        for (Runnable post : new java.util.ArrayList<>(posted)) {
            if (posted.remove(post)) post.run();
        }
        androidx.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(new androidx.arch.core.executor.DefaultTaskExecutor() {
            @Override
            public void postToMainThread(Runnable runnable) {
                if (!runnable.getClass().getName().startsWith("androidx.lifecycle.LiveData$")) {
                    super.postToMainThread(runnable);
                    return;
                }
                posted.add(runnable);
                super.postToMainThread(() -> {
                    if (posted.remove(runnable)) runnable.run();
                });
            }
        });
        super.onCreate();
        bindPaho(this);
        try {
            java.lang.reflect.Field wait = com.talsanor.smartlife.analytics.AnalyticsManager.class.getDeclaredField("bottomWaitDialog");
            wait.setAccessible(true);
            wait.set(com.talsanor.smartlife.analytics.AnalyticsManager.of(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static org.robolectric.android.controller.ServiceController<MqttService> paho;

    public static void bindPaho(Application app) {
        // The module's one MQTT client and its reconnect timer belong to an earlier test's Application: start without.
        if (MqttManager.INSTANCE.getMqttTask() != null) MqttManager.INSTANCE.getMqttTask().cancel();
        MqttManager.INSTANCE.disConnect(); // else its service answers the new client under the same client handle
        if (MqttManager.INSTANCE.getMMqttClient() != null) {
            try { // its late connect answer would otherwise reach MqttManager, which then subscribes through the new client
                MqttManager.INSTANCE.getMMqttClient().unregisterResources();
            } catch (RuntimeException gone) {
                // bound in a finished test's Application
            }
        }
        MqttManager.INSTANCE.setMMqttClient(null);
        if (paho != null) { // the earlier test's service ends with its connections, so none answers this test's client
            try {
                paho.destroy();
            } catch (RuntimeException gone) {
                // its Application went with its test
            }
        }
        paho = Robolectric.buildService(MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                paho.get().onBind(new Intent(app, MqttService.class)));
    }
}
