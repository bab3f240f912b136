/*
 * Static wrappers over android.util.Log that put the fixed prefix "Robot/" in front of each caller
 * tag. Each call is dropped unless its flag is set. The plain methods are gated by ENABLE and the
 * secure* methods by SECRET_ENABLE, so the two groups switch on and off independently. Both flags
 * start out false.
 */
package com.mivevo.v2.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "Robot/";
    private static boolean ENABLE;
    private static boolean SECRET_ENABLE;

    public static void v(String tag, String msg) {
        if (ENABLE) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ENABLE) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLE) {
            Log.e(TAG + tag, msg);
        }
    }

    /**
     * The first argument here is the message, not a tag, so output goes under the bare prefix. A
     * label string passed first with an exception lands in this overload.
     */
    public static void e(String msg, Exception e) {
        if (ENABLE) {
            Log.e(TAG, msg, e);
        }
    }

    public static void e(String tag, String msg, Exception e) {
        if (ENABLE) {
            Log.e(TAG + tag, msg, e);
        }
    }

    /**
     * Picked only for throwables that are not Exceptions, such as Errors, because an Exception
     * argument binds at compile time to the more specific overload above.
     */
    public static void e(String tag, String msg, Throwable e) {
        if (ENABLE) {
            Log.e(TAG + tag, msg, e);
        }
    }

    public static void secureV(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void secureD(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void secureI(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void secureW(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void secureE(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.e(TAG + tag, msg);
        }
    }

}
