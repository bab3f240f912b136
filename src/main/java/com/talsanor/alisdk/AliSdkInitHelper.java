/*
 * Starts the IoTSmart SDK for the app and can log the calls made through its API client. The
 * single shared helper, reached through of(), does its work in init(). That method builds the SDK
 * config with a custom request signer and push credentials, starts the SDK, and turns off one
 * local-search option. It then creates the app's notification channel and, when asked, registers a
 * tracker that writes each request, response and failure it receives to the log. A null
 * application makes init() do nothing.
 */
package com.talsanor.alisdk;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.talsanor.common.utils.BeanUtil;

import timber.log.Timber;

public class AliSdkInitHelper {

    /**
     * Holder class: the JVM runs its static block only when of() first touches Inner, so exactly
     * one helper is created, lazily and without explicit locking.
     */
    private static class Inner {
        private static final AliSdkInitHelper APPLICATION_INSTANCE;

        static {
            APPLICATION_INSTANCE = new AliSdkInitHelper();
        }
    }

    /**
     * Every call returns the same shared helper.
     */
    public static AliSdkInitHelper of() {
        return AliSdkInitHelper.Inner.APPLICATION_INSTANCE;
    }

    public void init(AApplication application, final boolean isTracker) {
        // With a null application, the SDK, the notification channel and the tracker are all left
        // untouched.
        if (null == application) {
            return;
        }
        // Non-debug config; the signer and push settings are attached to it before IoTSmart.init
        // reads it below.
        IoTSmart.InitConfig config = new IoTSmart.InitConfig()
                .setRegionType(0)
                .setDebug(false);

        config.setCustomSecurity(new CustomSecurityImp());

        // Push credentials for a vendor push channel, carried into the SDK through the config.
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();

        pushConfig.xiaomiAppId = "YOUR_XIAOMI_APP_ID";
        pushConfig.xiaomiAppkey = "YOUR_XIAOMI_APP_KEY";

        config.setPushConfig(pushConfig);
        IoTSmart.setProductScope("product_scope_all");
        // Starts the SDK with the config built above; the TMP option, channels and tracker that
        // follow are applied after start-up.
        IoTSmart.init(application, config);
        // Switches off the TMP SDK option for getting IP addresses during local search; both key
        // and value are strings.
        TmpSdk.setTmpAbilityConfigMap(
                "KEY_ENABLE_LOCAL_SEARCH_GET_IP_ADDRESS",
                "false");
        // On Android 8.0 and later, a notification needs a registered channel before it can be
        // shown.
        initNotificationChannel(application);


        if (isTracker) {
            // Clears trackers already on the shared client, so a repeated init with tracking on
            // does not log each call twice.
            IoTAPIClientImpl.getInstance().clearTracker();
            IoTAPIClientImpl.getInstance().registerTracker(new Tracker() {
                private final String TAG = "APIGatewaySDKDelegate$Tracker";

                // Shows the host under "url" when one is set, otherwise the path; params are
                // printed as JSON, or as empty when null.
                private String toString(IoTRequest request) {
                    return "Request:\r\n" +
                            "scheme:" + request.getScheme() + "\r\n" +
                            "url:" + (request.getHost() == null ? request.getPath() : request.getHost()) + "\r\n" +
                            "apiVersion:" + request.getAPIVersion() + "\r\n" +
                            "params:" + (request.getParams() == null ? "" : BeanUtil.toJson(request.getParams())) + "\r\n";
                }

                // Same layout for a wrapped request, plus the payload id and the whole payload as
                // JSON; wrapper.payload is read without a null check.
                private String toString(IoTRequestWrapper wrapper) {
                    IoTRequest request = wrapper.request;
                    return "Request:\r\n" +
                            "id:" + wrapper.payload.getId() + "\r\n" +
                            "scheme:" + request.getScheme() + "url:" + (request.getHost() == null ? request.getPath() : request.getHost()) + "\r\n" +
                            "apiVersion:" + request.getAPIVersion() + "\r\n" +
                            "params:" + (request.getParams() == null ? "" : BeanUtil.toJson(request.getParams())) + "\r\n" +
                            "payload:" + BeanUtil.toJson(wrapper.payload) + "\r\n";
                }

                private String toString(IoTResponse response) {
                    return "Response:\r\n" +
                            "id:" + response.getId() + "\r\n" +
                            "code:" + response.getCode() + "\r\n" +
                            "message:" + response.getMessage() + "\r\n" +
                            "localizedMsg:" + response.getLocalizedMsg() + "\r\n" +
                            "data:" + (response.getData() == null ? "" : response.getData().toString()) + "\r\n";
                }


                // onSend, onFailure and onResponse log at info level, while the raw variants log
                // at debug level.
                @Override
                public void onSend(IoTRequest request) {
                    ALog.i(TAG, "onSend:\r\n" + toString(request));
                }

                @Override
                public void onRealSend(IoTRequestWrapper request) {
                    ALog.d(TAG, "onRealSend:\r\n" + toString(request));
                }

                @Override
                public void onRawFailure(IoTRequestWrapper ioTRequestWrapper, Exception exception) {
                    // Logs the wrapped request and the exception message, then hands the exception
                    // to Timber so its stack trace is logged too.
                    ALog.d(TAG, "onRawFailure:\r\n" + toString(ioTRequestWrapper) + "ERROR-MESSAGE:" + exception.getMessage());
                    Timber.w(exception);
                }

                @Override
                public void onFailure(IoTRequest ioTRequest, Exception exception) {
                    ALog.i(TAG, "onFailure:\r\n" + toString(ioTRequest)+ "ERROR-MESSAGE:" + exception.getMessage());
                }

                @Override
                public void onRawResponse(IoTRequestWrapper ioTRequestWrapper, IoTResponse response) {
                    ALog.d(TAG, "onRawResponse:\r\n" + toString(ioTRequestWrapper) + toString(response));
                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                    ALog.i(TAG, "onResponse:\r\n" + toString(ioTRequest) + toString(response));
                }
            });
        }
    }

