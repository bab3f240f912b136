package com.talsanor.common.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells which phone system (ROM) the app runs on.
 */
public class Rom {

    /** MIUI sets the system property ro.miui.ui.version.name. */
    public static boolean isMiui() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            String version = (String) get.invoke(null, "ro.miui.ui.version.name");
            if (version != null && !version.isEmpty()) return true;
        } catch (Exception ignored) {
        }
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
