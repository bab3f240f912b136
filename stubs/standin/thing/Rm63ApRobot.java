/*
 * Stand-in for an RM63 waiting on its own hot spot (talsanor-vacuum-v63_miap…) to be added. The phone on its hot spot
 * has it as gateway, here loopback (the app's setting rm63.apHost, which start() points at this machine unless the run
 * names one), and reaches it over TCP on port 12580. It takes one JSON command per line; {"id":"reset_tuya_wifi",
 * "content":"reset_wifi"} switches it to the vendor cloud's AP pairing and is answered {"code":0,"id":<its device id>},
 * any other command gets code 1. Only a switched RM63 can be paired by the cloud's activator (take()); it then leaves
 * its hot spot, and the next RM63 waiting there has a new id.
 */
package standin.thing;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Rm63ApRobot {
    private static ServerSocket server;
    private static int next = 1;
    private static String id = newId();
    private static boolean switched;
    private static boolean off;

    private Rm63ApRobot() {
    }

    private static String newId() {
        return "cx63ap" + System.nanoTime() % 100000 + next++;
    }

    /** Opens the hot spot's command port, once (a new cloud does not bring back a hot spot taken away). */
    static synchronized void start() {
        InetAddress lo = InetAddress.getLoopbackAddress();
        if (System.getProperty("rm63.apHost") == null) System.setProperty("rm63.apHost", lo.getHostAddress());
        if (server != null || off) return;
        try {
            server = new ServerSocket(12580, 5, lo);
        } catch (IOException e) {
            System.err.println("RM63 hot spot stand-in: port 12580 taken, the robot does not answer: " + e);
            return;
        }
        ServerSocket s = server;
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket c = s.accept();
                    Thread ct = new Thread(() -> serve(c), "rm63-ap-conn");
                    ct.setDaemon(true);
                    ct.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "rm63-ap");
        t.setDaemon(true);
        t.start();
    }

    /** The robot's hot spot in reach (true) or gone (false: nothing answers on its port, also if the cloud starts later). */
    public static synchronized void hotSpot(boolean on) throws IOException {
        off = !on;
        if (on && (server == null || server.isClosed())) {
            server = null;
            start();
        } else if (!on && server != null) {
            server.close();
        }
    }

    /** The device id of the RM63 switched to pairing, which now leaves its hot spot; null if none was switched. */
    static synchronized String take() {
        if (!switched) return null;
        String mine = id;
        switched = false;
        id = newId();
        return mine;
    }

    private static void serve(Socket socket) {
        try (Socket c = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = c.getOutputStream();
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject cmd = JSON.parseObject(line);
                JSONObject rsp = new JSONObject();
                synchronized (Rm63ApRobot.class) {
                    boolean reset = "reset_tuya_wifi".equals(cmd.getString("id")) && "reset_wifi".equals(cmd.getString("content"));
                    switched |= reset;
                    rsp.put("code", reset ? 0 : 1);
                    rsp.put("id", id);
                }
                out.write(rsp.toJSONString().getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (Exception e) {
            // the phone closed the connection (or sent no JSON)
        }
    }
}
