/*
 * Part of the API server stand-in: the paths that commonlib/advertisement calls.
 */
package stubserver.routes;

import stubserver.StubServer;

public final class AdRoutes {
    private AdRoutes() {
    }

    public static void register(StubServer server) {
    }
}
