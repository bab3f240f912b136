package com.mivevo.utils;

import android.util.Log;

/**
 * Forwards messages to android.util.Log with every tag prefixed by "Robot/", so a tag "Map" logs
 * as "Robot/Map". The plain methods are gated by ENABLE and the secure* methods by SECRET_ENABLE.
 * Both flags are private and nothing in the class changes them, so as written every call is
 * logged.
 */
public final class LogUtils {

    private static boolean ENABLE = true;

    private static boolean SECRET_ENABLE = true;

    private static final String TAG = "Robot/";

    public static void v(final String tag, final String msg) {
        if (ENABLE) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void d(final String tag, final String msg) {
        if (ENABLE) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void i(final String tag, final String msg) {
        if (ENABLE) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void w(final String tag, final String msg) {
        if (ENABLE) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void e(final String tag, final String msg) {
        if (ENABLE) {
            Log.e(TAG + tag, msg);
        }
    }

    /**
     * Here the first argument is the message, not a tag, and the bare prefix "Robot/" serves as
     * the tag.
     */
    public static void e(String msg, Exception e) {
        if (ENABLE) {
            Log.e(TAG, msg, e);
        }
    }

    public static void e(final String tag, final String msg, final Exception e) {
        if (ENABLE) {
            Log.e(TAG + tag, msg, e);
        }
    }

    /**
     * An Exception argument binds to the overload above because it is the more specific type; any
     * other Throwable lands here, and the output is the same.
     */
    public static void e(final String tag, final String msg, final Throwable e) {
        if (ENABLE) {
            Log.e(TAG + tag, msg, e);
        }
    }

    public static void secureV(final String tag, final String msg) {
        if (SECRET_ENABLE) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void secureD(final String tag, final String msg) {
        if (SECRET_ENABLE) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void secureI(final String tag, final String msg) {
        if (SECRET_ENABLE) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void secureW(final String tag, final String msg) {
        if (SECRET_ENABLE) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void secureE(final String tag, final String msg) {
        if (SECRET_ENABLE) {
            Log.e(TAG + tag, msg);
        }
    }
}
