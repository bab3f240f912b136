/*
 * Process-wide holder for a fixed pool and a scheduled pool, each sized to the number of available
 * processors. Both pools stay null until initialize is called. Until then, and again after
 * shutDownNow, execute silently drops the task, and submit and the scheduling methods return null,
 * so callers must check for null. Each method copies the volatile field into a local before using
 * it, so a concurrent shutDownNow cannot null the reference between the check and the call.
 */
package com.talsanor.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {
    private static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();

    private static volatile ExecutorService fixedThreadPool;
    private static volatile ScheduledExecutorService scheduledFixedThreadPool;

    public static void initialize() {
        fixedThreadPool = Executors.newFixedThreadPool(NUMBER_OF_CORES);
        scheduledFixedThreadPool = Executors.newScheduledThreadPool(NUMBER_OF_CORES);
    }

    /**
     * shutdownNow interrupts running tasks and discards queued ones. Nulling the fields afterwards
     * turns later calls into no-ops until initialize runs again.
     */
    public static void shutDownNow() {
        if (fixedThreadPool != null) {
            fixedThreadPool.shutdownNow();
        }
        fixedThreadPool = null;
        if (scheduledFixedThreadPool != null) {
            scheduledFixedThreadPool.shutdownNow();
        }
        scheduledFixedThreadPool = null;
    }

    public static void execute(Runnable runnable) {
        ExecutorService pool = fixedThreadPool;
        if (pool != null) {
            pool.execute(runnable);
        }
    }

    public static Future<?> submit(Runnable runnable) {
        ExecutorService pool = fixedThreadPool;
        if (pool != null) {
            return pool.submit(runnable);
        }
        return null;
    }

    /**
     * Runs command once after delay, and returns null instead of a future if the scheduled pool is
     * not set.
     */
    public static ScheduledFuture<?> timer(Runnable command,
                                           long delay,
                                           TimeUnit unit) {
        ScheduledExecutorService pool = scheduledFixedThreadPool;
        if (pool != null) {
            return pool.schedule(command, delay, unit);
        }
        return null;
    }

    /**
     * Repeats command every period after delay (fixed rate).
     */
    public static ScheduledFuture<?> timer(Runnable command, long delay, long period, TimeUnit unit) {
        return doAtFixedRate(command, delay, period, unit);
    }

    public static ScheduledFuture<?> doAtFixedRate(Runnable command,
                                                   long initialDelay,
                                                   long period,
                                                   TimeUnit unit) {
        ScheduledExecutorService pool = scheduledFixedThreadPool;
        if (pool != null) {
            // At a fixed rate, runs start at initialDelay, initialDelay plus period, and so on.
            // For example, delay 0 and period 5 s gives starts at 0, 5 and 10 s. A run that
            // overruns pushes the next one back instead of overlapping it.
            return pool.scheduleAtFixedRate(command, initialDelay, period, unit);
        }
        return null;
    }

    public static ScheduledFuture<?> doWithFixedDelay(Runnable command,
                                                      long initialDelay,
                                                      long delay,
                                                      TimeUnit unit) {
        ScheduledExecutorService pool = scheduledFixedThreadPool;
        if (pool != null) {
            // Here the gap is measured from the end of one run to the start of the next, so a 2 s
            // task with a 5 s delay starts every 7 s.
            return pool.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        }
        return null;
    }
}
