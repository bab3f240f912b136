/*
 * Logs the running SDK level, then returns a new ExtraInfoSetterOnL; the SDK value is only logged,
 * so every call yields that same implementation on any device.
 */
package com.lanvirel.service.manager.discovery.impl.bonjour.impl.setter;

import android.os.Build;
import android.util.Log;

import com.lanvirel.service.manager.discovery.impl.bonjour.impl.setter.impl.ExtraInfoSetterOnL;

public class ExtraInfoSetterFactory {
    private static final String TAG = ExtraInfoSetterFactory.class.getSimpleName();

    public static ExtraInfoSetter create() {
        ExtraInfoSetter extraInfoSetter;

        Log.d(TAG, "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        extraInfoSetter = new ExtraInfoSetterOnL();

        return extraInfoSetter;
    }
}
