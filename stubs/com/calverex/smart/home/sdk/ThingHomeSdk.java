/*
 * Stand-in for the vendor IoT SDK's entry point (com.calverex.smart.home.sdk.ThingHomeSdk), which no registry
 * serves. Every call goes to the in-memory cloud on this machine (standin.thing.ThingCloud).
 */
package com.calverex.smart.home.sdk;

import android.app.Application;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.sdk.api.INeedLoginListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingMessage;
import com.calverex.smart.sdk.api.IThingOTAService;
import com.calverex.smart.sdk.api.IThingSmartRequest;

import standin.thing.ThingCloud;

public final class ThingHomeSdk {
    private static Application application;

    private ThingHomeSdk() {
    }

    public static void init(Application app) {
        application = app;
        ThingCloud.get();
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The flag is ignored in this stub, whereas the vendor SDK uses it to switch its debug logging
     * on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void onDestroy() {
        ThingCloud.get().closeSession();
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        ThingCloud.get().needLoginListener = listener;
    }

    public static ThingCloud.User getUserInstance() {
        return ThingCloud.get().user;
    }

    public static ThingCloud.Push getPushInstance() {
        return ThingCloud.get().push;
    }

    public static IThingHomeManager getHomeManagerInstance() {
        return ThingCloud.get().homeManager;
    }

    public static IThingHome newHomeInstance(long homeId) {
        return callback -> ThingCloud.get().homeDetail(homeId, callback);
    }

    public static IThingHomeDeviceShare getDeviceShareInstance() {
        return ThingCloud.get().share;
    }

    public static IThingMessage getMessageInstance() {
        return ThingCloud.get().messages;
    }

    public static IThingSmartRequest getRequestInstance() {
        return ThingCloud.get().request;
    }

    public static ThingCloud.Activator getActivatorInstance() {
        return ThingCloud.get().activator;
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return ThingCloud.get().newDevice(devId);
    }

    public static IThingOTAService newOTAServiceInstance(String devId) {
        return ThingCloud.get().newOta(devId);
    }
}
