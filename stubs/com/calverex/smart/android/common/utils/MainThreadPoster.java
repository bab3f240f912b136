/*
 * Stand-in for the vendor IoT SDK's main-thread poster (com.calverex.smart.android.common.utils.MainThreadPoster),
 * used by the Matter code: runs a task on the main looper.
 */
package com.calverex.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

public enum MainThreadPoster {
    INSTANCE;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
