/*
 * Receives push SDK callbacks and caches the latest message content, topic, alias, user account,
 * accept-time window and registration id in instance fields. Each message callback records only
 * the first non-empty routing value it finds. When a "register" command succeeds, onCommandResult
 * stores the registration id and hands it to the ThingHomeSdk push instance under the "mi"
 * provider tag. onReceiveRegisterResult stores the same id but does not register it.
 */
package com.talsanor.smartlife.push;

import android.content.Context;
import android.text.TextUtils;

import com.talsanor.common.utils.LogUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import timber.log.Timber;

public class MiMessageReceiver extends PushMessageReceiver {
    private final String TAG = "MiMessageReceiver";
    /**
     * Set from the first command argument of a successful register result, by both onCommandResult
     * and onReceiveRegisterResult.
     */
    private String mRegId;
    private String mMessage;
    private long mResultCode = -1L;
    private String mReason;
    private String mCommand;
    private String mAlias;
    private String mTopic;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    /**
     * Passed as the provider argument to registerDevice along with the registration id.
     */
    private static final String PUSH_PROVIDER_MI = "mi";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // The content is captured every time, even when none of the routing fields below is set.
        mMessage = miPushMessage.getContent();
        LogUtil.e(TAG, "onReceivePassThroughMessage" + miPushMessage);
        // Only the first non-empty value among topic, alias and user account is recorded. For
        // example, a message that carries both a topic and an alias updates mTopic only, so mAlias
        // keeps its earlier value.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Uses the same first-non-empty rule as the pass-through callback.
        mMessage = miPushMessage.getContent();
        LogUtil.e(TAG, "onNotificationMessageClicked" + miPushMessage);
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // Uses the same first-non-empty rule as the pass-through callback.
        mMessage = miPushMessage.getContent();
        LogUtil.e(TAG, "onNotificationMessageArrived" + miPushMessage);
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        LogUtil.e(TAG, "onCommandResult" + miPushCommandMessage);
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // A null or empty argument list gives a null cmdArg1, and cmdArg2 needs at least two
        // elements. For example, ["abc"] gives cmdArg1 "abc" and cmdArg2 null.
        String cmdArg1 = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        LogUtil.e(TAG, "cmdArg1" + cmdArg1);
        LogUtil.e(TAG, "cmdArg2" + cmdArg2);
        if ("register".equals(command)) {
            // Result code 0 means success. Any other code leaves every field unchanged.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogUtil.e(TAG, "mi push regid:" + cmdArg1);
                // A null or empty id never reaches ThingHomeSdk, so a success result with no
                // arguments does not register anything.
                if (!TextUtils.isEmpty(mRegId)) {
                    // The call is asynchronous and its outcome is only logged. Nothing here
                    // retries on error.
                    ThingHomeSdk.getPushInstance().registerDevice(mRegId, PUSH_PROVIDER_MI, new IResultCallback() {
                        @Override
                        public void onError(String code, String s1) {
                            Timber.tag(TAG).e("register device error: " + code + "  " + s1);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil.d(TAG, "register device success");
                        }
                    });
                }
            }

        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                // Both set-alias and unset-alias store the first argument as the current alias.
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                // The start and end come from the first two arguments. Either one is null when the
                // list is shorter.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Handles only "register": it records the id but leaves the registerDevice call to
        // onCommandResult.
        String command = miPushCommandMessage.getCommand();
        LogUtil.e(TAG, "onCommandResult" + command);
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }


}
