/*
 * Stand-in for the vendor IoT SDK's task runner com.calverex.smart.android.common.task.ThingExecutor: one shared
 * background thread that runs tasks in the order given.
 */
package com.calverex.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThingExecutor {
    private static final ThingExecutor INSTANCE = new ThingExecutor();
    private final ExecutorService single = Executors.newSingleThreadExecutor();

    private ThingExecutor() {
    }

    public static ThingExecutor getInstance() {
        return INSTANCE;
    }

    public void executeSingleThread(Runnable task) {
        single.execute(task);
    }
}
