/*
 * Thin wrappers over android.util.Log that drop a message unless the shared static switch isDebug
 * is on and StringUtil.isEmpty finds the text non-empty, so null, blank or "null" messages are
 * never logged. Each level has a plain and a Throwable overload.
 */
package com.talsanor.common.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Starts false, so nothing is logged until a caller sets it; one switch covers every tag and
     * level.
     */
    public static boolean isDebug;

    public static void v(String tag, String msg) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        // The Throwable overloads also skip the entry when msg is empty, even if tr is non-null.
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.v(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.i(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug && !StringUtil.isEmpty(msg))
            Log.e(tag, msg, tr);
    }
}
