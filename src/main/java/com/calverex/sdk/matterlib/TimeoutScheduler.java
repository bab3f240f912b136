/*
 * Runs one delayed timeout on its own single-thread scheduler and delivers it on the main thread.
 * Scheduling again replaces a pending timer. Once the timer fires or cancel is called, the
 * executor is shut down.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.MainThreadPoster;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * @desc : 超时调度器
 */
public class TimeoutScheduler {
    public interface TimeoutListener {
        void onTimeout();
    }

    private static final long DEFAULT_TIMEOUT_MS = 10_000L;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> timeoutFuture;
    private TimeoutListener listener;

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    public void scheduleTimeout(long delayMs) {
        cancelTimer();
        // A zero or negative delay falls back to the default, so scheduleTimeout(0) fires after 10
        // seconds.
        long delay = delayMs > 0 ? delayMs : DEFAULT_TIMEOUT_MS;
        timeoutFuture = executor.schedule(() -> {
            // notify listener in main thread
            MainThreadPoster.INSTANCE.post(() -> {
                // The listener is read when the posted task runs, so clearing it before then
                // suppresses the callback.
                TimeoutListener current = listener;
                if (current != null) {
                    current.onTimeout();
                }
            });
            // A fired or cancelled scheduler is not used again; its thread ends here.
            executor.shutdown();
        }, delay, TimeUnit.MILLISECONDS);
    }

    public void cancel() {
        cancelTimer();
        // Shutting down the executor ends this instance's use, the same as after a timeout fires.
        executor.shutdown();
    }

    private void cancelTimer() {
        if (timeoutFuture != null) {
            // cancel(false) does not interrupt a task that is already running, so a timeout
            // already being posted can still reach the listener.
            timeoutFuture.cancel(false);
            timeoutFuture = null;
        }
    }
}
