/*
 * A process-wide singleton that holds an application context for opening WeChat and runs the
 * WeChat sign-in through ThirdPartySignIn, reporting the outcome to an AuthCallBack. create must
 * be called before jumpToWXKF can start anything, and detach makes that call a no-op again.
 */
package com.talsanor.smartlife.wxapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talsanor.smartlife.login.AuthCallBack;
import com.talsanor.smartlife.user.bean.ThirdUserBean;

import standin.ThirdPartySignIn;

/**
 * WeChat: sign-in (a ThirdUserBean of type "WeChart") and the customer-service chat. create/detach bind the
 * manager to the screen that waits for the sign-in result.
 */
public class WXManager {
    private static final WXManager INSTANCE = new WXManager();
    private Context context;

    public static WXManager getInstance() {
        return INSTANCE;
    }

    public void create(Context context) {
        // Keeps the application context rather than the caller itself, so the singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void detach() {
        context = null;
    }

    public boolean isWXAppInstalled() {
        return ThirdPartySignIn.installed("WeChart");
    }

    public void login(AuthCallBack callBack) {
        if (!isWXAppInstalled()) {
            // When the app is not installed, the callback gets failure code -1 with no message,
            // and no sign-in is attempted.
            callBack.onFail("WeChart", -1, null);
            return;
        }
        String[] account = ThirdPartySignIn.signIn("WeChart");
        // A null array counts as the user cancelling. A non-null array must hold the id at index 0
        // and the nickname at index 1.
        if (account == null) {
            callBack.onAuthCancel();
            return;
        }
        callBack.onAuthOk();
        ThirdUserBean bean = new ThirdUserBean();
        bean.setThirdPartType("WeChart");
        bean.setThirdPartId(account[0]);
        bean.setNickName(account[1]);
        callBack.onSuccess(bean);
    }

    /** Opens WeChat's customer-service chat. */
    public void jumpToWXKF() {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
        // Needed because an application context is not an activity, and starting an activity from
        // it requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
