/*
 * TLS for the RM62 stand-ins (the module talks https:// and ssl:// only): a self-signed key for this
 * machine's loopback and the module's region host names, made once with the JDK's keytool under
 * target/standin, and made the JVM's trust store (unless the run already names one), so the app's
 * OkHttp and Paho clients accept the stand-in servers.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Rm62Tls {
    static final String PASSWORD = "standin";
    private static SSLContext context;

    private Rm62Tls() {
    }

    static synchronized SSLContext context() throws Exception {
        if (context != null) return context;
        String san = "ip:127.0.0.1,dns:localhost,dns:cn-api-aiot.cloud.example,dns:eu-api-aiot.cloud.example,"
                + "dns:us-api-aiot.cloud.example,dns:test-api-aiot.cloud.example,dns:cn-api-aiot.example,"
                + "dns:" + Rm62Cloud.API_HOST + ",dns:" + String.join(",dns:", WorkOrderService.HOSTS);
        // named after its host names: a key made for fewer hosts (an earlier build) is not reused
        File store = new File(System.getProperty("standin.rm62.keystore", "target/standin/standin-" + Integer.toHexString(san.hashCode()) + ".p12"));
        if (!store.exists()) {
            store.getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "rm62", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=rm62-standin", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD,
                    "-ext", "SAN=" + san)
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        context = ctx;
        return ctx;
    }
}
