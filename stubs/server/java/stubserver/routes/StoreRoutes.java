/*
 * Part of the API server stand-in: the paths that bookstore calls.
 */
package stubserver.routes;

import stubserver.StubServer;

public final class StoreRoutes {
    private StoreRoutes() {
    }

    public static void register(StubServer server) {
    }
}
