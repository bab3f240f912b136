/*
 * Keeps one process-wide WebSocket to the feedback push service and turns its messages into
 * FeedbackManager updates. startWebSocket opens a connection keyed by the RSA-encrypted user id
 * and schedules a main-thread check that reconnects once no socket is open or pending. A socket
 * moves from mPending to mSocket in onOpen, and the close and failure callbacks clear these fields
 * and post -1 to the network LiveData. onOpen posts 1 and each parsed push posts its order id,
 * while destroy stops the check loop and drops both sockets.
 */
package com.talsanor.smartlife.feedback;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.feedback.bean.WSDataBean;
import com.talsanor.smartlife.net.RSAEncrypt;
import com.talsanor.smartlife.user.UserInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import timber.log.Timber;

public class FeedbackWebSocket {
    /**
     * Interval between checks once the first check, scheduled 3 s after a start, has run.
     */
    private static final long HEART_BEAT_RATE = 2 * 1000;
    /**
     * Both sockets are volatile because OkHttp callbacks write them on their own threads while the
     * check reads them on the main thread.
     */
    private volatile WebSocket mSocket;
    private volatile WebSocket mPending;

    /**
     * The holder class is initialized on the first call, and JVM class initialization creates
     * exactly one instance.
     */
    public static FeedbackWebSocket of() {
        return MyHolder.INSTANCE;
    }

    /**
     * The check callbacks are removed first so the loop cannot reconnect while the sockets are
     * being cleared; 1000 is the normal-closure code.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        synchronized (this) {
            if (mPending != null) {
                mPending.cancel();
                mPending = null;
            }
        }
        if (mSocket != null) {
            mSocket.close(1000, "再见");
            mSocket = null;
        }
    }

    public void startWebSocket() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .build();

        String source = "wo:" + UserInfo.getUid();
        String encrypted = "";
        try {
            encrypted = RSAEncrypt.encrypt(source, RSAEncrypt.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDrdHFNZPTJmXzYsnnC8bR8ETtFYBuwInkIljboBro9JSUPt7cQ/gVGOXpaFwNJmopOwXp7SBflg4n9xAp4TRhuk3wn3IoElLzoIDOhcRB6FXJR47nWC4WuuSfNUmscXsIXlc35DtnBEXUJvGKUUvijheYdPYm3j0fuHvNRS4UYqwIDAQAB"), 117);
        } catch (Exception e) {
            Timber.w(e);
        }

        String serverUrl = "wss://api.vendor.example/websocket/" + encrypted.replace("/", "vendor");
        Request request = new Request.Builder().url(serverUrl).build();

        WebSocketListener listener = new EchoWebSocketListener();

        // mSocket is set only in onOpen. While the connection is still pending, the check waits
        // instead of starting another.
        mHandler.postDelayed(heartBeatRunnable, 3000);
        synchronized (this) {
            // Assigned under the lock so onOpen, which compares against it on an OkHttp thread,
            // sees this exact socket.
            mPending = client.newWebSocket(request, listener);
        }

        // Each start builds a new client, so its dispatcher executor is shut down here to let its
        // threads end once they are idle.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * Uses the main looper, so the check and LiveData setValue calls run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Reconnects while no socket is open, otherwise keeps polling
    private final Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // While a socket is set or pending, the check just reschedules every 2 s. Once close or
            // failure clears mSocket, the next tick reconnects.
            if (mSocket == null && mPending == null) {
                startWebSocket();
            } else {
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    private static class MyHolder {
        private static final FeedbackWebSocket INSTANCE = new FeedbackWebSocket();
    }

    private class EchoWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            Timber.tag("WebSocket").e("onOpen");
            synchronized (FeedbackWebSocket.this) {
                // A socket that opens after it stopped being the pending one, for example after
                // destroy cleared mPending, is cancelled instead of kept.
                if (mPending != webSocket) {
                    webSocket.cancel();
                    return;
                }
                mPending = null;
                mSocket = webSocket;
            }
            FeedbackManager.Instance().getNetworkLive().postValue(1);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            try {
                // The payload is decrypted with the same public key used for the handshake before
                // it is parsed as JSON.
                text = RSAEncrypt.decrypt(text, RSAEncrypt.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDrdHFNZPTJmXzYsnnC8bR8ETtFYBuwInkIljboBro9JSUPt7cQ/gVGOXpaFwNJmopOwXp7SBflg4n9xAp4TRhuk3wn3IoElLzoIDOhcRB6FXJR47nWC4WuuSfNUmscXsIXlc35DtnBEXUJvGKUUvijheYdPYm3j0fuHvNRS4UYqwIDAQAB"), 128);
                Timber.tag("WebSocket").e("text:%s", text);
                WSDataBean wsBean = BeanUtil.toBean(text, WSDataBean.class);
                if (wsBean != null) {
                    WSDataBean.WorkOrder workOrder = wsBean.getWorkOrder();
                    if (workOrder != null) {
                        final int orderId = workOrder.getOrderId();
                        // The message is stored before the order id is posted, so an observer
                        // calling getNewMsg finds it.
                        FeedbackManager.Instance().setNewMsg(orderId, wsBean);

                        final MutableLiveData<Integer> networkLive = FeedbackManager.Instance().getNetworkLive();
                        // setValue must run on the main thread, so it is posted through the
                        // handler instead of called from the socket thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                networkLive.setValue(orderId);
                            }
                        });
                        // Checked right away on the socket thread: with no visible screen
                        // observing, the user gets a notification instead.
                        if (!networkLive.hasActiveObservers()) {
                            FeedbackManager.Instance().showNotify(orderId);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.w(e);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Timber.tag("WebSocket").e("onClosing");
            FeedbackManager.Instance().getNetworkLive().postValue(-1);
            // Clearing mSocket lets the next check find no socket and reconnect.
            if (mSocket != null) {
                mSocket.close(1000, "再见");
                mSocket = null;
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Timber.tag("WebSocket").e("onClosing");
            FeedbackManager.Instance().getNetworkLive().postValue(-1);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Timber.tag("WebSocket").w(t, "onFailure");
            FeedbackManager.Instance().getNetworkLive().postValue(-1);
            synchronized (FeedbackWebSocket.this) {
                // Only the attempt that failed is cleared, so a newer pending socket is left in
                // place.
                if (mPending == webSocket) {
                    mPending = null;
                }
            }
            if (mSocket == webSocket) {
                mSocket.cancel();
                mSocket = null;
            }
        }
    }
}
