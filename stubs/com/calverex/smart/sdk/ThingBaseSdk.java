/*
 * Stand-in for the vendor IoT SDK's entry point com.calverex.smart.sdk.ThingBaseSdk: gives the running
 * Application (the one the framework created for this process).
 */
package com.calverex.smart.sdk;

import android.app.Application;

public final class ThingBaseSdk {
    private ThingBaseSdk() {
    }

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
