/*
 * Sends text messages as UDP datagrams through one process-wide instance. sendMsg checks the
 * target, creates the shared SendDataRunnable if there is none, and passes ThreadPool.execute a
 * task. That task holds the runnable's lock while it writes the ip, port and message into it and
 * runs it, so two sends cannot mix their fields. The runnable keeps one DatagramSocket and a
 * cached InetAddress across sends. close() drops the runnable, so the next sendMsg starts with a
 * new socket.
 */
package com.talsanor.smartlife.net;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import timber.log.Timber;

public class UDPHelper {

    /**
     * Holder class is initialised on first access from of(), which gives a lazily created single
     * instance through class-loading rules.
     */
    private static class UDPHolder {
        private static final UDPHelper INSTANCE = new UDPHelper();
    }

    /**
     * Sender shared by every queued send; null until the first sendMsg and again after close().
     */
    private SendDataRunnable runnable;

    public static UDPHelper of() {
        return UDPHolder.INSTANCE;
    }

    public void close() {
        if (runnable != null) {
            runnable.close();
            runnable = null;
        }
    }

    /**
     * Synchronized so two callers cannot both see runnable as null and create two senders; the
     * message is logged before validation, so rejected sends still appear in the log.
     */
    public synchronized void sendMsg(String ip, int port, String msg) {
        LogUtil.e("UDP", msg);
        // Ports from 0 to 65535 inclusive pass; port 70000, for example, returns silently without
        // queuing anything.
        if (StringUtil.isEmpty(ip) || port < 0 || port > 65535) {
            return;
        }
        if (runnable == null) {
            runnable = new SendDataRunnable();
        }
        // Copied into a final local so the queued task keeps the sender it was queued with even if
        // close() later sets the field to null.
        final SendDataRunnable target = runnable;
        final String sendIp = ip;
        final int sendPort = port;
        final String sendText = msg;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Holding target's lock makes the three field writes and run() one unit; otherwise
                // a second task could overwrite ip or msg between assignment and send.
                synchronized (target) {
                    target.ip = sendIp;
                    target.port = sendPort;
                    target.msg = sendText;
                    target.run();
                }
            }
        });
    }

    private static class SendDataRunnable implements Runnable {
        private DatagramSocket udpSocket;
        private InetAddress udpAddress;

        /**
         * Written by the queued task just before run(); package-private so the outer class can set
         * them.
         */
        String ip;
        int port;
        String msg;

        /**
         * Any exception while closing is swallowed, so close never throws to its caller.
         */
        public void close() {
            try {
                if (udpSocket != null) {
                    udpSocket.close();
                }
                if (udpAddress != null) {
                    udpAddress = null;
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void run() {
            // The socket is created once, on an ephemeral local port, and reused; if creation
            // fails the send is dropped after logging.
            try {
                if (udpSocket == null) {
                    udpSocket = new DatagramSocket();
                }
            } catch (Exception e) {
                Timber.w(e);
                return;
            }
            try {
                if (udpAddress == null) {
                    udpAddress = InetAddress.getByName(ip);
                } else {
                    if (StringUtil.isEmpty(udpAddress.getHostAddress())
                            || !udpAddress.getHostAddress().equals(ip)) {
                        udpAddress = InetAddress.getByName(ip);
                    }
                }
                LogUtil.e("UDP", "udpAddress=>" + ip+":"+port);
            } catch (Exception e) {
                Timber.w(e);
                return;
            }

            // getBytes uses the platform default charset.
            byte[] b = msg.getBytes();
            // byte count, not char count, so multi-byte text is sent whole
            int len = b.length;
            try {
                DatagramPacket sendPacket = new DatagramPacket(
                        b,
                        len,
                        udpAddress,
                        port
                );
                // Send failures are only logged; sendMsg's caller is never told.
                udpSocket.send(sendPacket);
                LogUtil.e("UDP", "发送完成");
            } catch (Exception e) {
                Timber.w(e);
            }
        }
    }
}
