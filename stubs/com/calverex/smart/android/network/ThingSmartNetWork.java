/*
 * Stand-in for the vendor IoT SDK's network entry com.calverex.smart.android.network.ThingSmartNetWork: gives the
 * application context.
 */
package com.calverex.smart.android.network;

import android.content.Context;

import com.calverex.smart.sdk.ThingBaseSdk;

public final class ThingSmartNetWork {
    private ThingSmartNetWork() {
    }

    public static Context getAppContext() {
        return ThingBaseSdk.getApplication();
    }
}
