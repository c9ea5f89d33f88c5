/*
 * Starts LocalServer on its fixed default port for tests that need the app's own server address,
 * retrying while the port is busy. whenFree calls the binding action once a second until it
 * succeeds, and gives up after 121 failed attempts, about two minutes in all.
 */
package testing;

import java.net.BindException;
import java.util.concurrent.Callable;

import server.LocalServer;

/**
 * Starts the replacement server on the port the app's string resources name, waiting while another
 * run on this machine holds it.
 */
public final class AppServer {

    private AppServer() {
    }

    public static LocalServer start() throws Exception {
        // The path is relative to the working directory, so the test run must start in the module
        // folder.
        return start(new java.io.File("src/main/sql"));
    }

    /** With the city list of the *.sql files in sqlDir; null gives an empty list. */
    public static LocalServer start(java.io.File sqlDir) throws Exception {
        return whenFree(() -> LocalServer.start(LocalServer.DEFAULT_PORT, null, sqlDir));
    }

    /** Binds the port, waiting while another run on this machine holds it. */
    public static <T> T whenFree(Callable<T> bind) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                // Only a BindException is retried. Any other failure from the action propagates at
                // once.
                return bind.call();
            } catch (BindException busy) {
                // Attempts 0 to 120 make 121 tries, and the 121st failure rethrows the last
                // BindException.
                if (attempt >= 120) {
                    throw busy;
                }
                Thread.sleep(1000);
            }
        }
    }
}
