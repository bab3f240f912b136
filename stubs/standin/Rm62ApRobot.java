/*
 * Stand-in for an RM62 robot waiting on its own Wi-Fi hot spot to be added (sn: setting standin.rm62.ap,
 * default QX330L0002): the phone on its hot spot has it as gateway, here loopback, and reaches its config
 * port over TCP (setting rm62.configPort, default 8266; a free port when that one is taken, and the
 * setting then names it). Each frame is a 17-byte header (head, version, dataType 1, length, reserve; big
 * endian) and the app's AES text of the Wi-Fi and server details. The robot answers with its identity
 * {sn, mac, productId}, AES text as well, then joins the named Wi-Fi and comes online at Rm62Cloud with the
 * bind key and user it was given; its hot spot is then gone. Without an ssid it can join nothing and does not
 * answer.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Rm62ApRobot {
    private static ServerSocket server;

    /** Opens the hot spot's config port (again, once the robot is back on its hot spot). */
    static synchronized void start() throws IOException {
        if (server != null && !server.isClosed()) return;
        InetAddress lo = InetAddress.getLoopbackAddress();
        try {
            server = new ServerSocket(Integer.getInteger("rm62.configPort", 8266), 5, lo);
        } catch (java.net.BindException e) {
            server = new ServerSocket(0, 5, lo);
        }
        System.setProperty("rm62.configPort", String.valueOf(server.getLocalPort()));
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "rm62-ap-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "rm62-ap");
        t.setDaemon(true);
        t.start();
    }

    /** The hot spot's BSSID (the robot's mac) while the robot waits on it, else null. */
    public static synchronized String hotSpotBssid() {
        return server == null || server.isClosed() ? null : Rm62Cloud.get().joined(System.getProperty("standin.rm62.ap", "QX330L0002")).mac;
    }

    private static void serve(Socket s) {
        String sn = System.getProperty("standin.rm62.ap", "QX330L0002");
        String tenant = System.getProperty("standin.rm62.tenant", "talsanor");
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                in.readInt();
                in.readInt();
                int type = in.readByte();
                byte[] data = new byte[in.readInt()];
                in.readInt();
                in.readFully(data);
                if (type != 1) continue;
                JsonObject wifi = JsonParser.parseString(decrypt(new String(data, StandardCharsets.UTF_8), tenant)).getAsJsonObject();
                if (!wifi.has("ssid") || wifi.get("ssid").isJsonNull() || wifi.get("ssid").getAsString().isEmpty()) continue;
                Rm62Robot robot = Rm62Cloud.get().joined(sn);
                JsonObject me = new JsonObject();
                me.addProperty("sn", sn);
                me.addProperty("mac", robot.mac);
                me.addProperty("productId", robot.productId);
                out.write(Rm62Cloud.aes(me.toString(), Rm62Cloud.md5Mid(tenant)).getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(1000); // leaves the hot spot, joins the Wi-Fi, reaches the cloud
                server.close();
                Rm62Cloud.get().online(sn, wifi.get("bindDeviceKey").getAsString(), wifi.get("user_id").getAsString());
                return;
            }
        } catch (Exception e) {
            // the phone left the hot spot
        }
    }

    static String decrypt(String text, String tenant) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Rm62Cloud.md5Mid(tenant).getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
