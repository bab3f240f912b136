/*
 * Screen state for the login layout: the area name, the account hint, the text on the get-code
 * button, whether that button is enabled, whether the code field has focus, and a resend
 * countdown. updateView reads the selected area to pick the phone or email hint. startCountdown
 * runs a timer that posts 120 down to 0 once a second and then -1, which the view takes as the
 * signal to re-enable the get-code button.
 */
package com.talsanor.smartlife.login.ui;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoginViewModel extends ViewModel {

    //地区名
    public final MutableLiveData<String> areaName = new MutableLiveData<>();
    //提示设置
    public final MutableLiveData<String> hintId = new MutableLiveData<>();
    //获取验证码 提示
    public final MutableLiveData<String> hintGetCode = new MutableLiveData<>();
    /**
     * True while a code may be requested; VerCodeView sets it to false while a request or
     * countdown is in progress.
     */
    public final MutableLiveData<Boolean> vCodeState = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> codeFocus = new MutableLiveData<>(false);

    //验证码时间控制
    private final MutableLiveData<Integer> waitTime = new MutableLiveData<>(-1);
    /**
     * A cancelled java.util.Timer cannot be scheduled again, so this is set to null on cancel and
     * rebuilt on the next start.
     */
    private Timer waitTimer;
    private TimerTask waitTask;
    private int time;

    public void updateView(Resources res) {
        areaName.setValue(AreaUtils.getSelectName());
        if (AreaUtils.usePhoneLogin()) {
            hintId.setValue(res.getString(R.string.login_tip_phone));
        } else {
            hintId.setValue(res.getString(R.string.login_tip_email));
        }
    }

    public MutableLiveData<Integer> getWaitTime() {
        return waitTime;
    }

    /**
     * A second call while a countdown is running does nothing, because waitTask is still set.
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

                // Runs on the timer thread, so postValue is used instead of setValue. Trace: it
                // posts 120 at once, then 119 and so on; on the tick that posts 0, time drops to
                // -1, so -1 is posted too and the timer stops, which is 121 ticks about 120 s
                // apart.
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

    /**
     * Setting time to -1 here also lets the view's observer treat an outside cancel like a
     * finished countdown once -1 is posted.
     */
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
        // Stops the timer thread when the view model is discarded.
        cancelCountdown();
        super.onCleared();
    }
}
