/*
 * Schedules runnables on ThreadPool's timer, once or repeating, and runs them on the main thread
 * only while their LifecycleOwner is alive. addTask refuses owners that are already DESTROYED.
 * Each firing wraps the runnable in TimerThread, which checks the owner's state again and posts
 * the runnable to the main thread through ArchTaskExecutor.
 */
package com.talsanor.smartlife.utils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talsanor.common.utils.ThreadPool;

import java.util.concurrent.TimeUnit;

public class TimerUtil {

    public static TimerUtil instance() {
        return MyHolder.INSTANCE;
    }

    /**
     * delay is in milliseconds.
     */
    public void addTask(LifecycleOwner owner, Runnable r, long delay) {

        addTask(owner, r, delay, TimeUnit.MILLISECONDS);
    }
    public void addTask(LifecycleOwner owner, Runnable r, long delay, TimeUnit unit) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        ThreadPool.timer(new TimerThread(owner, r), delay, unit);
    }

    public void addTask(LifecycleOwner owner, Runnable r, long delay, long period, TimeUnit unit) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        ThreadPool.timer(new TimerThread(owner, r), delay,period, unit);
    }

    private static class TimerThread extends Thread{
        LifecycleOwner mOwner;
        Runnable mPostRunnable;
        TimerThread(LifecycleOwner owner, Runnable r){
            mOwner = owner;
            mPostRunnable = r;
        }
        @Override
        public void run() {
            // In INITIALIZED or DESTROYED state, this run is skipped and the owner reference is
            // cleared.
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED || mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                mOwner = null;
            } else {
                ArchTaskExecutor.getInstance().postToMainThread(mPostRunnable);
            }
        }
    }

    /**
     * The holder creates the single instance lazily on the first call to instance(), and class
     * initialization guards against races.
     */
    private static class MyHolder {
        private static final TimerUtil INSTANCE = new TimerUtil();
    }
}
