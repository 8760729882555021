/*
 * Part of the API server stand-in: the paths that bookview calls.
 */
package stubserver.routes;

import stubserver.StubServer;

public final class ReaderRoutes {
    private ReaderRoutes() {
    }

    public static void register(StubServer server) {
    }
}
