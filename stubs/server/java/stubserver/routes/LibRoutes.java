/*
 * Part of the API server stand-in: the paths that com.tornevan.lib calls.
 */
package stubserver.routes;

import stubserver.StubServer;

public final class LibRoutes {
    private LibRoutes() {
    }

    public static void register(StubServer server) {
    }
}
