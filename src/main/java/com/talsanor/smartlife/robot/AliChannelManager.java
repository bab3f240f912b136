/*
 * Wraps the MobileChannel long connection as a process-wide singleton. init registers a
 * connection-state listener and a downstream listener. Connection changes are posted to
 * mMobileConnectState, tracked in isConnect, and relayed to app listeners as "dev/state" messages.
 * Each downstream message is parsed by topic to update AliDeviceManage, DeviceManager and
 * LifecycleManager, then forwarded unchanged to every registered IMobileMsgListener. Failed
 * subscriptions either resubscribe the "#" wildcard or re-register the channel listeners,
 * depending on the last posted state.
 */
package com.talsanor.smartlife.robot;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileRequestListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileSubscrbieListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState;
import com.talsanor.alisdk.AliDeviceEvent;
import com.talsanor.alisdk.IMobileMsgListener;
import com.talsanor.alisdk.model.AliNotifyModel;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.protocol.AliProtocol;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class AliChannelManager {
    private static final String TAG = "AliChannelManager";

    /**
     * Holder idiom: INSTANCE is built on the first call to of(), and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class Inner {
        private static final AliChannelManager INSTANCE = new AliChannelManager();
    }

    public static AliChannelManager of() {
        return Inner.INSTANCE;
    }

    private String appKey;

    private List<IMobileMsgListener> listenerList;
    /**
     * Used as the topic when resubscribing after a failed subscription.
     */
    private final String allTopicWildcard = "#";

    /**
     * Becomes true on CONNECTED and false on DISCONNECTED or CONNECTFAIL. CONNECTING leaves it as
     * it was.
     */
    public boolean isConnect = false;//是否连接状态

    /**
     * Starts at CONNECTFAIL so observers see a non-null state before the first callback. Values
     * arrive through postValue, so getValue can briefly lag the latest state.
     */
    public final MutableLiveData<MobileConnectState> mMobileConnectState = new MutableLiveData<>(MobileConnectState.CONNECTFAIL);

    /**
     * Must be called before any state change or downstream message can reach this class, because
     * it is what registers the listeners.
     */
    public void init(String appKey) {
        this.appKey = appKey;
        connect();
    }

    public void processConnectStateChange(MobileConnectState connectState) {
        mMobileConnectState.postValue(connectState);
        if (MobileConnectState.CONNECTED == connectState) {
            isConnect = true;
            Timber.tag(TAG).e("长连接通道已连接");
            // Listeners receive the topic "dev/state" with a plain-text value. Note that
            // CONNECTFAIL is sent as "CONNECT_FAIL".
            notify("dev/state", "CONNECTED");
        } else if (MobileConnectState.DISCONNECTED == connectState) {
            isConnect = false;
            Timber.tag(TAG).e("长连接通道已断开");
            notify("dev/state", "DISCONNECTED");
        } else if (MobileConnectState.CONNECTING == connectState) {
            Timber.tag(TAG).e("长连接通道连接中");
            notify("dev/state", "CONNECTING");
        } else if (MobileConnectState.CONNECTFAIL == connectState) {
            isConnect = false;
            Timber.tag(TAG).e("长连接通道连接失败");
            notify("dev/state", "CONNECT_FAIL");
        }
    }

    private final IMobileDownstreamListener downstreamListener = new IMobileDownstreamListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic:" + topic + " msg:" + msg);
            // An empty topic skips parsing, but the message still reaches processMsg at the end.
            if (!StringUtil.isEmpty(topic)) {
                try {
                    // msg must be a JSON object. A parse error or any failure inside the switch is
                    // caught and logged, skipping the device-state dispatch, while processMsg
                    // still runs because it sits outside the try.
                    JSONObject obj = new JSONObject(msg);
                    String iotId = obj.optString("iotId");
                    switch (topic) {
                        case "/thing/properties":
                            AliDeviceManage.of().resolveRobotProtocol(obj.optString("items", ""),
                                    iotId
                                    , 1);
                            break;
                        case "/thing/events":
                            // Events are decoded only when AliDeviceManage already holds a
                            // protocol for this iotId.
                            AliProtocol protocol = AliDeviceManage.of().getProtocol(iotId);
                            if (protocol != null) {
                                AliDeviceEvent event = BeanUtil.toBean(msg, AliDeviceEvent.class);
                                protocol.event(event);
                            }
                            break;
                        case "/thing/status":
                            // getJSONObject throws when "status" is absent, which ends up in the
                            // catch below. A missing "value" gives -1.
                            int status = obj.getJSONObject("status").optInt("value", -1);
                            AliDeviceManage.of().setDeviceStatus(status, iotId);
                            break;
                        case "/_thing/event/notify":
                            AliNotifyModel notifyModel = BeanUtil.toBean(msg, AliNotifyModel.class);
                            // Only awss.BindNotify notices that carry a deviceName are handled.
                            // iotId is replaced with the one inside the notice, so the device
                            // lookup after the switch targets the bound or unbound device.
                            if (notifyModel != null && "awss.BindNotify".equals(notifyModel.identifier)
                                    && !StringUtil.isEmpty(notifyModel.value.deviceName)) {
                                iotId = notifyModel.value.iotId;
                                if ("Bind".equals(notifyModel.value.operation)) {
                                    LogUtil.e("配网", "收到绑定成功的通知");
                                    // On bind, the cached share QR code and its timestamp for that
                                    // device are cleared.
                                    InfoUtil.setShareQrCode(iotId, null);
                                    InfoUtil.setShareQrCodeTime(iotId, 0L);
                                } else if ("Unbind".equals(notifyModel.value.operation)) {
                                    LogUtil.e("解绑", "收到解绑的通知");
                                    DeviceManager.Instance().removeDevice(iotId);
                                }
                            }
                            break;
                        // Nothing topic-specific happens here; the shared lookup and forwarding
                        // below still run.
                        case "/ota/device/forward":

                            break;
                    }
                    // Runs for every topic, including unknown ones. AliDevice stores its iotId as
                    // its mac, so the lookup can find it; an unknown id gives null, which is
                    // passed on as is.
                    DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(iotId);
                    LifecycleManager.of().onDeviceStateChange(deviceBean);
                } catch (Exception e) {
                    Timber.w(e);
                }
            }
            // Every message, whether parsed or not, reaches the registered listeners.
            processMsg(topic, msg);
        }

        @Override
        public boolean shouldHandle(String topic) {
            LogUtil.i(TAG, "shouldHandle:" + topic);
            // Accepting every topic routes all downstream messages to onCommand.
            return true;
        }
    };

    public void publish(String topic, String data, IMobileRequestListener listener) {
        // Asynchronous: the result is reported through the given listener.
        MobileChannel.getInstance().ayncSendPublishRequest(topic, data, listener);
    }

    public void subscrbie(String topic, IMobileSubscrbieListener listener) {
        MobileChannel.getInstance().subscrbie(topic, listener);
    }

    public void unSubscrbie(String topic, IMobileSubscrbieListener listener) {
        MobileChannel.getInstance().unSubscrbie(topic, listener);
    }

    /**
     * Kept in a field so that connect and disconnect register and remove the same instance.
     */
    private final IMobileConnectListener connectListener = this::processConnectStateChange;

    private void connect() {
        MobileChannel.getInstance().registerConnectListener(true, connectListener);
        MobileChannel.getInstance().registerDownstreamListener(true, downstreamListener);
    }

    /**
     * After this, state changes and downstream messages stop reaching this class until connect
     * runs again.
     */
    public void disconnect() {
        MobileChannel.getInstance().unRegisterConnectListener(connectListener);
        MobileChannel.getInstance().unRegisterDownstreamListener(downstreamListener);
    }


    private void processMsg(String topic, String msg) {
        LogUtil.d(TAG, "收到消息    topic：" + topic + "      msg:" + msg);
        notify(topic, msg);
    }


    /**
     * 订阅结果监听
     */
    private final IMobileSubscrbieListener subscrbieListener = new IMobileSubscrbieListener() {

        @Override
        public void onSuccess(String topic) {
            LogUtil.i(TAG, "订阅成功:" + topic);
        }

        @Override
        public void onFailed(String topic, AError aError) {
            Timber.tag(TAG).e("订阅失败");
            // The decision rests on the last posted LiveData value, so a state that was just
            // posted may not be reflected yet.
            if (MobileConnectState.CONNECTED == mMobileConnectState.getValue()) {
                //失败时 重新订阅主题
                subscrbie(allTopicWildcard, subscrbieListener);
            } else {
                // Re-registers the same listener instances held in the fields.
                connect();
            }
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    };


    public void registerListener(IMobileMsgListener msgListener) {
        if (msgListener == null) {
            return;
        }
        // The list is created lazily. Null listeners are ignored, and the contains check prevents
        // duplicates.
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
        if (!listenerList.contains(msgListener)) {
            listenerList.add(msgListener);
        }
    }

    public void unRegisterListener(IMobileMsgListener msgListener) {
        if (msgListener == null) {
            return;
        }
        // Creates the empty list even when there is nothing to remove.
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
            return;
        }
        listenerList.remove(msgListener);
    }

    private void notify(String topic, String value) {
        // Null topics or values are dropped. Listeners are called synchronously on the caller's
        // thread in registration order; the copy-on-write list iterates a snapshot, so a listener
        // may unregister itself inside onCommand.
        if (topic == null || value == null) return;
        if (listenerList == null || listenerList.isEmpty()) return;
        for (IMobileMsgListener listener : listenerList) {
            listener.onCommand(topic, value);
        }
    }
}
