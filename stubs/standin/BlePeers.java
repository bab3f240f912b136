/*
 * The Bluetooth LE peripherals in reach of the stand-in radio (RxAndroidBle stand-in): each a GATT peer with a
 * name, a service, characteristics to read/write and notifications back to the one connected central.
 */
package standin;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BlePeers {
    public interface Notifier {
        void notify(UUID characteristic, byte[] value);
    }

    public interface Peer {
        String name();

        UUID serviceUuid();

        List<UUID> characteristics();

        byte[] read(UUID characteristic);

        void write(UUID characteristic, byte[] value);

        /** The connected central's notification sink, or null when it disconnects. */
        void attach(Notifier notifier);

        /** The advertisement a search hears from it now, or null while it does not advertise to searches. */
        default byte[] advert() {
            return null;
        }
    }

    private static final Map<String, Peer> PEERS = new ConcurrentHashMap<>();

    private BlePeers() {
    }

    public static void register(String mac, Peer peer) {
        PEERS.put(mac.toUpperCase(), peer);
    }

    /** The peers in reach by MAC (a search reports those that advertise). */
    public static Map<String, Peer> inReach() {
        AliCloud.get();
        return PEERS;
    }

    public static Peer find(String mac) {
        AliCloud.get();
        return mac == null ? null : PEERS.get(mac.toUpperCase());
    }
}
