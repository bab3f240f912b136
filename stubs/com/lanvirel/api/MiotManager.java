/*
 * Stand-in for the BLE SDK's entry point (renamed com.lanvirel.api.MiotManager): holds the app context, the app
 * config, the people manager and the Bluetooth manager that talks to the stand-in handheld vacuums on this machine.
 */
package com.lanvirel.api;

import android.content.Context;

import com.lanvirel.api.bluetooth.BluetoothManager;
import com.lanvirel.common.config.AppConfiguration;

public class MiotManager {
    private static final MiotManager INSTANCE = new MiotManager();
    private static PeopleManager peopleManager;
    private static BluetoothManager bluetoothManager;
    private Context context;
    private AppConfiguration appConfig;
    private boolean opened;

    public static MiotManager getInstance() {
        return INSTANCE;
    }

    public static PeopleManager getPeopleManager() {
        return peopleManager;
    }

    public static BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (bluetoothManager == null) {
            bluetoothManager = new BluetoothManager(this.context);
            peopleManager = new PeopleManager();
        }
    }

    public void setAppConfig(AppConfiguration config) {
        this.appConfig = config;
    }

    public AppConfiguration getAppConfig() {
        return appConfig;
    }

    /**
     * Binds the SDK service; 0 on success, -1 before initialize.
     */
    public synchronized int open() {
        if (context == null) {
            return -1;
        }
        opened = true;
        return 0;
    }

    public synchronized boolean isOpened() {
        return opened;
    }

    public synchronized void close() {
        opened = false;
        if (bluetoothManager != null) {
            bluetoothManager.disconnectAll();
        }
    }
}
