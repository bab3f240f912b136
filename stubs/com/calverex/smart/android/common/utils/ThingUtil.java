/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.android.common.utils.ThingUtil: gives the running Application.
 */
package com.calverex.smart.android.common.utils;

import android.app.Application;

import com.calverex.smart.sdk.ThingBaseSdk;

public final class ThingUtil {
    private ThingUtil() {
    }

    public static Application getSystemApp() {
        return ThingBaseSdk.getApplication();
    }
}
