/*
 * Stand-in for the Matter SDK's chip.devicecontroller.NetworkCredentials (not served): the Wi-Fi or Thread network
 * a device is given during commissioning.
 */
package chip.devicecontroller;

public final class NetworkCredentials {
    /**
     * Unlike the SDK class, this stub has no getters, so these credentials can't be read back
     * outside this package.
     */
    private final WiFiCredentials wiFiCredentials;
    private final ThreadCredentials threadCredentials;

    private NetworkCredentials(WiFiCredentials wiFi, ThreadCredentials thread) {
        this.wiFiCredentials = wiFi;
        this.threadCredentials = thread;
    }

    public static NetworkCredentials forWiFi(WiFiCredentials wiFiCredentials) {
        return new NetworkCredentials(wiFiCredentials, null);
    }

    public static NetworkCredentials forThread(ThreadCredentials threadCredentials) {
        return new NetworkCredentials(null, threadCredentials);
    }

    public static final class WiFiCredentials {
        final String ssid;
        final String password;

        public WiFiCredentials(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }
    }

    public static final class ThreadCredentials {
        final byte[] operationalDataset;

        public ThreadCredentials(byte[] operationalDataset) {
            this.operationalDataset = operationalDataset;
        }
    }
}
