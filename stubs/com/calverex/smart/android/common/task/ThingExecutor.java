/*
 * Stand-in for the vendor IoT SDK's task runner com.calverex.smart.android.common.task.ThingExecutor: one shared
 * background thread that runs tasks in the order given.
 */
package com.calverex.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThingExecutor {
    private static final ThingExecutor INSTANCE = new ThingExecutor();
    private final ExecutorService single = Executors.newSingleThreadExecutor();
    /** A small pool that runs a task on the caller's thread when its queue is full. */
    private final ThreadPoolExecutor callerRuns = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(16), new ThreadPoolExecutor.CallerRunsPolicy());

    private ThingExecutor() {
    }

    public static ThingExecutor getInstance() {
        return INSTANCE;
    }

    public void executeSingleThread(Runnable task) {
        single.execute(task);
    }

    public void excutorCallerRunsPolicy(Runnable task) {
        callerRuns.execute(task);
    }
}
