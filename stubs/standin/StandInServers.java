/*
 * Starts the stand-in servers on this machine that the app talks to (own backend, RM62 backend, MQTT broker,
 * file storage), each once; the runner and the tests call startAll() before the app starts.
 */
package standin;

public final class StandInServers {
    private static boolean started;

    private StandInServers() {
    }

    public static synchronized void startAll() {
        if (started) return;
        started = true;
        Rm62Cloud.startServers();
    }
}
