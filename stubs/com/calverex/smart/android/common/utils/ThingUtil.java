/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.android.common.utils.ThingUtil: gives the running Application.
 */
package com.calverex.smart.android.common.utils;

import android.app.Application;

import com.calverex.smart.sdk.ThingBaseSdk;

public final class ThingUtil {
    private ThingUtil() {
    }

    /** The app's label, as the launcher shows it. */
    public static String getApplicationName(android.content.Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static Application getSystemApp() {
        return ThingBaseSdk.getApplication();
    }
}
