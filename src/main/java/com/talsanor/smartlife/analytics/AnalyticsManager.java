/*
 * A singleton that follows activity lifecycles through callbacks registered by initialize. It
 * tracks the resumed activity, counts of created and started activities, and the current and
 * previous resumed class names. The top activity hosts a single bottom wait dialog.
 * AreaUtils.isChinaServer is called on the first create and on every resume and pause, and its
 * result is not used.
 */
package com.talsanor.smartlife.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.talsanor.common.dialog.BottomWaitDialog;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;

/**
 * 监听生命周期
 */
public class AnalyticsManager {
    private long resumeTime;
    private String nowActivity = "", fromActivity = "";
    private Activity topActivity;
    /**
     * Created minus destroyed activities; when this reaches 0, topActivity is cleared. count
     * tracks started minus stopped activities.
     */
    private int activities = 0;
    private BottomWaitDialog bottomWaitDialog;
    private int count = 0;

    public static AnalyticsManager of() {
        return AnalyticsHolder.INSTANCE;
    }

    private static class AnalyticsHolder {
        private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    public void initialize(Application application) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity p1, Bundle p2) {
            activities++;
            // Only the first activity created in the process triggers this call.
            if (activities == 1) {
                AreaUtils.isChinaServer();
            }
        }

        public void onActivityStarted(Activity activity) {
            count++;
        }

        public void onActivityResumed(Activity p1) {
            topActivity = p1;
            AreaUtils.isChinaServer();
            resumeTime = System.currentTimeMillis();
            // Names change only when a different class resumes. For A, then B, then back to A:
            // after B, now=B and from=A; back on A, now=A and from=B.
            if (!(p1.getComponentName().getClassName().equals(nowActivity))) {
                fromActivity = nowActivity;
                nowActivity = p1.getComponentName().getClassName();
            }
        }

        public void onActivityPaused(final Activity p1) {
            AreaUtils.isChinaServer();
        }

        public void onActivityStopped(Activity p1) {
            count--;
        }

        public void onActivitySaveInstanceState(Activity p1, Bundle p2) {
        }

        public void onActivityDestroyed(Activity p1) {
            activities--;
            if (activities == 0) {
                topActivity = null;
            }
        }
    };

    public void showBottomWait() {
        showBottomWait(R.string.seting);
    }

    /**
     * Any previous dialog is dismissed first, so at most one is held. With no top activity,
     * nothing is shown and the field stays null.
     */
    public void showBottomWait(int msgId) {
        if (bottomWaitDialog != null) {
            bottomWaitDialog.dismiss();
            bottomWaitDialog = null;
        }
        if (topActivity != null) {
            bottomWaitDialog = new BottomWaitDialog(topActivity);
            bottomWaitDialog.setTipMag(msgId);
            if (!bottomWaitDialog.isShowing()) {
                bottomWaitDialog.show();
            }
        }
    }

    /**
     * Shows the default message, then dismisses after the given milliseconds; onTick does nothing.
     * The dismiss closes whichever dialog is current at that moment, even one shown by a later
     * call.
     */
    public void showBottomWait(long million) {
        showBottomWait();
        new CountDownTimer(million, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismissBottomWait();
            }
        }.start();
    }

    public boolean isShowBottomWait() {
        return bottomWaitDialog != null && bottomWaitDialog.isShowing();
    }

    /**
     * The field is not cleared here; isShowBottomWait relies on isShowing instead.
     */
    public void dismissBottomWait() {
        if (bottomWaitDialog != null && bottomWaitDialog.isShowing()) {
            bottomWaitDialog.dismiss();
        }
    }

    public Activity getTopActivity() {
        return topActivity;
    }


}
