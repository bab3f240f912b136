package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.L;

/**
 * Matter pairing log: every line goes to the log at once; steps and events are also kept for the
 * current pairing and written as one summary by flush().
 */
public class MatterLogger {
    private static final String TAG = "thing_matter_pair_steps";
    private static final StringBuilder STEPS = new StringBuilder();

    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        L.i(tag, msg);
    }

    public static synchronized void logStep(String tag, String msg) {
        L.i(tag, msg);
        STEPS.append("[step] ").append(msg).append('\n');
    }

    public static synchronized void logEvent(String tag, String msg) {
        L.i(tag, msg);
        STEPS.append("[event] ").append(msg).append('\n');
    }

    /** Writes the kept steps and events, and starts over. */
    public static synchronized void flush() {
        if (STEPS.length() > 0) {
            L.i(TAG, STEPS.toString());
            STEPS.setLength(0);
        }
    }

    public static synchronized void reset() {
        STEPS.setLength(0);
    }
}
