package com.talsanor.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

/**
 * The manifest's Application for tests (robolectric.properties). Robolectric's bindService hands back no binder, so
 * Paho's MqttService, which the RM62 MQTT client binds (also from the module's reconnect timer that an earlier test
 * started), gets its real binder for each test's Application.
 */
public class TestTalsanorApplication extends TalsanorApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        bindPaho(this);
    }

    public static void bindPaho(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent(app, MqttService.class)));
    }
}
