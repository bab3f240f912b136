/*
 * Wraps ThingHomeSdk setup, account login and logout, push status and Android notification
 * channels behind one lazily created shared instance. init must run first with the Application: it
 * registers notification channels, initialises both SDKs, then checks push status. login stores
 * the returned home id and user ids in UserInfo and reports the outcome through ICommonCallback.
 * reLogin repeats the login from the selected area and the stored UserInfo credentials. A push
 * status error can trigger reLogin and then always calls openPush, which tries to switch pushes
 * on.
 */
package com.talsanor.smartlife.tuya;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.MD5Util;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.tuyasdk.R;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.sdk.api.INeedLoginListener;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.push.PushStatusBean;

import timber.log.Timber;

public class TuYaSdkInitHelper {

    public static TuYaSdkInitHelper of() {
        return Inner.APPLICATION_INSTANCE;
    }

    private static class Inner {
        private static final TuYaSdkInitHelper APPLICATION_INSTANCE = new TuYaSdkInitHelper();
    }

    /**
     * 初始化
     */
    public void init(Application application, boolean isDebug) {
        // Channels are registered first, so they already exist when the SDKs start.
        initNotificationChannel(application);
        ThingHomeSdk.init(application);
        ThingHomeSdk.setDebugMode(isDebug);
        ThingOptimusSdk.init(application);
        // Starts an asynchronous push-status check whose error path may call reLogin and openPush.
        getPushStatus();
    }

    public void login(String code, String username, String password, ICommonCallback cb) {
        Timber.e(code + "," + username);
        // Blank fields return early and report failure to cb.
        if (StringUtil.hasEmpty(code, username, password)) {
            Timber.e("涂鸦登录失败:信息为空");
            if (cb != null) {
                cb.onComplete(false, null);
            }
            return;
        }
        // The account id passed to the SDK is the username prefixed with "ty", so "42" becomes
        // "ty42".
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid(code, "ty" + username, password, true, new IUidLoginCallback() {
            @Override
            public void onSuccess(User user, long homeId) {
                // UserInfo is updated with the registration flag, home id, SDK username and uid
                // before phone info is uploaded and success is reported, so cb already sees the
                // new values.
                UserInfo.updateTuYaRegisterState();
                UserInfo.setTuYaHomeId(homeId);
                UserInfo.setTuYaId(user.getUsername());
                UserInfo.setTuYaUId(user.getUid());
                Timber.e("涂鸦登录成功:");
                Timber.e("涂鸦用户:%s", BeanUtil.toJson(user));
                Timber.e("涂鸦登录Home:%s", homeId);
                UserInfo.INSTANCE.upLoadPhoneInfo();
                if (cb != null) {
                    cb.onComplete(true, null);
                }
            }

            @Override
            public void onError(String code, String error) {
                // Every login failure reports false with no detail; code and error reach only the
                // log.
                Timber.e("code:" + code + " error:" + error);
                if (cb != null) {
                    cb.onComplete(false, null);
                }
            }
        });
    }

    public void reLogin(ICommonCallback cb) {
        Timber.e("开始重新登录");
        // Uses the selected area code, the stored openId as username and the MD5 of the stored uid
        // as password. With no selected area nothing happens and cb is never called.
        AreaBean areaBean = AreaUtils.getSelectArea();
        if (areaBean != null) {
            login(areaBean.code, UserInfo.getOpenId(), MD5Util.md5(UserInfo.getUid()), cb);
        }
    }

    /**
     * Fire-and-forget variant used by the default need-login listener and by the push-status error
     * path.
     */
    public void reLogin() {
        reLogin(null);
    }

    public void logout() {
        // Only logs the outcome; no UserInfo state is cleared here.
        Timber.e("退出登录");
        ThingHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                Timber.e("退出登录成功");
            }

            @Override
            public void onError(String code, String error) {
                Timber.e("退出登录失败code:" + code + " error:" + error);
            }
        });
    }


    public void onDestroy() {
        ThingHomeSdk.onDestroy();
    }


    public void onNeedLoginListener(INeedLoginListener iNeedLoginListener) {
        ThingHomeSdk.setOnNeedLoginListener(iNeedLoginListener);
    }

    public void onNeedLoginListener() {
        // Installs a default listener that answers every need-login event with a callback-less
        // reLogin.
        ThingHomeSdk.setOnNeedLoginListener(context -> reLogin());
    }

    public void getPushStatus() {
        ThingHomeSdk.getPushInstance().getPushStatus(new IThingResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean result) {
                Timber.e("消息推送->" + result.getDeviceId() + ":" + result.getIsPushEnable());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Timber.e("消息推送失败->" + errorCode + ":" + errorMessage);
                // A USER_SESSION_LOSS error starts a re-login first. For every error, openPush
                // then runs at once, without waiting for the asynchronous login to finish.
                if ("USER_SESSION_LOSS".equals(errorCode)) {
                    reLogin();
                }
                openPush();
            }
        });
    }

    public void openPush() {
        ThingHomeSdk.getPushInstance().setPushStatus(true, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Timber.e("打开消息推送开关->%s", result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Timber.e("打开消息推送开关失败->" + errorCode + ":" + errorMessage);
            }
        });
    }

    private static void createNotificationChannel(Application application, String channelID, String channelNAME, int level, String rawSoundName) {
        // NotificationChannel exists only from Android O (API 26), so older versions return
        // without creating anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        // The vibration pattern is off 300 ms, on 1000 ms, off 300 ms, on 1000 ms.
        channel.setVibrationPattern(new long[]{300, 1000, 300, 1000});
        channel.canBypassDnd();
        channel.setBypassDnd(true);
        // VISIBILITY_SECRET keeps these notifications off the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        manager.createNotificationChannel(channel);
    }

    public void initNotificationChannel(Application application) {
        // Returns below Android N. Between N and O, each channel call also returns early, so
        // channels appear only on O and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        String[] id = {
                "tuya_common",//普通类型的消息通知渠道ID
                "tuya_shortbell",
                "tuya_longbell",
                "tuya_doorbell"};

        String[] channelName = {
                application.getString(R.string.push_channel_common),//普通通知的名称
                application.getString(R.string.push_channel_shortbell),
                application.getString(R.string.push_channel_longbell),
                application.getString(R.string.push_channel_doorbell)
        };

        // id and channelName are parallel arrays, so index i pairs an id with its localized name
        // and both must keep the same length and order; all four channels get default importance.
        for (int i = 0; i < id.length; i++) {
            createNotificationChannel(application, id[i], channelName[i], NotificationManager.IMPORTANCE_DEFAULT, null);
        }
    }
}
