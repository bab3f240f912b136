/* Stand-in for the Aliyun link SDK logger (com.aliyun.alink.linksdk.tools.ALog), writing to android.util.Log. */
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

public class ALog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
