package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.L;

/**
 * Matter pairing log lines.
 */
public class MatterLogger {
    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        L.i(tag, msg);
    }
}
