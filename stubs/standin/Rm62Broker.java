/*
 * Stand-in for the RM62 cloud's MQTT broker: a small MQTT 3.1/3.1.1 broker over TLS on this machine
 * (setting standin.rm62.mqttPort, default 8883). CONNECT (any user whose password is a token the
 * RM62 backend issued), SUBSCRIBE/UNSUBSCRIBE with + and # wildcards, PUBLISH at QoS 0 and 1, PINGREQ,
 * DISCONNECT. In-process listeners (the robot stand-in) subscribe through listen().
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class Rm62Broker {
    private static final Rm62Broker INSTANCE = new Rm62Broker();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, BiConsumer<String, String>> listeners = new ConcurrentHashMap<>();
    private int port;

    public static Rm62Broker get() {
        return INSTANCE;
    }

    public int port() {
        return port;
    }

    synchronized void start() throws Exception {
        if (port != 0) return;
        ServerSocket bound;
        try {
            bound = Rm62Tls.context().getServerSocketFactory()
                    .createServerSocket(Integer.getInteger("standin.rm62.mqttPort", 8883), 50, InetAddress.getLoopbackAddress());
        } catch (java.net.BindException e) {
            // Port taken (another run on this machine): a free one; the domain list hands out the port in use.
            bound = Rm62Tls.context().getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
        ServerSocket server = bound;
        port = server.getLocalPort();
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Session session = new Session(s);
                    Thread c = new Thread(session::run, "rm62-mqtt-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "rm62-mqtt");
        t.setDaemon(true);
        t.start();
    }

    /** An in-process subscriber for topics matching filter. */
    public void listen(String filter, BiConsumer<String, String> listener) {
        listeners.put(filter, listener);
    }

    /** Sends a message to every subscriber of the topic. */
    public void publish(String topic, String payload) {
        byte[] body = payload.getBytes(StandardCharsets.UTF_8);
        for (Session s : sessions) s.deliver(topic, body);
        listeners.forEach((filter, l) -> {
            if (matches(filter, topic)) l.accept(topic, payload);
        });
    }

    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1), t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length) return false;
            if (!f[i].equals("+") && !f[i].equals(t[i])) return false;
        }
        return f.length == t.length;
    }

    private final class Session {
        private final Socket socket;
        private final List<String> filters = new CopyOnWriteArrayList<>();
        private OutputStream out;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                while (true) {
                    int header = in.read();
                    if (header < 0) break;
                    int len = 0, mul = 1, b;
                    do {
                        b = in.readUnsignedByte();
                        len += (b & 0x7F) * mul;
                        mul *= 128;
                    } while ((b & 0x80) != 0);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    // Packets are handled in any order, so a PUBLISH or SUBSCRIBE sent before
                    // CONNECT is still served, whereas an MQTT 3.1.1 server closes a connection
                    // whose first packet is not CONNECT.
                    if (!handle(header, body)) break;
                }
            } catch (IOException ignored) {
            } finally {
                sessions.remove(this);
            }
        }

        private boolean handle(int header, byte[] body) throws IOException {
            switch (header >> 4) {
                case 1: { // CONNECT
                    int i = 2 + readShort(body, 0); // protocol name
                    i += 1; // level
                    int flags = body[i++] & 0xFF;
                    i += 2; // keep alive
                    String clientId = readString(body, i);
                    i += 2 + readShort(body, i);
                    if ((flags & 0x04) != 0) { // will topic + message
                        i += 2 + readShort(body, i);
                        i += 2 + readShort(body, i);
                    }
                    String password = "";
                    if ((flags & 0x80) != 0) i += 2 + readShort(body, i);
                    if ((flags & 0x40) != 0) password = readString(body, i);
                    boolean ok = Rm62Cloud.get().isMqttToken(password);
                    send(0x20, new byte[]{0, (byte) (ok ? 0 : 4)});
                    if (!ok) return false;
                    sessions.add(this);
                    return true;
                }
                case 3: { // PUBLISH
                    int qos = (header >> 1) & 3;
                    String topic = readString(body, 0);
                    int i = 2 + readShort(body, 0);
                    if (qos > 0) {
                        // Any QoS above 0, QoS 2 included, is answered with a PUBACK, whereas MQTT
                        // answers a QoS 2 PUBLISH with PUBREC.
                        send(0x40, new byte[]{body[i], body[i + 1]});
                        i += 2;
                    }
                    // The retain flag is ignored, so nothing is kept for later subscribers, unlike
                    // an MQTT broker, which stores the last retained message of a topic.
                    publish(topic, new String(body, i, body.length - i, StandardCharsets.UTF_8));
                    return true;
                }
                case 8: { // SUBSCRIBE
                    int i = 2;
                    java.io.ByteArrayOutputStream ack = new java.io.ByteArrayOutputStream();
                    ack.write(body[0]);
                    ack.write(body[1]);
                    while (i < body.length) {
                        String f = readString(body, i);
                        i += 2 + readShort(body, i);
                        int q = body[i++] & 3;
                        filters.add(f);
                        ack.write(Math.min(q, 1));
                    }
                    send(0x90, ack.toByteArray());
                    return true;
                }
                case 10: { // UNSUBSCRIBE
                    int i = 2;
                    while (i < body.length) {
                        filters.remove(readString(body, i));
                        i += 2 + readShort(body, i);
                    }
                    send(0xB0, new byte[]{body[0], body[1]});
                    return true;
                }
                case 12: // PINGREQ
                    send(0xD0, new byte[0]);
                    return true;
                case 14: // DISCONNECT
                    return false;
                default: // PUBACK and the rest need no answer
                    return true;
            }
        }

        void deliver(String topic, byte[] payload) {
            boolean wanted = false;
            for (String f : filters) wanted |= matches(f, topic);
            if (!wanted) return;
            byte[] t = topic.getBytes(StandardCharsets.UTF_8);
            byte[] body = new byte[2 + t.length + payload.length];
            body[0] = (byte) (t.length >> 8);
            body[1] = (byte) t.length;
            System.arraycopy(t, 0, body, 2, t.length);
            System.arraycopy(payload, 0, body, 2 + t.length, payload.length);
            try {
                // Every delivery goes out at QoS 0 with no packet id, whatever QoS the SUBACK
                // granted, whereas an MQTT broker delivers at the lower of the publish QoS and the
                // granted QoS.
                send(0x30, body);
            } catch (IOException ignored) {
            }
        }

        private synchronized void send(int header, byte[] body) throws IOException {
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            b.write(header);
            int len = body.length;
            do {
                int d = len % 128;
                len /= 128;
                b.write(len > 0 ? d | 0x80 : d);
            } while (len > 0);
            b.write(body);
            out.write(b.toByteArray());
            out.flush();
        }
    }

    private static int readShort(byte[] b, int i) {
        return ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
    }

    private static String readString(byte[] b, int i) {
        return new String(b, i + 2, readShort(b, i), StandardCharsets.UTF_8);
    }
}
