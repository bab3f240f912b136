/*
 * Logs the running SDK level, then returns a new ExtraInfoGetterOnL; the SDK value is only logged,
 * so every call yields that same implementation on any device.
 */
package com.lanvirel.service.manager.discovery.impl.bonjour.impl.getter;

import android.os.Build;
import android.util.Log;

import com.lanvirel.service.manager.discovery.impl.bonjour.impl.getter.impl.ExtraInfoGetterOnL;

public class ExtraInfoGetterFactory {
    private static final String TAG = ExtraInfoGetterFactory.class.getSimpleName();

    public static ExtraInfoGetter create() {
        ExtraInfoGetter extraInfoGetter;

        Log.d(TAG, "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        extraInfoGetter = new ExtraInfoGetterOnL();

        return extraInfoGetter;
    }
}
