/*
 * Stand-in for the Xiaomi push SDK's receiver base (com.xiaomi.mipush.sdk.PushMessageReceiver): a broadcast
 * receiver that hands the push service's broadcasts to the callbacks the app overrides.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_KIND = "kind";
    static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object msg = intent.getSerializableExtra(EXTRA_MESSAGE);
        // Picks the callback from a kind string extra and a Serializable message extra, and calls
        // it at once. An unknown or missing kind calls nothing. The SDK decodes the push service's
        // own broadcasts instead.
        switch (String.valueOf(intent.getStringExtra(EXTRA_KIND))) {
            case "register":
                onReceiveRegisterResult(context, (MiPushCommandMessage) msg);
                onCommandResult(context, (MiPushCommandMessage) msg);
                break;
            case "command":
                onCommandResult(context, (MiPushCommandMessage) msg);
                break;
            case "pass":
                onReceivePassThroughMessage(context, (MiPushMessage) msg);
                break;
            case "arrived":
                onNotificationMessageArrived(context, (MiPushMessage) msg);
                break;
            case "clicked":
                onNotificationMessageClicked(context, (MiPushMessage) msg);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
