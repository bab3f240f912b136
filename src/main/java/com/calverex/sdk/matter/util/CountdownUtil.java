package com.calverex.sdk.matter.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The pairing time limit: one countdown at a time; when it runs out the listener is told on the
 * main thread and isTimeout() stays true until the next countdown starts.
 */
public enum CountdownUtil {
    INSTANCE;

    public interface CountdownListener {
        void onTimeout();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean timeout;
    private CountdownListener listener;
    private final Runnable expire = () -> {
        timeout = true;
        CountdownListener current = listener;
        if (current != null) {
            current.onTimeout();
        }
    };

    public void startCountdown(long millis) {
        handler.removeCallbacks(expire);
        timeout = false;
        handler.postDelayed(expire, millis);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void stopCountdown() {
        handler.removeCallbacks(expire);
        listener = null;
    }

    public boolean isTimeout() {
        return timeout;
    }
}
