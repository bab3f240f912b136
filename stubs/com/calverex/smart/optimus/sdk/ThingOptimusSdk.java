/*
 * Stand-in for the vendor SDK's sweeper-kit entry point (com.calverex.smart.optimus.sdk.ThingOptimusSdk), which
 * no registry serves. The sweeper kit reads map and path bytes from the in-memory cloud's robots.
 */
package com.calverex.smart.optimus.sdk;

import android.app.Application;

import standin.thing.ThingCloud;

public final class ThingOptimusSdk {
    private ThingOptimusSdk() {
    }

    public static void init(Application application) {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> clazz) {
        return (T) ThingCloud.get().sweeperKitSdk();
    }
}
