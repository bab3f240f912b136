/*
 * Holds one TCP connection to a fixed port on a host that a system property can override, receives
 * text on a background thread and sends single lines on short-lived threads. newSocket closes any
 * old socket and starts a receive thread; each thread checks that it is still current, first
 * against mRevThread and then against mSocket, so a superseded thread exits without touching newer
 * state. Received chunks and failures go to the current listener. sendMsg stores the text and
 * starts a thread that polls every half second until a connected socket and writer exist, then
 * prints the line once. close stops pending senders, drops the listener and closes the socket.
 */
package com.talsanor.smartlife.net;

import com.talsanor.common.utils.LogUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

import timber.log.Timber;

public class TCPHelper {

    public interface onSocketListener {
        void onResponse(boolean isSuccess, String response);
    }

    /**
     * Cleared by close so polling send threads give up; set again by newSocket.
     */
    private boolean isSend = true;
    /**
     * Set once any data has arrived, so a later read failure is not reported as a receive failure.
     */
    private boolean isReceiver = false;
    private PrintWriter out;
    private Socket mSocket;
    /**
     * Volatile so a sleeping receive thread sees when newSocket has started a replacement.
     */
    private volatile Thread mRevThread;
    private onSocketListener mListener;

    private static class MyHolder {
        private static final TCPHelper INSTANCE = new TCPHelper();
    }

    public static TCPHelper of() {
        return MyHolder.INSTANCE;
    }

    /**
     * Replaces the listener and starts a new connection thread on every call. Any previous socket
     * is closed first.
     */
    public void newSocket(onSocketListener listener) {
        Socket old = mSocket;
        mSocket = null;
        out = null;
        if (old != null) {
            try {
                old.close();
            } catch (IOException e) {
                Timber.w(e);
            }
        }
        this.mListener = listener;
        isSend = true;
        mRevThread = new Thread(revRun);
        mRevThread.start();
    }

    /**
     * Waits 2 s, then connects with a 20 s timeout. The finally block calls close(), which also
     * drops the listener, unless a later newSocket call has taken over.
     */
    private final Runnable revRun = () -> {
        final Socket socket = new Socket();
        try {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Timber.w(e);
            }
            // A newer newSocket call replaced this thread during the wait, so it exits without
            // publishing its socket; the finally block still closes that socket because mSocket is
            // not it.
            if (Thread.currentThread() != mRevThread) {
                return;
            }
            mSocket = socket;
            InetSocketAddress endpoint = new InetSocketAddress(System.getProperty("rm63.apHost", "192.168.78.1"), 12580);
            socket.connect(endpoint, 20 * 1000);
            LogUtil.e("TCPHelper", "连接成功");
            try {
                // Autoflush true makes each println go out immediately.
                out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket
                        .getOutputStream())), true);
                while (true) {
                    // Each read delivers whatever has arrived as one chunk of up to 1024 bytes,
                    // decoded with the default charset, so a longer or TCP-split message reaches
                    // the listener in pieces.
                    byte[] buffer = new byte[1024];
                    // Stops once another connection has replaced this socket.
                    if (mSocket != socket) {
                        return;
                    }
                    int len = socket.getInputStream().read(buffer);
                    String receData = new String(buffer, 0, len);
                    onResponse(true, receData);
                    isReceiver = true;
                }
            } catch (Exception e) {
                Timber.w(e);
                // Reports failure only if nothing was received on this connection and it is still
                // the current one.
                if (!isReceiver && mSocket == socket) {
                    onResponse(false, "Receiver message fail");
                }
            }
        } catch (Exception e) {
            Timber.w(e);
            if (mSocket == socket) {
                onResponse(false, "Socket create fail");
            }
        } finally {
            // Only the current connection runs close(), which also clears the listener and stops
            // senders; a superseded socket is closed on its own so the newer connection is
            // untouched.
            if (mSocket == socket) {
                close();
            } else {
                try {
                    socket.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
        }
    };

    /**
     * Only the latest text is kept, and each send thread reads this field at the moment it sends,
     * so two quick sendMsg calls both send the second text.
     */
    private String message;

    public void sendMsg(String msg) {
        LogUtil.e("TCPHelper", "消息:" + msg);
        this.message = msg;
        new Thread(sendRun).start();
    }

    private final Runnable sendRun = () -> {
        // Polls every 500 ms until the writer is ready; if close runs first the loop ends without
        // sending.
        while (isSend) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Timber.w(e);
            }
            if (mSocket != null && mSocket.isConnected() && out != null) {
                out.println(message);
                LogUtil.e("TCPHelper", "发送消息成功");
                break;
            }
        }
    };

    public void close() {
        isSend = false;
        isReceiver = false;
        // With the listener gone, no further callbacks reach the caller after close, including
        // from a receive thread that is still exiting.
        mListener = null;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Timber.w(e);
            }
        }
        mSocket = null;
    }

    private void onResponse(boolean isSuccess, String response) {
        if (mListener != null) {
            mListener.onResponse(isSuccess, response);
        }
    }

}
