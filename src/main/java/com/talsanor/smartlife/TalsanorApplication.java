/*
 * Sets up the process-wide helpers once, when the process starts. It exposes the application, its
 * context and one shared BLE client through static getters.
 */
package com.talsanor.smartlife;

import android.content.Context;

import com.polidea.rxandroidble3.RxBleClient;

import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.database.RMDBHelper;
import com.talsanor.smartlife.device.utils.VCInfoUtil;
import com.talsanor.smartlife.net.WIFIConnectionManager;

/**
 * The application: TalsanorApplication → BaseApplication → AApplication → IotApp → BaseApp.
 * It starts the app-wide singletons; the cloud SDKs are started by LaunchActivity.
 */
public class TalsanorApplication extends BaseApplication {
    /**
     * Null until onCreate runs. Before that, getAppContext throws a NullPointerException.
     */
    private static TalsanorApplication instance;
    private static RxBleClient rxBleClient;

    public static TalsanorApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The client is built from the application context on the first call; later calls return that
     * same instance.
     */
    public static RxBleClient getRxBleClient() {
        if (rxBleClient == null) rxBleClient = RxBleClient.create(getAppContext());
        return rxBleClient;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so code run by the superclass chain can already use
        // getInstance and getAppContext.
        instance = this;
        super.onCreate();
        ApplicationInstance.of().init(this);
        // getExternalFilesDir(null) returns null when shared storage is not available.
        FileUtil.setBasePath(getExternalFilesDir(null), getPackageName());
        ThreadPool.initialize();
        ToastManager.getInstance().initialize(this);
        RMDBHelper.Instance().initialize(this);
        WIFIConnectionManager.of().init(this);
        AnalyticsManager.of().initialize(this);
        VCInfoUtil.initialize(this);
    }
}
