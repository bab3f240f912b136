/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.android.base.ThingSmartSdk: gives the running Application.
 */
package com.calverex.smart.android.base;

import android.app.Application;

import com.calverex.smart.sdk.ThingBaseSdk;

public final class ThingSmartSdk {
    private ThingSmartSdk() {
    }

    public static Application getApplication() {
        return ThingBaseSdk.getApplication();
    }
}
