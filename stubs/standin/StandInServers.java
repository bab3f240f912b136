/*
 * Starts the stand-in servers on this machine that the app talks to (own backend, RM62 backend, MQTT broker,
 * file storage), each once; the runner and the tests call startAll() before the app starts.
 */
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class StandInServers {
    private static boolean started;
    private static OwnBackend ownBackend;
    private static WorkOrderService workOrders;

    private StandInServers() {
    }

    public static synchronized void startAll() {
        if (started) return;
        started = true;
        Rm62Cloud.startServers();
        try {
            // Port from -Dstandin.backend.port, else any free port.
            ownBackend = new OwnBackend(Integer.getInteger("standin.backend.port", 0));
            workOrders = new WorkOrderService();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The after-sales work-order service (feedback screens). */
    public static WorkOrderService workOrders() {
        return workOrders;
    }

    /** The app's own backend (its address is what the app's area settings point at). */
    public static OwnBackend ownBackend() {
        return ownBackend;
    }
}
