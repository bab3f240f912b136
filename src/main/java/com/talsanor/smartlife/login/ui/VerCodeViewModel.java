/*
 * Resend countdown on its own: once started it posts 120 down to 0 once a second and then -1, and
 * then stops its timer. waitTime is created lazily, so startCountdown does nothing until
 * getWaitTime has been called at least once.
 */
package com.talsanor.smartlife.login.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class VerCodeViewModel extends ViewModel {

    //验证码时间控制
    private MutableLiveData<Integer> waitTime;
    private Timer waitTimer;
    private TimerTask waitTask;
    private int time;

    /**
     * The first call creates the LiveData holding -1, the idle value.
     */
    public MutableLiveData<Integer> getWaitTime() {
        if (waitTime == null) {
            waitTime = new MutableLiveData<>();
            waitTime.setValue(-1);
        }
        return waitTime;
    }

    /**
     * Does nothing until getWaitTime has made the LiveData, or while a countdown is already
     * running.
     */
    public void startCountdown() {
        if (waitTime == null) {
            return;
        }
        if (waitTask != null) {
            return;
        }
        time = 120;
        waitTask = new TimerTask() {
            @Override
            public void run() {

                // Same trace as in LoginViewModel: 120 first, then down to 0, then -1, posted from
                // the timer thread.
                waitTime.postValue(time);
                time--;
                if (time == -1) {
                    waitTime.postValue(time);
                    cancelCountdown();
                }
            }
        };
        if (waitTimer == null) {
            waitTimer = new Timer();
        }
        waitTimer.schedule(waitTask, 0, 1000);
    }

    public void cancelCountdown() {
        time = -1;
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the timer thread when the view model is discarded.
        cancelCountdown();
    }
}