    // 创建一个NotificationChannel
    private static void createNotificationChannel(Application application,
                                                  String CHANNEL_ID,
                                                  String channelName,
                                                  int importance,
                                                  String channelDescription) {
        // Android8.0版本之前不处理渠道
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Notification channels do not exist before Android 8.0, so nothing is created there.
            return;
        }
        // 创建NotificationChannel
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);

        //设置震动模式
        mChannel.setVibrationPattern(new long[]{300, 1000, 300, 1000});
        //获取是否绕过免打扰模式
        mChannel.canBypassDnd();
        //设置此频道的绕行免打扰模式
        mChannel.setBypassDnd(true);
        //设置是否在锁屏上显示此频道的通知
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);


        // Registering an id that already exists does not add a second channel, so calling this on
        // every init is harmless.
        NotificationManager mNotificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    // 初始化各个通道
    private static void initNotificationChannel(Application application) {
        // Returns below Android 7.0. From 7.0 up to 8.0 the loop still runs, but
        // createNotificationChannel returns at once, so channels only appear on 8.0 and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // The three arrays are parallel: index i holds channel i's id, name and importance, so all
        // three must keep the same length.
        String[] channelIds = new String[]{"IOT_CHANNEL"};
        String[] channelNames = new String[]{"IOT_CHANNEL"};
        int[] levels = new int[]{NotificationManager.IMPORTANCE_DEFAULT};

        // 循环创建渠道
        for (int i = 0; i < channelIds.length; i++) {
            // Each channel gets the vibration, Do Not Disturb bypass and lock-screen settings that
            // createNotificationChannel applies.
            createNotificationChannel(application, channelIds[i], channelNames[i], levels[i], null);
        }
    }
}
