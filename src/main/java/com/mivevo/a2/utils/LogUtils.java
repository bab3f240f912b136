/*
 * Thin wrapper over android.util.Log that prefixes every tag with "Robot/" and gates output on two
 * static switches. The v/d/i/w/e methods check ENABLE and the secure* methods check SECRET_ENABLE,
 * so each group can be silenced on its own.
 */
package com.mivevo.a2.utils;

import android.util.Log;

public final class LogUtils {

    /**
     * Both switches start true and are not final; no code in this class changes them.
     */
    private static boolean ENABLE = true;
    private static boolean SECRET_ENABLE = true;

    private static final String TAG = "Robot/";

    public static void v(String tag, String msg) {
        if (ENABLE) Log.v(TAG + tag, msg);
    }

    public static void d(String tag, String msg) {
        if (ENABLE) Log.d(TAG + tag, msg);
    }

    public static void i(String tag, String msg) {
        if (ENABLE) Log.i(TAG + tag, msg);
    }

    public static void w(String tag, String msg) {
        if (ENABLE) Log.w(TAG + tag, msg);
    }

    public static void e(String tag, String msg) {
        if (ENABLE) Log.e(TAG + tag, msg);
    }

    /**
     * Logs under the bare "Robot/" prefix, because no tag is passed.
     */
    public static void e(String msg, Exception e) {
        if (ENABLE) Log.e(TAG, msg, e);
    }

    public static void e(String tag, String msg, Exception e) {
        if (ENABLE) Log.e(TAG + tag, msg, e);
    }

    /**
     * Same output as the Exception overload; Java picks that one when the argument's static type
     * is Exception, and this one for any other Throwable, such as an Error.
     */
    public static void e(String tag, String msg, Throwable e) {
        if (ENABLE) Log.e(TAG + tag, msg, e);
    }

    public static void secureV(String tag, String msg) {
        if (SECRET_ENABLE) Log.v(TAG + tag, msg);
    }

    public static void secureD(String tag, String msg) {
        if (SECRET_ENABLE) Log.d(TAG + tag, msg);
    }

    public static void secureI(String tag, String msg) {
        if (SECRET_ENABLE) Log.i(TAG + tag, msg);
    }

    public static void secureW(String tag, String msg) {
        if (SECRET_ENABLE) Log.w(TAG + tag, msg);
    }

    public static void secureE(String tag, String msg) {
        if (SECRET_ENABLE) Log.e(TAG + tag, msg);
    }

}
