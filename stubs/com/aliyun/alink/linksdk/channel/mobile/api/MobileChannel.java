/*
 * Stand-in for the Aliyun mobile long connection (com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel):
 * connected while an account is signed in to the stand-in cloud; the cloud's pushes for that account
 * (properties, events, status, bind notices) reach the downstream listeners on a worker thread.
 */
package com.aliyun.alink.linksdk.channel.mobile.api;

import com.aliyun.alink.linksdk.channel.core.base.AError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import standin.AliCloud;

public class MobileChannel {
    private static final MobileChannel INSTANCE = new MobileChannel();
    /** Each listener held once: the app registers the same listener again on each connect. */
    private final Set<IMobileConnectListener> connectListeners = new CopyOnWriteArraySet<>();
    private final Set<IMobileDownstreamListener> downstreamListeners = new CopyOnWriteArraySet<>();
    private final Set<String> topics = ConcurrentHashMap.newKeySet();

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    private MobileChannel() {
        AliCloud.get().setPushSink(this::deliver);
    }

    private void deliver(String topic, String data) {
        for (IMobileDownstreamListener l : downstreamListeners) {
            if (l.shouldHandle(topic)) l.onCommand(topic, data);
        }
    }

    public MobileConnectState state() {
        return AliCloud.get().currentAccount() != null ? MobileConnectState.CONNECTED : MobileConnectState.DISCONNECTED;
    }

    public void registerConnectListener(boolean sticky, IMobileConnectListener listener) {
        connectListeners.add(listener);
        if (sticky) listener.onConnectStateChange(state());
    }

    public void unRegisterConnectListener(IMobileConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void registerDownstreamListener(boolean sticky, IMobileDownstreamListener listener) {
        downstreamListeners.add(listener);
    }

    public void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        downstreamListeners.remove(listener);
    }

    public void subscrbie(String topic, IMobileSubscrbieListener listener) {
        if (state() != MobileConnectState.CONNECTED) {
            listener.onFailed(topic, new AError(4001, "channel not connected"));
            return;
        }
        topics.add(topic);
        listener.onSuccess(topic);
    }

    public void unSubscrbie(String topic, IMobileSubscrbieListener listener) {
        topics.remove(topic);
        listener.onSuccess(topic);
    }

    /** An upstream publish is handed to the cloud; its answer, if any, comes back to the listener. */
    public void ayncSendPublishRequest(String topic, String data, IMobileRequestListener listener) {
        if (state() != MobileConnectState.CONNECTED) {
            if (listener != null) listener.onFailure(new AError(4001, "channel not connected"));
            return;
        }
        String answer = AliCloud.get().publish(topic, data);
        if (listener != null) listener.onSuccess(answer);
    }
}
